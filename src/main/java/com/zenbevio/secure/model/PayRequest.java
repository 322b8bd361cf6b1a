/*
 * Filled by Gson from the top level of the pay data; RequestTask sends oid_partner and user_id
 * when unbinding.
 */
package com.zenbevio.secure.model;

/**
 * 支付请求（支付数据的顶层字段）
 */
public class PayRequest {
    public String oid_partner;
    public String user_id;
    public String pay_product;
    public String pay_chnl;
    public boolean isTestMode;
    public String repayment_plan;
    public String repayment_no;
    public String money_order;
}
