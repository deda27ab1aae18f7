/*
 * Decodes an item-data answer into a status string and a list of Subcategory entries, leaving the
 * list null when the subcategory key is missing.
 */
package com.zaldera.groweassy.model.itemdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ItemDataResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subcategory")
    @Expose
    private List<Subcategory> subcategory;

    public String getStatus() {
        return status;
    }

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
