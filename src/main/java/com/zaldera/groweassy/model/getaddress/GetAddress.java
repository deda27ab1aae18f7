/*
 * Decodes an address-list answer; the address key becomes a list of Address objects and stays
 * null, not empty, if the key is absent.
 */
package com.zaldera.groweassy.model.getaddress;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Status and message come from CommonRespone. */
public class GetAddress extends CommonRespone {
    @SerializedName("address")
    @Expose
    private List<Address> address;

    public List<Address> getAddress() {
        return address;
    }
}
