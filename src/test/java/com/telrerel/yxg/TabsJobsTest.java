package com.telrerel.yxg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.yxg.receiver.PushMessageReceiver;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.UserConfig;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A7-A17: each tab of the main screen shows what the replacement server holds; a push arrives. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {

    /** A7-A10: the home tab: the hall's name and columns, elite feeds, hot news, watchlist news. */
    @Test
    public void homeTab() throws Exception {
        MainActivity main = MainApp.mainScreen();
        View home = tab(main, 0);
        waitFor("home", () -> texts(home).contains("价值投资学馆") && texts(home).contains("精选动态|热点新闻|自选|"));
        waitFor("elite feeds", () -> texts(home).contains("如何阅读上市公司年报"));
        ViewPager columns = find(home, ViewPager.class);
        columns.setCurrentItem(1);
        waitFor("hot news", () -> texts(home).matches(".*(上涨|下跌).*"));
        columns.setCurrentItem(2);
        waitFor("watchlist news: empty for a new user", () -> texts(home).contains("添加自选"));
    }

    /** A12, A13: the market tab with its switches; the topic-circle tab with the hall's rooms. */
    @Test
    public void marketAndTopicCircleTabs() throws Exception {
        MainActivity main = MainApp.mainScreen();
        View market = tab(main, 1);
        waitFor("market", () -> texts(market).contains("自选"));
        View topic = tab(main, 2);
        waitFor("rooms", () -> texts(topic).contains("价值投资交流圈"));
    }

    /** A14-A16: the library columns and daily shows, the find groups, the person centre. */
    @Test
    public void libraryFindAndMyTabs() throws Exception {
        MainActivity main = MainApp.mainScreen();
        View library = tab(main, 3);
        waitFor("library", () -> texts(library).contains("每日看盘") && texts(library).contains("早盘策略"));
        View find = tab(main, 4);
        waitFor("find", () -> texts(find).contains("课程") && texts(find).contains("圈子"));
        View my = tab(main, 5);
        waitFor("my", () -> texts(my).contains(UserConfig.getInstance().getUser().getNickName()));
    }

    /** A17: a push showing marks new messages; tapping it opens the message centre (the message has no link). */
    @Test
    public void pushArrives() throws Exception {
        MainActivity main = MainApp.mainScreen(StubServer.DEMO_MOBILE);
        View my = tab(main, 5);
        View badge = my.findViewById(R.id.msg_badge);
        badge.setVisibility(View.GONE);
        // 501: the seeded account's welcome message
        push(false, "{\"msgId\":501}");
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        push(true, "{\"msgId\":501}");
        waitFor("message centre", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".MessageCenterActivity");
        });
    }

    private static void push(boolean clicked, String customContent) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_CLICKED, clicked)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    /** Clicks the index-th tab and returns its page, which must then be the only one shown. */
    private static View tab(MainActivity main, int index) {
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        MainApp.click(((ViewGroup) bar).getChildAt(index));
        Fragment page = null;
        for (Destination d : bar.getDestinations()) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(d.getPageUrl());
            boolean shown = f != null && !f.isHidden(); // a tab's page is made when first chosen
            assertEquals(d.getPageUrl(), d == bar.getDestinations().get(index), shown);
            if (shown) {
                page = f;
            }
        }
        assertFalse(page == null);
        return page.getView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
