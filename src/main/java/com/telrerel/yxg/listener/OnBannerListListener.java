/*
 * Delivers the list of BannerBean entries to its implementer.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.BannerBean;

import java.util.List;

public interface OnBannerListListener {

    void getBannerInfo(List<BannerBean> bannerList);
}
