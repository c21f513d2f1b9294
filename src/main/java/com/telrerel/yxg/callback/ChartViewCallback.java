/*
 * Lets chart logic reach its host: stop candle scrolling, refresh children and main indicator
 * colours, read the checked index and chart view, and report typed results.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;

public interface ChartViewCallback {
    void cancelCandleLineScroll();
    void updateDisplayChild();
    void updateSkillColorOfMain();

    int getCheckedIndexId();

    SimpleQuotationChartView getChartView();
    void onSuccess(int type, String msg, Object... obj);  // 成功回调
    void onFailed(int type, String msg, Object obj);  // 失败回调
}
