/*
 * Stands in for the app's "6002" server and the broker token service: the trade gateway
 * /hs/trans/Handle.aspx with its MF function numbers (a client with two fund accounts, each with money
 * per currency, holdings, entrusts, deals, fund flows, stock changes and IPO applications kept in
 * memory; orders fill against the computed quotes), HK news, F10, new shares, 2FA and save_key
 * ({code,message,result}), and /api/v2/rsl/account/token ({msg,data{name,token}}).
 * Replies: a single record is the "result" object, a list is the "result" array, and a plain
 * acknowledgement has no result (the app then reads code and message from the envelope).
 */
package com.telrerel.yxg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.telrerel.yxg.server.StubServer.a;
import static com.telrerel.yxg.server.StubServer.o;
import static com.telrerel.yxg.server.StubServer.str;

final class Gateway {

    /** The seeded broker client: fund account 880001 (cash, main) and 880002 (margin). */
    static final String DEMO_ACCOUNT = "880001";
    static final String DEMO_PASSWORD = "123456";
    static final String DEMO_MARGIN_ACCOUNT = "880002";

    static final String HKD = "2", USD = "1", RMB = "0";

    static final class Fund {
        String fundAccount, assetProp, assetPropDescription;
        boolean main;
        final Map<String, double[]> money = new LinkedHashMap<>();     // money type -> {balance, frozen}
        final Map<String, double[]> holdings = new LinkedHashMap<>();  // code -> {amount, frozen, cost}
        final List<JsonObject> entrusts = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> deals = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> flows = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> stockChanges = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> ipo = Collections.synchronizedList(new ArrayList<>());

        double enable(String moneyType) {
            double[] m = money.computeIfAbsent(moneyType, k -> new double[2]);
            return m[0] - m[1];
        }
    }

    static final class Client {
        String clientId, password, clientName;
        final Map<String, Fund> funds = new LinkedHashMap<>();

        Fund fund(String fundAccount) {
            Fund f = funds.get(fundAccount == null ? "" : fundAccount);
            return f != null ? f : funds.values().iterator().next();
        }
    }

    /** A new share: subscription from start to end, listing on the listing day. */
    static final class NewShare {
        final String code, name;
        final double low, high, offer;
        final int lot, startDays, endDays, listingDays;

        NewShare(String code, String name, double low, double high, double offer, int lot, int startDays, int endDays, int listingDays) {
            this.code = code; this.name = name; this.low = low; this.high = high; this.offer = offer; this.lot = lot;
            this.startDays = startDays; this.endDays = endDays; this.listingDays = listingDays;
        }
    }

    private final StubServer server;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final Map<Integer, Client> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(100000);
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final List<NewShare> newShares = new ArrayList<>();

    Gateway(StubServer server) {
        this.server = server;
        Client c = new Client();
        c.clientId = DEMO_ACCOUNT;
        c.password = DEMO_PASSWORD;
        c.clientName = "演示客户";
        Fund cash = fund(c, DEMO_ACCOUNT, "0", "现金账户", true);
        cash.money.put(HKD, new double[]{1_000_000, 0});
        cash.money.put(USD, new double[]{20_000, 0});
        cash.money.put(RMB, new double[]{200_000, 0});
        Fund margin = fund(c, DEMO_MARGIN_ACCOUNT, "M", "保证金账户", false);
        margin.money.put(HKD, new double[]{100_000, 0});
        clients.put(c.clientId, c);
        newShares.add(new NewShare("09901", "示例科技", 10.0, 12.0, 11.0, 1000, -1, 3, 6));
        newShares.add(new NewShare("09902", "示例医药", 11.0, 13.0, 12.0, 500, -1, 4, 8));
        newShares.add(new NewShare("09903", "示例能源", 6.0, 7.0, 6.5, 1000, -70, -65, -60));
        newShares.add(new NewShare("09904", "示例消费", 20.0, 22.0, 21.0, 200, -210, -205, -200));
    }

    private static Fund fund(Client c, String account, String prop, String desc, boolean main) {
        Fund f = new Fund();
        f.fundAccount = account;
        f.assetProp = prop;
        f.assetPropDescription = desc;
        f.main = main;
        c.funds.put(account, f);
        return f;
    }

    static JsonObject reply(int code, String message, Object result) {
        // the app's network layer (ResponseIntercept) reads a refusal's text under "msg"
        return o("code", code, "message", message, "msg", message, "result", result);
    }

    private static LocalDate today() {
        return LocalDate.now(Market.clock);
    }

    private static String ymd(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** HHmmss of now. */
    private static String hms() {
        return Market.now().substring(11).replace(":", "");
    }

    // ---------------------------------------------------------------- news, F10, IPO, 2FA, save_key

    JsonElement handle(StubServer.Req r) {
        String p = r.path;
        Market m = server.market;
        switch (p) {
            case "/news/getCategory":
                return reply(0, "success", a(o("categoryId", 1, "id", 1, "name", "要闻", "categoryCode", "news"),
                        o("categoryId", 2, "id", 2, "name", "公告", "categoryCode", "notice")));
            case "/news/getNews": {
                JsonArray list = new JsonArray();
                for (Market.Stock s : m.stocks) {
                    if (!r.s("code", "").isEmpty() && !s.code.equals(r.s("code", ""))) continue;
                    JsonObject q = m.quote(s);
                    // the app reads news ids as numbers: stock position * 100 + category
                    list.add(o("id", (m.stocks.indexOf(s) + 1) * 100 + r.i("categoryId", 1), "categoryId", r.i("categoryId", 1), "title", s.name + "收报" + q.get("now").getAsDouble(),
                            "time", Market.now(), "categoryCode", s.code, "img", "", "source", "市场快讯"));
                }
                return reply(0, "success", o("list", list, "total", list.size(), "pageNum", r.i("pageNum", 1)));
            }
            case "/news/getNewsDetail": {
                int id = r.i("id", 0);
                Market.Stock s = id / 100 >= 1 && id / 100 <= m.stocks.size() ? m.stocks.get(id / 100 - 1) : null;
                if (s == null) return reply(404, "资讯不存在", null);
                JsonObject q = m.quote(s);
                return reply(0, "success", o("id", id, "categoryId", id % 100, "title", s.name + "收报" + q.get("now").getAsDouble(),
                        "time", Market.now(), "categoryCode", s.code, "img", "",
                        "content", s.name + "今日开盘" + q.get("open").getAsDouble() + "，最高" + q.get("high").getAsDouble() + "，最低" + q.get("low").getAsDouble() + "。"));
            }
            case "/f10/profile/query_profile": {
                Market.Stock s = m.find(r.s("stockCode", ""));
                if (s == null) return reply(404, "股票不存在", a());
                return reply(0, "success", a(o("key", "公司名称", "value", s.name), o("key", "英文名称", "value", s.enname),
                        o("key", "所属行业", "value", s.block), o("key", "总股本", "value", String.valueOf(s.shares)),
                        o("key", "股票代码", "value", s.tradecode)));
            }
            case "/ipo/newShare/newShareList":
            case "/ipo/newShare/selectByNameAndCode":
                return newShareList(r);
            case "/cus/sub_click":
                return reply(0, "success", o("stockInfo", o("stockCode", r.s("stockCode", ""), "marketCode", r.s("marketCode", "")),
                        "subClick", o("id", 1, "account", r.s("customerId", ""), "totalClickCount", 10, "remainClickCount", 9, "time", Market.now())));
            case "/gateway/param/save_key":
                // no AES session is issued: the client then sends its requests in plain JSON
                return reply(0, "success", null);
            case "/2fa/getConfig":
                return reply(0, "success", a(o("key", "AUTH_CODE_EXPIRY_TIME", "value", "120", "desc", "验证码有效期（秒）"),
                        o("key", "SERVICE_TEL", "value", "(852) 5550 0100", "desc", "客服电话")));
            case "/2fa/queryDevice": {
                JsonArray out = new JsonArray();
                devices.values().forEach(d -> {
                    if (str(d, "account", "").equals(r.s("account", ""))) out.add(d);
                });
                return reply(0, "success", out);
            }
            case "/2fa/preBindDevice": {
                long bound = devices.values().stream().filter(d -> str(d, "account", "").equals(r.s("account", ""))).count();
                boolean known = devices.values().stream().anyMatch(d -> str(d, "devicetoken", "").equals(r.s("devicetoken", ""))
                        && str(d, "account", "").equals(r.s("account", "")));
                // 200: this device is bound; 103: the account reached its limit; 0: verify by SMS code, then bind
                int code = known ? 200 : bound >= 3 ? 103 : 0;
                String msg = known ? "设备已绑定" : bound >= 3 ? "绑定设备已达上限（3台）" : "请验证后绑定本设备";
                return reply(code, msg, o("bindCount", bound, "maxLimit", 3, "type", 1, "mobile", "138****8000", "email", ""));
            }
            case "/2fa/sendCode":
                smsCode = String.valueOf(100000 + seq.incrementAndGet() % 900000);
                return reply(0, "验证码已发送", null);
            case "/2fa/bindDevice": {
                if (!r.s("code", "").equals(smsCode)) return reply(1101, "验证码错误", null);
                String id = String.valueOf(seq.incrementAndGet());
                devices.put(id, o("id", Integer.parseInt(id), "name", r.s("name", "Android"), "type", 3, "bindStatus", 0,
                        "devicetoken", r.s("devicetoken", ""), "account", r.s("account", ""), "lastTime", Market.now(), "remark", ""));
                smsCode = null;
                return reply(0, "绑定成功", null);
            }
            case "/2fa/delDevice": {
                if (!r.s("code", "").equals(smsCode)) return reply(1101, "验证码错误", null);
                smsCode = null;
                return devices.remove(r.s("id", "")) == null ? reply(1102, "设备不存在", null) : reply(0, "解绑成功", null);
            }
            default:
        }
        if (p.startsWith("/f10/feature/")) {
            Market.Stock s = m.find(r.s("stockCode", ""));
            if (s == null) return reply(404, "股票不存在", a());
            JsonArray rows = new JsonArray();
            for (int y = 0; y < 4; y++) {
                double scale = s.base * s.shares / 20 * (1 - 0.08 * y);
                rows.add(o("reportDate", (LocalDate.now(Market.clock).getYear() - 1 - y) + "-12-31", "revenue", Market.round(scale, 0),
                        "netProfit", Market.round(scale * 0.3, 0), "totalAssets", Market.round(scale * 5, 0), "cashFlow", Market.round(scale * 0.25, 0),
                        "eps", Market.round(s.base / 22 * (1 - 0.08 * y), 3), "roe", Market.round(18 - y, 2)));
            }
            return reply(0, "success", rows);
        }
        return reply(404, "no such path: " + p, null);
    }

    /** The last 2FA code sent (what the phone would receive). */
    volatile String smsCode;

    /** New shares: type 6 = not yet listed, 7 = listed within the last year; 20 a page. */
    private JsonElement newShareList(StubServer.Req r) {
        String type = r.s("type", "6");
        String name = r.s("stockName", "");
        JsonArray list = new JsonArray();
        LocalDate d = today();
        for (NewShare n : newShares) {
            boolean listed = n.listingDays <= 0;
            if (!name.isEmpty() ? !(n.code.equals(name) || n.name.contains(name)) : listed != "7".equals(type)) continue;
            list.add(o("stock_name", n.name, "seccode", n.code, "low_price", String.valueOf(n.low), "high_price", String.valueOf(n.high),
                    "offer_price", listed ? String.valueOf(n.offer) : null, "placement", "公开发售", "offvol", "50000000",
                    "start_date", ymd(d.plusDays(n.startDays)), "end_date", ymd(d.plusDays(n.endDays)),
                    "announcement_date", ymd(d.plusDays(n.endDays + 1)), "listing_date", ymd(d.plusDays(n.listingDays)),
                    "prospectus_url", server.httpUrl() + "/prospectus/" + n.code, "prospectus_state", "1",
                    "open_subscription", listed ? "120.5" : null, "primary_rate", listed ? "12.30" : null));
        }
        int page = r.i("pageNum", 1);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(list.size(), page * 20); i++) out.add(list.get(i));
        return reply(0, "success", o("list", out, "total", list.size(), "pageNum", page));
    }

    /** The broker token service: {msg, data{name, token}}. */
    JsonElement token(StubServer.Req r) {
        Client c = clientOf(r.s("fundAccount", ""));
        if (c == null) return o("code", 1, "msg", "账号不存在", "data", null);
        return o("code", 0, "msg", "success", "data", o("name", c.clientName, "token", "rf-" + UUID.randomUUID()));
    }

    private Client clientOf(String fundAccount) {
        for (Client c : clients.values()) {
            if (c.clientId.equals(fundAccount) || c.funds.containsKey(fundAccount)) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- the trade gateway

    /** Requests served per MF function number. */
    final Map<Integer, Integer> calls = new ConcurrentHashMap<>();

    /** The gateway answers a list as a table: row 0 holds the keys, each later row the values of one record. */
    JsonElement trade(StubServer.Req r) {
        JsonElement out = dispatch(r);
        JsonElement result = out.isJsonObject() ? out.getAsJsonObject().get("result") : null;
        if (result != null && result.isJsonArray()) {
            List<String> keys = new ArrayList<>();
            for (JsonElement row : result.getAsJsonArray()) {
                for (String k : row.getAsJsonObject().keySet()) if (!keys.contains(k)) keys.add(k);
            }
            JsonArray table = new JsonArray();
            if (result.getAsJsonArray().size() > 0) {
                JsonArray head = new JsonArray();
                keys.forEach(head::add);
                table.add(head);
            }
            for (JsonElement row : result.getAsJsonArray()) {
                JsonArray values = new JsonArray();
                for (String k : keys) values.add(row.getAsJsonObject().get(k));
                table.add(values);
            }
            out.getAsJsonObject().add("result", table);
        }
        return out;
    }

    private JsonElement dispatch(StubServer.Req r) {
        JsonObject q = r.obj();
        int mf = StubServer.num(q, "MF", 0);
        calls.merge(mf, 1, Integer::sum);
        if (mf == 201) {
            Client c = clientOf(str(q, "account", ""));
            if (c == null || !c.password.equals(str(q, "password", ""))) return reply(1001, "账号或密码错误", null);
            int session = seq.incrementAndGet();
            // one session a client: a login elsewhere ends the earlier one (its next request gets -1)
            sessions.values().removeIf(c::equals);
            sessions.put(session, c);
            Fund main = c.fund("");
            return reply(0, "success", o("session_no", session, "client_id", c.clientId, "fund_account", main.fundAccount,
                    "branch_no", "1", "client_name", c.clientName, "login_status", "1", "sys_status", "0", "sys_status_description", "正常",
                    "exchange_type", "K", "exchange_name", "香港", "stock_account", c.clientId, "bank_code", "ICBC",
                    "company_name", "示例证券", "warning_flag", 0, "expiry_days", 90));
        }
        Client c = sessions.get(StubServer.num(q, "session_no", 0));
        if (c == null) return reply(-1, "会话已超时，请重新登录", null);
        Fund fund = c.fund(str(q, "fund_account", ""));
        switch (mf) {
            case 200:
                return reply(0, "success", null);
            case 202:
                if (!c.password.equals(str(q, "password", ""))) return reply(1002, "原密码错误", null);
                if (str(q, "new_password", "").length() < 6) return reply(1003, "新密码至少6位", null);
                c.password = str(q, "new_password", "");
                return reply(0, "密码修改成功", null);
            case 203:
                sessions.remove(StubServer.num(q, "session_no", 0));
                return reply(0, "已退出交易", null);
            case 406: {
                JsonArray out = new JsonArray();
                for (Fund f : c.funds.values()) {
                    out.add(o("client_id", c.clientId, "fund_account", f.fundAccount, "main_flag", f.main ? "1" : "0",
                            "main_flag_description", f.main ? "主账户" : "辅账户", "branch_no", "1", "asset_prop", f.assetProp,
                            "asset_prop_description", f.assetPropDescription, "fund_card", "", "bank_code", "ICBC"));
                }
                return reply(0, "success", out);
            }
            case 401: {
                if (!c.password.equals(str(q, "password", ""))) return reply(1002, "交易密码错误", null);
                String type = str(q, "money_type", "").isEmpty() ? HKD : str(q, "money_type", "");
                return reply(0, "success", money(fund, type));
            }
            case 402: {
                if (!c.password.equals(str(q, "password", ""))) return reply(1002, "交易密码错误", null);
                JsonArray out = new JsonArray();
                for (String type : fund.money.keySet()) {
                    if (str(q, "money_type", "").isEmpty() || str(q, "money_type", "").equals(type)) out.add(money(fund, type));
                }
                return reply(0, "success", out);
            }
            case 403: {
                Market.Stock s = stock(str(q, "stock_code", ""), str(q, "exchange_type", ""));
                double price = number(str(q, "entrust_price", ""));
                if (s == null || price <= 0) return reply(1004, "价格或代码错误", null);
                long lots = (long) (fund.enable(moneyType(s)) / (price * s.lotsize));
                return reply(0, "success", o("enable_amount", lots * s.lotsize));
            }
            case 301:
                return order(c, fund, q);
            case 302:
                return withdraw(fund, q);
            case 501:
                match(c);
                return reply(0, "success", list(fund.entrusts, null, null));
            case 502:
                match(c);
                return reply(0, "success", list(fund.deals, null, null));
            case 504:
                match(c);
                return reply(0, "success", holdings(fund, str(q, "stock_code", "")));
            case 601:
                match(c);
                return reply(0, "success", list(fund.entrusts, "entrust_date", q));
            case 602:
                match(c);
                return reply(0, "success", list(fund.deals, "init_date", q));
            case 701:
                return transfer(c, fund, q);
            case 702:
                return reply(0, "success", list(fund.flows, null, null));
            case 703:
                return reply(0, "success", list(fund.flows, "business_date", q));
            case 801:
                match(c);
                return reply(0, "success", list(fund.stockChanges, null, null));
            case 802:
                match(c);
                return reply(0, "success", list(fund.stockChanges, "business_date", q));
            case 505:
                return reply(0, "success", ipoShares(str(q, "stock_code", "")));
            case 506: {
                JsonArray out = new JsonArray();
                for (Fund f : c.funds.values()) out.addAll(list(f.ipo, null, null));
                return reply(0, "success", out);
            }
            case 507:
                return ipoAmounts(str(q, "stock_code", ""));
            case 508:
                return ipoRates(str(q, "stock_code", ""));
            case 303:
                return ipoApply(fund, q);
            default:
                return reply(1000, "不支持的功能号 " + mf, null);
        }
    }

    private static double number(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String exchange(Market.Stock s) {
        return s.hk() ? "K" : s.market < 1000 ? "t" : "v";
    }

    private static String moneyType(Market.Stock s) {
        return s.hk() ? HKD : RMB;
    }

    private static String moneyName(String type) {
        return HKD.equals(type) ? "港币" : USD.equals(type) ? "美元" : "人民币";
    }

    /** The tradable (non-index) stock of this code, on the market the exchange type names when given. */
    private Market.Stock stock(String code, String exchangeType) {
        for (Market.Stock s : server.market.stocks) {
            if (s.code.equals(code) && !s.index() && (exchangeType == null || exchangeType.isEmpty() || exchange(s).equals(exchangeType))) return s;
        }
        return null;
    }

    private double price(Market.Stock s) {
        return server.market.quote(s).get("now").getAsDouble();
    }

    /** Rows newest first; with a date key, only those whose date lies in [start_date, end_date]. */
    private static JsonArray list(List<JsonObject> rows, String dateKey, JsonObject q) {
        JsonArray out = new JsonArray();
        int from = q == null ? 0 : StubServer.num(q, "start_date", 0), to = q == null ? 0 : StubServer.num(q, "end_date", 0);
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i);
                if (dateKey != null && from > 0 && to > 0) {
                    int d = StubServer.num(row, dateKey, 0);
                    if (d < from || d > to) continue;
                }
                out.add(row);
            }
        }
        return out;
    }

    private JsonObject money(Fund f, String type) {
        double mv = 0;
        synchronized (f.holdings) {
            for (Map.Entry<String, double[]> h : f.holdings.entrySet()) {
                Market.Stock s = stock(h.getKey(), "");
                if (s != null && moneyType(s).equals(type)) mv += h.getValue()[0] * price(s);
            }
        }
        double[] m = f.money.computeIfAbsent(type, k -> new double[2]);
        double enable = m[0] - m[1];
        return o("fund_account", f.fundAccount, "money_type", type, "money_type_description", moneyName(type),
                "asset", Market.round(m[0] + mv, 2), "enable_balance", Market.round(enable, 2), "frozen_balance", Market.round(m[1], 2),
                "fetch_balance", Market.round(enable, 2), "transfer_balance", Market.round(enable, 2), "ledger_balance", Market.round(m[0], 2),
                "market_value", Market.round(mv, 2), "cash_on_hold", Market.round(m[1], 2), "ipo_balance", String.valueOf(Market.round(enable, 2)),
                "ipo_applying_balance", Market.round(ipoFrozen(f), 2), "max_fund_transfer_balance", String.valueOf(Market.round(enable, 2)));
    }

    private static double ipoFrozen(Fund f) {
        double sum = 0;
        synchronized (f.ipo) {
            for (JsonObject e : f.ipo) sum += e.get("frozen").getAsDouble();
        }
        return sum;
    }

    private JsonArray holdings(Fund f, String code) {
        JsonArray out = new JsonArray();
        synchronized (f.holdings) {
            for (Map.Entry<String, double[]> h : f.holdings.entrySet()) {
                Market.Stock s = stock(h.getKey(), "");
                double[] v = h.getValue();
                if (s == null || v[0] <= 0 || !code.isEmpty() && !code.equals(s.code)) continue;
                double now = price(s);
                out.add(o("stock_code", s.code, "stock_name", s.name, "stock_namegb", s.name, "exchange_type", exchange(s),
                        "exchange_name", s.hk() ? "香港" : "A股", "market", s.market, "stock_account", f.fundAccount, "fund_account", f.fundAccount,
                        "current_amount", v[0], "enable_amount", v[0] - v[1], "cost_price", Market.round(v[2], 3),
                        "keep_cost_price", String.valueOf(Market.round(v[2], 3)), "last_price", String.valueOf(now),
                        "market_value", Market.round(now * v[0], 2), "income_balance", String.valueOf(Market.round((now - v[2]) * v[0], 2)),
                        "money_type", moneyType(s), "money_type_description", moneyName(moneyType(s)), "position_str", s.code));
            }
        }
        return out;
    }

    private JsonElement order(Client c, Fund f, JsonObject q) {
        Market.Stock s = stock(str(q, "stock_code", ""), str(q, "exchange_type", ""));
        if (s == null) return reply(1007, "证券代码不存在", null);
        double amount = number(str(q, "entrust_amount", ""));
        double price = number(str(q, "entrust_price", ""));
        if (Double.isNaN(amount) || Double.isNaN(price)) return reply(1008, "委托数量或价格格式错误", null);
        if (amount <= 0 || amount % s.lotsize != 0) return reply(1009, "委托数量须为每手股数（" + s.lotsize + "）的整数倍", null);
        if (price <= 0) return reply(1010, "委托价格须大于0", null);
        boolean buy = !"S".equals(str(q, "entrust_bs", "B"));
        String type = moneyType(s);
        synchronized (f.holdings) {
            if (buy) {
                if (f.enable(type) < amount * price) return reply(1006, "可用资金不足", null);
                f.money.get(type)[1] += amount * price;
            } else {
                double[] h = f.holdings.get(s.code);
                if (h == null || h[0] - h[1] < amount) return reply(1011, "可卖数量不足", null);
                h[1] += amount;
            }
        }
        String no = String.valueOf(seq.incrementAndGet());
        f.entrusts.add(o("entrust_no", no, "stock_code", s.code, "stock_name", s.name, "stock_namegb", s.name, "exchange_type", exchange(s),
                "exchange_name", s.hk() ? "香港" : "A股", "market", s.market, "entrust_bs", buy ? "B" : "S", "entrust_bs_description", buy ? "买入" : "卖出",
                "entrust_amount", amount, "entrust_price", price, "business_amount", 0, "business_price", 0,
                "entrust_status", "2", "entrust_status_description", "已报", "entrust_prop", str(q, "entrust_prop", "e"),
                "entrust_time", Integer.parseInt(hms()), "entrust_date", Integer.parseInt(ymd(today())), "init_date", ymd(today()),
                "stock_account", f.fundAccount, "fund_account", f.fundAccount, "position_str", no, "money_type", type,
                "money_type_description", moneyName(type), "remark", ""));
        match(c);
        return reply(0, "委托已提交", o("entrust_no", no));
    }

    /** MF 302: with a new price or amount the entrust is modified, else it is cancelled. */
    private JsonElement withdraw(Fund f, JsonObject q) {
        String no = str(q, "entrust_no", "");
        synchronized (f.holdings) {
            for (JsonObject e : f.entrusts) {
                if (!no.equals(str(e, "entrust_no", ""))) continue;
                String status = str(e, "entrust_status", "");
                if (!"2".equals(status) && !"7".equals(status)) return reply(1012, "该委托不可撤改", null);
                Market.Stock s = stock(str(e, "stock_code", ""), str(e, "exchange_type", ""));
                boolean buy = "B".equals(str(e, "entrust_bs", ""));
                double oldAmount = e.get("entrust_amount").getAsDouble(), oldPrice = e.get("entrust_price").getAsDouble();
                double amount = number(str(q, "entrust_amount", "")), price = number(str(q, "entrust_price", ""));
                double[] money = f.money.get(moneyType(s));
                double[] hold = f.holdings.get(s.code);
                // release what the entrust holds
                if (buy) money[1] -= oldAmount * oldPrice;
                else hold[1] -= oldAmount;
                boolean modify = amount > 0 && price > 0 && (amount != oldAmount || price != oldPrice);
                if (!modify) {
                    e.addProperty("entrust_status", "6");
                    e.addProperty("entrust_status_description", "已撤");
                    return reply(0, "撤单成功", null);
                }
                String error = amount % s.lotsize != 0 ? "委托数量须为每手股数（" + s.lotsize + "）的整数倍"
                        : buy && money[0] - money[1] < amount * price ? "可用资金不足"
                        : !buy && hold[0] - hold[1] < amount ? "可卖数量不足" : null;
                if (error != null) {
                    if (buy) money[1] += oldAmount * oldPrice;
                    else hold[1] += oldAmount;
                    return reply(1014, error, null);
                }
                if (buy) money[1] += amount * price;
                else hold[1] += amount;
                e.addProperty("entrust_amount", amount);
                e.addProperty("entrust_price", price);
                e.addProperty("entrust_prop", "r");
                return reply(0, "改单成功", null);
            }
        }
        return reply(1013, "委托不存在", null);
    }

    /** Fills every open entrust of the client whose price crosses the current quote, at the quote. */
    private void match(Client c) {
        for (Fund f : c.funds.values()) {
            synchronized (f.holdings) {
                for (JsonObject e : f.entrusts) {
                    if (!"2".equals(str(e, "entrust_status", ""))) continue;
                    Market.Stock s = stock(str(e, "stock_code", ""), str(e, "exchange_type", ""));
                    double now = price(s);
                    double price = e.get("entrust_price").getAsDouble();
                    double amount = e.get("entrust_amount").getAsDouble();
                    boolean buy = "B".equals(str(e, "entrust_bs", ""));
                    if (buy ? price < now : price > now) continue;
                    double[] h = f.holdings.computeIfAbsent(s.code, k -> new double[3]);
                    double[] money = f.money.get(moneyType(s));
                    if (buy) {
                        money[1] -= amount * price;
                        h[2] = (h[2] * h[0] + now * amount) / (h[0] + amount);
                        h[0] += amount;
                    } else {
                        h[0] -= amount;
                        h[1] -= amount;
                    }
                    flow(f, moneyType(s), buy ? "证券买入" : "证券卖出", buy ? -amount * now : amount * now, s);
                    e.addProperty("entrust_status", "8");
                    e.addProperty("entrust_status_description", "已成");
                    e.addProperty("business_amount", amount);
                    e.addProperty("business_price", now);
                    e.addProperty("business_balance", String.valueOf(Market.round(amount * now, 2)));
                    String no = String.valueOf(seq.incrementAndGet());
                    f.deals.add(o("business_no", no, "entrust_no", str(e, "entrust_no", ""), "stock_code", s.code, "stock_name", s.name,
                            "stock_namegb", s.name, "exchange_type", exchange(s), "exchange_name", s.hk() ? "香港" : "A股",
                            "entrust_bs", buy ? "B" : "S", "entrust_bs_description", buy ? "买入" : "卖出", "business_name", buy ? "证券买入" : "证券卖出",
                            "business_amount", amount, "business_price", now, "business_balance", String.valueOf(Market.round(amount * now, 2)),
                            "business_time", hms(), "init_date", ymd(today()), "initDate", ymd(today()), "money_type", moneyType(s),
                            "stock_account", f.fundAccount, "fund_account", f.fundAccount, "position_str", no, "real_type", "0", "real_status", "0"));
                    f.stockChanges.add(o("business_date", ymd(today()), "serial_no", no, "fund_account", f.fundAccount, "client_id", c.clientId,
                            "stock_code", s.code, "stock_name", s.name, "stock_namegb", s.name, "exchange_type", exchange(s),
                            "exchange_name", s.hk() ? "香港" : "A股", "business_flag", buy ? "B" : "S", "business_name", buy ? "证券买入" : "证券卖出",
                            "amount", (int) (buy ? amount : -amount), "last_amount", String.valueOf((long) h[0]), "money_type", moneyType(s),
                            "money_type_description", moneyName(moneyType(s)), "stock_account", f.fundAccount, "position_str", no, "remark", ""));
                }
            }
        }
    }

    private void flow(Fund f, String type, String name, double amount, Market.Stock s) {
        double[] m = f.money.computeIfAbsent(type, k -> new double[2]);
        m[0] += amount;
        String no = String.valueOf(seq.incrementAndGet());
        f.flows.add(o("serial_no", no, "business_date", ymd(today()), "business_name", name, "business_flag", amount >= 0 ? "1" : "2",
                "balance", String.valueOf(Market.round(amount, 2)),
                "last_balance", String.valueOf(Market.round(m[0], 2)), "money_type", type, "money_type_description", moneyName(type),
                "stock_code", s == null ? "" : s.code, "stock_name", s == null ? "" : s.name, "stock_namegb", s == null ? "" : s.name,
                "exchange_type", s == null ? "" : exchange(s), "position_str", no, "remark", name));
    }

    /** MF 701: moves money of one currency from this fund account to another of the same client. */
    private JsonElement transfer(Client c, Fund out, JsonObject q) {
        Fund in = c.funds.get(str(q, "in_fund_account", ""));
        String type = str(q, "money_type", HKD);
        double amount = number(str(q, "balance", ""));
        if (in == null) return reply(1015, "转入账户不存在", null);
        if (in == out) return reply(1016, "转出账户与转入账户不能相同", null);
        if (Double.isNaN(amount) || amount <= 0) return reply(1005, "请输入正确的金额", null);
        if (out.enable(type) < amount) return reply(1006, "可用资金不足", null);
        flow(out, type, "资金调出至" + in.fundAccount, -amount, null);
        flow(in, type, "资金调入自" + out.fundAccount, amount, null);
        return reply(0, "资金调拨成功", null);
    }

    // ---------------------------------------------------------------- IPO subscription

    private NewShare newShare(String code) {
        for (NewShare n : newShares) if (n.code.equals(code)) return n;
        return null;
    }

    /** MF 505: the new shares open for subscription today. */
    private JsonArray ipoShares(String code) {
        JsonArray out = new JsonArray();
        LocalDate d = today();
        for (NewShare n : newShares) {
            if (n.startDays > 0 || n.endDays < 0 || !code.isEmpty() && !code.equals(n.code)) continue;
            out.add(o("stockCode", n.code, "stockName", n.name, "minPrice", n.low, "maxPrice", n.high, "buyUnit", n.lot,
                    "multiplesOf", n.lot, "maxOrder", n.lot * 100, "depositRate", 0.9, "charge", 50, "finCharge", 100,
                    "commission", 0.01, "levy", 0.000027, "tranLevy", 0.00005, "minFinancingInterest", 20, "finMinAmount", 10000,
                    "finMaxAmount", 5_000_000, "finBeginDate", Long.parseLong(ymd(d.plusDays(n.endDays))),
                    "finEndDate", Long.parseLong(ymd(d.plusDays(n.listingDays))), "appEndDate", Long.parseLong(ymd(d.plusDays(n.endDays))),
                    "closeDate", Long.parseLong(ymd(d.plusDays(n.listingDays))), "internetCutofftime", ymd(d.plusDays(n.endDays)) + " 120000"));
        }
        return out;
    }

    /** MF 507: the amounts one may apply for (1 to 10 lots) and what each costs at the top price. */
    private JsonElement ipoAmounts(String code) {
        NewShare n = newShare(code);
        if (n == null) return reply(1020, "新股不存在", null);
        JsonArray out = new JsonArray();
        for (int lots = 1; lots <= 10; lots++) {
            out.add(o("exchange_type", "K", "stock_code", n.code, "exchange_name", "香港", "entrust_amount", lots * n.lot,
                    "fixed_price", n.high, "entrust_deposit", Market.round(lots * n.lot * n.high * 1.010077, 2), "deal_deposit", 0));
        }
        return reply(0, "success", out);
    }

    /** MF 508: the financing rate by financed amount. */
    private JsonElement ipoRates(String code) {
        if (newShare(code) == null) return reply(1020, "新股不存在", null);
        return reply(0, "success", a(o("exchange_type", "K", "stock_code", code, "exchange_name", "香港", "financ_amount_begin", 0, "financ_amount_end", 1_000_000, "interest_rate", 3.5),
                o("exchange_type", "K", "stock_code", code, "exchange_name", "香港", "financ_amount_begin", 1_000_000, "financ_amount_end", 5_000_000, "interest_rate", 2.8)));
    }

    /**
     * MF 303: applies for new shares. The client pays total_entrust_deposit × (1 − deposit_rate) plus the charges
     * (entrust_deposit) from the fund's HKD; ipo_entrust_flag 1 replaces the fund's earlier application.
     */
    private JsonElement ipoApply(Fund f, JsonObject q) {
        NewShare n = newShare(str(q, "stock_code", ""));
        if (n == null || n.startDays > 0 || n.endDays < 0) return reply(1020, "该新股不在认购期内", null);
        double amount = number(str(q, "entrust_amount", ""));
        if (Double.isNaN(amount) || amount <= 0 || amount % n.lot != 0) return reply(1021, "认购数量有误", null);
        double total = number(str(q, "total_entrust_deposit", "")), charges = number(str(q, "entrust_deposit", ""));
        double rate = number(str(q, "deposit_rate", ""));
        String type = str(q, "type", "0");
        double pay = total * ("1".equals(type) ? 1 - rate : 1) + charges;
        synchronized (f.ipo) {
            JsonObject old = null;
            for (JsonObject e : f.ipo) if (n.code.equals(str(e, "stock_code", ""))) old = e;
            if (old != null && !"1".equals(str(q, "ipo_entrust_flag", "0"))) return reply(1022, "该新股已申请认购", null);
            double released = old == null ? 0 : old.get("frozen").getAsDouble();
            if (f.enable(HKD) + released < pay) return reply(1006, "可用资金不足", null);
            if (old != null) {
                f.money.get(HKD)[1] -= released;
                f.ipo.remove(old);
            }
            f.money.get(HKD)[1] += pay;
            f.ipo.add(o("stock_code", n.code, "stock_name", n.name, "exchange_type", "K", "exchange_name", "香港", "fund_account", f.fundAccount,
                    "entrust_amount", (int) amount, "entrust_deposit", Market.round(pay - charges, 2), "total_entrust_deposit", total,
                    "deposit_rate", "1".equals(type) ? rate : 0, "financing_amount", "1".equals(type) ? Market.round(total * rate, 2) : 0,
                    "ipo_intrate", "1".equals(type) ? 3.5 : 0, "charge", charges, "type", type, "type_description", "1".equals(type) ? "融资认购" : "现金认购",
                    "status", 0, "status_check", "O", "status_detail", "已提交", "deal_amount", 0, "final_amount", 0, "finalStatus", "未公布",
                    "finalDetailAmount", 0, "curr_date", Integer.parseInt(ymd(today())),
                    "fin_begin_date", Long.parseLong(ymd(today().plusDays(n.endDays))), "fin_end_date", Long.parseLong(ymd(today().plusDays(n.listingDays))),
                    "frozen", Market.round(pay, 2)));
        }
        return reply(0, "认购申请已提交", null);
    }
}
