/*
 * Trading-session table: tradeTimes is an ordered list of open and close minute pairs, queried
 * through the ITradeTime and TradingSessionData methods. Every lookup goes through times(), which
 * turns a null list into an empty one, so a missing list yields a count of 0 and the default
 * values 0 or -1 instead of an exception. Index lookups return null when out of range, and the
 * first, last and other accessors map that null to a default. toJsonString writes the whole
 * object, list included, back out with Gson.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.OpenCloseInfo;
import com.telrerel.yxg.callback.TradingSessionData;
import com.telrerel.yxg.listener.IOCTime;
import com.telrerel.yxg.listener.ITradeTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易时间（59）：按顺序排列的开收市时段，单位为交易日零点起的分钟数。
 * 夜盘属于下一个交易日，记为负数，例如 21:00 开盘记为 -180。
 */
public class SymbolOCTime implements ITradeTime, TradingSessionData {

    @SerializedName("tradetimeid")
    public int tradeTimeId;

    // 清盘开始时间（分钟），夜盘品种为负数
    @SerializedName("open")
    public int open;

    /**
     * Starts as an empty list, but a null can still be assigned later, which times() handles.
     */
    @SerializedName("tradetime")
    public List<OCTime> tradeTimes = new ArrayList<>();

    /**
     * 一个开收市时段
     */
    public static class OCTime implements IOCTime, OpenCloseInfo, Serializable {

        @SerializedName("open")
        public int open;

        @SerializedName("close")
        public int close;

        public OCTime() {
        }

        public OCTime(int open, int close) {
            this.open = open;
            this.close = close;
        }

        @Override
        public int getOpen() {
            return open;
        }

        @Override
        public int getClose() {
            return close;
        }
    }

    /**
     * Returns a new empty list when tradeTimes is null, so adding to the result then does not fill
     * the field.
     */
    private List<OCTime> times() {
        return tradeTimes == null ? new ArrayList<>() : tradeTimes;
    }

    @Override
    public int getOCTimeCount() {
        return times().size();
    }

    @Override
    public OCTime findOCTimeBy(int iOCIndex) {
        List<OCTime> list = times();
        // The bounds check makes index -1, which getLastOpen asks for when the count is 0, return
        // null instead of throwing.
        return iOCIndex >= 0 && iOCIndex < list.size() ? list.get(iOCIndex) : null;
    }

    /**
     * 分钟数所在的时段，不在任何时段内返回 null
     */
    @Override
    public OCTime findOCTimeBy(long lTimeMin) {
        for (OCTime t : times()) {
            // Both ends are inclusive: with sessions 570–690 and 780–900, minute 690 matches the
            // first, and minute 700 matches neither, so null is returned.
            if (lTimeMin >= t.open && lTimeMin <= t.close) return t;
        }
        return null;
    }

    /**
     * 与 [begin, end] 有交集的第一个时段
     */
    @Override
    public OCTime findOCTimeBy(long lTimeMinBegin, long lTimeMinEnd) {
        for (OCTime t : times()) {
            // Inclusive overlap test: the range 680–790 overlaps 570–690 (680 ≤ 690 and 790 ≥
            // 570), so the first session is returned even though the range also touches 780–900.
            if (lTimeMinBegin <= t.close && lTimeMinEnd >= t.open) return t;
        }
        return null;
    }

    @Override
    public int getFirstOpen() {
        // The int literal 0 selects the index overload, not the minute overload taking a long,
        // because an exact int match beats widening to long.
        OCTime t = findOCTimeBy(0);
        return t == null ? 0 : t.open;
    }

    @Override
    public int getFirstClose() {
        OCTime t = findOCTimeBy(0);
        return t == null ? 0 : t.close;
    }

    @Override
    public int getLastOpen() {
        // With an empty list the index is -1, the lookup returns null, and the result is 0.
        OCTime t = findOCTimeBy(getOCTimeCount() - 1);
        return t == null ? 0 : t.open;
    }

    @Override
    public int getLastClose() {
        OCTime t = findOCTimeBy(getOCTimeCount() - 1);
        return t == null ? 0 : t.close;
    }

    /**
     * 第 index 个时段的开盘时间，没有该时段返回 -1
     */
    @Override
    public int getOtherOpen(int index) {
        OCTime t = findOCTimeBy(index);
        // Returns -1 here rather than the 0 used by the first and last accessors, so a missing
        // session can be told apart from minute 0.
        return t == null ? -1 : t.open;
    }

    @Override
    public int getOtherClose(int index) {
        OCTime t = findOCTimeBy(index);
        return t == null ? -1 : t.close;
    }

    /**
     * 一个交易日的分钟点数，即各时段长度之和
     */
    @Override
    public int getLineCount() {
        int count = 0;
        for (OCTime t : times()) {
            // Adds close minus open for each session: 570–690 and 780–900 give 120 + 120 = 240, so
            // the closing minute itself is not counted.
            count += t.close - t.open;
        }
        return count;
    }

    @Override
    public boolean hasNightPlate() {
        for (OCTime t : times()) {
            // Any session that opens before minute 0 counts as night trading.
            if (t.open < 0) return true;
        }
        return false;
    }

    /**
     * 夜盘第一个时间点（首个夜盘时段的开盘），没有夜盘返回 -1
     */
    @Override
    public int findNightPlateFirstOpen() {
        for (OCTime t : times()) {
            // Returns the first negative open in list order, so it is the earliest only when the
            // list is ordered.
            if (t.open < 0) return t.open;
        }
        return -1;
    }

    /**
     * 夜盘最后一个时间点（最后一个夜盘时段的收盘），没有夜盘返回 -1
     */
    @Override
    public int findNightPlateLastOpen() {
        int last = -1;
        for (OCTime t : times()) {
            // Keeps overwriting, so the close of the last night session in list order wins:
            // sessions -180..-30 and 570..690 give -30. A night session closing at -1 would give
            // the same result as no night session.
            if (t.open < 0) last = t.close;
        }
        return last;
    }

    /**
     * 当天的分钟数是否已进入夜盘（日盘收盘之后，算下一个交易日）
     */
    public boolean inNightPlateTime(long minute) {
        // Compares against the close of the last session: with a night session and the day ending
        // at 900, minute 901 counts as night. Without a night session, or with an empty list, it
        // is false.
        return hasNightPlate() && minute > getLastClose();
    }

    @Override
    public String toJsonString() {
        // Builds a new Gson per call; non-transient fields, including each OCTime, are written
        // under their @SerializedName keys.
        return new Gson().toJson(this);
    }
}
