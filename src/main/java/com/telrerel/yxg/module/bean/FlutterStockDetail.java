/*
 * Holds a list of stocks, each with market, code and symbol, plus an int position. All fields are
 * public and are read and written directly.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * Flutter 打开股票详情时传来的参数
 */
public class FlutterStockDetail {
    public List<Stock> stockList;
    public int position;

    public static class Stock {
        public int market;
        public String code;
        public String symbol;
    }
}
