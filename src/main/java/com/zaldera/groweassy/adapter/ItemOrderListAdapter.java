/*
 * Shows the items of an order as read-only rows with name, selling price, ordered quantity and
 * image, taken from the given OrderedItems list. The constructor also prepares a please-wait
 * SpotsDialog and an ApiInterface client.
 */
package com.zaldera.groweassy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.orderresponse.OrderedItems;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;

public class ItemOrderListAdapter extends RecyclerView.Adapter<ItemOrderListAdapter.MyAdapter>{
    Context context;
    List<OrderedItems> orderList;
    private Call<CommonRespone> call;
    ApiInterface apiService;
    AlertDialog spotsDialog;
    public ItemOrderListAdapter(Context context, List<OrderedItems> horizontalGrocList) {
        // Building the dialog here does not show it; it is created from the adapter's context with
        // the Custom style.
        spotsDialog = new SpotsDialog.Builder()
                .setContext(context)
                .setTheme(R.style.Custom)
                .setMessage("PLease Wait..")
                .build();
        this.context=context;
        this.orderList=horizontalGrocList;
        //registering the service
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemRow= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist,parent,false);
        return new MyAdapter(itemRow);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter holder, final int position) {
        Log.d("sizessss",""+"dsds"+position);
        holder.itemname.setText(orderList.get(position).getItem_name());
        // The price is the Rs string resource, a space and the selling price.
        holder.itemprice.setText(context.getResources().getString(R.string.Rs)+" "+orderList.get(position).getSellingPrice());
        // Quantity is shown as "Quantity " followed by the ordered count.
        holder.itemquantity.setText("Quantity "+orderList.get(position).getQuantity_ordered());
        // Same image URL pattern as other rows: the base imageurl plus the item's image1 name,
        // with defaultimg while loading and on error.
        Picasso.get().load(WebServices.imageurl+orderList.get(position).getImage1()).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(holder.itemimage);


    }

    @Override
    public int getItemCount() {
        Log.d("sizesss",""+orderList.size());
        // The count comes straight from the list given to the constructor.
        return orderList.size();
    }


    /**
     * The holder, despite its name, only caches the four row views looked up in its constructor.
     */
    public class  MyAdapter extends RecyclerView.ViewHolder{
        ImageView itemimage;
        TextView itemname,itemprice,itemquantity;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);

            itemimage=itemView.findViewById(R.id.itemimage);
            itemname=itemView.findViewById(R.id.itemname);
            itemprice=itemView.findViewById(R.id.itemprice);
            itemquantity=itemView.findViewById(R.id.itemquantity);


        }
    }
}
