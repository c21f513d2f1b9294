/*
 * Keeps one pair of linear factors per symbol. solveEquations must have run for a symbol before
 * getExPrice returns a price for it. Both methods synchronize on the singleton, so solving and
 * reading may happen on different threads.
 */
package com.telrerel.yxg.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 除权因子：由同一根日K的实际价格与除权价格（最高价、开盘价两组）解出 除权价 = a * 实际价 + b，
 * 之后推送来的实际价格按此换算成除权K线上的价格。
 */
public class ExFactorUtils {

    private static final ExFactorUtils INSTANCE = new ExFactorUtils();

    /** symbol -> {a, b} */
    private final Map<String, double[]> factors = new HashMap<>();

    public static ExFactorUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 解方程组 exHigh = a * high + b，exOpen = a * open + b；最高价等于开盘价时只按比例换算（b = 0）。
     */
    public synchronized void solveEquations(double high, double exHigh, double open, double exOpen, String symbol) {
        // A zero or NaN high would break the division, so nothing is stored.
        if (symbol == null || Double.isNaN(high) || high == 0) {
            return;
        }
        double a;
        double b;
        if (Double.isNaN(open) || high == open) {
            // Ratio only: with high and open both 10 and exHigh 9, a is 0.9 and every price is
            // scaled by it.
            a = exHigh / high;
            b = 0;
        } else {
            // Two points fix the line: high 10 → 9 and open 8 → 7 give a = (9 - 7) / (10 - 8) = 1
            // and b = 9 - 10 = -1, so getExPrice(12) returns 11.
            a = (exHigh - exOpen) / (high - open);
            b = exHigh - a * high;
        }
        // A later call replaces the symbol's earlier factors.
        factors.put(symbol, new double[]{a, b});
    }

    /**
     * @return 除权价格；该股票还没有解出因子时为 null
     */
    public synchronized Double getExPrice(double price, String symbol) {
        double[] f = factors.get(symbol);
        if (f == null) {
            return null;
        }
        return f[0] * price + f[1];
    }
}
