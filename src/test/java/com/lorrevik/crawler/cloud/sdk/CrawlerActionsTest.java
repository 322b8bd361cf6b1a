/*
 * Exercises the crawler SDK's action classes against the stub server. Each action call answers
 * through listener callbacks, which Recorder turns into short strings in heard, and the tests
 * compare that list. setUp starts the server and installs BqsParams before every test. The tests
 * cover the mno login and auth SMS rounds, the chsi captcha round, and the pbccrc and maimai
 * logins. They also check that a reply reaches only the listener of the latest call, and the
 * failure messages for empty fields, an unreachable server and missing params.
 */
package com.lorrevik.crawler.cloud.sdk;

import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;

import com.lorrevik.crawler.cloud.sdk.chsi.ChsiAction;
import com.lorrevik.crawler.cloud.sdk.chsi.OnChsiLoginListener;
import com.lorrevik.crawler.cloud.sdk.maimai.MaimaiAction;
import com.lorrevik.crawler.cloud.sdk.maimai.OnMaimaiLoginListener;
import com.lorrevik.crawler.cloud.sdk.mno.MnoAuthAction;
import com.lorrevik.crawler.cloud.sdk.mno.MnoLoginAction;
import com.lorrevik.crawler.cloud.sdk.mno.MnoResetPwdAction;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoAuthListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoLoginListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoResetPwdListener;
import com.lorrevik.crawler.cloud.sdk.mno.OnMnoSendSmsListener;
import com.lorrevik.crawler.cloud.sdk.pbccrc.OnPbccrcLoginListener;
import com.lorrevik.crawler.cloud.sdk.pbccrc.PbccrcAction;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrawlerActionsTest {
    /**
     * Replies in arrival order; Recorder appends here, and tests clear the list between rounds.
     */
    private final List<String> heard = new ArrayList<>();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        BqsCrawlerCloudSDK.setParams(params());
    }

    /**
     * Shared with CrawlerCloudActivityTest, which installs the same partner id, name, cert number
     * and mobile.
     */
    static BqsParams params() {
        BqsParams params = new BqsParams();
        params.setPartnerId("partner");
        params.setName("张三");
        params.setCertNo("110101199001011234");
        params.setMobile("13800000000");
        return params;
    }

    private void hears(String... expected) throws InterruptedException {
        // Waits only until at least as many replies as expected have arrived, then demands an
        // exact match, so an extra reply already in the list fails the test.
        await(() -> heard.size() >= expected.length);
        assertEquals(Arrays.asList(expected), heard);
    }

    @Test
    public void mnoLoginAsksForTheSmsCodeThenSucceeds() throws Exception {
        MnoLoginAction action = new MnoLoginAction();
        // A login with only the password first asks for the auth SMS code; the code is then sent,
        // and a second login with it succeeds.
        action.login("654321", recorder);
        hears("input auth sms");
        action.sendLoginSmsCode(recorder);
        hears("input auth sms", "sms sent");
        action.login("654321", "1234", recorder);
        hears("input auth sms", "sms sent", "success");
    }

    @Test
    public void mnoAuthActionUsesTheTokenOfTheLogin() throws Exception {
        new MnoLoginAction().login("654321", recorder);
        hears("input auth sms");
        MnoAuthAction auth = new MnoAuthAction();
        // Verifying with an empty code fails with CCOM-1 before any code is sent; the auth action
        // is never given the login, yet it works once a code is entered.
        auth.verifyAuthSmsCode("", recorder);
        auth.sendAuthSmsCode(recorder);
        hears("input auth sms", "auth failure CCOM-1 请输入短信验证码", "sms sent");
        auth.verifyAuthSmsCode("1234", recorder);
        hears("input auth sms", "auth failure CCOM-1 请输入短信验证码", "sms sent", "auth success");
    }

    @Test
    public void chsiLoginGoesThroughACaptchaRound() throws Exception {
        ChsiAction action = new ChsiAction();
        // The first login answers with a captcha; Recorder prints the image bytes as text, which
        // read as captcha here.
        action.login("student", "secret", recorder);
        hears("captcha captcha 请输入验证码");
        action.getCaptcha(recorder);
        hears("captcha captcha 请输入验证码", "new captcha captcha");
        action.login("student", "secret", "ab12", recorder);
        hears("captcha captcha 请输入验证码", "new captcha captcha", "success");
    }

    @Test
    public void pbccrcAndMaimaiLogIn() throws Exception {
        new PbccrcAction().login("user", "secret", "code1", recorder);
        hears("success");
        new MaimaiAction().login("user", "secret", recorder);
        hears("success", "success");
    }

    /** A second call with another listener: only that listener hears the reply; the reset sends its call numbers. */
    @Test
    public void eachReplyGoesToTheListenerOfTheLatestCallOnly() throws Exception {
        MnoLoginAction mno = new MnoLoginAction();
        MnoResetPwdAction reset = new MnoResetPwdAction();
        ChsiAction chsi = new ChsiAction();
        MaimaiAction maimai = new MaimaiAction();
        PbccrcAction pbccrc = new PbccrcAction();
        // replies[i] is the one string calls[i] should produce; heard is cleared before each call.
        String[] replies = {"input auth sms", "sms sent", "reset needs 3", "reset", "captcha captcha 请输入验证码",
                "new captcha captcha", "success", "success"};
        // The first pass uses a throwaway Recorder writing into the same heard list; the second
        // pass repeats every call on the same action objects with recorder, and each reply must
        // appear exactly once, so the earlier listener is not called again.
        for (Recorder listener : Arrays.asList(new Recorder(), recorder)) {
            Runnable[] calls = {() -> mno.login("654321", listener), () -> mno.sendLoginSmsCode(listener),
                    () -> reset.resetPwd(listener), () -> reset.resetPwd("1234", "new654321", Arrays.asList("10086", "95588"), listener),
                    () -> chsi.login("student", "secret", listener), () -> chsi.getCaptcha(listener),
                    () -> maimai.login("user", "secret", listener), () -> pbccrc.login("user", "secret", "code1", listener)};
            for (int i = 0; i < calls.length; i++) {
                heard.clear();
                calls[i].run();
                hears(replies[i]);
            }
        }
    }

    @Test
    public void emptyFieldsServerDownAndMissingParamsAnswerTheirMessages() throws Exception {
        // heard is checked without waiting, so these three answers arrive before any reply: an
        // empty account, an empty identity code, and a login SMS requested with no login before
        // it.
        new MaimaiAction().login("", "secret", recorder);
        new PbccrcAction().login("user", "secret", "", recorder);
        new MnoLoginAction().sendLoginSmsCode(recorder);
        assertEquals(Arrays.asList("failure CCOM-1 请输入登录账号", "failure CCOM-1 请输入身份校验码",
                "sms failure CCOM-1 非法操作"), heard);
        heard.clear();

        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // With api.server pointed at the closed port, the chsi login is expected to answer with
        // the network failure message.
        System.setProperty("api.server", "http://127.0.0.1:" + closedPort);
        new ChsiAction().login("student", "secret", recorder);
        hears("failure CCOM-1 网络似乎有点问题");
        heard.clear();

        // Without params the login fails at once with the message asking to initialize the SDK.
        BqsCrawlerCloudSDK.setParams(null);
        new MaimaiAction().login("user", "secret", recorder);
        assertEquals(Arrays.asList("failure CCOM-1 请先初始化SDK"), heard);
        // Starts the stub server again after api.server was pointed away from it.
        StubServer.start();
    }

    /**
     * Implements every listener the actions take, so one instance can be passed to any call; each
     * callback appends one string to the outer test's heard list.
     */
    private final class Recorder implements OnMnoLoginListener, OnMnoSendSmsListener, OnMnoAuthListener, OnChsiLoginListener,
            OnGetCaptchaListener, OnPbccrcLoginListener, OnMaimaiLoginListener, OnMnoResetPwdListener {
        @Override
        public void onLoginSuccess() {
            heard.add("success");
        }

        @Override
        public void onLoginFailure(String resultCode, String resultDesc) {
            heard.add("failure " + resultCode + " " + resultDesc);
        }

        @Override
        public void onInputAuthSmsCode() {
            heard.add("input auth sms");
        }

        @Override
        public void onInputLoginSmsCode() {
            heard.add("input login sms");
        }

        @Override
        public void onSendSmsSuccess() {
            heard.add("sms sent");
        }

        @Override
        public void onSendSmsFailure(String errorCode, String errorMessage) {
            heard.add("sms failure " + errorCode + " " + errorMessage);
        }

        @Override
        public void onAuthSuccess() {
            heard.add("auth success");
        }

        @Override
        public void onAuthFailure(String errorCode, String errorMessage) {
            heard.add("auth failure " + errorCode + " " + errorMessage);
        }

        @Override
        public void onInputCaptcha(byte[] imageByte, String message) {
            // The bytes are decoded with the platform charset; the stub's captcha bytes read as
            // plain text.
            heard.add("captcha " + new String(imageByte) + " " + message);
        }

        @Override
        public void onGetCaptchaSuccess(byte[] captchaImage) {
            heard.add("new captcha " + new String(captchaImage));
        }

        @Override
        public void onGetCaptchaFailure(String resultCode, String resultDesc) {
            heard.add("captcha failure " + resultCode + " " + resultDesc);
        }

        @Override
        public void onResetPwdSuccess() {
            heard.add("reset");
        }

        @Override
        public void onResetPwdFailure(String errorCode, String errorMessage) {
            heard.add("reset failure " + errorCode + " " + errorMessage);
        }

        @Override
        public void onResetPwdInputExtraData(boolean flag1, boolean flag2, String text1, boolean flag3, int count, String text2,
                                             String errorMessage) {
            // Only count is recorded, giving strings such as reset needs 3.
            heard.add("reset needs " + count);
        }
    }
}
