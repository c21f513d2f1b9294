/*
 * Callback contract through which a market chart screen receives its data: success and failure
 * signals tied to a symbol, intraday and five-day trend data wrapped in a TrendHelper,
 * ready-to-draw candle lists, and separate series for the MACD, KDJ, RSI, volume and other
 * indicators. The K-line, MACD, KDJ, RSI and volume methods each also take a startIndex and an
 * isFull flag. updateSpecialIndex takes isFull but no startIndex, and updateOtherIndex takes
 * neither. updateKData is the only method that returns a value, a boolean.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.VolumeChart;
import com.telrerel.yxg.view.widget.market.MacdHistogram;

import java.util.List;

/**
 * Every method is abstract with no default body, so an implementer must provide all of them,
 * including indicator methods it may never draw.
 */
public interface OnChartDataUpdateListener {
    /**
     * 每次有更新事件都会执行此方法
     *
     * @param isFull   是否充满
     * @param loadNums 数据个数
     */
    void onSuccess(int isFull, String symbol, Object... loadNums);


    /**
     * Failure counterpart of onSuccess: it takes the same int flag and symbol, but a single Object
     * in place of the varargs.
     */
    void onFailed(int isFull, String symbol, Object loadNums);

    void cancelKlineDataUpdate();

    /**
     * 时分数据更新
     */
    void updateOneDayData(TrendHelper trendHelper);

    /**
     * 五日数据更新
     */
    void updateFiveDayData(TrendHelper trendHelper);

    /**
     * 普通K线数据更新，可直接绘制的数据
     */
    boolean updateKData(List<CandleChart.Candle> candleLineDataList, int startIndex, int currentSize, boolean isFull);

    /**
     * 绘制MACD指标
     */
    void updateMACDData(List<String> difs, List<String> deas, List<MacdHistogram.MacdBean> macds,
                        int startIndex, boolean isFull);

    /**
     * 绘制KDJ指标
     */
    void updateKDJData(List<String> ks, List<String> ds, List<String> js, int startIndex, boolean isFull);

    /**
     * 绘制RSI指标
     */
    void updateRSIData(List<String> rsi1s, List<String> rsi2s, List<String> rsi3s, int startIndex, boolean isFull);

    /**
     * 绘制vol指标
     */
    void updateVOLData(List<VolumeChart.VolumeItem> histogramBeans, int startIndex, boolean isFull);

    /**
     * 伟斯通指标除vol、macd、kdj、rsi之外的其他指标
     *
     * @param result 数据封装
     * @param title  指标标题
     */
    void updateOtherIndex(IndexResult result, String title);

    /**
     * 伟斯通指标除vol、macd、kdj、rsi之外的其他指标(新)
     */
    void updateSpecialIndex(List<CandleChart.Candle> candleLineDataList,
                            List<IndexResultHolder> indexPlotList, String title, boolean isFull);
}
