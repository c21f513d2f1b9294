/*
 * Portrait variant of the trend cross-line helper; it only supplies the portrait layout resource
 * and leaves all behaviour to the parent class.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.R;

/**
 * @Describe 分时长按十字线助手(竖屏)
 **/
public class PortraitCrossLineTrendHelper extends CrossLineTrendHelper {

    public PortraitCrossLineTrendHelper(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_cross_line_trend_portrait;
    }
}
