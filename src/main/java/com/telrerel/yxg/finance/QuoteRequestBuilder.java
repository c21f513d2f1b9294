/*
 * Builds JSON request objects for stock and market queries: each public static method maps its
 * arguments into a data object or array, then hands it to a private envelope helper. Most methods
 * go through buildRequest, which adds a numeric reqtype, a reqid and a session string;
 * buildFieldsRequest instead uses buildFrame with mf, sf, req_id and body keys. The class keeps no
 * state, so calls need no order, though buildBlockRequest reads the current AppConfigStore flag
 * each time. Many builders send reqid 1 and an empty session; the rest take the id from the caller
 * or reuse the request type.
 */
package com.telrerel.yxg.finance;

import android.text.TextUtils;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.network.net.request.JsonParams;
import com.telrerel.yxg.user.AppConfigStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteRequestBuilder {

    /**
     * Wraps a payload in the common envelope. A null data becomes the two-character string "{}"
     * rather than a JSONObject, so receivers see a string value there. A JSONException is only
     * printed, and the object filled so far is still returned.
     */
    private static JSONObject buildRequest(int reqtype, int reqid, String session, JSONObject data) {
        JSONObject req = new JSONObject();
        try {
            req.put("reqtype", reqtype);
            req.put("reqid", reqid);
            req.put("session", session);
            req.put("data", data == null ? "{}" : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Same envelope as the JSONObject overload, for builders whose payload is a list; Java picks
     * the overload from the static type of data, and a null array also ends up as the string "{}".
     */
    private static JSONObject buildRequest(int reqtype, int reqid, String session, JSONArray data) {
        JSONObject req = new JSONObject();
        try {
            req.put("reqtype", reqtype);
            req.put("reqid", reqid);
            req.put("session", session);
            req.put("data", data == null ? "{}" : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Envelope used only by buildFieldsRequest: numeric mf and sf plus a string req_id take the
     * place of reqtype and reqid, the payload goes under body, and a null body becomes the string
     * "{}" as in buildRequest.
     */
    private static JSONObject buildFrame(int mf, int sf, String req_id, String session, JSONObject body) {
        JSONObject req = new JSONObject();
        try {
            req.put("mf", mf);
            req.put("sf", sf);
            req.put("req_id", req_id);
            req.put("session", session);
            req.put("body", body == null ? "{}" : body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Sends reqtype 53 with the caller's reqid and session. The payload carries sort type,
     * direction, begin position, count and the getQuote flag, plus a market array whose entries
     * use marketid and idtype keys, not market and code; a null stock list yields an empty array,
     * while parameter itself must be non-null.
     */
    public static JSONObject buildSortedQuoteRequest(Parameter parameter) {

        JsonParams param = new JsonParams();
        param.put("type", parameter.sortFieldType);
        param.put("desc", parameter.desc);
        param.put("beginpos", parameter.begin);
        param.put("count", parameter.count);
        param.put("getquote", parameter.getQuote);

        JSONArray jsonArray = new JSONArray();
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("marketid", stock.marketId);
                marketParam.put("idtype", stock.idtype);
                jsonArray.put(marketParam.getJson());
            }
        }
        param.put("market", jsonArray);
        JSONObject jsonObject = param.getJson();
        return buildRequest(53, parameter.reqid, parameter.session, jsonObject);
    }

    /**
     * Sends reqtype 51. Unlike the sorted builders, data is the bare array of market/code pairs
     * with no wrapping object; a null or empty stock list sends an empty array, which is not
     * replaced by "{}" because only a null array is.
     */
    public static JSONObject buildQuoteRequest(Parameter parameter) {

        JSONArray jsonArray = new JSONArray();
        if (parameter.stocks != null && parameter.stocks.size() > 0) {
            for (SimpleStock stock : parameter.stocks) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("market", stock.marketId);
                marketParam.put("code", stock.code);
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(51, parameter.reqid, parameter.session, jsonArray);
    }

    /**
     * Reqtype 153: the getSystemInfo flag goes out under the key getsyminfo, with the requested
     * stocks as market/code pairs under symbol.
     */
    public static JSONObject buildSymbolInfoRequest(Parameter parameter) {

        JsonParams param = new JsonParams();
        param.put("getsyminfo", parameter.getSystemInfo);
        JSONArray jsonArray = new JSONArray();
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("market", stock.marketId);
                marketParam.put("code", stock.code);
                jsonArray.put(marketParam.getJson());
            }
        }
        param.put("symbol", jsonArray);
        JSONObject jsonObject = param.getJson();
        return buildRequest(153, parameter.reqid, parameter.session, jsonObject);
    }

    /**
     * Reqtype 66, the same shape as buildSortedQuoteRequest but without beginpos and count, so no
     * paging window is sent.
     */
    public static JSONObject buildSortedSummaryRequest(Parameter parameter) {

        JsonParams param = new JsonParams();
        param.put("type", parameter.sortFieldType);
        param.put("desc", parameter.desc);
        param.put("getquote", parameter.getQuote);
        JSONArray jsonArray = new JSONArray();
        if (parameter.stocks != null) {
            for (SimpleStock stock : parameter.stocks) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("marketid", stock.marketId);
                marketParam.put("idtype", stock.idtype);
                jsonArray.put(marketParam.getJson());
            }
        }
        param.put("market", jsonArray);
        JSONObject jsonObject = param.getJson();
        return buildRequest(66, parameter.reqid, parameter.session, jsonObject);
    }

    /**
     * Reqtype 65 with reqid 1 and an empty session; each id becomes one object, so {1, 2} gives
     * [{market:1},{market:2}], and a null array gives an empty one.
     */
    public static JSONObject buildMarketRequest(int[] market) {
        JSONArray jsonArray = new JSONArray();
        if (market != null) {
            for (int i : market) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("market", i);
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(65, 1, "", jsonArray);
    }

    /**
     * Reqtype 69. The key set is chosen per entry from AppConfigStore.isNewBlock(): when true each
     * entry carries marketId (spelled so here, not market) and code, otherwise only its block
     * field. Null or empty input sends an empty array.
     */
    public static JSONObject buildBlockRequest(List<BlockStock> blockStocks) {
        JSONArray jsonArray = new JSONArray();
        if (!CollectionUtils.isEmpty(blockStocks)) {
            for (BlockStock blockStock : blockStocks) {
                JsonParams marketParam = new JsonParams();
                if (AppConfigStore.isNewBlock()) {
                    marketParam.put("marketId", blockStock.marketId);
                    marketParam.put("code", blockStock.code);
                } else {
                    marketParam.put("block", blockStock.block);
                }
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(69, 1, "", jsonArray);
    }

    /**
     * Reqtype 64 for a single stock, sent as one object rather than a one-element array.
     */
    public static JSONObject buildStockRequest(int marketId, String code) {

        JsonParams param = new JsonParams();
        param.put("market", marketId);
        param.put("code", code);

        return buildRequest(64, 1, "", param.getJson());
    }

    /**
     * Reqtype 67 with the same market/code array as buildQuoteRequest, but with fixed reqid 1 and
     * an empty session instead of values from a Parameter.
     */
    public static JSONObject buildStockListRequest(List<SimpleStock> stockList) {
        JSONArray jsonArray = new JSONArray();
        if (stockList != null) {
            for (SimpleStock stock : stockList) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("market", stock.marketId);
                marketParam.put("code", stock.code);
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(67, 1, "", jsonArray);
    }

    /**
     * Reqtype 150. klineType, timeLength and includeJpValue go out as klinetype, timetype and
     * weight; startTime and endTime are sent as time0 and time1, and skillId as skill. stock must
     * be non-null.
     */
    public static JSONObject buildKlineRequest(SimpleStock stock,
                                               int count,
                                               String skillId, int includeJpValue,
                                               int klineType, int timeLength, String startTime, String endTime) {

        JsonParams marketParam = new JsonParams();
        marketParam.put("market", stock.marketId);
        marketParam.put("code", stock.code);
        // pushflag is fixed at 0 here, whereas buildPushRequest takes it from stock.pushType.
        marketParam.put("pushflag", 0);// 推送用
        marketParam.put("klinetype", klineType);
        marketParam.put("weight", includeJpValue);
        marketParam.put("timetype", timeLength);

        marketParam.put("time0", startTime);
        marketParam.put("time1", endTime);
        marketParam.put("count", count);
        marketParam.put("skill", skillId);
        JSONObject data = marketParam.getJson();
        return buildRequest(150, 1, "", data);
    }

    /**
     * Reqtype 50. Varargs let callers pass ids one by one or as an array; passing none gives an
     * empty market array.
     */
    public static JSONObject buildMarketListRequest(int... markets) {
        JSONArray jsonArray = new JSONArray();
        if (markets != null && markets.length > 0) {
            for (int kinds : markets) {
                JsonParams param = new JsonParams();
                param.put("market", kinds);
                jsonArray.put(param.getJson());
            }
        }
        return buildRequest(50, 1, "", jsonArray);
    }

    /**
     * Reqtype 152 through buildTimedRequest, so the reqid is also 152.
     */
    public static JSONObject buildMinuteRequest(SimpleStock stock, int timeType, int x, int y, String day) {
        return buildTimedRequest(stock, 152, timeType, x, y, day);
    }

    /**
     * Reqtype 158 and reqid 158, with the same fields as buildMinuteRequest.
     */
    public static JSONObject buildHistoryRequest(SimpleStock stock, int timeType, int x, int y, String day) {
        return buildTimedRequest(stock, 158, timeType, x, y, day);
    }

    // The request type is also used as the request id.
    private static JSONObject buildTimedRequest(SimpleStock stock, int req, int timeType, int x, int y, String day) {
        // Sends market, code, timetype, timevalue0 (x), timevalue1 (y) and day; buildTickRequest
        // and buildDayRequest send this same field set under other request types.
        JsonParams param = new JsonParams();
        param.put("market", stock.marketId);
        param.put("code", stock.code);
        param.put("timetype", timeType);
        param.put("timevalue0", x);
        param.put("timevalue1", y);
        param.put("day", day);
        return buildRequest(req, req, "", param.getJson());
    }

    /**
     * Reqtype 151 with the buildTimedRequest field set, but reqid stays 1 rather than matching the
     * type.
     */
    public static JSONObject buildTickRequest(SimpleStock stock, int timetype, int x, int y, String day) {
        JsonParams param = new JsonParams();
        param.put("market", stock.marketId);
        param.put("code", stock.code);
        param.put("timetype", timetype);
        param.put("timevalue0", x);
        param.put("timevalue1", y);
        param.put("day", day);
        return buildRequest(151, 1, "", param.getJson());
    }

    /**
     * Reqtype 58. Markets go under market as marketid objects, and code, tradecode and name are
     * always present: TextUtils.isEmpty treats null and "" alike, so a null name is sent as an
     * empty string instead of being left out.
     */
    public static JSONObject buildSearchRequest(int[] markets, String code, String tradeCode, String name) {
        JsonParams param = new JsonParams();
        JSONArray jsonArray = new JSONArray();
        if (markets != null && markets.length > 0) {
            for (int kinds : markets) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("marketid", kinds);
                jsonArray.put(marketParam.getJson());
            }
        }
        param.put("market", jsonArray);
        if (TextUtils.isEmpty(code)) {
            param.put("code", "");
        } else {
            param.put("code", code);
        }

        if (TextUtils.isEmpty(tradeCode)) {
            param.put("tradecode", "");
        } else {
            param.put("tradecode", tradeCode);
        }

        if (TextUtils.isEmpty(name)) {
            param.put("name", "");
        } else {
            param.put("name", name);
        }
        return buildRequest(58, 1, "", param.getJson());
    }

    /**
     * Reqtype 78 with the buildTimedRequest field set and reqid 1.
     */
    public static JSONObject buildDayRequest(SimpleStock stock, int timeType, int x, int y, String day) {
        JsonParams param = new JsonParams();
        param.put("market", stock.marketId);
        param.put("code", stock.code);
        param.put("timetype", timeType);
        param.put("timevalue0", x);
        param.put("timevalue1", y);
        param.put("day", day);
        return buildRequest(78, 1, "", param.getJson());
    }

    /**
     * Reqtype 77 around a caller-built object, passed through as is; a null json becomes the
     * string "{}".
     */
    public static JSONObject buildWrappedRequest(JSONObject json) {
        return buildRequest(77, 1, "", json);
    }

    /**
     * buildPushMarkRequest (reqtype 200) and buildCancelMarkRequest (reqtype 201) share
     * buildMarkArray and differ only in type; the reqid comes from the caller.
     */
    public static JSONObject buildPushMarkRequest(List<SymbolMark> list, int reqid) {
        return buildRequest(200, reqid, "", buildMarkArray(list));
    }

    public static JSONObject buildCancelMarkRequest(List<SymbolMark> list, int reqid) {
        return buildRequest(201, reqid, "", buildMarkArray(list));
    }

    /**
     * Null entries are skipped, so a list [a, null, b] yields two objects, each holding market,
     * code, pushType under type, and language. A null or empty list returns an empty array, never
     * null, so the envelope never swaps in "{}".
     */
    private static JSONArray buildMarkArray(List<SymbolMark> list) {
        JSONArray array = new JSONArray();
        if (list != null && list.size() > 0) {
            for (SymbolMark mark : list) {
                if (mark == null) {
                    continue;
                }
                JsonParams param = new JsonParams();
                param.put("market", mark.marketId);
                param.put("code", mark.code);
                param.put("type", mark.pushType);
                param.put("language", mark.language);
                array.put(param.getJson());
            }
        }
        return array;
    }

    /**
     * Reqtype 76 with the caller's reqId; the stock's own pushType is sent as pushflag, and stock
     * must be non-null.
     */
    public static JSONObject buildPushRequest(SimpleStock stock, int language, int count, int reqId) {
        JsonParams param = new JsonParams();
        param.put("market", stock.marketId);
        param.put("code", stock.code);
        param.put("pushflag", stock.pushType);// 推送标识
        param.put("codecount", count);  //第一次推送的数量
        param.put("language", language);
        return buildRequest(76, reqId, "", param.getJson());
    }

    /**
     * Reqtype 63: sends blockid with a beginpos/count window and the language, under the caller's
     * reqId.
     */
    public static JSONObject buildBlockStocksRequest(int blockId,
                                                      int beginPos,
                                                      int count, int reqId, int language) {
        JsonParams param = new JsonParams();
        param.put("blockid", blockId);
        param.put("language", language);
        param.put("beginpos", beginPos);
        param.put("count", count);
        return buildRequest(63, reqId, "", param.getJson());
    }

    /**
     * Reqtype 79; n is sent under the key month.
     */
    public static JSONObject buildMonthRequest(SimpleStock stock, int n) {
        JsonParams param = new JsonParams();
        param.put("market", stock.marketId);
        param.put("code", stock.code);
        param.put("month", n);
        return buildRequest(79, 1, "", param.getJson());
    }


    /**
     * Reqtype 70 for one market, with the caller's req_id as reqid.
     */
    public static JSONObject buildMarketStatusRequest(int marketId, int req_id) {
        JsonParams param = new JsonParams();
        param.put("market", marketId);
        return buildRequest(70, req_id, "", param.getJson());
    }


    /**
     * Reqtype 59; each id becomes one tradetimeid object, and a null array sends an empty one.
     */
    public static JSONObject buildTradeTimeRequest(int[] ids) {
        JSONArray jsonArray = new JSONArray();
        if (ids != null) {
            for (int i : ids) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("tradetimeid", i);
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(59, 1, "", jsonArray);
    }

    /**
     * Reqtype 82, reusing the type as reqid as buildTimedRequest does.
     */
    public static JSONObject buildSnapshotRequest(List<SimpleStock> stocks) {
        JSONArray jsonArray = new JSONArray();
        if (stocks != null) {
            for (SimpleStock stock : stocks) {
                JsonParams marketParam = new JsonParams();
                marketParam.put("market", stock.marketId);
                marketParam.put("code", stock.code);
                jsonArray.put(marketParam.getJson());
            }
        }
        return buildRequest(82, 82, "", jsonArray);
    }


    /**
     * Package-private, unlike the other builders; all four arguments go out as strings under
     * reqtype 87 with reqid 87.
     */
    static JSONObject buildContractRequest(String contract, String volume, String code, String flag) {
        JsonParams param = new JsonParams();
        param.put("contract", contract);
        param.put("volume", volume);
        param.put("code", code);
        param.put("flag", flag);
        return buildRequest(87, 87, "", param.getJson());
    }

    /**
     * Goes through buildFrame (mf 104, sf 1, empty req_id and session) instead of buildRequest. It
     * asks for one symbol, given by eid and c, and the seven fixed field names in f; sort_field is
     * empty, desc is false, and the window starts at 0 with count 1000.
     */
    public static JSONObject buildFieldsRequest(int eid, String code) {
        JSONArray symbols = new JSONArray();
        JSONArray fields = new JSONArray();
        String[] f = {"name",
                "now",
                "conversion_price",
                "conversion_value",
                "conversion_premium",
                "conversion_pe_rate",
                "pure_bond_val"};

        JsonParams param1 = new JsonParams();
        param1.put("eid", eid);
        param1.put("c", code);
        symbols.put(param1.getJson());

        JsonParams param = new JsonParams();
        param.put("symbols", symbols);
        param.put("sort_field", "");
        param.put("begin", 0);
        param.put("count", 1000);
        param.put("desc", false);

        for (String s : f) {
            fields.put(s);
        }
        param.put("fields", fields);
        return buildFrame(104, 1, "", "", param.getJson());
    }

}
