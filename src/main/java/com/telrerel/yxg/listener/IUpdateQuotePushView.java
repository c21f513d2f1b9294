/*
 * Receives a pushed list of Symbol entries so the view can be updated.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface IUpdateQuotePushView {
    void updatePushList(List<Symbol> newList);
}
