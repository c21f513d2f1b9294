/*
 * Derives the vertical scale and per-point ratios for an intraday price chart from a list of
 * MinuteBean records and a previous close. setData or setDataWithLabels builds new date-label and
 * day-boundary lists, runs computeRange, then asks the MinuteView to redraw. refresh repeats this
 * with the stored preClose. computeRange walks the list once to fill in average prices, day
 * boundaries, the largest distance from preClose and the largest volume. It then walks the list
 * again to store closeRate, avgRate and volRate on each bean.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.MinuteBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分时数据处理工具类
 */
public class MinuteDataHelper {

    /**
     * Session bounds in minutes since midnight, e.g. 570 = 9 × 60 + 30.
     */
    public static int morningOpen = 570;//9:30
    public static int morningClose = 690;//11:30
    public static int afternoonOpen = 780;//13:00
    public static int afternoonClose = 900;//15:00

    /**
     * This is the list passed to the last data call, not a copy; computeRange writes avg, avgPrice
     * and the rate fields back into its beans.
     */
    public List<MinuteBean> minuteList;

    // 相对昨收的最大差值
    public float maxRange;
    // 最大成交量
    public long   maxVolume;
    // 默认10%，最大范围
    public float  maxRangeRatio;
    // 昨收
    public float  preClose;
    // 定义日期标签数组
    public List<String> dateLabels;
    // 日期标签开始索引
    public List<Integer> dayBoundaryIndexes;
    // 是否通过成交额计算均价
    private boolean avgFromBalance;
    //均价线是否显示
    private boolean avgEnabled;
    /**
     * When set, a nonzero running average can widen maxRange as well as the high, low and current
     * prices.
     */
    private boolean useAvgForRange;
    /**
     * True when the average at the first point is nonzero.
     */
    private boolean hasValidAvg;
    private DecimalFormat priceFormat; // 价格格式化
    private MinuteView view;
    private boolean fullDayMode;

    public MinuteDataHelper(MinuteView view) {
        this.view = view;
        this.priceFormat = new DecimalFormat("0.00");
    }

    /**
     * Recomputes from new beans and keeps the previous close from the last data call. Before any
     * data call preClose is 0, which takes the early return in computeRange.
     */
    public void refresh(List<MinuteBean> minuteBeans) {
        setData(minuteBeans, preClose);
    }

    /**
     * 计算分时数据
     */
    public void setData(List<MinuteBean> minuteBeans, float preClose) {
        // Both lists are replaced rather than cleared, so anyone holding the old lists keeps the
        // previous labels.
        dateLabels = new ArrayList<>();
        dayBoundaryIndexes = new ArrayList<>();
        computeRange(minuteBeans, preClose);
        view.refresh();
    }

    /**
     * 计算分时数据
     */
    public void setDataWithLabels(List<MinuteBean> minuteBeans, float preClose, List<String> labels) {
        dateLabels = new ArrayList<>();
        dayBoundaryIndexes = new ArrayList<>();
        // The caller's labels go first, and computeRange appends only dates not already present,
        // so a supplied label is never repeated.
        if (!CollectionUtils.isEmpty(labels)) {
            dateLabels.addAll(labels);
        }
        computeRange(minuteBeans, preClose);
        view.refresh();
    }

    public void setFullDayMode(boolean fullDayMode) {
        this.fullDayMode = fullDayMode;
    }

    /**
     * 处理分时数据
     */
    private void computeRange(List<MinuteBean> minuteBeans, float preClose) {
        // Results are reset before the early returns, so a rejected input never leaves values from
        // the previous list.
        this.minuteList = minuteBeans;
        this.preClose = preClose;
        maxRange = 0.0f;
        maxVolume = 0L;
        maxRangeRatio = 0.0f;
        //如果昨日收盘价为 0  返回默认值
        if (preClose == 0) {
            maxRangeRatio = 0.0f;
            maxRange = 0.0f;
            LogUtils.info("处理完分时图的最大值和最小值 maxMinute= " + maxRange + " maxVol= " + maxVolume);
            return;
        }
        // Empty data falls back to a ±10% band: preClose 20.00 gives maxRange 2.00.
        if (minuteBeans == null || minuteBeans.size() == 0) {
            // 默认 10%
            maxRangeRatio = 10.0f;
            maxRange = (preClose * 10.0f) / 100.0f;
            LogUtils.info("处理完分时图的最大值和最小值 maxMinute= " + maxRange + " maxVol= " + maxVolume);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        //成交额总数 如果是通过 成交额来计算均价的话
        double balanceSum = 0L;
        //成交量总数
        double volSum = 0L;
        //均价 默认为 0
        float avgPrice = 0.0f;
        for (int i = 0; i < minuteList.size(); i++) {
            MinuteBean minuteBean = minuteList.get(i);
            float closePrice = minuteBean.closeFloat;
            float highPrice = minuteBean.highFloat;
            float price = minuteBean.current;
            float lowPrice = minuteBean.lowFloat;
            //在显示均价线的前提下 计算分时相应的均价
            if (avgEnabled) {
                // Cumulative turnover divided by cumulative volume, then by 100, gives a running
                // average. Example: balance 1,000,000 and volume 5,000 give 1,000,000 / 5,000 /
                // 100 = 2.00. While volume is still 0 the bean's close is used instead.
                if (avgFromBalance) {
                    //如果是通过成交额来计算均价
                    balanceSum += minuteBean.balanceLong;
                    volSum += minuteBean.volLong;
                    //计算均价  volSum != 0 时 均价 = 成交额 / 成交量 / 100，否则取收盘价
                    if (volSum != 0.0f) {
                        closePrice = (float) ((balanceSum / volSum) / 100);
                    }
                    avgPrice = closePrice;
                    new BigDecimal(avgPrice);
                    minuteBean.setAvg(avgPrice);
                    minuteBean.setAvgPrice(minuteBean.getAvg());
                } else {
                    // Otherwise the feed's own avg is taken as it is; a 0 is logged but still
                    // used.
                    avgPrice = minuteBean.avg;
                    minuteBean.setAvgPrice(avgPrice);
                    if (avgPrice == 0.0f) {
                        LogUtils.errorWithTag("MinuteDataHelper",
                                "avg Price is 0.0f");
                    }
                }
            } else {
                // With the line disabled every bean's average is zeroed, so avgRate later becomes
                // (0 − preClose) / (2 × maxRange).
                minuteBean.setAvg(0.0f);
                minuteBean.setAvgPrice(0.0f);
            }
            // The first point always gets a date label but is never added to dayBoundaryIndexes,
            // so that list holds only the first indexes of later days.
            if (i == 0) {
                //记录均价初始值是否不为 0
                this.hasValidAvg = avgPrice != 0;
                // 在第一次进行处理的时候，往解析的日期数组里面添加第一个日期
                if (!dateLabels.contains(minuteBean.md)) {
                    dateLabels.add(minuteBean.md);
                }
            } else {
                calendar.setTime(minuteBean.getDate());
                int day1 = calendar.get(Calendar.DAY_OF_MONTH);
                int month1 = calendar.get(Calendar.MONTH) + 1;
                int year1 = calendar.get(Calendar.YEAR);
                calendar.setTime(minuteList.get(i - 1).getDate());
                int day2 = calendar.get(Calendar.DAY_OF_MONTH);
                int month2 = calendar.get(Calendar.MONTH) + 1;
                int year2 = calendar.get(Calendar.YEAR);
                // A larger day, month or year marks a new trading day. Because the fields are
                // compared separately, 31 March → 1 April is still caught through the month field.
                if ((day1 - day2) > 0 || (month1 - month2) > 0 || (year1 - year2) > 0) {
                    if (!dateLabels.contains(minuteBean.md)) {
                        dateLabels.add(minuteBean.md);
                    }
                    // 在交易日的界线添加一个日期开始下标
                    dayBoundaryIndexes.add(i);
                    // 如果碰到跨天就重置 volSum / balanceSum
                    balanceSum = minuteBean.balanceLong;
                    volSum = minuteBean.volLong;
                    if (avgEnabled && avgFromBalance) {
                        avgPrice = volSum != 0 ? (float) ((balanceSum / volSum) / 100) : minuteBean.closeFloat;
                        minuteBean.setAvg(avgPrice);
                        minuteBean.setAvgPrice(minuteBean.getAvg());
                    }
                }
            }
            // 计算相对昨收的最大差值
            calendar.setTime(minuteBean.getDate());

            // maxRange ends up as the largest absolute distance from preClose over the high, low
            // and current prices, plus the average when that is enabled. This keeps the band
            // symmetric around the previous close.
            if (useAvgForRange && avgPrice != 0.0f) {
                maxRange = Math.max(maxRange, Math.abs(avgPrice - preClose));
            }
            maxRange = Math.max(maxRange, Math.abs(highPrice - preClose));
            maxRange = Math.max(maxRange, Math.abs(lowPrice - preClose));
            maxRange = Math.max(maxRange, Math.abs(price - preClose));
            //最大成交量
            maxVolume = Math.max(maxVolume, minuteBean.volLong);
        }

        // If every price equals preClose the band defaults to 10%. Otherwise the ratio is a
        // percentage: maxRange 0.5 on preClose 10 gives 5.0.
        if (maxRange == 0.0f) {
            // 默认 10 %
            maxRangeRatio = 10.0f;
            maxRange = (preClose * 10.0f) / 100.0f;
        } else {
            maxRangeRatio = (maxRange * 100.0f) / preClose;
        }
        for (MinuteBean item : minuteList) {
            float price = item.closeFloat;
            avgPrice = item.avgPrice;
            long vol = item.volLong;
            // Rates are signed fractions of the full band 2 × maxRange, so a price at preClose ±
            // maxRange maps to ±0.5. Example: preClose 10, maxRange 0.5 and close 10.25 give 0.25.
            // Volume is scaled to the largest volume in the list, from 0 to 1.
            item.closeRate = (price - preClose) / (maxRange * 2.0f);
            item.avgRate = (avgPrice - preClose) / (maxRange * 2.0f);
            item.volRate = maxVolume == 0L ? 0.0f : ((float) vol / (float) maxVolume);
        }
        LogUtils.info("处理完分时图的最大值和最小值 maxMinute= " + maxRange + " maxVol= " + maxVolume);
    }

    /**
     * 格式化
     */
    public String formatPrice(float price) {
        // Always two decimals, e.g. 3.1 becomes "3.10"; rounding uses DecimalFormat's default
        // HALF_EVEN mode.
        return priceFormat.format(price);
    }

    /**
     * This flag and the two below take effect only on the next setData, setDataWithLabels or
     * refresh call.
     */
    public void setAvgFromBalance(boolean avgFromBalance) {
        this.avgFromBalance = avgFromBalance;
    }

    public void setAvgEnabled(boolean avgEnabled) {
        this.avgEnabled = avgEnabled;
    }

    public void setUseAvgForRange(boolean useAvgForRange) {
        this.useAvgForRange = useAvgForRange;
    }

}
