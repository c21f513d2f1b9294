/*
 * The computed result of one indicator: drawing lines paired with value series, and helpers that
 * find the value range for scaling a chart. The range helpers scan results only; they ignore the
 * stored max and min fields, which setters fill separately. The two getMaxMin overloads chain: the
 * name-based one measures the longest series and asks the counted one to scan everything.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 一个指标的计算结果：每条输出线的画法（lines）与数值（results，与 lines 一一对应）
 */
public class IndexResult {

    public List<IndexCellBean> lines;
    public double[][] results;
    private String skillType;
    private int dec;
    private double max = Double.NaN;
    private double min = Double.NaN;

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    /**
     * Takes a float, which is widened to double when stored.
     */
    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setMaxMin(double max, double min) {
        this.max = max;
        this.min = min;
    }

    /**
     * 全部数据的 {最大值, 最小值}；成交量和 MACD 的柱从 0 画起，范围包含 0
     */
    public double[] getMaxMin(String indexName) {
        // Uses the longest series as the count, so shorter series are simply scanned to their own
        // end.
        int length = 0;
        if (results != null) {
            for (double[] values : results) {
                if (values != null) length = Math.max(length, values.length);
            }
        }
        return getMaxMin(0, length, "VOL".equals(indexName) || "MACD".equals(indexName));
    }

    /**
     * 从 start 起 count 个点的 {最大值, 最小值}，跳过 NaN；没有数据时为 {0, 0}
     */
    public double[] getMaxMin(int start, int count, boolean includeZero) {
        // With includeZero the range is seeded at 0, so zero always falls inside it. For example
        // the values 2 and 5 give {5, 0}. Without it the seeds are the extreme doubles, so the
        // first real value replaces them.
        double maxValue = includeZero ? 0 : -Double.MAX_VALUE;
        double minValue = includeZero ? 0 : Double.MAX_VALUE;
        boolean found = includeZero;
        if (results != null) {
            for (double[] values : results) {
                if (values == null) continue;
                // The end is clamped to each series' length, and a negative start is clamped to 0
                // on the next line, so out-of-range windows never index past the array.
                int end = Math.min(values.length, start + count);
                for (int i = Math.max(0, start); i < end; i++) {
                    double v = values[i];
                    // NaN and infinite values are skipped. For example [3, NaN, -1] scanned from 0
                    // for 3 points without includeZero gives {3, -1}.
                    if (Double.isNaN(v) || Double.isInfinite(v)) continue;
                    maxValue = Math.max(maxValue, v);
                    minValue = Math.min(minValue, v);
                    found = true;
                }
            }
        }
        // When no finite value was seen and zero was not forced in, the result is {0, 0} rather
        // than the seed extremes.
        return found ? new double[]{maxValue, minValue} : new double[]{0, 0};
    }
}
