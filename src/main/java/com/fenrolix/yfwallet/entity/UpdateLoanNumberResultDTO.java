/*
 * Response adding a loanNumber string to the inherited success flag and message.
 */
package com.fenrolix.yfwallet.entity;

public class UpdateLoanNumberResultDTO extends ResultDTO {

    private String loanNumber;

    public String getLoanNumber() {
        return loanNumber;
    }
}
