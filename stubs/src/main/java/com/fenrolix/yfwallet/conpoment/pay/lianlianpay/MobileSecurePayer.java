// Stand-in for the LianLian payment SDK's entry (billing, an outside service not rebuilt here):
// paySign answers NOT paid through the handler; only a test's own call makes it answer success.
package com.fenrolix.yfwallet.conpoment.pay.lianlianpay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    private static String sTestAgreementNo;

    // for tests only: paySign then answers success with this agreement number; null: not paid again
    public static void setTestAgreementNo(String agreementNo) {
        sTestAgreementNo = agreementNo;
    }

    public void paySign(String content, Handler handler, int what, Activity activity, boolean isTestServer) {
        JSONObject result = new JSONObject();
        try {
            if (sTestAgreementNo == null) {
                result.put("ret_code", "1006").put("ret_msg", "用户中途取消支付操作");
            } else {
                result.put("ret_code", "0000").put("ret_msg", "交易成功").put("no_agree", sTestAgreementNo);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.obtainMessage(what, result.toString()).sendToTarget();
    }
}
