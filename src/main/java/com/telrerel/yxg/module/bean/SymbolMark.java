/*
 * Serializable market and code pair with a push type that defaults to 3 and a language int; every
 * field is public and mutable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 推送订阅的股票标识：市场 + 代码，加推送类型和语言
 */
public class SymbolMark implements Serializable {

    public int marketId;

    public String code;

    // 推送类型：1 指数/板块，3 沪深/期货，7 港股
    public int pushType = 3;

    /**
     * Defaults to 0 unless set.
     */
    public int language;

    public SymbolMark() {
    }

    public SymbolMark(int marketId, String code) {
        this.marketId = marketId;
        this.code = code;
    }
}
