/*
 * Adds right and bottom spacing after every list item except the last, giving even gaps between
 * items. The item count comes from the adapter, and the count passed in is used only while no
 * adapter is attached.
 */
package com.telrerel.yxg.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间距：条目之间横向留 horizontalSpace、纵向留 verticalSpace，最后一个（第 count 个）之后不留。
 */
public class RecyclerviewItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int count;

    public RecyclerviewItemDecoration(int horizontalSpace, int verticalSpace, int count) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = adapter == null ? count : adapter.getItemCount();
        // E.g. with 3 items, positions 0 and 1 get horizontalSpace on the right and verticalSpace
        // at the bottom, and position 2 gets none; left and top are never set.
        boolean last = position == itemCount - 1;
        outRect.right = last ? 0 : horizontalSpace;
        outRect.bottom = last ? 0 : verticalSpace;
    }
}
