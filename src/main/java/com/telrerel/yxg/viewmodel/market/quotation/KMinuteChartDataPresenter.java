/*
 * Loads intraday price data for one stock and turns it into chart points. The one-day and five-day
 * loaders each run the same chain. First they find the stock's trading hours, from MarketUtils or
 * by request. Then they fetch market info, then trend data through QuotationPresenter. Each trend
 * entry becomes a MinuteBean; the new beans replace the contents of minuteBeanList, and the
 * listener gets a reference close price. The market info kept from that chain is what mergList
 * later uses to stamp new minutes, so a loader must have succeeded before pushed quotes are
 * merged. loadTickData separately fetches recent trades and hands formatted rows to a
 * TickDataListener, while sortList orders beans by time.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.OnMinuteChartDataListener;
import com.telrerel.yxg.listener.TickDataListener;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every network reply arrives through a callback, and no loader cancels an earlier one, so
 * overlapping loads each clear and refill minuteBeanList and the reply that arrives last decides
 * its contents.
 */
public class KMinuteChartDataPresenter {

    /**
     * Supplies the market id, code, trading-hours id, previous close, high and low used by every
     * request and bean; both constructors read its symbol at once, so a null bean throws there.
     */
    private StockSummaryBean stockBean;
    /**
     *     分时列表数据
     */
    private List<MinuteBean> minuteBeanList = new ArrayList<>();
    /**
     * Both chart loaders call this without a null check, so it must be set through the
     * two-argument constructor before loadMinuteData or loadDay5MinuteData runs.
     */
    private OnMinuteChartDataListener minuteChartDataListener;
    /**
     * Copied onto every MinuteBean and KTickSeriesBean built here.
     */
    private String symbol;
    /**
     * Written by each successful market info reply and read by createTrendData for the time zone
     * offset; it stays null until the first reply arrives.
     */
    private MarketInfo info;
    /**
     *     t_data请求接口
     */
    private TickDataListener tickDataListener;

    /**
     * Returns the live list, not a copy; each load clears and refills this same instance, so
     * callers holding it see the newest data.
     */
    public List<MinuteBean> getMinuteBeanList() {
        return minuteBeanList;
    }

    /**
     * Only the one-day loader and setPreClose write this value; the five-day loader leaves it
     * untouched.
     */
    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    /**
     * Stays 0 until a one-day load returns points or setPreClose is called.
     */
    private float preClose;

    public KMinuteChartDataPresenter(StockSummaryBean stockBean, OnMinuteChartDataListener minuteChartDataListener) {
        this.stockBean = stockBean;
        this.symbol = stockBean.getSymbol();
        this.minuteChartDataListener = minuteChartDataListener;
    }

    /**
     * Leaves minuteChartDataListener null, which suits loadTickData and the list helpers but not
     * the chart loaders.
     */
    public KMinuteChartDataPresenter(StockSummaryBean stockBean) {
        this.stockBean = stockBean;
        this.symbol = stockBean.getSymbol();
    }


    /**
     *     加载分时线数据
     */
    public void loadMinuteData() {
        // Used only to request missing trading hours; fetchMarketAndFetchOneDayQuotation makes its
        // own presenter.
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // A trading-hours id of zero or below skips the lookup, and market info then supplies the
        // open and close bounds.
        if (stockBean.getTradeTimeId() > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(stockBean.getTradeTimeId());
            if (symbolOCTime == null) {
                // Hours not found in MarketUtils are requested; every outcome continues the chain,
                // passing null on an empty or failed reply so the market-wide bounds apply.
                quotationPresenter.requestTradeTimeById(stockBean.getTradeTimeId(), new UpdatableAdapter<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int pushAction, String desc) {
                        // Only the first record of the reply is used.
                        fetchMarketAndFetchOneDayQuotation(stockBean.getMarketId(), stockBean.getCode(), dataList.get(0));
                    }

                    @Override
                    public void onUpdateEmptyList(String desc) {
                        fetchMarketAndFetchOneDayQuotation(stockBean.getMarketId(), stockBean.getCode(), null);
                    }

                    @Override
                    public void onUpdateError(int code, String desc) {
                        fetchMarketAndFetchOneDayQuotation(stockBean.getMarketId(), stockBean.getCode(), null);
                    }
                });
            } else {
                fetchMarketAndFetchOneDayQuotation(stockBean.getMarketId(), stockBean.getCode(), symbolOCTime);
            }
        } else {
            fetchMarketAndFetchOneDayQuotation(stockBean.getMarketId(), stockBean.getCode(), null);
        }
    }

    /**
     * Second step of the one-day chain: the empty and error callbacks below do nothing, so without
     * market info the trend request is never made and the listener is never called.
     */
    private void fetchMarketAndFetchOneDayQuotation(int market, String code, SymbolOCTime symbolOCTime) {
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        quotationPresenter.requestMarketInfo(market, new UpdatableAdapter<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> dataList, int pushAction, String desc) {
                // Stored in the shared field so createTrendData can read the time zone later.
                info = dataList.get(0);
                // (2)获取单日分时线数据回掉需要
                fetchOneDayQuotation(quotationPresenter, info, symbolOCTime, market, code);
            }
            @Override
            public void onUpdateEmptyList(String desc) {
            }
            @Override
            public void onUpdateError(int code, String desc) {
            }
        });
    }



    private void fetchOneDayQuotation(QuotationPresenter quotationPresenter, MarketInfo info, SymbolOCTime symbolOCTime,
                                      int market, String code) {
        // Per-stock hours take priority over the market-wide ones whenever a record was found.
        int firstOpen = symbolOCTime == null ? info.getFirstOpen() : symbolOCTime.getFirstOpen();
        int lastClose = symbolOCTime == null ? info.getLastClose() : symbolOCTime.getLastClose();

        // The day to request comes from PointSupplement, using the server time sent with the
        // market info together with the hours chosen above.
        String tradeDay = PointSupplement.getInstance().getTradeDay(info.serverTime,info,symbolOCTime);
        quotationPresenter.requestTrendData(new SimpleStock(market, code), tradeDay,
                firstOpen, lastClose, new IUpdatable<TrendDataSet>() {
                    @Override
                    public void onUpdateDataList(List<TrendDataSet> dataList, int pushAction, String desc) {
                        // A null or empty reply ends the chain without calling the listener.
                        if (ObjectUtils.isEmpty(dataList)) return;

                        // 返回分时数据
                        List<MinuteBean> list = new ArrayList<>();

                        for (TrendData trend : dataList.get(0).trends) {
                            // Only entries whose minute offset is 420 or less become points; later
                            // ones are dropped.
                            if (trend.getTimeMills() > 420) {
                                continue;
                            }

                            // The parsed trade day plus the market time zone in hours gives the
                            // base; e.g. timeZone 8 adds 28,800,000 ms, and a timeMills of 30 then
                            // adds 1,800,000 ms more.
                            long tradeDayMills = DateTimeUtils.getDate(trend.getTradeDay()) + (info.timeZone * 1000 * 60 * 60);
                            Date tradeDayFullDate = new Date(tradeDayMills + trend.getTimeMills() * 1000 * 60);
                            String tradeDayFullTime = DateTimeUtils.formatFullWithSecond24.format(tradeDayFullDate);

                            final MinuteBean bean = new MinuteBean();
                            // The price is rounded to two decimals as text and parsed back, so
                            // current holds the rounded value and close reuses it as a string.
                            bean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trend.getNowPrice()), 2)));
                            bean.setClose(bean.current + "");
                            // High, low and previous close come from the stock summary, so they
                            // are the same on every point of the day rather than taken from the
                            // trend entries.
                            bean.setHigh(stockBean.getHigh());
                            bean.setLast_close(Float.parseFloat(stockBean.getPre_close()));
                            bean.setLow(stockBean.getLow());
                            // Turnover is scaled by QuoteUtils with divisor 100 and then truncated
                            // to int.
                            bean.setVolume(String.valueOf((int) QuoteUtils.getVolume(Double.valueOf(trend.getTurnover()), 100L)));
                            bean.setSymbol(symbol);
                            bean.setAvg(Float.parseFloat(trend.getAveragePrice()));
                            bean.setBalance(trend.getAmount());
                            bean.setInterval("quoteMin1");

                            bean.setTime(tradeDayFullTime);

                            bean.tradeDay = trend.getTradeDay();
                            bean.timeMills = trend.getTimeMills();
                            list.add(bean);
                        }
                            // 分时图数据为空
                        if (list.size() == 0) {
                            minuteBeanList.clear();
                            minuteChartDataListener.getMinuteData(minuteBeanList, 0);
                            ZyLogger.i("从网络上拉取到的分时图的数量 == 0 ");
                            return;
                        }
                        // The chart's reference line is the summary's previous close; parsing
                        // throws if that text is not a number.
                        preClose = Float.parseFloat(stockBean.getPre_close()) ;
                        //   本地保存分时图数据
                        minuteBeanList.clear();
                        // The listener receives minuteBeanList itself, so anything it keeps will
                        // change on the next load.
                        minuteBeanList.addAll(list);
                        //   在主线程回调分时数据
                        AppGlobals.getHandler().post(() ->
                                minuteChartDataListener.getMinuteData(minuteBeanList, preClose)
                        );
                    }

                    @Override
                    public void onUpdateEmptyList(String desc) {
                    }

                    @Override
                    public void onUpdateError(int code, String desc) {
                    }
                });
    }


    /**
     * Entry point for the five-day chart; the work happens in the chain below.
     */
    public void loadDay5MinuteData() {
        fetchTradeTimeAndMarketInfoAndFiveDayQuotation();
    }


    private void fetchTradeTimeAndMarketInfoAndFiveDayQuotation() {
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        // Same trading-hours resolution as loadMinuteData, and every branch ends in
        // fetchFiveDayQuotationImpl.
        if(stockBean.getTradeTimeId() > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(stockBean.getTradeTimeId());
            if(symbolOCTime == null) {
                quotationPresenter.requestTradeTimeById(stockBean.getTradeTimeId(), new UpdatableAdapter<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int pushAction, String desc) {
                        fetchFiveDayQuotationImpl(dataList.get(0));
                    }
                    @Override
                    public void onUpdateEmptyList(String desc) {
                        fetchFiveDayQuotationImpl(null);
                    }
                    @Override
                    public void onUpdateError(int code, String desc) {

                        fetchFiveDayQuotationImpl(null);
                    }
                });
            } else fetchFiveDayQuotationImpl(symbolOCTime);
        } else fetchFiveDayQuotationImpl(null);
    }


    private void fetchFiveDayQuotationImpl(SymbolOCTime symbolOCTime) {
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        new SimpleStock(stockBean.getMarketId(), stockBean.getCode());
        // As in the one-day chain, an empty or failed market info reply stops here without
        // notifying the listener.
        quotationPresenter.requestMarketInfo(stockBean.getMarketId(), new UpdatableAdapter<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> dataList, int pushAction, String desc) {
                info = dataList.get(0);
                // (2)获取五天分时线数据回掉需要
                SimpleStock stock = new SimpleStock(stockBean.getMarketId(), stockBean.getCode());
                // The same presenter is reused for the trend request.
                fetchFiveDayQuotation(quotationPresenter, info, stock);
            }
            @Override
            public void onUpdateEmptyList(String desc) {
            }
            @Override
            public void onUpdateError(int code, String desc) {
            }
        });
    }


    private void fetchFiveDayQuotation(QuotationPresenter quotationPresenter, MarketInfo info, SimpleStock stock) {
        // No trade day or session bounds are passed here, unlike the one-day request.
        quotationPresenter.requestFiveDayTrendData(info, stock, new IUpdatable<TrendDataSet>() {
            @Override
            public void onUpdateDataList(List<TrendDataSet> dataList, int pushAction, String desc) {
                if (ObjectUtils.isEmpty(dataList)) return;

                // Tracks extremes across all kept points of all days; high starts at 0 and low at
                // Float.MAX_VALUE so the first price replaces both, e.g. prices 10.5, 9.8, 11.2
                // give high 11.2 and low 9.8.
                double high = 0;
                double low = Float.MAX_VALUE;
                // 返回分时数据
                List<MinuteBean> list = new ArrayList<>();

                // 返回的数据为5天的，每天的昨收按照每天更新
                for(int i=0;i<dataList.size();i++) {
                    // Each TrendDataSet carries its own prevClose, which is applied only to its
                    // own points.
                    TrendDataSet trendDataSet = dataList.get(i);
                    for(int j=0;j<trendDataSet.trends.size();j++) {
                        TrendData trend = trendDataSet.trends.get(j);
                        // Same 420-minute cutoff as the one-day loader; because this check comes
                        // first, skipped entries never affect high or low.
                        if (trend.getTimeMills() > 420) {
                            continue;
                        }
                        if (Double.parseDouble(trend.getNowPrice()) > high) {
                            high = Double.parseDouble(trend.getNowPrice());
                        }
                        if (Double.parseDouble(trend.getNowPrice()) < low) {
                            low = Double.parseDouble(trend.getNowPrice());
                        }
                        long tradeDayMills = DateTimeUtils.getDate(trend.getTradeDay()) + (info.timeZone * 1000 * 60 * 60);
                        Date tradeDayFullDate = new Date(tradeDayMills + trend.getTimeMills() * 1000 * 60);
                        String tradeDayFullTime = DateTimeUtils.formatFullWithSecond24.format(tradeDayFullDate);
                        final MinuteBean bean = new MinuteBean();
                        // Close is stored as the two-decimal text and current as its parsed float.
                        bean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(Double.parseDouble(trend.getNowPrice()), 2)));
                        bean.setClose(QuoteUtils.getPrice(Double.parseDouble(trend.getNowPrice()), 2));
                        // Points from different sets can therefore carry different previous
                        // closes.
                        bean.setLast_close((float) trendDataSet.prevClose);
                        bean.setVolume(String.valueOf((int) QuoteUtils.getVolume(Double.valueOf(trend.getTurnover()), 100L)));
                        bean.setSymbol(symbol);
                        bean.setAvg(Float.parseFloat(trend.getAveragePrice()));
                        bean.setBalance(trend.getAmount());
                        bean.setInterval("quoteMin1");

                        bean.setTime(tradeDayFullTime);

                        bean.tradeDay = trend.getTradeDay();
                        bean.timeMills = trend.getTimeMills();
                        list.add(bean);
                    }
                }
                // 分时图数据为空
                if (list.size() == 0) {
                    minuteBeanList.clear();
                    minuteChartDataListener.getMinuteData(minuteBeanList,0);
                    return;
                }
                // Every point gets the same window-wide high and low, as strings of the double
                // values, e.g. "11.2".
                for(MinuteBean minuteBean:list) {
                    minuteBean.setLow(String.valueOf(low));
                    minuteBean.setHigh(String.valueOf(high));
                }

                //   本地保存分时图数据
                minuteBeanList.clear();
                minuteBeanList.addAll(list);

                MinuteBean lastBean = list.get(list.size() - 1);
                MinuteBean firstBean = list.get(0);
                final float start = firstBean.closeFloat;
                float close;
                // Comparing the day field of the first and last points tells whether the data
                // covers a single day. If it does, the reference is that day's previous close;
                // otherwise it is the first point's closeFloat, so moves are measured from the
                // start of the window.
                if (lastBean.day.equalsIgnoreCase(firstBean.day)) {
                    //当天，使用昨收
                    close = firstBean.getLast_close();
                } else {
                    //非当天，使用第一根的收盘价
                    close = start;
                }
                //   在主线程回调分时数据
                AppGlobals.getHandler().post(() ->
                        minuteChartDataListener.getMinuteData(minuteBeanList, close)
                );
            }
            @Override
            public void onUpdateEmptyList(String desc) {
            }
            @Override
            public void onUpdateError(int code, String desc) {
            }
        });
    }


    /**
     * Stores the listener for the shared tickSetIUpdatable and passes 20 with the trading-hours
     * id; replies go to whichever listener was set last.
     */
    public void loadTickData(TickDataListener tickDataListener) {
        this.tickDataListener = tickDataListener;
        QuotationPresenter quotationPresenter = new QuotationPresenter();
        quotationPresenter.requestTickData(new SimpleStock(stockBean.getMarketId(), stockBean.getCode()),
                stockBean.getTradeTimeId(), 20, tickSetIUpdatable);
    }

    /**
     * Converts the first TickSet of a reply into display rows; empty replies and errors are
     * ignored, so the listener is not called for them.
     */
    IUpdatable<TickSet> tickSetIUpdatable = new IUpdatable<TickSet>() {
        @Override
        public void onUpdateDataList(List<TickSet> dataList, int pushAction, String desc) {
            if(!ObjectUtils.isEmpty(dataList)) {
                List<KTickSeriesBean> tickSeriesBeans = new ArrayList<>();

                // Unit labels from resources are passed to both the volume and the amount
                // formatters.
                String [] numberUnit = AppGlobals.getApplication().getResources().getStringArray(R.array.number_unit);
                // 注意此处强制转换，首选确保 倍数是100
                for(Tick tick:dataList.get(0).ticks) {
                    KTickSeriesBean tickSeriesBean = new KTickSeriesBean();
                    // Volume is divided by 100 as a double before formatting, so fractional
                    // results are kept.
                    tickSeriesBean.setVolume(QuoteUtils.getVolume((double) tick.volume / 100, 2, false, numberUnit));
                    tickSeriesBean.setBalance(QuoteUtils.getAmount(tick.amount, 2, false, numberUnit));
                    tickSeriesBean.setDirection(tick.flag);
                    tickSeriesBean.setPrice(QuoteUtils.getPrice(tick.price, 2));
                    tickSeriesBean.setSymbol(symbol);

                    // The time zone lookup runs for every tick, and its hour offset is applied
                    // before formatting to HH:mm.
                    int timezone = MarketUtils.getTimeZone(AppGlobals.getApplication(), stockBean.getMarketId());
                    Date dateWithTimeZone = DateTimeUtils.getTime(tick.time, timezone * 1000 * 60 * 60);
                    String hourAndMinute = DateTimeUtils.convertToDate(dateWithTimeZone,"HH:mm");
                    tickSeriesBean.setTime(hourAndMinute);
                    tickSeriesBeans.add(tickSeriesBean);
                }
                // With no listener, the ticks are converted and then discarded.
                if(tickDataListener != null) {
                    tickDataListener.getTickData(tickSeriesBeans);
                }
            }
        }

        @Override
        public void onUpdateEmptyList(String desc) {

        }

        @Override
        public void onUpdateError(int code, String desc) {

        }
    };


    /**
     * Merges one pushed quote into the list in place and returns the same list. minute is a
     * 1-based count from firstTime; e.g. a server time 570 min 20 s later gives 570 + 1 = 571,
     * since the integer division floors. If it is greater than the last point's timeMills, one
     * point is appended, even when several minutes were skipped. If equal, the last point is
     * updated; if smaller, the push is only logged.
     */
    public List<MinuteBean> mergList(List<MinuteBean> list, Symbol symbol, String type) {
        String day = PointSupplement.getInstance().getDayByServerTime(symbol.serverTime);
        long serverTime = DateTimeUtils.getTime(symbol.serverTime);
        long firstTime = DateTimeUtils.getTime(day);

        long minute = (serverTime - firstTime) / 1000 / 60 + 1;//第几分钟

        int index = list.size() - 1;
        // An empty list is returned unchanged, because a new point can only be built from a
        // previous one.
        if (ObjectUtils.isEmpty(list)) {
            return list;
        }

        MinuteBean preBean = list.get(index);
        long preMinute = preBean.timeMills;

        //新的一分钟，追加
        if (minute > preMinute) {

            // Relies on info being set by an earlier market info reply; see createTrendData.
            MinuteBean bean = createTrendData(minute, day, symbol, preBean);

            list.add(bean);

        } else if (preMinute == minute) {
            //更新
            updateTrendData(preBean, symbol);
        } else {
            ZyLogger.e("push trend 推送时间比最一根分时线要小，时间异常。");
        }

        return list;
    }

    /**
     * 创建指定分钟的分时数据
     *
     * @param minute
     * @param day
     * @param symbol
     * @param preBean(前一分钟的分时数据)
     * @return
     */
    private MinuteBean createTrendData(long minute, String day, Symbol symbol, MinuteBean preBean) {
        // The new minute starts as a copy of the previous point with volume and balance reset to
        // "0", so updateTrendData then adds only this push's trade.
        MinuteBean bean = new MinuteBean();
        bean.setCurrent(preBean.getCurrent());
        bean.setClose(preBean.current + "");
        bean.setHigh(preBean.getHigh());
        bean.setLast_close(preBean.getLast_close());
        bean.setLow(preBean.getLow());
        bean.setVolume("0");
        bean.setSymbol(preBean.getSymbol());
        bean.setAvg(preBean.getAvg());
        bean.setBalance("0");
        bean.setInterval(preBean.getInterval());

        // Same timestamp rule as the loaders, reading the shared info field, which throws if no
        // market info has arrived.
        long tradeDayMills = DateTimeUtils.getDate(day) + (info.timeZone * 1000 * 60 * 60);
        Date tradeDayFullDate = new Date(tradeDayMills + minute * 1000 * 60);
        String tradeDayFullTime = DateTimeUtils.formatFullWithSecond24.format(tradeDayFullDate);
        bean.setTime(tradeDayFullTime);

        bean.tradeDay = day;
        bean.timeMills = minute;

        //update price, avg, volume, balance
        updateTrendData(bean, symbol);


        // Minute values of a full day (1440) or more are kept, but logged.
        if (minute >= 24 * 60) {
            ZyLogger.e("TREND_PUSH", "minute>>" + minute);
        }
        return bean;
    }

    /**
     * 更新分时数据
     *
     * @param bean
     * @param symbol
     */
    private void updateTrendData(MinuteBean bean, Symbol symbol) {
        //更新价格
        if (!QuoteUtils.illegal(symbol.price)) {
            // A field is overwritten only when QuoteUtils.illegal accepts the pushed value, so
            // invalid pushes leave the earlier values in place.
            bean.setCurrent(Float.parseFloat(QuoteUtils.getPrice(symbol.price, 2)));
        }
        //更新均价
        if (!QuoteUtils.illegal(symbol.average)) {
            bean.setAvg((float) symbol.average);
        }
        //累计成交量（手）
        if (!QuoteUtils.illegal(symbol.currVolume)) {
            //成交量累加
            bean.setVolume(String.valueOf(NumberUtils.toDouble(bean.getVolume()) + (QuoteUtils.getVolume(symbol.currVolume, 100L))));
            // Balance grows only when both volume and price are valid, by price times the raw
            // currVolume, e.g. price 10.5 and currVolume 200 add 2100.0, whereas the volume total
            // above adds the QuoteUtils-scaled figure.
            if (!QuoteUtils.illegal(symbol.price)) {//成交额
                bean.setBalance(String.valueOf(NumberUtils.toDouble(bean.getBalance()) + ((symbol.price * symbol.currVolume))));
            }
        }


    }

    /**
     * Ascending selection sort by getDate(). It consumes the input: each bean picked is removed
     * from list. A bean whose time is already in the output is not added.
     */
    public List<MinuteBean> sortList(List<MinuteBean> list) {
        List<MinuteBean> outList = new ArrayList<>();
        // A null or empty input gives a new empty list.
        if (list == null || list.size() == 0) return outList;
        // The loop runs once per original element and each pass removes one, so the input list is
        // empty afterwards.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Because lookMinBean breaks ties toward the later index, of two beans with equal time
            // the one further back is kept and the other dropped.
            int index = lookMinBean(list);
            MinuteBean bean = list.get(index);
            if (!isRepeat(outList, bean)) {
                outList.add(bean);
            }
            list.remove(index);
        }
        return outList;
    }

    /**
     * A linear scan comparing millisecond times; called once per pass, it makes sortList
     * quadratic.
     */
    private boolean isRepeat(List<MinuteBean> list, MinuteBean inBean) {
        for (MinuteBean bean : list) {
            if (bean.getDate().getTime() == inBean.getDate().getTime()) {
                return true;
            }
        }
        return false;
    }

    private int lookMinBean(List<MinuteBean> list) {
        // The -1 case is never reached from sortList, since its loop count always matches the
        // remaining size.
        if (list == null || list.size() == 0) return -1;
        long time = list.get(0).getDate().getTime();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            // The <= test moves ties to the later index, e.g. times [5, 3, 3] return index 2.
            if (list.get(i).getDate().getTime() <= time) {
                time = list.get(i).getDate().getTime();
                index = i;
            }
        }
        return index;
    }

}
