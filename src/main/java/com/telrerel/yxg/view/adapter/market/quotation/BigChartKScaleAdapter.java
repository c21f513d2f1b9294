/*
 * Supplies axis labels for the large candlestick chart. Left y labels appear on even positions and
 * on the middle one; they are taken from yScaleList when it is set, or else computed by
 * ChartUtils.getYLeftValues. The right axis is always blank. Bottom labels appear only at the
 * first and last positions and show the first and last visible candle times, shifted by the
 * market's time zone and formatted with a pattern chosen by klineType.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.Coordinates;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 坐标轴单位，主要是在坐标轴上显示的数据
 */
public class BigChartKScaleAdapter extends Coordinates.CoordinateScaleAdapter<CandleLine.CandleLineBean> {
    private int stockType;
    /**
     * Defaults to 10, which getPattern treats as a date-only type.
     */
    private int klineType = 10;
    private int marketId;
    private List<String> yScaleList;
    private int dec;

    public BigChartKScaleAdapter(int stockType, int marketId, int dec) {
        this.stockType = stockType;
        this.marketId = marketId;
        this.dec = dec;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setKlineType(int type) {
        klineType = type;
    }

    /**
     * 获取Y轴左边显示的文字
     *
     * @param list       数据源
     * @param origin     坐标原点数值
     * @param length     坐标长度
     * @param position   当前的点量是坐标轴的第几个位置
     * @param horizontal Y轴的总位置数
     * @return 获取坐标轴单位
     */
    @Override
    public String getYLeftScaleString(List<CandleLine.CandleLineBean> list, int origin, int length, int position, int horizontal) {
        // Example: with horizontal 5, positions 0, 2 and 4 are labelled; with horizontal 7,
        // positions 0, 2, 4 and 6 are labelled, and so is 3 because 7/2 is 3.
        if (position % 2 == 0 || position == horizontal / 2) {
            // A preset yScaleList takes precedence over values computed from the candles, and
            // position indexes it directly, so it must hold an entry for every labelled position.
            List<String> data = yScaleList == null ? ChartUtils.getYLeftValues(list, origin, length, horizontal, dec) : yScaleList;
            if (!data.isEmpty()) {
                int index = position;
                String value = NumberUtils.format(data.get(index), dec, true);
                return value;
            }
        }
        return "";
    }

    /**
     * 获取Y轴右边显示的文字
     *
     * @param list       数据源
     * @param origin     坐标原点数值
     * @param length     坐标长度
     * @param position   当前的点量是坐标轴的第几个位置
     * @param horizontal Y轴的总位置数
     * @return 获取坐标轴单位
     */
    @Override
    public String getYRightScaleString(List<CandleLine.CandleLineBean> list, int origin, int length, int position, int horizontal) {
        return "";
    }

    /**
     * 获取底部X轴显示的文字
     *
     * @param list             数据源
     * @param origin           坐标原点数值
     * @param indexEveryLength 每两个相邻位置之间的点的数量
     * @param position         当前点量是坐标轴的第几个位置
     * @param totalCount       需要显示的点量数量
     * @return 获取坐标轴单位
     */
    @Override
    public String getXBottomScaleString(List<CandleLine.CandleLineBean> list, int origin, int indexEveryLength, int position, int totalCount) {
        try {
            // The value from getTimeZone is treated as hours and converted to milliseconds, so 8
            // adds 28,800,000 ms to each candle time.
            long zone = MarketUtils.getTimeZone(BUtils.getApp(), marketId) * 60L * 60L * 1000L;
            List<Long> timeList = new ArrayList<>();
            for (CandleLine.CandleLineBean bean : list) {
                timeList.add(bean.getTimeMills() + zone);
            }
            int size = timeList.size();
            // A new formatter is made on each call, with the Chinese locale and the pattern from
            // getPattern.
            SimpleDateFormat sdf = new SimpleDateFormat(getPattern(), Locale.CHINA);
            // Last index of the visible window: origin 100 with indexEveryLength 60 ends at 159.
            int position_end = origin + indexEveryLength - 1;
            // The first label needs origin to lie inside the list; otherwise the method falls
            // through to an empty string.
            if (position == 0 && size > origin) {
                return sdf.format(new Date(timeList.get(origin)));
            } else if (position == totalCount - 1) {
                // Clamped to the last candle when the window runs past the data: 120 candles with
                // an end of 159 use index 119.
                if (position_end + 1 >= size)
                    position_end = size - 1;
                return sdf.format(new Date(timeList.get(position_end)));
            }
        } catch (Exception e) {
            // Exceptions, such as an empty list at the last position, where index -1 is read, are
            // logged and give an empty label.
            ZyLogger.e("KScaleAdapter", "getXBottomScaleString()>>" + e.toString());
        }
        return "";
    }

    public String getPattern() {
        String patten;
        // Types 1, 2, 3, 5 and 6 show date and minutes; every other type, including 4 and the
        // default 10, shows only the date.
        switch (klineType) {
            // 分钟级K线显示到时分
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                patten = "yyyy/MM/dd HH:mm";
                break;
            default:
                patten = "yyyy/MM/dd";
                break;
        }
        return patten;
    }

    /**
     * Passing null switches back to computing labels from the candles.
     */
    public void setYScaleList(List<String> yScaleList) {
        this.yScaleList = yScaleList;
    }
}
