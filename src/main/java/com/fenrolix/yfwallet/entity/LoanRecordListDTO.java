/*
 * Response listing a user's loans. Each entry carries amounts, times, status flags and overdue
 * figures, mostly as strings. Only shouldRepayAmount and the local overdueAdded mark have setters,
 * so code that changes the repayment total can mark the entry and avoid changing it twice.
 */
package com.fenrolix.yfwallet.entity;

import java.util.List;

public class LoanRecordListDTO extends ResultDTO {

    private List<LoanListBean> loanList;

    public List<LoanListBean> getLoanList() {
        return loanList;
    }

    /**
     * One loan. Amounts arrive as strings, so any arithmetic on them must parse them first.
     */
    public static class LoanListBean {
        private int id;
        private String bankName;
        private String bankNo;
        private String loanAmount;
        private String poundage;
        private String shouldRepayAmount;
        private String applyTime;
        private String loanTime;
        private String shouldRepayTime;
        private String status;
        private String flag;
        private String reloanFlag;
        private String isOverdue;
        /**
         * Besides id, this is the only numeric field. If the JSON omits it, it stays 0.
         */
        private int overdueDays;
        private String overdueAmount;
        private String payToken;
        // 逾期费用已计入 shouldRepayAmount (本地状态, 不来自服务器)
        private transient boolean overdueAdded;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getPoundage() {
            return poundage;
        }

        public String getShouldRepayAmount() {
            return shouldRepayAmount;
        }

        /**
         * Replaces the stored total as given. When the overdue amount has been added in, pair this
         * with setOverdueAdded(true) so the amount is not added a second time.
         */
        public void setShouldRepayAmount(String shouldRepayAmount) {
            this.shouldRepayAmount = shouldRepayAmount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public String getShouldRepayTime() {
            return shouldRepayTime;
        }

        public String getStatus() {
            return status;
        }

        public String getFlag() {
            return flag;
        }

        public String getReloanFlag() {
            return reloanFlag;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public int getOverdueDays() {
            return overdueDays;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public String getPayToken() {
            return payToken;
        }

        public boolean isOverdueAdded() {
            return overdueAdded;
        }

        /**
         * A freshly parsed entry always starts with this flag false, because transient fields are
         * skipped by Gson. A new list from the server resets it.
         */
        public void setOverdueAdded(boolean overdueAdded) {
            this.overdueAdded = overdueAdded;
        }
    }
}
