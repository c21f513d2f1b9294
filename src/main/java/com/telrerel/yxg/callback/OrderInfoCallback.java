/*
 * Receives an order info bean once its details have been fetched.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderInfoBean;

public interface OrderInfoCallback {
    void onSuccessInfo(OrderInfoBean orderInfoBean);
}
