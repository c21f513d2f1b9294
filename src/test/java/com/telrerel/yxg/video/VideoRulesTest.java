/*
 * Robolectric tests of the refusals and edge cases of the video, live, teacher and short-video
 * screens, each run against the stub server with a signed-in user. A test reaches its screen
 * through the live list, the router, a teacher's home or a bare host activity. It then drives the
 * screen with clicks, touches or direct callbacks and waits on conditions with waitFor. Finally it
 * asserts on toasts, visibility, listed texts or handler state. The adapter tests create one row
 * holder and bind two items into it in turn, so text or an image left over from the first item
 * would show in the second.
 */
package com.telrerel.yxg.video;

import com.telrerel.yxg.MainApp;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.adapter.collection.CourseRightListAdapter;
import com.telrerel.yxg.view.adapter.collection.CourseRightListAddAdapter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ZsListActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.adapter.live.LandscapeDiscussAdapter;
import com.telrerel.yxg.view.adapter.live.LiveQaAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherKitsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vhall.business.WatchPlayback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.video.VideoApp.detail;
import static com.telrerel.yxg.video.VideoApp.next;
import static com.telrerel.yxg.video.VideoApp.open;
import static com.telrerel.yxg.video.VideoApp.row;
import static com.telrerel.yxg.video.VideoApp.started;
import static com.telrerel.yxg.video.VideoApp.toast;
import static com.telrerel.yxg.video.VideoApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the video and live screens: what is refused and where a show or item does not open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoRulesTest {

    /**
     * Runs before every test, so each one starts from a freshly started app with a signed-in user;
     * start is called before login.
     */
    @Before
    public void setUp() throws Exception {
        VideoApp.start();
        VideoApp.login();
    }

    /**
     * Opens the live list directly and returns only once its adapter reports at least one row, so
     * the callers' title lookups search the server's list rather than an empty one.
     */
    private static ZsListActivity liveList() {
        ZsListActivity list = open(ZsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.live_list_recycler);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** An empty comment is refused with a toast and nothing is posted. */
    @Test
    public void emptyCommentNotSent() {
        // The reply count is read before the attempt, so the last assertion can show that the
        // blank send left it unchanged.
        int replies = detail("program", "v1").getReply_cnt();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.jumpFromDetails(caller, detail("program", "v1"));
        ProgramVideoActivity program = next(caller, ProgramVideoActivity.class);
        View keyboard = program.findViewById(R.id.keyboard_view);
        ((EditText) keyboard.findViewById(R.id.edit_input)).setText("   ");
        click(keyboard.findViewById(R.id.iv_chat_send));
        // Compared with the app's own string resource, so the check does not depend on the toast's
        // wording.
        assertEquals(program.getString(R.string.str_comment_content_not_null), toast());
        assertEquals(replies, detail("program", "v1").getReply_cnt());
    }

    /** Before a show starts its discussion takes no questions; an ended show or one without access opens nothing. */
    @Test
    public void liveRules() {
        ZsListActivity list = liveList();
        // A show that has not started still opens the live player; the checks below then cover
        // what that player refuses.
        click(row(list.findViewById(R.id.live_list_recycler), "明日开盘前瞻").findViewById(R.id.itme_linear));
        ZsLivePlayerActivity waiting = next(list, ZsLivePlayerActivity.class);
        View cover = waiting.findViewById(R.id.land_live_keyboard).findViewById(R.id.layout_input_cover);
        // A raw ACTION_DOWN at (1,1), with down time and event time both set to now, goes to the
        // input cover instead of a click; the toast expected next shows that the cover answers a
        // plain touch.
        long now = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("非直播时间，不能提问哦～", toast());
        // The waiting label stays visible, so the player is still in its before-the-show state.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_wait).getVisibility());

        // An ended show and a show without access each only toast; the rows are tapped on the list
        // itself, not inside the player.
        click(row(list.findViewById(R.id.live_list_recycler), "昨日盘中直播").findViewById(R.id.itme_linear));
        assertEquals("本场直播已结束", toast());
        click(row(list.findViewById(R.id.live_list_recycler), "VIP 直播间").findViewById(R.id.itme_linear));
        assertEquals("暂无权限", toast());
        // The last started screen's class name, or null; the check passes on null or on any class
        // outside a ".video." package, so neither of the two taps started a video screen.
        String opened = started(list);
        assertTrue(opened, opened == null || !opened.contains(".video."));
    }

    /** An empty live message is not sent. */
    @Test
    public void emptyLiveMessageNotSent() {
        ZsListActivity list = liveList();
        click(row(list.findViewById(R.id.live_list_recycler), "全天直播间").findViewById(R.id.itme_linear));
        ZsLivePlayerActivity live = next(list, ZsLivePlayerActivity.class);
        // The discussion list is null until the chat fragment fills it, so the test waits before
        // taking its size.
        waitFor(() -> live.getChatFragment().getDiscussList() != null);
        int shown = live.getChatFragment().getDiscussList().size();
        View keyboard = live.findViewById(R.id.land_live_keyboard);
        ((EditText) keyboard.findViewById(R.id.edit_input)).setText("  ");
        click(keyboard.findViewById(R.id.bt_chat_send));
        // Runs the pending main-looper work, so a message the send queued would already be in the
        // list when the size is compared.
        MainApp.idle();
        assertEquals(shown, live.getChatFragment().getDiscussList().size());
    }

    /** A course video opened by its ids, whose detail request brings no detail, stays open. */
    @Test
    public void courseVideoWithoutADetailStaysOpen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened by ids through the player's own start method, not through the router, so no
        // detail object is handed in.
        TeacherVideoActivity.startActivitys(caller, "course", "", "c404", 0);
        TeacherVideoActivity player = next(caller, TeacherVideoActivity.class);
        // the detail request's callback, with no detail
        player.onGeneralDetailsResut(null);
        // The player must not close itself when the detail callback brings null.
        assertTrue(!player.isFinishing());
    }

    /** A course video closed while it plays posts no more position updates to its screen. */
    @Test
    public void closedCoursePlayerPostsNoMorePositionUpdates() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.jumpFromDetails(caller, detail("course", "v2"));
        // The player is built from the intent the router started, so it gets the same extras; the
        // controller is kept so its lifecycle can be driven below.
        ActivityController<TeacherVideoActivity> player = Robolectric.buildActivity(TeacherVideoActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Waits until playback exists and is playing, so position updates have begun before the
        // close.
        waitFor(() -> ReflectionHelpers.<WatchPlayback>getField(player.get(), "watchPlayback") != null
                && ReflectionHelpers.<WatchPlayback>getField(player.get(), "watchPlayback").isPlaying());
        // Pause, stop and destroy in that order, as when a user closes the screen.
        player.pause().stop().destroy();
        // Idle runs queued main-looper work and the 500 ms sleep gives other threads time to post;
        // afterwards myHandler must hold no message with what 0.
        MainApp.idle();
        Thread.sleep(500);
        assertFalse(ReflectionHelpers.<Handler>getField(player.get(), "myHandler").hasMessages(0));
    }

    /** A teacher's 锦囊 tab, with the server's kits listed. */
    private static TeacherKitsFragment kits() {
        // Opens teacher t1's home, waits for the header name so the page has loaded, then selects
        // pager page 5 and waits for a server kit to be listed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherHomeActivity.startActivitys(caller, "t1");
        TeacherHomeActivity home = next(caller, TeacherHomeActivity.class);
        waitFor(() -> VideoApp.texts(home.findViewById(R.id.tv_name)).contains("王老师"));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(5);
        waitFor(() -> VideoApp.texts(home.findViewById(R.id.viewpager)).contains("投顾服务基础版"));
        // Finds the kits fragment among the activity's fragments; get() throws if none is
        // attached.
        return (TeacherKitsFragment) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TeacherKitsFragment).findFirst().get();
    }

    /** A bought kit, tapped open, lists its reports. */
    @Test
    public void boughtKitTappedOpenListsItsReports() {
        TeacherKitsFragment kits = kits();
        // One bought kit (is_bought 1) with one report goes straight into the fragment's callback
        // and replaces the server's list.
        kits.onTeacherKits(new ArrayList<>(List.of(GsonUtil.getGsonInstance().fromJson(
                "{\"name\":\"趋势锦囊\",\"is_bought\":1,\"reports\":[{\"title\":\"本周仓位建议\"}]}", TeacherKitsListBean.class))));
        RecyclerView list = kits.getView().findViewById(R.id.recycler_view);
        // Tapping the kit's parent_rl is what should expand it to list its reports.
        click(row(list, "趋势锦囊").findViewById(R.id.parent_rl));
        waitFor(() -> VideoApp.texts(list).contains("本周仓位建议"));
    }

    /** Kits refreshed after an empty answer show without the empty notice. */
    @Test
    public void kitsRefreshedAfterAnEmptyAnswerShowWithoutTheEmptyNotice() {
        TeacherKitsFragment kits = kits();
        // An empty answer first puts the fragment in its empty state; autoRefresh then reloads the
        // server's kits.
        kits.onTeacherKits(new ArrayList<>());
        ((SmartRefreshLayout) kits.getView().findViewById(R.id.smart_refresh)).autoRefresh();
        waitFor(() -> VideoApp.texts(kits.getView()).contains("投顾服务基础版"));
        // Lets the refresh's remaining main-looper work finish, so a late empty notice would
        // already be shown when the text is checked.
        MainApp.idle();
        assertFalse(VideoApp.texts(kits.getView()).contains(kits.getString(R.string.str_teacher_empty_hind)));
    }

    /** A screen that closes without a result (the user backs out) leaves the short video list as it was. */
    @Test
    public void shortVideoListKeepsItsRowsWhenAScreenReturnsNoResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted in a bare FragmentActivity at android.R.id.content; commitNow creates the
        // fragment's view at once, so the next line can find its list.
        ShortVideoFragment shorts = new ShortVideoFragment(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shorts).commitNow();
        RecyclerView list = shorts.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Request code 1 with RESULT_CANCELED and no data, the result a screen gives when the user
        // backs out.
        shorts.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(VideoApp.texts(list).contains("一分钟看懂市盈率"));
    }

    /** The short video list, rebuilt by the system (the phone turned), shows its videos again. */
    @Test
    public void shortVideoListShowsAgainWhenItsScreenIsRebuilt() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag lets the new fragment instance be found after recreate; the list is looked up
        // only after recreate, because the earlier view belongs to the destroyed activity.
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShortVideoFragment(null), "shorts").commitNow();
        page.recreate();
        RecyclerView list = page.get().getSupportFragmentManager().findFragmentByTag("shorts").getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(VideoApp.texts(list).contains("一分钟看懂市盈率"));
    }

    /** A short video comment over 500 characters is refused, and its box stays open with the text for the user to shorten. */
    @Test
    public void overlongShortVideoCommentStaysInItsBox() {
        FragmentActivity library = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoFragment list = new ShortVideoFragment(null);
        library.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        click(row(rows, "一分钟看懂市盈率").findViewById(R.id.cl_root));
        ShortVideoActivity shorts = next(library, ShortVideoActivity.class);
        MainApp.waitShown(shorts, "一分钟看懂市盈率");
        click(shorts.getCurrentView().getView().findViewById(R.id.iv_comment));
        Dialog comments = ShadowDialog.getLatestDialog();
        click(comments.findViewById(R.id.comment_input));
        Dialog box = ShadowDialog.getLatestDialog();
        // "市盈率" is 3 characters, so 167 repeats give 501, one over the 500-character limit.
        String text = "市盈率".repeat(167);
        ((EditText) box.findViewById(R.id.et_content)).setText(text);
        click(box.findViewById(R.id.iv_chat_send));
        // The refusal toast, then the box still showing and its text unchanged, so the user can
        // shorten it.
        assertEquals(shorts.getString(R.string.str_comment_conten_chat_over500), toast());
        assertTrue(box.isShowing());
        assertEquals(text, ((EditText) box.findViewById(R.id.et_content)).getText().toString());
    }

    /** A course's article row shown again for an article without thumbnail shows no thumbnail, not the one before. */
    @Test
    public void courseArticleWithoutThumbnailShowsNoOtherThumbnail() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<GroupArticlesBean> articles = thumbnailed();
        // This adapter takes the article list in its constructor; the flat adapter below gets it
        // through setArticles, and both go through the same check.
        assertNoThumbnailAfterRebind(screen, new CourseRightListAdapter(screen, articles), articles);
    }

    /** The same for the flat article list a course shows when its articles are not grouped. */
    @Test
    public void flatCourseArticleWithoutThumbnailShowsNoOtherThumbnail() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<GroupArticlesBean> articles = thumbnailed();
        CourseRightListAddAdapter adapter = new CourseRightListAddAdapter(screen);
        adapter.setArticles(articles);
        assertNoThumbnailAfterRebind(screen, adapter, articles);
    }

    /** A course's one article, with a thumbnail. */
    private static List<GroupArticlesBean> thumbnailed() {
        // One article whose thumbnail URL points to a path on the stub server.
        return new ArrayList<>(Arrays.asList(GsonUtil.getGson().fromJson("[{\"title\":\"认识企业价值\","
                + "\"thumb_cdn_url\":\"" + StubServer.get().httpUrl() + "/thumbs/none.png\"}]", GroupArticlesBean[].class)));
    }

    /** Shows the adapter's row, then binds an article without thumbnail into the same row: its thumbnail is gone. */
    private static void assertNoThumbnailAfterRebind(Activity screen, RecyclerView.Adapter<?> adapter, List<GroupArticlesBean> articles) {
        // A fresh RecyclerView with a linear layout manager, set as the content view so it can lay
        // out a row.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        ImageView thumb = VideoApp.laidOut(list).getChildAt(0).findViewById(R.id.thumb_cdn);
        // The thumbnail loads asynchronously, so the test waits until the first binding has shown
        // it.
        waitFor(() -> thumb.getDrawable() != null);
        // the list now holds an article without thumbnail, bound into the same row
        articles.set(0, GsonUtil.getGson().fromJson("{\"title\":\"财务报表基础\",\"thumb_cdn_url\":\"\"}", GroupArticlesBean.class));
        adapter.notifyDataSetChanged();
        // Asserting the very same ImageView shows that the row was rebound and not recreated, so a
        // leftover drawable would still be there.
        assertEquals(thumb, VideoApp.laidOut(list).getChildAt(0).findViewById(R.id.thumb_cdn));
        assertEquals(null, thumb.getDrawable());
    }

    /** A live message whose image (a 1 px PNG file) is still to load, then a message without an image. */
    private static CopyOnWriteArrayList<LiveDiscussBean> imageThenText(String image) {
        Gson gson = new Gson();
        return new CopyOnWriteArrayList<>(Arrays.asList(
                gson.fromJson("{customer_name:'甲',content:'看这张',achieve_img:'" + image + "'}", LiveDiscussBean.class),
                gson.fromJson("{customer_name:'乙',content:'老师好'}", LiveDiscussBean.class)));
    }

    /**
     * Writes the Base64 bytes to a fresh temp file and returns its path, so the message image
     * loads from local storage and not from the network.
     */
    private static String png() throws Exception {
        File image = File.createTempFile("live", ".png");
        Files.write(image.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        return image.getPath();
    }

    /** The text of a row bound to the first message and reused for the second before the first one's image came, once it has come. */
    private static String reusedRow(Activity host, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, String image) {
        // One holder is created with a FrameLayout parent and view type 0, bound to message 0 and
        // at once to message 1, before message 0's image can arrive.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        AtomicBoolean loaded = new AtomicBoolean();
        // A separate load of the same file; its callback signals that the image is ready, and idle
        // then runs main-looper work, so any result the row's earlier load delivers has reached
        // the row before its text is read.
        GlideImageLoader.with(host).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                loaded.set(true);
            }
        });
        waitFor(loaded::get);
        MainApp.idle();
        return ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    /** A row of the live discussion, reused before the image of its earlier message came, shows only its new message. */
    @Test
    public void liveDiscussionRowReusedBeforeAnImageCameShowsOnlyItsNewMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String image = png();
        LiveQaAdapter discussion = new LiveQaAdapter(host);
        discussion.setDiscussList(imageThenText(image));
        // The expected text is the second message alone: its sender, a full-width colon, then its
        // content.
        assertEquals("乙：老师好", reusedRow(host, discussion, image));
    }

    /** The same in the landscape discussion over the live video. */
    @Test
    public void landscapeDiscussionRowReusedBeforeAnImageCameShowsOnlyItsNewMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String image = png();
        LandscapeDiscussAdapter discussion = new LandscapeDiscussAdapter(host);
        discussion.setDiscussList(imageThenText(image));
        assertEquals("乙：老师好", reusedRow(host, discussion, image));
    }

    /** A discussion row reused for a message with no text shows none of its earlier message's text, in both discussions. */
    @Test
    public void discussionRowReusedForAMessageWithNoTextShowsNoEarlierText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Gson gson = new Gson();
        // The first message has text and the second has empty content, in that order, so the
        // second binding follows a row that showed text.
        CopyOnWriteArrayList<LiveDiscussBean> list = new CopyOnWriteArrayList<>(Arrays.asList(
                gson.fromJson("{customer_name:'乙',content:'老师好'}", LiveDiscussBean.class),
                gson.fromJson("{customer_name:'甲',content:''}", LiveDiscussBean.class)));
        LiveQaAdapter live = new LiveQaAdapter(host);
        live.setDiscussList(list);
        LandscapeDiscussAdapter landscape = new LandscapeDiscussAdapter(host);
        landscape.setDiscussList(list);
        // Each adapter gets its own holder and the same two bindings; the expected result is an
        // empty string, so neither the earlier text nor a sender prefix may remain.
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : Arrays.asList(live, landscape)) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        }
    }
}
