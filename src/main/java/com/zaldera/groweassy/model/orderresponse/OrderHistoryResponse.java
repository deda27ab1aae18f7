package com.zaldera.groweassy.model.orderresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderHistoryResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order")
    @Expose
    private List<Order> order;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Order> getOrder() {
        return order;
    }
}
