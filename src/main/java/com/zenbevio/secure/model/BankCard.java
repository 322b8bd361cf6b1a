/*
 * Serializable holder for one bound card; list removal matches cards by agreementno.
 */
package com.zenbevio.secure.model;

import java.io.Serializable;

/**
 * 已绑定的银行卡
 */
public class BankCard implements Serializable {
    public String agreementno;
    public String bankname;
    public String cardno;
    /** 2 储蓄卡，3 信用卡 */
    public String cardtype;
    public String bind_mob;
}
