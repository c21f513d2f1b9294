/*
 * Describes one output line and how it is drawn, plus up to four value series and per-point texts.
 * The is-methods classify LType, and styleValue parses DStyle so that getThick and the stick-line
 * queries fall back to defaults on missing or bad text instead of failing.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

/**
 * 指标计算结果中的一条输出线及其画法。
 * LType：LINE（折线，空值同此）、DRAWTEXT、STICKLINE、DRAWICON、POINTDOT；
 * DStyle（STICKLINE 用）："宽度,空心"，宽度大于 0 时柱间留空，空心 0 为实心、1 为空心、-1 为虚线；
 * EData：DRAWTEXT 的文字，DRAWICON 时 "1" 为向上图标。
 */
public class IndexCellBean {

    public String LName;
    public String LType;
    public String DStyle;
    public String LColor;
    public String LThick;
    public String EData;
    public String ValueNum;
    public String skill;
    /**
     * Up to four value series per line. Which ones are filled depends on the draw type, and unused
     * ones stay null.
     */
    public double[] values1;
    public double[] values2;
    public double[] values3;
    public double[] values4;
    public String[] valueTexts;

    public float getThick() {
        // Empty or unparsable thickness falls back to 1. For example " 2.5 " gives 2.5 after
        // trimming, and "abc" gives 1.
        if (TextUtils.isEmpty(LThick)) return 1;
        try {
            return Float.parseFloat(LThick.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public boolean isLine() {
        // A null or empty LType counts as a line, so a cell with no type is drawn as a line.
        return TextUtils.isEmpty(LType) || "LINE".equals(LType);
    }

    public boolean isText() {
        return "DRAWTEXT".equals(LType);
    }

    public boolean isStickLine() {
        return "STICKLINE".equals(LType);
    }

    public boolean isIcon() {
        return "DRAWICON".equals(LType);
    }

    public boolean isDrawPoint() {
        return "POINTDOT".equals(LType);
    }

    public boolean isDrawUp() {
        return "1".equals(EData);
    }

    public boolean isStickLineHasSpace() {
        return styleValue(0) > 0;
    }

    public boolean isStickLineFill() {
        // A missing second style part reads as 0, so a stick line without a style is solid.
        return styleValue(1) == 0;
    }

    public boolean isStickLineDash() {
        return styleValue(1) < 0;
    }

    /**
     * Splits DStyle on commas and parses part i. A missing string, an index past the end or
     * unparsable text each yield 0. Worked case: "3,1" gives 3 for part 0, so it has space, and 1
     * for part 1, so it is neither solid nor dashed. "0,-1" has no space and is dashed.
     */
    private double styleValue(int i) {
        if (TextUtils.isEmpty(DStyle)) return 0;
        String[] parts = DStyle.split(",");
        if (i >= parts.length) return 0;
        try {
            return Double.parseDouble(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
