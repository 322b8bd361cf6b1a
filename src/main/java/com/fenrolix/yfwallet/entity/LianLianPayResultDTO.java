/*
 * Base gateway reply with snake_case ret_code and ret_msg. It stands apart from ResultDTO and has
 * no success flag.
 */
package com.fenrolix.yfwallet.entity;

public class LianLianPayResultDTO {

    private String ret_code;
    private String ret_msg;

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }
}
