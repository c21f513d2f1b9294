/*
 * Fetches market quotation data over HTTP and maps the JSON replies into quote, chart, warrant,
 * block and market beans. Each request posts a body from QuoteRequestBuilder to one quotation URL,
 * bound to a LifecycleOwner, and a matching parse method reports through a CallbackAdapter; most
 * parsers use code 0 with data, 2018 when empty and -2018 when parsing throws. Failures and server
 * errors call AppConfigStore.advanceHostIndex. A cached path reads stored symbols in batches of
 * 500, fetches the rest on a worker thread, joins the batches with a CountDownLatch and answers on
 * the main handler. Several parsers also fill MarketUtils and AppConfigStore.
 */
package com.telrerel.yxg.finance;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.db.symbol.SymbolData;
import com.telrerel.yxg.db.symbol.SymbolDbManager;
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
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.module.bean.WarrantOption;
import com.telrerel.yxg.module.bean.stock.DebtBean;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CandleChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Holds only the lifecycle owner and the URL; each call builds a fresh request and reports
 * asynchronously through the callback it is given, while shared results are written to
 * MarketUtils, SymbolDbManager and AppConfigStore.
 */
public class MarketDataClient {

    /**
     * Lifecycle bound to every request except requestMarketInfo, which takes its own owner, and
     * passed to the SymbolDbManager lookups of the cached path.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Read once when the client is built; every request in this class posts to this value, so a
     * later change in AccountUtil is not seen by an existing instance.
     */
    private final String quotationUrl = AccountUtil.getQuotationUrl();

    /**
     * Package-private constructor; the owner is stored as given and used for all later requests of
     * this instance.
     */
    MarketDataClient(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    // type 1 parses the response as options, anything else as plain symbols
    private Class<? extends  Symbol> getSymbolClass(int type) {
        if( type != 1 ){
            return Symbol.class;
        }else{
            return Option.class;
        }
    }

    /**
     * Sends the body from buildSortedQuoteRequest through the shared symbol path, so results are
     * parsed as plain Symbol beans, HK or index entries are dropped and uncached trade times are
     * requested afterwards.
     */
    public void requestQuotes(Parameter param, CallbackAdapter<Symbol> callback) {
        requestSymbols(QuoteRequestBuilder.buildSortedQuoteRequest(param), callback);
    }

    /**
     * Same path as requestQuotes; only the request body differs, coming from buildQuoteRequest.
     */
    public void requestFilteredQuotes( Parameter param, CallbackAdapter<Symbol> callback) {
        requestSymbols(QuoteRequestBuilder.buildQuoteRequest(param), callback);
    }

    /**
     * Serves quotes from the local symbol table where it can and fetches the rest; all work runs
     * on a ThreadPool thread and the final callback is posted to the main handler. A null callback
     * makes the task return before any lookup.
     */
    public void loadCachedSymbols(Parameter param, CallbackAdapter<Symbol> callback){
        ThreadPool.getExecutor().execute(() -> {
            if (callback == null) return;
            // Keys have the form code.marketId, e.g. code 00700 on market 1 gives "00700.1"; these
            // keys are what SymbolDbManager receives.
            List<String> codes = new CopyOnWriteArrayList<>();
            for (SimpleStock stock : param.stocks){
                codes.add(stock.code + "." + stock.marketId);
            }

            // Market info entries 0 and 2005 decide the two trade-time flags; when CollectionUtils
            // reports either entry as null or empty, both flags stay false.
            MarketInfo marketInfo = MarketUtils.get(0);
            MarketInfo indexInfo = MarketUtils.get(2005);
            // cleanHistory runs on every call; its result alone can make isTradeTime true on a
            // trade day when neither market reports trade hours.
            boolean isClean = PointSupplement.getInstance().cleanHistory();
            Date date = new Date();
            // The time comes from the device clock rendered in GMT, not from a server reply, and
            // PointSupplement.isTradeTime receives it as the moment to test; the formatter is
            // created fresh for each run.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String serverTime = simpleDateFormat.format(date);
            boolean isUSTradeTime = false, isHGTradeTime = false;
            if (!CollectionUtils.isNullOrEmpty(indexInfo)
                    && !CollectionUtils.isNullOrEmpty(marketInfo)){
                isUSTradeTime = PointSupplement.getInstance().isTradeTime(marketInfo, serverTime);
                isHGTradeTime = PointSupplement
                        .getInstance().isTradeTime(indexInfo, serverTime);
            }
            // True only on a trade day of market info 0 and when either market is in trade hours
            // or cleanHistory returned true; it steers the cache lookup and, inverted, whether
            // fetched symbols are saved.
            boolean isTradeTime = PointSupplement.getInstance().isTradeDay(marketInfo)
                    && (isUSTradeTime || isHGTradeTime || isClean);

            // Groups of at most 500 keys: 1200 keys give groups of 500, 500 and 200, while fewer
            // than 500 give one group holding the whole list.
            List<List<String>> stockGroups = partitionStrings(codes, 500);
            // One count per group; each listener call counts down once, and finishCachedLoad
            // blocks on this latch before reading dbResult.
            CountDownLatch latch = new CountDownLatch(stockGroups.size());
            // Collects rows from all groups; a listener call with a null or empty list adds
            // nothing but still counts down.
            List<SymbolData> dbResult = new ArrayList<>();
            for (int i = 0; i < stockGroups.size(); i++) {
                List<String> group = stockGroups.get(i);
                // Each group is handed to deleteSymbolAndGet with the trade-time flag and the
                // current time in milliseconds; the listener receives the rows it returns.
                SymbolDbManager.deleteSymbolAndGet(lifecycleOwner, isTradeTime, group, System.currentTimeMillis(),
                        new SymbolDbManager.SymbolDataListener() {
                    @Override
                    public void getSymbolDataSuccess(List<SymbolData> list) {
                        if (!CollectionUtils.isNullOrEmpty(list)) {
                            dbResult.addAll(list);
                        }
                        latch.countDown();
                    }
                });
            }
            // Runs on the same worker thread, so the latch wait in finishCachedLoad blocks that
            // thread and not the main thread.
            finishCachedLoad(latch, dbResult, param, isTradeTime, callback);
        });
    }

    /**
     * Waits for every cache group, turns cached rows into Symbol beans, strips the matched stocks
     * from copy.stocks and then either answers from the cache alone or fetches what is left.
     * Fetched symbols are saved only when isTradeTime is false.
     */
    private void finishCachedLoad(CountDownLatch latch, List<SymbolData> dbResult,
                                  Parameter copy, boolean isTradeTime, CallbackAdapter<Symbol> callback) {
        // Shared with fetchRemoteSymbols: cached symbols are added here first and fetched ones
        // appended later, so a mixed result lists cached entries before fetched ones; if any batch
        // fails, the failure callback replaces the whole list with an empty one.
        List<Symbol> symbols = new ArrayList<>();
        try {
            latch.await();
            if (CollectionUtils.isNullOrEmpty(dbResult)) {
                // Nothing cached: every requested stock goes to the network.
                fetchRemoteSymbols(copy, symbols, !isTradeTime, callback);
                return;
            }
            // stocks found in the cache are not requested again
            List<SimpleStock> tempStocks = new CopyOnWriteArrayList<>();
            // Each cached row becomes one Symbol through TransSymbol, whether or not it matches a
            // requested stock.
            for (SymbolData data : dbResult) {
                Symbol symbol = new Symbol();
                symbol.TransSymbol(data);
                symbols.add(symbol);

                // A row matches a stock when code is equal and market equals marketId; the search
                // stops at the first matching stock, so each row records at most one stock in
                // tempStocks.
                for (int i = 0; i < copy.stocks.size(); i++) {
                    SimpleStock stock = copy.stocks.get(i);
                    if (data.code.equals(stock.code) && data.market == stock.marketId) {
                        tempStocks.add(stock);
                        break;
                    }
                }
            }
            // The removal works on the list held by copy itself, so the Parameter given to
            // loadCachedSymbols ends up holding only the stocks still to fetch; the matched
            // objects are the very ones taken from that list, so removeAll finds them.
            List<SimpleStock> remaining = copy.stocks;
            remaining.removeAll(tempStocks);
            copy.stocks = remaining;

            // Every requested stock came from the cache, so no network call is made and the answer
            // is posted to the main handler together with a trade-time lookup.
            if (CollectionUtils.isNullOrEmpty(copy.stocks)) {
                AppContextHolder.getMainHandler().post(() -> {
                    if (symbols.size() > 0) {
                        callback.callback(symbols, 0, "");
                        loadTradeTimes(symbols);
                    } else {
                        callback.callback(callback.createList(0),
                                2018, "行情数据请求失败");
                    }
                });
            } else {
                // Some stocks were not cached; the fetch appends to the cached symbols and reports
                // all of them together.
                fetchRemoteSymbols(copy, symbols, !isTradeTime, callback);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Only latch.await can throw here, before anything has changed, so copy.stocks is
            // still complete, symbols is empty and everything is fetched remotely.
            fetchRemoteSymbols(copy, symbols, !isTradeTime, callback);
        }
    }

    // splits the list into consecutive sub-lists of at most batchSize items
    private List<List<String>> partitionStrings(List<String> codes, int batchSize) {
        // Returns the input list itself when it has fewer than batchSize items, so an empty list
        // yields one empty group; otherwise each group is a subList view of the input. With 1000
        // items and batchSize 500 the starts 0 and 500 give two full groups; with 1001 a third
        // start at 1000 gives a group of 1.
        List<List<String>> result = new ArrayList<>();
        if (codes.size() < batchSize) {
            result.add(codes);
            return result;
        }

        int size = codes.size();
        int splitSize = batchSize;
        for (int start = 0; start < codes.size(); start += batchSize) {
            // Only the last window can pass the end, and splitSize is cut to what remains: size
            // 1200 at start 1000 gives 200.
            if (start + batchSize > size) {
                splitSize = size - start;
            }
            result.add(codes.subList(start, start + splitSize));
        }
        return result;
    }

    /**
     * Fetches quotes for copy.stocks in batches of 500 on a ThreadPool thread, appends them to
     * symbols and reports once on the main handler after every batch has answered. isNeedSave
     * decides whether the combined list is written to the symbol table before the callback.
     */
    public void fetchRemoteSymbols(Parameter copy, List<Symbol> symbols,
                             boolean isNeedSave, CallbackAdapter<Symbol> callback) {
        ThreadPool.getExecutor().execute(() -> {
            // The getSystemInfo value is copied into every batch Parameter so all batches ask with
            // the same setting.
            int sortType = copy.getSystemInfo;
            // Batches follow partitionStocks: 1200 stocks give 500, 500 and 200, each sent as its
            // own request with its own buildSymbolInfoRequest body.
            List<List<SimpleStock>> stockGroups = partitionStocks(copy.stocks, 500);
            // One count per batch; each of the failure, error and success handlers counts down
            // once, which is what lets the wait below return.
            CountDownLatch latch = new CountDownLatch(stockGroups.size());
            // A one-element array so the lambdas and the anonymous callback can set the flag; a
            // failed, errored or unparsable batch turns the whole result into the failure
            // callback.
            boolean[] hasError = {false};

            for (int i = 0; i < stockGroups.size(); i++) {
                List<SimpleStock> group = stockGroups.get(i);
                // A fresh Parameter per batch carries only the batch's stocks and the copied
                // setting; no other field of copy is carried over.
                Parameter temp = new Parameter();
                temp.getSystemInfo = sortType;
                temp.stocks.addAll(group);
                JSONObject params = QuoteRequestBuilder.buildSymbolInfoRequest(temp);
                HttpRequest.builder()
                        .url(quotationUrl)
                        .body(params.toString())
                        .lifecycle(lifecycleOwner)
                        .failure((Throwable throwable) -> {
                            hasError[0] = true;
                            latch.countDown();
                            AppConfigStore.advanceHostIndex();
                        })
                        .error((errorCode, errorMessage) -> {
                            hasError[0] = true;
                            latch.countDown();
                            AppConfigStore.advanceHostIndex();
                        })
                        .build()
                        .post()
                        .execute(new SuccessCallback() {
                            @Override
                            public void success(Object data) {
                                handleResponse((JsonObject) data);
                            }

                            public void handleResponse(JsonObject data) {
                                latch.countDown();
                                try {
                                    // Parsing mirrors parseSymbols with type 0: reqid, data.symbol
                                    // and servertime are required, and a missing one throws into
                                    // the catch that marks the batch as failed.
                                    int reqId = data.get("reqid").getAsInt();
                                    JsonArray infoList = data.getAsJsonObject("data").getAsJsonArray("symbol");
                                    String serverTime = data.get("servertime").getAsString();
                                    int length = infoList.size();
                                    List<Symbol> temp = callback.createList(length);
                                    for (int j = 0; j < length; j++) {
                                        JsonObject jsonObject = infoList.get(j).getAsJsonObject();
                                        Symbol symbol = JsonUtil.jsonToBean(jsonObject.toString(),
                                                getSymbolClass(0));
                                        // HK or index entries are dropped, and sortId is the index
                                        // within this batch's reply, so it restarts at 0 in every
                                        // batch; the first symbol of the second batch also gets
                                        // sortId 0.
                                        if (!MarketTouchState.isHKOrIndexStock(symbol.market, symbol.code)) {
                                            symbol.sortId = j;
                                            symbol.serverTime = serverTime;
                                            symbol.reqId = reqId;
                                            temp.add(symbol);
                                        }
                                    }
                                    symbols.addAll(temp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hasError[0] = true;
                                }
                            }
                        });
            }

            try {
                // Blocks this worker thread until every batch has counted down; the save and the
                // callback then run on the main handler.
                latch.await();
                AppContextHolder.getMainHandler().post(() -> {
                    // A single batch failure or an empty total discards everything, including
                    // symbols carried in from the cache, and reports code 2018 with an empty list.
                    if (hasError[0] || symbols.size() <= 0) {
                        callback.callback(callback.createList(0), 2018, "行情数据请求失败");
                    } else {
                        // loadCachedSymbols passes the inverse of isTradeTime, so outside trade
                        // time the full list, cached entries included, is written back.
                        if (isNeedSave) {
                            saveSymbols(symbols);
                        }
                        callback.callback(symbols, 0, "");
                        loadTradeTimes(symbols);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait reports the same 2018 failure as a failed batch.
                AppContextHolder.getMainHandler().post(() -> {
                    callback.callback(callback.createList(0), 2018, "行情数据请求失败");
                });
            }
        });
    }

    /**
     * Converts symbols to SymbolData rows through TransSymbolData and hands them to
     * SymbolDbManager.inertSymbolList in one call; a null or empty input returns without touching
     * the database.
     */
    public void saveSymbols(List<Symbol> symbols){
        if (CollectionUtils.isNullOrEmpty(symbols)) return;
        List<SymbolData> list = new CopyOnWriteArrayList<>();
        for (Symbol symbol : symbols){
            // Symbols for which Stocks.isUSStock or Stocks.isSHFutures holds are not stored; if
            // every symbol is skipped, the insert call still runs with an empty list.
            boolean b = Stocks.isUSStock(symbol.market) || Stocks.isSHFutures(symbol.market);
            if (!b) {
                SymbolData data = new SymbolData();
                data.TransSymbolData(symbol);
                list.add(data);
            }
        }
        SymbolDbManager.inertSymbolList(list);
    }

    // splits the list into consecutive sub-lists of at most batchSize items
    private List<List<SimpleStock>> partitionStocks(List codes, int batchSize) {
        // Same windowing as partitionStrings but on a raw List, collecting groups in a
        // CopyOnWriteArrayList; fewer than batchSize stocks, none included, come back as one group
        // that is the input list itself. 499 stocks give one group, 500 give one group of 500, 501
        // give groups of 500 and 1.
        List<List<SimpleStock>> result = new CopyOnWriteArrayList<>();
        if (codes.size() < batchSize) {
            result.add(codes);
            return result;
        }

        int size = codes.size();
        int splitSize = batchSize;
        for (int start = 0; start < codes.size(); start += batchSize) {
            if (start + batchSize > size) {
                splitSize = size - start;
            }
            result.add(codes.subList(start, start + splitSize));
        }
        return result;
    }

    /**
     * Type 0 means the reply maps to plain Symbol beans and is followed by a trade-time lookup.
     */
    private void requestSymbols(JSONObject param, CallbackAdapter<Symbol> callback) {
        postSymbolRequest(param, callback, 0);
    }

    /**
     * Shared sender for symbol and option lists; type is passed on to parseSymbols, where 1
     * selects Option beans and skips the trade-time lookup. Failure and error handlers only
     * advance the host index.
     */
    private void postSymbolRequest(JSONObject param, CallbackAdapter<Symbol> callback,
                                   int type) {
        HttpRequest.builder()
                .url(quotationUrl)
                .body(param.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseSymbols(data, "", callback, type);
                    }
                });
    }

    /**
     * Turns data.symbol into beans of the class chosen by type, stamping each with its reply
     * index, servertime and reqid. A null callback skips all parsing.
     */
    private void parseSymbols(JsonObject response, String tag, CallbackAdapter<Symbol> callback,
                              int type) {
        if (callback != null) {
            try {
                // reqid, data.symbol and servertime must all be present; a missing one throws and
                // the catch reports -2018 with the exception message after the tag.
                int reqId = response.get("reqid").getAsInt();
                JsonArray infoList = response.getAsJsonObject("data").getAsJsonArray("symbol");
                String serverTime = response.get("servertime").getAsString();
                int length = infoList.size();
                List<Symbol> temp = callback.createList(length);

                for (int i = 0; i < length; i++) {
                    JsonObject jsonObject = infoList.get(i).getAsJsonObject();
                    Symbol symbol = JsonUtil.jsonToBean(jsonObject.toString(),
                            getSymbolClass(type));
                    // Dropped entries leave gaps in sortId, since it takes the array index: if
                    // element 1 is dropped, the kept ones carry 0 and 2.
                    if (MarketTouchState.isHKOrIndexStock(symbol.market, symbol.code)) continue;
                    symbol.sortId = i;
                    symbol.serverTime = serverTime;
                    symbol.reqId = reqId;
                    temp.add(symbol);
                }

                if (temp.size() > 0) {
                    callback.callback(temp, 0, tag);
                    // Only plain symbol lists look up trade times; option lists sent with type 1
                    // do not.
                    if (type == 0){
                        loadTradeTimes(temp);
                    }
                } else {
                    // A reply whose entries were all filtered out counts as empty and is reported
                    // with 2018.
                    callback.callback(callback.createList(0),
                            2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    // requests the trade times that are not cached yet
    private void loadTradeTimes(List<Symbol> symbols){
        // Collects tradeTimeIds above 0 for which MarketUtils.get returns null; the TreeSet drops
        // duplicates and sorts, so ids 7, 3, 7 and 0 with none cached give the request array [3,
        // 7]. The request's own callback does nothing; results reach later lookups through the
        // MarketUtils.put in parseTradeTimes.
        Set<Integer> targets = new TreeSet<>();
        for (Symbol symbol : symbols){
            if (symbol.tradeTimeId > 0){
                if (MarketUtils.get(symbol.tradeTimeId) == null){
                    targets.add(symbol.tradeTimeId);
                }
            }
        }
        // No request is made when every id is zero, negative or already cached.
        if (!targets.isEmpty()){
            int[] ints = new int[targets.size()];
            int idx = 0;
            for (Integer i : targets){
                ints[idx] = i;
                idx ++;
            }
            requestTradeTimes(ints, new CallbackAdapter<SymbolOCTime>() {
                @Override
                public void callback(List<SymbolOCTime> list, int i3, String s) {

                }
            });
        }
    }

    /**
     * Asks for up/down counts per market id; the reply is read from data.res and each entry's
     * block is copied from its market.
     */
    void requestUpDownByIds(int[] marketIds, CallbackAdapter<UpDownNum> callback) {
        JSONObject params = QuoteRequestBuilder.buildMarketRequest(marketIds);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseUpDownResult(data, "", callback);
                    }
                });
    }

    /**
     * Same counts per block; here the reply's data is itself the array and each entry's market is
     * copied from its block, so callers can read either field for both kinds of request.
     */
    void requestUpDownByBlocks(List<BlockStock> blocks, CallbackAdapter<UpDownNum> callback) {
        JSONObject params = QuoteRequestBuilder.buildBlockRequest(blocks);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseUpDownData(data, "", callback);
                    }
                });
    }

    /**
     * Exceptions from reaching data.res or from mapping entries, including those thrown inside
     * parseUpDownArray, end in a -2018 callback.
     */
    private void parseUpDownResult(JsonObject response, String tag, CallbackAdapter<UpDownNum> callback) {
        if (callback != null) {
            try {
                JsonArray data = response.getAsJsonObject("data").getAsJsonArray("res");
                parseUpDownArray(data, tag, callback, false);
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Expects data to be an array directly; an object there makes getAsJsonArray throw into the
     * -2018 path.
     */
    private void parseUpDownData(JsonObject response, String tag, CallbackAdapter<UpDownNum> callback) {
        if (callback != null) {
            try {
                JsonArray data = response.getAsJsonArray("data");
                parseUpDownArray(data, tag, callback, true);
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Mirrors one id field into the other so market and block hold the same value whatever the
     * request kind; a null or empty array is reported as 2018 with a fresh empty list.
     */
    private void parseUpDownArray(JsonArray data, String tag,
                                  CallbackAdapter<UpDownNum> callback, boolean isBlock) {
        if (data != null && data.size() > 0) {
            int length = data.size();
            List<UpDownNum> temp = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JsonObject jsonObject = data.get(i).getAsJsonObject();
                UpDownNum upDownNum = JsonUtil.jsonToBean(jsonObject.toString(),
                        UpDownNum.class);
                // For block replies market takes the block id, e.g. block 12 gives market 12; for
                // market replies block takes the market id.
                if (isBlock) {
                    upDownNum.market = upDownNum.block;
                } else {
                    upDownNum.block = upDownNum.market;
                }
                temp.add(upDownNum);
            }
            if (temp.size() > 0) {
                callback.callback(temp, 0, tag);
            } else {
                callback.callback(temp, 2018, "empty data:" + tag);
            }
        } else {
            callback.callback(callback.createList(0),
                    2018, "empty data:" + tag);
        }
    }

    /**
     * One request for several stocks; the body comes from buildStockListRequest and the reply's
     * data array maps entry by entry to Finance beans.
     */
    public void requestFinanceList(List<SimpleStock> stocks, CallbackAdapter<Finance> callback) {
        JSONObject params = QuoteRequestBuilder.buildStockListRequest(stocks);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseFinanceList(data, "", callback);
                    }
                });
    }

    /**
     * An empty array is reported with code 2018 and the empty list; a data field that is not an
     * array throws into the -2018 path.
     */
    private void parseFinanceList(JsonObject response, String tag, CallbackAdapter<Finance> callback) {
        if (callback != null) {
            try {
                JsonArray data = response.getAsJsonArray("data");

                int length = data.size();
                List<Finance> temp = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JsonObject jsonObject = data.get(i).getAsJsonObject();
                    Finance finance = JsonUtil.jsonToBean(jsonObject.toString(),
                            Finance.class);
                    temp.add(finance);
                }
                if (temp.size() > 0) {
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Single-stock variant keyed by marketId and code; its reply carries one object under data
     * rather than an array.
     */
    public void requestFinance(SimpleStock stock, CallbackAdapter<Finance> callback) {
        JSONObject params = QuoteRequestBuilder.buildStockRequest(stock.marketId, stock.code);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseFinance(data, "", callback);
                    }
                });
    }

    /**
     * Produces at most one Finance; a null mapping result is reported as 2018, and a missing data
     * object makes toString throw into the -2018 path.
     */
    private void parseFinance(JsonObject response, String tag, CallbackAdapter<Finance> callback) {
        if (callback != null) {
            try {
                Finance finance = JsonUtil.jsonToBean(response.getAsJsonObject("data").toString(), Finance.class);
                if (finance != null) {
                    List<Finance> temp = callback.createList(1);
                    temp.add(finance);
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(callback.createList(0),
                            2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * The lifecycleOwner parameter shadows the field, so this request is bound to the owner passed
     * in, not the one given to the constructor.
     */
    void requestMarketInfo(LifecycleOwner lifecycleOwner,int[] market, CallbackAdapter<MarketInfo> callback) {
        JSONObject params = QuoteRequestBuilder.buildMarketListRequest(market);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseMarketInfo(data, "", callback);
                    }
                });
    }

    /**
     * Refreshes shared market state: the reply's servertime goes to AppConfigStore.setCurrentDate
     * and each mapped MarketInfo is stored in MarketUtils under its market id before the callback;
     * with a null callback nothing is parsed or stored. There is no catch here, so a missing
     * servertime or data.market throws out of this method instead of producing a -2018 callback.
     */
    private void parseMarketInfo(JsonObject response, String tag, CallbackAdapter<MarketInfo> callback) {
        if (callback != null) {
            String serverTime = response.get("servertime").getAsString();
            JsonArray data = response.getAsJsonObject("data").getAsJsonArray("market");

            if (!CollectionUtils.isNullOrEmpty(serverTime)) {
                AppConfigStore.setCurrentDate(serverTime);
            }

            int length = data.size();
            List<MarketInfo> temp = callback.createList(length);

            for (int i = 0; i < length; i++) {
                JsonObject jsonObject = data.get(i).getAsJsonObject();
                MarketInfo marketInfo = JsonUtil.jsonToBean(jsonObject.toString(), MarketInfo.class);
                if (marketInfo == null) continue;
                marketInfo.serverTime = serverTime;
                // day is derived from the reply's servertime through getCurrentTradeDay, and
                // setFromCacheFile(false) marks the entry as not read from the cache file.
                marketInfo.day = marketInfo.getCurrentTradeDay(serverTime);
                marketInfo.setFromCacheFile(false);
                MarketUtils.put(BUtils.getApp(), marketInfo.market, marketInfo);
                temp.add(marketInfo);
            }
            if (temp.size() > 0) {
                callback.callback(temp, 0, tag);
            } else {
                callback.callback(temp, 2018, "empty data:" + tag);
            }
        }
    }

    /**
     * Intraday trend for one stock; num, offset, aheadNum and type are passed to
     * buildMinuteRequest, and the reply holds one set under data.
     */
    void requestTrendData(SimpleStock stock, String type, int num, int offset, int aheadNum, CallbackAdapter<TrendDataSet> callback) {
        JSONObject params = QuoteRequestBuilder.buildMinuteRequest(stock, num, offset, aheadNum, type);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseTrendData(data, "", callback);
                    }
                });
    }

    /**
     * Same arguments as requestTrendData, but the body comes from buildHistoryRequest and the
     * reply's data is an array of sets.
     */
    void requestTrendHistory(SimpleStock stock, String type, int num, int offset, int aheadNum, CallbackAdapter<TrendDataSet> callback) {
        JSONObject params = QuoteRequestBuilder.buildHistoryRequest(stock, num, offset, aheadNum, type);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseTrendHistory(data, "", callback);
                    }
                });
    }

    /**
     * A null set from parseTrendSet is reported as 2018 with the list still empty; reqid is copied
     * onto the set here because parseTrendSet does not read it.
     */
    private void parseTrendData(JsonObject response, String tag, CallbackAdapter<TrendDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.get("servertime").getAsString();
                int reqId = response.get("reqid").getAsInt();
                JsonObject data = response.getAsJsonObject("data");
                List<TrendDataSet> temp = callback.createList(1);
                TrendDataSet set = parseTrendSet(data, serverTime, false);
                if (set != null) {
                    set.reqId = reqId;
                    temp.add(set);
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Walks the array from its end, so the callback list is in reverse reply order: sets A, B, C
     * arrive as C, B, A. Sets that fail to parse are skipped, and if none remain the result is
     * 2018.
     */
    private void parseTrendHistory(JsonObject response, String tag, CallbackAdapter<TrendDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.get("servertime").getAsString();
                int reqId = response.get("reqid").getAsInt();
                JsonArray data = response.getAsJsonArray("data");
                int length = data.size();
                List<TrendDataSet> temp = callback.createList(length);

                for (int i = length - 1; i >= 0; i--) {
                    JsonObject jsonObject = data.get(i).getAsJsonObject();
                    TrendDataSet dataSet = parseTrendSet(jsonObject, serverTime, true);
                    if (dataSet != null) {
                        dataSet.reqId = reqId;
                        temp.add(dataSet);
                    }
                }
                if (!temp.isEmpty()) {
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(callback.createList(0),
                            2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Maps the set's scalar fields through bean mapping, then rebuilds trends from the
     * header-plus-rows table under trend, using prevsettle as the fallback price for futures
     * markets and prevclose otherwise. Any exception, such as a missing prevclose, prevsettle or
     * market field, makes it return null.
     */
    private TrendDataSet parseTrendSet(JsonObject trendDataSet,
                                       String serverTime, boolean isHistory) {
        try {
            TrendDataSet trendData = JsonUtil.jsonToBean(trendDataSet.toString(), TrendDataSet.class);
            if (trendData != null) {
                trendData.serverTime = serverTime;
                JsonArray trend = trendDataSet.getAsJsonArray("trend");
                double prevClose = trendDataSet.get("prevclose").getAsDouble();
                double prevSettle = trendDataSet.get("prevsettle").getAsDouble();
                int market = trendDataSet.get("market").getAsInt();
                // base only feeds parseTrendPoint, which puts it in place of out-of-range prices;
                // Stocks.isFutures on the reply's market switches it to prevsettle.
                double base = prevClose;
                if (Stocks.isFutures(market)) {
                    base = prevSettle;
                }

                // A missing or empty trend array gives an empty trends list, and a table holding
                // only the header row also yields no points.
                if (trend == null || trend.size() < 1) {
                    trendData.trends = new ArrayList<>(0);
                } else {
                    int length = trend.size();
                    // history rows are read from last to first
                    int[] range = isHistory ? new int[]{length - 1, 1, -1} : new int[]{1, length, 1};
                    trendData.trends = new ArrayList<>(length - 1);

                    // the first row holds the column names
                    HashMap<String, Integer> keyMap = new HashMap<>();
                    // Column positions come from the header, so rows may order their columns
                    // freely as long as the header names them; a repeated name keeps its last
                    // position.
                    JsonArray head = trend.get(0).getAsJsonArray();
                    if (!CollectionUtils.isNullOrEmpty(head)) {
                        for (int i = 0; i < head.size(); i++) {
                            String key = head.get(i).getAsString();
                            keyMap.put(key, i);
                        }
                    }

                    // With 4 rows, live data reads rows 1, 2, 3 and history reads 3, 2, 1; row 0,
                    // the header, is never parsed as a point.
                    for (int i = range[0]; isHistory ? i >= range[1] : i < range[1]; i += range[2]) {
                        JsonArray trends = trend.get(i).getAsJsonArray();
                        // Every point gets the set's day as its trade day, and a point is added
                        // even if parsing it partly failed.
                        TrendData trendEntity = parseTrendPoint(trends, trendData.day, base, keyMap);
                        trendData.trends.add(trendEntity);
                    }
                }
                return trendData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills one TrendData from a row by looking each field up by column name and checking the
     * index against the row length; a column missing from the header leaves its field unset. An
     * empty keyMap returns a bare TrendData without even the trade day.
     */
    private TrendData parseTrendPoint(JsonArray data, String day,
                                      double base, HashMap<String, Integer> keyMap) {
        TrendData trendData = new TrendData();
        if (CollectionUtils.isNullOrEmpty(keyMap)) return trendData;

        try {
            trendData.setTradeDay(day);

            Integer timeIdx = keyMap.get("time");
            if (!CollectionUtils.isNullOrEmpty(timeIdx)) {
                if (timeIdx >= 0 && timeIdx <= data.size() - 1) {
                    // time is read as a long and passed to setTimeMills as it is.
                    long time = data.get(timeIdx).getAsLong();
                    trendData.setTimeMills(time);
                }
            }

            // prices out of the valid range fall back to the base price
            Integer priceIdx = keyMap.get("price");
            if (!CollectionUtils.isNullOrEmpty(priceIdx)) {
                if (priceIdx >= 0 && priceIdx <= data.size() - 1) {
                    double price = data.get(priceIdx).getAsDouble();
                    // A price of 0 or of 9000000 with base 10.5 is stored as "10.5"; a valid 12.3
                    // is stored as "12.3" through String.valueOf.
                    if (price <= 0 || price >= 8388607) {
                        price = base;
                    }
                    trendData.setNowPrice(String.valueOf(price));
                }
            }

            Integer avgIdx = keyMap.get("avg");
            if (!CollectionUtils.isNullOrEmpty(avgIdx)) {
                if (avgIdx >= 0 && avgIdx <= data.size() - 1) {
                    double avgPrice = data.get(avgIdx).getAsDouble();
                    // The average uses the same bounds and fallback as the price, so an average of
                    // 0 shows as the base price.
                    if (avgPrice <= 0 || avgPrice >= 8388607) {
                        avgPrice = base;
                    }
                    trendData.setAveragePrice(String.valueOf(avgPrice));
                }
            }

            Integer volumeIdx = keyMap.get("volume");
            if (!CollectionUtils.isNullOrEmpty(volumeIdx)) {
                if (volumeIdx >= 0 && volumeIdx <= data.size() - 1) {
                    // Volume and amount keep the raw JSON text through getAsString, with no range
                    // check.
                    String turnover = data.get(volumeIdx).getAsString();
                    trendData.setTurnover(turnover);
                }
            }

            Integer amountIdx = keyMap.get("amount");
            if (!CollectionUtils.isNullOrEmpty(amountIdx)) {
                if (amountIdx >= 0 && amountIdx <= data.size() - 1) {
                    String tradeAmount = data.get(amountIdx).getAsString();
                    trendData.setAmount(tradeAmount);
                }
            }

            Integer turnRatioIdx = keyMap.get("turnover_rate");
            if (!CollectionUtils.isNullOrEmpty(turnRatioIdx)) {
                if (turnRatioIdx >= 0 && turnRatioIdx <= data.size() - 1) {
                    // turnover_rate is narrowed to float for setTradeRate.
                    double tradeRate = data.get(turnRatioIdx).getAsDouble();
                    trendData.setTradeRate((float) tradeRate);
                }
            }
        } catch (Exception e) {
            // An exception stops filling at that field; fields set before it stay, and the point
            // is still returned.
            e.printStackTrace();
        }

        return trendData;
    }

    /**
     * The decimal count for the market is resolved before sending and handed to parseKline, which
     * sets it on every candle; the other arguments only shape the request body.
     */
    void requestKline(SimpleStock stock, int type, String beginTime, int queryCount,
                      int offset, int isSplit, String dateFormat, String reqName,
                      CallbackAdapter<KlineDataSet> callback) {
        JSONObject params = QuoteRequestBuilder.buildKlineRequest(stock, type, beginTime, queryCount,
                offset, isSplit, dateFormat, reqName);
        int dec = Stocks.getDecByMarket(stock.marketId);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseKline(data, "", dec, callback);
                    }
                });
    }

    /**
     * Splits the reply into the kline table and the rest; the rest maps to KlineDataSet and the
     * table becomes Candle objects built by IndexMathTool from header-indexed rows.
     */
    private void parseKline(JsonObject response, String tag, int dec,
                            CallbackAdapter<KlineDataSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.get("servertime").getAsString();
                JsonObject data = response.getAsJsonObject("data");
                JsonArray kline = data.getAsJsonArray("kline");
                // Removing kline before mapping keeps the table out of the bean mapping; this
                // changes the response object itself, so data no longer holds kline afterwards.
                data.remove("kline");

                KlineDataSet klineDataSets = JsonUtil.jsonToBean(data.toString(), KlineDataSet.class);
                if (klineDataSets != null) {
                    klineDataSets.serverTime = serverTime;
                    // At least a header and one row are needed; a missing table or a header alone
                    // gives an empty klines list.
                    if (kline != null && kline.size() > 1) {
                        int length = kline.size();
                        klineDataSets.klines = new ArrayList<>(length - 1);
                        HashMap<String, Integer> keyMap = new HashMap<>();

                        // the first row holds the column names
                        JsonArray head = kline.get(0).getAsJsonArray();
                        if (!CollectionUtils.isNullOrEmpty(head)) {
                            for (int i = 0; i < head.size(); i++) {
                                String key = head.get(i).getAsString();
                                keyMap.put(key, i);
                            }
                        }
                        for (int i = 1; i < length; i++) {
                            // Each candle is built with the previous data row for reference, and
                            // the first data row gets null because the row before it is the
                            // header. With rows 1, 2, 3, row 2 is built with row 1 and row 3 with
                            // row 2.
                            JsonArray lastData = i > 1 ? kline.get(i - 1).getAsJsonArray() : null;
                            JsonArray lineData = kline.get(i).getAsJsonArray();

                            CandleChart.Candle candle = IndexMathTool.getCandleLineBean(lineData,
                                    i, lastData, keyMap);
                            // setType receives the market's decimal count from requestKline, the
                            // same for every candle in the set.
                            candle.setType(dec);
                            klineDataSets.klines.add(candle);
                        }
                    } else {
                        klineDataSets.klines = new ArrayList<>(0);
                    }

                    List<KlineDataSet> temp = callback.createList(1);
                    temp.add(klineDataSets);
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(callback.createList(0),
                            2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Tick-by-tick trades for one stock; the reply is a TickSet whose tick table is parsed by
     * fixed column positions rather than by header name.
     */
    public void requestTicks(SimpleStock stock, int type, int num, int offset,
                             String split, CallbackAdapter<TickSet> callback) {
        JSONObject params = QuoteRequestBuilder.buildTickRequest(stock, type, num, offset, split);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseTicks(data, "", callback);
                    }
                });
    }

    private void parseTicks(JsonObject response, String tag,
                            CallbackAdapter<TickSet> callback) {
        if (callback != null) {
            try {
                String serverTime = response.get("servertime").getAsString();
                JsonObject data = response.getAsJsonObject("data");
                JsonArray tick = data.getAsJsonArray("tick");
                // As in parseKline, the table is removed from data before bean mapping, which
                // changes the response object.
                data.remove("tick");
                TickSet tickSet = JsonUtil.jsonToBean(data.toString(), TickSet.class);
                if (tickSet != null) {
                    tickSet.serverTime = serverTime;
                    // Without at least one data row, ticks is not assigned here and keeps whatever
                    // the bean holds after mapping.
                    if (tick != null && tick.size() > 1) {
                        int length = tick.size();
                        tickSet.ticks = new ArrayList<>(length - 1);

                        // row 0 is the header; each row is time, ms, flag, price, volume, amount, type
                        for (int i = 1; i < length; i++) {
                            JsonArray tickData = tick.get(i).getAsJsonArray();
                            // Columns are read by position, so a row with fewer than seven entries
                            // throws and the whole reply becomes a -2018 callback.
                            String time = tickData.get(0).getAsString();
                            long millisecond = tickData.get(1).getAsLong();
                            int flag = tickData.get(2).getAsInt();
                            double price = tickData.get(3).getAsDouble();
                            double volume = tickData.get(4).getAsDouble();
                            double amount = tickData.get(5).getAsDouble();
                            int direction = tickData.get(6).getAsInt();

                            Tick tickEntity = new Tick();
                            tickEntity.time = time;
                            // Each tick's serverTime is set to the tick's own time string; the
                            // reply's servertime goes only to the TickSet.
                            tickEntity.serverTime = time;
                            tickEntity.millisecond = millisecond;
                            tickEntity.flag = flag;
                            tickEntity.price = price;
                            tickEntity.volume = volume;
                            tickEntity.amount = amount;
                            tickEntity.type = direction;
                            tickSet.ticks.add(tickEntity);
                        }
                    }

                    // The result list is a plain ArrayList rather than one from
                    // callback.createList.
                    List<TickSet> temp = new ArrayList<>(1);
                    temp.add(tickSet);
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(callback.createList(0),
                            2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Search-style symbol request built from codes, filter, key and firstSql; the reply goes
     * through parseSymbols with type 0, so HK or index entries are dropped and trade times are
     * looked up.
     */
    void requestSymbolsByCodes(int[] codes, String filter, String key, String firstSql,
                               CallbackAdapter<Symbol> callback) {
        JSONObject params = QuoteRequestBuilder.buildSearchRequest(codes, filter, key, firstSql);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseSymbols(data, "", callback, 0);
                    }
                });
    }

    /**
     * Uses buildSortedSummaryRequest; the reply is parsed just as in requestSymbolsByCodes.
     */
    void requestSymbolsExtended(Parameter param, CallbackAdapter<Symbol> callback) {
        JSONObject params = QuoteRequestBuilder.buildSortedSummaryRequest(param);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseSymbolsExtended(data, "", callback);
                    }
                });
    }

    /**
     * Delegates with type 0, so the reply maps to plain Symbol beans with the same filtering and
     * trade-time lookup.
     */
    private void parseSymbolsExtended(JsonObject response, String tag,
                                      CallbackAdapter<Symbol> callback) {
        parseSymbols(response, tag, callback, 0);
    }

    /**
     * Per-stock deal counts; the body comes from buildDayRequest with the given type, num, offset
     * and split.
     */
    void requestDealStatistics(SimpleStock stock, int type, int num, int offset,
                               String split, CallbackAdapter<DealStatistics> callback) {
        JSONObject params = QuoteRequestBuilder.buildDayRequest(stock, type, num, offset, split);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseDealStatistics(data, "", callback);
                    }
                });
    }

    /**
     * Each bean from data.dealcount has its market and code overwritten with the values from data.
     * A parse failure reports -2018 with an "empty data:" prefix rather than "error parse:".
     */
    private void parseDealStatistics(JsonObject response, String tag, CallbackAdapter<DealStatistics> callback) {
        if (callback != null) {
            try {
                JsonObject data = response.getAsJsonObject("data");
                int marketId = data.get("market").getAsInt();
                String code = data.get("code").getAsString();
                JsonArray infoList = data.getAsJsonArray("dealcount");

                int length = infoList.size();
                List<DealStatistics> temp = callback.createList(length);

                for (int i = 0; i < length; i++) {
                    JsonObject jsonObject = infoList.get(i).getAsJsonObject();
                    DealStatistics dealStatistics = JsonUtil.jsonToBean(jsonObject.toString(),
                            DealStatistics.class);
                    dealStatistics.market = marketId;
                    dealStatistics.code = code;
                    temp.add(dealStatistics);
                }

                if (temp.size() != 0) {
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "empty data:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Takes a ready JSONObject, which buildWrappedRequest wraps into the request body.
     */
    void requestWarrants(JSONObject param, CallbackAdapter<Warrant> callback) {
        JSONObject params = QuoteRequestBuilder.buildWrappedRequest(param);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseWarrants(data, "", callback);
                    }
                });
    }

    /**
     * Each entry of data.symbol maps to one Warrant with no filtering; an empty array is reported
     * as 2018 but with an "error parse:" message.
     */
    private void parseWarrants(JsonObject response, String tag, CallbackAdapter<Warrant> callback) {
        if (callback != null) {
            try {
                JsonArray symbol = response.getAsJsonObject("data").getAsJsonArray("symbol");
                int length = symbol.size();
                List<Warrant> temp = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JsonObject jsonObject = symbol.get(i).getAsJsonObject();
                    Warrant warrant = JsonUtil.jsonToBean(jsonObject.toString(), Warrant.class);
                    temp.add(warrant);
                }
                if (temp.size() > 0) {
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "error parse:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Broker queue for one stock. The data object is taken out in the success handler, outside the
     * parse try, so a reply without data hands null to parseBrokerQueue, whose toString call then
     * ends in -2018.
     */
    void requestBrokerQueue(SimpleStock stock, int type, int num, int offset, CallbackAdapter<BrokerSet> callback) {
        JSONObject params = QuoteRequestBuilder.buildPushRequest(stock, type, num, offset);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseBrokerQueue(data.getAsJsonObject("data"), "", callback);
                    }
                });
    }

    /**
     * Accepts the set only when at least one side has entries: buyCount 0 with sellCount 0 is
     * reported as 2018, as is a null mapping.
     */
    private void parseBrokerQueue(JsonObject data,
                                  String tag, CallbackAdapter<BrokerSet> callback) {
        if (callback != null) {
            try {
                BrokerSet brokerSet = JsonUtil.jsonToBean(data.toString(), BrokerSet.class);
                List<BrokerSet> temp = callback.createList(1);
                if (brokerSet != null && (brokerSet.buyCount != 0 || brokerSet.sellCount != 0)) {
                    temp.add(brokerSet);
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Block list request; the five integers go to buildBlockStocksRequest and the reply's
     * data.block maps to Block beans.
     */
    void requestBlocks(int type1, int type2, int num1, int num2, int num3, CallbackAdapter<Block> callback) {
        JSONObject params = QuoteRequestBuilder.buildBlockStocksRequest(type1, type2, num1, num2, num3);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseBlocks(data, "", callback);
                    }
                });
    }

    /**
     * No filtering or stamping; an empty block array gives 2018 with the empty list.
     */
    private void parseBlocks(JsonObject response, String tag, CallbackAdapter<Block> callback) {
        if (callback != null) {
            try {
                JsonArray block = response.getAsJsonObject("data").getAsJsonArray("block");
                int length = block.size();
                List<Block> temp = callback.createList(length);
                for (int i = 0; i < length; i++) {
                    JsonObject jsonObject = block.get(i).getAsJsonObject();
                    Block bk = JsonUtil.jsonToBean(jsonObject.toString(), Block.class);
                    temp.add(bk);
                }
                if (temp.size() > 0) {
                    callback.callback(temp, 0, tag);
                } else {
                    callback.callback(temp, 2018, "empty data:" + tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0),
                        -2018, "error parse:" + tag + ">>" + e.getMessage());
            }
        }
    }

    /**
     * Options reuse the symbol pipeline: type 1 makes parseSymbols create Option beans, and the
     * wrapper casts them back for the option callback.
     */
    void requestOptions(SimpleStock stock, int num, CallbackAdapter<Option> optionCallback) {
        JSONObject params = QuoteRequestBuilder.buildMonthRequest(stock, num);
        postSymbolRequest(params, wrapAsSymbolCallback(optionCallback), 1);
    }

    /**
     * Adapts a Symbol callback to an Option one, passing code and message through unchanged; a
     * null option callback drops the result. The casts hold because parseSymbols built each
     * element as Option for type 1; if a cast fails the option callback gets an empty list with
     * the original code and message.
     */
    private CallbackAdapter<Symbol> wrapAsSymbolCallback(CallbackAdapter<Option> optionCallback) {
        return new CallbackAdapter<Symbol>() {
            @Override
            public void callback(List<Symbol> symbols, int code, String msg) {
                if (optionCallback != null) {
                    try {
                        List<Option> options = new ArrayList<>(symbols.size());
                        for (Symbol symbol : symbols) {
                            options.add((Option) symbol);
                        }
                        optionCallback.callback(options, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        optionCallback.callback(optionCallback.createList(0), code, msg);
                    }
                }
            }
        };
    }

    /**
     * Spread table for one market and symbol id; the parsed tables are also passed to MarketUtils.
     */
    void requestSpreadTable(int marketId, int symbolId, CallbackAdapter<SpreadTable> callback) {
        JSONObject params = QuoteRequestBuilder.buildMarketStatusRequest(marketId, symbolId);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseSpreadTable(data, "", callback);
                    }
                });
    }

    /**
     * Unlike most parsers there is no null check, so callback must be non-null; each table is
     * stamped with the reply's market and passed to MarketUtils.put under that market id before
     * the callback.
     */
    private void parseSpreadTable(JsonObject response, String tag, CallbackAdapter<SpreadTable> callback) {
        try {
            JsonObject data = response.getAsJsonObject("data");
            JsonArray spread = data.getAsJsonArray("spreadtabledata");
            int market = data.get("market").getAsInt();
            int length = spread.size();
            List<SpreadTable> temp = callback.createList(length);

            for (int i = 0; i < length; i++) {
                JsonObject jsonObject = spread.get(i).getAsJsonObject();
                SpreadTable table = JsonUtil.jsonToBean(jsonObject.toString(), SpreadTable.class);
                table.market = market;
                temp.add(table);
                MarketUtils.put(BUtils.getApp(), market, table);
            }

            if (temp.isEmpty()) {
                callback.callback(temp, 2018, "empty data:" + tag);
            } else {
                callback.callback(temp, 0, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0),
                    -2018, "error parse:" + tag + ">>" + e.getMessage());
        }
    }

    /**
     * Fetches trading-session definitions for the given trade-time ids; loadTradeTimes calls it
     * with the ids missing from MarketUtils.
     */
    void requestTradeTimes(int[] ids, CallbackAdapter<SymbolOCTime> callback) {
        JSONObject params = QuoteRequestBuilder.buildTradeTimeRequest(ids);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseTradeTimes(data, "", callback);
                    }
                });
    }

    /**
     * Uses only the first element of each entry's time array, tags it with the entry's id and
     * stores it in MarketUtils under that id; entries with an empty time array are skipped. The
     * catch reports -2018 with an "empty data:" prefix and prints no stack trace.
     */
    private void parseTradeTimes(JsonObject response, String tag, CallbackAdapter<SymbolOCTime> callback) {
        try {
            JsonArray data = response.getAsJsonObject("data").getAsJsonArray("tradetime");
            int length = data.size();
            List<SymbolOCTime> temp = callback.createList(length);
            for (int i = 0; i < length; i++) {
                JsonObject jsonObject = data.get(i).getAsJsonObject();
                int id = jsonObject.get("id").getAsInt();
                JsonArray time = jsonObject.getAsJsonArray("time");
                if (time.size() > 0) {
                    SymbolOCTime times = JsonUtil.jsonToBean(time.get(0).getAsJsonObject().toString(),
                            SymbolOCTime.class);
                    times.tradeTimeId = id;
                    temp.add(times);
                    MarketUtils.put(BUtils.getApp(), id, times);
                }
            }
            if (temp.size() > 0) {
                callback.callback(temp, 0, tag);
            } else {
                callback.callback(temp, 2018, "empty data:" + tag);
            }
        } catch (Exception e) {
            callback.callback(callback.createList(0),
                    -2018, "empty data:" + tag + ">>" + e.getMessage());
        }
    }

    /**
     * Snapshot request for a list of stocks; the reply maps to SymbolWarrant beans stamped with
     * servertime.
     */
    void requestSymbolWarrants(List<SimpleStock> stocks, CallbackAdapter<SymbolWarrant> callback) {
        JSONObject params = QuoteRequestBuilder.buildSnapshotRequest(stocks);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseSymbolWarrants(data, "", callback);
                    }
                });
    }

    /**
     * No null check on callback and no filtering; unlike parseSymbols it sets neither sortId nor
     * reqId.
     */
    private void parseSymbolWarrants(JsonObject response, String tag, CallbackAdapter<SymbolWarrant> callback) {
        try {
            String serverTime = response.get("servertime").getAsString();
            JsonArray infoList = response.getAsJsonObject("data").getAsJsonArray("symbol");
            int length = infoList.size();
            List<SymbolWarrant> temp = callback.createList(length);

            for (int i = 0; i < length; i++) {
                JsonObject jsonObject = infoList.get(i).getAsJsonObject();
                SymbolWarrant symbol = JsonUtil.jsonToBean(jsonObject.toString(),
                        SymbolWarrant.class);
                symbol.serverTime = serverTime;
                temp.add(symbol);
            }

            if (temp.size() > 0) {
                callback.callback(temp, 0, tag);
            } else {
                callback.callback(temp, 2018, "empty data:" + tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0),
                    -2018, "error parse:" + tag + ">>" + e.getMessage());
        }
    }

    /**
     * Related warrants and options for one underlying; all four string arguments are passed to
     * buildContractRequest.
     */
    void requestRelativeWarrants(String market, String code, String day, String type,
                                 CallbackAdapter<RelativeWarrantOption> callback) {
        JSONObject params = QuoteRequestBuilder.buildContractRequest(market, code, day, type);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseRelativeWarrants(data, "", callback);
                    }
                });
    }

    /**
     * Yields three entries in the order Turbine, Ushikuma, Option with code 0, each filled from
     * the group object of the same name; a missing data object ends in -2018.
     */
    private void parseRelativeWarrants(JsonObject response, String tag,
                                       CallbackAdapter<RelativeWarrantOption> callback) {
        try {
            JsonObject data = response.getAsJsonObject("data");
            RelativeWarrantOption turbine = new RelativeWarrantOption("Turbine");
            RelativeWarrantOption bull = new RelativeWarrantOption("Ushikuma");
            RelativeWarrantOption option = new RelativeWarrantOption("Option");
            JsonObject jsonObject = data.getAsJsonObject("Turbine");
            // Count keys are looked up with the spelling the reply uses, such as
            // TurbineVaildCount; a missing group object only makes fillWarrantOption fall back to
            // an empty symbol list for that group, without failing the others.
            fillWarrantOption(turbine, jsonObject, "TurbineVaildCount", "TurbineActionCount");
            jsonObject = data.getAsJsonObject("Ushikuma");
            fillWarrantOption(bull, jsonObject, "UshikumaVaildCount", "UshikumaActionCount");
            jsonObject = data.getAsJsonObject("Option");
            fillWarrantOption(option, jsonObject, "OptionVaildCount", "OptionActionCount");
            List<RelativeWarrantOption> temp = callback.createList(3);
            temp.add(turbine);
            temp.add(bull);
            temp.add(option);
            callback.callback(temp, 0, tag);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0),
                    -2018, "error parse:" + tag + ">>" + e.getMessage());
        }
    }

    /**
     * Reads the valid count, then the action count, then the symbol array; a failure at any step
     * keeps earlier assignments and sets symbols to an empty list. A missing action-count key, for
     * example, keeps validCount but leaves actionCount unset.
     */
    private void fillWarrantOption(RelativeWarrantOption warrant, JsonObject jsonObject,
                                   String type1, String type2) {
        try {
            int total1 = jsonObject.get(type1).getAsInt();
            warrant.validCount = total1;
            int total2 = jsonObject.get(type2).getAsInt();
            warrant.actionCount = total2;
            JsonArray symbolArray = jsonObject.getAsJsonArray("symbol");
            List<WarrantOption> warrantOptions = JsonUtil.jsonToBeanList(symbolArray,
                    WarrantOption.class);
            // A null from jsonToBeanList becomes an empty list, so symbols is never left null on
            // this path.
            if (warrantOptions == null) warrantOptions = new ArrayList<>(0);
            warrant.symbols = warrantOptions;
        } catch (Exception e) {
            warrant.symbols = new ArrayList<>(0);
        }
    }

    /**
     * Bond fields for one market and code; this reply uses a different envelope, with code and
     * body.symbols instead of data.
     */
    void requestDebtBeans(int market, String code, CallbackAdapter<DebtBean> callback) {
        JSONObject params = QuoteRequestBuilder.buildFieldsRequest(market, code);
        HttpRequest.builder()
                .url(quotationUrl)
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResponse((JsonObject) data);
                    }

                    public void handleResponse(JsonObject data) {
                        parseDebtBeans(data, callback);
                    }
                });
    }

    /**
     * The symbols array is a table: row 0 names the columns and only row 1 is read. A null or
     * empty table is reported as -2018, and a table holding only the header makes get(1) throw,
     * which the catch also reports as -2018.
     */
    private void parseDebtBeans(JsonObject response, CallbackAdapter<DebtBean> callback) {
        if (callback == null) return;

        try {
            int code = response.get("code").getAsInt();
            if (code != 0) return;

            JsonArray infoList = response.getAsJsonObject("body").getAsJsonArray("symbols");
            if (infoList == null || infoList.size() < 1) {
                callback.callback(callback.createList(0),
                        -2018, "error parse");
                return;
            }
            // the first row holds the column names, the second the values
            HashMap<String, Integer> keyMap = new HashMap<>();
            JsonArray head = infoList.get(0).getAsJsonArray();
            if (!CollectionUtils.isNullOrEmpty(head)) {
                for (int i = 0; i < head.size(); i++) {
                    String key = head.get(i).getAsString();
                    keyMap.put(key, i);
                }
            }
            List<DebtBean> temp = callback.createList(1);
            JsonArray lineData = infoList.get(1).getAsJsonArray();
            DebtBean bean = parseDebtBean(lineData, keyMap);
            if (bean != null){
                temp.add(bean);
                callback.callback(temp, 0, "");
            }else {
                callback.callback(temp, 2018, "empty data");
            }
        }catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0),
                    -2018, "error parse:" + e.getMessage());
        }
    }

    /**
     * Fills a DebtBean field by field from header positions without the bounds check that
     * parseTrendPoint does, so an index past the row end throws and the catch returns the bean
     * with the fields set so far. An empty keyMap returns a blank bean, and the result is never
     * null.
     */
    private DebtBean parseDebtBean(JsonArray data, HashMap<String, Integer> keyMap) {
        DebtBean debtBean = new DebtBean();
        if (CollectionUtils.isNullOrEmpty(keyMap)) return debtBean;

        try {
            Integer exIdx = keyMap.get("exchange_id");
            if (!CollectionUtils.isNullOrEmpty(exIdx)){
                // exchange_id and market_id are read as ints, code and name as strings, and the
                // remaining columns as doubles.
                debtBean.setExchangeId(data.get(exIdx).getAsInt());
            }

            Integer marIdx = keyMap.get("market_id");
            if (!CollectionUtils.isNullOrEmpty(marIdx)){
                debtBean.setMarketId(data.get(marIdx).getAsInt());
            }

            Integer codIdx = keyMap.get("code");
            if (!CollectionUtils.isNullOrEmpty(codIdx)){
                debtBean.setCode(data.get(codIdx).getAsString());
            }

            Integer namIdx = keyMap.get("name");
            if (!CollectionUtils.isNullOrEmpty(namIdx)){
                debtBean.setName(data.get(namIdx).getAsString());
            }

            Integer nowIdx = keyMap.get("now");
            if (!CollectionUtils.isNullOrEmpty(nowIdx)){
                debtBean.setNow(data.get(nowIdx).getAsDouble());
            }

            Integer cpIdx = keyMap.get("conversion_price");
            if (!CollectionUtils.isNullOrEmpty(cpIdx)){
                debtBean.setConversionPrice(data.get(cpIdx).getAsDouble());
            }

            Integer valIdx = keyMap.get("conversion_value");
            if (!CollectionUtils.isNullOrEmpty(valIdx)){
                debtBean.setConversionValue(data.get(valIdx).getAsDouble());
            }

            Integer preIdx = keyMap.get("conversion_premium");
            if (!CollectionUtils.isNullOrEmpty(preIdx)){
                debtBean.setConversionPremium(data.get(preIdx).getAsDouble());
            }

            Integer ceIdx = keyMap.get("conversion_pe_rate");
            if (!CollectionUtils.isNullOrEmpty(ceIdx)){
                debtBean.setConversionPeRate(data.get(ceIdx).getAsDouble());
            }

            Integer pbvIdx = keyMap.get("pure_bond_val");
            if (!CollectionUtils.isNullOrEmpty(pbvIdx)){
                debtBean.setPureBondVal(data.get(pbvIdx).getAsDouble());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return debtBean;
    }

}
