/*
 * Computes a 9-period KDJ series from the data manager's klines and reports its value range over a
 * visible window. loadData walks the list from its last element back to index 0, so each row is
 * smoothed from the row after it. getVisibleData serves windows of the cached rows, and
 * updateRange must run before getMaxValue and getMinValue reflect a new window.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * kdj指标
 */
public class KdjIndicator extends BaseIndicator {
    /**
     * Each row holds K, D and J at the same index as its kline; loadData replaces the contents but
     * leaves the old rows when klines are null or empty.
     */
    private List<float[]> kdjValues = new ArrayList<float[]>();
    /**
     * Set only by updateRange; they stay 0 until it runs and keep their old values when the window
     * starts past the end of the list.
     */
    private float maxValue, minValue;

    public KdjIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "KDJ", symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        if (klines == null)
            return;
        int count = klines.size();
        if (count == 0)
            return;
        float[][] indicators = new float[count][3];
        float last9Low = 0F, last9Hight = 0F;
        float preK, preD, k, d, j;
        int lastIndex = count - 1;
        // 默认k,d,j值
        indicators[lastIndex][0] = 0f;
        indicators[lastIndex][1] = 0f;
        indicators[lastIndex][2] = 0f;
        int level = 9;
        for (int i = count - 2; i >= 0; i--) {
            // Scans up to nine klines from i forward; near the end fewer exist, e.g. at i = count
            // - 3 only three are read because the bounds check skips the rest.
            for (int j1 = 0; j1 < level; j1++) {
                if (j1 == 0) {
                    last9Low = klines.get(i + j1).lowFloat;
                    last9Hight = klines.get(i + j1).highFloat;
                }
                if (i + j1 < count) {
                    if (last9Low > klines.get(i + j1).lowFloat)
                        last9Low = klines.get(i + j1).lowFloat;
                    if (last9Hight < klines.get(i + j1).highFloat)
                        last9Hight = klines.get(i + j1).highFloat;
                }
            }
            float diff = klines.get(i).closeFloat - last9Low;
            float diff2 = last9Hight - last9Low;
            // A flat window (high equals low) would divide by zero; using 1 keeps the division
            // defined.
            if (diff2 == 0) diff2 = 1;
            float newRSV = diff * 100 / diff2;
            preK = indicators[i + 1][0];
            preD = indicators[i + 1][1];
            // Weights are 2/3 previous and 1/3 new: with preK 0, preD 0 and RSV 60, K = 20, D =
            // 6.67 and J = 60 - 13.33 = 46.67.
            k = preK * 2 / 3 + newRSV / 3;
            d = preD * 2 / 3 + k / 3;
            j = 3 * k - 2 * d;

            indicators[i][0] = k;
            indicators[i][1] = d;
            indicators[i][2] = j;
        }
        kdjValues.clear();
        kdjValues.addAll(Arrays.asList(indicators));
    }

    @Override
    public void reset() {
        loadData();
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        if (kdjValues == null || kdjValues.size() == 0) {
            loadData();
        }
        // An endIndex of -1 or a negative start returns the cached list itself.
        if (endIndex == -1 || startIndex < 0) {
            return kdjValues;
        }
        if (endIndex + 1 >= kdjValues.size()) {
            endIndex = kdjValues.size() - 1;
        }
        // The result is a subList view backed by kdjValues, so a later loadData changes what it
        // shows.
        return kdjValues.subList(startIndex, endIndex + 1);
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
    public void updateRange(KChartState viewport) {
        int start = viewport.getStartIndex();
        int visibleCount = viewport.getVisibleCount();

        if (kdjValues.size() == 0) {
            maxValue = 0;
            minValue = 0;
            return;
        }

        // The window runs from start to start + visibleCount - 1, cut at the list's end; the first
        // row seeds max and min across K, D and J. Rows (50, 40, 70) and (80, 60, 20) give max 80
        // and min 20.
        for (int index = start; index < start + visibleCount && index < kdjValues.size(); index++) {
            float[] kdjPoint = kdjValues.get(index);
            if (index == start) {
                maxValue = Math.max(Math.max(kdjPoint[0], kdjPoint[1]), kdjPoint[2]);
                minValue = Math.min(Math.min(kdjPoint[0], kdjPoint[1]), kdjPoint[2]);
            } else {
                maxValue = Math.max(Math.max(Math.max(kdjPoint[0], kdjPoint[1]), kdjPoint[2]), maxValue);
                minValue = Math.min(Math.min(Math.min(kdjPoint[0], kdjPoint[1]), kdjPoint[2]), minValue);
            }
        }
    }

    @Override
    public String getName() {
        return "KDJ(9,3,3)";
    }

    @Override
    public String getTitle() {
        return null;
    }
}
