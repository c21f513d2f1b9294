package com.telrerel.yxg.video;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.RecommendReadBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.person.StudyHistoryActivity;
import com.telrerel.yxg.view.activities.read.RecommendedReadActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.activities.video.LivePlayBackActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsListActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.adapter.recommend.RecommendReadAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.fragment.home.SelectDynamicFragment;
import com.telrerel.yxg.view.fragment.collection.CollectionCourseNewVideoFragment;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.telrerel.yxg.view.fragment.video.CourseCommentFragment;
import com.telrerel.yxg.web.WebActivity;
import com.vhall.business.WatchPlayback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.video.VideoApp.detail;
import static com.telrerel.yxg.video.VideoApp.next;
import static com.telrerel.yxg.video.VideoApp.open;
import static com.telrerel.yxg.video.VideoApp.row;
import static com.telrerel.yxg.video.VideoApp.started;
import static com.telrerel.yxg.video.VideoApp.texts;
import static com.telrerel.yxg.video.VideoApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of video, live, teachers and content routing for a freshly signed-in user against the
 * replacement server. Screens open the way their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoJobsTest {

    @Before
    public void setUp() throws Exception {
        VideoApp.start();
        VideoApp.login();
    }

    /** The list as Home's live "more" opens it. */
    private ZsListActivity liveList() {
        ZsListActivity list = open(ZsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.live_list_recycler);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void tap(ZsListActivity list, String title) {
        click(row(list.findViewById(R.id.live_list_recycler), title).findViewById(R.id.itme_linear));
    }

    /** Today's live list from the server; a show that is on opens the live player. */
    @Test
    public void todayLiveList() {
        ZsListActivity list = liveList();
        assertTrue(texts(row(list.findViewById(R.id.live_list_recycler), "趋势课堂（伪直播）")).contains("李老师"));
        tap(list, "全天直播间");
        next(list, ZsLivePlayerActivity.class);
    }

    /** Live (plays, a message posted shows in the discussion), pseudo-live and replay. */
    @Test
    public void liveFadeLiveAndReplay() {
        ZsListActivity list = liveList();
        tap(list, "全天直播间");
        ZsLivePlayerActivity live = next(list, ZsLivePlayerActivity.class);
        waitFor(() -> live.findViewById(R.id.tv_wait).getVisibility() == View.GONE);
        View keyboard = live.findViewById(R.id.land_live_keyboard);
        ((EditText) keyboard.findViewById(R.id.edit_input)).setText("老师好，今天看哪个板块？");
        click(keyboard.findViewById(R.id.bt_chat_send));
        waitFor(() -> texts(live.getChatFragment().getView()).contains("老师好，今天看哪个板块？"));

        tap(list, "趋势课堂（伪直播）");
        ZsFadeLiveActivity fade = next(list, ZsFadeLiveActivity.class);
        waitFor(() -> fade.findViewById(R.id.tv_wait).getVisibility() == View.GONE);
        assertEquals("趋势课堂（伪直播）", ((TextView) fade.findViewById(R.id.tv_title)).getText().toString());

        tap(list, "昨日收评回放");
        LivePlayBackActivity replay = next(list, LivePlayBackActivity.class);
        waitFor(() -> "昨日收评回放".contentEquals(((TextView) replay.findViewById(R.id.tv_title)).getText()));
        waitFor(() -> replay.findViewById(R.id.iv_loading).getVisibility() == View.GONE);
    }

    /** The live player's back arrow leaves it at the first tap. */
    @Test
    public void liveBackLeaves() {
        ZsListActivity list = liveList();
        tap(list, "全天直播间");
        ZsLivePlayerActivity live = next(list, ZsLivePlayerActivity.class);
        waitFor(() -> live.findViewById(R.id.tv_wait).getVisibility() == View.GONE);
        click(live.findViewById(R.id.iv_back));
        assertTrue(live.isFinishing());
    }

    /** A Xiaoetong show opens its live room page. */
    @Test
    public void xiaoetongLive() {
        ZsListActivity list = liveList();
        tap(list, "小鹅通直播课");
        WebActivity web = next(list, WebActivity.class);
        assertTrue(web.getIntent().getExtras().toString().contains(StubServer.get().httpUrl() + "/xet/live/s6"));
    }

    /** The page's recorded-video player (its watchPlayback) comes to play by itself. */
    private static void plays(Object page) {
        waitFor(() -> ReflectionHelpers.<WatchPlayback>getField(page, "watchPlayback") != null
                && ReflectionHelpers.<WatchPlayback>getField(page, "watchPlayback").isPlaying());
    }

    /** 首页 › 精选动态 › 每周市场解读 opens the program player, which plays, with its intro; a comment sent from its bar is listed in its comments tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // MainApp lays the window out at 1080x1920 px
    public void programVideo() throws Exception {
        ProgramVideoActivity program = feedItem("每周市场解读", ProgramVideoActivity.class);
        plays(program);
        MainApp.shows(program.findViewById(R.id.course_viewpager), "本周大盘走势与热点板块回顾");
        comment(program.findViewById(R.id.keyboard_view), "讲得很清楚");
        MainApp.shows(program.findViewById(R.id.course_viewpager), "讲得很清楚");
        // the comments tab is the page the pager shows
        assertTrue(MainApp.withText(program.findViewById(R.id.course_viewpager), "讲得很清楚").getGlobalVisibleRect(new Rect()));
    }

    /** The screen of this class the app starts next, once the answer it waits for is in; the hall page setUp's sign-in started is passed over. */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * 馆藏 › 课程 › 课程, a tap on 认识企业价值 opens the course player, which plays (its watch time counts): its intro, its course's videos and its
     * comments; the library's study history then lists the course.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // MainApp lays the window out at 1080x1920: the screen it taps on
    public void courseVideo() throws Exception {
        Fragment library = MainApp.tab(MainApp.mainScreen(), 3, "main/tabs/collection");
        View courses = MainApp.page(library, 1, CollectionCourseNewVideoFragment.class);
        MainApp.shows(courses, "课程");
        MainApp.tap(MainApp.in(courses, "课程", R.id.receive_name));
        MainApp.shows(courses, "认识企业价值");
        MainApp.tap(MainApp.in(courses, "认识企业价值", R.id.linear_ll));
        TeacherVideoActivity player = opened(TeacherVideoActivity.class);
        plays(player);
        AtomicInteger watched = ReflectionHelpers.getField(player, "atomicInteger");
        waitFor(() -> watched.get() > 0);
        // the intro and the course's videos (pages the pager keeps beside it), and the comments page it opens on
        MainApp.waitShown(player, "价值投资入门  认识企业价值", "财务报表基础");
        Fragment comments = player.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CourseCommentFragment).findFirst().get();
        assertTrue(comments.getView().getGlobalVisibleRect(new Rect()));
        MainApp.tap(library.getView().findViewById(R.id.history_button));
        MainApp.waitShown(opened(StudyHistoryActivity.class), "认识企业价值");
    }

    /** 馆藏 › 短视频, a short video opens and plays; swiped to the next, that one plays, is collected and commented on, the comment listed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // MainApp lays the window out at 1080x1920: the screen it taps on
    public void shortVideos() throws Exception {
        MainActivity main = MainApp.mainScreen();
        Fragment library = MainApp.tab(main, 3, "main/tabs/collection");
        View tab = MainApp.withText(library.getView(), "短视频");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        MainApp.tap(tab);
        RecyclerView list = MainApp.list(MainApp.page(library, 4, ShortVideoFragment.class));
        MainApp.tap(MainApp.row(list, "一分钟看懂市盈率", R.id.cl_root));
        ShortVideoActivity shorts = opened(ShortVideoActivity.class);
        MainApp.waitShown(shorts, "一分钟看懂市盈率");
        plays(shorts.getCurrentView());
        ViewPager2 pager = shorts.findViewById(R.id.view_pager);
        // a user's swipe up, past half the page
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getHeight() * 2 / 3f);
        pager.endFakeDrag();
        waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        MainApp.waitShown(shorts, "三分钟读懂K线");
        plays(shorts.getCurrentView());
        View page = shorts.getCurrentView().getView();
        MainApp.tap(page.findViewById(R.id.iv_collection));
        waitFor(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_collection_count)).getText()));
        MainApp.tap(page.findViewById(R.id.iv_comment));
        Dialog comments = ShadowDialog.getLatestDialog();
        MainApp.tap(comments.findViewById(R.id.comment_input));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_content)).setText("市盈率要结合行业看");
        MainApp.tap(box.findViewById(R.id.iv_chat_send));
        waitFor(() -> texts(comments.findViewById(R.id.recycler_view)).contains("市盈率要结合行业看"));
    }

    /** The study history page, as the person centre and the library open it, shows the user's history (none yet). */
    @Test
    public void studyHistory() {
        StudyHistoryActivity history = open(StudyHistoryActivity.class);
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("最近3个月暂无学习历史"));
    }

    /** A teacher's home: the header from the server, and the articles tab lists the teacher's articles. */
    @Test
    public void teacherHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(caller, "t1");
        TeacherHomeActivity home = next(caller, TeacherHomeActivity.class);
        waitFor(() -> texts(home.findViewById(R.id.tv_name)).contains("王老师"));
        assertTrue(texts(home.findViewById(R.id.tv_cert_no)).contains("A0001200001"));
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> texts(home.findViewById(R.id.viewpager)).contains("如何阅读上市公司年报"));
    }

    /** In a teacher's 全部 tab a feed without a thumbnail shows no image area. */
    @Test
    public void teacherFeedWithoutThumbHasNoImageArea() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(caller, "t1");
        TeacherHomeActivity home = next(caller, TeacherHomeActivity.class);
        waitFor(() -> texts(home.findViewById(R.id.viewpager)).contains("如何阅读上市公司年报"));
        View feed = row(home.findViewById(R.id.all_recycler), "如何阅读上市公司年报");
        assertEquals(View.GONE, feed.findViewById(R.id.thumb_layout).getVisibility());
    }

    private static GeneralDetailsBean item(String jumpType, int accessDeny) {
        String json = "{\"jump_type\":\"" + jumpType + "\",\"title\":\"" + jumpType + "\",\"access_deny\":" + accessDeny
                + ",\"detail_id\":\"a1\",\"content_id\":\"a1\",\"category_key\":\"article\",\"owner_id\":\"t1\",\"media_type\":\"1\""
                + ",\"type\":\"article\",\"source_url\":\"" + StubServer.get().httpUrl() + "/articles/a1\"}";
        return GsonUtil.getGsonInstance().fromJson(json, GeneralDetailsBean.class);
    }

    /** Each jump type of a content item opens its screen. */
    @Test
    public void contentRouting() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Object[][] routes = {{"common_web", WebActivity.class}, {"video_vhall", ProgramVideoActivity.class},
                {"course_gensee", TeacherVideoActivity.class}, {"short_video", ShortVideoActivity.class},
                {"message", TopicCircleDetailMessageActivity.class}, {"teacher", TeacherHomeActivity.class},
                {"market", MarketActivity.class}};
        for (Object[] route : routes) {
            JumpRouter.jumpFromDetails(caller, item((String) route[0], 0));
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started(caller));
        }
    }

    /** A short video routed as the library's recommend list routes it (its details only under "vodDetails") leaves the router without a crash. */
    @Test
    public void shortVideoRoutedWithoutDetails() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setAccess_deny(0);
        jump.setJump_type("short_video");
        jump.setTitle("short_video");
        jump.setJump_params(Collections.singletonMap("vodDetails", item("short_video", 0)));
        JumpRouter.jump(caller, jump);
    }

    /** Without permission a page shows the no-permission screen; a members' video shows its locked player. */
    @Test
    public void noPermission() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.jumpFromDetails(caller, item("common_web", 1));
        NoPermissionActivity locked = next(caller, NoPermissionActivity.class);
        assertTrue(texts(locked.getWindow().getDecorView()).contains("common_web"));
        JumpRouter.jumpFromDetails(caller, detail("program", "v3"));
        ProgramVideoActivity program = next(caller, ProgramVideoActivity.class);
        assertEquals(View.VISIBLE, program.findViewById(R.id.program_no_per).getVisibility());
        assertTrue(texts(program.findViewById(R.id.no_permission_title)).contains("会员专享：仓位管理"));
    }

    /** Recommended reading lists the server's articles; one opens in the web page. */
    @Test
    public void recommendedReading() {
        RecommendedReadActivity read = open(RecommendedReadActivity.class);
        RecyclerView list = read.findViewById(R.id.read_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(row(list, "银行股估值方法"));
        WebActivity web = next(read, WebActivity.class);
        assertTrue(web.getIntent().getExtras().toString().contains("/articles/a2"));
    }

    /** A pulled-up page of recommended reading shows under the articles already listed. */
    @Test
    public void recommendedReadingAddsNextPage() {
        RecommendedReadActivity read = open(RecommendedReadActivity.class);
        RecyclerView list = read.findViewById(R.id.read_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecommendReadAdapter adapter = (RecommendReadAdapter) list.getAdapter();
        int shown = VideoApp.laidOut(list).getChildCount();
        // the next page, as the screen's observer hands it on after a pull-up
        adapter.appendArticles(new ArrayList<>(Arrays.asList(GsonUtil.getGson().fromJson(
                "[{\"title\":\"港股通入门\",\"detail_id\":4},{\"title\":\"可转债怎么看\",\"detail_id\":5}]", RecommendReadBean.GroupArticle[].class))));
        assertEquals(shown + 2, VideoApp.laidOut(list).getChildCount());
        assertTrue(texts(list).contains("可转债怎么看"));
    }

    /** A refreshed list whose first article has no title shows and opens nothing of the article listed there before. */
    @Test
    public void recommendedReadingArticleWithoutTitleOpensNoOtherArticle() {
        RecommendedReadActivity read = open(RecommendedReadActivity.class);
        RecyclerView list = read.findViewById(R.id.read_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecommendReadAdapter adapter = (RecommendReadAdapter) list.getAdapter();
        String first = adapter.getArticles().get(0).getTitle();
        // a pulled-down refresh, as the screen's observer hands it on
        adapter.setArticles(new ArrayList<>(Arrays.asList(GsonUtil.getGson().fromJson(
                "[{\"title\":\"\",\"detail_id\":9}]", RecommendReadBean.GroupArticle[].class))));
        VideoApp.laidOut(list).getChildAt(0).performClick();
        assertTrue(!texts(list).contains(first));
        assertEquals(null, started(read));
    }

    /** The articles handed back to the list as it gives them out stay listed. */
    @Test
    public void recommendedReadingKeepsItsArticlesWhenSetFromItsOwnList() {
        RecommendedReadActivity read = open(RecommendedReadActivity.class);
        RecyclerView list = read.findViewById(R.id.read_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecommendReadAdapter adapter = (RecommendReadAdapter) list.getAdapter();
        int shown = adapter.getItemCount();
        adapter.setArticles(adapter.getArticles());
        assertEquals(shown, adapter.getItemCount());
        assertTrue(texts(VideoApp.laidOut(list)).contains("银行股估值方法"));
    }

    /** 首页 › 精选动态 › 今日盘面观察 opens its detail: its text and teacher; a comment sent from its bar is listed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // MainApp lays the window out at 1080x1920 px
    public void messageDetail() throws Exception {
        TopicCircleDetailMessageActivity message = feedItem("今日盘面观察", TopicCircleDetailMessageActivity.class);
        View list = message.findViewById(R.id.recyclerView);
        MainApp.shows(list, "指数缩量震荡");
        MainApp.shows(list, "李老师");
        comment(message.findViewById(R.id.keyboardView), "同意，关注量能");
        MainApp.shows(list, "同意，关注量能");
    }

    /** A new user's 首页 › 精选动态: the row showing this title, scrolled to and tapped; the screen it opens. */
    private static <T extends Activity> T feedItem(String title, Class<T> screen) throws Exception {
        Fragment home = MainApp.tab(MainApp.mainScreen(), 0, "main/tabs/home");
        RecyclerView list = MainApp.shownList(home, MainApp.page(home, 0, SelectDynamicFragment.class));
        for (int i = 0; i < 20 && MainApp.withText(list, title) == null; i++) {
            list.scrollBy(0, 400);
            MainApp.texts(list);
        }
        MainApp.tap(MainApp.in(list, title, R.id.root_linear));
        return opened(screen);
    }

    /** The comment bar: its hint tapped opens the input, the text typed is sent with the send control. */
    private static void comment(View bar, String text) {
        MainApp.tap(bar.findViewById(R.id.tv_hint));
        ((EditText) bar.findViewById(R.id.edit_input)).setText(text);
        MainApp.tap(bar.findViewById(R.id.iv_chat_send));
    }
}
