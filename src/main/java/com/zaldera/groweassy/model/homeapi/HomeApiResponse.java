/*
 * Decodes the home screen answer into status, a category list and an itemdetails list. Gson takes
 * each element's class from the generic field type, so the category elements become this package's
 * Category, not the category package's.
 */
package com.zaldera.groweassy.model.homeapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("category")
    @Expose
    private List<Category> category;
    @SerializedName("itemdetails")
    @Expose
    private List<Itemdetails> itemdetails;

    public String getStatus() {
        return status;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<Itemdetails> getItemdetails() {
        return itemdetails;
    }
}
