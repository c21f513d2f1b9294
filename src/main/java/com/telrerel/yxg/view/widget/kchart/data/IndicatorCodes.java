/*
 * Holds the indicator code tables and two lookups: contains checks only landscapeCodes, while
 * isValid accepts any code in BUILTIN or SYSTEM.
 */
package com.telrerel.yxg.view.widget.kchart.data;

import android.text.TextUtils;

/**
 * K 线图内置（本地计算）指标的代码
 */
public class IndicatorCodes {

    /** 竖屏第二个副图可轮换的指标 */
    public static final String[] portraitCodes = {"MACD", "RSI", "KDJ", "BOLL", "WR"};
    /** 横屏副图可轮换的指标 */
    public static final String[] landscapeCodes = {"VOL", "AC", "MACD", "RSI", "KDJ", "BOLL", "WR"};
    /** 本地计算的原生指标 */
    public static final String[] BUILTIN = {"KLINE", "KLINE_MA", "VOL", "AC", "MACD", "RSI", "KDJ", "BOLL", "WR"};
    /** 系统指标：标记类，数据由服务端给出 */
    public static final String[] SYSTEM = {"i_gzld", "i_ldjc", "i_dxcp_c", "i_zxcp_c"};

    /** 是否为横屏副图的内置指标 */
    public static boolean contains(String code) {
        // Matching is exact and case-sensitive; every portrait code is also in landscapeCodes, but
        // KLINE and KLINE_MA are not, so they return false here.
        if (TextUtils.isEmpty(code)) return false;
        for (String c : landscapeCodes) {
            if (c.equals(code)) return true;
        }
        return false;
    }

    /** 是否为认识的指标（内置或系统指标） */
    public static boolean isValid(String code) {
        // Null or empty codes are rejected before either table is scanned.
        if (TextUtils.isEmpty(code)) return false;
        for (String c : BUILTIN) {
            if (c.equals(code)) return true;
        }
        for (String c : SYSTEM) {
            if (c.equals(code)) return true;
        }
        return false;
    }
}
