/*
 * Decodes an answer holding a status and a profilename key; Gson sets both private fields
 * directly, since there are no setters.
 */
package com.zaldera.groweassy.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponseImage {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("profilename")
    @Expose
    private String profilename;

    public String getStatus() {
        return status;
    }

    public String getProfilename() {
        return profilename;
    }
}
