package com.telrerel.yxg;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.stock.manage.UserStockManager;
import com.telrerel.yxg.view.adapter.home.HomeNewsAdapter;
import com.telrerel.yxg.view.adapter.home.HomeOptionalStockAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.fragment.home.HomeOptionalStockFragment;
import com.telrerel.yxg.view.fragment.home.HotNewFragment;
import com.telrerel.yxg.view.fragment.home.SelectDynamicFragment;
import com.telrerel.yxg.view.fragment.home.TopicCircleListFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionDayWatchVideoFragment;
import com.telrerel.yxg.web.WebActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.tab;
import static com.telrerel.yxg.MainApp.shows;
import static com.telrerel.yxg.MainApp.page;
import static com.telrerel.yxg.MainApp.list;
import static com.telrerel.yxg.MainApp.onScreen;
import static com.telrerel.yxg.MainApp.shownList;
import static com.telrerel.yxg.MainApp.in;
import static com.telrerel.yxg.MainApp.nextStarted;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs showing what the server holds, and a push message arriving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainJobsTest {

    /** Row i of the list, as the app's adapter creates and binds it. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        return row.itemView;
    }

    /** The first rows of the first list under v that fills. */
    private static String rows(View v) {
        RecyclerView list = list(v);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < Math.min(3, list.getAdapter().getItemCount()); i++) {
            shown.append(texts(row(list, i)));
        }
        return shown.toString();
    }

    private static void contains(String shown, String text) {
        assertTrue("'" + text + "' not in " + shown, shown.contains(text));
    }

    /** Waits until the chat room holds this message, as the server sent it. */
    private static void roomHolds(TopicCircleActivity room, String content) {
        RecyclerView list = room.findViewById(R.id.recycler_view);
        waitFor(content, () -> list.getAdapter() != null
                && ((TopicCircleAdapter) list.getAdapter()).getMessages().stream().anyMatch(m -> content.equals(m.getContent())));
    }

    /** Home shows the hall, its guess and the recommended reading; the bell opens the message centre. */
    @Test
    public void homeTab() throws Exception {
        View home = tab(MainApp.mainScreen(), 0, "main/tabs/home").getView();
        shows(home, "价值投资学馆");
        shows(home, "今日上证指数收涨还是收跌？");
        contains(rows(home.findViewById(R.id.rv_reading)), "如何阅读上市公司年报");
        click(((ZyTitleBar) home.findViewById(R.id.view_title_bar)).getRightRoot());
        assertEquals(MessageCenterActivity.class.getName(), nextStarted());
    }

    /** For the seeded teacher: signed in, his avatar on the home page opens his own teacher home. */
    @Test
    public void teacherOpensHisHome() throws Exception {
        View home = tab(MainApp.mainScreen(StubServer.TEACHER_MOBILE), 0, "main/tabs/home").getView();
        waitFor("his teacher home", () -> UserConfig.getInstance().isLoginFlag());
        click(home.findViewById(R.id.left_root));
        MainApp.waitShown(MainApp.next(TeacherHomeActivity.class), "王老师", "A0001200001");
    }

    /** Home's 精选动态 lists the hall teachers' feeds. */
    @Test
    public void eliteFeeds() throws Exception {
        Fragment home = tab(MainApp.mainScreen(), 0, "main/tabs/home");
        contains(texts(shownList(home, page(home, 0, SelectDynamicFragment.class))), "如何阅读上市公司年报");
    }

    /** A 精选动态 row opens its item, which the app asks for by the row's feed id: an article opens its page. */
    @Test
    public void feedRowOpensItsItem() throws Exception {
        Fragment home = tab(MainApp.mainScreen(), 0, "main/tabs/home");
        RecyclerView list = shownList(home, page(home, 0, SelectDynamicFragment.class));
        MainApp.tap(in(list, "如何阅读上市公司年报", R.id.root_linear));
        waitFor("the item opens", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(StubServer.get().httpUrl() + "/articles/a1", MainApp.next(WebActivity.class).getIntent().getStringExtra("web_url"));
    }

    /** Home's 热点新闻 lists the server's hot news; a news item opens its page, which the server serves. */
    @Test
    public void hotNews() throws Exception {
        Fragment home = tab(MainApp.mainScreen(), 0, "main/tabs/home");
        RecyclerView list = shownList(home, page(home, 1, HotNewFragment.class));
        View news = list.getChildAt(0);
        contains(texts(news), "%");
        click(news.findViewById(R.id.ll_item));
        String url = MainApp.next(WebActivity.class).getIntent().getStringExtra("web_url");
        String title = ((HotNewsBean) ((HomeNewsAdapter) list.getAdapter()).getData().get(0)).getTitle();
        contains(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string(), title);
    }

    /** Home's 自选 of a user without a watchlist offers to add stocks, which opens the search. */
    @Test
    public void watchlistNewsEmpty() throws Exception {
        Fragment home = tab(MainApp.mainScreen(), 0, "main/tabs/home");
        View page = page(home, 2, HomeOptionalStockFragment.class);
        shows(page, "+ 添加自选");
        onScreen(home, page.findViewById(R.id.add_optional_bt));
        click(page.findViewById(R.id.add_optional_bt));
        assertEquals(NewSearchActivity.class.getName(), nextStarted());
    }

    /**
     * With a watchlist, and the quote push client: Home's 自选 lists news of the user's stock with its quote,
     * subscribes the stock on the push socket, and the server's pushed quotes reach the row.
     */
    @Test
    public void watchlistNewsTakesPushedQuotes() throws Exception {
        MainActivity main = MainApp.mainScreen();
        Symbol maotai = new Symbol();
        maotai.setSymbol("SH600519");
        boolean[] saved = new boolean[1];
        new UserStockManager(main, null).saveStock(maotai, new ArrayList<>(), null, main, s -> saved[0] = true);
        waitFor("saved", () -> saved[0]);
        Fragment home = tab(main, 0, "main/tabs/home");
        View page = page(home, 2, HomeOptionalStockFragment.class);
        RecyclerView list = shownList(home, page);
        contains(texts(list), "贵州茅台：股东大会决议公告");
        HomeOptionalStockListBean.SymbolsBean quote = ((HomeOptionalStockAdapter) list.getAdapter()).getStocks().get(0).getSymbols().get(0);
        long asked = System.currentTimeMillis() + 1500;
        waitFor("the page's own quote request", () -> System.currentTimeMillis() > asked);
        quote.setCurrent(-1);
        // the user scrolls the list and lets go: the page subscribes the rows on screen on the push socket
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.smoothScrollBy(0, 1);
        waitFor("a pushed quote", () -> quote.getCurrent() > 0);
    }

    /** Home's 自选 news: the user's stock under a news item opens its A-share detail, a second time too. */
    @Test
    public void watchlistNewsStockOpensItsDetail() throws Exception {
        MainActivity main = MainApp.mainScreen();
        Symbol maotai = new Symbol();
        maotai.setSymbol("SH600519");
        boolean[] saved = new boolean[1];
        new UserStockManager(main, null).saveStock(maotai, new ArrayList<>(), null, main, s -> saved[0] = true);
        waitFor("saved", () -> saved[0]);
        Fragment home = tab(main, 0, "main/tabs/home");
        RecyclerView list = shownList(home, page(home, 2, HomeOptionalStockFragment.class));
        for (int tap = 0; tap < 2; tap++) {
            click(in(list, "贵州茅台", R.id.lyTvStock));
            Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StockIndexActivity.class.getName(), detail == null ? null : detail.getComponent().getClassName());
            List<StockDetailBean> stocks = detail.getParcelableArrayListExtra("BUNDLE_STOCK_LIST");
            assertEquals("600519", stocks.get(0).code);
        }
    }

    /** The market tab shows the pages the hall's features switch on. */
    @Test
    public void marketTab() throws Exception {
        shows(tab(MainApp.mainScreen(), 1, "main/tabs/market").getView(), "自选|行情|交易|");
    }

    /** The topic-circle tab lists the hall's circles with their teacher and unread messages; a circle opens its room. */
    @Test
    public void topicCircleTab() throws Exception {
        Fragment topics = tab(MainApp.mainScreen(), 2, "main/tabs/topic_circle");
        RecyclerView circles = list(page(topics, 0, TopicCircleListFragment.class));
        waitFor("unread messages", () -> texts(row(circles, 0)).contains("新消息"));
        contains(texts(row(circles, 0)), "价值投资交流圈|");
        contains(texts(row(circles, 0)), "王老师来了");
        click(row(circles, 0).findViewById(R.id.cl_topic_circle));
        roomHolds(MainApp.next(TopicCircleActivity.class), "王老师：今日市场观点，控制仓位，关注业绩确定的龙头。");
    }

    /** The library tab shows the hall's columns and the daily shows. */
    @Test
    public void libraryTab() throws Exception {
        Fragment library = tab(MainApp.mainScreen(), 3, "main/tabs/collection");
        shows(library.getView(), "每日看盘|课程|文章|推荐|短视频|");
        contains(rows(page(library, 0, CollectionDayWatchVideoFragment.class)), "早盘策略");
    }

    /** The find tab lists the server's discovery items; 进入 (readable) opens each: the hall's circle, a course. */
    @Test
    public void findTab() throws Exception {
        View group = list(tab(MainApp.mainScreen(), 4, "main/tabs/find").getView().findViewById(R.id.rc_find));
        contains(texts(group), "课程");
        // the button's word stands on its own background, not on the cell's, which the code colours like the word
        TextView word = (TextView) in(group, "圈子", R.id.tv_bottom_text);
        assertTrue(word.getBackground() instanceof ColorDrawable && ((ColorDrawable) word.getBackground()).getColor() != word.getCurrentTextColor());
        click(in(group, "圈子", R.id.bt_find));
        roomHolds(MainApp.next(TopicCircleActivity.class), "王老师：今日市场观点，控制仓位，关注业绩确定的龙头。");
        click(in(group, "课程", R.id.bt_find));
        assertEquals(TeacherVideoActivity.class.getName(), nextStarted());
    }

    /** The my tab shows the user the server keeps. */
    @Test
    public void myTab() throws Exception {
        String mobile = String.format("135%08d", System.nanoTime() / 1000 % 100000000L);
        shows(tab(MainApp.mainScreen(mobile), 5, "main/tabs/my").getView(), "用户" + mobile.substring(7));
    }

    /** A push notification arrives: the app fetches its message and tells the pages; tapped, it opens the message centre. */
    @Test
    public void pushMessageArrives() throws Exception {
        String mobile = String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
        MainActivity main = MainApp.mainScreen(mobile);
        long id = StubServer.get().push(mobile, "开盘提醒", "早盘策略 09:00 开始");
        List<String> shown = new ArrayList<>();
        LiveBus.getInstance().getChannel("new_message_event").observe(main, m -> shown.add(((InboxMessageBean) m).getTitle()));
        // the push SDK's broadcast of a shown notification, then of the tapped one, with the message's custom content
        Intent feedback = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"msgId\":" + id + "}");
        main.sendBroadcast(feedback);
        waitFor("message", () -> shown.contains("开盘提醒"));
        main.sendBroadcast(new Intent(feedback).putExtra(XGPushBaseReceiver.EXTRA_CLICKED, true));
        assertEquals(MessageCenterActivity.class.getName(), nextStarted());
    }
}
