/*
 * Facade for trade operations. Each method, directly or through a helper or overload, builds a
 * request with a TradeRequests factory, which reads AccountCache for the shared header. It then
 * sends that request through one call on a new TradeApiClient, wrapping the caller's
 * ListLoadCallback in a DelegatingCallbackAdapter and passing the LifecycleOwner along. The
 * factories map arguments to fields by position, so a parameter name here often differs from the
 * field it fills, and callers must follow the argument order. Several methods read AccountCache
 * directly and throw when no account info is cached, so that info must be in place before they
 * run.
 */
package com.telrerel.yxg.view.trade.api;

import androidx.lifecycle.LifecycleOwner;

import com.cyvivio.app.main.trade.model.TradeFormState;
import com.telrerel.yxg.callback.DelegatingCallbackAdapter;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.api.request.AccountInfo;
import com.telrerel.yxg.view.trade.api.request.BankTransfer;
import com.telrerel.yxg.view.trade.api.request.BaseRequest;
import com.telrerel.yxg.view.trade.api.request.CancelRequest;
import com.telrerel.yxg.view.trade.api.request.CancelResult;
import com.telrerel.yxg.view.trade.api.request.ConfirmInfo;
import com.telrerel.yxg.view.trade.api.request.EntrustParams;
import com.telrerel.yxg.view.trade.api.request.ExtendedOrder;
import com.telrerel.yxg.view.trade.api.request.FundDetail;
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
import com.telrerel.yxg.view.trade.api.bean.FundFlow;
import com.telrerel.yxg.view.trade.api.bean.HistoryDeal;
import com.telrerel.yxg.view.trade.api.bean.IpoRecord;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;

public class TradeApi {

    /**
     * The login request's sessionId carries the cached clientId when account info exists; results
     * arrive as AccountDetail items.
     */
    private void requestClientId(LifecycleOwner lifecycleOwner,
                                  ListLoadCallback<AccountDetail> callback) {
        LoginResult request = TradeRequests.loginRequest();
        new TradeApiClient().queryShareholderAccounts(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * loginSession lands in the request's accountType field, while the int accountType goes
     * separately to the client's login call.
     */
    private void requestAccountInfo(int accountType, String orderNo, String message,
                                     String loginSession, boolean confirmed,
                                     LifecycleOwner lifecycleOwner,
                                     ListLoadCallback<TAccountInfo> callback) {
        ConfirmInfo request = TradeRequests.confirmRequest(orderNo, message, loginSession);
        // Clears the branchNo that buildBaseRequest copied from branchNo, so the login request
        // carries an empty branchNo.
        request.branchNo = "";
        request.confirmed = confirmed;
        new TradeApiClient().login(accountType, request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    public void requestClientInfo(LifecycleOwner lifecycleOwner,
                                   ListLoadCallback<AccountDetail> callback) {
        requestClientId(lifecycleOwner, callback);
    }

    /**
     * Always passes "8" as loginSession, the same value that buildBaseRequest puts in the header's
     * accountType.
     */
    public void requestAccountInfoByType(int accountType, String orderNo, String message,
                                           boolean confirmed, LifecycleOwner lifecycleOwner,
                                           ListLoadCallback<TAccountInfo> callback) {
        requestAccountInfo(accountType, orderNo, message, "8",
                confirmed, lifecycleOwner, callback);
    }

    /**
     * The passwords are placed in the request as given; this class does not compare newPassword
     * with confirmPassword.
     */
    public void changePassword(String oldPassword, String newPassword, String confirmPassword,
                                LifecycleOwner lifecycleOwner,
                                ListLoadCallback<Result2> callback) {
        ModifyPassword request = TradeRequests.changePasswordRequest(oldPassword, newPassword, confirmPassword);
        new TradeApiClient().changePassword(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * The request holds only the common header: station id, language, account type and, when
     * cached, fund account, branch and session.
     */
    public void requestDelegationParams(LifecycleOwner lifecycleOwner,
                                         ListLoadCallback<Result2> callback) {
        BaseRequest request = TradeRequests.baseRequest();
        new TradeApiClient().queryFundAccount(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * Besides the mapping below, entrustNo fills stockCode, orderType fills entrustBs and
     * priceMode fills entrustProp. Without cached account info, the exchange type, stock account,
     * clientId and password are all left unset.
     */
    public void submitOrder(String entrustNo, double orderPrice, double orderNo,
                             String orderType, String priceMode, int orderAmount,
                             String validity, LifecycleOwner lifecycleOwner,
                             ListLoadCallback<String> callback) {
        // The mapping is positional: orderPrice fills entrustPrice, orderNo fills entrustAmount,
        // orderAmount becomes orderPasswordUsed, and validity becomes exchangeType. An orderAmount
        // of 1 attaches the stored password.
        OrderRequest request = TradeRequests.orderRequest(entrustNo, orderPrice, orderNo,
                orderType, priceMode, orderAmount, validity);
        new TradeApiClient().submitOrder(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * strategy and note are copied as given, and the rest comes from order, whose entrustNo fills
     * both tag and channel; order must be non-null. The request goes out through the client's
     * cancelOrder call.
     */
    public void submitEntrust(String strategy, String note, EntrustOrder2 order,
                               LifecycleOwner lifecycleOwner,
                               ListLoadCallback<Result2> callback) {
        ExtendedOrder request = TradeRequests.extendedOrderRequest(strategy, note, order);
        new TradeApiClient().cancelOrder(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * price fills the form's code, quantity its amount and amount its hint, and the name is the
     * cached stockAccount. Throws NullPointerException when account info or the selected account
     * is missing. The request is sent through queryEnableAmount.
     */
    public void submitTransfer(String price, double quantity, String amount,
                                 LifecycleOwner lifecycleOwner,
                                 ListLoadCallback<String> callback) {
        TradeFormState request = TradeRequests.tradeFormRequest(price, quantity, amount);
        new TradeApiClient().queryEnableAmount(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * The other fields map as follows: orderNo to dealNo, subPricedMarketValue to dealTime,
     * holdCost to remark, withdrawable to dealPrice and dry to type. balance receives the cached
     * clientId.
     */
    public void submitOrderDetail(String orderNo, String nominalRate, String subPricedMarketValue,
                                   String holdCost, String engineiceNo, String withdrawable,
                                   String dry, LifecycleOwner lifecycleOwner,
                                   ListLoadCallback<Result2> callback) {
        // The mapping is positional: nominalRate becomes the fundAccount, and engineiceNo is
        // converted to a double. This throws when no account info is cached. The request is sent
        // through bankTransfer.
        FundDetail request = TradeRequests.fundDetailRequest(orderNo, nominalRate,
                subPricedMarketValue, holdCost, engineiceNo, withdrawable, dry);
        new TradeApiClient().bankTransfer(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * Builds the same request as requestFundInfo but sends it through transferOut. A non-empty
     * historicalEndDate replaces the fundAccount.
     */
    public void queryFundInfo(String orderNo, String orderId, String historicalEndDate,
                               LifecycleOwner lifecycleOwner,
                               ListLoadCallback<MoneyInfo> callback) {
        // orderNo fills bankName and orderId fills bankAccount; transferNo is always empty, and
        // amount holds the cached exchangeType when account info exists.
        BankTransfer request = TradeRequests.bankTransferRequest(orderNo, orderId, historicalEndDate);
        new TradeApiClient().transferOut(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * Builds the same request as queryFundInfo but sends it through transferIn instead of
     * transferOut.
     */
    public void requestFundInfo(String orderNo, String orderId, String historicalEndDate,
                                 LifecycleOwner lifecycleOwner,
                                 ListLoadCallback<MoneyInfo> callback) {
        BankTransfer request = TradeRequests.bankTransferRequest(orderNo, orderId, historicalEndDate);
        new TradeApiClient().transferIn(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * profileKey fills the query's stockCode, fundCode becomes accountName and callName becomes
     * branchCode; accountId is the cached clientId when present. The request is sent through
     * queryEntrustList.
     */
    public void requestPosition(String profileKey, String callName, String fundCode,
                                 LifecycleOwner lifecycleOwner,
                                 ListLoadCallback<DealHistory> callback) {
        AccountInfo request = TradeRequests.accountInfoRequest(profileKey, fundCode, callName);
        new TradeApiClient().queryEntrustList(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * With no cached account info, the query part is an empty QueryBase, so only the token (when
     * callName is non-empty) is set.
     */
    public void queryStock(String profileKey, String callName, LifecycleOwner lifecycleOwner,
                            ListLoadCallback<EntrustOrder2> callback) {
        // profileKey fills the query's stockCode. A non-empty callName replaces the token.
        TradeToken request = TradeRequests.tokenRequest(profileKey, callName);
        new TradeApiClient().queryHoldings(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    public void requestOrderStatusDefault(String profileKey, String callName,
                                           LifecycleOwner lifecycleOwner,
                                           ListLoadCallback<DealRecord2> callback) {
        // Passes null as fundCode, so the request is sent with a null exchangeType.
        requestOrderStatus(profileKey, callName, null,
                lifecycleOwner, callback);
    }

    public void requestOrderStatus(String profileKey, String callName, String fundCode,
                                    LifecycleOwner lifecycleOwner,
                                    ListLoadCallback<DealRecord2> callback) {
        // profileKey fills stockCode and callName becomes entrustNo.
        CancelRequest request = TradeRequests.cancelRequest(profileKey, callName);
        TradeApiClient client = new TradeApiClient();
        // Applied after the query is built. It overwrites the exchangeType that queryRequest
        // placed there, even when fundCode is null.
        request.exchangeType = fundCode;
        client.queryPositions(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * dealType becomes the request's direction and sortOrder its status. The request is sent
     * through queryHistoryDeals.
     */
    public void requestRange(String profileKey, String beginDate, int dealType,
                              int sortOrder, LifecycleOwner lifecycleOwner,
                              ListLoadCallback<HistoryDeal> callback) {
        // profileKey fills the query's stockCode and beginDate fills currency.
        MoneyRecord request = TradeRequests.moneyRecordRequest(profileKey, beginDate, dealType, sortOrder);
        new TradeApiClient().queryHistoryDeals(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * profileKey fills stockCode, accumulateAmount becomes sortField and allowedMaxChargeNum
     * becomes sortOrder. The request is sent through queryHistoryOrders.
     */
    public void requestPaged(String profileKey, int accumulateAmount, int allowedMaxChargeNum,
                              LifecycleOwner lifecycleOwner,
                              ListLoadCallback<EntrustOrder> callback) {
        SortOption request = TradeRequests.sortRequest(profileKey, accumulateAmount, allowedMaxChargeNum);
        new TradeApiClient().queryHistoryOrders(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * nominalRate becomes the token, and the query's stockCode is empty. The request is sent
     * through queryFundFlow.
     */
    public void requestRevoke(String nominalRate, LifecycleOwner lifecycleOwner,
                               ListLoadCallback<FundFlow> callback) {
        TokenHolder request = TradeRequests.tokenHolderRequest(nominalRate);
        new TradeApiClient().queryFundFlow(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * expiryDays becomes symbol, surcharge becomes minQuantity and lastPrice becomes maxQuantity,
     * with an empty stockCode. The callback's FundDetail is the bean type, not the request class
     * of the same name.
     */
    public void requestBatchQuery(String expiryDays, int surcharge, int lastPrice,
                                   LifecycleOwner lifecycleOwner,
                                   ListLoadCallback<com.telrerel.yxg.view.trade.api.bean.FundDetail> callback) {
        PriceLimit request = TradeRequests.priceLimitRequest(expiryDays, surcharge, lastPrice);
        new TradeApiClient().queryFundDetails(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * decimalFormat fills stockCode, currency becomes moneyType and requestTime becomes serialNo.
     * The request is sent through queryDeliveries.
     */
    public void requestHistory(String decimalFormat, String currency, String requestTime,
                                LifecycleOwner lifecycleOwner,
                                ListLoadCallback<DeliveryRecord> callback) {
        CancelResult request = TradeRequests.cancelResultRequest(decimalFormat, currency, requestTime);
        new TradeApiClient().queryDeliveries(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * flowTime fills stockCode, orderRemark becomes moneyType, collectTime becomes bsFlag and
     * sumAmount becomes priceType. The request is sent through queryDeliveryHistory.
     */
    public void requestSplit(String flowTime, String orderRemark, int collectTime, int sumAmount,
                              LifecycleOwner lifecycleOwner,
                              ListLoadCallback<DealRecord> callback) {
        EntrustParams request = TradeRequests.entrustParamsRequest(flowTime, orderRemark, collectTime, sumAmount);
        new TradeApiClient().queryDeliveryHistory(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * point becomes exchangeType and pointNum becomes stockCode. With the trade flag off, clientId
     * is sent as an empty string; with it on, account info must be cached or this throws
     * NullPointerException.
     */
    public void requestIpoShares(String pointNum, String point, LifecycleOwner lifecycleOwner,
                                  ListLoadCallback<IPOSharesInfo> callback) {
        StockBase request = TradeRequests.stockBaseRequest(AccountCache.isTradeFlag()
                ? AccountCache.getAccountInfo().clientId : "", point, pointNum);
        new TradeApiClient().queryIpoShares(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    public void requestHoldingsByClient(String pointNum, LifecycleOwner lifecycleOwner,
                                         ListLoadCallback<IpoRecord> callback) {
        // Throws NullPointerException when no account info is cached. The account's exchangeType
        // is sent as the exchange type.
        StockBase request = TradeRequests.stockBaseRequest(AccountCache.getAccountInfo().clientId,
                AccountCache.getAccountInfo().exchangeType, pointNum);
        new TradeApiClient().queryIpoResults(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * Throws NullPointerException without cached account info. The exchange type is fixed at "K",
     * and this client call takes lifecycleOwner before the request.
     */
    public void requestBuyable(LifecycleOwner lifecycleOwner, String pointNum,
                                ListLoadCallback<EntrustBean> callback) {
        StockBase request = TradeRequests.stockBaseRequest(AccountCache.getAccountInfo().clientId, "K", pointNum);
        new TradeApiClient().queryIpoMatches(lifecycleOwner, request,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * Builds the same request as requestBuyable but sends it through queryIpoDetails.
     */
    public void requestSellable(LifecycleOwner lifecycleOwner, String pointNum,
                                 ListLoadCallback<FinanceRateInfo> callback) {
        StockBase request = TradeRequests.stockBaseRequest(AccountCache.getAccountInfo().clientId, "K", pointNum);
        new TradeApiClient().queryIpoDetails(lifecycleOwner, request,
                new DelegatingCallbackAdapter<>(callback));
    }

    /**
     * The other arguments map as follows: point to exchangeType, pointNum to stockCode, chargeFee
     * to holdAmount, engineiceNo to costPrice, pay to marketValue, entrustPrice to profit,
     * threeAccound to positionCode and remark to positionName.
     */
    public void submitLimitOrder(String pointNum, int chargeFee, double engineiceNo,
                                  double pay, double entrustPrice, String threeAccound,
                                  String remark, String point, String orderId2,
                                  LifecycleOwner lifecycleOwner,
                                  ListLoadCallback<String> callback) {
        // Throws NullPointerException when no account info is cached. A non-empty orderId2
        // replaces the header's fundAccount.
        HoldingPosition request = TradeRequests.holdingPositionRequest(
                AccountCache.getAccountInfo().clientId, point, pointNum, chargeFee,
                engineiceNo, pay, entrustPrice, threeAccound, remark, orderId2);
        new TradeApiClient().submitIpoOrder(request, lifecycleOwner,
                new DelegatingCallbackAdapter<>(callback));
    }
}
