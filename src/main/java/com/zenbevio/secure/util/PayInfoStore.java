/*
 * Parses the pay data JSON once: Gson fills PayRequest from the top-level object and BasicInfo
 * from its basic_info member. Null or empty input, and any syntax error or non-object root, return
 * null instead of throwing.
 */
package com.zenbevio.secure.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

/**
 * 解析支付数据（JSON：支付请求的字段，以及 basic_info 中的基本信息和已绑定的卡）
 */
public class PayInfoStore {
    private static final Gson GSON = new Gson();

    public static PayInfo load(String payData) {
        if (payData == null || payData.length() == 0) {
            return null;
        }
        try {
            JsonObject json = JsonParser.parseString(payData).getAsJsonObject();
            return new PayInfo(GSON.fromJson(json, PayRequest.class), GSON.fromJson(json.get("basic_info"), BasicInfo.class));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
