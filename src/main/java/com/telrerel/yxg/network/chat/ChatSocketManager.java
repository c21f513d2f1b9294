/*
 * Keeps one socket.io connection to the chat server and runs several chat rooms over it. Each
 * LifecycleOwner maps to a SubscriptionRequest in sessions, and events are routed to a session by
 * comparing its name with the event's roomCode. registerOwner first restores cached messages from
 * the local database, then login builds a request whose message ids and limit depend on that
 * cache. emitLogin sends it, and onLoginSuccess and saveRoomInfo hand the reply to each matching
 * session's config and store it with a message version. Server pushes are parsed on the
 * main-thread handler, passed to matching sessions and written to the database. The room-keyed
 * version maps are shared with a thread-pool task, so every access to them synchronizes on
 * messageVersions.
 */
package com.telrerel.yxg.network.chat;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.digest.DigestUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.chatSocket.MedalsManager;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.PreChatRoomCodeBean;
import com.telrerel.yxg.db.chatSocket.PreChatRoomCodeDbManager;
import com.telrerel.yxg.db.chatSocket.RoomDbManager;
import com.telrerel.yxg.module.base.BaseSocketForm;
import com.telrerel.yxg.module.bean.AtUserRequest;
import com.telrerel.yxg.module.bean.CallPhoneMessageRequest;
import com.telrerel.yxg.module.bean.ChatAckMessageResponse;
import com.telrerel.yxg.module.bean.ChatCheckMessageRequest;
import com.telrerel.yxg.module.bean.ChatCheckMessageResponse;
import com.telrerel.yxg.module.bean.ChatLoginRequest;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatMessageRequest;
import com.telrerel.yxg.module.bean.ChatMessageResponse;
import com.telrerel.yxg.module.bean.ChatReadMessageRequest;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.EvaluateAckMessageRequest;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.ImageBean;
import com.telrerel.yxg.module.bean.LogoutResponse;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageRequest;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.TouGuNewChatErrorBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageRequest;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.net.dns.HttpDnsAdapter;
import com.telrerel.yxg.network.net.dns.HttpDnsResolver;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.telrerel.yxg.view.activities.topiccircle.TopicPublishActivity;
import com.tencent.tpns.baseapi.base.util.NetworkUtil;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/* socket 聊天入口。
   建立/维护 socket 连接，通过 ArrayMap<LifecycleOwner, SubscriptionRequest> 管理多房间会话，
   收发聊天消息、置顶、点赞、审核等。 */
public class ChatSocketManager {

    /**
     * Null until initSocket succeeds, and set back to null by close2; open2 builds a new one when
     * it finds null. The emit methods use it without a null check, so they rely on the socket
     * existing.
     */
    private Socket socket;
    private final String logTag = "socket_msg";

    /**
     * The URL actually given to IO.socket: either the configured chat URL or its rewritten form
     * with the host replaced by an IP address. It is only written to the log.
     */
    private String serverUrl = "";



    /**
     * Maps each registered owner to its room session. Registering the same owner again replaces
     * its session. Every router iterates over all entries and matches on session.name, so two
     * owners showing the same room both receive each event.
     */
    private final ArrayMap<LifecycleOwner, SubscriptionRequest> sessions = new ArrayMap<>();

    /**
     * Refreshed only inside reportSocketError and false until the first error.
     * connectErrorListener calls reportSocketError before reading it, so the value there is
     * current.
     */
    private boolean networkConnected;

    /**
     * Creates the socket and its listeners but does not connect. Connecting happens through open2,
     * which login calls while isConnected is false. Instance field initializers run before this
     * body, so the listener fields are already set when initSocket registers them. A URL parse
     * failure leaves socket null, and open2 then retries initSocket.
     */
    public ChatSocketManager() {
        try {
            initSocket();
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * roomCode to the cached login message that registerOwner found in the database. saveRoomInfo
     * reads it to choose the version for newly loaded messages.
     */
    private final ArrayMap<String, MessageBean> lastLoginMessages = new ArrayMap<>();
    /**
     * roomCode to the message version that saveNewMessage stamps on incoming messages. This map is
     * also the lock object for the other two room-keyed maps.
     */
    private final ArrayMap<String, Integer> messageVersions = new ArrayMap<>();
    /**
     * roomCode to true when the last login reported between 0 and 500 new messages, and to false
     * for more than 500 or when no cached login message existed.
     */
    private final ArrayMap<String, Boolean> overlapFlags = new ArrayMap<>();

    /**
     * Builds a socket in one of two ways. In IP mode the chat host is resolved through HTTP DNS
     * and the URL is rewritten to that address. Otherwise the configured URL is kept and OkHttp
     * resolves it through HttpDnsAdapter. Both ways then attach the same set of event listeners.
     */
    private void initSocket() throws URISyntaxException, MalformedURLException {
        IO.Options opt = new IO.Options();
        // forceNew gives each initSocket call its own socket.io Manager, so a socket rebuilt after
        // close2 does not reuse the old connection.
        opt.forceNew = true;
        opt.reconnection = true; // 连接失败后是否重新连接
        // Connect timeout in milliseconds, so an attempt is abandoned after one minute.
        opt.timeout = 60000;
        opt.path = "/tc/ws";
        // Only the websocket transport is allowed, so the client never falls back to HTTP long
        // polling.
        opt.transports = new String[]{"websocket"};
        // IP mode is used when either the stored setting or the current flag asks for it.
        if (DnsConfigStore.loadIpConnect() || DnsConfigStore.isIpConnect()) {
            URL url = new URL(UrlConfig.getChatUrl());
            opt.hostname = url.getHost();
            // The request will be addressed to a raw IP. This interceptor puts the original
            // hostname back into the Host header so the server still sees the name it expects.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(chain -> {
                        Request.Builder requestBuilder = chain.request()
                                .newBuilder();
                        requestBuilder.header("Host", url.getHost());

                        return chain.proceed(requestBuilder.build());
                    }).build();
            opt.webSocketFactory = okHttpClient;
            // The hostname is resolved through the HTTP DNS resolver instead of the system
            // resolver.
            String ipAddress = HttpDnsResolver.getInstance()
                    .resolveHost(url.getHost());
            // When resolution returns nothing, the fixed fallback address below is used instead.
            if (TextUtils.isEmpty(ipAddress)){
                ipAddress = "203.0.113.16";
            }
            String urlString = url.toString()
                    .replace(url.getHost(), ipAddress)
                    .replace("https", "http");
            serverUrl = urlString;
            socket = IO.socket(urlString, opt);
        } else {
            // Normal mode keeps the hostname in the URL, and OkHttp resolves it through
            // HttpDnsAdapter as its Dns.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.dns(HttpDnsAdapter.getInstance(AppContextHolder.getApplication().getApplicationContext()));
            opt.webSocketFactory = builder.build();
            serverUrl = UrlConfig.getChatUrl();
            socket = IO.socket(serverUrl, opt);
        }
        Log.i("聊天地址：","WORK_CHAT_PATH: "+serverUrl);
        // Registers the connection lifecycle events, the server push events for chat, votes,
        // evaluations, pinning, review and deletion, and ping/pong. The listeners are registered
        // on this socket instance, so a socket rebuilt by initSocket receives them again.
        socket.on("connecting", connectingListener)
                .on("connect", connectListener)
                .on("connect_error", connectErrorListener)
                .on("connect_timeout", connectTimeoutListener)
                .on("reconnect_error", reconnectErrorListener) // 重新连接错误
                .on("reconnect_failed", reconnectFailedListener) // 重新连接失败
                .on("error", errorListener)
                .on("voteMessage", voteMessageListener)
                .on("newMessage", newMessageListener)
                .on("evaluateMessage", evaluateMessageListener)
                .on("topMessageNotify", topMessageListener)
                .on("checkMessageNotify", checkMessageListener)
                .on("delMsgNotify", delMessageListener)
                .on("ping", pingListener)
                .on("pong", pongListener)
                .on("disconnect", disconnectListener);
    }

    /**
     * Set to true by emitLogin and to false by logout. pongListener reads it to decide whether to
     * send a logout while the app is in the background.
     */
    private boolean loggedIn = false;


    /**
     * Adds or replaces the owner's session, then restores the room from the local database before
     * logging in. With no usable cache (none stored, or saved more than 24 hours ago) the room's
     * messages are deleted and login runs without id hints. Otherwise firstIndex, secondIndex and
     * thirdIndex are filled from the database so login asks only for what is missing.
     * connectListener calls this again for every session after each connect, so the restore
     * repeats on every reconnect.
     */
    public void registerOwner(LifecycleOwner owner, SubscriptionRequest session) {
        if (CollectionUtils.isEmpty(session) || CollectionUtils.isEmpty(owner)) {
            return;
        }
        sessions.put(owner, session);
        // Owners of this type stay in sessions so they can send and receive, but they skip the
        // restore and the login.
        if (owner instanceof TopicPublishActivity) {
            return;
        }
        Log.d("chatloginDBdd","getNewMessageList: ");
        String roomCode = session.name;
        // When no room code is known yet, this looks for one saved by an earlier private-chat
        // login. The key is the first primaryList entry plus the user's openId, the same pair that
        // saveRoomInfo stores. A hit also writes the code back into session.name.
        if (CollectionUtils.isEmpty(roomCode) && !CollectionUtils.isEmpty(session.primaryList) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser())) {
            PreChatRoomCodeBean preChatRoomCodeBean = PreChatRoomCodeDbManager.getPreChatRoomCodeDb(session.primaryList.get(0), UserConfig.getInstance().getUser().getOpenId());
            if (preChatRoomCodeBean != null) {
                roomCode = preChatRoomCodeBean.getRoomCode();
                session.name = roomCode;
            }
        }

        // roomCode may still be empty here when no saved mapping was found.
        MessageBean loginMessage = MessageDbManager.getLoginMessage(roomCode);

        // Without a cached login message the stored messages for this room are wiped, so a fresh
        // login does not mix with older rows. The index fields are left untouched.
        if (loginMessage == null) {
            MessageDbManager.deleteMessageFormRooId(roomCode);
            login(session);
            return;
        }
        // A cache older than 24 hours is treated the same way as having no cache.
        boolean more24 = TimeHandleUtils.isMoreThan24Hours(loginMessage.getSaveTime());
        if (more24){
            MessageDbManager.deleteMessageFormRooId(roomCode);
            login(session);
            return;
        }
        // firstIndex holds the id of the cached login message. login sends it as lastMsgId and
        // raises the limit from 20 to 40.
        session.firstIndex = loginMessage.getId();

        // The id of a message still pending review, if any. login sends it as firstUncheckMsgId.
        MessageBean messageSendBean = MessageDbManager.getPendReviewMessage(roomCode);
        if (!CollectionUtils.isEmpty(messageSendBean)) {
            session.secondIndex = messageSendBean.getId();
        }

        // Synchronized because saveRoomInfo reads and writes these maps on a pool thread.
        // Recording the cached version here lets saveNewMessage stamp pushed messages before the
        // login reply arrives.
        synchronized (messageVersions) {
        lastLoginMessages.put(session.name, loginMessage);
        messageVersions.put(session.name, loginMessage.getMessageVersion());
        }
        // login runs after the local query in both cases, empty or not. When the list is
        // non-empty, thirdIndex is set first so the request carries it as minMsgId. The UI
        // callback is posted to the main handler.
        MessageDbManager.getNewMessageList(session.name, new MessageDbManager.OnNewMessageListListener() {
            @Override
            public void onNewMessageList(List<MessageBean> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    // Uses the id of the last element, so a list of 3 messages gives thirdIndex =
                    // id of list.get(2).
                    int position = list.size() - 1;
                    session.thirdIndex = list.get(position).getId();
                    AppContextHolder.getHandler().post(() -> {
                        if (session.config != null) {
                            session.config.getLocalNewMessagesSuccess(list, RoomDbManager.getRoomDb(session.name));
                        }
                    });
                }
                login(session);
            }
        });
    }

    /**
     * Only stops routing to this owner. No logout is sent, and the room-keyed maps keep their
     * entries.
     */
    public void unregisterOwner(LifecycleOwner owner) {
        sessions.remove(owner);
        Log.i(logTag,"remove");
    }





    /**
     * Turns a session into a ChatLoginRequest. If the socket is not connected, it only starts a
     * connection and returns; connectListener then calls registerOwner for every session, which
     * comes back here once connected. A value of -1 in the index fields means "not set", and each
     * set index adds the matching field to the request.
     */
    public void login(SubscriptionRequest session) {
        if (!isConnected()) {
            open2();
            return;
        }
        Log.i(logTag,"SOCKET连接");
        ChatLoginRequest loginRequest = new ChatLoginRequest();
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser())) {
            loginRequest.setFromOpenId(UserConfig.getInstance().getUser().getOpenId());
            loginRequest.setFromQyUserId(UserConfig.getInstance().getUser().getQyUserId());
        }
        loginRequest.setXueguanCode(UserConfig.getInstance().getXueGuanCode());
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getName())) {
            loginRequest.setXueguanName(UserConfig.getInstance().getXueGuanInfo().getName());
        }
        // primaryList is sent as toQyUserId and secondaryList as toOpenId. Each is set only when
        // non-empty.
        if (!CollectionUtils.isEmpty(session.primaryList)) {
            loginRequest.setToQyUserId(session.primaryList);
        }
        if (!CollectionUtils.isEmpty(session.secondaryList)) {
            loginRequest.setToOpenId(session.secondaryList);
        }
        // kindId carries the session's periodType unchanged.
        loginRequest.setKindId(session.periodType);
        String roomCode = session.name;
        if (!CollectionUtils.isEmpty(roomCode)) {
            loginRequest.setRoomCode(roomCode);
        }

        // 没有房间号，直接登录
        if (CollectionUtils.isEmpty(roomCode)) {
            // With no room code, no cached ids can apply, so the default page size of 20 is
            // requested.
            Log.d("chatloginDBdd", "没有房间号，直接登录");
            loginRequest.setLimit(20);
            doLogin(loginRequest, session);
            return;
        }

        // thirdIndex is the newest message id already held locally.
        if (session.thirdIndex != -1) {
            loginRequest.setMinMsgId(session.thirdIndex);
        }
        // Example: with a cached login message of id 500, the request carries lastMsgId 500 and
        // limit 40. Without one it carries limit 20 and no lastMsgId.
        if (session.firstIndex != -1) {
            loginRequest.setLastMsgId(session.firstIndex);
            loginRequest.setLimit(40);
        } else {
            loginRequest.setLimit(20);
        }
        if (session.secondIndex != -1) {
            loginRequest.setFirstUncheckMsgId(session.secondIndex);
        }
        doLogin(loginRequest, session);
    }

    /**
     * Runs emitLogin and logs any exception instead of passing it on, so a failing login never
     * escapes to registerOwner or the connect handler.
     */
    private void doLogin(ChatLoginRequest loginRequest, SubscriptionRequest session) {
        Log.d("chatloginDBdd",  "登录  size:" + loginRequest.getLimit());
        try {
            emitLogin(loginRequest, session);
        } catch (Exception e) {
            Log.i(logTag, e.getMessage());
        }
    }

    /**
     * Disconnects and drops the socket. The next open2 therefore builds a fresh socket with
     * initSocket, and isConnected reports false in the meantime. loggedIn is left as it was.
     */
    public void close2() {
        LogUtils.info("V2版 " + " close() ");
        if (socket != null) {
            socket.disconnect();
        }
        socket = null;
    }

    /**
     * Rebuilds the socket if it was dropped, showing a toast and returning when the URL cannot be
     * parsed. The connect is started only when a user is logged in. It runs in a ConnectTask off
     * the main thread, and the result arrives later through connectListener.
     */
    public void open2() {
        LogUtils.info("V2版 " + " open() ");
        if (socket == null) {
            try {
                initSocket();
            } catch (URISyntaxException | MalformedURLException e) {
                Log.i(logTag, e.getMessage());
                ToastUtils.showToast("加载失败，请退出后重试" + e.getMessage());
                return;
            }
        }
        if (UserConfig.getInstance().getUser() != null) {
            new ConnectTask().execute();
        }
    }

    /**
     * True only when a socket exists and socket.io reports it connected. Every send method checks
     * this first.
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Runs socket.connect on the AsyncTask background thread. The result string is the error
     * message, or null on success. The pre-execute, post-execute and progress hooks do nothing, so
     * callers learn about the connection only from the socket's event listeners.
     */
    private class ConnectTask extends AsyncTask<String, String, String> {
        private String error;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            return connectSocket(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onConnectResult(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            onConnectProgress(values);
        }

        protected String connectSocket(String... params) {
            try {
                // socket.io opens the connection asynchronously, so returning from here does not
                // mean connected. The 100 ms sleep only delays the task's end.
                socket.connect();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                error = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
                LogUtils.errorWithThrowable(logTag, e);
            }
            // null means neither exception was caught.
            return error;
        }

        protected void onConnectResult(String result) {
        }

        protected void onConnectProgress(String... values) {
        }
    }

    /**
     * Reports and logs the first event argument. Events without arguments are ignored.
     */
    private final Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length < 1) {
                return;
            }
            reportSocketError(args[0].toString());
            LogUtils.info("V2版 " + " onErrorEvent........ : " + args[0]);
        }
    };

    private final Emitter.Listener connectingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.info("V2版 Socket 连接中........ thread.id : " + Thread.currentThread().getId());
        }
    };
    private Emitter.Listener pingListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                LogUtils.info("V2版 " + " Socket " + " pingEvent : " + args[0]);
            }
        }
    };

    /**
     * Each pong received while the app is in the background and loggedIn is true sends a logout
     * with an empty BaseSocketForm. That clears loggedIn, so later background pongs do nothing
     * until the next emitLogin. A JSONException is rethrown unchecked.
     */
    private Emitter.Listener pongListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                LogUtils.info("V2版 " + " Socket " + " pongEvent : " + args[0]);
                boolean appOnForeground = AppUtil.isAppOnForeground(AppContextHolder.getApplication().getApplicationContext());
                LogUtils.info("V2版 " + " Socket " + " pongEvent : " + appOnForeground);
                if (!appOnForeground && loggedIn) {
                    try {
                        logout(new BaseSocketForm());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    };

    /**
     * Reports the error first, which refreshes networkConnected. Cases: network up means the
     * socket is closed and a toast shown. Network down with the app in the background means it is
     * closed without a toast. Network down in the foreground means the socket is kept, so
     * socket.io's own reconnection continues. After close2, the next login rebuilds the socket
     * through open2.
     */
    private final Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args.length > 0) {
                reportSocketError(args[0].toString());
                LogUtils.info("V2版 " + " onConnectErrorEvent........ : " + args[0]);

                boolean appOnForeground = AppUtil.isAppOnForeground(AppContextHolder.getApplication().getApplicationContext());
                LogUtils.info("V2版 " + " Socket " + " isAppOnForeground : " + appOnForeground + "isNetworkConnected: " + networkConnected);
                if (!appOnForeground || networkConnected) {
                    close2();
                }
                if (networkConnected) {
                    ToastUtils.showToast("网络异常，请稍后再试");
                }
            }
        }
    };

    /**
     * Refreshes networkConnected from the system. The error is sent to the remote log only while
     * the network is up and AppConfigStore.pushEnabled is set.
     */
    private void reportSocketError(String error) {
        networkConnected = NetworkUtil.isNetworkConnected(AppContextHolder.getApplication().getApplicationContext());
        if (networkConnected && AppConfigStore.pushEnabled) {
            AliyunLog.getInstance().sendSocketErrorLog(error , "chat");
        }
    }

    /**
     * Like the reconnect listeners below, this only reports and logs the first argument.
     */
    private final Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                reportSocketError(args[0].toString());
                LogUtils.info("V2版 " + " onConnectTimeoutEvent........ : " + args[0]);
            }
        }
    };

    private final Emitter.Listener reconnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                reportSocketError(args[0].toString());
                LogUtils.info("V2版 " + " onReConnectErrorEvent........ : " + args[0]);
            }
        }
    };

    private final Emitter.Listener reconnectFailedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                reportSocketError(args[0].toString());
                LogUtils.info("V2版 " + " onReConnectFailedEvent........ : " + args[0]);
            }
        }
    };

    /**
     * Runs on the first connect and on every automatic reconnect. It re-registers every session so
     * each room reloads its cache and logs in again on the new connection.
     */
    private final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.info("V2版 " + " Socket 连接成功........");
            CallPhoneMessageRequest callPhoneMessageRequest = new CallPhoneMessageRequest();
            callPhoneMessageRequest.setKindId(1);

            // Posting keeps the walk over sessions on the main thread, where the push handlers
            // also read it.
            AppContextHolder.getHandler().post(() -> {
                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                    registerOwner(m.getKey(), m.getValue());
                }
            });
        }

    };

    /**
     * Handles a deletion pushed by the server. The payload may be a JSON string or a JSONObject;
     * any other type gives null and returns silently. An empty roomCode or an id of -1 is reported
     * through notifyError. Otherwise matching sessions are told first, and the row is deleted from
     * the database whether or not any session matched.
     */
    private Emitter.Listener delMessageListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {

            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        final Object data = args[0];
                        LogUtils.info("V2版 " + " onDelMsgEvent, 删除消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
                        DelMessageBean delMessageBean = null;
                        if (data instanceof String) {
                            delMessageBean = GsonUtil.getInstance().fromJson((String) data, DelMessageBean.class);
                        } else if (data instanceof JSONObject){
                            delMessageBean = GsonUtil.getInstance().fromJson(data.toString(), DelMessageBean.class);
                        }
                        if (delMessageBean == null) {
                            return;
                        }
                        final String delRoomCode = delMessageBean.getRoomCode();
                        final int delMessageId = delMessageBean.getId();
                        if (CollectionUtils.isEmpty(delRoomCode) || delMessageId == -1) {
                            notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                            return;
                        }
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                            SubscriptionRequest m1 = m.getValue();
                            if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(delRoomCode)) {
                                m1.config.onDeleteMessage(delMessageBean);
                            }
                        }
                        MessageDbManager.delete(delRoomCode, delMessageId);
                    }
                }
            });
        }
    };

    /**
     * Handles a review result pushed for a message. Matching sessions get onUpdateMessage, and the
     * stored message's status is updated even when no session shows that room. A payload that
     * cannot be parsed becomes a notifyError.
     */
    private Emitter.Listener checkMessageListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        final Object data = args[0];
                        LogUtils.info("V2版 " + " onCheckMessageEvent, 审核消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
                        CheckMessageBean checkMessageSendBean = null;
                        if (data instanceof String) {
                            checkMessageSendBean = GsonUtil.getInstance().fromJson((String) data, CheckMessageBean.class);
                        } else if (data instanceof JSONObject){
                            checkMessageSendBean = GsonUtil.getInstance().fromJson(data.toString(), CheckMessageBean.class);
                        }
                        if (checkMessageSendBean == null) {
                            notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                            return;
                        }
                        final String checkRoomCode = checkMessageSendBean.getRoomCode();
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                            SubscriptionRequest m1 = m.getValue();
                            if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(checkRoomCode)) {
                                m1.config.onUpdateMessage(checkMessageSendBean);
                            }
                        }
                        MessageDbManager.updateMessageStatus(checkMessageSendBean);
                    }
                }
            });
        }
    };

    /**
     * Handles a chat message pushed by the server. An unparsable payload becomes a notifyError.
     * Each matching session sends a read receipt and then receives the message, so a room open in
     * two owners sends two receipts.
     */
    private Emitter.Listener newMessageListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        Object data = args[0];
                        LogUtils.info("V2版 " + " onNewMessageEvent, 新消息接收成功 --> " + GsonUtil.getInstance().toJson(data));

                        // 解析接收到的消息
                        MessageBean messageBean = null;
                        if (data instanceof String) {
                            messageBean = GsonUtil.getInstance().fromJson((String) data, MessageBean.class);
                        } else if (data instanceof JSONObject){
                            messageBean = GsonUtil.getInstance().fromJson(data.toString(), MessageBean.class);
                        }

                        if (messageBean == null) {
                            notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                            return;
                        }

                        // 获取消息的房间号
                        final String messageRoomCode = messageBean.getRoomCode();

                        // 遍历会话对象，匹配房间号并回调相关方法
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> sessionEntry : sessions.entrySet()) {
                            SubscriptionRequest session = sessionEntry.getValue();

                            // 确保房间号匹配
                            if (!CollectionUtils.isEmpty(session.name) && !CollectionUtils.isEmpty(session.name) && session.name.equals(messageRoomCode)) {
                                sendReadReceipt(messageRoomCode); // 发送已读回执
                                session.config.onReceiveNewMessageResult(messageBean);
                            }
                        }

                        // 保存或更新消息到数据库
                        saveNewMessage(messageBean, messageRoomCode);
                    }
                }
            });
        }
    };

    /**
     * Stamps the room's current version on the message when one is recorded; otherwise the message
     * keeps the version parsed from JSON. It also marks the message as pushed before saving.
     * Reading under the messageVersions lock keeps this ordered with saveRoomInfo, which may
     * change the version on a pool thread.
     */
    private void saveNewMessage(MessageBean messageBean,String roomCode){
        Log.d("chatloginDBdd","已登录房间保存消息：");
        synchronized (messageVersions) {
        if (messageVersions.containsKey(roomCode)) {
            Log.d("chatloginDBdd","有消息版本号，设置版本号" + messageVersions.get(roomCode));
            messageBean.setMessageVersion(messageVersions.get(roomCode));
        }
        }
        messageBean.setPushMessage(true);
        MessageDbManager.saveDb(messageBean);
    }
    
    /**
     * Handles a vote pushed by the server. Matching sessions receive the vote bean, and updateVote
     * then writes it to the database, once per entry for a batch.
     */
    private Emitter.Listener voteMessageListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        final Object data = args[0];
                        LogUtils.info("V2版 " + " onNewVoteMessageEvent, 赞消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
                        VoteMessageResponse.VoteBean voteMessageBean = null;
                        if (data instanceof String) {
                            voteMessageBean = GsonUtil.getInstance().fromJson((String) data, VoteMessageResponse.VoteBean.class);
                        } else if (data instanceof JSONObject){
                            voteMessageBean = GsonUtil.getInstance().fromJson(data.toString(), VoteMessageResponse.VoteBean.class);
                        }
                        if (voteMessageBean == null) {
                            notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                            return;
                        }
                        if (voteMessageBean == null) {
                            return;
                        }
                        final String voteRoomCode = voteMessageBean.getRoomCode();
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                            SubscriptionRequest m1 = m.getValue();
                            if (!CollectionUtils.isEmpty(m1.name) && !CollectionUtils.isEmpty(m1.name) && m1.name.equals(voteRoomCode)) {
                                m1.config.onReceiveNewVoteMessageResult(voteMessageBean);
                            }
                        }
                        updateVote(voteMessageBean);
                    }
                }
            });

        }

    };

    /**
     * A non-empty voteMap marks a batch. Each map value is then written with isBatch true, and the
     * outer bean itself is not written. Without a map the bean is written once with isBatch false.
     */
    private void updateVote(VoteMessageResponse.VoteBean voteMessageBean){
        boolean isBatch = !CollectionUtils.isEmpty(voteMessageBean.getVoteMap());
        if (isBatch){
            for (Map.Entry<String, VoteMessageResponse.VoteBean> vote : voteMessageBean.getVoteMap().entrySet()){
                Log.d("测试批量", "key:" + vote.getKey());
                updateVoteDb(vote.getValue(), isBatch);
            }
            return;
        }
        updateVoteDb(voteMessageBean, isBatch);
    }

    /**
     * Skips null entries, which a batch map may contain, and stores the rest through
     * MessageDbManager.
     */
    private void updateVoteDb(VoteMessageResponse.VoteBean response, boolean isBatch){
        if (response == null) {
            return;
        }
        Log.d("chatloginDBdd", "更新点赞消息");
        MessageDbManager.upDateDbMessageVote(response, isBatch);
    }

    /**
     * Only logs. Reconnecting is left to socket.io's reconnection option set in initSocket.
     */
    private Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.info("V2版 " + " Socket 连接断开........");
        }
    };

    /**
     * Handles a pin or unpin pushed by the server. It is only routed to matching sessions, with no
     * database write. A null roomCode is skipped, and every exception in the handler is caught and
     * logged.
     */
    private Emitter.Listener topMessageListener = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (args.length >= 1) {
                            Object data = args[0];
                            LogUtils.info("V2版 " + " 接收到topMessage, 新消息接收成功 --> " + GsonUtil.getInstance().toJson(data));
                            TopMessageInfo.TopMessageDataBean topMessageBean = null;
                            if (data instanceof String) {
                                topMessageBean = GsonUtil.getInstance().fromJson((String) data, TopMessageInfo.TopMessageDataBean.class);
                            } else if (data instanceof JSONObject){
                                topMessageBean = GsonUtil.getInstance().fromJson(data.toString(), TopMessageInfo.TopMessageDataBean.class);
                            }
                            if (topMessageBean == null) {
                                notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                                return;
                            }

                            LogUtils.info("接收到topMessage  ---> ");
                            if (topMessageBean.getRoomCode() != null) {
                                String roomCode = topMessageBean.getRoomCode();
                                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                    SubscriptionRequest m1 = m.getValue();
                                    if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(roomCode)) {
                                        m1.config.onReceivedTopMessageResult(topMessageBean);
                                    }
                                }
                            }
                        }
                    } catch (Exception E) {
                        LogUtils.errorWithThrowable(logTag, E);
                    }
                }
            });

        }
    };

    /**
     * Handles an evaluation pushed by the server. An acknowledgement goes back through
     * sendEvaluateAck before the matching sessions are called.
     */
    private Emitter.Listener evaluateMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        final Object data = args[0];
                        LogUtils.info("V2版 " + " onEvaluateMessage, 新消息接收成功 --> " + GsonUtil.getInstance().toJson(data));

                        // 解析接收到的消息
                        EvaluateMessage evaluateMessage = null;
                        if (data instanceof String) {
                            evaluateMessage = GsonUtil.getInstance().fromJson((String) data, EvaluateMessage.class);
                        } else if (data instanceof JSONObject){
                            evaluateMessage = GsonUtil.getInstance().fromJson(data.toString(), EvaluateMessage.class);
                        }
                        if (evaluateMessage == null) {
                            notifyError(new TouGuNewChatErrorBean(-1, "接收消息异常", ""));
                            return;
                        }
                        LogUtils.info("接收消息成功  ---> ");
                        if (evaluateMessage == null){
                            return;
                        }

                        // 获取消息的房间号
                        final String messageRoomCode = evaluateMessage.getRoomCode();
                        sendEvaluateAck(evaluateMessage);

                        // 遍历会话对象，匹配房间号并回调相关方法
                        for (Map.Entry<LifecycleOwner, SubscriptionRequest> sessionEntry : sessions.entrySet()) {
                            SubscriptionRequest session = sessionEntry.getValue();

                            // 确保房间号匹配
                            if (!CollectionUtils.isEmpty(session.name) && session.name.equals(messageRoomCode)) {
                                session.config.onEvaluateMessageResult(evaluateMessage);
                            }
                        }

                    }
                }
            });
        }
    };

    /**
     * Sends the acknowledgement only while connected. traceId is the digest of the request's JSON
     * as it stands before roomCode is set. A JSONException from emitting is ignored.
     */
    private void sendEvaluateAck(EvaluateMessage messageBean) {
        if (!isConnected()) {
            return;
        }
        try {
            EvaluateAckMessageRequest ackMessageRequest = new EvaluateAckMessageRequest();
            String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(ackMessageRequest));
            ackMessageRequest.setTraceId(traceId);
            ackMessageRequest.setRoomCode(messageBean.getRoomCode());
            emitEvaluateAck(ackMessageRequest);
        } catch (JSONException e) {
        }
    }

    /**
     * Copies a SenderBean onto each message by looking up its displayUserId in the map from the
     * login reply. Messages with no entry keep their current sender. Nothing happens if either
     * input is empty.
     */
    private void attachSenders(List<MessageBean> messages, HashMap<Integer, SenderBean> senderMap){
        if (CollectionUtils.isEmpty(messages) || CollectionUtils.isEmpty(senderMap)){
            return;
        }
        for (MessageBean msg : messages){
            int displayUserId = msg.getDisplayUserId();
            SenderBean sender = senderMap.get(displayUserId);
            if (sender != null){
                msg.setSender(sender);
            }
        }
    }

    /**
     * 发送文字消息
     */
    public void sendTextMessage(LifecycleOwner lifecycleOwner, String text) {
        // Plain text: viewPoint, relationMsgId and replyMessageId are all 0, and there is no
        // mention list.
        sendTextMessageFull(lifecycleOwner, text, 0, 0, 0, null);
    }

    /**
     * The owner must already be registered, because its session's name is read without a null
     * check. kindId 1 marks text. traceId is the digest of the request's JSON taken after every
     * other field is filled, so it covers content, room and timestamp. A JSONException from
     * emitting is ignored.
     */
    public void sendTextMessageFull(LifecycleOwner lifecycleOwner, String text, int viewPoint, int relationMsgId, int replyMessageId, List<AtUserRequest> atUserInfos) {
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        try {
            if (!isConnected()) {
                return;
            }
            ChatMessageRequest chatMessageRequest = new ChatMessageRequest();
            chatMessageRequest.setMarkJiepan(viewPoint);
            chatMessageRequest.setContent(text);
            chatMessageRequest.setRelationMsgId(relationMsgId);
            chatMessageRequest.setReplyMessageId(replyMessageId);
            if (!StringUtils.isEmpty(atUserInfos)) {
                chatMessageRequest.setAtUserInfos(atUserInfos);
            }
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                chatMessageRequest.setRoomCode(chatRoomSession.name);
            }
            chatMessageRequest.setKindId(1);
            // Seconds since the epoch, truncated to int. For example, 1,700,000,000,123 ms becomes
            // 1,700,000,000.
            chatMessageRequest.setSendTs((int) (System.currentTimeMillis() / 1000));
            String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(chatMessageRequest));
            chatMessageRequest.setTraceId(traceId);
            emitNewMessage(chatMessageRequest);
        } catch (JSONException e) {
        }
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(LifecycleOwner lifecycleOwner, QiniuTokenResponse.QiniuTokenBean token, String url) {
        if (!isConnected()) {
            return;
        }
        ImageBean bean = new ImageBean();
        bean.setUrl(url);
        bean.setMediaId(token.getMediaId());
        bean.setMediaAgentId(token.getMediaAgentId());
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        try {
            ChatMessageRequest chatMessageRequest = new ChatMessageRequest();
            chatMessageRequest.setMarkJiepan(0);
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                chatMessageRequest.setRoomCode(chatRoomSession.name);
            }
            chatMessageRequest.setKindId(7);
            chatMessageRequest.setSendTs((int) (System.currentTimeMillis() / 1000));
            chatMessageRequest.setPublishTime(System.currentTimeMillis() / 1000 + "");
            final List<ImageBean> imageBeans = new ArrayList<>();
            imageBeans.add(bean);
            chatMessageRequest.setImages(imageBeans);
            String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(chatMessageRequest));
            chatMessageRequest.setTraceId(traceId);
            emitNewMessage(chatMessageRequest);
        } catch (JSONException e) {
        }
    }

    /**
     * 发送多张图片消息
     */
    public void sendImagesMessage(LifecycleOwner lifecycleOwner, String text, List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> list, int viewPoint, List<AtUserRequest> atUserInfos) {
        if (!isConnected()) {
            return;
        }
        List<ImageBean> imagesCallBackList = new ArrayList<>();
        if (StringUtils.isEmpty(list)) {
            return;
        }
        for (HashMap<String, QiniuTokenResponse.QiniuTokenBean> qiniuTokenBeanHashMap : list) {
            ImageBean bean = new ImageBean();
            // Each map must hold at least one entry, because only its first key is read.
            String url = qiniuTokenBeanHashMap.keySet().iterator().next();
            QiniuTokenResponse.QiniuTokenBean value = qiniuTokenBeanHashMap.get(url);
            bean.setUrl(url);
            bean.setMediaId(value.getMediaId());
            bean.setMediaAgentId(value.getMediaAgentId());
            imagesCallBackList.add(bean);
        }
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        try {
            ChatMessageRequest chatMessageRequest = new ChatMessageRequest();
            chatMessageRequest.setMarkJiepan(viewPoint);
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                chatMessageRequest.setRoomCode(chatRoomSession.name);
            }
            chatMessageRequest.setKindId(2);
            chatMessageRequest.setSendTs((int) (System.currentTimeMillis() / 1000));
            chatMessageRequest.setPublishTime(System.currentTimeMillis() / 1000 + "");
            final List<ImageBean> imageBeans = new ArrayList<>();
            imageBeans.addAll(imagesCallBackList);
            chatMessageRequest.setImages(imageBeans);
            if (!StringUtils.isEmpty(text)) {
                chatMessageRequest.setContent(text);
            }
            if (!StringUtils.isEmpty(atUserInfos)) {
                chatMessageRequest.setAtUserInfos(atUserInfos);
            }
            String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(chatMessageRequest));
            chatMessageRequest.setTraceId(traceId);
            emitNewMessage(chatMessageRequest);
        } catch (JSONException e) {
        }
    }

    /**
     * 发送视频
     */
    public void sendVideoMessage(LifecycleOwner lifecycleOwner, List<VideoBean> videoBeans) {
        if (!isConnected()) {
            return;
        }
        if (StringUtils.isEmpty(videoBeans)) {
            return;
        }
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        for (VideoBean videoBean : videoBeans) {
            try {
                ChatMessageRequest chatMessageRequest = new ChatMessageRequest();
                if (!StringUtils.isEmpty(chatRoomSession.name)) {
                    chatMessageRequest.setRoomCode(chatRoomSession.name);
                }
                chatMessageRequest.setKindId(8);
                chatMessageRequest.setSendTs((int) (System.currentTimeMillis() / 1000));
                chatMessageRequest.setPublishTime(System.currentTimeMillis() / 1000 + "");
                if (videoBean != null) {
                    chatMessageRequest.setVideo(videoBean);
                    chatMessageRequest.setContent(videoBean.getSummary());
                    chatMessageRequest.setTitle(videoBean.getTitle());
                }
                String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(chatMessageRequest));
                chatMessageRequest.setTraceId(traceId);
                chatMessageRequest.setDetailUrl(videoBean.getSource_url());
                emitNewMessage(chatMessageRequest);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Unlike the other send methods, this does not check isConnected. status is sent as the
     * request type and is also passed on to the ack callback.
     */
    public void sendTopMessage(String roomCode, String status, int msgId, int userId) {
        TopMessageRequest topMessageRequest = new TopMessageRequest();
        topMessageRequest.setType(status);
        topMessageRequest.setMsgId(msgId);
        topMessageRequest.setRoomCode(roomCode);
        topMessageRequest.setUserId(userId);
        emitTopMessage(topMessageRequest, status);
    }

    /**
     * Sends the pin request if a user is logged in. The parsed reply goes, on the main thread, to
     * every session with a non-empty name, whatever its room, together with the status that was
     * sent.
     */
    private void emitTopMessage(TopMessageRequest request, final String status) {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 发送置顶消息 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("topMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 发送置顶消息 RecvData --> " + obj.toString());
                    try {
                        TopMessageSend sendMessage = null;
                        if (obj instanceof String) {
                            sendMessage = GsonUtil.getInstance().fromJson((String) obj, TopMessageSend.class);
                        } else if (obj instanceof JSONObject){
                            sendMessage = GsonUtil.getInstance().fromJson(obj.toString(), TopMessageSend.class);
                        }
                        if (sendMessage == null) {
                            return;
                        }
                        final TopMessageSend sendResult = sendMessage;
                        AppContextHolder.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                    SubscriptionRequest m1 = m.getValue();
                                    if (!CollectionUtils.isEmpty(m1.name)) {
                                        m1.config.onSendTopMessageResult(sendResult, status);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.i(logTag, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 进行点赞
     */
    public void sendVoteMessage(LifecycleOwner lifecycleOwner, int msgId, String emojiName, Integer score) {
        if (!isConnected()) {
            return;
        }
        if (StringUtils.isEmpty(msgId)) {
            return;
        }
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        VoteMessageRequest voteMessageRequest = null;
        try {
            voteMessageRequest = new VoteMessageRequest();
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                voteMessageRequest.setRoomCode(chatRoomSession.name);
            }
            voteMessageRequest.setMsgId(msgId);
            voteMessageRequest.setScore(score);
            if (!CollectionUtils.isEmpty(emojiName)) {
                voteMessageRequest.setEmojiName(emojiName);
            }
            voteMessageRequest.setSendTs((int) (System.currentTimeMillis() / 1000));
            voteMessageRequest.setPublishTime(System.currentTimeMillis() / 1000 + "");
            String traceId = DigestUtils.digest(GsonUtil.getInstance().toJson(voteMessageRequest));
            voteMessageRequest.setTraceId(traceId);
            voteMessageRequest.setMid(DigestUtils.digest(EncryptUtil.getRandomString()));
            emitVoteMessage(voteMessageRequest);
        } catch (JSONException e) {
        }
    }

    /**
     * 审核消息
     */
    public void checkMessage(LifecycleOwner lifecycleOwner) {
        if (!isConnected()) {
            return;
        }
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        ChatCheckMessageRequest checkMessageRequest = null;
        try {
            checkMessageRequest = new ChatCheckMessageRequest();
            assert chatRoomSession != null;
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                checkMessageRequest.setRoomCode(chatRoomSession.name);
            }
            checkMessageRequest.setType("0");
            checkMessageRequest.setMid(DigestUtils.digest(EncryptUtil.getRandomString()));
            checkMessageRequest.setLoginTime(System.currentTimeMillis() + "");
            emitCheckMessage(checkMessageRequest, lifecycleOwner);
        } catch (JSONException e) {
        }
    }

    /**
     * On code 0, the reply data goes only to the session of the owner that asked. That session is
     * looked up when the ack arrives, so an owner unregistered meanwhile gets nothing. Other codes
     * become a notifyError, and parse failures are logged.
     */
    public void emitCheckMessage(ChatCheckMessageRequest request, final LifecycleOwner owner) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 审核消息 --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("checkMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 发送点赞消息 RecvData --> " + obj.toString());
                    try {
                        ChatCheckMessageResponse sendMessage = null;
                        if (obj instanceof String) {
                            sendMessage = GsonUtil.getInstance().fromJson((String) obj, ChatCheckMessageResponse.class);
                        } else if (obj instanceof JSONObject){
                            sendMessage = GsonUtil.getInstance().fromJson(obj.toString(), ChatCheckMessageResponse.class);
                        }
                        if (CollectionUtils.isEmpty(sendMessage)) {
                            return;
                        }
                        if (sendMessage.getCode() == 0) {
                            final ChatCheckMessageResponse.DataBean checkMessageResponse = sendMessage.getData();
                            if (checkMessageResponse == null) {
                                return;
                            }
                            if (CollectionUtils.isEmpty(sessions)) {
                                return;
                            }
                            final SubscriptionRequest session = sessions.get(owner);
                            if (session == null) {
                                return;
                            }
                            AppContextHolder.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    session.config.onCheckMessage(checkMessageResponse);
                                }
                            });
                        } else {
                            notifyError(new TouGuNewChatErrorBean(sendMessage));
                        }
                    } catch (Exception e) {
                        Log.i(logTag, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 读取loginResponse ， 通知上层更新 ui
     */
    private void onLoginSuccess(final ChatLoginResponse loginResponse, final SubscriptionRequest session) {
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (loginResponse == null) {
                    return;
                }
                ChatLoginResponse.DataBean loginBean = loginResponse.getData();
                if (loginBean != null) {
                    String roomCode = loginBean.getRoomCode();
                    if (StringUtils.isEmpty(roomCode)) {
                        return;
                    }
                    if (TextUtils.isEmpty(session.name)) {
                        session.name = roomCode;
                    }
                    LogUtils.info("登录房间成功后得到的roomCode  ---> " + roomCode);
                    final List<MessageBean> messages = loginBean.getMessages();
                    HashMap<Integer, SenderBean> senderMap = loginResponse.getData().getSenderMap();
                    MedalsManager.saveMedalsDb(loginResponse.getData().getUserMedalMap(),roomCode);
                    attachSenders(messages, senderMap);
                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                        SubscriptionRequest m1 = m.getValue();
                        if (!CollectionUtils.isEmpty(m1.name)) {
                            if (CollectionUtils.isEmpty(m1.name)) {
                                return;
                            }
                            if (m1.name.equals(roomCode)) {
                                LoadingDialog.dismiss();
                                // Each session receives its own list object. saveRoomInfo is given
                                // that same list, and it may change message versions on a pool
                                // thread before saving.
                                ArrayList<MessageBean> list = new ArrayList<>(messages);
                                m1.config.onLoginRoomSuccessResult(m1, loginBean, list);
                                saveRoomInfo(roomCode, loginBean, list, m1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the thread pool. Saves room members and, for private chats, the mapping from target
     * qyUserId plus the user's openId to roomCode, which registerOwner reads later. Version rule,
     * with cached version v: a newMsgCount from 0 to 500 stamps v on every message; above 500
     * stamps v+1. For example, v = 3 with a count of 120 gives 3, and with 800 gives 4. A negative
     * count changes nothing. Without a cache, version 0 is recorded but the list keeps its parsed
     * versions.
     */
    private void saveRoomInfo(String roomCode, ChatLoginResponse.DataBean loginBean, List<MessageBean> list, SubscriptionRequest session){
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Log.d("chatloginDBdd", "保存房间信息");
                RoomDbManager.saveRoomDb(loginBean.getRoomMember());
                if (!CollectionUtils.isEmpty(loginBean.getTargetMember()) && !CollectionUtils.isEmpty(loginBean.getTargetMember().getQyUserId()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser())){
                    Log.d("chatloginDBdd", "保存私聊关联房间号");
                    PreChatRoomCodeBean preChatRoomCodeBean = new PreChatRoomCodeBean();
                    preChatRoomCodeBean.setRoomCode(roomCode);
                    preChatRoomCodeBean.setQyUserId(loginBean.getTargetMember().getQyUserId());
                    preChatRoomCodeBean.setOpenId(UserConfig.getInstance().getUser().getOpenId());
                    PreChatRoomCodeDbManager.savePreChatRoomCodeBeanDb(preChatRoomCodeBean);
                }

                // The same lock as registerOwner and saveNewMessage. A push arriving during this
                // update therefore sees either the old version or the new one, never a mix.
                synchronized (messageVersions) {
                MessageBean msg = lastLoginMessages.get(roomCode);
                if (!CollectionUtils.isEmpty(msg)){
                    Log.d("chatloginDBdd", "本地有当前房间消息");
                    int messageVersion = msg.getMessageVersion();
                    if (loginBean.getNewMsgCount() >= 0 && loginBean.getNewMsgCount() <= 500) {
                        Log.d("chatloginDBdd", "登录接口返回NewMsgCount小于500，说明是最新消息重叠，设置消息版本号");
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setMessageVersion(messageVersion);
                        }
                        messageVersions.put(roomCode, messageVersion);
                        overlapFlags.put(roomCode, true);
                    }
                    if (loginBean.getNewMsgCount() > 500) {
                        Log.d("chatloginDBdd", "登录返回的消息数量大于500，说明是消息与数据库有中断，设置版本号加1:" + messageVersion + "1");
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setMessageVersion(messageVersion + 1);
                        }
                        messageVersions.put(roomCode, messageVersion + 1);
                        overlapFlags.put(roomCode, false);
                    }
                } else {
                    Log.d("chatloginDBdd", "本地没有消息，是服务器最新消息，设置版本号为0");
                    messageVersions.put(roomCode, 0);
                    overlapFlags.put(roomCode, false);
                }
                }
                Log.d("chatloginDBdd", "saveDb");
                MessageDbManager.saveDb(list);
            }
        });
    }

    /**
     * Does nothing without a logged-in user. loggedIn is set before the reply arrives. Reply
     * handling: code 0 goes to onLoginSuccess. A non-zero code with empty data only closes the
     * loading dialog and shows the server's msg as a toast. Any other failure goes to notifyError.
     */
    private void emitLogin(ChatLoginRequest request, final SubscriptionRequest session) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        loggedIn = true;
        LogUtils.info("V2版 登录聊天室 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("login", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 登录聊天室 RecvData --> " + "  mSocket.id() : " + socket.id() + obj.toString());

                    try {
                        ChatLoginResponse ChatLoginResponse = null;
                        if (obj instanceof String) {
                            ChatLoginResponse = GsonUtil.getInstance().fromJson((String) obj, com.telrerel.yxg.module.bean.ChatLoginResponse.class);
                        } else if (obj instanceof JSONObject){
                            ChatLoginResponse = GsonUtil.getInstance().fromJson(obj.toString(), com.telrerel.yxg.module.bean.ChatLoginResponse.class);
                        }
                        if (ChatLoginResponse == null)
                            return;
                        if (ChatLoginResponse.getCode() == 0) {
                            onLoginSuccess(ChatLoginResponse, session);
                        } else if (CollectionUtils.isEmpty(ChatLoginResponse.getData())) {
                            LoadingDialog.dismiss();
                            ToastUtils.showToast(ChatLoginResponse.getMsg());
                        } else {
                            notifyError(new TouGuNewChatErrorBean(ChatLoginResponse));
                        }
                    } catch (Exception e) {
                        Log.i(logTag, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a logged-in user. Otherwise it clears loggedIn and emits the form as
     * JSON. The reply is only parsed and logged, and a failure in handling it is logged too.
     */
    public void logout(BaseSocketForm request) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        loggedIn = false;
        LogUtils.info("V2版 退出登录 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("logout", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];

                    try {
                        LogoutResponse loginResponse = null;
                        if (obj instanceof String) {
                            loginResponse = GsonUtil.getInstance().fromJson((String) obj, LogoutResponse.class);
                        } else if (obj instanceof JSONObject){
                            loginResponse = GsonUtil.getInstance().fromJson(obj.toString(), LogoutResponse.class);
                        }
                        if (loginResponse == null)
                            return;
                        LogUtils.info("V2版 退出登录 RecvData --> " + "  mSocket.id() : " + socket.id() + obj.toString());
                    } catch (Exception e) {
                        Log.i(logTag, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Closes the loading dialog on the calling thread, then calls onErrorResult on the main
     * thread. Receivers are sessions with a config whose name is empty or equal to the error's
     * room code. Sessions without a config are skipped, and a null bean ends the loop.
     */
    private void notifyError(TouGuNewChatErrorBean bean) {
        LoadingDialog.dismiss();
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                    SubscriptionRequest m1 = m.getValue();
                    if (m1 == null) {
                        continue;
                    }
                    if (m1.config == null) {
                        continue;
                    }
                    if (bean == null) {
                        break;
                    }
                    if (CollectionUtils.isEmpty(m1.name) || m1.name.equals(bean.getRoomCode())) {
                        m1.config.onErrorResult(bean.getCode(), bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 发送消息
     *
     * @throws JSONException
     */
    public void emitNewMessage(ChatMessageRequest request) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 发送消息 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("newMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                AppContextHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (args.length > 0) {
                            Object obj = args[0];
                            LogUtils.info("V2版 发送消息 RecvData --> " + obj.toString());
                            try {
                                ChatMessageResponse sendMessage = null;
                                if (obj instanceof String) {
                                    sendMessage = GsonUtil.getInstance().fromJson((String) obj, ChatMessageResponse.class);
                                } else if (obj instanceof JSONObject){
                                    sendMessage = GsonUtil.getInstance().fromJson(obj.toString(), ChatMessageResponse.class);
                                }
                                if (sendMessage == null) {
                                    return;
                                }
                                if (sendMessage.getCode() == 0) {
                                    LogUtils.info("发送消息成功  ---> ");
                                    final MessageBean message = sendMessage.getData();
                                    if (message != null) {
                                        final String sendRoomCode = message.getRoomCode();
                                        AppContextHolder.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                                    SubscriptionRequest m1 = m.getValue();
                                                    if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(sendRoomCode)) {
                                                        saveNewMessage(message, sendRoomCode);
                                                        m1.config.onSendMessageSuccessResult(message);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else if (sendMessage.getCode() == 2000) {
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                        SubscriptionRequest m1 = m.getValue();
                                        m1.config.onFrequentReminder(sendMessage.getMsg());
                                    }
                                } else if (sendMessage.getCode() == 2001) {
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                        SubscriptionRequest m1 = m.getValue();
                                        m1.config.onNoSpeak(sendMessage.getMsg());
                                    }
                                } else {
                                    LoadingDialog.dismiss();
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                        SubscriptionRequest m1 = m.getValue();
                                        m1.config.onErrorResult(sendMessage.getCode(), sendMessage.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.errorWithTag(logTag, e.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 进行点赞
     *
     * @throws JSONException
     */
    public void emitVoteMessage(VoteMessageRequest request) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 发送点赞消息 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("voteMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 发送点赞消息 RecvData --> " + obj.toString());
                    try {
                        VoteMessageResponse messageResponse = null;
                        if (obj instanceof String) {
                            messageResponse = GsonUtil.getInstance().fromJson((String) obj, VoteMessageResponse.class);
                        } else if (obj instanceof JSONObject){
                            messageResponse = GsonUtil.getInstance().fromJson(obj.toString(), VoteMessageResponse.class);
                        }
                        if (messageResponse != null && messageResponse.getCode() == 0) {
                            final VoteMessageResponse.VoteBean voteMessageBean = messageResponse.getData();
                            if (voteMessageBean == null) {
                                return;
                            }
                            final String voteRoomCode = voteMessageBean.getRoomCode();
                            AppContextHolder.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                                        SubscriptionRequest m1 = m.getValue();
                                        if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(voteRoomCode)) {
                                            m1.config.onSendVoteMessageSuccessResult(voteMessageBean);
                                            updateVoteDb(voteMessageBean, false);
                                        }
                                    }
                                }
                            });
                        } else {
                            notifyError(new TouGuNewChatErrorBean(messageResponse));
                        }
                    } catch (Exception e) {
                        Log.i(logTag, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Mirrors the loggedIn flag kept by emitLogin and logout.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True whenever a socket object exists, connected or not; close2 makes it false.
     */
    public boolean isSocketCreated() {
        return socket != null;
    }

    /* 发送房间消息已读回执 */
    public void sendReadReceipt(String roomCode) {
        if (!isConnected()) {
            return;
        }
        ChatReadMessageRequest chatReadMessageRequest = new ChatReadMessageRequest();
        String[] roomCodeList = new String[1];
        roomCodeList[0] = roomCode;
        chatReadMessageRequest.setRoomCodeList(roomCodeList);
        LogUtils.info("V2版 发送已读消息");
        LogUtils.info("V2版 发送消息回执 SendData --> " + GsonUtil.getInstance().toJson(chatReadMessageRequest));
        socket.emit("batchReadMessage", GsonUtil.getInstance().toJson(chatReadMessageRequest), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    if (CollectionUtils.isEmpty(obj)) {
                        return;
                    }
                    LogUtils.info("V2版 发送已读消息回执 RecvData --> " + obj.toString());
                }
            }
        });
    }

    /**
     * Uses the same "evaluateMessage" event as emitEvaluateMessage. A reply that cannot be parsed
     * or has a non-zero code becomes a notifyError, and exceptions are ignored.
     */
    public void emitEvaluateAck(EvaluateAckMessageRequest request) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 发送消息回执 SendData --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("evaluateMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 发送消息回执 evaluateMessage RecvData --> " + obj.toString());
                    try {
                        ChatAckMessageResponse sendMessage = null;
                        if (obj instanceof String) {
                            sendMessage = GsonUtil.getInstance().fromJson((String) obj, ChatAckMessageResponse.class);
                        } else if (obj instanceof JSONObject){
                            sendMessage = GsonUtil.getInstance().fromJson(obj.toString(), ChatAckMessageResponse.class);
                        }
                        if (sendMessage == null || sendMessage.getCode() != 0) {
                            notifyError(new TouGuNewChatErrorBean(sendMessage));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Whatever the reply code, a parsed reply goes to notifyEvaluateSuccess, and a null reply or
     * an exception ends without any callback.
     */
    public void emitEvaluateMessage(ChatMessageRequest request) throws JSONException {
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        LogUtils.info("V2版 发送消息 onEvaluateMessage --> " + GsonUtil.getInstance().toJson(request));
        socket.emit("evaluateMessage", GsonUtil.getInstance().toJson(request), new Ack() {
            @Override
            public void call(final Object... args) {
                if (args.length > 0) {
                    Object obj = args[0];
                    LogUtils.info("V2版 发送消息 RecvData --> " + obj.toString());
                    try {
                        EvaluateMessageSend sendMessage = null;
                        if (obj instanceof String) {
                            sendMessage = GsonUtil.getInstance().fromJson((String) obj, EvaluateMessageSend.class);
                        } else if (obj instanceof JSONObject){
                            sendMessage = GsonUtil.getInstance().fromJson(obj.toString(), EvaluateMessageSend.class);
                        }
                        if (sendMessage == null) {
                            return;
                        }
                        LogUtils.jsonWithTag("v2",sendMessage.toString());
                        if (sendMessage.getCode() == 0) {
                            notifyEvaluateSuccess(sendMessage);
                        } else {
                            notifyEvaluateSuccess(sendMessage);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Sends a score for an existing message in the owner's room. The request reuses msg's traceId
     * instead of computing a new one, so it carries the rated message's trace id. Nothing is sent
     * while disconnected, and a JSONException ends quietly.
     */
    public void sendEvaluateMessage(LifecycleOwner  lifecycleOwner, MessageBean msg, int score, int kindId) {
        if (!isConnected()) {
            return;
        }
        if (StringUtils.isEmpty(score)) {
            return;
        }
        SubscriptionRequest chatRoomSession = sessions.get(lifecycleOwner);
        ChatMessageRequest request = null;
        try {
            request = new ChatMessageRequest();
            if (!StringUtils.isEmpty(chatRoomSession.name)) {
                request.setRoomCode(chatRoomSession.name);
            }
            request.setScore(score);
            request.setSendTs((int) (System.currentTimeMillis() / 1000));
            DigestUtils.digest(GsonUtil.getInstance().toJson(request));
            request.setTraceId(msg.getTraceId());
            emitEvaluateMessage(request);
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Runs on the main thread. A reply without data reaches no one. Otherwise each session showing
     * the data's room receives the full reply.
     */
    public void notifyEvaluateSuccess(EvaluateMessageSend sendMessage) {
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("发送消息成功  ---> ");
                if (sendMessage.getData() == null) {
                    return;
                }
                final String sendRoomCode = sendMessage.getData().getRoomCode();
                for (Map.Entry<LifecycleOwner, SubscriptionRequest> m : sessions.entrySet()) {
                    SubscriptionRequest m1 = m.getValue();
                    if (!CollectionUtils.isEmpty(m1.name) && m1.name.equals(sendRoomCode)) {
                        m1.config.onEvaluateMessageMessageSuccessResult(sendMessage);
                    }
                }
            }
        });
    }

}
