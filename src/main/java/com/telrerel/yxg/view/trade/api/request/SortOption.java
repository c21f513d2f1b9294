/*
 * Sort field and order codes over query fields copied from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 排序选项
 */
public class SortOption extends QueryBase {
    public int sortField;
    public int sortOrder;

    public SortOption(QueryBase request) {
        super(request);
    }
}
