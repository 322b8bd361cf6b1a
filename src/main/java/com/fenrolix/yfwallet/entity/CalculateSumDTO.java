package com.fenrolix.yfwallet.entity;

public class CalculateSumDTO {

    private boolean success;
    private String msg;
    private String fee;
    private String repayAmount;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getFee() {
        return fee;
    }

    public String getRepayAmount() {
        return repayAmount;
    }
}
