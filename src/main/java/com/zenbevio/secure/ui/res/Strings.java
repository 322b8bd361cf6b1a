/*
 * Constants for the user-visible texts of pages, dialogs, buttons and toasts, referenced by name
 * from the code that builds them.
 */
package com.zenbevio.secure.ui.res;

/**
 * 页面文字
 */
public final class Strings {
    public static final String BACK = "返回";
    public static final String AGREEMENT_TITLE = "服务协议";
    public static final String BANK_LIST_TITLE = "支持的银行";
    public static final String BANK_CARD_TITLE = "我的银行卡";
    public static final String MODIFY_PHONE_TITLE = "修改预留手机号";
    public static final String CARD_ACTION_MESSAGE = "请选择对这张银行卡的操作";
    public static final String UNBIND_BUTTON = "解绑";
    public static final String MODIFY_PHONE_BUTTON = "修改手机号";
    public static final String CANCEL_BUTTON = "取消";
    public static final String CONFIRM_BUTTON = "确定";
    public static final String UNBIND_CONFIRM_MESSAGE = "确定解绑这张银行卡吗？";
    public static final String UNBIND_LOADING_MESSAGE = "正在解绑…";
    /**
     * Shown by RequestTask when the request fails or its reply cannot be read.
     */
    public static final String NETWORK_ERROR = "网络异常，请稍后再试";
    public static final String DEBIT_CARD = "储蓄卡";
    public static final String CREDIT_CARD = "信用卡";
    public static final String CARD_TAIL = "尾号";
    /**
     * BankCardAdapter2 appends bind_mob straight after this label, and the last four card digits
     * straight after CARD_TAIL.
     */
    public static final String PHONE_LABEL = "预留手机号：";
    public static final String PHONE_HINT = "请输入银行预留的新手机号";
    /**
     * ModifyPhoneNumPage uses PHONE_EMPTY for a blank field and PHONE_INVALID for any other
     * rejected input.
     */
    public static final String PHONE_EMPTY = "请输入手机号";
    public static final String PHONE_INVALID = "手机号格式不正确";
}
