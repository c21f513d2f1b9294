package com.telrerel.yxg.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.message.MessageCenterSearchActivity;
import com.telrerel.yxg.view.activities.message.MessageTwoSearchActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TeacherInfoDialog;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleSearchActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicPublishActivity;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;
import com.telrerel.yxg.view.fragment.topiccircle.SearchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.market.MarketApp.shown;
import static com.telrerel.yxg.MainApp.waitShown;
import static org.robolectric.Shadows.shadowOf;

/** Search jobs: stocks, messages, videos and the @-member picker. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** The market tab's search lists the quote server's matches; a word that matches nothing shows the empty view. */
    @Test
    public void stockSearch() throws Exception {
        MainActivity main = MarketApp.market();
        click(MarketApp.inTab(main, "main/tabs/market", R.id.search_button));
        NewSearchActivity search = next(NewSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("腾讯");
        // the search runs once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainApp.waitShown(search, "腾讯控股");
        input.setText("无此股票");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("empty view", () -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
    }

    /** The collection tab's video search lists the courses whose title matches. */
    @Test
    public void videoSearch() throws Exception {
        MainActivity main = MainApp.mainScreen();
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(3);
        MainApp.idle();
        click(MarketApp.inTab(main, "main/tabs/collection", R.id.search_button));
        VideoSearchActivity search = next(VideoSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("价值");
        click(search.findViewById(R.id.search_video));
        waitFor("courses", () -> shown(search).contains("价值投资入门"));
    }

    /** The seeded teacher (ROLE_TG) signed in by SMS; the home tab's bell opens the message centre. */
    private static MessageCenterActivity teacherCentre() throws Exception {
        MainActivity main = MainApp.mainScreen(StubServer.TEACHER_MOBILE);
        View home = main.getSupportFragmentManager().findFragmentByTag("main/tabs/home").getView();
        click(((ZyTitleBar) home.findViewById(R.id.view_title_bar)).getRightRoot());
        return next(MessageCenterActivity.class);
    }

    /** The teacher's chat-record search for these words, its room 价值投资交流圈 opened. */
    private static MessageTwoSearchActivity roomFound(String words) throws Exception {
        MessageCenterActivity centre = teacherCentre();
        click(centre.findViewById(R.id.search_linear));
        MessageCenterSearchActivity search = next(MessageCenterSearchActivity.class);
        click(search.findViewById(R.id.ll_select_type));
        MarketApp.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "聊天记录");
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        click(search.findViewById(R.id.tv_search));
        waitShown(search, "价值投资交流圈");
        tapRow(search, "价值投资交流圈");
        return next(MessageTwoSearchActivity.class);
    }

    /** Taps the list row showing this text: the message lists' rows take the tap on their root_rl (pinned rows: item_root_relative). */
    private static void tapRow(Activity a, String text) {
        View v = MainApp.withText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v.findViewById(v.findViewById(R.id.root_rl) != null ? R.id.root_rl : R.id.item_root_relative));
    }

    /** A teacher's message centre shows the search; a chat-record search lists the rooms, and a room lists its matching messages. */
    @Test
    public void messageSearch() throws Exception {
        MessageTwoSearchActivity room = roomFound("控制仓位");
        waitFor("messages", () -> MainApp.texts(room.findViewById(R.id.content_recycler)).contains("控制仓位"));
    }

    /** A room's message search lists a message that another sender wrote. */
    @Test
    public void messageSearchListsAnotherSendersMessage() throws Exception {
        MessageTwoSearchActivity room = roomFound("欢迎来到");
        waitFor("messages", () -> MainApp.texts(room.findViewById(R.id.content_recycler)).contains("欢迎来到价值投资交流圈"));
    }

    /** A room's message search opened with a hall that has no code: the card of the teacher found there opens his home page. */
    @Test
    public void roomSearchTeacherCardOpensHomeForAHallWithoutCode() throws Exception {
        MainApp.mainScreen(StubServer.TEACHER_MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCircleSearchActivity.class)
                .putExtra("room_code", "r1001").putExtra("xg_bean", new YxgInfo());
        TopicCircleSearchActivity room = Robolectric.buildActivity(TopicCircleSearchActivity.class, intent).setup().get();
        ((EditText) room.findViewById(R.id.et_search)).setText("控制仓位");
        click(room.findViewById(R.id.iv_search));
        String says = "王老师：今日市场观点，控制仓位，关注业绩确定的龙头。";
        waitFor("messages", () -> MainApp.texts(room.findViewById(R.id.content_recycler)).contains(says));
        click(MainApp.in(room.findViewById(R.id.content_recycler), says, R.id.iv_head));
        waitFor("teacher card", () -> ShadowDialog.getLatestDialog() instanceof TeacherInfoDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.teacher_home_tv));
        next(TeacherHomeActivity.class);
    }

    /** In the customer's private room the teacher opens from the message centre, typing @ in a post opens the member picker; the pick is mentioned. */
    @Test
    public void atMemberPicker() throws Exception {
        MessageCenterActivity centre = teacherCentre();
        waitShown(centre, "演示用户");
        tapRow(centre, "演示用户");
        TopicCircleActivity room = next(TopicCircleActivity.class);
        // the room's messages arrive with the room login, which tells the room is a customer chat
        RecyclerView messages = room.findViewById(R.id.recycler_view);
        waitFor("room login", () -> messages.getAdapter().getItemCount() > 0);
        click(room.findViewById(R.id.tv_publish));
        TopicPublishActivity publish = next(TopicPublishActivity.class);
        EditText content = publish.findViewById(R.id.et_content);
        content.append("@");
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        SearchUserActivity picker = Robolectric.buildActivity(SearchUserActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("演示");
        // the search runs once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitShown(picker, "演示用户");
        MarketApp.clickText(picker, "演示用户");
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        MainApp.idle();
        waitFor("mentioned", () -> content.getText().toString().contains("@演示用户"));
    }
}
