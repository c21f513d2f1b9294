/*
 * Form for reordering stocks inside a group, pinning them to the top or bottom, with setters only.
 */
package com.telrerel.yxg.module.form;

import java.util.List;

/**
 * 分组内排序/置顶/置底（/api/v2/sc/stocks/my/group/*Stock）
 */
public class UserStockSortForm {

    private List<String> symbols;
    private Integer groupId;
    /**
     * Primitive boolean, so it reads false when setTop is never called.
     */
    private boolean top;

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
