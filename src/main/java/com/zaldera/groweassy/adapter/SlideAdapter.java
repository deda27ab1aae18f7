/*
 * Pages are built with SliderAdapter1's holder and the slideritem layout, so both sliders look
 * alike and only the image source differs.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.zaldera.groweassy.R;

import java.util.List;

/** The home slider: one page per drawable. */
public class SlideAdapter extends SliderViewAdapter<SliderAdapter1.SliderAdapterVH> {
    Context context;
    List<Integer> imageurl;

    public SlideAdapter(Context context, List<Integer> imageurl) {
        this.context = context;
        this.imageurl = imageurl;
    }

    @Override
    public SliderAdapter1.SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slideritem, parent, false);
        return new SliderAdapter1.SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapter1.SliderAdapterVH viewHolder, int position) {
        // Picasso's int overload loads an Android resource id. No placeholder or error image is
        // set here, unlike in SliderAdapter1.
        Picasso.get().load(imageurl.get(position)).into(viewHolder.imageslider);
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list gives a slider with no pages.
        return imageurl.size();
    }
}
