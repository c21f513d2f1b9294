/*
 * A Gson-mapped trade record in which each field is read from the JSON key in its @SerializedName.
 * An absent key leaves a string null and a double 0. Nearly every value, amounts included, is kept
 * as a string; only business_price and business_amount are parsed into doubles.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TDealInfo implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("opp_seat_no")
    public String oppSeatNo;
    @SerializedName("stock_namegb")
    public String stockNamegb;
    @SerializedName("stock_namebig5")
    public String stockNamebig5;
    @SerializedName("log_no")
    public String logNo;
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("entrust_prop_description")
    public String entrustPropDescription;
    @SerializedName("entrust_bs_description")
    public String entrustBsDescription;
    @SerializedName("entrust_no")
    public String entrustNo;
    @SerializedName("real_type")
    public String realType;
    @SerializedName("remark")
    public String remark;
    @SerializedName("stock_name")
    public String stockName;
    /**
     * Kept as a string, so comparing or summing it with businessAmount needs a parse first.
     */
    @SerializedName("entrust_amount")
    public String entrustAmount;
    @SerializedName("business_time")
    public String businessTime;
    /**
     * Accepts either initDate or init_date when reading, and if both appear, the later one in the
     * JSON wins. Serialising writes the initDate key.
     */
    @SerializedName(value = "initDate", alternate = {"init_date"})
    public String init_date;
    @SerializedName("business_balance")
    public String businessBalance;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("entrust_way_str")
    public String entrustWayStr;
    @SerializedName("entrust_status_description")
    public String entrustStatusDescription;
    /**
     * Gson also accepts a quoted numeric string here, but a non-numeric value fails the whole
     * parse.
     */
    @SerializedName("business_price")
    public double businessPrice;
    @SerializedName("money_type_description")
    public String moneyTypeDescription;
    @SerializedName("entrust_prop")
    public String entrustProp;
    @SerializedName("position_str")
    public String positionStr;
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * As with businessPrice, a missing or null business_amount leaves 0, which cannot be told
     * apart from a real zero.
     */
    @SerializedName("business_amount")
    public double businessAmount;
    @SerializedName("real_type_description")
    public String realTypeDescription;
    @SerializedName("entrust_bs")
    public String entrustBs;
    @SerializedName("money_type")
    public String moneyType;
    @SerializedName("stock_type_description")
    public String stockTypeDescription;
    @SerializedName("business_no")
    public String businessNo;
    @SerializedName("seat_no")
    public String seatNo;
    @SerializedName("stock_type")
    public String stockType;
    @SerializedName("entrust_status")
    public String entrustStatus;
    @SerializedName("real_status_description")
    public String realStatusDescription;
    @SerializedName("real_status")
    public String realStatus;
}
