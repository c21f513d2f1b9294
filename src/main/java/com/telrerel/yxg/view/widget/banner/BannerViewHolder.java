package com.telrerel.yxg.view.widget.banner;

/**
 * banner 的一页（同 BannerPageHolder）
 */
public interface BannerViewHolder<T> extends BannerPageHolder<T> {
}
