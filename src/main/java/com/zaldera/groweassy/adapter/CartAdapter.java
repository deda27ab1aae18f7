/*
 * Binds each cart entry to a row that shows its name, type, line total, quantity and image, and
 * turns the row's remove, plus and minus controls into addToCart requests. Each request carries
 * the new absolute quantity for the item and the logged-in user. The constructor reads that user's
 * id from the "Login" preferences and opens the login screen when none is stored. On a "success"
 * status the handlers update the row's text, the position-indexed CartActivity.quantity list,
 * matching entries in the shared HomeActivity.itemsid list and the activity's running total. When
 * a quantity reaches 0, the item is dropped from itemsid and cartActivity.reload() rebuilds the
 * screen. All three handlers reuse the single call field, so it only ever holds the most recent
 * request.
 */
package com.zaldera.groweassy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.CartActivity;
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.getcart.Cart;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the cart list; cartActivity is called back for price totals and reloads, so it must
 * be the activity hosting this list.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyAdapter> {
    Context context;
    List<Cart> cartList;
    CartActivity cartActivity;
    /**
     * Modal "Please Wait..." dialog, built once per adapter; only the remove flow shows and
     * dismisses it.
     */
    AlertDialog spotsDialog;
    /**
     * Read once in the constructor and sent with every cart request; it stays 0 when no login is
     * stored.
     */
    int userid;
    String usernam,name;
    ApiInterface apiService;
    /**
     * Overwritten by each remove, plus or minus click, so it refers only to the latest request.
     */
    private Call<CartResponse> call;
    public CartAdapter(Context context, CartActivity cartActivity, List<Cart> cartList) {
        this.context = context;
        this.cartActivity = cartActivity;
        this.cartList = cartList;
        spotsDialog=new SpotsDialog.Builder().setContext(this.context).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // Preferences are read in the constructor, so a login that changes later is not seen by an
        // adapter that already exists.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            userid = sharedPreferences.getInt("userid", 0);
            usernam = sharedPreferences.getString("username", null);
            name=sharedPreferences.getString("name",null);
            // 0 is the default that getInt returns when no "userid" key exists, so it is treated
            // as "not logged in".
            if(userid==0){
                Intent intent=new Intent(this.context,LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK replaces the whole task with the login screen,
                // so Back cannot return to the cart; NEW_TASK also lets startActivity work when
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.context.startActivity(intent);
            }
        }
    }
    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootview= LayoutInflater.from(parent.getContext()).inflate(R.layout.cartlistitem,parent,false);
        return new MyAdapter(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull CartAdapter.MyAdapter holder, int position) {
        // Every listener below uses this bind-time position to index cartList and
        // CartActivity.quantity.
        int pos=position;
        holder.vT_csa_item_name.setText(cartList.get(position).getItem_name());
        // The "" prefix makes the argument a String, so setText does not treat an int as a
        // resource id; the same applies to the price and count lines.
        holder.vT_csa_item_quantity.setText(""+cartList.get(position).getType());
        // Line total is unit price times quantity, for example 40 × 3 = 120, kept on the holder so
        // the plus and minus handlers can replace it.
        holder.price=cartList.get(position).getItem_price()*cartList.get(position).getItem_quantity();
        holder.vT_csa_item_price.setText(""+holder.price);
        holder.vT_csa_item_count.setText(""+cartList.get(position).getItem_quantity());
        // Upper bound enforced by the plus handler; the holder's default of 0 is always
        // overwritten here.
        holder.maxQuantity=cartList.get(position).getMax_quantity();
        // The image URL is the shared base imageurl plus the item's image path; the default
        // drawable shows while loading and when loading fails.
        Picasso.get().load(WebServices.imageurl+cartList.get(position).getItem_image()).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(holder.vI_csa_item_image);
        holder.vT_csa_item_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                // Not cancelable, so only Yes or No can close the dialog; Back and outside taps do
                // nothing.
                builder.setCancelable(false);
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure you want to delete the item ? ");
                // No does nothing beyond the dialog's own dismissal.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(spotsDialog!=null){
                            spotsDialog.show();
                        }
                        // a quantity of 0 removes the item from the cart
                        holder.number=0;
                        // Quantity 0 is sent for this item and user, the same request shape the
                        // minus handler sends when it reaches 0.
                        CartRequest cartRequest=new CartRequest();
                        cartRequest.setItem_id(cartList.get(pos).getItem_id());
                        cartRequest.setItem_quantity(0);
                        cartRequest.setUserid(userid);
                        call=apiService.addToCart(cartRequest);
                        call.enqueue(new Callback<CartResponse>() {
                            @Override
                            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                                // The wait dialog is dismissed before any status check, so it
                                // closes on every response, good or bad.
                                if(spotsDialog!=null){
                                    spotsDialog.dismiss();
                                }
                                // A missing body, a null status or a status other than "success"
                                // (checked case-insensitively) all end in the same snackbar and
                                // leave the row unchanged.
                                if(response.body()!=null){
                                    if(response.body().getStatus()!=null){
                                        if(response.body().getStatus().equalsIgnoreCase("success")){
                                            holder.vT_csa_item_count.setText(""+holder.number);
                                            if(holder.number==0){
                                                // Removes every itemsid entry with this item id; j--
                                                // after remove rechecks the slot that the next
                                                // element shifted into. For example, with size 3 and
                                                // a match at 1, j goes back to 0, then the loop
                                                // increments it to 1, which now holds the old index
                                                // 2.
                                                for(int j=0;j<HomeActivity.itemsid.size();j++){
                                                    if(HomeActivity.itemsid.get(j).getItemid()==cartList.get(pos).getItem_id()){
                                                        HomeActivity.itemsid.remove(j--);
                                                    }
                                                }
                                                // Reload lets the activity rebuild the list without
                                                // the removed item.
                                                cartActivity.reload();
                                            }
                                        }else{
                                            RJSnackBar.makeText(context,"Something went wrong",Snackbar.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        RJSnackBar.makeText(context,"Something went wrong",Snackbar.LENGTH_SHORT).show();
                                    }
                                }else{
                                    RJSnackBar.makeText(context,"Something went wrong",Snackbar.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<CartResponse> call, Throwable t) {
                                if(spotsDialog!=null){
                                    spotsDialog.dismiss();
                                }
                                // The dialog is also closed on network failure, so it never stays
                                // on screen.
                                RJSnackBar.makeText(context,"Something went wrong",Snackbar.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                builder.create().show();
            }
        });
        holder.vI_csa_plus_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count comes from the row's text rather than from cartList, so it
                // reflects earlier successful clicks. For example, "2" becomes 3.
                holder.number=Integer.parseInt(holder.vT_csa_item_count.getText().toString());
                holder.number=holder.number+1;
                // Final copy for the callback, since holder.number can be changed by another click
                // before this response arrives.
                final int number=holder.number;
                // Example: with maxQuantity 5 and count 5, number becomes 6, fails this check, and
                // only the "Maximum quantity reached" snackbar is shown; no request is sent.
                if(holder.number<=holder.maxQuantity){
                    CartRequest cartRequest=new CartRequest();
                    cartRequest.setItem_id(cartList.get(pos).getItem_id());
                    cartRequest.setItem_quantity(holder.number);
                    cartRequest.setUserid(userid);
                    call=apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            if(response.body()!=null){
                                if(response.body().getStatus()!=null){
                                    if(response.body().getStatus().equalsIgnoreCase("success")){
                                        // Adds one unit price to the activity's running total,
                                        // matching the one-step increase.
                                        cartActivity.setPlusPrice(cartList.get(pos).getItem_price());
                                        holder.vT_csa_item_count.setText(""+number);
                                        // Keeps the activity's position-indexed quantity list in
                                        // step with the displayed count.
                                        CartActivity.quantity.set(pos,number);
                                        // Every itemsid entry with this item id gets the new
                                        // count; unmatched entries are left alone.
                                        for(int i=0;i<HomeActivity.itemsid.size();i++){
                                            if(HomeActivity.itemsid.get(i).getItemid()==cartList.get(pos).getItem_id()){
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // Line total is recomputed from the new quantity, for
                                        // example 40 × 4 = 160.
                                        holder.price=cartList.get(pos).getItem_price()*number;
                                        holder.vT_csa_item_price.setText(""+holder.price);
                                    }else{
                                        RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                                    }
                                }else{
                                    RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                                }
                            }else{
                                RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            // On failure the count and price text stay as they were, so the next
                            // click starts again from the unchanged value.
                            RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    RJSnackBar.makeText(context,"Maximum quantity reached",Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        holder.vI_csa_minus_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: count "1" gives 0, which passes and sends a removal; count "0" gives
                // -1, which fails the check below with no message and no request.
                holder.number=Integer.parseInt(holder.vT_csa_item_count.getText().toString());
                holder.number=holder.number-1;
                final int number=holder.number;
                if(holder.number>=0){
                    CartRequest cartRequest=new CartRequest();
                    cartRequest.setItem_id(cartList.get(pos).getItem_id());
                    cartRequest.setItem_quantity(holder.number);
                    cartRequest.setUserid(userid);
                    call=apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            if(response.body()!=null){
                                if(response.body().getStatus()!=null){
                                    if(response.body().getStatus().equalsIgnoreCase("success")){
                                        // Subtracts one unit price from the activity's running
                                        // total.
                                        cartActivity.setMinusPrice(cartList.get(pos).getItem_price());
                                        holder.vT_csa_item_count.setText(""+number);
                                        // As in the plus handler, the position-indexed quantity
                                        // list follows the new count.
                                        CartActivity.quantity.set(pos,number);
                                        for(int i=0;i<HomeActivity.itemsid.size();i++){
                                            if(HomeActivity.itemsid.get(i).getItemid()==cartList.get(pos).getItem_id()){
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        holder.price=cartList.get(pos).getItem_price()*number;
                                        holder.vT_csa_item_price.setText(""+holder.price);
                                        // At 0 the entries just set to count 0 are removed from
                                        // itemsid, walking back one index after each removal as in
                                        // the remove flow, and the activity then reloads.
                                        if(number==0){
                                            for(int i=0;i<HomeActivity.itemsid.size();i++){
                                                if(HomeActivity.itemsid.get(i).getItemid()==cartList.get(pos).getItem_id()){
                                                    HomeActivity.itemsid.remove(i--);
                                                }
                                            }
                                            cartActivity.reload();
                                        }
                                    }else{
                                        RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                                    }
                                }else{
                                    RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                                }
                            }else{
                                RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            RJSnackBar.makeText(context,"Somthing went wrong",Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per cart entry; the list is used as passed, not copied.
        return cartList.size();
    }
    /**
     * Row holder; besides its views it carries per-row state that the click handlers read and
     * write: the line total, the quantity cap and the last computed quantity.
     */
    public class MyAdapter extends RecyclerView.ViewHolder{
        ImageView vI_csa_item_image;
        TextView vT_csa_item_name;
        TextView vT_csa_item_quantity;
        TextView vT_csa_item_price;
        TextView vT_csa_item_remove;
        int price;
        /**
         * Set from the cart entry on each bind; the plus handler refuses any count above it.
         */
        public int maxQuantity=0;
        ImageView vI_csa_plus_icon;
        ImageView vI_csa_minus_icon;
        TextView vT_csa_item_count;
        /**
         * Last quantity computed by a click; the remove flow sets it to 0 before its request so
         * the success branch shows 0.
         */
        public int number=0;
        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            vI_csa_item_image=itemView.findViewById(R.id.vI_csa_item_image);
            vT_csa_item_name=itemView.findViewById(R.id.vT_csa_item_name);
            vT_csa_item_quantity=itemView.findViewById(R.id.vT_csa_item_quantity);
            vT_csa_item_price=itemView.findViewById(R.id.vT_csa_item_price);
            vT_csa_item_remove=itemView.findViewById(R.id.vT_csa_item_remove);
            vI_csa_plus_icon=itemView.findViewById(R.id.vI_csa_plus_icon);
            vI_csa_minus_icon=itemView.findViewById(R.id.vI_csa_minus_icon);
            vT_csa_item_count=itemView.findViewById(R.id.vT_csa_item_count);
        }
    }
}
