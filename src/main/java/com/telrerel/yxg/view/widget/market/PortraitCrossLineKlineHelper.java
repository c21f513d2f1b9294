/*
 * Portrait form of the cross-line K-line helper: only the layout resource returned by
 * getLayoutResource changes, and everything else comes from CrossLineKlineHelper.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.R;

/**
 * 日k竖屏模式
 */
public class PortraitCrossLineKlineHelper extends CrossLineKlineHelper {

    public PortraitCrossLineKlineHelper(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_cross_line_kline_portrait;
    }
}
