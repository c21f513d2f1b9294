/*
 * Serializable key of a market id and a code, mapped from the JSON keys market and code, plus a
 * serverTime string with no annotation.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个股的其它行情信息（窝轮/期权快照），按市场和代码挂到 Symbol 上
 */
public class SymbolWarrant implements Serializable {

    @SerializedName("market")
    public int marketId;

    @SerializedName("code")
    public String code;

    public String serverTime;
}
