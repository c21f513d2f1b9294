/*
 * A Gson-mapped record. Each field is filled from the JSON key named in its @SerializedName. A key
 * that is absent leaves the doubles at 0 and the strings null.
 */
package com.telrerel.yxg.view.trade.presenter.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPOFinanceRate implements Serializable {

    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("stock_code")
    public String stockCode;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("financ_amount_begin")
    public double financAmountBegin;
    @SerializedName("financ_amount_end")
    public double financAmountEnd;
    @SerializedName("interest_rate")
    public double interestRate;
}
