/*
 * Read-only account record decoded from the userdata object of a login answer; Gson alone sets it,
 * as there are no setters. userid stays null when absent, and mobileno is text, so leading zeros
 * survive.
 */
package com.zaldera.groweassy.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    @SerializedName("profilepic")
    @Expose
    private String profilepic;
    @SerializedName("emailid")
    @Expose
    private String emailid;

    public Integer getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public String getEmailid() {
        return emailid;
    }
}
