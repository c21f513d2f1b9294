/*
 * Stands in for the app's content, stock-centre, chat-REST, order and CRM servers: /api/v2/yxg/client
 * (study halls, teachers, articles, courses, live shows, comments, likes, collections, history),
 * /api/v2/sc (watchlist groups, search history, stock news, digest mapping, indicators, fund flow),
 * /api/v2/tc (chat rooms and messages, shared with the Socket.IO server), /api/v1/client (orders and
 * payments, which stay unpaid), /apiv2 and /apiv3 (CRM), and the few other paths. Lists are built
 * from content.json, the market data and the state the app writes.
 */
package com.telrerel.yxg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.telrerel.yxg.server.StubServer.a;
import static com.telrerel.yxg.server.StubServer.o;
import static com.telrerel.yxg.server.StubServer.num;
import static com.telrerel.yxg.server.StubServer.ok;
import static com.telrerel.yxg.server.StubServer.rest;
import static com.telrerel.yxg.server.StubServer.str;

final class ContentApi {

    private final StubServer server;
    private final JsonObject seed;
    private final AtomicInteger ids = new AtomicInteger(1000);

    // state the app writes
    private final Map<String, Set<Integer>> likes = new ConcurrentHashMap<>();
    /** Per user: collected or viewed item id -> entry (its cursor id, time and collect type), oldest first. */
    private final Map<Integer, LinkedHashMap<String, Entry>> collections = new ConcurrentHashMap<>();
    private final Map<Integer, LinkedHashMap<String, Entry>> histories = new ConcurrentHashMap<>();
    private final List<JsonObject> complaints = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded files: key -> bytes (served at /files/{key}). */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<JsonObject> replies = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> twitters = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> discusses = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, List<JsonObject>> groups = new ConcurrentHashMap<>();
    private final Map<Integer, List<String>> searches = new ConcurrentHashMap<>();
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    static final class Entry {
        final int id;
        final LocalDateTime at;
        final String type;

        Entry(int id, LocalDateTime at, String type) {
            this.id = id;
            this.at = at;
            this.type = type;
        }
    }

    ContentApi(StubServer server) {
        this.server = server;
        this.seed = JsonParser.parseString(StubServer.readData("content.json")).getAsJsonObject();
    }

    private JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject byKey(String list, String key, String value) {
        for (JsonElement e : list(list)) if (value != null && value.equals(str(e.getAsJsonObject(), key, null))) return e.getAsJsonObject();
        return null;
    }

    /** A study hall by its code or invitation code, or null. */
    JsonObject hall(String code) {
        JsonObject h = byKey("halls", "xueguan_code", code);
        return h != null ? h : byKey("halls", "reg_code", code);
    }

    // ---------------------------------------------------------------- item builders

    private JsonObject teacher(String id) {
        JsonObject t = byKey("teachers", "teacher_userid", id);
        return t == null ? o() : o("teacher_userid", id, "user_id", id, "qy_user_id", str(t, "qy_user_id", ""), "teacher_qy_userid", str(t, "qy_user_id", ""),
                "name", str(t, "name", ""), "nickname", str(t, "name", ""), "title", str(t, "title", ""), "cert_no", str(t, "cert_no", ""),
                "qua_cert_no", str(t, "cert_no", ""), "bio", str(t, "bio", ""), "description", str(t, "bio", ""), "icon_url", "", "avatar", "",
                "xueguan_code", str(t, "xueguan_code", ""), "is_follow", false);
    }

    private static final Map<String, String> CATEGORY_NAMES = Map.of("twitter", "观点", "program", "节目", "course", "课程", "shortvideo", "短视频");

    private JsonObject article(JsonObject a, UserApi.User u) {
        String id = str(a, "id", "");
        JsonObject t = teacher(str(a, "teacher", ""));
        Set<Integer> l = likes.getOrDefault(id, Collections.emptySet());
        String time = LocalDate.now(Market.clock).atTime(8, 30).format(Market.TS);
        int replyCount = 0;
        for (JsonObject r : replies) if (id.equals(str(r, "article_id", ""))) replyCount++;
        JsonObject x = o("id", id, "article_id", id, "feed_id", id, "detail_id", id, "title", str(a, "title", ""), "show_title", str(a, "title", ""),
                "summary", str(a, "summary", ""), "content", "<p>" + str(a, "summary", "") + "</p>", "category_code", str(a, "category_code", "article"),
                "category_key", str(a, "category_code", "article"), "category_name", CATEGORY_NAMES.getOrDefault(str(a, "category_code", ""), "文章"),
                "feed_type", str(a, "category_code", "article"), "media_type", 1, "teacher_userid", str(t, "teacher_userid", ""),
                "owner_id", str(t, "teacher_userid", ""), "feed_owner", str(t, "name", ""), "owner_avatar", "", "author", str(t, "name", ""),
                "thumb_cdn_url", "", "cover_url", "", "source_url", server.httpUrl() + "/articles/" + id, "access_level", 0, "access_deny", 0,
                "feed_time", time, "created_at", time, "send_time_text", time, "like_sum", l.size(), "is_like", u != null && l.contains(u.userId) ? 1 : 0,
                "reply_sum", replyCount, "is_collection", u != null && collections.getOrDefault(u.userId, new LinkedHashMap<>()).containsKey(id) ? 1 : 0,
                "stock_code", str(a, "stock", ""), "xueguan_code", str(t, "xueguan_code", ""), "teacher_info", t);
        // the detail keys (GeneralDetailsBean): jump type and the video of program / course items
        String vodid = str(a, "vodid", "");
        x.addProperty("access_deny", num(a, "access_deny", 0));
        x.addProperty("exist_demo_url", num(a, "exist_demo_url", 0));
        x.addProperty("content_id", id);
        x.addProperty("source_id", id);
        x.addProperty("type", str(a, "category_code", "article"));
        x.addProperty("jump_type", str(a, "jump_type", "twitter".equals(str(a, "category_code", "")) ? "message" : "common_web"));
        x.addProperty("add_time", time);
        x.addProperty("owner_user_id", str(t, "teacher_userid", ""));
        x.addProperty("owner_name", str(t, "name", ""));
        x.addProperty("is_vote", x.get("is_like").getAsInt());
        x.addProperty("vote_cnt", l.size());
        x.addProperty("reply", 1);
        x.addProperty("reply_cnt", replyCount);
        if (!vodid.isEmpty()) x.add("jump_params", o("sdk_video_vodid", vodid, "sdk_video_vendor", "video_vhall"));
        if (a.has("course")) {
            JsonObject c = byKey("courses", "id", str(a, "course", ""));
            x.addProperty("courseCode", str(a, "course", ""));
            x.addProperty("course_name", str(c, "title", ""));
            x.addProperty("course_video_cnt", c == null ? 0 : c.getAsJsonArray("videos").size());
        }
        return x;
    }

    private JsonArray articles(String category, String teacherId, UserApi.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if ((category == null || category.equals(str(a, "category_code", ""))) && (teacherId == null || teacherId.isEmpty() || teacherId.equals(str(a, "teacher", "")))) {
                out.add(article(a, u));
            }
        }
        synchronized (twitters) {
            for (JsonObject t : twitters) if (category == null || "twitter".equals(category)) out.add(t);
        }
        return out;
    }

    private JsonObject anyArticle(String id, UserApi.User u) {
        JsonObject a = byKey("articles", "id", id);
        if (a != null) return article(a, u);
        synchronized (twitters) {
            for (JsonObject t : twitters) if (id.equals(str(t, "id", ""))) return t;
        }
        return null;
    }

    private JsonObject course(JsonObject c) {
        JsonObject t = teacher(str(c, "teacher", ""));
        JsonArray vids = new JsonArray();
        int i = 0;
        for (JsonElement v : c.getAsJsonArray("videos")) {
            String vid = str(c, "id", "") + "-" + (++i);
            // a video that stands as a content item of its own (v2) is listed under that item's id, as the player matches it
            JsonObject item = byKey("articles", "title", v.getAsString());
            String detailId = item != null && str(c, "id", "").equals(str(item, "course", "")) ? str(item, "id", "") : vid;
            vids.add(o("id", vid, "video_id", vid, "course_code", str(c, "id", ""), "title", v.getAsString(), "name", v.getAsString(),
                    "duration", 600 + 60 * i, "video_url", server.httpUrl() + "/videos/" + vid + ".mp4", "cover_url", "", "sort", i,
                    "access_deny", 0, "teacher_info", t, "detail_id", detailId, "category_key", "course", "exist_demo_url", 0, "vote_cnt", 0));
        }
        return o("id", str(c, "id", ""), "course_code", str(c, "id", ""), "code", str(c, "id", ""), "title", str(c, "title", ""),
                "name", str(c, "title", ""), "summary", str(c, "summary", ""), "description", str(c, "summary", ""), "cover_url", "",
                "thumb_cdn_url", "", "video_count", vids.size(), "teacher_userid", str(t, "teacher_userid", ""), "teacher_info", t,
                "teacher_name", str(t, "name", ""), "access_deny", 0, "video_list", vids, "list", vids);
    }

    private JsonArray courses(String teacherId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("courses")) {
            if (teacherId == null || teacherId.isEmpty() || teacherId.equals(str(e.getAsJsonObject(), "teacher", ""))) out.add(course(e.getAsJsonObject()));
        }
        return out;
    }

    /**
     * A live show of the seed, as the live list, info and player read it (LiveListEntity.TalkshowListBean):
     * play_status 30 before its start today, 40 between start and end, after the end 60 (replay) when it
     * has a recording (vodid) else 50; days_ago moves the show to an earlier day.
     */
    private JsonObject talkshow(JsonObject s) {
        JsonObject t = teacher(str(s, "teacher", ""));
        LocalDate day = LocalDate.now(Market.clock).minusDays(num(s, "days_ago", 0));
        LocalDateTime start = day.atTime(LocalTime.parse(str(s, "start", "09:00"))), end = day.atTime(LocalTime.parse(str(s, "end", "10:00")));
        LocalDateTime now = LocalDateTime.now(Market.clock);
        String vodid = str(s, "vodid", "");
        int playStatus = now.isBefore(start) ? 30 : now.isBefore(end) ? 40 : vodid.isEmpty() ? 50 : 60;
        int status = playStatus == 30 ? 0 : playStatus == 40 ? 1 : 2;
        String code = str(s, "code", "");
        String vendor = str(s, "vendor", "video_vhall");
        return o("id", num(s, "id", 0), "talkshow_code", code, "live_room_code", "lr-" + code, "type", str(s, "type", "live"),
                "title", str(s, "title", ""), "summary", str(s, "summary", ""), "start_time", start.format(Market.TS),
                "end_time", end.format(Market.TS), "start_timestamp", start.atZone(Market.ZONE).toEpochSecond(),
                "end_timestamp", end.atZone(Market.ZONE).toEpochSecond(), "play_status", playStatus,
                "status", status, "live_status", status, "is_live", status == 1, "allow_discuss", true,
                "category_code", "talkshow", "category_name", "直播", "feed_id", code, "sdk_video_vendor", vendor, "sdk_video_vodid", vodid,
                "sdk_video_domain", "", "live_url", "video_xiaoetong".equals(vendor) ? server.httpUrl() + "/xet/live/" + code : "",
                "icon_url", "", "banner_url", "", "cover_url", "", "play_url", server.httpUrl() + "/live/" + code + ".m3u8", "teacher_info", t,
                "teacher_userid", str(t, "teacher_userid", ""), "teacher_name", str(t, "name", ""), "access_deny", num(s, "access_deny", 0));
    }

    /** A live show's recording as a detail (LivePlayBackActivity plays its vodid). */
    private JsonObject replay(JsonObject show) {
        String code = str(show, "talkshow_code", "");
        return o("content_id", code, "detail_id", code, "feed_id", code, "type", "talkshow", "title", str(show, "title", ""),
                "summary", str(show, "summary", ""), "category_key", "talkshow", "category_name", "直播回放", "jump_type", "video_vhall",
                "add_time", str(show, "start_time", ""), "owner_id", str(show, "teacher_userid", ""), "owner_name", str(show, "teacher_name", ""),
                "access_deny", num(show, "access_deny", 0), "jump_params", o("sdk_video_vodid", str(show, "sdk_video_vodid", ""), "sdk_video_vendor", "video_vhall"));
    }

    private JsonObject talkshowByCode(String code) {
        JsonObject s = byKey("talkshows", "code", code);
        return s == null ? null : talkshow(s);
    }

    private JsonArray talkshows(String teacherId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("talkshows")) {
            if (teacherId == null || teacherId.isEmpty() || teacherId.equals(str(e.getAsJsonObject(), "teacher", ""))) out.add(talkshow(e.getAsJsonObject()));
        }
        return out;
    }

    private JsonArray banners(String location) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("banners")) {
            JsonObject b = e.getAsJsonObject();
            out.add(o("ad_id", b.get("ad_id"), "title", str(b, "title", ""), "location_code", location,
                    "start_time", LocalDate.now(Market.clock).minusDays(1).atStartOfDay().format(Market.TS),
                    "end_time", LocalDate.now(Market.clock).plusDays(30).atStartOfDay().format(Market.TS),
                    "poster_url", server.httpUrl() + "/img/banner" + b.get("ad_id") + ".png", "jump_url", "",
                    "need_popup", 0, "popup_poster_url", "", "source_url", "", "jump_type", str(b, "jump_type", ""),
                    "jump_params", o("detail_id", str(b, "jump_params", ""), "category_key", str(b, "jump_type", "")), "scheme", "", "is_live", "live".equals(str(b, "jump_type", "")) ? 1 : 0));
        }
        return out;
    }

    private JsonArray halls(UserApi.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("halls")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.remove("reg_code");
            h.addProperty("select", u != null && u.xueguanCode.equals(str(h, "xueguan_code", "")));
            // the hall's home and library columns, by the codes HomeFragment / VideoCollectFragment know
            h.add("index_tab_list", a(o("code", "yxg_i_feeds", "name", "精选动态"), o("code", "yxg_i_news", "name", "热点新闻"),
                    o("code", "yxg_i_free", "name", "自选")));
            h.add("collection_tab_list", a(o("code", "yxg_c_talkshow", "name", "每日看盘"), o("code", "yxg_c_course", "name", "课程"),
                    o("code", "yxg_c_article", "name", "文章"), o("code", "yxg_c_recommend", "name", "推荐"),
                    o("code", "yxg_c_shortvideo", "name", "短视频")));
            out.add(h);
        }
        return out;
    }

    private JsonObject replyJson(JsonObject r, UserApi.User u) {
        JsonObject x = r.deepCopy();
        Set<Integer> l = likes.getOrDefault("reply:" + str(r, "id", ""), Collections.emptySet());
        x.addProperty("like_sum", l.size());
        x.addProperty("is_like", u != null && l.contains(u.userId) ? 1 : 0);
        x.addProperty("is_self", u != null && str(r, "open_id", "").equals(u.openId) ? 1 : 0);
        return x;
    }

    private static JsonArray page(JsonArray all, StubServer.Req r) {
        int size = r.i("page_size", r.i("pageSize", r.i("limit", 20)));
        int index = Math.max(0, r.i("index", r.i("page_no", r.i("page", 1)) - 1));
        JsonArray out = new JsonArray();
        for (int i = index * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    /** The user's entries that `keep` accepts, newest first, after the cursor `index` (an entry id, 0 = from the newest), at most page_size. */
    private List<Map.Entry<String, Entry>> newestFirst(Map<Integer, LinkedHashMap<String, Entry>> all, UserApi.User u, StubServer.Req r,
                                                       java.util.function.Predicate<String> keep) {
        List<Map.Entry<String, Entry>> out = new ArrayList<>();
        if (u == null) return out;
        LinkedHashMap<String, Entry> m = all.getOrDefault(u.userId, new LinkedHashMap<>());
        synchronized (m) {
            out.addAll(m.entrySet());
        }
        Collections.reverse(out);
        int cursor = r.i("index", 0);
        out.removeIf(e -> (cursor > 0 && e.getValue().id >= cursor) || !keep.test(e.getKey()));
        int size = r.i("page_size", out.size());
        return out.subList(0, Math.min(size, out.size()));
    }

    // ---------------------------------------------------------------- dispatch

    Object handle(StubServer.Req r) {
        String p = r.path;
        UserApi.User u = server.users.current(r);
        if (p.startsWith("/api/v2/yxg/client")) return client(r, p.substring("/api/v2/yxg/client".length()), u);
        if (p.startsWith("/api/v2/sc")) return sc(r, p.substring("/api/v2/sc".length()), u);
        if (p.startsWith("/api/v2/tc")) return server.sockets.chat.rest(r, p.substring("/api/v2/tc".length()), u);
        if (p.startsWith("/api/v1/client")) return orders(r, p.substring("/api/v1/client".length()), u);
        if (p.startsWith("/apiv2") || p.startsWith("/apiv3")) return crm(r, p, u);
        if (p.equals("/api/v2/discovery/category/hk_l2_app")) {
            return ok(o("granted", 1, "params", o("ip", "127.0.0.1", "port", server.wsPort)));
        }
        if (p.equals("/api/v2/functions/app_indicator_favor")) {
            // the indicators the user may add to the landscape K-line (ZyIndicatorListEntity): server-computed, all periods and
            // stocks; mode 1 = drawn on the main chart; is_native 1 = computed by the app's own script (assets/class.special.index.js)
            return ok(a(o("item_code", "zljj", "item_name", "主力资金", "granted", 1, "is_native", 0, "params", o("mode", 1, "complex", 0)),
                    o("item_code", "qsqd", "item_name", "趋势强度", "granted", 1, "is_native", 0, "params", o("mode", 0, "complex", 0)),
                    o("item_code", "cbjx", "item_name", "成本均线", "granted", 1, "is_native", 1, "params", o("mode", 1, "complex", 0))));
        }
        if (p.startsWith("/api/v2/client/stock")) {
            String code = p.startsWith("/api/v2/client/stocks/cyzb/report/") ? r.seg("/api/v2/client/stocks/cyzb/report", 0) : r.s("stock_code", "");
            JsonArray reports = new JsonArray();
            Market.Stock s = server.market.find(code);
            if (s != null) {
                for (int i = 0; i < 3; i++) {
                    String day = LocalDate.now(Market.clock).minusDays(i * 7L).toString();
                    reports.add(o("report_id", s.code + "-" + i, "stock_code", s.code, "report_title", s.name + "研究报告（" + day + "）",
                            "report_short_title", s.name + "点评", "category_id", r.s("category_id", "1"),
                            "report_summary", s.name + "所属" + s.block + "板块，近期走势见行情。", "report_url", server.httpUrl() + "/reports/" + s.code + "-" + i,
                            "report_date", day, "add_time", day));
                }
            }
            return ok(o("reports", reports));
        }
        if (p.equals("/qiniu/upload")) {
            // the image upload host (QNManager.uploadHost): a multipart form of token, key and file
            if (!UserApi.UPLOAD_TOKEN.equals(r.form.get("token")) || r.form.getOrDefault("key", "").isEmpty() || !r.form.containsKey("file")) {
                return rest(401, "invalid upload token", null);
            }
            uploads.put(r.form.get("key"), r.part("file"));
            // The hash is the hexadecimal hashCode of the file field's form string. It is not a
            // digest of the uploaded bytes, which is what the Qiniu upload host returns.
            return o("key", r.form.get("key"), "hash", Integer.toHexString(r.form.get("file").hashCode()));
        }
        if (p.equals("/app.php")) {
            // The answer is fixed: version "1" with an empty download url and md5, whatever the
            // app sends, so no update is ever offered.
            return ok(o("version", "1", "url", "", "md5", ""));
        }
        if (p.startsWith("/h5/news/") || p.startsWith("/articles/")) {
            // the web page of a news item (its detailUrl) or of an article (its source_url)
            String id = p.substring(p.lastIndexOf('/') + 1);
            JsonArray items = news(null, 10);
            items.addAll(news(server.market.find(id.replaceAll("-.*", "")), 5));
            JsonObject item = null;
            for (JsonElement e : items) if (item == null && id.equals(str(e.getAsJsonObject(), "id", ""))) item = e.getAsJsonObject();
            if (item == null) item = anyArticle(id, u);
            return item == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + str(item, "title", "") + "</title></head><body><h1>"
                    + str(item, "title", "") + "</h1><p>" + str(item, "summary", "") + "</p></body></html>";
        }
        return null;
    }

    private JsonElement client(StubServer.Req r, String p, UserApi.User u) {
        String teacherId = r.s("teacher_userid");
        // a signed-in teacher's own home is asked by his qyUserId (HomeFragment, TeacherHomeActivity from his avatar)
        JsonObject own = byKey("teachers", "qy_user_id", teacherId);
        if (own != null) teacherId = str(own, "teacher_userid", teacherId);
        switch (p) {
            case "/xueguan/list":
                return ok(o("xueguan_list", halls(u)));
            case "/xueguan/info": {
                String code = r.s("xueguan_code", u == null ? "xg001" : u.xueguanCode);
                for (JsonElement h : halls(u)) if (code.equals(str(h.getAsJsonObject(), "xueguan_code", ""))) return ok(o("xueguan_info", h));
                return rest(40004, "学馆不存在", null);
            }
            case "/xueguan/invite/info": {
                String reg = str(hall(r.s("xueguan_code", "xg001")), "reg_code", "");
                return ok(o("reg_code", reg, "qr_link", server.httpUrl() + "/share/invite", "invite_code", reg,
                        "invite_url", server.httpUrl() + "/share/invite?code=" + reg, "invite_poster_url", server.httpUrl() + "/img/invite_poster.png"));
            }
            case "/discovery/columns":
            case "/discovery/group": {
                // the discovery items (FindBean) of content.json, each with a jump type JumpRouter handles; a circle item opens the hall's first circle
                JsonArray finds = new JsonArray();
                JsonArray circles = server.sockets.chat.topicCircles(r.s("xueguan_code", u == null ? "xg001" : u.xueguanCode));
                for (JsonElement e : list("discovery")) {
                    JsonObject f = e.getAsJsonObject();
                    JsonObject params = f.getAsJsonObject("jump_params").deepCopy();
                    if (str(f, "jump_type", "").startsWith("kgs") && circles.size() > 0) params.addProperty("room_id", str(circles.get(0).getAsJsonObject(), "room_id", ""));
                    finds.add(o("name", str(f, "name", ""), "icon_url", "", "description", str(f, "description", ""), "btn_text", "进入",
                            "jump_type", str(f, "jump_type", ""), "jump_params", params, "service_key", str(f, "jump_type", ""), "access_deny", 0,
                            "room_id", str(params, "room_id", ""), "source_url", f.has("source_url") ? server.httpUrl() + str(f, "source_url", "") : "",
                            "is_menu", 1, "url_link", "", "ad_image_url", ""));
                }
                return ok(p.endsWith("columns") ? finds : a(o("name", "学习", "description", "学习与交流", "list", finds)));
            }
            case "/feeds/elite":
            case "/feeds/owner":
            case "/kgs/twitter":
                return ok(page(articles(null, teacherId, u), r));
            case "/index/recommend": {
                // recommended reading (RecommendReadBean.group_articles): numbered from 1, the page after the number given as index
                JsonArray all = articles("article", null, u), group = new JsonArray();
                for (int i = r.i("index", 0); i < all.size() && group.size() < r.i("page_size", 20); i++) {
                    JsonObject x = all.get(i).getAsJsonObject().deepCopy();
                    x.addProperty("detail_id", i + 1);
                    x.addProperty("detail_url", str(x, "source_url", ""));
                    group.add(x);
                }
                return ok(o("article_list", page(all, r), "list", page(all, r), "group_articles", group));
            }
            case "/article/list":
            case "/article/newlist":
                return ok(o("article_list", page(articles("article", teacherId, u), r)));
            case "/twitter/list":
            case "/twitter/newlist":
                return ok(o("twitter_list", page(articles("twitter", teacherId, u), r)));
            case "/collection/article/list": {
                // the library's (馆藏) articles: those after the feed id given as index (0 = from the first)
                JsonArray out = new JsonArray();
                String after = r.s("index", "0");
                boolean on = "0".equals(after);
                for (JsonElement e : articles("article", null, u)) {
                    if (on && out.size() < r.i("page_size", 20)) out.add(e);
                    on |= after.equals(str(e.getAsJsonObject(), "feed_id", ""));
                }
                return ok(o("article_list", out));
            }
            case "/article/histories":
            case "/study/history":
            case "/course/histories": {
                JsonArray out = new JsonArray();
                // the study history (StudyHistoryDigest) lists the course videos watched, with their course and how many of its videos were watched
                boolean study = !p.equals("/article/histories");
                List<Map.Entry<String, Entry>> seen = newestFirst(histories, u, r, id -> !study || anyArticle(id, u).has("courseCode"));
                Map<String, Integer> played = new HashMap<>();
                for (Map.Entry<String, Entry> e : seen) played.merge(str(anyArticle(e.getKey(), u), "courseCode", ""), 1, Integer::sum);
                for (Map.Entry<String, Entry> e : seen) {
                    JsonObject a = anyArticle(e.getKey(), u).deepCopy();
                    if (study) {
                        a.addProperty("course_code", str(a, "courseCode", ""));
                        a.addProperty("played_cnt", played.get(str(a, "courseCode", "")));
                    }
                    a.addProperty("id", e.getValue().id);
                    a.addProperty("last_show_time", e.getValue().at.format(Market.TS));
                    a.addProperty("last_show_at", e.getValue().at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                    out.add(a);
                }
                return ok(out);
            }
            case "/article/history": {
                if (u == null) return rest(100003, "请先登录", null);
                String id = r.s("article_id", "");
                if (anyArticle(id, u) == null) return rest(40004, "内容不存在", null);
                LinkedHashMap<String, Entry> h = histories.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
                synchronized (h) {
                    h.remove(id);
                    h.put(id, new Entry(ids.incrementAndGet(), LocalDateTime.now(Market.clock), r.s("type", "")));
                }
                return ok(null);
            }
            case "/collection/tabs":
                return o("code", 0, "msg", "success", "data", a(o("code", "all", "name", "全部"), o("code", "article", "name", "文章"),
                        o("code", "twitter", "name", "观点")));
            case "/collection/list": {
                if (u == null) return rest(100003, "请先登录", null);
                String category = r.s("category_code", "");
                JsonArray out = new JsonArray();
                for (Map.Entry<String, Entry> e : newestFirst(collections, u, r,
                        id -> category.isEmpty() || category.equals(str(anyArticle(id, u), "category_code", "")))) {
                    JsonObject a = anyArticle(e.getKey(), u);
                    out.add(o("id", e.getValue().id, "article_id", e.getKey(), "category_code", str(a, "category_code", ""),
                            "category_key", str(a, "category_key", ""), "category_name", str(a, "category_name", ""),
                            "type", e.getValue().type, "type_name", str(a, "category_name", ""), "media_type", "image_text",
                            "title", str(a, "title", ""), "summary", str(a, "summary", ""), "author", str(a, "author", ""),
                            "owner_name", str(a, "feed_owner", ""), "owner_avatar", "", "thumb_cdn_url", "",
                            "add_time", e.getValue().at.format(Market.TS), "access_deny", 0, "exist_demo_url", 0, "is_invalid", 0));
                }
                return ok(out);
            }
            case "/complaint": {
                if (u == null) return rest(100003, "请先登录", null);
                if (r.s("type", "").isEmpty() || r.s("content", "").trim().isEmpty()) return rest(40001, "请填写投诉类型和内容", null);
                complaints.add(o("open_id", u.openId, "type", r.s("type", ""), "content", r.s("content", ""),
                        "source_id", r.s("source_id", ""), "created_at", Market.now()));
                return ok(1);
            }
            case "/course": {
                // the library's video columns (VideoCollectionBean.columns): each category of video items but the short videos
                JsonArray columns = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (JsonElement e : list("articles")) {
                    String c = str(e.getAsJsonObject(), "category_code", "");
                    if (e.getAsJsonObject().has("vodid") && !c.equals("shortvideo") && seen.add(c)) {
                        columns.add(o("categroy_key", c, "category_name", CATEGORY_NAMES.getOrDefault(c, c), "is_grouping", 0, "granted", 1));
                    }
                }
                return ok(o("course_list", courses(null), "list", courses(null), "columns", columns));
            }
            case "/course/list":
                return ok(o("course_list", page(courses(teacherId), r)));
            case "/coursevideo/list": {
                // the collection's search: the courses whose title has the name
                JsonArray hits = new JsonArray();
                for (JsonElement c : courses(teacherId)) if (str(c.getAsJsonObject(), "title", "").contains(r.s("name", ""))) hits.add(c);
                return ok(o("course_list", page(hits, r)));
            }
            case "/recommend":
                return ok(courses(null));
            case "/select/video/list": {
                // SelectCourseVideoBean: each course is a group (ArticlesBean) of its videos
                JsonArray groups = new JsonArray();
                for (JsonElement e : courses(null)) {
                    JsonObject c = e.getAsJsonObject();
                    JsonArray articles = new JsonArray();
                    for (JsonElement v : c.getAsJsonArray("video_list")) {
                        JsonObject x = v.getAsJsonObject();
                        articles.add(o("group_id", str(c, "id", ""), "group_name", str(c, "title", ""), "category_key", "course",
                                "detail_id", str(x, "detail_id", ""), "title", str(x, "title", ""), "summary", str(c, "summary", ""), "thumb_cdn_url", ""));
                    }
                    groups.add(o("group_id", str(c, "id", ""), "group_name", str(c, "title", ""), "category_key", "course", "group_articles", articles));
                }
                return ok(o("list", courses(null), "course_list", groups, "program_list", new JsonArray()));
            }
            case "/short/video":
            case "/shortvideo/list": {
                // the short videos (ShortVideoBean), those after the one whose source_id is given as index ("0" = from the first)
                JsonArray out = new JsonArray();
                String after = r.s("index", "0");
                boolean on = "0".equals(after);
                for (JsonElement e : articles("shortvideo", teacherId, u)) {
                    if (on && out.size() < r.i("page_size", 20)) out.add(e);
                    on |= after.equals(str(e.getAsJsonObject(), "source_id", ""));
                }
                return ok(out);
            }
            case "/talkshow/daily":
            case "/talkshow/list":
                return ok(o("talkshow_list", talkshows(teacherId)));
            case "/live/today-list":
                return ok(o("talkshow_list", talkshows(null)));
            case "/live/list": {
                // the home page's live strip (BannerListEntity): the shows on air now, and those still to come today
                JsonArray living = new JsonArray(), notice = new JsonArray();
                for (JsonElement e : talkshows(null)) {
                    JsonObject t = e.getAsJsonObject();
                    int status = t.get("status").getAsInt();
                    if (status < 2) (status == 1 ? living : notice).add(o("id", t.get("id"), "type", "live", "title", str(t, "title", ""),
                            "summary", str(t, "summary", ""), "talkshow_code", str(t, "talkshow_code", ""), "teacher_user_name", str(t, "teacher_name", ""),
                            "start_time", t.get("start_timestamp").getAsLong() * 1000, "end_time", t.get("end_timestamp").getAsLong() * 1000,
                            "start_at", str(t, "start_time", ""), "end_at", str(t, "end_time", ""), "status", status, "is_Live", status));
                }
                return ok(o("living_list", living, "notice_list", notice));
            }
            case "/live/info": {
                JsonObject s = byKey("talkshows", "id", String.valueOf(r.i("id", 0)));
                return s == null ? rest(40004, "直播不存在", null) : ok(talkshow(s));
            }
            case "/live/discuss": {
                if (u == null) return rest(100003, "请先登录", null);
                if (r.s("content", "").trim().isEmpty()) return rest(40001, "内容不能为空", null);
                JsonObject d = o("id", ids.incrementAndGet(), "talkshow_code", r.s("talkshow_code", ""), "content", r.s("content", ""),
                        "nickname", u.nickName, "customer_name", u.nickName, "icon_url", u.iconUrl, "created_at", Market.now(),
                        "send_time", Market.now(), "open_id", u.openId, "reply_content_list", a(), "live_room_code", r.s("live_room_code", ""));
                discusses.add(d);
                JsonObject mine = d.deepCopy();
                mine.addProperty("is_self", 1);
                return ok(o("discuss", mine));
            }
            case "/live/discuss/list": {
                JsonArray out = new JsonArray();
                synchronized (discusses) {
                    for (JsonObject d : discusses) {
                        if (!r.s("talkshow_code", "").equals(str(d, "talkshow_code", ""))) continue;
                        JsonObject x = d.deepCopy();
                        x.addProperty("is_self", u != null && u.openId.equals(str(d, "open_id", "")) ? 1 : 0);
                        out.add(x);
                    }
                }
                return ok(out);
            }
            case "/bullet/chat/list":
            case "/bullet/chat/today/list":
            case "/bullet/chat/my/list": {
                JsonArray out = new JsonArray();
                if (p.endsWith("my/list")) {
                    // mine, newest first, after the cursor id `index`, at most page_size
                    int cursor = r.i("index", 0);
                    synchronized (discusses) {
                        for (int i = discusses.size() - 1; i >= 0 && out.size() < r.i("page_size", 20); i--) {
                            JsonObject d = discusses.get(i);
                            if (u != null && u.openId.equals(str(d, "open_id", "")) && (cursor <= 0 || num(d, "id", 0) < cursor)) out.add(d);
                        }
                    }
                    return ok(o("bullet_chat_list", out, "list", out));
                }
                if (p.endsWith("today/list")) {
                    // a room's bullet chats, newest first, before the cursor id last_bullet_chat_id
                    int cursor = r.i("last_bullet_chat_id", 0);
                    synchronized (discusses) {
                        for (int i = discusses.size() - 1; i >= 0 && out.size() < r.i("page_size", 10); i--) {
                            JsonObject d = discusses.get(i);
                            if (r.s("room_id", "").equals(str(d, "live_room_code", "")) && (cursor <= 0 || num(d, "id", 0) < cursor)) out.add(d);
                        }
                    }
                    return ok(o("bullet_chat_list", out, "list", out));
                }
                synchronized (discusses) {
                    for (JsonObject d : discusses) out.add(d);
                }
                return ok(o("bullet_chat_list", out, "list", out));
            }
            case "/bullet/chat/info": {
                // one bullet chat with its replies (BulletChatDetailsEntity)
                JsonObject info = o("id", r.s("id", ""), "allow_bullet_chat", 1);
                synchronized (discusses) {
                    for (JsonObject d : discusses) {
                        if (r.s("id", "").equals(str(d, "id", ""))) {
                            info.add("bullet_chat_info", o("icon_url", d.get("icon_url"), "customer_name", d.get("customer_name"), "content", d.get("content"),
                                    "reply_content_list", d.get("reply_content_list"), "ref_reply_content_list", a()));
                        }
                    }
                }
                return ok(info);
            }
            case "/teacher": {
                JsonObject t = teacher(teacherId);
                if (t.size() == 0) return rest(40004, "老师不存在", null);
                // the teacher's home (TeachHomeBean.teacher): header and the tabs TeacherHomeActivity knows
                JsonObject home = o("name", str(t, "name", ""), "icon_url", "", "cert_no", str(t, "cert_no", ""), "description", str(t, "bio", ""),
                        "qyUserId", str(t, "qy_user_id", ""), "is_private_talk", 1, "is_teacher", u != null && str(t, "qy_user_id", "").equals(u.qyUserId) ? 1 : 0,
                        "tab_list", a(o("code", "yxg_all", "name", "全部"), o("code", "yxg_article", "name", "文章"), o("code", "yxg_course", "name", "课程"),
                                o("code", "yxg_talkshow", "name", "直播"), o("code", "yxg_twitter", "name", "观点"),
                                o("code", "yxg_kits", "name", "锦囊")));
                return ok(o("teacher", home, "teacher_info", t, "article_count", articles("article", teacherId, u).size(),
                        "course_count", courses(teacherId).size(), "talkshow_count", talkshows(teacherId).size()));
            }
            case "/kit/report": {
                // the teacher's kits (TeacherKitsListBean): one service package each, not bought; its page is the product page
                JsonArray kits = new JsonArray();
                for (JsonElement e : list("products")) {
                    JsonObject x = e.getAsJsonObject();
                    kits.add(o("name", str(x, "name", ""), "cover_url", "", "category_key", "kits", "service_key", str(x, "package_code", ""),
                            "kit_detail_url", server.httpUrl() + "/products/" + str(x, "product_id", ""), "is_bought", 0, "reports", a()));
                }
                return ok(o("kits", kits));
            }
            case "/functions/user_center": {
                JsonArray out = new JsonArray();
                // the person centre's web modules: each opens its H5 page
                for (String[] f : new String[][]{{"order", "我的订单"}, {"risk_survey", "风险测评"}}) {
                    out.add(o("code", f[0], "name", f[1], "icon", "", "jump_type", "common_web", "url", server.httpUrl() + "/h5/" + f[0]));
                }
                return ok(out);
            }
            case "/kgs/history":
            case "/kgs/room/all":
            case "/kgs/room/group/list":
                return ok(server.sockets.chat.topicCircles(r.s("xueguan_code", null)));
            case "/kgs/room/group":
                return ok(a(o("id", "1", "group_id", 1, "group_name", "全部圈子", "name", "全部圈子", "list", server.sockets.chat.topicCircles(null))));
            case "/ad/":
                break;
            case "/securities":
            case "/trade": {
                JsonArray out = new JsonArray();
                for (JsonElement e : list("vendors")) {
                    JsonObject v = e.getAsJsonObject();
                    out.add(o("code", str(v, "code", ""), "name", str(v, "name", ""), "title", str(v, "name", ""), "logo", "", "market", str(v, "market", ""),
                            "open_url", server.httpUrl() + "/open/" + str(v, "code", ""), "trade_url", server.httpUrl() + "/trade/" + str(v, "code", ""),
                            "buy_url", server.httpUrl() + "/trade/" + str(v, "code", "") + "/buy", "sell_url", server.httpUrl() + "/trade/" + str(v, "code", "") + "/sell", "mode", "h5"));
                }
                return ok(out);
            }
            case "/securityinfo":
                return ok(o("code", r.s("code", ""), "open_url", server.httpUrl() + "/open/" + r.s("code", "")));
            case "/collect": {
                if (u == null) return rest(100003, "请先登录", null);
                String id = r.s("article_id", "");
                if (anyArticle(id, u) == null) return rest(40004, "内容不存在", null);
                LinkedHashMap<String, Entry> c = collections.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
                boolean now;
                synchronized (c) {
                    now = c.remove(id) == null;
                    if (now) c.put(id, new Entry(ids.incrementAndGet(), LocalDateTime.now(Market.clock), r.s("type", "")));
                }
                return ok(o("is_collection", now ? 1 : 0));
            }
            case "/vote":
            case "/vote/ugc": {
                if (u == null) return rest(100003, "请先登录", null);
                String id = p.equals("/vote") ? r.s("article_id", "") : "reply:" + r.s("record_id", "");
                Set<Integer> l = likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                boolean liked = !l.remove(u.userId) && l.add(u.userId);
                return ok(a(o("is_like", liked ? 1 : 0, "like_sum", l.size(), "id", id, "reply_id", r.s("record_id", ""))));
            }
            case "/reply": {
                if (u == null) return rest(100003, "请先登录", null);
                if (r.s("content", "").trim().isEmpty()) return rest(40001, "评论内容不能为空", null);
                JsonObject x = o("id", ids.incrementAndGet(), "type", r.s("type", "article"), "article_id", r.s("article_id", ""),
                        "category_code", r.s("category_code", ""), "article_title", r.s("article_title", ""),
                        "article_author_user_id", r.s("article_author_user_id", ""), "content", r.s("content", ""),
                        "ref_id", r.s("ref_id", ""), "ref_content", r.s("ref_content", ""), "ref_open_id", r.s("ref_open_id", ""),
                        "open_id", u.openId, "nickname", u.nickName, "icon_url", u.iconUrl, "is_all_visible", r.i("is_all_visible", 1),
                        "status", 1, "placed_status", 0, "is_teacher", 0, "created_at", Market.now(), "send_time_text", Market.now(),
                        "source", r.s("source", ""));
                replies.add(x);
                return ok(o("reply", replyJson(x, u)));
            }
            case "/reply/list":
            case "/my/reply/list":
            case "/content/reply": {
                JsonArray out = new JsonArray();
                synchronized (replies) {
                    for (JsonObject x : replies) {
                        // my/reply/list: type "send" my replies, "receive" replies to mine
                        boolean mine = u != null && ("receive".equals(r.s("type", "")) ? u.openId.equals(str(x, "ref_open_id", ""))
                                : u.openId.equals(str(x, "open_id", "")));
                        if (p.equals("/my/reply/list") ? mine : p.equals("/content/reply") ? r.s("reply_id", "").equals(str(x, "id", ""))
                                : r.s("article_id", "").equals(str(x, "article_id", ""))) out.add(replyJson(x, u));
                    }
                }
                return p.equals("/content/reply") ? ok(out) : ok(o("reply_list", out));
            }
            case "/reply/examine":
            case "/reply/place": {
                synchronized (replies) {
                    for (JsonObject x : replies) {
                        if (r.s("reply_id", "").equals(str(x, "id", ""))) {
                            if (p.endsWith("place")) x.addProperty("placed_status", 1 - x.get("placed_status").getAsInt());
                            else x.addProperty("status", r.i("operate", 1));
                            return ok(replyJson(x, u));
                        }
                    }
                }
                return rest(40004, "评论不存在", null);
            }
            case "/forward/twitter": {
                if (u == null) return rest(100003, "请先登录", null);
                String id = "tw" + ids.incrementAndGet();
                JsonObject x = o("id", id, "article_id", id, "title", r.s("content", ""), "summary", r.s("content", ""), "content", r.s("content", ""),
                        "category_code", "twitter", "ref_id", r.s("ref_id", ""), "ref_title", r.s("ref_title", ""), "feed_owner", u.nickName,
                        "open_id", u.openId, "created_at", Market.now(), "like_sum", 0, "is_like", false);
                twitters.add(x);
                return ok(x);
            }
            default:
        }
        if (p.startsWith("/ad/")) return ok(banners(r.seg("/api/v2/yxg/client/ad", 0)));
        if (p.startsWith("/articles/article/")) {
            String id = r.seg("/api/v2/yxg/client/articles/article", 0);
            // a feed row asks by its feed_id, with no detail id in the path ("null" or empty)
            if (id.isEmpty() || id.equals("null")) id = r.s("feed_id", "");
            JsonObject a = anyArticle(id, u);
            if (a == null && talkshowByCode(id) != null) a = replay(talkshowByCode(id));
            if (u != null && a != null && a.has("courseCode")) {
                // a course video opened to watch: the user's study history lists it
                LinkedHashMap<String, Entry> h = histories.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
                synchronized (h) {
                    h.remove(id);
                    h.put(id, new Entry(ids.incrementAndGet(), LocalDateTime.now(Market.clock), "course"));
                }
            }
            return a == null ? rest(40004, "内容不存在", null) : ok(a(a));
        }
        if (p.startsWith("/articles/")) {
            // a column's items: those of the category when it has any (e.g. shortvideo), else all
            JsonArray group = articles(r.seg("/api/v2/yxg/client/articles", 0), null, u);
            if (group.size() == 0) group = articles(null, null, u);
            return ok(a(o("group_name", "精选", "group_articles", page(group, r), "list", courses(null))));
        }
        if (p.startsWith("/course/list/")) {
            JsonObject c = byKey("courses", "id", r.seg("/api/v2/yxg/client/course/list", 0));
            return c == null ? rest(40004, "课程不存在", null) : ok(course(c).getAsJsonArray("video_list"));
        }
        if (p.startsWith("/course/")) {
            JsonObject c = byKey("courses", "id", r.seg("/api/v2/yxg/client/course", 0));
            if (c == null) return rest(40004, "课程不存在", null);
            // CourseCommentBean reads the course's name and description under "course"
            JsonObject d = course(c);
            d.add("course", o("name", str(c, "title", ""), "full_text_description", str(c, "summary", "")));
            return ok(d);
        }
        if (p.startsWith("/category/")) {
            return ok(a(o("category_code", r.seg("/api/v2/yxg/client/category", 0), "grant", 1, "access_deny", 0)));
        }
        return null;
    }

    // ---------------------------------------------------------------- /api/v2/sc

    private JsonObject stockRef(Market.Stock s) {
        return o("symbol", s.tradecode, "code", s.code, "market", s.market, "marketId", s.market, "name", s.name, "tradeCode", s.tradecode);
    }

    private List<JsonObject> groupsOf(UserApi.User u) {
        return groups.computeIfAbsent(u.userId, k -> {
            List<JsonObject> g = Collections.synchronizedList(new ArrayList<>());
            g.add(o("groupId", 1, "groupName", "全部", "allowDeleted", false, "stocks", new JsonArray()));
            return g;
        });
    }

    private JsonObject group(UserApi.User u, int id) {
        for (JsonObject g : groupsOf(u)) if (g.get("groupId").getAsInt() == id) return g;
        return null;
    }

    private static List<String> strings(JsonElement e, String fallback) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? str(x.getAsJsonObject(), "symbol", "") : x.getAsString());
            return out;
        }
        String raw = e != null && !e.isJsonNull() ? e.getAsString() : fallback;
        if (raw != null) {
            for (String x : raw.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    /** Adds the stock to the group and to "全部" (group 1), which holds every watched stock. */
    private void addTo(UserApi.User u, JsonObject g, Market.Stock s) {
        add(g, s);
        if (g.get("groupId").getAsInt() != 1) add(group(u, 1), s);
    }

    /** A watched stock's symbol as the app keeps it: an A share or index as "code.SH" / "code.SZ" (UserStockManager drops one without the dot), else the trade code. */
    private static String listSymbol(Market.Stock s) {
        return s.tradecode.matches("(SH|SZ).*") ? s.code + "." + s.tradecode.substring(0, 2) : s.tradecode;
    }

    private void add(JsonObject g, Market.Stock s) {
        JsonArray st = g.getAsJsonArray("stocks");
        for (JsonElement e : st) if (listSymbol(s).equals(str(e.getAsJsonObject(), "symbol", ""))) return;
        JsonObject ref = stockRef(s);
        ref.addProperty("symbol", listSymbol(s));
        st.add(ref);
    }

    private JsonElement sc(StubServer.Req r, String p, UserApi.User u) {
        Market market = server.market;
        if (p.startsWith("/stocks/my/") && u == null) return rest(100003, "请先登录", null);
        switch (p) {
            case "/stocks/my/groups":
            case "/stocks/my/groups/new":
            case "/stocks/my/groups/names": {
                JsonArray out = new JsonArray();
                Market.Stock asked = market.find(r.s("symbol", ""));
                String sym = asked == null ? r.s("symbol") : listSymbol(asked);
                synchronized (groupsOf(u)) {
                    for (JsonObject g : groupsOf(u)) {
                        JsonObject x = g.deepCopy();
                        boolean has = false;
                        for (JsonElement e : g.getAsJsonArray("stocks")) has |= str(e.getAsJsonObject(), "symbol", "").equals(sym);
                        x.addProperty("selected", has);
                        out.add(x);
                    }
                }
                return ok(out);
            }
            case "/stocks/my/groups/add": {
                String name = r.s("name", "").trim();
                if (name.isEmpty()) return rest(40001, "分组名称不能为空", null);
                for (JsonObject g : groupsOf(u)) if (name.equals(str(g, "groupName", ""))) return rest(40002, "分组名称已存在", null);
                int id = ids.incrementAndGet();
                JsonObject g = o("groupId", id, "groupName", name, "allowDeleted", true, "stocks", new JsonArray());
                for (String sym : strings(r.obj().get("symbols"), null)) {
                    Market.Stock s = market.find(sym);
                    if (s != null) addTo(u, g, s);
                }
                groupsOf(u).add(g);
                return ok(g);
            }
            case "/stocks/my/groups/remove": {
                JsonObject g = group(u, r.i("groupId", -1));
                if (g == null || !g.get("allowDeleted").getAsBoolean()) return rest(40003, "该分组不可删除", null);
                groupsOf(u).remove(g);
                return ok(null);
            }
            case "/stocks/my/groups/sort": {
                List<String> order = strings(null, r.query.getOrDefault("groupIds", r.ex.getRequestURI().getRawQuery() == null ? "" : r.ex.getRequestURI().getRawQuery().replaceAll("[^0-9,]", "")));
                List<JsonObject> gs = groupsOf(u);
                synchronized (gs) {
                    gs.sort((x, y) -> Integer.compare(rank(order, x), rank(order, y)));
                }
                return ok(null);
            }
            case "/stocks/my/group/saveStock": {
                Market.Stock s = market.find(r.s("symbol", r.s("tradeCode", "")));
                if (s == null) return rest(40004, "股票不存在", null);
                List<String> ids = strings(r.obj().get("groupIds"), "1");
                if (!ids.contains("1")) ids.add("1");
                for (String id : ids) {
                    JsonObject g = group(u, Integer.parseInt(id.trim()));
                    if (g != null) addTo(u, g, s);
                }
                return ok(null);
            }
            case "/stocks/my/group/addMultiStockToGroup": {
                JsonObject g = group(u, r.i("groupId", -1));
                if (g == null) return rest(40004, "分组不存在", null);
                for (String sym : strings(r.obj().get("stocks"), null)) {
                    Market.Stock s = market.find(sym);
                    if (s != null) addTo(u, g, s);
                }
                return ok(null);
            }
            case "/stocks/my/group/removeStock":
            case "/stocks/my/group/sortStock":
            case "/stocks/my/group/topStock":
            case "/stocks/my/group/bottomStock": {
                JsonObject g = group(u, r.i("groupId", 1));
                if (g == null) return rest(40004, "分组不存在", null);
                List<String> syms = strings(r.obj().get("symbols"), r.s("symbols"));
                // callers name a stock as the list does ("600519.SH") or by its trade code ("SH600519")
                syms.replaceAll(x -> market.find(x) == null ? x : listSymbol(market.find(x)));
                List<JsonObject> st = new ArrayList<>();
                for (JsonElement e : g.getAsJsonArray("stocks")) st.add(e.getAsJsonObject());
                if (p.endsWith("removeStock")) {
                    st.removeIf(e -> syms.contains(str(e, "symbol", "")));
                    if (g.get("groupId").getAsInt() == 1) for (JsonObject other : groupsOf(u)) {
                        JsonArray keep = new JsonArray();
                        for (JsonElement e : other.getAsJsonArray("stocks")) if (!syms.contains(str(e.getAsJsonObject(), "symbol", ""))) keep.add(e);
                        other.add("stocks", keep);
                    }
                } else if (p.endsWith("sortStock")) {
                    st.sort((x, y) -> Integer.compare(rank(syms, x.get("symbol").getAsString()), rank(syms, y.get("symbol").getAsString())));
                } else {
                    boolean top = p.endsWith("topStock");
                    List<JsonObject> moved = new ArrayList<>();
                    st.removeIf(e -> syms.contains(str(e, "symbol", "")) && moved.add(e));
                    if (top) st.addAll(0, moved);
                    else st.addAll(moved);
                }
                JsonArray arr = new JsonArray();
                st.forEach(arr::add);
                g.add("stocks", arr);
                return ok(null);
            }
            case "/stocks/my/select/status": {
                JsonArray out = new JsonArray();
                Market.Stock s = market.find(r.s("symbol", ""));
                if (s != null) for (JsonObject g : groupsOf(u)) for (JsonElement e : g.getAsJsonArray("stocks")) {
                    if (listSymbol(s).equals(str(e.getAsJsonObject(), "symbol", ""))) out.add(g.get("groupId"));
                }
                return ok(out);
            }
            case "/stocks/search/add": {
                if (u == null) return rest(100003, "请先登录", null);
                Market.Stock s = market.find(r.s("symbol", r.s("code", "")));
                if (s != null) {
                    List<String> h = searches.computeIfAbsent(u.userId, k -> Collections.synchronizedList(new ArrayList<>()));
                    h.remove(s.tradecode);
                    h.add(0, s.tradecode);
                }
                return ok(null);
            }
            case "/stocks/search/clear":
                if (u != null) searches.remove(u.userId);
                return ok(null);
            case "/stocks/search/my": {
                JsonArray out = new JsonArray();
                if (u != null) for (String sym : searches.getOrDefault(u.userId, new ArrayList<>())) out.add(stockRef(market.find(sym)));
                return ok(out);
            }
            case "/market/dzMapping": {
                JsonArray out = new JsonArray();
                for (Market.Stock s : market.stocks) {
                    // the app looks its stocks up by "code.SH" / "code.SZ" / "code.HK" (StockDigest.symbol)
                    String mark = s.hk() ? "HK" : s.tradecode.matches("(SH|SZ).*") ? s.tradecode.substring(0, 2) : "";
                    out.add(o("symbol", mark.isEmpty() ? s.tradecode : s.code + "." + mark, "code", s.code, "market", s.market, "dzCode", s.code, "dzMarket", s.market,
                            "tradeCode", s.tradecode, "kind", s.index() ? "index" : "stock", "sectorKind", s.block,
                            "syncTime", System.currentTimeMillis(), "isSh2Hk", false, "isSz2Hk", false));
                }
                return o("code", 0, "msg", "success", "data", out);
            }
            case "/market/calendars": {
                JsonArray days = new JsonArray();
                for (LocalDate d = LocalDate.now(Market.clock).minusDays(30); !d.isAfter(LocalDate.now(Market.clock).plusDays(30)); d = d.plusDays(1)) {
                    if (Market.tradingDay(d)) days.add(d.toString());
                }
                return ok(days);
            }
            case "/news/h24s":
            case "/news/hots": {
                // the page after the item whose newsId is the cursorId (none: from the first)
                JsonArray out = new JsonArray();
                boolean on = r.s("cursorId", "").isEmpty();
                for (JsonElement e : news(null, 10)) {
                    if (on) out.add(e);
                    on |= r.s("cursorId", "").equals(str(e.getAsJsonObject(), "newsId", ""));
                }
                return ok(out);
            }
            case "/blocks/like-search": {
                JsonArray out = new JsonArray();
                for (int i = 0; i < market.blocks.size(); i++) {
                    if (market.blocks.get(i).contains(r.s("blockName", ""))) out.add(o("blockName", market.blocks.get(i), "blockCode", String.format("BK%04d", i + 1)));
                }
                return ok(out);
            }
            case "/fundflow/getZhuLiDataList":
            case "/level2/order/total-cnt": {
                Market.Stock s = market.find(r.s("symbol", ""));
                JsonArray out = new JsonArray();
                if (s != null) {
                    JsonObject q = market.quote(s);
                    double amount = q.get("amount").getAsDouble(), rate = q.get("riserate").getAsDouble();
                    out.add(o("symbol", s.tradecode, "date", LocalDate.now(Market.clock).toString(), "mainIn", Market.round(amount * (0.5 + rate / 20), 0),
                            "mainOut", Market.round(amount * (0.5 - rate / 20), 0), "buyCount", (long) (amount / 1e6), "sellCount", (long) (amount / 1.1e6)));
                }
                return ok(out);
            }
            case "/fundflow/stocks/new": {
                JsonArray out = new JsonArray();
                for (Market.Stock s : market.stocks) if (!s.index()) {
                    JsonObject q = market.quote(s);
                    q.addProperty("mainNetIn", Market.round(q.get("amount").getAsDouble() * q.get("riserate").getAsDouble() / 20, 0));
                    out.add(q);
                }
                return ok(o("list", out, "total", out.size()));
            }
            default:
        }
        if (p.startsWith("/stocks/my/groups/save/")) {
            JsonObject g = group(u, Integer.parseInt(r.seg("/api/v2/sc/stocks/my/groups/save", 0).replaceAll("\\D", "0")));
            String name = r.s("name", "").trim();
            if (g == null || !g.get("allowDeleted").getAsBoolean()) return rest(40003, "该分组不可重命名", null);
            if (name.isEmpty()) return rest(40001, "分组名称不能为空", null);
            g.addProperty("groupName", name);
            return ok(g);
        }
        if (p.matches("/stocks/[^/]+/(news|notices|reports)")) {
            Market.Stock s = market.find(r.seg("/api/v2/sc/stocks", 0));
            return ok(s == null ? new JsonArray() : news(s, 5));
        }
        if (p.matches("/stocks/(news|notice|report)/detail/.+")) {
            String id = r.seg("/api/v2/sc/stocks", 2);
            Market.Stock s = market.find(id.split("-")[0]);
            return s == null ? rest(40004, "内容不存在", null)
                    : ok(o("id", id, "title", s.name + "动态", "content", s.name + "（" + s.tradecode + "）所属" + s.block + "板块。", "publishTime", Market.now(), "source", "资讯"));
        }
        if (p.matches("/stocks/[^/]+/blocks")) {
            Market.Stock s = market.find(r.seg("/api/v2/sc/stocks", 0));
            return ok(s == null ? new JsonArray() : a(o("blockName", s.block, "blockCode", String.format("BK%04d", market.blocks.indexOf(s.block) + 1))));
        }
        if (p.startsWith("/vendors/")) {
            return ok(o("name", "示例证券", "code", "broker1", "open_url", server.httpUrl() + "/open/broker1", "trade_url", server.httpUrl() + "/trade/broker1"));
        }
        if (p.startsWith("/config/")) {
            return ok(o("js_version", "1", "js_ind", "", "zyIndicatorConfig", o()));
        }
        if (p.startsWith("/qm/")) {
            Market.Stock s = market.find(p.startsWith("/qm/comps/") ? r.seg("/api/v2/sc/qm/comps", 0) : r.seg("/api/v2/sc/qm", 0));
            return s == null ? rest(40004, "股票不存在", null) : ok(server.sockets.indicator(s, r.s("period", "1"), r.s("fq", r.s("right", "0")), p.substring(p.lastIndexOf('/') + 1)));
        }
        if (p.startsWith("/assess/")) {
            // the hot radar and the hotspot sniper (StockAssessApi, MonitorRangeApi)
            JsonElement assessed = market.assess(p, r.obj());
            return assessed == null ? rest(40004, "接口不存在", null) : ok(assessed);
        }
        if (p.startsWith("/jy/")) {
            JsonArray out = new JsonArray();
            for (Market.Stock s : market.stocks) if (!s.index()) out.add(market.quote(s));
            // Home's 自选 news (HomeOptionalStockListBean): an item for each stock of the user's watchlist, with its quote
            JsonArray news = new JsonArray();
            for (JsonElement e : u == null ? new JsonArray() : group(u, 1).getAsJsonArray("stocks")) {
                Market.Stock s = market.find(str(e.getAsJsonObject(), "symbol", ""));
                JsonObject q = market.quote(s);
                news.add(o("id", s.code + "-n1", "title", s.name + "：股东大会决议公告", "media", "市场快讯", "pubDataTime", Market.now(),
                        "detailUrl", server.httpUrl() + "/news/" + s.code, "infoType", 1, "symbols", a(o("symbol", s.code + "." + s.tradecode.substring(0, 2),
                        "name", s.name, "tradeCode", s.tradecode, "marketId", s.market, "current", q.get("now"), "change_rate", q.get("riserate"), "pre_close", q.get("lastclose")))));
            }
            return ok(o("list", out, "records", out, "hasSelfStock", news.size() > 0, "jyDataBeanList", news));
        }
        return null;
    }

    private static int rank(List<String> order, JsonObject g) {
        return rank(order, str(g, "groupId", ""));
    }

    private static int rank(List<String> order, String key) {
        int i = order.indexOf(key);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private JsonArray news(Market.Stock only, int n) {
        JsonArray out = new JsonArray();
        for (Market.Stock s : server.market.stocks) {
            if (only != null && s != only) continue;
            JsonObject q = server.market.quote(s);
            for (int i = 0; i < (only == null ? 1 : n); i++) {
                String id = s.code + "-" + i;
                JsonObject item = o("id", id, "newsId", id, "title", s.name + (q.get("riserate").getAsDouble() >= 0 ? "上涨" : "下跌") + q.get("riserate").getAsDouble() + "%",
                        "summary", s.name + "最新价" + q.get("now").getAsDouble(), "content", s.name + "所属" + s.block + "板块。",
                        "publishTime", Market.now(), "time", Market.now(), "date", Market.now(), "source", "市场快讯", "media", "市场快讯",
                        "symbol", s.tradecode, "cursorId", id);
                // hot news open their web page; a stock's own news open the app's native detail (by id)
                if (only == null) item.addProperty("detailUrl", server.httpUrl() + "/h5/news/" + id);
                out.add(item);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- orders (/api/v1/client)

    private JsonElement orders(StubServer.Req r, String p, UserApi.User u) {
        if (u == null) return rest(100003, "请先登录", null);
        if (p.equals("/surveys")) return ok(o("survey_template_id", 1));
        if (p.equals("/orders")) {
            if (r.method.equals("POST")) {
                JsonObject product = byKey("products", "product_id", r.s("product_id", ""));
                if (product == null || !str(product, "package_code", "").equals(r.s("package_code", ""))) return rest(40004, "产品不存在", null);
                String no = "NO" + LocalDate.now(Market.clock).format(Market.DAY) + ids.incrementAndGet();
                // the order as OrderInfoBean reads it; navi_code names the next screen (OrderNavigator)
                JsonObject order = o("order_no", no, "navi_code", "OrderConfirm", "product_id", str(product, "product_id", ""),
                        "package_code", str(product, "package_code", ""), "package_name", str(product, "name", ""), "service_time", "12个月",
                        "customer_code", "C" + u.userId, "customer_name", u.nickName, "customer_phone", u.mobile,
                        "order_price", product.get("price"), "pay_price", product.get("price"), "to_pay_amount", product.get("price"),
                        "paid_price", 0, "pay_price_step_size", 100, "pay_status", 0, "has_paid", false, "has_survey", false,
                        "survey_template_id", "1", "staff", o("staff_name", "李顾问", "staff_phone", "4000000001", "staff_is_fake", 0),
                        "user_id", u.userId, "package", o("package_code", str(product, "package_code", ""), "package_name", str(product, "name", "")));
                orders.put(no, order);
                transactions.put(no, new JsonArray());
                return ok(o("order", order));
            }
            JsonArray out = new JsonArray();
            for (JsonObject x : orders.values()) if (x.get("user_id").getAsInt() == u.userId) out.add(x);
            return ok(o("orders", out));
        }
        String no = r.seg("/api/v1/client/orders", 0);
        JsonObject order = orders.get(no);
        if (p.startsWith("/contracts/open/")) {
            order = orders.get(r.seg("/api/v1/client/contracts/open", 0));
            return order == null ? rest(40004, "订单不存在", null) : ok(o("opened", order.get("has_paid").getAsBoolean(), "navi_code", str(order, "navi_code", "")));
        }
        if (order == null || order.get("user_id").getAsInt() != u.userId) return rest(40004, "订单不存在", null);
        String rest = p.substring(("/orders/" + no).length());
        JsonArray trans = transactions.get(no);
        switch (rest) {
            case "":
                return ok(order);
            case "/confirm":
                order.addProperty("coupon_code", r.s("coupon_code", ""));
                order.addProperty("navi_code", "OrderPay");
                return ok(o("order", order));
            case "/boss":
                return ok(o("order_no", no));
            case "/contract/sign_url":
                return ok(o("sign_url", server.httpUrl() + "/contracts/" + no));
            case "/delegate/trans":
                return ok(null);
            case "/payments/accounts":
                return ok(o("trans_accounts", a(
                        o("short_code", "icbc", "short_name", "示例银行", "company_name", "示例投顾有限公司", "bank_account", "6222000000000000", "bank_address", "示例银行总行营业部"),
                        o("short_code", "ali_pay", "short_name", "支付宝", "company_name", "示例投顾有限公司", "bank_account", "pay@example.com", "bank_address", ""))));
            case "/payments/routes":
                return ok(o("payment_routes", a(o("routeCode", "wx", "name", "weixin-app", "title", "微信支付", "selected", true),
                        o("routeCode", "ali", "name", "alipay-app", "title", "支付宝支付", "selected", false),
                        o("routeCode", "trans", "name", "trans", "title", "对公转账", "remark", "转账后登记查账信息", "selected", false))));
            case "/payments/online":
                // parameters for the payment SDK, which never completes here: the order stays unpaid
                return ok(o("appId", "wx-demo", "partnerId", "demo", "prepayId", "prepay-" + no, "nonceStr", "n", "timestamp", "0", "sign", "", "payBody", ""));
            case "/trans":
                if (!r.method.equals("GET")) {
                    // a transfer proof waits for the staff's check: it counts as transferred, the order stays unpaid
                    JsonObject body = r.obj();
                    double amount = Double.parseDouble(r.s("amount", "0"));
                    int id = num(body, "payment_id", 0);
                    JsonArray keep = new JsonArray();
                    for (JsonElement t : trans) if (t.getAsJsonObject().get("payment_id").getAsInt() != id) keep.add(t);
                    keep.add(o("payment_id", id == 0 ? ids.incrementAndGet() : id, "payment_way", r.s("payment_way", ""), "crm_pay_code", r.s("crm_pay_code", ""),
                            "vendor_title", r.s("payment_way", ""), "amount", amount, "paid_amount", amount, "paid_time", (r.s("paid_time", "") + ":00").substring(0, 19),
                            "pay_status_title", "待查账", "trade_no", r.s("trade_no", ""), "bank_name", r.s("bank_name", ""),
                            "bank_account_name", r.s("bank_account_name", ""), "hz_bank_account", r.s("hz_bank_account", ""),
                            "hz_bank_address", r.s("hz_bank_address", ""), "alipay_id", r.s("alipay_id", ""), "is_edit", true));
                    transactions.put(no, keep);
                    transferred(order, keep);
                    return ok(o("order", order));
                }
                return ok(trans);
            default:
        }
        if (rest.startsWith("/trans/") && r.method.equals("DELETE")) {
            String id = rest.substring(7);
            JsonArray keep = new JsonArray();
            for (JsonElement t : trans) if (!id.equals(str(t.getAsJsonObject(), "payment_id", ""))) keep.add(t);
            transactions.put(no, keep);
            transferred(order, keep);
            return ok(o("order", order));
        }
        if (rest.startsWith("/survey/")) {
            order.addProperty("has_survey", true);
            return ok(order);
        }
        return null;
    }

    private final Map<String, JsonArray> transactions = new ConcurrentHashMap<>();

    /** The transferred total of the order's proofs; with at least one proof the order shows its transfer list. */
    private static void transferred(JsonObject order, JsonArray trans) {
        double sum = 0;
        for (JsonElement t : trans) sum += t.getAsJsonObject().get("amount").getAsDouble();
        order.addProperty("paid_price", sum);
        order.addProperty("navi_code", trans.size() > 0 ? "TransList" : "OrderPay");
    }

    /** The staff checked the order's transfers against the bank: the order is paid and moves to its after-payment steps. */
    void confirmTransfers(String orderNo) {
        JsonObject order = orders.get(orderNo);
        order.addProperty("has_paid", true);
        order.addProperty("pay_status", 60);
        order.addProperty("navi_code", "OrderPaySuccess");
    }

    // ---------------------------------------------------------------- CRM (/apiv2, /apiv3)

    private JsonElement crm(StubServer.Req r, String p, UserApi.User u) {
        switch (p) {
            case "/apiv2/product/list": {
                // CRM answers code 1000; each product (ProductBean) with its one package
                JsonArray out = new JsonArray();
                for (JsonElement e : list("products")) {
                    JsonObject x = e.getAsJsonObject();
                    // a service code (the kit's service_key) asks for its own package only
                    if (!r.s("service_code", str(x, "package_code", "")).equals(str(x, "package_code", ""))) continue;
                    out.add(o("product_id", x.get("product_id"), "packages", a(o("package_code", str(x, "package_code", ""), "package_name", str(x, "name", ""),
                            "detail_url", server.httpUrl() + "/products/" + str(x, "product_id", ""), "sell_price", a(x.get("price"))))));
                }
                return rest(1000, "success", out);
            }
            case "/apiv2/product/detail": {
                JsonObject product = byKey("products", "package_code", r.s("package_code", ""));
                if (product == null) product = byKey("products", "product_id", r.s("product_id", ""));
                return product == null ? rest(40004, "产品不存在", null)
                        : ok(o("package", product, "packageX", product, "open_url", "", "detail_url", server.httpUrl() + "/products/" + str(product, "product_id", "")));
            }
            case "/apiv2/survey/add":
                if (r.method.equals("GET")) {
                    return ok(o("template_id", r.s("template_id", ""), "questions", a(
                            o("id", "1", "title", "您的投资经验", "options", a(o("op", "A", "title", "1年以下"), o("op", "B", "title", "1-3年"), o("op", "C", "title", "3年以上"))),
                            o("id", "2", "title", "可承受的最大亏损", "options", a(o("op", "A", "title", "5%以内"), o("op", "B", "title", "5%-20%"), o("op", "C", "title", "20%以上"))))));
                }
                if (u == null) return rest(100003, "请先登录", null);
                // every question must be answered; each answer scores A=10, B=30, C=50
                JsonArray answers = JsonParser.parseString(r.s("survey", "[]")).getAsJsonArray();
                if (answers.size() < 2) return rest(40001, "请回答全部题目", null);
                int score = 0;
                for (JsonElement x : answers) score += 10 + 20 * (str(x.getAsJsonObject(), "op", "A").charAt(0) - 'A');
                JsonObject result = o("code", "Q" + ids.incrementAndGet(), "grade", score >= 80 ? "C4 积极型" : score >= 40 ? "C3 稳健型" : "C1 保守型",
                        "score", score, "description", "适合风险等级不高于 " + (score >= 80 ? "R4" : score >= 40 ? "R3" : "R1") + " 的产品");
                surveys.computeIfAbsent(u.userId, k -> new JsonArray()).add(result);
                return ok(result);
            case "/apiv2/survey/list":
                return ok(u == null || !surveys.containsKey(u.userId) ? a() : surveys.get(u.userId));
            case "/apiv2/ca/address":
                return ok(a(o("id", 1, "name", "客户服务中心", "address", "示例路 1 号")));
            case "/apiv2/ca/auth":
                return u == null ? rest(100003, "请先登录", null) : ok("submitted");
            case "/apiv3/customer/phone":
                return ok(a(o("phone", u == null ? "" : u.mobile, "type", "mobile")));
            case "/apiv3/user/call":
                return ok(o("roam_number", "4000000000"));
            default:
                return null;
        }
    }

    private final Map<Integer, JsonArray> surveys = new ConcurrentHashMap<>();
}
