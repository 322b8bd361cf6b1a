/*
 * Response adding a fee and a repayment amount, both held as strings.
 */
package com.fenrolix.yfwallet.entity;

public class CalculateSumDTO extends ResultDTO {

    private String fee;
    private String repayAmount;

    public String getFee() {
        return fee;
    }

    public String getRepayAmount() {
        return repayAmount;
    }
}
