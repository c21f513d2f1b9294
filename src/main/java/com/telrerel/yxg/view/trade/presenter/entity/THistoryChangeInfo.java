/*
 * A Gson-mapped history row whose fields take their values from the JSON keys in their
 * @SerializedName annotations. Only amount is numeric; every other value, balances and prices
 * included, stays a string.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史资金流水
 * */
public class THistoryChangeInfo implements Serializable {

    @SerializedName("business_date")
    public String businessDate;
    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("remark")
    public String remark;
    @SerializedName("business_name_en")
    public String businessNameEn;
    @SerializedName("position_str")
    public String positionStr;
    @SerializedName("business_flag")
    public String businessFlag;
    @SerializedName("balance")
    public String balance;
    @SerializedName("serial_no")
    public String serialNo;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    /**
     * An int, so a fractional or out-of-range amount fails the whole parse, and a missing one
     * leaves 0.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("stock_account")
    public String stockAccount;
    /**
     * Text like balance, so any difference between the two needs both parsed first.
     */
    @SerializedName("last_balance")
    public String lastBalance;
    @SerializedName("business_price")
    public String businessPrice;
    @SerializedName("entrust_bs_description")
    public String entrustBsDescription;
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("entrust_bs")
    public String entrustBs;
}
