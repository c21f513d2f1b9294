/*
 * Request body for position stock alerts: a symbol list, date and time strings, mode and period
 * strings, a periodAlert list and a limit. There are only setters, and unset strings and lists
 * remain null.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 持仓个股提醒（/api/v2/sc/assess/position/stocks）
 */
public class StockNoticeRequest {

    private String fq;
    /**
     * limit is a primitive int, so if setLimit is never called it reads as 0 rather than null.
     */
    private int limit;
    /**
     * The list reference is stored as passed, so later changes the caller makes to that same list
     * show through here.
     */
    private List<String> symbols;
    private String date;
    private String mode;
    private String period;
    private List<String> periodAlert;
    private String time;

    public void setFq(String fq) {
        this.fq = fq;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodAlert(List<String> periodAlert) {
        this.periodAlert = periodAlert;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
