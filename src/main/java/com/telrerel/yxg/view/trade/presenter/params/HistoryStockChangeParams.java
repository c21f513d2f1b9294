package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 历史证券流水请求参数定义
 */

public class HistoryStockChangeParams extends QueryParams {

    public int startDate;            // 起始日期|8位 Long型
    public int endDate;              // 结束日期|8位 Long型
    public String clientId;          // 客户代号
    public String serialNo;          // 流水号
    public String moneyType;         // 币种| 0.人民币 2.港币

    /**
     * Copies the query fields from requestParams; the dates, clientId, serialNo and moneyType
     * start unset.
     */
    public HistoryStockChangeParams(QueryParams requestParams) {
        super(requestParams);
    }
}
