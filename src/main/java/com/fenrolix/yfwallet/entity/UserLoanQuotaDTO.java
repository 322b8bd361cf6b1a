package com.fenrolix.yfwallet.entity;

public class UserLoanQuotaDTO {

    private boolean success;
    private int quota;
    private int status;

    public boolean isSuccess() {
        return success;
    }

    public int getQuota() {
        return quota;
    }

    public int getStatus() {
        return status;
    }
}
