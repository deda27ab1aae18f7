/*
 * Robolectric tests that drive the sign-up, login, forgotten-password, change-password and logout
 * screens through their views and check the outcome both on screen and on the server. Helpers from
 * Shop start activities, type into fields, click and read the latest snackbar; after each OTP
 * request the tests enter lastOtp as the code just issued. Every test takes a fresh number from
 * newMobile so accounts do not clash, and canLogIn calls the login API directly to show what
 * password the server holds. The session is read from the Login preferences through session().
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.activity.SignUpActivity;
import com.zaldera.groweassy.model.request.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The login screen as the launcher opens it. */
    private LoginActivity logIn(String mobile, String password) {
        // The package's launch intent is passed in, so the screen starts as it would from the
        // launcher rather than from a bare intent.
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        LoginActivity login = start(LoginActivity.class, launcher);
        type(login, R.id.mobileno, mobile);
        type(login, R.id.password, password);
        // Submitting starts the login; callers judge the result from the returned screen, either
        // the activity it started or its snackbar.
        click(login.findViewById(R.id.submit));
        return login;
    }

    /**
     * Runs the login call synchronously with execute(), bypassing the UI. On an HTTP error body()
     * is null, so the test fails with a NullPointerException instead of getting false.
     */
    private static boolean canLogIn(String mobile, String password) throws Exception {
        UserData user = new UserData();
        user.setMobileno(mobile);
        user.setPassword(password);
        return "success".equals(api().login(user).execute().body().getStatus());
    }

    /**
     * The tests expect the session in the private preferences file named Login, with the keys
     * userid and mobile.
     */
    private static SharedPreferences session() {
        return context().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    @Test
    public void signUpWithOtpThenSetPasswordLeadsToLogin() throws Exception {
        String mobile = newMobile();
        SignUpActivity signUp = start(SignUpActivity.class);
        type(signUp, R.id.mobileno, mobile);
        Button submit = signUp.findViewById(R.id.submit);
        // The first click requests an OTP; the button label Verify Otp and the visible otp row
        // show the screen moved to its second step.
        click(submit);
        assertEquals("Verify Otp", submit.getText().toString());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.otplay).getVisibility());

        // The same button now verifies the code held in lastOtp.
        type(signUp, R.id.otptext, lastOtp);
        click(submit);
        // A verified OTP opens the set-password dialog, taken as the newest dialog.
        Dialog setPassword = ShadowDialog.getLatestDialog();
        ((EditText) setPassword.findViewById(R.id.cpassword)).setText("secret1");
        ((EditText) setPassword.findViewById(R.id.ccpassword)).setText("secret1");
        click(setPassword.findViewById(R.id.createpassword));
        // After createpassword the newest dialog is the Loading one; its being closed shows the
        // save request finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "Loading" dialog

        // Success leads to LoginActivity, and canLogIn then proves the server accepts secret1 for
        // this number.
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogIn(mobile, "secret1"));
    }

    @Test
    public void signUpRefusesBadMobileWrongOtpMismatchedPasswordsAndKnownNumber() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        // Five digits fail the mobile check on the screen itself.
        type(signUp, R.id.mobileno, "98765");
        click(signUp.findViewById(R.id.submit));
        assertEquals("Please provide valid mobile no", snackbar(signUp));

        type(signUp, R.id.mobileno, newMobile());
        click(signUp.findViewById(R.id.submit));
        // A five-digit code is refused on screen with Otp not valid; the six-digit wrong code
        // below reaches the server and gets Invalid OTP.
        type(signUp, R.id.otptext, "12345");
        click(signUp.findViewById(R.id.submit));
        assertEquals("Otp not valid", snackbar(signUp));
        // Picks six digits sure to differ from the real code: 111111 when lastOtp is 000000,
        // otherwise 000000.
        type(signUp, R.id.otptext, lastOtp.equals("000000") ? "111111" : "000000");
        click(signUp.findViewById(R.id.submit));
        assertEquals("Invalid OTP", snackbar(signUp));

        // A fresh screen and number, since the first screen already holds a wrong OTP.
        SignUpActivity again = start(SignUpActivity.class);
        type(again, R.id.mobileno, newMobile());
        click(again.findViewById(R.id.submit));
        type(again, R.id.otptext, lastOtp);
        click(again.findViewById(R.id.submit));
        Dialog setPassword = ShadowDialog.getLatestDialog();
        ((EditText) setPassword.findViewById(R.id.cpassword)).setText("secret1");
        ((EditText) setPassword.findViewById(R.id.ccpassword)).setText("secret2");
        click(setPassword.findViewById(R.id.createpassword));
        // Mismatched passwords set an error on the confirm field and leave the dialog open.
        assertEquals("Password not matched", ((EditText) setPassword.findViewById(R.id.ccpassword)).getError().toString());
        assertTrue(setPassword.isShowing());

        String known = newMobile();
        // register makes the account without this screen, so the third screen's first click meets
        // a number the server already knows.
        register(known, "secret1");
        SignUpActivity third = start(SignUpActivity.class);
        type(third, R.id.mobileno, known);
        click(third.findViewById(R.id.submit));
        assertEquals("This mobile number is already registered", snackbar(third));
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() throws Exception {
        String mobile = newMobile();
        // register returns the new user's id, compared with the userid the login stores.
        int userid = register(mobile, "secret1");
        LoginActivity login = logIn(mobile, "secret1");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // 0 is the fallback here, so a missing key also fails the check.
        assertEquals(userid, session().getInt("userid", 0));
        assertEquals(mobile, session().getString("mobile", null));
    }

    @Test
    public void logInChecksMobileAndPasswordLengthAndRefusesAWrongPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        // Nine digits fail the mobile check; short has five characters, one under the
        // six-character minimum.
        assertEquals("Please provide valid mobile no", snackbar(logIn("987654321", "secret1")));
        assertEquals("Password length should be minimum 6 characters", snackbar(logIn(mobile, "short")));
        LoginActivity wrong = logIn(mobile, "secret9");
        // A well-formed but wrong password reaches the server, which yields the generic message
        // and no next screen.
        assertEquals("Something went wrong", snackbar(wrong));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsAndResendsAnOtpThenSetsTheNewPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.forgotpassword));
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.mobileno)).setText(mobile);
        // In this dialog the view with id createpassword is the submit button: the first click
        // asks for an OTP and relabels it Change Password.
        Button submit = forgot.findViewById(R.id.createpassword);
        click(submit);
        assertEquals("Change Password", submit.getText().toString());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.otp).getVisibility());
        // The first code is kept before resend, which may or may not issue a different one.
        String first = lastOtp;
        click(forgot.findViewById(R.id.resend));

        ((EditText) forgot.findViewById(R.id.otp)).setText(first);
        ((EditText) forgot.findViewById(R.id.newpass)).setText("newsecret");
        // If resend changed the code, the first must now be refused and the test moves to the
        // latest; if both codes match, this branch is skipped.
        if (!first.equals(lastOtp)) {
            click(submit);
            assertEquals("Invalid OTP", snackbar(login));
            ((EditText) forgot.findViewById(R.id.otp)).setText(lastOtp);
        }
        // With the latest code the new password is saved, the dialog closes, and the server
        // accepts newsecret but no longer secret1.
        click(submit);
        assertEquals("Password changed succesfully", snackbar(login));
        assertFalse(forgot.isShowing());
        assertTrue(canLogIn(mobile, "newsecret"));
        assertFalse(canLogIn(mobile, "secret1"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownNumberAndAShortOtp() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.forgotpassword));
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.mobileno)).setText(newMobile());
        // An unknown number is reported in the login screen's snackbar, not inside the dialog.
        click(forgot.findViewById(R.id.createpassword));
        assertEquals("This mobile number is not registered", snackbar(login));

        String mobile = newMobile();
        register(mobile, "secret1");
        ((EditText) forgot.findViewById(R.id.mobileno)).setText(mobile);
        click(forgot.findViewById(R.id.createpassword));
        ((EditText) forgot.findViewById(R.id.otp)).setText("123");
        // Three digits are refused on the otp field itself, before any request.
        click(forgot.findViewById(R.id.createpassword));
        assertEquals("OTP is not valid", ((EditText) forgot.findViewById(R.id.otp)).getError().toString());
    }

    @Test
    public void changePasswordFromTheDrawer() throws Exception {
        // signedIn leaves a session in place, so HomeActivity stays open instead of redirecting as
        // the test below shows.
        signedIn();
        String mobile = session().getString("mobile", null);
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.changepasslay));
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.cpassword)).setText("changed1");
        ((EditText) change.findViewById(R.id.ccpassword)).setText("changed2");
        click(change.findViewById(R.id.createpassword));
        // Here a mismatch shows as a toast, not as a field error as in the sign-up dialog.
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.ccpassword)).setText("changed1");
        click(change.findViewById(R.id.createpassword));
        assertEquals("Password changed succesfully", snackbar(home));
        assertTrue(canLogIn(mobile, "changed1"));
    }

    @Test
    public void homeWithoutALoginOpensTheLoginScreenInstead() {
        // Only create() runs, so the redirect to login must happen during onCreate.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.vL_nh_logout_layout));
        // 0 is what the session reads after logout, whether the key was removed or reset.
        assertEquals(0, session().getInt("userid", 0));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
