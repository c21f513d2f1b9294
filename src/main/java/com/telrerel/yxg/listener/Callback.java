/*
 * Single-method callback that delivers a result bean of type T with a numeric code and a message.
 */
package com.telrerel.yxg.listener;

public interface Callback<T>{

    void nextStep(T bean, int code, String msg);
}
