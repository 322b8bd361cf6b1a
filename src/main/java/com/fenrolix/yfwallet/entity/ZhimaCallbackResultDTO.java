/*
 * Response adding a code string to the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class ZhimaCallbackResultDTO extends ResultDTO {

    private String code;

    public String getCode() {
        return code;
    }
}
