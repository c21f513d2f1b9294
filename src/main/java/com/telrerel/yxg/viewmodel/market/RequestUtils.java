/*
 * Builds the JSON request bodies for the quotation service. Nearly every public builder gathers
 * its fields with HttpContentParams and hands them to a private getRequest overload. That overload
 * wraps them in an envelope of reqtype (a RequestType constant), reqid, session and data. Data is
 * either one object or an array with one entry per stock, market, block or id. The Parameter-based
 * builders take reqid and session from the caller; all others send an empty session and most send
 * reqid 1. The two warning builders return their fields without the envelope.
 */
package com.telrerel.yxg.viewmodel.market;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.WarningBean;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建行情请求参数的工具类
 */
public class RequestUtils {

    /**
     * 构建Json格式的请求数据
     * @param reqType 请求类型
     * @param reqId 请求id
     * @param session session
     * @param data 数据
     * @return JSONObject 返回的数据
     */
    private static JSONObject getRequest(int reqType, int reqId, String session, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("reqtype", reqType);
            json.put("reqid", reqId);
            json.put("session", session);
            // A null data is replaced by the string "{}", so data becomes a JSON string, not an
            // empty object. getFuturesSubMarketRequest passes a new JSONObject to get a real empty
            // object.
            json.put("data", data != null ? data : "{}");
        } catch (JSONException e) {
            // The exception is printed and swallowed; the caller gets whatever keys were already
            // put and never sees the exception.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same envelope with the capitalised keys ReqType, ReqID and Data and no session field. A null
     * data again becomes the string "{}".
     */
    private static JSONObject getRequest2(int reqType, int reqId, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("ReqType", reqType);
            json.put("ReqID", reqId);
            json.put("Data", data != null ? data : "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 构建Json格式的请求数据
     * @param reqType 请求类型
     * @param reqId 请求id
     * @param session session
     * @param data 数据
     * @return JSONObject 返回的数据
     */
    private static JSONObject getRequest(int reqType, int reqId, String session, JSONArray data) {
        // Array variant for builders whose data is a bare list, e.g. getSymbolDetailRequest sends
        // [{"market":..,"code":..}, ...] as data.
        JSONObject json = new JSONObject();
        try {
            json.put("reqtype", reqType);
            json.put("reqid", reqId);
            json.put("session", session);
            json.put("data", data != null ? data : "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Array variant of getRequest2, with the same capitalised keys and no session.
     */
    private static JSONObject getRequest2(int reqType, int reqId, JSONArray data) {
        JSONObject json = new JSONObject();
        try {
            json.put("ReqType", reqType);
            json.put("ReqID", reqId);
            json.put("Data", data != null ? data : "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 返回符号 排名列表的请求
     */
    public static JSONObject getSymbolRankingListRequest(Parameter parameter) {
        // sortFieldType is sent as type, begin as beginpos and getQuote as getquote.
        HttpContentParams contentParam = new HttpContentParams();
        contentParam.put("type", parameter.sortFieldType);
        contentParam.put("desc", parameter.desc);
        contentParam.put("beginpos", parameter.begin);
        contentParam.put("count", parameter.count);
        contentParam.put("getquote", parameter.getQuote);

        JSONArray array = new JSONArray();
        // A null stocks list still sends market, as an empty array; each stock adds one {marketid,
        // idtype} entry.
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                HttpContentParams params = new HttpContentParams();
                params.put("marketid", stock.marketId);
                params.put("idtype", stock.idtype);
                array.put(params.get());
            }
        }
        contentParam.put("market", array);
        return getRequest(RequestType.reqtypeGetCommodityRank, parameter.reqid, parameter.session, contentParam.get());
    }

    /**
     * 取得标的列表
     */
    public static JSONObject getSymbolListRequest(Parameter parameter) {
        HttpContentParams data = new HttpContentParams();
        data.put("beginpos", parameter.begin);
        data.put("count", parameter.count);
        data.put("getquote", parameter.getQuote);
        // Only the first stock is used. With a null or empty list, idtype and marketid are left
        // out entirely rather than sent empty.
        if (parameter.stocks != null && parameter.stocks.size() > 0) {
            SimpleStock stock = parameter.stocks.get(0);
            data.put("idtype", stock.idtype);
            data.put("marketid", stock.marketId);
        }
        return getRequest(RequestType.reqtypeSymbolList, parameter.reqid, parameter.session, data.get());
    }

    /**
     * 取得标的的详细信息
     */
    public static JSONObject getSymbolDetailRequest(Parameter parameter) {
        // Data is a bare array with one {market, code} per stock. The key here is market, not
        // marketid as in the ranking and first-stock requests. A null or empty list sends [].
        JSONArray jsonArray = new JSONArray();
        if (parameter.stocks != null && parameter.stocks.size() > 0) {
            for (SimpleStock stock : parameter.stocks) {
                HttpContentParams contentParam = new HttpContentParams();
                contentParam.put("market", stock.marketId);
                contentParam.put("code", stock.code);
                jsonArray.put(contentParam.get());
            }
        }

        return getRequest(RequestType.reqtypeSymbolDetail, parameter.reqid, parameter.session, jsonArray);
    }

    /**
     * RequestType.reqtypeCommodityQuotation
     * 取得商品的详细信息
     */
    public static JSONObject getSymbolQuotationRequest(Parameter parameter) {
        HttpContentParams content = new HttpContentParams();
        // getSystemInfo is sent as getsyminfo. The stocks go into symbol as {market, code}
        // entries, which stays an empty array when the list is null.
        content.put("getsyminfo", parameter.getSystemInfo);
        JSONArray array = new JSONArray();
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                HttpContentParams params = new HttpContentParams();
                params.put("market", stock.marketId);
                params.put("code", stock.code);
                array.put(params.get());
            }
        }
        content.put("symbol", array);
        return getRequest(RequestType.reqtypeCommodityQuotation, parameter.reqid, parameter.session,
                content.get());
    }

    /**
     * 取得指数的头部股票
     */
    public static JSONObject getFirstStockRequest(Parameter parameter) {
        // Same market array as getSymbolRankingListRequest, but without beginpos and count.
        HttpContentParams data = new HttpContentParams();
        data.put("type", parameter.sortFieldType);
        data.put("desc", parameter.desc);
        data.put("getquote", parameter.getQuote);
        JSONArray array = new JSONArray();
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                HttpContentParams params = new HttpContentParams();
                params.put("marketid", stock.marketId);
                params.put("idtype", stock.idtype);
                array.put(params.get());
            }
        }
        data.put("market", array);
        return getRequest(RequestType.reqtypeGetFirstStock, parameter.reqid, parameter.session, data.get());
    }

    /**
     * 取得指数的涨跌个股数
     */
    public static JSONObject getIndexMarketUpDownRequest(int[] indexs) {
        // Each id becomes one {market: id} entry, e.g. {1, 2} gives [{"market":1},{"market":2}]. A
        // null array sends [].
        JSONArray array = new JSONArray();
        if (indexs != null) {
            for (int marketId : indexs) {
                HttpContentParams params = new HttpContentParams();
                params.put("market", marketId);
                array.put(params.get());
            }
        }
        return getRequest(RequestType.reqtypeMarketUpDownCount, 1, "", array);
    }

    /**
     * 取得版块的涨跌信息
     * @param blocks 版块
     */
    public static JSONObject getBlockUpDownRequest(int[] blocks) {
        // Same shape as the index up/down request, but each entry is keyed block and the type is
        // 69 instead of 65.
        JSONArray array = new JSONArray();
        if (blocks != null) {
            for (int block : blocks) {
                HttpContentParams params = new HttpContentParams();
                params.put("block", block);
                array.put(params.get());
            }
        }
        return getRequest(RequestType.reqtypeBlockUpDownCount, 1, "", array);
    }

    /**
     * 取得个股财务信息
     * @param market 市场
     * @param code 代号
     */
    public static JSONObject getFinanceData(int market, String code) {
        // This single-stock form sends one object under type 64. The list overload below sends an
        // array under type 67.
        HttpContentParams params = new HttpContentParams();
        params.put("market", market);
        params.put("code", code);
        return getRequest(RequestType.reqtypeFinance, 1, "", params.get());
    }

    /**
     * 取得个股财务信息
     * @param stocks 股票代码
     */
    public static JSONObject getFinanceData(List<SimpleStock> stocks) {
        JSONArray jsonArray = new JSONArray();
        if (stocks != null) {
            for (SimpleStock stock : stocks) {
                HttpContentParams contentParams = new HttpContentParams();
                contentParams.put("market", stock.marketId);
                contentParams.put("code", stock.code);
                jsonArray.put(contentParams.get());
            }
        }
        return getRequest(RequestType.reqtypeGetFinancialData, 1, "", jsonArray);
    }

    /**
     * 取得Kline图
     *
     * @param stock     股票代码
     * @param skill     智能分析的类型
     * @param weight    复权方式
     * @param klineType K线类型
     * @param timeType  查询方式
     * @param time0     时段开始时间
     * @param time1     时段截止时间
     * @param count     根据timetype 返回的条数
     * @return 返回的网络请求内容
     */
    public static JSONObject getKlineRequest(SimpleStock stock, int count, String skill,
                                             int weight, int klineType, int timeType, String time0, String time1) {
        // stock must be non-null. Arguments follow the signature order (stock, count, skill,
        // weight, klineType, timeType, time0, time1), which differs from the Javadoc order.
        HttpContentParams params = new HttpContentParams();
        params.put("market", stock.marketId);
        params.put("code", stock.code);
        // pushflag is always 0 here, whereas getBrokerListRequest takes it from the stock.
        params.put("pushflag", 0);
        params.put("klinetype", klineType);
        params.put("weight", weight);
        params.put("timetype", timeType);
        params.put("time0", time0);
        params.put("time1", time1);
        params.put("count", count);
        params.put("skill", skill);
        return getRequest(RequestType.reqtypeKLine, 1, "", params.get());
    }

    /**
     * 取得指数的信息
     * @param market 市场Id列表
     */
    public static JSONObject getMarketInfoRequest(int... market) {
        JSONArray array = new JSONArray();
        // Called with no arguments, the varargs array is empty and data is []. An explicit null
        // gives the same result.
        if (market != null && market.length > 0) {
            for (int marketId : market) {
                HttpContentParams contentParams = new HttpContentParams();
                contentParams.put("market", marketId);
                array.put(contentParams.get());
            }
        }
        return getRequest(RequestType.reqtypeMarket, 1, "", array);
    }

    /**
     * 获取分时图数据
     * @param stock 股票代码
     * @param timeType 时间类型
     * @param timeValue0 根据timeType的不同而不同
     * @param timeValue1 根据timeType的不同而不同
     * @param day        日期
     * @return JSONObject 返回json数据
     */
    public static JSONObject getTrendDataRequest(SimpleStock stock, int timeType, int timeValue0, int timeValue1, String day) {
        // Delegates with type 152, which the private overload also writes as the reqid.
        return getTrendDataRequest(stock, RequestType.reqtypeTrend, timeType, timeValue0, timeValue1, day);
    }

    /**
     * 五日分时图
     *
     * @param stock      股票代码
     * @param timeType   时间类型
     * @param timeValue0 根据timeType的不同而不同
     * @param timeValue1 根据timeType的不同而不同
     * @param day        日期
     * @return 请求参数
     */
    public static JSONObject getFiveDayTrendDataRequest(SimpleStock stock, int timeType, int timeValue0, int timeValue1, String day) {
        return getTrendDataRequest(stock, RequestType.reqtypeFiveDayTrend, timeType, timeValue0, timeValue1, day);
    }

    /**
     * Shared by both trend builders: reqType is written as both reqtype and reqid, e.g. the
     * five-day call sends reqtype 158 and reqid 158.
     */
    private static JSONObject getTrendDataRequest(SimpleStock stock, int reqType, int timeType, int timeValue0,
                                                  int timeValue1, String day) {
        HttpContentParams content = new HttpContentParams();
        content.put("market", stock.marketId);
        content.put("code", stock.code);
        content.put("timetype", timeType);
        content.put("timevalue0", timeValue0);
        content.put("timevalue1", timeValue1);
        content.put("day", day);
        return getRequest(reqType, reqType, "", content.get());
    }

    /**
     * 取得成交明细数据
     */
    public static JSONObject getTickDealRequest(SimpleStock stock, int timeType, int timeValue0, int timeValue1, String day) {
        // Same six fields as the trend requests, but under type 151 with reqid 1.
        // getDealStatisticsRequest sends these fields under type 78.
        HttpContentParams content = new HttpContentParams();
        content.put("market", stock.marketId);
        content.put("code", stock.code);
        content.put("timetype", timeType);
        content.put("timevalue0", timeValue0);
        content.put("timevalue1", timeValue1);
        content.put("day", day);
        return getRequest(RequestType.reqtypeTick, 1, "", content.get());
    }

    /**
     * Empty or null code, tradeCode and name are sent as "", so all three keys are always present.
     * Each market id becomes a {marketid} entry.
     */
    public static JSONObject getSearchRequest(int[] market, String code, String tradeCode, String name) {
        HttpContentParams contentParams = new HttpContentParams();
        JSONArray array = new JSONArray();
        if (market != null && market.length > 0) {
            for (int i : market) {
                HttpContentParams params = new HttpContentParams();
                params.put("marketid", i);
                array.put(params.get());
            }
        }
        contentParams.put("market", array);
        contentParams.put("code", TextUtils.isEmpty(code) ? "" : code);
        contentParams.put("tradecode", TextUtils.isEmpty(tradeCode) ? "" : tradeCode);
        contentParams.put("name", TextUtils.isEmpty(name) ? "" : name);
        return getRequest(RequestType.reqtypeGetSearch, 1, "", contentParams.get());
    }

    /**
     * Returns the fields without the reqtype envelope. The user id is converted with
     * NumberUtils.toInt and written both at top level and inside the warning entry.
     */
    public static JSONObject getWarningAdditionRequest(WarningBean symbol, String sessionKey, String userId) {
        HttpContentParams httpContentParams = new HttpContentParams();
        httpContentParams.put("userId", NumberUtils.toInt(userId));
        JSONArray array = new JSONArray();
        httpContentParams.put("warns", array);
        HttpContentParams params = new HttpContentParams();
        // 获取价格的小数位
        int num = Stocks.getDecByMarket(symbol.marketId);
        // All four thresholds, the percentage ones included, are formatted to num decimals, which
        // are looked up from the symbol's market.
        params.put("market", symbol.marketId);
        params.put("code", symbol.code);
        params.put("userId", NumberUtils.toInt(userId));
        // Each threshold is included only when its switch is on. For example, with only
        // downPriceSwitch set, the entry holds market, code, userId and priceMin.
        if (symbol.upPriceSwitch) {
            params.put("priceMax", NumberUtils.format(symbol.upPrice, num, true));
        }
        if (symbol.downPriceSwitch) {
            params.put("priceMin", NumberUtils.format(symbol.downPrice, num, true));
        }
        if (symbol.upPctSwitch) {
            params.put("riseMax", NumberUtils.format(symbol.upPct, num, true));
        }
        if (symbol.downPctSwitch) {
            params.put("fallMax", NumberUtils.format(symbol.downPct, num, true));
        }
        array.put(params.get());
        return httpContentParams.get();
    }

    /**
     * Like the warning addition, this has no envelope: the body is just the converted userId.
     */
    public static JSONObject getWarningQueryRequest(String sessionKey, String userId) {
        HttpContentParams params = new HttpContentParams();
        params.put("userId", NumberUtils.toInt(userId));
        return params.get();
    }

    public static JSONObject getDealStatisticsRequest(SimpleStock stock, int timeType, int timeValue0,
                                                      int timeValue1, String day) {
        HttpContentParams params = new HttpContentParams();
        params.put("market", stock.marketId);
        params.put("code", stock.code);
        params.put("timetype", timeType);
        params.put("timevalue0", timeValue0);
        params.put("timevalue1", timeValue1);
        params.put("day", day);

        return getRequest(RequestType.reqtypeDealStatistics, 1, "", params.get());
    }

    /**
     * The caller builds the whole data object; only the envelope with type 77 is added.
     */
    public static JSONObject getWarrantRequest(JSONObject data) {
        return getRequest(RequestType.reqtypeWarrant, 1, "", data);
    }

    /**
     * 请求订阅行情
     * @param list 列表
     * @return 参数
     */
    public static JSONObject getPushRequest(List<SymbolMark> list, int id) {
        // Unlike most builders, the reqid comes from the caller; subscribe (200) and unsubscribe
        // (201) share the same data layout.
        return getRequest(RequestType.reqtypePush, id, "", getJSONArray(list));
    }

    /**
     * 请求取消订阅行情
     * @param list 列表
     * @return 参数
     */
    public static JSONObject getDeletePushRequest(List<SymbolMark> list, int id) {
        return getRequest(RequestType.reqtypeDeletePush, id, "", getJSONArray(list));
    }

    /**
     * A null or empty list gives []. Null entries are skipped, and each mark becomes {market,
     * code, type, language}, with type carrying pushType.
     */
    private static JSONArray getJSONArray(List<SymbolMark> list) {
        JSONArray data = new JSONArray();
        if (list != null && list.size() > 0) {
            for (SymbolMark mark : list) {
                if (mark == null) {
                    continue;
                }
                HttpContentParams params = new HttpContentParams();
                params.put("market", mark.marketId);
                params.put("code", mark.code);
                params.put("type", mark.pushType);
                params.put("language", mark.language);
                data.put(params.get());
            }
        }
        return data;
    }

    /**
     * pushflag comes from stock.pushType, counter is sent as codecount, and the type argument is
     * sent as language.
     */
    public static JSONObject getBrokerListRequest(SimpleStock stock, int type, int counter, int reqId) {
        HttpContentParams params = new HttpContentParams();
        params.put("market", stock.marketId);
        params.put("code", stock.code);
        params.put("pushflag", stock.pushType);
        params.put("codecount", counter);
        params.put("language", type);

        return getRequest(RequestType.reqtypeBrokerList, reqId, "", params.get());
    }

    public static JSONObject getBlockListRequest(int blockId, int beginPos, int count, int reqId, int language) {
        HttpContentParams params = new HttpContentParams();
        params.put("blockid", blockId);
        params.put("language", language);
        params.put("beginpos", beginPos);
        params.put("count", count);
        return getRequest(RequestType.reqtypeBlockList, reqId, "", params.get());
    }

    public static JSONObject getFuturesSubMarketRequest(int reqId) {
        // Passes a new empty JSONObject, so data is an empty object rather than the "{}" string
        // that null would give.
        return getRequest(RequestType.reqtypeFuturesSubMarket, reqId, "", new JSONObject());
    }


    /**
     * The heartbeat carries only the connection id, under type 1.
     */
    public static JSONObject getHeartBeatRequest(int connectionId) {
        HttpContentParams params = new HttpContentParams();
        params.put("connectionid", connectionId);
        return getRequest(RequestType.reqtypeHeartBeat, 1, "", params.get());
    }

    /**
     * The type argument is sent as month.
     */
    public static JSONObject getOptionSymbolListRequest(SimpleStock stock, int type) {
        HttpContentParams httpContentParams = new HttpContentParams();
        httpContentParams.put("market", stock.marketId);
        httpContentParams.put("code", stock.code);
        httpContentParams.put("month", type);
        return getRequest(RequestType.reqtypeOptionSymbolList, 1, "", httpContentParams.get());
    }

    public static JSONObject getSpreadTableRequest(int market, int reqId) {
        HttpContentParams params = new HttpContentParams();
        params.put("market", market);
        return getRequest(RequestType.reqtypeSpreadTable, reqId, "", params.get());
    }

    /**
     * Each id becomes one {tradetimeid: id} entry; a null array sends [].
     */
    public static JSONObject getTradeTimeRequest(int[] timeId) {
        JSONArray array = new JSONArray();
        if (timeId != null) {
            for (int id : timeId) {
                HttpContentParams httpContentParams = new HttpContentParams();
                httpContentParams.put("tradetimeid", id);
                array.put(httpContentParams.get());
            }
        }
        return getRequest(RequestType.reqtypeGetTradeTime, 1, "", array);
    }

    public static JSONObject getSymbolOtherRequest(List<SimpleStock> stocks) {
        JSONArray array = new JSONArray();
        if (stocks != null) {
            for (SimpleStock stock : stocks) {
                HttpContentParams params = new HttpContentParams();
                params.put("market", stock.marketId);
                params.put("code", stock.code);
                array.put(params.get());
            }
        }
        // Type 82 is written as the reqid as well; a null list sends [].
        return getRequest(RequestType.reqtypeSymbolOtherList, RequestType.reqtypeSymbolOtherList, "", array);
    }

    /**
     * 取得某股票 相关的权证或期权
     * @param contract 合约标识
     * @param volume 查询类型
     * @param code 股票代码或期货合约代码
     * @param flag 正股权证标识
     * @return JSONObject 返回式Json
     */
    static JSONObject getRelativeWarrantOptionRequest(String contract, String volume, String code, String flag) {
        // Package-private; the four strings are sent as given, and type 87 also serves as the
        // reqid.
        HttpContentParams content = new HttpContentParams();
        content.put("contract", contract);
        content.put("volume", volume);
        content.put("code", code);
        content.put("flag", flag);
        return getRequest(RequestType.reqtypeRelativeWarrantOption, RequestType.reqtypeRelativeWarrantOption, "", content.get());
    }
}
