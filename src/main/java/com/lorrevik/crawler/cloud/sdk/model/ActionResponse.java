/*
 * Holds the code, message and optional fields of a native login step's reply, read once from a
 * JSON object with defaults for absent keys.
 */
package com.lorrevik.crawler.cloud.sdk.model;

import org.json.JSONObject;

/**
 * 原生登录操作的应答
 */
public class ActionResponse {
    private String code;
    private String message;
    private String token;
    private String session;
    private String imageBase64;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private String text1;
    private String text2;
    private int count;

    /**
     * Builds a reply locally, for example for an error, leaving all other fields at their
     * defaults.
     */
    public ActionResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Missing code or message become empty strings; missing token, session, image and text fields
     * stay null; missing flags are false and a missing count is 0.
     */
    public ActionResponse(JSONObject json) {
        code = json.optString("code");
        message = json.optString("message");
        token = json.optString("token", null);
        session = json.optString("session", null);
        imageBase64 = json.optString("imageBase64", null);
        flag1 = json.optBoolean("flag1");
        flag2 = json.optBoolean("flag2");
        flag3 = json.optBoolean("flag3");
        text1 = json.optString("text1", null);
        text2 = json.optString("text2", null);
        count = json.optInt("count");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getSession() {
        return session;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public boolean isFlag1() {
        return flag1;
    }

    public boolean isFlag2() {
        return flag2;
    }

    public boolean isFlag3() {
        return flag3;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public int getCount() {
        return count;
    }
}
