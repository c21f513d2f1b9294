package com.telrerel.yxg.view.widget.market;

/**
 * 行情数据层与图表管理器使用的 MACD 图名称，即 MacdHistogram；MacdItem 即一根 MACD 柱 MacdBean。
 */
public class MacdChartData extends MacdHistogram {

    public static class MacdItem extends MacdHistogram.MacdBean {

        public MacdItem(float macd) {
            super(macd);
        }
    }
}
