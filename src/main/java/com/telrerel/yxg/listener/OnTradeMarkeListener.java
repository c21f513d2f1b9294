/*
 * Single callback that delivers a list of BannerBean entries.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.BannerBean;

import java.util.List;

public interface OnTradeMarkeListener {
    void getTradeMarke(List<BannerBean> bannerBeans);
}
