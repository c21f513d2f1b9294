package com.telrerel.yxg.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;


import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.hot.HotRadarActivity;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.market.DzRiseRangeActivity;
import com.telrerel.yxg.view.activities.market.HKOptionActivity;
import com.telrerel.yxg.view.activities.market.HSHKStockActivity;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.SymbolListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreHotListActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.market.MarketApp.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Market jobs (C1-C14): the market boards and lists show the replacement server's quotes. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** C1: 市场 › 行情 shows the A股 / 港股 / 沪深港通 pages, A股 first with its index row. */
    @Test
    public void quotesBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "A股|港股|沪深港通|", "上证指数", "深证成指", "创业板指");
    }

    /** C2: the A股 page: rise/fall rankings and the concept/industry plates with their leading stocks. */
    @Test
    public void aShareBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "涨幅榜|", "跌幅榜|", "概念板块|", "行业板块|");
    }

    /** C3: the gainers list that the A股 page's 涨幅榜 "more" opens. */
    @Test
    public void gainers() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "涨幅榜|");
        MarketApp.clickMore(main, "涨幅榜");
        DzRiseRangeActivity list = next(DzRiseRangeActivity.class);
        MainApp.waitShown(list, "贵州茅台");
    }

    /** C4: the plate ranking that the A股 page's 行业板块 "more" opens. */
    @Test
    public void plateRanking() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "行业板块|");
        MarketApp.clickMore(main, "行业板块");
        PlateRankActivity plates = next(PlateRankActivity.class);
        MainApp.waitShown(plates, "白酒");
    }

    /** C5: the 港股 page of the board: index row, rankings of the main board, the menu. */
    @Test
    public void hkBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "港股|");
        MarketApp.clickText(main, "港股");
        MainApp.waitShown(main, "恒生指数", "腾讯控股", "窝轮牛熊|");
    }

    /** C6: SH/SZ-HK Connect. */
    @Test
    public void connect() throws Exception {
        MainApp.agreed();
        HSHKStockActivity.start(app);
        HSHKStockActivity connect = next(HSHKStockActivity.class);
        waitFor("connect list", () -> shown(connect).contains("腾讯控股"));
    }

    /** C7: warrants and CBBCs of HKEX. */
    @Test
    public void warrants() throws Exception {
        MainApp.agreed();
        WarrantActivity.start(app);
        WarrantActivity warrants = next(WarrantActivity.class);
        waitFor("underlying", () -> shown(warrants).contains("香港交易所"));
    }

    /** C8: the HK page's menu opens the HK options of HKEX with the option chain of the first month. */
    @Test
    public void hkOptions() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "港股|");
        MarketApp.clickText(main, "港股");
        MainApp.waitShown(main, "期权|");
        MarketApp.clickText(main, "期权");
        HKOptionActivity options = next(HKOptionActivity.class);
        // the month's chain: nine strikes, calls on the left and puts on the right under the column titles
        ViewGroup strikes = options.findViewById(R.id.strike_price_layout_id);
        waitFor("chain", () -> strikes.getChildCount() == 9 && shown(options).contains("未平仓|"));
        assertEquals(9, ((ViewGroup) options.findViewById(R.id.left_bottom_layout_id)).getChildCount());
    }

    /** C9: the HK hot ranking: rise, fall, volume and amount sections. */
    @Test
    public void hkHotRanking() throws Exception {
        MainApp.agreed();
        RankingListActivity.start(app);
        RankingListActivity ranking = next(RankingListActivity.class);
        waitFor("sections", () -> shown(ranking).contains("腾讯控股"));
    }

    /** C10: more of the main-board rise ranking, as the Flutter page opens it. */
    @Test
    public void moreRanking() throws Exception {
        MainApp.agreed();
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(13);
        item.title = "主板";
        MoreRankingListActivity.start(app, item);
        MoreRankingListActivity more = next(MoreRankingListActivity.class);
        waitFor("main board", () -> shown(more).contains("腾讯控股"));
    }

    /** C11: the constituents of an index. */
    @Test
    public void indexConstituents() throws Exception {
        MainApp.agreed();
        SymbolListActivity.start(app, new SimpleStock(2005, "HSI"), "恒生指数成分股");
        SymbolListActivity list = next(SymbolListActivity.class);
        waitFor("constituents", () -> shown(list).contains("恒生指数成分股") && shown(list).contains("名称"));
    }

    /** C12: more hot plates of a market. */
    @Test
    public void moreHot() throws Exception {
        MainApp.agreed();
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(20);
        item.title = "热门行业";
        MoreHotListActivity.start(app, item, 2002);
        MoreHotListActivity more = next(MoreHotListActivity.class);
        waitFor("hot plates", () -> shown(more).contains("热门行业") && shown(more).contains("领涨股"));
    }

    /** C13: the hot radar and the hotspot sniper, as content links open them. */
    @Test
    public void radarAndSniper() throws Exception {
        Activity from = MainApp.agreed();
        HotRadarActivity.start(from, "热点雷达");
        HotRadarActivity radar = next(HotRadarActivity.class);
        waitFor("radar page", () -> shown(radar).contains("热点雷达"));
        HotspotStockSelectionActivity.startSniperActivity(from, "热点狙击");
        HotspotStockSelectionActivity sniper = next(HotspotStockSelectionActivity.class);
        waitFor("sniper pages", () -> shown(sniper).contains("热点轮动") && shown(sniper).contains("量化模式"));
    }

    /** C14: a content link yxg-prod://market opens the market screen with the user's watchlist and quotes tabs. */
    @Test
    public void marketFromContent() throws Exception {
        MainActivity main = MainApp.mainScreen();
        JumpRouter.openScheme(main, "yxg-prod://market");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(NewSchemeActivity.class, link).setup();
        MarketActivity market = next(MarketActivity.class);
        MainApp.waitShown(market, "自选|", "行情|");
        MainApp.click(market.findViewById(R.id.market_tab));
        MainApp.waitShown(market, "A股|港股|沪深港通|");
    }
}
