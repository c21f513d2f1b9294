package com.telrerel.yxg.module.bean;

import java.util.List;

public class DaynamicBannerItem {
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
