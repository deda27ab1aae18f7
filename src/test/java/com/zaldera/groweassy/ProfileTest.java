/*
 * Robolectric tests of the navigation drawer and device checks on the home screen: the profile
 * screen, choosing and uploading a profile picture, the share and rate links, and the location
 * permission with GPS switched off.
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.zaldera.groweassy.activity.OrderPlaceActivity;
import com.zaldera.groweassy.activity.ProfileActivity;
import com.zaldera.groweassy.webservice.WebServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileScreenFromTheDrawerShowsTheSignedInUser() throws Exception {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.vL_nh_myprofile_layout));
        ProfileActivity profile = (ProfileActivity) next(home);
        // The profile screen shows the same mobile number kept in the "Login" preferences.
        assertEquals(context().getSharedPreferences("Login", 0).getString("mobile", null),
                text(profile.getWindow().getDecorView(), R.id.mobile));
    }

    @Test
    public void aPictureChosenFromTheDrawerIsUploadedAndServed() throws Exception {
        signedIn();
        // An 8 by 8 PNG is written to the public Pictures folder before home starts; after item 0
        // of the picture dialog is chosen, the file the server serves must equal it byte for byte.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.vIV_nh_profile_pic));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        settle();
        assertEquals("Profilepic updated Successfully", snackbar(home));

        // The stored "profilepic" name is appended to WebServices.imageurl1 to fetch the uploaded
        // copy.
        String name = context().getSharedPreferences("Login", 0).getString("profilepic", null);
        try (InputStream served = new URL(WebServices.imageurl1 + name).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void shareAndRateUsOpenTheStoreLink() throws Exception {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.vL_nh_share_layout));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.zaldera.groweassy"));
        click(home.findViewById(R.id.vL_nh_rateus_layout));
        assertEquals("market://details?id=com.zaldera.groweassy", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeAsksForLocationAndWithGpsOffHomeAndCheckoutSendToSettings() throws Exception {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        // The first home start asks for permissions that include ACCESS_FINE_LOCATION.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        LocationManager location = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, a second home start toasts "Please enable gps" and checkout
        // opens the location settings screen; two toasts are counted across the whole test.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start(HomeActivity.class);
        assertEquals("Please enable gps", ShadowToast.getTextOfLatestToast());
        OrderPlaceActivity checkout = start(OrderPlaceActivity.class, new Intent(context(), OrderPlaceActivity.class).putExtra("price", "0"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(checkout).getNextStartedActivity().getAction());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
