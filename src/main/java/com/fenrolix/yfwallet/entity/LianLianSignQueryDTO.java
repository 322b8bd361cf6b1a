package com.fenrolix.yfwallet.entity;

public class LianLianSignQueryDTO {

    private String oid_partner;
    private String user_id;
    private String pay_type;
    private String offset;
    private String sign_type;
    private String sign;

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
