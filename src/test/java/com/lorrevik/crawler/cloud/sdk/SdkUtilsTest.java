/*
 * Checks SDK helpers one at a time: Set-Cookie parsing into a map, color-to-hex formatting, the
 * first missing field named by checkParams, and AES decryption of Base64 text. Robolectric
 * supplies android.graphics.Color for the color case.
 */
package com.lorrevik.crawler.cloud.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.graphics.Color;

import com.lorrevik.crawler.cloud.sdk.util.AesCipher;
import com.lorrevik.crawler.cloud.sdk.util.SdkException;
import com.lorrevik.crawler.cloud.sdk.util.SdkUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    @Test
    public void parseSetCookieKeepsCookiesAndDropsAttributes() {
        Map<String, String> cookies = new HashMap<>();
        // Two cookies are joined by a comma, and the Expires date has a comma of its own; only the
        // two name=value pairs may reach the map.
        SdkUtils.parseSetCookie("JSESSIONID=abc123; Path=/; HttpOnly, token=xyz; Expires=Wed, 21 Oct 2026 07:28:00 GMT; secure", cookies);
        Map<String, String> expected = new HashMap<>();
        expected.put("JSESSIONID", "abc123");
        expected.put("token", "xyz");
        assertEquals(expected, cookies);
    }

    @Test
    public void colorToHexPadsEachChannel() {
        // Color.rgb(40, 42, 54) is 0xff282a36, so the alpha byte is dropped and the digits come
        // out lowercase.
        assertEquals("#282a36", SdkUtils.colorToHex(Color.rgb(40, 42, 54)));
        assertEquals("#0a0b0c", SdkUtils.colorToHex(0xff0a0b0c));
    }

    @Test
    public void checkParamsNamesTheFirstMissingParameter() throws Exception {
        BqsParams params = new BqsParams();
        String[] messages = {"partnetId参数为空", "certNo参数为空", "name参数为空", "mobile参数为空"};
        Runnable[] fills = {() -> params.setPartnerId("partner"), () -> params.setCertNo("110101199001011234"),
                () -> params.setName("张三"), () -> params.setMobile("13800000000")};
        // Each pass expects the message for the first still-empty field and then fills that field.
        // The final call after the loop has all four set and must not throw.
        for (int i = 0; i < messages.length; i++) {
            try {
                SdkUtils.checkParams(params);
                fail(messages[i]);
            } catch (SdkException e) {
                assertEquals(messages[i], e.getMessage());
            }
            fills[i].run();
        }
        SdkUtils.checkParams(params);
    }

    @Test
    public void decryptBase64ReadsWhatWasEncryptedWithTheKey() throws Exception {
        String key = "0123456789abcdef";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The text is encrypted independently with AES-128/CBC/PKCS5 and this fixed IV, so
        // decryptBase64 must use the same mode, padding and IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("A-16-Byte-String".getBytes(StandardCharsets.UTF_8)));
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("采集结果 ok".getBytes(StandardCharsets.UTF_8)));
        assertEquals("采集结果 ok", AesCipher.decryptBase64(encrypted, key));
        // A different key gives null rather than an exception.
        assertNull(AesCipher.decryptBase64(encrypted, "fedcba9876543210"));
    }
}
