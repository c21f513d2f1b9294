package com.telrerel.yxg.view.widget.banner;

/**
 * banner 的一页（同 BannerPageHolder）
 */
public interface BannerItem<T> extends BannerPageHolder<T> {
}
