/*
 * Response with figures for a reloan: loan amount, repayment time, overdue days and fee, service
 * charge, and next repayment time. Only overdueDays is numeric; the rest are strings.
 */
package com.fenrolix.yfwallet.entity;

public class ReloanPageDTO extends ResultDTO {

    private String loanAmount;
    private String repayTime;
    private int overdueDays;
    private String overdueFee;
    private String serviceCharge;
    private String nextRepayTime;

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public int getOverdueDays() {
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
