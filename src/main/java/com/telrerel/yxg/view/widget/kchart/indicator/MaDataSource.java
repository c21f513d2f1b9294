/*
 * Computes closing-price moving averages for each period in maPeriods from the cached bars, one
 * float[] row per bar with index 0 newest. updateRange scans the visible rows and skips zeros to
 * set the vertical range.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主图均线：每根 K 线一行 float[]，依次为 maPeriods 各周期的收盘价均线（不足周期为 0）
 */
public class MaDataSource extends BaseIndicator {

    /**
     * Public and mutable; MA_ITEMS lists labels in the same order as these periods.
     */
    public static int[] maPeriods = {5, 10, 20, 30};
    public static final String[] MA_ITEMS = {"MA5", "MA10", "MA20", "MA30"};

    private final List<float[]> values = new ArrayList<>();
    private float maxValue, minValue;

    public MaDataSource(KChartDataManager dataManager, String symbol, String period, String type) {
        super(dataManager, "KLINE_MA", symbol, period, type);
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
        double[][] mas = new double[maPeriods.length][];
        for (int n = 0; n < maPeriods.length; n++) mas[n] = average(close, maPeriods[n]);
        for (int i = 0; i < size; i++) {
            float[] row = new float[maPeriods.length];
            // One value per period; a period with too few older bars holds 0 in that column.
            for (int n = 0; n < maPeriods.length; n++) row[n] = (float) mas[n][i];
            values.add(row);
        }
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        refreshIfChanged();
        // An endIndex of -1 or a negative start returns every row; otherwise the slice is clamped
        // and endIndex is inclusive.
        if (endIndex == -1 || startIndex < 0) return values;
        return values.subList(Math.min(startIndex, values.size()), Math.min(endIndex + 1, values.size()));
    }

    @Override
    public void updateRange(KChartState state) {
        refreshIfChanged();
        maxValue = 0;
        minValue = 0;
        boolean first = true;
        int start = state.getStartIndex();
        for (int i = start; i < start + state.getVisibleCount() && i < values.size(); i++) {
            for (float v : values.get(i)) {
                // Zero means too few bars for that period, so it is skipped; if every visible
                // value is 0 the range stays 0..0.
                if (v == 0) continue;
                maxValue = first ? v : Math.max(maxValue, v);
                minValue = first ? v : Math.min(minValue, v);
                first = false;
            }
        }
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
