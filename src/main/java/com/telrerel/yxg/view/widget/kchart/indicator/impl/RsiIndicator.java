/*
 * Computes RSI for periods 6, 12 and 24 from the cached bars' closing prices, one float[3] row per
 * bar. For each period it walks from the oldest bar to the newest, smoothing rises and absolute
 * changes with weight 1/n, and stores their ratio as a percentage. updateRange takes the extremes
 * of all visible values.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI(6,12,24)：每根 K 线一行 float[3]，RSI = 上涨幅度的平滑均值 / 涨跌幅度绝对值的平滑均值 × 100
 */
public class RsiIndicator extends BaseIndicator {

    private static final int[] PERIODS = {6, 12, 24};

    private final List<float[]> values = new ArrayList<>();
    private float maxValue, minValue;

    public RsiIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "RSI", symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        values.clear();
        if (klines == null || klines.isEmpty()) return;
        int size = klines.size();
        // Filled column by column, then appended in index order, so values keeps index 0 as the
        // newest bar.
        float[][] rows = new float[size][3];
        for (int p = 0; p < PERIODS.length; p++) {
            int n = PERIODS[p];
            double up = 0, all = 0;
            // 自最早一根（最大下标）向最新计算
            for (int i = size - 2; i >= 0; i--) {
                // Change from the older bar (i + 1) to this one.
                double d = klines.get(i).closeFloat - klines.get(i + 1).closeFloat;
                up = (Math.max(d, 0) + (n - 1) * up) / n;
                all = (Math.abs(d) + (n - 1) * all) / n;
                // With no change yet the value is 50; with n = 6, a first change of +1 gives up =
                // all = 1/6 and so 100.
                rows[i][p] = all == 0 ? 50f : (float) (up / all * 100);
            }
            // The oldest bar has no earlier close, so it gets 50; with a single bar the loop is
            // skipped and this is the only value.
            rows[size - 1][p] = 50f;
        }
        for (float[] row : rows) values.add(row);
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
        // The first visible value overwrites both; 100 and 0 remain only when the window is empty.
        maxValue = 100;
        minValue = 0;
        int start = state.getStartIndex();
        boolean first = true;
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            for (float v : values.get(i)) {
                maxValue = first ? v : Math.max(maxValue, v);
                minValue = first ? v : Math.min(minValue, v);
                first = false;
            }
        }
    }

    @Override
    public String getName() {
        return "RSI(6,12,24)";
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }
}
