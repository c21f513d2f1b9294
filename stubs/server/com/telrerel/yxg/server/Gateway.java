/*
 * Stands in for the app's "6002" server and the broker token service: the trade gateway
 * /hs/trans/Handle.aspx with its MF function numbers (broker accounts, money, holdings, entrusts,
 * deals, transfers and IPO applications kept in memory; orders fill against the computed quotes),
 * HK news, F10, new shares, 2FA and save_key ({code,message,result}), and
 * /api/v2/rsl/account/token ({msg,data{name,token}}).
 */
package com.telrerel.yxg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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

    /** The seeded broker account. */
    static final String DEMO_ACCOUNT = "880001";
    static final String DEMO_PASSWORD = "123456";

    static final class Account {
        String account, password, clientName;
        double balance = 1_000_000, frozen;
        final Map<String, double[]> holdings = new LinkedHashMap<>(); // code -> {amount, frozen, cost}
        final List<JsonObject> entrusts = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> deals = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> flows = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> ipo = Collections.synchronizedList(new ArrayList<>());
    }

    private final StubServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(100000);
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

    Gateway(StubServer server) {
        this.server = server;
        Account a = new Account();
        a.account = DEMO_ACCOUNT;
        a.password = DEMO_PASSWORD;
        a.clientName = "演示客户";
        accounts.put(a.account, a);
    }

    static JsonObject reply(int code, String message, Object result) {
        return o("code", code, "message", message, "result", result);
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
                    list.add(o("id", s.code + "-" + r.s("categoryId", "1"), "categoryId", r.i("categoryId", 1), "title", s.name + "收报" + q.get("now").getAsDouble(),
                            "time", Market.now(), "categoryCode", s.code, "img", "", "source", "市场快讯"));
                }
                return reply(0, "success", o("list", list, "total", list.size(), "pageNum", r.i("pageNum", 1)));
            }
            case "/news/getNewsDetail": {
                Market.Stock s = m.find(r.s("id", "").split("-")[0]);
                if (s == null) return reply(404, "资讯不存在", null);
                JsonObject q = m.quote(s);
                return reply(0, "success", o("id", r.s("id", ""), "categoryId", r.s("id", ""), "title", s.name + "收报" + q.get("now").getAsDouble(),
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
            case "/ipo/newShare/selectByNameAndCode": {
                JsonArray list = new JsonArray();
                LocalDate d = LocalDate.now(Market.clock);
                for (int i = 0; i < 2; i++) {
                    list.add(o("stock_name", i == 0 ? "示例科技" : "示例医药", "seccode", i == 0 ? "09901" : "09902", "low_price", 10.0 + i,
                            "high_price", 12.0 + i, "offer_price", 11.0 + i, "placement", 1000, "offvol", 50_000_000, "start_date", d.minusDays(1).toString(),
                            "end_date", d.plusDays(3).toString(), "announcement_date", d.plusDays(4).toString(), "listing_date", d.plusDays(6).toString(),
                            "prospectus_url", server.httpUrl() + "/prospectus/" + i, "prospectus_state", 1, "open_subscription", 1, "primary_rate", 0));
                }
                return reply(0, "success", o("list", list, "total", list.size()));
            }
            case "/cus/sub_click":
                return reply(0, "success", o("stockInfo", o("stockCode", r.s("stockCode", ""), "marketCode", r.s("marketCode", "")),
                        "subClick", o("id", 1, "account", r.s("customerId", ""), "totalClickCount", 10, "remainClickCount", 9, "time", Market.now())));
            case "/gateway/param/save_key":
                return reply(0, "success", "tk-" + UUID.randomUUID());
            case "/2fa/getConfig":
                return reply(0, "success", a(o("key", "enable", "value", "1", "desc", "双因子认证")));
            case "/2fa/queryDevice": {
                JsonArray out = new JsonArray();
                devices.values().forEach(out::add);
                return reply(0, "success", out);
            }
            case "/2fa/preBindDevice":
                return reply(0, "success", o("code", 0, "bindCount", devices.size(), "maxLimit", 3, "type", 1, "mobile", "138****8000", "email", ""));
            case "/2fa/sendCode":
                return reply(0, "success", null);
            case "/2fa/bindDevice": {
                String id = String.valueOf(seq.incrementAndGet());
                devices.put(id, o("id", id, "name", r.s("name", "Android"), "type", 3, "bindStatus", 1, "deviceToken", r.s("devicetoken", ""),
                        "lastTime", Market.now(), "remark", ""));
                return reply(0, "success", devices.get(id));
            }
            case "/2fa/delDevice":
                return devices.remove(r.s("id", "")) == null ? reply(500, "设备不存在", null) : reply(0, "success", null);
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

    /** The broker token service: {msg, data{name, token}}. */
    JsonElement token(StubServer.Req r) {
        Account acc = accounts.get(r.s("fundAccount", ""));
        if (acc == null) return o("code", 1, "msg", "账号不存在", "data", null);
        return o("code", 0, "msg", "success", "data", o("name", acc.clientName, "token", "rf-" + UUID.randomUUID()));
    }

    // ---------------------------------------------------------------- the trade gateway

    JsonElement trade(StubServer.Req r) {
        JsonObject q = r.obj();
        int mf = StubServer.num(q, "MF", 0);
        if (mf == 201) {
            Account acc = accounts.get(str(q, "account", ""));
            if (acc == null || !acc.password.equals(str(q, "password", ""))) return reply(1001, "账号或密码错误", null);
            String session = "S" + seq.incrementAndGet();
            sessions.put(session, acc);
            return reply(0, "success", o("session_no", session, "client_id", acc.account, "fund_account", acc.account,
                    "branch_no", "1", "client_name", acc.clientName, "login_status", "1", "sys_status", "0", "sys_status_description", "正常",
                    "exchange_type", "K", "exchange_name", "香港", "stock_account", acc.account, "bank_code", "", "company_name", "示例证券"));
        }
        Account acc = sessions.get(str(q, "session_no", ""));
        if (acc == null) return reply(-1, "会话已超时，请重新登录", null);
        switch (mf) {
            case 200:
                return reply(0, "success", o());
            case 202:
                if (!acc.password.equals(str(q, "password", ""))) return reply(1002, "原密码错误", null);
                if (str(q, "new_password", "").length() < 6) return reply(1003, "新密码至少6位", null);
                acc.password = str(q, "new_password", "");
                return reply(0, "success", o());
            case 203:
                sessions.remove(str(q, "session_no", ""));
                return reply(0, "success", o());
            case 406:
                return reply(0, "success", a(o("client_id", acc.account, "fund_account", acc.account, "main_flag", "1", "mainFlag", "1",
                        "main_flag_description", "主账户", "branch_no", "1", "asset_prop", "0", "asset_prop_description", "普通账户", "fund_card", "", "bank_code", "")));
            case 401:
            case 402:
                return reply(0, "success", a(money(acc)));
            case 403: {
                Market.Stock s = server.market.find(str(q, "stock_code", ""));
                double price = Double.parseDouble(str(q, "entrust_price", "0").isEmpty() ? "0" : str(q, "entrust_price", "0"));
                if (s == null || price <= 0) return reply(1004, "价格或代码错误", null);
                long lots = (long) ((acc.balance - acc.frozen) / (price * s.lotsize));
                return reply(0, "success", o("enable_amount", lots * s.lotsize));
            }
            case 301:
                return order(acc, q);
            case 302:
                return cancel(acc, str(q, "entrust_no", ""));
            case 303: {
                String no = String.valueOf(seq.incrementAndGet());
                acc.ipo.add(o("entrust_no", no, "stock_code", str(q, "stock_code", ""), "stock_name", "示例科技", "entrust_amount", str(q, "entrust_amount", "0"),
                        "status", "0", "status_detail", "已申请", "type", "0", "type_description", "现金认购", "curr_date", LocalDate.now(Market.clock).toString(),
                        "exchange_type", "K", "exchange_name", "香港", "fund_account", acc.account, "charge", 50));
                return reply(0, "success", o("entrust_no", no));
            }
            case 501:
            case 601:
                match(acc);
                return reply(0, "success", list(acc.entrusts));
            case 502:
            case 602:
                match(acc);
                return reply(0, "success", list(acc.deals));
            case 504:
                match(acc);
                return reply(0, "success", holdings(acc));
            case 505:
                return reply(0, "success", a(o("stock_code", "09901", "stock_name", "示例科技", "exchange_type", "K", "exchange_name", "香港",
                        "fixed_price", 11.0, "entrust_amount", 1000, "entrust_deposit", 11110)));
            case 506:
                return reply(0, "success", list(acc.ipo));
            case 507:
                return reply(0, "success", a(o("exchange_type", "K", "stock_code", str(q, "stock_code", "09901"), "exchange_name", "香港",
                        "entrust_amount", 1000, "fixed_price", 11.0, "entrust_deposit", 11110, "deal_deposit", 0)));
            case 508:
                return reply(0, "success", a(o("exchange_type", "K", "stock_code", str(q, "stock_code", "09901"), "exchange_name", "香港",
                        "financ_amount_begin", 0, "financ_amount_end", 1_000_000, "interest_rate", 3.5)));
            case 701: {
                double amount = Double.parseDouble(str(q, "balance", "0").isEmpty() ? "0" : str(q, "balance", "0"));
                if (amount == 0) return reply(1005, "金额不能为0", null);
                if (acc.balance - acc.frozen + amount < 0) return reply(1006, "可用资金不足", null);
                flow(acc, amount > 0 ? "银行转入" : "转出到银行", amount);
                return reply(0, "success", o("serial_no", seq.get()));
            }
            case 702:
            case 703:
                return reply(0, "success", list(acc.flows));
            case 801:
            case 802: {
                JsonArray out = new JsonArray();
                synchronized (acc.deals) {
                    for (JsonObject d : acc.deals) {
                        out.add(o("business_date", str(d, "init_date", ""), "serial_no", str(d, "business_no", ""), "fund_account", acc.account,
                                "stock_code", str(d, "stock_code", ""), "stock_name", str(d, "stock_name", ""), "exchange_type", str(d, "exchange_type", ""),
                                "business_name", "1".equals(str(d, "entrust_bs", "")) ? "证券买入" : "证券卖出", "amount", d.get("business_amount"),
                                "money_type", "0", "position_str", str(d, "position_str", "")));
                    }
                }
                return reply(0, "success", out);
            }
            default:
                return reply(1000, "不支持的功能号 " + mf, null);
        }
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        }
        return out;
    }

    private JsonObject money(Account acc) {
        double mv = 0;
        for (Map.Entry<String, double[]> h : acc.holdings.entrySet()) {
            Market.Stock s = server.market.find(h.getKey());
            if (s != null) mv += h.getValue()[0] * server.market.quote(s).get("now").getAsDouble();
        }
        double enable = acc.balance - acc.frozen;
        return o("fund_account", acc.account, "money_type", "0", "money_type_description", "人民币", "asset", Market.round(acc.balance + mv, 2),
                "enable_balance", Market.round(enable, 2), "frozen_balance", Market.round(acc.frozen, 2), "fetch_balance", Market.round(enable, 2),
                "transfer_balance", Market.round(enable, 2), "ledger_balance", Market.round(acc.balance, 2), "market_value", Market.round(mv, 2),
                "cash_on_hold", Market.round(acc.balance, 2), "max_fund_transfer_balance", Market.round(enable, 2));
    }

    private JsonArray holdings(Account acc) {
        JsonArray out = new JsonArray();
        synchronized (acc.holdings) {
            for (Map.Entry<String, double[]> h : acc.holdings.entrySet()) {
                Market.Stock s = server.market.find(h.getKey());
                double[] v = h.getValue();
                if (s == null || v[0] <= 0) continue;
                double now = server.market.quote(s).get("now").getAsDouble();
                out.add(o("stock_code", s.code, "stock_name", s.name, "exchange_type", exchange(s), "exchange_name", s.hk() ? "香港" : "A股",
                        "market", s.market, "stock_account", acc.account, "fund_account", acc.account, "current_amount", v[0], "enable_amount", v[0] - v[1],
                        "cost_price", Market.round(v[2], 3), "keep_cost_price", Market.round(v[2], 3), "last_price", now, "newPrice", now,
                        "market_value", Market.round(now * v[0], 2), "income_balance", Market.round((now - v[2]) * v[0], 2),
                        "money_type", "0", "money_type_description", "人民币", "position_str", s.code));
            }
        }
        return out;
    }

    private static String exchange(Market.Stock s) {
        return s.hk() ? "K" : s.market < 1000 ? "1" : "2";
    }

    private JsonElement order(Account acc, JsonObject q) {
        Market.Stock s = server.market.find(str(q, "stock_code", ""));
        if (s == null || s.index()) return reply(1007, "证券代码不存在", null);
        long amount;
        double price;
        try {
            amount = (long) Double.parseDouble(str(q, "entrust_amount", "0"));
            price = Double.parseDouble(str(q, "entrust_price", "0"));
        } catch (NumberFormatException e) {
            return reply(1008, "委托数量或价格格式错误", null);
        }
        if (amount <= 0 || amount % s.lotsize != 0) return reply(1009, "委托数量须为每手股数的整数倍", null);
        if (price <= 0) return reply(1010, "委托价格须大于0", null);
        boolean buy = "1".equals(str(q, "entrust_bs", "1"));
        synchronized (acc.holdings) {
            if (buy) {
                if (acc.balance - acc.frozen < amount * price) return reply(1006, "可用资金不足", null);
                acc.frozen += amount * price;
            } else {
                double[] h = acc.holdings.get(s.code);
                if (h == null || h[0] - h[1] < amount) return reply(1011, "可卖数量不足", null);
                h[1] += amount;
            }
        }
        String no = String.valueOf(seq.incrementAndGet());
        acc.entrusts.add(o("entrust_no", no, "stock_code", s.code, "stock_name", s.name, "exchange_type", exchange(s), "exchange_name", s.hk() ? "香港" : "A股",
                "market", s.market, "entrust_bs", buy ? "1" : "2", "entrust_bs_description", buy ? "买入" : "卖出", "entrust_amount", amount,
                "entrust_price", price, "business_amount", 0, "business_price", 0, "entrust_status", "2", "entrust_status_description", "已报",
                "entrust_prop", str(q, "entrust_prop", "0"), "entrust_time", Market.now().substring(11), "entrust_date", LocalDate.now(Market.clock).toString(),
                "init_date", LocalDate.now(Market.clock).toString(), "stock_account", acc.account, "fund_account", acc.account, "position_str", no,
                "money_type", "0", "money_type_description", "人民币"));
        match(acc);
        return reply(0, "success", o("entrust_no", no));
    }

    /** Fills every open entrust whose price crosses the current quote, at the quote. */
    private void match(Account acc) {
        synchronized (acc.holdings) {
            for (JsonObject e : acc.entrusts) {
                if (!"2".equals(str(e, "entrust_status", ""))) continue;
                Market.Stock s = server.market.find(str(e, "stock_code", ""));
                double now = server.market.quote(s).get("now").getAsDouble();
                double price = e.get("entrust_price").getAsDouble();
                long amount = e.get("entrust_amount").getAsLong();
                boolean buy = "1".equals(str(e, "entrust_bs", ""));
                if (buy ? price < now : price > now) continue;
                double[] h = acc.holdings.computeIfAbsent(s.code, k -> new double[3]);
                if (buy) {
                    acc.frozen -= amount * price;
                    h[2] = (h[2] * h[0] + now * amount) / (h[0] + amount);
                    h[0] += amount;
                } else {
                    h[0] -= amount;
                    h[1] -= amount;
                }
                flow(acc, buy ? "证券买入" : "证券卖出", buy ? -amount * now : amount * now);
                e.addProperty("entrust_status", "8");
                e.addProperty("entrust_status_description", "已成");
                e.addProperty("business_amount", amount);
                e.addProperty("business_price", now);
                e.addProperty("business_balance", Market.round(amount * now, 2));
                String no = String.valueOf(seq.incrementAndGet());
                acc.deals.add(o("business_no", no, "entrust_no", str(e, "entrust_no", ""), "stock_code", s.code, "stock_name", s.name,
                        "exchange_type", exchange(s), "exchange_name", s.hk() ? "香港" : "A股", "entrust_bs", buy ? "1" : "2",
                        "entrust_bs_description", buy ? "买入" : "卖出", "business_amount", amount, "business_price", now,
                        "business_balance", Market.round(amount * now, 2), "business_time", Market.now().substring(11),
                        "init_date", LocalDate.now(Market.clock).toString(), "initDate", LocalDate.now(Market.clock).toString(),
                        "stock_account", acc.account, "fund_account", acc.account, "position_str", no, "real_type", "0", "real_status", "0"));
            }
        }
    }

    private JsonElement cancel(Account acc, String no) {
        synchronized (acc.holdings) {
            for (JsonObject e : acc.entrusts) {
                if (!no.equals(str(e, "entrust_no", ""))) continue;
                if (!"2".equals(str(e, "entrust_status", ""))) return reply(1012, "该委托不可撤单", null);
                long amount = e.get("entrust_amount").getAsLong();
                if ("1".equals(str(e, "entrust_bs", ""))) acc.frozen -= amount * e.get("entrust_price").getAsDouble();
                else acc.holdings.get(str(e, "stock_code", ""))[1] -= amount;
                e.addProperty("entrust_status", "6");
                e.addProperty("entrust_status_description", "已撤");
                return reply(0, "success", o("entrust_no", no));
            }
        }
        return reply(1013, "委托不存在", null);
    }

    private void flow(Account acc, String name, double amount) {
        acc.balance += amount;
        acc.flows.add(o("serial_no", seq.incrementAndGet(), "business_date", LocalDate.now(Market.clock).toString(), "business_name", name,
                "business_flag", amount >= 0 ? "1" : "2", "balance", Market.round(amount, 2), "last_balance", Market.round(acc.balance, 2),
                "money_type", "0", "money_type_description", "人民币", "fund_account", acc.account, "position_str", String.valueOf(seq.get()), "remark", name));
    }
}
