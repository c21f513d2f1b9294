/*
 * A Gson-mapped record: each annotated field reads the JSON key named in its @SerializedName, and
 * a missing key leaves null or 0. The class implements Serializable with a JVM-computed version
 * ID, so changing its fields breaks reading instances serialized earlier.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TDealHistoryInfo implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("seat_no")
    public String seatNo;
    @SerializedName("entrust_bs_description")
    public String entrustBsDescription;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    @SerializedName("business_no")
    public String businessNo;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("business_time")
    public String businessTime;
    @SerializedName("init_date")
    public String initDate;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("entrust_way_str")
    public String entrustWayStr;
    @SerializedName("business_price")
    public double businessPrice;
    @SerializedName("position_str")
    public String positionStr;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("business_times")
    public String businessTimes;
    @SerializedName("business_amount")
    public double businessAmount;
    @SerializedName("entrust_bs")
    public String entrustBs;
    /**
     * Unlike business_price and business_amount, this value is kept as text, so any sum with it
     * needs a parse first.
     */
    @SerializedName("business_balance")
    public String businessBalance;
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("business_name_en")
    public String businessBameEn;
    public String symbolName;
}
