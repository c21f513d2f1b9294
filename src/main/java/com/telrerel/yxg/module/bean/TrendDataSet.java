/*
 * One trading day of intraday data. Gson fills market, code, day and prevclose through
 * @SerializedName, the last into prevClose. serverTime, reqId and trends carry no annotation and
 * are left for the caller.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个交易日的分时数据（152/158），trends 由调用方按表头逐行解析
 */
public class TrendDataSet {

    @SerializedName("market")
    public int market;

    @SerializedName("code")
    public String code;

    @SerializedName("day")
    public String day;

    @SerializedName("prevclose")
    public double prevClose;

    public String serverTime;

    public int reqId;

    public List<TrendData> trends;
}
