/*
 * Mutable holder for a list of BannerBean entries that implements EmptyMarker; the list is stored
 * by reference, so later edits to the caller's list show through getBannerList.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.EmptyMarker;

import java.util.List;

public class DaynamicBannerItem implements EmptyMarker {
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
