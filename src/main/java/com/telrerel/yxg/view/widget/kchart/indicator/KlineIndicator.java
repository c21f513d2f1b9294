/*
 * Keeps the data manager's kline list for one symbol, period and type, serves index windows of it,
 * and finds the extremes of high, low, volume and balance over the viewport's visible range.
 * updateRange must run before the getters reflect a new window. The generic getMaxValue and
 * getMinValue stay at 0; the range is exposed only through the specific getters.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BaseIndicator;

import java.util.List;

/**
 * k线数据指标
 */
public class KlineIndicator extends BaseIndicator {

    /**
     * Copies of maxHigh and minLow taken at the end of updateRange.
     */
    private float displayHigh;
    private float displayLow;

    private float maxHigh, minLow;
    private long maxVolume, maxBalance;


    public KlineIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "KLINE", symbol, period, type);
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        this.klines = dataManager.getKlines(symbol, period, type);
    }

    @Override
    public void reset() {
        loadData();
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        // A merged flag on the data manager forces a reload and is then cleared, so one merge
        // causes one reload here.
        if (klines == null || klines.size() == 0 || dataManager.isMerged()) {
            loadData();
            dataManager.setMerged(false);
        }
        // An endIndex of -1 or a negative start returns the full list, which is null if loading
        // found nothing.
        if (endIndex == -1 || startIndex < 0) {
            return klines;
        }
        if (this.klines == null)
            return klines;
        // Clamps the end to the last index; the result is a subList view of klines.
        if (endIndex + 1 >= klines.size()) {
            endIndex = klines.size() - 1;
        }
        return klines.subList(startIndex, endIndex + 1);
    }

    /**
     * 更新数据范围
     */
    @Override
    public void updateRange(KChartState viewport) {
        if (klines == null || klines.size() == 0) {
            loadData();
        }
        if (klines == null || klines.size() == 0)
            return;

        int start = viewport.getStartIndex();
        int visibleCount = viewport.getVisibleCount();

        //查找视图内最大最小值
        for (int index = start; index < start + visibleCount && index < klines.size(); index++) {
            KlineBean data = klines.get(index);
            float high = data.highFloat;
            float low = data.lowFloat;
            long vol = data.volLong;
            long bal = data.balanceLong;
            if (index == start) {
                maxHigh = high;
                minLow = low;
                maxVolume = vol;
                maxBalance = bal;
            } else {
                maxHigh = maxHigh >= high ? maxHigh : high;
                minLow = minLow <= low ? minLow : low;
                maxVolume = maxVolume < vol ? vol : maxVolume;
                maxBalance = maxBalance < bal ? bal : maxBalance;
            }
        }
        displayHigh = maxHigh;
        displayLow = minLow;
    }

    public float getMaxHigh() {
        return maxHigh;
    }

    public float getMinLow() {
        return minLow;
    }

    public long getMaxBalance() {
        return maxBalance;
    }

    public long getMaxVolume() {
        return maxVolume;
    }

    /** 可见区间内最大的成交额 */
    public long getMaxAc() {
        return maxBalance;
    }

    public float getDisplayHigh() {
        return displayHigh;
    }

    public float getDisplayLow() {
        return displayLow;
    }


    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public float getMaxValue() {
        return 0;
    }
}
