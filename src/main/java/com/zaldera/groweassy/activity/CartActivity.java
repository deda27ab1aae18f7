/*
 * Shows the signed-in user's cart. It reads the user id from the "Login" preferences, requests the
 * cart from WebServices and receives the result in onResponse, which fills the adapter's list and
 * a running subtotal. The subtotal is kept in priceout. The load loop, setPlusPrice and
 * setMinusPrice all change it, and each rewrites the subtotal text from it. The static itemid and
 * quantity lists are rebuilt next to cartList on every load. initialize must run before a response
 * arrives, because it clears that shared state and binds the views onResponse writes to; reload
 * repeats the whole sequence.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.CartAdapter;
import com.zaldera.groweassy.model.getcart.Cart;
import com.zaldera.groweassy.model.getcart.GetCart;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends AppCompatActivity implements OnResponseListener {
    Button vB_ac_start_shopping;
    RecyclerView cart_recyclerview;
    TextView vT_ac_subtotal_amount;
    LinearLayout vL_ac_empty_layout, details_layout;
    Button vB_ac_checkout;
    /**
     * Handed to CartAdapter in initialize; onResponse appends to this list and then calls
     * notifyDataSetChanged, so rows appear only after that notify.
     */
    List<Cart> cartList = new ArrayList<>();
    CartAdapter cartAdapter;
    int userid;
    String usernam;
    String name;
    /**
     * Item ids of the loaded cart lines in server order, index-aligned with quantity; being public
     * static, the values belong to the class rather than one screen instance and are reset only
     * when initialize runs.
     */
    public  static ArrayList<Integer> itemid = new ArrayList<>();
    public  static ArrayList<Integer> quantity =new ArrayList<>();
    AlertDialog spotsDialog;
    /**
     * Running subtotal in whole units: the sum of quantity times price over the loaded lines,
     * afterwards shifted by setPlusPrice and setMinusPrice.
     */
    int priceout = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initialize();
    }

    private void initialize() {
        // Reset before refetching because onResponse only appends; without this, reload would
        // duplicate every id and quantity and count every price twice.
        itemid.clear();
        quantity.clear();
        priceout = 0;

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (preferences != null) {
            // A missing userid reads as 0, which is treated as not logged in.
            userid = preferences.getInt("userid", 0);
            usernam = preferences.getString("username", null);
            name = preferences.getString("name", null);
            if (userid == 0) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // These flags clear the task so the login screen becomes its only activity; finish
                // and return stop the cart from loading without a user.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }
        spotsDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).setMessage("Please Wait...").build();

        cartList.clear();
        vL_ac_empty_layout = findViewById(R.id.vL_ac_empty_layout);
        details_layout = findViewById(R.id.details_layout);
        vB_ac_checkout = findViewById(R.id.vB_ac_checkout);
        cart_recyclerview = findViewById(R.id.cart_recyclerview);
        vT_ac_subtotal_amount = findViewById(R.id.vT_ac_subtotal_amount);
        vB_ac_start_shopping = findViewById(R.id.vB_ac_start_shopping);
        // The adapter receives this activity as well as the list; every run of initialize replaces
        // the previous adapter with a new one.
        cartAdapter = new CartAdapter(this, this, cartList);
        cart_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        cart_recyclerview.setAdapter(cartAdapter);
        listeners();
        callgetCart();
    }

    private void callgetCart() {
        // The dialog stays up until onResponse dismisses it for the getCart result.
        if (spotsDialog != null)
            spotsDialog.show();
        UserData data = new UserData();
        data.setUserid(userid);

        // This activity is passed as the listener, so the result is delivered to onResponse tagged
        // ApiType.getCart.
        new WebServices<UserData>(this).getCart(WebServices.ApiType.getCart, data);
    }

    private void listeners() {
        vB_ac_start_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartActivity.this,  HomeActivity.class);
                // Clears the task so Home starts fresh and this cart screen leaves the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        vB_ac_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtotal is forwarded as the displayed text, so it is whatever priceout last
                // showed, for example "130".
                String price = vT_ac_subtotal_amount.getText().toString();
                Intent intent = new Intent(CartActivity.this,  OrderPlaceActivity.class);
                intent.putExtra("price", "" + price);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponse(Object response, WebServices.ApiType apiType, boolean status) {
        // Only getCart is handled; responses for any other ApiType are ignored.
        switch (apiType) {
            case getCart:
                if (spotsDialog != null)
                    spotsDialog.dismiss();
                if (status) {
                    GetCart getCart = (GetCart) response;
                    if (getCart != null) {
                        if (getCart.getStatus() != null) {
                            if (getCart.getStatus().equalsIgnoreCase("success")) {
                                if (getCart.getCart() != null) {
                                    // An empty cart shows the empty layout with no message; each
                                    // failure branch below shows the same layout plus a "Something
                                    // went wrong" snackbar.
                                    if (getCart.getCart().size() == 0) {
                                        callInvisible();
                                    } else {
                                        callvisible();
                                        for (int i = 0; i < getCart.getCart().size(); i++) {
                                            itemid.add(getCart.getCart().get(i).getItem_id());
                                            quantity.add(getCart.getCart().get(i).getItem_quantity());
                                            cartList.add(new Cart(getCart.getCart().get(i).getCart_id(), getCart.getCart().get(i).getItem_id(),
                                                    getCart.getCart().get(i).getItem_price(), getCart.getCart().get(i).getUpdateAt(),
                                                    getCart.getCart().get(i).getItem_image(), getCart.getCart().get(i).getItem_name(),
                                                    getCart.getCart().get(i).getUserid(), getCart.getCart().get(i).getCreateAt(),
                                                    getCart.getCart().get(i).getItem_quantity(), getCart.getCart().get(i).getType(), getCart.getCart().get(i).getMax_quantity()));
                                            // Adds quantity times price for this line: lines of 2
                                            // at 50 and 1 at 30 give 100, then 130. setPrice
                                            // refreshes the text after each line, so the last call
                                            // shows the full total.
                                            priceout += (getCart.getCart().get(i).getItem_quantity() *
                                                    getCart.getCart().get(i).getItem_price());
                                            setPrice();
                                        }
                                        // One notify after the loop redraws all appended rows.
                                        cartAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    callInvisible();
                                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                callInvisible();
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            callInvisible();
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        callInvisible();
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    callInvisible();
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setPrice() {
        vT_ac_subtotal_amount.setText("" + priceout);
    }

    /**
     * Adds f to priceout and shows the new total; with priceout 130 and f 30 the text becomes
     * "160".
     */
    public void setPlusPrice(int f) {
        priceout += f;
        vT_ac_subtotal_amount.setText("" + priceout);

    }

    /**
     * Subtracts f from priceout and shows the result; 160 minus 30 displays "130".
     */
    public void setMinusPrice(int f) {
        priceout -= f;
        vT_ac_subtotal_amount.setText("" + priceout);
    }

    /**
     * Empty-cart state: hides the list, subtotal and checkout and shows the start-shopping button;
     * INVISIBLE keeps the hidden views' layout space.
     */
    private void callInvisible() {
        details_layout.setVisibility(View.INVISIBLE);
        vB_ac_checkout.setVisibility(View.INVISIBLE);
        cart_recyclerview.setVisibility(View.INVISIBLE);
        vT_ac_subtotal_amount.setVisibility(View.INVISIBLE);
        vB_ac_start_shopping.setVisibility(View.VISIBLE);
        vL_ac_empty_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Filled-cart state, the exact inverse of callInvisible for the same six views.
     */
    private void callvisible() {
        details_layout.setVisibility(View.VISIBLE);
        vB_ac_checkout.setVisibility(View.VISIBLE);
        cart_recyclerview.setVisibility(View.VISIBLE);
        vT_ac_subtotal_amount.setVisibility(View.VISIBLE);
        vB_ac_start_shopping.setVisibility(View.INVISIBLE);
        vL_ac_empty_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Reruns initialize, which repeats the login check, clears the static lists and total,
     * rebuilds the adapter, dialog and listeners, and fetches the cart again.
     */
    public void reload() {
        initialize();
    }

}
