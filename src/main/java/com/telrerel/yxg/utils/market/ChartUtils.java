/*
 * Static helpers for the chart views: unit conversion and resources through the application
 * context, vertical-axis bounds and labels, price ranges over K-line windows, time strings, and
 * the JSON body of an indicator request. The only state is the SMALL_CHART_TYPES table built at
 * class load.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.chart.KlinePointSpec;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.view.widget.market.CandleLine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 图表用的工具：尺寸与资源、纵轴刻度、K 线取值与日期、指标计算请求。
 */
public class ChartUtils {

    /** 小图（附图）各指标的点数 */
    public static final HashMap<String, KlinePointSpec> SMALL_CHART_TYPES = new HashMap<>();

    static {
        // Only specs whose names end in _SMALL and that have a skill enter the table, keyed by
        // that skill; if two share a skill, the later one wins.
        for (KlinePointSpec spec : KlinePointSpec.values()) {
            if (spec.name().endsWith("_SMALL") && spec.getSkill() != null) {
                SMALL_CHART_TYPES.put(spec.getSkill(), spec);
            }
        }
    }

    /**
     * Calls without a Context use the application-wide one from AppContextHolder.
     */
    private static Context app() {
        return AppContextHolder.getContext();
    }

    public static int dp2px(int dp) {
        return UIUtils.dp2px(app(), dp);
    }

    public static int dp2px(Context context, int dp) {
        return UIUtils.dp2px(context, dp);
    }

    public static int px2dp(int px) {
        // Adding 0.5 before truncating rounds positive values to the nearest dp; for example, 75
        // px at density 2 gives 38.
        return (int) (px / app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return UIUtils.sp2px(app(), sp);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(app(), resId);
    }

    public static String getString(int resId) {
        return app().getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** 颜色资源转 #RRGGBB */
    public static String toStringColor(int colorResId) {
        return UIUtils.toStringColor(getColor(colorResId));
    }

    public static Spanned fromHtml(String html) {
        return UIUtils.fromHtml(html);
    }

    public static double getChang(double price, double lastClose) {
        return QuoteUtils.getChang(price, lastClose);
    }

    public static double getChangPercent(double price, double lastClose) {
        return QuoteUtils.getChangPercent(price, lastClose);
    }

    /** 线宽随柱宽变化：柱宽的 1/8，不小于 1 像素 */
    public static float getStrokeWidthScale(float itemWidth) {
        // For example, a 16 px bar gives 2 px lines, and any bar under 8 px gives 1 px.
        return Math.max(1f, itemWidth / 8f);
    }

    /** 纵轴上限：在 (max - min) 上方留出一格的一半 */
    public static float calYMaxWithSpace(float max, float min, int scaleCount) {
        float range = max - min;
        // A flat range would add no margin, so 2% of |max| plus 0.01 is used instead: with max =
        // min = 50 and 4 scales the result is 50 + 1.01 / 4 / 2 = 50.12625.
        if (range <= 0) range = Math.abs(max) * 0.02f + 0.01f;
        // Example: max 110, min 90 and 4 scales give 110 + 20 / 4 / 2 = 112.5. A scale count of 0
        // or less counts as 1.
        return max + range / Math.max(1, scaleCount) / 2;
    }

    /** 纵轴下限：在 (max - min) 下方留出一格的一半 */
    public static float calYMinWithSpace(float max, float min, int scaleCount) {
        float range = max - min;
        // Mirrors calYMaxWithSpace: max 110, min 90 and 4 scales give 90 - 2.5 = 87.5, and a flat
        // range falls back to 2% of |min| plus 0.01.
        if (range <= 0) range = Math.abs(min) * 0.02f + 0.01f;
        return min - range / Math.max(1, scaleCount) / 2;
    }

    /**
     * 从 origin 起 length 根 K 线的最高、最低价，等分为 horizontal 个刻度（由高到低，共 horizontal + 1 个）
     */
    public static List<String> getYLeftValues(List<? extends CandleLine.CandleLineBean> list, int origin, int length, int horizontal, int dec) {
        List<String> values = new ArrayList<>();
        float[] maxMin = maxMin(list, origin, length);
        // An origin outside the list yields no labels.
        if (maxMin == null) return values;
        int count = Math.max(1, horizontal);
        // Example: high 12, low 10 and horizontal 4 give a step of 0.5 and labels 12, 11.5, 11,
        // 10.5, 10, each passed to NumberUtils.format with dec. A horizontal of 0 or less yields
        // only the high and the low.
        float step = (maxMin[0] - maxMin[1]) / count;
        for (int i = 0; i <= count; i++) {
            values.add(NumberUtils.format(maxMin[0] - step * i, dec, true));
        }
        return values;
    }

    /**
     * 可见 K 线的最高价与最低价两项；klineMode 为 true 时按收盘价取（收盘线模式）
     */
    public static List<String> getKLineMaxMinValue(List<? extends CandleLine.CandleLineBean> list, int start, int count, boolean klineMode) {
        List<String> values = new ArrayList<>();
        // A start outside the list returns an empty list; a window running past the end is cut off
        // at the list's end.
        if (list == null || start < 0 || start >= list.size()) return values;
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = start; i < Math.min(list.size(), start + count); i++) {
            CandleLine.CandleLineBean bean = list.get(i);
            float high = klineMode ? bean.getClosePrice() : bean.getHeightPrice();
            float low = klineMode ? bean.getClosePrice() : bean.getLowPrice();
            max = Math.max(max, high);
            min = Math.min(min, low);
        }
        values.add(String.valueOf(max));
        values.add(String.valueOf(min));
        return values;
    }

    private static float[] maxMin(List<? extends CandleLine.CandleLineBean> list, int origin, int length) {
        // Returns null for a missing list or an origin outside it.
        if (list == null || origin < 0 || origin >= list.size()) return null;
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = origin; i < Math.min(list.size(), origin + length); i++) {
            CandleLine.CandleLineBean bean = list.get(i);
            max = Math.max(max, bean.getHeightPrice());
            min = Math.min(min, bean.getLowPrice());
        }
        return new float[]{max, min};
    }

    /**
     * 最近 52 周（以最后一根 K 线的时间往前算）的 {最高价, 最低价}
     */
    public static double[] get52WeekHighLow(List<? extends CandleLine.CandleLineBean> klines) {
        if (klines == null || klines.isEmpty()) return new double[]{Double.NaN, Double.NaN};
        long last = klines.get(klines.size() - 1).getTimeMills();
        // 52 weeks is 31,449,600,000 ms; the long literal keeps the product from overflowing int.
        long from = last - 52L * 7 * 24 * 3600 * 1000;
        double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (CandleLine.CandleLineBean bean : klines) {
            // A last time of 0 or less turns the time filter off, so every candle counts.
            if (last > 0 && bean.getTimeMills() < from) continue;
            high = Math.max(high, bean.getHeightPrice());
            low = Math.min(low, bean.getLowPrice());
        }
        // If no candle was counted, the starting extremes remain with high below low, and NaN for
        // both marks that.
        return high < low ? new double[]{Double.NaN, Double.NaN} : new double[]{high, low};
    }

    /** 第一根 K 线的日期，按 pattern 格式化 */
    public static String getCandleTime(List<? extends CandleLine.CandleLineBean> candles, String pattern) {
        if (candles == null || candles.isEmpty()) return "";
        // A missing or empty list gives an empty string.
        return candles.get(0).getTime(pattern);
    }

    /** yyyy-MM-dd HH:mm:ss 中的日期部分 */
    public static String getDayOnly(String time) {
        if (time == null) return "";
        int space = time.indexOf(' ');
        // Returns the text before the first space; a string with no space, or one starting with a
        // space, comes back whole.
        return space > 0 ? time.substring(0, space) : time;
    }

    public static String getLocalTime() {
        // Uses the device clock and default time zone; the locale only affects the formatting
        // symbols.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 行情服务器时间（取沪市的市场信息），没有时用本地时间 */
    public static String getServerTime() {
        MarketInfo info = MarketUtils.get(0);
        // The market info at index 0 supplies the time when it has one; otherwise the device time
        // is used.
        if (info != null && info.serverTime != null) return info.serverTime;
        return getLocalTime();
    }

    /**
     * 指标计算请求：{IndexName, KlineType, Data:[{Time, Open, High, Low, Close, Volume, Amount}]}，K 线按时间先后
     */
    public static JSONObject getKlineIndexRequest(List<? extends CandleLine.CandleLineBean> candles, String skillName, int klineType) {
        JSONObject request = new JSONObject();
        try {
            request.put("IndexName", skillName);
            request.put("KlineType", klineType);
            JSONArray data = new JSONArray();
            // A null list still sends an empty Data array, and candles keep the caller's order.
            if (candles != null) {
                for (CandleLine.CandleLineBean c : candles) {
                    JSONObject k = new JSONObject();
                    k.put("Time", c.getTime());
                    k.put("Open", (double) c.getOpenPrice());
                    k.put("High", (double) c.getHeightPrice());
                    k.put("Low", (double) c.getLowPrice());
                    k.put("Close", (double) c.getClosePrice());
                    k.put("Volume", (double) c.getVolume());
                    k.put("Amount", (double) c.getAmount());
                    data.put(k);
                }
            }
            request.put("Data", data);
        } catch (JSONException e) {
            // Android's JSONObject rejects NaN and infinite numbers with a JSONException. The
            // exception is printed and the request is returned as far as it was built, possibly
            // without Data.
            e.printStackTrace();
        }
        return request;
    }
}
