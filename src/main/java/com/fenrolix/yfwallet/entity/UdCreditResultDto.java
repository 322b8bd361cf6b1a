/*
 * Verification reply with snake_case fields: a return code and message, an auth result, identity
 * details from the card, and four image URLs. It has only getters, so it must be filled
 * reflectively and read field by field. One way is to copy its values into RealApprove's setters
 * under their camelCase names.
 */
package com.fenrolix.yfwallet.entity;

public class UdCreditResultDto {

    private String ret_code;
    private String ret_msg;
    private String result_auth;
    private String id_name;
    private String id_no;
    private String addr_card;
    private String flag_sex;
    /**
     * Dates and other values stay raw strings; nothing here parses or checks them.
     */
    private String date_birthday;
    private String branch_issued;
    private String state_id;
    private String start_card;
    /**
     * The url_ fields are plain strings; this class never fetches what they point to.
     */
    private String url_frontcard;
    private String url_backcard;
    private String url_photoget;
    private String url_photoliving;

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getAddr_card() {
        return addr_card;
    }

    public String getFlag_sex() {
        return flag_sex;
    }

    public String getDate_birthday() {
        return date_birthday;
    }

    public String getBranch_issued() {
        return branch_issued;
    }

    public String getState_id() {
        return state_id;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public String getUrl_photoget() {
        return url_photoget;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }
}
