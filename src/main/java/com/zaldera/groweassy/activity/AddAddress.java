/*
 * Collects a name, two address lines, city, state and pincode, checks them, and sends them to the
 * server as a new address or as an update to an existing one. onCreate reads the address id from
 * the intent and the user id from the "Login" preferences, takes the GPS position once, wires the
 * buttons and, in edit mode, asks the server for the stored address. onResponse handles all three
 * WebServices calls: it fills the form from the fetched address, or after a saved address it
 * returns to MyAddress. On save, the address id chosen in onCreate decides between adding and
 * editing.
 */
package com.zaldera.groweassy.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.model.addressmodek.AddressRequest;
import com.zaldera.groweassy.model.addressmodek.AddressResponse;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.model.getaddress.GetAddress;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

/**
 * Adds a delivery address, or edits the one whose "addressid" extra it is given. The pincode must
 * be one the shop serves (HomeActivity.pincodes); the position is the last known GPS location.
 */
public class AddAddress extends AppCompatActivity implements OnResponseListener {
    ImageView back;
    EditText name, address, address2, city, state, pincode;
    Button save;
    AlertDialog spotsDialog;
    /**
     * Read from the "Login" preferences; 0 when nothing is stored there.
     */
    int userid;
    /**
     * 0 means a new address. Any other value puts the screen in edit mode, both for the first
     * fetch and for the call made on save.
     */
    int addressid;
    /**
     * Empty strings unless a last known GPS fix exists when the screen opens. They are sent as
     * they are, so an address can be saved without a position.
     */
    String latitude = "", longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        addressid = getIntent().getIntExtra("addressid", 0);
        SharedPreferences prefs = getSharedPreferences("Login", MODE_PRIVATE);
        userid = prefs.getInt("userid", 0);
        spotsDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        back = findViewById(R.id.back);
        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        address2 = findViewById(R.id.address2);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pincode = findViewById(R.id.pincode);
        save = findViewById(R.id.save);

        // The position is read once, and only when fine location permission is already granted. No
        // permission is requested here, and a null fix leaves both strings empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = "" + location.getLatitude();
                longitude = "" + location.getLongitude();
            }
        }
        // Listeners are set before the fetch, so the buttons work while the stored address loads.
        listeners();
        // In edit mode the form is prefilled. Only the id and user id go in the request, and
        // onResponse copies the first returned address into the fields.
        if (addressid != 0) {
            spotsDialog.show();
            Address request = new Address();
            request.setAddress_id(addressid);
            request.setUserid(userid);
            new WebServices(this).getSpecificAddress(WebServices.ApiType.getspecificaddress, request);
        }
    }

    private void listeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameText = name.getText().toString().trim();
                String line1 = address.getText().toString().trim();
                String line2 = address2.getText().toString().trim();
                String cityText = city.getText().toString().trim();
                String stateText = state.getText().toString().trim();
                String pin = pincode.getText().toString().trim();
                // Every field, the second address line included, must be non-empty after trimming,
                // so spaces alone count as empty.
                if (nameText.isEmpty() || line1.isEmpty() || line2.isEmpty() || cityText.isEmpty() || stateText.isEmpty() || pin.isEmpty()) {
                    RJSnackBar.makeText(AddAddress.this, "Please fill all the fields", RJSnackBar.LENGTH_LONG).show();
                } else if (!HomeActivity.pincodes.contains(Integer.parseInt(pin))) {
                    RJSnackBar.makeText(AddAddress.this, "Sorry, we do not deliver to this pincode", RJSnackBar.LENGTH_LONG).show();
                } else {
                    AddressRequest request = new AddressRequest();
                    request.setUserid(userid);
                    request.setName(nameText);
                    request.setAddress(line1);
                    request.setAddress2(line2);
                    request.setCity(cityText);
                    request.setState(stateText);
                    request.setPin_code(Integer.parseInt(pin));
                    request.setLatitude(latitude);
                    request.setLongitude(longitude);
                    // The dialog is shown before the call and dismissed at the top of onResponse,
                    // whatever the outcome.
                    spotsDialog.show();
                    // The same request object serves both calls; only the edit call carries
                    // address_id.
                    if (addressid == 0) {
                        new WebServices(AddAddress.this).addaddress(WebServices.ApiType.addaddress, request);
                    } else {
                        request.setAddress_id(addressid);
                        new WebServices(AddAddress.this).editaddress(WebServices.ApiType.editaddress, request);
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(Object response, WebServices.ApiType apiType, boolean status) {
        // Dismissed first, for every call type and status, so a failed call never leaves the wait
        // dialog up.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        switch (apiType) {
            case getspecificaddress:
                GetAddress getAddress = (GetAddress) response;
                // A true status flag, a non-null body, a "success" status in any letter case and a
                // non-empty address list are all needed. Otherwise a generic error shows and the
                // form stays empty.
                if (status && getAddress != null && "success".equalsIgnoreCase(getAddress.getStatus())
                        && getAddress.getAddress() != null && getAddress.getAddress().size() > 0) {
                    Address old = getAddress.getAddress().get(0);
                    name.setText(old.getName());
                    address.setText(old.getAddress());
                    address2.setText(old.getAddress2());
                    city.setText(old.getCity());
                    state.setText(old.getState());
                    // The pincode is a number in the model, so it is turned into text by
                    // concatenation.
                    pincode.setText("" + old.getPin_code());
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                }
                break;
            case addaddress:
            case editaddress:
                AddressResponse addressResponse = (AddressResponse) response;
                // Adding and editing share this handling because both answers have the same shape.
                if (status && addressResponse != null && "success".equalsIgnoreCase(addressResponse.getStatus())) {
                    Intent intent = new Intent(this, MyAddress.class);
                    // With CLEAR_TOP, a MyAddress already in the back stack is brought forward and
                    // the screens above it are closed, so no second copy of the list is stacked.
                    // finish then closes this screen too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (addressResponse != null && addressResponse.getMessage() != null) {
                    RJSnackBar.makeText(this, addressResponse.getMessage(), RJSnackBar.LENGTH_LONG).show();
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                }
                break;
        }
    }
}
