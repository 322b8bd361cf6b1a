/*
 * Drives the login screen against the stub backend in two flows. The first registers with an SMS
 * code and then logs in through the same form. The second checks that empty fields and a wrong
 * password are refused. Both tests start the stub server, then type and tap through helpers shared
 * from SettingActivityTest and BorrowTest. The SMS code is read back from the backend's record for
 * the phone, and the session is checked in the SPUtils default store the app writes.
 */
package com.fenrolix.yfwallet.view.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.clickForToast;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.click;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.enter;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        StubServer.start();
        // With no session stored, the phone row on the Mine tab should open LoginActivity;
        // openFromMine asserts that class, and the cast relies on it.
        activity = (LoginActivity) openFromMine(R.id.tv_phone, LoginActivity.class);

        // After tv_switch, btn submits a registration; once it succeeds the form returns to login
        // mode, which the button label check below confirms.
        click(activity, R.id.tv_switch);
        enter(activity, R.id.edt_phone, "13700001111");
        assertEquals("短信验证码发送成功!", clickForToast(activity, R.id.btn_getcheckcode));
        // The code comes from the backend's record for this phone, so it exists only after the
        // send request above has answered with its toast.
        enter(activity, R.id.edt_checknum, YfqbBackend.sentCode("13700001111"));
        enter(activity, R.id.edt_pwd, "abc12345");
        assertEquals("注册成功,请登录!", clickForToast(activity, R.id.btn));
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn)).getText().toString());

        // Same phone and password, now in login mode, so btn logs in.
        assertEquals("登录成功!", clickForToast(activity, R.id.btn));
        SPUtils sp = SPUtils.getInstance();
        // A successful login stores the flag plus a non-empty user id and token; a new account is
        // expected to have status 0.
        assertTrue(sp.getBoolean("islogin") && !sp.getString("user_id").isEmpty() && !sp.getString("token").isEmpty());
        assertEquals("13700001111", sp.getString("user_phone"));
        assertEquals(0, sp.getInt("user_status"));
        assertTrue(activity.isFinishing());

        // A fresh MainActivity reads the stored phone and masks its middle four digits:
        // 13700001111 shows as 137****1111.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("137****1111", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsAreRefused() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in order phone, password, code, and each toast names the first field that is
        // still missing.
        assertEquals("请输入手机号!", clickForToast(activity, R.id.btn));
        enter(activity, R.id.edt_phone, "13700002222");
        assertEquals("密码不能为空!", clickForToast(activity, R.id.btn));
        // Register mode keeps the typed phone but also demands the SMS code.
        click(activity, R.id.tv_switch);
        enter(activity, R.id.edt_pwd, "abc12345");
        assertEquals("请输入验证码!", clickForToast(activity, R.id.btn));

        // Registers 13700002222 with abc12345 without checking the toasts; afterwards the form is
        // back in login mode.
        clickForToast(activity, R.id.btn_getcheckcode);
        enter(activity, R.id.edt_checknum, YfqbBackend.sentCode("13700002222"));
        clickForToast(activity, R.id.btn);
        // Only the password changes, so the login is rejected and the server's own message is
        // toasted.
        enter(activity, R.id.edt_pwd, "wrong999");
        assertEquals("密码错误", clickForToast(activity, R.id.btn));
        assertTrue(SPUtils.getInstance().getString("user_id").isEmpty());
    }
}
