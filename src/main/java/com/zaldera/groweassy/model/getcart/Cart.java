/*
 * Gson model for one cart entry, with the same keys as the cartdata Cart plus type and
 * max_quantity. Gson fills fields from the keys in each SerializedName, and code can also build an
 * entry directly with the eleven-argument constructor. All getters return the stored values
 * unchanged, and fields missing from the JSON stay null.
 */
package com.zaldera.groweassy.model.getcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart {

    /**
     * All number fields are boxed Integers, so any of them can be null after parsing; unboxing one
     * to int without a check throws a NullPointerException.
     */
    @SerializedName("cart_id")
    @Expose
    private Integer cart_id;
    @SerializedName("item_id")
    @Expose
    private Integer item_id;
    @SerializedName("item_price")
    @Expose
    private Integer item_price;
    /**
     * Timestamps are kept as the raw strings received, under the keys updateAt and createAt
     * without a d, with no date parsing.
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
    @SerializedName("createAt")
    @Expose
    private String createAt;
    @SerializedName("item_quantity")
    @Expose
    private Integer item_quantity;
    /**
     * Kept as a free-form string; nothing in this class checks or limits its values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Stored as an Integer, so it can be null when built by Gson; when built through the
     * eleven-argument constructor it is always set, because that constructor takes a primitive
     * int.
     */
    @SerializedName("max_quantity")
    @Expose
    private Integer max_quantity;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getMax_quantity() {
        return max_quantity;
    }

    public void setMax_quantity(Integer max_quantity) {
        this.max_quantity = max_quantity;
    }

    /**
     * Declared explicitly because adding the eleven-argument constructor removes the implicit
     * no-argument one; Gson uses it when present, and so does plain new Cart() before setters are
     * called.
     */
    public Cart() {
    }

    /**
     * Arguments follow the order in which the fields are declared. max_quantity is a primitive int
     * that is autoboxed on assignment, so passing a null Integer variable for it throws a
     * NullPointerException, while the other Integer arguments accept null.
     */
    public Cart(Integer cart_id, Integer item_id, Integer item_price, String updateAt, String item_image, String item_name, Integer userid, String createAt, Integer item_quantity, String type, int max_quantity) {
        this.cart_id = cart_id;
        this.item_id = item_id;
        this.item_price = item_price;
        this.updateAt = updateAt;
        this.item_image = item_image;
        this.item_name = item_name;
        this.userid = userid;
        this.createAt = createAt;
        this.item_quantity = item_quantity;
        this.type = type;
        this.max_quantity = max_quantity;
    }
}
