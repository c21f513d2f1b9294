package com.telrerel.yxg.detail;

import android.widget.ListView;
import com.telrerel.yxg.view.activities.market.IndexSettingActivity;
import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AppCompatActivity;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.activities.market.HKTeletextActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.StockDetailLandscapeActivity;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartFragment;
import com.telrerel.yxg.view.fragment.market.quotation.StockChartLandscapeFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HKStockInfoListFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextPagerFragment;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.telrerel.yxg.detail.DetailApp.fragment;
import static com.telrerel.yxg.detail.DetailApp.next;
import static com.telrerel.yxg.detail.DetailApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D2, D3, D5, D6, D8: the stock detail screens show the replacement server's quotes, K-lines, ticks and news. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Before
    public void setUp() throws Exception {
        DetailApp.signedIn();
    }

    /** A symbol the app's stock table does not know opens no detail and says so. */
    @Test
    public void unknownSymbolOpensNothing() {
        StockIndexActivity.startStockDetail(RuntimeEnvironment.getApplication(), "999999.SH");
        DetailApp.idle();
        assertEquals("无法查询该股票数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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

    /** D8 (the detail's list only): the HK detail lists the server's news of the stock. */
    @Test
    public void hkNews() {
        HkStockDetailActivity detail = tencent();
        HKStockInfoListFragment news = fragment(detail, HKStockInfoListFragment.class);
        ListView list = news.getView().findViewById(R.id.list);
        waitFor("news", () -> DetailApp.shown(list) && DetailApp.text(list, "腾讯控股收报") != null);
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
