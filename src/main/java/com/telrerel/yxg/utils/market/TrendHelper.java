/*
 * Holds one chart's trend points in time order together with the previous close, and derives
 * y-axis labels, the largest volume, the indices where a new trade day starts, and the timestamp
 * list. Every derived value is computed from the current list on each call. push adds or updates
 * points in place when live quotes arrive for today's chart, so later calls include those points.
 */
package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.StockChartBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时图数据：按时间顺序的分时点、昨收，以及由此算出的纵轴刻度、最大成交量、跨日断点和时间。
 * 当日分时以昨收为中轴上下对称；多日分时（昨收为 NaN）以区间中值为中轴。
 */
public class TrendHelper {

    private final List<TrendData> trends;
    private final double yesterdayPrice;
    private final boolean isToday;

    public TrendHelper(StockChartBean<TrendData> bean, double yesterdayPrice, boolean isToday) {
        // The list is copied but the TrendData objects are not, so updating the last point in push
        // also changes that object in the bean's data set.
        this.trends = new ArrayList<>(bean.getDataSet());
        this.yesterdayPrice = yesterdayPrice;
        this.isToday = isToday;
    }

    public List<TrendData> getTrends() {
        return trends;
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * 纵轴刻度，左为价格、右为涨跌幅（%），都按从低到高排列，共 count 个。
     */
    public Map<String, List<String>> getTimeSharingScale(int count, int dec) {
        // At least two labels are produced, so count - 1 is never zero in the step below.
        count = Math.max(count, 2);
        double high = Double.NaN;
        double low = Double.NaN;
        for (TrendData data : trends) {
            double price = NumberUtils.toDouble(data.getNowPrice());
            double avg = NumberUtils.toDouble(data.getAveragePrice());
            for (double v : new double[]{price, avg}) {
                // NaN and non-positive values fail v > 0 and are skipped, so they do not stretch
                // the range.
                if (v > 0) {
                    high = Double.isNaN(high) ? v : Math.max(high, v);
                    low = Double.isNaN(low) ? v : Math.min(low, v);
                }
            }
        }
        double base = yesterdayPrice;
        if (Double.isNaN(base) || base <= 0) {
            // Multi-day charts center on the middle of the range, and a chart with no valid prices
            // centers on 0.
            base = Double.isNaN(high) ? 0 : (high + low) / 2;
        }
        // Taking the larger distance keeps the axis symmetric, so base always lands in the middle
        // label.
        double delta = Double.isNaN(high) ? 0 : Math.max(Math.abs(high - base), Math.abs(low - base));
        if (delta == 0) {
            // 没有波动时上下各留 1%
            delta = base == 0 ? 1 : base * 0.01;
        }
        List<String> left = new ArrayList<>(count);
        List<String> right = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // For example, base 10, high 10.3 and low 9.8 give delta 0.3. With count 5 the labels
            // are 9.7, 9.85, 10, 10.15 and 10.3, and the right side is -3.00, -1.50, 0.00, 1.50
            // and 3.00.
            double price = base - delta + 2 * delta * i / (count - 1);
            left.add(NumberUtils.format(price, dec, true));
            right.add(NumberUtils.format(base == 0 ? 0 : (price - base) / base * 100, 2, true));
        }
        Map<String, List<String>> map = new HashMap<>();
        map.put("leftscale", left);
        map.put("rightscale", right);
        return map;
    }

    public long getMaxTurnover() {
        long max = 0;
        for (TrendData data : trends) {
            // The cast truncates toward zero, and an unparsable NaN volume casts to 0.
            max = Math.max(max, (long) NumberUtils.toDouble(data.getTurnover()));
        }
        return max;
    }

    /**
     * 新交易日第一个点的序号（多日分时在这些点断开）
     */
    public List<Integer> getBreakPoints() {
        List<Integer> points = new ArrayList<>();
        // Starting at 1 compares each point with its predecessor. Days A, A, B, B, C give [2, 4].
        for (int i = 1; i < trends.size(); i++) {
            if (!TextUtils.equals(trends.get(i).getTradeDay(), trends.get(i - 1).getTradeDay())) {
                points.add(i);
            }
        }
        return points;
    }

    public List<Long> parseTimeSharingTimeMills() {
        List<Long> times = new ArrayList<>(trends.size());
        for (TrendData data : trends) {
            times.add(data.getTimeMills());
        }
        return times;
    }

    /**
     * 推送的行情并入当日分时：同一分钟更新最后一点，之后的分钟追加一点。
     *
     * @return 分时是否有变化
     */
    public boolean push(Symbol symbol) {
        // Only today's chart with existing points accepts pushes, and only quotes carrying both a
        // price and a time.
        if (!isToday || trends.isEmpty() || symbol == null || Double.isNaN(symbol.price) || TextUtils.isEmpty(symbol.time)) {
            return false;
        }
        long time = DateTimeUtils.getTime(symbol.time);
        if (time <= 0) {
            return false;
        }
        // Integer division floors the timestamp to its whole minute.
        long minute = time / DateTimeUtils.MINUTE;
        TrendData last = trends.get(trends.size() - 1);
        long lastMinute = last.getTimeMills() / DateTimeUtils.MINUTE;
        // Quotes older than the last point's minute are ignored rather than rewriting history.
        if (minute < lastMinute) {
            return false;
        }
        TrendData target = last;
        // A later minute gets one new point with zero volume and the last point's trade day;
        // minutes skipped in between are not filled.
        if (minute > lastMinute) {
            target = new TrendData();
            target.setTradeDay(last.getTradeDay());
            target.setTimeMills(minute * DateTimeUtils.MINUTE);
            target.setTurnover("0");
            target.setAmount("0");
            trends.add(target);
        }
        target.setNowPrice(String.valueOf(symbol.price));
        if (!Double.isNaN(symbol.average)) {
            target.setAveragePrice(String.valueOf(symbol.average));
        } else if (target.getAveragePrice() == null) {
            target.setAveragePrice(last.getAveragePrice());
        }
        return true;
    }
}
