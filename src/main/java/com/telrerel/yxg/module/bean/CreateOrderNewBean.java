/*
 * Read-only wrapper around a single OrderNewInfoBean under order, shaped like CreateOrderBean.
 */
package com.telrerel.yxg.module.bean;

public class CreateOrderNewBean {
    private OrderNewInfoBean order;

    public OrderNewInfoBean getOrder() {
        return order;
    }
}
