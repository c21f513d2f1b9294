package com.telrerel.yxg.view.trade.presenter.params;

/**
 * 交易 历史委托请求参数定义
 */

public class EntrustHistoryParams extends QueryParams {

    public int startDate;   // 起始日期|8位 Long型
    public int endDate;     // 结束日期|8位 Long型

    /**
     * Copies the query fields from requestParams; startDate and endDate stay 0 until set.
     */
    public EntrustHistoryParams(QueryParams requestParams) {
        super(requestParams);
    }
}
