/*
 * Builds the MACD table from cached closing prices by chaining BaseIndicator.ema. The short and
 * long EMAs give DIFF, and DEA is an EMA of the finished DIFF array, so DIFF must be filled first.
 * updateRange reads only the DIFF, DEA and bar columns, never the two EMAs.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD(12,26,9)：每根 K 线一行 float[5]：EMA12、EMA26、DIFF、DEA、MACD 柱（2 × (DIFF - DEA)）。
 * 纵轴范围：zeroValue 为可见区间的最大值，scaleFactor 为最小值（都含 0）。
 */
public class MacdDataProvider extends BaseIndicator {

    private static final int SHORT = 12, LONG = 26, MID = 9;

    private final List<float[]> values = new ArrayList<>();
    private float zeroValue, scaleFactor;

    public MacdDataProvider(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "MACD", symbol, period, type);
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
        // ema seeds every series with the oldest close, so for the oldest bar DIFF, DEA and the
        // bar are all 0.
        double[] emaShort = ema(close, SHORT), emaLong = ema(close, LONG), diff = new double[size];
        for (int i = 0; i < size; i++) diff[i] = emaShort[i] - emaLong[i];
        double[] dea = ema(diff, MID);
        for (int i = 0; i < size; i++) {
            values.add(new float[]{(float) emaShort[i], (float) emaLong[i], (float) diff[i], (float) dea[i],
                    (float) (2 * (diff[i] - dea[i]))});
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
        // Starting both at 0 keeps zero inside the range; visible values between 0.2 and 1.5 give
        // 0..1.5.
        float max = 0, min = 0;
        int start = state.getStartIndex();
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            float[] row = values.get(i);
            // Columns 2 to 4 are DIFF, DEA and the bar.
            for (int k = 2; k < 5; k++) {
                max = Math.max(max, row[k]);
                min = Math.min(min, row[k]);
            }
        }
        zeroValue = max;
        scaleFactor = min;
    }

    public float getZeroValue() {
        return zeroValue;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public String getName() {
        return "MACD(12,26,9)";
    }

    @Override
    public float getMaxValue() {
        return zeroValue;
    }

    @Override
    public float getMinValue() {
        return scaleFactor;
    }
}
