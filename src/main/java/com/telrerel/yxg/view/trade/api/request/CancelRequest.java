/*
 * A cancel request that adds the order number to cancel to the copied query fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 撤单请求
 */
public class CancelRequest extends QueryBase {
    public String entrustNo;

    public CancelRequest(QueryBase request) {
        super(request);
    }
}
