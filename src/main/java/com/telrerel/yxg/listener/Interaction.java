/*
 * Passes a Symbol to its implementer through updateSymbol.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.Symbol;

public interface Interaction {
    void updateSymbol(Symbol symbol);
}
