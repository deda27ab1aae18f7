/*
 * Decodes a subcategory answer; the subcategory key becomes a list of Subcategory, left null when
 * the server omits it.
 */
package com.zaldera.groweassy.model.subcategory;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Status and message come from CommonRespone. */
public class SubCategoryResponse extends CommonRespone {
    @SerializedName("subcategory")
    @Expose
    private List<Subcategory> subcategory;

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
