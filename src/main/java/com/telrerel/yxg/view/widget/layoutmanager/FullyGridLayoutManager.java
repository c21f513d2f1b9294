/*
 * A GridLayoutManager with auto-measure turned on, so a wrap_content RecyclerView is sized to hold
 * all its rows.
 */
package com.telrerel.yxg.view.widget.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局，RecyclerView 高度为 wrap_content 时量出全部行（嵌在滚动布局中也完整显示）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
