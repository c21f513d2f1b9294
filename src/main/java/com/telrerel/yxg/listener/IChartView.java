package com.telrerel.yxg.listener;

import com.telrerel.yxg.enums.StockBigChartManager;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;

/**
 * Request results come back keyed by requestCode and requestTag; success may carry any number of
 * extra args.
 */
public interface IChartView {
    StockBigChartManager getManager();

    SimpleQuotationChartView getChartView();

    int getCheckedIndexId();

    void updateDisplayChild();

    void updateSkillColorOfMain();

    void cancelCandleLineScroll();

    /**
     * 请求成功处理
     * @param requestCode 当前请求码
     * @param requestTag 当前请求tag
     * @param args 请求附加数据集
     */
    void onSuccess(int requestCode, String requestTag, Object... args);

    /**
     * 请求失败处理
     * @param requestCode 当前请求码
     * @param requestTag 当前请求tag
     * @param o 当前暂时无用
     */
    void onFailed(int requestCode, String requestTag, Object o);
}
