/*
 * Builds the request objects that TradeApi sends, as static factories over shared AccountCache
 * state. Every factory starts from buildBaseRequest, either directly or through queryRequest,
 * which adds query fields. The header carries a station id, language, account type "8" and, when
 * account info is cached, the fund account, branch and session. Each factory then copies its
 * arguments into request fields by position, so argument names often do not match the fields they
 * fill. Because AccountCache is read at call time, a request reflects whichever account is
 * selected when it is built.
 */
package com.telrerel.yxg.view.trade.api;

import android.text.TextUtils;

import com.cyvivio.app.main.trade.model.TradeFormState;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;
import com.telrerel.yxg.view.trade.api.request.EntrustParams;
import com.telrerel.yxg.view.trade.api.request.HoldingPosition;
import com.telrerel.yxg.view.trade.api.request.StockBase;
import com.telrerel.yxg.view.trade.api.request.ConfirmInfo;
import com.telrerel.yxg.view.trade.api.request.ModifyPassword;
import com.telrerel.yxg.view.trade.api.request.TokenHolder;
import com.telrerel.yxg.view.trade.api.request.BankTransfer;
import com.telrerel.yxg.view.trade.api.request.FundDetail;
import com.telrerel.yxg.view.trade.api.request.OrderRequest;
import com.telrerel.yxg.view.trade.api.request.QueryBase;
import com.telrerel.yxg.view.trade.api.request.CancelResult;
import com.telrerel.yxg.view.trade.api.request.BaseRequest;
import com.telrerel.yxg.view.trade.api.request.ExtendedOrder;
import com.telrerel.yxg.view.trade.api.request.LoginResult;
import com.telrerel.yxg.view.trade.api.request.AccountInfo;
import com.telrerel.yxg.view.trade.api.request.TradeToken;
import com.telrerel.yxg.view.trade.api.request.CancelRequest;
import com.telrerel.yxg.view.trade.api.request.SortOption;
import com.telrerel.yxg.view.trade.api.request.MoneyRecord;
import com.telrerel.yxg.view.trade.api.request.PriceLimit;

public final class TradeRequests {

    /**
     * fundAccount prefers the selected account and falls back to the cached info's value when
     * nothing is selected or the selected fundAccount is empty: a selected "" with info "A1" gives
     * "A1". Without account info, fundAccount, branchNo and sessionNo keep BaseRequest's defaults.
     */
    private static BaseRequest buildBaseRequest() {
        BaseRequest base = new BaseRequest();
        base.opStation = Tools.get().getUUID();
        base.languageType = Tools.get().getLanguageType();
        base.accountType = "8";

        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        if (accountInfo != null) {
            String threeAccount = AccountCache.getSelectedAccount() != null
                    ? AccountCache.getSelectedAccount().fundAccount : "";
            if (TextUtils.isEmpty(threeAccount)) {
                threeAccount = accountInfo.fundAccount;
            }
            base.fundAccount = threeAccount;
            base.branchNo = accountInfo.branchNo;
            base.sessionNo = accountInfo.sessionNo;
        }
        return base;
    }

    /**
     * loginSession is written to accountType; TradeApi passes "8" here.
     */
    public static ConfirmInfo confirmRequest(String orderNo, String message, String loginSession) {
        BaseRequest base = buildBaseRequest();
        ConfirmInfo request = new ConfirmInfo(base);
        request.orderNo = orderNo;
        request.message = message;
        request.accountType = loginSession;
        return request;
    }

    public static ModifyPassword changePasswordRequest(String oldPassword, String newPassword,
                                                       String confirmPassword) {
        BaseRequest base = buildBaseRequest();
        ModifyPassword request = new ModifyPassword(base);
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        request.confirmPassword = confirmPassword;
        return request;
    }

    public static BaseRequest baseRequest() {
        return buildBaseRequest();
    }

    /**
     * sessionId is filled with the cached clientId, not with sessionNo, which the header already
     * carries.
     */
    public static LoginResult loginRequest() {
        BaseRequest base = buildBaseRequest();
        LoginResult request = new LoginResult(base);
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        if (accountInfo != null) {
            request.sessionId = accountInfo.clientId;
        }
        return request;
    }

    /**
     * Arguments map by position to differently named fields: orderNo goes to stockCode, stockCode
     * to entrustBs, stockName to entrustProp. Callers depend on this order.
     */
    public static OrderRequest orderRequest(String orderNo, double quantity, double price,
                                            String stockCode, String stockName, int side, String entrustNo) {
        BaseRequest base = buildBaseRequest();
        OrderRequest request = new OrderRequest(base);
        request.stockCode = orderNo;
        request.entrustPrice = quantity;
        request.entrustAmount = price;
        request.entrustBs = stockCode;
        request.entrustProp = stockName;
        request.orderPasswordUsed = side;
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        // exchangeType, stockAccount, clientId and the password are set only when account info is
        // cached; otherwise the entrustNo argument is not used.
        if (accountInfo != null) {
            request.exchangeType = entrustNo;
            request.stockAccount = accountInfo.stockAccount;
            request.clientId = accountInfo.clientId;
            // Any side other than 1 leaves orderPassword unset.
            if (side == 1) {
                request.orderPassword = AccountCache.getPassword();
            }
        }
        return request;
    }

    /**
     * order must be non-null. Its entrustNo fills both tag and channel, and its entrustBS maps to
     * entrustBs.
     */
    public static ExtendedOrder extendedOrderRequest(String orderType, String orderStatus,
                                                     EntrustOrder2 order) {
        BaseRequest base = buildBaseRequest();
        ExtendedOrder request = new ExtendedOrder(base);
        request.strategy = orderType;
        request.note = orderStatus;
        request.exchangeType = order.exchangeType;
        request.stockCode = order.stockCode;
        request.stockType = order.stockType;
        request.entrustAmount = order.entrustAmount;
        request.entrustPrice = order.entrustPrice;
        request.entrustBs = order.entrustBS;
        request.tag = order.entrustNo;
        request.channel = order.entrustNo;
        return request;
    }

    public static BankTransfer bankTransferRequest(String currency, String orderNo,
                                                   String threeAccount) {
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        BaseRequest base = buildBaseRequest();
        BankTransfer request = new BankTransfer(base);
        request.bankName = currency;
        request.bankAccount = orderNo;
        request.transferNo = "";
        // An empty or null threeAccount keeps the fundAccount chosen by buildBaseRequest.
        if (!TextUtils.isEmpty(threeAccount)) {
            request.fundAccount = threeAccount;
        }
        // amount is filled from the cached exchangeType rather than from an argument; without
        // account info it stays unset.
        if (accountInfo != null) {
            request.amount = accountInfo.exchangeType;
        }
        return request;
    }

    public static TradeFormState tradeFormRequest(String price, double quantity, String amount) {
        AccountCache.getAccountInfo();
        BaseRequest base = buildBaseRequest();
        TradeFormState request = new TradeFormState(base);
        request.setAmount(quantity);
        request.setCode(price);
        request.setHint(amount);
        // Throws NullPointerException when no account info is cached.
        request.setName(AccountCache.getAccountInfo().stockAccount);
        // Replaces the header's fundAccount with the selected fundAccount, even when it is empty.
        // The header's fallback to accountInfo.fundAccount is lost.
        request.fundAccount = AccountCache.getSelectedAccount().fundAccount;
        return request;
    }

    /**
     * Without cached account info, this returns a QueryBase built without the header, so the
     * buildBaseRequest result is discarded and each query factory fills its own fields onto that
     * object.
     */
    public static QueryBase queryRequest(String chargeFee) {
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        BaseRequest base = buildBaseRequest();
        if (accountInfo != null) {
            QueryBase request = new QueryBase(base);
            request.requestNum = 999;
            AccountCache.getAccountList();
            // Unlike buildBaseRequest, there is no fallback to the info's fundAccount: with
            // nothing selected, queryFundAccount is "" while the header's fundAccount still falls
            // back.
            request.queryFundAccount = AccountCache.getSelectedAccount() != null
                    ? AccountCache.getSelectedAccount().fundAccount : "";
            request.stockAccount = accountInfo.stockAccount;
            request.stockCode = chargeFee;
            request.queryDirection = "0";
            request.positionStr = "";
            // exchangeType starts as the account's. TradeApi.requestOrderStatus overwrites it afterwards.
            request.exchangeType = accountInfo.exchangeType;
            return request;
        }
        return new QueryBase();
    }

    /**
     * chargeFee fills the query's stockCode; accountId is set only when account info is cached,
     * while accountName and branchCode are always copied.
     */
    public static AccountInfo accountInfoRequest(String chargeFee, String accountName, String branchCode) {
        TAccountInfo accountInfo = AccountCache.getAccountInfo();
        QueryBase query = queryRequest(chargeFee);
        AccountInfo request = new AccountInfo(query);
        if (accountInfo != null) {
            request.accountId = accountInfo.clientId;
        }
        request.accountName = accountName;
        request.branchCode = branchCode;
        return request;
    }

    /**
     * callName fills the query's stockCode; a null or empty fundCode leaves token at TradeToken's
     * own value.
     */
    public static TradeToken tokenRequest(String callName, String fundCode) {
        QueryBase query = queryRequest(callName);
        TradeToken request = new TradeToken(query);
        if (!TextUtils.isEmpty(fundCode)) {
            request.token = fundCode;
        }
        return request;
    }

    public static CancelRequest cancelRequest(String profileKey, String callName) {
        QueryBase query = queryRequest(profileKey);
        CancelRequest request = new CancelRequest(query);
        request.entrustNo = callName;
        return request;
    }

    /**
     * sortField and sortOrder are copied as given, with no range check.
     */
    public static SortOption sortRequest(String profileKey, int sortField, int sortOrder) {
        QueryBase query = queryRequest(profileKey);
        SortOption request = new SortOption(query);
        request.sortField = sortField;
        request.sortOrder = sortOrder;
        return request;
    }

    public static MoneyRecord moneyRecordRequest(String beginDate, String endDate, int dealType,
                                                 int sortOrder) {
        QueryBase query = queryRequest(beginDate);
        MoneyRecord request = new MoneyRecord(query);
        request.currency = endDate;
        request.direction = dealType;
        request.status = sortOrder;
        return request;
    }

    /**
     * Throws NullPointerException when no account info is cached. orderId replaces the header's
     * fundAccount unconditionally.
     */
    public static FundDetail fundDetailRequest(String threeAccount, String orderId, String fetchType,
                                               String orderDeclareDate, String engineiceNo,
                                               String fetchFirst, String orderId2) {
        BaseRequest base = buildBaseRequest();
        FundDetail request = new FundDetail(base);
        request.dealNo = threeAccount;
        request.dealTime = fetchType;
        request.remark = orderDeclareDate;
        request.dealAmount = NumberUtils.toDouble(engineiceNo);
        request.dealPrice = fetchFirst;
        request.type = orderId2;
        request.fundAccount = orderId;
        // balance carries the clientId, and this line throws NullPointerException when account
        // info is missing.
        request.balance = AccountCache.getAccountInfo().clientId;
        return request;
    }

    public static TokenHolder tokenHolderRequest(String deliveryRate) {
        // Passes an empty string, so the query's stockCode is "".
        QueryBase query = queryRequest("");
        TokenHolder request = new TokenHolder(query);
        request.token = deliveryRate;
        return request;
    }

    public static PriceLimit priceLimitRequest(String expiryDays, int surcharge, int lastPrice) {
        // Like tokenHolderRequest, this queries with an empty stockCode.
        QueryBase query = queryRequest("");
        PriceLimit request = new PriceLimit(query);
        request.symbol = expiryDays;
        request.minQuantity = surcharge;
        request.maxQuantity = lastPrice;
        return request;
    }

    public static CancelResult cancelResultRequest(String decimalFormat, String currency, String requestTime) {
        QueryBase query = queryRequest(decimalFormat);
        CancelResult request = new CancelResult(query);
        request.moneyType = currency;
        request.serialNo = requestTime;
        return request;
    }

    public static EntrustParams entrustParamsRequest(String flowTime, String orderRemark, int collectTime, int sumAmount) {
        QueryBase query = queryRequest(flowTime);
        EntrustParams request = new EntrustParams(query);
        request.moneyType = orderRemark;
        request.bsFlag = collectTime;
        request.priceType = sumAmount;
        return request;
    }

    /**
     * orderTime becomes clientId, point becomes exchangeType and pointNum becomes stockCode; the
     * header's fundAccount stays as buildBaseRequest chose it.
     */
    public static StockBase stockBaseRequest(String orderTime, String point, String pointNum) {
        BaseRequest base = buildBaseRequest();
        StockBase request = new StockBase(base);
        request.clientId = orderTime;
        request.exchangeType = point;
        request.stockCode = pointNum;
        return request;
    }

    /**
     * orderTime becomes clientId, and the four numbers fill holdAmount, costPrice, marketValue and
     * profit in argument order.
     */
    public static HoldingPosition holdingPositionRequest(String orderTime, String point,
                                                         String pointNum, int chargeFee,
                                                         double engineiceNo, double pay,
                                                         double entrustPrice, String threeAccound,
                                                         String remark, String orderId2) {
        BaseRequest base = buildBaseRequest();
        HoldingPosition request = new HoldingPosition(base);
        request.clientId = orderTime;
        request.exchangeType = point;
        request.stockCode = pointNum;
        request.holdAmount = chargeFee;
        request.costPrice = engineiceNo;
        request.marketValue = pay;
        request.profit = entrustPrice;
        request.positionCode = threeAccound;
        request.positionName = remark;
        // Only a non-empty orderId2 replaces the header's fundAccount.
        if (!TextUtils.isEmpty(orderId2)) {
            request.fundAccount = orderId2;
        }
        return request;
    }
}
