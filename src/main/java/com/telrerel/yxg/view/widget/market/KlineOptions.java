package com.telrerel.yxg.view.widget.market;

/**
 * K 线十字线数据的附加选项
 */
public class KlineOptions {

    /**
     * 一根 K 线上附带的选项（CandleLineSet.jjsOpt），没有时为 null
     */
    public static class JjsOptions {
    }
}
