/*
 * Shows a product list where each row can be added to a server-side cart and its quantity changed.
 * The constructor reads the logged-in user id from the "Login" preferences and opens the login
 * screen when none is stored. Each bind fills prices and names, then decides whether to show the
 * add button or the counter by looking up the item in the static list HomeActivity.itemsid. The
 * add, plus and minus buttons each send one addToCart request with the new quantity. Only after a
 * "success" reply do they update that shared list and call ItemListActivity.countitem().
 * holder.pos records which position a holder currently shows, so a reply that arrives after the
 * holder was reused leaves its views alone.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.CartCheck;
import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.ItemDescriptionActivity;
import com.zaldera.groweassy.activity.ItemListActivity;
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.itemdata.Subcategory;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ProgrammingViewHolder> {
    Context context;
    List<Subcategory>  subcategoriesData;
    ItemListActivity itemListActivity;
    ApiInterface apiService;
    /**
     * Holds 0 when no user is stored, and it is sent with every cart request.
     */
    int userid;
    String usernam,name;
    /**
     * This field is shared by all rows and replaced by each new request. It only ever holds the
     * most recent call.
     */
    private Call<CartResponse> call;
    public ItemListAdapter(Context context,ItemListActivity itemListActivity, List<Subcategory> subcategoriesData) {
this.context=context;
this.subcategoriesData=subcategoriesData;
this.itemListActivity=itemListActivity;
apiService=ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences sharedPreferences = context.getSharedPreferences("Login",Context.MODE_PRIVATE);
        if (sharedPreferences!=null){
            // getInt returns the default 0 when the key is absent, and that 0 is treated as "not
            // logged in".
            userid = sharedPreferences.getInt("userid",0);
            usernam= sharedPreferences.getString("username", null);
            name= sharedPreferences.getString("name", null);
            if (userid==0){
                Intent i=new Intent(context, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task, so the login screen
                // becomes the only activity and Back cannot return to this list.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        }
    }

    @NonNull
    @Override
    public ProgrammingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayout, parent, false);
        return new  ProgrammingViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgrammingViewHolder holder, final int position) {
        // This copy of the position is what the async callbacks compare with holder.pos to detect
        // that the holder was recycled.
        final int pos=position;

        // The image path from the item is appended to the base imageurl. defaultimg appears while
        // the image loads and also if loading fails.
        Picasso.get().load(WebServices.imageurl + subcategoriesData.get(position).getImage1()).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(holder.imageitem);
        holder.offpercentage.setText(subcategoriesData.get(position).getDiscount_percent()+" % Off");
        holder.itemprice.setText(context.getResources().getString(R.string.Rs)+" "+subcategoriesData.get(position).getSelling_price()+" ");
        holder.itemname.setText(""+subcategoriesData.get(position).getItem_name());
        holder.fullprice.setText(context.getResources().getString(R.string.Rs)+" "+subcategoriesData.get(position).getItem_price());
        // The strike-through flag is ORed in, so the TextView's other paint flags are kept.
        holder.fullprice.setPaintFlags(holder.fullprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // This is the upper limit the plus button checks before it sends a request.
        holder.maxQuantity=subcategoriesData.get(position).getMax_quantity();
        holder.type.setText(""+subcategoriesData.get(position).getType());

        if (HomeActivity.itemsid != null)
        {
            if (HomeActivity.itemsid.size() <= 0)
            {
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                holder.countitem.setText("0");
            }
            else
            {
                // recycled holders may still show another item's cart state
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                holder.countitem.setText("0");
                for (int i = 0; i < HomeActivity.itemsid.size(); i++)
                {

                    // Item ids are compared with == on whatever getItemid and getItem_id return.
                    // On a match the counter is shown with the stored count, and a later match in
                    // the list overwrites an earlier one.
                    if (HomeActivity.itemsid.get(i).getItemid()== subcategoriesData.get(position).getItem_id())
                    {
                        holder.beforecart.setVisibility(View.GONE);
                        holder.afteraddcart.setVisibility(View.VISIBLE);
                        holder.countitem.setText("" + HomeActivity.itemsid.get(i).getItemcount());
                    }
                }
            }
        }


        holder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the reply or failure arrives, so repeated taps
                // cannot start overlapping requests for this row.
                holder.addcart.setEnabled(false);
                CartRequest request=new CartRequest();
                request.setItem_id(subcategoriesData.get(position).getItem_id());
                // The first add always sends quantity 1, and the count is then set to 1 locally to
                // match.
                request.setItem_quantity(1);
                request.setUserid(userid);
                call = apiService.addToCart(request);
                call.enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        holder.addcart.setEnabled(true);
                        if (response.body()!=null){
                            if (response.body().getStatus()!=null){
                                if (response.body().getStatus().equalsIgnoreCase("success")){
                                    // A new CartCheck with count 1 is appended to the shared cart
                                    // list, which the bind loop uses to show the counter for this
                                    // item.
                                    CartCheck cartCheck=new CartCheck(subcategoriesData.get(pos).getItem_id(),1);
                                    HomeActivity.itemsid.add(cartCheck);
                                    // The holder may already show another position by the time the
                                    // reply arrives. Its views change only if it still shows this
                                    // one.
                                    if (holder.pos == pos) {
                                        holder.beforecart.setVisibility(View.GONE);
                                        holder.afteraddcart.setVisibility(View.VISIBLE);
                                        holder.countitem.setText("1");
                                    }
                                    // Runs after the shared cart list changes, so the activity can
                                    // refresh its cart total.
                                    ItemListActivity.countitem();
                                }else {
                                    RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                                }
                            }else {
                                RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                            }

                        }
                        else {
                            RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        holder.addcart.setEnabled(true);
                        RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                    }
                });

            }
        });

        holder.additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.additem.setEnabled(false);
                // The displayed count is the starting value. For example, text "2" becomes 3, and
                // 3 is sent as the new quantity.
                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number++;
                // The value is copied into a final local because the callback runs later, when
                // holder.number may already belong to another press or row.
                final int number = holder.number;
                // With maxQuantity 3 and a displayed "3", number becomes 4, so no request is sent
                // and "Maximum quantity reached" is shown.
                if (holder.number <= holder.maxQuantity) {
                    CartRequest request=new CartRequest();
                    request.setItem_id(subcategoriesData.get(position).getItem_id());
                    request.setItem_quantity(holder.number);
                    request.setUserid(userid);
                    call = apiService.addToCart(request);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            holder.additem.setEnabled(true);
                            if (response.body()!=null){
                                if (response.body().getStatus()!=null){
                                    if (response.body().getStatus().equalsIgnoreCase("success")){
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        for (int i= 0; i< HomeActivity.itemsid.size(); i++)
                                        {

                                            // The matching cart entry gets the new count, and
                                            // countitem() runs once for each matching entry.
                                            if (HomeActivity.itemsid.get(i).getItemid()== subcategoriesData.get(pos).getItem_id())
                                            {
                                                (HomeActivity.itemsid.get(i)).setItemcount(number);
                                              ItemListActivity.countitem();
                                            }
                                        }
                                    }else {
                                        RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();

                                    }
                                }else {
                                    RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();

                                }
                            }else {
                                RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            holder.additem.setEnabled(true);
                            RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();

                        }
                    });

                } else {
                    // The button must be re-enabled here, because no callback will run when no
                    // request was sent.
                    holder.additem.setEnabled(true);
                    RJSnackBar.makeText(context, "Maximum quantity reached", Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        holder.removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.removeitem.setEnabled(false);
                // Counting down from "1" gives 0. That request is still sent, and quantity 0 takes
                // the item out of the cart.
                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number--;
                final int number = holder.number;
                // Counting down from "0" gives -1, so nothing is sent and only the button is
                // re-enabled.
                if (holder.number >= 0) {
                    CartRequest request=new CartRequest();
                    request.setItem_id(subcategoriesData.get(position).getItem_id());
                    request.setItem_quantity(holder.number);
                    request.setUserid(userid);
                    call = apiService.addToCart(request);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            holder.removeitem.setEnabled(true);
                            if (response.body()!=null){
                                if (response.body().getStatus()!=null){
                                    if (response.body().getStatus().equalsIgnoreCase("success")){
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        // Every matching entry first gets the new count, even when
                                        // the item is about to be removed below.
                                        for (int i= 0; i< HomeActivity.itemsid.size(); i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid()== subcategoriesData.get(pos).getItem_id()) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // When the count reaches zero, the row goes back to the
                                        // add button and the item's entries are deleted from the
                                        // shared list.
                                        if (number == 0) {
                                            if (holder.pos == pos) {
                                                holder.beforecart.setVisibility(View.VISIBLE);
                                                holder.afteraddcart.setVisibility(View.GONE);
                                            }
                                            for (int i= 0; i< HomeActivity.itemsid.size(); i++)
                                            {
                                                if (HomeActivity.itemsid.get(i).getItemid()== subcategoriesData.get(pos).getItem_id())
                                                {
                                                    // The post-decrement keeps i on the same index after
                                                    // the removal, so the element that moved into that
                                                    // slot is still checked.
                                                    HomeActivity.itemsid.remove(i--);
                                                    ItemListActivity.countitem();
                                                }
                                            }
                                        }
                                    }else {
                                        RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                                    }
                                }else {
                                    RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                                }

                            }
                            else {
                                RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                            }

                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            holder.removeitem.setEnabled(true);
                            RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();

                        }
                    });

                }
                else
                {
                    holder.removeitem.setEnabled(true);
                }

            }
        });
        holder.itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,ItemDescriptionActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The product id is passed under the key "itemid" to the description screen.
                i.putExtra("itemid",subcategoriesData.get(position).getItem_id() );
                context.startActivity(i);
            }
        });
        holder.imageitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image is forwarded to the name's listener, so both open the same
                // description screen.
                holder.itemname.performClick();
            }
        });

        // This is set at the end of the bind, and replies to earlier requests compare against this
        // value.
        holder.pos = pos;
        // Every bound position is reported to the activity's loadmore method.
        itemListActivity.loadmore(pos);
    }

    @Override
    public int getItemCount() {
        return subcategoriesData.size();
    }


    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        TextView itemname, itemprice, fullprice,offpercentage,addcart,countitem,type;
        ImageView imageitem,additem,removeitem;
        LinearLayout beforecart,afteraddcart;
        /**
         * Working value used by the plus and minus handlers. It is reloaded from the countitem
         * text on each press.
         */
        public int number=0;
        public int maxQuantity=0;
        /**
         * The adapter position this holder was last bound to. The cart callbacks compare it with
         * their own position to decide whether to update the views.
         */
        int pos;

        public ProgrammingViewHolder(View v) {
            super(v);
            offpercentage=v.findViewById(R.id.offpercentage);
            itemprice=v.findViewById(R.id.itemprice);
            fullprice=v.findViewById(R.id.fullprice);
            itemname=v.findViewById(R.id.itemname);
            addcart=v.findViewById(R.id.addcart);
            countitem=v.findViewById(R.id.countitem);
            imageitem=v.findViewById(R.id.imageitem);
            additem=v.findViewById(R.id.additem);
            removeitem=v.findViewById(R.id.removeitem);
            beforecart=v.findViewById(R.id.beforecart);
            type=v.findViewById(R.id.type);
            afteraddcart=v.findViewById(R.id.afteraddcart);

        }
    }
}
