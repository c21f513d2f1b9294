/*
 * A magicindicator pager title view whose setText writes into the TextView with id tv inside
 * whatever content layout the caller installed, and does nothing if that layout has no such view.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 分钟 K 线的下拉页签：内容布局由调用方设置（其中文字为 id tv），点击时弹出分钟周期选择
 */
public class SelectMinutePagerTitleView extends CommonPagerTitleView {

    public SelectMinutePagerTitleView(Context context) {
        super(context);
    }

    /** 设置内容布局中 tv 的文字 */
    public void setText(String text) {
        // The lookup runs on every call with no cached reference, so it keeps working after the
        // caller replaces the content layout.
        TextView textView = findViewById(R.id.tv);
        if (textView != null) textView.setText(text);
    }
}
