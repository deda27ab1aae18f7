/*
 * Holds the status and message keys of a server JSON answer; several response types extend it to
 * inherit both getters.
 */
package com.zaldera.groweassy.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonRespone {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
