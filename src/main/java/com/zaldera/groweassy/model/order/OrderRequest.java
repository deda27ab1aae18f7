/*
 * Body of an order request, filled through setters only and written by Gson under the key on each
 * field. Default Gson leaves out null fields, so any setter never called simply drops its key from
 * the JSON.
 */
package com.zaldera.groweassy.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderRequest {
    @SerializedName("address_id")
    @Expose
    private Integer address_id;
    /**
     * price is a whole number, while delivery_charge is sent as text.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    /**
     * item_id and quantity_ordered go out as two separate JSON arrays; nothing here keeps their
     * lengths equal.
     */
    @SerializedName("item_id")
    @Expose
    private List<Integer> item_id;
    @SerializedName("quantity_ordered")
    @Expose
    private List<Integer> quantity_ordered;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    /**
     * Date and time are free text; no format is checked here.
     */
    @SerializedName("expected_delivery_date")
    @Expose
    private String expected_delivery_date;
    @SerializedName("expected_delivery_time")
    @Expose
    private String expected_delivery_time;
    @SerializedName("mode")
    @Expose
    private String mode;

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public void setItem_id(List<Integer> item_id) {
        this.item_id = item_id;
    }

    public void setQuantity_ordered(List<Integer> quantity_ordered) {
        this.quantity_ordered = quantity_ordered;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public void setExpected_delivery_time(String expected_delivery_time) {
        this.expected_delivery_time = expected_delivery_time;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
