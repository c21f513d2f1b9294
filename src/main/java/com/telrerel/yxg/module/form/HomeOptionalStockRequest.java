/*
 * Pages through the list with pageNum, pageSize and a type, all ints that stay 0 until set, with
 * no check on their range.
 */
package com.telrerel.yxg.module.form;

/**
 * 首页自选股解读列表（/api/v2/sc/jy/single-list）
 */
public class HomeOptionalStockRequest {

    private int pageNum;
    private int pageSize;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
