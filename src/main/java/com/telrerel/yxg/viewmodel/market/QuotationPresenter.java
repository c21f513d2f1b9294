/*
 * Turns screen-level quote requests into QuotationModel calls. Most methods fill a Parameter or an
 * argument list, wrap the caller's IUpdatable in a CallbackAdapter2, and hand both to a newly
 * built model. Some requests are chained: five-day trend, deal statistics and tick data first
 * fetch market info or trading hours when the caller lacks them, then issue the real request from
 * inside that first callback. Tick results for a given day are also trimmed to ticks from that
 * day.
 */
package com.telrerel.yxg.viewmodel.market;

import android.text.TextUtils;

import com.telrerel.yxg.listener.CallbackAdapter2;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.Block;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.FuturesSubMarket;
import com.telrerel.yxg.module.bean.HeartBeat;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求行情数据（ViewModel）
 */
public class QuotationPresenter {

    /**
     * Passed to each QuotationModel. Null or empty selects the model's no-arg constructor instead.
     */
    private final String mUrl;

    public QuotationPresenter() {
        this(null);
    }

    public QuotationPresenter(String url) {
        this.mUrl = url;
    }

    /**
     * Called once per request, so requests never share a model instance.
     */
    private QuotationModel getQuotationModel() {
        return !TextUtils.isEmpty(mUrl) ? new QuotationModel(mUrl) : new QuotationModel();
    }

    /**
     * Defaults to the detail request, not the snapshot.
     */
    public void requestSymbolDetail(List<SimpleStock> stocks, final IUpdatable<Symbol> callback) {
        requestSymbolDetail(stocks, false, callback);
    }

    /**
     * Wraps the single stock in a one-element list so it takes the same list path.
     */
    public void requestSymbolDetail(SimpleStock stocks, final IUpdatable<Symbol> callback) {
        List<SimpleStock> list = new ArrayList<>(1);
        list.add(stocks);
        requestSymbolDetail(list, false, callback);
    }

    /**
     * Same as requestSymbolDetail with isSnapshot true.
     */
    public void requestSymbolQuotation(List<SimpleStock> stocks, final IUpdatable<Symbol> callback) {
        requestSymbolDetail(stocks, true, callback);
    }

    /**
     * 请求快照数据
     * @param stocks     股票信息
     * @param isSnapshot 为true时请求行情报价，否则请求详情
     * @param callback   回调接口
     */
    public void requestSymbolDetail(List<SimpleStock> stocks, boolean isSnapshot, final IUpdatable<Symbol> callback) {

        Parameter parameter = new Parameter();
        parameter.stocks = stocks;

        QuotationModel quotationModel = getQuotationModel();
        // Only the snapshot path sets getSystemInfo to 1; the detail path leaves the Parameter
        // default.
        if (isSnapshot) {
            parameter.getSystemInfo = 1;
            quotationModel.requestSymbolQuotation(parameter, new CallbackAdapter2<Symbol>(callback));
        } else {
            quotationModel.requestSymbolDetail(parameter, new CallbackAdapter2<Symbol>(callback));
        }
    }

    /**
     * Pages symbols under one stock entry. begin and count give the window, and id is sent as
     * reqid.
     */
    public void requestSymbolList(SimpleStock stock, int begin, int count, int getQuote, int id, final IUpdatable<Symbol> callback) {

        Parameter parameter = new Parameter();
        parameter.getQuote = getQuote;
        parameter.begin = begin;
        parameter.count = count;
        parameter.reqid = id;
        parameter.stocks = new ArrayList<>(1);
        parameter.stocks.add(stock);

        getQuotationModel().requestSymbolList(parameter, new CallbackAdapter2<Symbol>(callback));
    }

    /**
     * sortType is sent as parameter.desc and sortFieldId as sortFieldType; unset fields keep their
     * Parameter defaults.
     */
    public void requestSymbolRankingList(List<SimpleStock> stocks, int sortFieldId, int begin, int count,
                                         int sortType, int getQuote, final IUpdatable<Symbol> callback) {

        Parameter parameter = new Parameter();
        parameter.sortFieldType = sortFieldId;
        parameter.begin = begin;
        parameter.count = count;
        parameter.desc = sortType;
        parameter.stocks = stocks;
        parameter.getQuote = getQuote;

        getQuotationModel().requestSymbolRankingList(parameter, new CallbackAdapter2<Symbol>(callback));
    }

    /**
     * Single-market form that wraps the id in a one-element array.
     */
    public void requestIndexUpDown(int marketId, final IUpdatable<UpDownNum> callback) {
        requestIndexUpDown(new int[]{marketId}, callback);
    }

    public void requestIndexUpDown(int[] marketIds, final IUpdatable<UpDownNum> callback) {
        getQuotationModel().requestIndexUpDown(marketIds, new CallbackAdapter2<UpDownNum>(callback));
    }

    public void requestBlockUpDown(int[] marketIds, final IUpdatable<UpDownNum> callback) {
        getQuotationModel().requestBlockUpDown(marketIds, new CallbackAdapter2<UpDownNum>(callback));
    }

    /**
     * Both market info methods reach the same model method; this one wraps the single id.
     */
    public void requestMarketInfo(int marketId, final IUpdatable<MarketInfo> callback) {
        getQuotationModel().requestMarketInfo(new int[]{marketId}, new CallbackAdapter2<MarketInfo>(callback));
    }

    public void requestMarketInfoList(int[] marketIds, final IUpdatable<MarketInfo> callback) {
        getQuotationModel().requestMarketInfo(marketIds, new CallbackAdapter2<MarketInfo>(callback));
    }

    /**
     * Passes 0 as the model's third argument and returns the model's Request to the caller.
     */
    public Request requestTrendData(SimpleStock stock, String day, int trendType, int count, final IUpdatable<TrendDataSet> callback) {
        return getQuotationModel().requestTrendData(stock, day, 0, trendType, count, new CallbackAdapter2<TrendDataSet>(callback));
    }

    /**
     * 请求五日分时数据
     *
     * @param stock 股票实体类
     */
    public void requestFiveDayTrendData(MarketInfo marketInfo, SimpleStock stock, final IUpdatable<TrendDataSet> callback) {

        // One model instance serves both the market-info request and the trend request issued from
        // its callback.
        final QuotationModel model = getQuotationModel();

        // A null MarketInfo, or one loaded from the cache file, triggers a fresh market info
        // request. The trend request is then made with the fetched day and open/close times.
        if (marketInfo == null || marketInfo.isFromCacheFile()) { //重新请求市场信息
            model.requestMarketInfo(new int[]{stock.marketId}, new CallbackAdapter<MarketInfo>() {
                @Override
                public void callback(List<MarketInfo> list, int code, String error) {
                    // Uses only the first MarketInfo. An empty list or a non-zero code goes to the
                    // caller as an empty list with that code and error.
                    if (list.size() > 0 && code == 0) {
                        MarketInfo info = list.get(0);
                        // The fetched info supplies its day field, whereas the path below uses
                        // getCurrentTradeDay().
                        model.requestFiveDayTrendData( stock, info.day, 0, info.getFirstOpen(), info.getLastClose(), new CallbackAdapter2<TrendDataSet>(callback));
                    } else {
                        new CallbackAdapter2<TrendDataSet>(callback).callback(new ArrayList<>(0), code, error);
                    }
                }
            });
        } else { //走正常逻辑
            model.requestFiveDayTrendData( stock, marketInfo.getCurrentTradeDay(), 0, marketInfo.getFirstOpen(), marketInfo.getLastClose(), new CallbackAdapter2<TrendDataSet>(callback));
        }
    }


    /**
     * Fixes rehab at 2 and uses toDay as both the start and end day.
     */
    public Request requestKlineData(SimpleStock stock, int klineType, String indicatorType, int period, int startPos, String toDay, final IUpdatable<KlineDataSet> callback){
        return getQuotationModel().requestKlineData(stock, klineType, indicatorType, period, startPos, 2, toDay, toDay, new CallbackAdapter2<KlineDataSet>(callback));
    }

    /**
     * @param stock     证券标识
     * @param klineType K线周期
     * @param indicatorType 指标类型
     * @param period    周期
     * @param startPos  起始位置
     * @param rehab     复权类型
     * @param startDay  开始查询日
     * @param endDay    结束查询日
     * @param callback  返回回调
     */
    public Request requestKlineData(SimpleStock stock, int klineType, String indicatorType, int period, int startPos, int rehab, String startDay, String endDay, final IUpdatable<KlineDataSet> callback){
        return getQuotationModel().requestKlineData(stock, klineType, indicatorType, period, startPos, rehab, startDay, endDay, new CallbackAdapter2<KlineDataSet>(callback));
    }

    /**
     * 获取52周K线数据
     *
     * @param stock         股票
     * @param callback      回调
     */
    public void requestKlineData52Week(SimpleStock stock, String endDay, final IUpdatable<KlineDataSet> callback){
        // Uses fixed klineType 52, indicator VOL, period 1 and startPos 11. rehab and the dates
        // come from the shorter overload.
        requestKlineData(stock, 52, "VOL", 1, 11, endDay, callback);
    }

    /**
     * 当请求某天数据时，只筛选符合当天的时间
     *
     * @param stock    代码
     * @param tradeDay Y-M-D
     * @param sIndex   开始位置
     * @param count    cnt
     * @param callback cbk
     */
    public void requestTickData(SimpleStock stock, final String tradeDay, int sIndex, int count, final IUpdatable<TickSet> callback){
        // Passes 2 as the model's second argument. The override filters only the first TickSet,
        // and only when the list is non-empty.
        getQuotationModel().requestTickData(stock, 2, sIndex, count, tradeDay, new CallbackAdapter2<TickSet>(callback) {
            @Override
            protected void callbackImpl(List<TickSet> list, int code, String error) {
                super.callbackImpl(list, code, error);
                if ( list.size() >0 ) {
                    filterTickDataByTradeDay(list.get(0), tradeDay);
                }
            }
        });
    }

    /**
     * Keeps ticks whose server time maps through PointSupplement to the same day as tradeDay, with
     * both compared as DateTimeUtils.getTime values. Futures markets are not filtered. Because the
     * list is replaced only after the loop, an exception leaves tickSet.ticks as it was.
     */
    private void filterTickDataByTradeDay(TickSet tickSet, String tradeDay){
        try{
            if (Stocks.isFutures(tickSet.market)) return;

            List<Tick> ticks = tickSet.ticks;
            int size = ticks.size();
            // Presized to the input size, since the filtered list can only be as long or shorter.
            List<Tick> list = new ArrayList<>(size);
            PointSupplement ps = PointSupplement.getInstance();
            long dayTime = DateTimeUtils.getTime(tradeDay);
            for (int i = 0; i < size; i++) {
                Tick tick = ticks.get(i);
                if (dayTime == DateTimeUtils.getTime(ps.getDayByServerTime(tick.time))) {
                    list.add(tick);
                }
            }

            tickSet.ticks = list;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Derives the trade day and start index from market info plus the session times.
     * Stocks.getMinutes returns both, and its time value is cast to int and used as sIndex for the
     * tick request.
     */
    public void requestTickData(final SimpleStock stock, final SymbolOCTime trendTime, final int count, final IUpdatable<TickSet> callback) {
        requestMarketInfo(stock.marketId, new UpdatableAdapter<MarketInfo>(){
            @Override
            public void onUpdateDataList(List<MarketInfo> list, int code, String error) {
                // Only the first MarketInfo is used.
                Stocks.Result result = Stocks.getMinutes(list.get(0), trendTime);
                requestTickData(stock, result.getTradeDay(), (int)result.getTimeValue(), count, callback);
            }

            @Override
            public void onUpdateEmptyList(String error) {
                if (callback != null) callback.onUpdateEmptyList(error);
            }

            @Override
            public void onUpdateError(int code, String err) {
                if (callback != null) callback.onUpdateError(code, err);
            }
        });
    }

    /**
     * Uses trading hours cached by MarketUtils when present. If none are cached and marketId is
     * positive, it fetches them and continues with the first result. A null trendTime with a
     * marketId of 0 or below goes straight on with null.
     */
    public void requestTickData(SimpleStock stock, int marketId, int count, final IUpdatable<TickSet> callback) {
        SymbolOCTime trendTime = MarketUtils.getTradeTime(marketId);
        if (trendTime == null && marketId > 0) {
            requestTradeTimeById(marketId, new UpdatableAdapter<SymbolOCTime>() {
                @Override
                public void onUpdateDataList(List<SymbolOCTime> list, int code, String error) {
                    QuotationPresenter.this.requestTickData(stock, list.get(0), count, callback);
                }
            });
        } else {
            requestTickData(stock, trendTime, count, callback);
        }
    }

    /**
     * Both finance overloads map onto the matching model overloads.
     */
    public void requestFinanceData(SimpleStock stocks, final IUpdatable<Finance> callback) {
        getQuotationModel().requestFinanceData(stocks, new CallbackAdapter2<Finance>(callback));
    }

    public void requestFinanceData(List<SimpleStock> stocks, final IUpdatable<Finance> callback) {
        getQuotationModel().requestFinanceData(stocks, new CallbackAdapter2<Finance>(callback));
    }

    /**
     * 股票搜索，以同一关键字匹配代码、名称和拼音
     */
    public void requestSearchListByCode(int[] marketIds, String code, final IUpdatable<Symbol> callback) {
        requestSearchList(marketIds, code, code, code, callback);
    }

    /**
     * Like the code search, the name is sent for all three match fields.
     */
    public void requestSearchListByName(int[] marketIds, String name, final IUpdatable<Symbol> callback) {
        requestSearchList(marketIds, name, name, name, callback);
    }

    private void requestSearchList(int[] marketIds, String codePart, String namePart, String pinyinPart, final IUpdatable<Symbol> callback) {
        getQuotationModel().requestSearchList(marketIds, codePart, namePart, pinyinPart, new CallbackAdapter2<Symbol>(callback));
    }

    /**
     * 返回每个版块的首只证券
     *
     * @param marketIds 市场 id 列表
     * @param callback  返回回调
     */
    public void requestFirstStockSymbolList(int[] marketIds, final IUpdatable<Symbol> callback) {

        // Sorts by field 1 with desc 0 and quotes requested. Each market id becomes a stock with
        // an empty code and idtype 3, the same idtype used for block entries in
        // requestIndexStocksList.
        Parameter parameter = new Parameter();
        parameter.sortFieldType = 1;
        parameter.desc = 0;
        parameter.getQuote = 1;

        // A null marketIds leaves parameter.stocks at its default rather than failing.
        if (marketIds != null) {
            parameter.stocks = new ArrayList<>(marketIds.length);
            for (int marketId : marketIds) {
                SimpleStock stock = new SimpleStock(marketId, "");
                stock.idtype = 3;
                parameter.stocks.add(stock);
            }
        }

        getQuotationModel().requestFirstStockSymbolList(parameter, new CallbackAdapter2<Symbol>(callback));
    }

    /**
     * @param marketInfo  当天市场信息
     * @param stock       股票
     * @param callback    回调
     */
    public void requestDealStatisticsList(MarketInfo marketInfo, final SimpleStock stock, final IUpdatable<DealStatistics> callback) {
        // Uses the same refresh rule as requestFiveDayTrendData, but forwards the empty and error
        // cases to the caller separately.
        if (marketInfo == null || marketInfo.isFromCacheFile()) { //重新请求市场信息
            requestMarketInfo(stock.marketId, new IUpdatable<MarketInfo>() {
                @Override
                public void onUpdateDataList(List<MarketInfo> list, int code, String error) {
                    // Takes the first MarketInfo and its day field, whereas the path below uses
                    // getCurrentTradeDay().
                    MarketInfo info = list.get(0);
                    getQuotationModel().requestDealStatisticsList( stock, 0, info.getFirstOpen(), info.getLastClose(), info.day, new CallbackAdapter2<DealStatistics>(callback));
                }

                @Override
                public void onUpdateEmptyList(String error) {
                    if (callback != null) callback.onUpdateEmptyList(error);
                }

                @Override
                public void onUpdateError(int code, String err) {
                    if (callback != null) callback.onUpdateError(code, err);
                }
            });

        } else {
            getQuotationModel().requestDealStatisticsList( stock, 0, marketInfo.getFirstOpen(), marketInfo.getLastClose(), marketInfo.getCurrentTradeDay(), new CallbackAdapter2<DealStatistics>(callback));
        }
    }

    /**
     * 请求权证列表
     *
     * @param body     请求数据
     * @param callback 回调
     */
    public void requestWarrantSymbolList(JSONObject body, final IUpdatable<Warrant> callback) {
        // The body is built by the caller and handed to the model as given.
        getQuotationModel().requestWarrantSymbolList(body, new CallbackAdapter2<Warrant>(callback));
    }

    public void requestBrokerList(SimpleStock stock, int marketId, final IUpdatable<BrokerSet> callback){
        // Sends fixed values 1 and 1 for the model's last two arguments.
        getQuotationModel().requestBrokerList(stock, marketId, 1, 1, new CallbackAdapter2<BrokerSet>(callback));
    }

    /**
     * 合约列表
     */
    public void requestOptionSymbolList(SimpleStock stock, int reqId, final IUpdatable<Option> callback) {
        getQuotationModel().requestOptionSymbolList(stock, reqId, new CallbackAdapter2<Option>(callback));
    }

    /**
     * 按名称结尾匹配指数板块，再请求该板块的成分股排行
     *
     * @param stock        板块代码
     * @param begin        起始点
     * @param count        请求数量，0 表示取板块全部成分股
     * @param sortFieldId  排序字段
     * @param desc         排序方式
     * @param getQuote     是否返回报价字段
     * @param indexBlockId 指数板块 id
     */
    public void requestIndexStocksList(final SimpleStock stock, final int begin, final int count, final int sortFieldId, final int desc, final int getQuote, int indexBlockId, final IUpdatable<Symbol> callback) {

        final QuotationModel model = getQuotationModel();
        // Fetches up to 100 blocks, passing 77 as both the first and fourth argument and
        // indexBlockId as the fifth. Matching against stock.code then happens on the client.
        model.requestBlockList(77, 0, 100, 77, indexBlockId, new CallbackAdapter2<Block>(new UpdatableAdapter<Block>(){
            @Override
            public void onUpdateDataList(List<Block> list, int code, String error) {
                boolean have = false;
                // The first block whose name ends with stock.code wins. For example, code "ABC"
                // matches "Index ABC" but not "ABC Index".
                for (Block blk : list) {
                    if (blk.name.endsWith(stock.code)) {
                        have = true;
                        List<SimpleStock> lists = new ArrayList<>(1);
                        // The block id takes the place of a market id, flagged with idtype 3.
                        SimpleStock s = new SimpleStock(blk.blockId, stock.code);
                        s.idtype = 3;
                        lists.add(s);
                        Parameter parameter = new Parameter();
                        parameter.stocks = lists;
                        parameter.sortFieldType = sortFieldId;
                        parameter.desc = desc;
                        // reqid is fixed at 53 for this ranking request.
                        parameter.reqid = 53;
                        parameter.begin = begin;
                        // count 0 means all constituents. For example, count 0 with a block whose
                        // symbolCount is 50 requests 50 symbols.
                        parameter.count = count != 0 ? count : blk.symbolCount;
                        parameter.getQuote = getQuote;

                        model.requestSymbolRankingList(parameter, new CallbackAdapter2<Symbol>(callback));
                        break;
                    }
                }

                // No match is reported as an empty list, with a message naming the code.
                if (!have && callback != null) {
                    callback.onUpdateEmptyList("no block end with \"" + stock.code + "\"");
                }
            }

            @Override
            public void onUpdateEmptyList(String error) {
                if (callback != null) callback.onUpdateEmptyList(error);
            }

            @Override
            public void onUpdateError(int code, String err) {
                if (callback != null) callback.onUpdateError(code, err);
            }
        }));

    }

    /**
     * 期货分市场列表
     * @param callback cbk
     */
    public void requestFuturesSubMarketList(final IUpdatable<FuturesSubMarket> callback) {
        getQuotationModel().requestFuturesSubMarketList(new CallbackAdapter2<FuturesSubMarket>(callback));
    }

    /**
     * 收取心跳包
     * @param callback 回调
     */
    public void requestHeartBeat(final IUpdatable<HeartBeat> callback) {
        // Passes the class's hashCode, so every instance of this exact class sends the same value.
        getQuotationModel().requestHeartBeat(getClass().hashCode(), new CallbackAdapter2<HeartBeat>(callback));
    }

    /**
     * 请求价位表
     *
     * @param reqid    请求id
     * @param callback 回调方法
     */
    public void requestSpreadTable(final int reqid, final IUpdatable<SpreadTable> callback) {
        // reqid is passed to the model twice.
        getQuotationModel().requestSpreadTable(reqid, reqid, new CallbackAdapter2<SpreadTable>(callback));
    }

    /**
     * 请求多个市场的交易时间信息
     *
     * @param marketIds 市场 id 列表，比如[1,2]
     * @param callback  回调
     */
    public void requestTradeTimeById(int[] marketIds, final IUpdatable<SymbolOCTime> callback) {
        getQuotationModel().requestTradeTimeById(marketIds, new CallbackAdapter2<SymbolOCTime>(callback));
    }

    /**
     * 请求单个市场的交易时间信息
     *
     * @param marketId 市场 id，比如1
     * @param callback 回调
     */
    public void requestTradeTimeById(int marketId, IUpdatable<SymbolOCTime> callback) {
        // Wraps the single id for the array form.
        requestTradeTimeById(new int[]{marketId}, callback);
    }

    /**
     * 请求证券的其他数据
     *
     * @param stock    股票信息
     * @param callback 回调
     */
    public void requestSymbolOtherDetail(final SimpleStock stock, final IUpdatable<SymbolWarrant> callback) {
        // Builds a one-element list for the list-based model call.
        List<SimpleStock> stockList = new ArrayList<>(1);
        stockList.add(stock);
        getQuotationModel().requestSymbolOtherList(stockList, new CallbackAdapter2<SymbolWarrant>(callback));
    }

    public void requestRelativeWarrantOption(String stockCode, final IUpdatable<RelativeWarrantOption> callback){
        // Sends fixed "1" and "1" before stockCode, and an empty string after it.
        getQuotationModel().requestRelativeWarrantOption("1", "1", stockCode, "", new CallbackAdapter2<RelativeWarrantOption>(callback));
    }
}
