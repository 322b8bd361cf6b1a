package com.fenrolix.yfwallet.entity;

public class ReloanPageDTO {

    private boolean success;
    private String msg;
    private String loanAmount;
    private String repayTime;
    private String overdueDays;
    private String overdueFee;
    private String serviceCharge;
    private String nextRepayTime;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public String getOverdueDays() {
        return overdueDays;
    }

    public String getOverdueFee() {
        return overdueFee;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getNextRepayTime() {
        return nextRepayTime;
    }
}
