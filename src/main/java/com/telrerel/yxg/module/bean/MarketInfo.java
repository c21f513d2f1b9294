/*
 * Market data that Gson maps through @SerializedName keys, plus serverTime and a private
 * fromCacheFile flag that carry no annotation. Trade-day logic parses a time into a date and calls
 * the inherited inNightPlateTime to move night-session times to the next day.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;

/**
 * 市场信息（50）：时区、清盘时间、集合竞价和交易时段
 */
public class MarketInfo extends SymbolOCTime {

    @SerializedName("market")
    public int market;

    @SerializedName("name")
    public String marketName;

    // 时区（小时）
    @SerializedName("timezone")
    public int timeZone;

    // 清盘开始时间（当天的秒数）
    @SerializedName("opentime")
    public long openTime;

    @SerializedName("callauction")
    public CallAuction callAuction;

    // 当前交易日 yyyy-MM-dd
    @SerializedName("day")
    public String day;

    public String serverTime;

    private boolean fromCacheFile;

    public boolean isFromCacheFile() {
        return fromCacheFile;
    }

    public void setFromCacheFile(boolean fromCacheFile) {
        this.fromCacheFile = fromCacheFile;
    }

    public String getCurrentTradeDay() {
        return getCurrentTradeDay(serverTime);
    }

    /**
     * 时间所属的交易日：与服务端给出 day 时同一天则用 day（休市日也是最近的交易日），
     * 否则取该时间的日期，有夜盘的市场在收盘后算下一天
     */
    public String getCurrentTradeDay(String time) {
        // If the time cannot be parsed, the server-given day is returned as is, and that may
        // itself be null or empty.
        String date = tradeDate(time);
        if (date == null) return day;
        // A null serverTime parses to null, which never equals date, so in that case the computed
        // date is returned.
        if (TextUtils.isEmpty(day) || !date.equals(tradeDate(serverTime))) return date;
        return day;
    }

    // 时间格式 yyyy-MM-dd HH:mm:ss（也接受 yyyy-M-d H:m:s）
    private String tradeDate(String time) {
        if (TextUtils.isEmpty(time)) return null;
        try {
            String[] parts = time.trim().split(" ");
            String[] ymd = parts[0].split("-");
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            if (parts.length > 1) {
                String[] hms = parts[1].split(":");
                // Minutes since midnight, with seconds ignored: a time of 21:30 gives 21*60+30 =
                // 1290.
                int minute = Integer.parseInt(hms[0]) * 60 + (hms.length > 1 ? Integer.parseInt(hms[1]) : 0);
                if (inNightPlateTime(minute)) {
                    // Calendar.add rolls over month and year ends.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            // Pads with zeros, so a month given as 3 prints as 03; Locale.US keeps the digits
            // ASCII.
            return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            // Any parse failure gives null, such as a date with fewer than three parts or two
            // spaces before the time, which leaves an empty hour string.
            return null;
        }
    }
}
