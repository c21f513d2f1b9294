package com.telrerel.yxg.view.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * banner 的一页：createView 生成页面，bind 把第 position 条数据填进去。
 */
public interface BannerPageHolder<T> {

    View createView(Context context);

    void bind(Context context, int position, T data);
}
