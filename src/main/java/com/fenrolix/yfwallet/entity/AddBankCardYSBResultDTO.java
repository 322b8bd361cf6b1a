/*
 * Holds three values, a message text, a user bank id and a success flag, each read and written
 * through a plain getter and setter with no checks; success stays false until it is set.
 */
package com.fenrolix.yfwallet.entity;

public class AddBankCardYSBResultDTO {

    private String msg;
    private String userBankId;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
