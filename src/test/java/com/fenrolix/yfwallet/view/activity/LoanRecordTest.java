/*
 * Checks the loan record screen opened from the mine tab and supplies row-text helpers that other
 * tests import. userWithLoan builds a finished user with one card and one 1000 loan on the
 * backend. records opens the page, switches tab and waits until its list holds the expected count.
 * The test ages the loan on the backend, checks the in-progress row's card, status, dates, overdue
 * fee and amount, then opens the protocol for that loan.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.entity.LoanRecordListDTO;
import com.fenrolix.yfwallet.view.adapter.LoanRecordPageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.addCard;
import static com.fenrolix.yfwallet.view.activity.BorrowTest.call;
import static com.fenrolix.yfwallet.view.activity.BorrowTest.finishedUser;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.awaitReplies;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.next;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.open;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoanRecordTest {

    /**
     * One day in milliseconds, used to shift expected dates.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** A logged-in user with authentication done, a card and a loan of 1000 paid out, set up through the backend. */
    static String userWithLoan(String phone) throws Exception {
        String id = finishedUser(phone);
        addCard(id, phone, "ICBC", "6222021234567890123");
        // A fee of 100 on 1000 gives a repayAmount of 1100, the base of the amount with overdue
        // fee asserted later.
        call("loan/applyForLoan", "userId=" + id + "&loanAmount=1000&fee=100&repayAmount=1100");
        // Returns the id finishedUser stored in SPUtils, the same value as id.
        return SPUtils.getInstance().getString("user_id");
    }

    /** The records page as the mine tab opens it, showing the given tab (0 全部, 1 进行中, 2 已结清) once its list is loaded. */
    static RecyclerView records(int tab, int loans) throws Exception {
        LoanRecordActivity records = (LoanRecordActivity) openFromMine(R.id.ll_loanrecord, LoanRecordActivity.class);
        ((ViewGroup) records.findViewById(R.id.ll_tabs)).getChildAt(tab).performClick();
        ViewPager pager = (ViewPager) records.findViewById(R.id.vp_loanrecord);
        assertEquals(tab, pager.getCurrentItem());
        // The page fragment's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) ((LoanRecordPageAdapter) pager.getAdapter()).getItem(tab).getView();
        awaitReplies();
        // With loans 0 the wait ends once the list is empty.
        await(() -> list.getAdapter().getItemCount() == loans && list.getChildCount() == loans);
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        return text(list.getChildAt(position), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Formats in the default time zone as yyyy-MM-dd, matching the dates the rows show.
     */
    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    @Test
    public void tabsListLoansWithOverdueFeeAndProtocolOpensForTheLoan() throws Exception {
        String userId = userWithLoan("13900000011");
        // After aging, the row shows a due date two days back and 3 overdue days at 30.00, so the
        // amount is 1100 + 30 = 1130.
        YfqbBackend.age(userId, 9);
        assertEquals(0, records(2, 0).getAdapter().getItemCount());
        RecyclerView list = records(1, 1);
        assertEquals("收款卡: ICBC_0123", text(list, 0, R.id.tv_receivecard));
        assertEquals("借款状态: 待还款", text(list, 0, R.id.tv_status));
        assertEquals("到期还款日: " + day(System.currentTimeMillis() - 2 * DAY), text(list, 0, R.id.tv_repaytime));
        // substring(0, 16) keeps the six-character label plus the ten-character date and drops
        // anything after it.
        assertEquals("借款时间: " + day(System.currentTimeMillis()), text(list, 0, R.id.tv_borrowtime).substring(0, 16));
        assertEquals("已逾期3天   逾期费用30.00元", text(list, 0, R.id.tv_days_money_overdue));
        assertEquals("¥1130", text(list, 0, R.id.tv_money));
        // Binding the same row again must not add the overdue fee twice; the amount stays 1130.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals("¥1130", text(list, 0, R.id.tv_money));
        assertTrue(shown(list, 0, R.id.btn_repayment) && shown(list, 0, R.id.btn_renew));
        assertEquals("续借支付", text(list, 0, R.id.btn_renew));

        list = records(0, 1);
        list.getChildAt(0).findViewById(R.id.btn_protocol).performClick();
        Activity protocol = open(next((Activity) list.getContext(), LoanProtocolActivity.class));
        // The protocol text must begin with the id of the loan in row 0 of the adapter data.
        int loanId = ((LoanRecordListDTO.LoanListBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getId();
        assertTrue(((TextView) protocol.findViewById(R.id.tv_content)).getText().toString().startsWith("借款协议(编号" + loanId + ")"));
    }
}
