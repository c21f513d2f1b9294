/*
 * Pager tab title that turns bold on onSelected and, when a size is set, switches to a separate
 * text size, then goes back to the regular typeface and the normal size on onDeselected; sizes are
 * in sp, and a value of 0 or less leaves the current size alone.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中时加粗、可放大的标签标题
 */
public class BoldPagerTitleView extends SimplePagerTitleView {

    private float mSelectedSize;
    private float mNormalSize;

    public BoldPagerTitleView(Context context) {
        super(context);
    }

    /** 选中时的字号（sp），0 表示不变 */
    public void setSelectedSize(float size) {
        // Only stored here; it takes effect at the next onSelected.
        mSelectedSize = size;
    }

    /** 未选中时的字号（sp），0 表示不变 */
    public void setNormalSize(float size) {
        mNormalSize = size;
        // Also applied at once, so the title has this size before any deselect call. Example:
        // normal 14 and selected 16 switch between 14sp and 16sp with no gradual scaling.
        if (size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        if (mSelectedSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
        if (mNormalSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
        }
    }
}
