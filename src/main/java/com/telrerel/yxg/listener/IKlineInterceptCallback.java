/*
 * Reports the outcome of a K-line request: the data set on success, or an error code and message
 * on failure.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.KlineDataSet;

public interface IKlineInterceptCallback {
    void notifyRequestSuccess(KlineDataSet successDataSet);
    void notifyRequestFailed(int errorCode, String errorMessage);
}
