/*
 * Checks chart arithmetic and geometry against hand-worked numbers under Robolectric. Candles and
 * bars built here run through IndexMathTool, the indicator loader with the K-line cache, the
 * quotation chart view, the minute view and TrendHelper. View tests measure and lay out at
 * 720x500, load data and dispatch synthetic touches. They then read the visible window as a
 * start-index and count pair, or capture listener callbacks. Drawing to a bitmap at the end runs
 * the draw code on the final state.
 */
package com.telrerel.yxg.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.callback.ZyIndicatorCallback;
import com.telrerel.yxg.chart.KlinePointSpec;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.StockChartBean;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.IndicatorDataLoader;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartData;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;
import com.telrerel.yxg.view.widget.market.CandleChart;
import com.telrerel.yxg.view.widget.market.CrossLine;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.zenretor.api.ndk.NativeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chart rules: indicator values on known prices through the app's indicator path, K-line paging,
 * the crosshair index and axis labels by market.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChartRulesTest {

    /**
     * One candle per close: index i, a 15:00 time on consecutive May dates, open and close equal
     * to the close, high one above, low one below, volume 1000 + i. Passing new double[n] gives n
     * flat candles at 0.
     */
    private static List<CandleChart.Candle> candles(double... closes) {
        List<CandleChart.Candle> list = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            CandleChart.Candle c = new CandleChart.Candle();
            c.setIndex(i);
            c.setTime(String.format("2024-05-%02d 15:00:00", i + 1));
            c.setOpenPrice((float) closes[i]);
            c.setClosePrice((float) closes[i]);
            c.setHeightPrice((float) closes[i] + 1);
            c.setLowPrice((float) closes[i] - 1);
            c.setVolume(1000 + i);
            list.add(c);
        }
        return list;
    }

    /**
     * Line names and result columns share an index, so the matching name's position picks the
     * column; a missing name fails the test.
     */
    private static double[] line(IndexResult result, String name) {
        for (int i = 0; i < result.lines.size(); i++) {
            if (name.equals(result.lines.get(i).LName)) return result.results[i];
        }
        throw new AssertionError("no line " + name);
    }

    @Test
    public void macdAndMaOnKnownClosesThroughTheAppsIndicatorPath() {
        // Initialises the native layer with the application context before computeTechIndex runs.
        NativeApi.init(RuntimeEnvironment.getApplication());
        List<CandleChart.Candle> list = candles(10, 12, 11, 13, 14, 15);
        IndexResult macd = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(list, "MACD", IndexMathTool.KLTDay));
        // EMA(12/26) from the first close, DEA = EMA9(DIF), MACD = 2 * (DIF - DEA)
        double e12 = 10, e26 = 10, dea = 0, dif = 0;
        double[] closes = {10, 12, 11, 13, 14, 15};
        // Reference loop over closes 2 to 6. EMA12 weighs the new close 2/13 and the old value
        // 11/13, and EMA26 weighs them 2/27 and 25/27. DEA starts at 0 and weighs 2/10 against
        // 8/10.
        for (int i = 1; i < closes.length; i++) {
            e12 = (2 * closes[i] + 11 * e12) / 13;
            e26 = (2 * closes[i] + 25 * e26) / 27;
            dif = e12 - e26;
            dea = (2 * dif + 8 * dea) / 10;
        }
        // All three lines are compared at index 5, the last close, within 1e-6.
        assertEquals(dif, line(macd, "DIF")[5], 1e-6);
        assertEquals(dea, line(macd, "DEA")[5], 1e-6);
        assertEquals(2 * (dif - dea), line(macd, "MACD")[5], 1e-6);

        IndexResultHolder ma = IndexMathTool.getMainIndex(list, "MA", IndexMathTool.KLTDay);
        // MA5 at index 5 is (12+11+13+14+15)/5 = 65/5 = 13; at index 3 only four closes exist, so
        // the value must equal INVALID_VALUE within a tolerance of 1.
        assertEquals((11 + 13 + 14 + 15 + 12) / 5.0, line(ma.indexResult, "MA5")[5], 1e-6);
        // not defined before five closes
        assertEquals(IndexMathTool.INVALID_VALUE, line(ma.indexResult, "MA5")[3], 1);
    }

    /** A native indicator with no cached line: the loader computes its averages from the cached K-lines. */
    @Test
    public void nativeIndicatorIsComputedFromTheCachedKlines() {
        // A permission bean for i_dxcp_c, granted and native with empty params, is put into the
        // permission manager under its code so the loader finds it.
        ZyIndicatorListEntity.ZyInPermBean ma = new Gson().fromJson(
                "{\"item_code\":\"i_dxcp_c\",\"granted\":1,\"is_native\":1,\"params\":{}}", ZyIndicatorListEntity.ZyInPermBean.class);
        IndicatorPermissionManager.getInstance().getPermissions().put(ma.getItem_code(), ma);
        List<KlineBean> bars = new ArrayList<>();
        // Twelve daily bars for 600519.SH with fq re: bar i is dated day 12 - i with close 20 - i,
        // so closes run from 20 down to 9.
        for (int i = 0; i < 12; i++) { // newest first
            KlineBean k = new KlineBean();
            k.symbol = "600519.SH";
            k.fq = "re";
            k.time = String.format("2024-05-%02d", 12 - i);
            k.setClose(String.valueOf(20 - i));
            bars.add(k);
        }
        KChartDataManager.getInstance().mergeKlines(new KChartData(bars, "day"), true);
        // A one-element array lets the anonymous callback hand the list back to the test.
        List[] got = new List[1];
        // Only the native callback is expected to fire; the loader is asked for the same symbol,
        // code, period and fq that were cached.
        new IndicatorDataLoader(new ZyIndicatorCallback() {
            @Override
            public void getZyIndicatorData(String type, ZyIndicatorData data) {
            }

            @Override
            public void getZyNativeIndicatorData(String type, List data) {
                got[0] = data;
            }
        }).loadIndicatorData("600519.SH", "i_dxcp_c", "day", "re");
        // One output row per cached bar.
        assertEquals(12, got[0].size());
        // the newest bar's 7- and 10-bar mean close: 20..14 and 20..11
        Object[] newest = (Object[]) got[0].get(0);
        // Column 0 is (20+19+…+14)/7 = 119/7 = 17; column 1 is (20+…+11)/10 = 155/10 = 15.5.
        assertEquals(17f, (Float) newest[0], 1e-4);
        assertEquals(15.5f, (Float) newest[1], 1e-4);
    }

    /**
     * A chart hosted in a plain activity, measured exactly 720x500 and laid out at the origin, so
     * the tests' pixel coordinates match known sizes.
     */
    private SimpleQuotationChartView chart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleQuotationChartView chart = new SimpleQuotationChartView(activity);
        activity.setContentView(chart);
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 500);
        return chart;
    }

    /**
     * Renders onto an offscreen 720x500 bitmap so the draw code runs on the current state.
     */
    private static void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(720, 500, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void olderPageKeepsTheShownCandlesInPlace() {
        SimpleQuotationChartView chart = chart();
        // Each K-line test here calls prepareKline and sets the daily small chart type before any
        // data is set.
        chart.prepareKline();
        chart.setGlobalChartType(KlinePointSpec.K_DAY_SMALL);
        List<CandleChart.Candle> first = candles(new double[100]);
        chart.setKData(first, 100, true, "yyyy/MM/dd");
        // the newest screen: 60 candles ending at the last one
        assertArrayEquals(new int[]{40, 60}, chart.getDrawCandleIndexAndScreenCount());
        // For this load, getDrawRange gives start 40 and end 100, the same 60-candle window as
        // above.
        assertArrayEquals(new int[]{40, 100}, chart.getDrawRange(100, true, 100));
        // 50 older candles put in front: the same candles stay on screen, now from index 90
        List<CandleChart.Candle> merged = candles(new double[150]);
        // With 50 older candles in front, the start shifts by 50 from 40 to 90 and the end becomes
        // 150, still 60 candles wide.
        assertArrayEquals(new int[]{90, 150}, chart.getDrawRange(50, false, 150));
        chart.setKData(merged, 50, false, "yyyy/MM/dd");
        assertArrayEquals(new int[]{90, 60}, chart.getDrawCandleIndexAndScreenCount());
        draw(chart);
    }

    /**
     * Builds a multi-pointer event: one pointer per x with ids 0, 1, …, all at y = 100, with both
     * down time and event time t.
     */
    private static MotionEvent fingers(long t, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        return MotionEvent.obtain(t, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchOutAtTheNewestCandleShowsItAgain() {
        SimpleQuotationChartView chart = chart();
        chart.prepareKline();
        chart.setGlobalChartType(KlinePointSpec.K_DAY_SMALL);
        chart.setZoomable(true);
        chart.setKData(candles(new double[100]), 100, true, "yyyy/MM/dd");
        draw(chart);
        long t = SystemClock.uptimeMillis();
        // Action for the second finger going down: POINTER_DOWN with pointer index 1 shifted into
        // the index bits.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The first finger at x = 600, then the second at 700, 100 px apart.
        chart.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, 600));
        chart.dispatchTouchEvent(fingers(t, second, 600, 700));
        // fingers 20 px further apart: 12 candles fewer, the window still ends at the newest
        chart.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, 590, 710));
        // 48 = 60 - 12 candles shown, starting at index 46.
        assertArrayEquals(new int[]{46, 48}, chart.getDrawCandleIndexAndScreenCount());
        // and back: the newest screen of 60 again, with the newest candle in it
        chart.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, 600, 700));
        assertArrayEquals(new int[]{40, 60}, chart.getDrawCandleIndexAndScreenCount());
        draw(chart);
    }

    @Test
    public void crosshairReportsTheTouchedSlotAndTheFirstShownCandle() {
        SimpleQuotationChartView chart = chart();
        chart.prepareKline();
        chart.setGlobalChartType(KlinePointSpec.K_DAY_SMALL);
        double[] closes = new double[100];
        // Closes cycle through 10 to 16, inside the 20 and 5 extremes set below.
        for (int i = 0; i < closes.length; i++) closes[i] = 10 + i % 7;
        chart.setKData(candles(closes), 100, true, "yyyy/MM/dd");
        chart.setMainCoordinatesExtremum("20", "5");
        draw(chart);
        // -1 marks "no callback yet"; dismissal writes -2 into the first slot.
        final int[] got = {-1, -1};
        chart.setOnCrossLineMoveListener(new CrossLine.OnCrossLineMoveListener() {
            @Override
            public void onCrossLineMove(int position, int drawPointIndex) {
                got[0] = position;
                got[1] = drawPointIndex;
            }

            @Override
            public void onCrossLineDismiss() {
                got[0] = -2;
            }
        });
        long t = SystemClock.uptimeMillis();
        // 60 candles over 720 px: 12 px a slot, x = 126 is slot 10
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 126, 100, 0));
        // Runs one second of delayed main-thread work, after which the crosshair must have
        // reported.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // position is the slot on screen (10); drawPointIndex is the first candle shown (40, from
        // the 40..100 window).
        assertEquals(10, got[0]);
        assertEquals(40, got[1]);
        // Lifting the finger 1200 ms later dismisses the crosshair, which sets the -2 marker.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 126, 100, 0));
        assertEquals(-2, got[0]);
    }

    @Test
    public void minuteLongPressSelectsThePointUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MinuteView minutes = new MinuteView(activity);
        activity.setContentView(minutes);
        List<MinuteBean> list = new ArrayList<>();
        // 120 minutes from 09:30 (i = 0) to 11:29 (i = 119), each close 0.01 above the previous,
        // starting at 10.
        for (int i = 0; i < 120; i++) {
            MinuteBean m = new MinuteBean();
            m.setTime(String.format("2024-05-10 %02d:%02d:00", 9 + (30 + i) / 60, (30 + i) % 60));
            m.setClose(String.valueOf(10 + i / 100f));
            m.setCurrent(10 + i / 100f);
            m.setVolume("100");
            list.add(m);
        }
        minutes.setMinuteData(list, 10f);
        minutes.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        minutes.layout(0, 0, 720, 500);
        final MinuteBean[] got = {null};
        minutes.setOnLongListener(new MinuteView.LongPressListener() {
            @Override
            public void onLongPressEnd() {
            }

            @Override
            public void onLongPressSelect(MinuteBean minuteBean) {
                got[0] = minuteBean;
            }
        });
        // 240 minutes over 720 px less two line widths; point k is drawn at one line width + k slots
        float line = activity.getResources().getDimension(R.dimen.charts_line_size_x);
        // Each slot is (720 - 2*line)/240 = 3 - line/120 px wide; point 60 lies one line width
        // plus 60 such slots from the left.
        float x = line + 60 * (720 - 2 * line) / 240;
        long t = SystemClock.uptimeMillis();
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The selected bean must be the list's own element 60, not a copy.
        assertSame(list.get(60), got[0]);
    }

    @Test
    public void trendAxisIsCentredOnTheLastCloseWithTheMarketsDecimals() {
        StockChartBean<TrendData> bean = new StockChartBean<>();
        for (String price : new String[]{"365.2", "366.8", "364.0"}) {
            TrendData d = new TrendData();
            d.setTradeDay("2024-05-10");
            // Minute stamps 570, 571 and 572, one per price.
            d.setTimeMills(bean.getDataSet().size() + 570);
            d.setNowPrice(price);
            d.setAveragePrice("365.5");
            d.setTurnover("100");
            bean.getDataSet().add(d);
        }
        // Last close 365.4; the same bean and close serve both scales below.
        TrendHelper hk = new TrendHelper(bean, 365.4, true);
        // Three scale steps using the decimal count that Stocks gives market 2002, which the
        // assertion shows as three places.
        Map<String, List<String>> scale = hk.getTimeSharingScale(3, Stocks.getDecByMarket(2002));
        // the largest move from 365.4 is 1.4, so the axis runs 364.0 .. 366.8 and -0.38% .. +0.38%
        assertEquals("[364.000, 365.400, 366.800]", scale.get("leftscale").toString());
        // 1.4 / 365.4 ≈ 0.00383, shown as 0.38 percent on the right with two places.
        assertEquals("[-0.38, 0.00, 0.38]", scale.get("rightscale").toString());
        // The same data with market 1's decimal count gives two places on the left instead of
        // three.
        assertEquals("[364.00, 365.40, 366.80]",
                new TrendHelper(bean, 365.4, true).getTimeSharingScale(3, Stocks.getDecByMarket(1)).get("leftscale").toString());
    }
}
