/*
 * Holdings query that adds only a paging mode, which the copy constructor leaves null.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 持仓查询到请求参数定义
 */

public class HoldInfoParams extends QueryParams {

    public String queryMode;         // 查询方式|0.自动查询2.查询下页

    public HoldInfoParams(QueryParams queryParams) {
        super(queryParams);
    }
}
