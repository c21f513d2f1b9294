/*
 * Base for indicators computed from cached bars. The constructor fills the fields shared through
 * ChartDataModel, and the two static helpers smooth arrays whose index 0 is the newest bar.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;

/**
 * 取 (symbol, period, fq) 的缓存 K 线计算的指标
 */
public abstract class BaseIndicator extends ChartDataModel {

    public BaseIndicator(KChartDataManager dataManager, String id, String symbol, String period, String type) {
        this.dataManager = dataManager;
        this.id = id;
        this.symbol = symbol;
        this.period = period;
        this.type = type;
    }

    /**
     * 各点往更早方向 n 根（含自身）的平均；values 下标 0 为最新，不足 n 根的点为 0
     */
    protected static double[] average(double[] values, int n) {
        int size = values.length;
        double[] out = new double[size];
        if (n <= 0) return out;
        double sum = 0;
        // Walks from oldest to newest keeping a running window sum. With n = 3 and values [4, 5,
        // 6] (newest first), out is [5, 0, 0].
        for (int i = size - 1; i >= 0; i--) {
            sum += values[i];
            if (i + n < size) sum -= values[i + n];
            out[i] = size - i >= n ? sum / n : 0;
        }
        return out;
    }

    /**
     * 指数移动平均，自最早一根起算；values 下标 0 为最新
     */
    protected static double[] ema(double[] values, int n) {
        int size = values.length;
        double[] out = new double[size];
        for (int i = size - 1; i >= 0; i--) {
            // Seeded with the oldest value, then each point weighs itself by 2/(n+1). With n = 3,
            // values [10, 4] give out [7, 4].
            out[i] = i == size - 1 ? values[i] : (2 * values[i] + (n - 1) * out[i + 1]) / (n + 1);
        }
        return out;
    }
}
