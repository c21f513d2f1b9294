/*
 * Reports the Symbol that was picked from a selection list.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Symbol;

public interface SymbolSelectCallback {
    void onSymbolSelected(Symbol symbol);
}
