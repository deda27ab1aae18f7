/*
 * One delivery address as the server sends and receives it, with Gson mapping each field to the
 * JSON key on its annotation. The empty constructor gives Gson an instance to fill; the full one
 * sets all eleven fields at once. Only userid, address_type and address_id have setters, so an
 * Address made with the empty constructor can be given just those three before it is sent, as
 * WebServices does for its address lookups.
 */
package com.zaldera.groweassy.model.getaddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_type")
    @Expose
    private String address_type;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Latitude and longitude are kept as text, while pin_code and the ids are Integer and stay
     * null when their key is absent.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("pin_code")
    @Expose
    private Integer pin_code;
    @SerializedName("address_id")
    @Expose
    private Integer address_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Address() {
    }

    /**
     * Argument order follows the field declarations, not a grouping: latitude comes before
     * pin_code and longitude is last, so two swapped coordinate strings would still compile.
     */
    public Address(String address, String address_type, String address2, String city, String latitude, Integer pin_code, Integer address_id, String name, String state, Integer userid, String longitude) {
        this.address = address;
        this.address_type = address_type;
        this.address2 = address2;
        this.city = city;
        this.latitude = latitude;
        this.pin_code = pin_code;
        this.address_id = address_id;
        this.name = name;
        this.state = state;
        this.userid = userid;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_type() {
        return address_type;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getPin_code() {
        return pin_code;
    }

    public Integer getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * These setters are the only way to change an instance after construction.
     */
    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }
}
