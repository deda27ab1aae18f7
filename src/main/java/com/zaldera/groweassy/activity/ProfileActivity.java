/*
 * Fills four views from values saved in the "Login" preferences. Nothing is fetched from the
 * server, so the screen shows only what was stored at login.
 */
package com.zaldera.groweassy.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.utils.CircleImageView;
import com.zaldera.groweassy.webservice.WebServices;

/** Shows the signed-in user's picture, name, mobile and email as stored at login. */
public class ProfileActivity extends AppCompatActivity {
    ImageView back;
    CircleImageView profilepic;
    TextView name, mobile, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        back = findViewById(R.id.back);
        profilepic = findViewById(R.id.profilepic);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);

        // Keys absent from the preferences give null, the default passed here.
        SharedPreferences prefs = getSharedPreferences("Login", MODE_PRIVATE);
        name.setText(prefs.getString("name", null));
        mobile.setText(prefs.getString("mobile", null));
        email.setText(prefs.getString("emailid", null));
        // The picture URL is WebServices.imageurl1 followed by the stored file name. defaultimg
        // shows while the picture loads and stays if loading fails.
        Picasso.get().load(WebServices.imageurl1 + prefs.getString("profilepic", null)).placeholder(R.drawable.defaultimg).error(R.drawable.defaultimg).into(profilepic);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
