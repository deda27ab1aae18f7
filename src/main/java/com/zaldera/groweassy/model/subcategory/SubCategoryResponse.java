package com.zaldera.groweassy.model.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubCategoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subcategory")
    @Expose
    private List<Subcategory> subcategory;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
