/*
 * Read-only wrapper around a single OrderInfoBean under order.
 */
package com.telrerel.yxg.module.bean;

public class CreateOrderBean {
    private OrderInfoBean order;

    public OrderInfoBean getOrder() {
        return order;
    }
}
