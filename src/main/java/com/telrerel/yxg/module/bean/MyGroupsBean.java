/*
 * One watchlist group: groupId and allowDeleted are read-only, while name, stocks and selected
 * have setters so callers can rename, refill or select the group locally.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 自选股分组（/api/v2/sc/stocks/my/groups）
 */
public class MyGroupsBean {

    private int groupId;
    private String groupName;
    private boolean allowDeleted;
    private List<Symbol> stocks;
    private boolean selected;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isAllowDeleted() {
        return allowDeleted;
    }

    public List<Symbol> getStocks() {
        return stocks;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show here.
     */
    public void setStocks(List<Symbol> stocks) {
        this.stocks = stocks;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
