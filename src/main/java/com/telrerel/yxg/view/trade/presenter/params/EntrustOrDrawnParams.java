/*
 * Same-day order query whose only addition is the cancel-type filter, which the copy constructor
 * leaves null.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 当日委托及当日可撤
 */

public class EntrustOrDrawnParams extends QueryParams {

    public String cancelType;    // 查询方式|0.可撤单 2.不可撤单 6.全部委托

    public EntrustOrDrawnParams(QueryParams requestParams) {
        super(requestParams);
    }
}
