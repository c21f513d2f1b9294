/*
 * Delivers a loaded KlineDataSet, or an integer error code with a message.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.KlineDataSet;

public interface KlineDataCallback {
    void onDataSet(KlineDataSet invoke);
    void onError(int code, String message);
}
