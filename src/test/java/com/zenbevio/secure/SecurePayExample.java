/*
 * Supplies the pay data and page launcher that the other secure-pay tests import statically.
 * GraphicsMode NATIVE makes Robolectric draw with real graphics, so the PNG written by run shows
 * the rendered page.
 */
package com.zenbevio.secure;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenrolix.yfwallet.LaunchApp;
import com.zenbevio.secure.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Opens the bound-card page on pay data with two cards, writes target/secure-pay.png and prints the texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurePayExample {

    /** The pay data: the pay request's fields and basic_info with two bound cards. */
    static String payData(String payProduct, boolean testMode, String userId) throws JSONException {
        // Card order matters: A001 is row 0 and A002 is row 1, which BankCardPageTest relies on
        // when it clicks and unbinds.
        JSONArray cards = new JSONArray()
                .put(card("A001", "招商银行", "6225880112345678", "2", "13800138000"))
                .put(card("A002", "工商银行", "6222020200112233", "3", "13900139000"));
        // A null payProduct leaves pay_product out, since org.json's put removes a key given null.
        // repayment_plan is a JSON string, not a nested object.
        return new JSONObject().put("oid_partner", "201408071000001546").put("user_id", userId)
                .put("pay_product", payProduct).put("pay_chnl", "10").put("isTestMode", testMode)
                .put("repayment_plan", "{\"repaymentPlan\":[{\"date\":\"2024-07-01\",\"amount\":\"500.00\"}]}")
                .put("repayment_no", "R20240601").put("money_order", "1000.00")
                .put("basic_info", new JSONObject().put("name_trader", "易付钱包").put("bindcards", cards)).toString();
    }

    private static JSONObject card(String agreementNo, String bank, String cardNo, String type, String phone) throws JSONException {
        return new JSONObject().put("agreementno", agreementNo).put("bankname", bank).put("cardno", cardNo)
                .put("cardtype", type).put("bind_mob", phone);
    }

    /**
     * activity_proxy picks the page BaseActivity shows (BankCard, BankList or Agreement in these
     * tests); pay_data and server_api_url may be null. setup() takes the activity through create,
     * start, resume and visible, so its views exist on return.
     */
    static BaseActivity open(String proxy, String payData, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("activity_proxy", proxy).putExtra("pay_data", payData).putExtra("server_api_url", url);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        StubServer.start();
        View root = open("BankCard", payData("2", false, "u1001"), null).getWindow().getDecorView();
        // Runs pending main-thread work so the page has settled before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        LaunchApp.writeAndPrint(root, "target/secure-pay.png");
    }
}
