// Stand-in for the Java side of the vendor's native technical-indicator library (libTechIndex, JNI class
// com.zenretor.api.ndk.TechIndexLib). The native engine can't be had; this class computes the indicators
// in plain Java, so it runs on x86 and Arm alike and needs no .so. createTechIndex takes the indicator
// file (sys_index.xml: index id + param name/default), computeTechIndex takes a request
// {IndexName, KlineType, Data:[{Time, Open, High, Low, Close, Volume, Amount}]} (oldest first) and answers
// {IndexName, Lines:[{LName, LType, DStyle, LColor, LThick, EData, ValueNum, Data:[{Value1}]}]}; points
// where an indicator is not yet defined carry the library's invalid value 140737488355327.
package com.zenretor.api.ndk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads each index element's param default values from the indicator XML into a static table, then
 * answers JSON requests by computing the named indicator over the request's K-line arrays in Java
 * and writing each result series as a line of string values. createTechIndex has to run before
 * computing for the file's parameters to take effect: a successful parse replaces the whole table,
 * while a parse failure throws before the table is cleared and so keeps the earlier one.
 * computeTechIndex turns the request into a Series, hands it to compute by IndexName, and returns
 * null on any exception; an unknown name gives an empty Lines array. Each period or factor comes
 * through p or ip, which fall back to a built-in default when the parameter is absent, NaN or not
 * positive. Every public method except loadLibrary is synchronized on the class, so loading and
 * computing don't overlap on the shared table, and NaN or infinite points are written as INVALID.
 */
public class TechIndexLib {

    /** 库中表示“无效值”的数 */
    public static final double INVALID = 140737488355327.0;

    private static String indexXml;
    /** 指标 id -> 参数（按 xml 中顺序） */
    private static final Map<String, double[]> PARAMS = new HashMap<>();

    /** 计算在 Java 中完成，没有要加载的本地库 */
    public static void loadLibrary(String name) {
    }

    /**
     * 导入指标文件，取出每个指标的参数当前值。
     */
    public static synchronized void createTechIndex(String xml, String mode) {
        final Map<String, List<Double>> parsed = new LinkedHashMap<>();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(
                    new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new DefaultHandler() {
                        private List<Double> current;

                        @Override
                        public void startElement(String uri, String localName, String qName, Attributes attributes) {
                            if ("index".equals(qName)) {
                                current = new ArrayList<>();
                                parsed.put(attributes.getValue("id"), current);
                            } else if ("param".equals(qName) && current != null) {
                                try {
                                    current.add(Double.parseDouble(attributes.getValue("default")));
                                } catch (Exception e) {
                                    current.add(Double.NaN);
                                }
                            }
                        }

                        @Override
                        public void endElement(String uri, String localName, String qName) {
                            if ("index".equals(qName)) current = null;
                        }
                    });
        } catch (Exception e) {
            throw new IllegalArgumentException("bad index file", e);
        }
        PARAMS.clear();
        for (Map.Entry<String, List<Double>> e : parsed.entrySet()) {
            double[] values = new double[e.getValue().size()];
            for (int i = 0; i < values.length; i++) values[i] = e.getValue().get(i);
            PARAMS.put(e.getKey(), values);
        }
        indexXml = xml;
    }

    public static synchronized String getTechIndexXml() {
        return indexXml;
    }

    /**
     * 按请求中的指标名计算，返回 json 文本；不认识的指标返回没有线的结果。
     */
    public static synchronized String computeTechIndex(String request) {
        try {
            return compute(new JSONObject(request));
        } catch (Exception e) {
            return null;
        }
    }

    private static String compute(JSONObject req) throws Exception {
        String name = req.optString("IndexName");
        JSONArray data = req.optJSONArray("Data");
        int n = data == null ? 0 : data.length();
        double[] open = new double[n], high = new double[n], low = new double[n], close = new double[n],
                vol = new double[n], amount = new double[n];
        for (int i = 0; i < n; i++) {
            JSONObject k = data.getJSONObject(i);
            open[i] = k.optDouble("Open", 0);
            high[i] = k.optDouble("High", 0);
            low[i] = k.optDouble("Low", 0);
            close[i] = k.optDouble("Close", 0);
            vol[i] = k.optDouble("Volume", 0);
            amount[i] = k.optDouble("Amount", 0);
        }
        Series s = new Series(open, high, low, close, vol, amount);
        List<Line> lines = compute(name, s);
        JSONObject out = new JSONObject();
        out.put("IndexName", name);
        JSONArray jl = new JSONArray();
        for (Line line : lines) {
            JSONObject o = new JSONObject();
            o.put("LName", line.name);
            o.put("LType", line.type);
            o.put("DStyle", line.style);
            o.put("LColor", line.color);
            o.put("LThick", "1");
            o.put("EData", "");
            o.put("ValueNum", "1");
            JSONArray points = new JSONArray();
            for (double v : line.values) {
                JSONObject p = new JSONObject();
                p.put("Value1", Double.isNaN(v) || Double.isInfinite(v) ? String.valueOf((long) INVALID) : String.valueOf(v));
                points.put(p);
            }
            o.put("Data", points);
            jl.put(o);
        }
        out.put("Lines", jl);
        return out.toString();
    }

    private static double p(String id, int i, double def) {
        double[] values = PARAMS.get(id);
        if (values == null || i >= values.length || Double.isNaN(values[i]) || values[i] <= 0) return def;
        return values[i];
    }

    private static int ip(String id, int i, int def) {
        return (int) Math.round(p(id, i, def));
    }

    static List<Line> compute(String name, Series s) {
        List<Line> out = new ArrayList<>();
        int n = s.close.length;
        switch (name == null ? "" : name) {
            case "MA":
                for (int i = 0; i < 4; i++) {
                    int m = ip(name, i, new int[]{5, 10, 20, 60}[i]);
                    out.add(new Line("MA" + m, ma(s.close, m)));
                }
                break;
            case "EMA":
                for (int i = 0; i < 4; i++) {
                    int m = ip(name, i, new int[]{5, 10, 20, 60}[i]);
                    out.add(new Line("EMA" + m, ema(s.close, m)));
                }
                break;
            case "BOLL": {
                int m = ip(name, 0, 20);
                double k = p(name, 1, 2);
                double[] mid = ma(s.close, m), std = std(s.close, m), up = new double[n], dn = new double[n];
                for (int i = 0; i < n; i++) {
                    up[i] = mid[i] + k * std[i];
                    dn[i] = mid[i] - k * std[i];
                }
                out.add(new Line("BOLL", mid));
                out.add(new Line("UB", up));
                out.add(new Line("LB", dn));
                break;
            }
            case "SAR":
                out.add(new Line("SAR", sar(s, ip(name, 0, 10), p(name, 1, 2) / 100, p(name, 2, 20) / 100), "POINTDOT"));
                break;
            case "VOL":
                out.add(new Line("VOLUME", s.vol.clone(), "STICKLINE"));
                out.add(new Line("MAVOL1", ma(s.vol, ip(name, 0, 5))));
                out.add(new Line("MAVOL2", ma(s.vol, ip(name, 1, 10))));
                break;
            case "MACD": {
                double[] dif = sub(ema(s.close, ip(name, 0, 12)), ema(s.close, ip(name, 1, 26)));
                double[] dea = ema(dif, ip(name, 2, 9));
                double[] macd = new double[n];
                for (int i = 0; i < n; i++) macd[i] = 2 * (dif[i] - dea[i]);
                out.add(new Line("DIF", dif));
                out.add(new Line("DEA", dea));
                out.add(new Line("MACD", macd, "STICKLINE"));
                break;
            }
            case "KDJ":
            case "KD": {
                double[] rsv = rsv(s, ip(name, 0, 9));
                double[] k = sma(rsv, ip(name, 1, 3), 1), d = sma(k, ip(name, 2, 3), 1), j = new double[n];
                for (int i = 0; i < n; i++) j[i] = 3 * k[i] - 2 * d[i];
                out.add(new Line("K", k));
                out.add(new Line("D", d));
                if ("KDJ".equals(name)) out.add(new Line("J", j));
                break;
            }
            case "RSI":
                for (int i = 0; i < 3; i++) {
                    int m = ip(name, i, new int[]{6, 12, 24}[i]);
                    out.add(new Line("RSI" + (i + 1), rsi(s.close, m)));
                }
                break;
            case "WR":
                out.add(new Line("WR1", wr(s, ip(name, 0, 10))));
                out.add(new Line("WR2", wr(s, ip(name, 1, 6))));
                break;
            case "BIAS":
                for (int i = 0; i < 3; i++) {
                    int m = ip(name, i, new int[]{6, 12, 24}[i]);
                    double[] a = ma(s.close, m), b = new double[n];
                    for (int t = 0; t < n; t++) b[t] = (s.close[t] - a[t]) / a[t] * 100;
                    out.add(new Line("BIAS" + (i + 1), b));
                }
                break;
            case "CCI": {
                int m = ip(name, 0, 14);
                double[] tp = new double[n];
                for (int i = 0; i < n; i++) tp[i] = (s.high[i] + s.low[i] + s.close[i]) / 3;
                double[] a = ma(tp, m), cci = new double[n];
                for (int i = 0; i < n; i++) {
                    if (i < m - 1) {
                        cci[i] = Double.NaN;
                        continue;
                    }
                    double dev = 0;
                    for (int t = i - m + 1; t <= i; t++) dev += Math.abs(tp[t] - a[i]);
                    dev /= m;
                    cci[i] = dev == 0 ? 0 : (tp[i] - a[i]) / (0.015 * dev);
                }
                out.add(new Line("CCI", cci));
                break;
            }
            case "OBV": {
                double[] obv = new double[n];
                for (int i = 0; i < n; i++) {
                    double prev = i == 0 ? 0 : obv[i - 1];
                    if (i == 0 || s.close[i] == s.close[i - 1]) obv[i] = prev;
                    else obv[i] = prev + (s.close[i] > s.close[i - 1] ? s.vol[i] : -s.vol[i]);
                }
                out.add(new Line("OBV", obv));
                out.add(new Line("MAOBV", ma(obv, ip(name, 0, 30))));
                break;
            }
            case "DMI": {
                int m = ip(name, 0, 14), m2 = ip(name, 1, 6);
                double[] tr = new double[n], dmp = new double[n], dmm = new double[n];
                for (int i = 0; i < n; i++) {
                    double pc = i == 0 ? s.close[i] : s.close[i - 1];
                    tr[i] = Math.max(Math.max(s.high[i] - s.low[i], Math.abs(s.high[i] - pc)), Math.abs(s.low[i] - pc));
                    double hd = i == 0 ? 0 : s.high[i] - s.high[i - 1], ld = i == 0 ? 0 : s.low[i - 1] - s.low[i];
                    dmp[i] = hd > 0 && hd > ld ? hd : 0;
                    dmm[i] = ld > 0 && ld > hd ? ld : 0;
                }
                double[] str = sum(tr, m), sp = sum(dmp, m), sm = sum(dmm, m);
                double[] pdi = new double[n], mdi = new double[n], dx = new double[n];
                for (int i = 0; i < n; i++) {
                    pdi[i] = str[i] == 0 ? 0 : sp[i] * 100 / str[i];
                    mdi[i] = str[i] == 0 ? 0 : sm[i] * 100 / str[i];
                    dx[i] = pdi[i] + mdi[i] == 0 ? 0 : Math.abs(mdi[i] - pdi[i]) / (mdi[i] + pdi[i]) * 100;
                }
                double[] adx = ma(dx, m2), adxr = new double[n];
                for (int i = 0; i < n; i++) adxr[i] = i < m2 ? Double.NaN : (adx[i] + adx[i - m2]) / 2;
                out.add(new Line("PDI", pdi));
                out.add(new Line("MDI", mdi));
                out.add(new Line("ADX", adx));
                out.add(new Line("ADXR", adxr));
                break;
            }
            case "DMA": {
                double[] dif = sub(ma(s.close, ip(name, 0, 10)), ma(s.close, ip(name, 1, 50)));
                out.add(new Line("DIF", dif));
                out.add(new Line("DIFMA", ma(dif, ip(name, 2, 10))));
                break;
            }
            case "PSY": {
                int m = ip(name, 0, 12);
                double[] up = new double[n];
                for (int i = 0; i < n; i++) up[i] = i > 0 && s.close[i] > s.close[i - 1] ? 1 : 0;
                double[] psy = sum(up, m);
                for (int i = 0; i < n; i++) psy[i] = psy[i] / m * 100;
                out.add(new Line("PSY", psy));
                out.add(new Line("PSYMA", ma(psy, ip(name, 1, 6))));
                break;
            }
            case "BRAR": {
                int m = ip(name, 0, 26);
                double[] a1 = new double[n], a2 = new double[n], b1 = new double[n], b2 = new double[n];
                for (int i = 0; i < n; i++) {
                    a1[i] = s.high[i] - s.open[i];
                    a2[i] = s.open[i] - s.low[i];
                    double pc = i == 0 ? Double.NaN : s.close[i - 1];
                    b1[i] = i == 0 ? 0 : Math.max(0, s.high[i] - pc);
                    b2[i] = i == 0 ? 0 : Math.max(0, pc - s.low[i]);
                }
                out.add(new Line("BR", ratio(sum(b1, m), sum(b2, m))));
                out.add(new Line("AR", ratio(sum(a1, m), sum(a2, m))));
                break;
            }
            case "CR": {
                int m = ip(name, 0, 26);
                double[] up = new double[n], dn = new double[n];
                for (int i = 0; i < n; i++) {
                    double mid = i == 0 ? Double.NaN : (s.high[i - 1] + s.low[i - 1] + s.close[i - 1]) / 3;
                    up[i] = i == 0 ? 0 : Math.max(0, s.high[i] - mid);
                    dn[i] = i == 0 ? 0 : Math.max(0, mid - s.low[i]);
                }
                double[] cr = ratio(sum(up, m), sum(dn, m));
                out.add(new Line("CR", cr));
                for (int i = 0; i < 3; i++) {
                    int mm = ip(name, i + 1, new int[]{10, 20, 40}[i]);
                    out.add(new Line("MA" + (i + 1), ref(ma(cr, mm), (int) (mm / 2.5 + 1))));
                }
                break;
            }
            case "VR": {
                int m = ip(name, 0, 26);
                double[] up = new double[n], dn = new double[n], eq = new double[n];
                for (int i = 0; i < n; i++) {
                    if (i == 0) continue;
                    if (s.close[i] > s.close[i - 1]) up[i] = s.vol[i];
                    else if (s.close[i] < s.close[i - 1]) dn[i] = s.vol[i];
                    else eq[i] = s.vol[i];
                }
                double[] su = sum(up, m), sd = sum(dn, m), se = sum(eq, m), vr = new double[n];
                for (int i = 0; i < n; i++) {
                    double d = sd[i] * 2 + se[i];
                    vr[i] = d == 0 ? Double.NaN : (su[i] * 2 + se[i]) / d * 100;
                }
                out.add(new Line("VR", vr));
                out.add(new Line("MAVR", ma(vr, ip(name, 1, 6))));
                break;
            }
            case "ASI": {
                double[] si = new double[n];
                for (int i = 1; i < n; i++) {
                    double lc = s.close[i - 1], lo = s.open[i - 1];
                    double aa = Math.abs(s.high[i] - lc), bb = Math.abs(s.low[i] - lc);
                    double cc = Math.abs(s.high[i] - s.low[i - 1]), dd = Math.abs(lc - lo);
                    double r = aa > bb && aa > cc ? aa + bb / 2 + dd / 4 : (bb > cc && bb > aa ? bb + aa / 2 + dd / 4 : cc + dd / 4);
                    double x = s.close[i] - lc + (s.close[i] - s.open[i]) / 2 + lc - lo;
                    si[i] = r == 0 ? 0 : 16 * x / r * Math.max(aa, bb);
                }
                double[] asi = sum(si, ip(name, 0, 26));
                out.add(new Line("ASI", asi));
                out.add(new Line("ASIT", ma(asi, ip(name, 1, 10))));
                break;
            }
            default:
                break;
        }
        return out;
    }

    static final class Series {
        final double[] open, high, low, close, vol, amount;

        Series(double[] open, double[] high, double[] low, double[] close, double[] vol, double[] amount) {
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.vol = vol;
            this.amount = amount;
        }
    }

    static final class Line {
        final String name, type, style, color;
        final double[] values;

        Line(String name, double[] values) {
            this(name, values, "LINE");
        }

        Line(String name, double[] values, String type) {
            this.name = name;
            this.values = values;
            this.type = type;
            this.style = "STICKLINE".equals(type) ? "0,0" : "";
            this.color = "";
        }
    }

    /** 简单移动平均，前 m-1 个点无效 */
    static double[] ma(double[] x, int m) {
        int n = x.length;
        double[] out = new double[n];
        double sum = 0;
        int valid = 0;
        for (int i = 0; i < n; i++) {
            if (Double.isNaN(x[i])) {
                out[i] = Double.NaN;
                sum = 0;
                valid = 0;
                continue;
            }
            sum += x[i];
            valid++;
            if (valid > m) sum -= x[i - m];
            out[i] = valid >= m ? sum / m : Double.NaN;
        }
        return out;
    }

    /** 指数移动平均：Y = (2X + (N-1)Y') / (N+1)，以第一个有效值起算 */
    static double[] ema(double[] x, int m) {
        int n = x.length;
        double[] out = new double[n];
        double prev = Double.NaN;
        for (int i = 0; i < n; i++) {
            if (Double.isNaN(x[i])) {
                out[i] = prev;
                continue;
            }
            prev = Double.isNaN(prev) ? x[i] : (2 * x[i] + (m - 1) * prev) / (m + 1);
            out[i] = prev;
        }
        return out;
    }

    /** 扩展指数加权：Y = (M*X + (N-M)*Y') / N */
    static double[] sma(double[] x, int m, int w) {
        int n = x.length;
        double[] out = new double[n];
        double prev = Double.NaN;
        for (int i = 0; i < n; i++) {
            if (Double.isNaN(x[i])) {
                out[i] = prev;
                continue;
            }
            prev = Double.isNaN(prev) ? x[i] : (w * x[i] + (m - w) * prev) / m;
            out[i] = prev;
        }
        return out;
    }

    static double[] std(double[] x, int m) {
        int n = x.length;
        double[] avg = ma(x, m), out = new double[n];
        for (int i = 0; i < n; i++) {
            if (Double.isNaN(avg[i])) {
                out[i] = Double.NaN;
                continue;
            }
            double d = 0;
            for (int t = i - m + 1; t <= i; t++) d += (x[t] - avg[i]) * (x[t] - avg[i]);
            out[i] = Math.sqrt(d / Math.max(1, m - 1));
        }
        return out;
    }

    static double[] sum(double[] x, int m) {
        int n = x.length;
        double[] out = new double[n];
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += x[i];
            if (i >= m) sum -= x[i - m];
            out[i] = i >= m - 1 ? sum : Double.NaN;
        }
        return out;
    }

    static double[] sub(double[] a, double[] b) {
        double[] out = new double[a.length];
        for (int i = 0; i < a.length; i++) out[i] = a[i] - b[i];
        return out;
    }

    static double[] ratio(double[] a, double[] b) {
        double[] out = new double[a.length];
        for (int i = 0; i < a.length; i++) out[i] = b[i] == 0 || Double.isNaN(b[i]) ? Double.NaN : a[i] / b[i] * 100;
        return out;
    }

    static double[] ref(double[] x, int m) {
        double[] out = new double[x.length];
        for (int i = 0; i < x.length; i++) out[i] = i >= m ? x[i - m] : Double.NaN;
        return out;
    }

    static double[] rsv(Series s, int m) {
        int n = s.close.length;
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            double hh = -Double.MAX_VALUE, ll = Double.MAX_VALUE;
            for (int t = Math.max(0, i - m + 1); t <= i; t++) {
                hh = Math.max(hh, s.high[t]);
                ll = Math.min(ll, s.low[t]);
            }
            out[i] = hh == ll ? 50 : (s.close[i] - ll) / (hh - ll) * 100;
        }
        return out;
    }

    static double[] rsi(double[] c, int m) {
        int n = c.length;
        double[] up = new double[n], all = new double[n];
        up[0] = Double.NaN;
        all[0] = Double.NaN;
        for (int i = 1; i < n; i++) {
            double d = c[i] - c[i - 1];
            up[i] = Math.max(d, 0);
            all[i] = Math.abs(d);
        }
        double[] su = sma(up, m, 1), sa = sma(all, m, 1), out = new double[n];
        for (int i = 0; i < n; i++) out[i] = Double.isNaN(sa[i]) ? Double.NaN : (sa[i] == 0 ? 50 : su[i] / sa[i] * 100);
        return out;
    }

    static double[] wr(Series s, int m) {
        int n = s.close.length;
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            double hh = -Double.MAX_VALUE, ll = Double.MAX_VALUE;
            for (int t = Math.max(0, i - m + 1); t <= i; t++) {
                hh = Math.max(hh, s.high[t]);
                ll = Math.min(ll, s.low[t]);
            }
            out[i] = hh == ll ? 0 : (hh - s.close[i]) / (hh - ll) * 100;
        }
        return out;
    }

    /** 抛物线转向：周期 m 内的极值起算，加速因子 step 递增到 max */
    static double[] sar(Series s, int m, double step, double max) {
        int n = s.close.length;
        double[] out = new double[n];
        if (n == 0) return out;
        for (int i = 0; i < Math.min(m, n); i++) out[i] = Double.NaN;
        if (n <= m) return out;
        boolean up = s.close[m] >= s.close[0];
        double hh = -Double.MAX_VALUE, ll = Double.MAX_VALUE;
        for (int i = 0; i <= m; i++) {
            hh = Math.max(hh, s.high[i]);
            ll = Math.min(ll, s.low[i]);
        }
        double sar = up ? ll : hh, ep = up ? hh : ll, af = step;
        out[m] = sar;
        for (int i = m + 1; i < n; i++) {
            sar = sar + af * (ep - sar);
            if (up) {
                if (s.low[i] < sar) {
                    up = false;
                    sar = ep;
                    ep = s.low[i];
                    af = step;
                } else if (s.high[i] > ep) {
                    ep = s.high[i];
                    af = Math.min(max, af + step);
                }
            } else {
                if (s.high[i] > sar) {
                    up = true;
                    sar = ep;
                    ep = s.high[i];
                    af = step;
                } else if (s.low[i] < ep) {
                    ep = s.low[i];
                    af = Math.min(max, af + step);
                }
            }
            out[i] = sar;
        }
        return out;
    }
}
