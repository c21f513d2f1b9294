/*
 * Deal-history query that adds a paging mode and a date range.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 *交易 历史成交查询到请求参数定义
 */

public class DealHistoryParams extends QueryParams {

    public String queryMode;         // 查询方式|0.自动查询2.查询下页
    public int startDate;            // 开始日期|8位Long型
    public int endDate;              // 结束日期|8位Long型

    /**
     * Only the inherited fields are copied, so queryMode starts null and both dates start at 0.
     */
    public DealHistoryParams(QueryParams queryParams) {
        super(queryParams);
    }
}
