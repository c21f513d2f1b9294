/*
 * Builds moving averages of each bar's turnover (balanceLong) from the cached bars for one symbol,
 * period and fq, one long[] row per bar with index 0 newest. loadData rebuilds the whole table.
 * getVisibleData and updateRange first call refreshIfChanged, then slice the rows or scan the
 * visible rows for their largest value. getMaxValue reports that largest value, with 0 as the
 * fixed floor.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交额（AC）均线：每根 K 线一行 long[]，依次为 maPeriods 各周期的成交额均值（不足周期为 0）
 */
public class AccumulateIndicator extends BaseIndicator {

    /**
     * Public and mutable; a change only takes effect at the next loadData, and the row length
     * follows this array's length.
     */
    public static int[] maPeriods = {5, 10};

    private final List<long[]> values = new ArrayList<>();
    private long maxAccumulate;

    public AccumulateIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "AC", symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        values.clear();
        if (klines == null || klines.isEmpty()) return;
        int size = klines.size();
        double[] amount = new double[size];
        for (int i = 0; i < size; i++) amount[i] = klines.get(i).balanceLong;
        double[][] mas = new double[maPeriods.length][];
        for (int n = 0; n < maPeriods.length; n++) mas[n] = average(amount, maPeriods[n]);
        for (int i = 0; i < size; i++) {
            long[] row = new long[maPeriods.length];
            // Averages are rounded to long, so 12.5 becomes 13; a period with too few older bars
            // leaves 0 in that column.
            for (int n = 0; n < maPeriods.length; n++) row[n] = Math.round(mas[n][i]);
            values.add(row);
        }
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        refreshIfChanged();
        // An endIndex of -1 or a negative start returns every row; otherwise both ends are clamped
        // to the size and endIndex is inclusive.
        if (endIndex == -1 || startIndex < 0) return values;
        return values.subList(Math.min(startIndex, values.size()), Math.min(endIndex + 1, values.size()));
    }

    @Override
    public void updateRange(KChartState state) {
        refreshIfChanged();
        // Reset to 0 so an empty or out-of-range window reports 0.
        maxAccumulate = 0;
        int start = state.getStartIndex();
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            for (long v : values.get(i)) maxAccumulate = Math.max(maxAccumulate, v);
        }
    }

    public long getMaxAccumulate() {
        return maxAccumulate;
    }

    /** 可见区间内成交额均线的最大值 */
    public long getMaxAcValue() {
        // Recomputes over the bound state's window first, while getMaxAccumulate returns whatever
        // the last updateRange left.
        if (state != null) updateRange(state);
        return maxAccumulate;
    }

    @Override
    public String getTitle() {
        return "AC";
    }

    @Override
    public float getMaxValue() {
        return maxAccumulate;
    }

    @Override
    public float getMinValue() {
        return 0;
    }
}
