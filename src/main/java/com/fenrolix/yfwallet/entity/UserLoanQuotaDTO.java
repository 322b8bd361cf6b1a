/*
 * Response with an integer quota and status; both stay 0 when absent from the JSON.
 */
package com.fenrolix.yfwallet.entity;

public class UserLoanQuotaDTO extends ResultDTO {

    private int quota;
    private int status;

    public int getQuota() {
        return quota;
    }

    public int getStatus() {
        return status;
    }
}
