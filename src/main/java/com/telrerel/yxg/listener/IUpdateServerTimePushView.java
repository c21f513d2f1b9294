package com.telrerel.yxg.listener;

/**
 * 在滑动列表中更新服务器时间
 */
public interface IUpdateServerTimePushView {
    /**
     * 在滑动列表中更新服务器时间
     *
     * @param serverTime server time
     */
    void updateServerTimePush(String serverTime);
}
