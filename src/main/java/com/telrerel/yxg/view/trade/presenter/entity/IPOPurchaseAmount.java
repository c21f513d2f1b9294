/*
 * A Gson-mapped record whose fields are filled from the JSON keys in their @SerializedName
 * annotations. A missing key leaves a string null and a number 0.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPOPurchaseAmount implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * Gson fails the whole parse if entrust_amount holds a fraction or a value beyond the int
     * range.
     */
    @SerializedName("entrust_amount")
    public int entrustAmount;
    @SerializedName("fixed_price")
    public double fixedPrice;
    @SerializedName("entrust_deposit")
    public double entrustDeposit;
    @SerializedName("deal_deposit")
    public double dealDeposit;
}
