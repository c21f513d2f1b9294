/*
 * Loads one symbol's intraday minute series, either as a single-day one-minute view
 * (requestMinuteData) or as a multi-day five-minute view (refresh). It also fetches recent ticks
 * and merges pushed quotes into an existing series. Each load first resolves the trading session
 * (SymbolOCTime, else MarketInfo) and a usable MarketInfo, then reads the local kline cache for
 * the period. When usable cache rows exist, they seed the shared minuteBeans list and only minutes
 * after the last cached point are requested from the network; otherwise the whole span is fetched.
 * Network points are laid into a 421-slot minute array, gaps are forward-filled and indices
 * 211–300 are skipped, then the result is converted to MinuteBean objects, saved to the cache on a
 * pool thread and delivered to minuteCallback, usually posted on the main handler. The fields
 * incrementalUpdate, cacheStale, preClose and marketInfo are written by one step and read by later
 * ones, so the steps depend on that order.
 */
package com.telrerel.yxg.stock.detail;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.KTickSeriesCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.MinuteDataCallback;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.db.kline.KlineCache;
import com.telrerel.yxg.db.kline.KlineCacheContact;
import com.telrerel.yxg.db.kline.KlineDbManager;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加载分时数据的加载器
 */
public class TrendMinuteLoader {
    /**
     * Series delivered to minuteCallback. The same list instance is passed every time: full loads
     * clear and refill it, and incremental fetches append to it, so a receiver holding it sees
     * later changes.
     */
    private List<MinuteBean> minuteBeans = new ArrayList<>();
    /**
     * Starts true and is switched to false when the period's cache header is empty. While true,
     * cached rows are read first, the network fills only the minutes after them, and
     * fetchMinuteTrends merges into the series instead of replacing it.
     */
    public boolean incrementalUpdate = true;
    /**
     * Set when the cache header's update time falls on a different day than the market's current
     * trade day. It is passed to KlineDbManager.deleteAllKineAndGetKline together with the cache
     * read.
     */
    public boolean cacheStale = false;
    private LifecycleOwner lifecycleOwner;
    private String symbolCode;
    private MarketInfo marketInfo;
    private Symbol symbol;
    /**
     * Previous close handed to minuteCallback alongside the series. One-minute loads take it from
     * symbol.pre_close; the five-minute cache path takes it from the first cached bean.
     */
    private float preClose;
    private MinuteDataCallback minuteCallback;
    /**
     * Receiver of the converted ticks; requestTicks stores it and tickSetCallback reads it.
     */
    private KTickSeriesCallback tickListener;

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }
    /**
     * With a null symbol every field stays unset, and the load methods below return at their
     * symbol check. This form leaves minuteCallback unset.
     */
    public TrendMinuteLoader(LifecycleOwner lifecycleOwner, Symbol symbol) {
        if (symbol == null) {
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        this.symbol = symbol;
        this.symbolCode = symbol.getSymbol();
    }

    /**
     * Same as above, but also stores the callback that receives every minute series.
     */
    public TrendMinuteLoader(LifecycleOwner lifecycleOwner, Symbol symbol, MinuteDataCallback minuteCallback) {
        if (symbol == null) {
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        this.symbol = symbol;
        this.symbolCode = symbol.getSymbol();
        this.minuteCallback = minuteCallback;
    }

    /**
     * 加载分时数据
     */
    public void requestMinuteData() {
        // Entry point for the one-minute view. It resolves the symbol's session times from
        // MarketUtils' store, otherwise from the network. It falls back to null (market-wide
        // times) when the id is 0 or below, the reply is empty or the request fails.
        if (symbol == null) {
            return;
        }
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);

        //根据交易时间ID,去查找交易时间
        if (symbol.tradeTimeId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(symbol.tradeTimeId);
            if (symbolOCTime == null) {
                repository.requestTradeTime(symbol.tradeTimeId, new AbstractListDataCallback<SymbolOCTime>() {
                    @Override
                    public void onUpdateEmptyList(String msg) {
                        loadMinuteWithMarket(symbol.getMarketId(), symbol.getCode(), null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        loadMinuteWithMarket(symbol.getMarketId(), symbol.getCode(), null);
                    }

                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> data, int hasMore, String bottomhash) {
                        // Only the first returned session is used.
                        loadMinuteWithMarket(symbol.getMarketId(), symbol.getCode(), data.get(0));
                    }
                });
            } else {
                loadMinuteWithMarket(symbol.getMarketId(), symbol.getCode(), symbolOCTime);
            }
        } else {
            loadMinuteWithMarket(symbol.getMarketId(), symbol.getCode(), null);
        }

    }

    private void loadMinuteWithMarket(int marketId, String code, SymbolOCTime symbolOCTime) {
        // A MarketInfo loaded from the cache file is treated like a missing one and fetched again,
        // so the trade day and session bounds used below come from the server reply.
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        //获取market信息
        marketInfo = MarketUtils.get(marketId);
        if (marketInfo == null || marketInfo.isFromCacheFile()) {
            // The lambda reads the marketInfo field when it runs, after requestMarketInfo has
            // stored the fetched value, not the null or cached value seen here.
            requestMarketInfo(repository, marketId,
                    () -> loadMinuteFromKline(repository, marketInfo, symbolOCTime, marketId, code));
        } else {
            loadMinuteFromKline(repository, marketInfo, symbolOCTime, marketId, code);
        }

    }

    /** Fetches the market's info, then runs {@code then}; an empty or failed fetch loads nothing. */
    private void requestMarketInfo(MarketDataRepository2 repository, int marketId, Runnable then) {
        // Stores the first returned entry in marketInfo before running the continuation, which
        // relies on that field being set.
        repository.requestMarketInfo(lifecycleOwner, marketId, new AbstractListDataCallback<MarketInfo>() {
            @Override
            public void onUpdateEmptyList(String emptyMessage) {

            }

            @Override
            public void onUpdateError(int type, String errorMessage) {

            }

            @Override
            public void onUpdateDataList(List<MarketInfo> data, int totalPage, String currentPage) {
                marketInfo = data.get(0);
                then.run();
            }
        });
    }

    private void loadMinuteFromKline(MarketDataRepository2 repository,
                                     MarketInfo info,
                                     SymbolOCTime symbolOCTime,
                                     int marketId,
                                     String code) {
        // Reads the one-minute cache header first; its update time decides whether cached rows
        // still belong to the current trade day.
        if (symbol == null) {
            return;
        }
        //从本地缓存中获取数据
        KlineDbManager.getKlineCache(symbolCode, "quoteMin1", new KlineDbManager.KlineCacheInfoListener() {
            @Override
            public void getKlineCacheSuccess(KlineCache quoteMin5) {
                //判断本地缓存是否可用
                if (CollectionUtils.isEmpty(quoteMin5)) {
                    // No header means no cached series, so the whole day is fetched from the
                    // network instead.
                    incrementalUpdate = false;
                } else {
                    //判断两个时间是否在同一天
                    String currentTradeDay = info.getCurrentTradeDay();
                    // Parses the market's current trade day with formatSimpleFullDate so its
                    // calendar day can be compared against the header's update time.
                    Date dayStartDate = DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDate, currentTradeDay);
                    //本地时间在服务器时间的同一天，说明还有效，否则无效
                    if (!DateFormatter.isSameDay(new Date(quoteMin5.getUpdateTime()), dayStartDate)) {
                        cacheStale = true;
                    }
                }

                //加载数据
                int firstOpen;
                int lastClose;
                // Session bounds come from the symbol's own session when one was resolved,
                // otherwise from the market-wide first open and last close.
                if (symbolOCTime == null) {
                    //交易时间从market里面拿
                    firstOpen = info.getFirstOpen();
                    lastClose = info.getLastClose();
                } else {
                    //交易时间从symbolOCTime里面拿
                    firstOpen = symbolOCTime.getFirstOpen();
                    lastClose = symbolOCTime.getLastClose();
                }

                //如果是增量更新
                if (incrementalUpdate) {
                    //获取本地缓存的数据
                    String currentTradeDay = info.getCurrentTradeDay();
                    // Reads the cached one-minute rows for the current trade day, passing
                    // cacheStale so the DB manager receives the staleness decision.
                    KlineDbManager.deleteAllKineAndGetKline(lifecycleOwner,
                            cacheStale,
                            symbolCode,
                            "quoteMin1",
                            "",
                            0,
                            DateTimeUtils.getLocalTime(),
                            currentTradeDay,
                            new KlineDbManager.KlineDataListener() {
                                @Override
                                public void getKlineDataSuccess(List<KlineBean> kNodeDataList) {

                                    //如果没有缓存的话，就从网络上拉取
                                    if (CollectionUtils.isEmpty(kNodeDataList)) {
                                        // No usable rows: fetch the full day, starting at the
                                        // session's first open minute.
                                        fetchMinuteTrends(repository,
                                                info,
                                                symbolOCTime,
                                                marketId,
                                                code,
                                                firstOpen,
                                                lastClose,
                                                "quoteMin1");
                                    } else {
                                        // The cached path takes the previous close from the
                                        // symbol, as the network path does later.
                                        preClose = Float.parseFloat(symbol.pre_close);
                                        //将KlineBean 转化为MinuteBeans
                                        minuteBeans.clear();
                                        List<MinuteBean> minuteBeanList = toMinuteBeans(kNodeDataList);
                                        minuteBeans.addAll(minuteBeanList);
                                        //从数据库中拉取到数据之后，直接抛给页面
                                        AppContextHolder.getMainHandler().post(() -> {
                                            // Cached rows are shown immediately on the main
                                            // thread. The network fetch below then extends the
                                            // same list and can fire the callback again.
                                            minuteCallback.getMinuteData(minuteBeans,
                                                    preClose,
                                                    null);
                                        });
                                        //如果不可用，或者过期了，则先从本地拉取一部分数据，然后再从网络上拉取增量数据
                                        String time = minuteBeans.get(minuteBeans.size() - 1).getTime();
                                        // The clock time of the last cached point, converted to a
                                        // minute offset in market time, becomes the start of the
                                        // network request. For example, a last point at minute 150
                                        // requests from 150 on, and fetchMinuteTrends then drops
                                        // the cached 150 in favour of the fresh one. On API levels
                                        // below 26 the offset is -1 and no network fetch is made.
                                        int minuteOffset = getMinuteOffset(time, info);
                                        if (minuteOffset != -1) {
                                            fetchMinuteTrends(repository,
                                                    info,
                                                    symbolOCTime,
                                                    marketId,
                                                    code,
                                                    minuteOffset,
                                                    lastClose,
                                                    "quoteMin1");
                                        }
                                    }
                                }
                            });
                } else {
                    //从网络上拉取行情数据
                    fetchMinuteTrends(repository, info, symbolOCTime, marketId, code, firstOpen, lastClose, "quoteMin1");
                }
            }
        });
    }


    /**
     * Requests one trading day of minute trends between firstOpen and lastClose and turns them
     * into MinuteBean objects. period tags the beans and selects the behaviour: "quoteMin1" for
     * the one-minute view, or "quoteMin5" from the five-minute cache path, which also writes the
     * five-minute cache and reports even when nothing new arrived.
     */
    public void fetchMinuteTrends(MarketDataRepository2 repository, MarketInfo info, SymbolOCTime symbolOCTime, int marketId, String code, int firstOpen, int lastClose, String period) {
        //查找交易日
        String tradeDay = PointSupplement.getInstance().getTradeDay(info.serverTime, info, symbolOCTime);

        // The trade day comes from PointSupplement, using the server time and the optional
        // session. Empty and error replies are ignored, so no callback fires for them.
        repository.requestTrendData(new SimpleStock(marketId, code), tradeDay, firstOpen, lastClose, new ListLoadCallback<TrendDataSet>() {
            @Override
            public void onUpdateEmptyList(String emptyMessage) {

            }

            @Override
            public void onUpdateError(int type, String errorMessage) {

            }

            @Override
            public void onUpdateDataList(List<TrendDataSet> datas, int totalPage, String currentPage) {
                // An empty reply still refreshes the five-minute view with whatever minuteBeans
                // already holds; the one-minute view gets nothing.
                if (CollectionUtils.isEmpty(datas)) {
                    if ("quoteMin5".equals(period)) {
                        AppContextHolder.getMainHandler().post(() -> {
                            minuteCallback.getMinuteData(minuteBeans, preClose, null);
                        });
                    }
                    return;
                }
                List<String> dateList = new ArrayList<>();
                // Only the first day set is used. Its trend list is replaced by PointSupplement's
                // parsed set, in that set's iteration order.
                AbstractSet<TrendData> trendDataSet = PointSupplement.getInstance().parseTrendDataList(AppContextHolder.getContext(),
                        datas.get(0),
                        -1, true);
                datas.get(0).trends.clear();
                datas.get(0).trends.addAll(trendDataSet);
                // Local list for the newly built beans. It shadows the field, which is why the
                // shared series is addressed as TrendMinuteLoader.this.minuteBeans below.
                List<MinuteBean> minuteBeans = new ArrayList<>();

                TrendDataSet trendDataSet1 = datas.get(0);
                if (CollectionUtils.isEmpty(trendDataSet1.trends) && "quoteMin5".equals(period)) {
                    // For the five-minute view with no new points, a single date label (characters
                    // 5 to 9 of the formatted day) is sent with the existing series.
                    dateList.add(DateFormatter.formatTimestamp("" + DateFormatter.parseToMillis(trendDataSet1.day) / 1000, "").substring(5, 10));
                    AppContextHolder.getMainHandler().post(() -> {
                        minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, preClose, dateList);
                    });
                    return;
                }


                // No points on the one-minute path: the existing series is sent again unchanged.
                if (CollectionUtils.isEmpty(trendDataSet1.trends)) {
                    AppContextHolder.getMainHandler().post(() -> {
                        minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, preClose, null);
                    });
                    return;
                }
                // Slots 0 to 420 hold one trend point per minute index, taken from each point's
                // timeMills. A later point with the same minute overwrites an earlier one.
                TrendData[] minuteArray = new TrendData[421];
                for (TrendData trendData : trendDataSet1.trends) {
                    minuteArray[(int) trendData.getTimeMills().longValue()] = trendData;
                }
                TrendData lastTrend = null;
                TrendData trendData;
                // The loop stops at the last point's minute, so minutes after the latest trade get
                // no beans.
                int lastTrendMinute = trendDataSet1.trends.get(trendDataSet1.trends.size() - 1).getTimeMills().intValue();

                //要过滤午休时间
                for (int i = firstOpen; i <= lastTrendMinute; i++) {
                    // Minute indices 211 to 300 are skipped, so no beans are produced for that
                    // window even if points exist there.
                    if (i > 210 && i < 301) {
                        continue;
                    }
                    trendData = minuteArray[i];
                    if (trendData == null) {
                        // A gap after the first real point is filled by re-stamping the previous
                        // TrendData object itself with this minute and zero turnover, amount and
                        // trade rate. Its values are copied into a new bean straight away, so each
                        // bean keeps its own minute. Gaps before the first real point are left
                        // out.
                        if (lastTrend != null) {
                            trendData = lastTrend;
                            trendData.setTimeMills((long) i);
                            trendData.setTurnover("0");
                            trendData.setAmount("0");
                            trendData.setTradeRate(0);
                        } else {
                            continue;
                        }
                    } else {
                        lastTrend = trendData;
                    }
                    // Wall time of the minute is trade-day millis plus the market's time-zone
                    // hours (3,600,000 ms each) plus minutes × 60,000. For example, minute 90
                    // lands 1 h 30 min after the shifted trade-day start.
                    long tradeDayMills = DateTimeUtils.getDate(trendData.getTradeDay()) + (info.timeZone * 3600000L);
                    String minuteTime = DateTimeUtils.formatFullWithSecond24.format(new Date(tradeDayMills + (trendData.getTimeMills() * 60 * 1000)));

                    //封装minuteBean
                    MinuteBean minuteBean = new MinuteBean();
                    // Price is rounded to 3 decimals for fund markets and 2 otherwise, and is then
                    // stored as the close string too.
                    minuteBean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(symbol.getMarketId()) ? 3 : 2)));
                    minuteBean.setClose("" + minuteBean.current);
                    // High, low and last close are the symbol's day values, the same on every
                    // bean, not per-minute figures.
                    minuteBean.setHigh(symbol.getHighPrice());
                    minuteBean.setLast_close(Float.parseFloat(symbol.getPre_close()));
                    minuteBean.setLow(symbol.getLowPrice());
                    // Turnover is scaled by QuoteUtils.getVolume with 100 and truncated to an int
                    // before being stored as text.
                    minuteBean.setVolume((int) (QuoteUtils.getVolume(Double.valueOf(trendData.getTurnover()).doubleValue(), 100L)) + "");
                    minuteBean.setSymbol(symbolCode);
                    minuteBean.setMarketId(marketId);
                    minuteBean.setCode(code);
                    minuteBean.setAvg(Float.parseFloat(trendData.getAveragePrice()));
                    minuteBean.setBalance(trendData.getAmount());
                    minuteBean.setTradeRate(String.valueOf(trendData.getTradeRate()));
                    minuteBean.setPeriod(period);
                    minuteBean.setTime(minuteTime);
                    minuteBean.tradeDay = trendData.getTradeDay();
                    minuteBean.timeMills = trendData.getTimeMills();
                    minuteBeans.add(minuteBean);
                }

                // Only a full (non-incremental) load clears the series on an empty result. The
                // callback here runs on the thread delivering the reply, not the main handler,
                // with a previous close of 0.
                if (minuteBeans.size() == 0 && !incrementalUpdate) {
                    TrendMinuteLoader.this.minuteBeans.clear();
                    minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, 0, null);
                    LogUtils.info("从网络上拉取到的分时图的数量 == 0 ");
                    return;
                }


                TrendMinuteLoader.this.preClose = Float.parseFloat(symbol.getPre_close());
                if (incrementalUpdate) {
                    // Overlap handling: if the cached last point and the first fetched point share
                    // a minute index, the cached one is dropped so the minute appears once, with
                    // the fresh values.
                    if (TrendMinuteLoader.this.minuteBeans.size() > 0 && TrendMinuteLoader.this.minuteBeans.get(TrendMinuteLoader.this.minuteBeans.size() - 1).timeMills.equals(minuteBeans.get(0).timeMills)) {
                        TrendMinuteLoader.this.minuteBeans.remove(TrendMinuteLoader.this.minuteBeans.size() - 1);
                    }
                    TrendMinuteLoader.this.minuteBeans.addAll(minuteBeans);
                    // Only the newly fetched beans are converted and written, keyed by symbol,
                    // period and time, on top of the rows already cached.
                    List<KlineBean> klineBeanList = toKlineBeans(minuteBeans);
                    if (!CollectionUtils.isEmpty(klineBeanList)) {
                        saveKlineCache("quoteMin1", symbolCode, trendDataSet1.day, klineBeanList, String.valueOf(marketId), code, new KlineDbManager.KlineSaveSuccessFul() {
                            @Override
                            public void saveCacheSuccess() {
                                //保存缓存
                                if ("quoteMin5".equals(period)) {
                                    // The five-minute cache is written only after the one-minute
                                    // write reports success.
                                    saveKlineCache("quoteMin5", symbolCode, trendDataSet1.day, klineBeanList, String.valueOf(marketId), code, null);
                                }
                            }
                        });
                    }
                } else {
                    // Full load: the fetched beans replace the series, and the whole series is
                    // saved.
                    TrendMinuteLoader.this.minuteBeans.clear();
                    TrendMinuteLoader.this.minuteBeans.addAll(minuteBeans);
                    //保存到数据库里面
                    List<KlineBean> klineBeanList = toKlineBeans(TrendMinuteLoader.this.minuteBeans);
                    if (!CollectionUtils.isEmpty(klineBeanList)) {
                        saveKlineCache("quoteMin1", symbolCode, trendDataSet1.day, klineBeanList, String.valueOf(marketId), code, null);
                    }
                }
                // dateList is empty here unless an earlier branch filled it, so the one-minute
                // view normally gets no date labels.
                AppContextHolder.getMainHandler().post(() -> {
                    minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, preClose, dateList);
                });

            }
        });
    }

    /**
     * Entry point for the five-minute, multi-day view. It uses the same session lookup as
     * requestMinuteData but continues into loadMinuteForSession.
     */
    public void refresh() {
        loadMinuteByTradeTime();
    }


    private void loadMinuteByTradeTime() {
        if (symbol == null) {
            return;
        }
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        // Ids of 0 or below, empty replies and failures all continue with null, which means
        // market-wide session times.
        if (symbol.tradeTimeId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(symbol.tradeTimeId);
            if (symbolOCTime == null) {
                repository.requestTradeTime(symbol.tradeTimeId, new AbstractListDataCallback<SymbolOCTime>() {
                    @Override
                    public void onUpdateEmptyList(String msg) {
                        loadMinuteForSession((SymbolOCTime) null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        loadMinuteForSession((SymbolOCTime) null);
                    }

                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> data, int hasMore, String bottomhash) {
                        loadMinuteForSession(data.get(0));
                    }
                });
            } else {
                loadMinuteForSession(symbolOCTime);
            }
        } else {
            loadMinuteForSession((SymbolOCTime) null);
        }
    }

    private void loadMinuteForSession(SymbolOCTime symbolOCTime) {
        if (symbol == null) {
            return;
        }
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        SimpleStock stock = new SimpleStock(symbol.getMarketId(), symbol.getCode());

        // Unlike loadMinuteWithMarket, a MarketInfo loaded from the cache file is used as is; only
        // a missing one is fetched.
        marketInfo = MarketUtils.get(symbol.getMarketId());
        if (marketInfo == null) {
            // The lambda reads marketInfo when it runs, after requestMarketInfo has stored the
            // fetched value.
            requestMarketInfo(repository, symbol.getMarketId(), () -> loadFiveMinuteKline(repository, marketInfo, stock));
            return;
        }

        loadFiveMinuteKline(repository, marketInfo, stock);
    }


    /**
     * Mirrors loadMinuteFromKline against the "quoteMin5" cache. Cached rows are not posted here,
     * so the first callback comes from the network step.
     */
    private void loadFiveMinuteKline(MarketDataRepository2 repository, MarketInfo info, SimpleStock stock) {
        if (symbol == null) {
            return;
        }
        //从本地缓存中获取数据
        KlineDbManager.getKlineCache(symbolCode, "quoteMin5", new KlineDbManager.KlineCacheInfoListener() {
            @Override
            public void getKlineCacheSuccess(KlineCache quoteMin5) {
                //判断本地缓存是否可用
                if (CollectionUtils.isEmpty(quoteMin5)) {
                    incrementalUpdate = false;
                } else {
                    //判断两个时间是否在同一天
                    String currentTradeDay = info.getCurrentTradeDay();
                    Date dayStartDate = DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDate, currentTradeDay);
                    //本地时间在服务器时间的同一天，说明还有效，否则无效
                    if (!DateFormatter.isSameDay(new Date(quoteMin5.getUpdateTime()), dayStartDate)) {
                        cacheStale = true;
                    }
                }

                //如果是增量更新
                if (incrementalUpdate) {
                    //获取本地缓存的数据
                    String currentTradeDay = info.getCurrentTradeDay();
                    // Reads cached five-minute rows for the current trade day; empty rows fall
                    // back to a full multi-day network fetch.
                    KlineDbManager.deleteAllKineAndGetKline(lifecycleOwner,
                            cacheStale,
                            symbolCode,
                            "quoteMin5",
                            "",
                            0,
                            DateTimeUtils.getLocalTime(),
                            currentTradeDay,
                            new KlineDbManager.KlineDataListener() {
                                @Override
                                public void getKlineDataSuccess(List<KlineBean> kNodeDataList) {

                                    //如果没有缓存的话，就从网络上拉取
                                    if (CollectionUtils.isEmpty(kNodeDataList)) {
                                        fetchFiveMinuteTrends(repository, info, stock);
                                    } else {
                                        //将KlineBean 转化为MinuteBeans
                                        List<MinuteBean> minuteBeanList = toMinuteBeans(kNodeDataList);
                                        minuteBeans.clear();
                                        minuteBeans.addAll(minuteBeanList);

                                        // The previous close is the first bean's close. When the
                                        // first and last beans carry the same day value, it is
                                        // instead the first bean's last close, which toMinuteBean
                                        // fills from the symbol's pre_close.
                                        MinuteBean lastMinuteBean = minuteBeans.get(minuteBeans.size() - 1);
                                        MinuteBean firstMinuteBean = minuteBeans.get(0);
                                        preClose = firstMinuteBean.closeFloat;
                                        //如果是同一天的点，则要查找最开始的那个点的上一个收盘点
                                        if (lastMinuteBean.day.equalsIgnoreCase(firstMinuteBean.day)) {
                                            preClose = firstMinuteBean.getLast_close();
                                        }
                                        //如果不可用，或者过期了，则先从本地拉取一部分数据，然后再从网络上拉取增量数据
                                        String time = minuteBeans.get(minuteBeans.size() - 1).getTime();
                                        // The last cached time becomes the starting minute. The
                                        // end comes from the symbol's stored session if
                                        // MarketUtils has it, otherwise from the market. Both must
                                        // differ from -1 for the fetch to run, so on API levels
                                        // below 26 this path ends without a callback.
                                        int firstOpen = getMinuteOffset(time, info);
                                        SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(symbol.tradeTimeId);
                                        int endMinute = symbolOCTime == null ? info.getLastClose() : symbolOCTime.getLastClose();

                                        if (firstOpen != -1 && endMinute != -1) {
                                            // Passing "quoteMin5" makes fetchMinuteTrends merge
                                            // into the multi-day series and write the new beans to
                                            // both caches.
                                            fetchMinuteTrends(repository,
                                                    info,
                                                    symbolOCTime,
                                                    stock.marketId,
                                                    stock.code,
                                                    firstOpen,
                                                    endMinute,
                                                    "quoteMin5");
                                        }
                                    }
                                }
                            });
                } else {
                    //从网络上拉取行情数据
                    fetchFiveMinuteTrends(repository, info, stock);
                }
            }
        });
    }

    /**
     * Fetches several days of trends for the five-minute view and rebuilds the whole series from
     * them, with one date label per day.
     */
    private void fetchFiveMinuteTrends(MarketDataRepository2 repository, MarketInfo info, SimpleStock stock) {
        PointSupplement.getInstance().isTradeTime(info, info.serverTime);

        // Every day is scanned from minute index 90, regardless of the session bounds.
        int firstOpen = 90;
        // Empty and error replies are ignored, so no callback fires for them.
        repository.requestTrendDataForDay(lifecycleOwner, info, stock, new ListLoadCallback<TrendDataSet>() {
            @Override
            public void onUpdateEmptyList(String emptyMessage) {

            }

            @Override
            public void onUpdateError(int type, String errorMessage) {

            }

            @Override
            public void onUpdateDataList(List<TrendDataSet> datas, int totalPage, String currentPage) {
                if (CollectionUtils.isEmpty(datas)) {
                    return;
                }
                List<String> dateList = new ArrayList<>();
                // Only the first day set is run through PointSupplement, with false as the last
                // flag; later days are used as returned.
                AbstractSet<TrendData> dayTrendDataSet = PointSupplement.getInstance().parseTrendDataList(AppContextHolder.getContext(), datas.get(0), -1, false);
                datas.get(0).trends.clear();
                datas.get(0).trends.addAll(dayTrendDataSet);

                // The last set is treated as the latest day when the cache's trade day is chosen
                // below.
                TrendDataSet latestTrendDataSet = datas.get(datas.size() - 1);
                List<MinuteBean> minuteBeans = new ArrayList<>();

                // max and min track the highest and lowest nowPrice over all days. min starts at
                // Float.MAX_VALUE, so the first price always replaces it.
                double max = 0;
                double min = Float.MAX_VALUE;
                for (int i = 0; i < datas.size(); i++) {
                    TrendDataSet trendDataSet1 = datas.get(i);
                    // A date label is added for every day, including days then skipped for having
                    // no points, so labels and days stay aligned.
                    dateList.add(DateFormatter.formatTimestamp("" + DateFormatter.parseToMillis(trendDataSet1.day) / 1000, "").substring(5, 10));
                    // Uses the same minute-array, 211–300 skip and gap-fill scheme as
                    // fetchMinuteTrends, applied per day. Gaps only fill from points of the same
                    // day because lastTrend resets for each day.
                    TrendData[] minuteArray = new TrendData[421];
                    for (TrendData trendData : trendDataSet1.trends) {
                        minuteArray[(int) trendData.getTimeMills().longValue()] = trendData;
                    }
                    if (CollectionUtils.isEmpty(trendDataSet1.trends)) {
                        continue;
                    }
                    TrendData lastTrend = null;
                    TrendData trendData;
                    int lastTrendMinute = trendDataSet1.trends.get(trendDataSet1.trends.size() - 1).getTimeMills().intValue();

                    for (int i2 = firstOpen; i2 <= lastTrendMinute; i2++) {
                        if (i2 > 210 && i2 < 301) {
                            continue;
                        }
                        trendData = minuteArray[i2];
                        if (trendData == null) {
                            if (lastTrend != null) {
                                trendData = lastTrend;
                                trendData.setTimeMills((long) i2);
                                trendData.setTurnover("0");
                                trendData.setAmount("0");
                                trendData.setTradeRate(0);
                            } else {
                                continue;
                            }
                        } else {
                            lastTrend = trendData;
                        }

                        if (Double.parseDouble(trendData.getNowPrice()) > max) {
                            max = Double.parseDouble(trendData.getNowPrice());
                        }
                        if (Double.parseDouble(trendData.getNowPrice()) < min) {
                            min = Double.parseDouble(trendData.getNowPrice());
                        }
                        long tradeDayMills = DateTimeUtils.getDate(trendData.getTradeDay()) + (info.timeZone * 3600000L);
                        String minuteTime = DateTimeUtils.formatFullWithSecond24.format(new Date(tradeDayMills + (trendData.getTimeMills() * 60 * 1000)));

                        MinuteBean minuteBean = new MinuteBean();
                        minuteBean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(symbol.getMarketId()) ? 3 : 2)));
                        minuteBean.setClose("" + QuoteUtils.getPrice(Double.parseDouble(trendData.getNowPrice()), Stocks.isFund(symbol.getMarketId()) ? 3 : 2));
                        // Each bean's last close is its own day's previous close, unlike the
                        // one-minute path, which uses the symbol's.
                        minuteBean.setLast_close((float) trendDataSet1.prevClose);
                        minuteBean.setVolume((int) (QuoteUtils.getVolume(Double.valueOf(trendData.getTurnover()).doubleValue(), 100L)) + "");
                        minuteBean.setSymbol(symbolCode);
                        minuteBean.setAvg(Float.parseFloat(trendData.getAveragePrice()));
                        minuteBean.setBalance(trendData.getAmount());
                        minuteBean.setTradeRate(String.valueOf(trendData.getTradeRate()));
                        minuteBean.setPeriod("quoteMin5");
                        minuteBean.setTime(minuteTime);
                        minuteBean.setMarketId(stock.marketId);
                        minuteBean.setCode(stock.code);
                        minuteBean.tradeDay = trendData.getTradeDay();
                        minuteBean.timeMills = trendData.getTimeMills();
                        minuteBeans.add(minuteBean);
                    }
                }

                // No points on any day: the series is cleared, and the callback runs on the reply
                // thread with 0 and the labels.
                if (minuteBeans.size() == 0) {
                    TrendMinuteLoader.this.minuteBeans.clear();
                    minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, 0, dateList);
                    return;
                }

                // Every bean gets the overall range as high and low. For example, prices 10.2, 9.8
                // and 10.5 give low "9.8" and high "10.5" on all beans.
                for (MinuteBean minuteBean : minuteBeans) {
                    minuteBean.setLow(min + "");
                    minuteBean.setHigh(max + "");
                }
                TrendMinuteLoader.this.minuteBeans.clear();
                TrendMinuteLoader.this.minuteBeans.addAll(minuteBeans);

                List<KlineBean> klineBeanList = toKlineBeans(TrendMinuteLoader.this.minuteBeans);
                if (!CollectionUtils.isEmpty(klineBeanList)) {
                    // The cache is stamped with the latest day, or with the day before it when the
                    // latest day has no points and there is more than one day. For example, days
                    // A, B and C with C empty stamps B.
                    String tradeDay = latestTrendDataSet.day;
                    if (CollectionUtils.isEmpty(latestTrendDataSet.trends) && datas.size() > 1) {
                        tradeDay = datas.get(datas.size() - 2).day;
                    }
                    saveKlineCache("quoteMin5", symbolCode, tradeDay, klineBeanList, String.valueOf(stock.marketId), stock.code, null);
                }


                MinuteBean lastMinuteBean = minuteBeans.get(minuteBeans.size() - 1);
                MinuteBean firstMinuteBean = minuteBeans.get(0);
                // Same previous-close rule as the cached five-minute path: the first close, or the
                // first bean's last close when first and last share a day.
                float preClose = firstMinuteBean.closeFloat;
                //如果是同一天的点，则要查找最开始的那个点的上一个收盘点
                if (lastMinuteBean.day.equalsIgnoreCase(firstMinuteBean.day)) {
                    preClose = firstMinuteBean.getLast_close();
                }
                float finalPreClose = preClose;
                AppContextHolder.getMainHandler().post(() -> {
                    minuteCallback.getMinuteData(TrendMinuteLoader.this.minuteBeans, finalPreClose, dateList);
                });
            }
        });
    }

    //上拉tick数据
    public void requestTicks(KTickSeriesCallback listener) {
        // Stores the listener and requests the 20 most recent ticks for the symbol's trade-time
        // id; the results arrive in tickSetCallback.
        if (symbol == null) {
            return;
        }
        this.tickListener = listener;
        //最近的tick
        MarketDataRepository2 repository = new MarketDataRepository2(lifecycleOwner);
        SimpleStock stock = new SimpleStock(symbol.getMarketId(), symbol.getCode());
        repository.requestTicksAtTime(stock, symbol.tradeTimeId, 20, tickSetCallback);

    }

    //实时更新trends
    public List<MinuteBean> mergePushTrend(List<MinuteBean> originList, Symbol pushBody, String period) {
        //作为最后一个minute前，需要确定当前推送时间minute和最后一分分时minute，之间相差的分钟数。
        String tradeDay_delta = PointSupplement.getInstance().getDayByServerTime(pushBody.serverTime);
        // Merges one pushed quote into originList in place and returns the same list. minute_delta
        // is the pushed time's minute index within its trade day, counted from 1. For example, 95
        // minutes 30 seconds after the day start gives 95 + 1 = 96.
        long serverTimeStamp = DateTimeUtils.getTime(pushBody.serverTime);
        long serverDaySTimeStamp = DateTimeUtils.getTime(tradeDay_delta);
        int minute_delta = (int) ((serverTimeStamp - serverDaySTimeStamp) / (60 * 1000)) + 1;

        int lastIndex = originList.size() - 1;
        MinuteBean lastMinuteBean;
        // An empty list is returned untouched.
        if (!CollectionUtils.isEmpty(originList)) {
            lastMinuteBean = originList.get(lastIndex);
            // A later minute appends a new bean, the same minute updates the last bean, and an
            // earlier minute only logs an error.
            if (minute_delta > lastMinuteBean.timeMills) {
                originList.add(createPushMinuteBean(minute_delta,tradeDay_delta,pushBody,lastMinuteBean));
            }else if (lastMinuteBean.timeMills == minute_delta) {
                //这是最后一分钟内报价的变化，只更新这个最新一跟分钟点
                applyPushQuote(lastMinuteBean, pushBody);
            }else {
                LogUtils.error("push trend 推送时间比最一根分时线要小，时间异常。");
            }
        }
        return originList;
    }

    /**
     * Builds the bean for a new minute by copying the last bean's prices and averages, zeroing
     * volume, balance and trade rate, then applying the push. marketInfo must have been set by an
     * earlier load for the time-zone shift.
     */
    private MinuteBean createPushMinuteBean(long minute_delta, String tradeDay, Symbol pushBody, MinuteBean lastMinuteBean) {
        //新一分钟内生成的点
        MinuteBean pushMinuteBean = new MinuteBean();
        pushMinuteBean.setCurrent(lastMinuteBean.getCurrent());
        pushMinuteBean.setClose("" + lastMinuteBean.current);
        pushMinuteBean.setHigh(lastMinuteBean.getHigh());
        pushMinuteBean.setLast_close(lastMinuteBean.getLast_close());
        pushMinuteBean.setLow(lastMinuteBean.getLow());
        pushMinuteBean.setVolume("0");
        pushMinuteBean.setSymbol(lastMinuteBean.getSymbol());
        pushMinuteBean.setAvg(lastMinuteBean.getAvg());
        pushMinuteBean.setBalance("0");
        pushMinuteBean.setPeriod(lastMinuteBean.getPeriod());
        pushMinuteBean.setTradeRate("0");
        // Same time calculation as the network path: trade-day millis plus the time-zone hours
        // plus minute_delta minutes.
        long tradeDayMills = DateTimeUtils.getDate(tradeDay) + (marketInfo.timeZone * 3600000L);
        String minuteTime = DateTimeUtils.formatFullWithSecond24.format(new Date(tradeDayMills + ((minute_delta) * 60 * 1000)));
        pushMinuteBean.setTime(minuteTime);
        pushMinuteBean.tradeDay = tradeDay;
        pushMinuteBean.timeMills = minute_delta;
        applyPushQuote(pushMinuteBean, pushBody);
        // 1440 is the number of minutes in a day, so a larger index is logged under the TREND_PUSH
        // tag; the bean is still returned.
        if (minute_delta >= 1440){
            LogUtils.errorWithTag("TREND_PUSH","minute>>"+minute_delta);
        }
        return pushMinuteBean;
    }

    /**
     * Applies only the fields that QuoteUtils.illegal accepts, leaving the rest as they were.
     */
    private void applyPushQuote(MinuteBean minuteBean, Symbol quoteUpdateBody) {
        double priceTemp = quoteUpdateBody.price;
        if (!QuoteUtils.illegal(priceTemp)){
            minuteBean.setCurrent((float) priceTemp);
            minuteBean.setClose(priceTemp+"");
        }
        double averageTemp = quoteUpdateBody.average;
        if (!QuoteUtils.illegal(averageTemp)){
            minuteBean.setAvg((float) averageTemp);
        }
        double currVolumeTemp = quoteUpdateBody.currVolume;
        if (!QuoteUtils.illegal(currVolumeTemp)){
            // Push volume is added in units of 100 and the sum is truncated. For example, volume
            // "1200" plus currVolume 5050 gives 1200 + 50.5 = 1250.5, truncated to 1250 and stored
            // as "1250.0".
            double stockVolume = (int) (NumberUtils.toDouble(minuteBean.getVolume()) + (currVolumeTemp / 100.0));
            minuteBean.setVolume(stockVolume + "");
        }
    }

    /**
     * MinuteBeans 转化为 KlineBeans 并返回
     */
    public List<KlineBean> toKlineBeans(List<MinuteBean> minuteBeans) {
        // Returns null, not an empty list, for empty input; the callers check with
        // CollectionUtils.isEmpty before saving.
        if (CollectionUtils.isEmpty(minuteBeans)) {
            return null;
        }
        List<KlineBean> beans = new ArrayList<>();
        KlineBean bean;
        for (int i = 0; i < minuteBeans.size(); i++) {
            bean = toKlineBean(minuteBeans.get(i));
            if (CollectionUtils.isEmpty(bean)) {
                continue;
            }
            beans.add(bean);
        }
        return beans;
    }

    public KlineBean toKlineBean(MinuteBean minuteBean) {
        KlineBean bean = new KlineBean();
        bean.setHigh(minuteBean.getHigh());
        bean.setLow(minuteBean.getLow());
        bean.avgPre = minuteBean.getAvg();
        bean.avgRa = minuteBean.avgRate;
        bean.currentPrice = minuteBean.current;
        bean.closeRa = minuteBean.closeRate;
        bean.volRa = minuteBean.volRate;
        bean.avgRice = minuteBean.avgPre;
        bean.openFloat = minuteBean.getOpenFloat();
        bean.closeFloat = minuteBean.getCloseFloat();

        bean.highFloat = minuteBean.getHighFloat();
        bean.lowFloat = minuteBean.getLowFloat();
        bean.low = minuteBean.getLow();
        bean.setClose(minuteBean.getClose());
        bean.setVolume(minuteBean.getVolume());
        bean.setPeriod(minuteBean.getPeriod());
        bean.setSymbol(symbolCode);
        bean.setFq("");
        bean.setMarketId(minuteBean.marketId);
        bean.setCode(minuteBean.code);
        bean.setBalance(minuteBean.getBalance());
        bean.setTradeRate(minuteBean.getTradeRate());
        bean.setTime(minuteBean.getTime());
        // volLong carries the minute index (timeMills) so toMinuteBean can restore it.
        bean.volLong = minuteBean.timeMills;
        // The primary key joins symbol, period, the empty fq and the time text, so beans for the
        // same symbol, period and minute time map to the same key.
        bean.createPrimaryKey(bean.getSymbol() + bean.getPeriod() + bean.getFq() + bean.getTime());
        return bean;
    }

    /**
     * 单个 KlineBean 转化为 MinuteBean 并返回
     */
    public MinuteBean toMinuteBean(KlineBean klineBean) {
        // Reverses toKlineBean for cached rows. The last close is not read from the row; it is set
        // from the symbol's current pre_close.
        MinuteBean bean = new MinuteBean();
        bean.setClose(klineBean.getClose());
        bean.setHigh(klineBean.high);
        bean.setHighFloat(klineBean.highFloat);
        bean.setLow(klineBean.getLow());
        bean.setLowFloat(klineBean.getLowFloat());
        bean.setLast_close(Float.parseFloat(symbol.getPre_close()));
        bean.setVolume(klineBean.getVolume());
        bean.setSymbol(klineBean.getSymbol());
        bean.setFq("");
        bean.setAvg(klineBean.avgPre);
        bean.setAvgPrice(klineBean.avgRice);
        bean.closeRate = klineBean.closeRa;
        bean.current = klineBean.currentPrice;
        bean.currentPrice = klineBean.currentPrice;
        bean.volRate = klineBean.volRa;
        bean.avgRate = klineBean.avgRa;
        bean.setBalance(klineBean.getBalance());
        bean.setTradeRate(klineBean.tradeRate);
        bean.setPeriod(klineBean.getPeriod());
        bean.setTime(klineBean.getTime());
        bean.tradeDay = klineBean.tradeRate;
        bean.timeMills = klineBean.volLong;

        return bean;
    }


    /**
     * Returns null for empty input; both load paths call it only with a non-empty list.
     */
    public List<MinuteBean> toMinuteBeans(List<KlineBean> kNodeDataList) {
        if (CollectionUtils.isEmpty(kNodeDataList)) {
            return null;
        }
        List<MinuteBean> beans = new ArrayList<>();
        MinuteBean bean;
        for (int i = 0; i < kNodeDataList.size(); i++) {
            bean = toMinuteBean(kNodeDataList.get(i));
            if (CollectionUtils.isEmpty(bean)) {
                continue;
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Writes the cache header and rows on a ThreadPool thread, so the call returns before anything
     * is written. The header's update time is set only while it is still 0, so it keeps the first
     * trade day it was stamped with; the load paths compare that time against the current trade
     * day.
     */
    public void saveKlineCache(String period, String symbolCode, String tradeDay, List<KlineBean> klineBeans, String marketId, String code, KlineDbManager.KlineSaveSuccessFul listener) {
        ThreadPool.getExecutor().execute(() -> {
            KlineCacheContact contact = new KlineCacheContact();
            KlineDbManager.getKlineCache(symbolCode, period, new KlineDbManager.KlineCacheInfoListener() {
                @Override
                public void getKlineCacheSuccess(KlineCache dbKethPeriod) {
                    // A missing header is replaced by a new one, which is then filled in below.
                    if (CollectionUtils.isEmpty(dbKethPeriod)) {
                        dbKethPeriod = new KlineCache();
                    }
                    dbKethPeriod.setSymbol(symbolCode);
                    if (dbKethPeriod.getUpdateTime() == 0 && !CollectionUtils.isEmpty(tradeDay)) {
                        dbKethPeriod.setUpdateTime(DateFormatter.parseToMillis(tradeDay));
                    }
                    dbKethPeriod.setPeriod(period);
                    // marketId arrives as text and is parsed back to an int. listener may be null,
                    // as the one-minute full-load save passes.
                    dbKethPeriod.setMarketId(Integer.parseInt(marketId));
                    dbKethPeriod.setCode(code);

                    contact.setDayKlineCache(dbKethPeriod);
                    contact.setKineDatas(klineBeans);
                    KlineDbManager.add(contact, listener);
                }
            });
        });
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" time into the minute index used by the trend arrays. It
     * needs java.time, hence -1 below API 26.
     */
    public int getMinuteOffset(String time, MarketInfo marketInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return -1;
        }
        DateTimeFormatter P24_M_S_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalTime MIDNIGHT = LocalTime.MIDNIGHT;

        // Only the clock part is kept and the date is ignored. For example, 10:30:00 in a market
        // with timeZone 8 gives 630 − 480 = 150.
        LocalTime end = LocalTime.parse(time, P24_M_S_TIME_FORMATTER);
        long togo = MIDNIGHT.until(end, ChronoUnit.MINUTES);
        int offset = (int) togo - (marketInfo.timeZone * 60);

        // A time before the shifted midnight (a negative offset) falls back to the market's first
        // open. For example, 07:00:00 with timeZone 8 gives −60 and is replaced.
        if (offset < 0) {
            offset = marketInfo.getFirstOpen();
        }
        return offset;
    }

    //回调装配列表
    ListLoadCallback<TickSet> tickSetCallback = new ListLoadCallback<TickSet>() {
        @Override
        public void onUpdateEmptyList(String emptyMessage) {

        }

        @Override
        public void onUpdateError(int type, String errorMessage) {

        }

        // Turns the first TickSet's ticks into display beans for tickListener; empty and error
        // replies deliver nothing.
        @Override
        public void onUpdateDataList(List<TickSet> data, int totalPage, String currentPage) {
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            List<KTickSeriesBean> datas = new ArrayList<>();
            // Unit labels from resources are passed to the volume and amount formatters.
            String[] unit = AppContextHolder.getContext().getResources().getStringArray(R.array.number_unit);
            KTickSeriesBean data1;
            for (Tick tick : data.get(0).ticks) {
                data1 = new KTickSeriesBean();
                // Volume is divided by 100 before being formatted to 2 decimals with the unit
                // labels.
                data1.setVolume(QuoteUtils.getVolume(tick.volume / 100.0, 2, false, unit));
                data1.setBalance(QuoteUtils.getAmount(tick.amount, 2, false, unit));
                data1.setDirection(tick.flag);
                // Price decimals follow the same fund rule as the minute beans: 3 for fund
                // markets, 2 otherwise.
                data1.setPrice(QuoteUtils.getPrice(tick.price, Stocks.isFund(symbol.getMarketId()) ? 3 : 2));
                data1.setSymbol(symbolCode);
                int timeZone = MarketUtils.getTimeZone(AppContextHolder.getContext(), symbol.getMarketId());
                // Tick time is shifted by the market's time-zone hours and shown as HH:mm.
                data1.setTime(DateTimeUtils.convertToDate(DateTimeUtils.getTime(tick.time, timeZone * 3600000), "HH:mm"));
                datas.add(data1);
            }
            if (tickListener != null) {
                tickListener.onTickSeriesLoaded(datas);
            }
        }
    };
}
