/*
 * Shows the signed-in user's order history as a scrolling list. initialize reads the user id from
 * the Login preferences, builds the progress dialog and the list adapter over orderList, and then
 * callApi sends the getorder request. WebServices calls onResponse back on this activity, which
 * copies each returned order into orderList and tells the adapter to redraw. Pull-to-refresh and
 * start both rerun initialize, so every reload clears the list and fetches it again from scratch.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.MyOrdersAdapter;
import com.zaldera.groweassy.model.orderresponse.Order;
import com.zaldera.groweassy.model.orderresponse.OrderHistoryResponse;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the OnResponseListener handed to WebServices, so network results arrive in
 * onResponse below.
 */
public class MyOrders extends AppCompatActivity implements OnResponseListener {

    /**
     * Zero means no user is signed in; this same id is sent with the getorder request.
     */
    int userid;
    String name;
    String price;
    String usernam;
    AlertDialog spotsDialog;
    ImageView back;
    SwipeRefreshLayout swiperefresh;
    RecyclerView addresslist;
    MyOrdersAdapter myOrdersAdapter;
    /**
     * Shared by reference with myOrdersAdapter, so appending here and then notifying the adapter
     * is how rows reach the screen.
     */
    List<Order> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        initialize();
    }

    private void initialize() {
        // Cleared first because initialize runs again on every refresh; without it, refetched
        // orders would be appended after the old ones and appear twice.
        orderList.clear();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            userid = sharedPreferences.getInt("userid", 0);
            usernam = sharedPreferences.getString("username", null);
            name = sharedPreferences.getString("name", null);
            // A missing or zero userid sends the user to LoginActivity, and the flags clear the
            // task so going back does not return here.
            if (userid == 0) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }

        spotsDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait...")
                .build();

        back = findViewById(R.id.back);
        swiperefresh = findViewById(R.id.swiperefresh);
        addresslist = findViewById(R.id.addresslist);

        // A fresh adapter is built on each initialize, always over the same orderList instance.
        myOrdersAdapter = new MyOrdersAdapter(this, this, orderList);
        addresslist.setLayoutManager(new LinearLayoutManager(this));
        addresslist.setAdapter(myOrdersAdapter);

        callApi();

        listeners();
    }

    private void callApi() {
        // The dialog stays up until onResponse dismisses it when the getorder result arrives.
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        WebServices webServices = new WebServices(this);
        webServices.getorder(WebServices.ApiType.getorder, userid);
    }

    private void listeners() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress dialog shown by callApi
                // covers the reload instead.
                swiperefresh.setRefreshing(false);
                initialize();
            }
        });

    }

    @Override
    public void onResponse(Object resp, WebServices.ApiType apiType, boolean isSuccess) {
        switch (apiType) {
            // Every outcome of this request, success or failure, first dismisses the progress
            // dialog.
            case getorder:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (isSuccess) {
                    OrderHistoryResponse orderResponse = (OrderHistoryResponse) resp;
                    if (orderResponse != null) {
                        if (orderResponse.getStatus() != null) {
                            // The status is compared without regard to case, so SUCCESS and
                            // success both count.
                            if (orderResponse.getStatus().equalsIgnoreCase("success")) {
                                if (orderResponse.getOrder() != null) {
                                    // Each server order is rebuilt field by field into a new Order
                                    // before being appended. An empty list adds nothing and leaves
                                    // the screen blank with no message.
                                    for (int i=0;i<orderResponse.getOrder().size(); i++)
                                    {
                                        Order order = new Order(orderResponse.getOrder().get(i).getOrderId(), orderResponse.getOrder().get(i).getOrder_date(),
                                                orderResponse.getOrder().get(i).getStatus(), orderResponse.getOrder().get(i).getMode(), orderResponse.getOrder().get(i).getPrice(),
                                                orderResponse.getOrder().get(i).getAddress(), orderResponse.getOrder().get(i).getOrderedItems());

                                        orderList.add(order);

                                    }
                                    myOrdersAdapter.notifyDataSetChanged();

                                }else {
                                    // A success status with no order list is reported using the
                                    // server message when one is present.
                                    if (orderResponse.getMessage() != null) {
                                        RJSnackBar.makeText(this, orderResponse.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                    } else {
                                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                if (orderResponse.getMessage() != null) {
                                    RJSnackBar.makeText(this, orderResponse.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public route to a full reload, the same as pulling to refresh.
     */
    public void start() {
        initialize();
    }
}
