/*
 * Checks password characters with one regex. Null is rejected, abc123 passes, and 123456 fails
 * because it has no letter.
 */
package com.fenrolix.yfwallet.conpoment.utils;

/**
 * 密码校验
 */
public class PwdCheckUtil {

    // 只含字母和数字, 且两者都有
    public static boolean ispsd(String psd) {
        return psd != null && psd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }
}
