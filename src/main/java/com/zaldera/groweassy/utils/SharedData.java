/*
 * Keeps user session values in two private SharedPreferences files. register writes only to
 * "Register", while login, loginimage and logout work only on "Login". login fills that file from
 * a UserData object, loginimage replaces just the stored picture, and logout clears every key in
 * it, leaving the "Register" file untouched.
 */
package com.zaldera.groweassy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldera.groweassy.model.response.UserData;

public class SharedData {
    public  void  register(Integer userid,Context context){
        SharedPreferences prefs = context.getSharedPreferences("Register", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        // putInt takes an int, so a null userid throws NullPointerException when it is unboxed.
        editor1.putInt("userid",userid);
        // commit writes to disk synchronously and returns only when done, unlike apply, which
        // writes in the background.
        editor1.commit();

    }

    public void logout(Context context){
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor1 = prefs.edit();
        editor1.clear();
        editor1.apply();
    }

    public void login(UserData userData,Context context){
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor1 = prefs.edit();

        editor1.putInt("userid",userData.getUserid());
        editor1.putString("username",userData.getUsername());
        editor1.putString("name",userData.getName());
        editor1.putString("mobile",userData.getMobileno());
        editor1.putString("profilepic",userData.getProfilepic());
        editor1.putString("emailid",userData.getEmailid());
        editor1.commit();

    }

    public void loginimage(String image,Context context){
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor1 = prefs.edit();

        editor1.putString("profilepic",image);
        editor1.apply();
    }
}
