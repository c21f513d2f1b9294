/*
 * Loads candlestick bars for one stock and period by combining a local database cache with server
 * requests, and reports the bars to a KlineDataLoadCallback. refreshKlines checks the cache age
 * and reads up to 500 cached bars. It merges them into the shared KChartDataManager store, then
 * asks the server for bars from the cached ones up to the current date (direction 0); with no
 * usable cache it requests backwards from now (direction 2). loadMoreKlines pages back through the
 * database using latestTime, and once the database runs dry it calls fetchOlderKlines, which pages
 * the server from oldestTime. The fields klines, hasMore, latestTime, oldestTime and fqType are
 * shared state rewritten by these asynchronous callbacks. buildKlineFromSymbol and updateLastKline
 * create or extend a bar from a live quote.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.callback.KlineDataLoadCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.kline.KlineCache;
import com.telrerel.yxg.db.kline.KlineCacheContact;
import com.telrerel.yxg.db.kline.KlineDbManager;
import com.telrerel.yxg.db.kline.KlineExpirateDateConfig;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.ExFactorUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartData;
import com.telrerel.yxg.view.widget.market.CandleChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class KlineLoader {

    private Context context;
    private LifecycleOwner lifecycleOwner;
    private MarketDataRepository2 fetcher;

    /**
     * Working list of bars from the last load: a backward page replaces it, and a forward
     * (direction 0) server result is inserted at its front.
     */
    private List<KlineBean> klines = new ArrayList<>();

    /**
     * Stays true until the cache record is missing or a database page holds fewer than 500 bars;
     * loadMoreKlines uses it to choose between the database and the server.
     */
    public boolean hasMore;
    /**
     * Start point for the backward server request in fetchOlderKlines. It is null until a page is
     * loaded. A database page sets it to its last bar's time converted to UTC, and a server page
     * sets it to the first candle's raw time.
     */
    private String oldestTime;

    /**
     * Cursor passed to KlineDbManager.getKlineDatas. It starts at the current date value, then
     * takes the time of the last bar of each database page.
     */
    private String latestTime = AppConfigStore.getCurrentDateValue();
    private KlineDataLoadCallback callback;
    private String period;

    private String marketId;

    private String stockCode;

    /**
     * Mirrors the fq argument of the request methods: null for "", otherwise "re" or "ex"; any
     * other fq value leaves it unchanged.
     */
    private String fqType;
    private String symbol;
    /**
     * Set to true in refreshKlines when the cache age reaches the expiration; nothing in this
     * class sets it back to false.
     */
    public boolean cacheExpired = false;

    /**
     * Both constructors start with hasMore true and build a repository tied to the lifecycle
     * owner; only this one also stores the context.
     */
    public KlineLoader(Context context, LifecycleOwner lifecycleOwner, KlineDataLoadCallback callback, String symbol, String period, String marketId, String stockCode) {
        this.hasMore = true;
        this.callback = callback;
        this.context = context;
        this.symbol = symbol;
        this.period = period;
        this.marketId = marketId;
        this.stockCode = stockCode;
        this.lifecycleOwner = lifecycleOwner;
        this.fetcher = new MarketDataRepository2(lifecycleOwner);
    }

    public KlineLoader(Context activity, LifecycleOwner lifecycleOwner, String symbol, String period, String marketId, String stockCode, KlineDataLoadCallback callback) {
        this.hasMore = true;
        this.callback = callback;
        this.symbol = symbol;
        this.period = period;
        this.marketId = marketId;
        this.stockCode = stockCode;
        this.lifecycleOwner = lifecycleOwner;
        this.fetcher = new MarketDataRepository2(lifecycleOwner);
    }

    /**
     * 周期名称转换为服务器接口所需要的数字
     */
    private int periodToCode(String period) {
        // Unknown period names fall through to 0. The codes are not in period order, e.g. "Min15"
        // gives 5 while "Min120" gives 7.
        switch (period) {
            case "Min1":
                return 1;
            case "Min5":
                return 2;
            case "Min60":
                return 3;
            case "Min120":
                return 7;
            case "Min15":
                return 5;
            case "Min30":
                return 6;
            case "Day1":
                return 10;
            case "Day30":
                return 20;
            case "Day7":
                return 11;
            default:
                return 0;
        }
    }

    /**
     * 刷新k线
     */
    public void refreshKlines(final Integer cidForReq, final String fq) {

        KlineDbManager.getKlineCache(symbol, period, new KlineDbManager.KlineCacheInfoListener() {
            @Override
            public void getKlineCacheSuccess(KlineCache cache) {
                // Cache age is measured in milliseconds from the record's update time; e.g. a
                // record written 90000 ms ago with an expiration of 60000 becomes expired.
                if (!CollectionUtils.isEmpty(cache)) {
                    if (System.currentTimeMillis() - cache.getUpdateTime() >= getCacheExpiration()) {
                        cacheExpired = true;
                    }
                } else {
                    // No cache record means there are no local bars to page, so the server is
                    // asked directly.
                    hasMore = false;
                }
                if (hasMore) {
                    // The expired flag goes to the db manager together with a 500-bar limit and
                    // the current date as the starting point.
                    KlineDbManager.deleteAllKineAndGetKline(lifecycleOwner, cacheExpired, symbol, period, fq, 500, AppConfigStore.getCurrentDateValue(), null, new KlineDbManager.KlineDataListener() {
                        @Override
                        public void getKlineDataSuccess(List<KlineBean> klineBeans) {
                            // A missing page, or one with fewer than 20 bars, is not used; bars
                            // are requested backwards from now instead.
                            if (CollectionUtils.isEmpty(klineBeans) || klineBeans.size() < 20) {
                                hasMore = false;
                                requestKlines(cidForReq, fq, 2, AppConfigStore.getCurrentDateValue(),null);
                                return;
                            }
                            // The page's last bar becomes both cursors: as stored text for the
                            // database, and converted to UTC for the server.
                            latestTime = klineBeans.get(klineBeans.size() - 1).getTime();
                            oldestTime = convertToUtc(klineBeans.get(klineBeans.size() - 1).time, period);
                            // A full 500-bar page means the database may hold more, so paging
                            // stays local.
                            hasMore = klineBeans.size() >= 500;
                            KChartData kChartData = new KChartData(klineBeans, period);
                            kChartData.setFq(fq);
                            KChartDataManager.getInstance().mergeKlines(kChartData,true);
                            // klines now holds everything the store has for this symbol, period
                            // and fq, not just this page.
                            klines = KChartDataManager.getInstance().getKlines(symbol, period, fq);
                            // The forward request starts at the first bar's time. For day, week
                            // and month periods with at least two bars, it starts at the second
                            // bar instead, so that bar is fetched again.
                            String timeStart = klines.get(0).getTime();
                            if (klines.size() > 1) {
                                if (period.equals("Day1") || period.equals("Day7") || period.equals("Day30")) {
                                    timeStart = klines.get(1).getTime();
                                }
                            }
                            //尝试拉取最新数据
                            String dt = convertToUtc(timeStart, period);
                            // Direction 0 asks for bars from the converted start time up to the
                            // current date.
                            requestKlines(cidForReq, fq, 0, dt, AppConfigStore.getCurrentDateValue());
                        }
                    });
                } else {//缓存清空了
                    requestKlines(cidForReq, fq, 2, AppConfigStore.getCurrentDateValue(), null);
                }
            }
        });
    }



    /**
     * Parses the text in the device's default time zone and formats it in UTC with the same
     * pattern. Day periods have no time part, so they parse at local midnight; in a UTC+8 zone
     * that prints as the previous day. A minute-period 09:30:00 becomes 01:30:00. Text that fails
     * to parse is returned unchanged.
     */
    public String convertToUtc(String localTime, String period) {
        String format;
        if (period.equals("Day1") || period.equals("Day7") || period.equals("Day30")) {
            format = "yyyy-MM-dd";
        } else {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date;
        try {
            date = sdf.parse(localTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return localTime;
        }
        sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dt = sdf.format(date);
        return dt;
    }

    /**
     * 获取k线缓存时长
     */
    public Long getCacheExpiration() {
        // Compared against a millisecond difference in refreshKlines.
        return KlineExpirateDateConfig.KLINE_CACHE_EXPIRATION_DATA;
    }


    /**
     * 向服务器请求k线数据
     */
    public void requestKlines(final Integer cidForReq, final String fq, final int direction, final String startData, final String endData) {
        // fq must not be null, since equals is called on it. "" maps to 0, "re" to 1 and "ex" to
        // 2; any other value sends 0.
        int mFq = 0;
        if (fq.equals("")) {
            mFq = 0;
            fqType = null;
        } else if (fq.equals("re")) {
            fqType = "re";
            mFq = 1;
        } else if (fq.equals("ex")) {
            mFq = 2;
            fqType = "ex";
        }
        MarketDataRepository2 fetcher = new MarketDataRepository2(lifecycleOwner);
        // Always asks for up to 500 bars; marketId must be numeric text or parseInt throws.
        fetcher.requestKlineWithType(new SimpleStock(Integer.parseInt(marketId), stockCode), 500, null, mFq, periodToCode(period), direction, startData, endData,
                new ListLoadCallback<KlineDataSet>() {
                    @Override
                    public void onUpdateDataList(List<KlineDataSet> klineDataSets, int requestId, String method) {
                        // Only the first data set of the response is read.
                        KlineDataSet klineDataSet = klineDataSets.get(0);
                        if (CollectionUtils.isEmpty(klineDataSet.klines)) {
                            if (callback != null) {
                                // An empty result still notifies the callback: a forward request
                                // returns the current klines, and other directions pass null.
                                callback.getKLineData(direction == 0 ? klines : null, period);
                            }
                            return;
                        }
                        // A backward page moves the server cursor to its first candle, so the next
                        // older request continues from there.
                        if (direction != 0) {
                            oldestTime = klineDataSet.klines.get(0).getTime();
                        }
                        List<KlineBean> klineBeanList = new ArrayList<>();
                        for (CandleChart.Candle k : klineDataSet.klines) {
                            klineBeanList.add(toKlineBean(k, fq));
                        }
                        if (CollectionUtils.isEmpty(klineBeanList)) {
                            return;
                        }
                        // The server order is reversed before merging, so the bars added to the
                        // store and to klines are in reverse response order.
                        Collections.reverse(klineBeanList);
                        // A separate copy goes to caching, so the list handed to KChartData and
                        // the list written to the database are different objects.
                        List<KlineBean> tempKlines = new ArrayList<>(klineBeanList);
                        KChartData kChartData = new KChartData(klineBeanList, period);
                        kChartData.setFq(fq);
                        KChartDataManager.getInstance().mergeKlines(kChartData,false);
                        // Backward pages replace klines and go through cacheKlines. Forward pages
                        // are prepended and written straight to the database with saveKlineCache.
                        if (direction != 0) {
                            klines = tempKlines;
                            cacheKlines(kChartData, klines);
                        } else {
                            klines.addAll(0, klineBeanList);
                            saveKlineCache(kChartData, tempKlines);
                        }
                        if (callback != null) {
                            callback.getKLineData(klines, period);
                        }
                    }


                    // Empty and error responses do nothing, so the callback is not notified in
                    // those cases.
                    @Override
                    public void onUpdateEmptyList(String msg) {
                    }

                    @Override
                    public void onUpdateError(int requestId, String msg) {
                    }
                });
    }


    /**
     * Like requestKlines, but it converts startData to UTC itself and always ends at the current
     * date. It leaves klines and oldestTime untouched, writes nothing to the database, and reports
     * the whole merged store.
     */
    public void fetchKlinesSince(final String fq, final int direction, final String startData, final List<KlineBean> klineBeans) {
        int mFq = 0;
        if (fq.equals("")) {
            mFq = 0;
            fqType = null;
        } else {
            if (fq.equals("re")) {
                fqType = "re";
                mFq = 1;
            } else if (fq.equals("ex")) {
                mFq = 2;
                fqType = "ex";
            }
        }
        String dt = convertToUtc(startData, period);
        new MarketDataRepository2(lifecycleOwner).requestKlineWithType(new SimpleStock(Integer.parseInt(marketId), stockCode), 500, null, mFq, periodToCode(period), direction, dt, AppConfigStore.getCurrentDateValue(),
                new ListLoadCallback<KlineDataSet>() {
                    @Override
                    public void onUpdateDataList(List<KlineDataSet> klineDataSets, int requestId, String method) {
                        KlineDataSet klineDataSet = klineDataSets.get(0);
                        if (CollectionUtils.isEmpty(klineDataSet.klines)) {
                            if (callback != null) {
                                // With no new bars, a forward request hands back the caller's own
                                // list unchanged.
                                callback.getKLineData(direction == 0 ? klineBeans : null, period);
                            }
                            return;
                        }
                        List<KlineBean> klineBeanList = new ArrayList<>();
                        for (CandleChart.Candle k : klineDataSet.klines) {
                            klineBeanList.add(toKlineBean(k, fq));
                        }
                        if (CollectionUtils.isEmpty(klineBeanList)) {
                            return;
                        }
                        Collections.reverse(klineBeanList);
                        KChartData kChartData = new KChartData(klineBeanList, period);
                        kChartData.setFq(fq);
                        KChartDataManager.getInstance().mergeKlines(kChartData,false);
                        if (callback != null) {
                            callback.getKLineData(KChartDataManager.getInstance().getKlines(symbol, period, fq), period);
                        }
                    }


                    @Override
                    public void onUpdateEmptyList(String msg) {
                    }

                    @Override
                    public void onUpdateError(int requestId, String msg) {

                    }
                });
    }

    /**
     * 获取更多k线
     */
    public void loadMoreKlines(final Integer cidForReq,final String fq) {
        // If the store holds bars but fewer than 500, nothing more is loaded; e.g. 320 bars
        // returns here, while 0 or 500+ bars continue.
        List<KlineBean> klinesChache = KChartDataManager.getInstance().getKlines(symbol, period, fq);
        if (!CollectionUtils.isEmpty(klinesChache) && klinesChache.size() < 500) {
            return;
        }
        if (hasMore) {
            // Reads the next database page of up to 500 bars starting from latestTime.
            KlineDbManager.getKlineDatas(lifecycleOwner, symbol, period, fq, 500, latestTime, new KlineDbManager.KlineDataListener() {
                @Override
                public void getKlineDataSuccess(List<KlineBean> klineBeans) {
                    // An exhausted database switches paging to the server for good, because
                    // hasMore stays false.
                    if (CollectionUtils.isEmpty(klineBeans)) {
                        hasMore = false;
                        fetchOlderKlines(cidForReq, fq);
                    } else {
                        hasMore = klineBeans.size() >= 500;
                        latestTime = klineBeans.get(klineBeans.size() - 1).getTime();
                        oldestTime = convertToUtc(klineBeans.get(klineBeans.size() - 1).getTime(), period);
                        // klines becomes just this page. The callback still receives the full
                        // merged store through getMoreKLineData.
                        klines = klineBeans;
                        KChartData kChartData = new KChartData(klineBeans, period);
                        kChartData.setFq(fq);
                        kChartData.setSymbol(symbol);
                        KChartDataManager.getInstance().mergeKlines(kChartData,false);
                        if (callback != null) {
                            List<KlineBean> klinesCache = KChartDataManager.getInstance().getKlines(symbol, period, fq);
                            callback.getMoreKLineData(klinesCache, period);
                        }
                    }
                }
            });
        } else {
            fetchOlderKlines(cidForReq, fq);
        }

    }


    /**
     * 请求更早的k线
     */
    public void fetchOlderKlines(final Integer cidForReq, final String fq) {
        // Same fq mapping as requestKlines; fq must not be null.
        int mFq = 0;
        if (fq.equals("")) {
            mFq = 0;
            fqType = null;
        } else if (fq.equals("re")) {
            fqType = "re";
            mFq = 1;
        } else if (fq.equals("ex")) {
            mFq = 2;
            fqType = "ex";
        }

        // Backward request (direction 2) of up to 500 bars from oldestTime with no end time.
        new MarketDataRepository2(lifecycleOwner).requestKlineWithType(new SimpleStock(Integer.parseInt(marketId), stockCode), 500, null, mFq, periodToCode(period), 2, oldestTime, null, new ListLoadCallback<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> klineDataSets, int requestId, String method) {
                KlineDataSet klineDataSet = klineDataSets.get(0);
                if (CollectionUtils.isEmpty(klineDataSet.klines)) {
                    // An empty server page ends paging silently; the callback is not called.
                    return;
                }
                oldestTime = klineDataSet.klines.get(0).getTime();
                List<KlineBean> klineBeanList = new ArrayList<>();
                for (CandleChart.Candle k : klineDataSet.klines) {
                    klineBeanList.add(toKlineBean(k, fq));
                }
                if (CollectionUtils.isEmpty(klineBeanList)) {
                    return;
                }
                Collections.reverse(klineBeanList);
                // klines becomes this page only; a copy is written to the database before the page
                // is merged into the store.
                klines = klineBeanList;
                KChartData kChartData = new KChartData(klineBeanList, period);
                kChartData.setFq(fq);
                kChartData.setSymbol(symbol);
                List<KlineBean> tempKlines = new ArrayList<>(klineBeanList);
                cacheKlines(kChartData, tempKlines);
                KChartDataManager.getInstance().mergeKlines(kChartData,false);
                if (callback != null) {
                    List<KlineBean> klinesCache = KChartDataManager.getInstance().getKlines(symbol, period, fq);
                    callback.getMoreKLineData(klinesCache, period);
                }
            }


            @Override
            public void onUpdateEmptyList(String msg) {
            }

            @Override
            public void onUpdateError(int requestId, String msg) {

            }
        });
    }

    /**
     * 周期名称转成秒数字
     */
    public int periodToSeconds(String period) {
        // Only minute periods have a length; day periods and unknown names return -1. Example:
        // "Min120" gives 2 × 3600 = 7200.
        switch (period) {
            case "Min1":
                return 60;
            case "Min5":
                return 300;
            case "Min15":
                return 900;
            case "Min30":
                return 1800;
            case "Min60":
                return 3600;
            case "Min120":
                return 7200;
            default:
                return -1;
        }
    }

    /**
     * 获取交易日k线
     */
    public void fetchDayKlines(final String fq, final int direction, final String startData, final String endData) {
        // Requests a single daily bar with adjustment code 2, ignoring fq for the request. The
        // bars are still stamped with this loader's period and fq by toKlineBean. They are neither
        // reversed nor merged, and go straight to getKLineData.
        new MarketDataRepository2(lifecycleOwner).requestKlineWithType(new SimpleStock(Integer.parseInt(marketId), stockCode), 1, null, 2, periodToCode("Day1"), direction, startData, endData,
                new ListLoadCallback<KlineDataSet>() {
                    @Override
                    public void onUpdateDataList(List<KlineDataSet> klineDataSets, int requestId, String method) {
                        KlineDataSet klineDataSet = klineDataSets.get(0);
                        if (CollectionUtils.isEmpty(klineDataSet.klines)) {
                            return;
                        }
                        List<KlineBean> klineBeanList = new ArrayList<>();
                        for (CandleChart.Candle k : klineDataSet.klines) {
                            klineBeanList.add(toKlineBean(k, fq));
                        }
                        if (callback != null) {
                            callback.getKLineData(klineBeanList, period);
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String msg) {

                    }

                    @Override
                    public void onUpdateError(int requestId, String msg) {

                    }
                });
    }


    /**
     * Builds a fresh bar whose open, high, low and close all equal the quote price, or the old
     * bar's close when the price is NaN. For "ex", the price is first converted by ExFactorUtils;
     * if that gives nothing, an empty bean is returned at once. old is read whenever price or
     * tradeRate is NaN, and fqType must not be null.
     */
    public KlineBean buildKlineFromSymbol(KlineBean old, Symbol symbol, String fqType, String symbolId, String period, long slotStartMs) {
        KlineBean metaBean = new KlineBean();
        double price;
        if (!Double.isNaN(symbol.price)) {
            price = symbol.price;
            if (fqType.equals("ex")) {
                Double v = ExFactorUtils.getInstance().getExPrice(symbol.price, symbolId);
                if (CollectionUtils.isEmpty(v)) {
                    return metaBean;
                }
                price = v;
            }
            metaBean.setOpen(String.valueOf(price));
            metaBean.setHigh(String.valueOf(price));
            metaBean.setClose(String.valueOf(price));
            metaBean.setLow(String.valueOf(price));
        } else {
            metaBean.setOpen(String.valueOf(old.close));
            metaBean.setHigh(String.valueOf(old.close));
            metaBean.setClose(String.valueOf(old.close));
            metaBean.setLow(String.valueOf(old.close));
        }
        if (!Double.isNaN(symbol.currVolume)) {
            metaBean.setVolume(String.valueOf(symbol.currVolume));
        }
        metaBean.setPeriod(period);
        metaBean.setSymbol(symbolId);
        metaBean.setFq(fqType);
        metaBean.setMarketId(Integer.parseInt(marketId));
        metaBean.setCode(stockCode);
        metaBean.setTradeRate(Double.isNaN(symbol.tradeRate) ? old.tradeRate : String.valueOf(symbol.tradeRate));
        // The bar time is slotStartMs formatted as a date for day periods, and as a date and time
        // otherwise.
        if (period.equals("Day1") || period.equals("Day30") || period.equals("Day7")) {
            metaBean.setTime(DateFormatter.format(String.valueOf(slotStartMs), "yyyy-MM-dd"));
        } else {
            metaBean.setTime(DateFormatter.format(String.valueOf(slotStartMs), "yyyy-MM-dd HH:mm:ss"));
        }
        // The key joins symbol, period, fq and time, the same scheme as toKlineBean, so one bar
        // gets one key on both paths.
        metaBean.createPrimaryKey(metaBean.getSymbol() + metaBean.getPeriod() + metaBean.getFq() + metaBean.getTime());
        return metaBean;

    }

    /**
     * Extends the given bar in place and returns that same object. With high 10.2, low 9.8 and a
     * price of 10.5, high becomes 10.5, low stays 9.8 and close becomes 10.5. An empty "ex"
     * conversion returns the bar untouched.
     */
    public KlineBean updateLastKline(Symbol symbol, String fqType, String symbolId, String period, KlineBean klineBean, boolean isTrue) {
        if (!Double.isNaN(symbol.price)) {
            double price = symbol.price;
            if (fqType.equals("ex")) {
                Double v = ExFactorUtils.getInstance().getExPrice(symbol.price, symbolId);
                if (CollectionUtils.isEmpty(v)) {
                    return klineBean;
                }
                price = v;
            }
            klineBean.setHigh(String.valueOf(Math.max(klineBean.highFloat, price)));
            klineBean.setLow(String.valueOf(Math.min(klineBean.lowFloat, price)));
            klineBean.setClose(String.valueOf(price));
            klineBean.setCurrentPrice((float) price);
        }
        // Volume is added to the bar's existing volume only when isTrue is set; otherwise the
        // quote volume is ignored.
        if (!Double.isNaN(symbol.currVolume) && isTrue) {
            klineBean.setVolume(String.valueOf(klineBean.volLong + symbol.currVolume));
        }

        // Trade rate is replaced only when QuoteUtils accepts the value and it differs from the
        // current one.
        if (!QuoteUtils.illegal(symbol.tradeRate)) {
            if (klineBean.tradeRateFloat != symbol.tradeRate) {
                klineBean.setTradeRate(String.valueOf(symbol.tradeRate));
            }
        }
        return klineBean;
    }

    /**
     * Copies one server candle into a bean tagged with this loader's period, symbol, market and
     * code. The candle time is turned into local text: date only for day periods, date and time
     * otherwise.
     */
    public KlineBean toKlineBean(CandleChart.Candle candle, String fq) {
        KlineBean metaBean = new KlineBean();
        metaBean.setHigh(String.valueOf(candle.getHeightPrice()));
        metaBean.setLow(String.valueOf(candle.getLowPrice()));
        metaBean.setOpen(String.valueOf(candle.getOpenPrice()));
        metaBean.setClose(String.valueOf(candle.getClosePrice()));
        metaBean.setVolume(String.valueOf(candle.getVolume()));
        metaBean.setPeriod(period);
        metaBean.setSymbol(symbol);
        metaBean.setFq(fq);
        metaBean.setMarketId(Integer.parseInt(marketId));
        metaBean.setCode(stockCode);
        metaBean.setBalance(String.valueOf(candle.getAmount()));
        metaBean.setTradeRate(String.valueOf(candle.getTradeRate()));
        if (period.equals("Day1") || period.equals("Day30") || period.equals("Day7")) {
            metaBean.setTime(DateTimeUtils.getLocalTime(candle.getTime(), "yyyy-MM-dd"));
        } else {
            metaBean.setTime(DateTimeUtils.getLocalTime(candle.getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        metaBean.createPrimaryKey(metaBean.getSymbol() + metaBean.getPeriod() + metaBean.getFq() + metaBean.getTime());
        return metaBean;
    }

    /**
     * 缓存k线
     */
    public void cacheKlines(final KChartData kChartData, final List<KlineBean> klineCaches) {
        // Runs on the shared thread pool. It loads or creates the cache record for the symbol and
        // period, and stores it together with the bars through KlineDbManager.add.
        ThreadPool.getExecutor().execute(() -> {
            KlineCacheContact klineCacheContact = new KlineCacheContact();
            Log.e("存入", kChartData.getSymbol()+"===");
            KlineDbManager.getKlineCache(kChartData.getSymbol(), kChartData.getPeriod(), new KlineDbManager.KlineCacheInfoListener() {
                @Override
                public void getKlineCacheSuccess(KlineCache klineCache) {
                    if (CollectionUtils.isEmpty(klineCache)) {
                        klineCache = new KlineCache();
                    }
                    klineCache.setSymbol(kChartData.getSymbol());
                    // The update time is set only when the record has none, so an existing record
                    // keeps its first timestamp and its expiration is not pushed back.
                    if (klineCache.getUpdateTime() == 0) {
                        klineCache.setUpdateTime(System.currentTimeMillis());
                    }
                    klineCache.setPeriod(kChartData.getPeriod());
                    klineCache.setMarketId(Integer.parseInt(marketId));
                    klineCache.setCode(stockCode);
                    klineCacheContact.setDayKlineCache(klineCache);
                    // With fewer than two bars, nothing is written, not even the cache record.
                    if (CollectionUtils.isEmpty(klineCaches) || klineCaches.size() <= 1) {
                        return;
                    }
                    // The element at index 0 is left out; e.g. a 500-bar page stores 499 bars.
                    List<KlineBean> klineBeans = klineCaches.subList(1, klineCaches.size());
                    klineCacheContact.setKineDatas(klineBeans);
                    KlineDbManager.add(klineCacheContact);
                }
            });
        });
    }

    /**
     * 把k线数据保存到数据库
     */
    public void saveKlineCache(KChartData kChartData, List<KlineBean> klineCaches) {
        // Writes only the bars; the cache record and its update time are not touched here.
        KlineDbManager.insertKlineCache(klineCaches);
    }
}
