/*
 * Immutable pair of the pay request and its basic info, built by PayInfoStore from one JSON
 * document; basic info is null when basic_info is absent.
 */
package com.zenbevio.secure.model;

/**
 * 支付数据：支付请求与基本信息
 */
public class PayInfo {
    private final PayRequest payRequest;
    private final BasicInfo basicInfo;

    public PayInfo(PayRequest payRequest, BasicInfo basicInfo) {
        this.payRequest = payRequest;
        this.basicInfo = basicInfo;
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }
}
