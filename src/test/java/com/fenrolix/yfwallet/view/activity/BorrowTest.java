/*
 * Shared helpers set users up by posting forms straight to the backend, and one test covers the
 * borrow button. call builds each URL from the api.server system property. register, authenticate,
 * finishedUser and addCard send the forms the app's screens send, so other tests can start at any
 * authentication step or with cards. finishedUser also writes the login keys into SPUtils that the
 * app reads.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.entity.LoanRecordListDTO;
import com.fenrolix.yfwallet.entity.LoginResultDTO;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
public class BorrowTest {

    /** Posts a form to the backend replacement and returns its reply. */
    static String call(String path, String form) throws Exception {
        // Every path lives under /yfqb/front/, and the form body is sent as given, without any
        // encoding.
        Request request = new Request.Builder().url(System.getProperty("api.server") + "/yfqb/front/" + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        // try-with-resources closes the response after its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The authentication steps in order (real name, zhima, contacts, operator): endpoint and form. */
    private static final String[] STEPS = {"realApproveForApp", "realName=Zhang&idCardNo=110101199001011234", "confirmSesameApprove", "",
            "addContactInfo", "emergeName=a&emergePhone=13900000001&otherName=b&otherPhone=13900000002", "confirmOperateStatus", ""};

    /** Registers the phone with the password, with the SMS code the backend sent, as LoginActivity does. */
    static void register(String phone, String password) throws Exception {
        // Starts the server first so callers need not; the code is then read back from YfqbBackend
        // under the phone.
        StubServer.start();
        call("user/sendCode", "phone=" + phone);
        call("user/regist", "phone=" + phone + "&clientCode=" + YfqbBackend.sentCode(phone) + "&loginPswd=" + password + "&rePswd=" + password + "&channel=1");
    }

    /** Takes the user through one authentication step (0 real name .. 3 operator) on the backend. */
    static void authenticate(String userId, int step) throws Exception {
        // STEPS holds endpoint and form pairs, so step n uses entries 2n and 2n+1. Step 2, for
        // example, sends addContactInfo with the contact form, and steps 1 and 3 end the form with
        // a bare "&".
        call("user/" + STEPS[2 * step], "userId=" + userId + "&" + STEPS[2 * step + 1]);
    }

    /** Registers a user, takes it through every authentication step and logs it in as LoginActivity does. */
    static String finishedUser(String phone) throws Exception {
        register(phone, "abc123");
        // The login reply is parsed only for the user id; the SPUtils keys below are written by
        // hand.
        String id = new Gson().fromJson(call("user/login", "phone=" + phone + "&password=abc123"), LoginResultDTO.class).getUserId();
        // Steps 0 to 3 cover all four pairs in STEPS, in order.
        for (int step = 0; step < 4; step++) {
            authenticate(id, step);
        }
        SPUtils sp = SPUtils.getInstance();
        sp.put("islogin", true);
        sp.put("user_id", id);
        sp.put("user_phone", phone);
        sp.put("user_name", "Zhang");
        sp.put("user_idcard", "110101199001011234");
        return id;
    }

    /** Adds the card on the backend with the SMS code it sent, as BindCardActivity does. */
    static void addCard(String userId, String phone, String bank, String number) throws Exception {
        call("user/sendCodeForAddBankCard", "phone=" + phone);
        call("user/addNewBankCard2", "userId=" + userId + "&userName=Zhang&bankName=" + bank + "&cardNo=" + number + "&phone=" + phone
                + "&mCode=" + YfqbBackend.sentCode(phone));
    }

    /** Clicks the view and returns the toast that follows. */
    static String clickForToast(Activity activity, int id) throws InterruptedException {
        // Resetting first makes the wait below see only a toast raised by this click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A guest's borrow opens login. A finished user without a card gets a toast and
     * BindCardActivity. With a card, slider progress 2 applies for 2000, and the backend records a
     * 200 fee and 2200 to repay on that card.
     */
    @Test
    public void borrowChecksLoginAndCardThenAppliesForTheSliderAmount() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_borrow_now).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String id = finishedUser("13600001111");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeekBar slider = (SeekBar) home.findViewById(R.id.sk_borrow);
        // Clicks wait until the slider's max has reached 4.
        await(() -> slider.getMax() == 4);
        assertEquals(4, SPUtils.getInstance().getInt("user_status"));
        View button = home.findViewById(R.id.btn_borrow_now);
        assertEquals("请先添加银行卡!", clickForToast(home, R.id.btn_borrow_now));
        Intent addCard = shadowOf(home).getNextStartedActivity();
        assertEquals(BindCardActivity.class.getName(), addCard.getComponent().getClassName());
        assertTrue(button.isClickable());

        addCard(id, "13600001111", "中国农业银行", "6228481234567890128");
        // Progress 2 must come out as the 2000.00 recorded below.
        slider.setProgress(2);
        assertEquals("借款申请成功!", clickForToast(home, R.id.btn_borrow_now));
        assertTrue(button.isClickable());
        LoanRecordListDTO.LoanListBean loan = new Gson().fromJson(call("user/getLoanRecords", "userId=" + id),
                LoanRecordListDTO.class).getLoanList().get(0);
        assertEquals("2000.00 200.00 2200.00 6228481234567890128", loan.getLoanAmount() + " " + loan.getPoundage()
                + " " + loan.getShouldRepayAmount() + " " + loan.getBankNo());
    }
}
