/*
 * Delivers minute bars with a float close value and a list of time strings.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.MinuteBean;

import java.util.List;

public interface MinuteDataCallback {
    void getMinuteData(List<MinuteBean> minuteBeanList, float closeVote, List<String> timeList);
}
