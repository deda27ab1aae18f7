/*
 * Reuses SliderAdapter1's binding and adds a tap on each picture that opens ImageSlide with the
 * tapped index and the whole URL list.
 */
package com.zaldera.groweassy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldera.groweassy.activity.ImageSlide;

import java.util.ArrayList;
import java.util.List;

/** The item screen's pictures: a tap opens them full screen in ImageSlide at the tapped one. */
public class SliderAdapterExample extends SliderAdapter1 {

    public SliderAdapterExample(Context context, List<String> imageurl) {
        super(context, imageurl);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // The parent loads the picture first; only the click handling is added here.
        super.onBindViewHolder(viewHolder, position);
        viewHolder.imageslider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageSlide.class);
                intent.putExtra("position", position);
                // The list is copied into an ArrayList because this intent extra takes that type.
                intent.putStringArrayListExtra("imageurl", new ArrayList<>(imageurl));
                context.startActivity(intent);
            }
        });
    }
}
