/*
 * Holds an item record as Gson maps it from JSON, with the same key set as the item-details model,
 * including four image strings and a type. Every field is bound by @SerializedName and is boxed
 * Integer or String, so missing keys come back null from the getters. Objects come either from
 * Gson, which sets fields by reflection without running the declared constructor, or from the
 * nineteen-argument constructor. Setters then replace single values with no validation.
 */
package com.zaldera.groweassy.model.itemdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcategory {


    /**
     * type is an unconstrained String; any value, including null, is stored as given.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelling_price(Integer selling_price) {
        this.selling_price = selling_price;
    }

    public Integer getSelling_price() {
        return selling_price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns null rather than 0 when the JSON had no quantity key, so unboxing into an int throws
     * NullPointerException.
     */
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

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    /**
     * Argument order here differs from the item-details constructor, where the images and type
     * come earlier. Copying arguments between the two by position would silently put values into
     * the wrong same-typed fields. Since there is no no-argument constructor, Gson parsing skips
     * this body entirely, so anything added here runs only for objects built in code.
     */
    public Subcategory(Integer selling_price, Integer quantity, Integer max_quantity, Integer item_id, String sub_category, Integer item_price, String item_name, Integer subcategory_id, String createdAt, Integer category_id, Integer discount_percent, String product_description, String category, String updatedAt, String image1, String image2, String image3, String image4,String type) {
        this.selling_price = selling_price;
        this.quantity = quantity;
        this.max_quantity = max_quantity;
        this.item_id = item_id;
        this.sub_category = sub_category;
        this.item_price = item_price;
        this.item_name = item_name;
        this.subcategory_id = subcategory_id;
        this.createdAt = createdAt;
        this.category_id = category_id;
        this.discount_percent = discount_percent;
        this.product_description = product_description;
        this.category = category;
        this.updatedAt = updatedAt;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.type=type;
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
     * createdAt and updatedAt stay as the raw JSON text; Gson does not parse dates into a String,
     * so convert before comparing.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("category_id")
    @Expose
    private Integer category_id;
    /**
     * discount_percent is stored as received and is never applied to item_price or selling_price
     * here.
     */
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
    /**
     * image1 to image4 are independent nullable slots rather than a list, so a response with fewer
     * images leaves the later slots null and each must be checked before use.
     */
    @SerializedName("image1")
    @Expose
    private String image1;
    @SerializedName("image2")
    @Expose
    private String image2;
    @SerializedName("image3")
    @Expose
    private String image3;
    @SerializedName("image4")
    @Expose
    private String image4;
    @SerializedName("type")
    @Expose
    private String type;

}
