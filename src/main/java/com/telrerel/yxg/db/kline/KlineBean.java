/*
 * Holds one k-line bar or intraday point as a row of kline_data, keeping each price and volume
 * both as the text received and as a parsed number. The string setters for open, high, low, close,
 * trade rate, volume and balance parse on assignment with 0 as fallback, and setTime splits the
 * timestamp into day, md and hms, so the object stays consistent only when filled through these
 * setters. The DAO reads and writes the public fields directly, so rows loaded from the table
 * carry the stored numbers, not values reparsed from the text. getDate turns day back into a Date.
 */
package com.telrerel.yxg.db.kline;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 一根 k 线（或一个分时点），存在 kline_data 表。价格、成交量等既存原始字符串，也存解析后的数值：
 * 字符串的 setter 同时写入对应的数值字段。
 */
@Entity(tableName = "kline_data")
public class KlineBean implements Serializable {
    /**
     * symbol + period + fq + time
     */
    @PrimaryKey
    @NonNull
    public String primaryKey = "";
    /**
     * time 的时分秒、月日和日期部分
     */
    public String hms;
    public String md;
    public String day;
    /**
     * 时间：日线以上 yyyy-MM-dd，分钟线 yyyy-MM-dd HH:mm:ss
     */
    public String time;
    public String open;
    public String high;
    public String low;
    public String close;
    public String volume;
    public String balance;
    public String tradeRate;
    public int campusType;
    /**
     * Parsed copies of open, high, low, close and tradeRate, written by the matching string
     * setters; 0 when the text is null or not a number.
     */
    public float openFloat;
    public float highFloat;
    public float lowFloat;
    public float closeFloat;
    public float tradeRateFloat;
    /**
     * Whole-number copies of volume and balance; the text is parsed as a double and truncated, so
     * any fraction is lost.
     */
    public long volLong;
    public long balanceLong;
    public String symbol;
    public String period;
    /**
     * 复权类型："" 不复权，re 前复权，ex 后复权
     */
    public String fq;
    public String tag;
    /**
     * 分时：均价、均价（前）、涨跌比例、量比例、均价比例和现价
     */
    public float avgPre;
    public float avgRice;
    public float closeRa;
    public float volRa;
    public float avgRa;
    public float currentPrice;
    public int marketId;
    public String code;

    /**
     * Same effect as setPrimaryKey; nothing is built here, so the caller must pass the combined
     * string, and a key equal to a stored row makes the next insert replace that row.
     */
    public void createPrimaryKey(String key) {
        this.primaryKey = key;
    }

    /**
     * Gives 0 both for null and for text that Float.parseFloat rejects, so a stored 0 cannot tell
     * a real zero from missing or bad input; "12.35" gives 12.35f, "abc" gives 0.
     */
    private static float toFloat(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses through Double so decimal and exponent text is accepted, then the cast truncates
     * toward zero: "1234.9" gives 1234, "-3.7" gives -3, "1.5e3" gives 1500. Values past the long
     * range clamp to Long.MAX_VALUE or Long.MIN_VALUE; null or unparseable text gives 0.
     */
    private static long toLong(String value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getHms() {
        return hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    /**
     * 同时拆出 day（yyyy-MM-dd）、md（MM-dd）和 hms（HH:mm:ss，只有日期时为空）。
     */
    public void setTime(String time) {
        this.time = time;
        // Null text or text shorter than 10 characters leaves day, md and hms as they were, so a
        // reused object can keep the parts of an earlier time.
        if (time != null && time.length() >= 10) {
            this.day = time.substring(0, 10);
            this.md = time.substring(5, 10);
            // Index 11 is read only when the length exceeds 11: a 10-character date gives null,
            // and a 19-character yyyy-MM-dd HH:mm:ss value gives the 8-character HH:mm:ss.
            this.hms = time.length() > 11 ? time.substring(11) : null;
        }
    }

    /**
     * time 的日期部分（yyyy-MM-dd）；没有时间时为 null。
     */
    public java.util.Date getDate() {
        // day is filled by setTime or loaded straight from the day column; without it there is
        // nothing to parse.
        if (day == null) {
            return null;
        }
        try {
            // A new formatter on each call, since SimpleDateFormat keeps parse state and is not
            // thread-safe; the result is the start of that day in the default time zone.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).parse(day);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public String getOpen() {
        return open;
    }

    /**
     * Text and number stay in step only through this setter; a later setOpenFloat overwrites the
     * number alone.
     */
    public void setOpen(String open) {
        this.open = open;
        this.openFloat = toFloat(open);
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
        this.highFloat = toFloat(high);
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
        this.lowFloat = toFloat(low);
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
        this.closeFloat = toFloat(close);
    }

    public String getVolume() {
        return volume;
    }

    /**
     * volLong follows the toLong rules, so "1200.8" stores 1200.
     */
    public void setVolume(String volume) {
        this.volume = volume;
        this.volLong = toLong(volume);
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        this.balanceLong = toLong(balance);
    }

    public String getTradeRate() {
        return tradeRate;
    }

    public void setTradeRate(String tradeRate) {
        this.tradeRate = tradeRate;
        this.tradeRateFloat = toFloat(tradeRate);
    }

    public int getCampusType() {
        return campusType;
    }

    public void setCampusType(int campusType) {
        this.campusType = campusType;
    }

    public float getOpenFloat() {
        return openFloat;
    }

    /**
     * Like the other Float and Long setters, this writes only the number and leaves the text field
     * unchanged, so the two can differ afterwards.
     */
    public void setOpenFloat(float openFloat) {
        this.openFloat = openFloat;
    }

    public float getHighFloat() {
        return highFloat;
    }

    public void setHighFloat(float highFloat) {
        this.highFloat = highFloat;
    }

    public float getLowFloat() {
        return lowFloat;
    }

    public void setLowFloat(float lowFloat) {
        this.lowFloat = lowFloat;
    }

    public float getCloseFloat() {
        return closeFloat;
    }

    public void setCloseFloat(float closeFloat) {
        this.closeFloat = closeFloat;
    }

    public float getTradeRateFloat() {
        return tradeRateFloat;
    }

    public void setTradeRateFloat(float tradeRateFloat) {
        this.tradeRateFloat = tradeRateFloat;
    }

    public long getVolLong() {
        return volLong;
    }

    public void setVolLong(long volLong) {
        this.volLong = volLong;
    }

    public long getBalanceLong() {
        return balanceLong;
    }

    public void setBalanceLong(long balanceLong) {
        this.balanceLong = balanceLong;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * symbol and period are exact-match keys in every kline_data query and delete in KlineDao; a
     * null value never equals a bound argument, so such a row is never found by them.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getFq() {
        return fq;
    }

    /**
     * fq is matched with fq = ? in the kline queries, so a null fq makes the row unreachable by
     * them even when null is passed, since NULL = NULL is not true.
     */
    public void setFq(String fq) {
        this.fq = fq;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getAvgPre() {
        return avgPre;
    }

    public void setAvgPre(float avgPre) {
        this.avgPre = avgPre;
    }

    public float getAvgRice() {
        return avgRice;
    }

    public void setAvgRice(float avgRice) {
        this.avgRice = avgRice;
    }

    public float getCloseRa() {
        return closeRa;
    }

    public void setCloseRa(float closeRa) {
        this.closeRa = closeRa;
    }

    public float getVolRa() {
        return volRa;
    }

    public void setVolRa(float volRa) {
        this.volRa = volRa;
    }

    public float getAvgRa() {
        return avgRa;
    }

    public void setAvgRa(float avgRa) {
        this.avgRa = avgRa;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
