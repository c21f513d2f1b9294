/*
 * Adds a fixed left, top, right and bottom spacing around each RecyclerView item, except that
 * under a GridLayoutManager the item whose position falls in the last column of its row gets no
 * right spacing.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private Rect spacing;
    public GridSpacingDecoration(int left, int top, int right, int bottom) {
        spacing = new Rect(left, top, right, bottom);
    }
    public GridSpacingDecoration() {
        this(0, 0, 0, 0);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sides are written on every call because the same outRect may be reused across
        // items.
        outRect.left = spacing.left;
        outRect.top = spacing.top;
        outRect.right = spacing.right;
        outRect.bottom = spacing.bottom;
        // 网格的最后一列不留右间距
        if(parent.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager = ((GridLayoutManager)parent.getLayoutManager());
            int pos = parent.getChildAdapterPosition(view);
            int spanCount = gridLayoutManager.getSpanCount();
            // With spanCount 3, positions 2, 5 and 8 give a remainder of 2 and lose their right
            // spacing.
            if(pos % gridLayoutManager.getSpanCount() == (spanCount - 1)) {
                outRect.right = 0;
            }
        }
    }
}
