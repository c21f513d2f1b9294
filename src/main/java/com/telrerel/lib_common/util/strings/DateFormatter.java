/*
 * Converts between second-based timestamp text, date-time text and millisecond values, and formats
 * millisecond durations. Parsing tries the fixed pattern list in order, strictly, and requires the
 * whole text to match. Reformatting falls back to reading digit-only text as seconds, and text
 * that fits neither way is returned unchanged. Each call builds its own SimpleDateFormat, because
 * that class is not safe to share between threads.
 */
package com.telrerel.lib_common.util.strings;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与解析。接口返回的时间文本为 "yyyy-MM-dd HH:mm:ss"，时间戳文本为秒。
 */
public class DateFormatter {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Order matters: the longest pattern comes first so text with seconds is not cut short, and
     * the compact digit patterns are tried before the seconds fallback.
     */
    private static final String[] PARSE_PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMdd"};

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 秒级时间戳文本按 pattern 格式化，pattern 为空时用 "yyyy-MM-dd HH:mm:ss"；不是数字时原样返回
     */
    public static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            return seconds;
        }
        // Seconds are multiplied by 1000 to build the Date; digit text beyond the range of long
        // makes Long.parseLong throw.
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? FULL : pattern, Locale.CHINA)
                .format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static String formatSeconds(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatTimestamp(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /**
     * 时间文本（或秒级时间戳）只保留日期 "yyyy-MM-dd"；无法解析时原样返回
     */
    public static String format(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * 时间文本（或秒级时间戳）显示到分钟 "yyyy-MM-dd HH:mm"；无法解析时原样返回
     */
    public static String formatTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时长显示为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatDuration(long millis) {
        // Fractional seconds are dropped and negative values clamp to 0. For example, 3725000 ms
        // is 3725 s, which is 1 h, 2 min and 5 s, giving "01:02:05"; 65000 ms gives "01:05".
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 时间文本解析为毫秒时间戳（本地时区）；无法解析时为 0
     */
    public static long parseToMillis(String time) {
        Date date = parse(time);
        return date == null ? 0L : date.getTime();
    }

    public static long parseMillis(String time) {
        return parseToMillis(time);
    }

    public static long toMillis(String time) {
        return parseToMillis(time);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) return false;
        // Both Calendars use the default time zone, so whether two instants fall on the same day
        // depends on the device's zone.
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static String reformat(String time, String pattern) {
        Date date = parse(time);
        // Digit-only text is read as seconds since the epoch only when none of the patterns fits.
        if (date == null && !TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            date = new Date(Long.parseLong(time) * 1000L);
        }
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) return null;
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(time, position);
            // The ParsePosition check rejects partial matches; without it, "yyyy-MM-dd" would
            // accept text that carries a time after the date.
            if (date != null && position.getIndex() == time.length()) {
                return date;
            }
        }
        return null;
    }
}
