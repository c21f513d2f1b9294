package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.HomeGuessBean;

/**
 * describe: 首页猜涨跌接口
 *
 */
public interface HomeGuessCallback {

    /**
     * 首页猜涨跌接口
     * @param homeGuessBean 猜涨跌数据
     * @param type 页面标记
     */
    void onHomeGuess(HomeGuessBean homeGuessBean , int type);
}
