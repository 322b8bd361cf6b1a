package com.fenrolix.yfwallet.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    private void enter(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        StubServer.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        await(() -> home.mMineFragment.isVisible());
        home.findViewById(R.id.tv_phone).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();

        tap(R.id.tv_switch);
        enter(R.id.edt_phone, "13700001111");
        tap(R.id.btn_getcheckcode);
        assertEquals("短信验证码发送成功!", ShadowToast.getTextOfLatestToast());
        enter(R.id.edt_checknum, YfqbBackend.sentCode("13700001111"));
        enter(R.id.edt_pwd, "abc12345");
        tap(R.id.btn);
        assertEquals("注册成功,请登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn)).getText().toString());

        tap(R.id.btn);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("islogin") && !sp.getString("user_id").isEmpty() && !sp.getString("token").isEmpty());
        assertEquals("13700001111", sp.getString("user_phone"));
        assertEquals(0, sp.getInt("user_status"));
        assertTrue(activity.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("137****1111", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldsAreRefused() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(R.id.btn);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        enter(R.id.edt_phone, "13700002222");
        tap(R.id.btn);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_switch);
        enter(R.id.edt_pwd, "abc12345");
        tap(R.id.btn);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        tap(R.id.btn_getcheckcode);
        enter(R.id.edt_checknum, YfqbBackend.sentCode("13700002222"));
        tap(R.id.btn);
        enter(R.id.edt_pwd, "wrong999");
        tap(R.id.btn);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getInstance().getString("user_id").isEmpty());
    }
}
