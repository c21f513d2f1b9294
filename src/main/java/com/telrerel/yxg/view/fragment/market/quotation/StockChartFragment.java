/*
 * Adds to the shared chart fragment a portrait layout, portrait crosshair helpers, a button that
 * hands the chart state to the host activity, and a reload of K-line data when the chart is
 * dragged to its end.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.view.View;

import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.view.widget.market.AbsCrossLineHelper;
import com.telrerel.yxg.view.widget.market.PortraitCrossLineKlineHelper;
import com.telrerel.yxg.view.widget.market.PortraitCrossLineTrendHelper;

/**
 * 个股详情（港美股等）竖屏的分时/K线图。K 线拖到最左端时加载更早的一页，“横屏”切到横屏大图。
 */
public class StockChartFragment extends AbstractChartFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_chart;
    }

    @Override
    protected void initLayoutByChild(View views) {
        View landscape = views.findViewById(R.id.chart_landscape_id);
        // The button is optional, so a layout without it simply gets no listener.
        if (landscape != null) {
            landscape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless the host activity implements LandscapeInvokeListener;
                    // it then receives the checked index id, the stored main index type,
                    // skillOfSub and mWeightType.
                    if (getActivity() instanceof LandscapeInvokeListener) {
                        ((LandscapeInvokeListener) getActivity()).onLandscapeInvoked(getCheckedIndexId(),
                                IndexCacheUtils.readNewMainIndexType(getContext()), skillOfSub, mWeightType);
                    }
                }
            });
        }
    }

    @Override
    protected AbsCrossLineHelper<CandleLineSet> createCrossLineKlineHelper(Context context) {
        return new PortraitCrossLineKlineHelper(context);
    }

    @Override
    protected AbsCrossLineHelper<TrendData> createCrossLineTrendHelper(Context context) {
        return new PortraitCrossLineTrendHelper(context);
    }

    /**
     * K 线拖到最左端：从已有的最早一根往前再取一页
     */
    @Override
    public void scrollEnd() {
        // Skipped until a presenter exists; otherwise the two values from
        // getDrawCandleIndexAndScreenCount go to reloadKline, along with skillOfSub, the stored
        // main index type and the current skill list.
        if (mPresenter != null) {
            int[] drawn = mSqc.getDrawCandleIndexAndScreenCount();
            mPresenter.reloadKline(drawn[0], drawn[1], skillOfSub, IndexCacheUtils.readNewMainIndexType(getContext()),
                    mSqc.getSkillList());
        }
    }
}
