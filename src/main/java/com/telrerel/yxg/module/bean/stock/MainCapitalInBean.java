/*
 * Public fields for one fund flow point.
 */
package com.telrerel.yxg.module.bean.stock;

/**
 * 主力资金流入的一个点：日期（或时刻）、主力流入与流出金额、买卖笔数
 */
public class MainCapitalInBean {
    public String symbol;
    public String date;
    public double mainIn;
    public double mainOut;
    public long buyCount;
    public long sellCount;

    /** 主力净流入 */
    public double getNetIn() {
        // For example, mainIn 500 and mainOut 800 give -300, a net outflow.
        return mainIn - mainOut;
    }
}
