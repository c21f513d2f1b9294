/*
 * Portrait candlestick crosshair whose only difference from its base class is the layout resource
 * it inflates.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;

import com.telrerel.yxg.prod.R;

public class KlineCrossLineView extends BaseKlineCrossLineView {
    public KlineCrossLineView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cross_line_kline_portrait;
    }
}
