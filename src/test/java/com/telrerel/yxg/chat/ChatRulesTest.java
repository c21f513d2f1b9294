/*
 * Drives the chat room end to end under Robolectric. Each test starts and logs in the app through
 * ChatApp and opens the room with ChatJobsTest's helpers. Where a test needs a second member, it
 * creates a ChatApp.Member that speaks, votes or listens on the same room. Assertions read the
 * room's message beans, the latest popup or toast, and what that second member received over its
 * own connection. Other tests build one widget or model on its own and check it: the member list
 * adapter, the message centre, the mention filter, the chat socket or the upload model. The second
 * member is kept in a field so that tearDown can close it whatever the test's outcome.
 */
package com.telrerel.yxg.chat;

import com.telrerel.yxg.MainApp;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.telrerel.yxg.R;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.listener.OnQiniuUploadResultListener;
import com.telrerel.yxg.listener.OnTouGuNewChatListener;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.InboxListPageEntity;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.network.socket.ChatHolder;
import com.telrerel.yxg.network.socket.ChatSocket;
import com.telrerel.yxg.network.socket.SocketManager;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicPublishActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TouGuChatRightAdapter;
import com.telrerel.yxg.view.widget.keyboard.AtInputFilter;
import com.telrerel.yxg.view.widget.keyboard.AtSpan;
import com.telrerel.yxg.viewmodel.topiccircle.QiNiuModel;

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

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.chat.ChatApp.next;
import static com.telrerel.yxg.chat.ChatApp.texts;
import static com.telrerel.yxg.chat.ChatApp.toast;
import static com.telrerel.yxg.chat.ChatApp.type;
import static com.telrerel.yxg.chat.ChatApp.waitFor;
import static com.telrerel.yxg.chat.ChatJobsTest.ROOM;
import static com.telrerel.yxg.chat.ChatJobsTest.TEACHER_SAYS;
import static com.telrerel.yxg.chat.ChatJobsTest.find;
import static com.telrerel.yxg.chat.ChatJobsTest.menu;
import static com.telrerel.yxg.chat.ChatJobsTest.messages;
import static com.telrerel.yxg.chat.ChatJobsTest.openRoom;
import static com.telrerel.yxg.chat.ChatJobsTest.row;
import static com.telrerel.yxg.chat.ChatJobsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's rules: an empty message is not sent, only one's own message can be taken back, one emoji per
 * member and message, and @-mentions (kept whole while typing, sent as {userId}, reminded in the inbox).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRulesTest {

    /**
     * Second room member created by a test; it stays null in tests that need none, which is why
     * tearDown checks it before closing.
     */
    private ChatApp.Member other;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: start first, then login, so that openRoom and the other helpers
        // below act as the signed-in user.
        ChatApp.start();
        ChatApp.login();
    }

    @After
    public void tearDown() {
        // Closes the extra member's connection so it does not carry over into the next test;
        // skipped when the test never created one.
        if (other != null) {
            other.close();
        }
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        TopicCircleActivity room = openRoom();
        other = new ChatApp.Member(ROOM);
        // The count is taken before the blank send, so the size check below can tell that only the
        // other member's message was added.
        int shown = messages(room).size();
        // Three spaces, not an empty string: the blank check has to see through whitespace, and
        // the toast must carry the app's refusal text.
        send(room, "   ");
        assertEquals("聊天内容不能为空", toast());
        // A message from the other member acts as a marker: once it shows, the blank message would
        // also have had time to appear had it been sent.
        other.say(ROOM, "在吗");
        waitFor(() -> find(room, "在吗") != null);
        // Exactly one new row, the marker, so the blank send added none.
        assertEquals(shown + 1, messages(room).size());
        // Checked on the receiving side as well: the other member's connection never got a payload
        // whose content is the three spaces.
        assertFalse(other.got("\"content\":\"   \""));
    }

    @Test
    public void onlyOwnMessagesCanBeTakenBack() throws Exception {
        TopicCircleActivity room = openRoom();
        other = new ChatApp.Member(ROOM);
        other.say(ROOM, "别人的话");
        waitFor(() -> find(room, "别人的话") != null);
        // Long-pressing the content area of the other member's row opens the message menu as a
        // popup window.
        row(room, find(room, "别人的话")).findViewById(R.id.content_linear).performLongClick();
        // Lets the main looper run so the popup is shown before its content is read.
        MainApp.idle();
        // The menu texts are collected from the latest popup: complaint is offered for someone
        // else's message, recall is not.
        String items = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(items, items.contains("投诉"));
        assertFalse(items, items.contains("撤回"));
        // Dismissed so the popup is gone before the server-side check.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // the server refuses too
        MessageBean theirs = find(room, "别人的话");
        // Sends the recall request directly with that message's id and trace id, bypassing the
        // menu. The server's refusal must arrive as a toast, and the message must stay in the
        // room.
        new com.telrerel.yxg.chat.message.ChatMessageViewModel().recallMessage(theirs.getId(), ROOM, theirs.getTraceId());
        waitFor(() -> "只能撤回自己的消息".equals(toast()));
        assertTrue(find(room, "别人的话") != null);
    }

    @Test
    public void oneEmojiPerMemberAndMessage() throws Exception {
        TopicCircleActivity room = openRoom();
        other = new ChatApp.Member(ROOM);
        // The other member votes on the teacher's message over the socket with the first emoji.
        MessageBean teacher = find(room, TEACHER_SAYS);
        other.emit("voteMessage", new JSONObject().put("roomCode", ROOM).put("msgId", teacher.getId()).put("emojiName", "[强]").put("score", 1));
        // The room updates this same bean in place, so polling it sees the broadcast vote: one
        // emoji entry, not yet voted by the logged-in user.
        waitFor(() -> teacher.getEmojiListVOList() != null && teacher.getEmojiListVOList().size() == 1);
        assertFalse(teacher.isVoted());
        // The row's like button adds the logged-in user's vote to that first emoji, taking its
        // total from 1 to 2.
        click(row(room, teacher).findViewById(R.id.ll_zan));
        waitFor(() -> teacher.isVoted() && teacher.getEmojiListVOList().get(0).getTotalUp() == 2);
        // the other member switches to another emoji: their thumbs-up goes
        other.emit("voteMessage", new JSONObject().put("roomCode", ROOM).put("msgId", teacher.getId()).put("emojiName", "[微笑]").put("score", 2));
        waitFor(() -> teacher.getEmojiListVOList().size() == 2 && teacher.getEmojiListVOList().get(0).getTotalUp() == 1);
    }

    /** A member list's row shown again for a member without a name shows no name, not the previous member's. */
    @Test
    public void memberRowWithoutNameShowsNoOtherName() {
        // A bare activity hosts the adapter on its own; no chat room is involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        TouGuChatRightAdapter members = new TouGuChatRightAdapter(screen);
        list.setAdapter(members);
        screen.setContentView(list);
        Gson gson = new Gson();
        // The beans are parsed from JSON, so only member.name is set; the first bind must show
        // that name.
        members.setData(Arrays.asList(gson.fromJson("{\"member\":{\"name\":\"王老师\"}}", ChatRoomMemberResponse.ChatRoomMemberInfoBean.class)));
        assertTrue(texts(ChatApp.laidOut(list)).contains("王老师"));
        // Same adapter with new data whose name is empty: if the row's views are reused, the
        // previous text must not remain on screen.
        members.setData(Arrays.asList(gson.fromJson("{\"member\":{\"name\":\"\"}}", ChatRoomMemberResponse.ChatRoomMemberInfoBean.class)));
        assertFalse(texts(ChatApp.laidOut(list)).contains("王老师"));
    }

    /** A message box whose icon name is none of the app's icons is listed with the default avatar, the list does not stop. */
    @Test
    public void messageBoxWithAnUnknownIconNameIsListed() {
        // Sets up the real message centre and waits for its initial list (the system notice entry)
        // before feeding it another page.
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.message_recycler);
        waitFor(() -> texts(list).contains("系统通知"));
        // the server's answer to a pull-up: a box whose icon the app has no local icon for
        centre.getInboxList(new Gson().fromJson("{\"inboxList\":[{\"inboxId\":9002,\"boxCode\":\"vip1\",\"appCode\":31,"
                + "\"title\":\"专属服务\",\"iconName\":\"ic_vip\",\"itemType\":2}],\"lastRecvTime\":\"\"}", InboxListPageEntity.DataBean.class));
        // The new box's title is on screen after layout, so listing went on past the unknown icon.
        assertTrue(texts(ChatApp.laidOut(list)).contains("专属服务"));
    }

    @Test
    public void mentionsStayWholeAndAreSentAsUserIds() throws Exception {
        // The first half works on a standalone EditText carrying the mention filter.
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        SpannableStringBuilder text = new SpannableStringBuilder("@演示用户 你好");
        // The span covers indices 0 to 6: the @, the four name characters and the following space,
        // marking the mention as one unit.
        text.setSpan(new AtSpan(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.setText(text);
        input.setFilters(new android.text.InputFilter[]{new AtInputFilter()});
        // An insert at index 3, inside the name, is refused by the filter, so the text stays as it
        // was.
        input.getText().insert(3, "x");
        assertEquals("@演示用户 你好", input.getText().toString());
        // After a character inside the mention is deleted, no AtSpan remains anywhere in the text,
        // so no partial mention is left marked.
        input.getText().delete(4, 5);
        assertEquals(0, input.getText().getSpans(0, input.length(), AtSpan.class).length);

        TopicCircleActivity room = openRoom();
        other = new ChatApp.Member(ROOM);
        // The other member's user id is the value the mention has to be sent as.
        int demoId = other.userId();
        ArrayList<AtUserBean> at = new ArrayList<>();
        at.add(new AtUserBean(demoId, "演示用户", "", null, null));
        // Opens the publish screen already filled with the mention text and a matching AtUserBean
        // for that id.
        TopicPublishActivity.start(room, "价值投资交流圈", ROOM, 30, 0, "@演示用户 看看这个", at, 0, true);
        // next returns the publish activity started from the room.
        TopicPublishActivity publish = next(room, TopicPublishActivity.class);
        click(publish.findViewById(R.id.ll_publish));
        // The other member receives the text with the @name replaced by its user id in braces,
        // e.g. {id} followed by the rest of the message.
        waitFor(() -> other.got("{" + demoId + "} 看看这个"));
        // The mention also leaves a reminder in the mentioned member's inbox.
        assertTrue(other.inbox().contains("@了你"));
    }

    /** The chat socket closed while connected stays closed: its own disconnect does not open it again. */
    @Test
    public void closedChatSocketStaysClosed() {
        // register takes a FragmentActivity host. The listener is a proxy that answers every call
        // with null, so callbacks do nothing.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnTouGuNewChatListener quiet = (OnTouGuNewChatListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnTouGuNewChatListener.class}, (proxy, method, args) -> null);
        ChatSocket chat = SocketManager.getInstance().getChatSocket();
        chat.register(screen, new ChatHolder(quiet, ROOM, 30));
        // The socket is closed only once it is up, so the close happens while connected.
        waitFor(chat::isConnected);
        chat.close();
        // Three-second window: the wait ends early if the socket reconnects and otherwise at the
        // deadline; either way it must then be disconnected.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> chat.isConnected() || System.currentTimeMillis() > end);
        assertFalse(chat.isConnected());
    }

    /** An upload batch that fails at one of its images leaves none of its images to the next batch. */
    @Test
    public void failedUploadBatchLeavesNoImagesToTheNext() throws Exception {
        // A real temporary file, plus a path with an added suffix that was never created on disk.
        File photo = File.createTempFile("photo", ".png");
        // Each callback appends one entry: the done list's size on success, -1 on a partial
        // failure.
        List<Integer> results = new ArrayList<>();
        QiNiuModel uploads = new QiNiuModel();
        uploads.setOnQiniuUploadResultListener(new OnQiniuUploadResultListener() {
            public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> done) {
                results.add(done.size());
            }

            public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> done) {
                results.add(-1);
            }
        });
        // First batch: the missing file first, then the real photo; it must end in the failure
        // callback.
        uploads.getAllImageQiniuUrlToken(Arrays.asList(new File(photo.getPath() + ".deleted"), photo));
        waitFor(() -> results.size() == 1);
        // The second batch holds only the real photo. Success must report one image, not two, so
        // nothing from the failed batch was carried over.
        uploads.getAllImageQiniuUrlToken(Arrays.asList(photo));
        waitFor(() -> results.size() == 2);
        assertEquals(Arrays.asList(-1, 1), results);
    }
}
