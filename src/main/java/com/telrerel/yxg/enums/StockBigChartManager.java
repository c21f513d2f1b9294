/*
 * Loads and keeps the chart data for one security's large chart view: one-day and five-day trend
 * lines, K-line candles of minute, day, week and month periods, and the technical indicators
 * computed from those candles. Each result is pushed to an OnChartDataUpdateListener. Trend
 * fetches chain a trade-time lookup, a market-info lookup and the trend request, and each step
 * falls back to cached values. K-line fetches go through fetchKQuotation, whose callback merges
 * candles in analysisKlineResult and then recomputes main-chart and sub-chart indexes. Live quotes
 * enter through updateKlinePush, where the nested CalculateKlinePushTime decides whether a quote
 * updates the last candle or opens a new one. The candle list is guarded by mLock and the trend
 * sets by syncObject; the listener must be set before results arrive.
 */
package com.telrerel.yxg.enums;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.listener.IKlineInterceptCallback;
import com.telrerel.yxg.listener.IOCTime;
import com.telrerel.yxg.listener.ITradeTime;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.listener.OnChartDataUpdateListener;
import com.telrerel.yxg.listener.UpdatableAdapter;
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
import com.telrerel.yxg.network.net.volley.Request;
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
import com.telrerel.yxg.view.widget.market.VolumeChart;
import com.telrerel.yxg.view.widget.market.MacdHistogram;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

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
 * 【个股区域】
 * 大图行情数据管理类
 */
public class StockBigChartManager
{
    private static final String TAG = "StockBigChartManager";

    /**
     * Request-kind codes stored in currentFetch. Only the one-day and five-day codes are compared
     * later, so that trend responses arriving after a switch to another mode are dropped.
     */
    private static final int FETCH_ONE_DAY_QUOTATION        = 1;                                    //请求一日行情
    private static final int FETCH_FIVE_DAY_QUOTATION       = 2;                                    //请求五日行情
    private static final int FETCH_K_DAY_QUOTATION          = 3;                                    //请求日K行情
    private static final int FETCH_K_WEEK_QUOTATION         = 4;                                    //请求周K行情
    private static final int FETCH_K_MONTH_QUOTATION        = 5;                                    //请求月K行情

    private static final int FETCH_K_1M_QUOTATION           = 17;                                   //请求1Mk线
    private static final int FETCH_K_5M_QUOTATION           = 18;                                   //请求5Mk线
    private static final int FETCH_K_15M_QUOTATION          = 19;                                   //请求15Mk线
    private static final int FETCH_K_30M_QUOTATION          = 20;                                   //请求30Mk线
    private static final int FETCH_K_60M_QUOTATION          = 21;                                   //请求60Mk线
    private static final int FETCH_K_3M_QUOTATION           = 22;                                   //请求3Mk线


    /**
     * Indicator codes passed as the first argument of the listener's onSuccess, so it can tell
     * which sub-chart result follows. Any skill without its own code reports INDEX_CODE_OTHERS.
     */
    private static final int INDEX_CODE_OTHERS              = 17;                                   //未知指标 data charts 分析结果

    private static final int INDEX_CODE_MACD                = 3;                                    //MACD
    private static final int INDEX_CODE_KDJ                 = 4;                                    //KDJ
    private static final int INDEX_CODE_VOL                 = 2;                                    //VOL
    private static final int INDEX_CODE_RSI                 = 5;                                    //RSI
    private static final int INDEX_CODE_QSZX                = 10;                                   //趋势中心
    private static final int INDEX_CODE_KD                  = 11;                                   //KD
    private static final int INDEX_CODE_ASI                 = 12;                                   //ASI
    private static final int INDEX_CODE_PSY                 = 13;                                   //PSY
    private static final int INDEX_CODE_CR                  = 14;                                   //CR
    private static final int INDEX_CODE_VR                  = 15;                                   //VR
    private static final int INDEX_CODE_BRAR                = 16;                                   //BRAR

    private static final int INDEX_CODE_SXCJ                = 6;                                    //SXCJ
    private static final int INDEX_CODE_ZLXC                = 7;                                    //主力吸筹
    private static final int INDEX_CODE_ZLCH                = 8;                                    //主力出货
    private static final int INDEX_CODE_ZJTJ                = 9;                                    //ZJTJ

    /**
     * Keys of the map returned by getKScale; the right-scale entry is always an empty list.
     */
    public static final String KEY_LEFT_SCALE = "leftscale";
    public static final String KEY_RIGHT_SCALE = "rightscale";

    /**
     * Copy of the parameters of the last K-line request. fetchKQuotationMore starts from it,
     * fetchMainSkillIndex writes the chosen main skills into it, and updateKlinePush reads the
     * skill lists and klineType from it. It stays null until the first fetchKQuotation.
     */
    private KParameter mParameter;
    protected Context mContext;
    /**
     * Handle of the latest K-line or one-day trend request, kept so the next fetch can cancel it.
     * Trade-time, market-info and five-day requests are not stored here, so they are never
     * cancelled through it.
     */
    private Request mChartRequest;
    private OnChartDataUpdateListener mOnDataUpdateListener = null;
    /**
     * Candles on screen, oldest first, guarded by mLock. The merge in analysisKlineResult prepends
     * earlier candles, and pushes append new ones at the end.
     */
    private List<CandleChart.Candle> candleLineBeanList;
    private StockChartBean<TrendData> oneDay;
    private StockChartBean<TrendData> fiveDay;
    /**
     * Must be reentrant: analysisKlineResult calls getCandleLineBeanList while it already holds
     * this lock.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private BroadcastRegister mRegister;

    /**
     * Static, so one monitor is shared by every instance. It guards the oneDay and fiveDay point
     * sets between the network callbacks and getTimeSharingByIndex.
     */
    private final static Object syncObject = new Object();

    private int marketId;
    private String code;
    private int tradeTimeId;
    /**
     * 当前请求的数据类型
     * 用来判断异步请求的数据源返回时的是否当前被请求的。
     */
    private int currentFetch = -1;

    /**
     * MACD series kept between calls. fetchMACDQuotation clears and refills them, and these same
     * list objects are handed to the listener.
     */
    private List<String> dea = new ArrayList<>();
    private List<String> dif = new ArrayList<>();
    private List<MacdHistogram.MacdBean> macd = new ArrayList<>();

    /**
     * The fetchK*Quotation methods set it: 7 day, 8 week, 9 month, 1 for one minute, 4 three, 2
     * five, 5 fifteen, 6 thirty, 3 sixty. IndexMathTool receives it as the period argument of
     * every indicator computation.
     */
    private int mIndexKlineType = 7;//目前使用的K线周期，用于计算指标需要使用这个值。

    /**
     * Set true once a one-day or five-day trend result, or its failure, has been delivered. It is
     * reset to false when a trend fetch starts or a K-line request is cancelled.
     */
    private boolean finishRequestOneDayQuotation = false;

    /**
     * One instance reused for every push; updateKlinePush loads it with the new quote and the last
     * candle before asking which case applies.
     */
    private CalculateKlinePushTime mCalculateKlinePushTime;
    /**
     * 构造方法
     * @param context 上下文
     * @param marketId 证券市场
     * @param code 证券代码
     * @param tradeTimeId 交易时间id
     */
    public StockBigChartManager(Context context, int marketId, String code, int tradeTimeId) {
        // Only stores the security identity and creates empty holders; no request is sent until a
        // fetch method is called.
        this.mContext = context;
        this.marketId = marketId;
        this.code = code;
        this.tradeTimeId = tradeTimeId;
        oneDay = new StockChartBean<>();
        fiveDay = new StockChartBean<>();
        candleLineBeanList = new ArrayList<>();
        mCalculateKlinePushTime = new CalculateKlinePushTime();

        // Registers a local receiver for the index-parameter broadcast and keeps the handle, which
        // getRegister returns.
        mRegister = BroadcastRegister.registerLocal(context, new BroadcastRegister.Callback()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {

            }
        }, "broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE");
    }

    /**
     * Cancel step shared by all K-line fetches. It stops the in-flight request and drops stored
     * candles only for a first page, because a load-more page needs them for merging. It also
     * resets the trend-finished flag.
     */
    private void cancelKlineRequest(boolean isFirst)
    {
        if (mChartRequest != null)
            mChartRequest.cancel();

        if (isFirst)
            clearData();

        finishRequestOneDayQuotation = false;
    }




    /**
     * Restarts in one-day mode: cancels the current request, empties the candles, then starts the
     * trade-time, market-info and trend chain.
     */
    public void fetchOneDayQuotation()
    {
        if (mChartRequest != null)
        {
            mChartRequest.cancel();
        }
        clearData();
        fetchTradeTimeAndMarketInfoAndOneDayQuotation();
        // currentFetch is assigned right after the chain starts. The trend callback compares
        // against it when data arrives, so a later switch to another mode makes that response be
        // ignored.
        currentFetch = FETCH_ONE_DAY_QUOTATION;
        finishRequestOneDayQuotation = false;
    }



    /**
     * First step of the one-day chain. It uses the cached session times for tradeTimeId when
     * present and otherwise requests them. An empty or failed reply, or an id of zero or less,
     * continues with null, so the market's own open and close are used later.
     */
    private void fetchTradeTimeAndMarketInfoAndOneDayQuotation()
    {
        final QuotationPresenter presenter = new QuotationPresenter();
        if (tradeTimeId > 0)
        {
            final SymbolOCTime tradeTime = MarketUtils.getTradeTime(tradeTimeId);
            if (null == tradeTime)
            {
                presenter.requestTradeTimeById(tradeTimeId, new UpdatableAdapter<SymbolOCTime>()
                {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> data, int totalNumber, String msg)
                    {
                        // Only the first element of the reply is used.
                        fetchMarketAndFetchOneDayQuotation(data.get(0));
                    }

                    @Override
                    public void onUpdateEmptyList(String msg)
                    {
                        fetchMarketAndFetchOneDayQuotation(null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg)
                    {
                        fetchMarketAndFetchOneDayQuotation(null);
                    }
                });
            }
            else
            {
                fetchMarketAndFetchOneDayQuotation(tradeTime);
            }
        }
        else
        {
            fetchMarketAndFetchOneDayQuotation(null);
        }
    }

    /**
     * Second step. Cached market info is reused unless it is missing or was loaded from the cache
     * file; in those cases it is requested again. Unlike the trade-time step, a failure here ends
     * the chain: it sends a failed notification (-4 for an empty reply, -3 for an error) and no
     * trend request.
     */
    private void fetchMarketAndFetchOneDayQuotation(final SymbolOCTime symbolOCTime)
    {
        final QuotationPresenter presenter = new QuotationPresenter();
        MarketInfo marketInfo = MarketUtils.get(marketId);
        if (null == marketInfo || marketInfo.isFromCacheFile())
        {
            presenter.requestMarketInfo(marketId, new UpdatableAdapter<MarketInfo>()
            {
                @Override
                public void onUpdateDataList(List<MarketInfo> data, int totalNumber, String msg)
                {
                    MarketInfo marketInfo = data.get(0);
                    fetchOneDayQuotation(presenter, marketInfo, symbolOCTime);
                }

                @Override
                public void onUpdateEmptyList(String msg)
                {
                    notifyRequestFailed(-4, msg);

                }

                @Override
                public void onUpdateError(int code, String msg)
                {
                    notifyRequestFailed(-3, msg);
                }
            });
        }
        else
        {
            fetchOneDayQuotation(presenter, marketInfo, symbolOCTime);
        }
    }


    /**
     * Computes any indicator by name from a copy of the current candles and reports it under
     * INDEX_CODE_OTHERS. Nothing happens while no candles are loaded.
     */
    public void fetchOtherQuotation(final String skill)
    {
        if(!hasKlineData()){
            //拿不到K线数据，所以拿不到TA参数
            return;
        }
        fetchOtherIndex(getCandleLineBeanList(), skill, INDEX_CODE_OTHERS, skill);
    }



    /**
     * Recomputes volume bars from a copy of the stored candles, with type 0 and isRequestKline
     * true.
     */
    public void fetchVOLQuotation()
    {
        if(hasKlineData())
            fetchVOLQuotation(getCandleLineBeanList(), 0, true);
    }

    /**
     * An empty candle list or an empty turnover list ends silently with no listener call.
     * Otherwise success is reported before the data, so the listener learns the VOL code first.
     */
    private void fetchVOLQuotation(List<CandleChart.Candle> candleLineBeanList, int type, boolean isRequestKline)
    {
        if(candleLineBeanList == null || candleLineBeanList.size() == 0)
            return;
        List<VolumeChart.VolumeItem> volList = IndexMathTool.getTurnoverList(candleLineBeanList);
        if(volList == null || volList.isEmpty()){
            return;
        }
        notifyRequestSuccess(INDEX_CODE_VOL, "VOL");
        updateVOLData(volList, type, isRequestKline);
    }

    /**
     * isFirst is forwarded as isRequestKline and type is 0; the MACD and RSI entry points below do
     * the same.
     */
    public void fetchKDJQuotation(final boolean isFirst)
    {
        if(hasKlineData())
            fetchKDJQuotation(getCandleLineBeanList(), 0, isFirst);
    }

    /**
     * Reads three rows from the IndexResult: row 0 is K, row 1 is D and row 2 is J, all sized by
     * row 0. Values are cleaned in place and turned into strings, followed by one success call and
     * one data update. Any exception, including a null or empty result, sends three empty lists
     * instead, so the sub-chart is drawn blank.
     */
    private void fetchKDJQuotation(List<CandleChart.Candle> candleLineBeanList, int type, boolean isRequestKline)
    {
        try
        {
            IndexResult kdj = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleLineBeanList, "KDJ", mIndexKlineType));
            double[][] results = kdj.results;
            int length = results[0].length;
            ArrayList<String> k = new ArrayList<>(length);
            ArrayList<String> d = new ArrayList<>(length);
            ArrayList<String> j = new ArrayList<>(length);
            for (int i = 0; i < length; i++)
            {
                //超出范围的无效值：首个置0，其余沿用前一个值
                if (i == 0 && results[0][i] > 100000)
                {
                    results[0][i] = 0;
                }
                else if (i > 0 && results[0][i] > 100000)
                {
                    // Earlier entries are already cleaned, so a run of invalid values repeats the
                    // last valid one: [5, 200000, 300000, 7] becomes [5, 5, 5, 7].
                    results[0][i] = results[0][i - 1];
                }
                if (i == 0 && results[1][i] > 100000)
                {
                    results[1][i] = 0;
                }
                else if (i > 0 && results[1][i] > 100000)
                {
                    results[1][i] = results[1][i - 1];
                }
                if (i == 0 && results[2][i] > 100000)
                {
                    results[2][i] = 0;
                }
                else if (i > 0 && results[2][i] > 100000)
                {
                    results[2][i] = results[2][i - 1];
                }

                k.add(results[0][i] + "");
                d.add(results[1][i] + "");
                j.add(results[2][i] + "");
            }
            notifyRequestSuccess(INDEX_CODE_KDJ, "KDJ");
            updateKDJData(k, d, j, type, isRequestKline);

        }
        catch (Exception e)
        {
            ZyLogger.e("StockBigChartManager", "处理KDJ指标异常：" + e.toString(), e);
            //出现异常，画空值
            updateKDJData(new ArrayList<String>(0), new ArrayList<String>(0), new ArrayList<String>(0), type, isRequestKline);
        }
    }

    public void fetchMACDQuotation(boolean isFirst)
    {
        if(hasKlineData())
            fetchMACDQuotation(getCandleLineBeanList(), 0, isFirst);
    }

    /**
     * Empty input returns without any listener call. Rows are read as DIF (0), DEA (1) and
     * histogram (2), and the histogram values become MacdBean floats.
     */
    private void fetchMACDQuotation(List<CandleChart.Candle> candleLineBeanList, int type, boolean isRequestKline)
    {
        if(candleLineBeanList == null || candleLineBeanList.size() == 0){
            return;
        }
        try
        {
            IndexResult macd = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleLineBeanList, "MACD", mIndexKlineType));
            double[][] results = macd.results;
            // The field lists are cleared first. After an exception, the finally block sends
            // whatever was filled before the failure.
            this.dea.clear();
            this.dif.clear();
            this.macd.clear();
            for (int i = 0; i < results[0].length; i++)
            {
                if (i == 0 && results[0][i] > 100000)
                {
                    results[0][i] = 0;
                }
                else if (i > 0 && results[0][i] > 100000)
                {
                    results[0][i] = results[0][i - 1];
                }
                if (i == 0 && results[1][i] > 100000)
                {
                    results[1][i] = 0;
                }
                else if (i > 0 && results[1][i] > 100000)
                {
                    results[1][i] = results[1][i - 1];
                }
                if (i == 0 && results[2][i] > 100000)
                {
                    results[2][i] = 0;
                }
                else if (i > 0 && results[2][i] > 100000)
                {
                    results[2][i] = results[2][i - 1];
                }
                dif.add(results[0][i] + "");
                this.dea.add(results[1][i] + "");
                MacdHistogram.MacdBean bean = new MacdHistogram.MacdBean((float)results[2][i]);
                this.macd.add(bean);
            }
            notifyRequestSuccess(INDEX_CODE_MACD, "MACD");

        } catch (Exception e)
        {
            ZyLogger.e(TAG, "解析MACD指标异常。", e);
        }
        finally
        {
            // Runs on success and on failure alike, so the listener always receives the field
            // lists, whether empty, partial or full.
            updateMACDData(this.dif, this.dea, this.macd, type, isRequestKline);
        }
    }

    public void fetchRSIQuotation(boolean isFirst)
    {
        if(hasKlineData())
            fetchRSIQuotation(getCandleLineBeanList(), 0, isFirst);
    }

    /**
     * Three RSI lines from rows 0 to 2, cleaned the same way as KDJ. A null or empty row 0 returns
     * early with no listener call at all, whereas an exception draws three empty lines.
     */
    private void fetchRSIQuotation(List<CandleChart.Candle> candleLineBeanList, int type, boolean isRequestKline)
    {

        try
        {
            IndexResult macd = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleLineBeanList, "RSI", mIndexKlineType));
            ArrayList<String> rsi1 = new ArrayList<>();
            ArrayList<String> rsi2 = new ArrayList<>();
            ArrayList<String> rsi3 = new ArrayList<>();

            double[][] results = macd.results;
            if(results == null || results.length == 0 || results[0] == null || results[0].length <= 0){
                return;
            }
            for (int i = 0; i < results[0].length; i++)
            {
                if (i == 0 && results[0][i] > 100000)
                {
                    results[0][i] = 0;
                }
                else if (i > 0 && results[0][i] > 100000)
                {
                    results[0][i] = results[0][i - 1];
                }

                rsi1.add(results[0][i] + "");
                if (i == 0 && results[1][i] > 100000)
                {
                    results[1][i] = 0;
                }
                else if (i > 0 && results[1][i] > 100000)
                {
                    results[1][i] = results[1][i - 1];
                }
                rsi2.add(results[1][i] + "");
                if (i == 0 && results[2][i] > 100000)
                {
                    results[2][i] = 0;
                }
                else if (i > 0 && results[2][i] > 100000)
                {
                    results[2][i] = results[2][i - 1];
                }

                rsi3.add(results[2][i] + "");
            }

            notifyRequestSuccess(INDEX_CODE_RSI, "RSI");
            updateRSIData(rsi1, rsi2, rsi3, type, isRequestKline);
        }
        catch (Exception e)
        {
            ZyLogger.e("StockBigChartManager", "处理RSI指标异常：" + e.toString(), e);
            //出现异常，先画空值
            updateRSIData(new ArrayList<String>(0), new ArrayList<String>(0), new ArrayList<String>(0), type, isRequestKline);

        }
    }



    /**
     * 在第一根K线左边追加新的K线，实际上还是请求。
     * @param drawCandleIndex 能显示在屏幕上的长度
     * @param screenCount 满屏最少要显示的K线根数
     * @param skill 副图指标
     * @param mainSkill 主图指标
     * @param subSkillList 副图指标列表
     */
    public void fetchKQuotationMore(int drawCandleIndex, int screenCount, String skill, String mainSkill, List<String> subSkillList)
    {
        // Works on a copy of the last parameters, so mParameter is only replaced inside
        // fetchKQuotation. The request starts from the time of the earliest stored candle, or the
        // local time when there are none. isFirst is false, so the stored candles are kept and
        // analysisKlineResult prepends only unseen ones.
        final KParameter parameter = new KParameter();
        parameter.copy(mParameter);
        mLock.lock();
        try{
            List<CandleChart.Candle> list = candleLineBeanList;
            if (list != null && list.size() > 0)
            {
                parameter.beginTime = list.get(0).getTime();
            } else
            {
                parameter.beginTime = ChartUtils.getLocalTime();
            }
        }finally {
            mLock.unlock();
        }

        parameter.isFirst = false;
        parameter.drawCandleIndex = drawCandleIndex;
        parameter.screenCount = screenCount;
        parameter.skill = skill;
        parameter.mainSkill = mainSkill;
        parameter.subSkillList = subSkillList;
        // Calls fetchKQuotation directly, so mIndexKlineType and currentFetch keep the values of
        // the last period-specific fetch.
        fetchKQuotation(parameter);

    }


    /**
     * 请求日K数据
     * @param parameter 请求需要的参数
     */
    public void fetchKDayQuotation(KParameter parameter)
    {
        // Each period method sets the index period for later indicator math and the currentFetch
        // code before the request is sent.
        mIndexKlineType = 7;
        currentFetch = FETCH_K_DAY_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求周K数据
     * @param parameter 请求需要的参数
     */
    public void fetchKWeekQuotation(KParameter parameter)
    {
        mIndexKlineType = 8;
        currentFetch = FETCH_K_WEEK_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求月K数据
     * @param parameter 请求需要的参数
     */
    public void fetchKMonthQuotation(KParameter parameter)
    {
        mIndexKlineType = 9;
        currentFetch = FETCH_K_MONTH_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求1M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK1MQuotation(KParameter parameter)
    {
        mIndexKlineType = 1;
        currentFetch = FETCH_K_1M_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求3M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK3MQuotation(KParameter parameter){
        mIndexKlineType = 4;
        currentFetch = FETCH_K_3M_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求5M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK5MQuotation(KParameter parameter)
    {
        mIndexKlineType = 2;
        currentFetch = FETCH_K_5M_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求15M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK15MQuotation(KParameter parameter)
    {
        mIndexKlineType = 5;
        currentFetch = FETCH_K_15M_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求30M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK30MQuotation(KParameter parameter)
    {
        mIndexKlineType = 6;
        currentFetch = FETCH_K_30M_QUOTATION;
        fetchKQuotation(parameter);
    }

    /**
     * 请求60M数据
     * @param parameter 请求需要的参数
     */
    public void fetchK60MQuotation(KParameter parameter)
    {
        mIndexKlineType = 3;
        currentFetch = FETCH_K_60M_QUOTATION;
        fetchKQuotation(parameter);
    }


    /**
     * 请求K线的方法调用
     * @param param 请求K线的参数
     */
    private void fetchKQuotation(KParameter param)
    {
        // mParameter is created once and then overwritten by copy on every request, so it always
        // mirrors the latest request. The earlier in-flight request is cancelled before the new
        // one is sent.
        if (mParameter == null)
        {
            mParameter = new KParameter();
        }

        mParameter.copy(param);
        cancelKlineRequest(param.isFirst);
        QuotationPresenter presenter = new QuotationPresenter();
        //注意表位置参数顺序
        mChartRequest =  presenter.requestKlineData(new SimpleStock(marketId, code), param.count, param.skill,
                param.weight, param.klineType, param.timeType,
                param.beginTime, param.endTime, createUpdatableForKline(param));
    }

    /**
     * When parameter.callback is set, the raw KlineDataSet goes to that interceptor and nothing is
     * merged or drawn here. Otherwise candles are merged by analysisKlineResult and success is
     * reported with code 1. A reply without candles counts as a failure with -4 and is routed the
     * same way.
     */
    private IUpdatable<KlineDataSet> createUpdatableForKline(final KParameter parameter)
    {
        return new IUpdatable<KlineDataSet>()
        {

            @Override
            public void onUpdateDataList(List<KlineDataSet> data, int totalNumber, final String msg)
            {
                // Only the first data set of the reply is read.
                KlineDataSet klineData = data.get(0);
                if (null == klineData.klines || klineData.klines.size() == 0)
                {
                    if(parameter.callback != null)
                    {
                        parameter.callback.notifyRequestFailed(-4,"暂无数据");
                    }
                    else {
                        notifyRequestFailed(-4,"暂无数据");
                    }
                    return;
                }
                if(parameter.callback != null)
                {
                    parameter.callback.notifyRequestSuccess(klineData);
                }
                else {

                    analysisKlineResult(klineData.klines, parameter);
                    notifyRequestSuccess(1, "Kline");
                }
            }

            @Override
            public void onUpdateEmptyList(String msg)
            {
                if(parameter.callback != null)
                {
                    parameter.callback.notifyRequestFailed(-4,msg);
                }
                else {
                    notifyRequestFailed(-4,msg);
                }
            }

            @Override
            public void onUpdateError(int code, String msg)
            {
                if(parameter.callback != null)
                {
                    parameter.callback.notifyRequestFailed(code,msg);
                }
                else {
                    notifyRequestFailed(code, msg);
                }
            }
        };
    }

    /**
     * Sends two chained requests for the same parameters: first with timeType 2, then, after that
     * succeeds, a copy with timeType 1. kp1 itself is modified. The second response loses its
     * first candle and the rest is appended after the first set: [a, b, c] and [x, d, e] give [a,
     * b, c, d, e]. The combined set is then merged and drawn once through handleKlineData.
     */
    public void fetchKlineDataTwice(final KParameter kp1)
    {
        kp1.timeType = 2;
        kp1.callback = new IKlineInterceptCallback() {
            private KlineDataSet mFirstSet;
            @Override
            public void notifyRequestSuccess(KlineDataSet set) {
                mFirstSet = set;

                final KParameter kp2 = new KParameter();
                kp2.copy(kp1);
                kp2.timeType = 1;

                kp2.callback = new IKlineInterceptCallback() {
                    @Override
                    public void notifyRequestSuccess(KlineDataSet set) {
                        if(set != null && set.klines != null){
                            if(set.klines.size() > 0) set.klines.remove(0);
                            // mFirstSet is modified in place, so the combined list is the first
                            // response's own list.
                            mFirstSet.klines.addAll(set.klines);
                        }
                        handleKlineData(mFirstSet, kp2, 0, "");
                    }

                    @Override
                    public void notifyRequestFailed(int code, String msg) {
                        // If the second request fails, the first set is still drawn; if the first
                        // request failed, mFirstSet is null and only the failure is reported.
                        handleKlineData(mFirstSet, kp2, code, msg);
                    }
                };

                // Goes through fetchKlineData again. That cancels the already finished first
                // handle and, when kp2.isFirst is set, clears the stored candles.
                fetchKlineData(kp2);
            }

            @Override
            public void notifyRequestFailed(int code, String msg) {
                handleKlineData(mFirstSet, kp1, code, msg);
            }
        };

        fetchKlineData(kp1);
    }

    /**
     * Maps klineType to its period method. Any type other than 1 to 6, 10, 11 or 20 sends no
     * request and reports nothing.
     */
    public void fetchKlineData(KParameter parameter)
    {
        int klineType = parameter.klineType;
        if (1 == klineType)
        {
            fetchK1MQuotation(parameter);
        }
        else if (4 == klineType)
        {
            fetchK3MQuotation(parameter);
        }
        else if (2 == klineType)
        {
            fetchK5MQuotation(parameter);
        }
        else if (5 == klineType)
        {
            fetchK15MQuotation(parameter);
        }
        else if (6 == klineType)
        {
            fetchK30MQuotation(parameter);
        }
        else if (3 == klineType)
        {
            fetchK60MQuotation(parameter);
        }
        else if (10 == klineType)
        {
            fetchKDayQuotation(parameter);
        }
        else if (11 == klineType)
        {
            fetchKWeekQuotation(parameter);
        }
        else if (20 == klineType)
        {
            fetchKMonthQuotation(parameter);
        }
    }

    /**
     * Final step of fetchKlineDataTwice. A missing set or an empty candle list is reported with
     * the code and message passed in, which are 0 and empty on the success path. Otherwise the
     * candles are merged and drawn, and success is reported with code 0.
     */
    private void handleKlineData(KlineDataSet klineDataSet, KParameter kParameter, int code, String msg) {
        if(null == klineDataSet || null == kParameter)
        {
            notifyRequestFailed(code, msg);
            return;
        }

        if (null == klineDataSet.klines || klineDataSet.klines.size() <= 0)
        {
            notifyRequestFailed(code, msg);
            return;
        }

        analysisKlineResult(klineDataSet.klines, kParameter);
        notifyRequestSuccess(0, "");
    }

    /**
     * Session bounds come from the symbol's own trade time when known, otherwise from the market,
     * and the trade day comes from PointSupplement. marketInfo must not be null here. The request
     * handle goes into mChartRequest so the next fetch can cancel it.
     */
    private void fetchOneDayQuotation(QuotationPresenter presenter, MarketInfo marketInfo, SymbolOCTime symbolOCTime)
    {
        int firstOpen;
        int lastClose;
        if(symbolOCTime == null)
        {
            firstOpen = marketInfo.getFirstOpen();
            lastClose = marketInfo.getLastClose();
        }
        else
        {
            firstOpen = symbolOCTime.getFirstOpen();
            lastClose = symbolOCTime.getLastClose();
        }

        String day = PointSupplement.getInstance().getTradeDay(marketInfo.serverTime, marketInfo, symbolOCTime);
        SimpleStock stock = new SimpleStock(marketId, code);
        mChartRequest = presenter.requestTrendData(stock, day, firstOpen, lastClose, new IUpdatable<TrendDataSet>()
        {
            @Override
            public void onUpdateDataList(List<TrendDataSet> data, int totalNumber, String msg)
            {

                // Drops the response when another mode was requested in the meantime; the stored
                // points stay as they were.
                if (StockBigChartManager.this.currentFetch != FETCH_ONE_DAY_QUOTATION)
                    return;

                synchronized (syncObject)
                {

                    // Cleared even without quote permission, so when needQuote is false the chart
                    // is drawn empty.
                    oneDay.getDataSet().clear();

                    if (SubscribeUtils.needQuote(mContext, marketId))
                    {
                        TrendDataSet trendDataSet = data.get(0);
                        PointSupplement pointSupplement = PointSupplement.getInstance();

                        oneDay.setYesterdayClose(String.valueOf(trendDataSet.prevClose));

                        //分时是否延时处理
                        long diff = 0;
                        boolean level2 = SubscribeUtils.isLevel2();
                        boolean isHK = Stocks.isHKMarket(marketId);
                        // When isLevel2 is false and the market is Hong Kong, points are shifted
                        // back by the configured delay. For example, 15 minutes gives diff = 15 *
                        // 60 * 1000 = 900000 ms, subtracted from the server time before the trade
                        // day and points are derived.
                        if(!level2 && isHK) {
                            int delayMin = APIConfig.getHKDelayQuotationMinutes();
                            diff = delayMin * 60 * 1000;
                        }
                        //需要做格式转换从string转成Long,修改时间，然后再转成string
                        long finalMillis = DateTimeUtils.convert2Time(trendDataSet.serverTime, "yyyy-M-d H:m:s") - diff;
                        trendDataSet.serverTime = DateTimeUtils.convertToDate(finalMillis,"yyyy-M-d H:m:s");

                        String tradeDay = marketInfo.getCurrentTradeDay(trendDataSet.serverTime);
                        // No points are parsed while the shifted server time falls in the market's
                        // clear time, so the chart stays empty then.
                        if (!pointSupplement.isInClearTime(tradeDay, trendDataSet.serverTime, marketInfo.openTime, firstOpen))
                        {
                            AbstractSet<TrendData> trendDataList = pointSupplement.parseTrendDataList(mContext, trendDataSet, tradeTimeId, true);
                            oneDay.getDataSet().addAll(trendDataList);
                        }
                    }
                }

                // The listener update and the flag run outside the lock.
                updateTrendData(oneDay,true);
                finishRequestOneDayQuotation = true;
            }

            @Override
            public void onUpdateEmptyList(String msg)
            {
                // An empty reply is treated as an error with code -1 and a prefixed message.
                onUpdateError(-1, "没有分时数据" + msg);
            }

            @Override
            public void onUpdateError(int code, String msg)
            {
                // This path runs regardless of currentFetch. It clears the one-day points, draws
                // them empty and marks the request finished before reporting the failure.
                synchronized (syncObject)
                {
                    oneDay.getDataSet().clear();

                    updateTrendData(oneDay,true);
                    finishRequestOneDayQuotation = true;

                }
                notifyRequestFailed(code, msg);
            }
        });
    }

    /**
     * Reports success code 0 with "Trend" before sending the data. One-day charts get a
     * TrendHelper built with the parsed previous close; five-day charts get NaN as the previous
     * close.
     */
    private void updateTrendData(StockChartBean<TrendData> stockChartBean, boolean isOneDay)
    {
        notifyRequestSuccess(0, "Trend");
        if(isOneDay)
        {
            double yesterdayClose;
            yesterdayClose = NumberUtils.toDouble(stockChartBean.getYesterdayClose());
            TrendHelper trendHelper = new TrendHelper(stockChartBean, yesterdayClose, true);

            updateTrendData(trendHelper);
        }
        else
        {
            TrendHelper trendHelper = new TrendHelper(stockChartBean, Double.NaN, false);
            updateFiveDay(trendHelper);
        }

    }

    /**
     * Same sequence as fetchOneDayQuotation, but ends in five-day mode.
     */
    public void fetchFiveDayQuotation()
    {
        if (mChartRequest != null)
        {
            mChartRequest.cancel();
        }
        clearData();
        fetchTradeTimeAndMarketInfoAndFiveDayQuotation();
        currentFetch = FETCH_FIVE_DAY_QUOTATION;
        finishRequestOneDayQuotation = false;
    }

    /**
     * Same trade-time step as the one-day chain; an empty, failed or absent trade time continues
     * with null.
     */
    private void fetchTradeTimeAndMarketInfoAndFiveDayQuotation()
    {
        final QuotationPresenter presenter = new QuotationPresenter();
        if (tradeTimeId > 0)
        {
            final SymbolOCTime tradeTime = MarketUtils.getTradeTime(tradeTimeId);
            if (null == tradeTime)
            {
                presenter.requestTradeTimeById(tradeTimeId, new UpdatableAdapter<SymbolOCTime>()
                {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> data, int totalNumber, String msg)
                    {
                        fetchFiveDayQuotationImpl(data.get(0));
                    }

                    @Override
                    public void onUpdateEmptyList(String msg)
                    {
                        fetchFiveDayQuotationImpl(null);
                    }

                    @Override
                    public void onUpdateError(int code, String msg)
                    {
                        fetchFiveDayQuotationImpl(null);
                    }
                });
            }
            else
            {
                fetchFiveDayQuotationImpl(tradeTime);
            }
        }
        else
        {
            fetchFiveDayQuotationImpl(null);
        }
    }

    /**
     * Market info comes only from the cache here; no request is made when it is missing. All days
     * are parsed into one set. Every failure, empty or not, reports -3 to the listener whatever
     * code arrived.
     */
    private void fetchFiveDayQuotationImpl(final SymbolOCTime symbolOCTime)
    {
        final QuotationPresenter quotationPresenter = new QuotationPresenter();
        MarketInfo marketInfo = MarketUtils.get(marketId);
        SimpleStock stock = new SimpleStock(marketId, code);
        quotationPresenter.requestFiveDayTrendData(marketInfo, stock,
                new IUpdatable<TrendDataSet>()
                {
                    @Override
                    public void onUpdateDataList(List<TrendDataSet> data, int totalNumber, String msg)
                    {
                        if (currentFetch != FETCH_FIVE_DAY_QUOTATION)
                            return;

                        synchronized (syncObject) //不加锁可能会造成线程同步（ArrayList内部）
                        {
                            fiveDay.getDataSet().clear();
                            if (SubscribeUtils.needQuote(mContext, marketId))
                            {
                                //此时得到的数据集合是服务器返回的5日数据，每一天有单独一个trendDataSet与之对应。
                                PointSupplement pointSupplement = PointSupplement.getInstance();

                                for (TrendDataSet trendDataSet : data)
                                {
                                    //按时间先后排序
                                    if(trendDataSet.trends != null){
                                        // Sorts each day in place, ascending by milliseconds. A
                                        // day with null trends skips the sort but is still parsed.
                                        Collections.sort(trendDataSet.trends, new Comparator<TrendData>() {
                                            @Override
                                            public int compare(TrendData o1, TrendData o2) {
                                                return Long.compare(o1.getTimeMills(),o2.getTimeMills());
                                            }
                                        });
                                    }
                                    AbstractSet<TrendData> trendDataList = pointSupplement.parseTrendDataList(mContext,
                                            trendDataSet, tradeTimeId, false);
                                    fiveDay.getDataSet().addAll(trendDataList);
                                }
                            }
                        }
                        updateTrendData(fiveDay,false);
                        finishRequestOneDayQuotation = true;
                    }

                    @Override
                    public void onUpdateEmptyList(String msg)
                    {
                        onUpdateError(-4, msg);
                    }

                    @Override
                    public void onUpdateError(int code, String msg)
                    {
                        synchronized (syncObject)
                        {
                            fiveDay.getDataSet().clear();
                            updateTrendData(fiveDay,false);
                            finishRequestOneDayQuotation = true;
                        }
                        notifyRequestFailed(-3, msg);
                    }
                });
    }

    /**
     * Pads the high and low through ChartUtils, then spreads scaleCount evenly spaced labels from
     * the top down. minY is padded using the already padded maxY. A negative padded low counts as
     * 0 for the step, so labels stop at zero: a padded range of 10 to -2 with 5 labels gives a
     * step of 2.5 and 10, 7.5, 5, 2.5, 0. scaleCount must be at least 2 for the step to be finite.
     */
    public static Map<String, List<String>> getKScale(int scaleCount, String high, String low)
    {
        float maxY = NumberUtils.toFloat(high);
        float minY = NumberUtils.toFloat(low);
        maxY = ChartUtils.calYMaxWithSpace(maxY, minY, scaleCount);
        minY = ChartUtils.calYMinWithSpace(maxY, minY, scaleCount);
        float yPerSpace = (maxY - (minY < 0 ? 0 : minY)) / (scaleCount - 1);

        List<String> leftScale = new ArrayList<>();

        for (int i = 0; i < scaleCount; i++)
        {
            leftScale.add((maxY - i * yPerSpace) + "");
        }

        Map<String, List<String>> map = new HashMap<>();
        map.put(KEY_LEFT_SCALE, leftScale);
        map.put(KEY_RIGHT_SCALE, new ArrayList<String>());//没有右刻度

        return map;
    }

    /**
     * Runs getKScale, then runs it again on the first call's top and bottom labels, so the padding
     * is applied twice before the final labels are returned.
     */
    public static List<String> getKScaleTwice(int count,float high,float low)
    {
        Map<String, List<String>> kScale = getKScale(count, high + "", low + "");
        List<String> leftScales = kScale.get(KEY_LEFT_SCALE);

        kScale = getKScale(count, leftScales.get(0), leftScales.get(leftScales.size() - 1));
        return kScale.get(KEY_LEFT_SCALE);
    }

    /**
     * Finds the touched point in whichever trend set is current. In any K-line mode, or before a
     * trend fetch, it returns null.
     */
    public TrendData getTimeSharingByIndex(int index)
    {
        if (currentFetch == FETCH_ONE_DAY_QUOTATION)
        {
            synchronized (syncObject)
            {
                return findTrendDataByIndex(oneDay.getDataSet(), index);
            }
        }

        if (currentFetch == FETCH_FIVE_DAY_QUOTATION)
        {
            synchronized (syncObject)
            {
                return findTrendDataByIndex(fiveDay.getDataSet(), index);
            }
        }

        return null;
    }

    /**
     * Walks the set in its iteration order. An index past the end, or a negative one, finds
     * nothing and returns null; any exception is printed and also yields null.
     */
    private TrendData findTrendDataByIndex(AbstractSet<TrendData> data, int index)
    {
        //找到触摸点的那个数据
        try
        {
            TrendData[] trendDataArray = data.toArray(new TrendData[data.size()]);
            int length = trendDataArray.length;

            for(int i = 0; i < length; i++)
            {
                TrendData trendData = trendDataArray[i];
                if(i == index)
                {
                    return trendData;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a fresh CandleLineSet whose mCandle is the x-th stored candle, or is left unset when
     * x is not below the size. x must not be negative.
     */
    public CandleLineSet getCandleSetByIndex(int x)
    {
        CandleLineSet candleLineSet = new CandleLineSet();
        mLock.lock();
        try{
            if(x < candleLineBeanList.size())
            {
                candleLineSet.mCandle = candleLineBeanList.get(x);
            }
        }finally {
            mLock.unlock();
        }

        return candleLineSet;
    }

    public CandleLineSet getCandleSetByLastIndex()
    {
        CandleLineSet candleLineSet = new CandleLineSet();
        mLock.lock();
        try{
            // size holds the last index; -1 means no candles, and mCandle stays unset.
            int size = candleLineBeanList.size() - 1;
            if(size != -1)
            {
                candleLineSet.mCandle = candleLineBeanList.get(size);
            }
        }finally {
            mLock.unlock();
        }
        return candleLineSet;
    }

    /**
     * This forwarder and the others that follow swallow any exception and only print it. That
     * includes the NullPointerException thrown when no listener is set.
     */
    private void updateTrendData(TrendHelper trendHelper)
    {
        try
        {
            mOnDataUpdateListener.updateOneDayData(trendHelper);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateFiveDay(TrendHelper trendHelper)
    {
        try
        {
            mOnDataUpdateListener.updateFiveDayData(trendHelper);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the candles to the listener first; the main-chart indexes and the date label follow
     * only when it returns true. Unlike the other forwarders, any exception here is rethrown as a
     * RuntimeException, so a missing listener aborts the merge or push that called it.
     */
    private void updateKData(List<CandleChart.Candle> candleLineBeanList, List<IndexResultHolder> indexTransferList, int klineType, int addCount, boolean requestLeft)
    {
        try
        {
            String candleTime = getCandleTime(candleLineBeanList);
            OnChartDataUpdateListener onChartDataUpdateListener = mOnDataUpdateListener;
            boolean updateKData = onChartDataUpdateListener.updateKData(candleLineBeanList, klineType, addCount, requestLeft);
            if (updateKData)
            {
                onChartDataUpdateListener.updateSpecialIndex(candleLineBeanList, indexTransferList, candleTime, requestLeft);
            }

        }
        catch (Exception e)
        {
            throw new RuntimeException("更新K线数据异常 >>" + e.getMessage(), e);
        }
    }

    private String getCandleTime(List<CandleChart.Candle> candleLineBeanList)
    {
        return ChartUtils.getCandleTime(candleLineBeanList, "yyyy-MM-dd");//年份也要显示
    }

    private void updateKDJData(List<String> k, List<String> d, List<String> j, int type, boolean isRequestKline)
    {
        try{
            mOnDataUpdateListener.updateKDJData(k, d, j,type,isRequestKline);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateMACDData(List<String> dif, List<String> dea, List<MacdHistogram.MacdBean> macd, int type, boolean isRequestKline)
    {
        try{
            mOnDataUpdateListener.updateMACDData(dif,dea,macd,type, isRequestKline);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateRSIData(List<String> rsi1, List<String> rsi2, List<String> rsi3, int type, boolean isRequestKline)
    {
        try{
            mOnDataUpdateListener.updateRSIData(rsi1, rsi2, rsi3,type, isRequestKline);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void updateVOLData(List<VolumeChart.VolumeItem> volList, int type, boolean isRequestKline)
    {
        try
        {
            mOnDataUpdateListener.updateVOLData(volList, type, isRequestKline);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empties the stored list under the lock; the list object itself is kept.
     */
    private void clearData()
    {
        mLock.lock();
        try{
            candleLineBeanList.clear();
        }finally {
            mLock.unlock();
        }
    }

    /**
     * Merges a K-line response into the stored candles and redraws. A first page replaces the
     * stored list with the response list itself and counts all of it as added; a later page is
     * prepended as traced below. With nothing added, no index is computed. Otherwise main-chart
     * indexes are computed per main skill, the candles are sent, and every sub skill is
     * recomputed, or the single skill when none are listed.
     */
    private void analysisKlineResult(List<CandleChart.Candle> list, KParameter param)
    {
        int klineType = param.klineType;
        String skill = param.skill;
        List<String> mainSkillList = param.mainSkillList;
        boolean isFirst = param.isFirst;
        int addCount = 0;

        try
        {
            mLock.lock();
            try
            {
                if(isFirst){

                    // The stored list becomes the response list object itself, so later pushes
                    // append to it.
                    candleLineBeanList = list;
                    addCount = candleLineBeanList.size();

                }
                else
                {
                    // The key map is built from a copy. Calling getCandleLineBeanList here
                    // re-enters mLock, which ReentrantLock allows.
                    Map<String, CandleChart.Candle> stringCandleLineBeanMap = TransferUtils.newCandleCopy(getCandleLineBeanList());
                    int i = list.size() - 1;
                    // Walking from the newest incoming candle and inserting each unseen one at
                    // index 0 keeps their order. Stored [C, D] and incoming [A, B, C]: C is
                    // skipped, then B and A are inserted, giving [A, B, C, D] with addCount 2.
                    for(;i >= 0 ;i--)
                    {
                        CandleChart.Candle candle = list.get(i);
                        if(!stringCandleLineBeanMap.containsKey(candle.getKey())){
                            candleLineBeanList.add(0, candle);
                            addCount++;
                        }
                    }

                    // The response list is emptied, and list now refers to the merged stored list,
                    // which the rest of the method reads after the lock is released.
                    list.clear();
                    list = candleLineBeanList;
                }

            }
            catch (Exception e)
            {
                // A merge failure counts as nothing added, so the update is cancelled below.
                ZyLogger.d(TAG, "追加/添加K线异常。" + e.getMessage());
                addCount = 0;
            }
            finally
            {
                mLock.unlock();
            }

            // Nothing new, as with a load-more page whose candles are all known, cancels the
            // pending update on the listener and skips all index work.
            if (addCount == 0)
            {
                try
                {
                    mOnDataUpdateListener.cancelKlineDataUpdate();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
            }
            // Main indexes use the index period derived from the response's klineType, not
            // mIndexKlineType. Null holders are skipped, and a failure partway keeps the holders
            // computed so far.
            int indexKlineType = IndexMathTool.getIndexKlineType(klineType);
            int size = 3;
            if (mainSkillList == null)
            {
                mainSkillList = new ArrayList<>(size);
            }
            List<IndexResultHolder> mainIndexList = new ArrayList<>(size);
            try
            {
                for (String mainSkill : mainSkillList)
                {
                    IndexResultHolder mainIndex = IndexMathTool.getMainIndex(list, mainSkill, indexKlineType);
                    if(mainIndex != null)
                    {
                        mainIndexList.add(mainIndex);
                    }
                }
            }
            catch (Exception e)
            {

                e.printStackTrace();
            }

            // addCount goes on as the type argument of the sub-skill calculations, and isFirst
            // goes on both as requestLeft and as isRequestKline.
            updateKData(list, mainIndexList, klineType, addCount, isFirst);

            List<String> subSkillList = param.subSkillList;
            if (subSkillList != null && subSkillList.size() > 0) {
                for (String subSkill : subSkillList) {
                    calculateSubSkillIndex(list, subSkill, addCount, isFirst);
                }
            }else {
                // Without a sub skill list, only the single skill of the parameters is recomputed.
                calculateSubSkillIndex(list, skill, addCount, isFirst);
            }
        }
        catch (Exception e)
        {
            // Any failure not handled above, including one rethrown by updateKData, surfaces as a
            // RuntimeException to the network callback.
            throw new RuntimeException("解析K线失败 >>" + e.getMessage(), e);
        }
    }

    /**
     * Recomputes main-chart indexes on a copy of the stored candles when other main skills are
     * chosen. It writes the choice into mParameter first, so a K-line fetch must have run before.
     * Nothing is drawn when no candles are stored; the update passes addCount 0 and requestLeft
     * false.
     */
    public void fetchMainSkillIndex(String mainSkill, List<String> mainSkillList)
    {
        List<CandleChart.Candle> candleDataList = getCandleLineBeanList();
        mParameter.mainSkill = mainSkill;
        if (candleDataList != null && candleDataList.size() > 0)
        {
            // The klineType passed to the listener is derived back from mIndexKlineType.
            int klineType = KlineType.getKlineTypeByIndex(mIndexKlineType);
            List<IndexResultHolder> mainIndexList = new ArrayList<>(mainSkillList.size());
            mParameter.mainSkillList = mainSkillList;
            for (String skill : mainSkillList)
            {
                IndexResultHolder mainIndex = IndexMathTool.getMainIndex(candleDataList, skill, mIndexKlineType);
                mainIndexList.add(mainIndex);
            }

            updateKData(candleDataList, mainIndexList, klineType, 0, false);
        }
    }

    /**
     * Dispatches by sub skill name. MACD, KDJ, RSI and VOL have their own computations, the other
     * listed names go through fetchOtherIndex with their codes, and any other name is computed
     * generically under INDEX_CODE_OTHERS. A null name makes the String switch throw
     * NullPointerException.
     */
    private void calculateSubSkillIndex(List<CandleChart.Candle> candleLineBeanList, String subSkill, int type, boolean isRequestKline)
    {
        //指标算法入口
        switch (subSkill)
        {
            case "MACD":
                fetchMACDQuotation(candleLineBeanList, type, isRequestKline);
                break;
            case "KDJ":
                fetchKDJQuotation(candleLineBeanList, type, isRequestKline);
                break;
            case "RSI":
                fetchRSIQuotation(candleLineBeanList, type, isRequestKline);
                break;
            case "VOL":
                fetchVOLQuotation(candleLineBeanList, type, isRequestKline);
                break;
            case "KD":
                fetchOtherIndex(candleLineBeanList, "KD", INDEX_CODE_KD, "KD");
                break;
            case "ASI":
                fetchOtherIndex(candleLineBeanList, "ASI", INDEX_CODE_ASI, "ASI");
                break;
            case "PSY":
                fetchOtherIndex(candleLineBeanList, "PSY", INDEX_CODE_PSY, "PSY");
                break;
            case "VR":
                fetchOtherIndex(candleLineBeanList, "VR", INDEX_CODE_VR, "VR");
                break;
            case "CR":
                fetchOtherIndex(candleLineBeanList, "CR", INDEX_CODE_CR, "CR");
                break;
            case "BRAR":
                fetchOtherIndex(candleLineBeanList, "BRAR", INDEX_CODE_BRAR, "BRAR");
                break;
            default:
                fetchOtherIndex(candleLineBeanList, subSkill, INDEX_CODE_OTHERS, subSkill);
                break;
        }
    }

    /**
     * These skip hasKlineData. With no candles, fetchOtherIndex returns null and nothing is sent.
     */
    public void fetchKDQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "KD", INDEX_CODE_KD, "KD");
    }

    public void fetchASIQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "ASI", INDEX_CODE_ASI, "ASI");
    }

    public void fetchPSYQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "PSY", INDEX_CODE_PSY, "PSY");
    }

    public void fetchVRQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "VR", INDEX_CODE_VR, "VR");
    }

    public void fetchCRQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "CR", INDEX_CODE_CR, "CR");
    }

    public void fetchBRARQuotation()
    {
        fetchOtherIndex(getCandleLineBeanList(), "BRAR", INDEX_CODE_BRAR, "BRAR");
    }

    /**
     * Success is reported only when a result exists; the result then goes to the listener under
     * the target name.
     */
    private void fetchOtherIndex(final List<CandleChart.Candle> candleLineBeanList, String target, int index, String showTarget)
    {
        IndexResult indexResult = fetchOtherIndex(candleLineBeanList, target);
        if (indexResult != null)
        {
            notifyRequestSuccess(index, showTarget);
            updateOtherIndex(indexResult, target);
        }
    }

    /**
     * Returns null for a null or empty candle list without calling IndexMathTool.
     */
    private IndexResult fetchOtherIndex(List<CandleChart.Candle> candleLineBeanList, String target)
    {
        IndexResult indexResult = null;
        if (candleLineBeanList != null && candleLineBeanList.size() > 0)
        {
            indexResult = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleLineBeanList, target, mIndexKlineType));
        }
        return indexResult;
    }

    /**
     * Failure codes in use here: -4 for empty replies, -3 for market or five-day errors, -1 for an
     * empty one-day trend, or the code from the request.
     */
    private void notifyRequestFailed(int code, String msg)
    {
        try{
            mOnDataUpdateListener.onFailed(code, msg, null);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void notifyRequestSuccess(int code, String msg)
    {
        try{
            mOnDataUpdateListener.onSuccess(code, msg);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before any fetch returns. Most forwarders only print the NullPointerException
     * otherwise, while updateKData rethrows it.
     */
    public void setOnDataUpdateListener(OnChartDataUpdateListener onDataUpdateListener)
    {
        mOnDataUpdateListener = onDataUpdateListener;
    }

    /**
     * The only forwarder that checks for a null listener before calling it.
     */
    private void updateOtherIndex(IndexResult indexResult, String target)
    {
        try{
            OnChartDataUpdateListener onDataUpdateListener = mOnDataUpdateListener;
            if (onDataUpdateListener != null)
            {
                onDataUpdateListener.updateOtherIndex(indexResult, target);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    boolean isFinishRequestOneDayQuotation()
    {
        return finishRequestOneDayQuotation;
    }

    public boolean hasKlineData()
    {
        mLock.lock();
        try{
            return candleLineBeanList != null && candleLineBeanList.size() > 0;

        }finally {
            mLock.unlock();
        }
    }

    /**
     * Returns a new list holding the stored candles, never null and never the stored list itself,
     * so callers can iterate it without the lock.
     */
    private List<CandleChart.Candle> getCandleLineBeanList()
    {
        mLock.lock();
        try{
            List<CandleChart.Candle> list = null;
            if(candleLineBeanList != null && candleLineBeanList.size() > 0)
            {
                list = new ArrayList<>(candleLineBeanList.size());
                list.addAll(candleLineBeanList);
            }
            else
                list = new ArrayList<>(0);
            return list;
        }finally {
            mLock.unlock();
        }

    }

    /**
     *
     * @param symbol 推送的数据
     * @param timeMode 单位是毫秒
     * @param timePeriod 单位是毫秒
     * @param counts 用于判断是否为首次请求的计数
     */
    public void updateKlinePush(Symbol symbol, long timeMode, long timePeriod, int[] counts)
    {
        // Applies one pushed quote to the newest candle. A push is ignored when timeMode is 1000
        // ms or less, when no K-line request or no candles exist, when it falls outside the
        // session times, or when nothing was pushed. Otherwise CalculateKlinePushTime decides
        // whether the quote updates the last candle in place or starts a new candle at the end,
        // and the indexes are recomputed and redrawn. Everything, including the listener calls,
        // runs under mLock.
        KParameter parameter = mParameter;
        mLock.lock();
        try
        {
            // This return is inside try, so the finally still unlocks.
            if(timeMode <= 1000L) return;
            if(mCalculateKlinePushTime == null)
            {
                mCalculateKlinePushTime = new CalculateKlinePushTime();
            }
            if(parameter != null && candleLineBeanList != null && candleLineBeanList.size() > 0)
            {
                List<CandleChart.Candle> lineBeanList = candleLineBeanList;
                int count = lineBeanList.size();
                // true when counts[0] + counts[1] reach the stored count; for example counts {100,
                // 20} with 110 candles gives true. counts needs at least two entries.
                boolean isFirst = isFirst(counts, count);
                long currentTime = DateTimeUtils.convert2Time(symbol.time, "yyyy-M-d H:m:s");

                CandleChart.Candle lineBean = lineBeanList.get(count - 1);
                // Both times parse with the same pattern; only the last stored candle can be
                // updated by a push.
                long lastLineTime = DateTimeUtils.convert2Time(lineBean.getTime(), "yyyy-M-d H:m:s");

                MarketInfo marketInfo = MarketUtils.get(mContext, symbol.market);
                // Outside session minutes the push is dropped without any redraw.
                if(isTradeTime(marketInfo, symbol.time)){
                    //停牌判断
                    if(symbol.isPushingNothing()) return;

                        SymbolOCTime ocTime = MarketUtils.getTradeTime(tradeTimeId);
                        // The open minute tells the calculator whether sessions open on the hour.
                        // It comes from the symbol's trade time, else from the market, and is 90
                        // when neither exists.
                        int openMinute = 90;
                        if(ocTime != null) openMinute = ocTime.getFirstOpen();
                        else if(marketInfo != null) openMinute = marketInfo.getFirstOpen();
                        mCalculateKlinePushTime.setOCTime(marketInfo, ocTime);
                        mCalculateKlinePushTime.reset(currentTime, lastLineTime, timeMode, timePeriod, openMinute);
                        if (mCalculateKlinePushTime.isSameTimeKline())
                        {
                            long klineTime = mCalculateKlinePushTime.getKlineTime();
                            // The last candle takes the quote, and its time moves to the computed
                            // candle time.
                            lineBean.update(symbol);
                            lineBean.setTime(DateTimeUtils.getTime(klineTime));
                            lineBean.setTimeMills(klineTime);
                            ZyLogger.i("test", "同一根K线 time=" + klineTime + "/" + DateTimeUtils.getTime(klineTime) + "/" + DateTimeUtils.convertToDate(klineTime, "yyyy-M-d h:m:s"));
                            ZyLogger.i("test", "同一根K线：" + symbol.getShowString() + lineBean.getShowString());
                        }
                        else if (mCalculateKlinePushTime.isNewTimeKline())
                        {

                            long klineTime = mCalculateKlinePushTime.getKlineTime();
                            CandleChart.Candle newCandle = new CandleChart.Candle();
                            // The new candle is seeded from the previous candle's previous-close
                            // value, close price and type before its time is set.
                            newCandle.updateForAddition(symbol, lineBean.getYesterdayPrice(), lineBean.getClosePrice(), lineBean.getType());
                            newCandle.setTime(DateTimeUtils.getTime(klineTime));
                            newCandle.setTimeMills(klineTime);
                            lineBeanList.add(newCandle);
                            ZyLogger.i("test", "新一根K线 time=" + klineTime + "/" + DateTimeUtils.getTime(klineTime) + "/" + DateTimeUtils.convertToDate(klineTime, "yyyy-M-d h:m:s"));
                            ZyLogger.i("test", "新一根K线：" + symbol.getShowString() + newCandle.getShowString());
                        }
                        // Also runs when the push is neither same nor new, such as a quote older
                        // than the last candle, redrawing the unchanged candles.
                        updateKlineForPushing(lineBeanList, parameter, isFirst);
                }

            }
        }
        finally
        {
            mLock.unlock();
        }

    }

    /**
     * Recomputes main and sub indexes over the whole list after a push and redraws with addCount
     * 0. A missing or empty main skill list, or any failure while computing, sends an empty main
     * index list; the NullPointerException thrown here only jumps to that catch.
     */
    private void updateKlineForPushing(List<CandleChart.Candle> list, KParameter param, boolean isFirst)
    {
        List<String> mainSkillList = param.mainSkillList;
        int klineType = param.klineType;
        String skill = param.skill;

        int indexKlineType = IndexMathTool.getIndexKlineType(klineType);
        int size = 3;

        List<IndexResultHolder> mainIndexList = new ArrayList<>(size);
        try
        {
            if(mainSkillList != null && mainSkillList.size() > 0)
            {
                mainIndexList = new ArrayList<>(mainSkillList.size());
                for (String mainSkill : mainSkillList)
                {
                    mainIndexList.add(IndexMathTool.getMainIndex(list, mainSkill, indexKlineType));
                }
            }
            else {
                throw new NullPointerException("main skill list null or size=0");
            }
        }
        catch (Exception e)
        {
            mainIndexList = new ArrayList<>(0);

        }
        updateKData(list, mainIndexList, klineType, 0, isFirst);

        List<String> subSkillList = param.subSkillList;
        if (subSkillList != null && subSkillList.size() > 0) {
            for (String subSkill : subSkillList) {
                calculateSubSkillIndex(list, subSkill, 0, isFirst);
            }
        }else {
            calculateSubSkillIndex(list, skill, 0, isFirst);
        }
    }

    /**
     * Uses the symbol's trade time loaded through the application context, or the market when that
     * is missing. It checks whether the minute of the quote time lies in a valid trend range.
     */
    private boolean isTradeTime(MarketInfo market, String time)
    {
        Context applicationContext = BUtils.getApp();
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(applicationContext, tradeTimeId);
        ITradeTime ocTime;

        if(tradeTime != null)
        {
            ocTime = tradeTime;
        }
        else
        {
            ocTime = market;
        }

        return PointSupplement.getInstance().validTrendData(ocTime, Stocks.getMinute(time));
    }

    private boolean isFirst(int[] counts, int count)
    {
        return (counts[0] + counts[1] >= count);
    }

    public BroadcastRegister getRegister()
    {
        return mRegister;
    }

    /**
     * Places a pushed quote relative to the last candle. reset must be called with the quote time,
     * the last candle time, timeMode and timePeriod, all in milliseconds, before any query.
     * setOCTime supplies the session times used for intraday periods. timePeriod selects one of
     * three regimes: one minute, one day, or any other period.
     */
    private static class CalculateKlinePushTime
    {
        private long serverTime;
        private long lastKlineTime;
        private long timeMode;
        private long timePeriod;
        private MarketInfo marketInfo;
        private ITradeTime tradeTime;

        /**
         * Whether the first session opens on a whole hour; when it does not, hourly candles fall
         * back to half-hour alignment.
         */
        private boolean isIntegralPoint = true;
        /**
         * Shift added to the server time in the one-minute and daily branches: one minute when
         * timeMode is 60000, otherwise 0.
         */
        private long offset;

        CalculateKlinePushTime() {
        }

        void setOCTime(MarketInfo marketInfo, SymbolOCTime ocTime)
        {
            // A SymbolOCTime takes precedence over the MarketInfo; both serve as ITradeTime.
            this.tradeTime = ocTime != null ? ocTime : marketInfo;
            this.marketInfo = marketInfo;
        }

        void reset(long serverTime, long lastKlineTime, long timeMode, long timePeriod, int openMinutes)
        {
            this.serverTime = serverTime;
            this.lastKlineTime = lastKlineTime;
            this.timeMode = timeMode;
            this.timePeriod = timePeriod;
            // For example, openMinutes 570 gives 570 % 60 = 30, so isIntegralPoint is false, while
            // 540 gives true.
            offset = timeMode == 60000L ? timeMode : 0;
            isIntegralPoint = openMinutes % 60 == 0;
        }

        /**
         * One-minute period: compares the kline time and the last candle time in timeMode buckets.
         * With timeMode 60000, a quote at 125000 ms is shifted to 185000 and lands in bucket 3, as
         * does a last candle at 180000; bucket 0 never counts as the same. Daily period: compares
         * formatted dates. Any other period: compares the aligned time with the last candle time.
         */
        private boolean isSameTimeKline()
        {
            if(timePeriod == 60000L)
            {
                long dayTime = getKlineTime() / timeMode;
                long lastKlineDayTime = lastKlineTime / timeMode;
                return dayTime == lastKlineDayTime && dayTime != 0;
            }
            else if(timePeriod == 86400000L)
            {
                String dateString = DateTimeUtils.convertToDate(getKlineTime(), "yyyy-MM-dd");
                String lastKlineDateString = DateTimeUtils.convertToDate(lastKlineTime, "yyyy-MM-dd");
                return TextUtils.equals(dateString, lastKlineDateString);
            }
            else
            {
                //此时的serverTime肯定都是在timePeriod毫秒的整数倍，直接判断是否相等
                long newTimeByPeriod = getNewTimeByPeriod();
                return newTimeByPeriod == lastKlineTime;
            }
        }

        /**
         * Mirrors isSameTimeKline but asks for a later bucket, a later date or a later aligned
         * time. With the last candle at 120000 ms (bucket 2), the quote above (bucket 3) opens a
         * new candle. An earlier quote makes both checks false.
         */
        private boolean isNewTimeKline()
        {
            if(timePeriod == 60000L)
            {
                long dayTime = getKlineTime() / timeMode;
                long lastKlineDayTime = lastKlineTime / timeMode;
                ZyLogger.i("test", "serverTime=" + getKlineTime() + "/" + DateTimeUtils.getTime(getKlineTime()) + ",lastKlineTime=" + lastKlineTime + "/" + DateTimeUtils.getTime(lastKlineTime) + ",timeMode=" + timeMode);
                ZyLogger.i("test", "dayTime=" + dayTime + ", lastKlineDayTime=" + lastKlineDayTime);
                return dayTime > lastKlineDayTime;
            }
            else if(timePeriod == 86400000L)
            {
                String dateString = DateTimeUtils.convertToDate(getKlineTime(), "yyyy-MM-dd");
                String lastKlineDateString = DateTimeUtils.convertToDate(lastKlineTime, "yyyy-MM-dd");

                // The date strings are parsed back only to confirm that the new date is later, not
                // just different.
                return !TextUtils.equals(dateString, lastKlineDateString) &&
                        DateTimeUtils.convert2Time(dateString, "yyyy-MM-dd") > DateTimeUtils.convert2Time(lastKlineDateString, "yyyy-MM-dd");
            }
            else
            {
                //此时的serverTime肯定都是在timePeriod毫秒的整数倍，直接判断是否大于
                long newTimeByPeriod = getNewTimeByPeriod();
                return newTimeByPeriod > lastKlineTime;
            }
        }

        /**
         * Candle time of the quote in the regime chosen by timePeriod.
         */
        private long getKlineTime()
        {
            if (timePeriod == 60000L)
            {
                return serverTime + offset;
            }
            else if (timePeriod == 86400000L)
            {
                return getKlineTimeInDay();
            }
            else
            {
                return getNewTimeByPeriod();
            }

        }

        /**
         * minutes counts from the trade-day start given by getTradeDayTime. Without a trade time,
         * without a night session, or within the last close, the shifted server time is returned.
         */
        private long getKlineTimeInDay()
        {
            long dayTime = getTradeDayTime();
            int minutes = (int)((serverTime - dayTime)/ 60000L);

            if (tradeTime != null && minutes > tradeTime.getLastClose() && tradeTime.hasNightPlate())
            {
                //夜盘收盘后归到下一个交易日
                return dayTime + 86400000L;
            }
            else
            {
                return serverTime + offset;
            }
        }

        private long getNewTimeByPeriod()
        {
            // Floors the server time to a timeMode multiple; for example, timeMode 60000 and
            // 185000 ms give 180000.
            long multiple = serverTime / timeMode;
            long startTimeMillis7 = multiple * timeMode;
            int klineTimeInMinute;
            if (timePeriod == 3600000L)
            {
                // Tries the session-based minute first; -1 falls back to plain alignment.
                klineTimeInMinute = getKlineTimeInMinute(0);
                if (klineTimeInMinute == -1)
                {
                    if (!isIntegralPoint)
                    {
                        //非整点开盘时按半小时对齐
                        long l = startTimeMillis7 % timePeriod;
                        long needTimeHalf = startTimeMillis7 / 1800000L * 1800000L;
                        return (l >= 1800000L) ? needTimeHalf + timePeriod : needTimeHalf + 1800000L;
                    }
                    return startTimeMillis7 / timePeriod* timePeriod;
                }
                else
                {
                    // The session minute is added to the trade-day start; for example, minute 630
                    // adds 630 * 60000 ms.
                    long tradeDayTime = getTradeDayTime();
                    long minutesTime = 60000L * klineTimeInMinute;
                    return tradeDayTime + minutesTime;
                }
            }
            else
            {

                klineTimeInMinute = getKlineTimeInMinute(0);
                if(klineTimeInMinute == -1)
                {
                    // Plain alignment floors to the period; for example, a 15-minute period turns
                    // an offset of 37 minutes into 30.
                    return startTimeMillis7 / timePeriod* timePeriod;
                }
                else
                {
                    long tradeDayTime = getTradeDayTime();
                    long minutesTime = 60000L * klineTimeInMinute;
                    return tradeDayTime + minutesTime;
                }

            }

        }

        /**
         * 按交易时段计算当前时间所属K线的结束分钟数，跨时段时把上一时段不足一个周期的剩余部分接到下一时段
         * @param addMinutes 附加的分钟偏移（夜盘时加一天）
         * @return 所属K线的分钟数，无法计算时返回-1
         */
        private int getKlineTimeInMinute(int addMinutes)
        {
            // Without session times the caller falls back to plain alignment.
            if(tradeTime == null) return -1;
            int ocTimeCount = tradeTime.getOCTimeCount();
            // Minute of day of the server time and the period in minutes; for example, 3600000 ms
            // gives 60.
            final int servertime = (int) Stocks.getMinute(DateTimeUtils.getTime(serverTime));
            final int period = (int) (timePeriod / 60000L);
            ZyLogger.i("servertime=" + servertime+", period=" + period);
            int lastOclose = -1;
            int lastOcOpen = -1;
            for (int i = 0; i < ocTimeCount; i++)
            {
                IOCTime ocTime = tradeTime.findOCTimeBy(i);
                if(ocTime == null) return  -1;
                int openMinute = ocTime.getOpen() + addMinutes;
                int closeMinute = ocTime.getClose() + addMinutes;
                if (i == 0)
                {
                    // Before the first open there is no bar to assign.
                    if (servertime < openMinute)
                    {
                        return -1;
                    }
                }
                else
                {
                    // preTripOCsub is the length of the last bar of the previous session. When it
                    // is shorter than a period, the start of this session completes that bar. With
                    // sessions 570-660 and 780-900 and a period of 60, the previous bar is
                    // 630-660, so delta = 780 - 30 + 60 = 810. Minutes 780 to 809 then return 660,
                    // and this session's bars start at 810.
                    int preTripOCsub = lastOclose - lastOcOpen;
                    boolean priodEquare = preTripOCsub == period;

                    if (!priodEquare)
                    {
                        int delta = openMinute - preTripOCsub + period;
                        if(servertime >= openMinute && servertime < delta){
                            return lastOclose;
                        }
                        openMinute = delta;
                    }
                }

                if(openMinute != -1)
                {
                    // Steps through bars of period minutes from the session open. A bar ending at
                    // or after the close is labelled with the close; for example, bar 870-930 in a
                    // session closing at 900 returns 900.
                    for (int time = openMinute; ; time += period)
                    {
                        int end = time + period;
                        if(servertime >= time && servertime < end)
                        {
                            if(end >= closeMinute) return closeMinute;
                            else return end;
                        }
                        // Past the last close: with a night session the walk repeats one day later
                        // (1440 minutes); otherwise the quote belongs to the closing bar.
                        if(servertime >= closeMinute && i == ocTimeCount - 1)
                        {
                            return tradeTime.hasNightPlate() ? getKlineTimeInMinute(addMinutes + 1440) : closeMinute;
                        }
                        // Remembers this session's last bar start and close for the carry-over
                        // into the next session.
                        if(end >= closeMinute){
                            lastOcOpen = time;
                            lastOclose = closeMinute;
                            break;
                        }
                    }
                } else
                {
                    lastOcOpen = lastOclose = openMinute;
                }
            }
            // A time between sessions that fits no bar, such as minute 700 in the sessions above,
            // returns -1.
            return -1;
        }

        /**
         * Returns the trade-day start in milliseconds. The server time is formatted, turned into
         * the market's current trade day and parsed with the same pattern. Without market info, or
         * when that parse fails, it floors to a multiple of 86400000 ms, which is midnight UTC.
         */
        private long getTradeDayTime()
        {

            if(marketInfo != null)
            {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.getDefault());
                Date preServerTime = new Date(serverTime);
                String serverTimeStr = format.format(preServerTime);
                String currentTradeDay = marketInfo.getCurrentTradeDay(serverTimeStr);
                try {
                    preServerTime = format.parse(currentTradeDay);
                    long time = preServerTime.getTime();
                    return time;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return (serverTime / 86400000L) * 86400000L;
        }
    }

}
