/*
 * Runs a phone-number sign-up in three server steps: request an OTP for a ten-digit number, verify
 * that OTP, then set a password. The submit button's label picks the step. callApi sends the
 * number, and a successful signup reply in onResponse locks the number field, shows the OTP
 * fields, relabels the button "Verify Otp" and starts a 60-second countdown that re-enables
 * resend. callApi1 then sends the number and OTP; a verified reply stores the user id in userid
 * and SharedData and opens the password dialog. The password request's success moves to
 * LoginActivity, and every request shows spotsDialog, which each onResponse case dismisses first.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.model.signup.SignUpResponse;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.utils.SharedData;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.TimeUnit;

public class SignUpActivity extends AppCompatActivity implements OnResponseListener {
    EditText mobileno, otptext;
    LinearLayout otplay, timelay;
    Button submit;
    /**
     * Single spinner shared by all three requests: shown before each call and dismissed at the top
     * of each onResponse case.
     */
    AlertDialog spotsDialog;
    TextView time, resend;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Server user id from a successful OTP check; it stays 0 until then and is what the password
     * dialog sends.
     */
    int userid = 0;
    /**
     * Resend countdown created by setTimer, kept so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initialize();
    }

    private void initialize() {
        mobileno = findViewById(R.id.mobileno);
        otplay = findViewById(R.id.otplay);
        otptext = findViewById(R.id.otptext);
        timelay = findViewById(R.id.timelay);
        time = findViewById(R.id.time);
        resend = findViewById(R.id.resend);
        submit = findViewById(R.id.submit);
        spotsDialog = new SpotsDialog.Builder().setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Loading")
                .build();
        // Listeners are attached only after every view field is assigned, since the click handlers
        // read those fields.
        listeners();
    }

    private void listeners() {
        // Resend repeats the OTP request; it is disabled after a successful signup until the
        // countdown's onFinish enables it again.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callApi();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label acts as the step flag: until a successful signup reply it holds the
                // layout's text, so taps request an OTP; afterwards onResponse sets "Verify Otp"
                // and taps verify. The comparison ignores case.
                if (submit.getText().toString().equalsIgnoreCase("Verify Otp")) {
                    callApi1();
                } else {
                    callApi();
                }
            }
        });
    }

    private void callApi1() {
        // Hides the soft keyboard through the focused view's window token; this is skipped when
        // nothing has focus, because there is then no token to pass.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String mobile = mobileno.getText().toString();
        String otp = otptext.getText().toString();
        // Length is the only check on the number: exactly 10 characters, so "98765" or an
        // 11-character entry stops here with a snackbar and no request.
        if (mobile.length() != 10) {
            RJSnackBar.makeText(SignUpActivity.this, "Please provide valid mobile no", Toast.LENGTH_SHORT).show();

        } else {
            // The OTP needs at least 6 characters: "12345" is refused, while "123456" or anything
            // longer is sent.
            if (otp.length() < 6) {
                RJSnackBar.makeText(SignUpActivity.this, "Otp not valid", Toast.LENGTH_SHORT).show();

            } else {
                if (spotsDialog != null) {
                    spotsDialog.show();
                }
                UserData userData = new UserData();
                userData.setMobileno(mobile);
                // The OTP travels in the password field of UserData for the verifyotp call.
                userData.setPassword(otp);
                // Asynchronous; the result comes back through onResponse under ApiType.verifyotp.
                new WebServices<>(SignUpActivity.this).verifyotp(WebServices.ApiType.verifyotp, userData);

            }

        }
    }

    /**
     * Requests an OTP for the entered number; both the first submit and the resend link land here.
     */
    private void callApi() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String mobile = mobileno.getText().toString();
        if (mobile.length() != 10) {
            RJSnackBar.makeText(SignUpActivity.this, "Please provide valid mobile no", Toast.LENGTH_SHORT).show();
        } else {
            if (spotsDialog != null) {
                spotsDialog.show();
            }
            UserData userData = new UserData();
            userData.setMobileno(mobile);
            // The reply arrives in onResponse under signup, which moves the screen to the OTP
            // step.
            new WebServices<>(SignUpActivity.this).signup(WebServices.ApiType.signup, userData);
        }

    }

    /**
     * Shows a modal dialog for choosing a password for the user id stored by verifyotp. It can't
     * be closed by back or an outside touch, so it closes only once a request is sent.
     */
    private void openSetPassword() {

        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.createpassword);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final EditText password = dialog.findViewById(R.id.cpassword);
        final EditText cpassword = dialog.findViewById(R.id.ccpassword);
        Button createpassword = dialog.findViewById(R.id.createpassword);
        createpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = password.getText().toString();
                String cpass = cpassword.getText().toString();
                // An empty password puts the error on the first field and a mismatch puts it on
                // the confirmation field; only matching, non-empty values are sent.
                if (pass.isEmpty()) {
                    password.setError("Please provide userid");
                } else {
                    if (!pass.equals(cpass)) {
                        cpassword.setError("Password not matched");

                    } else {
                        UserData userData = new UserData();
                        userData.setUserid(userid);
                        userData.setPassword(cpass);
                        if (spotsDialog != null) {
                            spotsDialog.show();
                        }
                        // The dialog is dismissed right after the request is queued, not after the
                        // reply, so a failed createpassword response leaves only a snackbar.
                        new WebServices<>(SignUpActivity.this).createpassword(WebServices.TechTodoMainURL, WebServices.ApiType.createpassword, userData);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Handles all three replies, each cast to SignUpResponse. A failed call, a null body or a null
     * status shows "Something went wrong". A status other than "success" shows the server message
     * when there is one.
     */
    @Override
    public void onResponse(Object response, WebServices.ApiType requestType, boolean status) {
        switch (requestType) {
            case signup: {
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if (status) {
                    SignUpResponse response1 = (SignUpResponse) response;
                    if (response1 != null) {
                        if (response1.getStatus() != null) {
                            if (response1.getStatus().equalsIgnoreCase("success")) {
                                RJSnackBar.makeText(SignUpActivity.this, "OTP sent succesfully", Toast.LENGTH_SHORT).show();
                                // Success moves to the OTP step: the number is locked so it can't
                                // change between sending and verifying, the OTP and timer rows
                                // appear, resend is held off and the relabelled button makes the
                                // next tap verify.
                                mobileno.setEnabled(false);
                                otplay.setVisibility(View.VISIBLE);
                                timelay.setVisibility(View.VISIBLE);
                                resend.setEnabled(false);
                                submit.setText("Verify Otp");
                                setTimer();
                            } else {
                                if (response1.getMessage() != null) {
                                    RJSnackBar.makeText(SignUpActivity.this, response1.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case verifyotp: {
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if (status) {
                    SignUpResponse response1 = (SignUpResponse) response;
                    if (response1 != null) {
                        if (response1.getStatus() != null) {
                            if (response1.getStatus().equalsIgnoreCase("success")) {
                                // If the user id is null, nothing is shown and the password dialog
                                // does not open.
                                if (response1.getUserId() != null) {
                                    // Kept in the field for the password request, and saved
                                    // through SharedData before the dialog opens.
                                    userid=response1.getUserId();
                                    SharedData sharedData = new SharedData();
                                    sharedData.register(response1.getUserId(), SignUpActivity.this);
                                    RJSnackBar.makeText(SignUpActivity.this, "OTP Verified Succesfully", Toast.LENGTH_SHORT).show();
                                    openSetPassword();
                                }

                            } else {
                                if (response1.getMessage() != null) {
                                    RJSnackBar.makeText(SignUpActivity.this, response1.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case createpassword: {
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if (status) {
                    SignUpResponse response1 = (SignUpResponse) response;
                    if (response1 != null) {
                        if (response1.getStatus() != null) {
                            if (response1.getStatus().equalsIgnoreCase("success")) {

                                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));

                            } else {
                                if (response1.getMessage() != null) {
                                    RJSnackBar.makeText(SignUpActivity.this, response1.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            break;


        }
    }


    /**
     * Counts down 60 s in 1 s ticks, and each tick shows the time left as hh:mm:ss; for example,
     * 45000 ms left gives 0 hours, 0 minutes and 45 seconds, shown as 00:00:45.
     */
    private void setTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Minutes and seconds subtract the whole larger units already shown: for 90000 ms,
                // toMinutes is 1 and toSeconds is 90, so the seconds print as 90 − 60 = 30.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                time.setText(hms);
            }

            @Override
            public void onFinish() {
                // When time runs out the display shows zero and resend becomes tappable again.
                time.setText("00:00:00");
                resend.setEnabled(true);
            }
        };
        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer update this activity's views after it
        // is destroyed; the field is null if no OTP was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
