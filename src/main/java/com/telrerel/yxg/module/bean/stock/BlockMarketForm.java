/*
 * Write-only request body for a block or stock fund-flow list. It carries paging, market kind,
 * sector, period, sort settings, two filter flags and a list of top symbols. It has setters but no
 * getters, so its values are read only by reflective serialization.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * 板块/个股资金流向列表请求
 */
public class BlockMarketForm {

    private String periodDate;
    private int pageIndex;
    private int pageSize;
    /**
     * sortAsc is a String while sortParentField is an int, so callers pass the sort direction as
     * text.
     */
    private String sortAsc;
    private int marketKind;
    private String sectorName;
    private String sectorCode;
    private int period;
    private String sortField;
    private int sortParentField;
    private boolean onlyFavor;
    private boolean onlyNew;
    /**
     * Null unless setTopSymbols is called.
     */
    private List<String> topSymbols;

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortAsc(String sortAsc) {
        this.sortAsc = sortAsc;
    }

    public void setMarketKind(int marketKind) {
        this.marketKind = marketKind;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortParentField(int sortParentField) {
        this.sortParentField = sortParentField;
    }

    public void setOnlyFavor(boolean onlyFavor) {
        this.onlyFavor = onlyFavor;
    }

    public void setOnlyNew(boolean onlyNew) {
        this.onlyNew = onlyNew;
    }

    public void setTopSymbols(List<String> topSymbols) {
        this.topSymbols = topSymbols;
    }
}
