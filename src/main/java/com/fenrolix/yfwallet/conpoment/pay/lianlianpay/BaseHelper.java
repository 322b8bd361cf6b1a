/*
 * Turns any request object into a JSON string, using a new Gson each call.
 */
package com.fenrolix.yfwallet.conpoment.pay.lianlianpay;

import com.google.gson.Gson;

/**
 * 连连支付: 请求对象转 JSON 字符串
 */
public class BaseHelper {

    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }
}
