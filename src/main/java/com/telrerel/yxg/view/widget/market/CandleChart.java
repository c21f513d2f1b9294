package com.telrerel.yxg.view.widget.market;

/**
 * 行情数据层与图表管理器使用的 K 线图名称，即 CandleLine；Candle 即一根 K 线 CandleLineBean。
 */
public class CandleChart extends CandleLine {

    public CandleChart() {
        super();
    }

    public static class Candle extends CandleLine.CandleLineBean {
    }

    /**
     * 图表所在页面：可切到横屏大图（切换由 AbstractChartFragment.LandscapeInvokeListener 回调），
     * K 线拖到最左端时由 scrollEnd 加载更早的 K 线
     */
    public interface OnLandscapeInvokeListener extends CandleLine.OnCandleLineScrollListener {
    }
}
