/*
 * Decrypts Base64 text that was encrypted with AES in CBC mode with PKCS5 padding, using the UTF-8
 * bytes of the key string. decryptBase64 decodes the text, decrypts it through doCipher and
 * returns null instead of throwing.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String decryptBase64(String content, String key) {
        String value = null;
        try {
            // Any failure is logged and leaves value null. Examples are a null argument, a key
            // that is not 16, 24 or 32 bytes, or padding that does not check out.
            byte[] plainBytes = decrypt(Base64Util.decode(content.getBytes(), Base64.DEFAULT), key.getBytes("UTF-8"));
            value = new String(plainBytes, "UTF-8");
        } catch (Exception e) {
            Logger.logException(e);
        }
        return value;
    }

    public static byte[] decrypt(byte[] encrypted, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return doCipher(encrypted, key, Cipher.DECRYPT_MODE);
    }

    private static byte[] doCipher(byte[] src, byte[] key, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // CBC needs a 16-byte IV, the AES block size, and these ASCII characters give exactly 16
        // bytes.
        byte[] ivBytes = "A-16-Byte-String".getBytes("UTF-8");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivSpec);
        return cipher.doFinal(src);
    }
}
