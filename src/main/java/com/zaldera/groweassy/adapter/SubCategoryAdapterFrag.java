/*
 * Lists a subcategory's items with price, discount and cart controls, keeping each row in step
 * with the shared HomeActivity.itemsid list and the server. The constructor loads the user id from
 * the "Login" preferences and starts the login screen when it is missing. onBindViewHolder fills a
 * row, picks the add button or the quantity stepper from the shared list, and wires add, plus,
 * minus and details handlers. Cart changes send an absolute quantity through addToCart, and the
 * row and shared list change only after a "success" status.
 */
package com.zaldera.groweassy.adapter;

import android.app.AlertDialog;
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
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.fragment.SubCategoryFragment;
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

public class SubCategoryAdapterFrag extends RecyclerView.Adapter<SubCategoryAdapterFrag.ProgrammingViewHolder> {
    Context context;
    List<Subcategory> subcategoriesData;
    AlertDialog spotsDialog;
    /**
     * The owning fragment; its loadmore receives the position of every bind.
     */
    SubCategoryFragment itemListActivity;
    ApiInterface apiService;
    String name;
    String usernam;
    /**
     * Zero means no stored login; the value is sent unchanged as the user id of every cart
     * request.
     */
    int userid;
    /**
     * Holds the most recently started cart request; each click replaces it.
     */
    private Call<CartResponse> call;


    public SubCategoryAdapterFrag(Context context,  SubCategoryFragment itemListActivity,List<Subcategory> subcategoriesData) {
        this.context = context;
        this.subcategoriesData = subcategoriesData;
        this.itemListActivity = itemListActivity;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // userid defaults to 0 when the key is absent. That case starts LoginActivity with
        // CLEAR_TASK and NEW_TASK so the current task is cleared and login becomes the new root,
        // yet the constructor still returns normally.
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (prefs != null) {
            userid = prefs.getInt("userid", 0);
            usernam = prefs.getString("username", null);
            name = prefs.getString("name", null);
            if(userid==0){
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

    @NonNull
    @Override
    public ProgrammingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlayout,parent,false);
        ProgrammingViewHolder mvh=new ProgrammingViewHolder(v);
        return mvh;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgrammingViewHolder holder, int pos) {
        // The image URL is the server base plus image1, with the default drawable covering loading
        // and failure.
        Picasso.get().load(WebServices.imageurl+ subcategoriesData.get(pos).getImage1())
                .placeholder(R.drawable.defaultimg)
                .error(R.drawable.defaultimg)
                .into(holder.imageitem);
        // For example, a discount of 10 shows as "10 % Off".
        holder.offpercentage.setText(subcategoriesData.get(pos).getDiscount_percent()+" % Off");
        holder.itemprice.setText(context.getResources().getString(R.string.Rs)+" "+ subcategoriesData.get(pos).getSelling_price()+" ");
        holder.itemname.setText(""+ subcategoriesData.get(pos).getItem_name());
        holder.fullprice.setText(context.getResources().getString(R.string.Rs)+" "+ subcategoriesData.get(pos).getItem_price());
        // The flags are ORed so the full price keeps its existing paint flags and gains a
        // strike-through beside the selling price.
        holder.fullprice.setPaintFlags(holder.fullprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Caps the quantity the plus button may send.
        holder.maxQuantity = subcategoriesData.get(pos).getMax_quantity();
        // a recycled holder may still show another item's cart state
        holder.beforecart.setVisibility(View.VISIBLE);
        holder.afteraddcart.setVisibility(View.GONE);
        holder.countitem.setText("0");
        // Linear scan of the shared cart list. A match switches the row to the stepper and shows
        // the stored count; with no match, the reset state above stays.
        for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
            if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                holder.beforecart.setVisibility(View.GONE);
                holder.afteraddcart.setVisibility(View.VISIBLE);
                holder.countitem.setText("" + HomeActivity.itemsid.get(i).getItemcount());
            }
        }

        holder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until either callback runs, so repeated taps cannot send several add
                // requests at once.
                holder.addcart.setEnabled(false);
                CartRequest addtocartRequest = new CartRequest();
                addtocartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                // The first add always sends quantity 1.
                addtocartRequest.setItem_quantity(1);
                addtocartRequest.setUserid(userid);
                call = apiService.addToCart(addtocartRequest);
                call.enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        holder.addcart.setEnabled(true);
                        if (response.body() != null) {
                            if (response.body().getStatus() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("success")) {
                                    // The entry is added only on success, so later binds of this
                                    // item show the stepper with count 1.
                                    HomeActivity.itemsid.add(new CartCheck(subcategoriesData.get(pos).getItem_id(), 1));
                                    // holder.pos is reassigned on each bind. If the holder was
                                    // recycled for another row while the request ran, its views
                                    // now show that row and are left alone, though the shared list
                                    // above still records the change.
                                    if (holder.pos == pos) {
                                        holder.beforecart.setVisibility(View.GONE);
                                        holder.afteraddcart.setVisibility(View.VISIBLE);
                                        holder.countitem.setText("1");
                                    }
                                }else{
                                    RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            }else{
                                RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        }else{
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
                // The displayed count is the starting value, so the request sends one more than
                // the row shows. With count 2 and maxQuantity 3 it sends 3; from 3, the value 4
                // exceeds the cap and only the snackbar appears.
                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number++;
                // Copied into a final local because the callback runs later, when holder.number
                // may have changed; the callback shows and stores this value.
                final int number = holder.number;
                if(holder.number<=holder.maxQuantity) {
                    CartRequest addtocartRequest = new CartRequest();
                    addtocartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    // The quantity sent is the new total, not an increment.
                    addtocartRequest.setItem_quantity(holder.number);
                    addtocartRequest.setUserid(userid);
                    call = apiService.addToCart(addtocartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        // Every entry with this item id gets the confirmed count,
                                        // so a rebind shows the server-accepted quantity.
                                        for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                    } else {
                                        RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    RJSnackBar.makeText(context, "Maximum quantity reached", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        holder.removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number--;
                final int number = holder.number;
                // From a shown count of 0 the value becomes -1 and nothing is sent. Otherwise 0 is
                // a valid request that empties the item.
                if (holder.number >= 0) {
                    CartRequest addtocartRequest = new CartRequest();
                    addtocartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    addtocartRequest.setItem_quantity(holder.number);
                    addtocartRequest.setUserid(userid);
                    call = apiService.addToCart(addtocartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // At zero the row returns to the add button and the item's
                                        // entries leave the shared list, so future binds start
                                        // from the add state.
                                        if(number ==0){
                                            if (holder.pos == pos) {
                                                holder.beforecart.setVisibility(View.VISIBLE);
                                                holder.afteraddcart.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                                                if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                    // remove(i--) steps the index back after removal, so
                                                    // the element that shifted into slot i is checked
                                                    // too.
                                                    HomeActivity.itemsid.remove(i--);
                                                }
                                            }
                                        }
                                    } else {
                                        RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CartResponse> call, Throwable t) {
                            RJSnackBar.makeText(context, "Somthing went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        holder.itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details screen for this item id; NEW_TASK allows starting from a
                // non-Activity context.
                Intent intent = new Intent(context, ItemDescriptionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("itemid", subcategoriesData.get(pos).getItem_id());
                context.startActivity(intent);
            }
        });
        holder.imageitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Forwards the image tap to the name's listener, so both open the same details
              // screen.
              holder.itemname.performClick();
            }
        });
        // Set after the listeners are wired, so callbacks from this bind can compare their
        // captured pos with whatever the holder shows when they complete.
        holder.pos = pos;
        // Every bind passes its position to the fragment, including rebinds of rows already seen.
        itemListActivity.loadmore(pos);
    }

    @Override
    public int getItemCount() {
        return subcategoriesData.size();
    }

    /**
     * Holds the row views plus per-row state. pos is the position last bound, which callbacks
     * compare against; maxQuantity comes from the item; number is the working quantity set by the
     * plus and minus handlers.
     */
    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        TextView itemprice, fullprice, itemname, offpercentage, countitem, addcart;
        ImageView imageitem, additem, removeitem;
        LinearLayout beforecart, afteraddcart;
        int pos;
        public int maxQuantity = 0;
        public int number = 0;

        public ProgrammingViewHolder(View v) {
            super(v);
            offpercentage = v.findViewById(R.id.offpercentage);
            itemprice = v.findViewById(R.id.itemprice);
            fullprice = v.findViewById(R.id.fullprice);
            itemname = v.findViewById(R.id.itemname);
            addcart = v.findViewById(R.id.addcart);
            countitem = v.findViewById(R.id.countitem);
            imageitem = v.findViewById(R.id.imageitem);
            additem = v.findViewById(R.id.additem);
            removeitem = v.findViewById(R.id.removeitem);
            beforecart = v.findViewById(R.id.beforecart);
            afteraddcart = v.findViewById(R.id.afteraddcart);
        }
    }

}
