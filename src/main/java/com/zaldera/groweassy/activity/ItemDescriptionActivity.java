/*
 * Shows one product fetched from the server by the id passed in the launching intent, and lets a
 * logged-in user add it to the cart, buy it now, or change its cart quantity. onCreate reads the
 * id and calls intialize, which checks the stored login, binds views, installs listeners and
 * starts the item request through WebServices. Results from WebServices come back to onResponse,
 * which branches on the ApiType; setData then fills the views and the image slider. The plus and
 * minus buttons call Retrofit directly through apiService and send the new absolute quantity. The
 * static HomeActivity.itemsid list of CartCheck entries is shared state: it is read to restore
 * cart state, is edited after each successful cart call, and its size drives the cart badge.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldera.groweassy.CartCheck;
import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.SliderAdapterExample;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.specificitem.SpecificItemResponse;
import com.zaldera.groweassy.model.specificitem.Specificitem;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.smarteist.autoimageslider.CircularSliderHandle;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnResponseListener so that each WebServices request made here reports its result back
 * through onResponse, tagged with the ApiType that started it.
 */
public class ItemDescriptionActivity extends AppCompatActivity implements OnResponseListener {

    /**
     * Updated by the slider's page listener in setData; it is only logged.
     */
    int currentpos = 0;
    /**
     * Read from the "itemid" intent extra and 0 when the extra is absent; it is sent in every
     * request and is used to find this item's entry in HomeActivity.itemsid.
     */
    int itemid = 0;
    /**
     * Stays 0 until setData runs, so a plus tap before the item loads is rejected: with countitem
     * "1", number is 2 and 2 > 0 shows "Maximum quantity reached".
     */
    int maxQuantity=0;
    SliderView imageSlider;
    TextView addtocart;
    ImageView back;
    /**
     * Holds the latest Retrofit call from a plus or minus tap; each tap overwrites it.
     */
    private Call<CartResponse> call;


    EditText search;
    RelativeLayout cartlay;
    ImageView cart;

    /**
     * Loaded from the "Login" preferences in intialize; a value of 0 sends the user to
     * LoginActivity.
     */
    int userid;
    String usernam;
    String name;

    /**
     * Shown before each WebServices request and dismissed at the top of each onResponse case.
     */
    AlertDialog spotsDialog;

    TextView typeproduct;

    TextView percentagediscount;

    TextView itemname;

    TextView discountprice;

    TextView originalprice;

    TextView description;

    TextView buynow;

    ImageView removeitem;

    ImageView additem;

    TextView countitem;

    LinearLayout afteraddcart;

ApiInterface apiService ;

    Typeface face;
    Typeface face1;

    /**
     * Slider image URLs; cleared in intialize and appended to by setData.
     */
    List<String> imageurl = new ArrayList<>();

    /**
     * Cart badge that shows the number of entries in HomeActivity.itemsid, not the total quantity;
     * it is hidden when the list is null or empty.
     */
    TextView count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_description);
        // Used only by the plus and minus handlers; the other requests go through WebServices.
        apiService = ApiClient.getClient().create(ApiInterface.class);
        itemid = getIntent().getIntExtra("itemid",0);

        // Does all view setup; it may finish the activity early when no user is logged in.
        intialize();

    }

    private void intialize() {
         cartlay = findViewById(R.id.cartlay);
         count = findViewById(R.id.count);
         face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
         face1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // Empties the URL list so setData starts from no images.
        imageurl.clear();
        spotsDialog = new SpotsDialog.Builder()
                .setContext(ItemDescriptionActivity.this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait..")
                .build();

        // A userid of 0 (the default when the key is missing) is treated as not logged in.
        SharedPreferences prefs = getSharedPreferences("Login", MODE_PRIVATE);
        if (prefs != null) {
            userid = prefs.getInt("userid", 0);
            usernam = prefs.getString("username", null);
            name = prefs.getString("name", null);

            if (userid ==0)
            {
                Intent logginintent = new Intent(ItemDescriptionActivity.this, LoginActivity.class);
                // These flags clear the existing task, so the login screen becomes the only screen
                // and back does not return to this item.
                logginintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logginintent);
                finish();
                // Returning here skips view binding, listeners and callApi, so no request is made
                // with userid 0.
                return;
            }
        }


        back = findViewById(R.id.back);
        cart = findViewById(R.id.cart);
        search = findViewById(R.id.search);
        imageSlider = findViewById(R.id.imageSlider);
        typeproduct = findViewById(R.id.typeproduct);
        percentagediscount = findViewById(R.id.percentagediscount);
        itemname = findViewById(R.id.itemname);
        discountprice = findViewById(R.id.discountprice);
        originalprice = findViewById(R.id.originalprice);
        description = findViewById(R.id.description);
        addtocart = findViewById(R.id.addtocart);
        buynow = findViewById(R.id.buynow);
        countitem= findViewById(R.id.countitem);
        additem = findViewById(R.id.additem);
        afteraddcart = findViewById(R.id.afteraddcart);
        removeitem = findViewById(R.id.removeitem);

        buynow.setTypeface(face1);
        itemname.setTypeface(face);
        discountprice.setTypeface(face1);
        originalprice.setTypeface(face1);
        description.setTypeface(face1);
        // Listeners are installed before the request starts, so the buttons are wired up while the
        // item is still loading.
        listeners();
        callApi();

        // Restores cart state from the shared list: if this item already has an entry, the add and
        // buy buttons are greyed out and disabled, and the stepper appears with the stored count.
        if (HomeActivity.itemsid !=null)
        {
            if (HomeActivity.itemsid.size()>0)
            {
                // Badge example: two entries in the list show "2", whichever item is open.
                count.setText(""+HomeActivity.itemsid.size());
                for (int i=0;i< HomeActivity.itemsid.size();i++)
                {
                    if (HomeActivity.itemsid.get(i).getItemid()==itemid)
                    {
                        addtocart.setEnabled(false);
                        countitem.setText(""+HomeActivity.itemsid.get(i).getItemcount());
                        afteraddcart.setVisibility(View.VISIBLE);
                        buynow.setEnabled(false);
                        addtocart.setBackgroundColor(getResources().getColor(R.color.light_grey));
                        buynow.setBackgroundColor(getResources().getColor(R.color.light_grey));
                        addtocart.setText("Added to cart");
                    }
                }
            }else
            {
                count.setVisibility(View.GONE);
            }
        }else
        {
            count.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the wait dialog and asks WebServices for this item; the reply arrives in onResponse
     * under getspecificitem.
     */
    private void callApi() {

        if (spotsDialog !=null)
        {
            spotsDialog.show();
        }
        WebServices webServices =new WebServices(this);
        webServices.getSpecificitem(WebServices.ApiType.getspecificitem,itemid);

    }

    private void listeners() {

        // Minus handler: the button is disabled until the call settles, which blocks repeat taps.
        // With countitem "1", number is 0: quantity 0 is sent, and on success the item is removed
        // from the shared list. With "0", number is -1 and nothing is sent.
        removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeitem.setEnabled(false);
                // countitem must hold an integer; the new quantity is derived from the displayed
                // value, not from the shared list.
                final int number = Integer.parseInt(countitem.getText().toString()) - 1;
                if (number>=0) {


                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(itemid);
                    cartRequest.setItem_quantity(number);
                    cartRequest.setUserid(userid);
                    // The cart endpoint is given the new total quantity, not a change amount, so
                    // decreasing uses the same call as adding.
                    call = apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            removeitem.setEnabled(true);
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        countitem.setText("" + number);
                                        // Keeps the shared entry in step with the server so other
                                        // screens and a reopened item show the same count.
                                        for (int i=0;i<HomeActivity.itemsid.size();i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid()==itemid) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // A quantity of 0 means the item left the cart, so both
                                        // buttons go back to their enabled primary colour and the
                                        // stepper is hidden.
                                        if (number ==0)
                                        {

                                            addtocart.setEnabled(true);
                                            addtocart.setText("Add to cart");
                                            buynow.setEnabled(true);
                                            addtocart.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            buynow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                            afteraddcart.setVisibility(View.GONE);

                                            for (int i=0;i<HomeActivity.itemsid.size();i++)
                                            {
                                                if (HomeActivity.itemsid.get(i).getItemid()==itemid)
                                                {
                                                    // remove(i--) steps the index back so the element
                                                    // that slides into slot i is also checked. For [id5,
                                                    // id7] with itemid 5, index 0 is removed, i becomes
                                                    // -1, and the loop then checks id7 at index 0.
                                                    HomeActivity.itemsid.remove(i--);
                                                    // The badge is updated after each removal and hidden
                                                    // once the list is empty.
                                                    count.setText(""+HomeActivity.itemsid.size());
                                                    if (HomeActivity.itemsid.size() <= 0) {
                                                        count.setVisibility(View.GONE);
                                                    }else
                                                    {
                                                        count.setVisibility(View.VISIBLE);
                                                    }

                                                }
                                            }



                                        }

                                    } else {
                                        // A reply whose status is anything other than "success"
                                        // (case-insensitive) only shows an error; the displayed
                                        // count and shared list stay unchanged.
                                        RJSnackBar.makeText(ItemDescriptionActivity.this, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();               }
                                } else {
                                    RJSnackBar.makeText(ItemDescriptionActivity.this, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(ItemDescriptionActivity.this, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            removeitem.setEnabled(true);
                            // Network failure re-enables the button so the user can retry; the
                            // count is not changed.
                            RJSnackBar.makeText(ItemDescriptionActivity.this, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();        }
                    });
                }else {
                    removeitem.setEnabled(true);
                }

            }
        });
        // Plus handler: mirrors the minus handler but is capped by maxQuantity. With maxQuantity 3
        // and countitem "2", 3 is sent; with countitem "3", 4 is rejected with a message and no
        // request is made.
        additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                additem.setEnabled(false);
                final int number = Integer.parseInt(countitem.getText().toString()) + 1;
                if (number<=maxQuantity) {


                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(itemid);
                    cartRequest.setItem_quantity(number);
                    cartRequest.setUserid(userid);
                    call = apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            additem.setEnabled(true);

                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        // The display is only updated after the server confirms,
                                        // so a failed call leaves the old count shown.
                                        countitem.setText("" + number);
                                        for (int i=0;i< HomeActivity.itemsid.size();i++)
                                        {
                                            if (HomeActivity.itemsid.get(i).getItemid()==itemid)
                                            {


                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                                // Calls the static ItemListActivity.countitem() for
                                                // each matching entry after its stored count
                                                // changes.
                                                ItemListActivity.countitem();

                                            }
                                        }


                                    } else {
                                        // Unlike minus, these messages read "Something went
                                        // wrong"; both paths only re-enable the button and show a
                                        // message.
                                        RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();             }
                                } else {
                                    RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            additem.setEnabled(true);
                            RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();        }
                    });
                }else {
                    additem.setEnabled(true);
                    RJSnackBar.makeText(ItemDescriptionActivity.this, "Maximum quantity reached", Snackbar.LENGTH_SHORT).show();

                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow behaves like the system back action.
                onBackPressed();
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A search is triggered by the keyboard's search or done action, or by an Enter
                // key-down from a hardware keyboard; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    onSearchAction(v);
                    return true;


                }
                // Other actions return false so default editor handling still applies.
                return false;
            }
        });


        cartlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart screen without finishing this one.
                Intent cartIntent = new Intent(ItemDescriptionActivity.this, CartActivity.class);
                startActivity(cartIntent);
            }
        });
        // Adds one unit through WebServices under ApiType addcart. The button stays disabled until
        // onResponse either greys it out on success or re-enables it on failure.
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (spotsDialog != null)
                {
                    spotsDialog.show();
                }
                addtocart.setEnabled(false);

                CartRequest cartRequest =new CartRequest();
                cartRequest.setItem_id(itemid);
                cartRequest.setItem_quantity(1);
                cartRequest.setUserid(userid);

                WebServices webServices = new WebServices(ItemDescriptionActivity.this);
                webServices.addcart(WebServices.ApiType.addcart,cartRequest);
            }
        });

        // Sends the same one-unit cart request as add-to-cart, but under ApiType buynow, so a
        // successful reply opens the cart instead of showing the stepper. It disables addtocart,
        // and the failure paths in onResponse re-enable that button.
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spotsDialog != null)
                {
                    spotsDialog.show();
                }
                addtocart.setEnabled(false);

                CartRequest cartRequest =new CartRequest();
                cartRequest.setItem_id(itemid);
                cartRequest.setItem_quantity(1);
                cartRequest.setUserid(userid);

                WebServices webServices = new WebServices(ItemDescriptionActivity.this);
                webServices.addcart(WebServices.ApiType.buynow,cartRequest);
            }
        });

    }

    /**
     * Passes the typed text to ItemListSearchActivity as the "search" extra; this screen stays on
     * the back stack.
     */
    private void onSearchAction(TextView v) {
        Log.d("check",v.getText().toString());
        Intent homeintent = new Intent(ItemDescriptionActivity.this, ItemListSearchActivity. class);
        homeintent.putExtra("search" ,v.getText().toString());
        startActivity(homeintent);
    }


    /**
     * Receives results from every WebServices request started here. Each case first dismisses the
     * wait dialog, then requires isSuccess, a non-null response, a non-null status and a success
     * status before acting; any other outcome shows a snackbar.
     */
    @Override
    public void onResponse(Object response, WebServices.ApiType apiType, boolean isSuccess) {
        switch (apiType)
        {
            case getspecificitem:
                if (spotsDialog != null)
                {
                    spotsDialog.dismiss();
                }
                if (isSuccess)
                {
                    // The cast relies on WebServices delivering a SpecificItemResponse for
                    // getspecificitem.
                    SpecificItemResponse specificItemResponse = (SpecificItemResponse) response;
                    if (specificItemResponse != null)
                    {
                        if (specificItemResponse.getStatus() !=null)

                       {
                           // This check uses equals, so it is case-sensitive, while the cart cases
                           // use equalsIgnoreCase.
                           if (specificItemResponse.getStatus().equals("success"))
                           {
                               setData(specificItemResponse.getSpecificitem());
                           }else
                           {
                               RJSnackBar.makeText(this,"Something went wrong",Snackbar.LENGTH_LONG).show();
                           }
                       } else
                        {
                            RJSnackBar.makeText(this,"Something went wrong",Snackbar.LENGTH_LONG).show();
                       }

                    } else
                    {
                        RJSnackBar.makeText(this,"Something went wrong",Snackbar.LENGTH_LONG).show();
                    }
                }else
                {
                    RJSnackBar.makeText(this,"Something went wrong",Snackbar.LENGTH_LONG).show();
                }
                break;

            case addcart:
                if (spotsDialog != null)
                {
                    spotsDialog.dismiss();
                }
                if (isSuccess)
                {
                    CartResponse cartResponse  = (CartResponse) response;
                    if (cartResponse != null)
                    {
                        if (cartResponse.getStatus() != null)
                        {
                            // On success the screen takes the in-cart state: both buttons are
                            // greyed out, the stepper is shown at 1, and a CartCheck(itemid, 1)
                            // entry is appended to the shared list. addtocart is already disabled
                            // by its click handler.
                            if (cartResponse.getStatus().equalsIgnoreCase("success"))
                            {
                                buynow.setEnabled(false);
                                buynow.setBackgroundColor(getResources().getColor(R.color.light_grey));
                                addtocart.setBackgroundColor(getResources().getColor(R.color.light_grey));
                                addtocart.setText("Added to cart");

                                afteraddcart.setVisibility(View.VISIBLE);
                                countitem.setText("1");

                                // The entry starts at 1 to match the quantity sent in the request,
                                // so later plus and minus taps continue from that count.
                                CartCheck model = new CartCheck(itemid, 1);
                                HomeActivity.itemsid.add(model);

                                // Badge example: one existing entry plus this one shows "2".
                                count.setText(""+HomeActivity.itemsid.size());

                                count.setVisibility(View.VISIBLE);
                            }else {
                                // Failure paths re-enable addtocart because its click handler
                                // disabled it.
                                addtocart.setEnabled(true);
                                RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }

                        }else {
                            addtocart.setEnabled(true);
                            RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }

                    }else {
                        addtocart.setEnabled(true);
                        RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }


                }else {
                    addtocart.setEnabled(true);
                    RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;


            // A successful buy-now adds the same shared entry as add-to-cart and then opens
            // CartActivity; the stepper is not shown here.
            case buynow:
                if (spotsDialog != null)
                {
                    spotsDialog.dismiss();
                }
                if (isSuccess)
                {
                    CartResponse cartResponse  = (CartResponse) response;
                    if (cartResponse != null)
                    {
                        if (cartResponse.getStatus() != null)
                        {
                            if (cartResponse.getStatus().equalsIgnoreCase("success"))
                            {
                                buynow.setEnabled(false);
                                buynow.setBackgroundColor(getResources().getColor(R.color.light_grey));
                                CartCheck model = new CartCheck(itemid, 1);
                                HomeActivity.itemsid.add(model);
                                count.setText(""+HomeActivity.itemsid.size());
                                count.setVisibility(View.VISIBLE);

                                Intent cartIntent = new Intent(ItemDescriptionActivity.this,CartActivity.class);
                                startActivity(cartIntent);
                            }else {
                                // As in the addcart case, failure re-enables addtocart, which the
                                // buy-now click had disabled.
                                addtocart.setEnabled(true);
                                RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }

                        }else {
                            addtocart.setEnabled(true);
                            RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }

                    }else {
                        addtocart.setEnabled(true);
                        RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }


                }else {
                    addtocart.setEnabled(true);
                    RJSnackBar.makeText(ItemDescriptionActivity.this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;


        }
    }

    /**
     * Uses only the first element of the list; a null or empty list leaves every view unchanged
     * and maxQuantity at 0.
     */
    private void setData(List<Specificitem> specificitem) {
        if (specificitem != null && specificitem.size()>0)
        {
            maxQuantity = specificitem.get(0).getMax_quantity();
            // Example: a discount_percent of 10 is shown as "10 % Off".
            percentagediscount.setText(specificitem.get(0).getDiscount_percent()+" % Off");
            itemname.setText(specificitem.get(0).getItem_name());
            // Prices are prefixed with the R.string.Rs string, then the raw selling or list price.
            discountprice.setText(getResources().getString(R.string.Rs)+specificitem.get(0).getSelling_price());
            originalprice.setText(getResources().getString(R.string.Rs)+specificitem.get(0).getItem_price());


            // Html.fromHtml with flags exists from API 24; older devices use the single-argument
            // form.
            if(Build.VERSION.SDK_INT>=24){
                description.setText(Html.fromHtml(specificitem.get(0).getProduct_description(),Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
            }else{
                description.setText( Html.fromHtml(specificitem.get(0).getProduct_description())); // or for older api
            }
            // The strike-through flag is ORed in, so the TextView's existing paint flags are kept.
            originalprice.setPaintFlags(originalprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            typeproduct.setText(""+specificitem.get(0).getType());


            // Each of the four image fields is added only when non-null, prefixed with
            // WebServices.imageurl. With image1 and image3 set, the slider gets two URLs.
            if (specificitem.get(0).getImage1() !=null)
            {
                imageurl.add(WebServices.imageurl+specificitem.get(0).getImage1());
            }
            if (specificitem.get(0).getImage2() !=null)
            {
                imageurl.add(WebServices.imageurl+specificitem.get(0).getImage2());
            }
            if (specificitem.get(0).getImage3() !=null)
            {
                imageurl.add(WebServices.imageurl+specificitem.get(0).getImage3());
            }
            if (specificitem.get(0).getImage4() !=null)
            {
                imageurl.add(WebServices.imageurl+specificitem.get(0).getImage4());
            }


            // The adapter receives the imageurl list built above.
            SliderAdapterExample adapter = new SliderAdapterExample(ItemDescriptionActivity.this, imageurl);

            imageSlider.setSliderAdapter(adapter);

            imageSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE);
            imageSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
            imageSlider.setAutoCycleDirection(2);
            imageSlider.setIndicatorSelectedColor(Color.WHITE);
            imageSlider.setIndicatorUnselectedColor(Color.GRAY);

            // Records the visible page index in currentpos each time the slider changes page.
            imageSlider.setCurrentPageListener(new CircularSliderHandle.CurrentPageListener() {
                @Override
                public void onCurrentPageChanged(int newPageIndex) {
                    currentpos = newPageIndex;

                    Log.d("currentpos", "" + currentpos);

                }
            });



        }
    }
}
