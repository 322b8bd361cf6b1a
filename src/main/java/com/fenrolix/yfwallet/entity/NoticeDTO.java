/*
 * One notice entry exposing only its title; NoticeListDTO holds these.
 */
package com.fenrolix.yfwallet.entity;

public class NoticeDTO {

    private String title;

    public String getTitle() {
        return title;
    }
}
