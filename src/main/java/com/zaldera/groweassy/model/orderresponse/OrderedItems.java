/*
 * Holds one ordered line as Gson parses it from an order response. Each JSON key maps through
 * @SerializedName onto a private field, and the plain getters and setters add no logic between
 * them. The int fields order_id, item_id and quantity_ordered read as 0 when their key is absent,
 * while the Long fields desc_id and sellingPrice stay null, so callers must unbox those two with
 * care. Implementing Serializable lets the whole object go through Java serialization, which works
 * because every field is a String, a Long or an int.
 */
package com.zaldera.groweassy.model.orderresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderedItems implements Serializable {
    /**
     * Its JSON key is camelCase "sellingPrice", unlike the snake_case keys of the other fields, so
     * a response that sends "selling_price" leaves this null.
     */
    @Expose
    @SerializedName("sellingPrice")

    private Long sellingPrice;

    public Long getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Long sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }
    @Expose
    @SerializedName("item_id")
    private int item_id;

    public Long getDesc_id() {
        return desc_id;
    }

    public void setDesc_id(Long desc_id) {
        this.desc_id = desc_id;
    }

    @Expose
    @SerializedName("desc_id")

    private Long desc_id;
    @Expose
    @SerializedName("quantity_ordered")
    private int quantity_ordered;

    public int getQuantity_ordered() {
        return quantity_ordered;
    }

    public void setQuantity_ordered(int quantity_ordered) {
        this.quantity_ordered = quantity_ordered;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    @Expose
    @SerializedName("order_id")
    private int order_id;

    @Expose
    @SerializedName("item_name")
    private String item_name;
    @Expose
    @SerializedName("image1")
    private String image1;

    @Expose
    @SerializedName("address")
    private String address;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gson can build instances without running this constructor, so nothing placed here runs for
     * parsed responses.
     */
    public OrderedItems(int order_id, int item_id, String item_name, int quantity_ordered, String image1, String address, Long desc_id, Long sellingPrice) {
        this.order_id = order_id;
        this.item_id = item_id;
        this.item_name = item_name;
        this.quantity_ordered = quantity_ordered;
        this.image1 = image1;
        this.address = address;
        this.desc_id = desc_id;
        this.sellingPrice = sellingPrice;
    }
}
