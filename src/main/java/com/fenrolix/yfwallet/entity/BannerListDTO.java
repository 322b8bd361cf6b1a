package com.fenrolix.yfwallet.entity;

import java.util.List;

public class BannerListDTO {

    private boolean success;
    private List<BannerBean> pptList;

    public boolean isSuccess() {
        return success;
    }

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
