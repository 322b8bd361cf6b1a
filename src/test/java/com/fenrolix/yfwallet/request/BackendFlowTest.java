/*
 * Drives Api against the stub server: every call answers by posting a Message to a main-looper
 * handler, which copies it into replies, and the tests take replies oldest first and check their
 * what code. One test walks through registration, login, bank-name lookup and card binding, using
 * the codes the stub backend recorded; the other points api.server at port 1 and expects arg1 -1.
 */
package com.fenrolix.yfwallet.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrolix.yfwallet.entity.AddBankCardYSBResultDTO;
import com.fenrolix.yfwallet.entity.AddCardResultDTO;
import com.fenrolix.yfwallet.entity.BankCardListDTO;
import com.fenrolix.yfwallet.entity.LoginResultDTO;
import com.fenrolix.yfwallet.entity.QueryBankNameResultDTO;
import com.fenrolix.yfwallet.entity.SendCheckNumDTO;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackendFlowTest {

    /**
     * Copies are kept because the framework recycles the original Message after handleMessage
     * returns.
     */
    private final List<Message> replies = new ArrayList<>();
    private Api api;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        api = new Api(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        }, RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the stub server again after each test, including after serverDownAnswersMinusOne has
     * changed api.server.
     */
    @After
    public void restoreServer() throws Exception {
        StubServer.start();
    }

    /**
     * Waits until a reply arrives, takes the oldest and fails unless its what equals the request
     * code.
     */
    private Message next(int what) throws InterruptedException {
        await(() -> !replies.isEmpty());
        Message message = replies.remove(0);
        assertEquals(what, message.what);
        return message;
    }

    private <T> T reply(int what, Class<T> type) throws InterruptedException {
        Message message = next(what);
        // arg1 0 marks a completed exchange; on failure the reply text becomes the assertion
        // message.
        assertEquals(String.valueOf(message.obj), 0, message.arg1);
        // The obj text is parsed with Gson into the DTO the caller expects.
        return new Gson().fromJson(message.obj.toString(), type);
    }

    @Test
    public void registerLoginAndBindCard() throws Exception {
        String phone = "13800138000";
        api.sendCheckCode(2, phone);
        assertTrue(reply(2, SendCheckNumDTO.class).isSuccess());

        // A made-up code must be refused before the code the stub recorded, read through
        // YfqbBackend.sentCode, succeeds.
        api.userRegist(3, phone, "12345", "abc12345", "1");
        AddCardResultDTO wrongCode = reply(3, AddCardResultDTO.class);
        assertFalse(wrongCode.isSuccess());
        assertEquals("验证码错误", wrongCode.getMsg());
        api.userRegist(3, phone, YfqbBackend.sentCode(phone), "abc12345", "1");
        assertTrue(reply(3, AddCardResultDTO.class).isSuccess());

        // A wrong password is refused first, and then the registered one must return a non-empty
        // token.
        api.userLogin(1, phone, "abc12346", "1.0");
        LoginResultDTO wrongPassword = reply(1, LoginResultDTO.class);
        assertFalse(wrongPassword.isSuccess());
        assertEquals("密码错误", wrongPassword.getMsg());
        api.userLogin(1, phone, "abc12345", "1.0");
        LoginResultDTO login = reply(1, LoginResultDTO.class);
        assertTrue(login.isSuccess());
        assertFalse(login.getToken().isEmpty());
        assertEquals(0, login.getStatus());

        String cardNo = "6222021234567890123";
        api.queryBankName(38, cardNo);
        QueryBankNameResultDTO bank = reply(38, QueryBankNameResultDTO.class);
        assertEquals("200", bank.getRetCode());
        assertEquals("中国工商银行", bank.getResult().getBank());
        api.sendCodeForAddBankCard(15, phone);
        assertTrue(reply(15, SendCheckNumDTO.class).isSuccess());
        // Binding reuses the user id from login, the bank name from the lookup and a freshly sent
        // code.
        api.addBankCardForYSB(47, login.getUserId(), "张三", bank.getResult().getBank(), cardNo, phone, YfqbBackend.sentCode(phone));
        assertTrue(reply(47, AddBankCardYSBResultDTO.class).isSuccess());

        api.bankList(14, login.getUserId());
        List<BankCardListDTO.BankListBean> cards = reply(14, BankCardListDTO.class).getBankList();
        // The list must hold exactly the one card just bound, with its number and bank name.
        assertEquals(1, cards.size());
        assertEquals(cardNo, cards.get(0).getBankNo());
        assertEquals("中国工商银行", cards.get(0).getBankName());
        assertEquals("1", cards.get(0).getDefaultFlag());
    }

    @Test
    public void serverDownAnswersMinusOne() throws Exception {
        // api.server is pointed at port 1 on the loopback address, where nothing answers, and the
        // failure must come back as arg1 -1.
        System.setProperty("api.server", "http://127.0.0.1:1");
        api.bannerList(21);
        assertEquals(-1, next(21).arg1);
    }
}
