/*
 * Builds a quote push for the Flutter side from a request type and a Data payload. The constructor
 * fixes both. The symbol and tick lists inside Data are set separately and stay null unless their
 * setter is called.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 传给 Flutter 的行情推送：reqtype 250 为行情列表，251 为逐笔
 */
public class FlutterPushQuoteBean {
    private int reqtype;
    private Data data;

    public FlutterPushQuoteBean(int reqtype, Data data) {
        this.reqtype = reqtype;
        this.data = data;
    }

    public static class Data {
        private List<Symbol> symbol;
        private List<TickPush> tick;

        public void setSymbol(List<Symbol> symbol) {
            this.symbol = symbol;
        }

        public void setTick(List<TickPush> tick) {
            this.tick = tick;
        }
    }
}
