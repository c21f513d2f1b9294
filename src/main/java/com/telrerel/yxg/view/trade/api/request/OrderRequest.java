package com.telrerel.yxg.view.trade.api.request;

/**
 * 订单请求基类
 */
public class OrderRequest extends BaseRequest {
    public String exchangeType;
    public String stockAccount;
    public int orderPasswordUsed;
    public String stockCode;
    public String stockType = "0";
    public double entrustAmount;
    public double entrustPrice;
    public int checkOrderPrice = 1;
    public String entrustBs;
    public String orderPassword;
    public String entrustProp;
    public String clientId;

    /**
     * Only session fields are copied, so order fields keep their defaults: stockType "0" and
     * checkOrderPrice 1.
     */
    public OrderRequest(BaseRequest request) {
        super(request);
    }
}
