/*
 * Classifies numeric market codes into exchanges and security kinds using ranges and StockType
 * constants, and derives display details from those classes: price decimals, market marks, map
 * keys and ranking markets. getStockType runs its tests in a fixed order, so a code that passes
 * several of them gets the first category checked. It also converts server times to minutes since
 * midnight and sums elapsed trading minutes across sessions, on the same scale PointSupplement
 * compares with session open and close values.
 */
package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import com.telrerel.yxg.enums.StockType;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.SymbolOCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 按市场代码判断证券类别。市场代码：沪 0-999（0 指数），深 1000-1999（1000 指数），
 * 港 2000-2999 及港股通等，国内期货 3000-3003，美股 30000-40002（3xxxx 指数）。
 */
public class Stocks {

    public static boolean isSHMarket(int market) {
        return market >= 0 && market < 1000;
    }

    public static boolean isSZMarket(int market) {
        // 1900 is excluded so that it is classed only by isBJMarket.
        return market >= 1000 && market < 2000 && market != 1900;
    }

    /** 北交所 */
    public static boolean isBJMarket(int market) {
        return market == 1900;
    }

    /** 沪深京 */
    public static boolean isHSMarket(int market) {
        return isSHMarket(market) || isSZMarket(market) || isBJMarket(market);
    }

    public static boolean isHKMarket(int market) {
        // Covers the 2000–2999 range plus individually listed StockType codes.
        return (market >= 2000 && market < 3000) || market == StockType.HK_HKSH || market == StockType.HK_HKSZ
                || market == StockType.HK_HSI_BLOCK || market == StockType.HK_HSCEI_BLOCK || market == StockType.HK_ADR
                || market == StockType.HK_AH;
    }

    public static boolean isUSMarket(int market) {
        return market >= StockType.US_INDEX && market <= StockType.US_TEC_STOCK;
    }

    public static boolean isUSStock(int market) {
        return market >= StockType.US_STOCK && market <= StockType.US_TEC_STOCK;
    }

    public static boolean isFutures(int market) {
        // && binds tighter than ||, so the mainland futures range is one alternative alongside the
        // listed Hong Kong futures codes.
        return market >= StockType.CN_SH_FUTURES && market <= StockType.CN_ZJ_FUTURES
                || market == StockType.HK_STOCK_INDEX_FUTURES || market == StockType.HK_COMMODITY_FUTURES
                || market == StockType.HK_CURRENCY_FUTURES || market == StockType.HK_STOCK_FUTURES
                || market == StockType.HK_INDEX_STOCK_FUTURES;
    }

    public static boolean isSHFutures(int market) {
        return market == StockType.CN_SH_FUTURES;
    }

    public static boolean isIndex(int market) {
        return market == StockType.HS_SH_INDEX || market == StockType.HS_SZ_INDEX || market == StockType.HK_INDEX
                || market == StockType.HK_CN_INDEX || (market >= StockType.US_INDEX && market <= StockType.US_CURRENCY_INDEX);
    }

    /** 国际指数：美股、亚洲、货币等 3xxxx 指数 */
    public static boolean isInternationalIndex(int market) {
        return market >= StockType.US_INDEX && market <= StockType.US_CURRENCY_INDEX;
    }

    public static boolean isFund(int market) {
        return market == StockType.HS_SH_FUND || market == StockType.HS_SZ_FUND || market == StockType.HK_FUND_ETF;
    }

    /** 债券 */
    public static boolean isDebt(int market) {
        return market == 2 || market == 1002;
    }

    public static boolean isWarrant(int market) {
        return market == StockType.HK_WARRANT || market == StockType.HK_BULL_BEAR || market == StockType.HS_SH_WARRANT;
    }

    public static boolean isHKOption(int market) {
        return market == StockType.HK_OPTION;
    }

    public static boolean isHKStock(int market) {
        // Warrants still count as Hong Kong stocks here; only indices, futures and options are
        // removed.
        return isHKMarket(market) && !isIndex(market) && !isFutures(market) && !isHKOption(market);
    }

    public static boolean isStock(int market) {
        return (isHSMarket(market) || isHKMarket(market) || isUSMarket(market)) && !isIndex(market)
                && !isFutures(market) && !isFund(market) && !isDebt(market) && !isWarrant(market);
    }

    /** 板块：热点板块与成分股板块 */
    public static boolean isBlockMarket(int market) {
        return market == StockType.BLOCK_COMPONENT || (market >= StockType.HK_HOT_INDUSTRY && market <= StockType.HS_HOT_RADAR);
    }

    /**
     * 证券类别，取 StockType.ST_* 之一
     */
    public static int getStockType(int market) {
        // Blocks, futures and options are tested before any exchange range, so they win over the
        // exchange categories below.
        if (isBlockMarket(market)) return StockType.ST_BLOCK;
        if (isFutures(market)) return StockType.ST_FUTURES;
        if (isHKOption(market)) return StockType.ST_OPTION;
        if (isHKMarket(market)) {
            if (isIndex(market)) return StockType.ST_HK_INDEX;
            if (isWarrant(market)) return StockType.ST_HK_WARRANT;
            return StockType.ST_HK_STOCK;
        }
        if (isUSMarket(market)) return isIndex(market) ? StockType.ST_US_INDEX : StockType.ST_US_STOCK;
        if (isFund(market)) return StockType.ST_FUND;
        if (isHSMarket(market)) {
            if (isIndex(market)) return StockType.ST_HS_INDEX;
            if (market == StockType.HS_SH_WARRANT) return StockType.ST_CN_WARRANT;
            return StockType.ST_HS_STOCK;
        }
        // Codes outside every recognised range fall through to ST_SYMBOL.
        return StockType.ST_SYMBOL;
    }

    /**
     * 价格小数位：港股个股 3 位，其余 2 位
     */
    public static int getDecByMarket(int market) {
        // Hong Kong non-index codes get three decimals, and so do funds, warrants and bonds from
        // any market; everything else gets two.
        if (isHKMarket(market) && !isIndex(market)) return 3;
        if (isFund(market) || isWarrant(market) || isDebt(market)) return 3;
        return 2;
    }

    /** 市场标记：SH、SZ、BJ、HK、US */
    public static String getMarkString(int market) {
        if (isSHMarket(market)) return StockType.SH;
        if (isSZMarket(market)) return StockType.SZ;
        if (isBJMarket(market)) return "BJ";
        if (isHKMarket(market)) return StockType.HK;
        if (isUSMarket(market)) return StockType.US;
        // Unclassified markets give an empty mark, and getMarkSuffix then returns "" rather than a
        // lone dot.
        return "";
    }

    /** 代码后缀，如 .SH */
    public static String getMarkSuffix(int market) {
        String mark = getMarkString(market);
        return TextUtils.isEmpty(mark) ? "" : "." + mark;
    }

    public static String getKey(int market, String code) {
        // For example, market 1 with code "000001" gives "1_000001".
        return market + "_" + code;
    }

    /** 债券对应的市场：沪 2，深 1002 */
    public static int getDebtMarketId(int market) {
        // Every market other than Shenzhen maps to 2, including 1900, because isSZMarket excludes
        // it.
        return isSZMarket(market) ? 1002 : 2;
    }

    public static int[] getHSMarkets() {
        return new int[]{StockType.HS_SH_INDEX, StockType.HS_SZ_INDEX};
    }

    /** 港股主要指数 */
    public static List<SimpleStock> getHKIndexStocks() {
        List<SimpleStock> list = new ArrayList<>();
        list.add(new SimpleStock(StockType.HK_INDEX, "HSI"));
        list.add(new SimpleStock(StockType.HK_INDEX, "HSCEI"));
        return list;
    }

    /** 同一代码在沪深两市（个股与指数）的候选 */
    /**
     * 指数成分股排行所取的市场：上证指数取沪 A，创业板指取创业板，其余深证指数取深 A 与创业板，港股指数取港股主板；
     * 其他代码取其本身市场。
     */
    public static List<StockRankBean.MarketBean> getStockByCode(String code, int market) {
        List<StockRankBean.MarketBean> list = new ArrayList<>();
        if (market == StockType.HS_SH_INDEX) {
            list.add(new StockRankBean.MarketBean(0, 1));
        } else if (market == StockType.HS_SZ_INDEX) {
            // For a Shenzhen index, 1001 is added for every code except "399006", and 1008 is
            // added in all cases.
            if (!"399006".equals(code)) {
                list.add(new StockRankBean.MarketBean(0, 1001));
            }
            list.add(new StockRankBean.MarketBean(0, 1008));
        } else if (market == StockType.HK_INDEX) {
            list.add(new StockRankBean.MarketBean(0, 2002));
        } else {
            list.add(new StockRankBean.MarketBean(0, market));
        }
        return list;
    }

    /** 成分股板块：恒指、国企指数 */
    public static int getSpecialBlockIdBy(SimpleStock stock) {
        if (stock != null && stock.marketId == StockType.HK_INDEX) {
            if ("HSI".equals(stock.code)) return StockType.HK_HSI_BLOCK;
            if ("HSCEI".equals(stock.code)) return StockType.HK_HSCEI_BLOCK;
        }
        // Any stock that is null, is not a Hong Kong index, or has another code yields -1.
        return -1;
    }

    /** 列表列编号对应的请求排序字段（最新价 3、涨跌幅 1、涨跌额 2 ...），其余列按编号本身 */
    public static int getSortFieldBySortType(int sortType) {
        switch (sortType) {
            case 1: return 3;   // 最新价
            case 2: return 1;   // 涨跌幅
            case 3: return 2;   // 涨跌额
            case 4: return 45;  // 成交额
            case 5: return 44;  // 成交量
            case 6: return 26;  // 换手率
            case 7: return 25;  // 市盈率
            case 8: return 15;  // 振幅
            case 9: return 46;  // 市值
            case 10: return 16; // 量比
            case 11: return 17; // 委比
            // Column numbers without a mapping pass through unchanged, so 12 gives 12.
            default: return sortType;
        }
    }

    /**
     * yyyy-MM-dd HH:mm[:ss] 中的时刻，换算为一天中的分钟数
     */
    public static long getMinute(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        String t = time.trim();
        int space = t.indexOf(' ');
        // A leading date part is dropped when present, so a bare "HH:mm" also works.
        if (space >= 0) t = t.substring(space + 1);
        String[] hm = t.split(":");
        if (hm.length < 2) return 0;
        // "09:30:15" splits into 09, 30 and 15, giving 9 × 60 + 30 = 570; seconds are ignored.
        // Text with no colon returns 0.
        return NumberUtils.toInt(hm[0]) * 60L + NumberUtils.toInt(hm[1]);
    }

    /**
     * 市场当前交易日，以及从开盘到服务器时间已交易的分钟数
     */
    public static Result getMinutes(MarketInfo info, SymbolOCTime ocTime) {
        String day = info == null ? null : info.getCurrentTradeDay();
        long now = info == null ? 0 : getMinute(info.serverTime);
        long elapsed = 0;
        // An explicit ocTime takes precedence over the sessions carried by info.
        SymbolOCTime times = ocTime != null ? ocTime : info;
        if (times != null && times.tradeTimes != null) {
            for (SymbolOCTime.OCTime t : times.tradeTimes) {
                // The loop depends on sessions in ascending order and stops at the first one not
                // yet open. With sessions 570–690 and 780–900, at 800 it adds 120 + 20 = 140; at
                // 700 it adds 120, then stops.
                if (now <= t.open) break;
                elapsed += Math.min(now, t.close) - t.open;
            }
        }
        return new Result(day, elapsed);
    }

    /**
     * Immutable pair of a trade day and an elapsed minute count.
     */
    public static class Result {
        private final String tradeDay;
        private final long timeValue;

        public Result(String tradeDay, long timeValue) {
            this.tradeDay = tradeDay;
            this.timeValue = timeValue;
        }

        public String getTradeDay() {
            return tradeDay;
        }

        public long getTimeValue() {
            return timeValue;
        }
    }
}
