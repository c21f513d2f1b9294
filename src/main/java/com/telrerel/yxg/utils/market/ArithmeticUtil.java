/*
 * Compares doubles within an absolute tolerance of 1e-9 and multiplies them through their decimal
 * strings.
 */
package com.telrerel.yxg.utils.market;

import java.math.BigDecimal;

/**
 * 浮点数的比较与精确乘法
 */
public class ArithmeticUtil {

    private static final double EPSILON = 1e-9;

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /** 大于 0（不含误差范围内的 0） */
    public static boolean isPositive(double value) {
        return value > EPSILON;
    }

    public static double mul(double a, double b) {
        // Going through Double.toString drops binary noise: 0.1 times 3 gives 0.3 rather than
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
