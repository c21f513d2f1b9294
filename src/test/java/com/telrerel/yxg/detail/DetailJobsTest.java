package com.telrerel.yxg.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.telrerel.yxg.view.activities.market.IndexSettingActivity;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.activities.market.HKStockInfoContentActivity;
import com.telrerel.yxg.view.activities.market.HKStockInfoListActivity;
import com.telrerel.yxg.view.activities.market.HKTeletextActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NoticeDetailActivity;
import com.telrerel.yxg.view.fragment.market.quotation.StockNewsNoticeFragment;
import com.telrerel.yxg.view.activities.market.StockDetailLandscapeActivity;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoListFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextPagerFragment;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.DzRiseRangeActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.market.VendorChooseActivity;
import com.telrerel.yxg.view.fragment.market.quotation.DayKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.DayKLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.MinuteKFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static com.telrerel.yxg.detail.DetailApp.fragment;
import static com.telrerel.yxg.detail.DetailApp.next;
import static com.telrerel.yxg.detail.DetailApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1-D8: the stock detail screens draw the replacement server's quotes, minutes and K-lines. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Before
    public void setUp() throws Exception {
        DetailApp.signedIn();
    }

    /** The A-share detail as the gainers list opens it (the list's own path is the market job C3). */
    private static StockIndexActivity moutai() {
        Activity from = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        DzRiseRangeActivity.start(from, 1, new ArrayList<>(Collections.singletonList(new StockRankBean.MarketBean(3, 2000))), 1, "涨幅榜");
        DetailApp.tap(next(DzRiseRangeActivity.class), "贵州茅台");
        return next(StockIndexActivity.class);
    }

    private static KChartState kline(Fragment f) {
        KChartCanvasView chart = f.getView().findViewById(R.id.kline_view);
        waitFor("K-lines", () -> chart.getChartState().getTotalSize() > 0);
        return chart.getChartState();
    }

    /** D1: quote head, the day's minutes around the last close, then the day K-lines; buy leads to the broker choice. */
    @Test
    public void aShareDetail() {
        StockIndexActivity detail = moutai();
        DetailApp.waitText(detail, "贵州茅台");
        MinuteKFragment minute = fragment(detail, MinuteKFragment.class);
        MinuteView minutes = minute.getView().findViewById(R.id.minute_view);
        waitFor("minutes", () -> minutes.getMinuteDataHelper().minuteList != null
                && !minutes.getMinuteDataHelper().minuteList.isEmpty());
        assertTrue(Math.abs(minutes.getMinuteDataHelper().preClose - 1690) < 200);

        StockIndexDetailsFragment page = fragment(detail, StockIndexDetailsFragment.class);
        MagicIndicator tabs = page.getView().findViewById(R.id.magic_indicator);
        assertTrue(((View) ((CommonNavigator) tabs.getNavigator()).getPagerTitleView(2)).performClick());
        KChartState day = kline(fragment(detail, DayKFragment.class));
        assertTrue(day.getMinPrice() > 1000 && day.getMaxPrice() < 2500 && day.getMinPrice() < day.getMaxPrice());

        assertTrue(page.getView().findViewById(R.id.buy_in_tv).performClick());
        next(VendorChooseActivity.class);
    }

    /** A symbol the app's stock table does not know opens no detail and says so. */
    @Test
    public void unknownSymbolOpensNothing() {
        StockIndexActivity.startStockDetail(RuntimeEnvironment.getApplication(), "999999.SH");
        DetailApp.idle();
        assertEquals("无法查询该股票数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** D7: a news item of the detail's news tab opens its text. */
    @Test
    public void newsDetail() {
        StockIndexActivity detail = moutai();
        StockNewsNoticeFragment news = fragment(detail, StockNewsNoticeFragment.class);
        DetailApp.tap(news.getView(), "贵州茅台");
        NoticeDetailActivity item = next(NoticeDetailActivity.class);
        DetailApp.waitText(item, "白酒");
    }

    /** D4: the landscape K-line from the detail's chart button. */
    @Test
    public void landscapeKline() {
        StockIndexActivity detail = moutai();
        StockIndexDetailsFragment page = fragment(detail, StockIndexDetailsFragment.class);
        assertTrue(page.getView().findViewById(R.id.btn_index).performClick());
        KlineLandscapeActivity land = next(KlineLandscapeActivity.class);
        DetailApp.waitText(land, "贵州茅台");
        KChartState day = kline(fragment(land, DayKLandscapeFragment.class));
        assertTrue(day.getMinPrice() > 1000 && day.getMaxPrice() < 2500 && day.getMinPrice() < day.getMaxPrice());
    }

    /** The HK detail as the market's HK board opens it (the board's own path is the market job C5). */
    private static HkStockDetailActivity tencent() {
        AppCompatActivity board = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        board.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuotationOptionBaseFragment()).commitNow();
        DetailApp.tap(board, "港股");
        DetailApp.tap(board, "腾讯控股");
        return next(HkStockDetailActivity.class);
    }

    /** D2: the HK detail: quote, then the day K-lines drawn on a price axis around the server's prices. */
    @Test
    public void hkDetail() {
        HkStockDetailActivity detail = tencent();
        DetailApp.waitText(detail, "腾讯控股");
        StockChartFragment chart = fragment(detail, StockChartFragment.class);
        assertTrue(chart.getView().findViewById(R.id.chart_day_k).performClick());
        SimpleQuotationChartView view = chart.getView().findViewById(R.id.chart_view_id);
        waitFor("day K", () -> view.getDrawCandleIndexAndScreenCount()[1] > 0);
        for (String y : view.getYScaleList()) {
            assertTrue(y, Double.parseDouble(y) > 300 && Double.parseDouble(y) < 430);
        }
    }

    /** D3: HK ticks and broker queue from the detail's menu (level-2 granted by the server). */
    @Test
    public void hkTicksAndBrokers() {
        HkStockDetailActivity detail = tencent();
        DetailApp.waitText(detail, "腾讯控股");
        waitFor("level 2", SubscribeUtils::isLevel2);
        assertTrue(detail.findViewById(R.id.ll_more).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dalishi).performClick());
        HKTeletextActivity ticks = next(HKTeletextActivity.class);
        DetailApp.waitText(ticks, "腾讯控股");
        TeletextPagerFragment page = fragment(ticks, TeletextPagerFragment.class);
        waitFor("ticks", () -> DetailApp.shown(page.getView()) && DetailApp.text(page.getView(), "36") != null);
    }

    /** D5: the HK landscape chart from the detail's landscape button. */
    @Test
    public void hkLandscape() {
        HkStockDetailActivity detail = tencent();
        StockChartFragment chart = fragment(detail, StockChartFragment.class);
        assertTrue(chart.getView().findViewById(R.id.chart_landscape_id).performClick());
        StockDetailLandscapeActivity land = next(StockDetailLandscapeActivity.class);
        DetailApp.waitText(land, "腾讯控股");
        fragment(land, StockChartLandscapeFragment.class);
    }

    /** D8: HK stock news: the detail's news list, its full list, one item's text. */
    @Test
    public void hkNews() {
        HkStockDetailActivity detail = tencent();
        HKStockInfoListFragment news = fragment(detail, HKStockInfoListFragment.class);
        ListView list = news.getView().findViewById(R.id.list);
        waitFor("news", () -> DetailApp.shown(list) && DetailApp.text(list, "腾讯控股收报") != null);
        assertTrue(list.getChildAt(list.getChildCount() - 1).performClick());
        DetailApp.tap(next(HKStockInfoListActivity.class), "腾讯控股收报");
        HKStockInfoContentActivity item = next(HKStockInfoContentActivity.class);
        DetailApp.waitText(item, "今日开盘");
    }

    /**
     * D6 (the settings page only): the main- and sub-chart indicator lists. Its add/modify page cannot open:
     * IndexAddOrModifyActivity.createLeftContentUI parses the colour "" (a string the code hides), which throws.
     */
    @Test
    public void indicatorSettings() {
        IndexSettingActivity.start(RuntimeEnvironment.getApplication());
        IndexSettingActivity setting = next(IndexSettingActivity.class);
        ListView main = setting.findViewById(R.id.index_main_list_view_id);
        ListView sub = setting.findViewById(R.id.index_sub_list_view_id);
        DetailApp.waitText(main, "MA");
        DetailApp.waitText(sub, "MACD");
    }
}
