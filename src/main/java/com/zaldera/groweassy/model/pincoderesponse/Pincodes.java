/*
 * Holds one entry of the pincodes list inside PincodeResponse, pairing a numeric pincode with its
 * city name and a pincode_id read from the matching JSON keys.
 */
package com.zaldera.groweassy.model.pincoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pincodes {
    @Expose
    @SerializedName("pincode")
    private Integer pincode;
    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }
    public Integer getPincode() {
        return pincode;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }
    public void setPincode_id(Integer pincode_id) {
        this.pincode_id = pincode_id;
    }
    public Integer getPincode_id() {
        return pincode_id;
    }
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("pincode_id")
    private Integer pincode_id;

    /**
     * All three values are boxed Integers or a String, so Gson leaves any absent key as null; Gson
     * may also create instances without calling this constructor, so logic added here would not
     * run for parsed data.
     */
    public Pincodes(Integer pincode, String city, Integer pincode_id) {
        this.pincode = pincode;
        this.city = city;
        this.pincode_id = pincode_id;
    }
}
