/*
 * Checks screens that show data the stub backend keeps for a user: the message list, the invite
 * page and the Zhima authorization web page. Users are prepared with helpers from LoanRecordTest
 * and BorrowTest. Screens are reached through SettingActivityTest.openFromMine, and
 * MainActivityTest.await waits on the replies.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrolix.yfwallet.R;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.finishedUser;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.text;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.userWithLoan;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void messagesListWhatTheServerRecordedAndInviteOpensFromMineTab() throws Exception {
        userWithLoan("13900000031");
        RecyclerView list = (RecyclerView) openFromMine(R.id.ll_mine_msg, MineMsgActivity.class).findViewById(R.id.rv_list);
        // Rows appear only after the reply is bound and laid out, so the test waits for exactly
        // two children.
        await(() -> list.getChildCount() == 2);
        // The loan message is expected at position 0 and the registration message at position 1.
        assertEquals("借款已到账", text(list, 0, R.id.tv_title));
        assertEquals("1000.00元已打入尾号0123的银行卡。", text(list, 0, R.id.tv_content));
        assertEquals("发送人: 系统", text(list, 0, R.id.tv_senduser));
        assertEquals("注册成功", text(list, 1, R.id.tv_title));

        Activity invite = openFromMine(R.id.ll_invitereward, InviteRewardActivity.class);
        assertEquals("邀请奖励", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        // The invite text is expected to end with the user's phone number.
        assertTrue(((TextView) invite.findViewById(R.id.tv_content)).getText().toString().endsWith("13900000031"));
    }

    @Test
    public void zhimaPageLoadsTheServersUrlAndFinishesWithResultOneOnCompletion() throws Exception {
        // finishedUser returns the user id that the authorization URL has to carry.
        String userId = finishedUser("13900000032");
        ZhiMaFenActivity zhima = Robolectric.buildActivity(ZhiMaFenActivity.class).setup().get();
        WebView web = (WebView) zhima.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        await(() -> shadow.getLastLoadedUrl() != null);
        // Only the path and query are compared, because the host is the stub server's address.
        HttpUrl page = HttpUrl.parse(shadow.getLastLoadedUrl());
        assertEquals("/yfqb/front/user/zhimaAuthorize?userId=" + userId, page.encodedPath() + "?" + page.query());

        // Fetches the page the WebView loaded and takes its first href, which is the link the page
        // offers for completion.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // Passing the resolved link to the activity's WebViewClient imitates the user following
        // it; the activity should then finish with result code 1.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, page.resolve(link.group(1)).toString());
        assertTrue(zhima.isFinishing());
        assertEquals(1, shadowOf(zhima).getResultCode());
    }
}
