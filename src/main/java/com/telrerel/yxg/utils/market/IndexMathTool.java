/*
 * Turns K-line rows into chart data and technical-index results. Raw rows are mapped into Candle
 * objects by field position, and the candles feed volume direction items, timestamp lists and
 * index computation. computeTechIndex serializes the candles into a request, passes it to the
 * native index library and returns its JSON text. getIndexResult parses that text into per-line
 * value arrays clamped at INVALID_VALUE. getIndexKlineType translates incoming period codes into
 * the KLT constants defined here.
 */
package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.KlineIndexBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.VolumeChart;
import com.zenretor.api.ndk.NativeIndexLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexMathTool {
    /**
     * Ceiling for parsed index values: checkValue clamps anything at or above it to exactly this
     * number, so consumers can test for it with equality.
     */
    public static final double INVALID_VALUE = 140737488355327.0;
    public static final String SKILL_ASI = "ASI";
    public static final String SKILL_CYVIVIO = "CYVIVIO";
    public static final String SKILL_BOLL = "BOLL";
    public static final String SKILL_BRAR = "BRAR";
    public static final String SKILL_CR = "CR";
    public static final String SKILL_EMA = "EMA";
    public static final String SKILL_ICHI = "ICHI";
    public static final String SKILL_JANX = "JANX";
    public static final String SKILL_KD = "KD";
    public static final String SKILL_KDJ = "KDJ";
    public static final String SKILL_MA = "MA";
    public static final String SKILL_MACD = "MACD";
    public static final String SKILL_MIKE = "MIKE";
    public static final String SKILL_OTHERS = "OTHERS";
    public static final String SKILL_PBX = "PBX";
    public static final String SKILL_PSY = "PSY";
    public static final String SKILL_RSI = "RSI";
    public static final String SKILL_SAR = "SAR";
    public static final String SKILL_SMA = "SMA";
    public static final String SKILL_TREND = "TREND";
    public static final String SKILL_VOL = "VOL";
    public static final String SKILL_VR = "VR";
    /**
     * Period codes are not in time order: the 3-minute code is 4 and the 60-minute code is 3.
     */
    public static final int KLTMinute = 1;
    public static final int KLT5Minute = 2;
    public static final int KLT3Minute = 4;
    public static final int KLT60Minute = 3;
    public static final int KLT15Minute = 5;
    public static final int KLT30Minute = 6;
    public static final int KLTDay = 7;
    public static final int KLTWeek = 8;
    public static final int KLTMonth = 9;

    public static IndexResultHolder getMainIndex(List<CandleChart.Candle> candles, String indexName, int klineType) {
        try {
            // Null when the native library is unavailable or fails, which getIndexResult turns
            // into an empty IndexResult rather than an error.
            String result = computeTechIndex(candles, indexName, klineType);
            IndexResult indexResult = getIndexResult(result);
            IndexResultHolder resultHolder = new IndexResultHolder();
            // Timestamps are left as an empty list; only the index result is filled here.
            resultHolder.timestamps = new ArrayList<>(0);
            resultHolder.indexResult = indexResult;
            return resultHolder;
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable("IndexMathTool", "获取【" + indexName + "】指标失败", e);
            // Any exception while computing or parsing is logged, and the caller receives null.
            return null;
        }
    }

    public static IndexResult getIndexResult(String result) {
        // Null or empty text gives an empty IndexResult with no lines.
        if (result == null || "".equals(result)) {
            return new IndexResult();
        }
        KlineIndexBean indexBean = new KlineIndexBean();
        indexBean.fromJsonString(result);
        String indexName = indexBean.IndexName;
        ArrayList<KlineIndexBean.IndexLines> lines = indexBean.Lines;
        int indexCount = lines.size();
        double[][] results = new double[indexCount][];
        IndexResult indexResult = new IndexResult();
        indexResult.setSkillType(indexName);
        indexResult.lines = new ArrayList<>(indexCount);
        for (int i = 0; i < indexCount; i++) {
            KlineIndexBean.IndexLines lines1 = lines.get(i);
            IndexCellBean indexCellBean = getIndexCell(lines1);
            indexResult.lines.add(indexCellBean);
            // results[i] holds the same values1 array object as line i, so both views see the same
            // numbers.
            results[i] = indexCellBean.values1;
        }
        indexResult.results = results;
        return indexResult;
    }

    private static IndexCellBean getIndexCell(KlineIndexBean.IndexLines indexLine) {
        List<KlineIndexBean.IndexLineData> data = indexLine.Data;
        // A line with no data points yields a bare IndexCellBean; none of the style fields below
        // are copied.
        if (data == null || data.size() == 0) {
            return new IndexCellBean();
        }
        int dataCount = data.size();
        IndexCellBean cellBean = new IndexCellBean();
        double[] values1 = new double[dataCount];
        double[] values2 = new double[dataCount];
        double[] values3 = new double[dataCount];
        double[] values4 = new double[dataCount];
        String[] valueTexts = new String[dataCount];
        cellBean.LName = indexLine.LName;
        cellBean.LType = indexLine.LType;
        cellBean.DStyle = indexLine.DStyle;
        cellBean.LColor = indexLine.LColor;
        cellBean.LThick = indexLine.LThick;
        cellBean.EData = indexLine.EData;
        cellBean.ValueNum = indexLine.ValueNum;
        // Declared outside the loop so that a row whose parsing throws keeps the previous row's
        // values for any field not yet parsed; if row 2 fails on Value1, its four values and text
        // repeat row 1's, and row 0 would fall back to zero and an empty text.
        double v1 = 0;
        double v2 = 0;
        double v3 = 0;
        double v4 = 0;
        String text = "";
        for (int i = 0; i < dataCount; i++) {
            KlineIndexBean.IndexLineData d = data.get(i);
            try {
                v1 = checkValue(NumberUtils.toDouble(d.Value1));
                // Value1 is always parsed, while an empty Value2 to Value4 becomes 0 without
                // parsing; every parsed value passes through checkValue, so 2e15 is stored as
                // INVALID_VALUE.
                v2 = TextUtils.isEmpty(d.Value2) ? 0 : checkValue(NumberUtils.toDouble(d.Value2));
                v3 = TextUtils.isEmpty(d.Value3) ? 0 : checkValue(NumberUtils.toDouble(d.Value3));
                v4 = TextUtils.isEmpty(d.Value4) ? 0 : checkValue(NumberUtils.toDouble(d.Value4));
                text = TextUtils.isEmpty(d.ValueText) ? "" : d.ValueText;
            } catch (Exception e) {
                e.printStackTrace();
            }
            values1[i] = v1;
            values2[i] = v2;
            values3[i] = v3;
            values4[i] = v4;
            valueTexts[i] = text;
        }
        cellBean.values1 = values1;
        cellBean.values2 = values2;
        cellBean.values3 = values3;
        cellBean.values4 = values4;
        cellBean.valueTexts = valueTexts;
        return cellBean;
    }

    /**
     * A null target gives false; otherwise String.equals applies, so a null value also gives
     * false.
     */
    public static boolean check(String target, String value) {
        if (target != null) {
            return target.equals(value);
        } else {
            return false;
        }
    }

    /** K 线行中各字段的默认位置：时间、开、高、低、收、量、额、换手率 */
    private static final HashMap<String, Integer> KLINE_FIELDS = new HashMap<>();

    static {
        // Positions follow the array order: time 0, open 1, high 2, low 3, close 4, volume 5,
        // amount 6, turnover_rate 7.
        String[] names = {"time", "open", "high", "low", "close", "volume", "amount", "turnover_rate"};
        for (int i = 0; i < names.length; i++) {
            KLINE_FIELDS.put(names[i], i);
        }
    }

    /**
     * 行情接口返回的一行 K 线（字段按默认位置）转为 Candle.
     */
    public static CandleChart.Candle getCandleLineBean(org.json.JSONArray array, int dataIndex, org.json.JSONArray yesterDays) {
        // Converts the org.json arrays to Gson by round-tripping through their string form; a null
        // row becomes an empty array, so every field check below fails and only the index is set.
        JsonArray row = array == null ? new JsonArray() : JsonParser.parseString(array.toString()).getAsJsonArray();
        // A null previous row stays null, leaving the yesterday price unset.
        JsonArray prev = yesterDays == null ? null : JsonParser.parseString(yesterDays.toString()).getAsJsonArray();
        return getCandleLineBean(row, dataIndex, prev, KLINE_FIELDS);
    }

    /**
     * 从Json 数组中获取 CandleLineBean.
     *
     * @param array      array.
     * @param dataIndex  data 数组中的索引。
     * @param yesterDays 昨日数据数组。
     * @param records    各字段在数组中的索引。
     * @return Kline.
     */
    public static CandleChart.Candle getCandleLineBean(JsonArray array, int dataIndex, JsonArray yesterDays, HashMap<String, Integer> records) {
        CandleChart.Candle bean = new CandleChart.Candle();
        bean.setIndex(dataIndex);
        // With no field map, only the index is set.
        if (!CollectionUtils.isEmpty(records)) {
            try {
                // 时间
                Integer time = records.get("time");
                // Each field is read only when its position lies within the row; a 6-element row,
                // for instance, fills time through volume and skips amount at 6 and turnover_rate
                // at 7.
                if (!CollectionUtils.isEmpty(time) && time >= 0 && time <= array.size() - 1) {
                    String timeStr = array.get(time).getAsString();
                    bean.setTime(timeStr);
                    // The millisecond value is derived from the time text using the pattern
                    // yyyy-MM-dd HH:mm:ss.
                    bean.setTimeMills(DateTimeUtils.getUnixTime(timeStr, "yyyy-MM-dd HH:mm:ss"));
                }
                // 开盘价
                Integer open = records.get("open");
                if (!CollectionUtils.isEmpty(open) && open >= 0 && open <= array.size() - 1) {
                    bean.setOpenPrice((float) array.get(open).getAsDouble());
                }
                // 最高价
                Integer height = records.get("high");
                if (!CollectionUtils.isEmpty(height) && height >= 0 && height <= array.size() - 1) {
                    bean.setHeightPrice((float) array.get(height).getAsDouble());
                }
                // 最低价
                Integer low = records.get("low");
                if (!CollectionUtils.isEmpty(low) && low >= 0 && low <= array.size() - 1) {
                    bean.setLowPrice((float) array.get(low).getAsDouble());
                }
                // 收盘价
                Integer close = records.get("close");
                if (!CollectionUtils.isEmpty(close) && close >= 0 && close <= array.size() - 1) {
                    bean.setClosePrice((float) array.get(close).getAsDouble());
                    if (yesterDays != null) {
                        // The previous row is read at the same close position; if it is shorter,
                        // the exception lands in the catch below and the later fields stay unset.
                        bean.setYesterdayPrice((float) yesterDays.get(close).getAsDouble());
                    }
                }
                // 成交量
                Integer volume = records.get("volume");
                if (!CollectionUtils.isEmpty(volume) && volume >= 0 && volume <= array.size() - 1) {
                    bean.setVolume((float) array.get(volume).getAsDouble());
                }
                // 成交额
                Integer amount = records.get("amount");
                if (!CollectionUtils.isEmpty(amount) && amount >= 0 && amount <= array.size() - 1) {
                    bean.setAmount((float) array.get(amount).getAsDouble());
                }
                // 换手率
                Integer tradeVolume = records.get("turnover_rate");
                if (!CollectionUtils.isEmpty(tradeVolume) && tradeVolume >= 0 && tradeVolume <= array.size() - 1) {
                    bean.setTradeRate((float) array.get(tradeVolume).getAsDouble());
                }
            } catch (Exception e) {
                // An exception stops at the failing field; fields set before it are kept, and the
                // partly filled candle is still returned.
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * 获取 VolumeBean 列表。
     *
     * @param candleBeanList candleBeanList.
     * @return 交易量列表。
     */
    public static List<VolumeChart.VolumeItem> getTurnoverList(List<CandleChart.Candle> candleBeanList) {
        List<VolumeChart.VolumeItem> list = new ArrayList<>();
        if (candleBeanList == null || candleBeanList.isEmpty()) {
            return list;
        }
        for (int i = 0; i < candleBeanList.size(); i++) {
            CandleChart.Candle bean = candleBeanList.get(i);
            double turnover;
            // Direction is +1 for a rising candle and -1 for a falling one; when open equals close
            // it falls back to close versus the previous close, e.g. open 10, close 10, yesterday
            // 9.5 gives +1, and all three equal gives 0.
            if (bean.getOpenPrice() < bean.getClosePrice()) {
                turnover = 1;
            } else if (bean.getOpenPrice() > bean.getClosePrice()) {
                turnover = -1;
            } else {
                if (bean.getClosePrice() > bean.getYesterdayPrice()) {
                    turnover = 1;
                } else if (bean.getClosePrice() < bean.getYesterdayPrice()) {
                    turnover = -1;
                } else {
                    turnover = 0;
                }
            }
            // Each item pairs the direction with the candle's volume, one item per candle in the
            // same order.
            list.add(new VolumeChart.VolumeItem(turnover, bean.getVolume()));
        }
        return list;
    }

    public static List<Long> getTimeMills(List<CandleChart.Candle> candles) {
        List<Long> times = new ArrayList<>();
        if (candles == null || candles.isEmpty()) {
            return times;
        }
        for (int i = 0; i < candles.size(); i++) {
            CandleChart.Candle bean = candles.get(i);
            // One entry per candle, in input order.
            times.add(bean.getTimeMills());
        }
        return times;
    }

    public static String computeTechIndex(List<CandleChart.Candle> candles, String skillName, int klineType) {
        // The request is built from all candles and serialized to JSON text for the native call.
        String result = ChartUtils.getKlineIndexRequest(candles, skillName, klineType).toString();
        boolean isLib = NativeIndexLib.isLoaded();
        if (isLib) {
            try {
                // Any Throwable from the native call, including linkage errors, is printed and
                // turns into a null result, as does a library that isn't loaded.
                result = NativeIndexLib.calculate(result);
                return result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static double checkValue(double v) {
        return v >= INVALID_VALUE ? INVALID_VALUE : v;
    }

    /**
     * Maps incoming codes to KLT constants: 10 to KLTDay (7), 11 to KLTWeek (8) and 20 to KLTMonth
     * (9), while codes 1 to 6 map to the constant with the same value; any other code returns 0.
     */
    public static int getIndexKlineType(int type) {
        if (type == 10) {
            return KLTDay;
        } else if (type == 11) {
            return KLTWeek;
        } else if (type == 20) {
            return KLTMonth;
        } else if (type == 1) {
            return KLTMinute;
        } else if (type == 4) {
            return KLT3Minute;
        } else if (type == 2) {
            return KLT5Minute;
        } else if (type == 5) {
            return KLT15Minute;
        } else if (type == 6) {
            return KLT30Minute;
        } else if (type == 3) {
            return KLT60Minute;
        }
        return 0;
    }
}
