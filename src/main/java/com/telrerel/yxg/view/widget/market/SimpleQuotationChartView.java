/*
 * Draws a stock chart in one view in one of two modes chosen by klineMode. Trend mode draws a
 * price line, an average line and a volume histogram built from a TrendHelper. K-line mode draws
 * candles plus main-chart indicator curves, keyed by indicator name. Callers switch modes with
 * prepareTrend or prepareKline and then supply data. Most setters only store state and request a
 * redraw, and onDraw divides the height into the main chart, the bottom time scale and the sub
 * chart, sets the visible window on every layer, and draws them. Sub-chart data lives in one
 * ChartSubHelper per indicator name. In K-line mode the main y range is recomputed whenever the
 * visible start or count changes. For touch, a long press shows the cross line, a horizontal drag
 * pans the candles, and two fingers zoom.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.chart.KlinePointSpec;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.TrendHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股详情的行情图：上为主图（分时价格线与均价线，或 K 线与主图指标），下为附图
 * （分时成交量，或 K 线的 VOL、MACD、KDJ、RSI 等指标），主图下方是时间刻度。
 * 长按出十字线，K 线可拖动与双指缩放；拖到最左端时通知加载更早的 K 线。
 */
public class SimpleQuotationChartView extends FrameLayout {

    /**
     * This is the map key for the trend volume helper: subHelper(null) maps to it, and onDraw
     * reads it whenever trend mode is active.
     */
    private static final String TREND_SUB = "TREND_VOL";

    /**
     * This is the number of decimal places, with a default of 2. setDec passes it to the candles,
     * the cross line and the existing main curves, and new curves copy it when they are created.
     */
    private int dec = 2;
    private int marketId;
    private boolean landscape = false;
    private boolean touchable = true;
    private boolean zoomable = false;
    private boolean movable = false;
    private boolean klineMode = false;
    private KlinePointSpec globalChartType = KlinePointSpec.ONE_DAY;
    /**
     * This names the sub-chart indicator that onDraw shows in K-line mode, and setSubChartType
     * falls back to VOL when given no indicator.
     */
    private String subSkill = "VOL";
    private HashMap<String, KlinePointSpec> subChartTypes = new HashMap<>();
    /**
     * This copy of the main latitude count lets getMainLatitudeNumber and computeScaleList use the
     * same count as the main grid.
     */
    private int mainLatitudeNum = 3;

    private final Coordinates mainCoordinates = new Coordinates();
    private final Coordinates subCoordinates = new Coordinates();
    private final CrossLine crossLine = new CrossLine();

    // 分时
    private final BrokenLine priceLine = new BrokenLine();
    private final BrokenLine averageLine = new BrokenLine();
    private final Histogram trendVolume = new Histogram();
    private TrendHelper trendHelper;

    // K 线
    private final CandleChart candleLine = new CandleChart();
    /**
     * Insertion order fixes the draw order of the curves. Curves are never removed from this map;
     * ones that are not wanted are hidden with setShow(false).
     */
    private final LinkedHashMap<String, CurveSet> mainCurves = new LinkedHashMap<>();
    /**
     * This holds the chosen main indicator names. The constructor seeds it with the last saved
     * choice, and add and remove update it.
     */
    private final List<String> mainSkills = new ArrayList<>();
    /**
     * One list instance is cleared and refilled on each recompute, so any caller holding it from
     * getYScaleList sees the latest values.
     */
    private final List<String> mainScaleList = new ArrayList<>();
    /**
     * This is the current main y range. applyMainExtremum pushes it to the price lines, candles,
     * cross line and every main curve.
     */
    private float mainMax = 0;
    private float mainMin = 0;
    /**
     * A value of -1 can never equal a real window start, which is at least 0, so it forces onDraw
     * to recompute the range once.
     */
    private int lastStart = -1;
    private int lastCount = -1;

    /**
     * Helpers are created lazily per indicator name by subHelper, so the extremum and adapter
     * setters may be called before the data arrives.
     */
    private final Map<String, ChartSubHelper> subHelpers = new HashMap<>();

    private int upColor;
    private int downColor;
    private float bottomScaleHeight;
    /**
     * This is true from the moment the long press fires until the gesture ends, and while it is
     * true each move drives the cross line instead of panning.
     */
    private boolean crossMode = false;
    private float downX;
    private final int touchSlop;
    /**
     * This runnable is posted on ACTION_DOWN with the system long-press timeout. It is cancelled
     * by a second finger, by a horizontal move past the touch slop, or by up or cancel. When it
     * runs, it builds a down event at the recorded point so the cross line appears under the
     * finger before any move happens.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            crossMode = true;
            // This keeps an enclosing scroll container from taking the gesture while the cross
            // line is being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, downY, 0);
            crossLine.move(down);
            // Events obtained from MotionEvent.obtain must be recycled once they have been used.
            down.recycle();
            postInvalidate();
        }
    };
    private float downY;

    public SimpleQuotationChartView(Context context) {
        this(context, null);
    }

    public SimpleQuotationChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this call nothing in onDraw would be
        // painted.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        upColor = getResources().getColor(R.color.color_red);
        downColor = getResources().getColor(R.color.color_green);
        bottomScaleHeight = ChartUtils.dp2px(context, 16);
        mainCoordinates.setBottomScaleHeight(bottomScaleHeight);
        mainCoordinates.setLatitudeNums(3);
        subCoordinates.setLatitudeNums(2);

        priceLine.setLineColor(Color.parseColor("#3E7BFA"));
        priceLine.setLineFillColor(Color.parseColor("#553E7BFA"), Color.parseColor("#003E7BFA"), 80);
        priceLine.setFill(true);
        averageLine.setLineColor(Color.parseColor("#F5A623"));
        averageLine.setFill(false);
        // The trend layers do not compute their own extremes; their y range comes from the
        // extremum setters instead.
        for (BaseViewContainer line : Arrays.asList(priceLine, averageLine, trendVolume)) {
            line.setCalculateDataExtremum(false);
        }
        trendVolume.setTurnover(true);
        trendVolume.setColor(upColor, Color.GRAY, downColor);

        candleLine.setCoordinate(mainCoordinates);
        candleLine.setUpColor(upColor);
        candleLine.setDownColor(downColor);
        candleLine.setFill(true);
        candleLine.setMinPointNumbers(20);
        candleLine.setDefaultShowPointNumbers(KlinePointSpec.K_DAY_SMALL.getPointNum());
        // The candles also use the externally set range that applyMainExtremum pushes to them,
        // rather than computing their own.
        candleLine.setCalculateDataExtremum(false);

        crossLine.setLineColor(Color.DKGRAY);
        crossLine.setPointColor(Color.DKGRAY);
        crossLine.setRadius(ChartUtils.dp2px(context, 3));

        // The main indicator saved from the last session becomes the first entry in the list.
        mainSkills.add(IndexCacheUtils.readNewMainIndexType(context));
    }

    // ------------------------------------------------------------------ 布局与模式

    public void setLandscapeState(boolean landscape) {
        // Unlike layoutPortrait and layoutLandscape, this setter does not request a redraw.
        this.landscape = landscape;
    }

    public void layoutPortrait() {
        landscape = false;
        postInvalidate();
    }

    /**
     * The only effect of landscape is a larger share for the main chart in onDraw: 0.7 of the
     * space instead of 0.65.
     */
    public void layoutLandscape() {
        landscape = true;
        postInvalidate();
    }

    /**
     * 切到分时：清掉 K 线，附图画分时成交量
     */
    public void prepareTrend() {
        klineMode = false;
        endCrossLine();
        // Only the candles are cleared here, and trendHelper is kept, so trend data set earlier
        // can be drawn again.
        candleLine.setDataList(new ArrayList<CandleChart.Candle>());
        postInvalidate();
    }

    /**
     * 切到 K 线：清掉分时，K 线从最新一屏开始
     */
    public void prepareKline() {
        klineMode = true;
        endCrossLine();
        // A null trendHelper makes pushTrendSymbol ignore pushes while K-line mode is active.
        trendHelper = null;
        priceLine.setDataList(new ArrayList<String>());
        averageLine.setDataList(new ArrayList<String>());
        trendVolume.setDataList(new ArrayList<Histogram.HistogramBean>());
        candleLine.setDataList(new ArrayList<CandleChart.Candle>());
        // Resetting these values makes the first draw after the data arrives recompute the main
        // range.
        lastStart = -1;
        lastCount = -1;
        postInvalidate();
    }

    public KlinePointSpec getGlobalChartType() {
        return globalChartType;
    }

    /**
     * 主图一屏的点数：分时为一天（或五天）的分钟数，K 线为默认根数
     */
    public void setGlobalChartType(KlinePointSpec spec) {
        if (spec == null) {
            return;
        }
        globalChartType = spec;
        // Trend mode reads globalChartType directly in onDraw as the point count, while K-line
        // mode also makes it the default number of candles on screen.
        if (klineMode) {
            candleLine.setDefaultShowPointNumbers(spec.getPointNum());
        }
        postInvalidate();
    }

    public void setSubChartType(KlinePointSpec spec) {
        // A null spec, or one with no indicator, falls back to VOL.
        subSkill = spec == null || spec.getSkill() == null ? "VOL" : spec.getSkill();
        postInvalidate();
    }

    public void setSubChartTypes(HashMap<String, KlinePointSpec> types) {
        subChartTypes = types == null ? new HashMap<String, KlinePointSpec>() : types;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    /**
     * Only curves that already exist are updated here, because curves created later take their dec
     * in setIndexData.
     */
    public void setDec(int dec) {
        this.dec = dec;
        candleLine.setDec(dec);
        crossLine.setDec(dec);
        for (CurveSet curve : mainCurves.values()) {
            curve.setDec(dec);
        }
    }

    public void setToucheAble(boolean touchable) {
        this.touchable = touchable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setOnCrossLineMoveListener(CrossLine.OnCrossLineMoveListener listener) {
        crossLine.setOnCrossLineMoveListener(listener);
    }

    public void setOnCandleLineScrollListener(CandleLine.OnCandleLineScrollListener listener) {
        candleLine.setOnCandleLineScrollListener(listener);
    }

    // ------------------------------------------------------------------ 坐标

    public void setLongitudeNum(int num) {
        // This sets the same vertical grid count on the main and sub charts so that their grid
        // lines line up.
        mainCoordinates.setLongitudeNums(num);
        subCoordinates.setLongitudeNums(num);
    }

    public void setMainLongitudeNum(int num) {
        mainCoordinates.setLongitudeNums(num);
    }

    public void setSubLongitudeNum(int num) {
        subCoordinates.setLongitudeNums(num);
    }

    public void setMainLatitudeNum(int num) {
        mainLatitudeNum = num;
        mainCoordinates.setLatitudeNums(num);
    }

    public void setSubLatitudeNum(int num) {
        subCoordinates.setLatitudeNums(num);
    }

    public int getMainLatitudeNumber() {
        return mainLatitudeNum;
    }

    public void setMainScaleDataAdapter(Coordinates.CoordinateScaleAdapter adapter) {
        mainCoordinates.setAdapter(adapter);
        postInvalidate();
    }

    /**
     * @param skill 附图指标；null 为分时的成交量
     */
    public void setSubScaleDataAdapter(String skill, Coordinates.CoordinateScaleAdapter adapter) {
        // A null skill means the trend volume helper.
        subHelper(skill).setAdapter(adapter);
    }

    public void setMainCoordinatesExtremum(String max, String min) {
        // In K-line mode, onDraw replaces these values with the computed scale as soon as the
        // visible window changes.
        mainMax = NumberUtils.toFloat(max);
        mainMin = NumberUtils.toFloat(min);
        applyMainExtremum();
        postInvalidate();
    }

    public void setSubCoordinatesExtremum(String skill, String max, String min) {
        subHelper(skill).setExtremum(NumberUtils.toFloat(max), NumberUtils.toFloat(min));
        postInvalidate();
    }

    private ChartSubHelper subHelper(String skill) {
        // The helper is created if it is missing, so the setters and the data for a skill may
        // arrive in any order.
        String key = skill == null ? TREND_SUB : skill;
        ChartSubHelper helper = subHelpers.get(key);
        if (helper == null) {
            helper = new ChartSubHelper();
            subHelpers.put(key, helper);
        }
        return helper;
    }

    private void applyMainExtremum() {
        // The cross line takes the same range so that its points line up with the drawn series.
        for (BaseViewContainer item : Arrays.asList(priceLine, averageLine, candleLine, crossLine)) {
            item.setYMax(mainMax);
            item.setYMin(mainMin);
        }
        for (CurveSet curve : mainCurves.values()) {
            // The curves are made to use the shared range so they line up with the candles,
            // instead of scaling to their own data.
            curve.setCalculateDataExtremum(false);
            curve.setYMax(mainMax);
            curve.setYMin(mainMin);
        }
    }

    // ------------------------------------------------------------------ 分时

    public void setLineBreakList(List<Integer> breaks) {
        // Both lines receive the same break indices so that their gaps fall at the same points.
        priceLine.setBreakIndex(breaks);
        averageLine.setBreakIndex(breaks);
    }

    public void setPriceData(TrendHelper helper) {
        trendHelper = helper;
        applyTrend();
        postInvalidate();
    }

    /**
     * 推送的最新价并入当日分时
     */
    public void pushTrendSymbol(Symbol symbol) {
        // A push is ignored in K-line mode or before setPriceData, and the view rebuilds and
        // redraws only when push reports that it changed the data.
        if (!klineMode && trendHelper != null && trendHelper.push(symbol)) {
            applyTrend();
            postInvalidate();
        }
    }

    private void applyTrend() {
        List<String> prices = new ArrayList<>();
        List<String> averages = new ArrayList<>();
        List<Histogram.HistogramBean> volumes = new ArrayList<>();
        double last = Double.NaN;
        // This assumes trendHelper is not null; both callers guarantee that before calling it.
        for (TrendData data : trendHelper.getTrends()) {
            double price = NumberUtils.toDouble(data.getNowPrice());
            prices.add(data.getNowPrice());
            averages.add(data.getAveragePrice());
            // The bar direction compares each price with the previous one. For prices 10.00,
            // 10.05, 10.02 and 10.02, the bars come out EVEN for the first point, then RED, then
            // GREEN, then EVEN.
            double direction = Double.isNaN(last) || price == last ? Histogram.HistogramBean.EVEN
                    : price > last ? Histogram.HistogramBean.RED : Histogram.HistogramBean.GREEN;
            volumes.add(new Histogram.HistogramBean(direction, (float) NumberUtils.toDouble(data.getTurnover())));
            last = price;
        }
        priceLine.setDataList(prices);
        averageLine.setDataList(averages);
        trendVolume.setDataList(volumes);
        crossLine.setDataList(prices);
        // The time labels on the bottom scale come from the trend entries themselves.
        mainCoordinates.setDataList(trendHelper.getTrends());
        // The trend helper gets no value provider, so its range comes only from
        // setSubCoordinatesExtremum with a null skill.
        subHelper(null).setItems(Arrays.asList(trendVolume), null, null);
    }

    // ------------------------------------------------------------------ K 线

    /**
     * @param addCount 新加的 K 线根数
     * @param first    是否首次载入（首次从最新一屏开始，翻页时保持看到的那几根不动）
     * @param pattern  K 线时间的格式
     */
    public void setKData(List<? extends CandleLine.CandleLineBean> candles, int addCount, boolean first, String pattern) {
        // Data is ignored unless K-line mode is active, so prepareKline must be called first.
        if (!klineMode) {
            return;
        }
        int show = candleLine.getShowCandleNums();
        // Example: on a first load of 300 candles with 60 shown, the start is 240. If 100 older
        // candles are then added while viewing index 0, the start becomes 100, which keeps the
        // same candles on screen.
        int start = first ? Math.max(0, candles.size() - show) : candleLine.getDrawCandleIndex() + addCount;
        candleLine.setDataList(candles);
        // The start is clamped to the range 0 to size-show, so fewer candles than one screen start
        // at 0.
        candleLine.setDrawPointIndex(Math.max(0, Math.min(start, Math.max(0, candles.size() - show))));
        candleLine.setScrollEnd(false);
        mainCoordinates.setDataList(candles);
        // Recording the window here means the next draw sees no change and keeps the current main
        // range until the user drags or zooms.
        lastStart = candleLine.getDrawCandleIndex();
        lastCount = show;
        postInvalidate();
    }

    public void setMaxMinPrice(String max, String min) {
        candleLine.setMaxDataValue(NumberUtils.toFloat(max));
        candleLine.setMinDataValue(NumberUtils.toFloat(min));
    }

    /**
     * 主图指标（MA 等）的计算结果
     */
    public void setIndexData(List<? extends CandleLine.CandleLineBean> candles, List<IndexResultHolder> holders, boolean first) {
        // A curve is created the first time an indicator appears and reused after that. Holders
        // with no result or no indicator name are skipped, and curves missing from this batch are
        // hidden.
        List<String> shown = new ArrayList<>();
        if (holders != null) {
            for (IndexResultHolder holder : holders) {
                if (holder == null || holder.indexResult == null || holder.indexResult.getSkillType() == null) {
                    continue;
                }
                String skill = holder.indexResult.getSkillType();
                CurveSet curve = mainCurves.get(skill);
                if (curve == null) {
                    curve = new CurveSet();
                    curve.setDec(dec);
                    mainCurves.put(skill, curve);
                }
                curve.setIndexData(holder.indexResult, skill);
                curve.setShow(true);
                shown.add(skill);
            }
        }
        for (Map.Entry<String, CurveSet> entry : mainCurves.entrySet()) {
            if (!shown.contains(entry.getKey())) {
                entry.getValue().setShow(false);
            }
        }
        // The range is re-applied so that newly created curves get the shared y range as well.
        applyMainExtremum();
        postInvalidate();
    }

    /**
     * 可见区 K 线的纵轴刻度（从高到低，个数为主图纬线数）。返回的是同一个列表，可见区变化时内容随之更新。
     */
    public List<String> getYScaleList() {
        // The scale is recomputed from the current window on every call.
        computeScaleList(candleLine.getDrawCandleIndex(), candleLine.getShowCandleNums());
        return mainScaleList;
    }

    /**
     * The high is the largest high in the window. The low starts at the first candle's low, and
     * later candles lower it only when their low is positive. Example: highs 10.5 and 11.2 with
     * lows 10.1 and 0 give high 11.2 and low 10.1. An empty window passes 0 and 0 to
     * calcScaleList.
     */
    private void computeScaleList(int start, int count) {
        List<? extends CandleLine.CandleLineBean> candles = candleLine.getDataList();
        float high = 0;
        float low = 0;
        boolean any = false;
        for (int i = start; i < start + count && i < candles.size(); i++) {
            CandleLine.CandleLineBean candle = candles.get(i);
            if (!any) {
                high = candle.getHeightPrice();
                low = candle.getLowPrice();
                any = true;
            } else {
                high = Math.max(high, candle.getHeightPrice());
                if (candle.getLowPrice() > 0) {
                    low = Math.min(low, candle.getLowPrice());
                }
            }
        }
        List<String> scales = StockBigChartManager.calcScaleList(mainLatitudeNum, high, low);
        // The list is refilled in place rather than replaced, so references handed out earlier
        // stay current.
        mainScaleList.clear();
        mainScaleList.addAll(scales);
    }

    public int[] getDrawCandleIndexAndScreenCount() {
        return new int[]{candleLine.getDrawCandleIndex(), candleLine.getShowCandleNums()};
    }

    /**
     * 数据载入后将看到的范围：首次为最后一屏，翻页时原来看到的 K 线后移 addCount 根。
     *
     * @return {起始序号, 结束序号（不含）}
     */
    public int[] getDrawRange(int addCount, boolean first, int size) {
        // This uses the same arithmetic as setKData but changes no state. Example: with 60 shown,
        // a first load of 300 gives {240, 300}, and a size of 40 gives {0, 40}.
        int show = candleLine.getShowCandleNums();
        int start = first ? size - show : candleLine.getDrawCandleIndex() + addCount;
        start = Math.max(0, Math.min(start, size - show));
        return new int[]{start, Math.min(size, start + show)};
    }

    public void cancelScroll() {
        // This drops any pending long press and leaves cross-line mode.
        removeCallbacks(longPress);
        endCrossLine();
    }

    // ------------------------------------------------------------------ 附图

    public void setKTurnoverData(List<? extends Histogram.HistogramBean> values, ChartSubHelper.ExtremumListener listener) {
        // The values are copied into a new list, and the provider scans that list. Example:
        // turnovers 120, 300 and 80 in the window give the range {300, 0}.
        final List<Histogram.HistogramBean> data = new ArrayList<Histogram.HistogramBean>(values);
        Histogram histogram = new Histogram();
        histogram.setTurnover(true);
        histogram.setColor(upColor, Color.GRAY, downColor);
        histogram.setDataList(data);
        // Each call replaces the VOL helper's items with a new histogram.
        subHelper("VOL").setItems(Arrays.asList(histogram), new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int count) {
                float max = 0;
                for (int i = startIndex; i < startIndex + count && i < data.size(); i++) {
                    max = Math.max(max, data.get(i).getTurnover());
                }
                return new float[]{max, 0};
            }
        }, listener);
        postInvalidate();
    }

    public void setMACDData(List<String> diff, List<String> dea, List<? extends MacdHistogram.MacdBean> macd,
                            ChartSubHelper.ExtremumListener listener) {
        final List<MacdHistogram.MacdBean> bars = new ArrayList<MacdHistogram.MacdBean>(macd);
        MacdHistogram histogram = new MacdHistogram();
        histogram.setColor(upColor, Color.GRAY, downColor);
        histogram.setDataList(bars);
        final BrokenLine diffLine = line(diff, Color.parseColor("#F5A623"));
        final BrokenLine deaLine = line(dea, Color.parseColor("#3E7BFA"));
        subHelper("MACD").setItems(Arrays.asList(histogram, diffLine, deaLine), new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int count) {
                // The range covers the diff and dea values and the largest absolute bar. Example:
                // a largest bar of 0.4 with lines spanning 0.3 to -0.6 gives 0.6 × 1.05 = 0.63, so
                // the range is {0.63, -0.63}.
                float[] range = range(startIndex, count, diffLine.getDataList(), deaLine.getDataList());
                float max = 0;
                for (int i = startIndex; i < startIndex + count && i < bars.size(); i++) {
                    max = Math.max(max, Math.abs(bars.get(i).getMacd()));
                }
                // 零轴居中：上下对称，留 5%
                max = Math.max(max, Math.max(Math.abs(range[0]), Math.abs(range[1]))) * 1.05f;
                return new float[]{max, -max};
            }
        }, listener);
        postInvalidate();
    }

    public void setKDJData(List<String> k, List<String> d, List<String> j, ChartSubHelper.ExtremumListener listener) {
        setLines("KDJ", listener, line(k, Color.parseColor("#F5A623")), line(d, Color.parseColor("#3E7BFA")),
                line(j, Color.parseColor("#C04CE0")));
    }

    public void setRSIData(List<String> r1, List<String> r2, List<String> r3, ChartSubHelper.ExtremumListener listener) {
        setLines("RSI", listener, line(r1, Color.parseColor("#F5A623")), line(r2, Color.parseColor("#3E7BFA")),
                line(r3, Color.parseColor("#C04CE0")));
    }

    /**
     * KDJ and RSI share this method, which builds one helper of lines whose range is the combined
     * window range with extra room on the side away from zero.
     */
    private void setLines(String skill, ChartSubHelper.ExtremumListener listener, final BrokenLine... lines) {
        subHelper(skill).setItems(Arrays.asList(lines), new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int count) {
                List<List<String>> all = new ArrayList<>();
                for (BrokenLine line : lines) {
                    all.add(line.getDataList());
                }
                float[] range = range(startIndex, count, all.toArray(new List[0]));
                // 远离零的一侧留 5%
                float max = range[0] >= 0 ? range[0] * 1.05f : range[0] * 0.95f;
                float min = range[1] >= 0 ? range[1] * 0.95f : range[1] * 1.05f;
                return new float[]{max, min};
            }
        }, listener);
        postInvalidate();
    }

    /**
     * 其他附图指标（KD、PSY、CR 等），按指标配置画线
     */
    public void setOtherIndexData(final IndexResult indexResult, String skill) {
        CurveSet curve = new CurveSet();
        curve.setDec(dec);
        curve.setIndexData(indexResult, skill);
        ChartSubHelper helper = subHelper(skill);
        // The helper's current extremes are read before setItems and written back after it, so the
        // range it already held survives the swap of items.
        float max = helper.getMax();
        float min = helper.getMin();
        helper.setItems(Arrays.asList(curve), new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int count) {
                double[] maxMin = indexResult.getMaxMin(startIndex, count, false);
                return new float[]{(float) maxMin[0], (float) maxMin[1]};
            }
        }, null);
        helper.setExtremum(max, min);
        postInvalidate();
    }

    /**
     * The data is copied and null becomes an empty list, so changes the caller makes to its list
     * later do not reach the line.
     */
    private BrokenLine line(List<String> data, int color) {
        BrokenLine line = new BrokenLine();
        line.setFill(false);
        line.setLineColor(color);
        line.setLineStrokeWidth(ChartUtils.dp2px(getContext(), 1));
        line.setDataList(data == null ? new ArrayList<String>() : new ArrayList<>(data));
        return line;
    }

    /**
     * Each list is scanned over the window, values that parse to NaN are skipped, and the first
     * valid value seeds both the max and the min. If no value is valid, the result is {0, 0}.
     */
    private static float[] range(int start, int count, List<String>... lists) {
        float max = 0;
        float min = 0;
        boolean any = false;
        for (List<String> list : lists) {
            for (int i = start; i < start + count && i < list.size(); i++) {
                float v = NumberUtils.toFloat(list.get(i));
                if (Float.isNaN(v)) {
                    continue;
                }
                max = any ? Math.max(max, v) : v;
                min = any ? Math.min(min, v) : v;
                any = true;
            }
        }
        return new float[]{max, min};
    }

    // ------------------------------------------------------------------ 指标列表

    /**
     * 附图显示的指标
     */
    public List<String> getSkillList() {
        // This returns a one-element list holding the current sub-chart indicator.
        List<String> list = new ArrayList<>(1);
        list.add(subSkill);
        return list;
    }

    /**
     * This returns a copy, so changes the caller makes to it do not affect the view;
     * getMainSkillListOnly returns the same thing.
     */
    public List<String> getMainSkillList() {
        return new ArrayList<>(mainSkills);
    }

    public List<String> getMainSkillListOnly() {
        return new ArrayList<>(mainSkills);
    }

    /**
     * 加一个主图指标
     *
     * @param save 同时记为用户最近选的主图指标
     */
    public void setMainIndexType(String skill, boolean save) {
        // Names already in the list are ignored. No curve is created and no redraw is requested
        // here; the curve appears once setIndexData supplies its data.
        if (!mainSkills.contains(skill)) {
            mainSkills.add(skill);
        }
        if (save) {
            // When saving, the whole current list is written, not just the name that was added.
            IndexCacheUtils.writeMainChart(getContext(), mainSkills, null);
        }
    }

    public void removeMainIndexType(String skill, boolean save) {
        // The curve is hidden but stays in mainCurves, so adding the name back reuses it once new
        // data arrives.
        mainSkills.remove(skill);
        CurveSet curve = mainCurves.get(skill);
        if (curve != null) {
            curve.setShow(false);
        }
        if (save) {
            IndexCacheUtils.writeMainChart(getContext(), mainSkills, null);
        }
        postInvalidate();
    }

    public View getMainChartView() {
        return this;
    }

    // ------------------------------------------------------------------ 绘制

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Drawing is skipped before the view has a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: a height of 416 with a 16-pixel scale leaves 400. In portrait the main chart
        // gets 260, the sub chart starts at 276 and is 140 tall; in landscape the main chart gets
        // 280.
        float mainHeight = (height - bottomScaleHeight) * (landscape ? 0.7f : 0.65f);
        float subTop = mainHeight + bottomScaleHeight;
        float subHeight = height - subTop;
        int start;
        int count;
        if (klineMode) {
            start = candleLine.getDrawCandleIndex();
            count = candleLine.getShowCandleNums();
            // The scale list runs from high to low, so its first entry becomes the max and its
            // last entry becomes the min.
            if (start != lastStart || count != lastCount) {
                // 拖动或缩放后按可见的 K 线重算主图范围
                lastStart = start;
                lastCount = count;
                computeScaleList(start, count);
                if (!mainScaleList.isEmpty()) {
                    mainMax = NumberUtils.toFloat(mainScaleList.get(0));
                    mainMin = NumberUtils.toFloat(mainScaleList.get(mainScaleList.size() - 1));
                    applyMainExtremum();
                }
            }
        } else {
            // The trend window always starts at 0 and spans the full period, so a partial day
            // leaves empty space on the right.
            start = 0;
            count = globalChartType.getPointNum();
            for (BaseViewContainer line : Arrays.asList(priceLine, averageLine)) {
                line.setDrawPointIndex(0);
                line.setShowPointNumber(count);
            }
        }
        mainCoordinates.setDrawPointIndex(start);
        mainCoordinates.setShowPointNums(count);
        crossLine.setDrawPointIndex(start);
        crossLine.setShowPointNumber(count);
        if (klineMode) {
            // The cross line is given one empty string per visible candle, so its point count
            // matches the window.
            List<String> visible = new ArrayList<>();
            for (int i = start; i < start + count && i < candleLine.getDataSize(); i++) {
                visible.add("");
            }
            crossLine.setDataList(visible);
        }

        // 主图
        List<ViewContainer> main = new ArrayList<>();
        main.add(mainCoordinates);
        if (klineMode) {
            main.add(candleLine);
            for (CurveSet curve : mainCurves.values()) {
                curve.setDrawPointIndex(start);
                curve.setShowPointNumber(count);
                main.add(curve);
            }
        } else {
            main.add(priceLine);
            main.add(averageLine);
        }
        main.add(crossLine);
        for (ViewContainer item : main) {
            item.setCoordinateWidth(width);
            item.setCoordinateHeight(mainHeight);
            item.draw(canvas);
        }

        // 附图
        ChartSubHelper sub = klineMode ? subHelpers.get(subSkill) : subHelpers.get(TREND_SUB);
        canvas.save();
        // The canvas is shifted so the sub chart draws with its own origin at subTop, and the
        // restore below undoes the shift.
        canvas.translate(0, subTop);
        // The shared sub grid takes the active helper's label adapter on every draw, so switching
        // indicators also switches the labels.
        subCoordinates.setAdapter(sub == null ? null : sub.getAdapter());
        subCoordinates.setDrawPointIndex(start);
        subCoordinates.setShowPointNums(count);
        subCoordinates.setCoordinateWidth(width);
        subCoordinates.setCoordinateHeight(subHeight);
        subCoordinates.draw(canvas);
        if (sub != null) {
            sub.setWindow(start, count);
            sub.draw(canvas, width, subHeight);
        }
        canvas.restore();
    }

    // ------------------------------------------------------------------ 手势

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            // When touch is disabled, FrameLayout's default handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                if (klineMode && movable) {
                    candleLine.move(event);
                }
                // Returning true keeps this view receiving the rest of the gesture.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the pending long press.
                removeCallbacks(longPress);
                if (klineMode && zoomable) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    candleLine.zoom(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (crossMode) {
                    crossLine.move(event);
                } else if (klineMode && zoomable && event.getPointerCount() >= 2) {
                    candleLine.zoom(event);
                } else if (Math.abs(event.getX() - downX) > touchSlop) {
                    removeCallbacks(longPress);
                    if (klineMode && movable) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        candleLine.move(event);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (klineMode) {
                    // In K-line mode the up or cancel event is also passed to zoom, and in cross
                    // mode to the cross line, so both see the gesture end.
                    candleLine.zoom(event);
                }
                if (crossMode) {
                    crossLine.move(event);
                    crossMode = false;
                }
                // This lets the parent intercept touches again after the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * This acts only in cross mode: it hides the cross line and notifies the listener that it was
     * dismissed.
     */
    private void endCrossLine() {
        if (crossMode) {
            crossMode = false;
            crossLine.setShow(false);
            if (crossLine.getOnCrossLineMoveListener() != null) {
                crossLine.getOnCrossLineMoveListener().onCrossLineDismiss();
            }
        }
    }
}
