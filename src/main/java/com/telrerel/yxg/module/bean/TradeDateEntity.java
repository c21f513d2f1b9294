/*
 * Trading calendar response, in which data holds the trading days as plain, unparsed strings.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 交易日历（/api/v2/sc/market/calendars）
 */
public class TradeDateEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
