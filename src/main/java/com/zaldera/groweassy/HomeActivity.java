/*
 * Runs the signed-in home screen. It sends users with no stored user id to login, then builds the
 * drawer, the banner slider, the search box and a list fed by publicData, and fires three
 * requests: pincodes, the cart and home content. Results come back through onResponse, which
 * switches on the ApiType tag and fills the static lists pincodes, cities and itemsid, or builds
 * the home list. The cart badge is a static TextView so the static countitem can refresh it
 * without an instance, and onDestroy releases it. Drawer rows open other screens, change the
 * password through a dialog, upload a profile picture picked with BSImagePicker, or log out.
 */
package com.zaldera.groweassy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.bsimagepicker.BSImagePicker;
import com.zaldera.groweassy.activity.CartActivity;
import com.zaldera.groweassy.activity.CategoryActivity;
import com.zaldera.groweassy.activity.ItemListSearchActivity;
import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.activity.MyAddress;
import com.zaldera.groweassy.activity.MyOrders;
import com.zaldera.groweassy.activity.ProfileActivity;
import com.zaldera.groweassy.activity.SubCategoryActivityTabs;
import com.zaldera.groweassy.adapter.HomePageAdapter;
import com.zaldera.groweassy.adapter.SlideAdapter;
import com.zaldera.groweassy.drawer.Advance3DDrawerLayout;
import com.zaldera.groweassy.model.CategoryData;
import com.zaldera.groweassy.model.Data;
import com.zaldera.groweassy.model.ItemData1;
import com.zaldera.groweassy.model.common.CommonResponseImage;
import com.zaldera.groweassy.model.getcart.GetCart;
import com.zaldera.groweassy.model.homeapi.Category;
import com.zaldera.groweassy.model.homeapi.HomeApiResponse;
import com.zaldera.groweassy.model.homeapi.Itemdetails;
import com.zaldera.groweassy.model.pincoderesponse.PincodeResponse;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.model.signup.SignUpResponse;
import com.zaldera.groweassy.utils.CircleImageView;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.utils.SharedData;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own drawer item listener, as the listener for every WebServices call it makes, and
 * as the receiver of the image chosen in the BSImagePicker sheet.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnResponseListener,BSImagePicker.OnSingleImageSelectedListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches only this
     * value.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private Advance3DDrawerLayout drawer;

    String from = "";
    NavigationView navigationView;
    String usernam;
    String name, mobile,profile;
    Typeface face, face1;
    AlertDialog spotsDialog;
    TextView heading, category;
    /**
     * Static so the static countitem can reach it. It holds the badge of whichever HomeActivity
     * set it last, and onDestroy sets it to null only when it still points at this instance's
     * view.
     */
    static TextView count;
    EditText search;
    RecyclerView listhome;
    ImageView milk;
    int userid;
    HomePageAdapter homePageAdapter;
    /**
     * Cart entries as item id and quantity pairs, filled from the getCart response. Being public
     * static, they outlive this instance, so onCreate clears them before the cart is fetched
     * again.
     */
    public static List<CartCheck> itemsid = new ArrayList<>();
    /**
     * Drawable resource ids for the top slider, handed to SlideAdapter in the order they are
     * added.
     */
    List<Integer> imageurl = new ArrayList<>();
    SliderView imageSlider;
    /**
     * Mixed rows for the home list, in display order: Data banners, one CategoryData and two
     * ItemData1 blocks. HomePageAdapter holds this same list, so changes here need
     * notifyDataSetChanged to be shown.
     */
    List<Object> publicData = new ArrayList<>();

    /**
     * Banner drawables paired by index with cid, so banner[i] and cid[i] always go into the same
     * Data row. Both arrays hold six entries and must stay the same length and in step.
     */
    int banner[] = new int[]{R.drawable.quencher, R.drawable.products_banner, R.drawable.mobile_accessories,
            R.drawable.namkeen, R.drawable.housess, R.drawable.grocery_products};

    int cid[] = new int[]{86, 85, 83, 89, 88, 84};
    LinearLayout vL_nh_mycart_layout, vL_nh_myorders_layout, vL_nh_logout_layout, vL_nh_myaddress_layout,
            vL_nh_myprofile_layout, changepasslay, vL_nh_rateus_layout,vL_nh_share_layout;
    CircleImageView vIV_nh_profile_pic;
    ImageView cart;
    TextView username;
    /**
     * Parallel lists, where index i of pincodes matches index i of cities. They are filled only by
     * the getPincode response and cleared in onCreate.
     */
    public static List<Integer> pincodes = new ArrayList<>();
    public static List<String> cities = new ArrayList<>();

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Only starts the permission request; the boolean result is not used, and onCreate carries
        // on whether or not the permission is held.
        checkLocationPermission();
        face = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        face1 = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        // One non-cancelable progress dialog shared by the home, password and profile picture
        // calls. Each of those onResponse branches dismisses it before checking the result.
        spotsDialog = new SpotsDialog.Builder().setContext(HomeActivity.this).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        spotsDialog.setCancelable(false);

        // A userid of 0 is the getInt default, so it means no login has been saved. In that case
        // control goes to LoginActivity in a cleared task, and the return stops the rest of
        // onCreate from running on a finished activity.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Login", MODE_PRIVATE);
        if (sharedPreferences != null) {
            userid = sharedPreferences.getInt("userid", 0);
            usernam = sharedPreferences.getString("username", null);
            name = sharedPreferences.getString("name", null);
            mobile = sharedPreferences.getString("mobile", null);
            profile = sharedPreferences.getString("profilepic", null);
            if (userid == 0) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }


        imageurl.add(R.drawable.grocery_products);
        imageurl.add(R.drawable.housess);
        imageurl.add(R.drawable.mobile_accessories);

        // Clears the static lists before the requests below refill them, so a recreated activity
        // does not stack entries on top of an earlier instance's data.
        pincodes.clear();
        cities.clear();
        itemsid.clear();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cart = findViewById(R.id.cart);
        heading = findViewById(R.id.heading);
        heading.setTypeface(face1);
        category = findViewById(R.id.category);
        search = findViewById(R.id.search);
        milk = findViewById(R.id.milk);
        count = findViewById(R.id.count);
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // If GPS is off, the user is sent to the system location settings. onCreate still finishes
        // setting up, so the home screen is ready when they come back.
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps_enabled) {
            Toast.makeText(this, "Please enable gps", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        }

        drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's hamburger icon; syncState draws the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawer.setViewScale(Gravity.START, 0.96f);
        drawer.setRadius(Gravity.START, 20);
        drawer.setViewElevation(Gravity.START, 8);
        drawer.setViewRotation(Gravity.START, 15);

        // The drawer rows are plain layouts looked up inside navigationView, not menu items, so
        // they get their own click listeners in listeners().
        vL_nh_mycart_layout = navigationView.findViewById(R.id.vL_nh_mycart_layout);
        vL_nh_myorders_layout = navigationView.findViewById(R.id.vL_nh_myorders_layout);
        vIV_nh_profile_pic = navigationView.findViewById(R.id.vIV_nh_profile_pic);
        vL_nh_logout_layout = navigationView.findViewById(R.id.vL_nh_logout_layout);
        vL_nh_myaddress_layout = navigationView.findViewById(R.id.vL_nh_myaddress_layout);
        vL_nh_rateus_layout = navigationView.findViewById(R.id.vL_nh_rateus_layout);
        vL_nh_myprofile_layout = navigationView.findViewById(R.id.vL_nh_myprofile_layout);
        changepasslay = navigationView.findViewById(R.id.changepasslay);
        vL_nh_share_layout = navigationView.findViewById(R.id.vL_nh_share_layout);
        username = navigationView.findViewById(R.id.username);
        imageSlider = findViewById(R.id.imageSlider);

        listhome = findViewById(R.id.listhome);
        // The adapter is given the same publicData list that the gethomeapi branch fills later,
        // and it is attached while that list is still empty.
        homePageAdapter = new HomePageAdapter(this, publicData, this);
        listhome.setLayoutManager(new LinearLayoutManager(this));
        listhome.setAdapter(homePageAdapter);
        SlideAdapter adapter = new SlideAdapter(this, imageurl);
        imageSlider.setSliderAdapter(adapter);

        imageSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE);
        imageSlider.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        imageSlider.setAutoCycleDirection(2);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);

        // Starts the home list empty and tells the adapter, so nothing shows until the home
        // response adds all of its rows together.
        publicData.clear();
        homePageAdapter.notifyDataSetChanged();
        if (name != null) {
            username.setText(mobile.toUpperCase());
        } else {
            username.setText(mobile.toUpperCase());
        }

        Log.d("profilepic", WebServices.imageurl1 + profile);
        // profile can be null when no picture is stored; string concatenation then gives the text
        // "null" after the base URL. The default drawable shows until Picasso finishes loading.
        Picasso.get().load(WebServices.imageurl1 + profile).placeholder(getResources().getDrawable(R.drawable.defaultimg)).into(vIV_nh_profile_pic);

        // Listeners are wired before the requests go out. Only the home request shows the progress
        // dialog; the pincode and cart requests run in the background without it.
        listeners();
        callPincodes();
        callgetCart();
        callgetHomeddata();

    }



    /**
     * The dialog stays up until the gethomeapi branch of onResponse dismisses it.
     */
    private void callgetHomeddata() {
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        WebServices<HomeApiResponse> client = new WebServices<>(this);
        client.gethomeapi(WebServices.ApiType.gethomeapi);
    }

    /**
     * The response is handled in the getPincode branch of onResponse, which appends to the static
     * pincodes and cities lists.
     */
    private void callPincodes() {
        WebServices<PincodeResponse> client = new WebServices<>(this);
        client.getPincode(WebServices.ApiType.getPincode);
    }

    /**
     * Wires every clickable view on the home screen and in the drawer. Each listener either starts
     * another activity or runs one of this class's actions.
     */
    private void listeners() {
        vL_nh_rateus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market URI first. If no installed app handles that scheme,
                // startActivity throws ActivityNotFoundException and the web page for the same
                // package opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zaldera.groweassy")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.zaldera.groweassy")));
                }
            }
        });

        vL_nh_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a plain-text store link built from the running package name, through the
                // system chooser.
                ShareCompat.IntentBuilder.from(HomeActivity.this)
                        .setType("text/plain")
                        .setChooserTitle("Chooser title")
                        .setText("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())
                        .startChooser();
            }
        });

        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CategoryActivity.class);
                startActivity(intent);

            }
        });

        milk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the tab screen for category id 83, the same value as cid[2].
                Intent intent = new Intent(HomeActivity.this, SubCategoryActivityTabs.class);
                intent.putExtra("categoryid", 83);
                startActivity(intent);

            }
        });

        vL_nh_myorders_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyOrders.class);
                startActivity(intent);
            }
        });

        vL_nh_myaddress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyAddress.class);
                startActivity(intent);
            }
        });

        vIV_nh_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the picker sheet using the FileProvider authority string given here. The
                // chosen image arrives in onSingleImageSelected.
                BSImagePicker pickerDialog = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                        .build();

                pickerDialog.show(getSupportFragmentManager(), "picker");

            }
        });

        changepasslay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer first, so the password dialog opens over the home content.
                drawer.closeDrawer(Gravity.START);
                openChangepassword();
            }
        });


        vL_nh_logout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears stored login data through SharedData. NEW_TASK combined with CLEAR_TASK
                // then removes this activity from the back stack, so Back cannot return to the
                // home screen.
                new SharedData().logout(HomeActivity.this);
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, the key test is one term: an Enter key press
                // going down. Thanks to short-circuiting, event is read only when actionId is
                // neither search nor done. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    onSearchAction(v);
                    return true;
                }
                return false;
            }
        });

        vL_nh_myprofile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                startActivity(intent);

            }
        });



        vL_nh_mycart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CartActivity.class);
                startActivity(intent);

            }
        });

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a new dialog on each call, with a transparent window background so the layout's own
     * shape shows. Only the button listener works with its fields.
     */
    private void openChangepassword() {
        Dialog dialog = new Dialog(HomeActivity.this, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.changepassword);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText cpassword, ccpassword;
        cpassword = dialog.findViewById(R.id.cpassword);
        Button createpassword;
        createpassword = dialog.findViewById(R.id.createpassword);
        ccpassword = dialog.findViewById(R.id.ccpassword);

        createpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite the names, mobile holds the new password and otp holds its confirmation.
                String mobile = cpassword.getText().toString();
                String otp = ccpassword.getText().toString();


                // The checks run in order and stop at the first failure. Since the last check
                // requires the two fields to be equal, the 6-character minimum on the confirmation
                // also bounds the password. For example, "secret1" and "secret" pass the length
                // check but fail on the mismatch.
                if(mobile.isEmpty() & mobile.isEmpty()){
                    Toast.makeText(HomeActivity.this, "Please enter password of min 6 characters", Toast.LENGTH_LONG).show();
                }else if(otp.isEmpty() || otp.length()<6){
                    Toast.makeText(HomeActivity.this, "Please enter confirm password of min 6 characters", Toast.LENGTH_LONG).show();
                }else if(!mobile.equals(otp)){
                    Toast.makeText(HomeActivity.this,"Password not match",Toast.LENGTH_LONG).show();

                }else {
                    // When validation passes, the dialog closes, the progress dialog shows, and
                    // savepass sends the user id with the new password. The savepass branch of
                    // onResponse reports the result.
                    dialog.dismiss();

                    UserData userData = new UserData();
                    userData.setUserid(userid);
                    userData.setPassword(mobile);

                    spotsDialog.show();
                    WebServices<SignUpResponse> client = new WebServices<>(HomeActivity.this);
                    client.savepassword(WebServices.ApiType.savepass, userData);
                }

            }
        });
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the badge when returning from other screens that may have changed itemsid.
        // Here it is only shown, never hidden; for example, two entries display "2". countitem is
        // the path that hides it when the list is empty.
        if(itemsid != null){
            if(itemsid.size()>0){
                count.setVisibility(View.VISIBLE);
                count.setText(""+itemsid.size());
            }
        }
    }

    /**
     * Shows the picked image at once, then uploads it as a multipart request. The file goes under
     * the form field "filename" with its own file name, and the user id is sent as a text part.
     * The addprofilepic branch stores the server's returned file name.
     */
    @Override
    public void onSingleImageSelected(Uri uri) {
        Picasso.get().load(uri).into(vIV_nh_profile_pic);
        File imageFile = new File(uri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part bodyImg = MultipartBody.Part.createFormData("filename", imageFile.getName(), requestFile);
        spotsDialog.show();

        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + userid);
        WebServices<CommonResponseImage> client = new WebServices<CommonResponseImage>(this);
        client.addprofilepic(WebServices.TechTodoMainURL, WebServices.ApiType.addprofilepic, id, bodyImg);

    }

    /**
     * Sends only the user id. The getCart branch of onResponse turns the returned cart lines into
     * itemsid entries and sets the badge.
     */
    private void callgetCart() {
        UserData userData = new UserData();
        userData.setUserid(userid);
        WebServices<GetCart> client = new WebServices<GetCart>(this);
        client.getCart(WebServices.ApiType.getCart, userData);
    }




    /**
     * Hands the raw text to ItemListSearchActivity under the extra key "search". No trimming or
     * empty check is done here.
     */
    private void onSearchAction(TextView v) {
        Log.d("check", v.getText().toString());


        Intent intent = new Intent(HomeActivity.this, ItemListSearchActivity.class);
        intent.putExtra("search", v.getText().toString());
        startActivity(intent);


    }

    @Override
    public void onBackPressed() {
        // A first Back press closes an open drawer. Only when the drawer is already closed does
        // Back fall through to the default behavior.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the drawer for any item and marks it handled; the drawer rows' real actions are in
     * the click listeners set in listeners().
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }



    /**
     * Every branch follows the same pattern: the flag must be true, the result non-null, its
     * status non-null and equal to "success" ignoring case. Any failed check shows the same
     * "Something went wrong" snackbar. Branches whose request showed the progress dialog dismiss
     * it first, whatever the outcome.
     */
    @Override
    public void onResponse(Object result, WebServices.ApiType tag, boolean flag) {
        switch (tag) {
            case getCart:
                if (flag) {
                    GetCart getCartResponse = (GetCart) result;
                    if (getCartResponse != null) {
                        if (getCartResponse.getStatus() != null) {
                            if (getCartResponse.getStatus().equalsIgnoreCase("success")) {

                                if (getCartResponse.getCart() != null) {
                                    // An empty cart changes nothing, so the badge keeps whatever
                                    // visibility it already had.
                                    if (getCartResponse.getCart().size() == 0) {

                                    } else {
                                        // Adds one CartCheck per cart line and sets the badge to
                                        // the line count. For example, a three-line cart gives the
                                        // badge "3" and three new itemsid entries.
                                        for (int i = 0; i < getCartResponse.getCart().size(); i++) {
                                            count.setVisibility(View.VISIBLE);
                                            count.setText(""+getCartResponse.getCart().size());

                                            CartCheck check = new CartCheck(getCartResponse.getCart().get(i).getItem_id(),getCartResponse.getCart().get(i).getItem_quantity());
                                            itemsid.add(check);

                                        }
                                    }
                                } else {
                                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case addprofilepic:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (flag) {
                    CommonResponseImage commonResponse = (CommonResponseImage) result;
                    if (commonResponse != null) {
                        if (commonResponse.getStatus() != null) {
                            if (commonResponse.getStatus().equalsIgnoreCase("success")) {
                                RJSnackBar.makeText(this, "Profilepic updated Successfully", Snackbar.LENGTH_SHORT).show();
                                // Saves the server's returned profile file name through
                                // SharedData, so the next onCreate loads the new picture from the
                                // stored value.
                                new SharedData().loginimage(commonResponse.getProfilename(), this);

                            } else {
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case getPincode:
                if (flag) {
                    PincodeResponse pincodeResponse = (PincodeResponse) result;
                    if (pincodeResponse != null) {
                        if (pincodeResponse.getStatus() != null) {
                            if (pincodeResponse.getStatus().equalsIgnoreCase("success")) {
                                if (pincodeResponse.getPincodes() != null) {
                                    // Appends each pincode together with its city, keeping the two
                                    // lists aligned by index. ""+ turns a null city into the text
                                    // "null" instead of storing null.
                                    for (int i = 0; i < pincodeResponse.getPincodes().size(); i++) {
                                        pincodes.add(pincodeResponse.getPincodes().get(i).getPincode());
                                        cities.add(""+pincodeResponse.getPincodes().get(i).getCity());

                                    }
                                }
                            } else {
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;

            case savepass:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (flag) {
                    Log.d("111","115");
                    SignUpResponse commonResponse = (SignUpResponse) result;
                    if (commonResponse != null) {
                        Log.d("111","116");
                        if (commonResponse.getStatus() != null) {
                            Log.d("111","117");
                            if (commonResponse.getStatus().equalsIgnoreCase("success")) {
                                Log.d("111","118");
                                RJSnackBar.makeText(HomeActivity.this, "Password changed succesfully", Snackbar.LENGTH_SHORT).show();

                            } else {
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;
            // Builds nine home rows in a fixed order: banner 0, categories, banners 1 and 2, the
            // first item block, banners 3 and 4, the remaining items, then banner 5. No row is
            // added unless the status is success.
            case gethomeapi:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (flag) {
                    HomeApiResponse homeApiResponse = (HomeApiResponse) result;
                    if (homeApiResponse != null) {
                        if (homeApiResponse.getStatus() != null) {
                            if (homeApiResponse.getStatus().equalsIgnoreCase("success")) {

                                /*********************Banners Data Set***********************************/
                                for (int i = 0; i < 1; i++) {
                                    Data data = new Data();
                                    data.setId(cid[i]);
                                    data.setImageurl(banner[i]);
                                    publicData.add(data);
                                }

                                List<Category> categoryList = new ArrayList<>();
                                // Copies each category into a new Category object, keeping the
                                // field order used by that constructor.
                                for (int i = 0; i < homeApiResponse.getCategory().size(); i++) {
                                    categoryList.add(new Category(homeApiResponse.getCategory().get(i).getImage(), homeApiResponse.getCategory().get(i).getCategory_id(), homeApiResponse.getCategory().get(i).getDescription(), homeApiResponse.getCategory().get(i).getCategory()));
                                }

                                /******************Categories Data Set*************************/
                                CategoryData categoryData = new CategoryData();
                                categoryData.setCategoryList(categoryList);
                                publicData.add(categoryData);
                                /******************Two Banners Data Set*************************/
                                for (int i = 1; i < 3; i++) {
                                    Data data = new Data();
                                    data.setId(cid[i]);
                                    data.setImageurl(banner[i]);
                                    publicData.add(data);
                                }


                                List<Itemdetails> itemdetails = new ArrayList<>();

                                // Copies each item into a new Itemdetails object, passing the
                                // fields in the order its constructor expects.
                                for (int i = 0; i < homeApiResponse.getItemdetails().size(); i++) {
                                    itemdetails.add(new Itemdetails(homeApiResponse.getItemdetails().get(i).getSelling_price(),
                                            homeApiResponse.getItemdetails().get(i).getImage3(),
                                            homeApiResponse.getItemdetails().get(i).getQuantity(),
                                            homeApiResponse.getItemdetails().get(i).getMax_quantity(),
                                            homeApiResponse.getItemdetails().get(i).getImage4(),
                                            homeApiResponse.getItemdetails().get(i).getItem_id(),
                                            homeApiResponse.getItemdetails().get(i).getSub_category(),
                                            homeApiResponse.getItemdetails().get(i).getItem_price(),
                                            homeApiResponse.getItemdetails().get(i).getItem_name(),
                                            homeApiResponse.getItemdetails().get(i).getType(),
                                            homeApiResponse.getItemdetails().get(i).getImage1(),
                                            homeApiResponse.getItemdetails().get(i).getImage2(),
                                            homeApiResponse.getItemdetails().get(i).getSubcategory_id(),
                                            homeApiResponse.getItemdetails().get(i).getCreatedAt(),
                                            homeApiResponse.getItemdetails().get(i).getCategory_id(),
                                            homeApiResponse.getItemdetails().get(i).getDiscount_percent(),
                                            homeApiResponse.getItemdetails().get(i).getProduct_description(),
                                            homeApiResponse.getItemdetails().get(i).getCategory(),
                                            homeApiResponse.getItemdetails().get(i).getUpdatedAt()));

                                }



                                /******************Items Data Set*************************/
                                List<Itemdetails> mitemdetails = new ArrayList<>();
                                // The first block takes at most 11 items. With 15 items it gets
                                // indexes 0 to 10; with 5 items it gets all five.
                                for (int i = 0; i < 11 && i < itemdetails.size(); i++) {
                                    mitemdetails.add(itemdetails.get(i));
                                }
                                ItemData1 data1 = new ItemData1();
                                data1.setItemdetails(mitemdetails);
                                publicData.add(data1);

                                /************************Two More Banners Data Set***************************/

                                for (int i = 3; i < 5; i++) {
                                    Data data = new Data();
                                    data.setId(cid[i]);
                                    data.setImageurl(banner[i]);
                                    publicData.add(data);
                                }

                                /*************************Remaining Item Data Set**************************/
                                List<Itemdetails> mitemdetails2 = new ArrayList<>();
                                // The second block starts at index 11. With 15 items it holds 4;
                                // with 11 or fewer it is an empty list, but it is still added as a
                                // row.
                                for (int i = 11; i < itemdetails.size(); i++) {
                                    mitemdetails2.add(itemdetails.get(i));
                                }
                                ItemData1 data2 = new ItemData1();
                                data2.setItemdetails(mitemdetails2);
                                publicData.add(data2);

                                /*********************Last Banner Data Set**************************************/

                                for (int i = 5; i < 6; i++) {
                                    Data data = new Data();
                                    data.setId(cid[i]);
                                    data.setImageurl(banner[i]);
                                    publicData.add(data);
                                }
                                // One notification after all the rows are appended, so the list
                                // redraws once with the full layout.
                                homePageAdapter.notifyDataSetChanged();
                            } else {
                                RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request and
     * returns false; the answer arrives later in onRequestPermissionsResult. When the system says
     * a rationale should be shown, the request waits until the user taps Ok on an explanation
     * dialog.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user; the permission is requested
                // once the user confirms the dialog.

                new AlertDialog.Builder(this)
                        .setTitle("Location Permission")
                        .setMessage("Please allow to access your location")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(HomeActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);

                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is matched; any other code falls through with no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

                }
                return;
            }
        }
    }
    /**
     * Clears the static badge reference only if it still points at this activity's own view. This
     * lets the destroyed view be released without removing a newer HomeActivity's badge.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count == findViewById(R.id.count)) {
            count = null;
        }
    }

    /**
     * Static so other code can refresh the badge without a HomeActivity reference. It does nothing
     * when count is null, such as after onDestroy. Otherwise it shows the size, for example "4",
     * or hides the badge when itemsid is empty.
     */
    public static void countitem(){

        if(itemsid != null && count != null){
            if(itemsid.size()>0){
                count.setText(""+itemsid.size());
                count.setVisibility(View.VISIBLE);
            }else{
                count.setVisibility(View.GONE);
            }
        }

    }
}
