/*
 * Tests the settings screen and the password reset flow, and provides the navigation helpers that
 * the other activity tests import. Activities are built with Robolectric, the intent each one
 * starts is checked, and that intent is built in turn, so screens chain as open(next(...)). click
 * drains the main looper, so synchronous effects of a tap are visible at once. startServer runs
 * before each test so every test talks to a started stub server.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.register;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.awaitReplies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void logOutClearsSessionAndAboutOpens() throws Exception {
        // The session is written straight into SPUtils, so settings opens in logged-in mode
        // without a server login.
        SPUtils sp = SPUtils.getInstance();
        sp.put("islogin", true);
        sp.put("user_id", "1");
        sp.put("token", "t1");
        sp.put("user_phone", "13800000001");
        sp.put("user_status", 4);
        SettingActivity setting = openSettings();
        assertEquals("退出登录", ((Button) setting.findViewById(R.id.btn)).getText().toString());
        assertEquals("当前版本: 1.0_hotfix_version_0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());

        click(setting, R.id.ll_about);
        Activity about = open(next(setting, AboutMeActivity.class));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());

        // Logging out toasts, finishes settings and clears the flag, id, token and phone; joining
        // the three strings checks that all are empty at once.
        click(setting, R.id.btn);
        assertEquals("您已退出登录!", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertFalse(sp.getBoolean("islogin"));
        assertEquals("", sp.getString("user_id") + sp.getString("token") + sp.getString("user_phone"));

        // Without a session the same button reads login and starts LoginActivity.
        setting = openSettings();
        assertEquals("登录", ((Button) setting.findViewById(R.id.btn)).getText().toString());
        click(setting, R.id.btn);
        next(setting, LoginActivity.class);
    }

    @Test
    public void resetPasswordRefusesBadInputThenResetsWithTheCode() throws Exception {
        String phone = "13800000002";
        // BorrowTest.register creates the account with old123, the password that must stop working
        // after the reset.
        register(phone, "old123");
        SettingActivity setting = openSettings();
        click(setting, R.id.ll_resetpwd);
        Activity reset = open(next(setting, ResetPasswordActivity.class));

        // Each row holds phone, code, password, repeat and the expected toast; every row passes
        // the checks before the one its toast names, so the rows show the order the screen checks
        // in.
        String[][] refused = {{"", "1", "abc123", "abc123", "请输入手机号!"}, {phone, "", "abc123", "abc123", "请输入验证码!"},
                {phone, "1", "abc123", "abc124", "两次输入的密码不一致!"}, {phone, "1", "a1", "a1", "请输入长度为6-16位的密码!"},
                {phone, "1", "abcdefg", "abcdefg", "密码必须为字母与数字组合!"}};
        for (String[] input : refused) {
            fill(reset, input[0], input[1], input[2], input[3]);
            click(reset, R.id.btn_reset);
            assertEquals(input[4], ShadowToast.getTextOfLatestToast());
        }
        // Waits for any request in flight, then checks the last refusal toast is still the latest,
        // so none of the refused inputs drew a toast from a reply.
        awaitReplies();
        assertEquals("密码必须为字母与数字组合!", ShadowToast.getTextOfLatestToast());

        fill(reset, phone, "", "new123", "new123");
        // Sending the code needs only the phone field.
        click(reset, R.id.btn_getcheckcode);
        await(() -> "短信验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the backend recorded for this phone; the reset then finishes and
        // starts login with fromReset set.
        fill(reset, phone, YfqbBackend.sentCode(phone), "new123", "new123");
        click(reset, R.id.btn_reset);
        await(reset::isFinishing);
        Intent toLogin = next(reset, LoginActivity.class);
        assertTrue(toLogin.getBooleanExtra("fromReset", false));

        Activity login = open(toLogin);
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("old123");
        // The toast count is taken before the click, so the wait ends on the reply's toast rather
        // than an older toast with the same text.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("new123");
        click(login, R.id.btn);
        // The new password logs in, which the stored flag confirms once the reply has been
        // handled.
        await(() -> SPUtils.getInstance().getBoolean("islogin"));
        assertEquals(phone, SPUtils.getInstance().getString("user_phone"));
    }

    private SettingActivity openSettings() throws Exception {
        return (SettingActivity) openFromMine(R.id.ll_setting, SettingActivity.class);
    }

    /**
     * Builds a fresh MainActivity, switches to the Mine tab, taps item, asserts the started intent
     * targets expected, and builds that activity from the intent.
     */
    static Activity openFromMine(int item, Class<?> expected) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine);
        click(main, item);
        return open(next(main, expected));
    }

    static Activity open(Intent intent) throws Exception {
        // Builds the class named in the intent's component with the intent itself, so the activity
        // sees its extras; a class that is not an Activity fails asSubclass.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Intent next(Activity from, Class<?> expected) {
        // Takes and removes the oldest intent started from this activity; if nothing was started
        // it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The texts go in order to phone, code, password and repeat; fewer than four texts throws.
     */
    private static void fill(Activity reset, String... texts) {
        int[] ids = {R.id.edt_phone, R.id.edt_checknum, R.id.edt_pwd, R.id.edt_pwd2};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) reset.findViewById(ids[i])).setText(texts[i]);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so work posted by the click has run before the caller checks
        // anything.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
