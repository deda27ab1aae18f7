/*
 * Wraps each server call in a method that hands the Retrofit Call to enqueue, which reports the
 * outcome to one OnResponseListener together with the ApiType the caller passed. The listener
 * tells answers apart only by that tag, so the caller must pass the one matching the call; nothing
 * here checks it. The body is cast to T unchecked and erased at run time, so a mismatch shows up
 * only where the listener uses the value. Some calls build full address strings from
 * TechTodoMainURL at call time.
 */
package com.zaldera.groweassy.webservice;

import android.net.Uri;

import com.zaldera.groweassy.model.addressmodek.AddressRequest;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.model.order.OrderRequest;
import com.zaldera.groweassy.model.request.UserData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServices<T> {

    /** The shop server; a run points it elsewhere with -Dgroweassy.server=URL. */
    public static String TechTodoMainURL = System.getProperty("groweassy.server", "http://localhost:8080/");
    /** Item and category pictures. */
    public static String imageurl = TechTodoMainURL + "images/";
    /** Profile pictures. */
    public static String imageurl1 = TechTodoMainURL + "profilepics/";

    /**
     * Tags that travel back with each answer; the caller chooses the tag, not the method it calls.
     */
    public enum ApiType {
        login, verifyotp, signup, forget, forgetverify, createpassword, savepass, addprofilepic,
        gethomeapi, getPincode, getcategory, getsubcategory, itemlist, searchitemlist, getspecificitem,
        addcart, buynow, getCart, getprimaryaddress, getaddress, getspecificaddress, addaddress,
        editaddress, placeorder, getorder
    }

    private final OnResponseListener<T> listener;
    private final ApiInterface apiInterface;

    /**
     * Each instance gets its own ApiInterface from the shared Retrofit, so the first construction
     * anywhere also fixes the client's base URL.
     */
    public WebServices(OnResponseListener<T> listener) {
        this.listener = listener;
        this.apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    @SuppressWarnings("unchecked")
    private <R> void enqueue(Call<R> call, final ApiType apiType) {
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // Any HTTP reply lands here with true, including 404 or 500, where Retrofit's
                // body() is null; listeners must null-check the value even when the flag is true.
                listener.onResponse((T) response.body(), apiType, true);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Only transport errors or a body Gson cannot parse come here; the Throwable is
                // dropped, so the listener sees just null and false.
                listener.onResponse(null, apiType, false);
            }
        });
    }

    public void login(ApiType apiType, UserData userData) {
        enqueue(apiInterface.login(userData), apiType);
    }

    public void verifyotp(ApiType apiType, UserData userData) {
        enqueue(apiInterface.verifyotp(userData), apiType);
    }

    public void signup(ApiType apiType, UserData userData) {
        enqueue(apiInterface.signup(userData), apiType);
    }

    public void forget(ApiType apiType, UserData userData) {
        enqueue(apiInterface.forget(userData), apiType);
    }

    public void forgetverify(ApiType apiType, UserData userData) {
        enqueue(apiInterface.forgetverify(userData), apiType);
    }

    public void createpassword(String url, ApiType apiType, UserData userData) {
        enqueue(apiInterface.createpassword(userData), apiType);
    }

    public void savepassword(ApiType apiType, UserData userData) {
        enqueue(apiInterface.savepassword(userData), apiType);
    }

    public void addprofilepic(String url, ApiType apiType, RequestBody userid, MultipartBody.Part body) {
        enqueue(apiInterface.addprofilepic(userid, body), apiType);
    }

    public void gethomeapi(ApiType apiType) {
        // The full address is built from TechTodoMainURL each time this runs.
        enqueue(apiInterface.gethomeapi(TechTodoMainURL + "gethomeapi"), apiType);
    }

    public void getPincode(ApiType apiType) {
        enqueue(apiInterface.getPincode(TechTodoMainURL + "getpincodes"), apiType);
    }

    public void getCategory(ApiType apiType) {
        enqueue(apiInterface.getCategory(), apiType);
    }

    public void getSubCategory(ApiType apiType, int categoryid) {
        enqueue(apiInterface.getSubCategory(categoryid), apiType);
    }

    public void itemlist(String url, ApiType apiType, int categoryid, int subcategoryid, String offset) {
        enqueue(apiInterface.itemlist(categoryid, subcategoryid, offset), apiType);
    }

    public void searchitemlist(String url, ApiType apiType, String search, String offset) {
        // url must end with a slash, as the default server URL does. Uri.encode turns a search
        // like rice & dal into rice%20%26%20dal, so the ampersand cannot start a new parameter;
        // offset is appended as given.
        enqueue(apiInterface.searchitemlist(url + "searchitem?search=" + Uri.encode(search) + "&offset=" + offset), apiType);
    }

    public void getSpecificitem(ApiType apiType, int itemid) {
        enqueue(apiInterface.getSpecificitem(itemid), apiType);
    }

    public void addcart(ApiType apiType, CartRequest cartRequest) {
        enqueue(apiInterface.addToCart(cartRequest), apiType);
    }

    public void getCart(ApiType apiType, UserData userData) {
        enqueue(apiInterface.getCart(userData), apiType);
    }

    public void getprimaryaddress(ApiType apiType, Address address) {
        enqueue(apiInterface.getprimaryaddress(address), apiType);
    }

    public void getAddress(ApiType apiType, Address address) {
        enqueue(apiInterface.getAddress(address), apiType);
    }

    public void getSpecificAddress(ApiType apiType, Address address) {
        enqueue(apiInterface.getSpecificAddress(address), apiType);
    }

    public void addaddress(ApiType apiType, AddressRequest request) {
        enqueue(apiInterface.addaddress(request), apiType);
    }

    public void editaddress(ApiType apiType, AddressRequest request) {
        enqueue(apiInterface.editaddress(request), apiType);
    }

    public void placeorder(ApiType apiType, OrderRequest orderRequest) {
        enqueue(apiInterface.placeorder(orderRequest), apiType);
    }

    public void getorder(ApiType apiType, int userid) {
        // For userid 42 the address becomes TechTodoMainURL followed by getorder?userid=42.
        enqueue(apiInterface.getorder(TechTodoMainURL + "getorder?userid=" + userid), apiType);
    }
}
