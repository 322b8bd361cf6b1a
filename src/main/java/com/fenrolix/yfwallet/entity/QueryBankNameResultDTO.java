/*
 * Bank-name lookup reply: retCode and msg give the outcome and result.bank the name. result is
 * null if the JSON omits it.
 */
package com.fenrolix.yfwallet.entity;

public class QueryBankNameResultDTO {

    private String retCode;
    private String msg;
    private ResultBean result;

    public String getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bank;

        public String getBank() {
            return bank;
        }
    }
}
