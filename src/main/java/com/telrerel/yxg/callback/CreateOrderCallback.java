/*
 * Receives the order info bean after an order is created successfully.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderInfoBean;

public interface CreateOrderCallback {
    void CreateOrderSuccess(OrderInfoBean bean);
}
