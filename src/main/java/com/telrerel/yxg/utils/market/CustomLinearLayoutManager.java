/*
 * Lays out a list like LinearLayoutManager, but an index error thrown while laying out is
 * swallowed, so a list whose data is swapped during layout does not crash.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时不抛越界异常的 LinearLayoutManager（列表边加载边刷新）
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 数据已变，下一次布局会按新数据重排
        }
    }
}
