/*
 * Plain Gson model for one cart entry: Gson fills each field from the JSON key named in its
 * SerializedName and the getters return it unchanged. There is no declared constructor, so the
 * implicit no-argument one is used, and any key missing from the JSON leaves its field null.
 */
package com.zaldera.groweassy.model.cartdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart {

    @SerializedName("cart_id")
    @Expose
    private Integer cart_id;
    @SerializedName("item_id")
    @Expose
    private Integer item_id;
    /**
     * Boxed Integer, so the JSON value must be a whole number; a fractional price fails Gson
     * parsing rather than being rounded.
     */
    @SerializedName("item_price")
    @Expose
    private Integer item_price;
    /**
     * The key is spelled updateAt, without a d, and must match the JSON exactly; the value is kept
     * as a raw string with no date parsing.
     */
    @SerializedName("updateAt")
    @Expose
    private String updateAt;
    @SerializedName("item_image")
    @Expose
    private String item_image;
    @SerializedName("item_name")
    @Expose
    private String item_name;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    /**
     * Like updateAt, the key is spelled createAt and the value is stored as the raw string sent.
     */
    @SerializedName("createAt")
    @Expose
    private String createAt;
    /**
     * May be null if the key is absent, so code that unboxes it to int must check for null first.
     */
    @SerializedName("item_quantity")
    @Expose
    private Integer item_quantity;

    /**
     * @return The cart_id
     */
    public Integer getCart_id() {
        return cart_id;
    }

    /**
     * @param cart_id The cart_id
     */
    public void setCart_id(Integer cart_id) {
        this.cart_id = cart_id;
    }

    /**
     * @return The item_id
     */
    public Integer getItem_id() {
        return item_id;
    }

    /**
     * @param item_id The item_id
     */
    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    /**
     * @return The item_price
     */
    public Integer getItem_price() {
        return item_price;
    }

    /**
     * @param item_price The item_price
     */
    public void setItem_price(Integer item_price) {
        this.item_price = item_price;
    }

    /**
     * @return The updateAt
     */
    public String getUpdateAt() {
        return updateAt;
    }

    /**
     * @param updateAt The updateAt
     */
    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * @return The item_image
     */
    public String getItem_image() {
        return item_image;
    }

    /**
     * @param item_image The item_image
     */
    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    /**
     * @return The item_name
     */
    public String getItem_name() {
        return item_name;
    }

    /**
     * @param item_name The item_name
     */
    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * @return The userid
     */
    public Integer getUserid() {
        return userid;
    }

    /**
     * @param userid The userid
     */
    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    /**
     * @return The createAt
     */
    public String getCreateAt() {
        return createAt;
    }

    /**
     * @param createAt The createAt
     */
    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    /**
     * @return The item_quantity
     */
    public Integer getItem_quantity() {
        return item_quantity;
    }

    /**
     * @param item_quantity The item_quantity
     */
    public void setItem_quantity(Integer item_quantity) {
        this.item_quantity = item_quantity;
    }

}
