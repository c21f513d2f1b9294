/*
 * A GridView that is measured with a huge AT_MOST height, so it sizes to show all of its rows
 * instead of scrolling.
 */
package com.telrerel.yxg.view.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表条目里的 GridView：不自己滚动，高度撑开到显示全部格子。
 */
public class FindGridView extends GridView {

    public FindGridView(Context context) {
        super(context);
    }

    public FindGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that still fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
