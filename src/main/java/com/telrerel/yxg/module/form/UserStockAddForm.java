/*
 * Carries stock symbols and the group they belong to for watchlist actions.
 */
package com.telrerel.yxg.module.form;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股操作（删除、搜索历史）：股票和所在分组
 */
public class UserStockAddForm {

    /**
     * Starts as an empty list so getSymbols never returns null unless setSymbols is given null.
     */
    private List<String> symbols = new ArrayList<>();

    private Integer groupId;

    public List<String> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric text such as "abc";
     * "12" gives 12.
     */
    public void setGroupId(String groupId) {
        this.groupId = Integer.valueOf(groupId);
    }
}
