/*
 * Receives a pushed list of TickPush entries so the view can be updated.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.TickPush;

import java.util.List;

public interface IUpdateTickPushView {
    void updateTickPushList(List<TickPush> newData);
}
