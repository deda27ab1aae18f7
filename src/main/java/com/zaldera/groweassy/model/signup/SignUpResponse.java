/*
 * Adds the userid key to the inherited status and message; the field is named userId, and Gson
 * goes by the annotation.
 */
package com.zaldera.groweassy.model.signup;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Status and message come from CommonRespone. */
public class SignUpResponse extends CommonRespone {
    @SerializedName("userid")
    @Expose
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }
}
