/*
 * Shows the image URLs from the "imageurl" extra in a full-screen slider and opens it at the page
 * given by the "position" extra.
 */
package com.zaldera.groweassy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.SliderAdapter1;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

public class ImageSlide extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slide);
        // Defaults to the first page when no position is passed.
        int pos=getIntent().getIntExtra("position",0);
        List<String> imageUrls = getIntent().getStringArrayListExtra("imageurl");
        SliderAdapter1 adapter1 = new SliderAdapter1(this,imageUrls);
        SliderView sliderView1=findViewById(R.id.imageSlider);
        sliderView1.setSliderAdapter(adapter1);
        sliderView1.setIndicatorAnimation(IndicatorAnimations.SLIDE);
        sliderView1.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView1.setAutoCycleDirection(2);
        sliderView1.setIndicatorSelectedColor(Color.WHITE);
        sliderView1.setIndicatorUnselectedColor(Color.GRAY);
        // Jumps to the index read from "position"; without that extra it is 0, the first image.
        sliderView1.setCurrentPagePosition(pos);

    }
}
