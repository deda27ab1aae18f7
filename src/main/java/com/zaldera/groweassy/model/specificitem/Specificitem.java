/*
 * Describes a single product read by Gson, using the same JSON keys as the search model Items but
 * holding type as a String. It declares no constructor, so Gson builds it through the implicit
 * no-argument constructor and then sets each field by reflection. Every numeric field is a boxed
 * Integer, so any key absent from the response leaves null. All values are stored exactly as sent,
 * with no check between prices, discount or quantities.
 */
package com.zaldera.groweassy.model.specificitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Specificitem {
    /**
     * There is no setter for type, so within this class the field is filled only by Gson when the
     * "type" key is parsed.
     */
    public String getType() {
        return type;
    }

    /**
     * Whole-number price; a fractional JSON number fails the Integer parse instead of being
     * rounded.
     */
    @Expose
    @SerializedName("selling_price")
    private Integer selling_price;
    @Expose
    @SerializedName("image3")
    private String image3;
    /**
     * quantity and max_quantity are separate values; nothing here keeps one within the other.
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;
    @Expose
    @SerializedName("max_quantity")
    private Integer max_quantity;
    @Expose
    @SerializedName("image4")
    private String image4;
    @Expose
    @SerializedName("item_id")
    private Integer item_id;
    @Expose
    @SerializedName("sub_category")
    private String sub_category;
    @Expose
    @SerializedName("item_price")
    private Integer item_price;
    @Expose
    @SerializedName("item_name")
    private String item_name;
    /**
     * As a String field, a JSON number or boolean under "type" is read as its text, but an object
     * or array makes Gson fail the whole parse; Items keeps Object for this key to accept any
     * shape.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * image1 through image4 are read from four separate keys, and each stays null when its key is
     * missing.
     */
    @Expose
    @SerializedName("image1")
    private String image1;
    @Expose
    @SerializedName("image2")
    private String image2;
    @Expose
    @SerializedName("subcategory_id")
    private Integer subcategory_id;
    /**
     * Timestamps are held as the raw strings sent; no parsing into dates happens here.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("category_id")
    private Integer category_id;
    @Expose
    @SerializedName("discount_percent")
    private Integer discount_percent;
    @Expose
    @SerializedName("product_description")
    private String product_description;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;
    public void setSelling_price(Integer selling_price) {
        this.selling_price = selling_price;
    }
    public Integer getSelling_price() {
        return selling_price;
    }
    public void setImage3(String image3) {
        this.image3 = image3;
    }
    public String getImage3() {
        return image3;
    }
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
    public void setImage4(String image4) {
        this.image4 = image4;
    }
    public String getImage4() {
        return image4;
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

    public void setImage1(String image1) {
        this.image1 = image1;
    }
    public String getImage1() {
        return image1;
    }
    public void setImage2(String image2) {
        this.image2 = image2;
    }
    public String getImage2() {
        return image2;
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


}
