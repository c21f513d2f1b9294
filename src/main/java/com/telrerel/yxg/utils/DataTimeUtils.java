/*
 * Compares days as yyyy-MM-dd strings: one method formats today, and the other tells whether a new
 * day is later than a stored one.
 */
package com.telrerel.yxg.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按天比较日期（如交易广告每天只弹一次）。
 */
public class DataTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * 今天，如 2024-05-01
     */
    public static String getNowDataYersMoth() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * now 是否在 cached 之后（不是同一天）；格式不对时为 true
     */
    public static boolean getTimeCompareSize(String cached, String now) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
            // Only the day is compared, so the same day gives false and an earlier now also gives
            // false; a null or malformed string gives true.
            return format.parse(now).after(format.parse(cached));
        } catch (Exception e) {
            return true;
        }
    }
}
