/*
 * Holds a list of bank entries that expose only a name. Entries are Serializable, so they can
 * travel in Intents.
 */
package com.fenrolix.yfwallet.entity;

import java.io.Serializable;
import java.util.List;

public class BankInfoDTO {

    private List<BankXFsBean> bankXFs;

    public List<BankXFsBean> getBankXFs() {
        return bankXFs;
    }

    public static class BankXFsBean implements Serializable {
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
