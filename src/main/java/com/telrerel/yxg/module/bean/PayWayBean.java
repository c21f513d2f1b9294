/*
 * Wraps the payment routes offered for one order; read-only, and the list may be null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 支付方式（/api/v1/client/orders/{order_no}/payments/routes）
 */
public class PayWayBean {

    private List<PaymentRoutesBean> payment_routes;

    public List<PaymentRoutesBean> getPayment_routes() {
        return payment_routes;
    }
}
