package com.telrerel.yxg.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.hot.HotRadarActivity;
import com.telrerel.yxg.view.activities.hot.HotRadarDetailActivity;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.market.DzRiseRangeActivity;
import com.telrerel.yxg.view.activities.market.HKOptionActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.PlateRankActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.SymbolListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HSHKPagerFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreHotListActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.market.MarketApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market jobs: the market boards and lists show the replacement server's quotes. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** 市场 › 行情 shows the A股 / 港股 / 沪深港通 pages, A股 first with its index row. */
    @Test
    public void quotesBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "A股|港股|沪深港通|", "上证指数", "深证成指", "创业板指");
    }

    /** The A股 page: rankings and plates; a plate rises by its stocks' average, so the one-stock plate 电池 as 宁德时代. */
    @Test
    public void aShareBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "涨幅榜|", "跌幅榜|", "概念板块|", "行业板块|", "电池|");
        View plate = MainApp.row(main.getWindow().getDecorView(), "电池", R.id.tv_price_change);
        String stock = text(plate, R.id.tv_price_change);
        assertEquals("宁德时代", text(plate, R.id.tv_str_name));
        assertEquals(percent(stock.substring(stock.lastIndexOf(' ') + 1)), percent(text(plate, R.id.tv_avg_rise)), 0.011);
    }

    /** The gainers list that the A股 page's 涨幅榜 "more" opens. */
    @Test
    public void gainers() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "涨幅榜|");
        MarketApp.clickMore(main, "涨幅榜");
        DzRiseRangeActivity list = next(DzRiseRangeActivity.class);
        MainApp.waitShown(list, "贵州茅台");
    }

    /** The plate ranking that 行业板块's "more" opens: the A-share plates, by their rise from high to low. */
    @Test
    public void plateRanking() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "行业板块|");
        MarketApp.clickMore(main, "行业板块");
        PlateRankActivity plates = next(PlateRankActivity.class);
        MainApp.waitShown(plates, "白酒", "保险", "银行", "电池");
        assertFalse(shown(plates).contains("互联网"));
        List<Double> rises = new ArrayList<>();
        Matcher m = Pattern.compile("\\|([-+]?[\\d.]+)%\\|").matcher(shown(plates));
        while (m.find()) rises.add(Double.parseDouble(m.group(1)));
        assertEquals(4, rises.size());
        for (int i = 0; i < rises.size(); i++) {
            assertTrue(rises.toString(), Math.abs(rises.get(i)) < 20 && (i == 0 || rises.get(i) <= rises.get(i - 1)));
        }
    }

    /** The 港股 page of the board: index row, rankings of the main board, the menu. */
    @Test
    public void hkBoard() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "港股|");
        MarketApp.clickText(main, "港股");
        MainApp.waitShown(main, "恒生指数", "腾讯控股", "窝轮牛熊|");
    }

    /** 港股's index row shows the server's 恒生指数 (around the 17650 it starts from); a tap opens its detail, HSI's members listed. */
    @Test
    public void hkIndex() throws Exception {
        MainActivity main = MarketApp.hk();
        Matcher hsi = Pattern.compile("恒生指数\\|([\\d.]+)\\|").matcher("");
        waitFor("HSI quote", () -> hsi.reset(shown(main)).find());
        double now = Double.parseDouble(hsi.group(1));
        assertTrue(hsi.group(), now > 8000 && now < 27000);
        MarketApp.clickText(main, "恒生指数");
        HkStockDetailActivity index = next(HkStockDetailActivity.class);
        MainApp.waitShown(index, "恒生指数", "香港交易所");
    }

    /** In 恒生指数's member list, the sort tab tapped (最新价) leaves the grey of the tabs not chosen. */
    @Test
    public void hkIndexSortTab() throws Exception {
        MainActivity main = MarketApp.hk();
        MainApp.waitShown(main, "恒生指数");
        MarketApp.clickText(main, "恒生指数");
        HkStockDetailActivity index = next(HkStockDetailActivity.class);
        MainApp.waitShown(index, "最新价");
        View tabs = index.findViewById(R.id.top_recycler_view);
        MainApp.click(MainApp.withText(tabs, "最新价"));
        MainApp.texts(tabs);
        TextView chosen = (TextView) MainApp.withText(tabs, "最新价");
        assertTrue("chosen tab still grey", chosen.getCurrentTextColor() != index.getResources().getColor(R.color.color_999999));
    }

    /** 行情 › 沪深港通: the northbound page 深股通 lists A shares, the southbound 港股通（深） HK stocks. */
    @Test
    public void connect() throws Exception {
        MainActivity main = MarketApp.quotes();
        MainApp.waitShown(main, "沪深港通|");
        MarketApp.clickText(main, "沪深港通");
        MainApp.waitShown(main, "深股通|");
        waitFor("northbound A shares", () -> page(main, "深股通").contains("贵州茅台") && !page(main, "深股通").contains("腾讯控股"));
        MarketApp.clickText(main, "港股通（深）");
        waitFor("southbound HK stocks", () -> page(main, "港股通（深）").contains("腾讯控股") && !page(main, "港股通（深）").contains("贵州茅台"));
    }

    /** 港股's menu 窝轮牛熊: the warrants and CBBCs of HKEX (the underlying it opens on); the type filter keeps the bulls. */
    @Test
    public void warrants() throws Exception {
        MainActivity main = MarketApp.hk();
        MarketApp.clickText(main, "窝轮牛熊");
        WarrantActivity warrants = next(WarrantActivity.class);
        MainApp.waitShown(warrants, "00388 香港交易所", "购A|");
        assertTrue(warrantNames(warrants).toString(), warrantNames(warrants).stream().allMatch(n -> n.startsWith("香港")));
        MarketApp.clickText(warrants, "类型");
        MarketApp.clickText(warrants, "牛证");
        waitFor("bulls only", () -> !warrantNames(warrants).isEmpty() && warrantNames(warrants).stream().allMatch(n -> n.contains("牛")));
    }

    /** The HK page's menu opens the HK options of HKEX with the option chain of the first month. */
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

    /** 港股's menu 排行: the hot ranking; 成交额排行's "more" lists the stocks by amount, and its 成交量 header by volume. */
    @Test
    public void hkHotRanking() throws Exception {
        MainActivity main = MarketApp.hk();
        MarketApp.clickText(main, "排行");
        RankingListActivity ranking = next(RankingListActivity.class);
        MainApp.waitShown(ranking, "成交量排行|", "成交额排行|", "腾讯控股");
        View title = MainApp.withText(ranking.getWindow().getDecorView(), "成交额排行");
        MainApp.click(MainApp.withText((View) title.getParent(), "更多"));
        MoreRankingListActivity more = next(MoreRankingListActivity.class);
        waitFor("by amount", () -> descending(more, 4));
        MarketApp.clickText(more, "成交量");
        waitFor("by volume", () -> descending(more, 3));
    }

    /** More of the main-board rise ranking, as the Flutter page opens it. */
    @Test
    public void moreRanking() throws Exception {
        MainApp.agreed();
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(13);
        item.title = "主板";
        MoreRankingListActivity.start(app, item);
        MoreRankingListActivity more = next(MoreRankingListActivity.class);
        waitFor("main board", () -> shown(more).contains("腾讯控股"));
    }

    /**
     * The search's 国企指数 opens the index; its constituents, and the list its 更多 opens, are its members (腾讯控股, not
     * 香港交易所); the head's 更多 counts its three members as rising or falling (the block's up/down counts).
     */
    @Test
    public void indexConstituents() throws Exception {
        MainActivity main = MarketApp.market();
        MainApp.click(MarketApp.inTab(main, "main/tabs/market", R.id.search_button));
        NewSearchActivity search = next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("国企");
        // the search runs once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainApp.waitShown(search, "国企指数");
        MarketApp.clickText(search, "国企指数");
        HkStockDetailActivity index = next(HkStockDetailActivity.class);
        MainApp.waitShown(index, "腾讯控股", "阿里巴巴-SW");
        assertFalse(shown(index).contains("香港交易所"));
        MainApp.click(index.findViewById(R.id.handicap_arrow_id));
        Matcher counts = Pattern.compile("上涨家数\\|(\\d+)\\|下跌家数\\|(\\d+)\\|").matcher("");
        waitFor("up/down counts", () -> counts.reset(shown(index)).find());
        // its three members (HSI has four), one of which may stand flat at its last close
        int moved = Integer.parseInt(counts.group(1)) + Integer.parseInt(counts.group(2));
        assertTrue(counts.group(), moved == 3 || moved == 2);
        MainApp.click(index.findViewById(R.id.tvMore));
        SymbolListActivity list = next(SymbolListActivity.class);
        MainApp.waitShown(list, "国企指数成分股", "腾讯控股", "美团-W");
        assertFalse(shown(list).contains("香港交易所"));
    }

    /** More hot plates of a market. */
    @Test
    public void moreHot() throws Exception {
        MainApp.agreed();
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(20);
        item.title = "热门行业";
        MoreHotListActivity.start(app, item, 2002);
        MoreHotListActivity more = next(MoreHotListActivity.class);
        waitFor("hot plates", () -> shown(more).contains("热门行业") && shown(more).contains("领涨股"));
    }

    /** Turned: the more-hot page that the system creates again (a rotation) shows its list once. */
    @Test
    public void moreHotRecreated() throws Exception {
        MainApp.agreed();
        SectionLayout.SectionItem item = new SectionLayout.SectionItem(20);
        item.title = "热门行业";
        MoreHotListActivity.start(app, item, 2002);
        MainApp.idle();
        org.robolectric.android.controller.ActivityController<MoreHotListActivity> more = Robolectric.buildActivity(
                MoreHotListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        more.recreate();
        MainApp.idle();
        assertEquals(1, ((ViewGroup) more.get().findViewById(R.id.empty_root_layout_id)).getChildCount());
    }

    /** The find tab's 热点雷达: the day's radars, a radar's page listing the stocks it hit; its 热点狙击: the picks of both modes. */
    @Test
    public void radarAndSniper() throws Exception {
        MainActivity main = MainApp.mainScreen();
        tapFind(main, "热点雷达");
        HotRadarActivity radars = next(HotRadarActivity.class);
        RecyclerView list = (RecyclerView) find(radars.getWindow().getDecorView(), RecyclerView.class);
        waitFor("radars", () -> !MainApp.texts(list).isEmpty());
        String radar = MainApp.texts(list).split("\\|")[0];
        MarketApp.clickText(radars, radar);
        HotRadarDetailActivity detail = next(HotRadarDetailActivity.class);
        waitFor("stocks hit", () -> {
            ViewGroup rows = radarPage(detail, radar).findViewById(R.id.rv_list_right);
            MainApp.texts(rows);
            boolean hit = rows.getChildCount() > 0;
            for (int i = 0; i < rows.getChildCount(); i++) hit &= MainApp.texts(((ViewGroup) rows.getChildAt(i)).getChildAt(0)).contains(radar);
            return hit;
        });
        tapFind(main, "热点狙击");
        HotspotStockSelectionActivity sniper = next(HotspotStockSelectionActivity.class);
        waitFor("picks", () -> picks(sniper, "热点轮动") > 0 && picks(sniper, "量化模式") == 3);
    }

    /** A content link yxg-prod://market opens the market screen with the user's watchlist and quotes tabs. */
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

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** "+1.19%" as 1.19. */
    private static double percent(String text) {
        return Double.parseDouble(text.replace("%", "").trim());
    }

    /** "126.632亿" / "3445.020万" as a number. */
    private static double amount(String text) {
        double unit = text.endsWith("万亿") ? 1e12 : text.endsWith("亿") ? 1e8 : text.endsWith("万") ? 1e4 : 1;
        return Double.parseDouble(text.replaceAll("[^\\d.+-]", "")) * unit;
    }

    /** The first view of this class under v. */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The fragments of a screen, those inside fragments too. */
    private static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            all.add(f);
            if (f.getHost() != null) all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** What the 沪深港通 page of this title shows. */
    private static String page(MainActivity main, String title) {
        for (Fragment f : fragments(main.getSupportFragmentManager())) {
            if (f instanceof HSHKPagerFragment && title.equals(f.requireArguments().getString("title")) && f.getView() != null) {
                return MainApp.texts(f.getView());
            }
        }
        return "";
    }

    /** The names in the warrant list. */
    private static List<String> warrantNames(WarrantActivity a) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("([^|]+[购沽牛熊][A-Z])\\|").matcher(MainApp.texts(a.findViewById(R.id.quote_list_left_container)));
        while (m.find()) names.add(m.group(1));
        return names;
    }

    /** Whether column i of the more-ranking table (最新价, 涨跌幅, 涨跌额, 成交量, 成交额...: nine a row) runs from high to low over two rows or more. */
    private static boolean descending(Activity more, int column) {
        String[] cells = MainApp.texts(more.findViewById(R.id.quote_list_right_container)).split("\\|");
        if (cells.length < 18) return false;
        for (int row = 1; row < cells.length / 9; row++) {
            if (amount(cells[row * 9 + column]) > amount(cells[(row - 1) * 9 + column])) return false;
        }
        return true;
    }

    /** Taps the 进入 button of the find tab's shown item of this name. */
    private static void tapFind(MainActivity main, String name) {
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(4);
        MainApp.idle();
        View groups = main.getSupportFragmentManager().findFragmentByTag("main/tabs/find").getView().findViewById(R.id.rc_find);
        waitFor("find item " + name, () -> MainApp.texts(groups).contains(name + "|"));
        MainApp.click(MainApp.row(groups, name, R.id.bt_find).findViewById(R.id.bt_find));
    }

    /** The radar detail's page of this radar. */
    private static View radarPage(HotRadarDetailActivity detail, String radar) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            Object bean = f.getArguments() == null ? null : f.getArguments().getSerializable("radar");
            if (bean instanceof HotSelectStockEntity.RadarsBean && radar.equals(((HotSelectStockEntity.RadarsBean) bean).getTitle())) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page of " + radar);
    }

    /** How many stocks the sniper's page of this mode lists. */
    private static int picks(HotspotStockSelectionActivity sniper, String mode) {
        for (Fragment f : sniper.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && mode.equals(f.getArguments().getString("mode")) && f.getView() != null) {
                return ((ListView) find(f.getView(), ListView.class)).getAdapter().getCount();
            }
        }
        return -1;
    }
}
