/*
 * Holds only a list of banners and does not extend EntityBase.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 交易页广告
 */
public class NewBannerEntity {

    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }
}
