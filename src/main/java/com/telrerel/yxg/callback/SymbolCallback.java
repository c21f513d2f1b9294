/*
 * Delivers a single updated Symbol to the implementer.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

public interface SymbolCallback {
    void updateSymbol(Symbol symbol);
}
