package com.telrerel.yxg.view.trade.api.request;

/**
 * 订单请求基类
 */
public class OrderRequest extends BaseRequest {
    public String stockCode;
    public String stockName;
    public int side;
    public String exchange;
    public String pricingType = "0";
    public double price;
    public double quantity;
    public int batchCount = 1;
    public String orderType;
    public String validity;
    public String priceMode;
    public String account;

    /**
     * Only session fields are copied, so order fields keep their defaults: pricingType "0" and
     * batchCount 1.
     */
    public OrderRequest(BaseRequest request) {
        super(request);
    }
}
