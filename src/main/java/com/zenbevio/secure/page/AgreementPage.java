/*
 * Shows an agreement document in a JavaScript-enabled WebView, taking the address from the
 * launching intent or, when none is given, choosing it from the pay product of the stored payment
 * info. For one installment agreement address, the stored repayment plan is extended with the
 * trader name, repayment number and order amount and passed along as an encoded query parameter.
 */
package com.zenbevio.secure.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.PageLoader;
import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;
import com.zenbevio.secure.util.PayInfoStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */
public class AgreementPage extends BasePage {
    private WebView webView;
    private String url;

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new PageLoader(activity));
        setBackMode(0);
        setTitle(Strings.AGREEMENT_TITLE);
        webView = (WebView) findView(ViewIds.WEB_VIEW);
        // Stops the WebView from offering to store form passwords.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持js
        PayRequest payRequest = null;
        BasicInfo basicInfo = null;
        // May be null, in which case payRequest and basicInfo stay null and only the intent URL or
        // the generic default applies.
        PayInfo payInfo = PayInfoStore.load(activity.payData);
        if (payInfo != null) {
            payRequest = payInfo.getPayRequest();
            basicInfo = payInfo.getBasicInfo();
        }
        Intent intent = activity.getIntent();
        url = intent.getStringExtra("server_api_url");
        // The query is added only when the URL matches exactly and the request, its repayment plan
        // and the basic info are all present.
        if ("https://static.lianlianpay.com/agreement/installment_agreement.html".equals(url) && payRequest != null && payRequest.repayment_plan != null && basicInfo != null) {
            JSONObject jsonObject;
            try {
                // The plan must be a JSON object string; on a JSONException the trace is printed
                // and the URL is loaded without the query.
                jsonObject = new JSONObject(payRequest.repayment_plan);
                jsonObject.put("partner_name", basicInfo.name_trader);// 商户名称
                jsonObject.put("repayment_no", payRequest.repayment_no);// 还款计划编号
                jsonObject.put("money_order", payRequest.money_order);// 协议金额
                // Uri.encode percent-encodes the JSON so the whole object travels as the single
                // param value.
                url = url + "?param=" + Uri.encode(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A null or empty extra falls back to a default chosen by pay_product: "1", "6" and "7"
        // share one agreement, "2" gets another, and anything else, including a missing request,
        // gets the generic one.
        if (url == null || url.length() == 0) {
            if (payRequest != null && ("1".equals(payRequest.pay_product) || "6".equals(payRequest.pay_product) || "7".equals(payRequest.pay_product))) {
                url = "https://static.lianlianpay.com/agreement/agreement_vp.html";
            } else if (payRequest != null && "2".equals(payRequest.pay_product)) {
                url = "http://www.lianlianpay.com/ysqxy.html";
            } else
                url = "https://static.lianlianpay.com/agreement/agreement.html";
        }
        webView.loadUrl(url);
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
