/*
 * Delivers home banner data, as a BannerListEntity.DataBean, to the implementer.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BannerListEntity;

public interface BannerCallback {
    void onBannerHomeList(BannerListEntity.DataBean bannerList);
}
