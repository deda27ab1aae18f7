package com.zaldera.groweassy.model.homeapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("category_id")
    @Expose
    private Integer category_id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("category")
    @Expose
    private String category;

    public Category(String image, Integer category_id, String description, String category) {
        this.image = image;
        this.category_id = category_id;
        this.description = description;
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }
}
