/*
 * Lists the signed-in user's saved addresses and lets them add a new one. The user id comes from
 * the Login shared preferences; with no id, the screen hands over to LoginActivity and finishes.
 * initialize binds addressList to an adapter and fetches the addresses through WebServices, and
 * onResponse copies each returned address into that list. Adding an address first checks that GPS
 * is on; if it is not, enableLoc asks Google Play services for the location settings prompt, and a
 * cancelled prompt closes the screen. start either goes on to the order screen with the passed
 * price or reloads the list.
 */
package com.zaldera.groweassy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.MyAddressAdapter;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.model.getaddress.GetAddress;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class MyAddress extends AppCompatActivity implements OnResponseListener {
    /**
     * Origin taken from the from extra; start opens the order screen only when it equals order,
     * ignoring case.
     */
    String from="";
    SwipeRefreshLayout swiperefresh;
    /**
     * Price passed in with the intent and handed on to OrderPlaceActivity by start.
     */
    String price;
    ImageView back;
    int userid;
    String usernam;
    String name;
    AlertDialog spotsDialog;
    RecyclerView addresslist;
    TextView addnewaddress;
    MyAddressAdapter myAddressAdapter;
    /**
     * Backing list given to the adapter; it is cleared and refilled rather than replaced, so each
     * adapter sees the same list object.
     */
    List<Address> addressList=new ArrayList<>();
    /**
     * Created on first use in enableLoc, kept for later taps, and disconnected in onDestroy.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Request code that matches the settings prompt's result in onActivityResult.
     */
    static final int REQUEST_LOCATION = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initialize();
    }
    private void initialize() {
        // Cleared first because initialize also runs on refresh and from start, and onResponse
        // only appends.
        addressList.clear();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        if(pref!=null){
            // A stored id of 0, the default when none is saved, is treated as no one signed in.
            userid=pref.getInt("userid",0);
            usernam=pref.getString("username",null);
            name=pref.getString("name",null);
            if(userid==0){
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // Clearing the task leaves the login screen as the only one; the return skips the
                // rest of setup.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }
        spotsDialog = new SpotsDialog.Builder().setContext(MyAddress.this).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        // If reading the extras throws, from falls back to empty; a missing from extra leaves it
        // null, which start also treats as a reload.
        try{
            Intent intent=getIntent();
            from = intent.getStringExtra("from");
            price=intent.getStringExtra("price");
        }catch(Exception e){
            from="";
        }
        back =findViewById(R.id.back);
        addnewaddress=findViewById(R.id.addnewaddress);
        swiperefresh=findViewById(R.id.swiperefresh);
        addresslist=findViewById(R.id.addresslist);
        // A new adapter is attached on each call, bound to the same addressList.
        myAddressAdapter=new MyAddressAdapter(this,MyAddress.this,addressList);
        addresslist.setLayoutManager(new LinearLayoutManager(this));
        addresslist.setAdapter(myAddressAdapter);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The fetch starts before the listeners are set; its reply arrives later through
        // onResponse.
        callApi();
        listeners();
    }
    private void callApi() {
        if(spotsDialog!=null){
            spotsDialog.show();
        }
        Address address=new Address();
        // Only the user id is set; the Address object serves as the request body.
        address.setUserid(userid);
        WebServices webServices=new WebServices(this);
        webServices.getAddress(WebServices.ApiType.getaddress, address);
    }
    private void listeners() {


        addnewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // With the GPS provider off, this tap only shows the settings prompt and does not
                // open the new-address screen.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    enableLoc();
                } else{
                    Intent intent=new Intent(MyAddress.this,AddAddress.class);
                    startActivity(intent);
                }



            }
        });


        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is stopped at once, and the reload shows the progress dialog
                // instead.
                swiperefresh.setRefreshing(false);
                // Re-runs the whole setup: it clears the list, attaches a new adapter, fetches
                // again and sets the listeners anew.
                initialize();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }
    @Override
    public void onResponse(Object object, WebServices.ApiType apiType, boolean status) {
        switch (apiType){
            case getaddress:
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if(status){
                    GetAddress getAddress=(GetAddress)object;
                    if(getAddress!=null){
                        if(getAddress.getStatus()!=null){
                            if(getAddress.getStatus().equalsIgnoreCase("success")){
                                if(getAddress.getAddress()!=null){
                                    // Each returned address is copied field by field into a new
                                    // Address and appended to the list.
                                    for(int i=0;i<getAddress.getAddress().size();i++){
                                        addressList.add(new Address(getAddress.getAddress().get(i).getAddress(),
                                                getAddress.getAddress().get(i).getAddress_type(),getAddress.getAddress().get(i).getAddress2(),
                                                getAddress.getAddress().get(i).getCity(),getAddress.getAddress().get(i).getLatitude(),
                                                getAddress.getAddress().get(i).getPin_code(),getAddress.getAddress().get(i).getAddress_id(),
                                                getAddress.getAddress().get(i).getName(),getAddress.getAddress().get(i).getState(),
                                                getAddress.getAddress().get(i).getUserid(),getAddress.getAddress().get(i).getLongitude()));
                                    }
                                    // Refreshes the view once, after all rows are added.
                                    myAddressAdapter.notifyDataSetChanged();
                                }else{
                                    // A success reply with no address list shows the server
                                    // message if any, otherwise a generic error.
                                    if(getAddress.getMessage()!=null){
                                        RJSnackBar.makeText(MyAddress.this,getAddress.getMessage(),RJSnackBar.LENGTH_SHORT).show();
                                    }else{
                                        RJSnackBar.makeText(MyAddress.this,"Something went wrong",RJSnackBar.LENGTH_SHORT).show();
                                    }
                                }

                            }else{
                                if(getAddress.getMessage()!=null){
                                    RJSnackBar.makeText(MyAddress.this,getAddress.getMessage(),RJSnackBar.LENGTH_SHORT).show();
                                }else{
                                    RJSnackBar.makeText(MyAddress.this,"Something went wrong",RJSnackBar.LENGTH_SHORT).show();
                                }
                            }
                        }else{
                            RJSnackBar.makeText(MyAddress.this,"Something went wrong",RJSnackBar.LENGTH_SHORT).show();
                        }

                    }else{
                        RJSnackBar.makeText(MyAddress.this,"Something went wrong",RJSnackBar.LENGTH_SHORT).show();
                    }
                }else{
                    RJSnackBar.makeText(MyAddress.this,"Something went wrong",RJSnackBar.LENGTH_SHORT).show();
                }
                break;
        }

    }
    private void enableLoc() {

        // Builds and connects the client only once; a suspended connection is reconnected.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error","Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();
        }

            // Describes the location wanted: high accuracy, updates every 30 s and no faster than
            // every 5 s. It is used only to check whether the device settings allow such requests.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Asks for the settings dialog to be shown whenever the settings need changing.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED is handled; other status codes lead to no action.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(MyAddress.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Play services connection if enableLoc made one.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("resultCode",""+resultCode);
        switch (requestCode) {
            case REQUEST_LOCATION:
                // Only a cancelled prompt is acted on, and it closes this screen; any other result
                // leaves it open.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // The user was asked to change settings, but chose not to
                    finish();
                }
                break;
        }
    }

    /**
     * Public so other classes can call it. When from equals order, ignoring case, it opens the
     * order screen with the stored price; in every other case, including a null from, it reloads
     * the list through initialize.
     */
    public void start() {
        if(from!=null){
            if(from.equalsIgnoreCase("order")){
                Intent intent=new Intent(MyAddress.this,OrderPlaceActivity.class);
                intent.putExtra("price",price);
                startActivity(intent);
            }else{
                initialize();
            }
        }
        else{
            initialize();
        }
    }

}
