/*
 * One past order as the history answer describes it. The Java names orderId and orderedItems
 * differ from the keys order_id and ordered_items, so Gson goes by the annotations: renaming a
 * field is harmless, but changing an annotation string stops that key from being read. The address
 * is a single string here, not an Address object, and the constructor takes the seven values in
 * field order.
 */
package com.zaldera.groweassy.model.orderresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Order {
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("order_date")
    @Expose
    private String order_date;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("ordered_items")
    @Expose
    private List<OrderedItems> orderedItems;

    public Order(Integer orderId, String order_date, String status, String mode, Integer price, String address, List<OrderedItems> orderedItems) {
        this.orderId = orderId;
        this.order_date = order_date;
        this.status = status;
        this.mode = mode;
        this.price = price;
        this.address = address;
        this.orderedItems = orderedItems;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }

    public Integer getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public List<OrderedItems> getOrderedItems() {
        return orderedItems;
    }
}
