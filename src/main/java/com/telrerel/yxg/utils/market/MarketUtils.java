/*
 * Holds process-wide caches of market info, trading sessions and spread tables in three
 * ConcurrentHashMaps keyed by market or trade-time id. The put and fill methods write them as
 * responses arrive; static getters read them. When nothing is cached, getters fall back to
 * defaults: sessions by market, time zone by market, and volume unit. Nothing is persisted, so the
 * caches start empty in each process until filled.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import com.telrerel.yxg.enums.StockType;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.SymbolOCTime;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各市场的信息（时区、交易日、服务器时间）、交易时段和价位表的进程内缓存，由行情接口返回后写入。
 */
public class MarketUtils {

    /** 港股搜索时的市场 */
    public static final int[] HK_SEARCH_MARKET = {StockType.HK_MAIN_BLOCK, StockType.HK_GEM, StockType.HK_FUND_ETF,
            StockType.HK_WARRANT, StockType.HK_BULL_BEAR, StockType.HK_INDEX};

    /**
     * Concurrent maps let response callbacks write while UI code reads. The put methods skip null
     * values, which ConcurrentHashMap would reject.
     */
    private static final Map<Integer, MarketInfo> MARKETS = new ConcurrentHashMap<>();
    private static final Map<Integer, SymbolOCTime> TRADE_TIMES = new ConcurrentHashMap<>();
    private static final Map<Integer, SpreadTable> SPREADS = new ConcurrentHashMap<>();

    public static MarketInfo get(int market) {
        return MARKETS.get(market);
    }

    /**
     * The Context parameter is unused here and in the other Context overloads of the getters,
     * which forward to the context-free versions.
     */
    public static MarketInfo get(Context context, int market) {
        return get(market);
    }

    public static void put(Context context, int market, MarketInfo info) {
        if (info != null) MARKETS.put(market, info);
    }

    public static void put(Context context, int market, SpreadTable table) {
        if (table != null) SPREADS.put(market, table);
    }

    /**
     * Keyed by trade-time id rather than by market.
     */
    public static void put(Context context, int tradeTimeId, SymbolOCTime time) {
        if (time != null) TRADE_TIMES.put(tradeTimeId, time);
    }

    /** 用配置中的市场信息与交易时段填充缓存 */
    public static void fill(List<MarketInfo> markets, List<SymbolOCTime> tradeTimes) {
        if (markets != null) {
            // A later entry with the same key replaces an earlier one; cached keys absent from the
            // lists are kept.
            for (MarketInfo info : markets) MARKETS.put(info.market, info);
        }
        if (tradeTimes != null) {
            for (SymbolOCTime time : tradeTimes) TRADE_TIMES.put(time.tradeTimeId, time);
        }
    }

    /**
     * 交易时段；没有缓存时按 id 所在市场给出默认时段（沪深 9:30-11:30、13:00-15:00，港股到 12:00、16:00），
     * 与行情接口一样以 UTC 零点起的分钟数计（东八区 9:30 为 90）
     */
    public static SymbolOCTime getTradeTime(int tradeTimeId) {
        SymbolOCTime time = TRADE_TIMES.get(tradeTimeId);
        if (time != null) return time;
        // The id is also tried as a market code. The MarketInfo is returned as the session, which
        // compiles only because it is a SymbolOCTime, and only if it carries sessions.
        MarketInfo info = MARKETS.get(tradeTimeId);
        if (info != null && info.tradeTimes != null && !info.tradeTimes.isEmpty()) return info;
        SymbolOCTime def = new SymbolOCTime();
        def.tradeTimeId = tradeTimeId;
        boolean hk = Stocks.isHKMarket(tradeTimeId);
        // Minutes from UTC midnight: 90 and 300 are 9:30 and 13:00 at UTC+8. HK sessions end at
        // 240 and 480 (12:00, 16:00); others end at 210 and 420 (11:30, 15:00). The default is
        // built fresh on each call and is not cached.
        def.tradeTimes.add(new SymbolOCTime.OCTime(90, hk ? 240 : 210));
        def.tradeTimes.add(new SymbolOCTime.OCTime(300, hk ? 480 : 420));
        return def;
    }

    public static SymbolOCTime getTradeTime(Context context, int tradeTimeId) {
        return getTradeTime(tradeTimeId);
    }

    /** 市场所在时区（小时），默认东八区 */
    public static int getTimeZone(Context context, int market) {
        MarketInfo info = MARKETS.get(market);
        // A cached zone of 0 counts as unset, so a market actually at UTC+0 falls back to the
        // default: -5 for US markets, otherwise 8.
        if (info != null && info.timeZone != 0) return info.timeZone;
        return Stocks.isUSMarket(market) ? -5 : 8;
    }

    /** 成交量显示单位：沪深股票以手（100 股）显示，其余按股 */
    public static long getShowVolumeUnit(Context context, int market) {
        // Index markets in Shanghai and Shenzhen still get 1, as does every other market.
        return Stocks.isHSMarket(market) && !Stocks.isIndex(market) ? 100L : 1L;
    }

    public static boolean isCNFutures(Context context, int market) {
        // Relies on Chinese futures market codes being contiguous from CN_SH_FUTURES to
        // CN_ZJ_FUTURES, inclusive at both ends.
        return market >= StockType.CN_SH_FUTURES && market <= StockType.CN_ZJ_FUTURES;
    }

    public static boolean isHSMarket(int market) {
        return Stocks.isHSMarket(market);
    }

    /** 已缓存信息的市场 */
    public static int[] getMarkets() {
        // The array is sized from the count at this moment, and the bound check stops overflow if
        // keys are added during iteration. If keys are removed meanwhile, the tail stays 0. Key
        // order is unspecified.
        int[] markets = new int[MARKETS.size()];
        int i = 0;
        for (Integer market : MARKETS.keySet()) {
            if (i < markets.length) markets[i++] = market;
        }
        return markets;
    }

    public static int[] getHKMarkets(Context context) {
        // The array is cloned, so changing the result does not touch HK_SEARCH_MARKET.
        return HK_SEARCH_MARKET.clone();
    }

    /** 心跳带回的服务器时间写入各市场信息 */
    public static void updateMarketServerTime(String serverTime) {
        // Changes the cached MarketInfo objects in place, so anyone already holding one sees the
        // new time. Markets cached later do not get it.
        for (MarketInfo info : MARKETS.values()) info.serverTime = serverTime;
    }
}
