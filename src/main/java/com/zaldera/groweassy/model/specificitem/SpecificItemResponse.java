/*
 * Decodes a single-item answer; specificitem comes as a list of Specificitem and is null if the
 * key is missing.
 */
package com.zaldera.groweassy.model.specificitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SpecificItemResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("specificitem")
    @Expose
    private List<Specificitem> specificitem;

    public String getStatus() {
        return status;
    }

    public List<Specificitem> getSpecificitem() {
        return specificitem;
    }
}
