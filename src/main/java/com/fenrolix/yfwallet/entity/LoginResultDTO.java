/*
 * Reply carrying a user id, token, integer status, user name and ID card number, on top of the
 * inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class LoginResultDTO extends ResultDTO {

    private String userId;
    private String token;
    private int status;
    private String userName;
    private String idCard;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }
}
