/*
 * Computes a Williams %R value for every loaded candle and serves slices of it to the chart.
 * calculate() fetches the candles for the indicator's symbol, period and type from the data
 * manager and rebuilds wrValues in place. refresh() reruns it, and so does getValues() when the
 * list is empty. computeRange() scans the visible slice and stores the bounds that getMaxValue()
 * and getMinValue() return, so it must run after a calculation for those getters to match the
 * current data.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Williams指标
 */
public class WilliamsRIndicator extends BaseIndicator {

    /** Williams值集合 */
    private List<Float> wrValues = new ArrayList<>();

    /** 指标计算的周期数 */
    private static final int PERIOD = 10;

    /**
     * Set only by computeRange(). Both stay 0 until it runs on a non-empty list, and both keep
     * their previous values when the visible start lies past the end of the list.
     */
    private float maxValue;

    private float minValue;

    /**
     * Passes an empty string as the second base argument and calculates at once, so values are
     * ready right after construction.
     */
    public WilliamsRIndicator(KChartDataManager cacheCalc, String stockCode, String period, String market) {
        super(cacheCalc, "", stockCode, period, market);
        calculate();
    }

    @Override
    public void calculate() {
        // Here period is still the base field; the local int declared inside the loop shadows it
        // only within the loop.
        klines = dataManager.getKlines(symbol, period, type);
        if (klines == null) {
            return;
        }
        int size = klines.size();
        if (size == 0) {
            return;
        }

        float[] wrValuesTmp = new float[size];
        for (int i = 0; i < size; i++) {
            // 筛选出指定周期参与指标计算的数据
            KlineBean bean = klines.get(i);
            float close = bean.closeFloat;
            float high = bean.highFloat;
            float low = bean.lowFloat;

            // The window runs forward from i, covering bar i and up to PERIOD-1 later bars, and is
            // cut short near the end: with 15 bars, i = 12 scans only bars 12 to 14.
            int period = PERIOD;
            if (i + period >= size) {
                // 不够PERIOD部分的数据，能算多少算出来
                period = size - i;
            }
            for (int j = i; j < i + period; j++) {
                high = Math.max(high, klines.get(j).highFloat);
                low = Math.min(low, klines.get(j).lowFloat);
            }

            // For a bar whose close lies within its own high and low, the result falls between 0
            // and 100. Example: high 12, low 8, close 9 gives (12-9)*100/4 = 75. A window with
            // equal high and low yields 0 instead of dividing by zero.
            float divisor = high - low;
            if (divisor == 0) {
                wrValuesTmp[i] = 0;
            } else {
                wrValuesTmp[i] = (high - close) * 100 / divisor;
            }
        }

        // The list is cleared and refilled rather than replaced, so a full list returned earlier
        // by getValues() sees the new values.
        wrValues.clear();
        for (int i = 0; i < wrValuesTmp.length; i++) {
            float data = wrValuesTmp[i];
            wrValues.add(data);
        }
    }

    @Override
    public void refresh() {
        calculate();
    }

    @Override
    public List getValues(int startIndex, int endIndex) {
        if (wrValues == null || wrValues.size() == 0) {
            calculate();
        }

        // endIndex -1 or a negative start returns the live backing list, not a copy.
        if (endIndex == -1 || startIndex < 0) {
            return this.wrValues;
        }

        // Clamps the end to the last index: with 100 values, (90, 120) returns the 10 values at 90
        // to 99 as a subList view of wrValues.
        if (endIndex + 1 >= wrValues.size()) {
            endIndex = wrValues.size() - 1;
        }
        return wrValues.subList(startIndex, endIndex + 1);
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }

    @Override
    public void computeRange(KChartState dataSetting) {
        int startIndex = dataSetting.getStartIndex();
        int visibleCount = dataSetting.getVisibleCount();
        if (wrValues == null || wrValues.size() == 0) {
            maxValue = 0;
            minValue = 0;
            return;
        }
        // Only indices inside both the visible window and the list are scanned; the first one
        // scanned seeds both max and min.
        for (int i = startIndex; i < (startIndex + visibleCount) && i < wrValues.size(); i++) {
            if (i == startIndex) {
                maxValue = wrValues.get(i);
                minValue = wrValues.get(i);
            } else {
                maxValue = Math.max(maxValue, wrValues.get(i));
                minValue = Math.min(minValue, wrValues.get(i));
            }
        }
    }
}
