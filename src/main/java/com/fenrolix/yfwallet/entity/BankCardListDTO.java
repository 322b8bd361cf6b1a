/*
 * Holds a list of bank cards. With only getters, fields must be filled reflectively, e.g. by Gson
 * matching field names to JSON keys.
 */
package com.fenrolix.yfwallet.entity;

import java.io.Serializable;
import java.util.List;

public class BankCardListDTO {

    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * Serializable, so a single card can be put into an Intent or Bundle.
     */
    public static class BankListBean implements Serializable {
        private int id;
        private String bankName;
        private String bankNo;
        private String defaultFlag;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getDefaultFlag() {
            return defaultFlag;
        }
    }
}
