/*
 * Base response with a success flag and message; success stays false when the JSON omits it.
 */
package com.fenrolix.yfwallet.entity;

public class ResultDTO {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
