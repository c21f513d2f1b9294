/*
 * Creates chart indicators by name and caches one instance per symbol, period, adjustment type,
 * indicator name and axis flag in process-wide static maps. get() returns the cached instance or
 * builds the matching subclass over the KChartDataManager singleton, then records the key under
 * its symbol in keysMap. That per-symbol index lets clear() destroy and drop every indicator of a
 * symbol, and lets onDataChanged() re-run execute() on cached indicators whose key matches a
 * symbol, period and adjustment prefix.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.util.ArrayMap;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.AmountMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.BollIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.CommonIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.GZBGIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KDJIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.LDJCIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MacdIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MidcourtLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.RSIIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.ShortLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.VolumeMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.WRIndicator;

import java.util.HashSet;
import java.util.Set;

/**
 * 指标构建
 */
public class IndicatorBuilder {
    /**
     * 构建指标缓存
     */
    private static ArrayMap<String, Set<String>> keysMap = new ArrayMap<>();
    /**
     * Cache of built indicators keyed by symbol:period:fq:indicator:axis; entries stay until
     * clear() is called for their symbol.
     */
    private static ArrayMap<String, KChartIndicator> indicatorArrayMap = new ArrayMap<>();

    /**
     * Shortcut for the candlestick indicator; the cast holds because a key ending in KLINE plus
     * axis is only ever filled by the KLINE case, which builds a KLineIndicator.
     */
    public static KLineIndicator get(KChartState state, boolean axis) {
        String symbol = state.getSymbol();
        String period = state.getPeriod();
        String fq = state.getFq();
        return (KLineIndicator) get(IndicatorNameEnums.KLINE, state, axis);
    }

    public static ArrayMap<String, KChartIndicator> getIndicatorArrayMap() {
        return indicatorArrayMap;
    }

    /**
     * 通过符号、周期、复权 获取 指标
     *
     * @param indicator
     * @param state
     * @param axis
     * @return
     */
    public static KChartIndicator get(String indicator, KChartState state, boolean axis) {
        // Example: symbol AAA, period D, fq N, indicator MACD and axis true give
        // AAA:D:N:MACD:true, so the same indicator with the other axis flag is a separate
        // instance.
        String key = state.getSymbol() + ":" + state.getPeriod() + ":" + state.getFq() + ":" + indicator + ":" + axis;
        KChartIndicator indicatorBase = indicatorArrayMap.get(key);
        if (indicatorBase != null) {
            return indicatorBase;
        }
        // Every newly built indicator gets the same KChartDataManager singleton instance.
        KChartDataManager dataManager = KChartDataManager.getInstance();
        switch (indicator) {
            case IndicatorNameEnums.ZXCP:
                indicatorBase = new MidcourtLineMAIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.GZBG:
                indicatorBase = new GZBGIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.LDJC:
                indicatorBase = new LDJCIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.DXCP:
                indicatorBase = new ShortLineMAIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.KLINE:
                indicatorBase = new KLineIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.VOL:
                indicatorBase = new VolumeMAIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.AC:
                indicatorBase = new AmountMAIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.KLINE_MA:
                indicatorBase = new KLineMAIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.MACD:
                indicatorBase = new MacdIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.RSI:
                indicatorBase = new RSIIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.KDJ:
                indicatorBase = new KDJIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.BOLL:
                indicatorBase = new BollIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            case IndicatorNameEnums.WR:
                indicatorBase = new WRIndicator(dataManager, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
            // Any name not matched above becomes a CommonIndicator that is given the name itself,
            // so a fresh instance is always produced.
            default:
                indicatorBase = new CommonIndicator(dataManager, indicator, state.getSymbol(), state.getPeriod(), state.getFq());
                break;
        }
        indicatorArrayMap.put(key, indicatorBase);
        // keysMap maps each symbol to every cache key built for it; the first key for a symbol
        // creates its set.
        Set<String> sp = keysMap.get(state.getSymbol());
        if (sp == null) {
            sp = new HashSet<>();
            sp.add(key);
            keysMap.put(state.getSymbol(), sp);
        } else {
            // Later keys for an already known symbol are logged and added to the existing set.
            ZyLogger.i("一个不曾被走到过的分支 Symbol : " + state.getSymbol());
            sp.add(key);
        }
        return indicatorBase;
    }

    /**
     * 清空
     *
     * @param symbol
     */
    public static void clear(String symbol) {
        // Destroys each cached indicator of the symbol before removing its entry, then drops the
        // symbol's key set; an unknown symbol does nothing.
        Set<String> sp = keysMap.get(symbol);
        if (sp == null) return;
        for (String key : sp) {
            KChartIndicator indicator = indicatorArrayMap.get(key);
            if (indicator != null) {
                indicator.destroy();
            }
            // Removing here does not disturb the loop, which walks the key set from keysMap rather
            // than indicatorArrayMap.
            indicatorArrayMap.remove(key);
        }
        keysMap.remove(symbol);
    }

    /**
     * Re-runs execute() on cached indicators whose key starts with the built prefix; fq narrows
     * the match only when periodId is also given, because the key puts period before fq.
     */
    public static void onDataChanged(String symbol, String periodId, String fq) {
        Set<String> sp = keysMap.get(symbol);
        if (sp == null) return;
        //分类
        final String stag = symbol + ":";
        String tag = stag;
        // Example: symbol AAA with period D and empty fq gives prefix AAA:D:, refreshing every
        // adjustment type and indicator of that period; with both empty, every indicator of AAA is
        // refreshed.
        if (!ObjectUtils.isEmpty(periodId)) {
            tag = tag + periodId + ":";
        }
        if (!ObjectUtils.isEmpty(periodId) && !ObjectUtils.isEmpty(fq)) {
            tag = tag + fq + ":";
        }
        for (String value : sp) {
            if (value.startsWith(tag)) {
                //这里的是需要通知的
                KChartIndicator indicator = indicatorArrayMap.get(value);
                if (indicator != null) {
                    indicator.execute();
                }
            }
        }

    }

}
