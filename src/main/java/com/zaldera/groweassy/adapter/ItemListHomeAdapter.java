/*
 * Shows the home screen's item cards in a RecyclerView and lets the user add an item to the cart
 * and change its quantity. The constructor reads the stored login and sends the user to the login
 * screen when no user id is saved. onBindViewHolder fills each card from its Itemdetails and wires
 * click listeners. Each cart action sends an absolute quantity through addToCart, then updates the
 * static HomeActivity.itemsid list and the card's views once the reply arrives. The shared list
 * decides whether a card shows its add button or its counter when it is bound again.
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

import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.CartCheck;
import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.ItemDescriptionActivity;
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.cart.CartResponse;
import com.zaldera.groweassy.model.homeapi.Itemdetails;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;
import com.zaldera.groweassy.webservice.WebServices;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListHomeAdapter extends RecyclerView.Adapter<ItemListHomeAdapter.ProgrammingViewHolder> {

    Context context;
    List<Itemdetails> subcategoriesData;
    HomeActivity itemListActivity;
    String name;
    String usernam;
    ApiInterface apiService;
    /**
     * Holds the most recent cart request; every add, increase and decrease tap replaces it with a
     * new call.
     */
    private Call<CartResponse> call;
    /**
     * Taken from the "Login" preferences; 0 is the default when nothing is stored and means no
     * logged-in user.
     */
    int userid;
    public ItemListHomeAdapter(final Context context, List<Itemdetails> subcategoriesData) {
        this.context = context;
        this.subcategoriesData = subcategoriesData;
        apiService = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (prefs != null) {
            userid=prefs.getInt("userid",0);
            usernam= prefs.getString("username",null);
            name=prefs.getString("name",null);

            // not logged in: go to the login screen
            if (userid==0)
            {
                // NEW_TASK is needed to start an activity from a context that may not be an
                // Activity; CLEAR_TASK together with it drops the current task, so Back cannot
                // return to this screen.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

            }

        }



    }

    @Override
    public ProgrammingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlayouthome, parent, false);
        return new ProgrammingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgrammingViewHolder holder, final int pos) {

        // The image URL is the server's image base path followed by the item's image1 name; the
        // default drawable shows while loading and again if the load fails.
        Picasso.get()
                .load(WebServices.imageurl + subcategoriesData.get(pos).getImage1())
                .placeholder(R.drawable.defaultimg)
                .error(R.drawable.defaultimg)
                .into(holder.imageitem);

        // A discount of 15 becomes the text "15 % Off".
        holder.offpercentage.setText(subcategoriesData.get(pos).getDiscount_percent() + " % Off");
        holder.itemprice.setText(context.getResources().getString(R.string.Rs) + " " + subcategoriesData.get(pos).getSelling_price() + " ");
        holder.itemname.setText("" + subcategoriesData.get(pos).getItem_name());
        holder.fullprice.setText(context.getResources().getString(R.string.Rs) + " " + subcategoriesData.get(pos).getItem_price());
        // OR-ing in the strike-through flag keeps the view's other paint flags, so the original
        // price shows crossed out next to the selling price.
        holder.fullprice.setPaintFlags(holder.fullprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Kept on the holder so the increase listener can compare the next quantity against it.
        holder.maxQuantity = subcategoriesData.get(pos).getMax_quantity();
        holder.type.setText("" + subcategoriesData.get(pos).getType());
        // HomeActivity.itemsid is a static list of CartCheck entries (item id and count) shared
        // with the activity; when it is null the cart views are left as they are.
        if (HomeActivity.itemsid!=null){
            if (HomeActivity.itemsid.size() > 0) {
                // reset a recycled holder before applying this item's cart state
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                holder.countitem.setText("0");
                // Linear scan for this item's id; if more than one entry matches, the last match
                // sets the shown count.
                for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                    if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                        holder.beforecart.setVisibility(View.GONE);
                        holder.afteraddcart.setVisibility(View.VISIBLE);
                        holder.countitem.setText("" + HomeActivity.itemsid.get(i).getItemcount());
                    }
                }
            } else {
                // An empty cart list means no card is in the cart, so the add button shows and the
                // counter reads 0.
                holder.beforecart.setVisibility(View.VISIBLE);
                holder.afteraddcart.setVisibility(View.GONE);
                holder.countitem.setText("0");
            }

        }
        // handel the what happen after adding in cart
        holder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the reply or failure callback re-enables it, so repeated taps
                // cannot send several first-add requests.
                holder.addcart.setEnabled(false);
                CartRequest cartRequest = new CartRequest();
                cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                // A first add always asks for quantity 1.
                cartRequest.setItem_quantity(1);
                cartRequest.setUserid(userid);

                call = apiService.addToCart(cartRequest);
                call.enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        holder.addcart.setEnabled(true);
                        if (response.body() != null) {
                            if (response.body().getStatus() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("success")) {
                                    // A new entry with count 1 is added to the shared list, so
                                    // this card shows its counter when it is bound again.
                                    CartCheck obj = new CartCheck(subcategoriesData.get(pos).getItem_id(), 1);
                                    HomeActivity.itemsid.add(obj);
                                    // The holder may have been rebound to another position while
                                    // the request was in flight; its views are changed only if it
                                    // still shows this item.
                                    if (holder.pos == pos) {
                                        holder.beforecart.setVisibility(View.GONE);
                                        holder.afteraddcart.setVisibility(View.VISIBLE);
                                        holder.countitem.setText("1");
                                    }
                                    HomeActivity.countitem();
                                } else {
                                    // A reply whose status is not "success", ignoring case, leaves
                                    // the shared list and the views unchanged.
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
                        holder.addcart.setEnabled(true);
                        RJSnackBar.makeText(context, "Somthing went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // handel add the qunatity of the item
        holder.additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.additem.setEnabled(false);



                // The current quantity is read back from the counter text, so that text is the
                // source of the count; it must always hold a plain integer or parseInt throws.
                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number++;
                // A final copy lets the callback use this tap's value, because holder.number can
                // be changed by later taps before the reply arrives.
                final int number = holder.number;
                // With a count of 3 and a maximum of 5 the request asks for 4; with a count of 5,
                // 6 exceeds the maximum and only the message is shown.
                if (holder.number <= holder.maxQuantity) {
                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    // addToCart receives the new total rather than a +1 step.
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
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        // Every matching entry gets the new count, and countitem
                                        // runs after each match.
                                        for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                                HomeActivity.countitem();
                                            }
                                        }
                                    } else {
                                        // On failure or a non-success status the counter keeps its
                                        // old value, because it is only changed after success.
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
                } else {
                    holder.additem.setEnabled(true);
                    RJSnackBar.makeText(context, "Maximum quantity reached", RJSnackBar.LENGTH_SHORT).show();
                }

            }
        });


        // handel decrease the quantity of the item, removing it from the cart at zero
        holder.removeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.removeitem.setEnabled(false);

                holder.number = Integer.parseInt(holder.countitem.getText().toString());
                holder.number--;
                final int number = holder.number;
                // From 1 the request asks for 0, which takes the item out of the cart; from 0 the
                // result is -1, so nothing is sent.
                if (holder.number >= 0) {
                    CartRequest cartRequest = new CartRequest();
                    cartRequest.setItem_id(subcategoriesData.get(pos).getItem_id());
                    cartRequest.setItem_quantity(holder.number);
                    cartRequest.setUserid(userid);

                    // Decreasing uses the same addToCart call, sending the reduced total.
                    call = apiService.addToCart(cartRequest);
                    call.enqueue(new Callback<CartResponse>() {
                        @Override
                        public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                            holder.removeitem.setEnabled(true);
                            if (response.body() != null) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                                        if (holder.pos == pos) {
                                            holder.countitem.setText("" + number);
                                        }
                                        // Each entry for this item is first set to the new count,
                                        // even when that count is 0.
                                        for (int i= 0; i< HomeActivity.itemsid.size(); i++) {
                                            if (HomeActivity.itemsid.get(i).getItemid()== subcategoriesData.get(pos).getItem_id()) {
                                                HomeActivity.itemsid.get(i).setItemcount(number);
                                            }
                                        }
                                        // At 0 the card goes back to its add button and the item's
                                        // entries are removed from the shared list.
                                        if (number == 0) {
                                            if (holder.pos == pos) {
                                                holder.beforecart.setVisibility(View.VISIBLE);
                                                holder.afteraddcart.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < HomeActivity.itemsid.size(); i++) {
                                                if (HomeActivity.itemsid.get(i).getItemid() == subcategoriesData.get(pos).getItem_id()) {
                                                    // Stepping i back after removal makes the loop check
                                                    // the entry that shifted into slot i, so consecutive
                                                    // matches are not skipped.
                                                    HomeActivity.itemsid.remove(i--);
                                                    HomeActivity.countitem();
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
                } else {
                    // Nothing was sent when the count was already 0, so the button is simply
                    // enabled again with no message.
                    holder.removeitem.setEnabled(true);
                }

            }
        });



        // Tapping the name opens the description screen, passing this item's id under "itemid".
        holder.itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ItemDescriptionActivity.class);
                // NEW_TASK is set because the adapter's context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("itemid", subcategoriesData.get(pos).getItem_id());
                context.startActivity(intent);
            }
        });

        holder.imageitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image is forwarded to the name's listener, so both open the same
                // screen.
                holder.itemname.performClick();
            }
        });

        // Recorded last; the network callbacks compare it with the position they were bound for
        // before they change views.
        holder.pos = pos;

    }

    @Override
    public int getItemCount() {
        // One card for each Itemdetails in the list passed to the constructor.
        return subcategoriesData.size();
    }

    /**
     * Caches the card's views along with per-card values that the click listeners read and write.
     */
    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        public int maxQuantity = 0;
        /**
         * Working value for the quantity that the latest increase or decrease tap computed.
         */
        public int number = 0;
        TextView offpercentage, type;
        TextView itemprice;
        TextView fullprice;
        TextView itemname;
        TextView addcart;
        ImageView imageitem;
        ImageView additem;
        ImageView removeitem;
        TextView countitem;
        /**
         * Two panels that are switched as a pair: beforecart holds the add button, and
         * afteraddcart holds the counter with its increase and decrease buttons.
         */
        LinearLayout beforecart, afteraddcart;

        /**
         * Adapter position this holder was last bound to.
         */
        int pos;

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
            type=v.findViewById(R.id.type);
            afteraddcart = v.findViewById(R.id.afteraddcart);
        }
    }
}
