package com.zaldera.groweassy.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userdata")
    @Expose
    private UserData userData;

    public String getStatus() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }
}
