/*
 * Robolectric tests that drive the topic circle, group and private chat, bullet chat, complaint
 * and message-centre screens against the replacement server. Before each test, setUp starts that
 * server and signs in a brand-new user through ChatApp; after it, tearDown disconnects the second
 * client if the test made one. The static helpers open the room, read the adapter's live message
 * list, lay out and find a message's row, type and send, and pick from a message's long-press
 * menu. Each step that depends on a server answer or a socket event goes through waitFor, which
 * moves the main looper along until the condition holds or 20 seconds pass.
 */
package com.telrerel.yxg.chat;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.callback.BulletChatStatusCallback;
import com.telrerel.yxg.chat.message.BulletChatViewModel;
import com.telrerel.yxg.module.bean.BulletCahtSaveBean;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.module.bean.InboxListPageEntity;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.message.MessageDetailsActivity;
import com.telrerel.yxg.view.activities.message.NoticeCenterActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.activities.topiccircle.ChatDialogActivity;
import com.telrerel.yxg.view.activities.topiccircle.GroupChatNoticeDetailsActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TeacherInfoDialog;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleStockActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleTeacherActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicDanMuDetailsActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicPublishActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.dialog.InboxMessageTipDialog;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.fragment.home.TopicCircleListFragment;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.chat.ChatApp.laidOut;
import static com.telrerel.yxg.chat.ChatApp.next;
import static com.telrerel.yxg.chat.ChatApp.texts;
import static com.telrerel.yxg.chat.ChatApp.toast;
import static com.telrerel.yxg.chat.ChatApp.type;
import static com.telrerel.yxg.chat.ChatApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the topic circle, chat and messages, for a freshly signed-in user against the
 * replacement server's chat (Socket.IO /tc/ws) and its REST paths; another member talks from a second client.
 */
// JUnit orders these tests by the hash of their names, and they share state (the replacement server's rooms and inbox, the app's singletons):
// renaming a test changes the order they run in.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /**
     * Room code shared by openRoom, the second client's login, the private-chat tests' message
     * centre and the bullet-chat calls; the server must already hold TEACHER_SAYS in it.
     */
    static final String ROOM = "r1001";
    /**
     * Compared with equals in find, so it must match the server's seeded content character for
     * character; openRoom treats its arrival as the history having loaded.
     */
    static final String TEACHER_SAYS = "王老师：今日市场观点，控制仓位，关注业绩确定的龙头。";
    /**
     * The second client, set only by tests that need another member. JUnit makes a new instance
     * for each test, so it starts null every time.
     */
    private ChatApp.Member other;

    @Before
    public void setUp() throws Exception {
        // Starts the server on each test, but the agreement and app init run only on the first
        // call in the JVM because of ChatApp's initialised flag.
        ChatApp.start();
        // Each call builds a new mobile number, so every test has its own user; the wait inside
        // only returns once that user's session has replaced the previous test's.
        ChatApp.login();
    }

    @After
    public void tearDown() {
        // Null when the test made no member; disconnecting keeps the old socket from receiving and
        // answering in rooms used by later tests.
        if (other != null) {
            other.close();
        }
    }

    /** The room as the topic tab and the message centre open it. */
    static TopicCircleActivity openRoom() {
        // The message centre serves only as the context that starts the room; the room is then
        // built from the intent it recorded.
        Activity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        TopicCircleActivity.startActivityShowUnreadBtn(centre, ROOM, 30, "价值投资交流圈", null, true);
        // next asserts that the centre's latest started intent names TopicCircleActivity, then
        // builds and sets up that activity from it.
        TopicCircleActivity room = next(centre, TopicCircleActivity.class);
        // History counts as loaded once the teacher's message is in the adapter; until then find
        // returns null and waitFor keeps idling.
        waitFor(() -> find(room, TEACHER_SAYS) != null);
        return room;
    }

    static List<MessageBean> messages(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The cast assumes the room list uses TopicCircleAdapter; the returned list is read anew
        // on each call, so waits see messages that arrive later.
        return ((TopicCircleAdapter) list.getAdapter()).getMessages();
    }

    static MessageBean find(Activity a, String content) {
        // Linear scan that returns the first message whose content equals the text exactly, or
        // null when none does; with duplicate texts only the earliest is found.
        for (MessageBean m : messages(a)) {
            if (content.equals(m.getContent())) {
                return m;
            }
        }
        return null;
    }

    /** The row that shows this message, laid out. */
    static View row(Activity a, MessageBean m) {
        // laidOut measures the list at 1080 by 1920 and lays it out, so the adapter binds rows for
        // the visible positions.
        RecyclerView list = laidOut(a.findViewById(R.id.recycler_view));
        // indexOf relies on MessageBean equality; a message not in the list gives -1, no row is
        // found and the assertion below fails with the message's content.
        int position = messages(a).indexOf(m);
        list.scrollToPosition(position);
        // The scroll only takes effect on the next layout pass, so the list is laid out again
        // before the row is looked up.
        laidOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row for " + m.getContent(), row);
        return row;
    }

    /** Waits until the private chat has joined its room (the socket's login answer names it): the page has loaded before a user types. */
    static PrivateWorkChatActivity joined(PrivateWorkChatActivity chat) {
        // The chat page is the fragment in frameLayout; its private roomCode field stays null
        // until the socket's login answer has set it, which is what the reflective read waits for.
        Fragment page = chat.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        waitFor(() -> ReflectionHelpers.getField(page, "roomCode") != null);
        return chat;
    }

    static void send(Activity a, String text) {
        type(a.findViewById(R.id.et_chat), text);
        // The send icon is clicked directly, and the idle afterwards runs the work the click
        // posted to the main looper.
        a.findViewById(R.id.iv_chat_send).performClick();
        MainApp.idle();
    }

    /** Long-presses the message and taps an item of the menu that pops up. */
    static void menu(Activity a, MessageBean m, String item) {
        // The menu is a PopupWindow rather than a dialog, so it is found through the application
        // shadow's latest popup.
        row(a, m).findViewById(R.id.content_linear).performLongClick();
        MainApp.idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu's own text is the assertion message, so a failure shows which items did appear.
        assertTrue(texts(menu), texts(menu).contains(item));
        click(withText(menu, item));
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string; contentEquals compares styled CharSequence text with the plain string. Unlike texts,
     * it also looks inside hidden views.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void k1_groupRoom_historySendReceiveVote() throws Exception {
        TopicCircleActivity room = openRoom();
        assertNotNull(find(room, "欢迎来到价值投资交流圈"));
        assertTrue(texts(room.findViewById(R.id.recycler_view)).contains(TEACHER_SAYS));

        other = new ChatApp.Member(ROOM);
        send(room, "大家好，我是新人");
        // Both sides must see the message: the user's own list and the second client's received
        // events.
        waitFor(() -> find(room, "大家好，我是新人") != null && other.got("大家好，我是新人"));

        other.say(ROOM, "欢迎欢迎");
        waitFor(() -> find(room, "欢迎欢迎") != null);
        assertTrue(texts(row(room, find(room, "欢迎欢迎"))).contains("欢迎欢迎"));

        // vote: a thumbs-up on the teacher's message reaches the other member, a second tap takes it back
        MessageBean teacher = find(room, TEACHER_SAYS);
        click(row(room, teacher).findViewById(R.id.ll_zan));
        // The vote counts as delivered once the message shows voted and the other client has an
        // event whose JSON names this message's id.
        waitFor(() -> teacher.isVoted() && other.got("\"messageId\":" + teacher.getId()));
        assertEquals("[强]", teacher.getEmojiListVOList().get(0).getEmojiName());
        Thread.sleep(1100);
        // Both clocks move on by over a second before the second tap: Thread.sleep advances the
        // wall clock and SystemClock.sleep advances Robolectric's clock.
        SystemClock.sleep(1100);
        click(row(room, teacher).findViewById(R.id.ll_zan));
        waitFor(() -> !teacher.isVoted());
    }

    @Test
    public void l3_k2_tipOpensChatPopup() throws Exception {
        // the app started from the launcher: its main screen takes the push SDK's broadcasts
        MainApp.launch();
        // Clearing the recorded starts means MainApp.next later sees the chat popup rather than
        // the activities the launch started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        other = new ChatApp.Member(ROOM);
        // The user's own id goes into atUserInfos, so the member's message mentions this user and
        // the server files an inbox message for it.
        int me = UserConfig.getInstance().getUser().getUserId();
        other.emit("newMessage", new JSONObject().put("roomCode", ROOM).put("kindId", 1).put("content", "请看这条")
                .put("atUserInfos", new JSONArray().put(new JSONObject().put("userId", me))));
        // the push SDK's broadcast of the shown notification carries the inbox message id; the app fetches it and shows the tip over the current screen
        long msgId = ChatApp.inboxMessageId(30);
        centre.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"msgId\":" + msgId + "}"));
        // the main screen may offer its biometric login over it meanwhile: the tip is one of the dialogs shown
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof InboxMessageTipDialog && d.isShowing()));
        // Several dialogs can be shown at once, so the first InboxMessageTipDialog among them is
        // taken rather than the latest dialog.
        InboxMessageTipDialog tip = (InboxMessageTipDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof InboxMessageTipDialog).findFirst().get();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("@了你"));

        View content = tip.findViewById(R.id.lyContent);
        // A down and an up at the same point, 50 ms apart, are dispatched straight to the tip's
        // content view as a tap.
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ChatDialogActivity popup = MainApp.next(ChatDialogActivity.class);
        waitFor(() -> find(popup, "请看这条") != null);
        // The expand button leaves the popup for the full room, which must also show the mentioned
        // message.
        click(popup.findViewById(R.id.expand_button));
        TopicCircleActivity room = next(popup, TopicCircleActivity.class);
        waitFor(() -> find(room, "请看这条") != null);
        assertTrue(centre != null);
    }

    @Test
    public void k3_privateChatAndCustomerService() {
        Activity from = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Opens the private chat with the listed arguments; joined then waits for the page to
        // enter its room before typing.
        PrivateWorkChatActivity.startPrivateWorkChat(from, "qyt1", "", "", 31);
        PrivateWorkChatActivity chat = joined(next(from, PrivateWorkChatActivity.class));
        send(chat, "王老师您好");
        // Waiting for a positive id as well as the row means the sent message has been given an
        // id, not only put in the list.
        waitFor(() -> find(chat, "王老师您好") != null && find(chat, "王老师您好").getId() > 0);
        chat.finish();

        // customer service: the same conversation comes back as history
        PrivateWorkChatActivity.startPrivateWorkChat(from, -1, null, 10);
        PrivateWorkChatActivity kf = joined(next(from, PrivateWorkChatActivity.class));
        send(kf, "咨询一下产品");
        waitFor(() -> find(kf, "咨询一下产品") != null);
        assertTrue(texts(kf.findViewById(R.id.title_bar)).contains("客服"));
        kf.finish();
        PrivateWorkChatActivity.startPrivateWorkChat(from, -1, null, 10);
        // No joined wait here: the check is only that the earlier message comes back as history
        // when the chat is opened again.
        PrivateWorkChatActivity again = next(from, PrivateWorkChatActivity.class);
        waitFor(() -> find(again, "咨询一下产品") != null);
    }

    /** A short video sent into the private chat shows as a card with its title. */
    @Test
    public void k3_privateChatShowsShortVideo() throws Exception {
        Activity from = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        PrivateWorkChatActivity.startPrivateWorkChat(from, "qyt1", "", "", 31);
        PrivateWorkChatActivity chat = joined(next(from, PrivateWorkChatActivity.class));
        // The private room's code is read from the page, so the second client joins the same room
        // the user is in.
        String room = ReflectionHelpers.getField(chat.getSupportFragmentManager().findFragmentById(R.id.frameLayout), "roomCode");
        other = new ChatApp.Member(room);
        // kindId 16 with a title and a video URL is the message shape this test expects to show as
        // a video card.
        other.emit("newMessage", new JSONObject().put("roomCode", room).put("kindId", 16).put("title", "三分钟看懂均线")
                .put("video", new JSONObject().put("url", StubServer.get().httpUrl() + "/v/ma.mp4")));
        waitFor(() -> messages(chat).stream().anyMatch(m -> "三分钟看懂均线".equals(m.getTitle())));
        MessageBean video = messages(chat).stream().filter(m -> "三分钟看懂均线".equals(m.getTitle())).findFirst().get();
        assertTrue(texts(row(chat, video)).contains("三分钟看懂均线"));
    }

    @Test
    public void k4_publishPost() {
        TopicCircleActivity room = openRoom();
        click(room.findViewById(R.id.tv_publish));
        TopicPublishActivity publish = next(room, TopicPublishActivity.class);
        type(publish.findViewById(R.id.et_content), "今天发一篇长帖：仓位管理心得");
        click(publish.findViewById(R.id.ll_publish));
        // The post shows up in the room's own list, and the publish screen finishes afterwards.
        waitFor(() -> find(room, "今天发一篇长帖：仓位管理心得") != null);
        ChatApp.waitFor(publish::isFinishing);
    }

    @Test
    public void k5_shareCourseVideo() {
        TopicCircleActivity room = openRoom();
        click(room.findViewById(R.id.view_video));
        // The picker is started for a result; the test takes that intent and builds the picker
        // itself.
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        SelectCourseVideoActivity select = Robolectric.buildActivity(SelectCourseVideoActivity.class, pick).setup().get();
        waitFor(() -> select.getCourseList() != null);
        // Checks the first article of the first course before tapping the count button that
        // returns the selection.
        select.getCourseList().get(0).getGroup_articles().get(0).setChecked(true);
        click(select.findViewById(R.id.tv_select_num));
        // The picker's result intent is handed back to the room as if the picker had returned
        // normally.
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        String title = select.getCourseList().get(0).getGroup_articles().get(0).getTitle();
        waitFor(() -> {
            for (MessageBean m : messages(room)) {
                // The shared course shows up as a message of kindId 8 whose title contains the
                // chosen article's title.
                if (m.getKindId() == 8 && m.getTitle() != null && m.getTitle().contains(title)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A member names a stock in the room; the 话题圈 tab's row of the room shows it, and a tap lists what was said about it. */
    @Test
    public void k6_stockTalkInRoom() throws Exception {
        other = new ChatApp.Member(ROOM);
        // The member speaks before the app launches, so the topic list loads with the stock talk
        // already on the server.
        other.say(ROOM, "000858 五粮液 渠道库存健康，可以关注");
        MainActivity main = (MainActivity) MainApp.launch();
        // signed in, the start checks the hall (SelectXueGuanActivity) over the main screen
        MainApp.waitFor("hall checked", MainApp.next(SelectXueGuanActivity.class)::isFinishing);
        // Opens tab 2 by its fragment tag, takes page 0 as a TopicCircleListFragment and reads its
        // list.
        RecyclerView circles = MainApp.list(MainApp.page(MainApp.tab(main, 2, "main/tabs/topic_circle"), 0, TopicCircleListFragment.class));
        MainApp.shows(circles, "五粮液|000858|");
        // Clears earlier starts so the next lookup finds the stock page the tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainApp.tap(MainApp.in(circles, "五粮液", R.id.cl_topic_stock_left));
        MainApp.waitShown(MainApp.next(TopicCircleStockActivity.class), "000858 五粮液 渠道库存健康");
    }

    /** From the 话题圈 tab: a member's avatar shows his card, 王老师's the teacher card, whose 查看TA的消息 lists his messages only. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // the 1080x1920 screen MainApp lays the windows out on
    public void k7_teacherMessagesInRoom() throws Exception {
        // the set-up sign-in's last answers (its hall page's) land before a new install signs in from the main screen
        long settled = System.currentTimeMillis() + 1000;
        // A wall-clock wait of one second that keeps idling the main looper while it passes.
        waitFor(() -> System.currentTimeMillis() > settled);
        Fragment topics = MainApp.tab(MainApp.mainScreen(), 2, "main/tabs/topic_circle");
        other = new ChatApp.Member(ROOM);
        other.say(ROOM, "新人报到");
        RecyclerView circles = MainApp.list(MainApp.page(topics, 0, TopicCircleListFragment.class));
        MainApp.tap(MainApp.in(circles, "价值投资交流圈", R.id.cl_topic_circle));
        TopicCircleActivity room = MainApp.next(TopicCircleActivity.class);
        waitFor(() -> find(room, "新人报到") != null);
        // The member's avatar opens a person card; 演示用户 is the name the second client's account
        // has on the server.
        MainApp.tap(row(room, find(room, "新人报到")).findViewById(R.id.iv_head));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PersonCardDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(MainApp.texts(card.findViewById(R.id.tv_name)).contains("演示用户"));
        MainApp.tap(card.findViewById(R.id.fl_close));

        // The teacher's avatar opens a different dialog, the teacher card, whose text shows his
        // name and code.
        MainApp.tap(row(room, find(room, TEACHER_SAYS)).findViewById(R.id.iv_head));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TeacherInfoDialog);
        View teacher = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MainApp.shows(teacher, "王老师|A0001200001|");
        MainApp.tap(MainApp.withText(teacher, "查看TA的消息"));
        TopicCircleTeacherActivity page = MainApp.next(TopicCircleTeacherActivity.class);
        waitFor(() -> texts(page.findViewById(R.id.content_recycler)).contains(TEACHER_SAYS));
        // The teacher page must hold only his own messages, so the member's message must not
        // appear.
        assertFalse(texts(page.findViewById(R.id.content_recycler)).contains("新人报到"));
    }

    @Test
    public void k8_k9_noticeDetailIntoRoomAndQuote() throws Exception {
        TopicCircleActivity room = openRoom();
        MessageBean teacher = find(room, TEACHER_SAYS);
        // quote the teacher and reply; tapping the quote opens its detail
        menu(room, teacher, "引用");
        send(room, "同意老师的看法");
        // A non-null relation message means the reply went out carrying the quote.
        waitFor(() -> find(room, "同意老师的看法") != null && find(room, "同意老师的看法").getRelationMsg() != null);
        click(row(room, find(room, "同意老师的看法")).findViewById(R.id.quote_layout));
        MessageDetailsActivity detail = next(room, MessageDetailsActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains(TEACHER_SAYS));

        // a member mentions the user: the reminder in the notice centre opens the message's detail
        other = new ChatApp.Member(ROOM);
        // The mention of this user is what makes the reminder appear in the notice centre.
        other.emit("newMessage", new JSONObject().put("roomCode", ROOM).put("kindId", 1).put("content", "请看老师的观点")
                .put("atUserInfos", new JSONArray().put(new JSONObject().put("userId", UserConfig.getInstance().getUser().getUserId()))));
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        tapBox(centre, "系统通知");
        NoticeCenterActivity notices = next(centre, NoticeCenterActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("请看老师的观点"));
        View reminder = withText(list, "请看老师的观点");
        // Climbs from the matching text up the parents until a view contains the row's tappable
        // item_linear.
        while (reminder.findViewById(R.id.item_linear) == null) {
            reminder = (View) reminder.getParent();
        }
        click(reminder.findViewById(R.id.item_linear));
        GroupChatNoticeDetailsActivity notice = next(notices, GroupChatNoticeDetailsActivity.class);
        waitFor(() -> texts(notice.findViewById(R.id.recycler_view)).contains("请看老师的观点"));
    }

    @Test
    public void k10_bulletChatDetail() throws Exception {
        Activity from = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        BulletChatViewModel chat = new BulletChatViewModel();
        // One-element array so the anonymous callback can hand the posted message back to the
        // test.
        DanmuDiscussEntity[] sent = new DanmuDiscussEntity[1];
        chat.bind(null, new BulletChatStatusCallback() {
            public void onSuccessBulletChat(BulletChatListEntity model) {
            }

            public void onFailBulletChat() {
            }

            public void onSuccessAndOff(int status) {
            }

            public void onFailAndOff() {
            }

            public void onSuccessDiscuss(DanmuDiscussEntity model) {
                sent[0] = model;
            }
        });
        // The message centre is the lifecycle owner for the send; the callback's discuss method
        // fires on success.
        chat.sendDanmu(ROOM, "这波行情稳了", null, (androidx.lifecycle.LifecycleOwner) from);
        waitFor(() -> sent[0] != null);
        // Asks the server for the room's bullet chats of today and takes the id of the first entry
        // in the list.
        int id = ChatApp.get("/api/v2/yxg/client/bullet/chat/today/list?room_id=" + ROOM).getAsJsonObject()
                .getAsJsonArray("bullet_chat_list").get(0).getAsJsonObject().get("id").getAsInt();
        TopicDanMuDetailsActivity.start(from, id, ROOM);
        TopicDanMuDetailsActivity page = next(from, TopicDanMuDetailsActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("这波行情稳了"));
    }

    /** A member's bullet-chat setting is saved under the room's own path, and its switch state comes back. */
    @Test
    public void k10_bulletChatMemberInfoSaved() {
        BulletChatViewModel chat = new BulletChatViewModel();
        // -1 marks no answer yet; the wait below needs the callback to report switch state 1.
        int[] status = {-1};
        chat.bind(null, new BulletChatStatusCallback() {
            public void onSuccessBulletChat(BulletChatListEntity model) {
            }

            public void onFailBulletChat() {
            }

            public void onSuccessAndOff(int switched) {
                status[0] = switched;
            }

            public void onFailAndOff() {
            }

            public void onSuccessDiscuss(DanmuDiscussEntity model) {
            }
        });
        // Saves a member setting for the room with switch state 1 and an empty save bean.
        chat.loadMemberInfo(ROOM, 1, new BulletCahtSaveBean());
        waitFor(() -> status[0] == 1);
    }

    @Test
    public void k11_complainAboutAMessage() {
        TopicCircleActivity room = openRoom();
        menu(room, find(room, TEACHER_SAYS), "投诉");
        ComplaintActivity complaint = next(room, ComplaintActivity.class);
        RecyclerView types = laidOut(complaint.findViewById(R.id.rv_content));
        // Picks the first complaint type before entering the reason and submitting.
        click(types.getLayoutManager().findViewByPosition(0));
        type(complaint.findViewById(R.id.et_complaint_input_content), "发布荐股信息");
        click(complaint.findViewById(R.id.btn_submit));
        waitFor(complaint::isFinishing);
    }

    /** Taps the row of the message centre that shows the text. */
    private static void tapBox(MessageCenterActivity centre, String text) {
        RecyclerView list = centre.findViewById(R.id.message_recycler);
        waitFor(() -> texts(list).contains(text));
        // Scans every position and keeps the last one whose row shows the text; rows the layout
        // did not bind give null and are skipped.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = laidOut(list).getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) {
                position = i;
            }
        }
        View row = laidOut(list).getLayoutManager().findViewByPosition(position);
        // The centre's rows use one of two root ids depending on their kind, so the clickable root
        // is whichever one the row has.
        click(row.findViewById(row.findViewById(R.id.root_rl) != null ? R.id.root_rl : R.id.item_root_relative));
    }

    @Test
    public void l1_messageCentreOpensRoom() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        tapBox(centre, "价值投资交流圈");
        TopicCircleActivity room = next(centre, TopicCircleActivity.class);
        waitFor(() -> find(room, TEACHER_SAYS) != null);
    }

    /** A pulled-up page of older boxes shows under the boxes already listed. */
    @Test
    public void l1_messageCentreAddsNextPage() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.message_recycler);
        waitFor(() -> texts(list).contains("系统通知"));
        // The count before the page is added, so exactly one more row is expected afterwards.
        int shown = list.getAdapter().getItemCount();
        // the server's answer to a pull-up: one older box
        centre.getInboxList(new Gson().fromJson("{\"inboxList\":[{\"inboxId\":9001,\"boxCode\":\"old1\",\"appCode\":20,"
                + "\"title\":\"往期通知\",\"itemType\":2}],\"lastRecvTime\":\"\"}", InboxListPageEntity.DataBean.class));
        laidOut(list);
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("系统通知"));
        assertTrue(texts(list).contains("往期通知"));
    }

    /** The notice centre shows the newest 20 notices; pulling up adds the older ones, each once. */
    @Test
    public void l2_noticesPageByCursor() {
        // 25 pushed notices plus the welcome notice from sign-up make 26 in all, more than the
        // first page of 20.
        for (int i = 1; i <= 25; i++) {
            StubServer.get().push(UserConfig.getInstance().getUser().getMobile(), "开盘提醒" + i, "第" + i + "条");
        }
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        tapBox(centre, "系统通知");
        NoticeCenterActivity notices = next(centre, NoticeCenterActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout pull = notices.findViewById(R.id.refresh_layout);
        // Starting load-more fetches the next page by the cursor; once loading stops, all 26 must
        // be listed with none repeated.
        assertTrue(pull.autoLoadmore());
        waitFor(() -> !pull.isLoading());
        assertEquals(26, list.getAdapter().getItemCount());
        // Position 25 is the last row, the oldest notice, which is the welcome notice from
        // sign-up.
        list.scrollToPosition(25);
        assertTrue(texts(list).contains("欢迎使用，注册成功"));
    }

    @Test
    public void l2_noticeCentreListsNotices() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        tapBox(centre, "系统通知");
        NoticeCenterActivity notices = next(centre, NoticeCenterActivity.class);
        waitFor(() -> texts(notices.findViewById(R.id.recycler_view)).contains("欢迎使用，注册成功"));
    }

    /** On a turned phone: the room, made anew by the turn, keeps a single chat page. */
    @Test
    public void k1_roomTurnedKeepsOnePage() {
        Activity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        TopicCircleActivity.startActivityShowUnreadBtn(centre, ROOM, 30, "价值投资交流圈", null, true);
        org.robolectric.android.controller.ActivityController<TopicCircleActivity> room =
                Robolectric.buildActivity(TopicCircleActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
        waitFor(() -> find(room.get(), TEACHER_SAYS) != null);
        // recreate runs the configuration-change path, building the activity anew from its saved
        // state.
        room.recreate();
        MainApp.idle();
        // Fragments restored from saved state plus any the new activity adds must still come to a
        // single chat page.
        assertEquals(1, room.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.telrerel.yxg.view.fragment.topiccircle.TopicCircleFragment).count());
    }
}
