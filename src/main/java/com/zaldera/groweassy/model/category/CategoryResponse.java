/*
 * Reads a category list answer, taking the categories from the "category" key.
 */
package com.zaldera.groweassy.model.category;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Status and message come from CommonRespone. */
public class CategoryResponse extends CommonRespone {
    /**
     * Null when the answer has no "category" key.
     */
    @SerializedName("category")
    @Expose
    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }
}
