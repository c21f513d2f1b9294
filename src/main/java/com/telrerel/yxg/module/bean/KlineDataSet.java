/*
 * Pairs the candles of one reply with the server time string.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.view.widget.market.CandleChart;

import java.util.List;

/**
 * 一次 K 线请求的结果
 */
public class KlineDataSet {
    public String serverTime;
    public List<CandleChart.Candle> klines;
}
