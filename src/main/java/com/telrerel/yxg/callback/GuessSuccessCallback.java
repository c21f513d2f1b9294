/*
 * Callback interface that delivers a GuessSuccessBean result to a listener.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.GuessSuccessBean;

/**
 * describe: 猜涨跌成功回调
 *
 */
public interface GuessSuccessCallback {
    void onGuessSuccess(GuessSuccessBean guessSuccessBean);
}
