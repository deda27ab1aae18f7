package com.zaldera.groweassy.model.cart;

import com.zaldera.groweassy.model.cartdata.Cart;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cart")
    @Expose
    private Cart cart;

    public String getStatus() {
        return status;
    }

    public Cart getCart() {
        return cart;
    }
}
