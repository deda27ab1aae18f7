package com.zaldera.groweassy.model.getaddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetAddress {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address")
    @Expose
    private List<Address> address;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Address> getAddress() {
        return address;
    }
}
