/*
 * Builds trading-server requests, posts them, and turns the replies into typed lists for a
 * CallbackAdapter. Each public request method copies fields from its params object into an
 * HttpContentParams and passes it to getRootRequest. That method stamps a module number under "MF"
 * and wraps the whole set as one "QueryString" value, and the result is posted through the single
 * shared HttpUtilsFactory to mUrl. Replies come back through a TradeResponseListener subclass
 * whose onNewSuccessCode does one of three things: maps the whole reply object, reads one field,
 * or flattens a header-plus-rows "data" table through repackageResponse before binding it to
 * beans. mUrl is the only field that changes after construction; requestLogin may repoint it, and
 * every later request on the same instance follows that choice. Login and fund-account replies
 * also write into TradeCache before the callback runs.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.text.TextUtils;

import com.cyvivio.app.main.trade.presenter.params.CanBuyParams;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams2;
import com.telrerel.yxg.network.net.volley.http.HttpUtilsFactory;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.presenter.entity.IPOFinanceRate;
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseAmount;
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TDealHistoryInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TDealInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustHistoryInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TFundAccountInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THistoryChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THistoryStockChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TStockChangeInfo;
import com.telrerel.yxg.view.trade.presenter.params.DealHistoryParams;
import com.telrerel.yxg.view.trade.presenter.params.DealInfoParams;
import com.telrerel.yxg.view.trade.presenter.params.EntrustHistoryParams;
import com.telrerel.yxg.view.trade.presenter.params.EntrustOrDrawnParams;
import com.telrerel.yxg.view.trade.presenter.params.FundAccountParams;
import com.telrerel.yxg.view.trade.presenter.params.HeartBeatParams;
import com.telrerel.yxg.view.trade.presenter.params.HistoryChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.HistoryStockChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.HoldInfoParams;
import com.telrerel.yxg.view.trade.presenter.params.IPOPurchaseParams;
import com.telrerel.yxg.view.trade.presenter.params.IPOQueryParams;
import com.telrerel.yxg.view.trade.presenter.params.LoginParams;
import com.telrerel.yxg.view.trade.presenter.params.ModifyPasswordParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneyChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneySummaryParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneyTransferParams;
import com.telrerel.yxg.view.trade.presenter.params.OrderParams;
import com.telrerel.yxg.view.trade.presenter.params.StockChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.TradeParams;
import com.telrerel.yxg.view.trade.presenter.params.WithdrawOrderParams;
import com.telrerel.yxg.view.trade.utils.TradeCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only constructor is package-private, so instances are created from within this package; each
 * instance holds its own endpoint and its own factory.
 */
public class TradeModel {
    /**
     * Endpoint for every post in this class. It starts as APIConfig's trade URL and is reassigned
     * only inside requestLogin, so a login for one environment also redirects the heartbeats,
     * queries and orders sent after it on this instance.
     */
    private String mUrl;
    /**
     * Field initializers, including mHttpUtilsFactory below, run before this body, so the factory
     * is already built when the URL is read here.
     */
    TradeModel() {
        mUrl = APIConfig.getTradeUrl();
    }

    /**
     * One anonymous factory is shared by every request method. It is constructed with APIConfig's
     * public key and private-key URL, and its needEncryption override is fixed below.
     */
    private final HttpUtilsFactory mHttpUtilsFactory = new HttpUtilsFactory(APIConfig.getTradePublicKey(), APIConfig.getTradePrivateKeyUrl()) {
        // Returns false on every call, whatever key material the constructor received; no request
        // method changes this.
        @Override
        public boolean needEncryption() {
            return false;
        }
    };

    /**
     * Builds the outer request body. The caller's params object is modified in place, gaining an
     * "MF" entry that holds moduleID before it is turned into a string. For example, fields
     * {session_no, account} with moduleID 200 become those two fields plus MF=200. The string form
     * of that whole set then becomes the only "QueryString" entry of a fresh HttpContentParams2,
     * whose build() result is returned.
     */
    private String getRootRequest(HttpContentParams params, int moduleID) {
        // A null params still produces a body: no MF is added and QueryString is sent as an empty
        // string instead of the field set.
        if (params != null) {
            params.put("MF", moduleID);
        }
        HttpContentParams2 httpContentParams2 = new HttpContentParams2();
        httpContentParams2.put("QueryString", params != null ? params.toString() : "");
        return httpContentParams2.build();
    }

    /**请求交易连心跳*/
    public void requestSendingHeartBeat(HeartBeatParams params, CallbackAdapter<Result2> callback) {
        // Sends only the session number and the account, with no branch or fund account, under
        // module 200. The reply goes through TradeResultResponseListener, so the callback receives
        // a single Result2 carrying the server's code and message.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("account", params.account);
        String requestCon = getRootRequest(paramsJO, 200);
        // Posts to the current mUrl, so the heartbeat goes to whichever environment the most
        // recent requestLogin on this instance selected.
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResultResponseListener(callback));
    }

    /**请求登录帐号*/
    public void requestLogin(int env, LoginParams params, CallbackAdapter<TAccountInfo> callback) {
        // Login fields are copied from params as given, password included. op_entrust_way is fixed
        // to "W" rather than taken from params.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("account", params.account);
        paramsJO.put("password", params.password);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("account_type", params.accountType);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("op_entrust_way", "W");
        // The body is built before the URL is chosen. The two steps do not depend on each other,
        // so this order does not change what is sent.
        String requestCon = getRootRequest(paramsJO, 201);

        // env 1 restores the configured trade URL, and env 2 switches to BuildInfo's second base
        // plus a fixed handler path. Any other value leaves mUrl as it was. The assignment
        // persists on this instance, so it redirects every later request as well as this login.
        if (env == 1) {
            mUrl = APIConfig.getTradeUrl();
        } else if (env == 2) {
            mUrl = BuildInfo.getTradeUrl2() + "/hs/trans/Handle.aspx";
        }
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TAccountInfo>(callback) {
            // On success the reply is handed to handleLogin as a task on the IO executor rather
            // than processed inline. JSON binding, cache writes and the callback therefore run on
            // that executor's thread. When callback is null nothing is parsed or cached at all.
            @Override
            public void onNewSuccessCode(JSONObject responseJO) {
                if (callback != null) {
                    // The listener's message is read here, before the task is queued, and passed
                    // in as a plain value. The runnable then uses the value captured at this
                    // moment.
                    String message = getMessage();
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleLogin(responseJO, params.account, params.password, params.needSaveAccount, callback, message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Binds the login reply and records the session in TradeCache. Both the raw JSON string and
     * the bound bean are stored, and the account and password are saved along with the
     * needSaveAccount flag. All of this happens before the callback fires, so code reacting to the
     * callback can already read the cache. The cache writes happen even when binding yields null;
     * in that case the callback gets an empty list, code 2018 and "empty data". On success it gets
     * one TAccountInfo, code 0, and the server message, or "Success" when that message is empty.
     */
    private void handleLogin(JSONObject responseJO, String account, String password, boolean needSaveAccount,
                             CallbackAdapter<TAccountInfo> callback, String message) {
        if (callback != null) {
            TAccountInfo tAccountInfo = JsonUtil.jsonToBean(responseJO.toString(), TAccountInfo.class);
            TradeCache.putAccountInfo(responseJO.toString());
            TradeCache.putAccountInfo(tAccountInfo);
            TradeCache.setAccountPassword(account, password, needSaveAccount);
            if (tAccountInfo != null) {
                List<TAccountInfo> result = callback.createList(1);
                result.add(tAccountInfo);
                callback.callback(result, 0, TextUtils.isEmpty(message) ? "Success" : message);
            } else {
                callback.callback(callback.createList(0), 2018, "empty data");
            }
        }
    }

    /**请求修改密码*/
    public void requestModifyPassword(ModifyPasswordParams params, CallbackAdapter<Result2> callback) {
        // The old and new passwords go out as "password" and "new_password", and password_type is
        // copied without checks, under module 202. The outcome arrives as one Result2. The
        // callback's status of 0 only means a reply was parsed; the server's own verdict is in
        // Result2.code.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("password", params.oldPassword);
        paramsJO.put("new_password", params.newPassword);
        paramsJO.put("password_type", params.passwordType);
        String requestCon = getRootRequest(paramsJO, 202);
        mHttpUtilsFactory.post(mUrl, requestCon,  new TradeResultResponseListener(callback));
    }

    /**请求注销*/
    public void requestLogout(TradeParams params, CallbackAdapter<Result2> callback) {
        // Sends the session and account identifiers under module 203 and reports the reply as a
        // Result2. This method changes neither TradeCache nor mUrl.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String requestCon = getRootRequest(paramsJO, 203);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResultResponseListener(callback));
    }

    /**请求资金账号信息*/
    public void requestFundAccountInfo(FundAccountParams params, CallbackAdapter<TFundAccountInfo> callback) {
        // Looks the accounts up by client_id and sends no fund_account, under module 406. The
        // reply decides which fund account TradeCache treats as current.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 406);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TFundAccountInfo>(callback) {
            // The "data" array holds a header row followed by value rows. repackageResponse turns
            // it into objects before they are bound to TFundAccountInfo. A missing or empty array
            // leaves dataList as the new empty list created above.
            @Override
            protected void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TFundAccountInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TFundAccountInfo>>() {}.getType()
                        );
                    }
                    // The cached list is replaced on every successful reply, even when it is empty
                    // or binding returned null, so TradeCache always holds whatever the latest
                    // reply produced.
                    TradeCache.setFundAccountInfo(dataList);
                    // The current account is chosen before the callback fires, so the receiver can
                    // read it from TradeCache straight away. An empty result skips the choice and
                    // reports 2018 "empty data".
                    if (dataList != null && dataList.size() > 0) {
                        //设置主资金账号
                        setMainFundAccount(dataList);
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**
     * Chooses the current fund account. Each entry whose mainFlag is "1" is set as current in
     * turn, so when several are flagged the last one wins; when none is, the first entry is used.
     * Flags ["0","1","0"] make the second entry current, and ["0","0"] make the first current.
     * mainFlag must be non-null on every entry because equals is called on it directly.
     */
    private void setMainFundAccount(List<TFundAccountInfo> dataList) {
        TFundAccountInfo tFundAccountInfo = null;
        for (TFundAccountInfo fundAccountInfo : dataList) {
            if (fundAccountInfo.mainFlag.equals("1")) {
                tFundAccountInfo = fundAccountInfo;
                TradeCache.setCurrentFundAccount(tFundAccountInfo);
            }
        }
        if (tFundAccountInfo == null && dataList.size() > 0) {
            TradeCache.setCurrentFundAccount(dataList.get(0));
        }
    }

    /**请求委托下单*/
    public void requestEntrustOrder(OrderParams params, CallbackAdapter<String> callback) {
        // Places an order under module 301. Account, stock, price, amount, direction (entrust_bs),
        // property and the check_order_price value are copied exactly as the params hold them.
        // Nothing is validated or given a default here.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("entrust_amount", params.entrustAmount);
        paramsJO.put("entrust_price", params.entrustPrice);
        paramsJO.put("entrust_bs", params.entrustBS);
        paramsJO.put("entrust_prop", params.entrustProp);
        paramsJO.put("stock_type", params.stockType);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("check_order_price", params.checkOrderPrice);
        // The order-password pair is added only when orderPasswordUsed is exactly 1. For 0 or any
        // other value both keys are left out of the request entirely rather than sent blank.
        if (params.orderPasswordUsed == 1) {
            paramsJO.put("order_password_used", params.orderPasswordUsed);
            paramsJO.put("order_password", params.orderPassword);
        }
        String requestCon = getRootRequest(paramsJO, 301);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<String>(callback) {
            // Success requires a non-null entrust_no in the reply. Its text becomes both the
            // single list item and the message, so entrust_no 12345 yields ["12345"] with code 0,
            // and an empty value is replaced by "Success". A missing or JSON-null entrust_no gives
            // an empty list with -2018 and "error parse".
            @Override
            protected void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    if (!json.isNull("entrust_no")) {
                        String message = json.optString("entrust_no");
                        if (TextUtils.isEmpty(message)) {
                            message = "Success";
                        }
                        List<String> result = callback.createList(1);
                        result.add(message);
                        callback.callback(result, 0, message);
                    } else {
                        callback.callback(callback.createList(0), -2018, "error parse");
                    }
                }
            }
        });
    }

    /**请求撤消委托*/
    public void requestWithdrawOrder(WithdrawOrderParams params, CallbackAdapter<Result2> callback) {
        // Sends entrust_no together with batch_flag, entrust_no_first and cancel_type, all copied
        // unchanged, under module 302. The original order's amount, price, direction and stock
        // type are sent again as well. Nothing is checked locally, and the server's verdict
        // arrives in Result2.code.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("entrust_amount", params.entrustAmount);
        paramsJO.put("entrust_price", params.entrustPrice);
        paramsJO.put("batch_flag", params.batchFlag);
        paramsJO.put("entrust_no_first", params.entrustNoFirst);
        paramsJO.put("entrust_no", params.entrustNo);
        paramsJO.put("cancel_type", params.cancelType);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("stock_type", params.stockType);
        paramsJO.put("entrust_bs", params.entrustBS);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("check_order_price", params.checkOrderPrice);
        String requestCon = getRootRequest(paramsJO, 302);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResultResponseListener(callback));
    }

    /**请求成交*/
    public void requestDealInfo(DealInfoParams params, CallbackAdapter<TDealInfo> callback) {
        // Queries under module 502. query_direction, query_mode, request_num and position_str are
        // copied as given, and this class supplies no defaults for them, so the caller decides how
        // many rows to ask for and from where.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("query_mode", params.queryMode);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String requestCon = getRootRequest(paramsJO, 502);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TDealInfo>(callback) {
            // Follows the same flatten-and-bind path as the other table queries. A missing data
            // array, a header-only table, and binding that returns null or nothing all end in code
            // 2018 "empty data", so these cases look identical to the callback.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TDealInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TDealInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求当日委托及待撤*/
    public void requestEntrustInfo(EntrustOrDrawnParams params, CallbackAdapter<TEntrustInfo> callback) {
        // Queries under module 501 with the same stock and account filters as the deal query, but
        // no query_mode and no client_id are sent.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 501);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TEntrustInfo>(callback) {
            // Rows are bound to TEntrustInfo after flattening. Nothing is parsed when callback is
            // null.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TEntrustInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TEntrustInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求当日持仓*/
    public void requestHoldInfo(HoldInfoParams params, CallbackAdapter<THoldInfo> callback) {
        // Queries holdings under module 504, with the same filter fields as the deal query apart
        // from client_id, which is not sent.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        // The "K" default applies only when a stock code is given without an exchange type. With
        // stockCode "X1" and an empty exchangeType, "K" is sent. With an empty stockCode,
        // params.exchangeType is sent as-is, even when it is empty. A non-empty exchangeType is
        // always sent unchanged.
        paramsJO.put("exchange_type", TextUtils.isEmpty(params.stockCode) || !TextUtils.isEmpty(params.exchangeType)
                ? params.exchangeType : "K");
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("query_mode", params.queryMode);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 504);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<THoldInfo>(callback) {
            // Each value row of the data table becomes one THoldInfo. The list order follows the
            // row order of the reply.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<THoldInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<THoldInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求历史成交*/
    public void requestDealHistory(DealHistoryParams params, CallbackAdapter<TDealHistoryInfo> callback) {
        // History query under module 602. start_date and end_date are sent in whatever form params
        // holds them; no format check or range check happens here.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("query_mode", params.queryMode);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("start_date", params.startDate);
        paramsJO.put("end_date", params.endDate);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 602);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TDealHistoryInfo>(callback) {
            // Binds flattened rows to TDealHistoryInfo. An empty table reports 2018 rather than an
            // error code.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TDealHistoryInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TDealHistoryInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求历史委托*/
    public void requestEntrustHistory(EntrustHistoryParams params, CallbackAdapter<TEntrustHistoryInfo> callback) {
        // Entrust history under module 601 sends the same date range as the deal history, but like
        // the same-day entrust query it omits query_mode.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_account", params.stockAccount);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("start_date", params.startDate);
        paramsJO.put("end_date", params.endDate);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 601);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TEntrustHistoryInfo>(callback) {
            // Binds flattened rows to TEntrustHistoryInfo and hands the whole list to the callback
            // in reply order.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TEntrustHistoryInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TEntrustHistoryInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求资金情况*/
    public void requestMoneySummary(MoneySummaryParams params, CallbackAdapter<TMoneyInfo> callback) {
        // Sends the password again along with the session, under module 402. operator_no is a
        // fixed blank value and is not taken from params.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("password", params.password);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("operator_no", "");
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String requestCon = getRootRequest(paramsJO, 402);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TMoneyInfo>(callback) {
            // The reply is a data table, so this call may yield several TMoneyInfo entries, one
            // for each value row after the header.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TMoneyInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TMoneyInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求资金情况*/
    public void requestMoneyInfo(MoneySummaryParams params, CallbackAdapter<TMoneyInfo> callback) {
        // Sends the same fields as requestMoneySummary but under module 401. It also expects a
        // different reply shape, handled below.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("password", params.password);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("operator_no", "");
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String requestCon = getRootRequest(paramsJO, 401);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TMoneyInfo>(callback) {
            // No data table is used here: the whole reply object is bound as a single TMoneyInfo.
            // The list therefore holds at most one entry, and it is empty only when json is null
            // or binding fails.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TMoneyInfo> dataList = new ArrayList<>();
                    if (json != null) {
                        TMoneyInfo tMoneyInfo = JsonUtil.jsonToBean(
                                json.toString(),
                                TMoneyInfo.class
                        );
                        if (tMoneyInfo != null) {
                            dataList.add(tMoneyInfo);
                        }
                    }
                    if (dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求可买*/
    public void requestCanBuy(CanBuyParams params, CallbackAdapter<String> callback) {
        // Price, exchange type, stock code and stock account come from getters on CanBuyParams,
        // while the session, branch, fund account, station and language are read as plain fields.
        // The request goes under module 403.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("entrust_price", params.getEntrustPrice());
        paramsJO.put("exchange_type", params.getExchangeType());
        paramsJO.put("stock_code", params.getStockCode());
        paramsJO.put("stock_account", params.getStockAccount());
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String requestCon = getRootRequest(paramsJO, 403);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<String>(callback) {
            // enable_amount is read with optInt and returned as its decimal text, with a blank
            // message. 1500 becomes "1500", and a fractional 12.9 is cut to "12" by org.json's int
            // conversion. A missing or JSON-null enable_amount gives an empty list with -2018 and
            // "error parse".
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (!json.isNull("enable_amount")) {
                    int enableAmount = json.optInt("enable_amount");
                    List<String> result = callback.createList(1);
                    result.add(enableAmount + "");
                    callback.callback(result, 0, "");
                } else {
                    callback.callback(callback.createList(0), -2018, "error parse");
                }
            }
        });
    }

    /**请求银证转帐*/
    public void requestMoneyTransfer(MoneyTransferParams params, CallbackAdapter<Result2> callback) {
        // Transfer request under module 701. in_fund_account, bank_code, balance, check_type and
        // remark are copied unchanged, and balance is sent in whatever type params holds it. The
        // result arrives as a Result2.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("in_fund_account", params.inFundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("bank_code", params.bankCode);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("balance", params.balance);
        paramsJO.put("check_type", params.checkType);
        paramsJO.put("remark", params.remark);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 701);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResultResponseListener(callback));
    }

    /**请求资金流水*/
    public void requestMoneyChange(MoneyChangeParams params, CallbackAdapter<TMoneyChangeInfo> callback) {
        // Same-day money-flow query under module 702. It filters by exchange and money type and
        // has no stock fields and no date range.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 702);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TMoneyChangeInfo>(callback) {
            // Binds flattened rows to TMoneyChangeInfo. A missing table, or binding to null,
            // reports 2018 "empty data".
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TMoneyChangeInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TMoneyChangeInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求历史资金流水*/
    public void requestHistoryMoneyChange(HistoryChangeParams params, CallbackAdapter<THistoryChangeInfo> callback) {
        // History money-flow query under module 703. It uses the same filters as
        // requestMoneyChange plus start_date and end_date, copied as given.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("start_date", params.startDate);
        paramsJO.put("end_date", params.endDate);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 703);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<THistoryChangeInfo>(callback) {
            // Each value row becomes one THistoryChangeInfo, in the order the server listed them.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<THistoryChangeInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<THistoryChangeInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求股份流水*/
    public void requestStockChange(StockChangeParams params, CallbackAdapter<TStockChangeInfo> callback) {
        // Stock-flow query under module 801. serial_no and stock_code are sent alongside the money
        // and exchange filters, all without defaults.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("serial_no", params.serialNo);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 801);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<TStockChangeInfo>(callback) {
            // Binds flattened rows to TStockChangeInfo. Nothing is parsed when callback is null.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<TStockChangeInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<TStockChangeInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求历史股份流水*/
    public void requestHistoryStockChange(HistoryStockChangeParams params, CallbackAdapter<THistoryStockChangeInfo> callback) {
        // History stock-flow query under module 802. It sends the same fields as
        // requestStockChange plus the start and end dates.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("serial_no", params.serialNo);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("money_type", params.moneyType);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("query_direction", params.queryDirection);
        paramsJO.put("request_num", params.requestNum);
        paramsJO.put("position_str", params.positionStr);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("start_date", params.startDate);
        paramsJO.put("end_date", params.endDate);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("session_no", params.sessionNo);
        String requestCon = getRootRequest(paramsJO, 802);
        mHttpUtilsFactory.post(mUrl, requestCon, new TradeResponseListener<THistoryStockChangeInfo>(callback) {
            // Binds flattened rows to THistoryStockChangeInfo, reporting 2018 "empty data" when
            // there are none.
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<THistoryStockChangeInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<THistoryStockChangeInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**把首行为字段名、其余行为取值的二维数组转换为对象数组*/
    private JSONArray repackageResponse(JSONArray cachedJS) {
        // Row 0 supplies the keys, and each value is paired with the key at the same column index.
        // Every value is read with optString, so numbers arrive as text and bean binding must
        // convert them. For example, [["a","b"],["1",2]] becomes [{"a":"1","b":"2"}]. Null input,
        // an empty array, and a table with only its header row all give an empty array.
        if (cachedJS != null && cachedJS.length() > 0) {
            int jsLen = cachedJS.length();
            JSONArray reputJS = new JSONArray();
            JSONArray titleJS = cachedJS.optJSONArray(0);
            // Starts at 1 so the header row itself never becomes a record.
            for (int i = 1; i < jsLen; i++) {
                HttpContentParams params = new HttpContentParams();
                JSONArray itemJS = cachedJS.optJSONArray(i);
                // The inner loop runs over the value row's length, so a row shorter than the
                // header simply lacks the trailing keys.
                int len = itemJS.length();
                for (int j = 0; j < len; j++) {
                    params.put(titleJS.optString(j), itemJS.optString(j));
                }
                // Each row gets its own fresh HttpContentParams, so keys from one row never leak
                // into the next.
                reputJS.put(params.get());
            }
            return reputJS;
        }
        return new JSONArray();
    }

    /**请求新股信息*/
    public void requestIPOSharesInfo(IPOQueryParams params, CallbackAdapter<IPOSharesInfo> callback) {
        // The four IPO queries send an identical set of fields and differ only in the module
        // number (505 to 508) and in the bean type their rows are bound to. This one uses 505.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String content = getRootRequest(paramsJO, 505);
        mHttpUtilsFactory.post(mUrl, content, new TradeResponseListener<IPOSharesInfo>(callback) {
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<IPOSharesInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<IPOSharesInfo>>() {}.getType()
                                );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求新股信息*/
    public void requestIPOPurchaseInfo(IPOQueryParams params, CallbackAdapter<IPOPurchaseInfo> callback) {
        // Same request fields as requestIPOSharesInfo, sent under module 506.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String content = getRootRequest(paramsJO, 506);
        mHttpUtilsFactory.post(mUrl, content, new TradeResponseListener<IPOPurchaseInfo>(callback) {
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<IPOPurchaseInfo> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<IPOPurchaseInfo>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求新股信息*/
    public void requestIPOPurchaseAmount(IPOQueryParams params, CallbackAdapter<IPOPurchaseAmount> callback) {
        // Same request fields again, sent under module 507.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String content = getRootRequest(paramsJO, 507);
        mHttpUtilsFactory.post(mUrl, content, new TradeResponseListener<IPOPurchaseAmount>(callback) {
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<IPOPurchaseAmount> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<IPOPurchaseAmount>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    /**请求新股信息*/
    public void requestIPOFinanceRate(IPOQueryParams params, CallbackAdapter<IPOFinanceRate> callback) {
        // Same request fields again, sent under module 508.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        String content = getRootRequest(paramsJO, 508);
        mHttpUtilsFactory.post(mUrl, content, new TradeResponseListener<IPOFinanceRate>(callback) {
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    List<IPOFinanceRate> dataList = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        dataList = JsonUtil.jsonToBeanList(
                                repackageResponse(data).toString(),
                                new TypeToken<List<IPOFinanceRate>>() {}.getType()
                        );
                    }
                    if (dataList != null && dataList.size() > 0) {
                        callback.callback(dataList, 0, "Success");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data");
                    }
                }
            }
        });
    }

    public void requestIPOPurchase(IPOPurchaseParams params, CallbackAdapter<String> callback) {
        // Purchase request under module 303. It adds the amount, the deposit figures, the rate,
        // type and ipo_entrust_flag to the common IPO fields, all copied as the params hold them.
        HttpContentParams paramsJO = new HttpContentParams();
        paramsJO.put("session_no", params.sessionNo);
        paramsJO.put("branch_no", params.branchNo);
        paramsJO.put("fund_account", params.fundAccount);
        paramsJO.put("client_id", params.clientId);
        paramsJO.put("exchange_type", params.exchangeType);
        paramsJO.put("stock_code", params.stockCode);
        paramsJO.put("op_station", params.opStation);
        paramsJO.put("language_type", params.languageType);
        paramsJO.put("entrust_amount", params.entrustAmount);
        paramsJO.put("entrust_deposit", params.entrustDeposit);
        paramsJO.put("total_entrust_deposit", params.totalEntrustDeposit);
        paramsJO.put("deposit_rate", params.depositRate);
        paramsJO.put("type", params.type);
        paramsJO.put("ipo_entrust_flag", params.ipoEntrustFlag);
        String content = getRootRequest(paramsJO, 303);
        mHttpUtilsFactory.post(mUrl, content, new TradeResponseListener<String>(callback) {
            @Override
            public void onNewSuccessCode(JSONObject json) {
                if (callback != null) {
                    if (!json.isNull("code")) {
                        int newCode = json.optInt("code");
                        String message = json.optString("message");
                        if (newCode == 0) {
                            if (TextUtils.isEmpty(message)) {
                                message = "Success";
                            }
                            List<String> result = callback.createList(1);
                            result.add(message);
                            callback.callback(result, 0, message);
                        } else {
                            callback.callback(callback.createList(0), -2018, TextUtils.isEmpty(message) ? "error parse" : message);
                        }
                    } else {
                        callback.callback(callback.createList(0), -2018, "error parse");
                    }
                }
            }
        });
    }


    /**
     * Shared reply handler for the heartbeat, password change, logout, order withdrawal and
     * transfer. It copies the reply's own code and message into a single Result2 and uses the
     * callback held by its base listener.
     */
    private static class TradeResultResponseListener extends TradeResponseListener<Result2> {

        TradeResultResponseListener(CallbackAdapter<Result2> callback) {
            super(callback);
        }

        /**
         * Always reports status 0 and "Success" to the callback, whatever the reply's inner code
         * is. Callers must read Result2.code and Result2.message to learn the server's actual
         * outcome. A missing code reads as 0 through optInt. Nothing is reported when callback is
         * null.
         */
        @Override
        public void onNewSuccessCode(JSONObject json) {
            if (callback != null) {
                Result2 result2 = new Result2();
                result2.code = json.optInt("code");
                result2.message = json.optString("message");
                List<Result2> result = callback.createList(1);
                result.add(result2);
                callback.callback(result, 0, "Success");
            }
        }

        /**
         * Passes straight through to the base listener, so errors are handled exactly as
         * TradeResponseListener handles them for every other request.
         */
        @Override
        public void onErrorCode(int errCode, String message) {
            super.onErrorCode(errCode, message);
        }
    }
}
