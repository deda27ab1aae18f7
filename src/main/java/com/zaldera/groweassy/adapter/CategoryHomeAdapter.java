/*
 * Shows the home screen's categories, taken from the home API model, as rows with an image, a name
 * and a description. Tapping any part of a row opens SubCategoryActivity with that category's id.
 * The name view holds the only navigating listener, and the description, image and container
 * forward their taps to it through performClick. Each holder also applies two asset fonts to its
 * text views.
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
import com.zaldera.groweassy.activity.SubCategoryActivity;
import com.zaldera.groweassy.model.homeapi.Category;
import com.zaldera.groweassy.webservice.WebServices;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryHomeAdapter  extends RecyclerView.Adapter<CategoryHomeAdapter.MyAdapter> {
    Context context;
    List<Category> categoryList;
    /**
     * Needs only a context and the list; unlike the category screen's adapter, it keeps no
     * activity reference.
     */
    public CategoryHomeAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }
    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.categorylisthome,parent,false);
        return new MyAdapter(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHomeAdapter.MyAdapter holder, int position) {
        // The bind-time position is what the name listener uses to read the category id.
        int pos=position;

        // A null image path falls back to the default drawable. Otherwise imageurl plus the path
        // is loaded and resized to 200 × 200, with the default as placeholder and error image.
        if(categoryList.get(position).getImage()!=null)
            Picasso.get().load(WebServices.imageurl+categoryList.get(position).getImage()).placeholder(R.drawable.defaultimg).resize(200,200).error(R.drawable.defaultimg).into(holder.imagecategory);
        else
            Picasso.get().load(R.drawable.defaultimg).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(holder.imagecategory);
        holder.categorydesc.setText(categoryList.get(position).getDescription());
        holder.categoryname.setText(categoryList.get(position).getCategory());
        holder.categoryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SubCategoryActivity.class);
                // NEW_TASK makes startActivity work from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("categoryid",categoryList.get(pos).getCategory_id());
                // The id is passed as the "categoryid" extra.
                context.startActivity(intent);
            }
        });
        // This listener and the next two route taps on the description, image and container to the
        // name view's listener.
        holder.categorydesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.categoryname.performClick();
            }
        });
        holder.imagecategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.categoryname.performClick();
            }
        });
        holder.categorylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.categoryname.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list handed to the constructor.
        return categoryList.size();
    }
    /**
     * Inner class because the font loading in its constructor uses the adapter's context.
     */
    public class MyAdapter extends RecyclerView.ViewHolder{
        TextView categoryname;
        LinearLayout categorylay;
        ImageView imagecategory;
        TextView categorydesc;
        public MyAdapter(@NonNull View itemView){
            super(itemView);
            categoryname=itemView.findViewById(R.id.categoryname);
            categorylay=itemView.findViewById(R.id.categorylay);
            imagecategory=itemView.findViewById(R.id.imagecategory);
            categorydesc=itemView.findViewById(R.id.categorydesc);
            // Both fonts are read from assets for every new holder; a missing font file makes
            // createFromAsset throw a RuntimeException.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Light.otf");
            categoryname.setTypeface(typeface);
            categorydesc.setTypeface(typeface2);
        }
    }
}
