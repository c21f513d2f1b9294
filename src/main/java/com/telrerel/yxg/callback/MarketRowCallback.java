package com.telrerel.yxg.callback;

import java.util.List;

import com.telrerel.yxg.view.widget.market.CandleChart;

/**
 * 按时间段取出K线数据{@link CandleChart.Candle}行比例
 */
public interface MarketRowCallback {

    /**
     * 按时间段取出K线数据{@link CandleChart.Candle}后，再分布到x轴预设柱体
     * @param timeIndex 时间段
     * @param candles 按照x轴预设柱体分布的K线数据
     * @return 返回的数据 保存各位置占比，然后再保存各个割平线占比
     */
    IndexResultHolder buildRowSpec(int timeIndex, List<CandleChart.Candle> candles);

    /**
     * 根据单双指手势，查找x轴位置
     * @param type 单双指类型
     * @param timeIndex 当前时间段
     * @param candles 按照x轴预设柱体分布的K线数据
     */
    int findPosition(int type, int timeIndex, List<CandleChart.Candle> candles);
}
