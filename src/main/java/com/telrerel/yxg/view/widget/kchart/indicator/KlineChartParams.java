/*
 * Computes BOLL bands from the cached bars' closing prices, one float[3] row per bar. updateRange
 * scans the visible rows together with each bar's high and low, so the vertical range covers both
 * the price bars and the bands.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL(20,2)：每根 K 线一行 float[3]：中轨（收盘价 20 日均线）、上轨、下轨（中轨 ± 2 倍标准差），
 * 不足 20 根为 0。纵轴范围取可见区间三条轨道与最高、最低价的极值。
 */
public class KlineChartParams extends BaseIndicator {

    /**
     * Window length, also used in the divisor N - 1 of the deviation.
     */
    private static final int N = 20;
    /**
     * Band width in standard deviations.
     */
    private static final float K = 2f;

    private final List<float[]> values = new ArrayList<>();
    private float topValue, bottomValue;

    public KlineChartParams(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "BOLL", symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        values.clear();
        if (klines == null || klines.isEmpty()) return;
        int size = klines.size();
        double[] close = new double[size];
        for (int i = 0; i < size; i++) close[i] = klines.get(i).closeFloat;
        double[] mid = average(close, N);
        for (int i = 0; i < size; i++) {
            // average leaves 0 where fewer than N bars exist from here back to the oldest, so
            // those rows get all-zero bands.
            if (mid[i] == 0) {
                values.add(new float[3]);
                continue;
            }
            double d = 0;
            // A nonzero mid here means i + N <= size, so t stays in range; the window is bar i
            // plus the N - 1 older bars.
            for (int t = i; t < i + N; t++) d += (close[t] - mid[i]) * (close[t] - mid[i]);
            // Sample deviation: if the squared deviations of 20 closes sum to 76, std =
            // sqrt(76/19) = 2 and the bands sit 4 from the middle.
            double std = Math.sqrt(d / (N - 1));
            values.add(new float[]{(float) mid[i], (float) (mid[i] + K * std), (float) (mid[i] - K * std)});
        }
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        refreshIfChanged();
        if (endIndex == -1 || startIndex < 0) return values;
        return values.subList(Math.min(startIndex, values.size()), Math.min(endIndex + 1, values.size()));
    }

    @Override
    public void updateRange(KChartState state) {
        refreshIfChanged();
        boolean first = true;
        int start = state.getStartIndex();
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            // After loadData, klines and values have the same length, so i is valid for both.
            float high = klines.get(i).highFloat, low = klines.get(i).lowFloat;
            for (float v : values.get(i)) {
                // Zero marks a row without bands; skipping it keeps the bottom from dropping to 0.
                if (v == 0) continue;
                high = Math.max(high, v);
                low = Math.min(low, v);
            }
            topValue = first ? high : Math.max(topValue, high);
            bottomValue = first ? low : Math.min(bottomValue, low);
            first = false;
        }
    }

    public float getTopValue() {
        return topValue;
    }

    public float getBottomValue() {
        return bottomValue;
    }

    @Override
    public String getTitle() {
        return "BOLL(20,2)";
    }

    @Override
    public float getMaxValue() {
        return topValue;
    }

    @Override
    public float getMinValue() {
        return bottomValue;
    }
}
