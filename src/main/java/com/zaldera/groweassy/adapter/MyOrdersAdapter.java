/*
 * Binds each Order to a row showing its number, date, status, payment mode, price and address,
 * plus a nested list of the ordered items. A cancel tap calls the API with the order id in the
 * URL. On success it asks MyOrders to start again through start(), which refreshes the list; the
 * adapter never edits orderList itself. One wait dialog, built in the constructor, covers the
 * cancel call.
 */
package com.zaldera.groweassy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.MyOrders;
import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.orderresponse.Order;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;

import java.util.List;

import dmax.dialog.SpotsDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's orders, each with its items; an order not yet cancelled can be cancelled. */
public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyAdapter> {
    Context context;
    MyOrders myOrders;
    List<Order> orderList;
    ApiInterface apiService;
    /**
     * Shared by every row's cancel tap, and dismissed by that call's callback on both success and
     * failure.
     */
    AlertDialog spotsDialog;

    public MyOrdersAdapter(Context context, MyOrders myOrders, List<Order> orderList) {
        this.context = context;
        this.myOrders = myOrders;
        this.orderList = orderList;
        spotsDialog = new SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlistitem, parent, false);
        return new MyAdapter(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter holder, int position) {
        final Order order = orderList.get(position);
        holder.orderid.setText("Order #" + order.getOrderId());
        holder.orderdate.setText(order.getOrder_date());
        holder.orderstatus.setText(order.getStatus());
        holder.ordermode.setText(order.getMode());
        // The price follows the R.string.Rs text and a space, so a price of 250 reads as that
        // symbol, a space, then 250.
        holder.orderprice.setText(context.getResources().getString(R.string.Rs) + " " + order.getPrice());
        holder.orderaddress.setText(order.getAddress());
        // Each bind gives the nested list a new layout manager and adapter for this order's items,
        // because a reused holder may still show the previous order's items.
        holder.itemlist.setLayoutManager(new LinearLayoutManager(context));
        holder.itemlist.setAdapter(new ItemOrderListAdapter(context, order.getOrderedItems()));
        // Cancel is hidden only when the status is "Cancelled", compared without case. Any other
        // status, null included, keeps it visible.
        holder.cancel.setVisibility("Cancelled".equalsIgnoreCase(order.getStatus()) ? View.GONE : View.VISIBLE);
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotsDialog.show();
                // The call takes a full URL built here. For order id 42, it is
                // WebServices.TechTodoMainURL followed by "cancelorder?order_id=42".
                apiService.cancelorder(WebServices.TechTodoMainURL + "cancelorder?order_id=" + order.getOrderId()).enqueue(new Callback<CommonRespone>() {
                    @Override
                    public void onResponse(Call<CommonRespone> call, Response<CommonRespone> response) {
                        spotsDialog.dismiss();
                        // Success needs a body and a "success" status in any letter case. Anything
                        // else, or a network failure, shows the generic message and leaves the
                        // list unchanged.
                        if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                            myOrders.start();
                        } else {
                            RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonRespone> call, Throwable t) {
                        spotsDialog.dismiss();
                        RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {
        TextView orderid, orderdate, orderstatus, ordermode, orderprice, orderaddress, cancel;
        RecyclerView itemlist;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            orderid = itemView.findViewById(R.id.orderid);
            orderdate = itemView.findViewById(R.id.orderdate);
            orderstatus = itemView.findViewById(R.id.orderstatus);
            ordermode = itemView.findViewById(R.id.ordermode);
            orderprice = itemView.findViewById(R.id.orderprice);
            orderaddress = itemView.findViewById(R.id.orderaddress);
            itemlist = itemView.findViewById(R.id.itemlist);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }
}
