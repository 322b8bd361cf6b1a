/*
 * Passes Base64 decoding of byte arrays and strings straight through to Android's Base64, with the
 * caller's flags.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
