/*
 * Adds an idtype to the market and code pair inherited from SymbolMark. The constructors either
 * set a code or leave it empty, so that a request can be made by market and idtype alone.
 */
package com.telrerel.yxg.module.bean;

/**
 * 行情请求用的股票：市场 + 代码，idtype 3 表示按板块 id 取成分股
 */
public class SimpleStock extends SymbolMark {

    /**
     * A single shared instance with public fields, so any change to it is seen everywhere it is
     * used.
     */
    public static final SimpleStock EMPTY = new SimpleStock(0, "");

    public int idtype;

    /**
     * Leaves code null and idtype 0.
     */
    public SimpleStock() {
    }

    public SimpleStock(int marketId, String code) {
        super(marketId, code);
    }

    // 只有市场，按 idtype 取列表
    public SimpleStock(int marketId, int idtype) {
        this(marketId, "", idtype);
    }

    public SimpleStock(int marketId, String code, int idtype) {
        super(marketId, code);
        this.idtype = idtype;
    }
}
