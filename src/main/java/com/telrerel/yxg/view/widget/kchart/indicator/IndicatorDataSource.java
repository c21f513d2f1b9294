/*
 * Serves server-computed indicator data for one code, symbol, period and fq. Each shape getter
 * re-reads ZyIndicatorData from KChartDataManager into the public indicatorData field. Bars,
 * icons, multi-icons and tips are filtered to the given bar times, while arrows, bands, rects and
 * curves come back whole. updateRange gathers the times of the visible bars and takes the extremes
 * of bar ends, icon values and tip values. The title comes from IndicatorPermissionManager.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BandsBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端计算的指标（/qm 接口）：图形数据取自 KChartDataManager 缓存的 ZyIndicatorData，
 * 权限与画法参数取自 IndicatorPermissionManager。
 */
public class IndicatorDataSource extends BaseIndicator {

    /** 最近一次取到的服务端指标数据 */
    public ZyIndicatorData indicatorData;
    /**
     * Range from the last updateRange; both are 0 when no bar, icon or tip falls in the window.
     */
    private float maxValue, minValue;

    public IndicatorDataSource(KChartDataManager dataManager, String id, String symbol, String period, String type) {
        super(dataManager, id, symbol, period, type);
        loadData();
    }

    @Override
    public void loadData() {
        // The bars are kept for the visible time axis; the shape data itself is fetched by data().
        klines = dataManager.getKlines(symbol, period, type);
        data();
    }

    private ZyIndicatorData data() {
        indicatorData = dataManager.getIndicator(symbol, id, period, type);
        return indicatorData;
    }

    public ZyIndicatorListEntity.ZyInPermBean getIndicatorEntity() {
        ZyIndicatorListEntity.ZyInPermBean bean = IndicatorPermissionManager.getInstance().getPermissions().get(id);
        // With no permission entry for this code, a bean whose code and name are both the id is
        // returned, so getTitle shows the code.
        if (bean == null) {
            bean = new ZyIndicatorListEntity.ZyInPermBean();
            bean.setItem_code(id);
            bean.setItem_name(id);
        }
        return bean;
    }

    public String getPeriod() {
        return period;
    }

    /** [from, to] 的 K 线 */
    public List getKlineList(int from, int to) {
        refreshIfChanged();
        if (klines == null) return new ArrayList<>();
        // Both bounds are clamped to [0, size] and to is inclusive, so with 10 bars
        // getKlineList(8, 20) returns bars 8 and 9.
        return klines.subList(Math.max(0, Math.min(from, klines.size())), Math.max(0, Math.min(to + 1, klines.size())));
    }

    @Override
    public List getVisibleData(int startIndex, int endIndex) {
        // MAX_VALUE - 1 keeps to + 1 from overflowing while still clamping to the whole list.
        if (endIndex == -1 || startIndex < 0) return getKlineList(0, Integer.MAX_VALUE - 1);
        return getKlineList(startIndex, endIndex);
    }

    public List<ArrowBean> getArrows(String from, String to) {
        ZyIndicatorData d = data();
        // A null data object or a null list yields a fresh empty list instead of null.
        return d == null || d.getArrows() == null ? new ArrayList<>() : d.getArrows();
    }

    public List<BandsBean> getBands(String from, String to) {
        ZyIndicatorData d = data();
        return d == null || d.getBands() == null ? new ArrayList<>() : d.getBands();
    }

    public List<RectBean> getRects(String from, String to) {
        ZyIndicatorData d = data();
        return d == null || d.getRects() == null ? new ArrayList<>() : d.getRects();
    }

    public List<CurveBean> getCurves(List<String> times) {
        ZyIndicatorData d = data();
        return d == null || d.getCurves() == null ? new ArrayList<>() : d.getCurves();
    }

    public List<BarBean> getBars(List<String> times) {
        List<BarBean> out = new ArrayList<>();
        ZyIndicatorData d = data();
        if (d != null && d.getBars() != null) {
            // Keeps only items whose time string equals one of the given times, so the format must
            // match the times taken from the bars.
            for (BarBean b : d.getBars()) if (times.contains(b.getTime())) out.add(b);
        }
        return out;
    }

    public List<IconBean> getIcons(List<String> times) {
        List<IconBean> out = new ArrayList<>();
        ZyIndicatorData d = data();
        if (d != null && d.getIcons() != null) {
            for (IconBean b : d.getIcons()) if (times.contains(b.getTime())) out.add(b);
        }
        return out;
    }

    public List<MultiIconsBean> getMultiIcons(List<String> times) {
        List<MultiIconsBean> out = new ArrayList<>();
        ZyIndicatorData d = data();
        if (d != null && d.getMultiIcons() != null) {
            for (MultiIconsBean b : d.getMultiIcons()) if (times.contains(b.getTime())) out.add(b);
        }
        return out;
    }

    public List<TipsBean> getTips(List<String> times) {
        List<TipsBean> out = new ArrayList<>();
        ZyIndicatorData d = data();
        if (d != null && d.getTips() != null) {
            for (TipsBean b : d.getTips()) if (times.contains(b.getTime())) out.add(b);
        }
        return out;
    }

    /** 求可见区间柱、点、曲线的取值范围 */
    public void prepare(KChartState state) {
        // Same as updateRange.
        updateRange(state);
    }

    @Override
    public void updateRange(KChartState state) {
        refreshIfChanged();
        // Reset so an empty window leaves the range at 0..0.
        maxValue = 0;
        minValue = 0;
        if (klines == null || klines.isEmpty()) return;
        // The window is [start, start + visibleCount - 1], clamped to the bars present; 50 bars,
        // start 45 and count 10 give 45..49.
        int start = Math.max(0, state.getStartIndex());
        int end = Math.min(klines.size() - 1, start + state.getVisibleCount() - 1);
        if (start > end) return;
        List<String> times = new ArrayList<>();
        for (int i = start; i <= end; i++) times.add(klines.get(i).time);
        // The first value found sets both ends, so the range is not pinned to 0 when all values
        // share one sign.
        boolean first = true;
        for (BarBean b : getBars(times)) {
            // A bar may run from start to end in either direction, so its higher end feeds
            // maxValue and its lower end feeds minValue.
            float hi = (float) Math.max(b.getStart(), b.getEnd()), lo = (float) Math.min(b.getStart(), b.getEnd());
            maxValue = first ? hi : Math.max(maxValue, hi);
            minValue = first ? lo : Math.min(minValue, lo);
            first = false;
        }
        for (IconBean b : getIcons(times)) {
            float v = (float) b.getValue();
            maxValue = first ? v : Math.max(maxValue, v);
            minValue = first ? v : Math.min(minValue, v);
            first = false;
        }
        for (TipsBean b : getTips(times)) {
            float v = b.getValue();
            maxValue = first ? v : Math.max(maxValue, v);
            minValue = first ? v : Math.min(minValue, v);
            first = false;
        }
    }

    @Override
    public String getTitle() {
        return getIndicatorEntity().getItem_name();
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }
}
