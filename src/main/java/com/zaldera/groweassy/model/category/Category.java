/*
 * Maps one category from JSON, matching each field to the key in its SerializedName. It has a
 * constructor for building one in code, and getters only.
 */
package com.zaldera.groweassy.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    /**
     * An Integer, so a missing category_id reads as null rather than 0.
     */
    @SerializedName("category_id")
    @Expose
    private Integer category_id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    public Category(Integer category_id, String category, String description, String image) {
        this.category_id = category_id;
        this.category = category;
        this.description = description;
        this.image = image;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
