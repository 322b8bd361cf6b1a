/*
 * Loads a web page listing supported banks, with query parameters taken from the stored pay
 * request so the list matches the session's channel, partner and product.
 */
package com.zenbevio.secure.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.PageLoader;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;
import com.zenbevio.secure.util.PayInfoStore;

/**
 * 银行列表
 */
public class BankListPage extends BasePage {
    private WebView webView;

    private String buildBankListUrl() {
        PayInfo payInfo = PayInfoStore.load(activity.payData);
        if (payInfo != null) {
            PayRequest pr = payInfo.getPayRequest();
            if (pr != null) {
                String payChannel = pr.pay_chnl;
                String payProduct = pr.pay_product;
                // Products "6" and "7" are sent as "1"; for example channel "10", partner "P1" and
                // product "7" give pro_id=10&oid_partener=P1&flag_pay_product=1.
                if ("6".equals(pr.pay_product) || "7".equals(pr.pay_product)) {
                    payProduct = "1";
                }
                String oidPartner = pr.oid_partner;
                // Test mode selects a separate test host; otherwise the production page is used.
                String url = pr.isTestMode ? "http://test.zenbevio.com.cn/llpayh5/bank_list_notitle.html"
                        : "https://wap.lianlianpay.com/bank_list_notitle.html";
                return url + "?pro_id=" + payChannel + "&oid_partener=" + oidPartner
                        + "&flag_pay_product=" + payProduct;
            }
        }
        // Without payment info or a pay request, the production page is queried with pro_id 10 and
        // empty partner and product values.
        String url = "https://wap.lianlianpay.com/bank_list_notitle.html";
        return url + "?pro_id=10&oid_partener=&flag_pay_product=";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new PageLoader(activity));
        setBackMode(0);
        setTitle(Strings.BANK_LIST_TITLE);
        webView = (WebView) findView(ViewIds.WEB_VIEW);
        // Turns off saved form passwords while enabling JavaScript for the page.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持js
        webView.loadUrl(buildBankListUrl());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
