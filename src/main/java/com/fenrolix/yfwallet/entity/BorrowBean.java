/*
 * Holds the borrower's ID number, name, card number and phone, which PayUtils.bindBank copies into
 * the card-binding parameters. There are no setters, so values are fixed at construction.
 */
package com.fenrolix.yfwallet.entity;

/**
 * 借款人: 连连支付签约(绑卡)请求由它生成
 */
public class BorrowBean {

    private String idCard;
    private String name;
    private String cardNo;
    private String phone;

    public BorrowBean(String idCard, String name, int money, String cardNo, String phone, String noAgree) {
        this.idCard = idCard;
        this.name = name;
        this.cardNo = cardNo;
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
