package com.fenrolix.yfwallet.entity;

public class PayOrderDTO {

    private boolean success;
    private String msg;
    private String orderId;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }
}
