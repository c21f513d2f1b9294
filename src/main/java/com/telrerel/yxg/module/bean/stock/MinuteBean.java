/*
 * Minute bar that extends KlineBean with float price fields, rate fields, a trading day string and
 * a minute offset. getDate parses the inherited time string into a Date on each call and returns
 * null for missing or malformed text.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.db.kline.KlineBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分时图上的一分钟，在 K 线字段之上加现价、均价、昨收和绘图用的比例
 */
public class MinuteBean extends KlineBean {

    // 周期，如 quoteMin1
    public String interval;

    public float current;
    // 均价：avg 为数据给出的，avgPrice 为绘图用的
    public float avg;
    public float avgPrice;
    public float last_close;

    // 相对昨收的比例，由 MinuteDataHelper 计算
    public float closeRate;
    public float avgRate;
    public float volRate;

    public String tradeDay;
    // 距交易日零点的分钟数
    public Long timeMills;

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public float getLast_close() {
        return last_close;
    }

    public void setLast_close(float last_close) {
        this.last_close = last_close;
    }

    /**
     * time（yyyy-MM-dd HH:mm:ss）对应的时刻，无法解析时为 null
     */
    public Date getDate() {
        if (time == null) return null;
        try {
            // SimpleDateFormat keeps mutable state, so a fresh instance per call avoids sharing
            // one across threads. Locale.US fixes how the text is parsed.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            // Parse errors give null rather than throwing, so callers must check for null.
            return null;
        }
    }
}
