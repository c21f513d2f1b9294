package com.telrerel.yxg.listener;

import com.telrerel.yxg.view.widget.market.CandleLine;

import java.util.List;

/**
 * Both methods take the full candle list as source data, not only the visible slice.
 */
public interface ICalculateChart {
    /**
     * 创建IndexTransfer实例
     * @param noRepeatLineCountLimit 取多少个与之前的线不同的线
     * @param candleLineBeans k线源数据
     * @return 带有indexResult字段的IndexTransfer实例
     */
    IndexTransfer createIndexTransfer(int noRepeatLineCountLimit, List<CandleLine.CandleLineBean> candleLineBeans);

    /**
     * k线缩放后重新计算当前显示区域的k线范围
     * @param currentStart 当前k线开始
     * @param currentCount 当前k线个数
     * @param candleLineBeans k线源数据
     * @return 计算后的k线最高价索引
     */
    int recalculateKlineDrawIndex(int currentStart, int currentCount, List<CandleLine.CandleLineBean> candleLineBeans);
}
