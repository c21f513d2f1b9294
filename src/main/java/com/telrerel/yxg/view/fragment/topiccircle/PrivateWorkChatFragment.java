/*
 * Runs one private chat room on the shared index pusher from PushSocketManager. initView reads the
 * arguments and wires the title bar, message list, pull-to-load history and keyboard. It then
 * registers a SubscriptionRequest, after which results arrive through the ChatMessageCallback
 * methods and long-press actions through ChatWindowActionCallback. The shared state is roomCode
 * (taken from the login reply), msgId (the message to jump to, or -1), and quoteMessage (the
 * message a reply will reference). Every list change goes through chatAdapter, and onDestroy
 * unregisters from the socket.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.telrerel.yxg.chat.message.ChatMessageListApi;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.TopicChatBindingImpl;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.module.bean.AtMsgListBean;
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
import com.telrerel.yxg.module.bean.PushMsgListBean;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.UnreadMsgListBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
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
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleChatAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.widget.popup.MessageActionPopup;
import com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊 / 客服会话：按对方 qyUserId、openId（或已有房间号）登录会话房间，收发消息、下拉加载历史、
 * 撤回、引用、投诉，以及客服会话的服务评价。PrivateWorkChatActivity 全屏承载，ChatDialogActivity 以弹窗承载。
 */
public class PrivateWorkChatFragment extends BaseFragment<TopicChatBindingImpl> implements ChatMessageCallback,
        ChatWindowActionCallback, GeneralDetailsCallback {

    private static final String TO_QY_USER_ID = "toQyUserId";
    private static final String TO_OPEN_ID = "toOpenId";
    private static final String TO_ZIYUAN_ID = "toZiYuanId";
    private static final String ROOM_CODE = "roomId";
    private static final String APP_CODE = "appCode";
    private static final String INBOX_ID = "inboxId";
    private static final String FULL_SCREEN = "full_screen";
    private static final String MSG_ID = "ROOM_MSGID";
    private static final String SHOW_UNREAD = "show_unread";

    private String toQyUserId;
    private String toOpenId;
    private String roomCode;
    private int appCode;
    /**
     * -1 means there is no message to jump to; showLocatedMessages resets it after a jump.
     */
    private int msgId = -1;
    private boolean showUnread;

    private ZyTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tvQuote;
    private NewChatKeyboardView keyboardView;

    private LinearLayoutManager layoutManager;
    private TopicCircleChatAdapter chatAdapter;
    private ChatSocketManager chatSocket;
    private final ChatMessageListApi messageListApi = new ChatMessageListApi();
    private ChatMessageViewModel chatModel;
    private GeneralDetailsController generalDetailsModel;
    private MessageActionPopup actionPopup;
    /**
     * Holds the message the next sent text replies to, or null when not quoting. setQuoteMessage
     * keeps it in step with the visibility of tvQuote.
     */
    private MessageBean quoteMessage;

    /**
     * Every parameter goes into the arguments Bundle, so the values survive the fragment being
     * recreated from its arguments.
     */
    public static PrivateWorkChatFragment getInstance(String toQyUserId, String toOpenId, String toZiYuanId, String roomCode, int appCode,
                                                      int inboxId, boolean isFullScreen, int msgId, boolean showUnread) {
        PrivateWorkChatFragment fragment = new PrivateWorkChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TO_QY_USER_ID, toQyUserId);
        bundle.putString(TO_OPEN_ID, toOpenId);
        bundle.putString(TO_ZIYUAN_ID, toZiYuanId);
        bundle.putString(ROOM_CODE, roomCode);
        bundle.putInt(APP_CODE, appCode);
        bundle.putInt(INBOX_ID, inboxId);
        bundle.putBoolean(FULL_SCREEN, isFullScreen);
        bundle.putInt(MSG_ID, msgId);
        bundle.putBoolean(SHOW_UNREAD, showUnread);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private;
    }

    @Override
    protected void initView(TopicChatBindingImpl binding) {
        Bundle args = requireArguments();
        toQyUserId = args.getString(TO_QY_USER_ID);
        toOpenId = args.getString(TO_OPEN_ID);
        roomCode = args.getString(ROOM_CODE);
        // appCode falls back to 63 when the argument is absent. appCode 10 gets a fixed title
        // below.
        appCode = args.getInt(APP_CODE, 63);
        msgId = args.getInt(MSG_ID, -1);
        showUnread = args.getBoolean(SHOW_UNREAD, false);

        View root = binding.getRoot();
        titleBar = root.findViewById(R.id.title_bar);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvQuote = root.findViewById(R.id.tv_quote);
        keyboardView = root.findViewById(R.id.keyboard_view);
        // FULL_SCREEN defaults to true. When it is false the title bar is removed and the back
        // action is left to the host.
        if (args.getBoolean(FULL_SCREEN, true)) {
            titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(v -> onBackPressed()).setTitle(appCode == 10 ? "客服" : "");
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // The socket is shared, not owned: registerOwner and unregisterOwner attach and detach
        // this fragment's callbacks.
        chatSocket = PushSocketManager.getInstance().getIndexPusher();
        chatModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        actionPopup = new MessageActionPopup(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Passes the current user's openId, or an empty string when no user is logged in.
        chatAdapter = new TopicCircleChatAdapter(getActivity(), UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        chatAdapter.setListener(new MessageListener());
        recyclerView.setAdapter(chatAdapter);
        // Only pull-down is used, and it loads older history; new messages arrive through the
        // socket.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // History is paged from the oldest loaded message id. With no messages, or with
            // roomCode empty, there is nothing to page from, so the indicator is closed at once
            // instead of waiting for a reply that is never requested.
            MessageBean first = chatAdapter.getFirstMessage();
            if (first == null || CollectionUtils.isEmpty(roomCode)) {
                refreshLayout.finishRefresh();
                return;
            }
            messageListApi.loadHistoryMsgList(this, first.getId(), roomCode, this);
        });

        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        keyboardView.setContext((BaseActivity) requireActivity());
        keyboardView.setOnSendClickListener(new NewChatKeyboardView.ChatActionListener() {
            @Override
            public void onAction() {
                scrollToBottom();
            }

            @Override
            public void onSend(String text) {
                // A reply carries the quoted message id, or 0 when nothing is quoted. The quote is
                // cleared right after sending, so it applies to one message only.
                int relationMsgId = quoteMessage == null ? 0 : quoteMessage.getId();
                chatSocket.sendTextMessageFull(PrivateWorkChatFragment.this, text, 0, relationMsgId, 0, null);
                setQuoteMessage(null);
            }

            @Override
            public void onVideoClick() {
            }
        });
        tvQuote.setOnClickListener(v -> setQuoteMessage(null));
        // Deletions reported by the view model go through the same onDeleteMessage as the
        // callback's own deletions.
        chatModel.getDelMessage().observe(this, this::onDeleteMessage);
        // Registered last, once the adapter, title bar and list that the callbacks use are in
        // place.
        chatSocket.registerOwner(this, new SubscriptionRequest(this, toQyUserId, toOpenId, roomCode, appCode));
    }

    @Override
    public void lazyload() {
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 再次打开时定位到指定消息
     */
    public void newMsgIdIntent(String roomCode, String titleName, int msgId) {
        // An empty roomCode keeps the current room. The fetched page arrives at
        // onMsgIdLocationMsgList, which shows it and scrolls to msgId.
        if (!CollectionUtils.isEmpty(roomCode)) {
            this.roomCode = roomCode;
        }
        this.msgId = msgId;
        messageListApi.loadMsgIdLocationList(msgId, this.roomCode, 1, this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open menu and detaches from the shared socket, so no callback reaches a
        // destroyed fragment.
        actionPopup.dismissMenu();
        chatSocket.unregisterOwner(this);
    }

    private void scrollToBottom() {
        if (chatAdapter.getItemCount() > 0) {
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so the last item
            // is only brought into view, as with scrollToPosition.
            layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    private void addMessage(MessageBean message) {
        // Drops null messages, messages from another room (only once roomCode is known), and ones
        // already shown. For example, with roomCode A a message for room B is ignored, while
        // before login, with roomCode null, any room passes.
        if (message == null || (roomCode != null && !roomCode.equals(message.getRoomCode())) || chatAdapter.containsMessage(message)) {
            return;
        }
        chatAdapter.addMessage(message);
        scrollToBottom();
    }

    private void showLocatedMessages(List<MessageBean> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // The list is replaced with a copy, so later edits through chatAdapter.getMessages do not
        // change the caller's list.
        chatAdapter.setMessages(new ArrayList<>(messages));
        for (int i = 0; i < messages.size(); i++) {
            // Puts the target at the top (offset 0). If the target is not in the page nothing
            // scrolls, and msgId is still reset so later login replies do not jump again; an empty
            // page returns earlier and keeps msgId.
            if (messages.get(i).getId() == msgId) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        msgId = -1;
    }

    private void setQuoteMessage(MessageBean message) {
        quoteMessage = message;
        tvQuote.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            // The sender prefix is dropped when there is no sender: sender A with content "ok"
            // gives "A：ok", with no sender just "ok".
            tvQuote.setText((message.getSender() == null ? "" : message.getSender().getName() + "：") + message.getContent());
        }
    }

    // ------------------------------------------------------------------ ChatMessageCallback

    @Override
    public void getLocalNewMessagesSuccess(List<MessageBean> list, RoomMemberBean bean) {
        // The locally stored messages replace the whole list, which is then shown from the bottom.
        chatAdapter.setMessages(new ArrayList<>(list));
        scrollToBottom();
    }

    @Override
    public void onLoginRoomSuccessResult(SubscriptionRequest request, ChatLoginResponse.DataBean bean, List<MessageBean> list) {
        // The server's room code replaces any passed-in value; addMessage, history paging and
        // deletions all use it from here on.
        roomCode = bean.getRoomCode();
        ChatLoginResponse.DataBean.TargetMemberBean target = bean.getTargetMember();
        if (target != null && !CollectionUtils.isEmpty(target.getName())) {
            titleBar.setTitle(target.getName());
        }
        // An empty list is filled directly. When messages are already shown, a later login reply
        // only adds those not already in the list.
        if (chatAdapter.getItemCount() == 0) {
            chatAdapter.setMessages(new ArrayList<>(list));
        } else {
            for (MessageBean message : list) {
                if (!chatAdapter.containsMessage(message)) {
                    chatAdapter.addMessage(message);
                }
            }
        }
        // One follow-up is chosen in priority order: jump to msgId; else load unread messages when
        // showUnread is set and the member has more than 0 unread; else scroll to the newest
        // message.
        if (msgId != -1) {
            messageListApi.loadMsgIdLocationList(msgId, roomCode, 1, this, this);
        } else if (showUnread && bean.getRoomMember() != null && bean.getRoomMember().getTotalUnread() > 0) {
            messageListApi.loadUnreadMsgList(0, roomCode, this, this);
        } else {
            scrollToBottom();
        }
    }

    @Override
    public void onErrorResult(int state, String... message) {
        // Shows only the first text, and only when it is non-empty; state is not used here.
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
        addMessage(msg);
    }

    @Override
    public void onUpdateMessage(CheckMessageBean bean) {
        // Edits the adapter's own list in place. The loop has no break, so every entry with that
        // id is updated.
        List<MessageBean> messages = chatAdapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == bean.getId()) {
                messages.get(i).setCheckStatus(bean.getCheckStatus());
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean bean) {
    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean bean) {
    }

    @Override
    public void onReceivedTopMessageResult(TopMessageInfo.TopMessageDataBean bean) {
    }

    @Override
    public void onSendTopMessageResult(TopMessageSend bean, String topMessagesList) {
    }

    @Override
    public void onHistoryMsgListResult(HistoryMsgListBean bean) {
        // The indicator is closed first, so it stops even when the page adds nothing.
        refreshLayout.finishRefresh();
        List<MessageBean> older = new ArrayList<>();
        if (bean != null && bean.getMessages() != null) {
            for (MessageBean message : bean.getMessages()) {
                if (!chatAdapter.containsMessage(message)) {
                    older.add(message);
                }
            }
        }
        // A page made only of duplicates ends here just like an empty page: a toast is shown and
        // the list is left unchanged.
        if (older.isEmpty()) {
            ToastUtils.showToast("没有更多消息了");
            return;
        }
        chatAdapter.prependMessages(older);
    }

    @Override
    public void onUnreadMsgList(UnreadMsgListBean bean) {
        if (bean != null) {
            showLocatedMessages(bean.getMessages());
        }
    }

    @Override
    public void onAtMsgListResult(AtMsgListBean bean) {
    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage model) {
    }

    /**
     * 评价成功：用服务端回的消息（带评价结果）替换这条评价卡片
     */
    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend bean) {
        // A non-zero code or missing data shows the server's message and leaves the card
        // unchanged.
        if (bean.getCode() != 0 || bean.getData() == null) {
            ToastUtils.showToast(bean.getMsg());
            return;
        }
        List<MessageBean> messages = chatAdapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == bean.getData().getId()) {
                // Replaces the card object with the server's copy, redraws that row, and writes it
                // through MessageDbManager so the stored copy matches.
                messages.set(i, bean.getData());
                chatAdapter.notifyItemChanged(i);
                MessageDbManager.update(bean.getData());
            }
        }
    }

    @Override
    public void getTeacherList(ChatRoomUserResponse bean) {
    }

    @Override
    public void onNoSpeak(String no_speak_content) {
        ToastUtils.showToast(no_speak_content);
    }

    @Override
    public void onFrequentReminder(String context) {
        // context is a number of seconds inserted into the text: "30" shows 发送频繁，30秒后才能继续发言.
        ToastUtils.showToast("发送频繁，" + context + "秒后才能继续发言");
    }

    @Override
    public void onCheckMessage(ChatCheckMessageResponse.DataBean bean) {
    }

    @Override
    public void onDeleteMessage(DelMessageBean bean) {
        if (bean == null) {
            return;
        }
        // Only the first entry with the id is removed, and notifyItemRemoved uses its index so the
        // row animates out.
        List<MessageBean> messages = chatAdapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == bean.getId()) {
                messages.remove(i);
                chatAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // The stored copy is deleted by room and id even when the message was not in the list.
        MessageDbManager.delete(roomCode, bean.getId());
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
        // This is the reply to loadMsgIdLocationList from newMsgIdIntent or the login handler;
        // showLocatedMessages shows it and jumps to msgId.
        if (bean != null) {
            showLocatedMessages(bean.getMessages());
        }
    }

    // ------------------------------------------------------------------ 长按菜单

    @Override
    public void onWindowContextClick(MessageBean msg, View view) {
    }

    @Override
    public void onWindowCopyClick(String content, View view) {
        Tool.copyToClipboards(getContext(), content);
    }

    @Override
    public void onWindowWithdrawClick(MessageBean msg, View view) {
        // Only asks the view model to recall; the row disappears when a DelMessageBean reaches
        // onDeleteMessage.
        chatModel.recallMessage(msg.getId(), roomCode, msg.getTraceId());
    }

    @Override
    public void onWindowQuoteClick(MessageBean msg, View view) {
        // Sets the quote bar; the next onSend attaches this message's id and then clears it.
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
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // The details loaded by onContentClick are handed to JumpRouter to open the matching page.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    /**
     * 消息列表里的点击
     */
    private class MessageListener implements TopicCircleAdapter.MessageActionListener {

        @Override
        public void onItemClick(MessageBean message) {
        }

        @Override
        public void onContentClick(MessageBean message, View view) {
            // Without media, details are looked up by the message's category key and detailId;
            // otherwise by the first media's biz category and media id. Both categories become
            // strings by appending "".
            List<MediaBean> medias = message.getMedias();
            if (CollectionUtils.isEmpty(medias)) {
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), message.getCategoryKey() + "", null, message.getDetailId());
            } else {
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), medias.get(0).getBizCategory() + "", null, medias.get(0).getMediaId());
            }
        }

        @Override
        public void onImageClick(MessageBean message, View imageView, View clickView) {
            // Messages without a sender open no menu. mine comes from comparing position, openId
            // and qyUserId with the current user, and is passed on to the popup.
            if (message.getSender() == null) {
                return;
            }
            boolean mine = UserConfig.getInstance().isMatchingUser(message.getPosition(), message.getSender().getOpenId(), message.getSender().getQyUserId());
            actionPopup.showMenu(recyclerView, imageView, clickView, getActivity(), message, true, false, null, false, mine);
        }

        @Override
        public void onLinkClick(MessageBean message, String link, View clickView) {
        }

        @Override
        public void onCardClick(MessageBean message, CardInfo cardInfo) {
            // A card opens a web page only when it has a non-empty link and its type is not
            // "text".
            if (cardInfo != null && !CollectionUtils.isEmpty(cardInfo.getLink()) && !"text".equals(cardInfo.getType())) {
                WebActivity.start(getActivity(), cardInfo.getLink(), "", "", false, false);
            }
        }

        @Override
        public void onButtonClick(MessageBean message, Btn button, List<String> options) {
            // A button without a URL does nothing.
            if (button != null && !CollectionUtils.isEmpty(button.getUrl())) {
                WebActivity.start(getActivity(), button.getUrl(), "", "", false, false);
            }
        }

        @Override
        public void onRelationClick(MessageBean.RelationMsg relationMsg, View view) {
            MessageDetailsActivity.startActivity(getActivity(), relationMsg, relationMsg.getContent(), relationMsg.getSendName());
        }

        /**
         * 评价卡片提交：clickPosition 是所选星数
         */
        @Override
        public void onMediaClick(MessageBean message, View imageView, int clickPosition, int type) {
            // The rating is sent over the shared socket together with the message's kind id, with
            // this fragment passed as the callback.
            chatSocket.sendEvaluateMessage(PrivateWorkChatFragment.this, message, clickPosition, message.getKindId());
        }

        @Override
        public void onPreviewImages(List<MediaBean> medias, int position) {
            // URLs keep the media order, so position indexes the same image in the viewer.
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
        }

        @Override
        public void onAvatarClick(MessageBean message) {
        }

        @Override
        public void onAvatarMenuClick(MessageBean message, View clickView) {
            List<MediaBean> medias = message.getMedias();
            // Opens the file browser only when the first media has a non-empty URL, passing that
            // media's URL and name.
            if (!CollectionUtils.isEmpty(medias) && !CollectionUtils.isEmpty(medias.get(0).getMediaUrl())) {
                FileBrowserActivity.start(getContext(), medias.get(0).getMediaUrl(), medias.get(0).getMediaName());
            }
        }
    }
}
