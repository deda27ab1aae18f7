/*
 * Beyond status and message, the userdata object becomes the response-package UserData, not the
 * request class of the same name.
 */
package com.zaldera.groweassy.model.response;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Status and message come from CommonRespone. */
public class LoginResponse extends CommonRespone {
    @SerializedName("userdata")
    @Expose
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }
}
