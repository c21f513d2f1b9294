/*
 * Success and error callbacks, each handed a token string.
 */
package com.telrerel.yxg.listener;

/**
 * RfToken获取基类
 */
public interface RFTokenListener {
    void getRFTokenSuccess(String RFToken);
    void getRFTokenError(String RFToken);
}
