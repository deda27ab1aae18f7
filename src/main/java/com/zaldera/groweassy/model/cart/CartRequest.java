/*
 * Holds the cart id, item id, user id and quantity as nullable Integers, which Gson maps to the
 * JSON keys named in each SerializedName.
 */
package com.zaldera.groweassy.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequest {

    /**
     * Every field carries Expose, so all four take part even when Gson is built to skip fields
     * without it; any field left unset stays null and Gson omits null fields by default when
     * writing JSON.
     */
    @SerializedName("cart_id")
    @Expose
    private Integer cart_id;
    @SerializedName("item_id")
    @Expose
    private Integer item_id;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("item_quantity")
    @Expose
    private Integer item_quantity;
    public void setCart_id(Integer cart_id) {
        this.cart_id = cart_id;
    }
    public Integer getCart_id() {
        return cart_id;
    }
    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }
    public Integer getItem_id() {
        return item_id;
    }
    public void setUserid(Integer userid) {
        this.userid = userid;
    }
    public Integer getUserid() {
        return userid;
    }

    public void setItem_quantity(Integer item_quantity) {
        this.item_quantity = item_quantity;
    }
    public Integer getItem_quantity() {
        return item_quantity;
    }


}
