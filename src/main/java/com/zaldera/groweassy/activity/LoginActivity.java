/*
 * Signs a user in by mobile number and password, and offers a two-step password reset in a dialog.
 * Each button first checks its input locally, then hands a UserData to WebServices together with
 * an ApiType. Every reply comes back through onResponse, which switches on that ApiType. The reset
 * dialog shares state with onResponse through fields: mob keeps the number entered in the first
 * step, userid is taken from the OTP reply and sent back with the new password, and the dialog
 * button's text decides which step the next click runs. A one-minute countdown runs during the OTP
 * step and is cancelled when the dialog closes or the activity is destroyed.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.model.response.LoginResponse;
import com.zaldera.groweassy.model.signup.SignUpResponse;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.utils.SharedData;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity implements OnResponseListener {
    TextView signin,forgotpassword;
    EditText mobileno,password;
    Button submit;
    /**
     * Progress dialog shown before the login and OTP requests; the login, forget and forgetverify
     * branches of onResponse each dismiss it before looking at the reply.
     */
    AlertDialog spotsDialog;
    /**
     * Views of the reset dialog; openForgotDialog looks them up again each time it builds the
     * dialog, so they refer to the most recently opened one.
     */
    Dialog dialog;
    EditText newpass,otp,mobilenod;
    Button submitd;
    /**
     * User id returned by a successful OTP request; it stays 0 until then and is sent with the new
     * password in the second step.
     */
    int userid=0;
    /**
     * Mobile number accepted in the OTP step, reused by resend and by the password change request.
     */
    String mob;
    TextView time,resend;
    LinearLayout timelay;
    /**
     * Countdown for the OTP step, held in a field so that cancel, a successful reset and onDestroy
     * can stop it.
     */
    CountDownTimer timer;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initialize();
    }

    private void initialize() {
        signin=findViewById(R.id.signin);
        forgotpassword=findViewById(R.id.forgotpassword);
        mobileno=findViewById(R.id.mobileno);
        password=findViewById(R.id.password);
        submit=findViewById(R.id.submit);
        // Built once with the activity as context and reused for every request, so show and
        // dismiss act on the same dialog.
        spotsDialog = new SpotsDialog.Builder().setContext(LoginActivity.this).setTheme(R.style.Custom).setMessage("PLease Wait..").build();
        listeners();
    }



    private void listeners() {
        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForgotDialog();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus is null when no view holds focus, and its window token is needed
                // to hide the keyboard, hence the check.
                if (LoginActivity.this.getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) LoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                String mobile=mobileno.getText().toString();
                String pass=password.getText().toString();
                // Only lengths are checked: the number must be exactly 10 characters (e.g. "98765"
                // fails here) and the password at least 6; callApi runs only when both pass.
                if(mobile.length()!=10){
                    RJSnackBar.makeText(LoginActivity.this,"Please provide valid mobile no",RJSnackBar.LENGTH_LONG).show();
                }else if(pass.length()<6){
                    RJSnackBar.makeText(LoginActivity.this,"Password length should be minimum 6 characters",RJSnackBar.LENGTH_LONG).show();
                }else{
                    callApi();
                }

            }
        });
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens sign-up on top of this screen without finishing it, so back returns here.
                Intent intent=new Intent(LoginActivity.this,SignUpActivity.class);
                startActivity(intent);
            }
        });
    }
    private void openForgotDialog() {
        // A new Dialog is built on each tap, so it starts in the first step with the number field
        // shown and the button text taken from the layout.
        dialog = new Dialog(LoginActivity.this, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.forgotpassword);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mobilenod=dialog.findViewById(R.id.mobileno);
        TextView cancel=dialog.findViewById(R.id.cancel);
        otp=dialog.findViewById(R.id.otp);
        timelay=dialog.findViewById(R.id.timelay);
        time=dialog.findViewById(R.id.time);
        resend=dialog.findViewById(R.id.resend);
        newpass=dialog.findViewById(R.id.newpass);
        submitd=dialog.findViewById(R.id.createpassword);


        // Sends the stored number again through the same forget request; a successful reply runs
        // the first-step branch of onResponse again, which restarts the timer.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserData userData=new UserData();
                userData.setMobileno(mob);
                WebServices webServices=new WebServices(LoginActivity.this);
                webServices.forget(WebServices.ApiType.forget, userData);
            }
        });

        submitd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text marks the step. While it reads Get OTP (compared ignoring case),
                // a click requests an OTP. Once onResponse renames it to Change Password, a click
                // submits the OTP and the new password.
                if(submitd.getText().toString().equalsIgnoreCase("Get OTP")){
                    String moblie=mobilenod.getText().toString();
                    if(moblie.length()!=10){
                        mobilenod.setError("Enter valid mobile no");
                    }else{
                        if(spotsDialog!=null){
                            spotsDialog.show();
                        }
                        // Kept for resend and for the second step, because the number field is
                        // hidden once the OTP is sent.
                        mob=moblie;
                        UserData userData=new UserData();
                        userData.setMobileno(moblie);

                        WebServices webServices=new WebServices(LoginActivity.this);
                        webServices.forget(WebServices.ApiType.forget, userData);

                    }
                }else{
                    String otpd=otp.getText().toString();
                    String passw=newpass.getText().toString();
                    // The OTP needs at least 6 characters and the new password at least 6;
                    // setError marks the failing field and nothing is sent.
                    if(otpd.length()<6){
                        otp.setError("OTP is not valid");
                    }else if(passw.length()<6){
                        newpass.setError("Password should be of minimum 6 characters");
                    }else{

                        UserData userData=new UserData();
                        userData.setMobileno(mob);
                        // The OTP travels in the emailid field of UserData, alongside the number,
                        // the user id from the OTP reply and the new password.
                        userData.setEmailid(otpd);
                        userData.setUserid(userid);
                        userData.setPassword(passw);
                        WebServices webServices=new WebServices(LoginActivity.this);
                        webServices.forgetverify(WebServices.ApiType.forgetverify, userData);
                    }
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so its ticks no longer write into the dismissed dialog's
                // views.
                if(timer!=null){
                    timer.cancel();
                }
                dialog.dismiss();
            }
        });

        // Not cancelable, so the dialog closes only through the cancel view or a successful
        // password change.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void callApi() {
        if(spotsDialog!=null){
            spotsDialog.show();
        }
        UserData userData=new UserData();
        // Reads the fields again instead of taking the values checked in the click handler; both
        // reads happen within the same click.
        userData.setMobileno(mobileno.getText().toString());
        userData.setPassword(password.getText().toString());

        WebServices webServices=new WebServices(this);
        webServices.login(WebServices.ApiType.login, userData);
    }

    @Override
    public void onResponse(Object object, WebServices.ApiType apiType, boolean status) {
        // Dispatches on the ApiType given to WebServices, so each request's reply reaches its own
        // branch, which casts the object to the response type it expects.
        switch (apiType){
            case login:
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if(status){
                    LoginResponse loginResponse=(LoginResponse) object;
                    // Navigation needs all of these: a true status flag, a status of Success
                    // ignoring case, non-null user data and a non-zero user id. Any other case
                    // shows the generic error.
                    if(loginResponse.getStatus().equalsIgnoreCase("Success")){
                        if(loginResponse.getUserData()!=null){
                            if(loginResponse.getUserData().getUserid()!=0){
                                // Stores the user through SharedData before the home screen
                                // starts.
                                new SharedData().login(loginResponse.getUserData(),LoginActivity.this);
                                Intent intent1= new Intent(this, HomeActivity.class);
                                // CLEAR_TASK with NEW_TASK empties the task, so back from the home
                                // screen does not return to login.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);
                            }else{
                                RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                            }
                        }else{
                            RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                        }
                    }else{
                        RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                    }
                }else{
                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                }
                break;
            case forget:
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if(status){
                    SignUpResponse signUpResponse=(SignUpResponse)object;
                    if(signUpResponse!=null){
                        if(signUpResponse.getStatus()!=null){
                            if(signUpResponse.getStatus().equalsIgnoreCase("success")){
                                // A user id of 0 counts as failure; the server message is shown if
                                // present, otherwise a generic one.
                                if(signUpResponse.getUserId()!=0){
                                    userid=signUpResponse.getUserId();
                                    RJSnackBar.makeText(LoginActivity.this,"OTP sent succesfully",RJSnackBar.LENGTH_LONG).show();
                                    // Switches the dialog to its second step: the number field is
                                    // disabled and hidden, the OTP and new password fields are
                                    // shown, and the button is renamed so the next click goes to
                                    // the verify branch.
                                    mobilenod.setEnabled(false);
                                    mobilenod.setVisibility(View.GONE);
                                    otp.setVisibility(View.VISIBLE);

                                    newpass.setVisibility(View.VISIBLE);
                                    submitd.setText("Change Password");
                                    setTimer();

                                }else{
                                    if(signUpResponse.getMessage()!=null){
                                        RJSnackBar.makeText(LoginActivity.this,signUpResponse.getMessage(),RJSnackBar.LENGTH_LONG).show();
                                    }else{
                                        RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                                    }
                                }
                            }else{
                                if(signUpResponse.getMessage()!=null){
                                    RJSnackBar.makeText(LoginActivity.this,signUpResponse.getMessage(),RJSnackBar.LENGTH_LONG).show();
                                }else{
                                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                                }
                            }

                        }else{
                            RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                        }
                    }else{
                        RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                    }

                }else{
                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                }
                break;


            case forgetverify:
                if(spotsDialog!=null){
                    spotsDialog.dismiss();
                }
                if(status){
                    SignUpResponse signUpResponse=(SignUpResponse)object;
                    if(signUpResponse!=null){
                        if(signUpResponse.getStatus()!=null){
                            if(signUpResponse.getStatus().equalsIgnoreCase("success")){
                                if(signUpResponse.getUserId()!=null){
                                    userid=signUpResponse.getUserId();
                                    // The user id from the verify reply is registered through
                                    // SharedData, then the timer is stopped and the dialog closed.
                                    new SharedData().register(signUpResponse.getUserId(),LoginActivity.this);
                                    RJSnackBar.makeText(LoginActivity.this,"Password changed succesfully",RJSnackBar.LENGTH_LONG).show();
                                    if(timer!=null){
                                        timer.cancel();
                                    }
                                    dialog.dismiss();
                                }else{
                                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                                }
                            }else{
                                if(signUpResponse.getMessage()!=null){
                                    RJSnackBar.makeText(LoginActivity.this,signUpResponse.getMessage(),RJSnackBar.LENGTH_LONG).show();
                                }else{
                                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                                }
                            }
                        }else{
                            RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                        }
                    }else{
                        RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                    }

                }else{
                    RJSnackBar.makeText(LoginActivity.this,"Something went wrong",RJSnackBar.LENGTH_LONG).show();
                }
                break;
        }

    }

    private void setTimer(){
        if(timer!=null){
            timer.cancel();
        }
        // Counts down 60,000 ms with a tick every 1,000 ms.
        timer=new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes left over after whole hours, and
                // seconds left over after whole minutes. For example, 45,000 ms gives 0, 0 and 45,
                // shown as 00:00:45, and 60,000 ms shows as 00:01:00.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                time.setText(hms);
            }

            public void onFinish() {
                time.setText("00:00:00");
                // Enables resend once the minute has run out.
                resend.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is gone.
        if(timer!=null){
            timer.cancel();
        }
    }

}
