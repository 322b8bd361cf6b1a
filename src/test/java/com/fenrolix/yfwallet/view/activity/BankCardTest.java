/*
 * Covers bank cards reached from the mine tab. It binds a card in BindCardActivity through its
 * validation toasts, bank picker, SMS countdown and code check. It then exercises the card list's
 * default switch, delete and repay-agreement signing. Users and extra cards are created on the
 * backend with BorrowTest helpers, and results are read from SPUtils and YfqbBackend.
 * MobileSecurePayer's test agreement number decides whether signing yields an agreement; with
 * null, the payment is cancelled.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.pay.lianlianpay.MobileSecurePayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.addCard;
import static com.fenrolix.yfwallet.view.activity.BorrowTest.clickForToast;
import static com.fenrolix.yfwallet.view.activity.BorrowTest.finishedUser;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.text;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.awaitReplies;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.enter;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.next;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Serves as both the login phone and the card's phone, so the SMS code is looked up under it.
     */
    private static final String PHONE = "13600002222";

    /**
     * Resets the agreement number a test may set, so later tests start on the cancel path.
     */
    @After
    public void notPaidAgain() {
        MobileSecurePayer.setTestAgreementNo(null);
    }

    /**
     * Saving shows a toast for the first failing check, which clickForToast waits for.
     */
    private static String save(Activity bind) throws InterruptedException {
        return clickForToast(bind, R.id.btn);
    }

    /**
     * Waits until both the adapter and the laid-out RecyclerView hold exactly count rows, then
     * returns the row at position; count 0 asserts an empty list.
     */
    private static View item(CardListActivity list, int position, int count) throws InterruptedException {
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.rv_cardlist);
        await(() -> cards.getAdapter().getItemCount() == count && cards.getChildCount() == count);
        assertEquals(count, cards.getChildCount());
        return cards.getChildAt(position);
    }

    /**
     * The list shows a progress dialog while it loads, so waiting for it to close means the card
     * request has returned.
     */
    private static CardListActivity openList(Intent intent) throws Exception {
        CardListActivity list = (CardListActivity) open(intent);
        await(() -> !list.progressDialog.isShowing());
        return list;
    }

    @Test
    public void addCardFromTheListThenDefaultDeleteAndRepayAgreement() throws Exception {
        String id = finishedUser(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        await(() -> main.mMineFragment.isVisible());
        main.findViewById(R.id.ll_bankcard).performClick();
        // The Intent is kept so the list can be reopened later with fresh data.
        Intent toList = shadowOf(main).getNextStartedActivity();
        CardListActivity list = openList(toList);
        item(list, 0, 0);
        list.findViewById(R.id.btn_addcard).performClick();
        BindCardActivity bind = (BindCardActivity) open(next(list, BindCardActivity.class));

        assertEquals("请填写持卡人姓名!", save(bind));
        enter(bind, R.id.edt_name, "Zhang");
        assertEquals("请选择银行!", save(bind));
        bind.findViewById(R.id.tv_bank).performClick();
        // The bank field starts the bank list for a result, and the test hands that result back
        // itself with receiveResult.
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        BankInfoListActivity banks = (BankInfoListActivity) open(pick);
        RecyclerView bankList = (RecyclerView) banks.findViewById(R.id.rv_list);
        await(() -> bankList.getChildCount() > 0);
        bankList.getChildAt(1).performClick();
        assertTrue(banks.isFinishing());
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        TextView bank = (TextView) bind.findViewById(R.id.tv_bank);
        assertEquals("中国农业银行", bank.getText().toString());

        assertEquals("请填写卡号!", save(bind));
        enter(bind, R.id.edt_bankcardnum, "6217001234567890123");
        // The two numbers differ only in the last digit: the first is rejected by format and the
        // second passes.
        assertEquals("银行卡号格式错误!", save(bind));
        EditText number = (EditText) bind.findViewById(R.id.edt_bankcardnum);
        number.setText("6217001234567890122");
        // While focus stays in the number field the bank is not filled in, so save asks for the
        // bank again. Moving focus to the phone field fills the bank from the number,
        // asynchronously.
        number.requestFocus();
        assertEquals("请选择银行!", save(bind));
        bind.findViewById(R.id.edt_phonenum).requestFocus();
        await(() -> "中国建设银行".equals(bank.getText().toString()));
        assertEquals("中国建设银行", bank.getText().toString());
        assertEquals("请填写手机号!", save(bind));
        enter(bind, R.id.edt_phonenum, "1360000222");
        assertEquals("手机号格式错误!", save(bind));
        enter(bind, R.id.edt_phonenum, PHONE);
        assertEquals("请填写验证码!", save(bind));

        TextView sms = (TextView) bind.findViewById(R.id.btn_checknum);
        sms.performClick();
        // The button is disabled for its countdown, and 61 seconds of looper time must enable it
        // again.
        await(() -> YfqbBackend.sentCode(PHONE) != null && !sms.isEnabled());
        assertEquals("短信验证码发送成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("60s", sms.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sms.isEnabled());
        // Prefixing a digit makes the code wrong, and the failure must leave no default card
        // stored.
        enter(bind, R.id.edt_checknum, "1" + YfqbBackend.sentCode(PHONE));
        assertEquals("验证码错误", save(bind));
        assertEquals("", SPUtils.getInstance().getString("user_default_card_no"));
        enter(bind, R.id.edt_checknum, YfqbBackend.sentCode(PHONE));
        assertEquals("添加银行卡成功!", save(bind));
        assertTrue(bind.isFinishing());
        assertEquals("6217001234567890122", SPUtils.getInstance().getString("user_default_card_no"));

        // After a second card is added on the backend, the list shows the bound card first, in
        // groups of four digits, ticked as default and with its delete button hidden.
        addCard(id, PHONE, "招商银行", "6225881234567890");
        list = openList(toList);
        View first = item(list, 0, 2);
        assertEquals("6217 0012 3456 7890 122 中国建设银行", text(first, R.id.tv_cardno) + " " + text(first, R.id.tv_bankname));
        assertTrue(((CheckBox) first.findViewById(R.id.cb_default)).isChecked());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.btn_delete).getVisibility());
        // Ticking row 1's default must untick row 0, which can then be deleted, leaving the second
        // card.
        item(list, 1, 2).findViewById(R.id.cb_default).performClick();
        CheckBox firstDefault = (CheckBox) first.findViewById(R.id.cb_default);
        await(() -> !firstDefault.isChecked());
        first = item(list, 0, 2);
        assertFalse(((CheckBox) first.findViewById(R.id.cb_default)).isChecked());
        assertTrue(((CheckBox) item(list, 1, 2).findViewById(R.id.cb_default)).isChecked());
        // Toasts are cleared so the wait below sees only the delete reply.
        ShadowToast.reset();
        first.findViewById(R.id.btn_delete).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("招商银行", text(item(list, 0, 1), R.id.tv_bankname));

        // With no test agreement number, tapping cb_repay is cancelled and no agreement is stored.
        // After one is set, the reopened list stores it for the card and closes.
        item(list, 0, 1).findViewById(R.id.cb_repay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户中途取消支付操作", ShadowToast.getTextOfLatestToast());
        assertNull(YfqbBackend.agreementOf("6225881234567890"));
        MobileSecurePayer.setTestAgreementNo("LL2017091200001");
        list = openList(toList);
        item(list, 0, 1).findViewById(R.id.cb_repay).performClick();
        await(() -> YfqbBackend.agreementOf("6225881234567890") != null);
        assertEquals("LL2017091200001", YfqbBackend.agreementOf("6225881234567890"));
        assertTrue(list.isFinishing());
    }

    /**
     * Three cards: the default moves to the last row, then the first row is deleted. After the
     * rows rebind, the tick must follow that card to position 1 and not stay on position 0.
     */
    @Test
    public void rowsReboundAfterADeleteKeepTheTickedDefault() throws Exception {
        String id = finishedUser("13600003333");
        for (int card = 1; card <= 3; card++) {
            addCard(id, "13600003333", "ICBC", "622202000000000" + card);
        }
        CardListActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class));
        item(list, 2, 3).findViewById(R.id.cb_default).performClick();
        CheckBox firstDefault = (CheckBox) item(list, 0, 3).findViewById(R.id.cb_default);
        await(() -> !firstDefault.isChecked());
        item(list, 0, 3).findViewById(R.id.btn_delete).performClick();
        item(list, 0, 2);
        // Lets the remaining backend replies land before the checkboxes are read.
        awaitReplies();
        assertTrue(((CheckBox) item(list, 1, 2).findViewById(R.id.cb_default)).isChecked());
        assertFalse(((CheckBox) item(list, 0, 2).findViewById(R.id.cb_default)).isChecked());
    }
}
