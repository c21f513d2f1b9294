/*
 * Portrait intraday trend crosshair whose only difference from its base class is the layout
 * resource it inflates.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.prod.R;

/**
 * 趋势图 竖屏 十字光标
 *
 * */
public class TrendCrossLineView extends BaseTrendCrossLineView {
    public TrendCrossLineView(Context context) {
       super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cross_line_trend_portrait;
    }
}
