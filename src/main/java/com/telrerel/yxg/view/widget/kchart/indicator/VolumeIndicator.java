/*
 * Computes moving averages of traded volume (volLong) from the cached bars, one long[] row per bar
 * with index 0 newest. loadData rebuilds the table. updateRange stores the largest visible average
 * in maxHigh, which getMaxValue reports over a fixed floor of 0.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量均线：每根 K 线一行 long[]，依次为 maPeriods 各周期的成交量均值（不足周期为 0）
 */
public class VolumeIndicator extends BaseIndicator {

    /**
     * Public and mutable; a change only takes effect at the next loadData, and the row length
     * follows this array's length.
     */
    public static int[] maPeriods = {5, 10};

    private final List<long[]> values = new ArrayList<>();
    /** 可见区间内均线的最大值 */
    private long maxHigh;

    public VolumeIndicator(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "VOL", symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        klines = dataManager.getKlines(symbol, period, type);
        values.clear();
        if (klines == null || klines.isEmpty()) return;
        int size = klines.size();
        double[] vol = new double[size];
        for (int i = 0; i < size; i++) vol[i] = klines.get(i).volLong;
        double[][] mas = new double[maPeriods.length][];
        for (int n = 0; n < maPeriods.length; n++) mas[n] = average(vol, maPeriods[n]);
        for (int i = 0; i < size; i++) {
            long[] row = new long[maPeriods.length];
            // Rounded to long, so an average of 2.5 becomes 3; a period with too few older bars
            // leaves 0.
            for (int n = 0; n < maPeriods.length; n++) row[n] = Math.round(mas[n][i]);
            values.add(row);
        }
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        refreshIfChanged();
        if (endIndex == -1 || startIndex < 0) return values;
        // An endIndex of -1 or a negative start returns every row; otherwise the slice is clamped
        // and endIndex is inclusive.
        return values.subList(Math.min(startIndex, values.size()), Math.min(endIndex + 1, values.size()));
    }

    @Override
    public void updateRange(KChartState state) {
        refreshIfChanged();
        // Reset to 0 so an empty or out-of-range window reports 0.
        maxHigh = 0;
        int start = state.getStartIndex();
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            for (long v : values.get(i)) maxHigh = Math.max(maxHigh, v);
        }
    }

    public long getMaxHigh() {
        return maxHigh;
    }

    /** 可见区间内成交量均线的最大值 */
    public long getMaxVolMA() {
        // Recomputes over the bound state's window first, while getMaxHigh returns whatever the
        // last updateRange left.
        if (state != null) updateRange(state);
        return maxHigh;
    }

    @Override
    public String getTitle() {
        return "VOL";
    }

    @Override
    public float getMaxValue() {
        // The long is widened to float, which holds integers exactly only up to 16,777,216.
        return maxHigh;
    }

    @Override
    public float getMinValue() {
        return 0;
    }
}
