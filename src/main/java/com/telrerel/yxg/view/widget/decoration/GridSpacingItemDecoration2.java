/*
 * Computes per-item RecyclerView offsets so that, in a grid, the gaps between columns and between
 * rows all equal spacing, while the outer left, right and top edges get none.
 */
package com.telrerel.yxg.view.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.SizeUtils;

/**
 * 网格标签的间距：同一行相邻两项之间留 12dp，行与行之间留 12dp，首行不留上边距。
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int spacing = SizeUtils.dp2px(12f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column comes straight from the adapter position, which matches the grid only while
        // every item spans one column; without a GridLayoutManager spanCount is 1 and only top
        // spacing applies.
        int column = position % spanCount;
        // 每项分到的左右边距之和相同，列宽就相同
        outRect.left = column * spacing / spanCount;
        // Example with spanCount 3 and spacing 12: the columns get left/right 0/8, 4/4 and 8/0,
        // each pair summing to 8 and leaving 12 between neighbours.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount positions form the first row and get no top gap.
        outRect.top = position < spanCount ? 0 : spacing;
    }
}
