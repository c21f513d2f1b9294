/*
 * Keeps one OkHttp WebSocket to a quote push server, along with the tables that tie listeners to
 * "market#code" keys. Each text frame is parsed as JSON and routed by its reqtype. Ticks and
 * broker sets go straight to the listeners on their key. Symbol quotes pass through a
 * PublishSubject buffered for 1000 ms and are merged per key, so each listener gets its own
 * subset. Server time goes to every listener. subscribe3 sends the subscribe request and then
 * fills the tables. unsubscribe uses the typed keys in subscriberMarks to cancel only the keys no
 * other listener holds, and then calls removeSubscriber to clear the tables.
 */
package com.telrerel.yxg.network.chat;

import android.text.TextUtils;
import android.util.Log;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.finance.QuoteRequestBuilder;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:socket管理 对socket实例和实例的订阅 维护
 */
public class PushSocketClient implements PushSocketListener {

    /**
     * The endpoint in current use; updateUrl compares against it so that an unchanged address
     * never forces a reconnect.
     */
    private String url;
    /**
     * Replaced on every reconnect, so every later send goes to the newest socket.
     */
    private WebSocket webSocket;
    private Request request;

    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * One listener object is shared by every socket this client opens, including those opened by
     * reconnect, so its activeClose flag is set and taken back per close attempt.
     */
    private final PushWebSocketListener listener = new PushWebSocketListener(this);

    /**
     * Maps each listener to the plain "market#code" keys it subscribed. It picks each listener's
     * symbols out of the merged cache, it sets who receives server time, and removeSubscriber
     * walks it.
     */
    private final HashMap<PushListeners.Listener, HashSet<String>> subscriberKeys = new HashMap<>();
    /**
     * Reverse index from key to listeners, used to route ticks and broker sets and to count other
     * holders on unsubscribe; removeSubscriber drops an entry once its set is empty.
     */
    private final HashMap<String, HashSet<PushListeners.Listener>> keySubscribers = new HashMap<>();
    //持有监听与带推送类型标记的关联，用于取消订阅
    private final HashMap<PushListeners.Listener, HashSet<String>> subscriberMarks = new HashMap<>();

    private final CopyOnWriteArrayList<PushListeners.Listener> subscribers = new CopyOnWriteArrayList<>();

    /**
     * 缓存的symbol，每1000毫秒合并推送一次，推送后清空缓存
     */
    private final HashMap<String, Symbol> symbolCache = new HashMap<>();


    /**
     * Receives one list per 1000 ms window, holding every batch that arrived in that window.
     */
    private io.reactivex.observers.DisposableObserver<List<List<Symbol>>> quoteObserver;
    /**
     * dispatchSymbols feeds parsed symbol batches into this subject; nothing reaches listeners
     * until the buffer window closes.
     */
    private io.reactivex.subjects.PublishSubject<List<Symbol>> quoteSubject;

    /**
     * Starts false, so a new client reports not connected until onConnected runs.
     */
    private boolean connected = false;


    /**
     * Plain routing key, e.g. market 1 and code "00700" give "1#00700". It is shared by
     * subscriberKeys, keySubscribers and symbolCache, so all three must use this same format.
     */
    public String buildKey(int marketId, String code) {

        return marketId + "#" + code;
    }

    /**
     * Typed key, e.g. "1#00700#7". It is stored only in subscriberMarks, and parseMark turns it
     * back into a SymbolMark when a cancel request is built.
     */
    public String buildKeyWithType(int marketId, String code, int pushType) {

        return marketId + "#" + code + "#" + pushType;
    }


    /**
     * 创建socket 链接
     *
     * @param url 地址
     */
    PushSocketClient(String url) {
        // Field initializers run before the constructor body in Java, so client is already built
        // here even though it is declared below.
        request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, listener);
        this.url = url;
        // Sets up the buffered channel that dispatchSymbols publishes into.
        initRx();
    }

    /**
     * OKconfig..
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)                          //设置读取超时时间
            .pingInterval(10, TimeUnit.SECONDS)                          //设置心跳
            .writeTimeout(60, TimeUnit.SECONDS)                         //设置写的超时时间
            .connectTimeout(60, TimeUnit.SECONDS)                       //设置连接超时时间
            .retryOnConnectionFailure(true)
            .build();

    /**
     * 初始化 quote订阅 通道
     */
    private void initRx() {
        // The buffer emits even when nothing arrived; an empty window posts a runnable that finds
        // the cache empty and delivers nothing.
        quoteObserver = new io.reactivex.observers.DisposableObserver<List<List<Symbol>>>() {
            @Override
            public void onNext(List<List<Symbol>> ls) {
                dispatchQuotes(ls);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            // Runs on the handler. It first merges all batches into symbolCache, then gives each
            // listener the cached symbols whose keys it holds. For example, two batches that both
            // carry 1#00700 leave one cached object, and a listener holding 1#00700 and 2#AAA gets
            // just that one symbol.
            void dispatchQuotes(List<List<Symbol>> lls) {
                AppContextHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (List<Symbol> list : lls) {
                            for (Symbol symbol : list) {
                                String key = buildKey(symbol.market, symbol.code);
                                if (symbolCache.containsKey(key)) {
                                    // A later push for the same key is folded into the first
                                    // cached object by copyPush rather than replacing it, so
                                    // within one window the first object seen is the one
                                    // delivered.
                                    symbolCache.get(key).copyPush(symbol);
                                } else {
                                    symbolCache.put(key, symbol);
                                }
                            }
                        }
                        for (Map.Entry<PushListeners.Listener, HashSet<String>> entry : subscriberKeys.entrySet()) {
                            ArrayList<Symbol> result = new ArrayList<>();
                            HashSet<String> keys = entry.getValue();
                            for (String key : keys) {
                                if (symbolCache.containsKey(key)) {
                                    result.add(symbolCache.get(key));
                                }
                            }
                            // Listeners with no matching symbols in this window are not called.
                            if (!CollectionUtils.isEmpty(result)) {
                                entry.getKey().onQuoteListPush(result);
                            }
                        }
                        // Cleared after delivery so each window starts empty and stale quotes are
                        // never re-sent.
                        symbolCache.clear();
                    }
                });
            }
        };
        quoteSubject = io.reactivex.subjects.PublishSubject.create();
        // The 1000 ms window bounds how often listeners get quotes. The observer runs on the io
        // scheduler, and the actual delivery is posted to the handler.
        quoteSubject.buffer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(quoteObserver);
        // The observer is added to the composite so it can be disposed together with it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.add(quoteObserver);
    }

    /**
     * 更新url 地址
     *
     * @param url 地址
     */
    public void updateUrl(String url) {

        // Empty input is ignored; an equal URL is also ignored, so a reconnect happens only on a
        // real change.
        if (CollectionUtils.isEmpty(url))
            return;
        if (!this.url.equals(url)) {
            this.url = url;
            request = new Request.Builder().url(url).build();
            reconnect();
        }
    }

    public boolean isConnected() {

        // Both the socket and the callback-driven flag must agree before the socket counts as
        // usable.
        return webSocket != null && connected;
    }

    @Override
    public void reconnect() {
        if (webSocket != null) {
            Log.i("pushsocket", "主动断开");
            listener.activeClose = true;
            // 1000 is the normal-closure code defined by the WebSocket standard. A socket that has
            // already failed or closed refuses it and reports no close, so the flag is taken back.
            if (!webSocket.close(1000, "net")) {
                listener.activeClose = false;
            }
        }
        //重新连接
        webSocket = client.newWebSocket(request, listener);
        //重新订阅
        ArrayList<SymbolMark> list = new ArrayList<>();
        // Builds a single resubscribe request from the keys still held, skipping any key findMark
        // cannot resolve. It is sent at once; OkHttp queues outgoing messages until the new socket
        // opens.
        for (Map.Entry<String, HashSet<PushListeners.Listener>> entry : keySubscribers.entrySet()) {
            SymbolMark mark = findMark(entry.getKey());
            if (!CollectionUtils.isEmpty(mark)) {
                list.add(mark);
            }
        }
        String content = QuoteRequestBuilder.buildPushMarkRequest(list, 0).toString();
        webSocket.send(content);
    }

    /**
     * 接收消息后，根据reqType,解析至不同的缓存池
     *
     * @param message 接收到的消息
     */
    @Override
    public void onMessage(String message) {
        // A frame that is not valid JSON is logged and dropped.
        JSONObject response = null;
        try {
            response = new JSONObject(message);
        } catch (JSONException e) {
            LogUtils.error(e.getMessage());
        }
        if (response == null)
            return;
        int reqId = response.optInt("reqid");
        int type = response.optInt("reqtype");
        String serverTime = response.optString("servertime");
        JSONObject data = response.optJSONObject("data");
        // The server time is stored app-wide before routing, so any reqtype that carries it
        // updates the clock.
        if (!CollectionUtils.isEmpty(serverTime)) {
            AppConfigStore.setCurrentDate(serverTime);
        }
        // The tick and symbol branches also require their array field to be non-null. The broker
        // branch needs only data. The time branch needs nothing else, since dispatchServerTime
        // falls back to local time.
        if (type == 251 && data != null && !data.isNull("tick")) {
            //发送快照推送
            dispatchTicks(response, serverTime);
        } else if (type == 250 && data != null && !data.isNull("symbol")) {
            //股票交易信息推送
            dispatchSymbols(response, serverTime);
        } else if (type == 252 && data != null) {
            //档位推送
            dispatchBrokerSet(data);
        } else if (type == 200 || type == 201 || type == 202) {
            //服务器时间推送
            dispatchServerTime(response);
        }
    }

    @Override
    public void onDisconnected() {
        Log.i("pushsocket", "disConnected");
        // Only the flag changes here; reconnecting is left to callers such as
        // PushSocketManager.reconnectAll.
        connected = false;
    }

    @Override
    public void onConnected() {
        Log.i("pushsocket", "connected");
        connected = true;
    }

    /**
     * 发布快照
     *
     * @param response 回报
     * @param s        时间
     */
    private void dispatchTicks(JSONObject response, String s) {

        // Ticks skip the 1000 ms buffer and go out one by one as they arrive.
        List<TickPush> ticks = parseTicks(response, "tick", s);
        if (CollectionUtils.isEmpty(ticks))
            return;
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (TickPush tick : ticks) {
                    HashSet<PushListeners.Listener> listeners = keySubscribers.get(buildKey(tick.marketId, tick.code));
                    if (CollectionUtils.isEmpty(listeners))
                        continue;
                    for (PushListeners.Listener listener : listeners) {
                        if (listener == null)
                            continue;
                        // Each listener gets its own one-element list for each tick, so a batch of
                        // three ticks on one key means three calls per listener.
                        ArrayList<TickPush> tmp = new ArrayList<>();
                        tmp.add(tick);
                        listener.onTickListPush(tmp);
                    }
                }
            }
        });
    }

    /**
     * sym 1000毫秒缓存池
     *
     * @param response 回报
     * @param s        时间
     */
    private void dispatchSymbols(JSONObject response, String s) {
        // Only enqueues the batch; delivery waits for the buffer window in initRx.
        List<Symbol> ticks = parseSymbols(response, "symbol", s);
        if (CollectionUtils.isEmpty(ticks))
            return;
        quoteSubject.onNext(ticks);
    }

    /**
     * 档位推送
     *
     * @param data JSONObject 数据
     */
    private void dispatchBrokerSet(JSONObject data) {

        try {
            // A parse failure is caught and printed, and an empty bean is dropped, so a malformed
            // broker frame reaches no listener.
            BrokerSet brokerSet = JsonUtil.jsonToBean(data.toString(), BrokerSet.class);
            if (CollectionUtils.isEmpty(brokerSet))
                return;
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Routed by the market and code carried inside the broker set itself.
                    HashSet<PushListeners.Listener> listeners = keySubscribers.get(buildKey(brokerSet.market, brokerSet.code));
                    if (CollectionUtils.isEmpty(listeners))
                        return;
                    for (PushListeners.Listener listener : listeners) {
                        if (listener == null)
                            continue;
                        listener.onBrokerSetPush(brokerSet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器时间推送
     *
     * @param response JSONObject 回报
     */
    private void dispatchServerTime(JSONObject response) {

        // If servertime is absent, the device's local time is formatted in its place.
        String serverTime = response.optString("servertime", DateTimeUtils.formatFullWithSecond.format(new Date()));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Every listener with at least one subscribed key receives the time, whatever keys
                // it holds.
                for (Map.Entry<PushListeners.Listener, HashSet<String>> entry : subscriberKeys.entrySet()) {
                    Log.i("serverTime", "socket下发推送servertime" + serverTime);
                    entry.getKey().onServerTimePush(serverTime);
                }
            }
        });
    }

    /**
     * 解析快照
     *
     * @param response JSONObject
     * @param key      code
     * @param serTime  时间
     * @return List<TickPush>
     */
    private List<TickPush> parseTicks(JSONObject response, String key, String serTime) {
        // A missing data object or array, or any element that fails to parse, throws and is
        // caught. The whole batch is then dropped and an empty list is returned.
        try {
            JSONObject data = response.optJSONObject("data");
            JSONArray _ticks = data.optJSONArray(key);
            List<TickPush> ticks = new ArrayList<>(_ticks.length());
            for (int i = 0; i < _ticks.length(); i++) {
                TickPush push = JsonUtil.jsonToBean(_ticks.optJSONObject(i).toString(), TickPush.class);
                // The frame's server time wins; without it each tick keeps its own time as
                // serverTime.
                if (!TextUtils.isEmpty(serTime)) {
                    push.serverTime = serTime;
                } else {
                    push.serverTime = push.time;
                }
                ticks.add(push);
            }
            return ticks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    /**
     * 解析sym
     *
     * @param response JSONObject
     * @param key      code
     * @param serTime  时间
     * @return List<Symbol>
     */
    private List<Symbol> parseSymbols(JSONObject response, String key, String serTime) {

        // Follows parseTicks: any failure drops the whole batch and yields an empty list.
        try {
            JSONObject data = response.optJSONObject("data");
            JSONArray _symbols = data.optJSONArray(key);
            List<Symbol> symbols = new ArrayList<>(_symbols.length());
            for (int i = 0; i < _symbols.length(); i++) {
                Symbol symbol = JsonUtil.jsonToBean(_symbols.optJSONObject(i).toString(), Symbol.class);
                if (!TextUtils.isEmpty(serTime)) {
                    symbol.serverTime = serTime;
                } else {
                    symbol.serverTime = symbol.time;
                }
                symbols.add(symbol);
            }
            return symbols;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    /**
     * 发送订阅请求
     *
     * @param marks    List<SymbolMark>
     * @param position int
     */
    private HashSet<String> sendSubscribe(List<SymbolMark> marks, int position) {
        // setPushTypes rewrites pushType on the caller's marks before the request is built. The
        // returned keys carry no type and feed the plain routing tables.
        HashSet<String> tmpkeys = new HashSet<>();
        //发送订阅
        String content = QuoteRequestBuilder.buildPushMarkRequest(setPushTypes(marks, position), 0).toString();
        webSocket.send(content);
        for (SymbolMark mark : marks) {
            tmpkeys.add(buildKey(mark.marketId, mark.code));
        }
        return tmpkeys;
    }

    /**
     * 注册标记 订阅マーク与监听的关联
     *
     * @param marks    List<SymbolMark>
     * @param listener PushListeners.Listener
     */
    private HashSet<String> registerMarks(List<SymbolMark> marks, PushListeners.Listener listener) {
        // New typed keys are merged into any set the listener already holds, so repeated
        // subscriptions add up rather than replace.
        HashSet<String> tmpkeys = new HashSet<>();
        for (SymbolMark mark : marks) {
            tmpkeys.add(buildKeyWithType(mark.marketId, mark.code, mark.pushType));
        }
        if (subscriberMarks.containsKey(listener)) {
            subscriberMarks.get(listener).addAll(tmpkeys);
        } else {
            subscriberMarks.put(listener, tmpkeys);
        }
        return tmpkeys;
    }

    /**
     * 标记订阅类型
     *
     * @param marks        List<SymbolMark>
     * @param defPushType int
     * @return List<SymbolMark>
     */
    private List<SymbolMark> setPushTypes(List<SymbolMark> marks, int defPushType) {
        // Changes the marks in place. For example, with defPushType 1 an index mark gets 1 while a
        // Hong Kong stock gets 7 whatever was passed in. Marks that match neither branch keep
        // their existing pushType.
        for (SymbolMark mark : marks) {
            if (Stocks.isIndex(mark.marketId) || Stocks.isBlockMarket(mark.marketId)
                    || Stocks.isHSMarket(mark.marketId) || Stocks.isFutures(mark.marketId)) {
                //指数、板块、沪深和期货使用传入的推送类型
                mark.pushType = defPushType;
            } else if (Stocks.isHKStock(mark.marketId)) {
                //港股个股使用推送类型7
                mark.pushType = 7;
            }
        }
        return marks;
    }

    /**
     * socket行情订阅
     *
     * @param marks       List<SymbolMark>
     * @param listener    PushListeners.Listener
     * @param position    int 推送类型
     */
    public void subscribe3(List<SymbolMark> marks, PushListeners.Listener listener, int position) {
        //发送订阅
        HashSet<String> tmpkeys = sendSubscribe(marks, position);
        //注册订阅マーク
        registerMarks(marks, listener);
        // registerMarks runs after sendSubscribe, so the typed keys record the pushType that
        // setPushTypes just applied.
        if (subscriberKeys.containsKey(listener)) {
            subscriberKeys.get(listener).addAll(tmpkeys);
        } else {
            subscriberKeys.put(listener, tmpkeys);
        }
        // Adds the listener to each key's reverse set and creates the set when the key is new.
        for (String key : tmpkeys) {
            HashSet<PushListeners.Listener> tmplisteners = keySubscribers.get(key);
            if (CollectionUtils.isEmpty(tmplisteners))
                tmplisteners = new HashSet<>();
            tmplisteners.add(listener);
            keySubscribers.put(key, tmplisteners);
        }
        Log.e("订阅数量", keySubscribers.size() + "");
    }

    /**
     * 取消订阅
     *
     * @param listener PushListeners.Listener
     */
    public void unsubscribe(final PushListeners.Listener listener) {
        // The cancel request is built before removeSubscriber runs, because the holder count needs
        // the tables still intact. For example, when listeners A and B both hold 1#00700, A's
        // unsubscribe sees two holders and sends nothing. B's later unsubscribe sees one holder
        // and sends the cancel.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (CollectionUtils.isEmpty(listener))
                    return;
                final HashSet<String> list = subscriberMarks.get(listener);
                // A listener that never subscribed on this client has no typed keys, and the whole
                // call returns.
                if (list == null)
                    return;
                ArrayList<SymbolMark> marks = new ArrayList<>();
                for (String key : list) {
                    SymbolMark m = parseMark(key);
                    // A typed key that parseMark cannot read yields null; it is neither counted
                    // nor cancelled.
                    HashSet<PushListeners.Listener> holders = CollectionUtils.isEmpty(m) ? null : keySubscribers.get(buildKey(m.marketId, m.code));
                    if (holders != null && holders.size() > 1)
                        continue;
                    if (!CollectionUtils.isEmpty(m))
                        marks.add(m);
                }
                if (!CollectionUtils.isEmpty(marks)) {
                    String content = QuoteRequestBuilder.buildCancelMarkRequest(marks, 0).toString();
                    webSocket.send(content);
                }
                removeSubscriber(listener);
            }
        });
        Log.e("取消订阅数量还有", keySubscribers.size() + "");
    }

    /**
     * 移除订阅
     *
     * @param listener PushListeners.Listener
     */
    public void removeSubscriber(PushListeners.Listener listener) {
        // Removes the listener from every key it held. When it was the last holder, the key's
        // routing entry and any cached symbol are dropped too.
        if (CollectionUtils.isEmpty(listener))
            return;
        HashSet<String> set = subscriberKeys.get(listener);
        if (set == null)
            return;
        for (String tmp : set) {
            HashSet<PushListeners.Listener> tmpListeners = keySubscribers.get(tmp);
            tmpListeners.remove(listener);
            if (tmpListeners.isEmpty()) {
                keySubscribers.remove(tmp);
                symbolCache.remove(tmp);
            } else {
                keySubscribers.put(tmp, tmpListeners);
            }
        }
        //移除订阅关系
        subscriberKeys.remove(listener);
        subscriberMarks.remove(listener);
    }

    /**
     * 解析标记
     *
     * @param key 关键字 = marketId + "#" + code + "#" + pushType;
     * @return SymbolMark
     */
    public SymbolMark parseMark(String key) {
        // Reverses buildKeyWithType: "1#00700#7" gives market 1, code "00700" and pushType 7.
        // Fewer than three parts, or a part that is not a number, gives null.
        try {
            String[] results = key.split("#");
            if (CollectionUtils.isEmpty(results)) return null;
            if (results.length < 3) return null;
            SymbolMark mark = new SymbolMark(Integer.parseInt(results[0]), results[1]);
            mark.pushType = Integer.parseInt(results[2]);
            return mark;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * 查找订阅标记，当前始终返回 null
     *
     * @param key String
     * @return SymbolMark
     */
    public SymbolMark findMark(String key) {
        return null;
    }
}
