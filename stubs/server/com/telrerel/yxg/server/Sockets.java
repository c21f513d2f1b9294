/*
 * Stands in for the app's socket servers: the quote push WebSocket (reqtype 200/201 subscribe and
 * unsubscribe; pushes 250 quotes, 251 ticks, 252 broker queues), the indicator WebSocket at /ws/raw
 * (login -> sessionId, ksub/kunsub, "qm" pushes), both on one Java-WebSocket port, and the chat
 * Socket.IO server on path /tc/ws (netty-socketio, which speaks Engine.IO 3 and 4): login,
 * newMessage, listMessage and the other events, each acked {code:0,msg,data}, with the server
 * events broadcast to the room. The chat REST paths (/api/v2/tc) share its rooms and messages.
 */
package com.telrerel.yxg.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static com.telrerel.yxg.server.StubServer.a;
import static com.telrerel.yxg.server.StubServer.o;
import static com.telrerel.yxg.server.StubServer.ok;
import static com.telrerel.yxg.server.StubServer.rest;
import static com.telrerel.yxg.server.StubServer.str;

final class Sockets {

    /** Seconds between pushes. */
    static final int PUSH_PERIOD = 3;

    private final StubServer server;
    final Chat chat;
    private WebSocketServer ws;
    private SocketIOServer io;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-push");
        t.setDaemon(true);
        return t;
    });

    /** What one WebSocket connection has subscribed: market.code -> push type, and indicator subscriptions. */
    static final class Conn {
        final String path;
        final Map<String, Integer> marks = new ConcurrentHashMap<>();
        final Set<JsonObject> indicators = ConcurrentHashMap.newKeySet();
        String sessionId;

        Conn(String path) {
            this.path = path;
        }
    }

    Sockets(StubServer server) {
        this.server = server;
        this.chat = new Chat();
    }

    // ---------------------------------------------------------------- plain WebSockets

    int startWebSockets() {
        CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(new Conn(handshake.getResourceDescriptor()));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Conn c = conn.getAttachment();
                try {
                    JsonObject m = JsonParser.parseString(message).getAsJsonObject();
                    if (c.path.startsWith("/ws/raw")) indicatorMessage(conn, c, m);
                    else pushMessage(conn, c, m);
                } catch (RuntimeException e) {
                    conn.send(StubServer.GSON.toJson(o("status", -1, "msg", "bad request: " + e.getMessage())));
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        timer.scheduleAtFixedRate(this::pushAll, PUSH_PERIOD, PUSH_PERIOD, TimeUnit.SECONDS);
        return ws.getPort();
    }

    private static void send(WebSocket conn, JsonObject m) {
        if (conn.isOpen()) conn.send(StubServer.GSON.toJson(m));
    }

    private void pushMessage(WebSocket conn, Conn c, JsonObject m) {
        int type = StubServer.num(m, "reqtype", 0);
        JsonArray data = m.has("data") && m.get("data").isJsonArray() ? m.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : data) {
            JsonObject x = e.getAsJsonObject();
            String key = StubServer.num(x, "market", -1) + "." + str(x, "code", "");
            if (type == 200) c.marks.put(key, StubServer.num(x, "type", 3));
            else if (type == 201) c.marks.remove(key);
        }
        send(conn, o("status", 0, "msg", "", "reqtype", type, "reqid", StubServer.num(m, "reqid", 0), "servertime", Market.now(), "data", o()));
        if (type == 200) push(conn, c);
    }

    /** Sends every subscribed symbol's quote (250), last tick (251) and, for HK, broker queue (252). */
    private void push(WebSocket conn, Conn c) {
        Market market = server.market;
        JsonArray quotes = new JsonArray(), ticks = new JsonArray();
        for (String key : c.marks.keySet()) {
            String[] k = key.split("\\.", 2);
            Market.Stock s = market.find(Integer.parseInt(k[0]), k[1]);
            if (s == null) continue;
            JsonObject q = market.quote(s);
            quotes.add(q);
            JsonArray rows = market.ticks(s, 1);
            JsonArray t = rows.get(rows.size() - 1).getAsJsonArray();
            ticks.add(o("marketId", s.market, "market", s.market, "code", s.code, "time", t.get(0), "millisecond", t.get(1),
                    "price", t.get(3), "volume", t.get(4), "amount", t.get(5), "type", t.get(6), "now", q.get("now")));
            if (s.hk() && !s.index()) {
                JsonObject b = market.brokerSet(s);
                send(conn, o("reqtype", 252, "reqid", 0, "servertime", Market.now(), "data", b));
            }
        }
        if (quotes.size() > 0) {
            send(conn, o("reqtype", 250, "reqid", 0, "servertime", Market.now(), "data", o("symbol", quotes)));
            send(conn, o("reqtype", 251, "reqid", 0, "servertime", Market.now(), "data", o("tick", ticks)));
        }
    }

    private void pushAll() {
        try {
            for (WebSocket conn : ws.getConnections()) {
                Conn c = conn.getAttachment();
                if (c == null) continue;
                if (c.path.startsWith("/ws/raw")) {
                    for (JsonObject sub : c.indicators) pushIndicator(conn, sub);
                } else {
                    push(conn, c);
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void indicatorMessage(WebSocket conn, Conn c, JsonObject m) {
        String event = str(m, "eventName", "");
        if (event.equals("login")) {
            c.sessionId = "ind-" + UUID.randomUUID();
            send(conn, o("event", "login", "data", o("sessionId", c.sessionId)));
            return;
        }
        if (c.sessionId == null || !c.sessionId.equals(str(m, "X-Sessionld", ""))) {
            send(conn, o("event", "error", "data", o("msg", "not logged in")));
            return;
        }
        JsonObject sub = o("symbol", str(m, "symbol", ""), "id", str(m, "interval", ""), "period", str(m, "period", ""), "right", str(m, "right", ""));
        if (event.equals("ksub")) {
            c.indicators.add(sub);
            pushIndicator(conn, sub);
        } else if (event.equals("kunsub")) {
            c.indicators.remove(sub);
        }
    }

    private void pushIndicator(WebSocket conn, JsonObject sub) {
        Market.Stock s = server.market.find(str(sub, "symbol", ""));
        if (s == null) return;
        JsonObject data = indicator(s, str(sub, "period", "1"), str(sub, "right", "0"), str(sub, "id", ""));
        // a push updates the newest point only
        JsonObject curve = data.getAsJsonArray("curves").get(0).getAsJsonObject();
        curve.add("data", a(curve.getAsJsonArray("data").get(curve.getAsJsonArray("data").size() - 1)));
        data.add("info", sub);
        send(conn, o("event", "qm", "data", data));
    }

    /** An indicator series (ZyIndicatorData, one curve): the close's distance from its 20-bar average, in percent, per day bar. */
    JsonObject indicator(Market.Stock s, String period, String right, String id) {
        JsonArray rows = server.market.kline(s, 0, 80).getAsJsonArray("kline");
        JsonArray list = new JsonArray();
        for (int i = 21; i < rows.size(); i++) {
            double sum = 0;
            for (int k = i - 19; k <= i; k++) sum += rows.get(k).getAsJsonArray().get(4).getAsDouble();
            double close = rows.get(i).getAsJsonArray().get(4).getAsDouble(), ma = sum / 20;
            list.add(o("time", rows.get(i).getAsJsonArray().get(0), "value", Market.round((close - ma) / ma * 100, 2)));
        }
        return o("symbol", s.tradecode, "id", id, "period", period, "right", right,
                "curves", a(o("id", id, "title", id, "color", "#ff8800", "data", list)));
    }

    // ---------------------------------------------------------------- Socket.IO chat

    int startChat(int port) {
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(port);
        cfg.setContext("/tc/ws");
        cfg.setBossThreads(1);
        cfg.setWorkerThreads(2);
        io = new SocketIOServer(cfg);
        for (String event : new String[]{"login", "newMessage", "listMessage", "voteMessage", "ackMessage", "evaluateMessage",
                "topMessage", "checkMessage", "batchReadMessage", "leaveRoom", "logout"}) {
            io.addEventListener(event, Object.class, (client, data, ack) -> onEvent(event, client, data, ack));
        }
        io.start();
        return port;
    }

    private void onEvent(String event, SocketIOClient client, Object data, AckRequest ack) {
        JsonObject req;
        try {
            req = data instanceof String ? JsonParser.parseString((String) data).getAsJsonObject()
                    : JsonParser.parseString(new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(data)).getAsJsonObject();
        } catch (Exception e) {
            req = new JsonObject();
        }
        JsonObject reply = chat.event(event, client, req);
        if (ack.isAckRequested()) ack.sendAckData(StubServer.GSON.toJson(reply));
    }

    void stop() {
        timer.shutdownNow();
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (io != null) io.stop();
    }

    /** Chat rooms and their messages, reached by the Socket.IO events and the /api/v2/tc paths. */
    final class Chat {
        private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
        private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
        private final Map<String, UserApi.User> clients = new ConcurrentHashMap<>();
        private final AtomicLong ids = new AtomicLong(10000);
        /** Users who may not speak (userId). */
        final Set<Integer> noSpeak = ConcurrentHashMap.newKeySet();
        /** Emoji votes: message id -> emoji name -> user ids; one emoji per user and message. */
        private final Map<Long, Map<String, Set<Integer>>> votes = new ConcurrentHashMap<>();
        /** The seed's teachers: teacher_userid -> name. */
        private final Map<String, String> teacherNames = new ConcurrentHashMap<>();

        Chat() {
            JsonObject seed = JsonParser.parseString(StubServer.readData("content.json")).getAsJsonObject();
            for (JsonElement t : seed.getAsJsonArray("teachers")) teacherNames.put(str(t.getAsJsonObject(), "teacher_userid", ""), str(t.getAsJsonObject(), "name", ""));
            for (JsonElement e : seed.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                room(str(r, "roomCode", ""), str(r, "title", ""), r.get("kindId").getAsInt(), str(r, "teacher", ""), str(r, "xueguan_code", ""));
                post(str(r, "roomCode", ""), null, 1, "欢迎来到" + str(r, "title", ""), "", "");
                for (JsonElement t : seed.getAsJsonArray("teachers")) {
                    JsonObject teacher = t.getAsJsonObject();
                    if (!str(teacher, "teacher_userid", "").equals(str(r, "teacher", ""))) continue;
                    // the room teacher's opening view, sent as the teacher (userId 9000 + the number in "t1")
                    int id = 9000 + Integer.parseInt(str(teacher, "teacher_userid", "t0").substring(1));
                    JsonObject m = post(str(r, "roomCode", ""), null, 1, str(teacher, "name", "") + "：今日市场观点，控制仓位，关注业绩确定的龙头。", "", "");
                    JsonObject sender = o("userId", id, "openId", "op" + str(teacher, "teacher_userid", ""), "name", str(teacher, "name", ""),
                            "nickName", str(teacher, "name", ""), "iconUrl", "", "qyUserId", str(teacher, "qy_user_id", ""), "roleCode", "ROLE_TG");
                    m.add("sender", sender);
                    m.addProperty("sendUserId", id);
                    m.addProperty("displayUserId", id);
                }
            }
        }

        private synchronized JsonObject room(String code, String title, int kind, String teacher, String hall) {
            return rooms.computeIfAbsent(code, k -> {
                messages.put(k, Collections.synchronizedList(new ArrayList<>()));
                return o("roomCode", k, "id", rooms.size() + 1, "roomId", rooms.size() + 1, "title", title, "kindId", kind, "privateChat", kind == 2 ? 1 : 0,
                        "customerChat", kind == 2 ? 1 : 0, "comment", 1, "statusId", 1, "markJiepan", 0, "riskType", "", "iconUrl", "",
                        "teacher", teacher, "xueguan_code", hall, "totalMember", 0, "totalOnline", 0, "lastMessageTitle", "");
            });
        }

        private JsonObject sender(UserApi.User u) {
            return u == null ? o("userId", 0, "openId", "system", "name", "系统", "nickName", "系统", "iconUrl", "", "qyUserId", "", "roleCode", "system")
                    : o("userId", u.userId, "openId", u.openId, "name", u.nickName, "nickName", u.nickName, "iconUrl", u.iconUrl, "qyUserId", u.qyUserId, "roleCode", u.roleCode);
        }

        /** Stores a message in a room and returns it, under the MessageBean keys. */
        JsonObject post(String roomCode, UserApi.User u, int kind, String content, String title, String traceId) {
            long id = ids.incrementAndGet();
            long ts = System.currentTimeMillis();
            JsonObject m = o("id", id, "msgId", id, "roomCode", roomCode, "kindId", kind, "content", content, "title", title,
                    "traceId", traceId.isEmpty() ? "tr" + id : traceId, "publishTime", ts, "sendTs", ts, "timestamp", ts,
                    "sendUserId", u == null ? 0 : u.userId, "displayUserId", u == null ? 0 : u.userId, "publishTimeDesc", ts,
                    "checkStatus", 1, "messageVersion", 1, "totalUp", 0, "voted", false, "medias", a(), "emojiListVOList", a(), "top", 0);
            m.add("sender", sender(u));
            for (Map.Entry<String, JsonElement> e : sender(u).entrySet()) m.add(e.getKey(), e.getValue());
            List<JsonObject> list = messages.get(roomCode);
            if (list != null) list.add(m);
            JsonObject r = rooms.get(roomCode);
            if (r != null) r.addProperty("lastMessageTitle", content);
            if (r != null) m.addProperty("roomName", str(r, "title", ""));
            return m;
        }

        private static String first(JsonObject req, String key, String def) {
            return req.has(key) && req.get(key).isJsonArray() && req.getAsJsonArray(key).size() > 0 ? req.getAsJsonArray(key).get(0).getAsString() : def;
        }

        /** The room as RoomMemberBean.RoomBean reads it (flags as booleans). */
        private JsonObject roomBean(JsonObject r) {
            return o("id", r.get("id"), "roomCode", r.get("roomCode"), "title", r.get("title"), "kindId", r.get("kindId"), "iconUrl", "",
                    "statusId", 1, "totalMember", r.get("totalMember"), "totalOnline", r.get("totalOnline"), "markJiepan", 0,
                    "comment", true, "customerChat", r.get("kindId").getAsInt() == 2, "privateChat", r.get("kindId").getAsInt() == 2,
                    "riskType", "", "lastMessageTitle", r.get("lastMessageTitle"));
        }

        /** Copies of the messages as this user sees them: which emoji the user voted on. */
        private JsonArray view(JsonArray msgs, UserApi.User u) {
            JsonArray out = new JsonArray();
            for (JsonElement e : msgs) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                boolean votedAny = false;
                for (JsonElement x : m.getAsJsonArray("emojiListVOList")) {
                    JsonObject emoji = x.getAsJsonObject();
                    Set<Integer> who = votes.getOrDefault(m.get("id").getAsLong(), Collections.emptyMap()).getOrDefault(str(emoji, "emojiName", ""), Collections.emptySet());
                    boolean mine = u != null && who.contains(u.userId);
                    emoji.addProperty("voted", mine);
                    votedAny |= mine;
                }
                m.addProperty("voted", votedAny);
                out.add(m);
            }
            return out;
        }

        /**
         * One user's emoji vote on a message (score 1 vote, 2 switch to another emoji, -1 or no emoji: take back);
         * returns the VoteBean every member applies.
         */
        private synchronized JsonObject vote(JsonObject m, UserApi.User u, String emoji, int score) {
            Map<String, Set<Integer>> byEmoji = votes.computeIfAbsent(m.get("id").getAsLong(), k -> new LinkedHashMap<>());
            String old = null;
            for (Map.Entry<String, Set<Integer>> e : byEmoji.entrySet()) if (e.getValue().contains(u.userId)) old = e.getKey();
            if (old != null) byEmoji.get(old).remove(u.userId);
            boolean voted = score != -1 && !emoji.isEmpty();
            if (voted) byEmoji.computeIfAbsent(emoji, k -> new LinkedHashSet<>()).add(u.userId);
            JsonArray list = new JsonArray();
            int total = 0;
            for (Map.Entry<String, Set<Integer>> e : byEmoji.entrySet()) {
                if (e.getValue().isEmpty()) continue;
                list.add(o("emojiName", e.getKey(), "totalUp", e.getValue().size(), "voted", false));
                total += e.getValue().size();
            }
            m.add("emojiListVOList", list);
            m.addProperty("totalUp", total);
            JsonObject vote = o("roomCode", m.get("roomCode"), "messageId", m.get("id"), "voted", voted, "totalUp", total, "sender", sender(u));
            if (voted) vote.add("currEmoji", o("emojiName", emoji, "totalUp", byEmoji.get(emoji).size()));
            if (old != null && !old.equals(voted ? emoji : null)) vote.add("oldEmoji", o("emojiName", old, "totalUp", byEmoji.get(old).size()));
            return vote;
        }

        /** The room's pinned messages, latest first (TopMessageInfo.TopMessageDataBean). */
        private JsonObject tops(String roomCode) {
            List<JsonObject> pinned = new ArrayList<>();
            for (JsonElement e : before(roomCode, 0, 100000)) if (e.getAsJsonObject().get("top").getAsLong() > 0) pinned.add(e.getAsJsonObject());
            pinned.sort((x, y) -> Long.compare(y.get("top").getAsLong(), x.get("top").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject m : pinned) out.add(o("id", m.get("id"), "traceId", m.get("traceId"), "content", m.get("content")));
            return o("roomCode", roomCode, "topMessages", out);
        }

        private JsonObject byTrace(String roomCode, String traceId) {
            for (JsonElement e : before(roomCode, 0, 100000)) if (traceId.equals(str(e.getAsJsonObject(), "traceId", ""))) return e.getAsJsonObject();
            return null;
        }

        /** The messages from the one with this id (20 before it) up to the newest. */
        private JsonArray around(String roomCode, long id) {
            JsonArray all = before(roomCode, 0, 100000);
            int at = all.size();
            for (int i = 0; i < all.size(); i++) if (all.get(i).getAsJsonObject().get("id").getAsLong() >= id) { at = i; break; }
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, at - 20); i < all.size(); i++) out.add(all.get(i));
            return out;
        }

        private JsonObject senders(JsonArray msgs) {
            JsonObject out = new JsonObject();
            for (JsonElement m : msgs) out.add(str(m.getAsJsonObject(), "sendUserId", "0"), m.getAsJsonObject().get("sender"));
            return out;
        }

        private JsonObject findMessage(String roomCode, long id) {
            for (List<JsonObject> list : messages.values()) {
                synchronized (list) {
                    for (JsonObject m : list) if (m.get("id").getAsLong() == id && (roomCode == null || roomCode.isEmpty() || roomCode.equals(str(m, "roomCode", "")))) return m;
                }
            }
            return null;
        }

        private JsonArray before(String roomCode, long cursor, int limit) {
            List<JsonObject> list = messages.getOrDefault(roomCode, Collections.emptyList());
            List<JsonObject> out = new ArrayList<>();
            synchronized (list) {
                for (JsonObject m : list) if (cursor <= 0 || m.get("id").getAsLong() < cursor) out.add(m);
            }
            JsonArray arr = new JsonArray();
            out.subList(Math.max(0, out.size() - Math.max(1, limit)), out.size()).forEach(arr::add);
            return arr;
        }

        private void broadcast(String roomCode, String event, SocketIOClient except, JsonObject data) {
            if (io != null) io.getRoomOperations(roomCode).sendEvent(event, except, StubServer.GSON.toJson(data));
        }

        JsonObject event(String event, SocketIOClient client, JsonObject req) {
            UserApi.User u = event.equals("login") ? server.users.session(str(req, "token", "")) : clients.get(client.getSessionId().toString());
            if (u == null) return o("code", 100003, "msg", "登录已失效，请重新登录", "data", null);
            String roomCode = str(req, "roomCode", "");
            switch (event) {
                case "login": {
                    clients.put(client.getSessionId().toString(), u);
                    JsonObject target = null;
                    String to = roomCode.isEmpty() ? first(req, "toQyUserId", first(req, "toOpenId", "")) : "";
                    int kind = StubServer.num(req, "kindId", 10);
                    if (!to.isEmpty()) {
                        // a private chat: one room per (target, user)
                        roomCode = "p-" + to + "-" + u.userId;
                        room(roomCode, "私聊", 2, to, u.xueguanCode);
                    } else if (roomCode.isEmpty() && (kind == 23 || kind == 25)) {
                        // customer service: one room per user
                        roomCode = "kf-" + u.userId;
                        room(roomCode, "客服", 2, "kf", u.xueguanCode);
                    }
                    if (rooms.containsKey(roomCode) && rooms.get(roomCode).get("kindId").getAsInt() == 2) {
                        String qy = str(rooms.get(roomCode), "teacher", "");
                        target = o("qyUserId", qy, "name", "kf".equals(qy) ? "客服" : "服务顾问", "iconUrl", "");
                    }
                    if (!rooms.containsKey(roomCode)) return o("code", 40004, "msg", "房间不存在", "data", null);
                    client.joinRoom(roomCode);
                    JsonObject r = rooms.get(roomCode);
                    r.addProperty("totalOnline", io == null ? 1 : io.getRoomOperations(roomCode).getClients().size());
                    JsonArray msgs = view(before(roomCode, 0, StubServer.num(req, "limit", 20)), u);
                    long last = StubServer.num(req, "lastMsgId", -1);
                    int newer = 0;
                    for (JsonElement m : msgs) if (m.getAsJsonObject().get("id").getAsLong() > last) newer++;
                    JsonObject senders = new JsonObject();
                    for (JsonElement m : msgs) senders.add(str(m.getAsJsonObject(), "sendUserId", "0"), m.getAsJsonObject().get("sender"));
                    boolean manager = "ROLE_TG".equals(u.roleCode);
                    JsonObject member = o("roomId", r.get("id"), "userId", u.userId, "canTalk", !noSpeak.contains(u.userId), "canRemove", manager,
                            "ifManager", manager, "roleId", manager ? 2 : 1, "totalUnread", 0, "noSpeak", noSpeak.contains(u.userId), "privateChat", r.get("kindId").getAsInt() == 2,
                            "member", sender(u), "room", roomBean(r));
                    return o("code", 0, "msg", "success", "data", o("roomCode", roomCode, "room", r, "messages", msgs, "roomMember", member,
                            "targetMember", target, "accessKey", "ak-" + roomCode, "senderMap", senders, "userMedalMap", o(),
                            "newMsgCount", last < 0 ? 0 : newer));
                }
                case "newMessage": {
                    if (!rooms.containsKey(roomCode)) return o("code", 40004, "msg", "房间不存在", "data", null);
                    if (noSpeak.contains(u.userId)) return o("code", 2001, "msg", "您已被禁言", "data", null);
                    String content = str(req, "content", "");
                    if (content.trim().isEmpty() && !req.has("images") && !req.has("video")) return o("code", 40001, "msg", "消息内容不能为空", "data", null);
                    JsonObject m = post(roomCode, u, StubServer.num(req, "kindId", 1), content, str(req, "title", ""), str(req, "traceId", ""));
                    if (req.has("images")) {
                        for (JsonElement e : req.getAsJsonArray("images")) {
                            JsonObject img = e.getAsJsonObject();
                            m.getAsJsonArray("medias").add(o("mediaUrl", str(img, "url", ""), "mediaId", str(img, "mediaId", ""), "mediaType", 1));
                        }
                    }
                    if (req.has("video") && req.get("video").isJsonObject()) {
                        JsonObject v = req.getAsJsonObject("video");
                        m.getAsJsonArray("medias").add(o("mediaUrl", str(v, "url", ""), "mediaId", str(v, "mediaId", ""), "bizCategory", str(v, "bizCategory", ""), "mediaType", 2));
                        m.addProperty("thumbCdnUrl", str(v, "url", ""));
                    }
                    if (req.has("atUserInfos") && req.get("atUserInfos").isJsonArray()) {
                        // each member mentioned gets a room reminder in the inbox (appCode 30, the message's traceId)
                        JsonArray at = new JsonArray();
                        for (JsonElement e : req.getAsJsonArray("atUserInfos")) {
                            UserApi.User x = server.users.byId(StubServer.num(e.getAsJsonObject(), "userId", 0));
                            if (x == null) continue;
                            at.add(o("userId", x.userId, "displayName", x.nickName, "displayId", x.userId));
                            server.users.inbox(x, roomCode, str(rooms.get(roomCode), "title", ""), u.nickName + "@了你", content, 30, str(m, "traceId", ""), u.nickName);
                        }
                        m.add("atUserInfos", at);
                    }
                    JsonObject quoted = findMessage(roomCode, StubServer.num(req, "relationMsgId", 0));
                    if (quoted != null) {
                        m.addProperty("relationMsgId", quoted.get("id").getAsInt());
                        m.add("relationMsg", o("id", quoted.get("id"), "kindId", quoted.get("kindId"), "content", quoted.get("content"), "traceId", quoted.get("traceId"),
                                "sendName", str(quoted.getAsJsonObject("sender"), "name", ""), "medias", quoted.get("medias")));
                    }
                    broadcast(roomCode, "newMessage", client, m);
                    return o("code", 0, "msg", "success", "data", m);
                }
                case "listMessage":
                    return o("code", 0, "msg", "success", "data", view(before(roomCode, StubServer.num(req, "cursorId", 0), 20), u));
                case "voteMessage": {
                    JsonObject m = findMessage(roomCode, StubServer.num(req, "msgId", -1));
                    if (m == null) return o("code", 40004, "msg", "消息不存在", "data", null);
                    JsonObject vote = vote(m, u, str(req, "emojiName", ""), StubServer.num(req, "score", 1));
                    broadcast(str(m, "roomCode", ""), "voteMessage", client, vote);
                    return o("code", 0, "msg", "success", "data", vote);
                }
                case "topMessage": {
                    JsonObject m = findMessage(roomCode, StubServer.num(req, "msgId", -1));
                    if (m == null) return o("code", 40004, "msg", "消息不存在", "data", null);
                    if (!"ROLE_TG".equals(u.roleCode)) return o("code", 40003, "msg", "没有置顶权限", "data", null);
                    m.addProperty("top", "1".equals(str(req, "type", "1")) ? System.currentTimeMillis() : 0);
                    JsonObject tops = tops(str(m, "roomCode", ""));
                    broadcast(str(m, "roomCode", ""), "topMessageNotify", client, tops);
                    return o("code", 0, "msg", "success", "data", tops);
                }
                case "evaluateMessage": {
                    JsonObject m = byTrace(roomCode, str(req, "traceId", ""));
                    if (m == null) return o("code", 0, "msg", "success", "data", null);
                    int score = StubServer.num(req, "score", 0);
                    if (score < 1 || score > 5) return o("code", 40001, "msg", "请选择评分", "data", null);
                    m.add("evaluateVO", o("status", 1, "score", score));
                    return o("code", 0, "msg", "success", "data", m);
                }
                case "checkMessage": {
                    JsonObject m = findMessage(roomCode, StubServer.num(req, "msgId", -1));
                    if (m == null) return o("code", 40004, "msg", "消息不存在", "data", null);
                    String key = event.equals("topMessage") ? "top" : event.equals("checkMessage") ? "checkStatus" : "evaluate";
                    m.addProperty(key, StubServer.num(req, event.equals("topMessage") ? "status" : event.equals("checkMessage") ? "checkStatus" : "score", 1));
                    broadcast(str(m, "roomCode", ""), event.equals("evaluateMessage") ? "evaluateMessage" : event + "Notify", client, m);
                    return o("code", 0, "msg", "success", "data", m);
                }
                case "leaveRoom":
                    client.leaveRoom(roomCode);
                    return o("code", 0, "msg", "success", "data", null);
                case "logout":
                    clients.remove(client.getSessionId().toString());
                    return o("code", 0, "msg", "success", "data", null);
                default:
                    return o("code", 0, "msg", "success", "data", null);
            }
        }

        /** Rooms as the content server lists them (TopicCircleBean keys). */
        JsonArray topicCircles(String hall) {
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject r : rooms.values()) {
                    if (r.get("kindId").getAsInt() == 2 || (hall != null && !hall.equals(str(r, "xueguan_code", "")))) continue;
                    out.add(o("code", str(r, "roomCode", ""), "room_id", str(r, "roomCode", ""), "name", str(r, "title", ""), "icon_url", "",
                            "access_deny", 0, "access_level", 0, "stock_visible", 1, "xueguan_code", str(r, "xueguan_code", ""),
                            "params", o("room_id", str(r, "roomCode", "")), "talk_list", a(o("content", str(r, "lastMessageTitle", ""))),
                            "teacher_list", a(o("icon_url", "", "teacher_userid", str(r, "teacher", ""), "name", teacherNames.getOrDefault(str(r, "teacher", ""), ""))),
                            "last_show_at", System.currentTimeMillis()));
                }
            }
            return out;
        }

        /** The id of the room's newest message (0: none). */
        long newest(String roomCode) {
            JsonArray last = before(roomCode, 0, 1);
            return last.size() == 0 ? 0 : last.get(0).getAsJsonObject().get("id").getAsLong();
        }

        /** Per circle of the hall (room code): the messages others sent since the user last read it (UserApi /inbox/read). */
        JsonObject unread(UserApi.User u, String hall) {
            JsonObject out = new JsonObject();
            for (JsonElement e : topicCircles(hall)) {
                String code = str(e.getAsJsonObject(), "room_id", "");
                int n = 0;
                for (JsonElement m : before(code, 0, 100000)) {
                    JsonObject x = m.getAsJsonObject();
                    if (x.get("id").getAsLong() > u.roomRead.getOrDefault(code, 0L) && x.get("sendUserId").getAsInt() != u.userId) n++;
                }
                out.addProperty(code, n);
            }
            return out;
        }

        private JsonArray roomList(UserApi.User u) {
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject r : rooms.values()) {
                    // a private room is the customer's (its code ends with the user id) and its teacher's (qyUserId)
                    if (r.get("kindId").getAsInt() == 2 && (u == null || !(str(r, "roomCode", "").endsWith("-" + u.userId) || str(r, "teacher", "").equals(u.qyUserId)))) continue;
                    JsonObject x = r.deepCopy();
                    List<JsonObject> list = messages.get(str(r, "roomCode", ""));
                    JsonObject last = list.isEmpty() ? null : list.get(list.size() - 1);
                    x.addProperty("lastMessage", last == null ? "" : str(last, "content", ""));
                    // InboxBean reads it as a date
                    x.addProperty("lastRecvTime", last == null ? null : java.time.Instant.ofEpochMilli(last.get("publishTime").getAsLong()).toString());
                    x.addProperty("messageId", last == null ? 0 : last.get("id").getAsLong());
                    x.addProperty("totalUnread", 0);
                    x.addProperty("subTitle", str(r, "title", ""));
                    // the message centre opens a room by boxCode and appCode 30; the flags are booleans (SearchRoomBean, RoomBean)
                    x.addProperty("boxCode", str(r, "roomCode", ""));
                    x.addProperty("appCode", 30);
                    x.addProperty("privateChat", r.get("kindId").getAsInt() == 2);
                    x.addProperty("customerChat", r.get("kindId").getAsInt() == 2);
                    x.addProperty("comment", true);
                    x.addProperty("accessKey", "ak-" + str(r, "roomCode", ""));
                    x.addProperty("accessDeny", 0);
                    out.add(x);
                }
            }
            return out;
        }

        /** The chat server's REST paths under /api/v2/tc. */
        JsonElement rest(StubServer.Req r, String p, UserApi.User u) {
            String roomCode = r.s("roomCode", "");
            if (u == null && !p.startsWith("/room/listRoom") && !p.startsWith("/room/listEmojiNew")) return StubServer.rest(100003, "请先登录", null);
            switch (p) {
                case "/me/list/room/app": {
                    // the message-centre search: rooms whose title has roomName, or with a message that has msg
                    String name = r.s("roomName", ""), kw = r.s("msg", "");
                    if (name.isEmpty() && kw.isEmpty()) return ok(roomList(u));
                    JsonArray hits = new JsonArray();
                    for (JsonElement e : roomList(u)) {
                        JsonObject x = e.getAsJsonObject();
                        for (JsonElement m : kw.isEmpty() ? new JsonArray() : before(str(x, "roomCode", ""), 0, 1000)) {
                            if (str(m.getAsJsonObject(), "content", "").contains(kw)) x.addProperty("searchMsgContent", str(m.getAsJsonObject(), "content", ""));
                        }
                        if (kw.isEmpty() ? str(x, "title", "").contains(name) : x.has("searchMsgContent")) hits.add(x);
                    }
                    return ok(hits);
                }
                case "/me/app":
                    // the teacher's message centre (InboxListPageEntity): all rooms in one page
                    return ok(o("inboxList", roomList(u), "pageFlag", false));
                case "/room/listRoom":
                    return ok(roomList(null));
                case "/room/listEmojiNew":
                    return ok(a(o("name", "like", "url", ""), o("name", "smile", "url", "")));
                case "/room/stockShow": {
                    // the rooms asked (TopicCircleRoomBean), each with the stocks its messages name (TopicCircleStockBean)
                    JsonObject out = new JsonObject();
                    for (JsonElement c : r.obj().has("roomCodes") ? r.obj().getAsJsonArray("roomCodes") : new JsonArray()) out.add(c.getAsString(), o("stockShowList", stocksIn(c.getAsString())));
                    return ok(out);
                }
                case "/room/offlineDataSync":
                    return ok(o("messages", before(roomCode, 0, 40), "roomCode", roomCode));
                case "/messages/new": {
                    JsonArray hits = new JsonArray();
                    String kw = r.s("kw", "");
                    for (JsonElement m : before(roomCode, 0, 1000)) if (!kw.isEmpty() && str(m.getAsJsonObject(), "content", "").contains(kw)) hits.add(m);
                    return ok(o("messages", view(hits, u), "senderMap", senders(hits), "list", hits, "total", hits.size()));
                }
                case "/messages/recall/new": {
                    JsonObject m = findMessage(roomCode, r.i("msgId", -1));
                    if (m == null) return StubServer.rest(40004, "消息不存在", null);
                    if (m.get("sendUserId").getAsInt() != u.userId) return StubServer.rest(40003, "只能撤回自己的消息", null);
                    messages.get(str(m, "roomCode", "")).remove(m);
                    JsonObject del = o("id", m.get("id"), "msgId", m.get("id"), "roomCode", str(m, "roomCode", ""), "traceId", str(m, "traceId", ""));
                    broadcast(str(m, "roomCode", ""), "delMsgNotify", null, del);
                    return ok(del);
                }
                case "/messages/list/traceId": {
                    JsonObject m = byTrace(roomCode, r.s("traceId", ""));
                    JsonArray msgs = view(m == null ? before(roomCode, 0, 20) : around(roomCode, m.get("id").getAsLong()), u);
                    return ok(o("messages", msgs, "senderMap", senders(msgs)));
                }
                case "/messages/traceId": {
                    // the reminded message with its room (NoticMsgListBean)
                    JsonObject m = byTrace(roomCode, r.s("traceId", ""));
                    JsonObject room = rooms.get(roomCode);
                    if (m == null || room == null) return ok(o("messages", a()));
                    JsonArray msgs = view(a(m), u);
                    JsonObject rb = roomBean(room);
                    rb.addProperty("markJiepan", false);
                    return ok(o("messages", msgs, "senderMap", senders(msgs), "room", rb, "xgCode", str(room, "xueguan_code", "")));
                }
                case "/messages/room/teacher": {
                    // one teacher's messages in the room, the page before the cursor (TeacherMessageBean)
                    int teacher = r.i("userId", 0);
                    JsonArray mine = new JsonArray();
                    for (JsonElement e : before(roomCode, r.i("cursorId", 0), 100000)) if (e.getAsJsonObject().get("sendUserId").getAsInt() == teacher) mine.add(e);
                    JsonArray page = new JsonArray();
                    for (int i = Math.max(0, mine.size() - r.i("pageSize", 20)); i < mine.size(); i++) page.add(mine.get(i));
                    JsonObject room = rooms.get(roomCode);
                    return ok(o("msgList", view(page, u), "userId", teacher, "customerChat", room != null && room.get("kindId").getAsInt() == 2));
                }
                case "/messages/sendNewMessage": {
                    String raw = r.s("newMessageRequest", r.body);
                    JsonObject req = JsonParser.parseString(raw.trim().startsWith("{") ? raw : "{}").getAsJsonObject();
                    if (req.size() == 0) req = r.obj();
                    // one room (roomCode) or, when sharing, several (roomCodes)
                    List<String> targets = new ArrayList<>();
                    if (req.has("roomCodes") && req.get("roomCodes").isJsonArray()) {
                        for (JsonElement e : req.getAsJsonArray("roomCodes")) targets.add(e.getAsString());
                    } else {
                        targets.add(str(req, "roomCode", roomCode));
                    }
                    JsonObject m = null;
                    for (String room : targets) {
                        if (!rooms.containsKey(room)) return StubServer.rest(40004, "房间不存在", null);
                        m = post(room, u, StubServer.num(req, "kindId", 1), str(req, "content", ""), str(req, "title", ""), str(req, "traceId", ""));
                        broadcast(room, "newMessage", null, m);
                    }
                    return ok(m);
                }
                case "/messages/vote": {
                    JsonObject m = findMessage(null, r.i("msgId", -1));
                    if (m == null) return StubServer.rest(40004, "消息不存在", null);
                    m.addProperty("totalUp", m.get("totalUp").getAsInt() + 1);
                    return ok(o("msgId", m.get("id"), "totalUp", m.get("totalUp"), "emojiName", r.s("emojiName", "like")));
                }
                case "/messages/card/list":
                case "/messages/card/submit":
                case "/messages/card/checkAndClick":
                    return ok(o("msgId", r.s("msgId", ""), "chooseIds", r.obj().get("chooseIds"), "voted", !p.endsWith("list"), "list", a()));
                case "/member/listAtUser": {
                    JsonArray out = new JsonArray();
                    Set<UserApi.User> members = new LinkedHashSet<>(clients.values());
                    // a private room's customer (the user id its code ends with) may be mentioned while offline
                    if (roomCode.matches("p-.*-\\d+")) members.add(server.users.byId(Integer.parseInt(roomCode.replaceAll(".*-", ""))));
                    for (UserApi.User x : members) if (x != null && x.nickName.contains(r.s("content", ""))) out.add(o("id", x.userId, "name", x.nickName, "iconUrl", x.iconUrl, "teacherId", "", "msgId", 0));
                    return ok(out);
                }
                case "/message/push/save":
                    return ok(true);
                case "/integration/qiniu/uptoken": {
                    String key = "chat/" + UUID.randomUUID() + ".png";
                    return ok(o("token", "stub-upload-token", "fileKey", key, "accessUrl", server.httpUrl() + "/files/" + key));
                }
                default:
            }
            if (p.startsWith("/messages/list/")) {
                // type 0: the page before the cursor (history); otherwise the page from the cursor message to the newest
                boolean unread = p.startsWith("/messages/list/unread/");
                long cursor = parseLong(unread ? r.seg("/api/v2/tc/messages/list/unread", 0) : r.seg("/api/v2/tc/messages/list", 0));
                JsonArray msgs = view(unread ? before(roomCode, 0, 20) : r.i("type", 0) == 0 ? before(roomCode, cursor, 20) : around(roomCode, cursor), u);
                return ok(o("messages", msgs, "list", msgs, "senderMap", senders(msgs), "unreadCount", 0));
            }
            if (p.startsWith("/messages/user/")) {
                JsonArray out = new JsonArray();
                for (List<JsonObject> list : messages.values()) {
                    synchronized (list) {
                        for (JsonObject m : list) if (m.get("sendUserId").getAsInt() == u.userId) out.add(m);
                    }
                }
                return ok(out);
            }
            if (p.matches("/messages/[^/]+/stockShow/.*")) {
                // the room's messages that talk about the stock (its code or name), the page before the cursor
                String room = r.seg("/api/v2/tc/messages", 0);
                long cursor = parseLong(r.seg("/api/v2/tc/messages/" + room + "/stockShow", 0));
                String code = r.s("stockNum", "").replaceAll("\\..*", "");
                String name = "";
                for (Market.Stock s : server.market.stocks) if (s.code.equals(code)) name = s.name;
                JsonArray out = new JsonArray();
                for (JsonElement e : before(room, cursor, 100000)) {
                    String content = str(e.getAsJsonObject(), "content", "");
                    if (!code.isEmpty() && (content.contains(code) || (!name.isEmpty() && content.contains(name)))) out.add(e);
                }
                return ok(view(out, u));
            }
            if (p.startsWith("/members/")) {
                JsonObject room = rooms.get(r.seg("/api/v2/tc/members", 0));
                if (room == null) return StubServer.rest(40004, "房间不存在", null);
                JsonObject t = o("qyUserId", "qy" + str(room, "teacher", ""), "name", "老师", "iconUrl", "", "roleCode", "teacher", "userId", 0);
                return ok(o("list", a(t), "members", a(t), "total", 1));
            }
            if (p.startsWith("/room/member/info/")) {
                if (!rooms.containsKey(r.seg("/api/v2/tc/room/member/info", 0))) return StubServer.rest(40004, "房间不存在", null);
                return ok(o("roomCode", r.seg("/api/v2/tc/room/member/info", 0), "allowDan", 1));
            }
            return null;
        }

        private JsonArray stocksIn(String roomCode) {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray out = new JsonArray();
            for (JsonElement e : before(roomCode, 0, 1000)) {
                String content = str(e.getAsJsonObject(), "content", "");
                for (Market.Stock s : server.market.stocks) {
                    if (!s.index() && (content.contains(s.code) || content.contains(s.name)) && seen.add(s.tradecode)) {
                        // stockNum as the room's stock page sends it back: 000858.SZ, 00700.HK
                        out.add(o("stockName", s.name, "stockNum", s.code + "." + (s.hk() ? "HK" : s.tradecode.substring(0, 2))));
                    }
                }
            }
            return out;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
