/*
 * Computes quote figures as doubles, with NaN meaning no value, and formats them through
 * NumberUtils, returning "--" for missing input. Two tests guard the inputs. illegal rejects NaN,
 * infinity and zero, and is used for prices and for any divisor. invalid rejects only NaN and
 * infinity, for values where zero is a real answer, such as ratios and volumes. Volumes and
 * amounts of 10,000 or more are scaled by withUnit into units of 1e4, 1e8 or 1e12.
 */
package com.telrerel.yxg.utils.market;

/**
 * 行情数值的计算与显示文本：价格、涨跌、百分比、成交量与金额（按万、亿单位）。
 * 没有值的字段为 NaN，显示为 "--"。
 */
public class QuoteUtils {

    private static final String EMPTY = "--";
    private static final String[] DEFAULT_UNITS = {"万", "亿", "万亿"};

    /**
     * 价格、均价、量等不可用：NaN、无穷或 0
     */
    public static boolean illegal(double value) {
        // Excluding zero makes a zero price display "--" and keeps every division guarded by this
        // test from producing infinity.
        return Double.isNaN(value) || Double.isInfinite(value) || value == 0;
    }

    private static boolean invalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }

    public static String getPrice(double price, int dec) {
        return illegal(price) ? EMPTY : NumberUtils.format(price, dec, true);
    }

    /**
     * 涨跌额
     */
    public static double getChang(double price, double lastClose) {
        if (illegal(price) || illegal(lastClose)) return Double.NaN;
        // For example, price 10.5 and last close 10 give 0.5.
        return price - lastClose;
    }

    /**
     * 涨跌幅（比例，0.01 即 1%）
     */
    public static double getChangPercent(double price, double lastClose) {
        if (illegal(price) || illegal(lastClose)) return Double.NaN;
        // The same inputs give 0.5 / 10 = 0.05, which displays as 5%.
        return (price - lastClose) / lastClose;
    }

    /**
     * 比例转带正负号的百分比：0.0123 -> +1.23%
     */
    public static String getPercentWithSign(double ratio, int dec) {
        return invalid(ratio) ? EMPTY : NumberUtils.formatWithSign(ratio * 100, dec) + "%";
    }

    /**
     * 比例转百分比：0.0123 -> 1.23%
     */
    public static String getPercent(double ratio, int dec) {
        return invalid(ratio) ? EMPTY : NumberUtils.format(ratio * 100, dec, true) + "%";
    }

    /**
     * 已是百分数的值加正负号和 %：1.5 -> +1.50%
     */
    public static String getValueWithPercentAndPlus(double value, int dec) {
        return NumberUtils.formatPercentWithSign(value, dec);
    }

    public static String getWithSign(double value, int dec) {
        return invalid(value) ? EMPTY : NumberUtils.formatWithSign(value, dec);
    }

    /**
     * 换手率（服务端给的是百分数）
     */
    public static String getHslPercent(double tradeRate, int dec) {
        return invalid(tradeRate) ? EMPTY : NumberUtils.format(tradeRate, dec, true) + "%";
    }

    /**
     * 振幅：(最高 - 最低) / 昨收
     */
    public static String getAmplitudeString(double high, double low, double lastClose, int dec) {
        if (illegal(high) || illegal(low) || illegal(lastClose)) return EMPTY;
        // For example, high 11, low 9.5 and last close 10 give 1.5 / 10 × 100 = 15.00% with dec 2.
        return NumberUtils.format((high - low) / lastClose * 100, dec, true) + "%";
    }

    /**
     * 委比：(委买 - 委卖) / (委买 + 委卖)
     */
    public static String getWbPctString(double buyVolume, double sellVolume, int dec) {
        // A zero sum returns "--" before dividing. Buy 300 and sell 100 give 200 / 400 × 100 =
        // +50.00%.
        if (invalid(buyVolume) || invalid(sellVolume) || buyVolume + sellVolume == 0) return EMPTY;
        return NumberUtils.formatWithSign((buyVolume - sellVolume) / (buyVolume + sellVolume) * 100, dec) + "%";
    }

    /**
     * 持仓占比：现量 / 持仓
     */
    public static String getHoldRatePercent(double currVolume, double hold, int dec) {
        // hold uses illegal, so a zero holding never becomes a divisor; a zero current volume
        // still yields 0%.
        if (invalid(currVolume) || illegal(hold)) return EMPTY;
        return NumberUtils.format(currVolume / hold * 100, dec, true) + "%";
    }

    public static String getPePrice(double pe, int dec) {
        return invalid(pe) ? EMPTY : NumberUtils.format(pe, dec, true);
    }

    /**
     * 总市值：价格 × 总股本
     */
    public static double getMv(double price, double allCapital) {
        // Zero capital is allowed and yields 0, but the price must be non-zero.
        if (illegal(price) || invalid(allCapital)) return Double.NaN;
        return price * allCapital;
    }

    /**
     * 流通市值：价格 × 流通股本
     */
    public static double getCmv(double price, double circCapital) {
        return getMv(price, circCapital);
    }

    /**
     * 市盈率：价格 / 每股收益
     */
    public static double getPe(double price, double perIncome) {
        if (illegal(price) || illegal(perIncome)) return Double.NaN;
        return price / perIncome;
    }

    /**
     * 市净率：价格 / 每股净资产
     */
    public static String getPbString(double price, double perPureAsset, int dec) {
        if (illegal(price) || illegal(perPureAsset)) return EMPTY;
        return NumberUtils.format(price / perPureAsset, dec, true);
    }

    /**
     * 按显示单位换算的量（如股转手：unit 为 100）
     */
    public static double getVolume(double volume, long unit) {
        // An invalid volume or a zero unit returns the volume unchanged. With unit 100, 12,345
        // becomes 123.45.
        if (invalid(volume) || unit == 0) return volume;
        return volume / unit;
    }

    /**
     * 量：一万以下取整，以上带单位
     */
    public static String getVolume(double volume, int dec, boolean isHk, String[] units) {
        if (invalid(volume)) return EMPTY;
        // The threshold uses the absolute value, so negative values are scaled the same way as
        // positive ones.
        if (Math.abs(volume) < 1e4) return NumberUtils.format(volume, 0, true);
        return withUnit(volume, dec, units);
    }

    /**
     * 金额：一万以下保留 dec 位小数，以上带单位
     */
    public static String getAmount(double amount, int dec, boolean isHk, String[] units) {
        if (invalid(amount)) return EMPTY;
        if (Math.abs(amount) < 1e4) return NumberUtils.format(amount, dec, true);
        return withUnit(amount, dec, units);
    }

    /**
     * 金额：一万以下取整，以上带单位
     */
    public static String getAmountInt(double amount, int dec, boolean isHk, String[] units) {
        if (invalid(amount)) return EMPTY;
        if (Math.abs(amount) < 1e4) return NumberUtils.format(amount, 0, true);
        return withUnit(amount, dec, units);
    }

    private static String withUnit(double value, int dec, String[] units) {
        // Supplied label arrays shorter than three fall back to the defaults, so units[2] is
        // always in range.
        if (units == null || units.length < 3) units = DEFAULT_UNITS;
        double abs = Math.abs(value);
        // At least two decimals are shown once a unit applies, even when dec is 0 or 1.
        int d = Math.max(dec, 2);
        // For example, 123,456,789 is below 1e12 but at least 1e8, so it becomes 1.23456789 and
        // displays as "1.23亿" with two decimals.
        if (abs >= 1e12) return NumberUtils.format(value / 1e12, d, true) + units[2];
        if (abs >= 1e8) return NumberUtils.format(value / 1e8, d, true) + units[1];
        return NumberUtils.format(value / 1e4, d, true) + units[0];
    }
}
