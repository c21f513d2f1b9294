/*
 * Receives the create-order bean when order creation succeeds, in a single call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CreateOrderBean;

public interface CreateOrderResultCallback {
    void OnSuccess(CreateOrderBean createOrderBean);
}
