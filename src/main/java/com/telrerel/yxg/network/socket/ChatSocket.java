/*
 * Keeps one socket.io connection to the chat server and shares it among screens. Each screen
 * registers under its LifecycleOwner with a ChatHolder that carries a room code, kind id, target
 * user ids and a listener. Every connect logs each registered holder into its room. The public
 * send methods build request beans, stamp a traceId and emit named events with Ack callbacks.
 * Replies and incoming server events are parsed with Gson and passed, on the main handler, to each
 * holder whose roomCode matches the payload's room code. A holder must be registered before its
 * owner sends anything, because every sender looks the holder up in holderArrayMap.
 */
package com.telrerel.yxg.network.socket;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.encrypt.MD5Utils;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_common.util.mmap.MmkvUtils;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.listener.OnTouGuNewChatListener;
import com.telrerel.yxg.module.bean.CallPhoneMessageRequest;
import com.telrerel.yxg.module.bean.ChatAckMessageRequest;
import com.telrerel.yxg.module.bean.ChatAckMessageResponse;
import com.telrerel.yxg.module.bean.ChatHistoryMessageRequest;
import com.telrerel.yxg.module.bean.ChatHistoryMessageResponse;
import com.telrerel.yxg.module.bean.ChatLeaveRequest;
import com.telrerel.yxg.module.bean.ChatLeaveResponse;
import com.telrerel.yxg.module.bean.ChatLoginRequest;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatMessageRequest;
import com.telrerel.yxg.module.bean.ChatMessageResponse;
import com.telrerel.yxg.module.bean.EvaluateAckMessageRequest;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.ImageBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.TouGuNewChatErrorBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageRequest;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocket {
    /**
     * Log tag shared by the android Log and ZyLogger calls in this class.
     */
    private final String CHAT_SOCKET_MSG = "socket_msg";
    /**
     * Null after close() or after a failed initSocket; open() rebuilds it. isConnected() treats
     * null as disconnected.
     */
    Socket mSocket;
    /**
     * Registered screens. Calling register() again with the same owner replaces its holder. The
     * map is read from the main handler and from IO executor runnables. Every dispatch loop
     * compares holder.roomCode with the room code in the payload.
     */
    final ArrayMap<LifecycleOwner, ChatHolder> holderArrayMap = new ArrayMap<>();
    /**
     * Retries left after an error event. Each successful connect sets it to 3. It starts at 0, so
     * an Exception error before the first connect shows the toast at once. Example: after a
     * connect, three Exception errors each start a new AsyncConnectTask (3→2→1→0), and the fourth
     * shows the toast.
     */
    private int timeoutTry = 0;

    private Emitter.Listener onConnectingEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ZyLogger.i("V2版 Socket 连接中........ thread.id : " + Thread.currentThread().getId());
        }
    };

    /**
     * The ping and pong listeners only log the first argument, when there is one.
     */
    private Emitter.Listener onPingEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                ZyLogger.i("V2版  Socket  pingEvent : " + args[0]);
            }
        }
    };

    private Emitter.Listener onPongEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                ZyLogger.i("V2版  Socket  pongEvent : " + args[0]);
            }
        }
    };

    /**
     * One listener serves connect_error, connect_timeout, reconnect_error, reconnect_failed and
     * error. Only an Exception in the first argument reaches the retry logic; any other argument
     * is just logged.
     */
    private Emitter.Listener onErrorEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                ZyLogger.i("V2版  Socket 网络错误........ ping/pong : " + args[0]);
                if (args[0] instanceof Exception) {
                    ZyLogger.i("V2版  Socket exception : " + (Exception) args[0]);
                    if (timeoutTry <= 0) {
                        ToastUtil.showToast("登录房间连接失败");
                    } else {
                        --timeoutTry;
                        // This manual retry runs in addition to the client's own reconnection,
                        // which initSocket enables.
                        new AsyncConnectTask().execute();
                    }
                }
            }
        }
    };

    /**
     * The constructor builds the client but does not connect; register() or open() starts the
     * connection. If the URL cannot be parsed, mSocket stays null and open() tries initSocket
     * again.
     */
    public ChatSocket() {
        try {
            initSocket();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initSocket() throws URISyntaxException {
        // forceNew gives each call its own manager instead of one shared per URL. Reconnection
        // stays on, the connect timeout is 20000 ms, the server path is /tc/ws and only the
        // websocket transport is used.
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = true;
        options.timeout = 20000;
        options.path = "/tc/ws";
        options.transports = new String[]{"websocket"};
        // IO.socket only parses the URL and builds the client; no connection is made until
        // connect() runs in AsyncConnectTask.
        mSocket = IO.socket(UrlConfig.getChatUrl(), options);
        Log.i("聊天地址：", "WORK_CHAT_PATH: /tc/ws  ==" + UrlConfig.getChatUrl());
        // Listeners are attached every time a client is built, because close() removes them all
        // with off() before it drops the client.
        mSocket.on("connecting", onConnectingEvent)
                .on("connect", onConnectedEvent)
                .on("connect_error", onErrorEvent)
                .on("connect_timeout", onErrorEvent)
                .on("reconnect_error", onErrorEvent)
                .on("reconnect_failed", onErrorEvent)
                .on("error", onErrorEvent)
                .on("voteMessage", onNewVoteMessageEvent)
                .on("newMessage", onNewMessageEvent)
                .on("evaluateMessage", onEvaluateMessage)
                .on("ping", onPingEvent)
                .on("pong", onPongEvent)
                .on("disconnect", onDisConnectEvent)
        ;
    }


    /**
     * 连接成功
     */
    private Emitter.Listener onConnectedEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ZyLogger.i("V2版  Socket 连接成功........");
            // Every successful connect restores the error-retry budget to 3.
            timeoutTry = 3;
            CallPhoneMessageRequest request = new CallPhoneMessageRequest();
            request.setKindId(1);

            //可支持注册多个room
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Each registered holder logs in again, so every screen rejoins its room after
                    // each connect, including reconnects.
                    for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                        login(entrySet.getValue());
                    }
                }
            });
        }
    };
    /**
     * 接收消息
     */
    private Emitter.Listener onNewMessageEvent = new Emitter.Listener() {
        // Incoming chat message. The payload may be a String or a JSONObject; any other type
        // leaves messageBean null and reports an error through loginError to every holder.
        @Override
        public void call(final Object... args) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        //gson api
                        Gson gson = new Gson();
                        Object mObject = args[0];
                        ZyLogger.i("V2版  onNewMessageEvent, 新消息接收成功 --> " + gson.toJson(mObject));
                        MessageBean messageBean = null;
                        if (mObject instanceof String) {
                            messageBean = gson.fromJson((String) mObject, MessageBean.class);
                        } else if (mObject instanceof JSONObject) {
                            messageBean = gson.fromJson(mObject.toString(), MessageBean.class);
                        }
                        if (messageBean != null) {
                            final String roomCode = messageBean.getRoomCode();
                            for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                ChatHolder holder = entrySet.getValue();
                                if (holder.roomCode.equals(roomCode)) {
                                    // The ack goes out before the listener receives the message,
                                    // and it is sent once for each holder whose room matches.
                                    sendAckMessage(messageBean.getId());
                                    holder.chatListener.onReceiveNewMessageResult(messageBean);
                                }
                            }
                        } else {
                            loginError(new TouGuNewChatErrorBean(-1, "接收消息异常"));
                        }
                    }
                }
            });
        }
    };
    /**
     * 接收点赞
     */
    private Emitter.Listener onNewVoteMessageEvent = new Emitter.Listener() {
        // Incoming like. It follows the same parse-and-match path as a new message but sends no
        // ack.
        @Override
        public void call(final Object... args) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        Object mObject = args[0];
                        //gson api
                        Gson gson = new Gson();
                        ZyLogger.i("V2版  onNewVoteMessageEvent, 赞消息接收成功 --> " + gson.toJson(mObject));
                        VoteMessageResponse.VoteBean voteBean = null;
                        if (mObject instanceof String) {
                            voteBean = gson.fromJson((String) mObject, VoteMessageResponse.VoteBean.class);
                        } else if (mObject instanceof JSONObject) {
                            voteBean = gson.fromJson(mObject.toString(), VoteMessageResponse.VoteBean.class);
                        }
                        if (voteBean != null) {
                            if (null == voteBean) return;
                            final String roomCode = voteBean.getRoomCode();
                            for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                ChatHolder holder = entrySet.getValue();
                                if (holder.roomCode.equals(roomCode)) {
                                    holder.chatListener.onReceiveNewVoteMessageResult(voteBean);
                                }
                            }
                        } else {
                            loginError(new TouGuNewChatErrorBean(-1, "接收消息异常"));
                        }
                    }
                }
            });

        }
    };
    /**
     * 连接断开
     */
    private Emitter.Listener onDisConnectEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            ZyLogger.i("V2版  Socket 连接断开........");
            // Every disconnect but close()'s own leads to open(), which connects only while user
            // info is present.
            open();
        }
    };

    /**
     * After storing the holder, either open() starts a connection or the holder logs in right
     * away. When open() is used, the holder's login happens through onConnectedEvent, which logs
     * in every holder. Replacing an owner's holder does not leave the old holder's room.
     */
    public void register(LifecycleOwner lifecycleOwner, ChatHolder holder) {
        Log.i(CHAT_SOCKET_MSG, "reholder");
        holderArrayMap.put(lifecycleOwner, holder);
        if (!isConnected()) {
            open();
        } else {
            login(holder);
        }
    }

    /**
     * The holder is fetched before removal and handed to leaveRoom, which keeps that reference for
     * its background send. An owner that was never registered yields null, and leaveRoom returns
     * at once.
     */
    public void unregister(LifecycleOwner lifecycleOwner) {
        leaveRoom(holderArrayMap.get(lifecycleOwner));
        holderArrayMap.remove(lifecycleOwner);
        Log.i(CHAT_SOCKET_MSG, "remove");
    }

    /**
     * Builds the login request from the current user and the holder. Open id, target ids and room
     * code are set only when non-empty, so an empty value is left off the request. If the user
     * info is null, the first getUserInfo() call throws, and the catch block only logs it.
     */
    public void login(ChatHolder holder) {
        try {
            Log.i(CHAT_SOCKET_MSG, "SOCKET连接");
            ChatLoginRequest request = new ChatLoginRequest();
            String openId = UserManager.get().getUserInfo().getOpenId();
            if (!ObjectUtils.isEmpty(openId)) {
                request.setFromOpenId(UserManager.get().getUserInfo().getOpenId());
            }
            request.setFromQyUserId(UserManager.get().getUserInfo().getQyUserId());
            List<String> toid = holder.toQyUserIds;
            if (!ObjectUtils.isEmpty(toid)) {
                request.setToQyUserId(toid);
            }
            String roomCode = holder.roomCode;
            if (!ObjectUtils.isEmpty(roomCode)) {
                request.setRoomCode(roomCode);
            }
            request.setKindId(holder.kindId);
            // Hands off to the private overload, which emits the login event and processes the
            // Ack.
            login(request, holder);
        } catch (Exception e) {
            Log.i(CHAT_SOCKET_MSG, e.getMessage());
        }
    }

    /**
     * The leave is emitted on the IO executor. The connection is checked when the runnable runs,
     * not when it is queued, so a close() in between skips the leave.
     */
    private void leaveRoom(final ChatHolder chatHolder) {
        if (chatHolder == null) {
            return;
        }
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) return;
                try {
                    ChatLeaveRequest request = new ChatLeaveRequest();
                    String roomCode = chatHolder.roomCode;
                    if (!ObjectUtils.isEmpty(roomCode)) {
                        request.setRoomCode(roomCode);
                    }
                    request.setKindId(chatHolder.kindId);
                    leave(request);
                } catch (Exception e) {
                    Log.i(CHAT_SOCKET_MSG, e.getMessage());
                }
            }
        });

    }

    /**
     * After this call isConnected() is false, and every sender returns early until open() builds a
     * new client.
     */
    public void close() {
        ZyLogger.i("V2版  close() ");
        if (mSocket != null) {
            // Listeners go first, so a connected socket's disconnect event does not reach
            // onDisConnectEvent and open() the chat again.
            mSocket.off();
            mSocket.disconnect();
        }
        // Clearing the field makes the next open() call initSocket and attach fresh listeners.
        mSocket = null;
    }

    /**
     * Rebuilds the client if needed, then connects only while user info exists. Without a user the
     * socket is left built but idle. A URL error shows a toast and ends the call.
     */
    public void open() {
        ZyLogger.i("V2版  open() ");
        if (mSocket == null) {
            try {
                initSocket();
            } catch (URISyntaxException e) {
                Log.i(CHAT_SOCKET_MSG, e.getMessage());
                ToastUtil.showToast("加载失败，请退出后重试" + e.getMessage());
                return;
            }
        }
        if (UserManager.get().getUserInfo() != null) {
            // AsyncTask.execute runs on the default serial executor, so connect attempts from
            // errors, disconnects and registers run one at a time.
            new AsyncConnectTask().execute();
        }
    }

    /**
     * connect() only starts the connection. The outcome arrives through the connect and error
     * listeners, not through the string this task returns.
     */
    private class AsyncConnectTask extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {
            try {
                mSocket.connect();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                resp = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
                ZyLogger.e(CHAT_SOCKET_MSG, e);
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Both a null client and a built but unconnected client count as not connected.
     */
    public boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }


    /**
     * 登录聊天室
     *
     * @param request
     * @throws JSONException
     */
    private void login(ChatLoginRequest request, final ChatHolder holder) throws JSONException {
        // Without a logged-in user the login is skipped silently; no error callback fires.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 登录聊天室 SendData --> " + gson.toJson(request));
        // The Ack callback runs on the client's thread. loginSuccess and loginError both post
        // their work to the main handler.
        mSocket.emit("login", gson.toJson(request), (Ack) args -> {
            if (args.length > 0) {
                Object object = args[0];
                ZyLogger.i("V2版 登录聊天室 RecvData -->   mSocket.id() : " + mSocket.id() + object.toString());
                ChatLoginResponse response = null;
                try {
                    if (object instanceof String) {
                        response = gson.fromJson((String) object, ChatLoginResponse.class);
                    } else if (object instanceof JSONObject) {
                        response = gson.fromJson(object.toString(), ChatLoginResponse.class);
                    }
                    // There are three outcomes. An unparseable or missing reply gives a code -1
                    // error. A non-zero code passes the server response through. Code 0 continues
                    // to loginSuccess.
                    if (response == null) {
                        loginError(new TouGuNewChatErrorBean(-1, "登录房间失败"));
                    } else if (response.getCode() != 0) {
                        // The server's message is replaced with fixed text, but its code and data
                        // stay, so loginError can still pass on the access key.
                        response.setMsg("登录房间失败");
                        loginError(new TouGuNewChatErrorBean(response));
                    } else {
                        loginSuccess(response, holder);
                    }
                } catch (Exception e) {
                    Log.i(CHAT_SOCKET_MSG, e.getMessage());
                }
            }
        });
    }

    /**
     * Delivers the room's history and members to the holders in the returned room. Stops without a
     * callback when data or its room code is empty.
     */
    private void loginSuccess(final ChatLoginResponse response, final ChatHolder chatHolder) {
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    return;
                }
                ChatLoginResponse.DataBean data = response.getData();
                if (data != null) {
                    String roomCode = data.getRoomCode();
                    if (ObjectUtils.isEmpty(roomCode)) {
                        return;
                    }
                    // A holder registered without a room code adopts the one the server returns.
                    // Later messages for that room then match this holder in every dispatch loop.
                    if (TextUtils.isEmpty(chatHolder.roomCode)) {
                        chatHolder.roomCode = roomCode;
                    }
                    ZyLogger.i("登录房间成功后得到的roomCode  ---> " + roomCode);
                    List<MessageBean> messages = data.getMessages();
                    // The list is reversed in place before delivery. Example: a reply of [m3, m2,
                    // m1] reaches the listeners as [m1, m2, m3].
                    Collections.reverse(messages);
                    for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                        ChatHolder holder = entrySet.getValue();
                        if (holder.roomCode.equals(roomCode)) {
                            holder.chatListener.onLoginRoomSuccessResult(messages, data.getRoomMember());
                        }
                    }
                    // The target member's icon URL and name are written to keys icon_Url and
                    // icon_name only when non-empty, so an empty value keeps the previously stored
                    // one.
                    if (data.getTargetMember() != null) {
                        if (!ObjectUtils.isEmpty(data.getTargetMember().getIconUrl())) {
                            MmkvUtils.getInstance().encode("icon_Url", data.getTargetMember().getIconUrl());
                        }
                    }
                    if (data.getTargetMember() != null) {
                        if (!ObjectUtils.isEmpty(data.getTargetMember().getName())) {
                            MmkvUtils.getInstance().encode("icon_name", data.getTargetMember().getName());
                        }

                    }

                }

            }
        });

    }

    /**
     * Broadcasts to every holder, whatever its room, and skips null holders and listeners. With no
     * response inside the event, its own code and message are used. A ChatLoginResponse with data
     * also passes its access key. Any other response passes its code and message.
     */
    final void loginError(final TouGuNewChatErrorBean event) {
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                    ChatHolder holder = entrySet.getValue();
                    if (holder == null) {
                        continue;
                    }
                    OnTouGuNewChatListener chatListener = holder.chatListener;
                    if (null == chatListener) {
                        continue;
                    }
                    if (event.getResp() == null) {
                        chatListener.onErrorResult(event.getCode(), event.getMsg());
                    } else {
                        if (event.getResp() instanceof ChatLoginResponse && ((ChatLoginResponse) event.getResp()).getData() != null) {
                            chatListener.onErrorResult(event.getResp().getCode(), event.getResp().getMsg(), ((ChatLoginResponse) event.getResp()).getData().getAccessKey());

                        } else {
                            chatListener.onErrorResult(event.getResp().getCode(), event.getResp().getMsg());
                        }
                    }

                }
            }
        });

    }

    /**
     * 退出聊天室
     *
     * @param request
     * @throws JSONException
     */
    private void leave(ChatLeaveRequest request) throws JSONException {
        // Skips silently without a user. The reply is parsed, but only the raw value is logged.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 退出聊天室 SendData --> " + gson.toJson(request));
        mSocket.emit("leaveRoom", gson.toJson(request), (Ack) args -> {
            if (args.length > 0) {
                Object object = args[0];
                ZyLogger.i("V2版 退出聊天室 RecvData --> " + object.toString());
                try {
                    ChatLeaveResponse response = null;
                    if (object instanceof String) {
                        response = gson.fromJson((String) object, ChatLeaveResponse.class);
                    } else if (object instanceof JSONObject) {
                        response = gson.fromJson(object.toString(), ChatLeaveResponse.class);
                    }
                } catch (Exception e) {
                    ZyLogger.i(e.getMessage());
                }
            }
        });
    }


    /**
     * 发送文本消息 -- 单文本
     *
     * @param lifecycleOwner
     * @param content
     */
    public void sendTextMessage(LifecycleOwner lifecycleOwner, String content) {
        // Plain text sends use markJiePan 0.
        sendTextMessage(lifecycleOwner, content, 0);
    }

    /**
     * 发送文本消息
     *
     * @param lifecycleOwner
     * @param content
     */
    public void sendTextMessage(LifecycleOwner lifecycleOwner, String content, int markJiePan) {
        // Unlike most senders, this one builds and emits on the caller's thread, and it looks up
        // the holder before checking the connection.
        final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
        try {
            if (!isConnected()) return;
            ChatMessageRequest request = new ChatMessageRequest();
            request.setMarkJiepan(markJiePan);

            request.setContent(content);
            String roomCode = holder.roomCode;
            if (!ObjectUtils.isEmpty(roomCode)) {
                request.setRoomCode(roomCode);
            }
            // Kind ids are fixed per sender: 1 here, 7 for image-only, 2 for text with images and
            // 8 for video.
            request.setKindId(1);
            // Seconds since the epoch, narrowed to int. Example: 1600000000123 ms / 1000 =
            // 1600000000.
            request.setSendTs((int) (System.currentTimeMillis() / 1000L));
            Gson gson = new Gson();
            // The traceId is the MD5 of the request's JSON before traceId is set, so it covers
            // content, room, kind, mark and timestamp. Two identical texts to one room in the same
            // second get the same traceId.
            request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
            sendMessage(request);
        } catch (JSONException ignore) {
        }
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(final LifecycleOwner lifecycleOwner, final QiniuTokenResponse.QiniuTokenBean qiniuToken, final String url) {
        // The connection is checked on the caller's thread; the request is built and emitted on
        // the IO executor.
        if (!isConnected()) return;
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(url);
                imageBean.setMediaId(qiniuToken.getMediaId());
                imageBean.setMediaAgentId(qiniuToken.getMediaAgentId());

                final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                try {
                    ChatMessageRequest request = new ChatMessageRequest();
                    request.setMarkJiepan(0);
                    String roomCode = holder.roomCode;
                    if (!ObjectUtils.isEmpty(roomCode)) {
                        request.setRoomCode(roomCode);
                    }
                    request.setKindId(7);
                    request.setSendTs((int) (System.currentTimeMillis() / 1000L));
                    // publishTime holds the same second count as sendTs, but as a string.
                    request.setPublishTime(System.currentTimeMillis() / 1000 + "");
                    List<ImageBean> list = new ArrayList<ImageBean>();
                    list.add(imageBean);
                    request.setImages(list);
                    Gson gson = new Gson();
                    request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
                    sendMessage(request);
                } catch (JSONException ignore) {
                }
            }
        });

    }

    /**
     * 图片和文字消息
     */
    public void sendTextImageMessage(final LifecycleOwner lifecycleOwner, final String content, final List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> resultList, final int markJiePan) {
        // Each map in resultList contributes one image: its first key, in iteration order, is the
        // URL and that key's token supplies the media ids. An empty or null list sends nothing,
        // even when content is present.
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) return;
                List<ImageBean> list = new ArrayList<ImageBean>();
                if (!ObjectUtils.isEmpty(resultList)) {
                    for (HashMap<String, QiniuTokenResponse.QiniuTokenBean> stringStringHashMap : resultList) {
                        ImageBean imageBean = new ImageBean();
                        String qiniuUrl = stringStringHashMap.keySet().iterator().next();
                        QiniuTokenResponse.QiniuTokenBean qiniuToken = stringStringHashMap.get(qiniuUrl);
                        imageBean.setUrl(qiniuUrl);
                        imageBean.setMediaId(qiniuToken.getMediaId());
                        imageBean.setMediaAgentId(qiniuToken.getMediaAgentId());
                        list.add(imageBean);
                    }
                    final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                    try {
                        ChatMessageRequest request = new ChatMessageRequest();
                        request.setMarkJiepan(markJiePan);
                        String roomCode = holder.roomCode;
                        if (!ObjectUtils.isEmpty(roomCode)) {
                            request.setRoomCode(roomCode);
                        }
                        request.setKindId(2);
                        request.setSendTs((int) (System.currentTimeMillis() / 1000L));
                        request.setPublishTime(System.currentTimeMillis() / 1000 + "");
                        List<ImageBean> bodyImages = new ArrayList<>();
                        bodyImages.addAll(list);
                        request.setImages(bodyImages);
                        // Content is attached only when non-empty, so an image-only message
                        // carries no content field.
                        if (!ObjectUtils.isEmpty(content)) {
                            request.setContent(content);
                        }
                        Gson gson = new Gson();
                        request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
                        sendMessage(request);
                    } catch (JSONException ignore) {
                    }
                }
            }
        });

    }


    /**
     * 发送视频消息
     */
    public void sendVideoMessage(final LifecycleOwner lifecycleOwner, final List<VideoBean> list) {
        // Sends one request per video, each with its own timestamp and traceId. Nothing is sent
        // when disconnected or when the list is empty.
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() || ObjectUtils.isEmpty(list)) return;
                final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                for (VideoBean video : list) {
                    try {
                        ChatMessageRequest request = new ChatMessageRequest();
                        String roomCode = holder.roomCode;
                        if (!ObjectUtils.isEmpty(roomCode)) {
                            request.setRoomCode(roomCode);
                        }
                        request.setKindId(8);
                        request.setSendTs((int) (System.currentTimeMillis() / 1000L));
                        request.setPublishTime(System.currentTimeMillis() / 1000 + "");
                        if (video != null) {
                            request.setVideo(video);
                            request.setContent(video.getSummary());
                            request.setTitle(video.getTitle());
                        }
                        Gson gson = new Gson();
                        // The traceId is hashed before detailUrl is set, so the source URL is not
                        // part of the hash.
                        request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
                        request.setDetailUrl(video.getSource_url());
                        sendMessage(request);
                    } catch (JSONException ignore) {
                    }
                }
            }
        });

    }

    /**
     * 发送点赞消息
     *
     * @param lifecycleOwner
     * @param msgId
     */
    public void sendVoteMessage(final LifecycleOwner lifecycleOwner, final int msgId, final Integer score) {
        // Builds the like request on the IO executor. The overload it calls then posts the emit to
        // the main handler.
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() || ObjectUtils.isEmpty(Integer.valueOf(msgId))) return;
                final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                try {
                    VoteMessageRequest request = new VoteMessageRequest();
                    String roomCode = holder.roomCode;
                    if (!ObjectUtils.isEmpty(roomCode)) {
                        request.setRoomCode(roomCode);
                    }
                    request.setMsgId(msgId);
                    // score is an Integer and passes to the request as given, null included.
                    request.setScore(score);
                    request.setSendTs((int) (System.currentTimeMillis() / 1000L));
                    request.setPublishTime(System.currentTimeMillis() / 1000 + "");
                    Gson gson = new Gson();
                    request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
                    sendVoteMessage(request);
                } catch (JSONException ignore) {
                }
            }
        });

    }

    /**
     * 获取历史消息
     *
     * @param lifecycleOwner
     * @param cursorId
     */
    public void getHistoryMessage(final LifecycleOwner lifecycleOwner, final int cursorId) {
        // Asks for messages relative to cursorId in the holder's room. The reply is dispatched in
        // the private getHistoryMessage overload.
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) return;
                final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                try {
                    ChatHistoryMessageRequest request = new ChatHistoryMessageRequest();
                    request.setCursorId(cursorId);
                    String roomCode = holder.roomCode;
                    if (!ObjectUtils.isEmpty(roomCode)) {
                        request.setRoomCode(roomCode);
                    }
                    Gson gson = new Gson();
                    request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));

                    getHistoryMessage(request);
                } catch (JSONException ignore) {
                }
            }
        });

    }

    /**
     * 发送聊天信息
     *
     * @param request
     * @throws JSONException
     */
    public void sendMessage(ChatMessageRequest request) throws JSONException {
        // Emits newMessage. The Ack is handled on the main handler. A success posts once more to
        // notify holders in the echoed message's room.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 发送消息 SendData --> " + gson.toJson(request));
        mSocket.emit("newMessage", new Gson().toJson(request), (Ack) args -> {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length > 0) {
                        Object object = args[0];
                        ZyLogger.i("V2版 发送消息 RecvData --> " + object.toString());
                        ChatMessageResponse response = null;
                        try {
                            if (object instanceof String) {
                                response = gson.fromJson((String) object, ChatMessageResponse.class);
                            } else if (object instanceof JSONObject) {
                                response = gson.fromJson(object.toString(), ChatMessageResponse.class);
                            }
                            // A missing reply and a non-zero code both go to loginError, which
                            // notifies every holder, not only the sender's room.
                            if ((response == null) || (response.getCode() != 0)) {
                                loginError(new TouGuNewChatErrorBean(response));
                            } else {
                                ZyLogger.i("发送消息成功  ---> ");
                                final MessageBean messageBean = response.getData();
                                if (messageBean != null) {
                                    final String roomCode = messageBean.getRoomCode();
                                    AppGlobals.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                                ChatHolder holder = entrySet.getValue();
                                                if (holder.roomCode.equals(roomCode)) {
                                                    holder.chatListener.onSendMessageSuccessResult(messageBean);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            ZyLogger.e(CHAT_SOCKET_MSG, e.getMessage());
                        }
                    }
                }
            });
        });
    }


    /**
     * 发送点赞信息
     *
     * @param request
     * @throws JSONException
     */
    public void sendVoteMessage(final VoteMessageRequest request) throws JSONException {
        // The whole emit is posted to the main handler, but the Ack callback itself is not posted.
        // Parsing happens on the client's thread, and only the listener loop is posted back.
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (UserManager.get().getUserInfo() == null) return;
                final Gson gson = new Gson();
                ZyLogger.i("V2版 发送点赞消息 SendData --> " + gson.toJson(request));
                mSocket.emit("voteMessage", gson.toJson(request), (Ack) args -> {
                    if (args.length > 0) {
                        Object object = args[0];
                        ZyLogger.i("V2版 发送点赞消息 RecvData --> " + object.toString());
                        VoteMessageResponse response = null;
                        try {
                            if (object instanceof String) {
                                response = gson.fromJson((String) object, VoteMessageResponse.class);
                            } else if (object instanceof JSONObject) {
                                response = gson.fromJson(object.toString(), VoteMessageResponse.class);
                            }
                            if ((response == null) || (response.getCode() != 0)) {
                                loginError(new TouGuNewChatErrorBean(response));
                            } else {
                                final VoteMessageResponse.VoteBean voteBean = response.getData();
                                // A success without vote data ends quietly with no callback.
                                if (voteBean == null) return;
                                final String roomCode = voteBean.getRoomCode();
                                AppGlobals.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                            ChatHolder holder = entrySet.getValue();
                                            if (holder.roomCode.equals(roomCode)) {
                                                holder.chatListener.onSendVoteMessageSuccessResult(voteBean);
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.i(CHAT_SOCKET_MSG, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 消息回执
     *
     * @param msgId
     */
    private void sendAckMessage(final int msgId) {

        // Acknowledges one received message by id. Skipped when not connected.
        if (!isConnected()) return;
        try {
            ChatAckMessageRequest request = new ChatAckMessageRequest();
            request.setMsgId(msgId);

            Gson gson = new Gson();
            request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
            sendAckMessage(request);
        } catch (JSONException ignore) {
        }
    }

    /**
     * @param request
     * @throws JSONException
     */
    public void sendAckMessage(ChatAckMessageRequest request) throws JSONException {
        // A failed ack reply goes through loginError to every holder; a successful one has no
        // callback.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 发送ack确认信息");
        ZyLogger.i("V2版 发送消息回执 SendData --> " + gson.toJson(request));
        mSocket.emit("ackMessage", gson.toJson(request), (Ack) args -> {
            if (args.length > 0) {
                Object object = args[0];
                ZyLogger.i("V2版 发送消息回执 RecvData --> " + object.toString());
                ChatAckMessageResponse response = null;
                try {
                    if (object instanceof String) {
                        response = gson.fromJson((String) object, ChatAckMessageResponse.class);
                    } else if (object instanceof JSONObject) {
                        response = gson.fromJson(object.toString(), ChatAckMessageResponse.class);
                    }
                    if ((response == null) || (response.getCode() != 0)) {
                        loginError(new TouGuNewChatErrorBean(response));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 接收评价消息
     */
    private Emitter.Listener onEvaluateMessage = new Emitter.Listener() {
        // Incoming evaluation. The evaluation ack is sent before the holders in the matching room
        // are notified.
        @Override
        public void call(final Object... args) {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length >= 1) {
                        Object mObject = args[0];
                        //gson api
                        Gson gson = new Gson();
                        ZyLogger.i("V2版  onEvaluateMessage, 新消息接收成功 --> " + gson.toJson(mObject));
                        EvaluateMessage eveluateMessage = null;
                        if (mObject instanceof String) {
                            eveluateMessage = gson.fromJson((String) mObject, EvaluateMessage.class);
                        } else if (mObject instanceof JSONObject) {
                            eveluateMessage = gson.fromJson(mObject.toString(), EvaluateMessage.class);
                        }
                        if (eveluateMessage != null) {
                            ZyLogger.i("接收消息成功  ---> ");
                            EvaluateMessage messageBean = eveluateMessage;
                            if (messageBean != null) {
                                final String roomCode = messageBean.getRoomCode();
                                sendASCEvaluateMessage(messageBean); //应答对于评价信息

                                for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                    ChatHolder holder = entrySet.getValue();
                                    if (holder.roomCode.equals(roomCode)) {
                                        holder.chatListener.onEvaluateMessageResult(messageBean);
                                    }
                                }
                            }
                        } else {
                            loginError(new TouGuNewChatErrorBean(-1, "接收消息异常"));
                        }
                    }
                }
            });

        }
    };


    /**
     * 消息回执
     *
     * @param messageBean
     */
    private void sendASCEvaluateMessage(final EvaluateMessage messageBean) {

        // The traceId is hashed before roomCode is set, so the room code is not part of the hash.
        if (!isConnected()) return;
        try {
            EvaluateAckMessageRequest request = new EvaluateAckMessageRequest();
            Gson gson = new Gson();
            request.setTraceId(MD5Utils.GetMD5Code(gson.toJson(request)));
            request.setRoomCode(messageBean.getRoomCode());
            sendAckevaluateMessage(request);
        } catch (JSONException ignore) {
        }
    }


    /**
     * 获取历史消息
     *
     * @param request
     * @throws JSONException
     */
    private void getHistoryMessage(ChatHistoryMessageRequest request) throws JSONException {
        // Emits listMessage and handles the reply on the main handler.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 获取历史记录 SendData --> " + gson.toJson(request));
        mSocket.emit("listMessage", gson.toJson(request), (Ack) args -> {
            AppGlobals.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (args.length > 0) {
                        Object object = args[0];
                        ZyLogger.i("V2版 获取历史记录 RecvData --> " + object.toString());
                        ChatHistoryMessageResponse response = null;
                        try {
                            if (object instanceof String) {
                                response = gson.fromJson((String) object, ChatHistoryMessageResponse.class);
                            } else if (object instanceof JSONObject) {
                                response = gson.fromJson(object.toString(), ChatHistoryMessageResponse.class);
                            }
                            if ((response == null) || (response.getCode() != 0)) {
                                loginError(new TouGuNewChatErrorBean(response));
                            } else {
                                final List<MessageBean> list = response.getData();
                                if (!ObjectUtils.isEmpty(list)) {
                                    // The room code comes from the first message before the list
                                    // is reversed; all messages are assumed to share that room.
                                    String roomCode = list.get(0).getRoomCode();
                                    // Reversal is in place, so listeners get the list in the
                                    // opposite order from the server reply.
                                    Collections.reverse(list);   //倒叙排列消息
                                    for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                        ChatHolder holder = entrySet.getValue();
                                        if (holder.roomCode.equals(roomCode)) {
                                            holder.chatListener.onReceiveHistoryMessageResult(list);
                                        }
                                    }
                                } else {
                                    // An empty or missing list calls onNoData on every registered
                                    // holder, whatever its room.
                                    for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                                        ChatHolder holder = entrySet.getValue();
                                        holder.chatListener.onNoData();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });

        });
    }


    /**
     * 发送评价消息
     *
     * @param request
     * @throws JSONException
     */
    public void sendAckevaluateMessage(EvaluateAckMessageRequest request) throws JSONException {
        // Uses the same evaluateMessage event name as sendEvaluateMessage and as the incoming
        // listener. Failures reach every holder through loginError.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 发送消息回执 SendData --> " + gson.toJson(request));
        mSocket.emit("evaluateMessage", gson.toJson(request), (Ack) args -> {
            if (args.length > 0) {
                Object object = args[0];
                ZyLogger.i("V2版 发送消息回执 evaluateMessage RecvData --> " + object.toString());
                ChatAckMessageResponse response = null;
                try {
                    if (object instanceof String) {
                        response = gson.fromJson((String) object, ChatAckMessageResponse.class);
                    } else if (object instanceof JSONObject) {
                        response = gson.fromJson(object.toString(), ChatAckMessageResponse.class);
                    }
                    if ((response == null) || (response.getCode() != 0)) {
                        loginError(new TouGuNewChatErrorBean(response));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 评价消息
     *
     * @param request
     */
    public void sendEvaluateMessage(final ChatMessageRequest request) throws JSONException {
        // Emits an evaluation score. An unparseable reply is dropped silently. Code 0 goes to
        // evaluateMessageSentSuccess; any other code goes to loginError with the code and fixed
        // text.
        if (UserManager.get().getUserInfo() == null) return;
        final Gson gson = new Gson();
        ZyLogger.i("V2版 发送消息 onEvaluateMessage --> " + gson.toJson(request));
        mSocket.emit("evaluateMessage", gson.toJson(request), (Ack) args -> {
            if (args.length > 0) {
                Object object = args[0];
                ZyLogger.i("V2版 发送消息 RecvData --> " + object.toString());
                EvaluateMessageSend response = null;
                try {
                    if (object instanceof String) {
                        response = gson.fromJson((String) object, EvaluateMessageSend.class);
                    } else if (object instanceof JSONObject) {
                        response = gson.fromJson(object.toString(), EvaluateMessageSend.class);
                    }
                    if (response == null) return;
                    ZyLogger.json("v2", response.toString());
                    if (response.getCode() == 0) {
                        evaluateMessageSentSuccess(response);
                    } else {
                        loginError(new TouGuNewChatErrorBean(response.getCode(), "发送评价失败"));
                    }


                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 发送评价信息
     *
     * @param lifecycleOwner
     */
    public void sendevaluateMessage(final LifecycleOwner lifecycleOwner, final MessageBean messageBean, final int socre, final int messageId) {
        // Builds an evaluation request on the IO executor with the given score and room. Nothing
        // is sent while disconnected.
        ZyExecutor.getIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() || ObjectUtils.isEmpty(Integer.valueOf(socre))) return;
                try {
                    final ChatHolder holder = holderArrayMap.get(lifecycleOwner);
                    ChatMessageRequest request = new ChatMessageRequest();
                    String roomCode = holder.roomCode;
                    if (!ObjectUtils.isEmpty(roomCode)) {
                        request.setRoomCode(roomCode);
                    }
                    request.setScore(socre);
                    request.setSendTs((int) (System.currentTimeMillis() / 1000L));
                    Gson gson = new Gson();
                    MD5Utils.GetMD5Code(gson.toJson(request));
                    // The traceId is copied from the evaluated message instead of hashed, which
                    // ties the score to that message.
                    request.setTraceId(messageBean.getTraceId());
                    sendEvaluateMessage(request);
                } catch (JSONException ignore) {
                }
            }
        });

    }


    /**
     * Posts to the main handler and notifies the holders in the reply's room. Stops quietly when
     * the reply has no data.
     */
    public void evaluateMessageSentSuccess(final EvaluateMessageSend messageBean) {
        AppGlobals.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZyLogger.i("发送消息成功  ---> ");
                if (null == messageBean.getData()) return;

                final String roomCode = messageBean.getData().getRoomCode();
                for (Map.Entry<LifecycleOwner, ChatHolder> entrySet : holderArrayMap.entrySet()) {
                    ChatHolder holder = entrySet.getValue();
                    if (holder.roomCode.equals(roomCode)) {
                        holder.chatListener.onEvaluateMessageMessageSuccessResult(messageBean);
                    }
                }
            }
        });

    }

}
