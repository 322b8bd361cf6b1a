// Replaces blankj utilcode ConvertUtils (no served version has the API the app calls).
package com.blankj.utilcode.util;

public final class ConvertUtils {

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
