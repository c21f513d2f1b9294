/*
 * Holds one entry of the stock-movement history reply. Gson fills it by reflection, and each
 * @SerializedName maps a snake_case JSON key onto a camelCase field. Serializable lets the whole
 * record be passed between components. Keys missing from the reply leave the fields null, or 0 for
 * amount.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 股票交易历史流水查询之返回参数实体
 */
public class TStockChangeInfo implements Serializable {

    @SerializedName("business_date")
    public String businessDate;
    @SerializedName("serial_no")
    public String serialNo;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("position_str")
    public String positionStr;
    @SerializedName("business_flag")
    public String businessFlag;
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("business_name_en")
    public String businessNameEn;
    @SerializedName("remark")
    public String remark;
    /**
     * amount is the only numeric field, so Gson needs an integer here; a value such as 12.5 fails
     * the parse, while last_amount stays a String.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("last_amount")
    public String lastAmount;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("stock_account")
    public String stockAccount;
}
