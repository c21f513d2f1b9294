/*
 * Groups related symbols under one type string fixed at construction. The three is-checks compare
 * that string with Turbine, Ushikuma or Option, and hasRelativeSymbol reports whether any symbols
 * are present.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 正股的一组相关品种：Turbine 窝轮、Ushikuma 牛熊证、Option 期权
 */
public class RelativeWarrantOption {

    public final String type;

    public int validCount;

    public int actionCount;

    public List<WarrantOption> symbols;

    public RelativeWarrantOption(String type) {
        this.type = type;
    }

    /**
     * Calls equals on the literal, so a null type returns false rather than throwing.
     */
    public boolean isTurbine() {
        return "Turbine".equals(type);
    }

    public boolean isUshikuma() {
        return "Ushikuma".equals(type);
    }

    public boolean isOption() {
        return "Option".equals(type);
    }

    /**
     * False for a null list as well as for an empty one.
     */
    public boolean hasRelativeSymbol() {
        return symbols != null && !symbols.isEmpty();
    }
}
