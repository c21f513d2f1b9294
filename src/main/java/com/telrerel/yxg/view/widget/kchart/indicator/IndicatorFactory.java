/*
 * Caches one chart model per indicator code, symbol, period and fq in a static map. A model is
 * built through a switch on the code the first time it is asked for. Every request then binds the
 * current KChartState to it. Codes without a case fall back to IndicatorDataSource. create and
 * getAll are synchronized on the class, so map reads and writes do not interleave.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.RsiIndicator;

/**
 * 按指标代码与视图状态（股票、周期、复权方式）取指标数据；同一组合只建一次，之后复用，
 * 每次取出时按视图状态重算可见范围。
 */
public class IndicatorFactory {

    /**
     * Keys are code:symbol:period:fq; no code here removes entries.
     */
    private static final ArrayMap<String, ChartDataModel> MODELS = new ArrayMap<>();

    public static synchronized ChartDataModel create(String code, KChartState state, boolean portrait) {
        // An empty code or a null state returns null before any key is built.
        if (TextUtils.isEmpty(code) || state == null) return null;
        String key = code + ":" + state.getSymbol() + ":" + state.getPeriod() + ":" + state.getFq();
        ChartDataModel model = MODELS.get(key);
        if (model == null) {
            model = newModel(code, state);
            if (model == null) return null;
            // The requested code becomes the model's id, matching the first part of its key.
            model.setId(code);
            MODELS.put(key, model);
        }
        // Runs for cached and new models alike, so the model always refers to the latest state
        // object.
        model.bindState(state);
        return model;
    }

    private static ChartDataModel newModel(String code, KChartState state) {
        KChartDataManager manager = KChartDataManager.getInstance();
        String symbol = state.getSymbol(), period = state.getPeriod(), fq = state.getFq();
        switch (code) {
            case "KLINE":
                return new KlineIndicator(manager, symbol, period, fq);
            case "KLINE_MA":
                return new MaDataSource(manager, symbol, period, fq);
            case "VOL":
                return new VolumeIndicator(manager, symbol, period, fq);
            case "AC":
                return new AccumulateIndicator(manager, symbol, period, fq);
            case "KDJ":
                return new KdjIndicator(manager, symbol, period, fq);
            case "MACD":
                return new MacdDataProvider(manager, symbol, period, fq);
            case "RSI":
                return new RsiIndicator(manager, symbol, period, fq);
            case "BOLL":
                return new KlineChartParams(manager, symbol, period, fq);
            case "WR":
                return new WilliamsRIndicator(manager, symbol, period, fq);
            case "i_gzld":
                return new ReportFlagIndicator(manager, symbol, period, fq);
            case "i_ldjc":
                return new KlineIconModel(manager, code, symbol, period, fq);
            default:
                return new IndicatorDataSource(manager, code, symbol, period, fq);
        }
    }

    /** K 线本身 */
    public static KlineIndicator createKlineIndicator(KChartState state, boolean portrait) {
        // The cast holds because the KLINE case builds a KlineIndicator; a null state gives null.
        return (KlineIndicator) create("KLINE", state, portrait);
    }

    public static KlineIndicator create(KChartState state, boolean portrait) {
        return createKlineIndicator(state, portrait);
    }

    public static ArrayMap<String, ChartDataModel> getIndicatorMap() {
        return getAll();
    }

    /** 已建的全部指标，键为 代码:股票:周期:复权 */
    public static synchronized ArrayMap<String, ChartDataModel> getAll() {
        // Returns a copy of the map, so callers can iterate it while others add models; the models
        // themselves are shared.
        return new ArrayMap<>(MODELS);
    }
}
