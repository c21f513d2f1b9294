package com.telrerel.yxg.view.widget.banner;

/**
 * 为 banner 的每一页生成一个 holder
 */
public interface BannerPageFactory {

    BannerPageHolder createHolder();
}
