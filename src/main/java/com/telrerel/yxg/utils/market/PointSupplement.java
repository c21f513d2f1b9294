/*
 * Fills minute gaps in intraday trend data and answers trading-day and trading-session questions,
 * with every time of day expressed as minutes counted from midnight. Day checks take the date part
 * of the server time and compare it with the market's current trade day. Session checks scan
 * open/close pairs with both bounds inclusive. parseTrendDataList sorts points in a TreeSet
 * ordered by timeMills, walks every minute of each session, and copies the previous real point
 * into each missing minute. The shared singleton also keeps the date of the last history clean.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.callback.TradingSessionData;
import com.telrerel.yxg.listener.ITradeTime;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;

import java.text.SimpleDateFormat;
import java.util.AbstractSet;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

/**
 * 分时数据补点与交易时段判断：服务端只给出有成交的分钟，缺的分钟用前一分钟的价格补齐；
 * 时刻均以“距交易日零点的分钟数”表示，与交易时段的开收盘值同一刻度。
 */
public class PointSupplement {

    /**
     * The single shared instance carries lastCleanDay, so cleanHistory's once-per-day answer holds
     * across all callers.
     */
    private static final PointSupplement INSTANCE = new PointSupplement();
    /** 复权因子缓存的有效期：一天 */
    private static final long FACTOR_EXPIRE = 24L * 3600 * 1000;

    /** 上次清理历史数据的日期 */
    private String lastCleanDay;

    public static PointSupplement getInstance() {
        return INSTANCE;
    }

    /** 服务器时间所在的日期 yyyy-MM-dd */
    public String getDayByServerTime(String serverTime) {
        // With no server time, the device's current date is used. Otherwise the text before the
        // first space is returned, so "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd", and a string with no
        // space is returned whole.
        if (TextUtils.isEmpty(serverTime)) return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String t = serverTime.trim();
        int space = t.indexOf(' ');
        return space > 0 ? t.substring(0, space) : t;
    }

    /** 服务器时间对应的交易日 */
    public String getTradeDay(String serverTime, MarketInfo info, SymbolOCTime ocTime) {
        // The market's own trade day wins; the calendar date of the server time is used only when
        // info is null or yields an empty day.
        if (info != null) {
            String day = info.getCurrentTradeDay(serverTime);
            if (!TextUtils.isEmpty(day)) return day;
        }
        return getDayByServerTime(serverTime);
    }

    /** 服务器日期就是市场的交易日 */
    public boolean isTradeDay(MarketInfo info) {
        if (info == null || TextUtils.isEmpty(info.serverTime)) return false;
        String day = info.getCurrentTradeDay(info.serverTime);
        // An empty trade day counts as a trade day. Otherwise the server's calendar date must
        // equal it, so a weekend server date mapped to the next trade day gives false.
        return TextUtils.isEmpty(day) || getDayByServerTime(info.serverTime).equals(day);
    }

    /** 交易日内且在交易时段中 */
    public boolean isTradeTime(MarketInfo info, String serverTime) {
        if (info == null) return false;
        // Uses the sessions carried by info when there are any, and otherwise the market's default
        // table from MarketUtils.
        SymbolOCTime times = info.tradeTimes != null && !info.tradeTimes.isEmpty() ? info : MarketUtils.getTradeTime(info.market);
        // Stocks.getMinute turns an unparsable time into minute 0, which then fails any session
        // starting after midnight.
        return isTradeDay(info) && inSessions(times, Stocks.getMinute(serverTime));
    }

    public boolean validTrendData(TradingSessionData sessions, long minute) {
        if (sessions == null) return false;
        for (int i = 0; i < sessions.getOCTimeCount(); i++) {
            // Both bounds are inclusive: for a session 570–690, minute 690 is valid and 691 is
            // not.
            if (minute >= sessions.getOtherOpen(i) && minute <= sessions.getOtherClose(i)) return true;
        }
        return false;
    }

    public boolean validTrendData(ITradeTime sessions, long minute) {
        if (sessions == null) return false;
        for (int i = 0; i < sessions.getOCTimeCount(); i++) {
            if (minute >= sessions.getOtherOpen(i) && minute <= sessions.getOtherClose(i)) return true;
        }
        return false;
    }

    public boolean validTrendData(SymbolOCTime sessions, long minute) {
        return inSessions(sessions, minute);
    }

    /**
     * A null sessions object, a null list or an empty list all give false.
     */
    private boolean inSessions(SymbolOCTime sessions, long minute) {
        if (sessions == null || sessions.tradeTimes == null) return false;
        for (SymbolOCTime.OCTime t : sessions.tradeTimes) {
            if (minute >= t.open && minute <= t.close) return true;
        }
        return false;
    }

    /**
     * 交易日开盘前的清盘时段：服务器时间仍在上一交易日，或已到交易日但未到第一个开盘时刻
     */
    public boolean isInClearTime(String tradeDay, String serverTime, long openTime, int firstOpen) {
        if (TextUtils.isEmpty(serverTime)) return false;
        String day = getDayByServerTime(serverTime);
        // Dates in yyyy-MM-dd compare chronologically as strings, so a server date before the
        // trade day is the clear period (true), and a later one is not (false).
        if (!TextUtils.isEmpty(tradeDay) && !day.equals(tradeDay)) return day.compareTo(tradeDay) < 0;
        // On the trade day itself, or when tradeDay is empty, the decision falls to the minute.
        // For example, with firstOpen 570 a server time of 09:15 gives 555 < 570, so the result is
        // true.
        return Stocks.getMinute(serverTime) < firstOpen;
    }

    /** 每天第一次调用时为 true，用于清理前一天的历史行情 */
    public synchronized boolean cleanHistory() {
        String today = getDayByServerTime(null);
        if (today.equals(lastCleanDay)) return false;
        lastCleanDay = today;
        return true;
    }

    /** 复权因子缓存是否已过期（按天） */
    public boolean cleanFactorMap(long cacheTime) {
        Calendar cached = Calendar.getInstance();
        cached.setTimeInMillis(cacheTime);
        Calendar now = Calendar.getInstance();
        // Expired when more than a day has passed, or when the cached time falls on a different
        // day of the year, so crossing midnight expires the cache even a few minutes later.
        return System.currentTimeMillis() - cacheTime > FACTOR_EXPIRE
                || cached.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 分时点按分钟排序并补齐交易时段内缺的分钟（价格、均价取前一分钟，量为 0）；
     * toLast 为 true 时只补到最后一个有数据的分钟，否则补满整个交易时段。
     * tradeTimeId 为 -1 时按数据的市场取交易时段。
     */
    public AbstractSet<TrendData> parseTrendDataList(Context context, TrendDataSet dataSet, int tradeTimeId, boolean toLast) {
        // Ordering only by timeMills makes points with equal times duplicates, so only the first
        // one added for each minute survives.
        TreeSet<TrendData> set = new TreeSet<>(new Comparator<TrendData>() {
            @Override
            public int compare(TrendData a, TrendData b) {
                return Long.compare(a.getTimeMills(), b.getTimeMills());
            }
        });
        if (dataSet == null || dataSet.trends == null || dataSet.trends.isEmpty()) return set;
        set.addAll(dataSet.trends);
        // A tradeTimeId of -1 takes the sessions of the data's own market.
        SymbolOCTime sessions = MarketUtils.getTradeTime(tradeTimeId == -1 ? dataSet.market : tradeTimeId);
        // Without sessions the sorted server points are returned unfilled.
        if (sessions == null || sessions.tradeTimes == null || sessions.tradeTimes.isEmpty()) return set;
        long last = set.last().getTimeMills();
        TrendData prev = null;
        // Filled points are kept apart and merged at the end, so the floor lookups below only ever
        // see server points.
        TreeSet<TrendData> filled = new TreeSet<>(set.comparator());
        for (SymbolOCTime.OCTime t : sessions.tradeTimes) {
            for (long m = t.open; m <= t.close; m++) {
                // With toLast, filling stops at the first minute after the last real point, and
                // the points filled so far are merged.
                if (toLast && m > last) return fill(filled, set);
                TrendData probe = new TrendData();
                probe.setTimeMills(m);
                // floor returns the latest point at or before m; an exact time match means the
                // server sent that minute.
                TrendData found = set.floor(probe);
                if (found != null && found.getTimeMills() == m) {
                    prev = found;
                } else if (prev != null) {
                    TrendData p = new TrendData();
                    p.setTradeDay(prev.getTradeDay());
                    p.setTimeMills(m);
                    p.setNowPrice(prev.getNowPrice());
                    p.setAveragePrice(prev.getAveragePrice());
                    // Volume and amount are zero because nothing traded in a filled minute.
                    p.setTurnover("0");
                    p.setAmount("0");
                    p.setTradeRate(prev.getTradeRate());
                    filled.add(p);
                }
            }
        }
        return fill(filled, set);
    }

    /**
     * Merges into and returns the same set object that holds the server points.
     */
    private AbstractSet<TrendData> fill(TreeSet<TrendData> filled, TreeSet<TrendData> set) {
        set.addAll(filled);
        return set;
    }
}
