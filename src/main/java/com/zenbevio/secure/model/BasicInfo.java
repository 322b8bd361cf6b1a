/*
 * Gson target for basic_info: the trader name and the list of bound cards.
 */
package com.zenbevio.secure.model;

import java.util.List;

/**
 * 商户与用户的基本信息（支付数据的 basic_info）
 */
public class BasicInfo {
    public String name_trader;
    public List<BankCard> bindcards;
}
