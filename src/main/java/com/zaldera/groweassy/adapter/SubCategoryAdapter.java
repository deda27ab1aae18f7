/*
 * Shows subcategories as rows with an image, a bold name and a light description, and starts
 * ItemListActivity for the tapped one. onCreateViewHolder inflates the subcategory layout into a
 * MyAdapter holder, which finds its views and sets fonts from the app assets. onBindViewHolder
 * then fills those views for one list entry and wires the clicks. The name label carries the only
 * navigating listener, and the image and the whole row forward their taps to it, so all three open
 * the same screen.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.ItemListActivity;
import com.zaldera.groweassy.activity.SubCategoryActivity;
import com.zaldera.groweassy.model.subcategory.Subcategory;
import com.zaldera.groweassy.webservice.WebServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryAdapter  extends RecyclerView.Adapter<SubCategoryAdapter.MyAdapter> {

    Context context;
    /**
     * Read by position in every bind and click; its size is the row count.
     */
    List<Subcategory> categoryList;
    SubCategoryActivity categoryActivity;

    public SubCategoryAdapter(Context context, SubCategoryActivity categoryActivity, List<Subcategory> categoryList) {
        this.context = context;
        this.categoryActivity = categoryActivity;
        this.categoryList = categoryList;
    }


    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory,parent,false);
        MyAdapter mvh=new MyAdapter(v);
        return mvh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter myAdapter, int pos) {



        // A null image name falls back to the bundled default drawable. Otherwise the server base
        // URL is joined with the image name and scaled to 180 by 180 pixels, with the default
        // shown while loading and on error.
        if(categoryList.get(pos).getImage() != null){
            Picasso.get().load(WebServices.imageurl + categoryList.get(pos).getImage())
                    .resize(180, 180)
                    .placeholder(R.drawable.defaultimg)
                    .error(R.drawable.defaultimg)
                    .into(myAdapter.imagesubcategory);
        }else{
            Picasso.get()
                    .load(R.drawable.defaultimg)
                    .placeholder(R.drawable.defaultimg)
                    .error(R.drawable.defaultimg)
                    .into(myAdapter.imagesubcategory);
        }

        myAdapter.subcategoryname.setText(categoryList.get(pos).getSubcategory());
        myAdapter.subcategorydesc.setText(categoryList.get(pos).getDescription());

        // The listener reads the list at the pos captured at bind time, so the extras are the
        // category and subcategory ids of the row as it was bound.
        myAdapter.subcategoryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ItemListActivity.class);
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("categoryid",  categoryList.get(pos).getCategory_id());
                intent.putExtra("subcategoryid",  categoryList.get(pos).getSubcategory_id());
                context.startActivity(intent);
            }
        });

        myAdapter.imagesubcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the name's listener, so the image and the row share one
                // navigation path.
                myAdapter.subcategoryname.performClick();
            }
        });

        myAdapter.subcategorylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAdapter.subcategoryname.performClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * An inner class, so it can reach the adapter's context for asset fonts. Each new holder
     * creates both typefaces once and keeps them on its two text views across rebinds.
     */
    public class MyAdapter extends RecyclerView.ViewHolder {
        ImageView imagesubcategory;
        TextView subcategoryname;
        LinearLayout subcategorylay;
        TextView subcategorydesc;
        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            imagesubcategory=itemView.findViewById(R.id.imagesubcategory);
            subcategoryname=itemView.findViewById(R.id.subcategoryname);
            subcategorylay=itemView.findViewById(R.id.subcategorylay);
            subcategorydesc=itemView.findViewById(R.id.subcategorydesc);

            Typeface boldfonts = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Bold.ttf");
            Typeface regularfonts = Typeface.createFromAsset(context.getAssets(),
                    "fonts/SF-Pro-Display-Light.otf");

            subcategoryname.setTypeface(boldfonts);
            subcategorydesc.setTypeface(regularfonts);
        }
    }
}
