package com.fenrolix.yfwallet.entity;

import java.util.List;

public class NoticeListDTO {

    private boolean success;
    private List<NoticeDTO> newsList;

    public boolean isSuccess() {
        return success;
    }

    public List<NoticeDTO> getNewsList() {
        return newsList;
    }
}
