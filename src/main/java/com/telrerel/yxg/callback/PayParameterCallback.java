/*
 * Delivers payment parameters together with the order id they belong to.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PayParameterBean;

public interface PayParameterCallback {
    void getPayParameter(PayParameterBean payParameterBean, String orderId);
}
