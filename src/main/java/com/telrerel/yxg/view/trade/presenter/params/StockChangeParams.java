/*
 * Stock-movement query that adds a client ID, a serial number and a currency, all null after the
 * copy constructor.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 查询证券流水请求参数定义
 */

public class StockChangeParams extends QueryParams {
    public String clientId;          // 客户代号
    public String serialNo;          // 流水号
    public String moneyType;         // 币种

    public StockChangeParams(QueryParams queryParams) {
        super(queryParams);
    }
}
