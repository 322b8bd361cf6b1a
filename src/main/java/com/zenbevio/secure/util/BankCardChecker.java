/*
 * Treats only cardtype "2" as debit; null and every other value are not debit.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;

/**
 * 银行卡类型判断
 */
public class BankCardChecker {
    public static boolean isDebitCard(BankCard card) {
        return "2".equals(card.cardtype);
    }
}
