/*
 * Keeps one WebSocket to an indicator push server and manages per-listener indicator subscriptions
 * on it. IndicatorSocketListener drives the flow. On open, onConnected marks the socket open and
 * sends a login. The server's "login" event stores the session in loginBean and re-sends every
 * stored subscription, and "qm" events are matched against the stored subscriptions and handed to
 * the owning IndicatorPushListener. Subscriptions stay in the map across drops, so each new login
 * restores them, while onDisconnected clears the open flag and the session until the next login.
 */
package com.telrerel.yxg.network.chat;

import android.util.Log;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.finance.IndicatorPushListener;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.module.bean.IndicatorLoginBean;
import com.telrerel.yxg.module.bean.IndicatorLoginRequest;
import com.telrerel.yxg.module.bean.IndicatorPushBean;
import com.telrerel.yxg.module.bean.SubIndicatorBean;
import com.telrerel.yxg.module.bean.stock.InfoBean;
import com.telrerel.yxg.user.UserConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class IndicatorSocketClient implements IndicatorSocketCallback{
    private OkHttpClient client;
    private Request request;
    private WebSocket socket;
    // 指标推送与行情推送同在行情推送服务器上（AppConfigStore.backupHosts）
    private String url = WebUrls.randomBackupHost() + "/ws/raw";
    private boolean opened;
    private IndicatorLoginBean loginBean;
    private final WebSocketListener listener = new IndicatorSocketListener(this);
    // 暂存 需要订阅的模块
    private final HashMap<IndicatorPushListener, HashSet<SubIndicatorBean>> subscriptions = new HashMap<>();

    /**
     * Any exception while building the client or the socket is printed and swallowed, which leaves
     * socket null and isConnected false.
     */
    public IndicatorSocketClient(){
        try {
            createSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSocket(){
        // Pings every 10 seconds keep the connection checked; a dead link then surfaces as
        // onFailure in the listener, which schedules a reconnect.
        client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        request = new Request.Builder().url(url).build();
        socket = client.newWebSocket(request,  listener);
    }

    @Override
    public void onConnected() {
        LogUtils.info("V2版  open() ");
        opened = true;
        sendLogin();
    }

    @Override
    public void onDisconnected() {
        // Clearing loginBean stops addSubscription and sendUnsubscribe from sending on the old
        // session until the server answers the next login.
        opened = false;
        loginBean = null;
    }

    /**
     * Empty beans are ignored. A non-empty bean is stored even while disconnected, and it is sent
     * at once only if a login has already been answered; otherwise the next login event sends it
     * along with the rest.
     */
    public void addSubscription(IndicatorPushListener indicatorPushInterface, SubIndicatorBean subIndicatorBean){
        if (CollectionUtils.isEmpty(subIndicatorBean)){
            return;
        }
        if (subscriptions.containsKey(indicatorPushInterface)){
            subscriptions.get(indicatorPushInterface).add(subIndicatorBean);
        }else {
            HashSet<SubIndicatorBean> beans = new HashSet<>();
            beans.add(subIndicatorBean);
            subscriptions.put(indicatorPushInterface, beans);
        }
        if (!CollectionUtils.isEmpty(loginBean)){
            sendSubscribe(subIndicatorBean);
        }
    }


    /**
     * Unsubscribes every bean stored for the listener and drops its entry, but only while
     * connected; when the socket is not open, the entry is kept and is subscribed again at the
     * next login. If the socket is connected but no login has been answered, sendUnsubscribe sends
     * nothing, yet the entry is still removed. Any exception is swallowed.
     */
    public void flushPending(IndicatorPushListener indicatorPushListener) {
        try {
            if (!CollectionUtils.isEmpty(subscriptions) && subscriptions.containsKey(indicatorPushListener)) {
                if (!isConnected()) {
                    return;
                }
                HashSet<SubIndicatorBean> beans = subscriptions.get(indicatorPushListener);
                if (CollectionUtils.isEmpty(beans)) {
                    return;
                }
                for (SubIndicatorBean bean : beans) {
                    sendUnsubscribe(bean);
                }
                subscriptions.remove(indicatorPushListener);
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onReconnectRequested() {
        // The old socket is closed with the normal closure code 1000 before a new one is opened
        // with the same request and listener, whose onOpen then logs in again.
        socket.close(1000, "net");
        socket = client.newWebSocket(request,  listener);
    }

    @Override
    public void onMessage(String string) {
        Log.e("指标推送",string);
        try {
            JSONObject jsonObject = new JSONObject(string);
            String event = jsonObject.getString("event");
            // A login reply carries the session id that sendSubscribe puts in each message, so
            // stored subscriptions can only be sent from this point on.
            if (event.equals("login")){
                loginBean = GsonUtil.getInstance().fromJson(string, IndicatorLoginBean.class);
                if (CollectionUtils.isEmpty(subscriptions)){
                    return;
                }
                Iterator<Map.Entry<IndicatorPushListener, HashSet<SubIndicatorBean>>> iter = subscriptions.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<IndicatorPushListener, HashSet<SubIndicatorBean>> entry = iter.next();
                    HashSet<SubIndicatorBean> beans = entry.getValue();
                    for (SubIndicatorBean bean: beans){
                        sendSubscribe(bean);
                    }
                }

            }else if (event.equals("qm")){
                IndicatorPushBean bean = GsonUtil.getInstance().fromJson(string, IndicatorPushBean.class);
                if (CollectionUtils.isEmpty(bean)){
                    return;
                }
                if (CollectionUtils.isEmpty(bean.data.getInfo())){
                    return;
                }
                InfoBean infoBean = bean.data.getInfo();
                // The push id is compared with the subscription's interval. Each value in the key
                // is prefixed with its length, so values split differently across the fields give
                // different keys.
                String aimKey = joinKey(infoBean.getSymbol(), infoBean.getId(), infoBean.getPeriod(), infoBean.getRight());

                // Each listener is called once for every one of its beans whose key matches; two
                // beans with the same symbol, interval, period and right deliver the same data
                // twice.
                Iterator<Map.Entry<IndicatorPushListener, HashSet<SubIndicatorBean>>> iter = subscriptions.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<IndicatorPushListener, HashSet<SubIndicatorBean>> entry = iter.next();
                    HashSet<SubIndicatorBean> beans = entry.getValue();
                    for (SubIndicatorBean subIndicatorBean: beans){
                        String key = joinKey(subIndicatorBean.symbol, subIndicatorBean.interval, subIndicatorBean.getPeriod(), subIndicatorBean.getRight());
                        if (aimKey.equals(key)){
                            entry.getKey().onIndicatorPushData(bean.data);
                        }
                    }
                }
            }

        }catch (Exception e){
            LogUtils.error(e.getMessage());
        }
    }

    private String joinKey(String...values){
        // Each value becomes its length, a colon, the value and a semicolon: ("600000", "5", "1",
        // "0") gives "6:600000;1:5;1:1;1:0;". A null value is written as "null", with length 4.
        String key = "";
        for (String str: values){
            key += String.valueOf(str).length() + ":" + str + ";";
        }
        return key;
    }

    public boolean isConnected(){
        // The opened flag follows onConnected and onDisconnected; a non-null socket alone does not
        // mean the socket is open.
        if (socket != null && opened){
            return true;
        }
        return false;
    }


    public void sendLogin(){
        IndicatorLoginRequest request = new IndicatorLoginRequest();
        request.setChannel("qm");
        request.setEventName("login");
        request.setTest("hello");
        request.setToken(UserConfig.getInstance().getScToken());
        request.setUserAgent(UserConfig.getInstance().getUserAgent());
        // The request is built first, but nothing is sent when no user is signed in, so no login
        // event comes back and subscriptions stay unsent.
        if(UserConfig.getInstance().getUser() == null) {
            return;
        };
        Log.e("指标推送", " 登录指标推送 SendData");
        socket.send(GsonUtil.getInstance().toJson(request));
    }



    private void sendSubscribe(SubIndicatorBean bean){
        // Callers send only after a login reply has set loginBean. Empty interval, period, right
        // and symbol fields are left out of the message. If building the message fails, for
        // example because loginBean holds no session, the exception is printed and the bean is not
        // sent.
        if (CollectionUtils.isEmpty(bean)){
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("X-Sessionld",  loginBean.getData().getSessionId());

            json.put("channel", "qm");
            json.put("eventName", "ksub");
            if (!CollectionUtils.isEmpty(bean.interval)){
                json.put("interval", bean.interval);
            }
            if (!CollectionUtils.isEmpty(bean.period)){
                json.put("period", bean.period);
            }
            if (!CollectionUtils.isEmpty(bean.right)){
                json.put("right", bean.right);
            }
            if (!CollectionUtils.isEmpty(bean.symbol)){
                json.put("symbol", bean.symbol);
            }
            json.put("test", "hello word");
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().getScToken())){
                json.put("token",  UserConfig.getInstance().getScToken());
            }
            socket.send(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendUnsubscribe(SubIndicatorBean indicatorBean) {
        // Needs both a bean and an answered login; without a session, nothing is sent. The message
        // matches sendSubscribe except for the kunsub event name.
        if (CollectionUtils.isEmpty(indicatorBean)){
            return;
        }
        if (CollectionUtils.isEmpty(loginBean)){
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("X-Sessionld", loginBean.getData().getSessionId());

            json.put("channel", "qm");
            json.put("eventName", "kunsub");
            if (!CollectionUtils.isEmpty(indicatorBean.interval)){
                json.put("interval", indicatorBean.interval);
            }
            if (!CollectionUtils.isEmpty(indicatorBean.period)){
                json.put("period", indicatorBean.period);
            }
            if (!CollectionUtils.isEmpty(indicatorBean.right)){
                json.put("right", indicatorBean.right);
            }
            if (!CollectionUtils.isEmpty(indicatorBean.symbol)){
                json.put("symbol", indicatorBean.symbol);
            }
            json.put("test", "hello word");
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().getScToken())){
                json.put("token",  UserConfig.getInstance().getScToken());
            }
            socket.send(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
