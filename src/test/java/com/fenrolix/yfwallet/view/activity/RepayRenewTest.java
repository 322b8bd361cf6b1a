/*
 * Walks a loan through repayment and through renewal on the stub backend. Each flow starts in the
 * loan records list, goes to the repay or renew screen, then through the pay screen's SMS-code
 * dialog, and back to the list to check the new state. records, text and shown come from
 * LoanRecordTest, and open and click come from SettingActivityTest. Amounts and dates are what the
 * backend computes for the prepared loan.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrolix.yfwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.DAY;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.day;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.records;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.shown;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.text;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.userWithLoan;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.click;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.idle;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepayRenewTest {

    private static String shownOn(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the pay button, answers the SMS code dialog (empty first) and waits for the payment to be confirmed. */
    private static void pay(Activity pay, String phone) throws Exception {
        // The pay button leads to a DialogFragment tagged checknum that can appear only after a
        // reply, hence the wait before looking it up.
        click(pay, R.id.btn);
        await(() -> ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("checknum") != null);
        Dialog dialog = ((DialogFragment) ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("checknum")).getDialog();
        // tv_left confirms the dialog; with the field still empty it only toasts the empty-code
        // message.
        dialog.findViewById(R.id.tv_left).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(YfqbBackend.sentCode(phone));
        // With the code the backend sent to this phone, confirming pays, and the pay screen
        // finishes once the server has confirmed.
        dialog.findViewById(R.id.tv_left).performClick();
        await(pay::isFinishing);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
    }

    private static Intent started(Activity from) throws Exception {
        // The next activity is started from a reply, so the test waits; peek leaves the intent
        // queued so that get can take it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void repayOverdueLoanWithSmsCodeSettlesIt() throws Exception {
        // After YfqbBackend.age with 9 for this user, the repay screen is expected to ask for
        // 1130元.
        YfqbBackend.age(userWithLoan("13900000021"), 9);
        RecyclerView list = records(1, 1);
        list.getChildAt(0).findViewById(R.id.btn_repayment).performClick();
        // The list's context is the records activity, which is the one that started the pay
        // screen.
        Activity pay = open(started((Activity) list.getContext()));
        assertEquals("还款", shownOn(pay, R.id.tv_title));
        assertEquals("1130元", shownOn(pay, R.id.tv_money));
        pay(pay, "13900000021");

        list = records(2, 1);
        // Once paid, the loan shows as settled with the full amount and neither action button.
        assertEquals("借款状态: 已结清", text(list, 0, R.id.tv_status));
        assertEquals("¥1130.00", text(list, 0, R.id.tv_money));
        assertFalse(shown(list, 0, R.id.btn_repayment) || shown(list, 0, R.id.btn_renew));
        records(1, 0);
    }

    @Test
    public void renewPaysTheChargeAndMovesTheDueDate() throws Exception {
        userWithLoan("13900000022");
        RecyclerView list = records(1, 1);
        list.getChildAt(0).findViewById(R.id.btn_renew).performClick();
        Activity renew = open(started((Activity) list.getContext()));
        // The renew screen fills in after its reply; the next repay time is the last field waited
        // for.
        await(() -> !shownOn(renew, R.id.tv_nextrepaytime).isEmpty());
        assertEquals("续借支付", shownOn(renew, R.id.tv_title));
        assertEquals("1000.00元", shownOn(renew, R.id.tv_oldloanmoney));
        // Dates are computed from now: the current due date is 7 days out and the renewal moves it
        // to 14 days out, both formatted by LoanRecordTest.day.
        assertEquals(day(System.currentTimeMillis() + 7 * DAY), shownOn(renew, R.id.tv_oldtime));
        assertEquals("0天", shownOn(renew, R.id.tv_overdue));
        assertEquals("100.00元", shownOn(renew, R.id.tv_servicecharge));
        String next = day(System.currentTimeMillis() + 14 * DAY);
        assertEquals(next, shownOn(renew, R.id.tv_nextrepaytime));

        // Confirming the renewal opens the same pay screen, now titled for renewal and asking only
        // for the 100.00 charge.
        click(renew, R.id.btn);
        Activity pay = open(started(renew));
        assertEquals("续借支付", shownOn(pay, R.id.tv_title));
        assertEquals("100.00元", shownOn(pay, R.id.tv_money));
        pay(pay, "13900000022");

        list = records(1, 1);
        // After the charge is paid the loan stays open with both buttons, now due on the new date.
        assertEquals("到期还款日: " + next, text(list, 0, R.id.tv_repaytime));
        assertTrue(shown(list, 0, R.id.btn_repayment) && shown(list, 0, R.id.btn_renew));
    }
}
