package com.telrerel.yxg.market;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockRankBean;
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
import com.telrerel.yxg.view.fragment.market.optional.QuotationOptionBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreHotListActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.telrerel.yxg.market.MarketApp.next;
import static com.telrerel.yxg.market.MarketApp.texts;
import static com.telrerel.yxg.market.MarketApp.waitFor;

/** Jobs C1-C14: the market boards and lists show the replacement server's quotes. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        MarketApp.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** C1, C2: the quotes board with its A股 / 港股 / 沪深港通 pages; the A-share page shows the indexes. */
    @Test
    public void quotesBoardAndAShares() {
        AppCompatActivity host = MarketApp.host(new QuotationOptionBaseFragment());
        waitFor("pages", () -> texts(host).contains("A股|") && texts(host).contains("沪深港通|"));
        waitFor("A-share indexes", () -> texts(host).contains("上证指数") && texts(host).contains("创业板指"));
    }

    /** C3: the gainers list of the A-share board. */
    @Test
    public void gainers() {
        List<StockRankBean.MarketBean> market = new ArrayList<>();
        market.add(new StockRankBean.MarketBean(3, 2000));
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        DzRiseRangeActivity.start(from, 1, market, 1, "涨幅榜");
        DzRiseRangeActivity list = next(DzRiseRangeActivity.class);
        waitFor("A shares", () -> texts(list).contains("贵州茅台"));
    }

    /** C4: the plate ranking. */
    @Test
    public void plateRanking() {
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        PlateRankActivity.start(from, 201, 3, 1, "行业板块", "行业板块列表");
        PlateRankActivity plates = next(PlateRankActivity.class);
        waitFor("plates", () -> texts(plates).contains("白酒"));
    }

    /** C5: the HK page of the board: index row, rise ranking of the main board, the menu. */
    @Test
    public void hkBoard() {
        AppCompatActivity host = MarketApp.host(new QuotationOptionBaseFragment());
        waitFor("pages", () -> texts(host).contains("港股|"));
        MarketApp.click(MarketApp.withText(host.getWindow().getDecorView(), "港股"));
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

    /** C8: HK options of HKEX. */
    @Test
    public void options() {
        HKOptionActivity.start(app);
        HKOptionActivity options = next(HKOptionActivity.class);
        waitFor("underlying", () -> texts(options).contains("香港交易所"));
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

    /** C14: the market screen a content link opens. */
    @Test
    public void marketFromContent() {
        // the market tabs follow the features of the signed-in user's hall
        MarketApp.login();
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        from.startActivity(new android.content.Intent(from, com.telrerel.yxg.view.activities.find.MarketActivity.class));
        Activity market = next(com.telrerel.yxg.view.activities.find.MarketActivity.class);
        waitFor("market", () -> texts(market).contains("自选"));
    }
}
