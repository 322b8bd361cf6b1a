package com.fenrolix.yfwallet.conpoment.constants;

/**
 * 常量
 */
public class ConstValues {
    // 实名认证(人脸/身份证识别)结果通知地址
    public static final String urlNotify = "http://203.0.113.10:8080/yfqb/front/user/udNotify";
}
