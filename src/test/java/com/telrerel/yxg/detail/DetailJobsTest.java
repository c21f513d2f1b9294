package com.telrerel.yxg.detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.activities.market.HKTeletextActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.IndexSettingActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.activities.market.StockDetailLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.fragment.market.quotation.DayKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.DayKLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.KlineLandScapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockNewsNoticeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoListFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextPagerFragment;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorDataSource;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;


import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.detail.DetailApp.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the main screen's market boards, the stock detail screens show the replacement server's data. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = MainApp.mainScreen();
    }

    /**
     * An A-share or index detail, opened with the Intent the app's lists and pages build for a symbol
     * (StockIndexActivity.startStockDetail; the A股 board shows no lists yet, the web page's path to it is tested).
     */
    private StockIndexActivity aShare(String symbol) {
        StockIndexActivity.startStockDetail(main, symbol);
        return next(StockIndexActivity.class);
    }

    private static KChartState kline(Fragment f) {
        KChartCanvasView chart = f.getView().findViewById(R.id.kline_view);
        waitFor("K-lines", () -> chart.getChartState().getTotalSize() > 0);
        return chart.getChartState();
    }

    /**
     * Quote head, the day's minutes within the daily limit around the last close; the third period tab draws
     * the day K-lines; buy leads to the broker choice.
     */
    @Test
    public void aShareDetail() {
        StockIndexActivity detail = aShare("600519.SH");
        DetailApp.waitText(detail, "贵州茅台");
        MinuteView minutes = fragment(detail, MinuteKFragment.class).getView().findViewById(R.id.minute_view);
        waitFor("minutes", () -> minutes.getMinuteDataHelper().minuteList != null
                && !minutes.getMinuteDataHelper().minuteList.isEmpty());
        float preClose = minutes.getMinuteDataHelper().preClose;
        assertTrue(preClose > 0);
        for (MinuteBean m : minutes.getMinuteDataHelper().minuteList) {
            assertTrue(m.closeFloat + " vs " + preClose, Math.abs(m.closeFloat - preClose) <= preClose * 0.1 + 0.01);
        }
        MagicIndicator periods = fragment(detail, StockIndexDetailsFragment.class).getView().findViewById(R.id.magic_indicator);
        click((View) ((CommonNavigator) periods.getNavigator()).getPagerTitleView(2));
        kline(fragment(detail, DayKFragment.class));

        click(fragment(detail, StockIndexDetailsFragment.class).getView().findViewById(R.id.buy_in_tv));
        next(VendorChooseActivity.class);
    }

    /**
     * A drag on the day K-line's volume panel that the page takes over (the chart gets a cancel) switches no
     * indicator; a tap there switches it to AC.
     */
    @Test
    public void dayKlineDragSwitchesNoIndicator() {
        StockIndexActivity detail = aShare("600519.SH");
        MagicIndicator periods = fragment(detail, StockIndexDetailsFragment.class).getView().findViewById(R.id.magic_indicator);
        click((View) ((CommonNavigator) periods.getNavigator()).getPagerTitleView(2));
        KChartState state = kline(fragment(detail, DayKFragment.class));
        KChartCanvasView chart = fragment(detail, DayKFragment.class).getView().findViewById(R.id.kline_view);
        float x = chart.getPaddingLeft() + chart.getLeftWidth() + chart.getKWidth() / 2;
        float y = chart.getPaddingTop() + chart.getMaHeight() + chart.getKHeight() + chart.getKlinePadding() + chart.getAcHeight() / 4;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + chart.getAcHeight() / 4, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, x, y + chart.getAcHeight() / 4, 0));
        assertEquals("VOL", state.getSubIndicator());
        chart.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("AC", state.getSubIndicator());
    }

    /** The SSE index's detail; its head opens the index card with the last close. */
    @Test
    public void indexDetail() {
        StockIndexActivity detail = aShare("000001.SH");
        StockIndexDetailsFragment page = fragment(detail, StockIndexDetailsFragment.class);
        TextView lastClose = page.getView().findViewById(R.id.yesterday_price_tv);
        View card = page.getView().findViewById(R.id.index_details_linear);
        DetailApp.waitText(detail, "上证指数");
        click(page.getView().findViewById(R.id.stock_info_head_layout));
        assertEquals(View.VISIBLE, card.getVisibility());
        double close = Double.parseDouble(lastClose.getText().toString());
        assertTrue(String.valueOf(close), close > 1500 && close < 4600); // around the index level the server starts from (3050)
        click(card);
        assertEquals(View.GONE, card.getVisibility());
    }

    /** A news item of the detail's news tab opens its text. */
    @Test
    public void newsDetail() {
        StockIndexActivity detail = aShare("600519.SH");
        DetailApp.tapIn(fragment(detail, StockNewsNoticeFragment.class).getView(), "贵州茅台");
        DetailApp.waitText(next(NoticeDetailActivity.class), "白酒");
    }

    /**
     * The landscape K-line from the detail's chart button; a server indicator (granted by the server) added to it:
     * its line from the REST answer, then the indicator socket (IndicatorSocketClient, /ws/raw) keeps its newest point;
     * then a native one, which the app's indicator script computes from the K-lines.
     */
    @Test
    public void landscapeKline() {
        StockIndexActivity detail = aShare("600519.SH");
        waitFor("indicator rights", () -> IndicatorPermissionManager.getInstance().isGranted("zljj"));
        click(fragment(detail, StockIndexDetailsFragment.class).getView().findViewById(R.id.btn_index));
        KlineLandscapeActivity land = next(KlineLandscapeActivity.class);
        DetailApp.waitText(land, "贵州茅台");
        KChartState day = kline(fragment(land, DayKLandscapeFragment.class));
        KlineLandScapeFragment chart = fragment(land, KlineLandScapeFragment.class);
        String period = land.page2Period(land.getPeriodPage()), fq = chart.getIndicatorControl().getFqType();
        List<KlineBean> bars = KChartDataManager.getInstance().getKlines(chart.getSymbol(), period, fq);
        assertEquals(day.getTotalSize(), bars.size());
        for (KlineBean k : bars) {
            assertTrue(k.lowFloat > 0 && k.lowFloat <= k.closeFloat && k.closeFloat <= k.highFloat);
        }

        DetailApp.tapIn(chart.getView().findViewById(R.id.rightRecyclerView), "主力资金");
        ZyIndicatorData[] line = new ZyIndicatorData[1];
        waitFor("indicator line", () -> (line[0] = KChartDataManager.getInstance().getIndicator(chart.getSymbol(), "zljj", period, fq)) != null);
        // the tap may start two downloads of the line: the later answer replaces the first one's line
        long settled = System.currentTimeMillis() + 1000;
        waitFor("both answers", () -> System.currentTimeMillis() > settled
                && (line[0] = KChartDataManager.getInstance().getIndicator(chart.getSymbol(), "zljj", period, fq)) != null);
        List<CurveBean.DataBean> points = line[0].getCurves().get(0).getData();
        assertTrue(points.size() > 20);
        points.get(points.size() - 1).setValue(-999);
        waitFor("indicator push", () -> points.get(points.size() - 1).getValue() != -999);
        assertTrue(PushSocketManager.getInstance().getTradePusher().isConnected());

        // a native indicator of the server's list: the app's script (assets) computes it from these K-lines for the chart
        DetailApp.tapIn(chart.getView().findViewById(R.id.rightRecyclerView), "成本均线");
        String key = "cbjx:" + day.getSymbol() + ":" + day.getPeriod() + ":" + day.getFq();
        IndicatorDataSource[] drawn = new IndicatorDataSource[1];
        waitFor("script's line on the chart", () -> (drawn[0] = (IndicatorDataSource) IndicatorFactory.getAll().get(key)) != null
                && !drawn[0].getCurves(null).isEmpty());
        assertTrue(chart.getIndicatorControl().getIndicators().contains("cbjx"));
        // its newest point: the volume-weighted mean close of the newest 20 K-lines (quote pushes change the newest one)
        waitFor("script's value", () -> {
            List<KlineBean> byTime = new ArrayList<>(KChartDataManager.getInstance().getKlines(chart.getSymbol(), period, fq));
            byTime.sort(Comparator.comparing(k -> k.time));
            double amount = 0, volume = 0;
            for (KlineBean k : byTime.subList(byTime.size() - 20, byTime.size())) {
                amount += Double.parseDouble(k.close) * k.volLong;
                volume += k.volLong;
            }
            List<CurveBean.DataBean> cost = drawn[0].getCurves(null).get(0).getData();
            CurveBean.DataBean newest = cost.get(cost.size() - 1);
            return cost.size() == byTime.size() - 19 && newest.getTime().equals(byTime.get(byTime.size() - 1).time)
                    && Math.abs(newest.getValue() - amount / volume) < 0.001;
        });
    }

    /** A symbol the app's stock table does not know opens no detail and says so. */
    @Test
    public void unknownSymbolOpensNothing() {
        StockIndexActivity.startStockDetail(main, "999999.SH");
        MainApp.idle();
        assertEquals("无法查询该股票数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The HK detail as the market tab's 港股 board opens it. */
    private HkStockDetailActivity tencent() {
        DetailApp.board(main, "港股");
        DetailApp.tap(main, "腾讯控股");
        return next(HkStockDetailActivity.class);
    }

    /** The HK detail: quote, then the day K-lines drawn on a price axis around the server's prices. */
    @Test
    public void hkDetail() {
        HkStockDetailActivity detail = tencent();
        DetailApp.waitText(detail, "腾讯控股");
        StockChartFragment chart = fragment(detail, StockChartFragment.class);
        click(chart.getView().findViewById(R.id.chart_day_k));
        SimpleQuotationChartView view = chart.getView().findViewById(R.id.chart_view_id);
        waitFor("day K", () -> view.getDrawCandleIndexAndScreenCount()[1] > 0);
    }

    /**
     * HK 大利市 from the detail's menu (level-2 granted by the server): the page asks for its quote (high, low and
     * open around the price, the volume), then its broker-queue and tick tabs fill from the server's answers.
     */
    @Test
    public void hkTicksAndBrokers() {
        HkStockDetailActivity detail = tencent();
        DetailApp.waitText(detail, "腾讯控股");
        waitFor("level 2", SubscribeUtils::isLevel2);
        click(detail.findViewById(R.id.ll_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dalishi));
        HKTeletextActivity ticks = next(HKTeletextActivity.class);
        View page = fragment(ticks, TeletextPagerFragment.class).getView();
        TextView volume = page.findViewById(R.id.volume_id);
        waitFor("quote", () -> !"--".equals(volume.getText().toString()));
        double high = number(page, R.id.high_id), low = number(page, R.id.low_id), open = number(page, R.id.open_id);
        double now = number(page, R.id.price_id);
        assertTrue(low + " " + open + " " + now + " " + high, low <= open && open <= high && low <= now && now <= high);

        click(page.findViewById(R.id.item2_id));
        DetailApp.waitText(page, "买盘经纪 9");
        DetailApp.waitText(page, "经纪1");
        click(page.findViewById(R.id.item3_id));
        // the server's ticks of the day (20 at least), the newest first
        ViewGroup tab = page.findViewById(R.id.tab_root_layout_id);
        RecyclerView tickList = (RecyclerView) ((ViewGroup) tab.getChildAt(1)).getChildAt(0);
        waitFor("ticks", () -> tickList.getAdapter().getItemCount() >= 20);
        Matcher row = Pattern.compile("\\|\\d\\d:\\d\\d:\\d\\d[^|]*\\|([0-9.]+)\\|").matcher(MainApp.texts(tab));
        assertTrue(MainApp.texts(tab), row.find());
        double price = Double.parseDouble(row.group(1));
        assertTrue(price + " within " + low + "-" + high, low <= price && price <= high);
        // the day's volume by price, each row a price of the day
        click(page.findViewById(R.id.item4_id));
        RecyclerView stats = page.findViewById(R.id.recycle_view_id);
        waitFor("deal statistics", () -> stats.getAdapter().getItemCount() > 0);
    }

    private static double number(View page, int id) {
        return Double.parseDouble(((TextView) page.findViewById(id)).getText().toString());
    }

    /** The HK landscape chart from the detail's landscape button. */
    @Test
    public void hkLandscape() {
        HkStockDetailActivity detail = tencent();
        StockChartFragment chart = fragment(detail, StockChartFragment.class);
        click(chart.getView().findViewById(R.id.chart_landscape_id));
        StockDetailLandscapeActivity land = next(StockDetailLandscapeActivity.class);
        DetailApp.waitText(land, "腾讯控股");
        fragment(land, StockChartLandscapeFragment.class);
    }

    /** The HK detail lists the server's news of the stock. */
    @Test
    public void hkNews() {
        HkStockDetailActivity detail = tencent();
        HKStockInfoListFragment news = fragment(detail, HKStockInfoListFragment.class);
        ListView list = news.getView().findViewById(R.id.list);
        DetailApp.waitText(list, "腾讯控股收报");
    }

    /**
     * The settings page's main- and sub-chart indicator lists. Its add/modify page cannot open:
     * IndexAddOrModifyActivity.createLeftContentUI parses the colour "" (a string the code hides), which throws.
     */
    @Test
    public void indicatorSettings() {
        IndexSettingActivity.start(main);
        IndexSettingActivity setting = next(IndexSettingActivity.class);
        DetailApp.waitText(setting.findViewById(R.id.index_main_list_view_id), "MA");
        DetailApp.waitText(setting.findViewById(R.id.index_sub_list_view_id), "MACD");
    }

    /**
     * The landscape K-line of the detail's own stock, opened and closed again: its pages give up the stock on
     * the push socket, and the detail's head, which holds it too, still takes the pushed quotes.
     */
    @Test
    public void headKeepsPushesAfterLandscape() {
        StockIndexActivity detail = aShare("600519.SH");
        DetailApp.waitText(detail, "贵州茅台");
        StockIndexDetailsFragment page = fragment(detail, StockIndexDetailsFragment.class);
        click(page.getView().findViewById(R.id.btn_index));
        MainApp.idle();
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<KlineLandscapeActivity> land =
                org.robolectric.Robolectric.buildActivity(KlineLandscapeActivity.class, intent).setup();
        kline(fragment(land.get(), DayKLandscapeFragment.class));
        land.pause().stop().destroy();
        long closed = System.currentTimeMillis() + 2000;
        waitFor("quotes pushed before the close", () -> System.currentTimeMillis() > closed);
        page.getBaseStock().price = -1;
        waitFor("a pushed quote on the detail", () -> page.getBaseStock().price > 0);
    }

    /** Relaunched: the HK landscape chart that the system creates again (no stock list handed over) still opens its stock list. */
    @Test
    public void hkLandscapeRelaunched() {
        HkStockDetailActivity detail = tencent();
        click(fragment(detail, StockChartFragment.class).getView().findViewById(R.id.chart_landscape_id));
        org.robolectric.android.controller.ActivityController<StockDetailLandscapeActivity> land = org.robolectric.Robolectric.buildActivity(
                StockDetailLandscapeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        land.recreate();
        click(land.get().findViewById(R.id.local_search_id));
    }

    /** An earlier batch of stocks put in front while paging back leaves the shown page on the same stock. */
    @Test
    public void earlierBatchKeepsTheShownStock() {
        List<StockDetailBean> stocks = new ArrayList<>();
        for (String symbol : new String[]{"601318.SH", "600519.SH", "000001.SH"}) {
            StockDetailBean bean = new StockDetailBean();
            bean.symbol = symbol;
            stocks.add(bean);
        }
        StockIndexActivity.startStockDetailCanLoadmore(main, stocks.subList(1, 3), 1, 50);
        StockIndexActivity detail = next(StockIndexActivity.class);
        QuickSwitchStockController.getInstance().setLastData(stocks.subList(0, 1), 50);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals("000001.SH", detail.getStockList().get(pager.getCurrentItem()).symbol);
        assertEquals(pager.getCurrentItem(), detail.getPosition());
    }
}
