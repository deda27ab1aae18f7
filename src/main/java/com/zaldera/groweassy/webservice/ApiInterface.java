/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns a Call that the caller must execute or enqueue before any request is sent. Named paths
 * resolve against the Retrofit base URL. @Body models are serialized by the configured converter,
 * and @FormUrlEncoded methods send their @Field values as form parameters. Methods with @Url
 * instead take a URL the caller builds, including any query string.
 */
package com.zaldera.groweassy.webservice;

import com.zaldera.groweassy.model.addressmodek.AddressRequest;
import com.zaldera.groweassy.model.addressmodek.AddressResponse;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.category.CategoryResponse;
import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.common.CommonResponseImage;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.model.getaddress.GetAddress;
import com.zaldera.groweassy.model.getcart.GetCart;
import com.zaldera.groweassy.model.homeapi.HomeApiResponse;
import com.zaldera.groweassy.model.itemdata.ItemDataResponse;
import com.zaldera.groweassy.model.order.OrderRequest;
import com.zaldera.groweassy.model.orderresponse.OrderHistoryResponse;
import com.zaldera.groweassy.model.pincoderesponse.PincodeResponse;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.model.response.LoginResponse;
import com.zaldera.groweassy.model.searchmodel.SearchItemResponse;
import com.zaldera.groweassy.model.signup.SignUpResponse;
import com.zaldera.groweassy.model.specificitem.SpecificItemResponse;
import com.zaldera.groweassy.model.subcategory.SubCategoryResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterface {

    @POST("loginuser")
    Call<LoginResponse> login(@Body UserData userData);

    @POST("registeruser") // for signup otp verify
    Call<SignUpResponse> verifyotp(@Body UserData userData);

    @POST("registeruserotp")   // for signup page
    Call<SignUpResponse> signup(@Body UserData userData);

    @POST("forgotpassword")   // for forget page
    Call<SignUpResponse> forget(@Body UserData userData);

    @POST("forgotpasswordverify")   // for forget otp page
    Call<SignUpResponse> forgetverify(@Body UserData userData);

    @POST("setprofile")
    Call<SignUpResponse> createpassword(@Body UserData userData);

    @POST("changepass")
    Call<SignUpResponse> savepassword(@Body UserData userData);

    @Multipart
    @POST("saveprofilepic")
    Call<CommonResponseImage> addprofilepic(@Part("userid") RequestBody userid,
                                            @Part MultipartBody.Part body);
    @POST
    Call<HomeApiResponse> gethomeapi(@Url String url);

    @POST("getcategorylist")
    Call<CategoryResponse> getCategory();

    @FormUrlEncoded
    @POST("getsubcategorylist")
    Call<SubCategoryResponse> getSubCategory(@Field("category_id") int category_id);

    /**
     * offset is a String, so the caller formats the paging position itself before it is sent as
     * the offset form value.
     */
    @FormUrlEncoded
    @POST("getsubcategory")
    Call<ItemDataResponse> itemlist(@Field("category_id") int category_id,
                                    @Field("subcategory_id") int subcategory_id,
                                    @Field("offset") String offset);

    @POST("saveorupdatecart")
    Call<CartResponse> addToCart(@Body CartRequest request);

    /**
     * Reuses the user request model as the body, so only its populated fields identify whose cart
     * is read.
     */
    @POST("getCart")
    Call<GetCart> getCart(@Body UserData request);

    /**
     * The same Address model is the body for every address lookup, delete and make-primary call.
     */
    @POST("getpermanentaddress")
    Call<GetAddress> getprimaryaddress(@Body Address request);

    @POST("getaddress")
    Call<GetAddress> getAddress(@Body Address request);

    @POST("deleteaddress")
    Call<CommonRespone> deleteaddress(@Body Address request);

    @POST("makepermanentaddress")
    Call<CommonRespone> makeprimary(@Body Address request);

    @POST("getspecificaddress")
    Call<GetAddress> getSpecificAddress(@Body Address request);
    @POST("addaddress")
    Call<AddressResponse> addaddress(@Body AddressRequest request);

    @POST("updateaddress")
    Call<AddressResponse> editaddress(@Body AddressRequest request);
    @POST("saveorder")
    Call<CommonRespone> placeorder(@Body OrderRequest request);

    /**
     * item_id is sent as a single form field.
     */
    @FormUrlEncoded
    @POST("getspecificitem")
    Call<SpecificItemResponse> getSpecificitem(@Field("item_id") int request);

    @POST
    Call<SearchItemResponse> searchitemlist(@Url String url);

    @POST
    Call<OrderHistoryResponse> getorder(@Url String url);

    @POST
    Call<PincodeResponse> getPincode(@Url String url);

    @POST
    Call<CommonRespone>    cancelorder(@Url String url);
}
