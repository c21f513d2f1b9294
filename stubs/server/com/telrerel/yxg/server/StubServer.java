/*
 * Stands in for the app's backend servers, which can't be had here: the main REST API, the quote
 * "reqtype" service with the DZ market/expand commands, the "6002" server (news, F10, IPO, trade
 * gateway, 2FA, save_key), the broker token service, the quote push and indicator WebSockets and
 * the chat Socket.IO server. It listens on loopback only; the start runner and the tests start it
 * in-process (start() / stop()) and point the app's own settings at it (StubHosts).
 */
package com.telrerel.yxg.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The running server: one HTTP port (REST, quote, 6002, token, DZ), one WebSocket port, one Socket.IO port. */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int httpPort;
    public final int wsPort;
    public final int chatPort;

    final Market market;
    final UserApi users;
    final ContentApi content;
    final Gateway gateway;
    final Sockets sockets;

    private final HttpServer http;
    private final ExecutorService pool;

    private static StubServer running;

    /** Starts the server once per process and returns it; later calls return the running one. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running.sockets.stop();
            running = null;
        }
    }

    private StubServer() throws IOException {
        market = new Market();
        users = new UserApi();
        sockets = new Sockets(this);
        content = new ContentApi(this);
        gateway = new Gateway(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 64);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        httpPort = http.getAddress().getPort();
        wsPort = sockets.startWebSockets();
        chatPort = sockets.startChat(freePort());
    }

    /** The seeded app account (password login) and broker account (trade gateway login). */
    public static final String DEMO_MOBILE = UserApi.DEMO_MOBILE;
    public static final String DEMO_PASSWORD = UserApi.DEMO_PASSWORD;
    /** The seeded teacher account (ROLE_TG; SMS login). */
    public static final String TEACHER_MOBILE = UserApi.TEACHER_MOBILE;
    public static final String DEMO_BROKER_ACCOUNT = Gateway.DEMO_ACCOUNT;
    public static final String DEMO_BROKER_PASSWORD = Gateway.DEMO_PASSWORD;

    /** How many trade gateway requests of this MF function number were served. */
    public int tradeCalls(int mf) {
        return gateway.calls.getOrDefault(mf, 0);
    }

    /** The last 2FA verification code the trade gateway sent (what the phone would show), or null. */
    public String tradeVerificationCode() {
        return gateway.smsCode;
    }

    /** The staff's check of an order's offline transfers: the order becomes paid (nothing else makes it paid). */
    public void confirmTransfers(String orderNo) {
        content.confirmTransfers(orderNo);
    }

    /** WeChat Pay's notice to the server that the order was paid (only a test sends it; the app never pays). */
    public void weChatPaid(String orderNo) {
        content.confirmTransfers(orderNo);
    }

    /** A document the file viewer opens: a PDF of one blank page (plain ASCII, with its cross-reference table). */
    private static String pdf() {
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    /** The last SMS code the server sent to this mobile (what the phone would show), or null. */
    public String smsCode(String mobile) {
        return users.smsCode(mobile);
    }

    /** Sends this user a push notification (stored in the inbox); returns the msgId its custom content carries. */
    public long push(String mobile, String title, String content) {
        return users.push(mobile, title, content);
    }

    /** The staff's reset of a user's password: the user's next login must set a new one. */
    public void resetPassword(String mobile) {
        users.resetPasswd(mobile);
    }

    /** Base of every HTTP service, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String httpUrl() {
        return "http://127.0.0.1:" + httpPort;
    }

    /** Quote push WebSocket; the indicator socket is the same port at /ws/raw. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + wsPort;
    }

    /** Chat Socket.IO (path /tc/ws). */
    public String chatUrl() {
        return "http://127.0.0.1:" + chatPort;
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    // ---------------------------------------------------------------- HTTP dispatch

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            out = route(r);
            if (out == null) {
                status = 404;
                out = rest(404, "no such path: " + r.method + " " + r.path, null);
            }
        } catch (Exception e) {
            status = 500;
            out = rest(500, String.valueOf(e), null);
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : GSON.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream"
                : out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(Req r) {
        String p = r.path;
        if (p.endsWith("/hs/trans/Handle.aspx")) {
            return gateway.trade(r);
        }
        if (p.startsWith("/news/") || p.startsWith("/f10/") || p.startsWith("/ipo/") || p.startsWith("/cus/")
                || p.startsWith("/2fa/") || p.startsWith("/gateway/")) {
            return gateway.handle(r);
        }
        if (p.endsWith("/rsl/account/token")) {
            return gateway.token(r);
        }
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : null;
        if (body != null && (body.has("reqtype") || body.has("ReqType") || body.has("mf"))) {
            return market.handle(body);
        }
        if (p.equals("/") && r.method.equals("POST")) {
            // the quote host's cache-rule request (CacheSyncManager): row 0 is a header, no rules follow
            return o("code", 0, "msg", "", "body", o("data", a(a("id", "time", "rule"))));
        }
        if (p.startsWith("/api/v2/uc/")) {
            return users.handle(r, this);
        }
        if (p.startsWith("/files/") && p.endsWith(".pdf")) {
            return pdf();
        }
        if (p.startsWith("/files/") && content.uploads.containsKey(p.substring(7))) {
            // an uploaded file (avatar, chat image) at the access URL its upload token named
            return content.uploads.get(p.substring(7));
        }
        return content.handle(r);
    }

    // ---------------------------------------------------------------- envelopes and JSON helpers

    /** The REST envelope {code,msg,data}; code 0 is ok. */
    static JsonObject rest(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data);
    }

    static JsonObject ok(Object data) {
        return rest(0, "success", data);
    }

    /** Builds a JSON object from key/value pairs; values are JSON elements, strings, numbers, booleans or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(el(it));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        try {
            String s = str(o, k, null);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Reads a data file shipped beside these classes: from the class path, else from stubs/server. */
    static String readData(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
        }
        String rel = "com/telrerel/yxg/server/" + name;
        for (String base : new String[]{System.getProperty("stub.data", ""), "stubs/server", "../stubs/server", "."}) {
            File f = new File(base, rel);
            if (f.isFile()) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException ignored) {
                }
            }
        }
        throw new IllegalStateException("stub data file not found: " + rel);
    }

    /** One HTTP request: query, form or JSON body, headers. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final String body;
        /** The body's bytes as sent (an uploaded file keeps its bytes). */
        final byte[] raw;
        final JsonElement json;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bo);
            raw = bo.toByteArray();
            body = bo.toString(StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String t = body.trim();
            JsonElement j = null;
            if (t.startsWith("{") || t.startsWith("[")) {
                j = parse(t);
            } else if (ct.contains("multipart/")) {
                parseMultipart(body, ct, form);
            } else if (!t.isEmpty()) {
                parseForm(t, form);
                // the trade gateway's Volley path sends QueryString=<json>
                String qs = form.get("QueryString");
                if (qs != null && qs.trim().startsWith("{")) {
                    j = parse(qs);
                }
            }
            if (j == null && (form.containsKey("reqtype") || form.containsKey("ReqType"))) {
                // a quote/DZ request sent as form fields
                JsonObject o = new JsonObject();
                for (Map.Entry<String, String> e : form.entrySet()) {
                    JsonElement v = parse(e.getValue());
                    o.add(e.getKey(), v != null ? v : new JsonPrimitive(e.getValue()));
                }
                j = o;
            }
            json = j;
        }

        private static JsonElement parse(String s) {
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(String body, String ct, Map<String, String> into) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + ct.substring(b + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int n = part.indexOf("name=\"");
                int head = part.indexOf("\r\n\r\n");
                if (n < 0 || head < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String value = part.substring(head + 4);
                into.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }

        /** The bytes of a multipart form's part, e.g. an uploaded file, or null (the body read byte for byte). */
        byte[] part(String name) {
            Map<String, String> parts = new LinkedHashMap<>();
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), String.valueOf(header("Content-Type")), parts);
            return parts.containsKey(name) ? parts.get(name).getBytes(StandardCharsets.ISO_8859_1) : null;
        }

        JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the JSON body, the form, or the query, in that order. */
        String s(String key) {
            String v = str(obj(), key, null);
            if (v == null) v = form.get(key);
            if (v == null) v = query.get(key);
            return v;
        }

        String s(String key, String def) {
            String v = s(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String key, int def) {
            try {
                String v = s(key);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The session token: the Bearer jwt, else X-SessionId. */
        String token() {
            String a = header("Authorization");
            if (a != null && a.startsWith("Bearer ")) {
                return a.substring(7).trim();
            }
            return header("X-SessionId");
        }

        /** Path segment i (0-based) after the given prefix, or "". */
        String seg(String prefix, int i) {
            String[] parts = path.substring(Math.min(prefix.length(), path.length())).replaceAll("^/", "").split("/");
            return i < parts.length ? parts[i] : "";
        }
    }
}
