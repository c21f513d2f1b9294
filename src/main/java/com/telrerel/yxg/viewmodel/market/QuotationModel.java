/*
 * Builds quotation requests with RequestUtils, posts them with HttpUtils to one URL fixed at
 * construction, and turns the responses into bean lists that reach a CallbackAdapter along with a
 * status code and message. Each request method wraps its callback in a QuotationResponseAdapter.
 * That adapter's onSuccessCode passes the raw response to a matching handle method, which runs on
 * the IO executor in most cases, on a new thread for two requests, and inline for the heartbeat.
 * Handlers report SUCCESS, EMPTY or ERROR, while server error codes pass through onErrorCode with
 * an empty list. Some handlers also write market info, spread tables and trade times into
 * MarketUtils. A successful basic symbol list starts a follow-up trade-time request for ids that
 * are not cached yet.
 */
package com.telrerel.yxg.viewmodel.market;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.yxg.enums.Constant;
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
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.module.bean.WarrantOption;
import com.telrerel.yxg.network.net.volley.Request;
import com.telrerel.yxg.network.net.volley.http.HttpUtils;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationModel {
    /**
     * Upper bound for trend prices: readTrendData replaces any price or average price that is at
     * or above this value, or at or below zero, with the reference close.
     */
    private static final double MAX_PRICE = 8.388607E06;
    /**
     * Prefix for the message sent when a handler throws; it is joined as prefix + ":" + server
     * message + ">>" + exception message.
     */
    private static final String ERROR_MSG = "error parse";
    /**
     * Prefix for the message sent when a response parses into no items; it is joined as prefix +
     * ":" + server message.
     */
    private static final String EMPTY_MSG = "empty data";
    /**
     * Status code handed to callbacks when parsing produced at least one item (or, for some
     * handlers, a single set).
     */
    private static final int SUCCESS = 0;
    /**
     * Status code handed to callbacks when a handler caught an exception while reading the
     * response.
     */
    private static final int ERROR = -2018;
    /**
     * Status code handed to callbacks when the response parsed but yielded no usable items.
     */
    private static final int EMPTY = 2018;
    /**
     * Selector for requestSymbolList: beans map to Symbol and a successful list triggers the
     * trade-time follow-up.
     */
    private static final int BASIC_SYMBOL = 0;
    /**
     * Selector for requestSymbolList: beans map to Option so transferSymbolType can cast them, and
     * no trade-time follow-up is made.
     */
    private static final int OPTION_SYMBOL = 1;

    /**
     * Endpoint that every request from this instance posts to; it is also given to each
     * QuotationResponseAdapter.
     */
    private final String mUrl;

    /**
     * Reads the URL from AccountUtil once; the field is final, so later calls on this instance
     * keep using that value.
     */
    QuotationModel() {
        this.mUrl = AccountUtil.getQuotationUrl();
    }

    /**
     * Lets a caller point this instance at an explicit endpoint instead of the one from
     * AccountUtil.
     */
    QuotationModel(String url) {
        this.mUrl = url;
    }

    /**
     * Ranking list: only the request body differs; parsing goes through the shared symbol-list
     * path with BASIC_SYMBOL, so the trade-time follow-up applies.
     */
    public void requestSymbolRankingList(Parameter parameter, CallbackAdapter<Symbol> callback) {
        JSONObject request = RequestUtils.getSymbolRankingListRequest(parameter);
        requestSymbolList(request, callback);
    }

    /**
     * Plain symbol list; same parsing and follow-up as the ranking list, with a different request
     * body from RequestUtils.
     */
    void requestSymbolList(Parameter parameter, CallbackAdapter<Symbol> callback) {
        JSONObject request = RequestUtils.getSymbolListRequest(parameter);
        requestSymbolList(request, callback);
    }

    /**
     * Symbol detail also arrives as a "symbol" array, so it reuses the list handler and the
     * callback receives a list.
     */
    public void requestSymbolDetail(Parameter parameter, CallbackAdapter<Symbol> callback){
        JSONObject request = RequestUtils.getSymbolDetailRequest(parameter);
        requestSymbolList(request, callback);
    }

    /**
     * Quotation request for symbols; shares the list handler and the trade-time follow-up with the
     * other symbol requests.
     */
    public void requestSymbolQuotation(Parameter parameter, CallbackAdapter<Symbol> callback){
        JSONObject request = RequestUtils.getSymbolQuotationRequest(parameter);
        requestSymbolList(request, callback);
    }

    /**
     * Defaults the symbol type to BASIC_SYMBOL for every public symbol request above.
     */
    private void requestSymbolList(JSONObject request, CallbackAdapter<Symbol> callback) {
        requestSymbolList(request, callback, BASIC_SYMBOL);
    }

    /**
     * Core symbol request: the adapter sends server errors straight to the callback, and on
     * success it queues handleSymbolList on the IO executor. The callback therefore runs on an
     * executor thread, not on the thread that received the response.
     */
    private void requestSymbolList(JSONObject request, CallbackAdapter<Symbol> callback, int SymbolType) {
        QuotationResponseAdapter<Symbol> listen = new QuotationResponseAdapter<Symbol>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                // Parsing and bean mapping run off the response thread; getMessage() is read
                // inside the task, when it runs.
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleSymbolList(response, getMessage(), callback, SymbolType);
                    }
                });
            }
        };
        // The Request returned by HttpUtils.post is not kept here, unlike requestTrendData and
        // requestKlineData.
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * OPTION_SYMBOL maps to Option and any other value maps to Symbol; the Option class is what
     * lets transferSymbolType's casts succeed.
     */
    private Class<? extends Symbol> createSymbolType(int SymbolType) {
        return SymbolType == OPTION_SYMBOL ? Option.class : Symbol.class;
    }

    /**
     * Reads data.symbol, maps each element to a bean, drops filtered entries, and stamps each bean
     * with its array index, the server time and the request id. If data or its symbol array is
     * missing, the next dereference throws and the catch reports ERROR. sortId is the index in the
     * server array, not in the result, so filtering leaves gaps: with three items and index 1
     * filtered, the list holds sortIds 0 and 2.
     */
    private void handleSymbolList(JSONObject response, String message, CallbackAdapter<Symbol> callback, int SymbolType) {
        if (callback != null) {
            try {
                int reqId = response.optInt("reqid", 1);//不一定有返回的int值，所以赋默认值1
                JSONObject data = response.optJSONObject("data");
                // optJSONArray gives null when "symbol" is absent; array.length() then throws and
                // the whole response becomes ERROR with an empty list.
                JSONArray array = data.optJSONArray("symbol");
                String serverTime = response.optString("servertime");
                int length = array.length();
                List<Symbol> list = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Each element is converted back to a string and mapped to the class chosen by
                    // createSymbolType; a null bean would make the next line throw, turning the
                    // whole response into ERROR.
                    Symbol symbol = JsonUtil.jsonToBean(object.toString(), createSymbolType(SymbolType));
                    // Entries for which Constant.filterSpecifiedMarket returns true for their
                    // market and code are left out, and their index is not reused.
                    if (Constant.filterSpecifiedMarket(symbol.market, symbol.code)){
                        continue;
                    }
                    symbol.sortId = i; //排序序号
                    symbol.serverTime = serverTime;  //服务器时间
                    symbol.reqId = reqId; //请求id
                    list.add(symbol);
                }
                // The caller gets the list before the trade-time request is posted, so times for
                // new tradeTimeIds may not be in MarketUtils yet when the callback runs.
                if (list.size() > 0) {
                    callback.callback(list, SUCCESS, message);
                    // Only basic symbols start the trade-time fetch; option lists skip it.
                    if (SymbolType== BASIC_SYMBOL) {
                        requestTradeTimeBySymbol(list);
                    }
                } else {
                    // A new empty list is sent with EMPTY when every element was filtered out or
                    // the array was empty.
                    list = callback.createList(0);
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing, mapping or the callback itself ends here; the caller
                // gets an empty list, ERROR, and the exception message after ">>".
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Collects distinct positive tradeTimeIds that MarketUtils does not hold yet, then requests
     * them in one call. The TreeSet drops duplicates and sorts ascending. For example, ids 5, 3,
     * 5, 0 with 3 already cached give the array [5]; the 0 is skipped by the > 0 test. If nothing
     * is missing, no request is made.
     */
    private void requestTradeTimeBySymbol(List<Symbol> list) {
        Set<Integer> timerSet = new TreeSet<>();
        for (Symbol symbol : list) {
            if (symbol.tradeTimeId > 0 && MarketUtils.get(symbol.tradeTimeId) == null) {
                timerSet.add(symbol.tradeTimeId);
            }
        }
        if (!timerSet.isEmpty()) {
            // The set is copied into an int array in ascending order, because requestTradeTimeById
            // takes int[].
            int[] timerIds = new int[timerSet.size()];
            int index = 0;
            for (Integer it : timerSet) {
                timerIds[index] = it;
                index++;
            }
            // The callback is empty on purpose: the useful effect is that handleTradeTimeList
            // stores each parsed time in MarketUtils.
            requestTradeTimeById(timerIds, new CallbackAdapter<SymbolOCTime>() {
                @Override
                public void callback(List<SymbolOCTime> list, int code, String msg) {
                }
            });
        }
    }

    /**
     * Requests up/down counts for index ids; the response is read from data.res and normalised by
     * handleUpDown.
     */
    void requestIndexUpDown(int[] ids, CallbackAdapter<UpDownNum> callback) {
        JSONObject obj = RequestUtils.getIndexMarketUpDownRequest(ids);
        QuotationResponseAdapter<UpDownNum> listen = new QuotationResponseAdapter<UpDownNum>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleIndexUpDown(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, obj, listen);
    }

    /**
     * Requests up/down counts for block ids; unlike the index form, the response array sits
     * directly under "data".
     */
    void requestBlockUpDown(int[] ids, CallbackAdapter<UpDownNum> callback) {
        JSONObject obj = RequestUtils.getBlockUpDownRequest(ids);
        QuotationResponseAdapter<UpDownNum> listen = new QuotationResponseAdapter<UpDownNum>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleBlockUpDown(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, obj, listen);
    }

    /**
     * A missing "data" object makes data.optJSONArray throw, which is reported as ERROR; a missing
     * "res" array reaches handleUpDown as null and gives EMPTY.
     */
    private void handleIndexUpDown(JSONObject response, String message, CallbackAdapter<UpDownNum> callback) {
        if (callback != null) {
            try {
                JSONObject data = response.optJSONObject("data");
                JSONArray array = data.optJSONArray("res");
                handleUpDown(array, message, callback, false);

            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * A missing or non-array "data" reaches handleUpDown as null and gives EMPTY rather than
     * ERROR.
     */
    private void handleBlockUpDown(JSONObject response, String message, CallbackAdapter<UpDownNum> callback) {
        if (callback != null) {
            try {
                JSONArray array = response.optJSONArray("data");
                handleUpDown(array, message, callback, true);
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Maps each element to UpDownNum and copies the identifying field across so both block and
     * market hold the same id, whichever kind of request it came from. For example, an index item
     * with market 1 ends with block 1, and a block item with block 7 ends with market 7. A null or
     * empty array gives EMPTY with a fresh empty list. This method has no try of its own; its
     * callers catch.
     */
    private void handleUpDown(JSONArray array, String message, CallbackAdapter<UpDownNum> callback, boolean isBlock) {
        if (array != null && array.length() > 0) {
            int length = array.length();
            List<UpDownNum> list = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                UpDownNum upDown = JsonUtil.jsonToBean(object.toString(), UpDownNum.class);
                // Block responses fill block, so it is copied into market; index responses fill
                // market, so it is copied into block.
                if (isBlock)
                    upDown.market = upDown.block;
                else
                    upDown.block = upDown.market;
                list.add(upDown);
            }
            if (list.size() > 0) {
                callback.callback(list, SUCCESS, message);
            } else {
                callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
            }
        } else {
            List<UpDownNum> list = callback.createList(0);
            callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
        }
    }

    /**
     * Batch finance request for several stocks; every success is parsed on the IO executor by
     * handleFinanceDataList.
     */
    public void requestFinanceData(List<SimpleStock> list, CallbackAdapter<Finance> callback) {
        JSONObject json = RequestUtils.getFinanceData(list);
        QuotationResponseAdapter<Finance> listen = new QuotationResponseAdapter<Finance>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleFinanceDataList(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, json, listen);
    }

    /**
     * Expects "data" to be an array of finance objects. A missing array throws and gives ERROR.
     * Beans are added without a null check, so a null bean from the mapper would sit in the list
     * as null.
     */
    private void handleFinanceDataList(JSONObject response, String message, CallbackAdapter<Finance> callback) {
        if (callback != null) {
            try {
                JSONArray array = response.optJSONArray("data");
                int length = array.length();
                List<Finance> list = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    Finance finance = JsonUtil.jsonToBean(object.toString(), Finance.class);
                    list.add(finance);
                }
                if (list.size() > 0) {
                    callback.callback(list, SUCCESS, message);
                } else {
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Single-stock finance request keyed by the stock's marketId and code; the callback receives a
     * list of at most one item.
     */
    public void requestFinanceData(SimpleStock stock, CallbackAdapter<Finance> callback) {
        JSONObject json = RequestUtils.getFinanceData(stock.marketId, stock.code);
        QuotationResponseAdapter<Finance> listen = new QuotationResponseAdapter<Finance>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleFinanceData(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, json, listen);
    }

    /**
     * A missing "data" object makes object.toString() throw, which gives ERROR; a null bean from
     * the mapper gives EMPTY.
     */
    private void handleFinanceData(JSONObject response, String message, CallbackAdapter<Finance> callback) {
        if (callback != null) {
            try {
                JSONObject object = response.optJSONObject("data");
                Finance finance = JsonUtil.jsonToBean(object.toString(), Finance.class);
                if (finance != null) {
                    List<Finance> list = callback.createList(1);
                    list.add(finance);
                    callback.callback(list, SUCCESS, message);
                } else {
                    List<Finance> list = callback.createList(0);
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Requests market info for the given market ids; handleMarketInfoData parses the result and
     * also caches each entry.
     */
    void requestMarketInfo(int[] ids, CallbackAdapter<MarketInfo> callback) {
        JSONObject marketRequest = RequestUtils.getMarketInfoRequest(ids);
        QuotationResponseAdapter<MarketInfo> listen = new QuotationResponseAdapter<MarketInfo>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleMarketInfoData(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, marketRequest, listen);
    }

    /**
     * Reads data.market, and each non-null bean gets the response server time, a trade day derived
     * from that time, and a flag saying it was not loaded from the cache file. It is then stored
     * in MarketUtils under its market id before being added. The cache is written only when a
     * callback was supplied, because everything here is inside the null check. Null beans are
     * skipped, so a response of only nulls gives EMPTY.
     */
    private void handleMarketInfoData(JSONObject response, String message, CallbackAdapter<MarketInfo> callback) {
        if (callback != null) {
            // A parse failure is caught and reported through the callback as ERROR.
            try {
            String serverTime = response.optString("servertime");
            JSONObject data = response.optJSONObject("data");
            JSONArray array = data.optJSONArray("market");
            int length = array.length();
            List<MarketInfo> list = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                MarketInfo marketInfo = JsonUtil.jsonToBean(object.toString(), MarketInfo.class);
                if (marketInfo != null) {
                    marketInfo.serverTime = serverTime;
                    // The trade day is worked out by MarketInfo from the same server time string
                    // stamped just above, so both fields agree.
                    marketInfo.day = marketInfo.getCurrentTradeDay(serverTime);
                    marketInfo.setFromCacheFile(false);
                    // Writes through MarketUtils with the application context from BUtils; later
                    // MarketUtils.get calls, such as in requestTradeTimeBySymbol, read what is
                    // stored there.
                    MarketUtils.put(BUtils.getApp(), marketInfo.market, marketInfo);
                    list.add(marketInfo);
                }
            }
            if (list.size() > 0) {
                callback.callback(list, SUCCESS, message);
            } else {
                callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
            }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Intraday trend request for one day and position range; unlike most methods here, it returns
     * the Request created by HttpUtils.post.
     */
    Request requestTrendData(SimpleStock stock, String day, int type, int beginPos, int endPos, CallbackAdapter<TrendDataSet> callback) {
        JSONObject trendRequest = RequestUtils.getTrendDataRequest(stock, type, beginPos, endPos, day);
        QuotationResponseAdapter<TrendDataSet> listen = new QuotationResponseAdapter<TrendDataSet>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleTrendData(response, getMessage(), callback);
                    }
                });
            }
        };
        return HttpUtils.post(mUrl, trendRequest, listen);
    }

    /**
     * Five-day trend request; the response holds an array of day sets, parsed by
     * handleFiveDayTrendData.
     */
    void requestFiveDayTrendData(SimpleStock stock, String day, int type, int beginPos, int endPos, CallbackAdapter<TrendDataSet> callback) {
        JSONObject trendRequest = RequestUtils.getFiveDayTrendDataRequest(stock, type, beginPos, endPos, day);
        QuotationResponseAdapter<TrendDataSet> listen = new QuotationResponseAdapter<TrendDataSet>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleFiveDayTrendData(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, trendRequest, listen);
    }

    /**
     * Parses a single trend set from "data". reqid uses optInt with no default, so a missing value
     * becomes 0, not the 1 used for symbol lists. When handleTrendDataSet returns null, the
     * one-slot list is sent empty with EMPTY.
     */
    private void handleTrendData(JSONObject response, String message, CallbackAdapter<TrendDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.optString("servertime");
                int reqId = response.optInt("reqid");
                JSONObject object = response.optJSONObject("data");
                List<TrendDataSet> list = callback.createList(1);
                TrendDataSet set = handleTrendDataSet(object, serverTime, false);
                if (set != null) {
                    set.reqId = reqId;
                    list.add(set);
                    callback.callback(list, SUCCESS, message);
                } else {
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Walks the day array from last to first, so the list order is the reverse of the server
     * order: days [d1, d2, d3] arrive as [d3, d2, d1]. Each set gets the shared reqid, and sets
     * that failed to parse are skipped. If none survive, EMPTY is sent with a fresh list.
     */
    private void handleFiveDayTrendData(JSONObject response, String message, CallbackAdapter<TrendDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.optString("servertime");
                int reqId = response.optInt("reqid");
                JSONArray array = response.optJSONArray("data");
                int length = array.length();
                List<TrendDataSet> list = callback.createList(length);
                for (int i = length - 1; i >= 0; i--) {
                    JSONObject object = array.optJSONObject(i);
                    TrendDataSet set = handleTrendDataSet(object, serverTime, true);
                    if (set != null) {
                        set.reqId = reqId;
                        list.add(set);
                    }
                }
                if (list.isEmpty()) {
                    list = callback.createList(0);
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                } else {
                    callback.callback(list, SUCCESS, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Maps the object to TrendDataSet, stamps the server time, and builds trends from the "trend"
     * array, starting at index 1 so element 0 is never read as a point. In five-day mode the
     * points are added from last to first: a length of 4 yields indices 3, 2, 1. Any exception,
     * including a null object, returns null, which both callers treat as a missing set.
     */
    private TrendDataSet handleTrendDataSet(JSONObject object, String serverTime, boolean isFiveDay) {
        TrendDataSet set;
        try {
            if ((set = JsonUtil.jsonToBean(object.toString(), TrendDataSet.class)) != null) {
                set.serverTime = serverTime;
                JSONArray array = object.optJSONArray("trend");
                // optDouble without a default gives NaN when the key is absent; this value is only
                // a fallback for invalid prices in readTrendData.
                double prevClose = object.optDouble("prevclose");
                double prevsettle = object.optDouble("prevsettle");
                // For futures markets the previous settlement price replaces the previous close as
                // that fallback.
                if (Stocks.isFutures(object.optInt("market"))) {
                    prevClose = prevsettle;
                }
                // An array with only element 0 gives an empty trends list, because the loops start
                // at 1; a missing array gives an empty list too.
                if (array != null && array.length() >= 1) {
                    int length = array.length();
                    // The capacity is length - 1 because element 0 is not turned into a point.
                    set.trends = new ArrayList<>(length - 1);
                    if (isFiveDay) {
                        for (int i = length - 1; i >= 1; i--) {
                            TrendData data = readTrendData(array.getJSONArray(i), set.day, prevClose);
                            set.trends.add(data);
                        }
                    } else {
                        for (int i = 1; i < length; i++) {
                            TrendData data = readTrendData(array.getJSONArray(i), set.day, prevClose);
                            set.trends.add(data);
                        }
                    }
                } else {
                    set.trends = new ArrayList<TrendData>(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return set;
    }

    /**
     * Reads one trend row by position: 0 time in millis, 1 price, 2 average price, 3 turnover, 4
     * amount. Prices at or below zero, or at or above MAX_PRICE, become the reference close; for
     * example, price 0 with prevClose 10.5 is stored as "10.5". Prices are stored as strings via
     * String.valueOf. Exceptions are only printed, so a partly filled TrendData is still returned
     * and added.
     */
    private TrendData readTrendData(JSONArray array, String trendDay, double prevClose) {
        TrendData data = new TrendData();
        try {
            // The day comes from the enclosing set, so every point in one set shares the same
            // trade day.
            data.setTradeDay(trendDay);
            double tempPrice = array.optDouble(1, 0);
            double tempAvgPrice = array.optDouble(2, 0);
            if (tempPrice <= 0 || tempPrice >= MAX_PRICE) {
                tempPrice = prevClose;
            }
            if (tempAvgPrice <= 0 || tempAvgPrice >= MAX_PRICE) {
                tempAvgPrice = prevClose;
            }
            data.setTimeMills(array.optLong(0, 0));
            data.setNowPrice(String.valueOf(tempPrice));
            data.setAveragePrice(String.valueOf(tempAvgPrice));
            data.setTurnover(array.optString(3, "0"));
            data.setAmount(array.optString(4, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * K-line request; the value from Stocks.getDecByMarket for the stock's market is computed
     * once, before posting, and applied to every candle. Like requestTrendData, it returns the
     * Request.
     */
    Request requestKlineData(SimpleStock stock, int exRight, String day, int count, int direction, int maxcount, String startDate, String endDate, CallbackAdapter<KlineDataSet> callback) {
        JSONObject klineRequest = RequestUtils.getKlineRequest(stock, exRight, day, count, direction, maxcount, startDate, endDate);
        int dec = Stocks.getDecByMarket(stock.marketId);
        QuotationResponseAdapter<KlineDataSet> listen = new QuotationResponseAdapter<KlineDataSet>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleKlineData(response, getMessage(), dec, callback);
                    }
                });
            }
        };
        return HttpUtils.post(mUrl, klineRequest, listen);
    }

    /**
     * Takes the "kline" array out of data before mapping, so the set bean is built only from the
     * remaining fields. Rows start at index 1, and each candle is built by IndexMathTool from its
     * row, its index and the previous row. An array that is missing or has at most one element
     * gives an empty klines list, but the set is still sent as SUCCESS. A null set gives EMPTY.
     */
    private void handleKlineData(JSONObject response, String message, int dec, CallbackAdapter<KlineDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.optString("servertime");
                JSONObject data = response.optJSONObject("data");
                JSONArray array = data.optJSONArray("kline");
                // remove changes the response object itself; the array was read just before, so it
                // survives in the local variable.
                data.remove("kline");
                KlineDataSet set = JsonUtil.jsonToBean(data.toString(), KlineDataSet.class);
                if (set != null) {
                    set.serverTime = serverTime;
                    if (array == null || array.length() <= 1) {
                        set.klines = new ArrayList<>(0);
                    } else {
                        int length = array.length();
                        set.klines = new ArrayList<>(length - 1);
                        for (int i = 1; i < length; i++) {
                            JSONArray arr = array.optJSONArray(i);
                            // For i == 1 the ternary gives 0, which equals i - 1, so each row is
                            // always paired with the row just before it.
                            JSONArray prevClose = array.optJSONArray(i > 1 ? i - 1 : 0);
                            CandleChart.Candle bean = IndexMathTool.getCandleLineBean(arr, i, prevClose);
                            // Stamps each candle with the value computed in requestKlineData from
                            // the stock's market.
                            bean.setType(dec);
                            set.klines.add(bean);
                        }
                    }
                    List<KlineDataSet> list = callback.createList(1);
                    list.add(set);
                    callback.callback(list, SUCCESS, message);
                } else {
                    List<KlineDataSet> list = callback.createList(0);
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Tick-by-tick deal request for a position range and day; parsing runs on the IO executor in
     * handleTickData.
     */
    public void requestTickData(SimpleStock stock, int type, int beginPos, int endPos, String day, CallbackAdapter<TickSet> callback) {
        JSONObject tickRequest = RequestUtils.getTickDealRequest(stock, type, beginPos, endPos, day);
        QuotationResponseAdapter<TickSet> listen = new QuotationResponseAdapter<TickSet>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleTickData(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, tickRequest, listen);
    }

    /**
     * Same shape as handleKlineData: "tick" is removed from data before mapping the TickSet, and
     * rows start at index 1. Row layout by position: 0 time, 1 millisecond, 2 flag, 3 price, 4
     * volume, 5 amount, 6 type. With at most one row, ticks is not assigned here and keeps
     * whatever the mapper produced. The result list is a plain ArrayList here rather than one from
     * callback.createList.
     */
    private void handleTickData(JSONObject response, String message, CallbackAdapter<TickSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.optString("servertime");
                JSONObject data = response.optJSONObject("data");
                JSONArray array = data.optJSONArray("tick");
                data.remove("tick");
                TickSet set = JsonUtil.jsonToBean(data.toString(), TickSet.class);
                if (set != null) {
                    set.serverTime = serverTime;
                    if (array != null && array.length() > 1) {
                        int length = array.length();
                        set.ticks = new ArrayList<>(length - 1);
                        for (int i = 1; i < length; i++) {
                            JSONArray tickArray = array.optJSONArray(i);
                            String time = tickArray.optString(0);
                            Tick tick = new Tick();
                            // Each tick's time and serverTime both take the row's own time string,
                            // while the set's serverTime holds the response-level server time.
                            tick.time = time;
                            tick.serverTime = time;
                            tick.millisecond = tickArray.optLong(1);
                            tick.flag = tickArray.optInt(2);
                            // Numeric fields default to 0 when a position is missing or not a
                            // number.
                            tick.price = tickArray.optDouble(3, 0);
                            tick.volume = tickArray.optDouble(4, 0);
                            tick.amount = tickArray.optDouble(5, 0);
                            tick.type = tickArray.optInt(6, 0);
                            set.ticks.add(tick);
                        }
                    }
                    List<TickSet> list = new ArrayList<>(1);
                    list.add(set);
                    callback.callback(list, SUCCESS, message);
                } else {
                    List<TickSet> list = callback.createList(0);
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Search request paged by cachepoint and pageSize; results go through handleSymbolList with
     * BASIC_SYMBOL, so filtering, stamping and the trade-time follow-up all apply.
     */
    void requestSearchList(int[] ids, String cachepoint, String pageSize, String param, CallbackAdapter<Symbol> callback) {
        JSONObject searchRequest = RequestUtils.getSearchRequest(ids, cachepoint, pageSize, param);
        QuotationResponseAdapter<Symbol> listen = new QuotationResponseAdapter<Symbol>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleSymbolList(response, getMessage(), callback, BASIC_SYMBOL);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, searchRequest, listen);
    }

    /**
     * Only the request body differs from the other symbol requests; handleFirstStockSymbolList
     * delegates straight to the shared symbol handler.
     */
    void requestFirstStockSymbolList(Parameter parameter, CallbackAdapter<Symbol> callback) {
        JSONObject request = RequestUtils.getFirstStockRequest(parameter);
        QuotationResponseAdapter<Symbol> listen = new QuotationResponseAdapter<Symbol>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleFirstStockSymbolList(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Adds nothing over handleSymbolList; it fixes the type to BASIC_SYMBOL.
     */
    private void handleFirstStockSymbolList(JSONObject response, String message, CallbackAdapter<Symbol> callback) {
        handleSymbolList(response, message, callback, BASIC_SYMBOL);
    }

    /**
     * Deal statistics for one stock over a position range, a Type selector and a date; each item
     * is tagged with the stock's identity in handleDealStatisticsList.
     */
    void requestDealStatisticsList(SimpleStock stock,int beginPos, int endPos, int Type, String date, CallbackAdapter<DealStatistics> callback){
        JSONObject dealRequest = RequestUtils.getDealStatisticsRequest(stock, beginPos, endPos, Type, date);
        QuotationResponseAdapter<DealStatistics> listen = new QuotationResponseAdapter<DealStatistics>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response){
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleDealStatisticsList(response, getMessage(), callback);
                    }
                });
            }
        };

        HttpUtils.post(mUrl, dealRequest, listen);
    }

    /**
     * The market and code sit once at the data level and are copied onto every item in
     * "dealcount", so each DealStatistics is self-describing. A missing array throws and gives
     * ERROR.
     */
    private void handleDealStatisticsList(JSONObject response, String message, CallbackAdapter<DealStatistics> callback){
        if (callback != null) {
            try {
                JSONObject data = response.optJSONObject("data");
                int market = data.optInt("market");
                String code = data.optString("code");
                JSONArray array = data.optJSONArray("dealcount");
                int length = array.length();
                List<DealStatistics> list = callback.createList(length);
                for(int i=0; i< length; i++){
                    JSONObject object = array.optJSONObject(i);
                    DealStatistics dealStatistics = JsonUtil.jsonToBean(object.toString(), DealStatistics.class);
                    dealStatistics.market = market;
                    dealStatistics.code = code;
                    list.add(dealStatistics);
                }
                if (list.size() != 0){
                    callback.callback(list, SUCCESS, message);
                }else{
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            }catch (Exception e){
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, EMPTY_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }


    /**
     * Warrant list request built from a caller-supplied JSON object; the server's page position
     * and total come back on every item.
     */
    void requestWarrantSymbolList(JSONObject symbol, CallbackAdapter<Warrant> callback) {
        JSONObject request = RequestUtils.getWarrantRequest(symbol);
        QuotationResponseAdapter<Warrant> listen = new QuotationResponseAdapter<Warrant>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleWarrantSymbolList(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Every warrant carries the page's beginPos and the server totalcount, so a caller can page
     * from any item. For example, with beginPos 20 and totalcount 55, each of 20 returned warrants
     * holds 20 and 55. A missing "symbol" array throws and gives ERROR.
     */
    private void handleWarrantSymbolList(JSONObject response, String message, CallbackAdapter<Warrant> callback) {
        if (callback != null) {
            try {
                JSONObject data = response.optJSONObject("data");
                // 分页显示
                int beginPos = data.optInt("beginPos");
                int totalcount = data.optInt("totalcount");
                JSONArray array = data.optJSONArray("symbol");
                int length = array.length();
                List<Warrant> list = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    Warrant warrant = JsonUtil.jsonToBean(object.toString(), Warrant.class);
                    warrant.beginPos = beginPos;
                    warrant.totalCount = totalcount;
                    list.add(warrant);
                }
                if (list.size() > 0) {
                    callback.callback(list, SUCCESS, message);
                } else {
                    callback.callback(list, EMPTY, ERROR_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Broker queue request; only the "data" sub-object is passed on, so if it is missing the
     * handler gets null and its toString() throws, giving ERROR.
     */
    void requestBrokerList(SimpleStock simpleStock, int beginPos, int endPos, int type, CallbackAdapter<BrokerSet> callback) {
        JSONObject brokerList = RequestUtils.getBrokerListRequest(simpleStock, beginPos, endPos, type);
        QuotationResponseAdapter<BrokerSet> listen = new QuotationResponseAdapter<BrokerSet>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleBrokerList(response.optJSONObject("data"), getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, brokerList, listen);
    }

    /**
     * Maps the whole data object to one BrokerSet. A null set, or one whose buyCount and sellCount
     * are both zero, is sent as EMPTY with an empty list; otherwise the single set is sent as
     * SUCCESS.
     */
    private void handleBrokerList(JSONObject response, String message, CallbackAdapter<BrokerSet> callback) {
        if (callback != null) {
            try {
                BrokerSet set = JsonUtil.jsonToBean(response.toString(), BrokerSet.class);
                List<BrokerSet> list = callback.createList(1);
                if (set == null || (set.buyCount == 0 && set.sellCount == 0)) {
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                } else {
                    list.add(set);
                    callback.callback(list, SUCCESS, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Block list request with market id, sort field, start position, maximum count and order;
     * parsed from data.block in handleBlockList.
     */
    void requestBlockList(int marketid, int sortfield, int beginPos, int maxCount, int order, CallbackAdapter<Block> callback) {
        JSONObject request = RequestUtils.getBlockListRequest(marketid, sortfield, beginPos, maxCount, order);
        QuotationResponseAdapter<Block> listen = new QuotationResponseAdapter<Block>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleBlockList(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Maps each element of data.block with no null filtering; a missing "data" or "block" throws
     * and gives ERROR.
     */
    private void handleBlockList(JSONObject response, String message, CallbackAdapter<Block> callback) {
        if (callback != null) {
            try {
                JSONObject data = response.optJSONObject("data");
                JSONArray array = data.optJSONArray("block");
                int length = array.length();
                List<Block> list = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    Block block = JsonUtil.jsonToBean(object.toString(), Block.class);
                    list.add(block);
                }
                if (list.size() > 0) {
                    callback.callback(list, SUCCESS, message);
                } else {
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Futures sub-market request; the argument to RequestUtils is the constant 1, and parsing
     * reads data.submarket.
     */
    void requestFuturesSubMarketList(CallbackAdapter<FuturesSubMarket> callback) {
        JSONObject request = RequestUtils.getFuturesSubMarketRequest(1);
        QuotationResponseAdapter<FuturesSubMarket> listen = new QuotationResponseAdapter<FuturesSubMarket>(callback, mUrl) {
            @Override
            public void onSuccessCode(final JSONObject response) {
                ZyExecutor.getIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleFuturesSumMarketList(response, getMessage(), callback);
                    }
                });
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * 根据类型获取相关期权列表
     *
     * @param type     类型
     */
    void requestOptionSymbolList(SimpleStock simpleStock, int type, CallbackAdapter<Option> callback) {
        // Options go through the generic symbol path with OPTION_SYMBOL, so beans are built as
        // Option and no trade-time request follows.
        JSONObject request = RequestUtils.getOptionSymbolListRequest(simpleStock, type);
        // The caller's Option callback is wrapped so the shared handler can work with a
        // CallbackAdapter of Symbol.
        CallbackAdapter<Symbol> packedWithCallback = transferSymbolType(callback);
        requestSymbolList(request, packedWithCallback,OPTION_SYMBOL);
    }

    /**
     * Wraps an Option callback as a Symbol callback by casting every element. The status code and
     * message pass through unchanged, EMPTY and ERROR included. If any cast fails, the caller gets
     * an empty list with the original code, so a failure can still arrive under SUCCESS. A null
     * callback makes the wrapper do nothing.
     */
    private CallbackAdapter<Symbol> transferSymbolType(CallbackAdapter<Option> callback) {
        return new CallbackAdapter<Symbol>() {
            @Override
            public void callback(List<Symbol> list, int code, String msg) {
                if (callback != null){
                    try{
                        List<Option> options = new ArrayList<>(list.size());
                        for (Symbol symbol : list) {
                            Option option = (Option) symbol;
                            options.add(option);
                        }
                        callback.callback(options,code,msg);
                    }catch (Exception e){
                        e.printStackTrace();
                        callback.callback(callback.createList(0), code, msg);
                    }
                }
            }
        };
    }

    /**
     * Maps each element of data.submarket to FuturesSubMarket; a missing "data" or array throws
     * and gives ERROR.
     */
    private void handleFuturesSumMarketList(JSONObject response, String message, CallbackAdapter<FuturesSubMarket> callback) {
        if (callback != null) {
            try {
                JSONObject data = response.optJSONObject("data");
                JSONArray array = data.optJSONArray("submarket");
                int length = array.length();
                List<FuturesSubMarket> list = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    FuturesSubMarket subMarket = JsonUtil.jsonToBean(object.toString(), FuturesSubMarket.class);
                    list.add(subMarket);
                }
                if (!list.isEmpty()) {
                    callback.callback(list, SUCCESS, message);
                } else {
                    callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
            }
        }

    }

    /**
     * Heartbeat is built inline in onSuccessCode, with no executor hop, from top-level
     * connectionid and servertime; it never reads "data" and always reports SUCCESS with one item
     * when a callback exists.
     */
    void requestHeartBeat(int connectionid, CallbackAdapter<HeartBeat> callback) {
        JSONObject request = RequestUtils.getHeartBeatRequest(connectionid);
        QuotationResponseAdapter<HeartBeat> listen = new QuotationResponseAdapter<HeartBeat>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                HeartBeat hea = new HeartBeat();
                hea.connectionId = response.optInt("connectionid");
                hea.serverTime = response.optString("servertime");
                if (callback != null) {
                    List<HeartBeat> list = callback.createList(1);
                    list.add(hea);
                    callback.callback(list, SUCCESS, getMessage());
                }
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Spread table request for a market and table type; the callback is checked before the work is
     * queued, because handleSpreadTable does not check it.
     */
    void requestSpreadTable(int market, int spreadtabletype, CallbackAdapter<SpreadTable> callback) {
        JSONObject request = RequestUtils.getSpreadTableRequest(market, spreadtabletype);
        QuotationResponseAdapter<SpreadTable> listen = new QuotationResponseAdapter<SpreadTable>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (callback != null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleSpreadTable(response, getMessage(), callback);
                        }
                    });
                }
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Maps each entry in data.spreadtabledata, stamps it with the response-level market id, and
     * passes it to MarketUtils.put under that market id. Depends on the caller's null check for
     * callback. A missing array throws and gives ERROR.
     */
    private void handleSpreadTable(JSONObject response, String message, CallbackAdapter<SpreadTable> callback) {
        try {
            JSONObject data = response.optJSONObject("data");
            JSONArray array = data.optJSONArray("spreadtabledata");
            int market = data.optInt("market");
            int length = array.length();
            List<SpreadTable> list = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                SpreadTable table = JsonUtil.jsonToBean(object.toString(), SpreadTable.class);
                table.market = market;
                list.add(table);
                MarketUtils.put(BUtils.getApp(), market, table);
            }
            if (list.isEmpty()) {
                callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
            } else {
                callback.callback(list, SUCCESS, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
        }
    }

    /**
     * Trade-time request for a batch of ids; requestTradeTimeBySymbol calls it to fill
     * MarketUtils, and the callback is checked before the work is queued.
     */
    void requestTradeTimeById(int[] id, CallbackAdapter<SymbolOCTime> callback) {
        JSONObject request = RequestUtils.getTradeTimeRequest(id);
        QuotationResponseAdapter<SymbolOCTime> listen = new QuotationResponseAdapter<SymbolOCTime>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (callback != null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleTradeTimeList(response, getMessage(), callback);
                        }
                    });
                }
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * For each entry, only the first element of its "time" array is read, mapped to SymbolOCTime,
     * tagged with the entry id and cached in MarketUtils under that id. Entries with an empty time
     * array are skipped. A missing time array throws and turns the whole response into ERROR, so
     * ids parsed earlier in the loop stay cached.
     */
    private void handleTradeTimeList(JSONObject response, String message, CallbackAdapter<SymbolOCTime> callback) {
        try {
            JSONObject data = response.optJSONObject("data");
            JSONArray array = data.optJSONArray("tradetime");
            int length = array.length();
            List<SymbolOCTime> list = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                int id = object.optInt("id");
                JSONArray timer = object.optJSONArray("time");
                if (timer.length() > 0) {
                    JSONObject t = timer.optJSONObject(0);//交易日期目前只会请求时获取单个事件，所以暂时这样处理
                    SymbolOCTime time = JsonUtil.jsonToBean(t.toString(), SymbolOCTime.class);
                    time.tradeTimeId = id;
                    list.add(time);
                    MarketUtils.put(BUtils.getApp(), id, time);
                }
            }
            if (list.size() > 0) {
                callback.callback(list, SUCCESS, message);
            } else {
                callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
            }
        } catch (Exception e) {
            callback.callback(callback.createList(0), ERROR, EMPTY_MSG + ":" + message + ">>" + e.getMessage());
        }
    }

    /**
     * Related-symbol request for several stocks; this one parses on a new Thread instead of the IO
     * executor, and the callback is checked first because the handler does not check it.
     */
    void requestSymbolOtherList(List<SimpleStock> list, CallbackAdapter<SymbolWarrant> callback) {
        JSONObject request = RequestUtils.getSymbolOtherRequest(list);
        QuotationResponseAdapter<SymbolWarrant> listen = new QuotationResponseAdapter<SymbolWarrant>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (callback != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            handleSymbolOtherList(response, getMessage(), callback);
                        }
                    }.start();
                }
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Maps each element of data.symbol to SymbolWarrant and stamps it with the response server
     * time; a missing array throws and gives ERROR.
     */
    private void handleSymbolOtherList(JSONObject response, String message, CallbackAdapter<SymbolWarrant> callback) {
        try {
            String serverTime = response.optString("servertime");
            JSONObject data = response.optJSONObject("data");
            JSONArray array = data.optJSONArray("symbol");
            int length = array.length();
            List<SymbolWarrant> list = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                SymbolWarrant relativeSymbol = JsonUtil.jsonToBean(object.toString(), SymbolWarrant.class);
                relativeSymbol.serverTime = serverTime;
                list.add(relativeSymbol);
            }
            if (list.size() > 0) {
                callback.callback(list, SUCCESS, message);
            } else {
                callback.callback(list, EMPTY, EMPTY_MSG + ":" + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
        }
    }

    /**
     * Related warrant and option request; like requestSymbolOtherList, it parses on a new Thread
     * once the callback has been checked.
     */
    void requestRelativeWarrantOption(String Id, String code, String Market, String requestType, CallbackAdapter<RelativeWarrantOption> callback) {
        JSONObject request = RequestUtils.getRelativeWarrantOptionRequest(Id, code, Market, requestType);
        QuotationResponseAdapter<RelativeWarrantOption> listen = new QuotationResponseAdapter<RelativeWarrantOption>(callback, mUrl) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (callback != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            handleRelativeWarrantOptionList(response, getMessage(), callback);
                        }
                    }.start();
                }
            }
        };
        HttpUtils.post(mUrl, request, listen);
    }

    /**
     * Always builds three groups in a fixed order — Turbine, Ushikuma, Option — and sends them as
     * SUCCESS, even when a group is missing, because the helper swallows its own errors. Only a
     * missing "data" object reaches the catch here, through the helper's own catch on a null
     * group... no: data.optJSONObject on a null data throws here and gives ERROR.
     */
    private void handleRelativeWarrantOptionList(JSONObject response, String message, CallbackAdapter<RelativeWarrantOption> callback) {
        try {
            JSONObject data = response.optJSONObject("data");

            // Each group is created with its name before filling, so a group that fails to parse
            // is still sent under that name.
            RelativeWarrantOption turbine = new RelativeWarrantOption("Turbine");
            RelativeWarrantOption ushikuma = new RelativeWarrantOption("Ushikuma");
            RelativeWarrantOption option = new RelativeWarrantOption("Option");
            handleRelativeWarrantOptionList(turbine, data.optJSONObject("Turbine"), "TurbineVaildCount", "TurbineActionCount");
            handleRelativeWarrantOptionList(ushikuma, data.optJSONObject("Ushikuma"), "UshikumaVaildCount", "UshikumaActionCount");
            handleRelativeWarrantOptionList(option, data.optJSONObject("Option"), "OptionVaildCount", "OptionActionCount");

            List<RelativeWarrantOption> list = callback.createList(3);
            list.add(turbine);
            list.add(ushikuma);
            list.add(option);
            callback.callback(list, SUCCESS, message);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0), ERROR, ERROR_MSG + ":" + message + ">>" + e.getMessage());
        }
    }

    /**
     * Fills one group's counts and symbols from its JSON object using the given key names. If the
     * object is null, optInt throws, the counts keep their constructed values and symbols becomes
     * empty. A null result from jsonToBeanList also becomes an empty list, so symbols is never
     * left null.
     */
    private void handleRelativeWarrantOptionList(RelativeWarrantOption option, JSONObject data, String validCountKey, String actionCountKey) {
        try {
            option.validCount = data.optInt(validCountKey);
            option.actionCount = data.optInt(actionCountKey);

            // String.valueOf on a missing array gives "null", which is handed to the list mapper;
            // its null or empty result is handled on the next line.
            List<WarrantOption> list = JsonUtil.jsonToBeanList(String.valueOf(data.optJSONArray("symbol")), new TypeToken<List<WarrantOption>>() {
            }.getType());
            option.symbols = list != null ? list : new ArrayList<>(0);
        } catch (Exception e) {
            option.symbols = new ArrayList<>(0);
        }
    }

    /**
     * Binds a typed CallbackAdapter to QuotationResponseListener; each request supplies
     * onSuccessCode, while error codes are handled here once for all of them.
     */
    public static abstract class QuotationResponseAdapter<T> extends QuotationResponseListener {
        /**
         * Holds the callback used for error reporting; success paths use the request method's own
         * captured callback, which is the same object.
         */
        private CallbackAdapter<T> callback;

        QuotationResponseAdapter(CallbackAdapter<T> callback, String url) {
            super(url);
            this.callback = callback;
        }

        /**
         * Forwards the server's error code and message unchanged with an empty list, so callers
         * may see codes other than SUCCESS, EMPTY and ERROR. A null callback silently drops the
         * error.
         */
        @Override
        public void onErrorCode(int errorcode, String message) {
            if (callback != null) {
                callback.callback(callback.createList(0), errorcode, message);
            }
        }
    }


}
