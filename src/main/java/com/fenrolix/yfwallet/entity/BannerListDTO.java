/*
 * Response carrying banner slides, each holding just an image URL, plus the inherited success flag
 * and message.
 */
package com.fenrolix.yfwallet.entity;

import java.util.List;

public class BannerListDTO extends ResultDTO {

    private List<BannerBean> pptList;

    public List<BannerBean> getPptList() {
        return pptList;
    }

    public static class BannerBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
