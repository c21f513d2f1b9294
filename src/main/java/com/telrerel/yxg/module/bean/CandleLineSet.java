/*
 * Groups one chart candle with three strings named for 5, 10 and 20, a klineCircle int that
 * defaults to 0, and Jjs options.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.KlineOptions;

public class CandleLineSet {
    public int klineCircle = 0;
    public KlineOptions.JjsOptions jjsOpt;
    public String mMa5;
    public String mMa10;
    public String mMa20;
    public CandleChart.Candle mCandle;

}
