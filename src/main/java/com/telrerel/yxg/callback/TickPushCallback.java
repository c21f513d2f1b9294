/*
 * Delivers pushed tick updates as a list of TickPush.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

public interface TickPushCallback {
    void updateTickPushList(List<TickPush> tickList);
}
