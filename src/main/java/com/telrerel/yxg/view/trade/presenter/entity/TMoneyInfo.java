/*
 * Holds an account's balance figures decoded by Gson, with each field filled from the JSON key in
 * its @SerializedName. Nine values are doubles and the rest are strings. A double defaults to 0
 * when its key is absent and a string to null, and a string must be parsed before any sum with a
 * double. The asset field is the only one with alternate keys.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The asset field accepts name, total_asset or asset when reading; if more than one is present,
 * the one appearing last in the JSON wins, and serialising writes it back under name.
 * fetch_balance and max_fund_transfer_balance carry the same description but are separate fields
 * of different types, a double and a string, so reading one never fills the other. The class
 * implements Serializable without a declared version ID, so the JVM derives one from the fields,
 * and changing them breaks reading objects serialized before.
 */
public class TMoneyInfo implements Serializable {
    /**
     * 账户总资产
     */
    @SerializedName(value = "name", alternate = {"total_asset", "asset"})
    public double asset;
    /**
     * 可用余额
     */
    @SerializedName("enable_balance")
    public double enableBalance;
    /**
     * 冻结资金
     */
    @SerializedName("frozen_balance")
    public double frozenBalance;
    /**
     * 最大可转出资金
     */
    @SerializedName("fetch_balance")
    public double fetchBalance;
    /**
     * 可融资买入市值的金额
     */
    @SerializedName("transfer_balance")
    public double transferBalance;
    /**
     * 账户破产线
     */
    @SerializedName("ledger_balance")
    public double ledgerBalance;
    /**
     * 持仓资产
     */
    @SerializedName("market_value")
    public double marketValue;
    /**
     * 金股券
     */
    @SerializedName("fine_integral")
    public String fineIntegral;
    /**
     * 里程币
     */
    @SerializedName("integral_balance")
    public String integralBalance;
    /**
     * 昨日净值
     */
    @SerializedName("net_cash_move")
    public String netCashMove;
    /**
     * 账户不可用总资金
     */
    @SerializedName("unfrozen_balance")
    public String unfrozenBalance;
    /**
     * 当日流入资金
     */
    @SerializedName("uncome_buy_balance")
    public String uncomeBuyBalance;
    /**
     * 当日流出资金
     */
    @SerializedName("uncome_sell_balance")
    public String uncomeSellBalance;
    /**
     * 实际买进
     */
    @SerializedName("real_buy_balance")
    public String realBuyBalance;
    /**
     * 实际卖出
     */
    @SerializedName("real_sell_balance")
    public String realSellBalance;
    /**
     * 当前现金金额
     */
    @SerializedName("cash_on_hold")
    public double cashOnHold;
    /**
     * 新股申购冻结资金
     */
    @SerializedName("ipo_applying_balance")
    public double ipoApplyingBalance;
    /**
     * 账户资金币种
     */
    @SerializedName("money_type")
    public String moneyType;
    /**
     * 币种描述
     */
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    /**
     * 最大可转出资金
     */
    @SerializedName("max_fund_transfer_balance")
    public String maxFundTransferBalance;
    /**
     * 最大风险敞口
     */
    @SerializedName("max_exposure")
    public String maxExposure;
    /**
     * 融资市值
     */
    @SerializedName("loan_value")
    public String loanValue;
    /**
     * 融资授信总额
     */
    @SerializedName("credit_line")
    public String creditLine;
    /**
     * 利息
     */
    @SerializedName("interest")
    public String interest;
    /**
     * 融券市值
     */
    @SerializedName("margin_value")
    public String marginValue;
    /**
     * 资金账号
     */
    @SerializedName("fund_account")
    public String fundAccount;
    /**
     * 追保
     */
    @SerializedName("margin_call")
    public String marginCall;
    /**
     * T+1未处理新股
     */
    @SerializedName("ipo_balance")
    public String ipoBalance;
    /**
     * G+0冻结资金
     */
    @SerializedName("tradeday_balance")
    public String tradedayBalance;
    /**
     * 港股通冻结资金(t)
     */
    @SerializedName("gf_fetch_balance_t")
    public String gfFetchBalancet;
    /**
     * 港股通冻结资金（t+1）
     */
    @SerializedName("gf_fetch_balance_t1")
    public String gfFetchBalancet1;
    /**
     * 港股通冻结资金（t+2）
     */
    @SerializedName("gf_fetch_balance_t2")
    public String gfFetchBalancet2;
    /**
     * t+1可利用资金
     */
    @SerializedName("t1day_balance")
    public String t1dayBalance;
    /**
     * t+2可利用资金
     */
    @SerializedName("settday_balance")
    public String settdayBalance;
}
