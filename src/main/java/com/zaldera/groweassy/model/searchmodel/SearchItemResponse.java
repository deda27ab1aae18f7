/*
 * Decodes a search answer into a status and a list of Items; the items list stays null when the
 * key is absent.
 */
package com.zaldera.groweassy.model.searchmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchItemResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("items")
    @Expose
    private List<Items> items;

    public String getStatus() {
        return status;
    }

    public List<Items> getItems() {
        return items;
    }
}
