package com.telrerel.yxg.market;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.view.activities.hot.HotRadarActivity;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.market.HSHKStockActivity;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.SymbolListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreHotListActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static com.telrerel.yxg.market.MarketApp.next;
import static com.telrerel.yxg.market.MarketApp.texts;
import static com.telrerel.yxg.market.MarketApp.waitFor;

/** Market jobs (C5-C7, C9-C13): the market boards and lists show the replacement server's quotes. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        MarketApp.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** C5: the HK page of the board: index row, rise ranking of the main board, the menu. */
    @Test
    public void hkBoard() {
        AppCompatActivity host = MarketApp.host(new QuotationOptionBaseFragment());
        waitFor("pages", () -> texts(host).contains("港股|"));
        View tab = MarketApp.withText(host.getWindow().getDecorView(), "港股");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        MarketApp.click(tab);
        waitFor("HK rankings", () -> texts(host).contains("腾讯控股") && texts(host).contains("恒生指数"));
    }

    /** C6: SH/SZ-HK Connect. */
    @Test
    public void connect() {
        HSHKStockActivity.start(app);
        HSHKStockActivity connect = next(HSHKStockActivity.class);
        waitFor("connect list", () -> texts(connect).contains("腾讯控股"));
    }

    /** C7: warrants and CBBCs of HKEX. */
    @Test
    public void warrants() {
        WarrantActivity.start(app);
        WarrantActivity warrants = next(WarrantActivity.class);
        waitFor("underlying", () -> texts(warrants).contains("香港交易所"));
    }

    /** C9: the HK hot ranking: rise, fall, volume and amount sections. */
    @Test
    public void hkHotRanking() {
        RankingListActivity.start(app);
        RankingListActivity ranking = next(RankingListActivity.class);
        waitFor("sections", () -> texts(ranking).contains("腾讯控股"));
    }

    /** C10: more of the main-board rise ranking, as the Flutter page opens it. */
    @Test
    public void moreRanking() {
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(13);
        item.title = "主板";
        MoreRankingListActivity.start(app, item);
        MoreRankingListActivity more = next(MoreRankingListActivity.class);
        waitFor("main board", () -> texts(more).contains("腾讯控股"));
    }

    /** C11: the constituents of an index. */
    @Test
    public void indexConstituents() {
        SymbolListActivity.start(app, new SimpleStock(2005, "HSI"), "恒生指数成分股");
        SymbolListActivity list = next(SymbolListActivity.class);
        waitFor("constituents", () -> texts(list).contains("恒生指数成分股") && texts(list).contains("名称"));
    }

    /** C12: more hot plates of a market. */
    @Test
    public void moreHot() {
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(20);
        item.title = "热门行业";
        MoreHotListActivity.start(app, item, 2002);
        MoreHotListActivity more = next(MoreHotListActivity.class);
        waitFor("hot plates", () -> texts(more).contains("热门行业") && texts(more).contains("领涨股"));
    }

    /** C13: the hot radar and the hotspot sniper, as content links open them. */
    @Test
    public void radarAndSniper() {
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        HotRadarActivity.start(from, "热点雷达");
        HotRadarActivity radar = next(HotRadarActivity.class);
        waitFor("radar page", () -> texts(radar).contains("热点雷达"));
        HotspotStockSelectionActivity.startSniperActivity(from, "热点狙击");
        HotspotStockSelectionActivity sniper = next(HotspotStockSelectionActivity.class);
        waitFor("sniper pages", () -> texts(sniper).contains("热点轮动") && texts(sniper).contains("量化模式"));
    }
}
