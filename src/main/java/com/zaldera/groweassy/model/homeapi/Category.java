package com.zaldera.groweassy.model.homeapi;

/** A category of the home screen: the same fields as the category list's, given image first. */
public class Category extends com.zaldera.groweassy.model.category.Category {

    public Category(String image, Integer category_id, String description, String category) {
        super(category_id, category, description, image);
    }
}
