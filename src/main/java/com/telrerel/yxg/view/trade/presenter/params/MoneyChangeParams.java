/*
 * Money-movement query that adds only a currency, which the copy constructor leaves null.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 交易历史查询请求参数定义
 */

public class MoneyChangeParams extends QueryParams {

    public String moneyType;         // 币种

    public MoneyChangeParams(QueryParams queryParams) {
        super(queryParams);
    }
}
