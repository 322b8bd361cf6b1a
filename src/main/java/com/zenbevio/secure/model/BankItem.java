package com.zenbevio.secure.model;

/**
 * 银行列表中的一项（页面默认不提供）
 */
public class BankItem {
}
