/*
 * Describes one holding. Most fields are filled by Gson from the JSON keys in their
 * @SerializedName annotations. Four unannotated fields after the divider (newPrice, market,
 * floatValue, newMarketValue) would be filled under default naming only by keys matching their
 * field names. An equals overload compares holdings by code and amounts, and toString prints every
 * field.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 股票持仓对象
 */
public class THoldInfo implements Serializable {

    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is THoldInfo; collections and Object-typed calls keep identity equality, and hashCode
     * is untouched. Two holdings match when stockCode is equal and both enableAmount and
     * currentAmount are exactly equal as doubles; every other field, prices included, is ignored.
     * For example, the same code with enableAmount 100.0 and currentAmount 300.0 on both sides
     * matches even if costPrice differs, but 300.0 against 300.5 does not. A null stockCode or a
     * null argument throws NullPointerException.
     */
    public boolean equals(THoldInfo thold) {
        return (stockCode.equals(thold.stockCode) && enableAmount == thold.enableAmount &&
                currentAmount == thold.currentAmount);
    }

    /**
     * 币种
     */
    @SerializedName("money_type")
    public String moneyType;
    /**
     * 股票持仓类别
     */
    @SerializedName("hand_flag")
    public String handFlag;
    /**
     * 定位串
     */
    @SerializedName("position_str")
    public String positionStr;
    /**
     * 市场标识
     */
    @SerializedName("exchange_type")
    public String exchangeType;
    /**
     * 股东代码
     */
    @SerializedName("stock_account")
    public String stockAccount;
    /**
     * 股票代码
     * String
     */
    @SerializedName("stock_code")
    public String stockCode;
    /**
     * 股票名称
     */
    @SerializedName("stock_name")
    public String stockName;
    /**
     * 股票简体中文
     */
    @SerializedName("stock_namegb")
    public String stockNamegb;
    /**
     * 股票繁体中文
     */
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    /**
     * 当前数量
     */
    @SerializedName("current_amount")
    public double currentAmount;
    /**
     * 成本价
     */
    @SerializedName("cost_price")
    public double costPrice;
    /**
     * 可卖数量
     */
    @SerializedName("enable_amount")
    public double enableAmount;
    /**
     * 市值
     */
    @SerializedName("market_value")
    public double marketValue;
    /**
     * 未付卖出
     */
    @SerializedName("uncome_sell_amount")
    public double uncomeSellAmount;
    /**
     * 未付买进
     */
    @SerializedName("uncome_buy_amount")
    public double uncomeBuyAmount;
    /**
     * 实际买进
     */
    @SerializedName("real_buy_amount")
    public String realBuyAmount;
    /**
     * 实际卖出
     */
    @SerializedName("real_sell_amount")
    public String realSellAmount;
    /**
     * 买平均价格
     */
    @SerializedName("av_buy_price")
    public double avBuyPrice;
    /**
     * 保持成本价
     */
    @SerializedName("keep_cost_price")
    public String keepCostPrice;
    /**
     * 收盘价
     */
    @SerializedName("close_price")
    public String closePrice;
    /**
     * 盈亏金额
     */
    @SerializedName("income_balance")
    public String incomeBalance;
    /**
     * 最新价格
     */
    @SerializedName("last_price")
    public String lastPrice;
    /**
     * 资金账号
     */
    @SerializedName("fund_account")
    public String fundAccount;
    /**
     * 币种描述
     */
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    /**
     * 市场名称
     */
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * 股票持仓类别解释
     */
    @SerializedName("hand_flag_description")
    public String handFlagDescription;

    /*******************额外的信息**********************************************************************************/

    //实时价格
    public String newPrice;

    /**
     * Starts at -1 rather than 0, so an unset market can be told apart from one set to 0. Gson
     * uses the implicit no-argument constructor, so this default survives unless the JSON has a
     * market key.
     */
    public int market = -1;

    /**
     * Unlike the string newPrice and newMarketValue beside it, this is numeric and defaults to 0.0
     * rather than null.
     */
    public double floatValue;

    public String newMarketValue;

    @Override
    public String toString() {
        // String values are wrapped in single quotes and numbers are not, and a null string prints
        // as 'null' inside the quotes. A field added to the class appears here only if it is also
        // added to this concatenation.
        return "THoldInfo{" +
                "positionStr='" + positionStr + '\'' +
                ", exchangeType='" + exchangeType + '\'' +
                ", stockAccount='" + stockAccount + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", stockNamegb='" + stockNamegb + '\'' +
                ", stockNamebig5='" + stockNamebig5 + '\'' +
                ", currentAmount=" + currentAmount +
                ", costPrice=" + costPrice +
                ", enableAmount=" + enableAmount +
                ", marketValue=" + marketValue +
                ", uncomeSellAmount=" + uncomeSellAmount +
                ", uncomeBuyAmount=" + uncomeBuyAmount +
                ", realBuyAmount='" + realBuyAmount + '\'' +
                ", realSellAmount='" + realSellAmount + '\'' +
                ", avBuyPrice=" + avBuyPrice +
                ", keepCostPrice='" + keepCostPrice + '\'' +
                ", closePrice='" + closePrice + '\'' +
                ", incomeBalance='" + incomeBalance + '\'' +
                ", handFlag='" + handFlag + '\'' +
                ", moneyType='" + moneyType + '\'' +
                ", lastPrice='" + lastPrice + '\'' +
                ", fundAccount='" + fundAccount + '\'' +
                ", moneyTypeDescription='" + moneyTypeDescription + '\'' +
                ", exchangeName='" + exchangeName + '\'' +
                ", handFlagDescription='" + handFlagDescription + '\'' +
                ", newPrice='" + newPrice + '\'' +
                ", market=" + market +
                ", floatValue=" + floatValue +
                ", newMarketValue='" + newMarketValue + '\'' +
                '}';
    }
}
