/*
 * Keeps one market-data WebSocket and routes its pushes to subscribers, each identified by a
 * LifecycleOwner. Three maps share the subscription state: stockMap lists each owner's stocks,
 * stockObserverMap lists each stock's owners, and pushMap holds each owner's callback. register
 * sends a stock's subscribe message only when the stock gains its first owner, and unRegister
 * sends the unsubscribe message when its last owner leaves. handleMessage parses each frame and
 * picks a handler by request type; the handlers find owners through stockObserverMap and callbacks
 * through pushMap. reconnect opens a new socket and replays the subscribe message of every stock
 * still in stockObserverMap.
 */
package com.telrerel.yxg.network.socket;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.viewmodel.market.RequestUtils;
import com.telrerel.yxg.viewmodel.market.WebSocketContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 文件描述：推送socket策略类
 *
 */
public class PushWebSocket implements SocketStrategy {

    /**
     * Names of the arrays under data that carry tick items and quote items.
     */
    private static final String TICK = "tick";
    private static final String SYMBOL = "symbol";
    /**
     * Request types of incoming pushes: 250 routes to the quote handler, 251 to the tick handler
     * and 252 to the broker handler.
     */
    private static final int REQTYPE_QUOTE = 250;
    private static final int REQTYPE_TICK = 251;
    private static final int REQTYPE_BROKER = 252;

    //行情推送
    private static final int REQTYPE_ADD_PUSH = 200;
    /**
     * Frames of these types, together with 200, only trigger a server time broadcast in
     * handleMessage.
     */
    private static final int REQTYPE_DELETE_PUSH = 201;
    private static final int REQTYPE_SYNC_PUSH = 202;

    //同步推送数据的时间间隔--单位s
    private static final int SYNC_PUSH = 60;

    public static final String TYPE_AK = "ak";
    public static final String TYPE_HK = "hk";

    private WebSocket webSocket;

    private Request request;

    //监听--这里维持socket的重连
    private final WebSocketListener listener = new CommonSocketListener(this);

    //建立请求对象和推送股票的关系，对行情推送进行规整
    private final ConcurrentHashMap<LifecycleOwner, LinkedHashSet<PushStock>> stockMap = new ConcurrentHashMap<>();

    //建立股票对应LifecycleOwner
    private final ConcurrentHashMap<PushStock, LinkedHashSet<LifecycleOwner>> stockObserverMap =
            new ConcurrentHashMap<>();

    /**
     * Holds one callback per owner. It is stored only on an owner's first register, so later calls
     * from the same owner keep the first callback.
     */
    private final ConcurrentHashMap<LifecycleOwner, WebSocketContract.Push> pushMap = new ConcurrentHashMap<>();

    private final OkHttpClient client;

    /**
     * Opens the connection at construction, with 3 second timeouts and a ping every SYNC_PUSH (60)
     * seconds.
     */
    PushWebSocket(String url) {
        this.client = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .pingInterval(SYNC_PUSH, TimeUnit.SECONDS)//设置 PING 帧发送间隔
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)//错误重连
                .build();
        request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, listener);
    }

    /**
     * Swapping the request and then reconnecting moves every current subscription to the new URL.
     */
    public void setUrl(String url) {
        request = new Request.Builder().url(url).build();
        reconnect();
    }


    @Override
    public void reconnect() {
        // Code 1000 is NORMAL_CLOSE in BaseSocketListener, so closing the old socket does not
        // schedule another reconnect. The same listener serves the new socket.
        webSocket.close(1000, "net");
        webSocket = client.newWebSocket(request, listener);
        //遍历map进行重新调用创建连接函数
        for (Map.Entry<PushStock, LinkedHashSet<LifecycleOwner>> entry : stockObserverMap.entrySet()) {
            // stockObserverMap holds one entry per stock, so each subscription is sent once,
            // however many owners share it.
            webSocket.send(entry.getKey().connectMsg);
        }
    }

    @Override
    public void handleMessage(final String text) {
        // A frame that is not valid JSON is logged and dropped.
        JSONObject root = null;
        try {
            root = new JSONObject(text);
        } catch (JSONException e) {
            ZyLogger.e(e.getMessage());
        }
        if (root == null) {
            return;
        }
        //请求id
        int reqId = root.optInt("reqid");
        //请求类型
        int reqType = root.optInt("reqtype");
        //服务器时间，Y-m-d H:i:s
        String serverTime = root.optString("servertime");
        JSONObject data = root.optJSONObject("data");
        // optInt yields 0 for a missing reqtype, which matches no branch, so such frames are
        // ignored. Tick and quote frames also need their array under data; broker frames need only
        // data.
        if (reqType == REQTYPE_TICK && data != null && !data.isNull(TICK)) {
            handleTickPushList(root, serverTime, reqId);
        } else if (reqType == REQTYPE_QUOTE && data != null && !data.isNull(SYMBOL)) {
            handleQuotePushList(root, serverTime, reqId);
        } else if (reqType == REQTYPE_BROKER && data != null) {
            handleBrokerSet(data);
        } else if (reqType == REQTYPE_ADD_PUSH || reqType == REQTYPE_DELETE_PUSH || reqType == REQTYPE_SYNC_PUSH) {
            handleServerTime(root);
        }
    }

    /**
     * 处理tick推送类型的数据
     */
    private void handleTickPushList(JSONObject root, String serverTime, int reqId) {
        // A parse failure yields an empty list, which ends the handling here.
        List<TickPush> list = handlePushList(root, TICK, TickPush.class);
        if (ObjectUtils.isEmpty(list))
            return;
        for (TickPush model : list) {
            // optString gives an empty string for a missing servertime, and in that case each item
            // keeps its own time.
            model.serverTime = TextUtils.isEmpty(serverTime) ? model.time : serverTime;
            // A freshly built key finds the registered one because equality uses only market and
            // code.
            PushStock pushStock = new PushStock(model.marketId, model.code);
            LinkedHashSet<LifecycleOwner> owners = stockObserverMap.get(pushStock);
            if (ObjectUtils.isEmpty(owners)) {
                continue;
            }
            for (LifecycleOwner ower : owners) {
                WebSocketContract.Push push = pushMap.get(ower);
                if (push == null) {
                    continue;
                }
                // Each callback receives a one-item list per tick. For example, 3 ticks for a
                // stock with 2 owners make 6 calls.
                List<TickPush> temo = new ArrayList<>();
                temo.add(model);
                push.onTickListPush(temo, reqId);
            }
        }
    }


    /**
     * 处理行情推送
     */
    private void handleQuotePushList(JSONObject root, String serverTime, int reqId) {
        List<Symbol> list = handlePushList(root, SYMBOL, Symbol.class);
        if (ObjectUtils.isEmpty(list))
            return;
        for (Symbol model : list) {
            model.serverTime = TextUtils.isEmpty(serverTime) ? model.time : serverTime;
            PushStock pushStock = new PushStock(model.market, model.code);
            LinkedHashSet<LifecycleOwner> owners = stockObserverMap.get(pushStock);
            if (ObjectUtils.isEmpty(owners)) {
                continue;
            }
            for (LifecycleOwner ower : owners) {
                WebSocketContract.Push push = pushMap.get(ower);
                if (push == null) {
                    continue;
                }
                //分档推送
                List<Symbol> temo = new ArrayList<>();
                // Same per-item delivery as for ticks: every owner gets one call per symbol.
                temo.add(model);
                push.onQuoteListPush(temo, reqId);
            }
        }
    }

    /**
     * 处理经纪商数据Set<br></>
     * 包括买卖盘经纪商//買入參與者 BROKER_B//賣出參與者 BROKER_S
     */
    private void handleBrokerSet(JSONObject root) {
        try {
            // The whole data object is read as one BrokerSet. Any exception here is printed and
            // the frame is dropped.
            BrokerSet brokerSet = JsonUtil.jsonToBean(root.toString(), BrokerSet.class);
            if (ObjectUtils.isEmpty(brokerSet)) {
                return;
            }
            PushStock pushStock = new PushStock(brokerSet.market, brokerSet.code);
            LinkedHashSet<LifecycleOwner> observers = stockObserverMap.get(pushStock);
            if (ObjectUtils.isEmpty(observers)) {
                return;
            }
            for (LifecycleOwner ower : observers) {
                WebSocketContract.Push push = pushMap.get(ower);
                if (push == null) {
                    continue;
                }
                push.onBrokerSetPush(brokerSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理服务器时间推送，无服务器时间时使用本地时间
     */
    private void handleServerTime(JSONObject root) {
        // Falls back to the formatted local time only when the key is absent. The time is sent to
        // every callback, whatever stocks it holds.
        String serverTime = root.optString("servertime", DateTimeUtils.formatFullWithSecond.format(new Date()));
        for (Map.Entry<LifecycleOwner, WebSocketContract.Push> entry : pushMap.entrySet()) {
            entry.getValue().onServerTimePush(serverTime);
        }
    }

    /**
     * 解析推送格式的全部数据
     */
    private <T> List<T> handlePushList(JSONObject root, String key, Class<T> cls) {
        List<T> list = null;
        try {
            // A missing data object or array, or an element that fails to convert, lands in the
            // catch, so the whole batch becomes an empty list.
            JSONArray array = root.optJSONObject("data").optJSONArray(key);
            int size = array.length();
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject object = array.optJSONObject(i);
                list.add(JsonUtil.jsonToBean(object.toString(), cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>(0);
        }
        return list;
    }


    /**
     * Builds subscribe and unsubscribe text for this one stock alone, so each PushStock can be
     * sent or withdrawn by itself.
     */
    private void addMsg(PushStock pushStock, SymbolMark stock, int subType) {
        List<SymbolMark> temp = new ArrayList<>();
        temp.add(stock);
        pushStock.connectMsg = RequestUtils.getPushRequest(temp, subType).toString();
        pushStock.disconnectMsg = RequestUtils.getDeletePushRequest(temp, subType).toString();
    }

    //    单个注册socket
    public void register(SymbolMark stock,
                         LifecycleOwner owner,
                         WebSocketContract.Push callback) {
        List<SymbolMark> temp = new ArrayList<>();
        temp.add(stock);
        // A single stock goes through the list path with subType 0.
        register(temp, owner, callback, 0);
    }

    //注册socket
    public void register(List<? extends SymbolMark> list,
                         LifecycleOwner owner,
                         WebSocketContract.Push callback) {
        register(list, owner, callback, 0);
    }

    /**
     * 将股票代码转换成请求推送的set
     * @param list list
     * @return 返回set
     */
    private LinkedHashSet<PushStock> transferToPushStock(List<? extends SymbolMark> list, int subType) {
        // The set drops repeats of the same market and code. The first occurrence and its messages
        // are kept, in input order.
        LinkedHashSet<PushStock> set = new LinkedHashSet<>();
        for (SymbolMark stock : list) {
            PushStock pushStock = new PushStock(stock.marketId, stock.code);
            addMsg(pushStock, getStocksForPush(stock), subType);
            set.add(pushStock);
        }
        return set;
    }

    /**
     * 注册推送股票，只对新出现的股票发送订阅请求
     */
    public void register(List<? extends SymbolMark> list,
                         LifecycleOwner owner,
                         WebSocketContract.Push callback,
                         int subType) {
        LinkedHashSet<PushStock> set = transferToPushStock(list, subType);
        // An owner that is already registered only adds stocks it does not yet hold. If none are
        // new, nothing is sent.
        if (stockMap.containsKey(owner)) {
            ZyLogger.i("pushStock", "有重复订阅的股票，进行删除");
            LinkedHashSet<PushStock> temp = stockMap.get(owner);
            set.removeAll(temp);
            if (ObjectUtils.isEmpty(set)) {
                ZyLogger.i("pushStock", "没有新订阅的股票");
                return;
            }
            // temp is the stored set and is changed in place; the put stores the same object
            // again.
            temp.addAll(set);
            stockMap.put(owner, temp);
        } else {
            stockMap.put(owner, set);
            pushMap.put(owner, callback);
        }
        for (PushStock pushStock : set) {
            LinkedHashSet<LifecycleOwner> owners = stockObserverMap.get(pushStock);
            // Only a stock with no owners yet is sent to the server. If owner A subscribes X
            // first, a later register of X by owner B just adds B.
            boolean toSend = false;
            if (ObjectUtils.isEmpty(owners)) {
                owners = new LinkedHashSet<>();
                toSend = true;
            }
            owners.add(owner);
            stockObserverMap.put(pushStock, owners);
            if (toSend) {
                webSocket.send(pushStock.connectMsg);
            }
        }

    }

    /**
     * 获取推送股票类型
     */
    private SimpleStock getStocksForPush(SymbolMark stock) {
        SimpleStock s = new SimpleStock(stock.marketId,stock.code);
        // Index and block markets are checked first and get 1. Otherwise HS and futures markets
        // get 3, HK stocks get 7, and anything else keeps what SimpleStock sets.
        if (Stocks.isIndex(stock.marketId) || Stocks.isBlockMarket(stock.marketId))
            s.pushType = 1;
        else if (Stocks.isHSMarket(stock.marketId))
            s.pushType = 3;
        else if (Stocks.isHKStock(stock.marketId))
            s.pushType = 7;
        else if (Stocks.isFutures(stock.marketId))
            s.pushType = 3;
        return s;
    }

    /**
     * Withdraws every stock the owner holds, then drops its callback and its stock set. An owner
     * that never registered returns at once.
     */
    public void unRegister(LifecycleOwner owner) {
        if (ObjectUtils.isEmpty(owner))
            return;
        LinkedHashSet<PushStock> set = stockMap.get(owner);
        if (set == null)
            return;
        for (PushStock stock : set) {
            LinkedHashSet<LifecycleOwner> owners = stockObserverMap.get(stock);
            // A stock with no owner set is removed without sending anything.
            if (ObjectUtils.isEmpty(owners)) {
                stockObserverMap.remove(stock);
                continue;
            }
            owners.remove(owner);
            // When this owner was the last one, the unsubscribe message goes out and the stock
            // leaves stockObserverMap.
            if (ObjectUtils.isEmpty(owners)) {
                webSocket.send(stock.disconnectMsg);
                stockObserverMap.remove(stock);
                continue;
            }
            if (ObjectUtils.isEmpty(owners)) {
                webSocket.send(stock.disconnectMsg);
                stockObserverMap.remove(stock);
            } else {
                stockObserverMap.put(stock, owners);
            }
        }
        pushMap.remove(owner);
        stockMap.remove(owner);
    }
}
