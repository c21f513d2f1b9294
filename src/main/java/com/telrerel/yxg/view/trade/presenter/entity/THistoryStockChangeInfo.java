/*
 * A Gson-mapped history row using the same @SerializedName key mapping as the other entities.
 * amount is the only number, read as an int; last_amount and all other values are strings.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class THistoryStockChangeInfo implements Serializable {
    @SerializedName("business_date")
    public String businessDate;
    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("remark")
    public String remark;
    @SerializedName("business_name_en")
    public String businessNameEn;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("position_str")
    public String positionStr;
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
     * A fractional or out-of-range amount fails the parse, and a missing one leaves 0.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("stock_account")
    public String stockAccount;
    /**
     * Text, unlike the int amount, so comparing the two needs a parse.
     */
    @SerializedName("last_amount")
    public String lastAmount;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("business_flag")
    public String businessFlag;
    @SerializedName("serial_no")
    public String serialNo;
    @SerializedName("business_name")
    public String businessName;
}
