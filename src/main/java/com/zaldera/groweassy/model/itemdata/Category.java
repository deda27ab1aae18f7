/*
 * Holds an item record as Gson maps it from JSON, with each field bound by @SerializedName and
 * reached through getters and setters that only read or assign it. It has the item, price,
 * quantity, category and timestamp keys but no image or type fields, so Gson ignores those keys
 * when the JSON carries them. With no declared constructor, the class gets Java's implicit
 * no-argument one, which Gson uses before setting fields by reflection. Every field therefore
 * starts null until JSON or a setter fills it.
 */
package com.zaldera.groweassy.model.itemdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    public void setSelling_price(Integer selling_price) {
        this.selling_price = selling_price;
    }

    public Integer getSelling_price() {
        return selling_price;
    }

    /**
     * No rule ties quantity to max_quantity here: setQuantity accepts any Integer, including null,
     * negative values or values above max_quantity.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setMax_quantity(Integer max_quantity) {
        this.max_quantity = max_quantity;
    }

    public Integer getMax_quantity() {
        return max_quantity;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setItem_price(Integer item_price) {
        this.item_price = item_price;
    }

    public Integer getItem_price() {
        return item_price;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setSubcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public Integer getSubcategory_id() {
        return subcategory_id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setDiscount_percent(Integer discount_percent) {
        this.discount_percent = discount_percent;
    }

    public Integer getDiscount_percent() {
        return discount_percent;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @SerializedName("selling_price")
    @Expose
    private Integer selling_price;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("max_quantity")
    @Expose
    private Integer max_quantity;
    @SerializedName("item_id")
    @Expose
    private Integer item_id;
    @SerializedName("sub_category")
    @Expose
    private String sub_category;
    @SerializedName("item_price")
    @Expose
    private Integer item_price;
    @SerializedName("item_name")
    @Expose
    private String item_name;
    @SerializedName("subcategory_id")
    @Expose
    private Integer subcategory_id;
    /**
     * Timestamps are kept as the raw JSON strings with no date parsing, so ordering them as text
     * is only correct if the server's format sorts that way.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("category_id")
    @Expose
    private Integer category_id;
    @SerializedName("discount_percent")
    @Expose
    private Integer discount_percent;
    @SerializedName("product_description")
    @Expose
    private String product_description;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

}
