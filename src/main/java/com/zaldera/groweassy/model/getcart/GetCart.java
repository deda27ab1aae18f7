/*
 * Decodes a cart answer into a status string and a list of Cart entries; a missing cart key leaves
 * the list null, not empty.
 */
package com.zaldera.groweassy.model.getcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetCart {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cart")
    @Expose
    private List<Cart> cart;

    public String getStatus() {
        return status;
    }

    public List<Cart> getCart() {
        return cart;
    }
}
