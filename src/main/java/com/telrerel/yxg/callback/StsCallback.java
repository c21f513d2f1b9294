/*
 * Receives an StsBean on success, or a message string on failure.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.StsBean;

public interface StsCallback {
    void onSuccess(StsBean stsBean);
    void onFailure(String msg);
}
