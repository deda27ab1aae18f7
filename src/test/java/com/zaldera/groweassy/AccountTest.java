package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zaldera.groweassy.activity.LoginActivity;
import com.zaldera.groweassy.activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private LoginActivity loginScreen(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mobileno, mobile);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.submit));
        return login;
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() throws Exception {
        String mobile = newMobile();
        int userid = register(mobile, "secret1");
        LoginActivity login = loginScreen(mobile, "secret1");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(userid, context().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userid", 0));
        assertEquals(mobile, context().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("mobile", null));
    }
}
