/*
 * Carries an address to the server. Gson writes each field under the name in its SerializedName
 * annotation. The class has only setters, so callers fill it and hand it on. The numeric fields
 * are Integer, so any that is never set stays null, and AddAddress sets address_id only when
 * editing.
 */
package com.zaldera.groweassy.model.addressmodek;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressRequest {
    /**
     * Set only for an edit; a new address leaves it null.
     */
    @SerializedName("address_id")
    @Expose
    private Integer address_id;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * An Integer here, so AddAddress parses the typed pincode before setting it.
     */
    @SerializedName("pin_code")
    @Expose
    private Integer pin_code;
    /**
     * Kept as text; AddAddress sends an empty string when it had no position.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPin_code(Integer pin_code) {
        this.pin_code = pin_code;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
