/*
 * Shows search-result items as cards with image, name, discount, a struck-through full price and a
 * cart control that switches between an add button and a plus/minus counter. Cart state lives in
 * the static list HomeActivity.itemsid of CartCheck entries: binding reads it to restore each
 * row's counter, and successful add, increment and decrement responses write to it. Every cart
 * change calls addToCart with the new absolute quantity for the user id read from the "Login"
 * preferences. Binding each row also passes its position to the activity's loadmore.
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
import com.zaldera.groweassy.activity.ItemListSearchActivity;
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.searchmodel.Items;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListSearchAdapter extends RecyclerView.Adapter<ItemListSearchAdapter.ProgrammingViewHolder> {
    Context context;
     List<Items> subcategoriesData;
    /**
     * Holds only the most recent cart request; each click replaces it, while earlier requests
     * still finish through their own callbacks.
     */
    private Call<CartResponse> call;
    /**
     * Read from preferences at construction, 0 when absent, and sent with every CartRequest.
     */
    int userid;
    ItemListSearchActivity itemListActivity;
    ApiInterface apiService;



    /**
     * The adapter is still fully built when no user id is stored; the login screen is only started
     * on top.
     */
    public ItemListSearchAdapter(Context context, ItemListSearchActivity itemListActivity,List<Items> subcategoriesData) {
        this.context = context;
        this.subcategoriesData = subcategoriesData;
        this.itemListActivity=itemListActivity;
        //registering the service
        apiService=ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences loginpref= context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        if(loginpref!=null) {
            // A stored user id of 0 is treated the same as no login.
            userid = loginpref.getInt("userid", 0);
            usernam = loginpref.getString("username", null);
            name = loginpref.getString("name", null);
            if(userid==0){
                Intent loginintent=new Intent(context, LoginActivity.class);
                // NEW_TASK is needed because the context need not be an Activity, and CLEAR_TASK
                // with CLEAR_TOP drops the existing back stack, so back does not return to this
                // list.
                loginintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginintent);
            }
        }
    }

    String usernam,name;
    @NonNull
    @Override
    public ProgrammingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayout, parent, false);
        ProgrammingViewHolder viewHolder = new ProgrammingViewHolder(photoView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgrammingViewHolder holder, final int pos) {
        // The image URL is WebServices.imageurl followed by the item's image1 name; defaultimg
        // shows while loading and on error.
        Picasso.get().load(WebServices.imageurl+subcategoriesData.get(pos).getImage1()).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(holder.imageitem);
        holder.offpercentage.setText(subcategoriesData.get(pos).getDiscount_percent()+" % Off");
        // The price text is the Rs string resource, a space, the selling price and a trailing
        // space.
        holder.itemprice.setText(context.getResources().getString(R.string.Rs)+ " "+subcategoriesData.get(pos).getSelling_price()+" ");
        holder.itemname.setText(""+subcategoriesData.get(pos).getItem_name());
        holder.fullprice.setText(context.getResources().getString(R.string.Rs)+" "+subcategoriesData.get(pos).getItem_price());
        // OR-ing keeps the view's existing paint flags and adds strike-through, so the full price
        // shows crossed out beside the selling price.
        holder.fullprice.setPaintFlags(holder.fullprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Kept on the holder so the increment click can check the limit without reading the list
        // again.
        holder.maxQuantity=subcategoriesData.get(pos).getMax_quantity();
        holder.type.setText(""+subcategoriesData.get(pos).getType());

        // When itemsid is null, none of these branches run and the cart controls keep whatever
        // state the recycled view last had.
        if(HomeActivity.itemsid!=null) {
            if (HomeActivity.itemsid.size() <= 0) {
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                holder.countitem.setText("0");
            } else {
                // reset recycled views before restoring cart state
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                // Resetting first matters because a recycled holder may still show another item's
                // counter.
                holder.countitem.setText("0");
                for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                    // Items are matched by id; if the list held duplicates, the last match sets
                    // the count.
                    if(HomeActivity.itemsid.get(i).getItemid()==subcategoriesData.get(pos).getItem_id()){
                        holder.beforecart.setVisibility(View.GONE);
                        holder.afteraddcart.setVisibility(View.VISIBLE);
                        holder.countitem.setText(""+HomeActivity.itemsid.get(i).getItemcount());
                    }
                }
            }
        }

        // Add always sends quantity 1 and, besides turning the button off until the server answers,
        // changes nothing on screen until a "success" status (case-insensitive).
        holder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.addcart.setEnabled(false);
                CartRequest cartRequest=new CartRequest();
                cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                cartRequest.setItem_quantity(1);
                cartRequest.setUserid(userid);
                call=apiService.addToCart(cartRequest);
                call.enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        holder.addcart.setEnabled(true);
                        if(response.body()!=null) {
                            if(response.body().getStatus()!=null) {
                                if (response.body().getStatus().equalsIgnoreCase("success")) {
                                    // A new entry with count 1 is appended, so later rebinds of
                                    // this row show the counter instead of the add button.
                                    CartCheck cartCheck=new CartCheck(subcategoriesData.get(pos).getItem_id(),1);
                                    HomeActivity.itemsid.add(cartCheck);
                                    if(holder.pos==pos) {
                                        holder.beforecart.setVisibility(View.GONE);
                                        holder.afteraddcart.setVisibility(View.VISIBLE);
                                        holder.countitem.setText("1");
                                    }
                                }else{
                                    // Any non-success status, a missing status or a missing body
                                    // leaves the row unchanged and only shows a message.
                                    RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            }else{
                                RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                            }
                        }else{
                            RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        holder.addcart.setEnabled(true);
                        RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                });
            }
        });


        //add item count
        holder.additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks a second tap until a response arrives; every path
                // below enables it again.
                holder.additem.setEnabled(false);
                // The displayed count is the source of the current quantity, e.g. text "2" gives
                // number 3 after the increment.
                holder.number=Integer.parseInt(holder.countitem.getText().toString());
                holder.number++;
                final int number=holder.number;
                // Example: with maxQuantity 5 and the counter showing 5, number becomes 6, no
                // request is sent and the limit message is shown.
                if(holder.number<=holder.maxQuantity) {
                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    // The same addToCart endpoint is used with the absolute new quantity, not a
                    // delta.
                    cartRequest.setItem_quantity(holder.number);
                    cartRequest.setUserid(userid);
                    call = apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            holder.additem.setEnabled(true);
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        // The counter text changes only after success, so on
                                        // failure the next tap starts from the old value again.
                                        if(holder.pos==pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        for(int i=0;i<HomeActivity.itemsid.size();i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                // The shared entry is updated so that a rebind of
                                                // this row restores the new count.
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                    } else {
                                        RJSnackBar.makeText(context, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RJSnackBar.makeText(context, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(context, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            holder.additem.setEnabled(true);
                            RJSnackBar.makeText(context, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    holder.additem.setEnabled(true);
                    RJSnackBar.makeText(context, "Maximum quantity reached", RJSnackBar.LENGTH_SHORT).show();
                }
            }
        });

        //remove item from cart
        holder.removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.removeitem.setEnabled(false);
                // Example: text "1" gives 0, which is still sent; text "0" gives -1, and the else
                // branch only enables the button again.
                holder.number=Integer.parseInt(holder.countitem.getText().toString());
                holder.number--;
                final int number=holder.number;
                if(holder.number>=0) {
                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    cartRequest.setItem_quantity(holder.number);
                    cartRequest.setUserid(userid);
                    call = apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            holder.removeitem.setEnabled(true);
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        if(holder.pos==pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        for(int i=0;i<HomeActivity.itemsid.size();i++){
                                            if(HomeActivity.itemsid.get(i).getItemid()==subcategoriesData.get(pos).getItem_id()){
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // Reaching zero switches the row back to the add button
                                        // and drops the item's entry from the shared list.
                                        if (number == 0) {
                                            if(holder.pos==pos) {
                                                holder.beforecart.setVisibility(View.VISIBLE);
                                                holder.afteraddcart.setVisibility(View.GONE);
                                            }
                                            for(int i=0;i<HomeActivity.itemsid.size();i++){
                                                if(HomeActivity.itemsid.get(i).getItemid()==subcategoriesData.get(pos).getItem_id()){
                                                    HomeActivity.itemsid.remove(i--);
                                                }
                                            }
                                        }
                                    } else {
                                        RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            holder.removeitem.setEnabled(true);
                            RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    holder.removeitem.setEnabled(true);
                }
            }
        });

        holder.itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id is passed as the "itemid" extra; NEW_TASK lets an adapter context
                // that is not an Activity start it.
                Intent itemdescription=new Intent(context, ItemDescriptionActivity.class);
                itemdescription.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemdescription.putExtra("itemid",subcategoriesData.get(pos).getItem_id());
                context.startActivity(itemdescription);
            }
        });

        holder.imageitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Tapping the image reuses the name's click handler, so both open the same
                    // description screen.
                    holder.itemname.performClick();
            }
        });
        holder.pos=pos;
        // Called on every bind with the bound position, so the activity sees each row as it comes
        // into view.
        itemListActivity.loadmore(pos);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list reference given to the constructor.
        return subcategoriesData.size();
    }

    public class  ProgrammingViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views are looked up once per holder here, so binding only sets their content.
         */
        TextView offpercentage,itemprice,fullprice,itemname,addcart,countitem,type;
        ImageView imageitem,additem,removeitem;

        /**
         * number holds the quantity worked out by the last tap, and each request's callbacks keep
         * their own copy of it; maxQuantity is set on every bind.
         */
        public int maxQuantity=0,number=0;
        LinearLayout beforecart,afteraddcart;
        /**
         * Set on each bind to the latest position this holder shows.
         */
        int  pos;
        public ProgrammingViewHolder(@NonNull View itemView) {
            super(itemView);
            offpercentage=itemView.findViewById(R.id.offpercentage);
            itemprice=itemView.findViewById(R.id.itemprice);
            fullprice=itemView.findViewById(R.id.fullprice);
            itemname=itemView.findViewById(R.id.itemname);
            addcart=itemView.findViewById(R.id.addcart);
            countitem=itemView.findViewById(R.id.countitem);
            imageitem=itemView.findViewById(R.id.imageitem);
            additem=itemView.findViewById(R.id.additem);
            removeitem=itemView.findViewById(R.id.removeitem);
            beforecart=itemView.findViewById(R.id.beforecart);
            type=itemView.findViewById(R.id.type);
            afteraddcart=itemView.findViewById(R.id.afteraddcart);
        }
    }

}
