/*
 * Adapts a list of image URL strings to the slider library: it inflates slideritem for each page
 * and loads that page's image with Picasso. The nested holder is public and static, so
 * SlideAdapter and SliderAdapterExample build their pages with it too.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.zaldera.groweassy.R;

import java.util.List;

/** An item's pictures, one page per image URL. */
public class SliderAdapter1 extends SliderViewAdapter<SliderAdapter1.SliderAdapterVH> {
    Context context;
    /**
     * Also read by the subclass SliderAdapterExample, which passes it on when a picture is tapped.
     */
    List<String> imageurl;

    public SliderAdapter1(Context context, List<String> imageurl) {
        this.context = context;
        this.imageurl = imageurl;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slideritem, parent, false);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // defaultimg shows while a picture downloads, and replaces it if the download fails.
        Picasso.get().load(imageurl.get(position)).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(viewHolder.imageslider);
    }

    @Override
    public int getCount() {
        return imageurl.size();
    }

    /**
     * Holds the single ImageView of the slideritem layout.
     */
    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageslider;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageslider = itemView.findViewById(R.id.imageslider);
        }
    }
}
