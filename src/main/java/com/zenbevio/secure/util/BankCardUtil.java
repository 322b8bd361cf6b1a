/*
 * Removes every card whose agreementno equals the given card's, going through the iterator so the
 * list can change while it is being walked; a null list is left alone.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;

import java.util.Iterator;
import java.util.List;

/**
 * 银行卡列表操作
 */
public class BankCardUtil {
    /** 按协议号从列表中去掉这张卡 */
    public static void removeCard(List<BankCard> cards, BankCard card) {
        if (cards == null) {
            return;
        }
        for (Iterator<BankCard> it = cards.iterator(); it.hasNext(); ) {
            if (it.next().agreementno.equals(card.agreementno)) {
                it.remove();
            }
        }
    }
}
