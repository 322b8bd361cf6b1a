/*
 * Builds one row per loan record. It shows the receiving card, the amount, the dates and the
 * status, and it decides which action buttons appear from the numeric strings reloanFlag and
 * status. Overdue items also get an overdue line, and the overdue fee is added once into the
 * stored repayable amount. Numeric fields are parsed with Integer.valueOf, Float.valueOf and
 * Long.valueOf, so each of them must hold a parsable number.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.LoanRecordListDTO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * @classname: LoanRecordAdapter
 * @desc: LoanRecordAdapter
 */
public class LoanRecordAdapter extends BaseQuickAdapter<LoanRecordListDTO.LoanListBean, BaseViewHolder> {

    public LoanRecordAdapter (@Nullable List<LoanRecordListDTO.LoanListBean> data) {
        super(R.layout.item_loanrecord, data);
    }

    @Override
    protected void convert (BaseViewHolder helper, LoanRecordListDTO.LoanListBean item) {
        // Shows only the last four characters of the card number (for example "…1234" gives
        // "_1234"), so bankNo needs at least four characters. The times are millisecond strings;
        // an empty value shows as blank.
        helper.setText(R.id.tv_receivecard, "收款卡" + ": " +
                StringUtil.replaceNull(item.getBankName())
                + "_" +
                item.getBankNo().substring(item.getBankNo().length() - 4, item.getBankNo().length()))
                .setText(R.id.tv_money, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.getShouldRepayAmount())))
                .setText(R.id.tv_borrowtime, "借款时间" + ": " + (EmptyUtils.isEmpty(item.getApplyTime()) ? "" : (TimeUtils.millis2String(Long.valueOf(item.getApplyTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")))))
                .setText(R.id.tv_repaytime, "到期还款日" + ": " + (EmptyUtils.isEmpty(item.getShouldRepayTime()) ? "" : (TimeUtils.millis2String(Long.valueOf(item.getShouldRepayTime()), new SimpleDateFormat("yyyy-MM-dd")))))
                .setText(R.id.tv_status, "借款状态" + ": " + StringUtil.replaceNull(item.getFlag()))
                .setText(R.id.tv_cashflowtime, "打款时间" + ": " + (EmptyUtils.isEmpty(item.getLoanTime()) ? "" : (TimeUtils.millis2String(Long.valueOf(item.getLoanTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")))))
                .addOnClickListener(R.id.btn_protocol);
        /**
         状态为3时显示: 本金 + 手续费 + 逾期费
         */
        if (Integer.valueOf(item.getStatus()) == 3) {
            // For status 3 the amount becomes principal + fee + overdue fee, for example 1000 + 50
            // + 20 gives "¥1070.00".
            helper.setText(R.id.tv_money, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.getLoanAmount()) + Float.valueOf(item.getPoundage()) + Float.valueOf(item.getOverdueAmount())));
        }

        /**
         还款按钮: (0 && 2) || (1 && (!3))
         */
        if ((Integer.valueOf(item.getReloanFlag()) == 0 && Integer.valueOf(item.getStatus()) == 2)
                || (Integer.valueOf(item.getReloanFlag()) == 1) && (Integer.valueOf(item.getStatus()) != 3)) {
            helper.addOnClickListener(R.id.btn_repayment);
            helper.setVisible(R.id.btn_repayment, true);
        } else {
            helper.setVisible(R.id.btn_repayment, false);
        }

        if (!EmptyUtils.isEmpty(item.getShouldRepayTime())) {
            long millis = Calendar.getInstance().getTimeInMillis() - Long.valueOf(item.getShouldRepayTime());
            int time = (int) millis / (1000 * 60 * 60 * 24);
        }
        if (Integer.valueOf(item.getReloanFlag()) == 1 && Integer.valueOf(item.getStatus()) == 1) {
            helper.setVisible(R.id.btn_renew, false);
        }

        // The renew button shows for the pairs (1,1), (0,2) and (1,2). Its tag is set to the same
        // text as the label, so a click handler can read it.
        if ((Integer.valueOf(item.getReloanFlag()) == 1 && Integer.valueOf(item.getStatus()) == 1)
                || (Integer.valueOf(item.getReloanFlag()) == 0 && Integer.valueOf(item.getStatus()) == 2)
                || (Integer.valueOf(item.getReloanFlag()) == 1 && Integer.valueOf(item.getStatus()) == 2)) {
            helper.addOnClickListener(R.id.btn_renew);
            helper.setVisible(R.id.btn_renew, true);
            helper.setText(R.id.btn_renew, "续借支付");
            helper.setTag(R.id.btn_renew, "续借支付");
        } else {
            helper.setVisible(R.id.btn_renew, false);
        }

        /**
         * 逾期订单显示逾期天数、逾期费用及当前还款总额
         * 0表示不逾期
         */
        if (!"0".equals(item.getIsOverdue())) {
            helper.setVisible(R.id.tv_days_money_overdue, true);
            helper.setText(R.id.tv_days_money_overdue, "已逾期" + item.getOverdueDays() + "天" + "   " + "逾期费用" + item.getOverdueAmount() + "元");
            // overdueAdded is stored on the item, so adding the fee happens only once even though
            // convert runs on every rebind. For example, 500 and 30 give "530", because "#.##"
            // drops trailing zeros.
            if (!item.isOverdueAdded()) {
                item.setShouldRepayAmount(new DecimalFormat("#.##").format(Float.valueOf(item.getShouldRepayAmount()) + Float.valueOf(item.getOverdueAmount())));
                item.setOverdueAdded(true);
            }
            // This line runs after the status-3 sum, so for overdue items it overwrites that sum
            // with the stored amount.
            helper.setText(R.id.tv_money, "¥" + item.getShouldRepayAmount());
        } else {
            helper.setVisible(R.id.tv_days_money_overdue, false);
        }
    }
}
