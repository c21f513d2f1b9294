/*
 * IPO subscription terms with public fields: prices, lot rules, fee rates, financing limits and
 * key dates. The dates are stored as numbers in yyyyMMdd form. That form keeps calendar order, so
 * a larger value is a later day and the values can be compared directly.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class IPOSharesInfo implements Serializable {
    public String stockCode;
    public String stockName;
    public double minPrice;
    public double maxPrice;
    public int buyUnit;
    public long multiplesOf;
    public long maxOrder;
    public double depositRate;
    public double charge;
    public double finCharge;
    public double commission;
    public double levy;
    public double tranLevy;
    public double minFinancingInterest;
    public double finMinAmount;
    public double finMaxAmount;
    public long finBeginDate;
    public long finEndDate;
    public long appEndDate;   // yyyyMMdd 现金认购截止日
    public long closeDate;    // yyyyMMdd 上市日
    public String internetCutofftime;  // yyyyMMdd HHmmss
}
