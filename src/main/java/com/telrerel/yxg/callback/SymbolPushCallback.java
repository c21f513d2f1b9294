/*
 * Delivers a batch of pushed Symbol updates as one list.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface SymbolPushCallback {
    void updatePushList(List<Symbol> stockList);
}
