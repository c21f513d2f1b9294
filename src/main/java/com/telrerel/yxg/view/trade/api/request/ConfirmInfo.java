/*
 * Confirmation data with an order number and message. confirmed starts false, and the no-argument
 * constructor leaves the session fields unset.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 确认信息类
 */
public class ConfirmInfo extends BaseRequest {
    public boolean confirmed = false;
    public String orderNo;
    public String message;

    public ConfirmInfo(BaseRequest request) {
        super(request);
    }
    
    public ConfirmInfo() {
        super();
    }
}
