/*
 * Reads the server's cart answer, taking the cart object from the "cart" key.
 */
package com.zaldera.groweassy.model.cart;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.cartdata.Cart;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Status and message come from CommonRespone. */
public class CartResponse extends CommonRespone {
    /**
     * Null when the answer has no "cart" key.
     */
    @SerializedName("cart")
    @Expose
    private Cart cart;

    public Cart getCart() {
        return cart;
    }
}
