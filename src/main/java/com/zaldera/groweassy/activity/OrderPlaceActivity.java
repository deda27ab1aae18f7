/*
 * Checkout screen that confirms the delivery address, delivery date and payment mode, and then
 * places the order. initialize loads the user from the Login preferences, prices the order from
 * the price intent extra, starts the week calendar two days ahead and requests the user's primary
 * address. Both requests go through WebServices and come back to onResponse on this activity, and
 * the two share a single progress dialog. The address result fills the address card and sets
 * addressid. The proceed button checks the date, the payment mode and addressid before sending an
 * OrderRequest built from cart lists held statically in CartActivity. A placed order shows a
 * confirmation dialog and then restarts at HomeActivity.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.model.getaddress.GetAddress;
import com.zaldera.groweassy.model.order.OrderRequest;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.Calendar;
import java.util.Date;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

/**
 * Implements OnResponseListener so that both the getprimaryaddress and placeorder results return
 * to this activity.
 */
public class OrderPlaceActivity extends AppCompatActivity implements OnResponseListener {

    ImageView homepage_navigation_menu_icon;
    TextView vT_aco_apartment_name;
    TextView vT_aco_city;
    TextView vT_aco_pincode;
    Button vB_aco_edit;
    TextView vT_aco_phone_number;
    WeekCalendar weekCalendar;
    TextView vT_aco_selected_date;
    RadioGroup vR_aco_payment_radio_group;
    RadioButton vR_aco_cod_radio_btn;
    TextView vB_aco_proceed_payment;
    TextView vT_aco_choose_date;
    TextView checkout;
    TextView address;
    TextView total;
    TextView totalprice;
    TextView deliveryprice;
    TextView addressname;
    TextView itemtotal;
    TextView deliverychange;
    TextView itemprice;
    TextView selectpayment;
    TextView vT_aco_expected_delivery;
    /**
     * face is the bold Roboto face, used for the phone number and the totals; face1 is the regular
     * face, used for the other labels.
     */
    Typeface face, face1;
    int userid;
    String name;
    String price;
    String usernam, mobile;
    AlertDialog spotsDialog;
    /**
     * Stays 0 until a primary address arrives; the proceed button treats 0 as no address chosen.
     */
    int addressid = 0;
    /**
     * Item price from the intent plus deliverypri; this is the value sent as the order price.
     */
    int pricetotal = 0;
    int deliverypri;
    /**
     * Earliest allowed delivery moment: two days after the screen was built, keeping the current
     * time of day.
     */
    DateTime dateTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place);
        initialize();
    }

    // Back from the address screens: show the primary address as it is now.
    @Override
    protected void onRestart() {
        super.onRestart();
        getAddress();
    }

    private void initialize() {
        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        face1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            userid = sharedPreferences.getInt("userid", 0);
            usernam = sharedPreferences.getString("username", null);
            name = sharedPreferences.getString("name", null);
            mobile = sharedPreferences.getString("mobile", null);
            // A missing or zero userid sends the user to LoginActivity with task-clearing flags.
            if (userid == 0) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
        }

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If the GPS provider is off, the user is sent to the location settings screen, but this
        // screen still goes on loading.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(OrderPlaceActivity.this, "Please enable gps", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        }


        // This extra must hold a whole number as text, because it is parsed with Integer.parseInt
        // below.
        price = getIntent().getStringExtra("price");

        spotsDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait...")
                .build();

        homepage_navigation_menu_icon = findViewById(R.id.homepage_navigation_menu_icon);
        vT_aco_apartment_name = findViewById(R.id.vT_aco_apartment_name);
        vT_aco_apartment_name.setTypeface(face1);
        vT_aco_city = findViewById(R.id.vT_aco_city);
        vT_aco_city.setTypeface(face1);
        addressname = findViewById(R.id.addressname);
        addressname.setTypeface(face1);
        vT_aco_pincode = findViewById(R.id.vT_aco_pincode);
        vT_aco_pincode.setTypeface(face1);
        vB_aco_edit = findViewById(R.id.vB_aco_edit);
        vB_aco_edit.setTypeface(face1);
        vT_aco_phone_number = findViewById(R.id.vT_aco_phone_number);
        vT_aco_phone_number.setTypeface(face);
        weekCalendar = findViewById(R.id.weekCalendar);
        vT_aco_selected_date = findViewById(R.id.vT_aco_selected_date);
        vR_aco_payment_radio_group = findViewById(R.id.vR_aco_payment_radio_group);

        vT_aco_choose_date = findViewById(R.id.vT_aco_choose_date);
        vT_aco_choose_date.setTypeface(face1);
        checkout = findViewById(R.id.checkout);
        checkout.setTypeface(face1);
        address = findViewById(R.id.address);
        address.setTypeface(face1);
        vT_aco_choose_date = findViewById(R.id.vT_aco_choose_date);
        vT_aco_choose_date.setTypeface(face1);
        vT_aco_expected_delivery = findViewById(R.id.vT_aco_expected_delivery);
        vT_aco_expected_delivery.setTypeface(face1);
        selectpayment = findViewById(R.id.selectpayment);
        selectpayment.setTypeface(face1);
        vR_aco_cod_radio_btn = findViewById(R.id.vR_aco_cod_radio_btn);
        vR_aco_cod_radio_btn.setTypeface(face1);
        vB_aco_proceed_payment = findViewById(R.id.vB_aco_proceed_payment);
        vB_aco_proceed_payment.setTypeface(face1);

        itemtotal = findViewById(R.id.itemtotal);
        itemtotal.setTypeface(face1);
        deliverychange = findViewById(R.id.deliverychange);
        deliverychange.setTypeface(face1);
        itemprice = findViewById(R.id.itemprice);
        itemprice.setTypeface(face1);
        total = findViewById(R.id.total);
        total.setTypeface(face);
        totalprice = findViewById(R.id.totalprice);
        totalprice.setTypeface(face);
        deliveryprice = findViewById(R.id.deliveryprice);
        deliveryprice.setTypeface(face1);


        itemprice.setText(getResources().getString(R.string.Rs) + " " + price);
        // Delivery costs nothing here, so the total equals the item price. For a price of 250, the
        // item, delivery and total lines read 250, 0 and 250 after the Rs string resource.
        deliverypri = 0;
        deliveryprice.setText(getResources().getString(R.string.Rs) + " " + deliverypri);
        pricetotal = Integer.parseInt(price) + deliverypri;
        totalprice.setText(getResources().getString(R.string.Rs) + " " + pricetotal);


        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_YEAR, 2);
        Date date = new Date();
        dateTimes = new DateTime(date);
        // Earliest selectable delivery date is two days from now
        dateTimes = dateTimes.plusDays(2);

        // The calendar opens at the earliest delivery date, and the click listener below also
        // rejects any click that lands before dateTimes.
        weekCalendar.setStartDate(dateTimes);

        // The address is fetched only after the views are bound, because onResponse writes
        // straight into them.
        getAddress();

        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {


                // isBefore compares full instants; a click that lands before dateTimes moves the
                // calendar selection back to dateTimes and shows a warning.
                if (dateTime.isBefore(dateTimes)) {
                    weekCalendar.setSelectedDate(dateTimes);
                    Toast.makeText(OrderPlaceActivity.this, "Cannot select before date", Toast.LENGTH_SHORT).show();
                } else {
                    String day, month;
                    // Day and month are zero-padded to two digits, so day 7 becomes 07 and month
                    // 12 stays 12, and the text reads day-month-year.
                    if (dateTime.getDayOfMonth() < 10) {
                        day = "0" + dateTime.getDayOfMonth();
                    } else {
                        day = "" + dateTime.getDayOfMonth();
                    }
                    if (dateTime.getMonthOfYear() < 10) {
                        month = "0" + dateTime.getMonthOfYear();
                    } else {
                        month = "" + dateTime.getMonthOfYear();
                    }

                    // This label is the only record of the chosen date; the proceed button reads
                    // it back and treats empty text as no date chosen.
                    vT_aco_selected_date.setText(day + "-" + month + "-" + dateTime.getYear());
                }

            }
        });

        listeners();
    }

    private void listeners() {

        homepage_navigation_menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        vB_aco_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address screen with from set to order and the current price carried
                // along in the intent.
                Intent intent = new Intent(OrderPlaceActivity.this, MyAddress.class);
                intent.putExtra("from", "order");
                intent.putExtra("price", price);
                startActivity(intent);
            }
        });

        vB_aco_proceed_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int totalPrice = pricetotal;

                String selecteddate = vT_aco_selected_date.getText().toString();

                // The payment mode sent to the server is the radio button's label text, so
                // changing that label changes the request.
                String payment = vR_aco_cod_radio_btn.getText().toString();

                // Checks run in the order date, payment, address; only the first failure is
                // reported, and nothing is sent until all three pass.
                if (selecteddate.isEmpty()) {
                    RJSnackBar.makeText(OrderPlaceActivity.this, "Please select delivery date", RJSnackBar.LENGTH_LONG).show();
                } else if (!vR_aco_cod_radio_btn.isChecked()) {
                    RJSnackBar.makeText(OrderPlaceActivity.this, "Please select mode of payment", RJSnackBar.LENGTH_LONG).show();
                } else if (addressid == 0) {
                    RJSnackBar.makeText(OrderPlaceActivity.this, "Please select address", RJSnackBar.LENGTH_LONG).show();
                } else {

                    for (int i = 0; i < CartActivity.itemid.size(); i++) {
                        Log.d("checkkk", String.valueOf(CartActivity.itemid.get(i)) +"  "+ String.valueOf(CartActivity.quantity.get(i)));
                    }

                    // Item ids and quantities come from the static lists in CartActivity and are
                    // matched by index, so entry i of one list belongs with entry i of the other.
                    OrderRequest orderRequest = new OrderRequest();
                    orderRequest.setAddress_id(addressid);
                    orderRequest.setPrice(totalPrice);
                    // The delivery charge is sent as text, while the price is sent as a number.
                    orderRequest.setDelivery_charge(deliverypri + "");
                    orderRequest.setItem_id(CartActivity.itemid);
                    orderRequest.setQuantity_ordered(CartActivity.quantity);
                    orderRequest.setUserid(userid);
                    orderRequest.setExpected_delivery_date(selecteddate);
                    // The delivery time is a fixed window; the user does not choose it.
                    orderRequest.setExpected_delivery_time("9:00 AM - 8:00 PM");
                    orderRequest.setMode(payment);

                    plcaeOrder(orderRequest);
                }

            }
        });

    }

    private void plcaeOrder(OrderRequest orderRequest) {
        // Shows the same progress dialog that getAddress uses; onResponse dismisses it when the
        // placeorder result arrives.
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        WebServices webServices = new WebServices(this);
        webServices.placeorder(WebServices.ApiType.placeorder, orderRequest);
    }

    private void getAddress() {
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        // An Address object carries the user id and the primary type to getprimaryaddress, so only
        // the primary address is requested.
        Address address = new Address();
        address.setUserid(userid);
        address.setAddress_type("primary");
        WebServices webServices = new WebServices(this);
        webServices.getprimaryaddress(WebServices.ApiType.getprimaryaddress, address);
    }

    void openOrderCompletedialog() {

        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.orderplaceddialog);
        // The window background is made transparent so only the dialog layout itself shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the confirmation stays on screen until the delayed
        // navigation.
        dialog.setCancelable(false);
        dialog.show();

        // After 3000 ms, HomeActivity starts with task-clearing flags, which drops the existing
        // task, this screen included.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent(OrderPlaceActivity.this, HomeActivity.class
                );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, 3000);
    }


    @Override
    public void onResponse(Object resp, WebServices.ApiType apiType, boolean isSuccess) {
        switch (apiType) {
            case getprimaryaddress:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (isSuccess) {
                    GetAddress getAddress = (GetAddress) resp;
                    if (getAddress != null) {
                        if (getAddress.getStatus() != null) {
                            if (getAddress.getStatus().equalsIgnoreCase("success")) {
                                // Only the first address in the list is used. An empty list
                                // changes nothing, so addressid stays 0 and the proceed button
                                // later asks for an address.
                                if (getAddress.getAddress() != null) {
                                    if (getAddress.getAddress().size() > 0) {
                                        vT_aco_apartment_name.setText(getAddress.getAddress().get(0).getAddress() + ", " + getAddress.getAddress().get(0).getAddress2());
                                        vT_aco_city.setText(getAddress.getAddress().get(0).getCity());
                                        vT_aco_pincode.setText(getAddress.getAddress().get(0).getPin_code() + "");
                                        // The phone number shown comes from the Login preferences,
                                        // not from the address record.
                                        vT_aco_phone_number.setText(mobile + "");
                                        addressid = getAddress.getAddress().get(0).getAddress_id();
                                        addressname.setText(getAddress.getAddress().get(0).getName());
                                    }
                                } else {
                                    if (getAddress.getMessage() != null) {
                                        RJSnackBar.makeText(this, getAddress.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                    } else {
                                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (getAddress.getMessage() != null) {
                                    RJSnackBar.makeText(this, getAddress.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }

                } else {

                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                }
                break;
            case placeorder:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                // A placed order opens the confirmation dialog, which leads on to HomeActivity.
                // Any other outcome leaves the user on this screen to try again.
                if (isSuccess) {
                    CommonRespone commonRespone = (CommonRespone) resp;
                    if (commonRespone != null) {
                        if (commonRespone.getStatus() != null) {
                            if (commonRespone.getStatus().equalsIgnoreCase("success")) {
                                openOrderCompletedialog();
                                RJSnackBar.makeText(this, "Order Placed Successfully", RJSnackBar.LENGTH_SHORT).show();
                            } else {
                                // Unlike the address request, a failed status here always shows
                                // the generic text, never the server message.
                                RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                            }
                        } else {
                            RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
