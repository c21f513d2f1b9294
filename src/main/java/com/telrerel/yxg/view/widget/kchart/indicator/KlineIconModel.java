package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;

import java.util.List;

/**
 * 在 K 线上画图标的指标（如 i_ldjc 买卖点）：图标数据由服务端给出，按可见 K 线的时间取出。
 */
public class KlineIconModel extends IndicatorDataSource {

    public KlineIconModel(KChartDataManager dataManager, String id, String symbol, String period, String type) {
        super(dataManager, id, symbol, period, type);
    }

    /** [start, end] 的 K 线 */
    public List getData(int start, int end) {
        return getKlineList(start, end);
    }
}
