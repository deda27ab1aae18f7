/*
 * Decodes an order-history answer; the order key becomes a list of Order objects and stays null if
 * the server leaves it out.
 */
package com.zaldera.groweassy.model.orderresponse;

import com.zaldera.groweassy.model.common.CommonRespone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Status and message come from CommonRespone. */
public class OrderHistoryResponse extends CommonRespone {
    @SerializedName("order")
    @Expose
    private List<Order> order;

    public List<Order> getOrder() {
        return order;
    }
}
