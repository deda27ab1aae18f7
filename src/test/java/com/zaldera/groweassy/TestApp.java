package com.zaldera.groweassy;

import android.app.Application;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/** Test-only Application: Robolectric does not create the manifest's providers, Picasso's among them. */
public class TestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zaldera.groweassy.com.squareup.picasso");
    }
}
