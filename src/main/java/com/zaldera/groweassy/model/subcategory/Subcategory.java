/*
 * Holds one subcategory record as a mutable Gson model. Each field is bound by @SerializedName to
 * the JSON key of the same name, and @Expose marks it for Gson setups that only handle exposed
 * fields.
 */
package com.zaldera.groweassy.model.subcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcategory {

    /**
     * Fields are boxed Integer and String, so a key missing from the JSON leaves the field null
     * rather than 0 or empty.
     */
    @SerializedName("subcategory_id")
    @Expose
    private Integer subcategory_id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("category_id")
    @Expose
    private Integer category_id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("subcategory")
    @Expose
    private String subcategory;

    public void setSubcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public Integer getSubcategory_id() {
        return subcategory_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getSubcategory() {
        return subcategory;
    }

    /**
     * Sets all five fields in one step with no checks, so any argument may be null.
     */
    public Subcategory(Integer subcategory_id, String image, Integer category_id,
                       String description, String subcategory) {
        this.subcategory_id = subcategory_id;
        this.image = image;
        this.category_id = category_id;
        this.description = description;
        this.subcategory = subcategory;
    }
}
