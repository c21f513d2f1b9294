/*
 * Gives screens one place to request market data such as quotes, up/down counts, market info,
 * intraday trend, K-lines, ticks, finance, search, warrants and blocks. Each public method fills
 * request arguments, creates a new MarketDataClient bound to the stored LifecycleOwner, and wraps
 * the caller's ListLoadCallback in a DelegatingCallbackAdapter. Some requests are chained: trend
 * and deal statistics load MarketInfo first when they have no live one. Tick requests can resolve
 * a trade-time id, then MarketInfo, then ticks. Block members first load a block list and then
 * request quotes for the matching block. The owner is the only state kept between calls.
 */
package com.telrerel.yxg.finance;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.DelegatingCallbackAdapter;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.Block;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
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
import com.telrerel.yxg.module.bean.stock.DebtBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 行情请求接口类，简化行情对外的数据接口
 */
public class MarketDataRepository2 {

    /**
     * Lifecycle owner passed to every client built by getApi. The market-info methods also take an
     * owner argument, which is sent to the client call in place of this field.
     */
    private LifecycleOwner owner;

    public MarketDataRepository2(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Builds a fresh client on every call, so separate requests share no client state, only this
     * repository's owner.
     */
    private MarketDataClient getApi() {
        return new MarketDataClient(owner);
    }

    //新行情接口 (批量查询 获取报价)
    public void requestSymbols(List<SimpleStock> stocks, ListLoadCallback<Symbol> callback) {
        requestSymbolsOption(stocks, false, callback);
    }

    public void requestSymbolsWithInfo(List<SimpleStock> stocks, ListLoadCallback<Symbol> callback) {
        requestSymbolsOption(stocks, true, callback);
    }

    /**
     * A null or empty list returns at once and the callback is never invoked, so callers waiting
     * on it get no response.
     */
    public void requestSymbolsOption(List<SimpleStock> stocks, boolean getSystemInfo, ListLoadCallback<Symbol> callback) {
        if (null == stocks || stocks.size() == 0) return;

        Parameter parameter = new Parameter();
        // Copies the stocks into the Parameter's own list instead of sharing the caller's list.
        parameter.stocks.addAll(stocks);

        MarketDataClient api = getApi();
        // With getSystemInfo the flag is set to 1 and the request goes through loadCachedSymbols.
        // Otherwise it uses requestFilteredQuotes, and getSystemInfo keeps the Parameter default.
        if (getSystemInfo) {
            parameter.getSystemInfo = 1;
            api.loadCachedSymbols(parameter, new DelegatingCallbackAdapter<Symbol>(callback));
        } else {
            api.requestFilteredQuotes(parameter, new DelegatingCallbackAdapter<Symbol>(callback));
        }

    }

    /**
     * 根据排序类型，排序参数，请求排序后的symbol列表。
     *
     * @param stocks     标的
     * @param sort       排序类型
     * @param limitStart 限制数据范围的起点
     * @param limitSize  限制数据范围的大小
     * @param sortDesc   排序方向
     * @param extraInfo  额外信息
     * @param callback   结果回调
     */
    public void requestSortedSymbols(List<SimpleStock> stocks, int sort, int limitStart, int limitSize,
                                     int sortDesc, int extraInfo, ListLoadCallback<Symbol> callback) {
        Parameter parameter = new Parameter();
        parameter.sortFieldType = sort;
        parameter.begin = limitStart;
        parameter.count = limitSize;
        parameter.desc = sortDesc;
        // Assigns the caller's list itself, not a copy, and does not check for null or empty as
        // requestSymbolsOption does.
        parameter.stocks = stocks;
        parameter.getQuote = extraInfo;
        getApi().requestQuotes(parameter, new DelegatingCallbackAdapter<Symbol>(callback));
    }

    public void requestUpDownNum(int market, ListLoadCallback<UpDownNum> listener) {
        // Wraps the single market in a one-element array so one code path serves both forms.
        requestUpDownNums(new int[]{market}, listener);
    }

    public void requestUpDownNums(int[] markets, ListLoadCallback<UpDownNum> listener) {
        getApi().requestUpDownByIds(markets, new DelegatingCallbackAdapter<UpDownNum>(listener));
    }

    //通过板块ids查询ids列表包含的涨跌个股个数
    public void requestBlockUpDownNum(List<BlockStock> block, ListLoadCallback<UpDownNum> listener) {
        getApi().requestUpDownByBlocks(block, new DelegatingCallbackAdapter<UpDownNum>(listener));
    }


    /*********** 新行情接口2（单条查询 查询板块相关数据）**************/

    //新行情接口（单条查询 获取板块相关数据）
    public void requestMarketInfo(LifecycleOwner owner, int market, ListLoadCallback<MarketInfo> callback) {
        // The owner argument shadows the field: it goes to the request, while the client itself is
        // built with the field's owner.
        getApi().requestMarketInfo(owner, new int[]{market}, new DelegatingCallbackAdapter<MarketInfo>(callback));
    }

    public void requestMarketInfos(LifecycleOwner owner, int[] markets, ListLoadCallback<MarketInfo> callback) {
        getApi().requestMarketInfo(owner, markets, new DelegatingCallbackAdapter<MarketInfo>(callback));
    }


    /***********新行情接口3 （分时数据）*********/

    /**
     * 抽象分时数据周期--按分钟
     * basedOn 标数据的标记 决定了请求的时候 取哪一天的数据
     *
     * @param stock    代码id
     * @param basedOn  标准日期
     * @param start    起点
     * @param count    数量
     * @param listener 结果监听
     */
    public void requestTrendData(SimpleStock stock, String basedOn, int start, int count, ListLoadCallback<TrendDataSet> listener) {
        // Sends a fixed 0 between the base date and the start index.
        getApi().requestTrendData(stock, basedOn, 0, start, count, new DelegatingCallbackAdapter<TrendDataSet>(listener));
    }

    /**
     * 抽象分时数据的请求
     * 外部只要接入监听数据即可，不管数据如何获取
     * 见{@link #requestTrendData(SimpleStock, String, int, int, ListLoadCallback)}
     * 注释
     * 请求盘口数据
     *
     * @param stock    代码id
     * @param info     盘口信息（需要根据信息知道日期）
     * @param listener 监听返回结果
     */
    public void requestTrendDataForDay(LifecycleOwner owner, MarketInfo info, SimpleStock stock, ListLoadCallback<TrendDataSet> listener) {
        // Takes one of two paths to the trade day, since the request needs the trade day and the
        // first-open and last-close times.
        MarketDataClient client = getApi();
        //内部判断 info的当前交易日是什么来请求的服务器数据
        if (info != null && !info.isFromCacheFile()) {
            client.requestTrendHistory(stock, info.getCurrentTradeDay(), 0, info.getFirstOpen(), info.getLastClose(), new DelegatingCallbackAdapter<TrendDataSet>(listener));
        } else {
            client.requestMarketInfo(owner, new int[]{stock.marketId}, new CallbackAdapter<MarketInfo>() {
                @Override
                public void callback(List<MarketInfo> list, int errorCode, String errorMsg) {
                    // Needs at least one entry and error code 0. Any other result reaches the
                    // listener as an empty list carrying the original error code and message, so
                    // the listener always gets an answer.
                    if (list.size() > 0 && errorCode == 0) {
                        MarketInfo info = list.get(0);
                        // The refetched info supplies its day field, where the direct path uses
                        // getCurrentTradeDay().
                        client.requestTrendHistory(stock, info.day, 0, info.getFirstOpen(), info.getLastClose(), new DelegatingCallbackAdapter<TrendDataSet>(listener));
                    } else {
                        new DelegatingCallbackAdapter<TrendDataSet>(listener)
                                .callback(new ArrayList<>(0), errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /***** 新行情接口4（k线记录单条 包含日k,周k,月k,60分钟k,30分钟k,15分钟k,5分钟k,1分钟k）**********/

    //新行情接口 （k线数据记录）
    public void requestKline(SimpleStock stock, int klineType, String target, int start, int count, String dayStamp, ListLoadCallback<KlineDataSet> callback) {
        // Fixes the mark id to 2 and passes dayStamp in both the date and screen positions used by
        // requestKlineWithType.
        getApi().requestKline(stock, klineType, target, start, count, 2, dayStamp, dayStamp, new DelegatingCallbackAdapter<KlineDataSet>(callback));
    }

    public void requestKlineWithType(SimpleStock stock, int klineType, String target, int start, int count, int markId, String dayStamp, String screen, ListLoadCallback<KlineDataSet> callback) {
        getApi().requestKline(stock, klineType, target, start, count, markId, dayStamp, screen, new DelegatingCallbackAdapter<KlineDataSet>(callback));
    }

    /**
     * 日k
     */
    public void requestDailyKline(SimpleStock stock, String dayStamp, ListLoadCallback<KlineDataSet> callback) {
        // Daily shortcut with fixed arguments: K-line type 52, target "VOL", start 1 and count 11.
        requestKline(stock, 52, "VOL", 1, 11, dayStamp, callback);
    }

    /*********新行情接口 单条查 询5 分笔********/
    public void requestTicks(SimpleStock stock, String day, int start, int count, ListLoadCallback<TickSet> callback) {
        // Sends a fixed 2 as the second argument. It hooks onPreCallback so the ticks are trimmed
        // to the requested day before the caller sees them.
        getApi().requestTicks(stock, 2, start, count, day, new DelegatingCallbackAdapter<TickSet>(callback) {
            @Override
            protected void onPreCallback(List<TickSet> dataList, int errorCode, String tip) {
                super.onPreCallback(dataList, errorCode, tip);
                // Only the first TickSet is filtered, and an empty result passes through
                // unchanged.
                if (dataList.size() > 0) {
                    filterTicksByDay(dataList.get(0), day);
                }
            }
        });
    }

    /**
     * 只保留属于指定交易日的分笔（期货不过滤）
     */
    private void filterTicksByDay(TickSet tickSet, String day) {
        // Any exception is printed and swallowed, and the TickSet keeps its unfiltered list.
        try {
            if (Stocks.isFutures(tickSet.market)) {
                return;
            }
            List<Tick> ticks = tickSet.ticks;
            int len = ticks.size();
            ArrayList<Tick> subList = new ArrayList<>(len);
            PointSupplement ps = PointSupplement.getInstance();
            // The requested day and each tick's day both go through DateTimeUtils.getDate, so they
            // are compared as date values and not as strings.
            long dayValue = DateTimeUtils.getDate(day);
            for (int i = 0; i < len; i++) {
                Tick tick = ticks.get(i);
                // Each tick's server time is mapped to its trading day by PointSupplement. For
                // example, if 3 of 5 ticks map to the requested day, subList ends with those 3 in
                // their original order.
                if (dayValue == DateTimeUtils.getDate(ps.getDayByServerTime(tick.time))) {
                    subList.add(tick);
                }
            }
            //减少数据量
            tickSet.ticks = subList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据交易时间请求对应数据
     */
    public void requestTicksByTradeTime(SimpleStock stock, final SymbolOCTime ocTime, int count, ListLoadCallback<TickSet> callback) {
        // Loads MarketInfo for the stock's market first, because the start index for the tick
        // request comes from that info together with the trade time.
        requestMarketInfo(owner, stock.marketId, new AbstractListDataCallback<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> dataList, int errorCode, String tip) {
                // Uses only the first MarketInfo returned. Stocks.getMinutes gives both the trade
                // day and a time value.
                Stocks.Result result = Stocks.getMinutes(dataList.get(0), ocTime);
                // The time value is cast to int and used as the tick start index for that trade
                // day.
                requestTicks(stock, result.getTradeDay(), (int) result.getTimeValue(), count, callback);
            }

            @Override
            public void onUpdateEmptyList(String tip) {
                // Empty and error results from the market-info step go to the caller's callback
                // when it is not null, so the chain always reports back.
                if (callback != null) {
                    callback.onUpdateEmptyList(tip);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String tip) {
                if (callback != null) {
                    callback.onUpdateError(errorCode, tip);
                }
            }
        });
    }

    /**
     * 根据交易时间id请求对应数据
     */
    public void requestTicksAtTime(SimpleStock stock, int ocId, int count, ListLoadCallback<TickSet> callback) {
        // Looks for the trade time locally first. The remote lookup happens only when nothing is
        // found and ocId is positive. With ocId of zero or less, a null ocTime goes straight to
        // requestTicksByTradeTime.
        SymbolOCTime ocTime = MarketUtils.getTradeTime(ocId);
        if (ocTime == null && ocId > 0) {
            //本地没有交易时间时先异步请求
            requestTradeTime(ocId, new AbstractListDataCallback<SymbolOCTime>() {
                @Override
                public void onUpdateDataList(List<SymbolOCTime> dataList, int errorCode, String tip) {
                    // Continues with the first trade time returned. This callback overrides only
                    // the data case.
                    requestTicksByTradeTime(stock, dataList.get(0), count, callback);
                }
            });
        } else {
            requestTicksByTradeTime(stock, ocTime, count, callback);
        }
    }

    /********新行情接口  6 （财务）**********/
    public void requestFinance(SimpleStock stock, ListLoadCallback<Finance> callback) {
        getApi().requestFinance(stock, new DelegatingCallbackAdapter<Finance>(callback));
    }

    public void requestFinanceList(List<SimpleStock> stocks, ListLoadCallback<Finance> callback) {
        getApi().requestFinanceList(stocks, new DelegatingCallbackAdapter<Finance>(callback));
    }

    /*********新行情接口  7  (检索查询 代码查询 )************/
    //代码查询
    public void requestSymbolsByCode(int[] marketid, String symbolCode, ListLoadCallback<Symbol> callback) {
        // The same code is sent as the key, the pinyin and the code prefix. requestSymbolsByKey
        // does the same with its keyword.
        querySymbols(marketid, symbolCode, symbolCode, symbolCode, callback);
    }

    /*******新行情接口  8  (检索查询 关键字查询代码 )*********/
    //关键字查询代码
    public void requestSymbolsByKey(int[] marketid, String key, ListLoadCallback<Symbol> callback) {
        querySymbols(marketid, key, key, key, callback);
    }

    private void querySymbols(int[] marketid, String key, String pinyin, String codePrefix, ListLoadCallback<Symbol> callback) {
        getApi().requestSymbolsByCodes(marketid, key, pinyin, codePrefix, new DelegatingCallbackAdapter<Symbol>(callback));
    }

    /***********新行情接口  9 （系统信息 通过idMarket串刷新symbol）***********/
    public void requestSymbolsByIds(int[] ids, ListLoadCallback<Symbol> callback) {
        // Fixed settings: sort field 1, desc 0 and getQuote 1.
        Parameter parameter = new Parameter();
        parameter.sortFieldType = 1;
        parameter.desc = 0;
        parameter.getQuote = 1;
        // With null ids the Parameter keeps its default stock list.
        if (ids != null) {
            parameter.stocks = new ArrayList<>(ids.length);
            for (int id : ids) {
                // Each id becomes a stock with an empty code, marked with idtype 3 so it is looked
                // up by id.
                SimpleStock stock = new SimpleStock(id, "");
                stock.idtype = 3;//需要idType
                parameter.stocks.add(stock);
            }
        }
        getApi().requestSymbolsExtended(parameter, new DelegatingCallbackAdapter<Symbol>(callback));
    }


    /**************新行情接口 10 （请求成交统计）***********/
    public void requestDealStatistics(MarketInfo marketInfo, SimpleStock stock, ListLoadCallback<DealStatistics> callback) {
        // Same rule as requestTrendDataForDay: live, non-cached info is used directly, and
        // anything else triggers a MarketInfo fetch.
        if (marketInfo != null && !marketInfo.isFromCacheFile()) {
            //字段补充
            getApi().requestDealStatistics(stock, 0, marketInfo.getFirstOpen(), marketInfo.getLastClose(), marketInfo.getCurrentTradeDay(), new DelegatingCallbackAdapter<DealStatistics>(callback));
        } else {
            ListLoadCallback<MarketInfo> callback1 = new ListLoadCallback<MarketInfo>() {
                @Override
                public void onUpdateDataList(List<MarketInfo> dataList, int errorCode, String tip) {
                    MarketInfo marketInfo1 = dataList.get(0);
                    // Uses the first fetched entry, taking its day field as the trade day.
                    getApi().requestDealStatistics(stock, 0, marketInfo1.getFirstOpen(), marketInfo1.getLastClose(), marketInfo1.day, new DelegatingCallbackAdapter<DealStatistics>(callback));
                }

                @Override
                public void onUpdateEmptyList(String tip) {
                    if (callback != null) {
                        callback.onUpdateEmptyList(tip);
                    }
                }

                @Override
                public void onUpdateError(int errorCode, String tip) {
                    if (callback != null) {
                        callback.onUpdateError(errorCode, tip);
                    }
                }
            };
            requestMarketInfo(owner, stock.marketId, callback1);
        }
    }


    /***********新行情接口  11 (权证查询)************/
    public void requestWarrant(JSONObject jsonObject, ListLoadCallback<Warrant> callback) {
        getApi().requestWarrants(jsonObject, new DelegatingCallbackAdapter<Warrant>(callback));
    }


    /*********新行情接口12 (经纪队列)**********/
    public void requestBrokerSet(SimpleStock stock, int sequence, ListLoadCallback<BrokerSet> callback) {
        // Passes the sequence with two fixed arguments of 1.
        getApi().requestBrokerQueue(stock, sequence, 1, 1, new DelegatingCallbackAdapter<BrokerSet>(callback));
    }

    //option 串信息
    public void requestOption(SimpleStock stock, int option, ListLoadCallback<Option> callback) {
        getApi().requestOptions(stock, option, new DelegatingCallbackAdapter<Option>(callback));
    }


    /******新行情接口 13 (板块以及个股)*********/

    /**
     * 请求行业板块下的个股
     */
    public void requestBlockSymbols(SimpleStock stock, int level, int size, int sort, int desc, int extra, int symbolExtra, ListLoadCallback<Symbol> callback) {
        // First loads a block list with the fixed arguments 77, 0, 100, 77. It then picks the
        // first block whose name ends with the stock code and requests quotes for that block as
        // one id-type 3 stock.
        final MarketDataClient client = getApi();
        AbstractListDataCallback<Block> listener = new AbstractListDataCallback<Block>() {
            @Override
            public void onUpdateDataList(List<Block> dataList, int errorCode, String tip) {
                boolean result = false;
                for (Block block : dataList) {
                    if (!(block.name.endsWith(stock.code))) {
                        continue;
                    }
                    result = true;
                    List<SimpleStock> tmp = new ArrayList<>(1);
                    SimpleStock blockStock = new SimpleStock(block.blockId, stock.code);
                    blockStock.idtype = 3;
                    tmp.add(blockStock);

                    Parameter parameter = new Parameter();
                    parameter.stocks = tmp;
                    parameter.sortFieldType = sort;
                    parameter.desc = desc;
                    // Uses request id 53, and level is used as the start offset of the member
                    // list.
                    parameter.reqid = 53;
                    parameter.begin = level;
                    // A size of 0 means all members. For example, a block with symbolCount 40 and
                    // size 0 requests 40 quotes, while size 10 requests 10.
                    parameter.count = size == 0 ? block.symbolCount : size;
                    parameter.getQuote = extra;
                    client.requestQuotes(parameter, new DelegatingCallbackAdapter<>(callback));
                    // Stops after the first match, so only one block's members are requested.
                    break;
                }
                // When no block name ends with the code, the caller gets an empty-list notice that
                // names the code.
                if (!result && callback != null) {
                    callback.onUpdateEmptyList("no block end with \"" + stock.code + "\"");
                }
            }

            @Override
            public void onUpdateEmptyList(String tip) {
                if (callback != null) {
                    callback.onUpdateEmptyList(tip);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String tip) {
                if (callback != null) {
                    callback.onUpdateError(errorCode, tip);
                }
            }
        };
        client.requestBlocks(77, 0, 100, 77, symbolExtra, new DelegatingCallbackAdapter<Block>(listener));
    }


    /********新行情接口  14 （查询价差表）***/
    public void requestSpreadTable(int market, ListLoadCallback<SpreadTable> callback) {
        // The same market value fills both market arguments of the client call.
        getApi().requestSpreadTable(market, market, new DelegatingCallbackAdapter<SpreadTable>(callback));
    }

    /*********新行情接口 15 （请求交易时间）**********/
    public void requestTradeTimes(int[] tradeId, ListLoadCallback<SymbolOCTime> callback) {
        getApi().requestTradeTimes(tradeId, new DelegatingCallbackAdapter<SymbolOCTime>(callback));
    }

    public void requestTradeTime(int tradeId, ListLoadCallback<SymbolOCTime> callback) {
        // Wraps the single id so the batch request serves the single case.
        requestTradeTimes(new int[]{tradeId}, callback);
    }

    /*************标的权证信息***************/
    public void requestSymbolWarrant(SimpleStock stock, ListLoadCallback<SymbolWarrant> callback) {
        // Wraps the stock in a one-element list for the batch client call.
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        getApi().requestSymbolWarrants(stocks, new DelegatingCallbackAdapter<SymbolWarrant>(callback));
    }


    /******期权易   衍生品   前端数据 主题  相关请求接口  ***********/

    /**
     * 通过code 获取窝轮（关联正股的 正股正股行情 ）
     *
     * @param code 窝轮代码
     */
    public void requestRelativeWarrants(String code, ListLoadCallback<RelativeWarrantOption> listener) {
        // Sends two fixed "1" values and an empty string around the warrant code.
        getApi().requestRelativeWarrants("1", "1", code, "", new DelegatingCallbackAdapter<RelativeWarrantOption>(listener));
    }

    /**
     * 获取债券期权单接口
     */
    public void requestDebt(int markId, String code, ListLoadCallback<DebtBean> listener) {
        // Forwards the mark id and code unchanged.
        getApi().requestDebtBeans(markId, code, new DelegatingCallbackAdapter<DebtBean>(listener));
    }


}
