package com.telrerel.yxg.view.adapter.guess;

import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.view.widget.banner.BannerViewHolder;

/**
 * 话题圈竞猜 banner 的一页，与首页竞猜页相同
 */
public class GuessBannerAdapter extends GuessBannerHolder implements BannerViewHolder<HomeGuessBean> {
}
