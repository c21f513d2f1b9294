/*
 * Keeps StockChartFragment's button handling and scrollEnd reload, but swaps in the landscape
 * layout, reports LANDSCAPE as its orientation and uses the non-portrait crosshair helpers.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;

import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.market.AbsCrossLineHelper;
import com.telrerel.yxg.view.widget.market.CrossLineKlineHelper;
import com.telrerel.yxg.view.widget.market.CrossLineTrendHelper;

/**
 * 横屏大图里的分时/K线图
 */
public class StockChartLandscapeFragment extends StockChartFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_chart_landscape;
    }

    /**
     * The orientation reported by the chart base class; StockChartFragment does not override it.
     */
    @Override
    protected int getOrientation() {
        return LANDSCAPE;
    }

    @Override
    protected AbsCrossLineHelper<CandleLineSet> createCrossLineKlineHelper(Context context) {
        return new CrossLineKlineHelper(context);
    }

    @Override
    protected AbsCrossLineHelper<TrendData> createCrossLineTrendHelper(Context context) {
        return new CrossLineTrendHelper(context);
    }
}
