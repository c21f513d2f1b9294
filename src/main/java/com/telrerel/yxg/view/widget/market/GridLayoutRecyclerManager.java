/*
 * Grid layout manager that refuses vertical scrolling, so vertical scroll gestures are left to an
 * enclosing scroll container.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格列表的 LayoutManager，嵌在可滚动的外层里时不自己滚动
 */
public class GridLayoutRecyclerManager extends GridLayoutManager {

    public GridLayoutRecyclerManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
