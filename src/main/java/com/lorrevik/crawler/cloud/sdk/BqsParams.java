/*
 * Mutable holder of collection parameters: identity fields, a timeout, UI colours, a back icon,
 * two login-mode flags and a string map of page settings. The theme, fore and font colour setters
 * store the int and also write its hex form into the map under a matching key, so both stay in
 * step. The progress bar colour, icon, timeout and flags live only in their fields. The
 * constructor seeds the map with hex strings equal to the int defaults, so a freshly built object
 * already agrees with itself.
 */
package com.lorrevik.crawler.cloud.sdk;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.lorrevik.crawler.cloud.sdk.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK采集参数
 */
public class BqsParams {
    /**
     * Has no default and stays null unless setPartnerId is called.
     */
    private String partnerId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 身份证号
     */
    private String certNo;
    /**
     * 姓名
     */
    private String name;
    /**
     * 超时时间
     */
    private int timeout;
    /**
     * 主题颜色。默认为RGB(40, 42, 54)
     */
    private int themeColor = Color.rgb(40, 42, 54);
    /**
     * 前景颜色。默认为RGB(255,255,255)
     */
    private int foreColor = 0xffffffff;
    /**
     * 进度条颜色。默认为#51c34e
     */
    private int progressBarColor = Color.rgb(81, 195, 78);
    /**
     * 字体颜色
     */
    private int fontColor = Color.rgb(165, 165, 165);
    /**
     * 返回箭头图标
     */
    private Drawable backIndicatorImage;


    /**
     * 是否默认使用webview登录，默认true
     */
    private boolean defaultUseWebViewLogin = true;
    /**
     * 是否禁用默认的运营商一键登录 默认false
     */
    private boolean disableOneKeyLogin;

    /**
     * 页面配置参数
     */
    private Map<String, String> pageConfigMap = new HashMap<>();

    /**
     * Seeded values match the field defaults, e.g. Color.rgb(40, 42, 54) is 0x28, 0x2a, 0x36,
     * giving "#282a36".
     */
    public BqsParams() {
        pageConfigMap.put("themeColor", "#282a36");
        pageConfigMap.put("foreColor", "#FFFFFF");
        pageConfigMap.put("fontColor", "#a5a5a5");
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Stored as given with no range check; the field is 0 until this is called.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        // Overwrites the map entry, so a themeColor key set earlier through setPageConfigMap is
        // replaced by this colour.
        pageConfigMap.put("themeColor", SdkUtils.colorToHex(themeColor));
    }

    public int getForeColor() {
        return foreColor;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
        pageConfigMap.put("foreColor", SdkUtils.colorToHex(foreColor));
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        // Unlike the other colour setters, this adds no map entry, so the page settings map never
        // carries the progress bar colour.
        this.progressBarColor = progressBarColor;
    }

    public Drawable getBackIndicatorImage() {
        return backIndicatorImage;
    }

    public void setBackIndicatorImage(Drawable backIndicatorImage) {
        this.backIndicatorImage = backIndicatorImage;
    }

    public boolean isDefaultUseWebViewLogin() {
        return defaultUseWebViewLogin;
    }

    /**
     * The field starts as true, so the flag only changes when this is called with false.
     */
    public void setDefaultUseWebViewLogin(boolean defaultUseWebViewLogin) {
        this.defaultUseWebViewLogin = defaultUseWebViewLogin;
    }

    public boolean isDisableOneKeyLogin() {
        return disableOneKeyLogin;
    }

    public void setDisableOneKeyLogin(boolean disableOneKeyLogin) {
        this.disableOneKeyLogin = disableOneKeyLogin;
    }

    /**
     * Returns the internal map itself, so changes made by the caller through it change this
     * object's settings.
     */
    public Map<String, String> getPageConfigMap() {
        return pageConfigMap;
    }

    /**
     * Merges rather than replaces: keys passed in overwrite existing ones, others are kept, and
     * null is ignored. Passing a themeColor key changes only the map, so getThemeColor can then
     * disagree with it.
     */
    public void setPageConfigMap(Map<String, String> pageConfigMap) {
        if (pageConfigMap != null) {
            this.pageConfigMap.putAll(pageConfigMap);
        }
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
        // Keeps the fontColor key in step with the int, as setThemeColor and setForeColor do for
        // theirs.
        pageConfigMap.put("fontColor", SdkUtils.colorToHex(fontColor));
    }
}
