/*
 * A Gson-mapped record of one funds movement. Every field is a string read from the JSON key in
 * its @SerializedName, amounts, balances and prices included, so a missing key leaves null and any
 * arithmetic needs an explicit parse.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资金变动信息
 */
public class TMoneyChangeInfo implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("remark")
    public String remark;
    @SerializedName("business_name_en")
    public String businessNameEn;
    @SerializedName("position_str")
    public String positionStr;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    /**
     * Text here, whereas THistoryChangeInfo and THistoryStockChangeInfo hold amount as an int, so
     * a value cannot move between them without conversion.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("business_flag")
    public String businessFlag;
    @SerializedName("balance")
    public String balance;
    @SerializedName("business_date")
    public String businessDate;
    @SerializedName("serial_no")
    public String serialNo;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    @SerializedName("business_price")
    public String businessPrice;
    @SerializedName("entrust_bs_description")
    public String entrustBsDescription;
    /**
     * Kept as text alongside balance, so comparing the two means parsing both, and either may be
     * null if its key is absent.
     */
    @SerializedName("last_balance")
    public String lastBalance;
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("entrust_bs")
    public String entrustBs;
}
