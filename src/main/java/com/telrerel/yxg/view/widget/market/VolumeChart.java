package com.telrerel.yxg.view.widget.market;

/**
 * 行情数据层与图表管理器使用的成交量图名称，即 Histogram；VolumeItem 即一根量柱 HistogramBean。
 */
public class VolumeChart extends Histogram {

    public static class VolumeItem extends Histogram.HistogramBean {

        /**
         * @param isUp     1 涨、-1 跌、0 平
         * @param turnover 成交量
         */
        public VolumeItem(double isUp, float turnover) {
            super(isUp, turnover);
        }
    }
}
