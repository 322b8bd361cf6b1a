/*
 * Response adding an order id string to the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class PayOrderDTO extends ResultDTO {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
