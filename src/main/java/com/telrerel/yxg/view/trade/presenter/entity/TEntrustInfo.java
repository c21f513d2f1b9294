/*
 * Holds one entrust record decoded by Gson, plus a market value that the JSON keys do not name.
 * Annotated fields read their @SerializedName keys, and an absent key leaves a string null and a
 * number 0. market has no annotation, so under Gson's default naming only a key spelled market
 * would fill it.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 交易当日委托
 *
 * */
public class TEntrustInfo implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("batch_no")
    public String batchNo;
    @SerializedName("real_type")
    public String realType;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("entrust_amount")
    public double entrustAmount;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("business_time")
    public String businessTime;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("entrust_way_str")
    public String entrustWayStr;
    @SerializedName("init_date")
    public String initDate;
    @SerializedName("business_price")
    public double businessPrice;
    @SerializedName("position_str")
    public String positioinStr;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("business_amount")
    public double businessAmount;
    @SerializedName("entrust_bs")
    public String entrustBS;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("stock_type_description")
    public String stockTypeDescription;
    @SerializedName("business_no")
    public String businessNo;
    @SerializedName("seat_no")
    public String seatNo;
    @SerializedName("entrust_status")
    public String entrustStatus;
    @SerializedName("stock_type")
    public String stockType;

    @SerializedName("entrust_bs_description")
    public String entrustBSDescription;
    @SerializedName("entrust_no")
    public String entrustNo;
    @SerializedName("stock_namebig5")
    public String stockNameBig5;
    @SerializedName("entrust_prop_description")
    public String entrustPropDescriptioin;
    /**
     * Text, unlike the double amount and price fields, so sums with it need a parse.
     */
    @SerializedName("business_balance")
    public String businessBalance;
    /**
     * An int, so a fractional or out-of-range entrust_time fails the parse.
     */
    @SerializedName("entrust_time")
    public int entrustTime;
    @SerializedName("entrust_prop")
    public String entrustProp;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("real_status")
    public String realStatus;
    @SerializedName("entrust_price")
    public double entrustPrice;
    @SerializedName("entrust_status_description")
    public String entrustStatusDescription;


    /**
     * Starts at -1 rather than 0, so an unset market can be told apart from one set to 0. Gson
     * builds the object through the implicit no-argument constructor, so this initializer runs
     * before the JSON is applied.
     */
    public int market = -1;



}
