/*
 * Tests the SDK's crawler activity flows. An SDK login call asks the host activity to start
 * CrawlerCloudActivity for a result. The test builds that activity from the intent, waits for its
 * state view to hide once the config reply has arrived, and then drives the page or back
 * navigation. The listener set in setUp records each outcome as success plus service id, or result
 * code plus service id, and the activity's result code and result intent are checked.
 */
package com.lorrevik.crawler.cloud.sdk;

import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrevik.crawler.cloud.sdk.view.LoginView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrawlerCloudActivityTest {
    private final List<String> results = new ArrayList<>();
    private Activity host;
    private String server;

    @Before
    public void setUp() throws Exception {
        // The server address is used to build the page URLs the tests expect.
        server = StubServer.start().address();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        BqsCrawlerCloudSDK.setParams(CrawlerActionsTest.params());
        // The SDK starts its activities from this host, so getNextStartedActivityForResult on host
        // finds them.
        BqsCrawlerCloudSDK.setFromActivity(host);
        BqsCrawlerCloudSDK.setOnLoginResultListener(new OnLoginResultListener() {
            @Override
            public void onLoginSuccess(int serviceId) {
                results.add("success " + serviceId);
            }

            @Override
            public void onLoginFailure(String resultCode, String resultDesc, int serviceId) {
                results.add(resultCode + " " + serviceId);
            }
        });
    }

    /** Opens what the SDK asked the host to open and waits until its config came from the server. */
    private CrawlerCloudActivity openCrawler() throws InterruptedException {
        // Takes the intent the SDK started from host; if nothing was started this throws.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CrawlerCloudActivity activity = Robolectric.buildActivity(CrawlerCloudActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.bqs_state_view).getVisibility() == View.GONE);
        return activity;
    }

    /** The system web view inside the X5 stand-in that the activity shows. */
    private static WebView page(View x5WebView) {
        // The page's WebView is the first child of the view passed in.
        return (WebView) ((ViewGroup) x5WebView).getChildAt(0);
    }

    /** What the login page does when the user is done: calls the bqssdk interface. */
    private static void reportFromPage(WebView page, String method) throws Exception {
        // Looks up the object registered as bqssdk and calls the named no-argument method by
        // reflection, as the page script would; setAccessible allows a method of a non-public
        // class.
        Object bridge = shadowOf(page).getJavascriptInterface("bqssdk");
        Method report = bridge.getClass().getMethod(method);
        report.setAccessible(true);
        report.invoke(bridge);
        // Drains the main looper so work posted by the bridge call, such as the listener callback,
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View content(Activity activity) {
        // The first child of bqs_content is the view the activity currently shows.
        return ((ViewGroup) activity.findViewById(R.id.bqs_content)).getChildAt(0);
    }

    @Test
    public void alipayLoginFinishesThroughThePageAndBackCancels() throws Exception {
        BqsCrawlerCloudSDK.loginAlipay();
        CrawlerCloudActivity activity = openCrawler();
        LoginView loginView = (LoginView) content(activity);
        // For alipay the content is a LoginView whose first child holds the page.
        WebView page = page(loginView.getChildAt(0));
        assertEquals(server + "/clweb/h5/login/4", shadowOf(page).getLastLoadedUrl());
        // loginFinish reports success for service 4, and the activity finishes with result code
        // 1001 and CCOM1000 in the result intent.
        reportFromPage(page, "loginFinish");
        assertEquals(Arrays.asList("success 4"), results);
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("CCOM1000", shadowOf(activity).getResultIntent().getStringExtra("resultCode"));

        BqsCrawlerCloudSDK.loginAlipay();
        activity = openCrawler();
        // On a second run, back reports CCOM-1 for the same service, still with result code 1001.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("success 4", "CCOM-1 4"), results);
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void mnoLoginRunsInTheWebPageAndItsJsBridge() throws Exception {
        BqsCrawlerCloudSDK.loginMno();
        CrawlerCloudActivity activity = openCrawler();
        assertEquals("运营商授权", ((TextView) activity.findViewById(R.id.bqs_tv_title)).getText().toString());
        WebView page = page(content(activity));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server + "/clweb/h5/login/3?name="));
        reportFromPage(page, "mnoLoginFinish");
        assertEquals(Arrays.asList("success 3"), results);
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLinkOpensThePageWithItsNameEncodedOnce() throws Exception {
        // The name is percent-encoded once as UTF-8 in the link; the page URL must carry it as
        // %E5%BC%A0%E4%B8%89, whereas encoding twice would turn each % into %25.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bqs://crawler?partnerId=partner&certNo=110101199001011234"
                + "&mobile=13800000000&serviceId=3&name=" + Uri.encode("张三")), host, CrawlerCloudActivity.class);
        CrawlerCloudActivity activity = Robolectric.buildActivity(CrawlerCloudActivity.class, link).setup().get();
        await(() -> activity.findViewById(R.id.bqs_state_view).getVisibility() == View.GONE);
        assertTrue(shadowOf(page(content(activity))).getLastLoadedUrl().startsWith(server + "/clweb/h5/login/3?name=%E5%BC%A0%E4%B8%89&"));
    }

    @Test
    public void emailListOpensTheCrawlerForThePickedMailbox() throws Exception {
        BqsCrawlerCloudSDK.loginEMailBill();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        EmailCrawlerActivity list = Robolectric.buildActivity(EmailCrawlerActivity.class, intent).setup().get();
        // openCrawler still reads host, so the picked mailbox's crawler must be started through
        // the host activity the SDK holds.
        list.findViewById(R.id.bqs_163_rl).performClick();
        CrawlerCloudActivity crawler = openCrawler();
        assertEquals("163邮箱授权", ((TextView) crawler.findViewById(R.id.bqs_tv_title)).getText().toString());
        // For mail the page sits one level deeper, inside the content's first child.
        assertEquals(server + "/clweb/h5/login/15", shadowOf(page(((ViewGroup) content(crawler)).getChildAt(0))).getLastLoadedUrl());
        // The back icon reports CCOM-1 for service 15 and also finishes the mailbox list.
        crawler.findViewById(R.id.bqs_iv_back).performClick();
        assertEquals(Arrays.asList("CCOM-1 15"), results);
        assertTrue(list.isFinishing());
    }
}
