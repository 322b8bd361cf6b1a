/*
 * Checks the URL the page's WebView is told to load for the BankList and Agreement proxies. The
 * URL is read from Robolectric's shadow WebView, which records it without fetching anything.
 */
package com.zenbevio.secure;

import android.net.Uri;
import android.webkit.WebView;

import com.zenbevio.secure.ui.res.ViewIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenbevio.secure.SecurePayExample.open;
import static com.zenbevio.secure.SecurePayExample.payData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String INSTALLMENT = "https://static.lianlianpay.com/agreement/installment_agreement.html";

    private static String loadedUrl(String proxy, String payData, String url) {
        return shadowOf((WebView) open(proxy, payData, url).findViewById(ViewIds.WEB_VIEW)).getLastLoadedUrl();
    }

    @Test
    public void bankListUrlFollowsModeAndProduct() throws Exception {
        // oid_partener carries the pay data's oid_partner, and flag_pay_product carries the
        // product, with 6 and 7 both mapped to 1.
        String query = "?pro_id=10&oid_partener=201408071000001546&flag_pay_product=";
        // Test mode switches to the test host over plain http.
        assertEquals("http://test.zenbevio.com.cn/llpayh5/bank_list_notitle.html" + query + "2",
                loadedUrl("BankList", payData("2", true, "u1001"), null));
        assertEquals("https://wap.lianlianpay.com/bank_list_notitle.html" + query + "2",
                loadedUrl("BankList", payData("2", false, "u1001"), null));
        for (String product : new String[]{"6", "7"}) {
            assertEquals("https://wap.lianlianpay.com/bank_list_notitle.html" + query + "1",
                    loadedUrl("BankList", payData(product, false, "u1001"), null));
        }
        // With pay_product absent, only the prefix is fixed.
        assertTrue(loadedUrl("BankList", payData(null, false, "u1001"), null)
                .startsWith("https://wap.lianlianpay.com/bank_list_notitle.html" + query));
        // No pay data at all leaves both values empty.
        assertEquals("https://wap.lianlianpay.com/bank_list_notitle.html?pro_id=10&oid_partener=&flag_pay_product=",
                loadedUrl("BankList", null, null));
    }

    @Test
    public void agreementUrlIsGivenInstallmentOrDefaultPerProduct() throws Exception {
        String given = "https://static.lianlianpay.com/agreement/other.html";
        // Any other given URL is loaded unchanged.
        assertEquals(given, loadedUrl("Agreement", payData("2", false, "u1001"), given));

        // For the installment address the page appends ?param= (seven characters) and then the
        // URL-encoded JSON, which the next lines cut off and decode.
        String installment = loadedUrl("Agreement", payData("2", false, "u1001"), INSTALLMENT);
        assertEquals(INSTALLMENT + "?param=", installment.substring(0, INSTALLMENT.length() + 7));
        JSONObject param = new JSONObject(Uri.decode(installment.substring(INSTALLMENT.length() + 7)));
        // partner_name comes from basic_info.name_trader, repayment_no and money_order are copied,
        // and repaymentPlan is the array parsed out of the repayment_plan string.
        assertEquals("易付钱包", param.getString("partner_name"));
        assertEquals("R20240601", param.getString("repayment_no"));
        assertEquals("1000.00", param.getString("money_order"));
        assertEquals("500.00", param.getJSONArray("repaymentPlan").getJSONObject(0).getString("amount"));
        // Putting null removes repayment_plan, and the installment URL is then loaded with no
        // query.
        String noPlan = new JSONObject(payData("2", false, "u1001")).put("repayment_plan", null).toString();
        assertEquals(INSTALLMENT, loadedUrl("Agreement", noPlan, INSTALLMENT));

        // With no URL given, products 1, 6 and 7 share one agreement page, 2 gets its own, and 3
        // or a missing product fall back to the general one.
        String[][] defaults = {{"1", "https://static.lianlianpay.com/agreement/agreement_vp.html"},
                {"6", "https://static.lianlianpay.com/agreement/agreement_vp.html"},
                {"7", "https://static.lianlianpay.com/agreement/agreement_vp.html"},
                {"2", "http://www.lianlianpay.com/ysqxy.html"},
                {"3", "https://static.lianlianpay.com/agreement/agreement.html"},
                {null, "https://static.lianlianpay.com/agreement/agreement.html"}};
        for (String[] entry : defaults) {
            assertEquals(entry[1], loadedUrl("Agreement", payData(entry[0], false, "u1001"), null));
        }
        assertEquals("https://static.lianlianpay.com/agreement/agreement.html", loadedUrl("Agreement", null, null));
    }
}
