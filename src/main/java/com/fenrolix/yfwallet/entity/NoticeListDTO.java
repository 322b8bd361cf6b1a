/*
 * Response whose newsList field holds NoticeDTO entries in JSON array order.
 */
package com.fenrolix.yfwallet.entity;

import java.util.List;

public class NoticeListDTO extends ResultDTO {

    private List<NoticeDTO> newsList;

    public List<NoticeDTO> getNewsList() {
        return newsList;
    }
}
