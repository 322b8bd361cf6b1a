/*
 * Write-only query that PayUtils.queryLianLianSign fills. Passed to BaseHelper, its snake_case
 * field names become the JSON keys.
 */
package com.fenrolix.yfwallet.entity;

public class LianLianSignQueryDTO {

    private String user_id;
    private String pay_type;
    private String offset;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
