/*
 * Spaces RecyclerView items by adapter position modulo 4: every item gets a 12dp top offset,
 * positions 0 and 2 of each group get a 5.5dp right offset, and 1 and 3 a 5.5dp left offset.
 * Position 6 gives 6 % 4 = 2, so right and top. A view with no adapter position (-1) gives -1 % 4
 * = -1, matches no case and leaves outRect unchanged.
 */
package com.telrerel.yxg.view.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.SizeUtils;

public class FindItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftMargin = SizeUtils.dp2px(5.5f);
    private final int topMargin = SizeUtils.dp2px(12f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int left = leftMargin;
        int right = leftMargin;
        int top = topMargin;
        int position = recyclerView.getChildAdapterPosition(view);
        switch (position % 4) {
            case 0:
                outRect.right = right;
                outRect.top = top;
                break;
            case 1:
                outRect.left = left;
                outRect.top = top;
                break;
            case 2:
                outRect.right = right;
                outRect.top = top;
                break;
            case 3:
                outRect.left = right;
                outRect.top = top;
                break;
        }
    }
}
