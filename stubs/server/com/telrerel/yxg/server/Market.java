/*
 * Stands in for the app's quote servers: the "reqtype" JSON service (POSTed to the primary quote
 * host), the DZ market (:8501) and DZ expand (:9902) commands, and the data the push socket sends.
 * Every number is computed from stocks.csv: each symbol follows a deterministic daily path around its
 * base level, and an intraday minute path from the previous close to the day's close.
 */
package com.telrerel.yxg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.telrerel.yxg.server.StubServer.a;
import static com.telrerel.yxg.server.StubServer.num;
import static com.telrerel.yxg.server.StubServer.o;
import static com.telrerel.yxg.server.StubServer.str;

final class Market {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final LocalDate EPOCH = LocalDate.of(2000, 1, 3);

    /** The server's clock; -Dstub.clock=2024-05-10T10:30 fixes it (Asia/Shanghai local time). */
    static volatile Clock clock = System.getProperty("stub.clock") == null ? Clock.system(ZONE)
            : Clock.fixed(LocalDateTime.parse(System.getProperty("stub.clock")).atZone(ZONE).toInstant(), ZONE);

    /** One symbol of stocks.csv. */
    static final class Stock {
        int market;
        String code, tradecode, name, enname, block;
        List<String> indexes = new ArrayList<>();
        double base;
        int lotsize;
        long shares;

        boolean index() {
            return shares == 0;
        }

        boolean hk() {
            return market >= 2000 && market < 3000;
        }

        int dec() {
            return hk() && !index() ? 3 : 2;
        }

        int minutes() {
            return hk() ? 330 : 240;
        }

        /** A member of the index block asked: 7700 HSI, 7702 HSCEI. */
        boolean member(int blockId) {
            return indexes.contains(blockId == 7700 ? "HSI" : blockId == 7702 ? "HSCEI" : "-");
        }

        long seed() {
            return (code + "." + market).hashCode() * 0x9E3779B97F4A7C15L;
        }
    }

    final List<Stock> stocks = new ArrayList<>();
    final List<String> blocks = new ArrayList<>();

    Market() {
        for (String line : StubServer.readData("stocks.csv").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            Stock s = new Stock();
            s.market = Integer.parseInt(f[0]);
            s.code = f[1];
            s.tradecode = f[2];
            s.name = f[3];
            s.enname = f[4];
            s.base = Double.parseDouble(f[5]);
            s.lotsize = Integer.parseInt(f[6]);
            s.shares = Long.parseLong(f[7]);
            s.block = f[8];
            if (f.length > 9) s.indexes = java.util.Arrays.asList(f[9].split(" "));
            stocks.add(s);
            if (!s.index() && !blocks.contains(s.block)) blocks.add(s.block);
        }
    }

    Stock find(int market, String code) {
        for (Stock s : stocks) {
            if (s.market == market && s.code.equals(code)) return s;
        }
        for (Stock s : stocks) {
            if (s.code.equals(code) || s.tradecode.equalsIgnoreCase(code)) return s;
        }
        return null;
    }

    Stock find(String symbolOrCode) {
        String c = symbolOrCode == null ? "" : symbolOrCode.replaceAll("^(SH|SZ|HK|sh|sz|hk)", "").replaceAll("\\.(SH|SZ|HK)$", "");
        for (Stock s : stocks) {
            if (s.tradecode.equalsIgnoreCase(symbolOrCode) || (s.code.equals(c) && !s.index())) return s;
        }
        return find(-1, c);
    }

    // ---------------------------------------------------------------- deterministic paths

    /** A value in [-1, 1] fixed by the seed and the two keys. */
    static double noise(long seed, long a, long b) {
        long x = seed ^ (a * 0x632BE59BD9B4E019L) ^ (b * 0x8CB92BA72F3D8DD7L);
        x ^= x >>> 33;
        x *= 0xFF51AFD7ED558CCDL;
        x ^= x >>> 33;
        x *= 0xC4CEB9FE1A85EC53L;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 52) - 1.0;
    }

    static long dayIndex(LocalDate d) {
        long days = ChronoUnit.DAYS.between(EPOCH, d);
        return days / 7 * 5 + Math.min(days % 7, 5);
    }

    /**
     * Only Saturdays and Sundays are stepped over, so after a holiday the previous close is taken
     * from the holiday itself, where a real exchange calendar would go back to the last session
     * before it.
     */
    static LocalDate prevTradingDay(LocalDate d) {
        do {
            d = d.minusDays(1);
        } while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
        return d;
    }

    /**
     * Any Monday to Friday counts as a trading day here. Exchange public holidays are not skipped,
     * unlike the real Shanghai, Shenzhen and Hong Kong calendars, so a holiday gets its own
     * quotes, minute line and bars.
     */
    static boolean tradingDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    double close(Stock s, LocalDate d) {
        long n = dayIndex(d);
        long seed = s.seed();
        double p1 = noise(seed, 1, 0) * Math.PI, p2 = noise(seed, 2, 0) * Math.PI, p3 = noise(seed, 3, 0) * Math.PI;
        double k = s.index() ? 0.6 : 1.0;
        double x = k * (0.16 * Math.sin(2 * Math.PI * n / 173 + p1) + 0.06 * Math.sin(2 * Math.PI * n / 41 + p2)
                + 0.025 * Math.sin(2 * Math.PI * n / 7.3 + p3) + 0.012 * noise(seed, n, 7));
        return round(s.base * Math.exp(x), s.dec());
    }

    /** Minute prices of one day: price[i] is the last price of minute i; the last one is the close. */
    double[] minutePrices(Stock s, LocalDate d) {
        double prev = close(s, prevTradingDay(d)), cl = close(s, d);
        int n = s.minutes();
        long seed = s.seed(), dn = dayIndex(d);
        double open = prev * (1 + 0.004 * noise(seed, dn, 11));
        double amp = 0.006 * prev, ph = noise(seed, dn, 12) * Math.PI, w = 2 + Math.abs(noise(seed, dn, 13)) * 4;
        double[] p = new double[n];
        for (int i = 0; i < n; i++) {
            double t = (i + 1) / (double) n;
            double bridge = Math.sin(Math.PI * t) * (0.7 * Math.sin(2 * Math.PI * w * t + ph) + 0.3 * noise(seed, dn, 100 + i));
            p[i] = round(open + (cl - open) * t + amp * bridge, s.dec());
        }
        p[n - 1] = cl;
        return p;
    }

    double open(Stock s, LocalDate d) {
        double prev = close(s, prevTradingDay(d));
        return round(prev * (1 + 0.004 * noise(s.seed(), dayIndex(d), 11)), s.dec());
    }

    long minuteVolume(Stock s, LocalDate d, int i) {
        int n = s.minutes();
        double base = s.index() ? 2.4e10 / n : s.shares * 0.004 / n;
        double shape = 1 + 1.5 * Math.exp(-i / 20.0) + Math.exp(-(n - 1 - i) / 20.0);
        double v = base * shape * (0.6 + 0.4 * Math.abs(noise(s.seed(), dayIndex(d), 500 + i)));
        long lot = Math.max(1, s.lotsize);
        return Math.max(lot, Math.round(v / lot) * lot);
    }

    /** Minute i of the session as a time of day. */
    static LocalDateTime minuteTime(Stock s, LocalDate d, int i) {
        int morning = s.hk() ? 150 : 120;
        int m = i < morning ? 9 * 60 + 30 + i + 1 : 13 * 60 + (i - morning) + 1;
        return d.atTime(m / 60, m % 60);
    }

    /** Index of the last session minute completed at this time, -1 before the first one ends. */
    static int minuteIndex(Stock s, LocalDateTime t) {
        int morning = s.hk() ? 150 : 120;
        int m = t.getHour() * 60 + t.getMinute() - (9 * 60 + 30);
        if (m < morning) return m - 1;
        return Math.min(s.minutes() - 1, Math.max(morning - 1, morning + m - (13 * 60 - (9 * 60 + 30)) - 1));
    }

    /** The trading day shown now and how many of its minutes have passed. */
    Object[] session(Stock s) {
        LocalDateTime now = LocalDateTime.now(clock);
        LocalDate d = now.toLocalDate();
        int m = minuteIndex(s, now);
        if (!tradingDay(d) || m < 0) {
            d = tradingDay(d) ? prevTradingDay(d) : prevTradingDay(d.plusDays(1));
            m = s.minutes() - 1;
        }
        return new Object[]{d, m};
    }

    static double round(double v, int dec) {
        double f = Math.pow(10, dec);
        return Math.round(v * f) / f;
    }

    static String now() {
        return LocalDateTime.now(clock).format(TS);
    }

    // ---------------------------------------------------------------- quotes

    /** The quote of a symbol now, under the Symbol bean's keys. */
    JsonObject quote(Stock s) {
        Object[] ses = session(s);
        LocalDate d = (LocalDate) ses[0];
        int m = (Integer) ses[1];
        return quoteAt(s, d, m);
    }

    JsonObject quoteAt(Stock s, LocalDate d, int m) {
        double[] p = minutePrices(s, d);
        double prev = close(s, prevTradingDay(d));
        double open = open(s, d), high = open, low = open, vol = 0, amount = 0;
        for (int i = 0; i <= m; i++) {
            high = Math.max(high, p[i]);
            low = Math.min(low, p[i]);
            long v = minuteVolume(s, d, i);
            vol += v;
            amount += v * p[i];
        }
        double now = p[m];
        int dec = s.dec();
        double change = round(now - prev, dec), rate = round(change / prev * 100, 2);
        // The rise and fall limits (and up_price / down_price) are set to 10% either side of the
        // previous close for every symbol, Hong Kong stocks and indexes included. The Hong Kong
        // exchange sets no such daily price limit.
        JsonObject q = o("code", s.code, "market", s.market, "marketId", s.market, "symbol", s.tradecode,
                "tradecode", s.tradecode, "name", s.name, "shortname", s.name, "enname", s.enname, "ensname", s.enname,
                "dec", dec, "lotsize", s.lotsize, "kind", s.index() ? 1 : 3, "tradetimeid", s.hk() ? 2 : 1,
                "now", now, "current", now, "open", open, "high", high, "low", low, "close", now,
                "lastclose", prev, "pre_close", prev, "avg", round(vol == 0 ? now : amount / vol, dec),
                "volume", vol, "curvolume", minuteVolume(s, d, m), "amount", round(amount, 0),
                "change_amount", change, "change_rate", rate, "riserate", rate,
                "amplitude", round((high - low) / prev * 100, 2),
                "riselimit", round(prev * 1.1, dec), "falllimit", round(prev * 0.9, dec),
                "up_price", round(prev * 1.1, dec), "down_price", round(prev * 0.9, dec),
                "time", utc(minuteTime(s, d, m)).format(TS), "serverTime", now(), "industry", s.block, "abbr", s.tradecode);
        if (!s.index()) {
            double tick = tick(s, now);
            q.addProperty("turnover_ratio", round(vol / s.shares * 100, 2));
            q.addProperty("traderate", round(vol / s.shares * 100, 2));
            q.addProperty("market_value", round(now * s.shares, 0));
            q.addProperty("circulation_value", round(now * s.shares * 0.8, 0));
            q.addProperty("pe", round(now / (s.base / 22.0), 2));
            q.addProperty("pb", round(now / (s.base / 4.0), 2));
            q.addProperty("vol_ratio", round(1 + 0.3 * noise(s.seed(), dayIndex(d), 901), 2));
            q.addProperty("entrust_rate", round(20 * noise(s.seed(), dayIndex(d) * 1000 + m, 902), 2));
            double buy = 0, sell = 0;
            for (int k = 0; k < 10; k++) {
                long bv = 100L * (1 + (long) (50 * Math.abs(noise(s.seed(), m, 300 + k))));
                long sv = 100L * (1 + (long) (50 * Math.abs(noise(s.seed(), m, 400 + k))));
                q.addProperty("buyprice" + k, round(now - (k + 1) * tick, dec));
                q.addProperty("sellprice" + k, round(now + k * tick, dec));
                q.addProperty("buyvol" + k, bv);
                q.addProperty("sellvol" + k, sv);
                buy += bv;
                sell += sv;
            }
            q.addProperty("buyvolume", buy);
            q.addProperty("sellvolume", sell);
            q.addProperty("bid", round(now - tick, dec));
            q.addProperty("ask", now);
        }
        return q;
    }

    static double tick(Stock s, double price) {
        if (!s.hk()) return 0.01;
        return price < 10 ? 0.01 : price < 20 ? 0.02 : price < 100 ? 0.05 : price < 200 ? 0.1 : price < 500 ? 0.2 : 0.5;
    }

    /** Trend (minute line) of one day up to the minute shown now; row 0 is the header. */
    JsonObject trend(Stock s, LocalDate d, int upTo) {
        double[] p = minutePrices(s, d);
        JsonArray rows = new JsonArray();
        rows.add(a("time", "price", "avg", "volume", "amount", "turnover_rate"));
        double vol = 0, amount = 0;
        for (int i = 0; i <= upTo; i++) {
            long v = minuteVolume(s, d, i);
            vol += v;
            amount += v * p[i];
            LocalDateTime mt = utc(minuteTime(s, d, i));
            // the app reads a trend point's time as minutes since 00:00 UTC (it adds the market's time zone)
            long t = mt.getHour() * 60 + mt.getMinute();
            rows.add(a(t, p[i], round(amount / vol, s.dec()), v, round(v * p[i], 0),
                    s.index() ? 0 : round(v * 100.0 / s.shares, 4)));
        }
        double prev = close(s, prevTradingDay(d));
        return o("market", s.market, "code", s.code, "day", d.toString(), "prevclose", prev, "prevClose", prev,
                "prevsettle", prev, "trend", rows);
    }

    /** K-line rows; type: 1/2/3/4/5/6 = 1/5/15/30/60/120 minutes, 7 = week, 8 = month, others = day. */
    JsonObject kline(Stock s, int type, int count) {
        count = Math.max(1, Math.min(count <= 0 ? 100 : count, 500));
        JsonArray rows = new JsonArray();
        rows.add(a("time", "open", "high", "low", "close", "volume", "amount", "turnover_rate"));
        List<double[]> bars = new ArrayList<>();
        List<String> times = new ArrayList<>();
        Object[] ses = session(s);
        LocalDate d = (LocalDate) ses[0];
        int m = (Integer) ses[1];
        int[] mins = {0, 1, 5, 15, 30, 60, 120};
        if (type >= 1 && type <= 6) {
            int span = mins[type];
            while (bars.size() < count) {
                double[] p = minutePrices(s, d);
                List<double[]> day = new ArrayList<>();
                List<String> dayTimes = new ArrayList<>();
                for (int start = 0; start <= m; start += span) {
                    int end = Math.min(m, start + span - 1);
                    day.add(bar(s, d, p, start, end));
                    dayTimes.add(utc(minuteTime(s, d, end)).format(TS));
                }
                bars.addAll(0, day);
                times.addAll(0, dayTimes);
                d = prevTradingDay(d);
                m = s.minutes() - 1;
            }
        } else {
            LocalDate day = d;
            while (bars.size() < count) {
                LocalDate from = type == 7 ? day.with(DayOfWeek.MONDAY) : type == 8 ? day.withDayOfMonth(1) : day;
                double[] agg = null;
                LocalDate last = day;
                for (LocalDate x = from; !x.isAfter(day); x = x.plusDays(1)) {
                    if (!tradingDay(x)) continue;
                    double[] p = minutePrices(s, x);
                    double[] b = bar(s, x, p, 0, x.equals(d) ? m : p.length - 1);
                    if (agg == null) agg = b;
                    else {
                        agg[1] = Math.max(agg[1], b[1]);
                        agg[2] = Math.min(agg[2], b[2]);
                        agg[3] = b[3];
                        agg[4] += b[4];
                        agg[5] += b[5];
                    }
                }
                if (agg != null) {
                    bars.add(0, agg);
                    times.add(0, utc(last.atTime(15, 0)).format(TS));
                }
                day = prevTradingDay(from);
            }
        }
        int from = Math.max(0, bars.size() - count);
        for (int i = from; i < bars.size(); i++) {
            double[] b = bars.get(i);
            rows.add(a(times.get(i), b[0], b[1], b[2], b[3], b[4], round(b[5], 0),
                    s.index() ? 0 : round(b[4] * 100 / s.shares, 4)));
        }
        return o("market", s.market, "code", s.code, "klinetype", type, "kline", rows);
    }

    private double[] bar(Stock s, LocalDate d, double[] p, int start, int end) {
        double o = start == 0 ? open(s, d) : p[start - 1], h = o, l = o, v = 0, amt = 0;
        for (int i = start; i <= end; i++) {
            h = Math.max(h, p[i]);
            l = Math.min(l, p[i]);
            long mv = minuteVolume(s, d, i);
            v += mv;
            amt += mv * p[i];
        }
        return new double[]{o, h, l, p[end], v, amt};
    }

    /** Tick rows of the shown day: time, ms, flag, price, volume, amount, type (1 buy, 2 sell). */
    JsonArray ticks(Stock s, int count) {
        Object[] ses = session(s);
        LocalDate d = (LocalDate) ses[0];
        int m = (Integer) ses[1];
        double[] p = minutePrices(s, d);
        JsonArray rows = new JsonArray();
        rows.add(a("time", "millisecond", "flag", "price", "volume", "amount", "type"));
        int from = Math.max(0, m - Math.max(1, count) + 1);
        for (int i = from; i <= m; i++) {
            LocalDateTime t = minuteTime(s, d, i);
            long v = minuteVolume(s, d, i);
            int dir = i == 0 || p[i] >= p[i - 1] ? 1 : 2;
            rows.add(a(utc(t).format(TS), t.atZone(ZONE).toInstant().toEpochMilli(), dir == 1 ? 1 : -1, p[i], v, round(v * p[i], 0), dir));
        }
        return rows;
    }

    // ---------------------------------------------------------------- the reqtype service

    JsonElement handle(JsonObject req) {
        if (req.has("mf")) {
            return o("code", 0, "msg", "", "req_id", str(req, "req_id", ""), "body",
                    o("symbols", a(a("exchange_id", "market_id", "code", "name", "now", "conversion_price",
                            "conversion_value", "conversion_premium", "conversion_pe_rate", "pure_bond_val"))));
        }
        if (req.has("ReqType")) {
            JsonElement data = expand(num(req, "ReqType", 0), req.get("Data"));
            return o("Status", 0, "Msg", "", "ReqType", num(req, "ReqType", 0), "ReqID", num(req, "ReqID", 1),
                    "Data", data, "status", 0, "msg", "", "data", data);
        }
        int type = num(req, "reqtype", 0);
        JsonElement data = req.get("data");
        if (data != null && data.isJsonPrimitive()) {
            try {
                data = com.google.gson.JsonParser.parseString(data.getAsString());
            } catch (RuntimeException ignored) {
            }
        }
        JsonObject d = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        JsonArray arr = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
        JsonElement out;
        switch (type) {
            case 1:
                out = o("connectionid", str(d, "connectionid", "1"), "servertime", now());
                break;
            case 50:
                out = o("market", markets(arr));
                break;
            case 51: case 67: case 82: case 153:
                out = o("symbol", quotes(arr.size() > 0 ? arr : d.has("symbol") ? d.getAsJsonArray("symbol") : new JsonArray()));
                if (type == 67) out = finances(arr);
                break;
            case 52: {
                List<Stock> list = inMarkets(a(o("marketid", num(d, "marketid", -1))));
                out = o("symbol", page(list, num(d, "beginpos", 0), num(d, "count", 50)), "totalcount", list.size());
                break;
            }
            case 53: case 66: {
                int by = num(d, "type", 0);
                List<JsonObject> list = new ArrayList<>();
                for (Stock s : inMarkets(d.has("market") && d.get("market").isJsonArray() ? d.getAsJsonArray("market") : new JsonArray())) {
                    JsonObject q = quote(s);
                    // 28: the five-minute rise, which the app shows from riserate as it comes
                    if (by == 28) q.addProperty("riserate", fiveMinuteRise(s));
                    list.add(q);
                }
                list.sort(by == 54 ? Comparator.comparing(q -> str(q, "code", "")) : Comparator.comparingDouble(q -> rankValue(q, by)));
                if (num(d, "desc", 1) != 0) java.util.Collections.reverse(list);
                out = o("symbol", page(list, num(d, "beginpos", 0), num(d, "count", 20), q -> q), "totalcount", list.size(),
                        "rankId", by, "title", num(d, "desc", 1) != 0 ? "涨幅榜" : "跌幅榜");
                break;
            }
            case 1201: case 1203: case 1253:
                // the plate service the app reaches through DzExpandRequest (lowercase envelope)
                out = expand(type, data);
                break;
            case 56:
                out = o("submarket", new JsonArray());
                break;
            case 58:
                // the app sends its key in code, tradecode and name alike: the first one given is the key
                out = o("symbol", search(!str(d, "name", "").isEmpty() ? str(d, "name", "") : !str(d, "tradecode", "").isEmpty()
                                ? str(d, "tradecode", "") : str(d, "code", ""),
                        d.has("market") ? d.getAsJsonArray("market") : new JsonArray()));
                break;
            case 59: {
                JsonArray times = new JsonArray();
                for (JsonElement e : arr) {
                    int id = num(e.getAsJsonObject(), "tradetimeid", 1);
                    times.add(o("id", id, "time", a(o("open", 60, "tradetime", tradeTimes(id == 2)))));
                }
                out = o("tradetime", times);
                break;
            }
            case 63: {
                int id = num(d, "blockid", 0);
                List<Stock> list = new ArrayList<>();
                for (Stock s : stocks) if (!s.index() && blocks.indexOf(s.block) + 1 == id) list.add(s);
                out = o("block", page(list, num(d, "beginpos", 0), num(d, "count", 50)), "totalcount", list.size());
                break;
            }
            case 64:
                out = finance(find(num(d, "market", -1), str(d, "code", "")));
                break;
            case 65:
                out = upDown(arr);
                break;
            case 69: {
                // each asked block's counts: a plate (blockId = its place in blocks + 1) or the members of HSI / HSCEI
                JsonArray rows = new JsonArray();
                for (JsonElement w : arr) {
                    int id = num(w.getAsJsonObject(), "block", -1), up = 0, down = 0, flat = 0;
                    for (Stock s : stocks) {
                        if (s.index() || blocks.indexOf(s.block) + 1 != id && !s.member(id)) continue;
                        double r = quote(s).get("riserate").getAsDouble();
                        if (r > 0) up++; else if (r < 0) down++; else flat++;
                    }
                    if (up + down + flat > 0) rows.add(o("block", id, "up", up, "down", down, "flat", flat));
                }
                out = rows;
                break;
            }
            case 70:
                out = o("market", num(d, "market", 0), "spreadtabledata", new JsonArray());
                break;
            case 76:
                out = brokerSet(find(num(d, "market", -1), str(d, "code", "")));
                break;
            case 77:
                out = warrants(find(num(d, "market", -1), str(d, "code", "")), d);
                break;
            case 78:
                out = dealStats(find(num(d, "market", -1), str(d, "code", "")));
                break;
            case 79: {
                Stock s = find(num(d, "market", -1), str(d, "code", ""));
                out = o("symbol", s == null ? new JsonArray() : options(s, Math.max(1, num(d, "month", 1))));
                break;
            }
            case 87:
                out = o("Turbine", o("symbol", new JsonArray()), "Ushikuma", o("symbol", new JsonArray()), "Option", o("symbol", new JsonArray()));
                break;
            case 150: {
                Stock s = find(num(d, "market", -1), str(d, "code", ""));
                out = s == null ? null : kline(s, num(d, "klinetype", 0), num(d, "count", 100));
                break;
            }
            case 151: {
                Stock s = find(num(d, "market", -1), str(d, "code", ""));
                out = s == null ? null : o("market", s.market, "code", s.code, "tick", ticks(s, Math.max(20, num(d, "timevalue1", 50))));
                break;
            }
            case 152: case 158: {
                Stock s = find(num(d, "market", -1), str(d, "code", ""));
                if (s == null) {
                    out = null;
                } else if (type == 152) {
                    Object[] ses = session(s);
                    out = trend(s, (LocalDate) ses[0], (Integer) ses[1]);
                } else {
                    JsonArray days = new JsonArray();
                    LocalDate day = (LocalDate) session(s)[0];
                    for (int i = 0; i < Math.max(1, Math.min(10, num(d, "timevalue1", 4))); i++) {
                        days.add(trend(s, day, s.minutes() - 1));
                        day = prevTradingDay(day);
                    }
                    out = days;
                }
                break;
            }
            default:
                out = null;
        }
        if (out == null) {
            return o("status", -1, "msg", "unknown symbol or reqtype " + type, "reqtype", type, "reqid", num(req, "reqid", 1),
                    "servertime", now(), "data", new JsonObject());
        }
        return o("status", 0, "msg", "", "reqtype", type, "reqid", num(req, "reqid", 1), "servertime", now(), "data", out);
    }

    /**
     * Trading sessions as the app counts them, minutes since 00:00 UTC (it adds the market's time zone, 8):
     * 09:30-11:30 and 13:00-15:00 Beijing time; Hong Kong 09:30-12:00 and 13:00-16:00.
     */
    static JsonArray tradeTimes(boolean hk) {
        return a(o("open", 90, "close", hk ? 240 : 210), o("open", 300, "close", hk ? 480 : 420));
    }

    /** Market data times go out in UTC wall time; the app adds the market's time zone (8 hours). */
    static LocalDateTime utc(LocalDateTime local) {
        return local.minusHours(8);
    }

    private JsonArray markets(JsonArray wanted) {
        Map<Integer, String> names = new LinkedHashMap<>();
        names.put(0, "上证指数");
        names.put(1, "上证A股");
        names.put(1000, "深证指数");
        names.put(1001, "深证A股");
        names.put(1008, "创业板");
        names.put(2002, "港股主板");
        names.put(2005, "港股指数");
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            boolean hk = e.getKey() >= 2000;
            boolean asked = wanted.size() == 0;
            for (JsonElement w : wanted) asked |= num(w.getAsJsonObject(), "market", -1) == e.getKey();
            if (!asked) continue;
            Stock any = new Stock();
            any.market = e.getKey();
            any.code = "";
            // the trading day whose data is shown now (before the first minute of the day: the last one)
            LocalDate day = (LocalDate) session(any)[0];
            // MarketInfo keys: timezone in hours, opentime = clear start (09:00) and callauction (09:15-09:25) in
            // seconds and tradetime sessions in minutes, all counted from 00:00 UTC as the app does
            out.add(o("market", e.getKey(), "name", e.getValue(), "day", day.toString(),
                    "timezone", 8, "opentime", 3600, "callauction", o("begin", 4500, "end", 5100),
                    "open", 60, "tradetime", tradeTimes(hk), "tradetimeid", hk ? 2 : 1,
                    "dec", hk ? 3 : 2, "serverTime", now()));
        }
        return out;
    }

    JsonArray quotes(JsonArray wanted) {
        JsonArray out = new JsonArray();
        for (JsonElement w : wanted) {
            JsonObject x = w.getAsJsonObject();
            Stock s = find(num(x, "market", num(x, "marketId", -1)), str(x, "code", ""));
            if (s != null) out.add(quote(s));
        }
        return out;
    }

    private List<Stock> inMarkets(JsonArray markets) {
        List<Stock> out = new ArrayList<>();
        for (Stock s : stocks) {
            boolean in = markets.size() == 0;
            for (JsonElement m : markets) {
                int id = num(m.getAsJsonObject(), "marketid", num(m.getAsJsonObject(), "market", -1));
                int idtype = num(m.getAsJsonObject(), "idtype", 0);
                // 2900: the HK main board and GEM together; 2017: the SH/SZ-HK Connect, its A shares (northbound,
                // idtype 1) or its HK stocks; 2000: the A shares; 7700 / 7702: the members of HSI / HSCEI
                in |= id == s.market || id == -1 || id == 2900 && s.hk() && !s.index()
                        || id == 2017 && !s.index() && s.hk() == (idtype != 1)
                        || id == 2000 && !s.hk() && !s.index()
                        || s.member(id);
            }
            if (in) out.add(s);
        }
        return out;
    }

    private JsonArray page(List<Stock> list, int begin, int count) {
        return page(list, begin, count, this::quote);
    }

    /** The rows from begin on, count at most (one at least), each as row gives it. */
    private static <T> JsonArray page(List<T> list, int begin, int count, java.util.function.Function<T, JsonObject> row) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, begin); i < list.size() && out.size() < Math.max(1, count); i++) out.add(row.apply(list.get(i)));
        return out;
    }

    JsonArray search(String key, JsonArray markets) {
        String k = key.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (Stock s : inMarkets(markets)) {
            if (!k.isEmpty() && (s.code.toLowerCase().contains(k) || s.tradecode.toLowerCase().contains(k)
                    || s.name.toLowerCase().contains(k) || s.enname.toLowerCase().contains(k))) {
                out.add(quote(s));
            }
        }
        return out;
    }

    JsonObject finance(Stock s) {
        if (s == null) return null;
        JsonObject q = quote(s);
        double now = q.get("now").getAsDouble();
        double eps = round(s.base / 22.0, 3), bps = round(s.base / 4.0, 3);
        // Finance bean keys (lowercase)
        return o("market", s.market, "code", s.code, "allcapital", s.shares, "circcapital", round(s.shares * 0.8, 0),
                "marketcap", round(now * s.shares, 0), "perincome", eps, "perpureasset", bps,
                "yearyield", round(eps / bps * 100, 2), "incomeseason", 4);
    }

    private JsonArray finances(JsonArray wanted) {
        JsonArray out = new JsonArray();
        for (JsonElement w : wanted) {
            JsonObject f = finance(find(num(w.getAsJsonObject(), "market", -1), str(w.getAsJsonObject(), "code", "")));
            if (f != null) out.add(f);
        }
        return out;
    }

    private JsonElement upDown(JsonArray wanted) {
        JsonArray res = new JsonArray();
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (Stock s : stocks) {
            if (s.index()) continue;
            double r = quote(s).get("riserate").getAsDouble();
            int[] c = counts.computeIfAbsent(s.market, k -> new int[3]);
            c[r > 0 ? 0 : r < 0 ? 1 : 2]++;
        }
        for (Map.Entry<Integer, int[]> e : counts.entrySet()) {
            boolean asked = wanted.size() == 0;
            for (JsonElement w : wanted) asked |= num(w.getAsJsonObject(), "market", -1) == e.getKey();
            if (asked) res.add(o("market", e.getKey(), "up", e.getValue()[0], "down", e.getValue()[1], "flat", e.getValue()[2],
                    "upNum", e.getValue()[0], "downNum", e.getValue()[1], "flatNum", e.getValue()[2]));
        }
        return o("res", res);
    }

    /** Broker queue (BrokerSet keys): per side the levels by spread from the best price, each with its queued brokers. */
    JsonObject brokerSet(Stock s) {
        if (s == null) return null;
        JsonArray buy = new JsonArray(), sell = new JsonArray();
        for (int level = 0; level < 3; level++) {
            JsonArray b = new JsonArray(), se = new JsonArray();
            for (int i = 0; i < 3; i++) {
                int n = level * 3 + i;
                b.add(o("flag", 1, "code", 1000 + n, "name", "经纪" + (n + 1)));
                se.add(o("flag", 2, "code", 2000 + n, "name", "经纪" + (n + 10)));
            }
            buy.add(o("spread", level, "brokers", b));
            sell.add(o("spread", level, "brokers", se));
        }
        return o("code", s.code, "market", s.market, "time", now(), "buy", buy, "sell", sell,
                "buycount", 9, "sellcount", 9, "buyvalid", true, "sellvalid", true, "size", 3);
    }

    private JsonObject dealStats(Stock s) {
        if (s == null) return null;
        Object[] ses = session(s);
        LocalDate d = (LocalDate) ses[0];
        double[] p = minutePrices(s, d);
        Map<Double, long[]> byPrice = new java.util.TreeMap<>();
        for (int i = 0; i <= (Integer) ses[1]; i++) {
            long[] c = byPrice.computeIfAbsent(p[i], k -> new long[3]);
            long v = minuteVolume(s, d, i);
            c[0] += v;
            c[i == 0 || p[i] >= p[i - 1] ? 1 : 2] += v;
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<Double, long[]> e : byPrice.entrySet()) rows.add(o("price", e.getKey(), "volume", e.getValue()[0], "buyvolume", e.getValue()[1], "sellvolume", e.getValue()[2]));
        return o("market", s.market, "code", s.code, "dealcount", rows);
    }

    /** The option chain of a stock for a month: calls (instrumentcode 6) and puts (7) at nine strikes around its price. */
    JsonArray options(Stock s, int month) {
        double now = quote(s).get("now").getAsDouble(), step = round(Math.max(0.5, now * 0.025), 1);
        JsonArray out = new JsonArray();
        for (int k = -4; k <= 4; k++) {
            double strike = round(Math.round(now / step) * step + k * step, 2);
            for (int type = 6; type <= 7; type++) {
                double price = round(Math.max(0, type == 6 ? now - strike : strike - now) + now * 0.01 * (month + 1), 2);
                out.add(o("market", 2010, "code", String.format("%s%.0f%s%d", s.code, strike * 100, type == 6 ? "C" : "P", month),
                        "name", s.name + (type == 6 ? "认购" : "认沽"), "instrumentcode", type, "strikeprice", strike, "dec", 2,
                        "now", price, "lastclose", round(price * (1 + 0.05 * noise(s.seed(), k, type)), 2), "high", round(price * 1.03, 2),
                        "low", round(price * 0.97, 2), "volume", 100 * (5 - Math.abs(k)), "hold", 1000 * (5 - Math.abs(k)),
                        "buyprice0", round(price - 0.01, 2), "buyvol0", 10, "sellprice0", price, "sellvol0", 12));
            }
        }
        return out;
    }

    /** The value a ranking sorts by, under the type the app asks: 9/44 volume, 14/45 amount, 28 the five-minute rise... */
    static double rankValue(JsonObject q, int type) {
        String key;
        switch (type) {
            case 2: key = "change_amount"; break;
            case 3: key = "now"; break;
            case 9: case 44: key = "volume"; break;
            case 14: case 45: key = "amount"; break;
            case 15: key = "amplitude"; break;
            case 16: key = "vol_ratio"; break;
            case 17: key = "entrust_rate"; break;
            case 25: key = "pe"; break;
            case 26: key = "turnover_ratio"; break;
            case 46: key = "market_value"; break;
            default: key = "riserate";
        }
        return q.has(key) ? q.get(key).getAsDouble() : -Double.MAX_VALUE;
    }

    /** The rise of the last five minutes of the session shown, in percent. */
    double fiveMinuteRise(Stock s) {
        Object[] ses = session(s);
        LocalDate d = (LocalDate) ses[0];
        int m = (Integer) ses[1];
        double[] p = minutePrices(s, d);
        double from = m >= 5 ? p[m - 5] : open(s, d);
        return round((p[m] - from) / from * 100, 2);
    }

    /**
     * Warrants (market 2003) and CBBCs (2004) of an underlying, computed from its price: four issuers each with a call,
     * a put, a bull and a bear some months out. Filtered by the request's type, issuer, expiry, leverage and ranges,
     * sorted by its field (the column codes of the warrant list) and paged.
     */
    JsonObject warrants(Stock s, JsonObject d) {
        List<JsonObject> rows = new ArrayList<>();
        String[] issuers = {"摩通", "高盛", "瑞银", "法巴"}, kinds = {"购", "沽", "牛", "熊"};
        int[] months = {2, 5, 9, 15};
        JsonObject under = s == null || s.index() ? null : quote(s);
        for (int i = 0; under != null && i < issuers.length; i++) {
            for (int kind = 1; kind <= 4; kind++) {
                double now = under.get("now").getAsDouble(), off = 0.05 * (i + 1), ratio = now >= 100 ? 100 : 10;
                boolean cbbc = kind > 2, up = kind % 2 == 1;
                int mon = months[(i + kind) % 4];
                double strike = round(now * (up ? 1 + (cbbc ? -off - 0.02 : off) : 1 - (cbbc ? -off - 0.02 : off)), 2);
                double price = round(Math.max(0.01, (Math.max(0, up ? now - strike : strike - now)
                        + now * (cbbc ? 0.005 * mon / 12 : 0.02 * Math.sqrt(mon))) / ratio), 3);
                double inout = round(up ? strike + price * ratio : strike - price * ratio, 3);
                double lever = round(now / (price * ratio), 2), delta = round(cbbc ? (up ? 1 : -1) : (up ? 1 : -1) * Math.max(0.1, 0.5 - off), 3);
                double rise = Math.max(-0.9, Math.min(3, under.get("riserate").getAsDouble() / 100 * lever * (up ? 1 : -1)));
                LocalDate end = LocalDate.now(clock).plusMonths(mon);
                long volume = 10000L * (20 + (long) (80 * Math.abs(noise(s.seed(), i, kind))));
                JsonObject w = o("market", cbbc ? 2004 : 2003, "code", String.format("%05d", (cbbc ? 50000 : 10000) + stocks.indexOf(s) * 100 + i * 10 + kind),
                        "name", s.name.substring(0, 2) + issuers[i] + String.format("%02d", end.getMonthValue()) + kinds[kind - 1] + (char) ('A' + i),
                        "type", kind, "issuer", issuers[i], "months", mon, "now", price, "riserate", round(rise, 4), "change", round(price - price / (1 + rise), 3),
                        "volume", volume, "amount", round(volume * price, 0), "expiredate", end.format(DAY), "strikeprice", strike,
                        "warrantinmarket", volume * 5, "warrantinmarketper", round(10 + 50 * Math.abs(noise(s.seed(), kind, i)), 2),
                        "premium", round((up ? inout - now : now - inout) / now * 100, 2), "inout", inout, "leverageratio", lever,
                        "levertrue", round(lever * Math.abs(delta), 2), "subscriptionrate", ratio, "delta", delta);
                if (cbbc) {
                    double recycling = round(now * (up ? 1 - off : 1 + off), 2);
                    w.addProperty("recycling", recycling);
                    w.addProperty("recyclingdiff", round(Math.abs(now - recycling) / now * 100, 2));
                } else {
                    w.addProperty("amplitudeexplicate", 25 + 5 * i);
                }
                rows.add(w);
            }
        }
        int type = num(d, "type", 5), endDate = num(d, "enddate", 1), leverage = num(d, "leverageratio", 5);
        String issuer = str(d, "publisher", "");
        rows.removeIf(w -> {
            int mon = w.get("months").getAsInt(), kind = w.get("type").getAsInt();
            double lever = w.get("leverageratio").getAsDouble();
            boolean out = type >= 1 && type <= 4 && kind != type
                    || endDate == 2 && mon > 3 || endDate == 3 && (mon <= 3 || mon > 6) || endDate == 4 && (mon <= 6 || mon > 12) || endDate == 5 && mon <= 12
                    || !issuer.isEmpty() && !"全部".equals(issuer) && !issuer.equals(str(w, "issuer", ""))
                    || leverage == 1 && lever <= 1 || leverage == 2 && (lever <= 1 || lever >= 5) || leverage == 3 && (lever <= 5 || lever >= 10)
                    || leverage == 4 && lever <= 10;
            for (String k : new String[]{"strikeprice", "warrantinmarketper", "subscriptionrate", "premium", "recycling", "amplitudeexplicate"}) {
                if (!d.has(k) || !d.get(k).isJsonObject()) continue;
                JsonObject range = d.getAsJsonObject(k);
                double v = w.has(k) ? w.get(k).getAsDouble() : Double.NaN;
                out |= !(v >= range.get("low").getAsDouble() && v <= range.get("high").getAsDouble());
            }
            return out;
        });
        String[] fields = new String[33];
        fields[1] = "riserate"; fields[2] = "change"; fields[3] = "now"; fields[19] = "expiredate"; fields[20] = "strikeprice";
        fields[21] = "warrantinmarketper"; fields[22] = "warrantinmarket"; fields[23] = "premium"; fields[24] = "inout";
        fields[26] = "amplitudeexplicate"; fields[27] = "levertrue"; fields[28] = "recycling"; fields[29] = "recyclingdiff";
        fields[30] = "leverageratio"; fields[31] = "subscriptionrate"; fields[32] = "delta";
        int sort = num(d, "sorttype", 29);
        String key = sort == 44 ? "volume" : sort == 45 ? "amount" : sort > 0 && sort < fields.length && fields[sort] != null ? fields[sort] : "riserate";
        int dir = num(d, "desc", 0) != 0 ? -1 : 1;
        // rows without the field (a warrant has no call price) go last either way
        rows.sort(Comparator.<JsonObject>comparingInt(w -> w.has(key) ? 0 : 1)
                .thenComparingDouble(w -> w.has(key) ? dir * w.get(key).getAsDouble() : 0));
        int begin = Math.max(0, num(d, "beginpos", 0));
        return o("beginPos", begin, "totalcount", rows.size(), "symbol", page(rows, begin, num(d, "count", 20), w -> w));
    }

    // ---------------------------------------------------------------- stock assessment (/api/v2/sc/assess/*)

    /** The radars: code, title, colour; a stock is hit by the rule radarHit names (the day's best riser always leads). */
    private static final String[][] RADARS = {{"r_lead", "领涨个股", "#FA3D41"}, {"r_rise", "强势上涨", "#FF5A5A"},
            {"r_volume", "放量异动", "#FF8A00"}, {"r_fall", "弱势回调", "#30B774"}};

    private static boolean radarHit(JsonObject q, String code, double best) {
        switch (code) {
            case "r_lead": return q.get("riserate").getAsDouble() >= best;
            case "r_rise": return q.get("riserate").getAsDouble() >= 1;
            case "r_volume": return q.get("vol_ratio").getAsDouble() >= 1.1;
            default: return q.get("riserate").getAsDouble() <= -1;
        }
    }

    /** The A shares' quotes at the close of the asked day (yyyy-MM-dd) when it is a past trading day, else now. */
    private List<Object[]> aShares(String date) {
        LocalDate day = null;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException ignored) {
        }
        List<Object[]> out = new ArrayList<>();
        for (Stock s : stocks) {
            if (s.index() || s.hk()) continue;
            boolean past = day != null && tradingDay(day) && day.isBefore((LocalDate) session(s)[0]);
            out.add(new Object[]{s, past ? quoteAt(s, day, s.minutes() - 1) : quote(s)});
        }
        return out;
    }

    private static java.util.Set<String> strings(JsonObject d, String key) {
        java.util.Set<String> out = new java.util.HashSet<>();
        if (d.has(key) && d.get(key).isJsonArray()) for (JsonElement e : d.getAsJsonArray(key)) if (!e.getAsString().isEmpty()) out.add(e.getAsString());
        return out;
    }

    /**
     * The hot radar and the hotspot sniper: radars (those some A share hits on the asked day), radars/stocks (the
     * stocks hit by the asked radarCodes), sectors (the A-share plates as zones with their scores) and
     * sectors/stocks (the picks of a mode among the asked sectorCodes: 热点轮动 the leading plate's members,
     * 量化模式 the three best by volume ratio and rise). Null for other paths.
     */
    JsonElement assess(String path, JsonObject d) {
        List<Object[]> shares = aShares(str(d, "date", ""));
        double best = -Double.MAX_VALUE;
        for (Object[] x : shares) best = Math.max(best, ((JsonObject) x[1]).get("riserate").getAsDouble());
        switch (path) {
            case "/assess/radars": {
                JsonArray radars = new JsonArray();
                for (String[] r : RADARS) {
                    boolean hit = false;
                    for (Object[] x : shares) hit |= radarHit((JsonObject) x[1], r[0], best);
                    if (hit) radars.add(o("title", r[1], "code", r[0]));
                }
                return o("radars", radars);
            }
            case "/assess/radars/stocks": {
                java.util.Set<String> asked = strings(d, "radarCodes");
                JsonArray out = new JsonArray();
                for (Object[] x : shares) {
                    JsonArray summary = new JsonArray();
                    boolean wanted = asked.isEmpty();
                    for (String[] r : RADARS) {
                        if (!radarHit((JsonObject) x[1], r[0], best)) continue;
                        summary.add(o("title", r[1], "colorHex", r[2]));
                        wanted |= asked.contains(r[0]);
                    }
                    if (wanted && summary.size() > 0) out.add(o("symbol", symbol((Stock) x[0]), "marketData", x[1], "radarSummary", summary));
                }
                return out;
            }
            case "/assess/sectors": {
                JsonArray zones = new JsonArray();
                for (String b : blocks) {
                    double rise = 0, ratio = 0, price = 0;
                    int n = 0;
                    for (Object[] x : shares) {
                        if (!b.equals(((Stock) x[0]).block)) continue;
                        JsonObject q = (JsonObject) x[1];
                        rise += q.get("riserate").getAsDouble();
                        ratio += q.get("vol_ratio").getAsDouble();
                        price += q.get("now").getAsDouble();
                        n++;
                    }
                    if (n == 0) continue;
                    rise = round(rise / n, 2);
                    ratio /= n;
                    int rotate = rise >= 1 ? 3 : rise >= 0 ? 2 : 1, mmzs = ratio >= 1.1 ? 3 : ratio >= 0.9 ? 2 : 1;
                    String[] tips = {"", "弱", "中", "强"}, colors = {"", "#30B774", "#FF8A00", "#FA3D41"};
                    String code = String.format("BK%04d", blocks.indexOf(b) + 1);
                    zones.add(o("code", code, "title", b, "dzCode", code, "presentPrice", round(price / n, 2), "changPercent", rise,
                            "indicatorScores", a(o("code", "rotate_10", "score", rotate, "scoreTips", tips[rotate], "colorHex", colors[rotate]),
                                    o("code", "i_mmzs", "score", mmzs, "scoreTips", tips[mmzs], "colorHex", colors[mmzs])),
                            "check", false));
                }
                return o("zhanqu", zones);
            }
            case "/assess/sectors/stocks": {
                java.util.Set<String> sectors = strings(d, "sectorCodes");
                List<Object[]> picks = new ArrayList<>();
                for (Object[] x : shares) {
                    if (sectors.isEmpty() || sectors.contains(String.format("BK%04d", blocks.indexOf(((Stock) x[0]).block) + 1))) picks.add(x);
                }
                if ("量化模式".equals(str(d, "mode", ""))) {
                    picks.sort(Comparator.comparingDouble(x -> -((JsonObject) x[1]).get("vol_ratio").getAsDouble()
                            * (1 + ((JsonObject) x[1]).get("riserate").getAsDouble() / 100)));
                    picks = picks.subList(0, Math.min(3, picks.size()));
                } else {
                    // the leading plate: the best average rise among the plates asked
                    Map<String, double[]> plates = new LinkedHashMap<>();
                    for (Object[] x : picks) {
                        double[] t = plates.computeIfAbsent(((Stock) x[0]).block, k -> new double[2]);
                        t[0] += ((JsonObject) x[1]).get("riserate").getAsDouble();
                        t[1]++;
                    }
                    String lead = plates.entrySet().stream().max(Comparator.comparingDouble(e -> e.getValue()[0] / e.getValue()[1]))
                            .map(Map.Entry::getKey).orElse("");
                    picks.removeIf(x -> !lead.equals(((Stock) x[0]).block));
                }
                JsonArray out = new JsonArray();
                for (Object[] x : picks) out.add(o("smybolName", ((Stock) x[0]).name, "dZsymbol", symbol((Stock) x[0])));
                return out;
            }
            default:
                return null;
        }
    }

    /** An A share as the app's stock table names it: 600519.SH. */
    static String symbol(Stock s) {
        return s.code + "." + s.tradecode.substring(0, 2);
    }

    // ---------------------------------------------------------------- DZ expand: plates

    /** 1203 plate rank, 1201 plates by rank list, 1253 plates of one stock. */
    private JsonElement expand(int type, JsonElement data) {
        JsonArray out = new JsonArray();
        String code = data != null && data.isJsonObject() ? str(data.getAsJsonObject(), "code", "") : "";
        for (int i = 0; i < blocks.size(); i++) {
            String b = blocks.get(i);
            double sum = 0;
            int n = 0;
            Stock member = null;
            boolean aShares = false;
            for (Stock s : stocks) {
                if (b.equals(s.block)) {
                    sum += quote(s).get("riserate").getAsDouble();
                    n++;
                    aShares |= !s.hk();
                    // 1201: the plate's leading stock (its best riser)
                    if (s.code.equals(code) || type == 1201 && !s.index() && (member == null
                            || quote(s).get("riserate").getAsDouble() > quote(member).get("riserate").getAsDouble())) member = s;
                }
            }
            // 1253: the plates of the stock asked; 1201 / 1203 (the A-share board): the A-share plates
            if (type == 1253 ? member == null : !aShares) continue;
            // avgRise as a fraction (the app shows it times 100); changeRate: the leading stock's rise in percent
            double avg = round(sum / n / 100, 4);
            JsonObject p = o("blockName", b, "strName", b, "blockCode", String.format("BK%04d", i + 1), "blockMarket", 57001,
                    "avgRise", avg, "blockId", i + 1);
            if (member != null) {
                p.addProperty("code", member.code);
                p.addProperty("market", member.market);
                p.addProperty("price", quote(member).get("now").getAsDouble());
                p.addProperty("changeRate", String.valueOf(quote(member).get("riserate").getAsDouble()));
                if (type == 1201) p.addProperty("strName", member.name);
            }
            out.add(p);
        }
        List<JsonElement> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort(Comparator.comparingDouble(e -> -e.getAsJsonObject().get("avgRise").getAsDouble()));
        JsonArray res = new JsonArray();
        sorted.forEach(res::add);
        return res;
    }
}
