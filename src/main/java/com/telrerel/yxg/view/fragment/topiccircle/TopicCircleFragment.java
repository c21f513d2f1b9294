/*
 * Runs one chat room inside a fragment: getInstance packs the arguments, and initView reads them,
 * wires the views, socket, view model and API helpers, then subscribes to the room with a
 * SubscriptionRequest. Socket, API and LiveData results come back through the implemented callback
 * interfaces and the observers, and each of them edits the adapter's message list in place and
 * then notifies the adapter by index. After a login, a pending trace id or message id leads to a
 * located page of messages; with neither, the list just scrolls to the bottom. The state that
 * these callbacks share is roomCode, roomMember, topMessages, quoteMessage, the pending
 * msgId/messageTraceId and voteMsgId. The subscription is dropped in onDestroy and replaced
 * whenever changeRoom switches to a different room.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.ChatMessageCallback;
import com.telrerel.yxg.callback.ChatWindowActionCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.KlineAnalysisCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.callback.VoteInfoCallback;
import com.telrerel.yxg.chat.message.ChatMessageListApi;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.chat.message.VoteCardApi;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.TopicCircleChatBindingImpl;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.module.bean.AtMsgListBean;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.module.bean.ChatCheckMessageResponse;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.HistoryMsgListBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.PushMsgListBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.TopMessageBean;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.UnreadMsgListBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.network.chat.ChatSocketManager;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.message.MessageDetailsActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TeacherInfoDialog;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleTeacherActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicPublishActivity;
import com.telrerel.yxg.view.adapter.topiccircle.GroupChatAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.widget.popup.MessageActionPopup;
import com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 圈子聊天室：登录房间拿到最近的消息，下拉加载更早的历史；收发消息、表情点赞、投票卡片、置顶、引用、撤回、投诉，
 * 按 traceId / msgId 定位到某条消息。TopicCircleActivity 全屏承载，ChatDialogActivity 以弹窗承载（不显示标题栏）。
 */
public class TopicCircleFragment extends BaseFragment<TopicCircleChatBindingImpl> implements ChatMessageCallback,
        ChatWindowActionCallback, KlineAnalysisCallback, GeneralDetailsCallback, VoteInfoCallback {

    /**
     * Argument keys shared by getInstance, which writes the Bundle, and initView, which reads it;
     * a key changed in one place and not the other makes initView fall back to its defaults.
     */
    private static final String APP_CODE = "app_code";
    private static final String ROOM_CODE = "room_id";
    private static final String TITLE_NAME = "title_name";
    private static final String XG_BEAN = "xg_bean";
    private static final String FULL_SCREEN = "full_screen";
    private static final String TRACE_ID = "ROOM_TRACEID";
    private static final String MSG_ID = "ROOM_MSGID";
    private static final String SHOW_UNREAD = "show_unread";

    /**
     * Read in initView with 30 as the default when the argument is missing, then passed with
     * roomCode into every subscription and into TopicPublishActivity.
     */
    private int appCode;
    private String roomCode;
    private String titleName;
    private YxgInfo xgBean;
    /**
     * Pending location target; it is checked before msgId after login, and showLocatedMessages
     * clears both once a non-empty page has been shown.
     */
    private String messageTraceId;
    /**
     * -1 means there is no message id to locate; onLoginRoomSuccessResult tests for exactly this
     * value.
     */
    private int msgId = -1;
    private boolean showUnreadBtn;

    private ZyTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tvTopMessage;
    private TextView tvUnread;
    private TextView tvQuote;
    private TextView tvNoSpeak;
    private View inputLayout;
    private NewChatKeyboardView keyboardView;

    private LinearLayoutManager layoutManager;
    private GroupChatAdapter chatAdapter;
    /**
     * Taken from PushSocketManager's index pusher, so it is shared; this fragment registers itself
     * as an owner and must unregister in onDestroy and in changeRoom.
     */
    private ChatSocketManager chatSocket;
    /**
     * Created with the field rather than in initView, so newTraceIdIntent and newMsgIdIntent can
     * use it once the fragment exists; its results arrive through the ChatMessageCallback methods.
     */
    private final ChatMessageListApi messageListApi = new ChatMessageListApi();
    private ChatMessageViewModel chatModel;
    private GeneralDetailsController generalDetailsModel;
    private VoteCardApi voteCardApi;
    private MessageActionPopup actionPopup;

    /**
     * Stays null until a login or a local load supplies it; the permission checks below treat null
     * differently, for example canTalk counts as true but canStick counts as false.
     */
    private RoomMemberBean roomMember;
    /**
     * Index 0 is treated as the current pinned message; onReceivedTopMessageResult replaces the
     * whole list, while onDeleteMessage and changeRoom change it in place.
     */
    private List<TopMessageBean> topMessages = new ArrayList<>();
    /**
     * 引用回复的消息；发送后清空
     */
    private MessageBean quoteMessage;
    /**
     * Set in onItemClick just before loadPersonCard, then read by showPersonCard when the
     * person-card LiveData fires, so it holds the sender whose card was last requested.
     */
    private SenderBean cardSender;
    /**
     * Id of the message whose card link or button opened WebActivity; a value above 0 makes
     * onResume reload that card, and getVoteInfoList resets it to 0.
     */
    private int voteMsgId;

    /**
     * Stores every parameter in the arguments Bundle so the values survive fragment recreation;
     * isFullScreen decides in initView whether the title bar is shown.
     */
    public static TopicCircleFragment getInstance(int appCode, String roomCode, String titleName, YxgInfo xgBean, boolean isFullScreen,
                                                  String messageTraceId, int msgId, boolean showUnreadBtn) {
        TopicCircleFragment fragment = new TopicCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(APP_CODE, appCode);
        bundle.putString(ROOM_CODE, roomCode);
        bundle.putString(TITLE_NAME, titleName);
        bundle.putSerializable(XG_BEAN, xgBean);
        bundle.putBoolean(FULL_SCREEN, isFullScreen);
        bundle.putString(TRACE_ID, messageTraceId);
        bundle.putInt(MSG_ID, msgId);
        bundle.putBoolean(SHOW_UNREAD, showUnreadBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_circle_detail;
    }

    @Override
    protected void initView(TopicCircleChatBindingImpl binding) {
        // requireArguments throws when no Bundle was set, so the fragment has to be built through
        // getInstance.
        Bundle args = requireArguments();
        appCode = args.getInt(APP_CODE, 30);
        roomCode = args.getString(ROOM_CODE);
        titleName = args.getString(TITLE_NAME);
        xgBean = (YxgInfo) args.getSerializable(XG_BEAN);
        messageTraceId = args.getString(TRACE_ID);
        msgId = args.getInt(MSG_ID, -1);
        showUnreadBtn = args.getBoolean(SHOW_UNREAD, false);

        View root = binding.getRoot();
        titleBar = root.findViewById(R.id.title_bar);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvTopMessage = root.findViewById(R.id.tv_top_message);
        tvUnread = root.findViewById(R.id.tv_unread);
        tvQuote = root.findViewById(R.id.tv_quote);
        tvNoSpeak = root.findViewById(R.id.tv_no_speak);
        inputLayout = root.findViewById(R.id.layout_input);
        keyboardView = root.findViewById(R.id.keyboard_view);

        // A missing flag counts as full screen, so the back arrow and title appear unless false
        // was passed explicitly.
        if (args.getBoolean(FULL_SCREEN, true)) {
            titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(v -> onBackPressed()).setTitle(titleName);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // The socket, view model and helpers are created before the init calls below, because the
        // listeners and observers those calls install use them.
        chatSocket = PushSocketManager.getInstance().getIndexPusher();
        chatModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        voteCardApi = new VoteCardApi(getContext(), this);
        actionPopup = new MessageActionPopup(this);

        // initRecyclerView has to run before initObserver because onDeleteMessage, which the
        // observer calls, reads chatAdapter and layoutManager.
        initRecyclerView();
        initKeyboard();
        initObserver();

        // Tapping the pinned banner loads page 1 around the pinned message's trace id;
        // inquirePushMsgList then replaces the list and scrolls to it.
        tvTopMessage.setOnClickListener(v -> {
            MessageBean top = getTopMessage();
            if (top != null) {
                messageListApi.loadPushMsgByTraceId(top.getTraceId(), roomCode, 1, this, this);
            }
        });
        tvQuote.setOnClickListener(v -> setQuoteMessage(null));
        // Registered last, so the socket callbacks that arrive always find the views and adapter
        // ready.
        chatSocket.registerOwner(this, new SubscriptionRequest(this, roomCode, appCode));
    }

    @Override
    public void lazyload() {
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // An empty open id is passed when no user is logged in.
        chatAdapter = new GroupChatAdapter(getActivity(), UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        chatAdapter.setEmojiEnabled(true);
        chatAdapter.sendTopicMessage(titleName);
        chatAdapter.setListener(new MessageListener());
        recyclerView.setAdapter(chatAdapter);
        // Load-more at the bottom is turned off; older history comes only from pull-down refresh.
        refreshLayout.setEnableLoadmore(false);
        // 下拉加载最早一条之前的历史
        refreshLayout.setOnRefreshListener(layout -> {
            MessageBean first = chatAdapter.getFirstMessage();
            // With an empty list there is no id to page back from, so the spinner is stopped here;
            // otherwise onHistoryMsgListResult stops it.
            if (first == null) {
                refreshLayout.finishRefresh();
                return;
            }
            messageListApi.loadHistoryMsgList(this, first.getId(), roomCode, this);
        });
    }

    private void initKeyboard() {
        keyboardView.setContext((BaseActivity) requireActivity());
        keyboardView.setOnSendClickListener(new NewChatKeyboardView.ChatActionListener() {
            @Override
            public void onAction() {
                scrollToBottom();
            }

            @Override
            public void onSend(String text) {
                // 0 means no quoted message. The quote is cleared right after handing off to the
                // socket, whatever the send result turns out to be.
                int relationMsgId = quoteMessage == null ? 0 : quoteMessage.getId();
                chatSocket.sendTextMessageFull(TopicCircleFragment.this, text, 0, relationMsgId, 0, null);
                setQuoteMessage(null);
            }

            @Override
            public void onVideoClick() {
                // The chosen videos come back in onActivityResult under the same request code.
                startActivityForResult(new Intent(getContext(), SelectCourseVideoActivity.class), SelectCourseVideoActivity.request_video);
            }
        });
        requireView(R.id.tv_publish).setOnClickListener(v -> {
            // The publish flags come from the room: 1 when getMarkJiepan() equals 1, otherwise 0,
            // and false for customer chat while the room is unknown. The at-user list always
            // starts empty.
            RoomMemberBean.RoomBean room = roomMember == null ? null : roomMember.getRoom();
            TopicPublishActivity.start(requireActivity(), titleName, roomCode, appCode, room != null && room.getMarkJiepan() == 1 ? 1 : 0, "",
                    new ArrayList<AtUserBean>(), roomMember == null ? 0 : roomMember.getUserId(), room != null && room.isCustomerChat());
        });
    }

    private View requireView(int id) {
        // Searches the binding root, so it returns null when the id is not in this layout.
        return mbind.getRoot().findViewById(id);
    }

    private void initObserver() {
        // 撤回成功：本地移除（推送的 delMsgNotify 也会走 onDeleteMessage）
        chatModel.getDelMessage().observe(this, this::onDeleteMessage);
        // Fires after chatModel.loadPersonCard from onItemClick; showPersonCard decides which
        // dialog, if any, is shown.
        chatModel.getPersonCardInfo().observe(this, this::showPersonCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video picker's request with RESULT_OK and non-null data is handled; the extra
        // is cast to List<VideoBean> without a check.
        if (requestCode == SelectCourseVideoActivity.request_video && resultCode == Activity.RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            List<VideoBean> videos = (List<VideoBean>) data.getSerializableExtra(SelectCourseVideoActivity.selectVideos);
            chatSocket.sendVideoMessage(this, videos);
        }
    }

    /**
     * 当前置顶的消息（最新置顶的一条）；没有置顶时为 null
     */
    public MessageBean getTopMessage() {
        // Returns the loaded MessageBean when the pinned id is already in the list, so sender and
        // other fields are complete. When it is not loaded, a minimal bean holding only the id,
        // traceId and content is built, which is enough for the banner text and for locating by
        // trace id.
        if (CollectionUtils.isEmpty(topMessages)) {
            return null;
        }
        TopMessageBean top = topMessages.get(0);
        for (MessageBean message : chatAdapter.getMessages()) {
            if (message.getId() == top.getId()) {
                return message;
            }
        }
        MessageBean message = new MessageBean();
        message.setId(top.getId());
        message.setTraceId(top.getTraceId());
        message.setContent(top.getContent());
        return message;
    }

    /**
     * 再次打开时按推送的 traceId 定位
     */
    public void newTraceIdIntent(String roomCode, String titleName, String traceId) {
        // changeRoom runs first so that this.roomCode points at the new room; the roomCode
        // parameter shadows the field, which is why the field is read explicitly when loading.
        changeRoom(roomCode, titleName);
        messageTraceId = traceId;
        messageListApi.loadPushMsgByTraceId(traceId, this.roomCode, 1, this, this);
    }

    /**
     * 再次打开时定位到指定消息
     */
    public void newMsgIdIntent(String roomCode, String titleName, int msgId) {
        // Same order as newTraceIdIntent; the stored msgId is what showLocatedMessages scrolls to
        // once onMsgIdLocationMsgList delivers the page.
        changeRoom(roomCode, titleName);
        this.msgId = msgId;
        messageListApi.loadMsgIdLocationList(msgId, this.roomCode, 1, this, this);
    }

    private void changeRoom(String newRoomCode, String newTitle) {
        // The title is updated even when the room stays the same.
        if (!CollectionUtils.isEmpty(newTitle)) {
            titleName = newTitle;
            titleBar.setTitle(newTitle);
        }
        // An empty code or the current code keeps the list, pins and subscription as they are. For
        // example, reopening the same room with a new trace id only changes the location target.
        if (CollectionUtils.isEmpty(newRoomCode) || newRoomCode.equals(roomCode)) {
            return;
        }
        roomCode = newRoomCode;
        // Clears the old room's messages and pins and hides the banner before subscribing, so
        // nothing from the previous room stays visible.
        chatAdapter.setMessages(new ArrayList<>());
        topMessages.clear();
        showTopMessage();
        // Drops the old room's subscription before registering the new one for this same owner.
        chatSocket.unregisterOwner(this);
        chatSocket.registerOwner(this, new SubscriptionRequest(this, roomCode, appCode));
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value above 0 means a card's web page was opened from here; the card state is reloaded
        // on return and arrives in getVoteInfoList.
        if (voteMsgId > 0) {
            voteCardApi.loadVoteCardList(voteMsgId, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup menu and unsubscribes, so no socket callback touches the views after
        // destroy.
        actionPopup.dismissMenu();
        chatSocket.unregisterOwner(this);
    }

    // ------------------------------------------------------------------ 列表

    private void scrollToBottom() {
        if (chatAdapter.getItemCount() > 0) {
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this behaves
            // like scrollToPosition: the last item is brought into view with the least scrolling.
            layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    private void scrollToMessage(int id, String traceId) {
        List<MessageBean> messages = chatAdapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            MessageBean message = messages.get(i);
            // Matches on id or on a non-empty trace id. For example, msgId -1 with trace "t1" can
            // only match by trace, and the first match is placed at the top of the viewport.
            if (message.getId() == id || (!CollectionUtils.isEmpty(traceId) && traceId.equals(message.getTraceId()))) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // No match, for example a target missing from the page, falls back to the newest message.
        scrollToBottom();
    }

    private void addMessage(MessageBean message) {
        // Drops null messages, messages for another room and duplicates, so a message delivered
        // both by the socket and as a send result appears once. roomCode must be non-null here.
        if (message == null || !roomCode.equals(message.getRoomCode()) || chatAdapter.containsMessage(message)) {
            return;
        }
        // Measured before the add. With 10 items and the last visible at index 8, 8 >= 8 counts as
        // being at the bottom and the list follows the new item; at index 5 the user's scroll
        // position is kept.
        boolean atBottom = layoutManager.findLastVisibleItemPosition() >= chatAdapter.getItemCount() - 2;
        chatAdapter.addMessage(message);
        if (atBottom) {
            scrollToBottom();
        }
    }

    /**
     * 定位结果：以服务端给出的一页（目标消息到最新）替换列表
     */
    private void showLocatedMessages(List<MessageBean> messages) {
        // An empty page only scrolls to the bottom and leaves msgId and messageTraceId set.
        if (CollectionUtils.isEmpty(messages)) {
            scrollToBottom();
            return;
        }
        // Copied so the adapter holds its own list, because the handlers below remove and change
        // items in the adapter's list in place.
        chatAdapter.setMessages(new ArrayList<>(messages));
        scrollToMessage(msgId, messageTraceId);
        // Cleared after use so a later login or reconnect does not jump to the same message again.
        msgId = -1;
        messageTraceId = null;
    }

    private void setQuoteMessage(MessageBean message) {
        quoteMessage = message;
        // Passing null both clears the quote and hides the bar; onSend, the bar click and
        // onDeleteMessage all go through this.
        if (message == null) {
            tvQuote.setVisibility(View.GONE);
            return;
        }
        // Shows "name：content", or just the content when the sender is null.
        tvQuote.setText((message.getSender() == null ? "" : message.getSender().getName() + "：") + message.getContent());
        tvQuote.setVisibility(View.VISIBLE);
    }

    private void showTopMessage() {
        MessageBean top = getTopMessage();
        if (top == null) {
            tvTopMessage.setVisibility(View.GONE);
            return;
        }
        tvTopMessage.setText(top.getContent());
        tvTopMessage.setVisibility(View.VISIBLE);
    }

    private boolean isMine(MessageBean message) {
        SenderBean sender = message.getSender();
        // A message without a sender never counts as the user's own; otherwise matching is left to
        // UserConfig using position, openId and qyUserId.
        return sender != null && UserConfig.getInstance().isMatchingUser(message.getPosition(), sender.getOpenId(), sender.getQyUserId());
    }

    // ------------------------------------------------------------------ ChatMessageCallback

    @Override
    public void getLocalNewMessagesSuccess(List<MessageBean> list, RoomMemberBean bean) {
        // The local result replaces the whole list, and roomMember is kept as it was when the bean
        // is null.
        if (bean != null) {
            roomMember = bean;
        }
        chatAdapter.setMessages(new ArrayList<>(list));
        scrollToBottom();
    }

    @Override
    public void onLoginRoomSuccessResult(SubscriptionRequest request, ChatLoginResponse.DataBean bean, List<MessageBean> list) {
        // bean is expected non-null; the room member supplies the comment visibility, a fallback
        // title and the speaking permission.
        roomMember = bean.getRoomMember();
        if (roomMember != null) {
            RoomMemberBean.RoomBean room = roomMember.getRoom();
            if (room != null) {
                chatAdapter.setCommentVisible(room.isComment());
                // The room's title is used only when no title was passed in.
                if (CollectionUtils.isEmpty(titleName)) {
                    titleName = room.getTitle();
                    titleBar.setTitle(titleName);
                }
            }
            // Speaking needs isCanTalk true and isNoSpeak false; otherwise the input row is
            // swapped for the no-speak notice.
            boolean canTalk = roomMember.isCanTalk() && !roomMember.isNoSpeak();
            inputLayout.setVisibility(canTalk ? View.VISIBLE : View.GONE);
            tvNoSpeak.setVisibility(canTalk ? View.GONE : View.VISIBLE);
            tvNoSpeak.setText(canTalk ? "" : "当前不可发言");
        }
        // On the first login the page replaces the empty list. On later logins, such as
        // reconnects, only missing messages are appended directly to the adapter, without the room
        // check or scrolling of addMessage.
        if (chatAdapter.getItemCount() == 0) {
            chatAdapter.setMessages(new ArrayList<>(list));
        } else {
            for (MessageBean message : list) {
                if (!chatAdapter.containsMessage(message)) {
                    chatAdapter.addMessage(message);
                }
            }
        }
        int unread = roomMember == null ? 0 : roomMember.getTotalUnread();
        // The banner appears only when the caller asked for it and the count is above 0. Tapping
        // it hides it and loads unread messages from the oldest loaded id, or from 0 when the list
        // is empty.
        if (showUnreadBtn && unread > 0) {
            tvUnread.setText(unread + "条新消息");
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setOnClickListener(v -> {
                tvUnread.setVisibility(View.GONE);
                MessageBean first = chatAdapter.getFirstMessage();
                messageListApi.loadUnreadMsgList(first == null ? 0 : first.getId(), roomCode, this, this);
            });
        }
        // A trace id takes priority over a message id; only with neither pending does the list
        // simply scroll to the newest message.
        if (!CollectionUtils.isEmpty(messageTraceId)) {
            messageListApi.loadPushMsgByTraceId(messageTraceId, roomCode, 1, this, this);
        } else if (msgId != -1) {
            messageListApi.loadMsgIdLocationList(msgId, roomCode, 1, this, this);
        } else {
            scrollToBottom();
        }
    }

    @Override
    public void onErrorResult(int state, String... message) {
        // Only the first message is toasted, and only when it is non-empty.
        if (message != null && message.length > 0 && !CollectionUtils.isEmpty(message[0])) {
            ToastUtils.showToast(message[0]);
        }
    }

    @Override
    public void onReceiveNewMessageResult(MessageBean msg) {
        addMessage(msg);
    }

    @Override
    public void onSendMessageSuccessResult(MessageBean msg) {
        // Scrolls even when addMessage dropped the message as a duplicate, so the sender always
        // ends up at the bottom.
        addMessage(msg);
        scrollToBottom();
    }

    @Override
    public void onUpdateMessage(CheckMessageBean bean) {
        List<MessageBean> messages = chatAdapter.getMessages();
        // There is no break, so every item with this id gets the new check status.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == bean.getId()) {
                messages.get(i).setCheckStatus(bean.getCheckStatus());
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean bean) {
        chatAdapter.applyVoteUpdate(bean);
    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean bean) {
        chatAdapter.applyVoteUpdate(bean);
    }

    @Override
    public void onReceivedTopMessageResult(TopMessageInfo.TopMessageDataBean bean) {
        // A null list becomes an empty list so the banner hides; a non-null list is stored as
        // given.
        topMessages = bean.getTopMessages() == null ? new ArrayList<>() : bean.getTopMessages();
        showTopMessage();
    }

    @Override
    public void onSendTopMessageResult(TopMessageSend bean, String topMessagesList) {
        // A non-zero code shows the server's message. Success is applied only when the data
        // belongs to the current room, so a pin result for another room changes nothing here.
        if (bean.getCode() != 0) {
            ToastUtils.showToast(bean.getMsg());
        } else if (bean.getData() != null && roomCode.equals(bean.getData().getRoomCode())) {
            onReceivedTopMessageResult(bean.getData());
        }
    }

    @Override
    public void onHistoryMsgListResult(HistoryMsgListBean bean) {
        // Stops the spinner first, so it stops even when nothing new arrives.
        refreshLayout.finishRefresh();
        List<MessageBean> older = new ArrayList<>();
        if (bean != null && bean.getMessages() != null) {
            for (MessageBean message : bean.getMessages()) {
                if (!chatAdapter.containsMessage(message)) {
                    older.add(message);
                }
            }
        }
        // Messages already in the list are filtered out first, so a page made only of duplicates
        // also shows "no more messages".
        if (older.isEmpty()) {
            ToastUtils.showToast("没有更多消息了");
            return;
        }
        chatAdapter.prependMessages(older);
        // Keeps the previously oldest message at the top. For example, after 20 older messages are
        // prepended, that message sits at index 20, which is the position scrolled to.
        layoutManager.scrollToPositionWithOffset(older.size(), 0);
    }

    @Override
    public void onUnreadMsgList(UnreadMsgListBean bean) {
        if (bean != null) {
            showLocatedMessages(bean.getMessages());
            // Runs after showLocatedMessages, so its scroll is overridden and the list always
            // opens at its first unread message.
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onAtMsgListResult(AtMsgListBean bean) {
    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage model) {
    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend bean) {
    }

    @Override
    public void getTeacherList(ChatRoomUserResponse bean) {
    }

    @Override
    public void onNoSpeak(String no_speak_content) {
        ToastUtils.showToast(no_speak_content);
        // Hides the input row and shows the server's notice in its place until a later login
        // resets the visibility.
        inputLayout.setVisibility(View.GONE);
        tvNoSpeak.setText(no_speak_content);
        tvNoSpeak.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFrequentReminder(String context) {
        // The value is shown as a number of seconds in the toast.
        ToastUtils.showToast("发送频繁，" + context + "秒后才能继续发言");
    }

    @Override
    public void onCheckMessage(ChatCheckMessageResponse.DataBean bean) {
    }

    @Override
    public void onDeleteMessage(DelMessageBean bean) {
        // A bean without a room code is treated as belonging to the current room; one for another
        // room is ignored.
        if (bean == null || (bean.getRoomCode() != null && !bean.getRoomCode().equals(roomCode))) {
            return;
        }
        List<MessageBean> messages = chatAdapter.getMessages();
        // Removes only the first item with this id; the local database row is deleted even when
        // the message was not loaded.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == bean.getId()) {
                messages.remove(i);
                chatAdapter.notifyItemRemoved(i);
                break;
            }
        }
        MessageDbManager.delete(roomCode, bean.getId());
        // A recalled message can no longer be quoted, so a matching quote is dropped.
        if (quoteMessage != null && quoteMessage.getId() == bean.getId()) {
            setQuoteMessage(null);
        }
        // Removing a recalled pin and refreshing the banner lets the next pin, now at index 0,
        // show, or hides the banner when none remain.
        for (int i = 0; i < topMessages.size(); i++) {
            if (topMessages.get(i).getId() == bean.getId()) {
                topMessages.remove(i);
                showTopMessage();
                break;
            }
        }
    }

    @Override
    public void inquirePushMsgList(PushMsgListBean bean) {
        if (bean != null) {
            showLocatedMessages(bean.getMessages());
        }
    }

    @Override
    public void savePushSet(boolean isOpen) {
    }

    @Override
    public void onMsgIdLocationMsgList(PushMsgListBean bean) {
        if (bean != null) {
            showLocatedMessages(bean.getMessages());
        }
    }

    // ------------------------------------------------------------------ 长按菜单

    @Override
    public void onWindowContextClick(MessageBean msg, View view) {
        // Loads the page around this message; msgId is what showLocatedMessages scrolls to when
        // the result arrives.
        messageListApi.loadMsgIdLocationList(msg.getId(), roomCode, 1, this, this);
        msgId = msg.getId();
    }

    @Override
    public void onWindowCopyClick(String content, View view) {
        Tool.copyToClipboards(getContext(), content);
    }

    @Override
    public void onWindowWithdrawClick(MessageBean msg, View view) {
        // The result comes back through the delete LiveData observed in initObserver.
        chatModel.recallMessage(msg.getId(), roomCode, msg.getTraceId());
    }

    @Override
    public void onWindowQuoteClick(MessageBean msg, View view) {
        setQuoteMessage(msg);
    }

    @Override
    public void onWindowReportClick(String content, String messageID, View view) {
        // MessageActionPopup 传入 (消息 id, 被投诉的内容)
        Intent intent = new Intent(getContext(), ComplaintActivity.class);
        intent.putExtra("from_source_id", content);
        intent.putExtra("from_source_content", messageID);
        startActivity(intent);
    }

    @Override
    public void onWindowStickClick(MessageBean bean, boolean isTopMsg, View view) {
        int userId = UserConfig.getInstance().getUser() == null ? 0 : UserConfig.getInstance().getUser().getUserId();
        // Sends "1" to pin and "0" to unpin; 0 is sent as the user id when nobody is logged in.
        chatSocket.sendTopMessage(roomCode, isTopMsg ? "1" : "0", bean.getId(), userId);
    }

    // ------------------------------------------------------------------ 跳转结果

    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> list) {
        // Only the first entry of a non-empty list is opened.
        if (!CollectionUtils.isEmpty(list)) {
            TopicCircleDetailMessageActivity.start(getActivity(), list.get(0));
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    @Override
    public void getVoteInfo(CardInfo cardInfo, String cardId) {
        if (cardInfo == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(cardInfo.getToast())) {
            ToastUtils.showToast(cardInfo.getToast());
        }
        List<MessageBean> messages = chatAdapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            CardInfo old = messages.get(i).getCardInfo();
            if (old != null && cardId != null && cardId.equals(old.getId())) {
                cardInfo.setExpanded(old.isExpanded());
                messages.get(i).setCardInfo(cardInfo);
                chatAdapter.notifyItemChanged(i);
                MessageDbManager.update(messages.get(i));
            }
        }
    }

    @Override
    public void getVoteInfoList(Map<String, CardInfo> voteInfoList, int code) {
        // Reset first so onResume does not reload the same card again. The card is looked up by
        // the code as a string, for example code 123 gives key "123".
        voteMsgId = 0;
        CardInfo cardInfo = voteInfoList == null ? null : voteInfoList.get(String.valueOf(code));
        if (cardInfo != null) {
            getVoteInfo(cardInfo, cardInfo.getId());
        }
    }

    private void showPersonCard(PersonCardInfoHBean info) {
        UserBean user = info.getUser();
        // Nothing is shown without a user, without the popUp flag or once the fragment is
        // detached.
        if (user == null || !info.isPopUp() || getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        // These two role codes get the plain person card; any other role gets the teacher dialog
        // below.
        if ("ROLE_CUSTOMER".equals(user.getRoleCode()) || "ROLE_USER".equals(user.getRoleCode())) {
            PersonCardDialog.create(activity).showCard(info, (openId, qyUserId) ->
                    PrivateWorkChatActivity.startPrivateWorkChat(activity, qyUserId, openId, null, 31));
            return;
        }
        RoomMemberBean.RoomBean room = roomMember == null ? null : roomMember.getRoom();
        TeacherInfoDialog dialog = TeacherInfoDialog.create(activity);
        dialog.setMessageText(roomCode);
        dialog.setSender(cardSender);
        dialog.setSenderTag(titleName);
        // The send-message action is shown when the room is unknown or is a private chat.
        dialog.setSendMessageVisible(room == null || room.isPrivateChat());
        dialog.showTeacher(user, new ShareCallback() {
            @Override
            public void onShareResult(String openId, String qyUserId) {
                PrivateWorkChatActivity.startPrivateWorkChat(activity, qyUserId, openId, null, 31);
            }

            @Override
            public void onShare(Context context, String code) {
                // Builds a sender from the card's user for TopicCircleTeacherActivity; the comment
                // flag is passed only when the room is known.
                SenderBean sender = new SenderBean();
                sender.setName(user.getRealName());
                sender.setQyUserId(user.getQyUserId());
                sender.setUserId(user.getUserId());
                TopicCircleTeacherActivity.start(context, sender, code, xgBean == null ? null : xgBean.getXueguanCode(), room != null && room.isComment());
            }

            @Override
            public void onShareWithTitle(Context context, String openId, String qyUserId) {
                TeacherHomeActivity.startActivitys(context, user.getQyUserId(), xgBean == null ? null : xgBean.getXueguanCode());
            }
        });
    }

    /**
     * 消息列表里的点击
     */
    private class MessageListener implements TopicCircleAdapter.MessageActionListener {

        @Override
        public void onItemClick(MessageBean message) {
            SenderBean sender = message.getSender();
            if (sender == null || isMine(message)) {
                return;
            }
            cardSender = sender;
            chatModel.loadPersonCard("", sender.getOpenId(), null);
        }

        @Override
        public void onContentClick(MessageBean message, View view) {
            List<MediaBean> medias = message.getMedias();
            // Without media the message's own category key and detail id are used; otherwise the
            // first media's category and id. Appending "" turns the number into a String.
            if (CollectionUtils.isEmpty(medias)) {
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), message.getCategoryKey() + "", null, message.getDetailId());
            } else {
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), medias.get(0).getBizCategory() + "", null, medias.get(0).getMediaId());
            }
        }

        @Override
        public void onImageClick(MessageBean message, View imageView, View clickView) {
            // An unknown roomMember allows talking but not pinning; recall is allowed for the
            // user's own messages or when the member may remove messages.
            boolean canTalk = roomMember == null || roomMember.isCanTalk();
            boolean canRecall = isMine(message) || (roomMember != null && roomMember.isCanRemove());
            boolean canStick = roomMember != null && roomMember.isIfManager();
            actionPopup.showMenu(recyclerView, imageView, clickView, getActivity(), message, canTalk, canStick, topMessages, true, canRecall);
        }

        @Override
        public void onLinkClick(MessageBean message, String emojiName, View clickView) {
            // 已点过这个表情不再提交；点过别的表情则是替换（2），取消为 -1
            boolean replace = false;
            // For example, with "like" already voted, tapping "like" returns early and tapping
            // another emoji sends score 2; with no vote yet the score is 1, and an empty emoji
            // name sends -1.
            if (!CollectionUtils.isEmpty(message.getEmojiListVOList())) {
                for (MessageBean.EmojiListVO emoji : message.getEmojiListVOList()) {
                    if (emoji.getVoted() && emoji.getEmojiName().equals(emojiName)) {
                        return;
                    }
                    if (emoji.getVoted()) {
                        replace = true;
                    }
                }
            }
            int score = CollectionUtils.isEmpty(emojiName) ? -1 : replace ? 2 : 1;
            chatSocket.sendVoteMessage(TopicCircleFragment.this, message.getId(), emojiName, score);
        }

        @Override
        public void onCardClick(MessageBean message, CardInfo cardInfo) {
            // Cards without a link, and cards of type "text", are ignored; otherwise voteMsgId is
            // set so onResume reloads the card after the web page closes.
            if (cardInfo == null || CollectionUtils.isEmpty(cardInfo.getLink()) || "text".equals(cardInfo.getType())) {
                return;
            }
            voteMsgId = message.getId();
            WebActivity.start(getActivity(), cardInfo.getLink(), "", "", false, false);
        }

        @Override
        public void onButtonClick(MessageBean message, Btn button, List<String> options) {
            CardInfo cardInfo = message.getCardInfo();
            if (cardInfo == null || button == null) {
                return;
            }
            // Any status other than "normal" is treated as disabled and only shows the card's
            // click toast, if it has one.
            if (!"normal".equals(button.getBtnStatus())) {
                if (!CollectionUtils.isEmpty(cardInfo.getClickToast())) {
                    ToastUtils.showToast(cardInfo.getClickToast());
                }
                return;
            }
            // An "api" button needs at least one selected option. Access "1" goes through
            // checkAndClickVoteCard, any other value submits directly, and either way the result
            // returns through getVoteInfo.
            if ("api".equals(button.getClickAction())) {
                if (CollectionUtils.isEmpty(options)) {
                    ToastUtils.showToast("请先选择");
                    return;
                }
                if ("1".equals(cardInfo.getAccess())) {
                    voteCardApi.checkAndClickVoteCard(options, button.getBtnValue(), cardInfo.getId(), message.getId(), TopicCircleFragment.this);
                } else {
                    voteCardApi.submitVoteCard(options, button.getBtnValue(), cardInfo.getId(), message.getId(), TopicCircleFragment.this);
                }
            } else if (!CollectionUtils.isEmpty(button.getUrl())) {
                voteMsgId = message.getId();
                WebActivity.start(getActivity(), button.getUrl(), "", "", false, false);
            }
        }

        @Override
        public void onRelationClick(MessageBean.RelationMsg relationMsg, View view) {
            int kindId = relationMsg.getKindId();
            // Ids 1, 2, 7 and 15 open the details screen, 12 opens the first media file when it
            // has media, and anything else is looked up by trace id, with the result arriving in
            // getKGSJiepanResult.
            if (kindId == 1 || kindId == 2 || kindId == 7 || kindId == 15) {
                MessageDetailsActivity.startActivity(getActivity(), relationMsg, relationMsg.getContent(), relationMsg.getSendName());
            } else if (kindId == 12 && !CollectionUtils.isEmpty(relationMsg.getMedias())) {
                MediaBean media = relationMsg.getMedias().get(0);
                FileBrowserActivity.start(getContext(), media.getMediaUrl(), media.getMediaName());
            } else {
                chatModel.loadKgsTwitter(relationMsg.getTraceId() + "", TopicCircleFragment.this, TopicCircleFragment.this);
            }
        }

        @Override
        public void onMediaClick(MessageBean message, View imageView, int clickPosition, int type) {
        }

        @Override
        public void onPreviewImages(List<MediaBean> medias, int position) {
            // Builds the URL array in the same order as the media list, so the clicked position
            // still points at the same image.
            String[] urls = new String[medias.size()];
            for (int i = 0; i < medias.size(); i++) {
                urls[i] = medias.get(i).getMediaUrl();
            }
            ImageViewActivity.startImageActivity(getActivity(), urls, position);
        }

        @Override
        public void onItemLongClick(MessageBean message) {
        }

        @Override
        public void onItemMenuClick(MessageBean message, View clickView) {
            // Same trace-id lookup as a relation click; the result opens
            // TopicCircleDetailMessageActivity.
            chatModel.loadKgsTwitter(message.getTraceId() + "", TopicCircleFragment.this, TopicCircleFragment.this);
        }

        @Override
        public void onAvatarClick(MessageBean message) {
            SenderBean sender = message.getSender();
            // Opens the teacher home only when the sender has a qyUserId.
            if (sender != null && !CollectionUtils.isEmpty(sender.getQyUserId())) {
                TeacherHomeActivity.startActivitys(getActivity(), sender.getQyUserId(), xgBean == null ? null : xgBean.getXueguanCode());
            }
        }

        @Override
        public void onAvatarMenuClick(MessageBean message, View clickView) {
            List<MediaBean> medias = message.getMedias();
            // Opens the first media file only when its URL is non-empty.
            if (!CollectionUtils.isEmpty(medias) && !CollectionUtils.isEmpty(medias.get(0).getMediaUrl())) {
                FileBrowserActivity.start(getContext(), medias.get(0).getMediaUrl(), medias.get(0).getMediaName());
            }
        }
    }
}
