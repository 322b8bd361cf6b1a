/*
 * Bind reply adding a no_agree string to the inherited ret_code and ret_msg.
 */
package com.fenrolix.yfwallet.entity;

public class LianLianBindBankResultDTO extends LianLianPayResultDTO {

    private String no_agree;

    public String getNo_agree() {
        return no_agree;
    }
}
