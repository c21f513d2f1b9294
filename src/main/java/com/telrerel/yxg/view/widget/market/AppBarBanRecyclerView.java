/*
 * A RecyclerView with nested scrolling turned off, so its scrolls are not passed to a
 * nested-scrolling parent such as AppBarLayout.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 AppBarLayout 下的列表：不参与嵌套滚动，滑动列表时不带动 AppBarLayout 折叠
 */
public class AppBarBanRecyclerView extends RecyclerView {

    public AppBarBanRecyclerView(Context context) {
        this(context, null);
    }

    public AppBarBanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
