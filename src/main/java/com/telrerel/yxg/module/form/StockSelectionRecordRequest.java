/*
 * Request body for stock selection records and sector monitoring ranges, with paging, filtering
 * and sorting options plus date, time, mode, period and strategy strings. There are only setters;
 * nothing here validates ranges or combinations.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 选股记录/监控区间（/api/v2/sc/assess/sectors*）
 */
public class StockSelectionRecordRequest {

    /**
     * blockId, limit and pageIndex are primitive ints, so any left unset read as 0 rather than
     * null.
     */
    private int blockId;
    private String date;
    private String fq;
    /**
     * includeSt and includeStandby are primitive booleans and default to false when not set.
     */
    private boolean includeSt;
    private boolean includeStandby;
    private int limit;
    private int pageIndex;
    /**
     * The three code and sort lists are stored by reference as passed and stay null if never set,
     * so a null list and an empty list remain distinct here.
     */
    private List<String> rotateCodes;
    private List<String> sectorCodes;
    private List<String> sortFields;
    private String mode;
    private String period;
    private String time;
    private String strategyCode;

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    public void setIncludeSt(boolean includeSt) {
        this.includeSt = includeSt;
    }

    public void setIncludeStandby(boolean includeStandby) {
        this.includeStandby = includeStandby;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRotateCodes(List<String> rotateCodes) {
        this.rotateCodes = rotateCodes;
    }

    public void setSectorCodes(List<String> sectorCodes) {
        this.sectorCodes = sectorCodes;
    }

    public void setSortFields(List<String> sortFields) {
        this.sortFields = sortFields;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }
}
