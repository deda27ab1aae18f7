/*
 * Wraps a list of homeapi Category objects, not the model.category type, behind a getter and a
 * setter.
 */
package com.zaldera.groweassy.model;

import com.zaldera.groweassy.model.homeapi.Category;
import java.util.List;

public class CategoryData {
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
