/*
 * Displays a home page list whose entries are mixed objects: banners (Data), two kinds of
 * horizontal item rows (ItemData1 and ItemData2) and a two-column category grid (CategoryData).
 * getItemViewType maps each entry's class to a view-type constant, onCreateViewHolder inflates the
 * layout for that constant, and onBindViewHolder casts the same entry back to its class and fills
 * the holder. These three methods must stay in step, because the cast in onBindViewHolder only
 * succeeds when the type check agrees with it. Each nested list gets a new child adapter and
 * layout manager on every bind.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.SubCategoryActivityTabs;
import com.zaldera.groweassy.model.CategoryData;
import com.zaldera.groweassy.model.Data;
import com.zaldera.groweassy.model.ItemData1;
import com.zaldera.groweassy.model.ItemData2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constants map to classes as follows: DATA is Data (banner), OTHERDATA is ItemData1,
     * OTHERDATA1 is CategoryData and OTHERDATA2 is ItemData2.
     */
    private static final int DATA = 1;
    private static final int OTHERDATA = 2;
    private static final int OTHERDATA1 = 3;
    private static final int OTHERDATA2 = 4;
    Context context;
    /**
     * Entries of several unrelated classes share this list, and an entry's position decides which
     * row it becomes.
     */
    List<Object> publicdata;
    HomeActivity homeActivity;
    public HomePageAdapter(Context context, List<Object> publicdata, HomeActivity homeActivity) {
        this.context = context;
        this.publicdata = publicdata;
        this.homeActivity=homeActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("viewtype",viewType+" ");
        // ItemData1 and ItemData2 rows inflate the same itemhome layout but use separate holder
        // classes, so each keeps its own view type.
        switch (viewType) {
            case DATA:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner, parent, false);
                return new ProgrammingViewHolder(v1);
            case OTHERDATA:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome, parent, false);
                return new ItemViewHolder(v2);
            case OTHERDATA2:
                View v4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome, parent, false);
                return new ItemViewHolder1(v4);
            case OTHERDATA1:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.categoryhome, parent, false);
                return new AdViewHolder(v3);
            // This case is reached only for -1, which getItemViewType returns for an entry of any
            // class not listed.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's view type was produced by getItemViewType for this same position, so each
        // cast below matches the class tested there.
        switch (holder.getItemViewType()) {
            case DATA:
                final ProgrammingViewHolder gch = (ProgrammingViewHolder) holder;
                final Data data= (Data) publicdata.get(position);

                Picasso.get().load(data.getImageurl()).into(gch.banner);

                gch.banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, SubCategoryActivityTabs.class);
                        // The context passed in may not be an Activity, and NEW_TASK allows
                        // startActivity to be called from it.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The banner's id is passed under the key "categoryid" to open that
                        // category's tab screen.
                        i.putExtra("categoryid", data.getId());
                        context.startActivity(i);
                    }
                });

                break;
            case OTHERDATA:
                final ItemViewHolder od = (ItemViewHolder) holder;
                ItemData1 data1= (ItemData1) publicdata.get(position);

                // A new child adapter is created on every bind, so a recycled row always shows the
                // current entry's item list.
                ItemListHomeAdapter itemListAdapter=new ItemListHomeAdapter(context,data1.getItemdetails());
                // Item rows scroll sideways, and reverseLayout false keeps the first item at the
                // left.
                od.categorylists.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                od.categorylists.setAdapter(itemListAdapter);

                break;
            case  OTHERDATA2:
                final ItemViewHolder1 od1 = (ItemViewHolder1) holder;
                ItemData2 data2= (ItemData2) publicdata.get(position);

                // Same as the ItemData1 case, but the item list comes from an ItemData2 entry.
                ItemListHomeAdapter itemListAdapter1=new ItemListHomeAdapter(context,data2.getItemdetails());
                od1.categorylists.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                od1.categorylists.setAdapter(itemListAdapter1);

                break;
            case OTHERDATA1:
                final AdViewHolder ad = (AdViewHolder) holder;
                CategoryData data3= (CategoryData) publicdata.get(position);

                CategoryHomeAdapter categoryHomeAdapter=new CategoryHomeAdapter(context,data3.getCategoryList());
                // Categories fill two vertical columns, and each cell keeps its own height.
                StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                ad.categorylists.setLayoutManager(gridLayoutManager);
                ad.categorylists.setAdapter(categoryHomeAdapter);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return publicdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("dataposition", position + " "+publicdata.get(position).toString());
        Log.d("Dataaaa",(publicdata instanceof Data)+"");
        // The order of the checks only matters if one class extends another; the first match wins.
        if (publicdata.get(position) instanceof Data) {
            return DATA;
        } else if (publicdata.get(position) instanceof ItemData1) {
            return OTHERDATA;
        }
        else if (publicdata.get(position) instanceof ItemData2) {
            return OTHERDATA2;
        }
        else if (publicdata.get(position) instanceof CategoryData) {
            return OTHERDATA1;
        }
        else {
            return -1;
        }
    }

    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;


        public ProgrammingViewHolder(View v) {
            super(v);
            banner=v.findViewById(R.id.banner);

        }
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RecyclerView categorylists;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            categorylists=itemView.findViewById(R.id.categorylists);
        }
    }
    public class ItemViewHolder1 extends RecyclerView.ViewHolder {
        RecyclerView categorylists;
        public ItemViewHolder1(@NonNull View itemView) {
            super(itemView);

            categorylists=itemView.findViewById(R.id.categorylists);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        RecyclerView categorylists;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            categorylists=itemView.findViewById(R.id.categorylists);

        }
    }


}
