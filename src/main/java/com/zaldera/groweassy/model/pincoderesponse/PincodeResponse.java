/*
 * Wraps a pincode lookup reply, with Gson filling the status and message strings and the list of
 * Pincodes entries from the matching JSON keys. No field is checked here, and when the "pincodes"
 * key is absent the list stays null rather than empty, so callers should test for null before
 * iterating.
 */
package com.zaldera.groweassy.model.pincoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PincodeResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("pincodes")
    private List<Pincodes> pincodes;
    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return message;
    }
    public void setPincodes(List<Pincodes> pincodes) {
        this.pincodes = pincodes;
    }
    public List<Pincodes> getPincodes() {
        return pincodes;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
}
