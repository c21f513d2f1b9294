/*
 * Loads three kinds of chart data for one market and stock code through MarketDataRepository2:
 * today's intraday trend, the previous trading day's trend, and paged candlesticks (K-lines). It
 * computes technical indicators over the stored candles with IndexMathTool and sends every result
 * or status code to the MarketDataCallback set by setChartDrawer. Trend loads first resolve
 * session times and market info, then request points; the shared loadMode field lets a late trend
 * response be dropped once another mode has been chosen. Candle loads keep the latest request in
 * kParameter and store candles in klineList, which is guarded by a ReentrantLock, while the two
 * trend point sets are guarded by the static LOCK monitor. onPushUpdate folds live quotes into the
 * last candle or appends a new one, using the nested KlineTimeHelper to decide which from the
 * session times and the period.
 */
package com.telrerel.yxg.chart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.MarketDataCallback;
import com.telrerel.yxg.callback.OpenCloseInfo;
import com.telrerel.yxg.callback.TradingSessionData;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.KParameter;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockChartBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.KlineType;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.MacdChartData;
import com.telrerel.yxg.view.widget.market.VolumeChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 大盘图表管理器
 */
public class StockBigChartManager {

    /**
     * Static, so every instance of this manager synchronizes on the same monitor; it guards the
     * point sets of trendBean and previousTrendBean, while klineList uses the separate lock field.
     */
    private static final Object LOCK = new Object();
    /**
     * Null until setChartDrawer is called; most callers wrap drawer calls in try/catch and only
     * print failures, but updateKline rethrows them as RuntimeException.
     */
    private MarketDataCallback chartDrawer = null;
    protected BaseActivity activity;
    private int marketId;
    private String stockCode;
    private int symbolId;
    /**
     * Holds today's trend points plus the previous close used as the reference price when drawing;
     * rebuilt on every trend response.
     */
    private StockChartBean<TrendData> trendBean;
    /**
     * Holds the points of every day returned by requestPreviousTrend, merged into one set and
     * drawn without a reference price.
     */
    private StockChartBean<TrendData> previousTrendBean;
    /**
     * Guards klineList; the field itself is reassigned in appendKlines on a first page, so all
     * readers lock before touching the reference, not only its contents.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Ordered oldest to newest: older pages are inserted at index 0 and pushed candles are
     * appended at the end, so get(0) is the earliest candle and get(size-1) the one live pushes
     * update.
     */
    private List<CandleChart.Candle> klineList;
    /**
     * One helper is reused across pushes; setTradeInfo and init overwrite all of its inputs on
     * each push, so it carries no state from one push to the next.
     */
    private KlineTimeHelper klineTimeHelper;

    /**
     * -1 until a load starts; 1 and 2 mark today's and the previous day's trend, other values are
     * set by the K-line loaders; trend callbacks and getTrendData compare against 1 and 2 only.
     */
    private int loadMode = -1;

    /**
     * Output lists of drawMacd: the same three list objects are cleared at the start of each
     * computation and handed to the drawer every time.
     */
    private List<String> secondValues = new ArrayList<>();
    private List<String> firstValues = new ArrayList<>();
    private List<MacdChartData.MacdItem> barValues = new ArrayList<>();

    /**
     * Null until the first requestKline; reloadKline, setMainSkills and onPushUpdate read it, so
     * they rely on an earlier K-line load having filled it.
     */
    private KParameter kParameter;
    /**
     * Passed as the period argument to computeTechIndex and getMainIndex, and mapped back to a
     * K-line type in setMainSkills; each K-line loader overwrites it before requesting.
     */
    private int indexPeriod = 7;  // 默认日线，给周期换时使用
    /**
     * Set false when a new trend or K-line load starts and true once a trend response, data or
     * error, has been drawn.
     */
    private boolean trendLoaded = false;

    private BroadcastRegister broadcastRegister;


    /**
     * Registers the local receiver for the index-parameter action as soon as the manager is built;
     * the same register object is returned by both getReceiver and getBroadcastRegister.
     */
    public StockBigChartManager(BaseActivity activity, int marketId, String stockCode, int symbolId) {
        this.activity = activity;
        this.marketId = marketId;
        this.stockCode = stockCode;
        this.symbolId = symbolId;
        trendBean = new StockChartBean<>();
        previousTrendBean = new StockChartBean<>();
        klineList = new ArrayList<>();
        klineTimeHelper = new KlineTimeHelper();
        broadcastRegister = BroadcastRegister.registerLocal(activity, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onChangeIndexParam(intent);
            }
        }, "broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE");
    }

    /**
     * Stored candles are dropped only for a first page, so a follow-up page requested by
     * reloadKline (isFirst false) can be merged into them by appendKlines.
     */
    private void resetState(boolean isFirst) {
        if (isFirst) {
            clearKlines();
        }
        trendLoaded = false;
    }

    // ---------------------------- public --------------------------- //

    /**
     * 加载分时数据
     */
    public void loadTrend() {
        clearKlines(); // 避免和之前的在一起
        // The response is checked against loadMode == 1 in requestTrend's callback, so calling
        // another loader before the reply arrives makes this result be discarded.
        loadTrendWithTradeTime();
        loadMode = 1;
        trendLoaded = false;
    }



    /**
     * Resolves the session times for the symbol: a cached SymbolOCTime is used directly, otherwise
     * one is requested; an empty reply, an error or symbolId <= 0 all pass null, and requestTrend
     * then falls back to the market-level first open and last close.
     */
    private void loadTrendWithTradeTime() {
        MarketDataRepository2 repository = new MarketDataRepository2(activity);
        if (symbolId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(symbolId);
            if (symbolOCTime == null) {
                repository.requestTradeTime(symbolId, new AbstractListDataCallback<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int code, String msg) {
                        // Takes the first element without a size check, so it relies on the data
                        // callback only firing with a non-empty list.
                        loadTrendData(dataList.get(0));
                    }

                    @Override
                    public void onUpdateEmptyList(String emptyInfo) {
                        loadTrendData(null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        loadTrendData(null);
                    }
                });
            } else {
                loadTrendData(symbolOCTime);
            }
        } else {
            loadTrendData(null);
        }
    }

    /**
     * 获取分时数据
     */
    private void loadTrendData(final SymbolOCTime symbolOCTime) {
        // Market info is requested again when it is missing or was restored from a cache file, so
        // the trade day and open/close used for the request come from the server; on empty or
        // error the drawer gets -4 or -3 and no trend request is made.
        final MarketDataRepository2 repository = new MarketDataRepository2(activity);
        MarketInfo marketInfo = MarketUtils.get(marketId);
        if (marketInfo == null || marketInfo.isFromCacheFile()) {
            repository.requestMarketInfo(activity, marketId, new AbstractListDataCallback<MarketInfo>() {
                @Override
                public void onUpdateDataList(List<MarketInfo> dataList, int code, String msg) {
                    // This local shadows the outer marketInfo, so requestTrend receives the
                    // freshly requested info rather than the cached one.
                    MarketInfo marketInfo = dataList.get(0);
                    requestTrend(repository, marketInfo, symbolOCTime);
                }

                @Override
                public void onUpdateEmptyList(String emptyInfo) {
                    notifyIndexChanged(-4, emptyInfo);
                }

                @Override
                public void onUpdateError(int code, String msg) {
                    notifyIndexChanged(-3, msg);
                }
            });
        } else {
            requestTrend(repository, marketInfo, symbolOCTime);
        }
    }


    // ---------------------------- 技术指标 --------------------------- //

    /**
     * 设置K线的指标
     * @param main       指标名称
     */
    public void setIndex(String main) {
        // Draws the chosen main-chart index over a snapshot of the candles, reporting success code
        // 17 with the index name as message; does nothing when no candles are stored.
        boolean has = hasKlines();
        if (has) {
            List<CandleChart.Candle> list = copyKlines();
            drawIndex(list, main, 17, main);
        }
    }

    /**
     * 打开成交量指标
     */
    public void loadVolumeIndex() {
        // Always draws with addCount 0 and isFirst true, so the drawer treats the volume series as
        // a full replacement.
        boolean has = hasKlines();
        if (has) {
            List<CandleChart.Candle> list = copyKlines();
            drawVolume(list, 0, true);
        }
    }

    /**
     * 载入成交量指标
     * @param isFirst  是否是第一次执行该计算
     */
    private void drawVolume(List<CandleChart.Candle> list, int addCount, boolean isFirst) {
        // With no candles, or when the turnover list comes back null or empty, neither the success
        // notice (code 2) nor the data call happens, so the drawer keeps whatever it showed
        // before.
        if (list == null || list.size() == 0) {
            return;
        }
        List<VolumeChart.VolumeItem> datas = IndexMathTool.getTurnoverList(list);
        if (datas != null && !datas.isEmpty()) {
            notifyIndexChangedArgs(2, "VOL");
            applyVolumeData(datas, addCount, isFirst);
        }
    }

    /**
     * 打开KDJ指标
     * @param isFirst  是否是第一次执行该计算
     */
    public void loadKdj(boolean isFirst) {
        boolean has = hasKlines();
        if (has) {
            List<CandleChart.Candle> list = copyKlines();
            drawKdj(list, 0, isFirst);
        }
    }

    /**
     * Computes the three KDJ result rows, replaces any value above 100000 with the previous value
     * in the same row (0 at index 0), and turns each value into a string with "" + double. Example
     * for one row: [5, 200000, 300000, 7] becomes [5, 5, 5, 7], because each replacement is
     * written back and the next index copies the already-fixed neighbour.
     */
    private void drawKdj(List<CandleChart.Candle> list, int addCount, boolean isFirst) {
        try {
            IndexResult result = IndexMathTool.getIndexResult(
                    IndexMathTool.computeTechIndex(list, "KDJ", indexPeriod));
            final double[][] doubles = result.results;
            // The length comes from row 0 only; a shorter row 1 or 2, or a null result, throws and
            // lands in the catch below.
            final int len = doubles[0].length;
            List<String> valueList1 = new ArrayList<>(len);
            List<String> valueList2 = new ArrayList<>(len);
            List<String> valueList3 = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                if (i == 0 && doubles[0][i] > 100000) {
                    doubles[0][i] = 0;
                } else if (i > 0 && doubles[0][i] > 100000) {
                    doubles[0][i] = doubles[0][i - 1];
                }
                if (i == 0 && doubles[1][i] > 100000) {
                    doubles[1][i] = 0;
                } else if (i > 0 && doubles[1][i] > 100000) {
                    doubles[1][i] = doubles[1][i - 1];
                }
                if (i == 0 && doubles[2][i] > 100000) {
                    doubles[2][i] = 0;
                } else if (i > 0 && doubles[2][i] > 100000) {
                    doubles[2][i] = doubles[2][i - 1];
                }
                valueList1.add("" + doubles[0][i]);
                valueList2.add("" + doubles[1][i]);
                valueList3.add("" + doubles[2][i]);
            }

            notifyIndexChangedArgs(4, "KDJ");
            applyKdjData(valueList1, valueList2, valueList3, addCount, isFirst);
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable("StockBigChartManager", "处理KDJ指标异常："+e.toString(), e);
            applyKdjData(new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), addCount, isFirst);
        }
    }

    /**
     * 打开MACD指标
     * @param isFirst  是否是第一次执行该计算
     */
    public void loadMacd(boolean isFirst) {
        boolean has = hasKlines();
        if (has) {
            List<CandleChart.Candle> list = copyKlines();
            drawMacd(list, 0, isFirst);
        }
    }

    /**
     * Same sanitising as drawKdj, except the third row becomes MacdChartData.MacdItem bars; the
     * finally block calls the drawer even when computation fails. If computeTechIndex throws, the
     * clears have not run yet and the lists still hold the previous call's values; a throw inside
     * the loop sends the rows built so far.
     */
    private void drawMacd(List<CandleChart.Candle> list, int addCount, boolean isFirst) {
        if (list == null || list.size() == 0) {
            return;
        }
        try {
            IndexResult indexResult = IndexMathTool.getIndexResult(
                    IndexMathTool.computeTechIndex(list, "MACD", indexPeriod));
            double[][] datas = indexResult.results;
            secondValues.clear();
            firstValues.clear();
            barValues.clear();
            for (int i = 0; i < datas[0].length; ++i) {
                if (i == 0 && datas[0][i] > 100000) {
                    datas[0][i] = 0;
                } else if (i > 0 && datas[0][i] > 100000) {
                    datas[0][i] = datas[0][i - 1];
                }
                if (i == 0 && datas[1][i] > 100000) {
                    datas[1][i] = 0;
                } else if (i > 0 && datas[1][i] > 100000) {
                    datas[1][i] = datas[1][i - 1];
                }
                if (i == 0 && datas[2][i] > 100000) {
                    datas[2][i] = 0;
                } else if (i > 0 && datas[2][i] > 100000) {
                    datas[2][i] = datas[2][i - 1];
                }
                firstValues.add("" + datas[0][i]);
                secondValues.add("" + datas[1][i]);
                barValues.add(new MacdChartData.MacdItem((float) datas[2][i]));
            }

            notifyIndexChangedArgs(3, "MACD");
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable("StockBigChartManager", "解析MACD指标异常。", e);
        } finally {
            applyMacdData(firstValues, secondValues, barValues, addCount, isFirst);
        }
    }

    /**
     * 打开RSI指标
     * @param isFirst  是否是第一次执行该计算
     */
    public void loadRsi(boolean isFirst) {
        boolean has = hasKlines();
        if (has) {
            List<CandleChart.Candle> list = copyKlines();
            drawRsi(list, 0, isFirst);
        }
    }

    /**
     * Unlike KDJ, a null or empty result row returns from inside the try without calling the
     * drawer; a null result object throws instead and the catch sends empty lists.
     */
    private void drawRsi(List<CandleChart.Candle> list, int addCount, boolean isFirst) {
        try {
            IndexResult result = IndexMathTool.getIndexResult(
                    IndexMathTool.computeTechIndex(list, "RSI", indexPeriod));
            List<String> valueList1 = new ArrayList<>();
            List<String> valueList2 = new ArrayList<>();
            List<String> valueList3 = new ArrayList<>();
            double[][] datas = result.results;
            if (datas == null || datas.length == 0) {
                return;
            }
            if (datas[0] == null || datas[0].length <= 0) {
                return;
            }
            for (int i = 0; i < datas[0].length; i++) {
                if (i == 0 && datas[0][i] > 100000) {
                    datas[0][i] = 0;
                } else if (i > 0 && datas[0][i] > 100000) {
                    datas[0][i] = datas[0][i - 1];
                }
                valueList1.add("" + datas[0][i]);
                if (i == 0 && datas[1][i] > 100000) {
                    datas[1][i] = 0;
                } else if (i > 0 && datas[1][i] > 100000) {
                    datas[1][i] = datas[1][i - 1];
                }
                valueList2.add("" + datas[1][i]);
                if (i == 0 && datas[2][i] > 100000) {
                    datas[2][i] = 0;
                } else if (i > 0 && datas[2][i] > 100000) {
                    datas[2][i] = datas[2][i - 1];
                }
                valueList3.add("" + datas[2][i]);
            }

            notifyIndexChangedArgs(5, "RSI");
            applyRsiData(valueList1, valueList2, valueList3, addCount, isFirst);
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable("StockBigChartManager", "处理RSI指标异常："+e.toString(), e);
            applyRsiData(new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), addCount, isFirst);
        }
    }

    /**
     * 获取更多K线数据
     * @param drawCandleIndex    绘制K线的索引
     * @param screenCount        每屏K线数量
     * @param skill              指标简称
     * @param mainSkill          主图指标简称
     * @param subSkillList       附图指标列表
     */
    public void reloadKline(int drawCandleIndex, int screenCount, String skill,
                            String mainSkill, List<String> subSkillList) {
        // Builds the parameters for an older page: copies the last request, then sets beginTime to
        // the earliest stored candle's time (or ChartUtils.getLocalTime when none are stored) and
        // isFirst false, so requestKline keeps the stored candles and appendKlines prepends the
        // reply.
        KParameter newParameter = new KParameter();
        newParameter.copy(kParameter);
        // 通过K线列表的第一根K线的时间获取
        lock.lock();
        try {
            if (klineList != null && klineList.size() > 0) {
                CandleChart.Candle candle = klineList.get(0);
                newParameter.beginTime = candle.getTime();
            } else {
                newParameter.beginTime = ChartUtils.getLocalTime();
            }
        } finally {
            lock.unlock();
        }
        newParameter.isFirst = false;
        newParameter.drawCandleIndex = drawCandleIndex;
        newParameter.screenCount = screenCount;
        newParameter.skill = skill;
        newParameter.mainSkill = mainSkill;
        newParameter.subSkillList = subSkillList;
        requestKline(newParameter);
    }

    /**
     * Each K-line loader sets indexPeriod for the indicator math and a distinct loadMode before
     * requesting with the caller's parameter, which must carry isFirst, klineType and the request
     * fields.
     */
    public void loadDayKline(KParameter kParameter) {
        indexPeriod = 7;
        loadMode = 3;
        requestKline(kParameter);
    }

    public void loadWeekKline(KParameter kParameter) {
        indexPeriod = 8;
        loadMode = 4;
        requestKline(kParameter);
    }

    public void loadMonthKline(KParameter kParameter) {
        indexPeriod = 9;
        loadMode = 5;
        requestKline(kParameter);
    }

    /**
     * The pairs set here and below are 1/17, 4/22, 2/18, 5/19, 6/20 and 3/21 for indexPeriod and
     * loadMode, in method order.
     */
    public void loadMinuteKline(KParameter kParameter) {
        indexPeriod = 1;
        loadMode = 17;
        requestKline(kParameter);
    }

    public void loadFiveMinuteKline(KParameter kParameter) {
        indexPeriod = 4;
        loadMode = 22;
        requestKline(kParameter);
    }

    public void loadFifteenMinuteKline(KParameter kParameter) {
        indexPeriod = 2;
        loadMode = 18;
        requestKline(kParameter);
    }

    public void loadThirtyMinuteKline(KParameter kParameter) {
        indexPeriod = 5;
        loadMode = 19;
        requestKline(kParameter);
    }

    public void loadHourKline(KParameter kParameter) {
        indexPeriod = 6;
        loadMode = 20;
        requestKline(kParameter);
    }

    public void loadQuarterKline(KParameter kParameter) {
        indexPeriod = 3;
        loadMode = 21;
        requestKline(kParameter);
    }

    /**
     * Copies the request into kParameter so later pushes and indicator redraws use it, then clears
     * stored candles for a first page; the callback is bound to newParameter, so a reply is
     * handled with its own request's values even if kParameter changed meanwhile.
     */
    private void requestKline(KParameter newParameter) {
        if (kParameter == null) {
            kParameter = new KParameter();
        }
        kParameter.copy(newParameter);
        resetState(newParameter.isFirst);
        MarketDataRepository2 repository = new MarketDataRepository2(activity);
        SimpleStock stock = new SimpleStock(marketId, stockCode);
        repository.requestKlineWithType(stock, newParameter.count,
                newParameter.skill, newParameter.weight,
                newParameter.klineType, newParameter.timeType,
                newParameter.beginTime, newParameter.endTime,
                klineCallback(newParameter));
    }

    /**
     * When the request carries its own callback, data and failures go only to it: klineList is not
     * touched and the drawer gets no notice. Otherwise candles are stored and drawn, and empty
     * replies report -4 through the drawer.
     */
    private ListLoadCallback<KlineDataSet> klineCallback(KParameter newParameter) {
        return new ListLoadCallback<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> dataList, int code, String msg) {
                // Takes the first element without a size check, relying on the data callback only
                // firing with a non-empty list.
                KlineDataSet dataSet = dataList.get(0);
                List<CandleChart.Candle> klines = dataSet.klines;
                if (klines == null || klines.size() == 0) {
                    if (newParameter.callback != null) {
                        newParameter.callback.notifyRequestFailed(-4, "暂无数据");
                    } else {
                        notifyIndexChanged(-4, "暂无数据");
                    }
                    return;
                }

                if (newParameter.callback != null) {
                    newParameter.callback.notifyRequestSuccess(dataSet);
                } else {
                    // Candles and every indicator are pushed to the drawer before the success
                    // notice with code 1.
                    appendKlines(klines, newParameter);
                    notifyIndexChangedArgs(1, "Kline");
                }
            }

            @Override
            public void onUpdateEmptyList(String info) {
                if (newParameter.callback != null) {
                    newParameter.callback.notifyRequestFailed(-4, info);
                } else {
                    notifyIndexChanged(-4, info);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (newParameter.callback != null) {
                    newParameter.callback.notifyRequestFailed(code, msg);
                } else {
                    notifyIndexChanged(code, msg);
                }
            }
        };
    }


    // -------------------------- Trends处理 --------------------------//

    private void requestTrend(MarketDataRepository2 repository,
                              MarketInfo marketInfo,
                              SymbolOCTime symbolOCTime) {
        // Session bounds prefer the symbol's own times and fall back to the market's; the trade
        // day is derived from the market's server time by PointSupplement.
        final int firstOpen = symbolOCTime == null ?
                marketInfo.getFirstOpen() : symbolOCTime.getFirstOpen();
        final int lastClose = symbolOCTime == null ?
                marketInfo.getLastClose() : symbolOCTime.getLastClose();
        final String date = PointSupplement.getInstance().getTradeDay(marketInfo.serverTime,
                marketInfo, symbolOCTime);
        SimpleStock stock = new SimpleStock(marketId, stockCode);
        repository.requestTrendData(stock, date, firstOpen, lastClose, new ListLoadCallback<TrendDataSet>() {
            @Override
            public void onUpdateDataList(List<TrendDataSet> dataList, int code, String msg) {
                // Stale reply: a different loader ran after this request started, so nothing is
                // stored or drawn.
                if (loadMode != 1) { // 已切换到其它模式
                    return;
                }
                // The set is cleared and refilled under LOCK so getTrendData, which locks the same
                // monitor, never reads a half-built set.
                synchronized (LOCK) {
                    trendBean.getDataSet().clear();
                    // Without a quote entitlement the set stays empty but is still drawn, giving
                    // an empty chart and trendLoaded true.
                    if (SubscribeUtils.needQuote(activity, marketId)) {
                        TrendDataSet dataSet = dataList.get(0);
                        PointSupplement instance = PointSupplement.getInstance();
                        trendBean.setYesterdayClose(String.valueOf(dataSet.prevClose));

                        long nonTrend = 0;
                        // For the HK market without Level-2, the server time is moved back by
                        // ServerUrls.defaultStatus() minutes; if that returned 15, the shift would
                        // be 15 * 60 * 1000 = 900000 ms and 10:30:00 would become 10:15:00.
                        if (!SubscribeUtils.isLevel2() && Stocks.isHKMarket(marketId)) {
                            nonTrend = ServerUrls.defaultStatus() * 60 * 1000;
                        }
                        // The time is parsed, shifted and formatted back with the same pattern,
                        // and the shifted string is what getCurrentTradeDay and isInClearTime
                        // read.
                        dataSet.serverTime = DateTimeUtils.convertToDate(
                                DateTimeUtils.convert2Time(dataSet.serverTime, "yyyy-M-d H:m:s") - nonTrend,
                                "yyyy-M-d H:m:s"
                        );

                        String currentTradeDay = marketInfo.getCurrentTradeDay(dataSet.serverTime);
                        // While PointSupplement reports clearing time for this trade day, no
                        // points are parsed and an empty chart is drawn.
                        if (!instance.isInClearTime(currentTradeDay, dataSet.serverTime,
                                marketInfo.openTime, firstOpen)) {
                            AbstractSet<TrendData> trends = instance.parseTrendDataList(activity,
                                    dataSet, symbolId, true);
                            trendBean.getDataSet().addAll(trends);
                        }
                    }
                }
                // Drawn outside the synchronized block with isToday true, so TrendHelper gets the
                // previous close parsed from the bean as its reference price.
                drawTrend(trendBean, true);
                trendLoaded = true;
            }

            @Override
            public void onUpdateEmptyList(String emptyInfo) {
                // An empty reply is handled as an error with code -1 and the message prefixed by
                // the no-trend text.
                onUpdateError(-1, "没有分时数据" + emptyInfo);
            }

            @Override
            public void onUpdateError(int code, String msg) {
                // Unlike the data path, this does not check loadMode; it clears today's set, draws
                // it empty and then reports the failure code and message.
                synchronized (LOCK) {
                    trendBean.getDataSet().clear();
                    drawTrend(trendBean, true);
                    trendLoaded = true;
                }
                notifyIndexChanged(code, msg);
            }
        });

    }




    /**
     * Sends success code 0 before drawing; today's chart is built with the previous close as
     * reference and sent to onTrendUpdate, the previous day's with NaN and sent to onTrendRefresh.
     */
    private void drawTrend(StockChartBean<TrendData> trendBean,
                           boolean isToday) {
        notifyIndexChangedArgs(0, "Trend");
        if (isToday) {
            double yesterdayPrice = NumberUtils.toDouble(trendBean.getYesterdayClose());
            TrendHelper helper = new TrendHelper(trendBean, yesterdayPrice, true);
            applyTrend(helper);
        } else {
            TrendHelper helper = new TrendHelper(trendBean, Double.NaN, false);
            applyPreviousTrend(helper);
        }
    }





    // --------------------------- 上个交易日分时 --------------------------- //

    /**
     * 上个交易日分时数据
     */
    public void loadPreviousTrend() {
        clearKlines(); // 避免和之前的在一起
        // Same session lookup as the today path, but the callback below checks loadMode == 2
        // instead of 1.
        loadPreviousTrendWithTradeTime();
        loadMode = 2;
        trendLoaded = false;
    }

    private void loadPreviousTrendWithTradeTime() {
        MarketDataRepository2 repository = new MarketDataRepository2(activity);
        if (symbolId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(symbolId);
            if (symbolOCTime == null) {
                repository.requestTradeTime(symbolId, new AbstractListDataCallback<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int code, String msg) {
                        requestPreviousTrend(dataList.get(0));
                    }

                    @Override
                    public void onUpdateEmptyList(String info) {
                        requestPreviousTrend(null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {
                        requestPreviousTrend(null);
                    }
                });
            } else {
                requestPreviousTrend(symbolOCTime);
            }
        } else {
            requestPreviousTrend(null);
        }
    }

    /**
     * Uses the market info from MarketUtils as found, without the refresh that loadTrendData
     * performs, and passes it to the repository together with the stock.
     */
    private void requestPreviousTrend(SymbolOCTime symbolOCTime) {
        MarketDataRepository2 repository = new MarketDataRepository2(activity);
        SimpleStock stock = new SimpleStock(marketId, stockCode);
        MarketInfo marketInfo = MarketUtils.get(marketId);
        repository.requestTrendDataForDay(activity, marketInfo, stock, new ListLoadCallback<TrendDataSet>() {

            @Override
            public void onUpdateDataList(List<TrendDataSet> dataList, int code, String msg) {
                if (loadMode != 2) {
                    return;
                }
                synchronized (LOCK) {
                    previousTrendBean.getDataSet().clear();
                    if (SubscribeUtils.needQuote(activity, marketId)) {
                        PointSupplement instance = PointSupplement.getInstance();
                        // 所有历史分时数据
                        for (TrendDataSet dataSet : dataList) {
                            if (dataSet.trends != null) {
                                // Each day's points are sorted by timeMills ascending before
                                // parsing, so the merged set receives every day in time order
                                // regardless of the order the server sent.
                                Collections.sort(dataSet.trends, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        return compareTrendData((TrendData) o1, (TrendData) o2);
                                    }

                                    public int compareTrendData(TrendData d1, TrendData d2) {
                                        return Long.compare(d1.getTimeMills(), d2.getTimeMills());
                                    }
                                });
                            }
                            AbstractSet<TrendData> trends = instance.parseTrendDataList(activity, dataSet,
                                    symbolId, false);
                            previousTrendBean.getDataSet().addAll(trends);
                        }
                    }
                }
                drawTrend(previousTrendBean, false);
                trendLoaded = true;
            }

            @Override
            public void onUpdateEmptyList(String emptyInfo) {
                // Routed to onUpdateError, which reports -3 whatever code it receives, so an empty
                // reply ends as code -3 with the empty-info text.
                onUpdateError(-4, emptyInfo);
            }

            @Override
            public void onUpdateError(int code, String msg) {
                // Clears and draws the previous-day chart empty even if the mode has changed, then
                // reports the failure.
                synchronized (LOCK) {
                    previousTrendBean.getDataSet().clear();
                    drawTrend(previousTrendBean, false);
                    trendLoaded = true;
                }
                notifyIndexChanged(-3, msg);
            }
        });
    }

    /**
     * 计算分时Y坐标数据
     * @param scaleCount        刻度数量
     * @param high              最大值
     * @param low               最小值
     * @return 返回参数Map
     */
    public static Map<String, List<String>> calcScaleLabels(int scaleCount, String high, String low) {
        // Pads the high and low with ChartUtils, clamps the bottom at 0, and spreads scaleCount
        // labels evenly from top to bottom. Example: padded max 10 and min 2 with scaleCount 5
        // give a step of (10 - 2) / 4 = 2 and labels "10.0", "8.0", "6.0", "4.0", "2.0".
        // scaleCount must be at least 2, since the step divides by scaleCount - 1; the right scale
        // is always an empty list.
        float max = NumberUtils.toFloat(high);
        float min = NumberUtils.toFloat(low);
        float maxValue = ChartUtils.calYMaxWithSpace(max, min, scaleCount);
        float minValue = ChartUtils.calYMinWithSpace(maxValue, min, scaleCount);
        minValue = minValue < 0 ? 0 : minValue;
        float sub = (maxValue - minValue) / (scaleCount - 1);
        List<String> yLabelValue = new ArrayList<>();
        for (int i = 0; i < scaleCount; ++i) {
            yLabelValue.add("" + (maxValue - (sub * i)));
        }
        Map<String, List<String>> params = new HashMap<>();
        params.put("leftscale", yLabelValue);
        params.put("rightscale", new ArrayList<String>());
        return params;
    }

    /**
     * 计算分时Y坐标数据
     * @param scaleCount        刻度数量
     * @param high              最大值
     * @param low               最小值
     * @return 返回Y坐标刻度数据
     */
    public static List<String> calcScaleList(int scaleCount, float high, float low) {
        // Runs the calculation twice, feeding the first pass's top and bottom labels back in, so
        // the returned labels are computed from bounds that have already been padded once.
        Map<String, List<String>> axisMap = calcScaleLabels(scaleCount, high + "", low + "");
        List<String> scaleList = axisMap.get("leftscale");
        Map<String, List<String>> axisMap2 = calcScaleLabels(scaleCount, scaleList.get(0)
                , scaleList.get(scaleList.size() - 1));
        return axisMap2.get("leftscale");
    }

    /**
     * Picks the set by loadMode and returns the point at that position in the set's iteration
     * order; for any K-line mode or before a load it returns null.
     */
    public TrendData getTrendData(int index) {
        int mode = loadMode;
        if (mode == 1) {
            synchronized (LOCK) {
                AbstractSet<TrendData> dataSet = trendBean.getDataSet();
                return findTrendData(dataSet, index);
            }
        }
        if (mode == 2) {
            synchronized (LOCK) {
                AbstractSet<TrendData> dataSet = previousTrendBean.getDataSet();
                return findTrendData(dataSet, index);
            }
        }

        return null;
    }

    /**
     * Linear scan over an array copy; an index that is negative or past the end returns null, and
     * any exception is printed and also yields null.
     */
    private TrendData findTrendData(AbstractSet<TrendData> dataSet, int index) {
        try {
            TrendData[] datas = dataSet.toArray(new TrendData[dataSet.size()]);
            int position = 0;
            for (TrendData data : datas) {
                if (position == index) {
                    return data;
                }
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取点击的K线的参数
     * @param index    选中的K线的位置
     */
    public CandleLineSet getCandleLine(int index) {
        // An index at or past the size leaves mCandle unset in the returned set; a negative index
        // throws from List.get before the lock is released in the finally.
        CandleLineSet set = new CandleLineSet();
        lock.lock();
        try {
            if (index < klineList.size()) {
                set.mCandle = klineList.get(index);
            }
        } finally {
            lock.unlock();
        }
        return set;
    }

    // --------------------------- 内部调用方法定义-end --------------------------- //

    private void applyTrend(TrendHelper helper) {
        // Drawer failures here are printed and not propagated, so a trend draw can never abort the
        // response handler.
        try {
            chartDrawer.onTrendUpdate(helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 载入前一交易日分时数据
    private void applyPreviousTrend(TrendHelper helper) {
        try {
            chartDrawer.onTrendRefresh(helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The date pattern is taken from the candles; onDataLoaded runs only when hasMoreData returns
     * true for this period, addCount and isFirst, and any failure, including a null drawer, is
     * rethrown as RuntimeException.
     */
    private void updateKline(List<CandleChart.Candle> list, List<IndexResultHolder> results,
                             int period, int addCount, boolean isFirst) {
        try {
            String dateFormatPattern = getCandleDate(list);
            if (chartDrawer.hasMoreData(list, period, addCount, isFirst)) {
                chartDrawer.onDataLoaded(list, results, dateFormatPattern, isFirst);
            }
        } catch (Exception e) {
            throw new RuntimeException("更新K线数据异常 >>" + e.getMessage(), e);
        }
    }

    /**
     * 获取Candle当中的日期格式
     * @return 返回 yyyy-MM-dd 格式
     */
    private String getCandleDate(List<CandleChart.Candle> candles) {
        // Delegates to ChartUtils with the fixed "yyyy-MM-dd" pattern.
        return ChartUtils.getCandleTime(candles, "yyyy-MM-dd");
    }

    // ------------------------------- 指标数据结果 ------------------------------- //

    private void applyKdjData(List<String> valueList1, List<String> valueList2,
                              List<String> valueList3, int addCount, boolean isFirst) {
        // KDJ rows go to onCodesUpdate; like the other apply methods, a drawer failure is printed
        // and swallowed.
        try {
            chartDrawer.onCodesUpdate(valueList1, valueList2, valueList3, addCount, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyMacdData(List<String> firstValues, List<String> secondValues, List<MacdChartData.MacdItem> barValues,
                               int addCount, boolean isFirst) {
        try {
            // MACD lines and bars go to onSelectionUpdate.
            chartDrawer.onSelectionUpdate(firstValues, secondValues, barValues, addCount, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // RSI数据
    private void applyRsiData(List<String> valueList1, List<String> valueList2,
                              List<String> valueList3, int addCount, boolean isFirst) {
        try {
            // RSI rows go to onRangeUpdate.
            chartDrawer.onRangeUpdate(valueList1, valueList2, valueList3, addCount, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyVolumeData(List<VolumeChart.VolumeItem> list, int addCount, boolean isFirst) {
        try {
            // Volume items go to onListUpdate.
            chartDrawer.onListUpdate(list, addCount, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    // ------------------------------- K线更多 ------------------------------- //

    private void clearKlines() {
        lock.lock();
        try {
            // Clears in place; after a first page klineList is the reply's own list, so this
            // empties that list object.
            klineList.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 添加K线
     * @param list    添加的K线列表
     */
    private void appendKlines(List<CandleChart.Candle> list, KParameter kParameter) {
        // Merges a reply into klineList and redraws. A first page adopts the reply list itself and
        // counts all of it as added. A later page walks the reply from its end and inserts each
        // candle whose key is not already stored at index 0, keeping order. Example: stored [C,
        // D], reply [A, B, C]: C is skipped, B then A are inserted, giving [A, B, C, D] and
        // addCount 2. The reply is then cleared and list points at klineList, so indicators run
        // over the full merged series.
        final int          kType = kParameter.klineType;
        final String        sgn = kParameter.skill;
        final boolean   isFirst = kParameter.isFirst;
        List<String> skList = kParameter.mainSkillList;
        try {
            int addCount = 0;
            lock.lock();
            try {
                if (!isFirst) {
                    // copyKlines locks again while this thread already holds lock; ReentrantLock
                    // allows that re-entry.
                    Map<String, CandleChart.Candle> cacheCandles = TransferUtils.newCandleCopy(copyKlines());
                    for (int i = list.size() - 1; i >= 0; --i) {
                        CandleChart.Candle candle = list.get(i);
                        if (!cacheCandles.containsKey(candle.getKey())) {
                            klineList.add(0, candle);
                            addCount++;
                        }
                    }
                    list.clear();
                    list = klineList;
                } else {
                    klineList = list;
                    addCount = list.size();
                }
            } catch (Exception e) {
                // Any merge failure is treated as nothing added.
                addCount = 0;
                LogUtils.debugWithTag("StockBigChartManager", "追加/添加K线异常。"+e.getMessage());
            } finally {
                lock.unlock();
            }

            // Nothing new, for example when every candle of an older page was already stored: the
            // drawer only gets onStart and no indicators are recomputed.
            if (addCount == 0) {
                try {
                    chartDrawer.onStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Main-chart indicators use the period derived from the request's K-line type, not
            // indexPeriod; null holders are skipped, and a failure mid-loop keeps the holders
            // computed so far.
            int period = IndexMathTool.getIndexKlineType(kType);
            if (skList == null) {
                skList = new ArrayList<>(3);
            }
            List<IndexResultHolder> resultHolders = new ArrayList<>(3);
            try {
                for (String item : skList) {
                    IndexResultHolder holder = IndexMathTool.getMainIndex(list, item, period);
                    if (holder != null) {
                        resultHolders.add(holder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            updateKline(list, resultHolders, kType, addCount, isFirst);
            List<String> subSkillList = kParameter.subSkillList;
            // Each listed sub-chart indicator is redrawn; without a list, only the request's
            // single skill is redrawn.
            if (subSkillList != null && subSkillList.size() > 0) {
                for (String sk : subSkillList) {
                    applySkill(list, sk, addCount, isFirst);
                }
            } else {
                applySkill(list, sgn, addCount, isFirst);
            }
        } catch (Exception e) {
            throw new RuntimeException("解析K线失败 >>" + e.getMessage(), e);
        }
    }

    /**
     * 设置主图指标
     * @param main             主图选中的单个指标
     * @param mainSkillList    主图选中的指标
     */
    public void setMainSkills(String main, List<String> mainSkillList) {
        // mainSkill is written even when no candles are stored, but mainSkillList is only stored
        // when there are candles to draw; null holders are kept here, and the redraw uses addCount
        // 0 and isFirst false.
        List<CandleChart.Candle> candleList = copyKlines();
        kParameter.mainSkill = main;
        if (candleList != null && candleList.size() > 0) {
            // 当前的K线类型
            final int kType = KlineType.getKlineTypeByIndex(indexPeriod);
            List<IndexResultHolder> resultHolders = new ArrayList<>(mainSkillList.size());
            this.kParameter.mainSkillList = mainSkillList;
            for (String item : mainSkillList) {
                IndexResultHolder holder = IndexMathTool.getMainIndex(candleList, item, indexPeriod);
                resultHolders.add(holder);
            }
            updateKline(candleList, resultHolders, kType, 0, false);
        }
    }

    /**
     * 根据指标刷新附图
     * @param list          K线列表
     * @param skill         指定指标简称
     * @param addCount      添加的数量
     * @param isFirst       是否是第一次执行该计算
     */
    private void applySkill(List<CandleChart.Candle> list, String skill, int addCount, boolean isFirst) {
        // Routes a sub-chart name to its drawer; unlisted names go to the generic path with code
        // 17. skill must be non-null, since a switch on a null String throws NullPointerException.
        switch (skill) {
            case "KDJ":       drawKdj(list, addCount, isFirst);   break;
            case "MACD":      drawMacd(list, addCount, isFirst);  break;
            case "RSI":       drawRsi(list, addCount, isFirst);   break;
            case "VOL":       drawVolume(list, addCount, isFirst);break;
            // 以下均为附图叠加指标
            case "KD":        drawIndex(list, skill, 11, skill);      break;
            case "CR":        drawIndex(list, skill, 14, skill);      break;
            case "PSY":       drawIndex(list, skill, 13, skill);     break;
            case "BRAR":      drawIndex(list, skill, 16, skill);    break;
            case "ASI":       drawIndex(list, skill, 12, skill);     break;
            case "VR":        drawIndex(list, skill, 15, skill);      break;
            default:
                drawIndex(list, skill, 17, skill);
                break;
        }
    }

    /**
     * 指标KD
     */
    public void loadKd() {
        // No emptiness check is needed here: computeIndex returns null for an empty snapshot and
        // drawIndex then does nothing.
        List<CandleChart.Candle> list = copyKlines();
        drawIndex(list, "KD", 11, "KD");
    }

    /**
     * 指标ASI
     */
    public void loadAsi() {
        List<CandleChart.Candle> list = copyKlines();
        drawIndex(list, "ASI", 12, "ASI");
    }

    /**
     * 指标PSY
     */
    public void loadPsy() {
        List<CandleChart.Candle> list = copyKlines();
        drawIndex(list, "PSY", 13, "PSY");
    }

    /**
     * 指标VR
     */
    public void loadVr() {
        List<CandleChart.Candle> list = copyKlines();
        drawIndex(list, "VR", 15, "VR");
    }

    /**
     * 指标CR
     */
    public void loadCr() {
        List<CandleChart.Candle> list = copyKlines();
        drawIndex(list, "CR", 14, "CR");
    }

    /**
     * The success notice uses indexName as the code and indexValue as the message, and is sent
     * only when a result was computed; skillName is what the drawer receives alongside the result.
     */
    private void drawIndex(List<CandleChart.Candle> list, String skillName, int indexName, String indexValue) {
        IndexResult result = computeIndex(list, skillName);
        if (result != null) {
            notifyIndexChangedArgs(indexName, indexValue);
            applyIndexResult(result, skillName);
        }
    }

    /**
     * Returns null for a null or empty list so callers can skip drawing instead of computing over
     * nothing.
     */
    private IndexResult computeIndex(List<CandleChart.Candle> list, String skillName) {
        if (list != null && list.size() > 0) {
            return IndexMathTool.getIndexResult(
                    IndexMathTool.computeTechIndex(list, skillName, indexPeriod));
        }
        return null;
    }

    // 指标初始化失败要通知界面
    private void notifyIndexChanged(int code, String msg) {
        try {
            // Failure codes used in this class include -1, -3, -4 and any code passed through from
            // a K-line error.
            chartDrawer.onFailed(code, msg, (Object) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 指标初始化成功要通知界面
    private void notifyIndexChangedArgs(int code, String msg) {
        try {
            chartDrawer.onSuccess(code, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param chartDrawer K线数据结果回调
     */
    /**
     * 构造时注册的本地广播接收（调整指标参数），页面销毁时由页面注销
     */
    public BroadcastRegister getReceiver() {
        // Returns the same register as getBroadcastRegister.
        return broadcastRegister;
    }

    /**
     * Must be called before any load or push, because most paths call the drawer without a null
     * check.
     */
    public void setChartDrawer(MarketDataCallback chartDrawer) {
        this.chartDrawer = chartDrawer;
    }


    // ------------------------------- 大图相关数据 ------------------------------- //

    private void applyIndexResult(IndexResult result, String skill) {
        try {
            // The only drawer call here guarded by a null check, so index results are silently
            // dropped while no drawer is set.
            if (chartDrawer != null) {
                chartDrawer.onIndexResult(result, skill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否有K线
     */
    public boolean hasKlines() {
        lock.lock();
        try {
            // Reads under lock because appendKlines may replace the list reference.
            return klineList != null && klineList.size() > 0;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list, never null, so indicator math can iterate it without holding lock while
     * pushes modify klineList.
     */
    private List<CandleChart.Candle> copyKlines() {
        List<CandleChart.Candle> list;
        lock.lock();
        try {
            if (klineList != null && klineList.size() > 0) {
                list = new ArrayList<>(klineList.size());
                list.addAll(klineList);
            } else {
                list = new ArrayList<>(0);
            }
        } finally {
            lock.unlock();
        }
        return list;
    }

    /**
     * K线推送
     * @param symbol        最新的Symbol数据
     * @param timeMode      时间模式
     * @param period        周期模式
     * @param position      日期时间位置(n, size)
     */
    public void onPushUpdate(Symbol symbol, long timeMode, long period, int[] position) {
        // Applies one live quote to the stored candles and redraws every indicator, holding lock
        // for the whole update, including the drawer calls. Nothing happens unless kParameter and
        // at least one candle exist, the push time is inside a trading session, and the push
        // carries data.
        KParameter kParameter;
        List<CandleChart.Candle> klineList;
        long serverTime;
        long lastKlineTime;

        kParameter = this.kParameter;
        lock.lock();
        try {
            // 秒 时间模式下不处理
            if (timeMode <= 1000) {
                return;
            }
            if (klineTimeHelper == null) {
                klineTimeHelper = new KlineTimeHelper();
            }
            if (kParameter != null) {
                if (this.klineList != null && this.klineList.size() > 0) {
                    klineList = this.klineList;
                    final int size = klineList.size();
                    // Checked before any change, so it reflects whether the last candle was in
                    // view before this push.
                    final boolean isVisible = isCandleInWindow(position, size);
                    serverTime = DateTimeUtils.convert2Time(symbol.time, "yyyy-M-d H:m:s");
                    CandleChart.Candle candle = klineList.get(size-1);
                    lastKlineTime = DateTimeUtils.convert2Time(candle.getTime(), "yyyy-M-d H:m:s");
                    // May return null; isValidTrendTime then relies on the symbol's own session
                    // times.
                    MarketInfo marketInfo = MarketUtils.get(activity, symbol.market);
                    if (!isValidTrendTime(marketInfo, symbol.time)) {
                        return;
                    }
                    if (symbol.isPushingNothing()) {
                        return;
                    }
                    // 更新数据
                    SymbolOCTime tradeTime = MarketUtils.getTradeTime(symbolId);
                    int firstOpen;
                    if (tradeTime == null) {
                        // The fallback of 90 is used only when neither the symbol nor the market
                        // supplies a first open.
                        firstOpen = marketInfo != null ? marketInfo.getFirstOpen() : 90;
                    } else {
                        firstOpen = tradeTime.getFirstOpen();
                    }

                    klineTimeHelper.setTradeInfo(marketInfo, tradeTime);
                    klineTimeHelper.init(serverTime, lastKlineTime,
                             timeMode, period, firstOpen);
                    // Neither branch matching, such as a push timed before the last candle, leaves
                    // the candles unchanged but still redraws the indicators below.
                    if (klineTimeHelper.isSameKline()) { // 同一根K线
                        // 更新K线数据
                        long serverTimeMills = klineTimeHelper.getCurrentKlineTime();
                        // The candle absorbs the quote and is re-stamped with the helper's
                        // computed candle time, not the raw push time.
                        candle.update(symbol);
                        candle.setTime(DateTimeUtils.getTime(serverTimeMills));
                        candle.setTimeMills(serverTimeMills);
                        LogUtils.infoWithTag("test", "同一根K线 time=" + serverTimeMills
                                +"/" + DateTimeUtils.getTime(serverTimeMills)
                                +"/" + DateTimeUtils.convertToDate(serverTimeMills, "yyyy-M-d h:m:s"));
                        LogUtils.infoWithTag("test", "同一根K线：" + symbol.getShowString()
                                + candle.getShowString());
                    } else if (klineTimeHelper.isNewKline()) { // 开始一根新的K线
                        // 新增K线数据
                        long serverTimeMills = klineTimeHelper.getCurrentKlineTime();
                        // The new candle is seeded with the previous candle's yesterday price,
                        // close and type before taking the quote.
                        CandleChart.Candle candleNew = new CandleChart.Candle();
                        candleNew.updateForAddition(symbol, candle.getYesterdayPrice(),
                                candle.getClosePrice(), candle.getType());
                        candleNew.setTime(DateTimeUtils.getTime(serverTimeMills));
                        candleNew.setTimeMills(serverTimeMills);
                        klineList.add(candleNew);
                        LogUtils.infoWithTag("test", "新一根K线 time=" + serverTimeMills
                                +"/" + DateTimeUtils.getTime(serverTimeMills)
                                +"/" + DateTimeUtils.convertToDate(serverTimeMills, "yyyy-M-d h:m:s"));
                        LogUtils.infoWithTag("test", "新一根K线：" + symbol.getShowString()
                                + candleNew.getShowString());
                    }
                    // The visibility flag is passed as isFirst, so the drawer gets a different
                    // isFirst depending on whether the last candle was in view.
                    applySkillsFromParameter(klineList, kParameter, isVisible);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Recomputes all indicators over the given candles with addCount 0. A null or empty main list
     * is turned into an exception on purpose so the catch yields no holders and the main chart is
     * redrawn without indicators; null holders are kept.
     */
    private void applySkillsFromParameter(List<CandleChart.Candle> list,
                                          KParameter kParameter,
                                          boolean isFirst) {
        List<String> skList = kParameter.mainSkillList;
        final int kType = kParameter.klineType;
        final String sgn = kParameter.skill;
        final int period = IndexMathTool.getIndexKlineType(kType);
        List<IndexResultHolder> resultHolders;
        try {
            if (skList != null && skList.size() > 0) {
                resultHolders = new ArrayList<>(skList.size());
                for (String item : skList) {
                    IndexResultHolder holder = IndexMathTool.getMainIndex(list, item, period);
                    resultHolders.add(holder);
                }
            } else {
                throw new NullPointerException("main skill list null or size=0");
            }
        } catch (Exception e) {
            resultHolders = new ArrayList<>(0);
        }
        // 更新数据
        updateKline(list, resultHolders, kType, 0, isFirst);
        List<String> subSkillList = kParameter.subSkillList;
        if (subSkillList != null && subSkillList.size() > 0) {
            for (String sk : subSkillList) {
                applySkill(list, sk, 0, isFirst);
            }
        } else {
            applySkill(list, sgn, 0, isFirst);
        }
    }

    // 是否趋势时间
    private boolean isValidTrendTime(MarketInfo marketInfo, String pushTime) {
        // Prefers the symbol's own session times over the market's and checks the push time's
        // minute against them.
        SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(BUtils.getApp(), symbolId);
        TradingSessionData tradingSessionData = symbolOCTime != null ? symbolOCTime : marketInfo;
        return PointSupplement.getInstance().validTrendData(tradingSessionData, Stocks.getMinute(pushTime));
    }

    /**
     * 可见区域的起始位置与数量之和是否覆盖到最后一根K线
     */
    private boolean isCandleInWindow(int[] position, int size) {
        // Example: position {90, 10} with 100 candles gives 100 >= 100, true; {80, 10} gives 90,
        // false. position must hold at least two entries.
        return position[0] + position[1] >= size;
    }


    public BroadcastRegister getBroadcastRegister() {
        return broadcastRegister;
    }

    private void onChangeIndexParam(Intent intent) {

    }

    // ------------------------------ K线时间计算--------------------------------------- //
    private static class KlineTimeHelper {
        /**
         * Symbol session times when known, else the market info, which also implements
         * TradingSessionData.
         */
        private TradingSessionData tradeTimeInfo;
        private MarketInfo marketInfo;
        private long periodMillis; // 周期毫秒数
        private long serverTime; // 当前时间
        private long lastKlineTime; // 上根K线的时间
        private long timeMode;
        private long offsetMillis;
        private boolean firstInPeriod = true;

        void setTradeInfo(MarketInfo marketInfo, SymbolOCTime tradeTimeInfo) {
            this.tradeTimeInfo = tradeTimeInfo == null ? marketInfo : tradeTimeInfo;
            this.marketInfo = marketInfo;
        }

        void init(
                long serverTime, // 当前时间
                long lastKlineTime, // 上根K线的时间
                long timeMode, // 时间模式
                long periodMillis, // 周期毫秒数
                int firstOpen // 开盘时间
        ) {
            this.serverTime = serverTime;
            this.lastKlineTime = lastKlineTime;
            this.timeMode = timeMode;
            this.periodMillis = periodMillis;
            // Only a timeMode of exactly 60000 gets an offset, and then it equals one minute;
            // example: a push at 10:03:20 becomes 10:04:20 before bucketing, so it falls into the
            // candle stamped 10:04.
            this.offsetMillis = timeMode == 60 * 1000 ? timeMode : 0;
            // Example: firstOpen 570 gives 570 % 60 = 30, so false and hourly candles use the
            // half-hour grid; 540 gives 0, so true.
            this.firstInPeriod = firstOpen % 60 == 0;
        }

        /**
         * For a one-minute period the shifted push time and the last candle time are compared by
         * their timeMode bucket, a zero bucket never counting as the same; for a one-day period
         * the calendar dates are compared; any other period needs the computed candle time to
         * equal the last candle time exactly.
         */
        private boolean isSameKline() {
            if (periodMillis == 60 * 1000) {
                long serverTimeMills = getCurrentKlineTime();
                long klineDayTime = serverTimeMills / timeMode;
                long lastKlineDayTime = lastKlineTime / timeMode;
                return klineDayTime == lastKlineDayTime && klineDayTime != 0;
            } else if (periodMillis == 24 * 60 * 60 * 1000) {
                String currentDay = DateTimeUtils.convertToDate(
                        getCurrentKlineTime(), "yyyy-MM-dd");
                String lastDay = DateTimeUtils.convertToDate(
                        lastKlineTime, "yyyy-MM-dd");
                return TextUtils.equals(currentDay, lastDay);
            }
            long klineTimeMills = getCurrentKlineTime();
            return klineTimeMills == lastKlineTime;
        }

        /**
         * The same three cases as isSameKline, but requiring the computed bucket, date or candle
         * time to be strictly later than the last candle's; an earlier push is neither same nor
         * new.
         */
        private boolean isNewKline() {
            if (periodMillis == 60 * 1000) {
                final long serverTimeMills = getCurrentKlineTime();
                final long klineDayTime = serverTimeMills / timeMode;
                final long lastKlineDayTime = lastKlineTime / timeMode;
                LogUtils.infoWithTag("test", "serverTime="+ serverTimeMills +"/"+ DateTimeUtils.getTime(serverTimeMills)
                        +",lastKlineTime=" + lastKlineTime +"/"
                        + DateTimeUtils.getTime(lastKlineTime)
                        +",timeMode=" + timeMode);
                LogUtils.infoWithTag("test", "dayTime=" + klineDayTime
                        + ", lastKlineDayTime=" + lastKlineDayTime);
                return klineDayTime > lastKlineDayTime;
            } else if (periodMillis == 24 * 60 * 60 * 1000) {
                String currentDay = DateTimeUtils.convertToDate(
                        getCurrentKlineTime(), "yyyy-MM-dd");
                String lastDay = DateTimeUtils.convertToDate(
                        lastKlineTime, "yyyy-MM-dd");
                if (TextUtils.equals(currentDay, lastDay)) {
                    return false;
                }
                long currentDayMills = DateTimeUtils.convert2Time(currentDay, "yyyy-MM-dd");
                long lastDayMills = DateTimeUtils.convert2Time(lastDay, "yyyy-MM-dd");
                return currentDayMills > lastDayMills;
            }
            long klineTimeMills = getCurrentKlineTime();
            return klineTimeMills > lastKlineTime;
        }

        /**
         * One-minute periods use the shifted push time, one-day periods the trade-day logic, and
         * all others the session-aware grid.
         */
        private long getCurrentKlineTime() {
            if (periodMillis == 60 * 1000) {
                return serverTime + offsetMillis;
            } else if (periodMillis == 24 * 60 * 60 * 1000) {
                return getDayKlineTime();
            } else {
                return getNormalKlineTime();
            }
        }

        /**
         * 日K的K线时间
         */
        private long getDayKlineTime() {
            // Minutes since the trade day start are compared with the session's last close; past
            // it, on a market with a night session, the candle is dated one day after the trade
            // day start. Example: last close 900 and a push 1290 minutes into the trade day give
            // 1290 > 900, so the time is trade day start + 86400000. Otherwise the push time plus
            // offsetMillis is used.
            final long tradeDayMills = getTradeDayStart();
            int minutes = (int) ((serverTime - tradeDayMills) / (60 * 1000));
            long dayOffset;
            long serverOffsetMills;
            if (tradeTimeInfo != null && minutes > tradeTimeInfo.getLastClose()
                    && tradeTimeInfo.hasNightPlate()) {
                // 夜盘收盘后算作下一天
                serverOffsetMills = 24 * 60 * 60 * 1000;
                dayOffset = tradeDayMills;
            } else {
                dayOffset = serverTime;
                serverOffsetMills = offsetMillis;
            }
            return  dayOffset + serverOffsetMills;
        }

        /**
         * 其它周期的K线时间
         */
        private long getNormalKlineTime() {
            // Tries the session-aware end minute from getKlineTimeWithOffset first and, when
            // found, returns trade day start + minutes * 60000. Otherwise it rounds onto a fixed
            // grid: for a 15-minute period, an aligned time of 10:07 floors to 10:00 and yields
            // 10:15.
            long serverTimePeriod;
            long klineTime;
            long alignedTime;
            // 其它时间周期
            if (periodMillis == 60 * 60 * 1000) {
                alignedTime = serverTime / timeMode * timeMode;
                klineTime = getKlineTimeWithOffset(0);
                if (klineTime == -1) {
                    if (!firstInPeriod) {
                        // 开盘不在整点时按半小时对齐
                        long remainder = alignedTime % periodMillis;
                        long halfHourStart = alignedTime / (periodMillis / 2) * (periodMillis / 2);
                        klineTime = remainder >= periodMillis / 2 ? halfHourStart + periodMillis : halfHourStart + periodMillis / 2;
                    } else {
                        serverTimePeriod = alignedTime / periodMillis;
                        alignedTime =  serverTimePeriod * periodMillis;
                        klineTime = alignedTime + periodMillis;
                    }
                } else {
                    alignedTime = getTradeDayStart();
                    klineTime = alignedTime + klineTime * 60 * 1000;
                }
            } else {
                alignedTime = serverTime / timeMode * timeMode;
                klineTime = getKlineTimeWithOffset(0);
                if (klineTime == -1) {
                    serverTimePeriod = alignedTime / periodMillis;
                    alignedTime = serverTimePeriod * periodMillis;
                    klineTime = alignedTime + periodMillis;
                } else {
                    alignedTime = getTradeDayStart();
                    klineTime = alignedTime + klineTime * 60 * 1000;
                }
            }
            return klineTime;

        }

        /**
         * Walks the sessions in order and returns the end minute of the period bucket that holds
         * the push minute, capped at the session close. When a session's last bucket was shorter
         * than the period, the next session's first bucket is shortened by the remainder so the
         * split bucket completes there. Example with period 60, sessions 570-660 and 780-900: the
         * first ends with 630-660, a shift of 30, so minute 790 returns 660 and minute 820 falls
         * in 810-870 and returns 870. Before the first open, or with a missing session, it returns
         * -1.
         */
        private int getKlineTimeWithOffset(int offset) {
            int i = 0;
            if (tradeTimeInfo != null) {
                int ocTimeCount = tradeTimeInfo.getOCTimeCount();
                int servertime = (int) Stocks.getMinute(DateTimeUtils.getTime(serverTime));
                int period = (int) (periodMillis / (60 * 1000));
                LogUtils.info("servertime=" + servertime + ", period=" + period);
                int kTime;
                int lastKlineTime = -1;
                int firstKlineTime = -1;
                int n = 0;
                while(true) {
                    if (i >= ocTimeCount) {
                        // 遍历完所有交易时段
                        break;
                    } else {
                        OpenCloseInfo openCloseInfo = tradeTimeInfo.findOCTimeBy(i);
                        if (openCloseInfo == null) {
                            return -1;
                        } else {
                            int open = openCloseInfo.getOpen() + offset;
                            int close = openCloseInfo.getClose() + offset;
                            n++;
                            if (i == 0) { // 第一段交易时间
                                if (servertime < open) {
                                    return -1;
                                }
                                kTime = open;
                            } else {
                                boolean needOffset = lastKlineTime - firstKlineTime != period;
                                if (needOffset) { // 计算出偏移量
                                    int shift = period - (lastKlineTime - firstKlineTime);
                                    // - 如果是当前这一段，则返回上一段的时间
                                    if (servertime >= open && servertime < shift + open) {
                                        return lastKlineTime;
                                    } else {
                                        kTime = open + shift;
                                    }
                                } else {
                                    kTime = open;
                                }
                            }
                            if (kTime != -1) {
                                while(true) {
                                    int nextKlineTime = kTime + period;
                                    if (servertime >= kTime && servertime < nextKlineTime) {
                                        return  nextKlineTime >= close ? close : nextKlineTime;
                                    }
                                    // Past the close of the last session: markets with a night
                                    // session retry with every session moved 24 * 60 later; others
                                    // return the final close.
                                    if (servertime >= close && n == ocTimeCount) {
                                        return tradeTimeInfo.hasNightPlate() ?
                                                getKlineTimeWithOffset(offset + 24 * 60) : close;
                                    }
                                    if (nextKlineTime >= close) {
                                        lastKlineTime = close;
                                        firstKlineTime = kTime;
                                        break;
                                    } else {
                                        kTime = nextKlineTime;
                                    }
                                }
                            } else {
                                lastKlineTime = kTime;
                                firstKlineTime = kTime;
                            }
                        }
                    }
                    ++i;
                }
            }
            return -1;
        }

        // 获取交易日的起始时间
        private long getTradeDayStart() {
            // Defaults to the push time floored to a multiple of 86400000 ms, a UTC midnight; with
            // market info, the trade day is looked up and parsed with the same pattern, and the
            // default is kept if that string does not parse.
            long tradeDayMills = serverTime / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000); // default
            if (marketInfo != null) {
                // 取出K线推送时间所在的交易日
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-M-d H:m:s", Locale.getDefault());
                String inTime = format.format(new Date(serverTime));
                String curTradeDate = marketInfo.getCurrentTradeDay(inTime);
                try {
                    tradeDayMills = format.parse(curTradeDate).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return tradeDayMills;
        }
    }
}
