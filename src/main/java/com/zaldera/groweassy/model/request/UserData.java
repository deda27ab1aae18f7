/*
 * Request body for the account calls in WebServices. Only setters exist; default Gson leaves out
 * the fields never set, so a body with just mobile and password carries only mobileno and
 * password.
 */
package com.zaldera.groweassy.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    @SerializedName("emailid")
    @Expose
    private String emailid;

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }
}
