/*
 * Static text helpers for forms and display: null handling, password length, phone masking,
 * grouping in fours and a bank card check.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.widget.TextView;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean checkIsNotEmpty(TextView textView) {
        // Text that is only whitespace counts as empty. The TextView itself must not be null.
        return textView.getText().toString().trim().length() > 0;
    }

    public static String replaceNull(String str) {
        return str == null ? "" : str;
    }

    // 密码长度 6-16 位
    public static boolean isPwdLength(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    // 手机号中间四位替换为 *
    public static String replacrPhoneNum2Star(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        // Example: 13812345678 becomes 138****5678. Longer strings keep everything from index 7
        // on.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // 每四位插入一个空格
    public static String insertSpacePerFour(String str) {
        // The lookahead stops a trailing space: 12345678 becomes 1234 5678, and null gives an
        // empty string.
        return replaceNull(str).replaceAll("(.{4})(?=.)", "$1 ");
    }

    // 银行卡号校验: 16-19 位数字, Luhn 校验位
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            // Every second digit counting from the right is doubled, minus 9 when over 9. For
            // example, 7 gives 14 - 9 = 5.
            if (n % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
