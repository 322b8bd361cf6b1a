/*
 * Turns Base64 text into bytes with Android's DEFAULT flags, returning null for null or empty
 * input.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.util.Base64;

public class ByteUtils {
    public static byte[] decodeBase64(String imageBase64) {
        byte[] bytes = null;
        if (imageBase64 != null && imageBase64.length() > 0) {
            bytes = Base64Util.decode(imageBase64, Base64.DEFAULT);
        }
        return bytes;
    }
}
