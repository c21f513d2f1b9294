/*
 * Builds trading requests for a remote handler and turns its JSON replies into typed lists for a
 * CallbackAdapter. Each public method copies fields from a request object into a JsonParams, and
 * buildRequestBody stamps a numeric function code under the key MF. The resulting string is posted
 * through the one networkClient to the url field. Replies arrive in an ApiCallback subclass whose
 * onResponse does one of three things: parses a result array into beans, reads a single field such
 * as entrust_no or enable_amount, or, through ResultCallback, wraps code and message into a
 * Result2. The url is instance state: login can switch it to the main or backup host, and every
 * later call on the same instance sends to that address. Login and the shareholder query also
 * write to AccountCache as a side effect of handling their replies.
 */
package com.telrerel.yxg.view.trade.api;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.cyvivio.app.main.trade.model.TradeFormState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.request.JsonParams;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.api.request.AccountInfo;
import com.telrerel.yxg.view.trade.api.request.BankTransfer;
import com.telrerel.yxg.view.trade.api.request.BaseRequest;
import com.telrerel.yxg.view.trade.api.request.CancelRequest;
import com.telrerel.yxg.view.trade.api.request.CancelResult;
import com.telrerel.yxg.view.trade.api.request.ConfirmInfo;
import com.telrerel.yxg.view.trade.api.request.EntrustParams;
import com.telrerel.yxg.view.trade.api.request.ExtendedOrder;
import com.telrerel.yxg.view.trade.api.request.HoldingPosition;
import com.telrerel.yxg.view.trade.api.request.LoginResult;
import com.telrerel.yxg.view.trade.api.request.ModifyPassword;
import com.telrerel.yxg.view.trade.api.request.MoneyRecord;
import com.telrerel.yxg.view.trade.api.request.OrderRequest;
import com.telrerel.yxg.view.trade.api.request.PriceLimit;
import com.telrerel.yxg.view.trade.api.request.SortOption;
import com.telrerel.yxg.view.trade.api.request.StockBase;
import com.telrerel.yxg.view.trade.api.request.TokenHolder;
import com.telrerel.yxg.view.trade.api.request.TradeToken;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.api.bean.DealHistory;
import com.telrerel.yxg.view.trade.api.bean.DealRecord;
import com.telrerel.yxg.view.trade.api.bean.DealRecord2;
import com.telrerel.yxg.view.trade.api.bean.DeliveryRecord;
import com.telrerel.yxg.view.trade.api.bean.EntrustBean;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;
import com.telrerel.yxg.view.trade.api.bean.FinanceRateInfo;
import com.telrerel.yxg.view.trade.api.bean.FundDetail;
import com.telrerel.yxg.view.trade.api.bean.FundFlow;
import com.telrerel.yxg.view.trade.api.bean.HistoryDeal;
import com.telrerel.yxg.view.trade.api.bean.IpoRecord;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易接口请求
 * 按功能号组装参数并解析返回结果
 */
public class TradeApiClient {

    /**
     * Endpoint for every request method. It starts at the main handler address and is reassigned
     * only inside login when attemptType is 1 or 2. Any other attemptType, and every non-login
     * method, reuse the current value, so a backup switch made at login persists for all later
     * calls on this instance.
     */
    private String url = ServerUrls.transHandleUrl();
    /**
     * One network client is created per TradeApiClient and reused by all methods. It is built with
     * the backup public key and the save-key address from ServerUrls, and the anonymous subclass
     * exists only to override isEncrypted.
     */
    private final com.telrerel.yxg.network.net.request.BaseRequest networkClient = new com.telrerel.yxg.network.net.request.BaseRequest(ServerUrls.backupPublicKey(), ServerUrls.saveKeyUrl()) {
        @Override
        public boolean isEncrypted() {
            // Returns false unconditionally, so every call made through this client reports itself
            // as unencrypted, whatever the function code.
            return false;
        }
    };

    /**
     * Package-private, so only classes in this package can create instances.
     */
    TradeApiClient() {
    }

    /**
     * Stamps the function code into params under MF and returns the params' string form, which
     * becomes the request body. It mutates the caller's JsonParams: for example, the login params
     * gain MF=201 before toString runs. A null params yields an empty body and nothing is stamped.
     */
    private String buildRequestBody(JsonParams params, int functionId) {
        // The stamp is applied after each method has put its own fields, and only when there is a
        // params object to put it into.
        if (params != null) {
            params.put("MF", functionId);
        }
        return params != null ? params.toString() : "";
    }

    /**
     * 登录
     * @param attemptType 1=使用主线路地址，2=使用备用线路地址，其他值沿用当前地址
     */
    public void login(int attemptType, ConfirmInfo request, LifecycleOwner lifecycleOwner, CallbackAdapter<TAccountInfo> callback) {
        // Builds function 201 from the ConfirmInfo: orderNo is sent as account and message as
        // password, with branch, account type, station and language copied across. The URL switch
        // below runs before the request is sent, so the chosen host applies to this login and to
        // every request made afterwards.
        JsonParams params = new JsonParams();
        params.put("account", request.orderNo);
        params.put("password", request.message);
        params.put("branch_no", request.branchNo);
        params.put("account_type", request.accountType);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        // The entrust way is a fixed literal, not a value taken from the request.
        params.put("op_entrust_way", "W");

        String requestString = buildRequestBody(params, 201);

        // 根据尝试类型设置 URL
        if (attemptType == 1) {
            // Restores the main handler address, undoing any earlier switch to the backup host.
            url = ServerUrls.transHandleUrl();
        } else if (attemptType == 2) {
            // Backup host plus the handler path. The assignment outlives this call because url is
            // a field.
            url = WebUrls.backupApiHost() + "/hs/trans/Handle.aspx";
        }

        // The anonymous callback captures the request so that its orderNo, message and confirmed
        // flag, plus the callback's getMessage() text, can be passed to handleLoginResult when the
        // reply arrives. Nothing is done when adapter is null.
        networkClient.request(url, requestString, lifecycleOwner, 
                new ApiCallback<TAccountInfo>(callback) {
                    @Override
                    protected void onResponse(JsonObject jsonObject) {
                        if (adapter != null) {
                            handleLoginResult(jsonObject, request.orderNo, request.message, request.confirmed, adapter, getMessage());
                        }
                    }
                });
    }

    /**
     * Caches the login reply and reports it as a one-element list. The raw JSON, the parsed bean
     * and the credentials are all stored before the bean is null-checked, so AccountCache is
     * written even when parsing yields no bean. savePassword comes from the request's confirmed
     * flag.
     */
    private void handleLoginResult(JsonObject jsonObject, String accountNo, String password, boolean savePassword, 
                                   CallbackAdapter<TAccountInfo> callback, String message) {
        // With a null callback the method returns before any caching, so a direct call with null
        // changes nothing.
        if (callback == null) return;

        // The whole reply object is mapped to TAccountInfo, not a nested result array as in the
        // list queries.
        TAccountInfo accountInfoBean = JsonUtil.jsonToBean(jsonObject.toString(), TAccountInfo.class);
        // 保存账户原始json
        AccountCache.saveAccountInfo(jsonObject.toString());
        // 保存账户
        AccountCache.setAccountInfo(accountInfoBean);
        // 保存登录密码
        AccountCache.saveAccount(accountNo, password, savePassword);

        if (accountInfoBean != null) {
            // The single bean is wrapped in a list so the adapter receives the same list shape as
            // the query methods.
            List<TAccountInfo> accountInfoList = callback.createList(1);
            accountInfoList.add(accountInfoBean);
            // Code 0 marks success here. An empty or null server message is replaced by "Success",
            // so a reply without a message reports (one bean, 0, "Success").
            callback.callback(accountInfoList, 0, TextUtils.isEmpty(message) ? "Success" : message);
        } else {
            // No bean was parsed: an empty list is reported with code 2018 and the literal "empty
            // data".
            callback.callback(callback.createList(0), 2018, "empty data");
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(ModifyPassword request, LifecycleOwner lifecycleOwner, CallbackAdapter<Result2> callback) {
        // Function 202. The old password goes under password, the new one under new_password, and
        // password_type is filled from confirmPassword. The reply goes through ResultCallback, so
        // the adapter gets one Result2 and must read its code to learn whether the change was
        // accepted.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("password", request.oldPassword);
        params.put("new_password", request.newPassword);
        params.put("password_type", request.confirmPassword);

        String requestString = buildRequestBody(params, 202);
        networkClient.request(url, requestString, lifecycleOwner, new ResultCallback(callback));
    }

    public void queryFundAccount(BaseRequest request, LifecycleOwner lifecycleOwner, CallbackAdapter<Result2> callback) {
        // Function 203, sending only the common session, branch, account, station and language
        // fields. The reply is wrapped by ResultCallback into a single Result2 rather than parsed
        // into a typed bean.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 203);
        networkClient.request(url, requestString, lifecycleOwner, new ResultCallback(callback));
    }

    /**
     * 查询股东账号，并选出主账号
     */
    public void queryShareholderAccounts(LoginResult request, LifecycleOwner lifecycleOwner, CallbackAdapter<AccountDetail> callback) {
        // Function 406, with client_id taken from the login result's sessionId. Unlike the other
        // list queries, this one caches the parsed list and chooses a selected account before
        // calling the adapter.
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("client_id", request.sessionId);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 406);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<AccountDetail>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<AccountDetail> data = new ArrayList<>();
                    // Gson returns null from getAsJsonArray when result is absent. The check below
                    // treats that the same as an empty array, leaving data as the empty list.
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        // The anonymous TypeToken subclass keeps the generic List<AccountDetail>
                        // type available at runtime, so the parser can build typed elements
                        // despite erasure.
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<AccountDetail>>() {
                        }.getType());
                    }

                    // The list is cached before the emptiness check, so a reply with no rows still
                    // overwrites the cached accounts with whatever data holds at this point.
                    AccountCache.setAccountList(data);
                    if (data != null && data.size() > 0) {
                        // Selection runs before the adapter callback, so the selected account is
                        // already in AccountCache when the caller reacts to the result.
                        selectMainShareholder(data);
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        // No rows: the adapter gets an empty list with the base class's empty code
                        // and message, and no account is selected.
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Picks the shareholder account to mark as selected. Every entry whose mainFlag equals "1" is
     * set in turn, and the loop never stops early, so the last flagged entry wins: for flags ["0",
     * "1", "1"] the third entry ends up selected. When no entry is flagged, the first entry is
     * used.
     */
    private void selectMainShareholder(List<AccountDetail> data) {
        AccountDetail main = null;
        for (AccountDetail shareholder : data) {
            String actFlag = shareholder.mainFlag;
            // Putting the constant first keeps a null mainFlag from throwing; null just counts as
            // not main.
            if ("1".equals(actFlag)) {
                AccountCache.setSelectedAccount(shareholder);
                main = shareholder;
            }
        }

        // The size check guards get(0), so an empty list selects nothing.
        if (main == null && data.size() > 0) {
            AccountCache.setSelectedAccount(data.get(0));
        }
    }

    /**
     * 提交委托
     */
    public void submitOrder(OrderRequest request, LifecycleOwner lifecycleOwner, CallbackAdapter<String> callback) {
        // Function 301, placing an order. The market, stock, amount, price, direction, property
        // and price-check fields are copied from the request as given, and no value is validated
        // here.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("entrust_amount", request.entrustAmount);
        params.put("entrust_price", request.entrustPrice);
        params.put("entrust_bs", request.entrustBs);
        params.put("entrust_prop", request.entrustProp);
        params.put("stock_type", request.stockType);
        params.put("client_id", request.clientId);
        params.put("check_order_price", request.checkOrderPrice);
        // The order password is optional and is attached only when orderPasswordUsed is exactly 1.
        // For any other value, both order_password_used and order_password are left out of the
        // body.
        if (request.orderPasswordUsed == 1) {
            params.put("order_password_used", request.orderPasswordUsed);
            params.put("order_password", request.orderPassword);
        }

        String requestString = buildRequestBody(params, 301);
        // Success is judged only by whether the reply contains entrust_no; no code field is read.
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<String>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    if (jsonObject.has("entrust_no")) {
                        String entrustNo = jsonObject.get("entrust_no").getAsString();
                        // An empty entrust number is replaced by the base class's success message.
                        // For example, entrust_no "" reports successMessage, while "12345" is
                        // passed through both as the single list item and as the callback message.
                        if (TextUtils.isEmpty(entrustNo)) {
                            entrustNo = successMessage;
                        }
                        List<String> data = adapter.createList(1);
                        data.add(entrustNo);
                        adapter.callback(data, successCode, entrustNo);
                    } else {
                        // A reply without entrust_no is reported as a failure, with an empty list
                        // and the base fail code and message.
                        adapter.callback(adapter.createList(0), failCode, failMessage);
                    }
                }
            }
        });
    }

    /**
     * 撤单
     */
    public void cancelOrder(ExtendedOrder request, LifecycleOwner lifecycleOwner, CallbackAdapter<Result2> callback) {
        // Function 302, cancelling an order. The request's fields are copied under the cancel
        // keys, and the reply goes through ResultCallback, so the outcome must be read from the
        // Result2 code rather than the callback code.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("entrust_amount", request.entrustAmount);
        params.put("entrust_price", request.entrustPrice);
        params.put("batch_flag", request.strategy);
        params.put("entrust_no_first", request.channel);
        params.put("entrust_no", request.tag);
        params.put("cancel_type", request.note);
        params.put("op_station", request.opStation);
        params.put("stock_type", request.stockType);
        params.put("entrust_bs", request.entrustBs);
        params.put("language_type", request.languageType);
        params.put("check_order_price", request.checkOrderPrice);

        String requestString = buildRequestBody(params, 302);
        networkClient.request(url, requestString, lifecycleOwner, new ResultCallback(callback));
    }

    /**
     * Function 502, a paged list query. query_direction, request_num and position_str are passed
     * through unchanged, so paging depends entirely on the values the caller supplies.
     */
    public void queryEntrustList(AccountInfo request, LifecycleOwner lifecycleOwner, CallbackAdapter<DealHistory> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("branch_no", request.branchNo);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("client_id", request.accountId);
        params.put("query_direction", request.queryDirection);
        params.put("query_mode", request.branchCode);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 502);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<DealHistory>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    // Starting from an empty list means the check below behaves the same when the
                    // reply has no result array as when it has an empty one.
                    List<DealHistory> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<DealHistory>>() {
                        }.getType());
                    }

                    // data is null-checked because the parser's return value replaces it. A null
                    // or empty list is reported with emptyCode and emptyMessage, not the success
                    // pair, so callers can tell a page with no rows from one with rows.
                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 501. It uses the same paging keys and result-array parsing as queryEntrustList, but
     * sends no client_id or query_mode.
     */
    public void queryHoldings(TradeToken request, LifecycleOwner lifecycleOwner, CallbackAdapter<EntrustOrder2> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 501);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<EntrustOrder2>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<EntrustOrder2> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<EntrustOrder2>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 504. Rows are parsed from the result array like the other list queries; the only
     * logic on the request side is the exchange type default below.
     */
    public void queryPositions(CancelRequest request, LifecycleOwner lifecycleOwner, CallbackAdapter<DealRecord2> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        // 指定了股票代码但未指定交易类别时，交易类别默认为 K
        String exchangeType = TextUtils.isEmpty(request.stockCode) || !TextUtils.isEmpty(request.exchangeType)
                ? request.exchangeType : "K";
        // exchangeType was chosen above, and TextUtils.isEmpty treats null as empty. When a stock
        // code is given with no exchange type, "K" is sent: stockCode "A1" with exchangeType ""
        // sends K. When stockCode is empty, the request's exchange type is sent as it is, and a
        // non-empty exchange type always wins.
        params.put("exchange_type", exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("query_direction", request.queryDirection);
        params.put("query_mode", request.entrustNo);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 504);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<DealRecord2>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<DealRecord2> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<DealRecord2>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 602, a history query with a date range and the usual paging keys. Rows become
     * HistoryDeal, with the same empty-versus-success rule as the other list queries.
     */
    public void queryHistoryDeals(MoneyRecord request, LifecycleOwner lifecycleOwner, CallbackAdapter<HistoryDeal> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("query_direction", request.queryDirection);
        params.put("query_mode", request.currency);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("start_date", request.direction);
        params.put("end_date", request.status);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 602);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<HistoryDeal>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<HistoryDeal> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<HistoryDeal>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 601, a paged history query with start and end dates. Rows become EntrustOrder.
     */
    public void queryHistoryOrders(SortOption request, LifecycleOwner lifecycleOwner, CallbackAdapter<EntrustOrder> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_account", request.stockAccount);
        params.put("stock_code", request.stockCode);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("start_date", request.sortField);
        params.put("end_date", request.sortOrder);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 601);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<EntrustOrder>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<EntrustOrder> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<EntrustOrder>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 402. operator_no is always sent as an empty string. Rows are read from the result
     * array as MoneyInfo, and a missing or empty array reports emptyCode.
     */
    public void transferIn(BankTransfer request, LifecycleOwner lifecycleOwner, CallbackAdapter<MoneyInfo> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("password", request.bankName);
        params.put("exchange_type", request.amount);
        params.put("money_type", request.bankAccount);
        params.put("operator_no", "");
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 402);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<MoneyInfo>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<MoneyInfo> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<MoneyInfo>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 401. Unlike transferIn, the reply is not read from a result array; the whole reply
     * object is mapped to a single MoneyInfo.
     */
    public void transferOut(BankTransfer request, LifecycleOwner lifecycleOwner, CallbackAdapter<MoneyInfo> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("password", request.bankName);
        params.put("exchange_type", request.amount);
        params.put("money_type", request.bankAccount);
        params.put("operator_no", "");
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 401);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<MoneyInfo>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<MoneyInfo> data = new ArrayList<>();
                    // Whatever jsonToBean returns is added, so the list is non-empty whenever
                    // jsonObject is non-null. The empty branch below is reached only for a null
                    // reply.
                    if (jsonObject != null) {
                        data.add(JsonUtil.jsonToBean(jsonObject.toString(), MoneyInfo.class));
                    }

                    if (data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * 查询可委托数量
     */
    public void queryEnableAmount(TradeFormState request, LifecycleOwner lifecycleOwner, CallbackAdapter<String> callback) {
        // Function 403, asking how many units can be ordered. The stock and price fields come from
        // TradeFormState getters, and the session and account fields come from its public fields.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("entrust_price", request.getAmount());
        params.put("exchange_type", request.getHint());
        params.put("stock_code", request.getCode());
        params.put("stock_account", request.getName());
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 403);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<String>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                // Success depends only on whether enable_amount is present. This handler reads
                // adapter without the null check that the other handlers make.
                if (jsonObject.has("enable_amount")) {
                    // The amount is read as a double and narrowed with a cast, which truncates
                    // toward zero: 1500.9 becomes 1500 and -0.7 becomes 0. Values beyond the int
                    // range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE.
                    int enableAmount = (int) jsonObject.get("enable_amount").getAsDouble();
                    List<String> data = adapter.createList(1);
                    data.add(String.valueOf(enableAmount));
                    // The count is passed as a decimal string in a one-element list, with an empty
                    // message rather than the success text.
                    adapter.callback(data, successCode, "");
                } else {
                    // With no enable_amount key, an empty list is reported with the base class's
                    // fail code and message.
                    adapter.callback(adapter.createList(0), this.failCode, failMessage);
                }
            }
        });
    }

    /**
     * 资金划转
     */
    public void bankTransfer(com.telrerel.yxg.view.trade.api.request.FundDetail request, LifecycleOwner lifecycleOwner, CallbackAdapter<Result2> callback) {
        // Function 701, a transfer between accounts. The reply is wrapped by ResultCallback, so
        // acceptance or rejection is in the Result2 code.
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("in_fund_account", request.dealNo);
        params.put("client_id", request.balance);
        params.put("bank_code", request.dealTime);
        params.put("money_type", request.remark);
        params.put("balance", request.dealAmount);
        params.put("check_type", request.dealPrice);
        params.put("remark", request.type);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 701);
        networkClient.request(url, requestString, lifecycleOwner, new ResultCallback(callback));
    }

    /**
     * Function 702, a paged query whose rows are parsed into FundFlow. It follows the same
     * empty-versus-success rule as the other list queries.
     */
    public void queryFundFlow(TokenHolder request, LifecycleOwner lifecycleOwner, CallbackAdapter<FundFlow> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("money_type", request.token);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 702);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<FundFlow>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<FundFlow> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<FundFlow>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 703, a paged query with a start and end date. Rows become FundDetail.
     */
    public void queryFundDetails(PriceLimit request, LifecycleOwner lifecycleOwner, CallbackAdapter<FundDetail> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("exchange_type", request.exchangeType);
        params.put("money_type", request.symbol);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("start_date", request.minQuantity);
        params.put("end_date", request.maxQuantity);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 703);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<FundDetail>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<FundDetail> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<FundDetail>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 801, filtered by client, serial number, stock, currency and market. Rows become
     * DeliveryRecord.
     */
    public void queryDeliveries(CancelResult request, LifecycleOwner lifecycleOwner, CallbackAdapter<DeliveryRecord> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("client_id", request.clientId);
        params.put("serial_no", request.serialNo);
        params.put("stock_code", request.stockCode);
        params.put("money_type", request.moneyType);
        params.put("exchange_type", request.exchangeType);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 801);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<DeliveryRecord>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<DeliveryRecord> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<DeliveryRecord>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 802. It sends the same filters as queryDeliveries plus a start and end date, and
     * rows become DealRecord.
     */
    public void queryDeliveryHistory(EntrustParams request, LifecycleOwner lifecycleOwner, CallbackAdapter<DealRecord> callback) {
        JsonParams params = new JsonParams();
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.queryFundAccount);
        params.put("client_id", request.clientId);
        params.put("serial_no", request.serialNo);
        params.put("stock_code", request.stockCode);
        params.put("money_type", request.moneyType);
        params.put("exchange_type", request.exchangeType);
        params.put("query_direction", request.queryDirection);
        params.put("request_num", request.requestNum);
        params.put("position_str", request.positionStr);
        params.put("op_station", request.opStation);
        params.put("start_date", request.bsFlag);
        params.put("end_date", request.priceType);
        params.put("language_type", request.languageType);
        params.put("session_no", request.sessionNo);

        String requestString = buildRequestBody(params, 802);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<DealRecord>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<DealRecord> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<DealRecord>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 505. Queries 505 to 508 all send the same eight fields from StockBase and differ
     * only in function code and row type; this one parses rows into IPOSharesInfo.
     */
    public void queryIpoShares(StockBase request, LifecycleOwner lifecycleOwner, CallbackAdapter<IPOSharesInfo> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("client_id", request.clientId);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 505);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<IPOSharesInfo>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<IPOSharesInfo> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<IPOSharesInfo>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 506, parsing rows into IpoRecord.
     */
    public void queryIpoResults(StockBase request, LifecycleOwner lifecycleOwner, CallbackAdapter<IpoRecord> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("client_id", request.clientId);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 506);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<IpoRecord>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<IpoRecord> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<IpoRecord>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 507, parsing rows into EntrustBean. Here the lifecycleOwner parameter comes before
     * the request, as it also does in queryIpoDetails, unlike the other methods.
     */
    public void queryIpoMatches(LifecycleOwner lifecycleOwner, StockBase request, CallbackAdapter<EntrustBean> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("client_id", request.clientId);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 507);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<EntrustBean>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<EntrustBean> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<EntrustBean>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * Function 508, parsing rows into FinanceRateInfo.
     */
    public void queryIpoDetails(LifecycleOwner lifecycleOwner, StockBase request, CallbackAdapter<FinanceRateInfo> callback) {
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("client_id", request.clientId);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);

        String requestString = buildRequestBody(params, 508);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<FinanceRateInfo>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    List<FinanceRateInfo> data = new ArrayList<>();
                    JsonArray results = jsonObject.getAsJsonArray("result");
                    if (results != null && results.size() > 0) {
                        data = JsonUtil.toJsonToBeanList(results, new TypeToken<List<FinanceRateInfo>>() {
                        }.getType());
                    }

                    if (data != null && data.size() > 0) {
                        adapter.callback(data, successCode, successMessage);
                    } else {
                        adapter.callback(adapter.createList(0), emptyCode, emptyMessage);
                    }
                }
            }
        });
    }

    /**
     * 提交IPO委托
     */
    public void submitIpoOrder(HoldingPosition request, LifecycleOwner lifecycleOwner, CallbackAdapter<String> callback) {
        // Function 303, an IPO subscription. The amount, deposit figures, rate, type and IPO flag
        // are copied from the HoldingPosition request under the keys shown.
        JsonParams params = new JsonParams();
        params.put("session_no", request.sessionNo);
        params.put("branch_no", request.branchNo);
        params.put("fund_account", request.fundAccount);
        params.put("client_id", request.clientId);
        params.put("exchange_type", request.exchangeType);
        params.put("stock_code", request.stockCode);
        params.put("op_station", request.opStation);
        params.put("language_type", request.languageType);
        params.put("entrust_amount", request.holdAmount);
        params.put("entrust_deposit", request.costPrice);
        params.put("total_entrust_deposit", request.marketValue);
        params.put("deposit_rate", request.profit);
        params.put("type", request.positionCode);
        params.put("ipo_entrust_flag", request.positionName);

        String requestString = buildRequestBody(params, 303);
        networkClient.request(url, requestString, lifecycleOwner, new ApiCallback<String>(callback) {
            @Override
            protected void onResponse(JsonObject jsonObject) {
                if (adapter != null) {
                    String context;
                    // Unlike submitOrder, success here is decided by the reply's code field: 0
                    // means success and any other value means failure. A reply without code fails
                    // with the base fail message.
                    if (jsonObject.has("code")) {
                        int errno = jsonObject.get("code").getAsInt();
                        // A JSON null message becomes an empty string, so the fallbacks below can
                        // apply.
                        context = jsonObject.get("message").isJsonNull() ? "" : jsonObject.get("message").getAsString();

                        if (errno == 0) {
                            // If the server message is empty on success, successMessage is used
                            // instead. The chosen text is both the single list item and the
                            // callback message.
                            if (TextUtils.isEmpty(context)) {
                                context = successMessage;
                            }
                            List<String> data = adapter.createList(1);
                            data.add(context);
                            adapter.callback(data, successCode, context);
                        } else {
                            // On a non-zero code, the server's message is kept when present. Code
                            // 1 with an empty message reports failCode and failMessage, while code
                            // 1 with "limit" reports failCode and "limit".
                            context = TextUtils.isEmpty(context) ? failMessage : context;
                            adapter.callback(adapter.createList(0), failCode, context);
                        }
                    } else {
                        adapter.callback(adapter.createList(0), failCode, failMessage);
                    }
                }
            }
        });
    }

    /**
     * Shared reply handler for calls whose result is only a code and a message. Being static, it
     * keeps no reference to the enclosing TradeApiClient.
     */
    private static class ResultCallback extends ApiCallback<Result2> {

        ResultCallback(CallbackAdapter<Result2> adapter) {
            super(adapter);
        }

        @Override
        protected void onResponse(JsonObject jsonObject) {
            if (adapter != null) {
                Result2 result = new Result2();
                // The server code is stored in the Result2 rather than checked, so a rejection
                // still reaches the adapter through the success path.
                result.code = jsonObject.get("code").getAsInt();
                result.message = jsonObject.get("message").isJsonNull() ? "" : jsonObject.get("message").getAsString();

                List<Result2> data = adapter.createList(1);
                data.add(result);
                // The callback code is always successCode with the literal "Success", whatever
                // result.code holds. Callers must inspect result.code and result.message to learn
                // the outcome.
                adapter.callback(data, successCode, "Success");
            }
        }

        @Override
        public void onError(int errno, String context) {
            // Error handling is left entirely to the base class.
            super.onError(errno, context);
        }
    }
}
