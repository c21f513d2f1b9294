/*
 * Base for chart indicator data that looks up its K-line list in KChartDataManager by symbol,
 * period and type. Bar access goes through getKline, recalculation through loadData and calculate,
 * value access through the getVisibleData/getValues pair, and range work through the
 * updateRange/computeRange pair; every other alias here forwards to one of these. refreshIfChanged
 * compares the cached list with what was last calculated and calls loadData only when they differ,
 * and bindState stores the view state before computing the range.
 */
package com.telrerel.yxg.view.widget.kchart.data;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.List;

/**
 * K 线图上一个指标的数据：从 KChartDataManager 取缓存的 K 线（下标 0 为最新），计算出各点的值，
 * 并按可见区间求出纵轴范围。子类各自实现计算（loadData 或 calculate）、取值（getVisibleData 或
 * getValues）和求范围（updateRange 或 computeRange）；其余名称是给绘制器用的同义入口。
 */
public abstract class ChartDataModel {

    protected KChartDataManager dataManager;
    /** 指标代码，如 KLINE、MACD */
    protected String id;
    protected String symbol;
    protected String period;
    /** 复权方式 */
    protected String type;
    protected List<KlineBean> klines;
    /** 最近一次绑定的视图状态 */
    protected KChartState state;

    /** 计算用的 K 线条数与最新一根的时间，用来判断缓存是否变了 */
    private int loadedSize = -1;
    private String loadedTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return id;
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public abstract float getMaxValue();

    public abstract float getMinValue();

    /** 计算指标值 */
    public void loadData() {
        calculate();
    }

    public void calculate() {
    }

    /** 重新计算 */
    public void reset() {
        // Both reset and refresh end in calculate unless a subclass overrides a step along the
        // way.
        loadData();
    }

    public void refresh() {
        reset();
    }

    /** [startIndex, endIndex] 的值；endIndex 为 -1 时是全部 */
    public List getVisibleData(int startIndex, int endIndex) {
        // getVisibleData and getValues only forward to each other, so a subclass must override one
        // of them; the same holds for updateRange and computeRange.
        return getValues(startIndex, endIndex);
    }

    public List getValues(int startIndex, int endIndex) {
        return getVisibleData(startIndex, endIndex);
    }

    public List getData(int startIndex, int endIndex) {
        return getVisibleData(startIndex, endIndex);
    }

    public List getDataList(int startIndex, int endIndex) {
        return getVisibleData(startIndex, endIndex);
    }

    /** 按视图的可见区间求纵轴范围 */
    public void updateRange(KChartState state) {
        computeRange(state);
    }

    public void computeRange(KChartState state) {
        updateRange(state);
    }

    /**
     * Despite its name, this overload computes the range and does not recalculate values.
     */
    public void calculate(KChartState state) {
        updateRange(state);
    }

    public void applyState(KChartState state) {
        updateRange(state);
    }

    public void update(KChartState state) {
        updateRange(state);
    }

    public void bindState(KChartState state) {
        // The state is stored before the range is computed, so an override of updateRange can read
        // this.state.
        this.state = state;
        updateRange(state);
    }

    /**
     * 缓存里的 K 线有增减或最新一根变了时重新计算
     */
    protected void refreshIfChanged() {
        List<KlineBean> current = dataManager == null ? null : dataManager.getKlines(symbol, period, type);
        int size = current == null ? 0 : current.size();
        // The newest bar's time and close, joined into one string, act as its key, so a close
        // update on the latest bar also counts as a change.
        String time = size == 0 ? null : current.get(0).time + current.get(0).close;
        // Recalculates when the manager returns a different list object, when the size changes, or
        // when the newest bar's key changes; loadedSize starts at -1, so the first call always
        // recalculates. An empty list skips the key check but still differs in size from a loaded
        // one.
        if (current != klines || size != loadedSize || (time != null && !time.equals(loadedTime))) {
            loadedSize = size;
            loadedTime = time;
            loadData();
        }
    }

    /** 第 index 根 K 线，越界为 null */
    public KlineBean getKline(int index) {
        // The list is fetched from the manager on first access and kept in klines afterwards.
        if (klines == null && dataManager != null) klines = dataManager.getKlines(symbol, period, type);
        if (klines == null || index < 0 || index >= klines.size()) return null;
        return klines.get(index);
    }

    public KlineBean getKlineBean(int index) {
        return getKline(index);
    }

    public KlineBean getBean(int index) {
        return getKline(index);
    }

    public KlineBean getKlineAt(int index) {
        return getKline(index);
    }

    public KlineBean getItem(int index) {
        return getKline(index);
    }
}
