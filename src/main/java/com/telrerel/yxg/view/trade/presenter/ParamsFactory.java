/*
 * Builds the request parameter objects for the trading calls, from login and orders to queries,
 * transfers and IPO subscription. Each builder starts from createCommonParams, either directly or
 * through createQueryParams. createCommonParams stamps a device UUID, the language and the cached
 * session fields from TradeCache. Each builder then wraps that base in a typed params object and
 * fills in its own fields. Query-style builders wrap createQueryParams, so they inherit its
 * account, paging and exchange fields. Account data is read from TradeCache when each builder
 * runs, so every result reflects the session and current fund cached at that moment.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.text.TextUtils;

import com.cyvivio.app.main.trade.presenter.params.CanBuyParams;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;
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
import com.telrerel.yxg.view.trade.presenter.params.QueryParams;
import com.telrerel.yxg.view.trade.presenter.params.StockChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.TradeParams;
import com.telrerel.yxg.view.trade.presenter.params.WithdrawOrderParams;
import com.telrerel.yxg.view.trade.utils.TradeCache;

/**
 * 请求参数的生成工厂，原则上所有请求参数必须由该工厂生成
 */
public final class ParamsFactory {

    /**
     * 获取一个公共请求参数的实例对象
     *
     * @return 公共参数基类
     */
    private static TradeParams createCommonParams() {
        // Device id and language always come from Tools. The session fields below are filled only
        // when TradeCache holds account info; with nothing cached they keep their TradeParams
        // defaults.
        TradeParams tradeParams = new TradeParams();
        tradeParams.opStation = Tools.get().getUUID();
        tradeParams.languageType = Tools.get().getLanguageType();
        // A fixed account type is stamped on every request built here. createLoginParams then
        // assigns its own accountType argument on the login params.
        tradeParams.accountType = "8";
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        if (accountInfo != null) {
            String fundAccount = "";
            // A selected current fund takes precedence over the default fund account in the login
            // account info.
            if (TradeCache.getCurrentFund() != null) {
                fundAccount = TradeCache.getCurrentFund().fundAccount;
            }
            // Falls back to the account info's fund account when no current fund is cached or its
            // account is null or empty. For example, current fund "" and account info "1001" gives
            // "1001".
            tradeParams.fundAccount = TextUtils.isEmpty(fundAccount) ? accountInfo.fundAccount : fundAccount;
            tradeParams.branchNo = accountInfo.branchNo;
            tradeParams.sessionNo = accountInfo.sessionNo;
        }
        return tradeParams;
    }

    /**
     * The heartbeat request is the common params plus the given account name.
     */
    public static HeartBeatParams createHeartBeatParams(String account) {
        TradeParams commonParams = createCommonParams();
        HeartBeatParams params = new HeartBeatParams(commonParams);
        params.account = account;
        return params;
    }

    /**
     * 生成登录请求参数
     *
     * @param account 账户名
     * @param pswd    密码
     * @return 登录请求参数实例
     */
    public static LoginParams createLoginParams(String account, final String pswd, String accountType) {
        TradeParams commonParams = createCommonParams();
        LoginParams loginParams = new LoginParams(commonParams);
        loginParams.account = account;
        // The password is placed into the params exactly as passed in.
        loginParams.password = pswd;
        loginParams.accountType = accountType;
        return loginParams;
    }

    /**
     * 生成修改密码的请求参数
     *
     * @param oldPwd       原来的密码
     * @param newPwd       新密码
     * @param pswdType     密码类型
     * @return 修改密码的请求参数实例
     */
    public static ModifyPasswordParams createModifyPasswordParams(final String oldPwd, final String newPwd, String pswdType) {
        TradeParams commonParams = createCommonParams();
        ModifyPasswordParams modifyPasswordParams = new ModifyPasswordParams(commonParams);
        modifyPasswordParams.oldPassword = oldPwd;
        modifyPasswordParams.newPassword = newPwd;
        modifyPasswordParams.passwordType = pswdType;
        return modifyPasswordParams;
    }

    /**
     * 生成退出登录请求参数
     *
     * @return 退出登录请求参数实例
     */
    public static TradeParams createLogoutParams() {
        // Logout needs no extra fields, so the bare common params are the whole request.
        return createCommonParams();
    }

    /**
     * 创建查询资金账号列表的请求参数
     *
     * @return 查询资金账户请求实例
     */
    public static FundAccountParams createFundAccountParams() {
        TradeParams commonParams = createCommonParams();
        FundAccountParams fundAccountParams = new FundAccountParams(commonParams);
        // clientId comes from the cached account info and stays unset when none is cached.
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        if (accountInfo != null) {
            fundAccountParams.clientId = accountInfo.clientId;
        }
        return fundAccountParams;
    }

    /**
     * 创建下单的请求参数
     *
     * @param stockCode 股票代码
     * @param price 委托价格
     * @param number 委托数量
     * @param entrustBS 委托方向
     * @param entrustProp 委托类型
     * @param orderPasswordUsed   交易下单是否需要二次密码输入
     * @param exchangeType  交易类型
     * @return 下单参数
     */
    public static OrderParams createOrderParams(String stockCode, double price,
                                                double number, String entrustBS,
                                                String entrustProp, int orderPasswordUsed, String exchangeType) {
        TradeParams commonParams = createCommonParams();
        OrderParams orderParams = new OrderParams(commonParams);
        orderParams.stockCode = stockCode;
        orderParams.entrustAmount = number;
        orderParams.entrustPrice = price;
        orderParams.entrustBS = entrustBS;
        orderParams.entrustProp = entrustProp;
        orderParams.orderPasswordUsed = orderPasswordUsed;
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        // exchangeType, stock account, client id and order password are set only when account info
        // is cached. Without it the order carries just the caller's code, price, amount and
        // directions, and the passed exchangeType is not stored.
        if (accountInfo != null) {
            orderParams.exchangeType = exchangeType;
            orderParams.stockAccount = accountInfo.stockAccount;
            orderParams.clientId = accountInfo.clientId;
            // Only the value 1 attaches the cached trading password from TradeCache; any other
            // value leaves orderPassword unset.
            if (orderPasswordUsed == 1) {
                orderParams.orderPassword = TradeCache.getPassword();
            }
        }
        return orderParams;
    }

    /**
     * 创建撤单的请求参数
     *
     * @param batchFlag   是否批量撤单(默认0)
     * @param cancelType  撤单类型(1=普通撤单,2=一键撤单,3条件单撤单)
     * @param entrustInfo 下单时产生的委托实例
     * @return 撤单参数
     */
    public static WithdrawOrderParams createWithdrawOrderParams(String batchFlag, String cancelType, TEntrustInfo entrustInfo) {
        TradeParams commonParams = createCommonParams();
        WithdrawOrderParams withdrawOrderParams = new WithdrawOrderParams(commonParams);
        withdrawOrderParams.batchFlag = batchFlag;
        withdrawOrderParams.cancelType = cancelType;
        // Every order field is copied from the entrust record, so entrustInfo must not be null.
        // Unlike createOrderParams, no stock account or client id is added.
        withdrawOrderParams.exchangeType = entrustInfo.exchangeType;
        withdrawOrderParams.stockCode = entrustInfo.stockCode;
        withdrawOrderParams.stockType = entrustInfo.stockType;
        withdrawOrderParams.entrustAmount = entrustInfo.entrustAmount;
        withdrawOrderParams.entrustPrice = entrustInfo.entrustPrice;
        withdrawOrderParams.entrustBS = entrustInfo.entrustBS;
        withdrawOrderParams.entrustNo = entrustInfo.entrustNo;
        // entrustNoFirst is given the same entrust number as entrustNo.
        withdrawOrderParams.entrustNoFirst = entrustInfo.entrustNo;
        return withdrawOrderParams;
    }

    /**
     * 资金汇总
     *
     * @param pswd          密码
     * @param moneyType     币种
     * @param fundAccount   资金账号
     * @return 资金汇总
     */
    public static MoneySummaryParams createMoneySummaryParams(String pswd, String moneyType, String fundAccount) {
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        TradeParams commonParams = createCommonParams();
        MoneySummaryParams moneySummaryParams = new MoneySummaryParams(commonParams);
        moneySummaryParams.password = pswd;
        moneySummaryParams.moneyType = moneyType;
        // operatorNo is always sent as an empty string.
        moneySummaryParams.operatorNo = "";
        // A non-empty fund account from the caller is assigned here; null or empty skips the
        // assignment.
        if (!TextUtils.isEmpty(fundAccount)) {
            moneySummaryParams.fundAccount = fundAccount;
        }
        if (accountInfo != null) {
            // The exchange type comes from the cached account info, not from an argument.
            moneySummaryParams.exchangeType = accountInfo.exchangeType;
        }
        return moneySummaryParams;
    }


    /**
     * 可买数量查询
     * @param stockCode  股票号码
     * @param price 价格
     * @param exchangeType  行情类型
     * @return 可买数量查询参数
     */
    public static CanBuyParams createCanBuyParams(String stockCode, double price, String exchangeType) {
        TradeCache.getAccountInfo();
        TradeParams commonParams = createCommonParams();
        CanBuyParams params = new CanBuyParams(commonParams);
        // Price, code and exchange type are set through setters here, unlike the direct field
        // writes in the other builders.
        params.setEntrustPrice(price);
        params.setStockCode(stockCode);
        params.setExchangeType(exchangeType);
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        if (accountInfo != null) {
            params.setStockAccount(accountInfo.stockAccount);
        }
        // Assigned whether or not account info is cached. It takes the current fund's account, or
        // an empty string when no fund is selected, with none of the fallback to the account
        // info's fund account that createCommonParams has.
        params.fundAccount = TradeCache.getCurrentFund() != null ? TradeCache.getCurrentFund().fundAccount : "";
        return params;
    }




    /**
     * 生成查询交易的各项业务的请求参数，如查询委托、查询成交、持仓等
     *
     * @param stockCode 股票代码（查询所有交易的各项业务时传入，查询某一支股票的各项业务时传入）
     * @return 查询各项业务的请求参数实例
     */
    public static QueryParams createQueryParams(final String stockCode) {
        // Base for the query-style builders below, which wrap its result and add their own fields.
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        TradeParams commonParams = createCommonParams();
        // Without cached account info, the prepared common params are discarded and a QueryParams
        // from the no-arg constructor is returned. Wrappers built on that result carry none of the
        // common or account fields.
        if (accountInfo != null) {
            QueryParams queryParams = new QueryParams(commonParams);
            // Every query built with account info sends a fixed request count of 999, direction
            // "0" and an empty position string.
            queryParams.requestNum = 999;
            TradeCache.getFundAccountInfo();
            // Uses the current fund's account, or an empty string, with no fallback to the account
            // info's fund account.
            queryParams.fundAccount = TradeCache.getCurrentFund() != null ? TradeCache.getCurrentFund().fundAccount : "";
            queryParams.stockAccount = accountInfo.stockAccount;
            // stockCode is passed through unchanged; the money change builders pass an empty
            // string.
            queryParams.stockCode = stockCode;
            queryParams.queryDirection = "0";
            queryParams.positionStr = "";
            queryParams.exchangeType = accountInfo.exchangeType;
            return queryParams;
        }
        return new QueryParams();
    }

    /**
     * 生成查询成交的请求参数
     *
     * @param stockCode  股票代码
     * @param entrustNo  委托编号
     * @param queryMode 资金类型
     * @return 查询成交的请求参数
     */
    public static DealInfoParams createDealParams(final String stockCode, final String entrustNo, final String queryMode) {
        // Account info is read here only to add clientId; every other field comes from
        // createQueryParams.
        TAccountInfo accountInfo = TradeCache.getAccountInfo();
        QueryParams queryParams = createQueryParams(stockCode);
        DealInfoParams dealInfoParams = new DealInfoParams(queryParams);
        if (accountInfo != null) {
            dealInfoParams.clientId = accountInfo.clientId;
        }
        dealInfoParams.entrustNo = entrustNo;
        dealInfoParams.queryMode = queryMode;
        return dealInfoParams;
    }

    /**
     * 生成查询委托/委托撤单的请求参数
     *
     * @param cancelType 兼容委托类型
     *                  委托-status
     *                  空着-1=成功，2=已报，3=废单，4=已收，5=未报，6=正报，7=待撤，8=已撤，9=部撤，A=待报
     *                  撤单-0=不可撤单，1=可撤单
     * @return 委托撤单的请求参数
     */
    public static EntrustOrDrawnParams createEntrustParams(String stockCode, String cancelType) {

        QueryParams queryParams = createQueryParams(stockCode);
        EntrustOrDrawnParams params = new EntrustOrDrawnParams(queryParams);
        // cancelType is set only when non-empty; otherwise the field is not assigned here.
        if (!TextUtils.isEmpty(cancelType)) {
            params.cancelType = cancelType;
        }
        return params;

    }

    /**
     * 生成查询持仓的请求参数
     */
    public static HoldInfoParams createHoldParams(String stockCode, String fundType) {

        QueryParams queryParams = createQueryParams(stockCode);
        HoldInfoParams holdInfoParams = new HoldInfoParams(queryParams);
        // The fund type argument is stored as queryMode.
        holdInfoParams.queryMode = fundType;
        return holdInfoParams;
    }

    /**
     * 生成查询历史委托的请求参数
     */
    public static EntrustHistoryParams createEntrustHistoryParams(String stockCode, int startDate, int endDate) {
        QueryParams params = createQueryParams(stockCode);
        EntrustHistoryParams entrustHistoryParams = new EntrustHistoryParams(params);
        // Both dates are stored as ints with no range or order check.
        entrustHistoryParams.startDate = startDate;
        entrustHistoryParams.endDate = endDate;
        return entrustHistoryParams;
    }

    /**
     * 生成查询历史成交的请求参数
     */
    public static DealHistoryParams createHistoryParams(String stockCode, String fundType, int startDate, int endDate) {
        QueryParams queryParams = createQueryParams(stockCode);
        DealHistoryParams historyParams = new DealHistoryParams(queryParams);
        // As in createHoldParams, the fund type is stored as queryMode alongside the date range.
        historyParams.queryMode = fundType;
        historyParams.startDate = startDate;
        historyParams.endDate = endDate;
        return historyParams;
    }

    /**
     * Built from the common params rather than createQueryParams, so no query paging or stock
     * account fields are added. Both the incoming and outgoing fund accounts come from the caller.
     */
    public static MoneyTransferParams createMoneyTransferParams(String inFundAccount, String fundAccount,
                                                                String bankCode, String moneyType, final String balance, String checkType, String remark) {
        TradeParams commonParams = createCommonParams();
        MoneyTransferParams moneyTransferParams = new MoneyTransferParams(commonParams);
        moneyTransferParams.inFundAccount = inFundAccount;
        moneyTransferParams.bankCode = bankCode;
        moneyTransferParams.moneyType = moneyType;
        moneyTransferParams.balance = NumberUtils.toDouble(balance);
        moneyTransferParams.checkType = checkType;
        moneyTransferParams.remark = remark;
        moneyTransferParams.fundAccount = fundAccount;
        // clientId is read straight from the cached account info without a null check, so this
        // builder needs a cached account.
        moneyTransferParams.clientId = TradeCache.getAccountInfo().clientId;
        return moneyTransferParams;
    }

    /**
     * 生成银证转账请求
     */
    public static MoneyChangeParams createMoneyChangeParams(String moneyType) {

        // Uses an empty stock code, so the query is not tied to one stock.
        QueryParams params = createQueryParams("");
        MoneyChangeParams changeParams = new MoneyChangeParams(params);
        changeParams.moneyType = moneyType;
        return changeParams;
    }

    /**
     * 生成银证转账历史请求
     */
    public static HistoryChangeParams createHistoryMoneyChangeParams(String moneyType, int startTime, int endTime) {

        // Uses an empty stock code, plus the currency and date range from the caller.
        QueryParams params = createQueryParams("");
        HistoryChangeParams changeParams = new HistoryChangeParams(params);
        changeParams.moneyType = moneyType;
        changeParams.startDate = startTime;
        changeParams.endDate = endTime;
        return changeParams;
    }

    public static StockChangeParams createStockChangeParams(String stockCode, String moneyType, String serialNo) {

        // serialNo and currency are added on top of the query fields for the given stock.
        QueryParams params = createQueryParams(stockCode);
        StockChangeParams changeParams = new StockChangeParams(params);
        changeParams.moneyType = moneyType;
        changeParams.serialNo = serialNo;

        return changeParams;
    }

    /**
     * 历史转账
     *
     * @param stockCode 股票代码
     * @param moneyType 币种
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 历史转账请求参数
     */
    public static HistoryStockChangeParams createHistoryStockChangeParams(String stockCode, String moneyType, int startDate, int endDate) {

        QueryParams params = createQueryParams(stockCode);
        HistoryStockChangeParams changeParams = new HistoryStockChangeParams(params);
        changeParams.moneyType = moneyType;
        changeParams.startDate = startDate;
        changeParams.endDate = endDate;

        return changeParams;
    }

    /**
     * 可申购打新的新股
     */
    public static IPOQueryParams createIPOSharesParams(String clientId,
                                                       String exchangeType, String stockCode) {
        // The IPO lookup takes clientId and exchangeType from the caller rather than from
        // TradeCache.
        TradeParams commonParams = createCommonParams();
        IPOQueryParams queryParams = new IPOQueryParams(commonParams);
        queryParams.clientId = clientId;
        queryParams.exchangeType = exchangeType;
        queryParams.stockCode = stockCode;
        return queryParams;
    }

    /**
     * 申购打新
     *
     * @param fundAccount 资金账号，为空时沿用公共参数中的资金账号
     */
    public static IPOPurchaseParams createIPOParams(String clientId, String exchangeType, String stockCode, int entrustAmount, double entrustDeposit, double totalEntrustDeposit, double depositRate, String type, String ipoEntrustFlag, String fundAccount) {

        // Every purchase field, clientId included, comes from the caller; only the session fields
        // come from TradeCache through the common params.
        TradeParams commonParams = createCommonParams();
        IPOPurchaseParams purchaseParams = new IPOPurchaseParams(commonParams);
        purchaseParams.clientId = clientId;
        purchaseParams.exchangeType = exchangeType;
        purchaseParams.stockCode = stockCode;
        purchaseParams.entrustAmount = entrustAmount;
        purchaseParams.entrustDeposit = entrustDeposit;
        purchaseParams.totalEntrustDeposit = totalEntrustDeposit;
        purchaseParams.depositRate = depositRate;
        purchaseParams.type = type;
        purchaseParams.ipoEntrustFlag = ipoEntrustFlag;
        if (!TextUtils.isEmpty(fundAccount)) {
            purchaseParams.fundAccount = fundAccount;
        }
        return purchaseParams;
    }


}
