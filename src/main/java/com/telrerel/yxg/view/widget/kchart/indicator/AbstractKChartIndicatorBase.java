/*
 * Shared base for chart indicators: it stores the data manager, indicator name, symbol, period and
 * adjustment type given at construction, and serves computed K-line points by index. Subclasses
 * fill mKLineList in execute(), which getAtIndex triggers lazily the first time the list is null
 * or empty. getIntersection narrows an indicator series to the dates present in a date list, and
 * getColor16 maps colour keywords to hex strings.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.text.TextUtils;

import com.telrerel.yxg.listener.StockTimeListener;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标基础类，串接数据  K线数据
 */
public abstract class AbstractKChartIndicatorBase implements KChartIndicator {

    protected final KChartDataManager dataManager;
    protected final String indicatorName;
    protected final String symbol;
    protected final String period;
    protected final String fq;
    /**
     * Computed points, indexed like the chart; null or empty means execute() has not produced data
     * yet.
     */
    protected List<KlineBean> mKLineList;

    /**
     * @param dataManager   K线数据管理器
     * @param indicatorName 指标名称
     * @param symbol        商品标识
     * @param period        周期
     * @param fq            复权
     */
    public AbstractKChartIndicatorBase(KChartDataManager dataManager, String indicatorName, String symbol, String period, String fq) {
        this.dataManager = dataManager;
        this.indicatorName = indicatorName;
        this.symbol = symbol;
        this.period = period;
        this.fq = fq;
    }

    @Override
    public KlineBean getAtIndex(int index) {
        if (index < 0) return null;

        if (null == mKLineList || mKLineList.size() == 0) {
            //执行计算
            this.execute();
        }

        // Indexes past the computed data yield null rather than throwing, so callers can probe
        // beyond the end.
        if (index >= mKLineList.size()) {
            return null;
        }
        return this.mKLineList.get(index);
    }

    /**
     * 得到两个列表日期的交叉集合 ，缩小当前指标计算范围
     *
     * @param indicatorList
     * @param dateList
     * @param result
     */
    protected List getIntersection(List indicatorList, List<String> dateList, List result) {
        // An empty input returns a fresh list, not the caller's result list; only the first
        // element is checked for StockTimeListener.
        if (indicatorList.size() <= 0) return new ArrayList();
        Object obj = indicatorList.get(0);
        if (!(obj instanceof StockTimeListener)) {
            throw new RuntimeException("指标列表子元素必须实现StockTimeListener接口");
        }
        // Two-pointer merge that assumes both lists ascend by time string: on equal times the item
        // is kept and i advances, a smaller item time advances i, and a larger one advances j.
        // Example: item times [a,b,d] against dates [b,c,d] keep b and d.
        for (int i = 0, j = 0, size = indicatorList.size(), dateSize = dateList.size(); i < size && j < dateSize; ) {
            StockTimeListener base = (StockTimeListener) indicatorList.get(i);
            if (base.getTime().compareTo(dateList.get(j)) == 0) {
                result.add(base);
                i++;
            } else if (base.getTime().compareTo(dateList.get(j)) <= 0) {//base.getTime()更小
                if (base.getTime().compareTo(dateList.get(j)) < 0) {
                    i++;
                }
                continue;
            }
            j++;
        }

        return result;
    }


    public String getColor16(String color) {
        if (TextUtils.isEmpty(color)) {
            return "#CCCCCC";
        }
        if ("green".equals(color)) {
            return "#00FF00";
        } else if ("blue".equals(color)) {
            return "#00ADFF";
        } else if ("cyan".equals(color)) {
            return "#65ECE8";
        } else if ("magenta".equals(color)) {
            return "#FF00FF";
        } else {
            // A value such as COLOR123456 has its first five characters dropped, giving #123456;
            // anything else falls back to the grey default.
            if (color.contains("COLOR")) {
                return "#" + color.substring(5);
            } else {
                return "#CCCCCC";
            }
        }
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getName() {
        // Same symbol:period:fq layout that starts IndicatorBuilder's cache keys.
        return symbol + ":" + period + ":" + fq;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + getName();
    }

    @Override
    public String getIndicatorName() {
        return indicatorName;
    }

    public String getFq() {
        return this.fq;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * 没有数据
     *
     * @return
     */
    public abstract boolean isNotData();
}
