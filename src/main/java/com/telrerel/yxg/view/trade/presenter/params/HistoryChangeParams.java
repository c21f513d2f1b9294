/*
 * Fund-history query that adds a date range and a currency; the copy constructor sets the dates to
 * 0 and the currency to null.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 历史资金请求参数定义
 */

public class HistoryChangeParams extends QueryParams {

    public int startDate;            // 起始日期
    public int endDate;              // 结束日期
    public String moneyType;         // 币种

    public HistoryChangeParams(QueryParams queryParams) {
        super(queryParams);
    }
}
