package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.MacdChartData;
import com.telrerel.yxg.view.widget.market.VolumeChart;

import java.util.List;

/**
 * Has many abstract methods, so a lambda cannot implement it. onSuccess takes varargs: when called
 * with no objects, obj is an empty array, never null.
 */
public interface MarketDataCallback {

    /**
     * 开始回调。
     */
    void onStart();

    /**
     * 失败回调方法，用于处理任务失败的情况。
     *
     * @param code  错误代码
     * @param msg   错误信息
     * @param obj   相关对象
     */
    void onFailed(int code, String msg, Object obj);

    /**
     * 成功回调方法，用于处理任务成功的情况。
     *
     * @param code 成功代码
     * @param msg  成功信息
     * @param obj  相关对象
     */
    void onSuccess(int code, String msg, Object... obj);

    /**
     * 处理指数结果及其键值。
     *
     * @param indexResult 指数结果对象
     * @param indexKey    指数键值
     */
    void onIndexResult(IndexResult indexResult, String indexKey);

    /**
     * 用于更新趋势的回调方法。
     *
     * @param trendHelper 趋势对象
     */
    void onTrendUpdate(TrendHelper trendHelper);

    /**
     * 列表更新回调方法。
     *
     * @param dataList  数据列表
     * @param index     索引位置
     * @param isPreClose 是否为预关闭
     */
    void onListUpdate(List<VolumeChart.VolumeItem> dataList, int index, boolean isPreClose);

    /**
     * 数据加载完成回调方法。
     *
     * @param candleList  蜡烛图数据列表
     * @param indexResultList 指数结果列表
     * @param mainSkillName 技能名称
     * @param isPreClose 是否为预关闭
     */
    void onDataLoaded(List<CandleChart.Candle> candleList, List<IndexResultHolder> indexResultList, String mainSkillName, boolean isPreClose);

    /**
     * 代码更新回调方法。
     *
     * @param codes      代码列表
     * @param times      时间列表
     * @param prices     价格列表
     * @param index      索引位置
     * @param isPreClose 是否为预关闭
     */
    void onCodesUpdate(List<String> codes, List<String> times, List<String> prices, int index, boolean isPreClose);

    /**
     * 检查是否还有更多数据的回调方法。
     *
     * @param candleList  蜡烛图数据列表
     * @param startIndex  开始索引
     * @param endIndex    结束索引
     * @param isPreClose 是否为预关闭
     * @return 是否还有更多数据
     */
    boolean hasMoreData(List<CandleChart.Candle> candleList, int startIndex, int endIndex, boolean isPreClose);

    /**
     * 趋势刷新回调方法。
     *
     * @param trendHelper 趋势对象
     */
    void onTrendRefresh(TrendHelper trendHelper);

    /**
     * 选择更新回调方法。
     *
     * @param codes   代码列表
     * @param times   时间列表
     * @param dataList 数据列表
     * @param index   索引位置
     * @param isPreClose 是否为预关闭
     */
    void onSelectionUpdate(List<String> codes, List<String> times, List<MacdChartData.MacdItem> dataList, int index, boolean isPreClose);

    /**
     * Takes the same parameters as onCodesUpdate but is a separate callback, so implementers must
     * handle both.
     */
    void onRangeUpdate(List<String> codes, List<String> times, List<String> prices, int index, boolean isPreClose);

}
