/*
 * An order request with strategy, tag, note and channel text, and only session fields are copied
 * from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 扩展的订单请求
 */
public class ExtendedOrder extends OrderRequest {
    public String strategy;
    public String tag;
    public String note;
    public String channel;

    public ExtendedOrder(BaseRequest request) {
        super(request);
    }
}
