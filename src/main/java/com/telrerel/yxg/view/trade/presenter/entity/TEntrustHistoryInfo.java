/*
 * A Gson-mapped record read from the JSON keys in each @SerializedName; an absent key leaves a
 * string null and a number 0. Amounts and prices are doubles, entrust_time and entrust_date are
 * ints, and original_amount and business_balance stay strings.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TEntrustHistoryInfo implements Serializable {

    @SerializedName("entrust_amount")
    public double entrustAmount;
    @SerializedName("entrust_bs")
    public String entrustBS;
    @SerializedName("remark")
    public String remark;
    @SerializedName("business_time")
    public String businessTime;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("entrust_way_str")
    public String entrustWayStr;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("position_str")
    public String positioinStr;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("entrust_no")
    public String entrustNo;
    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("entrust_status_description")
    public String entrustStatusDescription;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("business_amount")
    public double businessAmount;
    /**
     * Read as an int, so a fractional or out-of-range value fails the parse, and a missing key
     * leaves 0.
     */
    @SerializedName("entrust_time")
    public int entrustTime;
    /**
     * Text, unlike the double entrustAmount, so it must be parsed before being compared with it.
     */
    @SerializedName("original_amount")
    public String originalAmount;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("entrust_price")
    public double entrustPrice;
    @SerializedName("business_price")
    public double businessPrice;
    @SerializedName("entrust_bs_description")
    public String entrustBSDescription;
    @SerializedName("stock_namebig5")
    public String stockNameBig5;
    @SerializedName("entrust_prop_description")
    public String entrustPropDescriptioin;
    @SerializedName("entrust_status")
    public String entrustStatus;
    @SerializedName("business_balance")
    public String businessBalance;
    @SerializedName("fund_account")
    public String fundAccount;
    /**
     * Also an int; a missing entrust_date leaves 0, which cannot be told apart from a 0 sent in
     * the JSON.
     */
    @SerializedName("entrust_date")
    public int entrustDate;
    @SerializedName("entrust_prop")
    public String entrustProp;
}
