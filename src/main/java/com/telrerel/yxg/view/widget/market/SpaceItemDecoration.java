/*
 * Gives every RecyclerView item the same fixed margins, except that in a grid the right margin is
 * dropped for the last column.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Rect rect;

    public SpaceItemDecoration() {
        this(0, 0, 0, 0);
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        rect = new Rect(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = rect.left;
        outRect.top = rect.top;
        outRect.right = rect.right;
        outRect.bottom = rect.bottom;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int pos = parent.getChildAdapterPosition(view);
            int spanCount = gridLayoutManager.getSpanCount();
            // The column is taken as position modulo span count, which matches the grid only when
            // each item fills one span; e.g. with 3 spans, positions 2, 5 and 8 lose their right
            // gap.
            if (pos % gridLayoutManager.getSpanCount() == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }
}
