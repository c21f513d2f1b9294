package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字的解析与格式化：文本转数值（非法时为 0），按小数位四舍五入，千分位，带符号的百分比等。
 */
public class NumberUtils {

    public static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // For example, " 1,234.5 " parses to 1234.5. Text such as "abc" gives 0, which cannot
            // be told apart from a real zero.
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String value) {
        return (float) toDouble(value);
    }

    public static int toInt(String value) {
        // Casting truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3. Values beyond the
        // int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) toDouble(value);
    }

    public static long toLong(String value) {
        return (long) toDouble(value);
    }

    /**
     * 按 dec 位小数四舍五入；round 为 false 时截断。非数值返回 "--"。
     */
    public static String format(double value, int dec, boolean round) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        // Building from String.valueOf uses the shortest decimal text, so 2.675 rounds HALF_UP to
        // 2.68 at two places. A negative dec counts as 0. With round false, 1.239 gives 1.23.
        BigDecimal bd = new BigDecimal(String.valueOf(value)).setScale(Math.max(dec, 0), round ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        return bd.toPlainString();
    }

    public static String format(float value, int dec, boolean round) {
        // Going through the float's own text makes 0.1f format as 0.1 rather than
        // 0.10000000149....
        return format(Double.parseDouble(String.valueOf(value)), dec, round);
    }

    public static String format(String value, int dec, boolean round) {
        if (TextUtils.isEmpty(value)) return "--";
        try {
            return format(Double.parseDouble(value.trim()), dec, round);
        } catch (NumberFormatException e) {
            // Unparseable text is returned unchanged rather than as "--"; for example, "N/A" stays
            // "N/A".
            return value;
        }
    }

    /**
     * 同 format，但去掉末尾多余的 0（round 为 false 时截断）。
     */
    public static String format2(double value, int dec, boolean round) {
        String s = format(value, dec, round);
        // Zeros are stripped only when a decimal point exists, so "100" keeps its zeros. For
        // example, "12.500" becomes "12.5" and "3.00" becomes "3".
        if (s.contains(".") && !"--".equals(s)) {
            s = s.replaceAll("0+$", "");
            if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static String format2(String value, int dec, boolean round) {
        if (TextUtils.isEmpty(value)) return "--";
        try {
            return format2(Double.parseDouble(value.trim()), dec, round);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static double formatDouble(double value, int dec) {
        // There is no NaN guard here: BigDecimal.valueOf throws NumberFormatException for NaN or
        // infinity. A negative dec rounds to tens, hundreds and so on.
        return BigDecimal.valueOf(value).setScale(dec, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比例转百分比文本：0.1234 -> 12.34%
     */
    public static String formatPercent(double ratio, int dec, boolean round) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) return "--";
        return format(ratio * 100, dec, round) + "%";
    }

    /**
     * 已是百分数的值加正负号：1.5 -> +1.50%
     */
    public static String formatPercentWithSign(double value, int dec) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        return formatWithSign(value, dec) + "%";
    }

    public static String formatWithSign(double value, int dec) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        String s = format(value, dec, true);
        // The plus sign is added only if the rounded text is still positive, so 0.001 at two
        // places prints 0.00. Likewise, -0.001 rounds to 0.00 with no minus sign.
        return value > 0 && new BigDecimal(s).signum() > 0 ? "+" + s : s;
    }

    /**
     * 带中文单位：万、亿、万亿
     */
    public static String formatToChinese(double value, int dec, boolean round) {
        double abs = Math.abs(value);
        // Thresholds are checked from the largest, on the absolute value, so negatives get units
        // too. For example, 123456789 with dec 2 gives 1.23亿, and 12345 gives 1.23万.
        if (abs >= 1e12) return format(value / 1e12, dec, round) + "万亿";
        if (abs >= 1e8) return format(value / 1e8, dec, round) + "亿";
        if (abs >= 1e4) return format(value / 1e4, dec, round) + "万";
        return format(value, dec, round);
    }

    /**
     * 以手为单位的量：大于一万按“万”显示。
     */
    public static String convertToUnit(long value) {
        // Uses two HALF_UP decimals once a unit applies, so 123456 gives 12.35万.
        if (Math.abs(value) >= 100000000L) return format(value / 1e8, 2, true) + "亿";
        if (Math.abs(value) >= 10000L) return format(value / 1e4, 2, true) + "万";
        return String.valueOf(value);
    }

    /**
     * 金额：两位小数（新股认购页会把显示的金额读回计算，不加千分位）
     */
    public static String formatAsset(double value) {
        return format(value, 2, true);
    }

    public static String formatAsset(BigDecimal value) {
        // Converted to double first, so any precision beyond a double is lost before rounding.
        return value == null ? "--" : formatAsset(value.doubleValue());
    }

    public static String formatAsset(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) return "--";
        return formatAsset(toDouble(value));
    }

    /**
     * 给数字文本的整数部分加千分位
     */
    public static String addCommas(String number) {
        if (TextUtils.isEmpty(number) || "--".equals(number)) return number;
        try {
            // The input's scale is copied into the pattern, so no digits are added or dropped:
            // "1234567.50" gives 1,234,567.50. "1E+3" has a negative scale, clamped to 0, and
            // gives 1,000. Separators come from the default locale.
            BigDecimal bd = new BigDecimal(number.trim());
            int scale = Math.max(bd.scale(), 0);
            StringBuilder pattern = new StringBuilder("#,##0");
            if (scale > 0) {
                pattern.append('.');
                for (int i = 0; i < scale; i++) pattern.append('0');
            }
            return new DecimalFormat(pattern.toString()).format(bd);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 同 addCommas，去掉小数末尾的 0
     */
    public static String add2Commas(String number) {
        if (TextUtils.isEmpty(number) || "--".equals(number)) return number;
        try {
            // stripTrailingZeros can give whole numbers a negative scale ("100" becomes 1E+2), so
            // setScale(0) restores plain digits before grouping. For example, "1200.500" gives
            // 1,200.5.
            BigDecimal bd = new BigDecimal(number.trim()).stripTrailingZeros();
            return addCommas(bd.scale() < 0 ? bd.setScale(0).toPlainString() : bd.toPlainString());
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static float max(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    public static float min(float a, float b, float c) {
        return Math.min(a, Math.min(b, c));
    }
}
