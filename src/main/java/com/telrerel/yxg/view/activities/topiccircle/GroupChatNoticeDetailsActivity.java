/*
 * Shows the messages behind one group-chat notice, fetched by trace id and room code, and lets the
 * user act on them. initView reads the intent extras, builds the view models and controllers, then
 * sets up the title bar, the list, the data load and the observers, in that order. The notice-list
 * observer fills shared fields (room flags, first message id and times) that the click handlers,
 * dialogs and tracking read later. Clicks are routed to detail loading, web pages, the file
 * browser, person cards or vote-card calls. Their results come back through the implemented
 * callback interfaces and patch the adapter's messages in place.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.KeyValueCallback;
import com.telrerel.yxg.callback.KlineAnalysisCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.callback.ShowHideCallback;
import com.telrerel.yxg.callback.VoteInfoCallback;
import com.telrerel.yxg.databinding.ActivityGroupChatDetailBinding;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.PipLeftBtnBean;
import com.telrerel.yxg.db.chatSocket.PipRightBtnBean;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.chat.message.VoteCardApi;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.NoticMsgListBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.RoomBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.message.MessageDetailsActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.GroupChatAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.widget.watermark.Watermark;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊-消息提醒--详情
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class GroupChatNoticeDetailsActivity extends BaseActivity<ActivityGroupChatDetailBinding> implements VoteInfoCallback, KlineAnalysisCallback, GeneralDetailsCallback {
    private LinearLayoutManager layoutManager;
    private String traceId;
    private String roomCode;
    private String roomTitle;
    private GroupChatAdapter groupChatNoticeAdapter;
    private ChatMessageViewModel topicCircleModel;
    private boolean isComment;
    private CommentViewModel replyCommentModel;
    private SenderBean senderBean;
    /**
     * Set from the loaded room; onRelationClick uses it to choose between message details, the
     * file browser and the twitter load for the remaining message kinds.
     */
    private boolean customerChat;
    private VoteCardApi mVoteInfoPresenter;
    private GeneralDetailsController generalDetailsModel;
    /**
     * Defaults to true until a room loads; showTeacherDialog uses it to show or hide the dialog's
     * send-message action.
     */
    private boolean isAllowPrivateChat = true;
    private RoomBean roomBean;
    private String xueGuanCode;
    /**
     * Set when a kind 6 relation opens a web page. While it is above zero, onResume reloads the
     * vote cards for it, and getVoteInfoList resets it to 0.
     */
    private int voteMsgId;
    private BaseTracker commonEvent;
    /**
     * Id of the first loaded message; sendEvent sends nothing while it is empty, so no report is
     * made before a notice has loaded.
     */
    private String messageId;
    private long sendingTime;
    /**
     * Reset only when notice data arrives; sendEvent measures the viewing time from here.
     */
    private long startTime;
    /**
     * True only when the user leaves through the "more" button, so the report sent from onStop
     * marks that exit; onNewIntent clears it.
     */
    private boolean isEnterCircle;
    private int appCode;

    /**
     * A null context returns without launching. An empty title or trace id is left out of the
     * bundle, so the receiver reads null for it; without a trace id, initData makes no load
     * request.
     */
    public static void startActivity(Context context, int groupId, String auditId, int appCode, String roomTitle, String traceId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GroupChatNoticeDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", groupId);
        bundle.putString("room_id", auditId);
        bundle.putInt("app_code", appCode);
        if (!StringUtils2.isEmpty(roomTitle)) {
            bundle.putString("title_name", roomTitle);
        }
        if (!StringUtils2.isEmpty(traceId)) {
            bundle.putString("ROOM_TRACEID", traceId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_detail;
    }

    @Override
    protected void initView(ActivityGroupChatDetailBinding binding) {
        commonEvent = new BaseTracker();
        traceId = getIntent().getStringExtra("ROOM_TRACEID");
        roomCode = getIntent().getStringExtra("room_id");
        roomTitle = getIntent().getStringExtra("title_name");
        // When the extra is missing, 30 is used. The same default applies in onNewIntent.
        appCode = getIntent().getIntExtra("app_code", 30);
        mVoteInfoPresenter = new VoteCardApi(this, this);
        // Both view models come from a provider scoped to this activity, so their LiveData
        // observers below are bound to its lifecycle.
        topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        // Order matters: initRecycleView must build the adapter before initData registers the list
        // observer and calls sendTopicMessage on that adapter.
        initTitleBar();
        initRecycleView();
        initData();
        initObserver();
    }

    private void initTitleBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .statusBarColor(R.color.white).titleBar(mbind.titleBar)
                .init();
    }

    private void initRecycleView() {
        // The watermark is attached only when a user is logged in, and its text is that user's id.
        if (UserConfig.getInstance().getUser() != null) {
            Watermark.getInstance()
                    .setText("" + UserConfig.getInstance().getUser().getUserId())
                    .setColor(0x10000000) // 透明度
                    .setTextSize(12.0F)   // 水印大小
                    .attachToActivity(this);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the current user's openId, or an empty string when no one is logged
        // in.
        groupChatNoticeAdapter = new GroupChatAdapter(this, UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        mbind.recyclerView.setAdapter(groupChatNoticeAdapter);
        groupChatNoticeAdapter.setEmojiEnabled(true);
        groupChatNoticeAdapter.setListener(new TopicCircleAdapter.MessageActionListener() {
            @Override
            public void onPreviewImages(List<MediaBean> medias, int clickIndex) {
                // The URL array keeps the media order, so clickIndex still points at the tapped
                // image in the viewer.
                String[] mediaUrlArr = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    MediaBean media = medias.get(i);
                    mediaUrlArr[i] = media.getMediaUrl();
                }
                ImageViewActivity.startImageActivity(GroupChatNoticeDetailsActivity.this, mediaUrlArr, clickIndex);
            }

            @Override
            public void onItemClick(MessageBean message) {
                String openId = message.getSender().getOpenId();
                // The sender is stored so that showTeacherDialog can pass it on once the person
                // card arrives through the getPersonCardInfo observer.
                senderBean = message.getSender();
                topicCircleModel.loadPersonCard("", openId, null);
            }

            @Override
            public void onItemLongClick(MessageBean message) {

            }

            @Override
            public void onContentClick(MessageBean message, View view) {
                List<MediaBean> medias = message.getMedias();
                // A message without media is looked up by its own category key and detail id.
                // Otherwise the first media's biz category and media id are used, and the result
                // arrives in onGeneralDetailsResut.
                if (StringUtils.isEmpty(medias)) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), message.getCategoryKey() + "", null, message.getDetailId());
                } else {
                    MediaBean mediaBean = medias.get(0);
                    if (!StringUtils.isEmpty(medias)) {
                        generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());

                    }

                }

            }

            @Override
            public void onImageClick(MessageBean message, View imageView, View rootView) {

            }
            @Override
            public void onMediaClick(MessageBean message, View imageView, int startBusinessTime, int endBusinessTime) {

            }

            @Override
            public void onItemMenuClick(MessageBean message, View imageView) {
                // The activity is passed as both callbacks, so the result comes back through
                // getKGSJiepanResult.
                topicCircleModel.loadKgsTwitter(message.getTraceId() + "", GroupChatNoticeDetailsActivity.this, GroupChatNoticeDetailsActivity.this);
            }

            @Override
            public void onLinkClick(MessageBean message, String emojiName, View emojiView) {
                // Scans the existing emoji votes. If the user already voted this same emoji, it
                // returns without a request. If the user voted a different one, the new vote is
                // marked as a replacement.
                boolean isReplace = false;
                if (!CollectionUtils.isEmpty(message.getEmojiListVOList())) {
                    for (int i = 0; i < message.getEmojiListVOList().size(); i++) {
                        MessageBean.EmojiListVO emoji = message.getEmojiListVOList().get(i);
                        if (emoji.getVoted() && emojiName.equals(emoji.getEmojiName())) {
                            return;
                        }

                        if (emoji.getVoted() && !emojiName.equals(emoji.getEmojiName())) {
                            isReplace = true;
                            break;
                        }

                    }
                }
                // Vote mode: -1 when emojiName is empty, 2 when replacing another of the user's
                // votes, otherwise 1. For example, with "like" already voted, a tap on "heart"
                // sends 2, and a second tap on "like" sends nothing.
                int isVote = 1;
                if (CollectionUtils.isEmpty(emojiName)) {
                    isVote = -1;
                } else if (isReplace) {
                    isVote = 2;
                }
                // The server answer is delivered through getVoteLiveData, where the observer in
                // initObserver applies it to the adapter.
                replyCommentModel.voteMessage(message.getTraceId(), emojiName, isVote, emojiView);

            }

            @Override
            public void onAvatarMenuClick(MessageBean message, View view) {
                // Opens only the first media item, and only when it has a non-empty URL; no media
                // means the tap does nothing.
                List<MediaBean> medias = message.getMedias();
                if (StringUtils.isEmpty(medias)) {
                    return;
                }
                MediaBean mediaBean = medias.get(0);
                if (StringUtils.isEmpty(mediaBean)) {
                    return;
                }
                if (!StringUtils2.isEmpty(mediaBean.getMediaUrl())) {
                    FileBrowserActivity.start(GroupChatNoticeDetailsActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                }
            }

            @Override
            public void onAvatarClick(MessageBean message) {

            }

            @Override
            public void onRelationClick(MessageBean.RelationMsg relationMsg, View emojiView) {
                int kindId = relationMsg.getKindId();
                List<MediaBean> medias = relationMsg.getMedias();
                // Kinds 14, 16, 9 and 8 open general details the same way onContentClick does.
                // Kind 6 opens its link in a web page. Any other kind depends on customerChat.
                if (kindId == 14 || kindId == 16 || kindId == 9 || kindId == 8) {
                    if (StringUtils.isEmpty(medias)) {
                        generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), relationMsg.getCategoryKey() + "", null, relationMsg.getDetailId());
                    } else {
                        MediaBean mediaBean = medias.get(0);
                        if (!StringUtils.isEmpty(medias)) {
                            generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());

                        }
                    }
                } else if (kindId == 6) {
                    if (!CollectionUtils.isEmpty(relationMsg.getLinkUrl())) {
                        // Remembering the id lets onResume reload this vote card when the user
                        // returns from the web page.
                        voteMsgId = relationMsg.getId();
                        WebActivity.start(GroupChatNoticeDetailsActivity.this, relationMsg.getLinkUrl(), "", "", false, false);
                    }
                } else {
                    if (customerChat) {
                        // In customer-chat rooms, kinds 1, 2, 7 and 15 open message details, kind
                        // 12 opens its first file, and all other kinds load the twitter details.
                        // In other rooms every remaining kind loads the twitter details.
                        if (kindId == 1 || kindId == 2 || kindId == 7 || kindId == 15) {
                            MessageDetailsActivity.startActivity(GroupChatNoticeDetailsActivity.this, relationMsg, relationMsg.getContent(), relationMsg.getSendName());
                        } else if (kindId == 12) {
                            if (StringUtils.isEmpty(medias)) {
                                return;
                            }
                            MediaBean mediaBean = medias.get(0);
                            if (StringUtils.isEmpty(mediaBean)) {
                                return;
                            }
                            if (!StringUtils2.isEmpty(mediaBean.getMediaUrl())) {
                                FileBrowserActivity.start(GroupChatNoticeDetailsActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                            }
                        } else {
                            topicCircleModel.loadKgsTwitter(relationMsg.getTraceId() + "", GroupChatNoticeDetailsActivity.this, GroupChatNoticeDetailsActivity.this);
                        }
                    } else {
                        topicCircleModel.loadKgsTwitter(relationMsg.getTraceId() + "", GroupChatNoticeDetailsActivity.this, GroupChatNoticeDetailsActivity.this);
                    }

                }
            }

            @Override
            public void onButtonClick(MessageBean message, Btn btn, List<String> answers) {
                // Does nothing unless the message, the button and the vote presenter are all
                // present, and the message carries a card.
                if (!CollectionUtils.isEmpty(message) && !CollectionUtils.isEmpty(btn) && !CollectionUtils.isEmpty(mVoteInfoPresenter)) {
                    CardInfo cardInfo = message.getCardInfo();
                    if (CollectionUtils.isEmpty(cardInfo)) {
                        return;
                    }
                    // A button whose status is anything but "normal" only shows the card's click
                    // toast, when it has one, and stops there.
                    if (!btn.getBtnStatus().equals("normal")) {
                        if (!CollectionUtils.isEmpty(cardInfo.getClickToast())) {
                            ToastUtils.showToast(cardInfo.getClickToast());
                        }
                        return;
                    }
                    if (btn.getClickAction().equals("api")) {
                        if (CollectionUtils.isEmpty(answers)) {
                            ToastUtils.showToast("");
                            return;
                        }
                        // With a pop tip, the submit waits for the confirmation dialog. Without
                        // one, cards whose access is "1" go through checkAndClickVoteCard and the
                        // rest go straight to submitVoteCard. Both answer through getVoteInfo or
                        // getVoteInfoList.
                        if (!CollectionUtils.isEmpty(btn.getPopTip())) {
                            showCardTipDialog(cardInfo, btn, answers, message.getId());
                        } else {
                            if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                                mVoteInfoPresenter.checkAndClickVoteCard(answers, btn.getBtnValue(), cardInfo.getId(), message.getId(), GroupChatNoticeDetailsActivity.this);
                            } else {
                                mVoteInfoPresenter.submitVoteCard(answers, btn.getBtnValue(), cardInfo.getId(), message.getId(), GroupChatNoticeDetailsActivity.this);
                            }
                        }

                    } else {
                        // Any click action other than "api" just opens the button's URL, when it
                        // has one.
                        if (!CollectionUtils.isEmpty(btn.getUrl())) {
                            WebActivity.start(GroupChatNoticeDetailsActivity.this, btn.getUrl(), "", "", false, false);
                        }
                    }
                }


            }

            @Override
            public void onCardClick(MessageBean message, CardInfo cardInfo) {
                // Cards with a link open it in a web page, except cards of type "text", which
                // ignore the click.
                if (!CollectionUtils.isEmpty(cardInfo) && !CollectionUtils.isEmpty(cardInfo.getLink())) {
                    if (cardInfo.getType().equals("text")) {
                        return;
                    }
                    WebActivity.start(GroupChatNoticeDetailsActivity.this, cardInfo.getLink(), "", "", false, false);
                }
            }
        });

    }

    private void initData() {
        topicCircleModel.getNoticMsgList().observe(this, new Observer() {
            @Override
            public void onChanged(Object newValue) {
                NoticMsgListBean noticMsgListBean = (NoticMsgListBean) newValue;
                // A missing bean, an empty message list or a missing room hides the list and shows
                // the empty view, leaving the previous fields untouched.
                if (CollectionUtils.isEmpty(noticMsgListBean) || CollectionUtils.isEmpty(noticMsgListBean.getMessages()) || CollectionUtils.isEmpty(noticMsgListBean.getRoom())) {
                    mbind.recyclerView.setVisibility(View.GONE);
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // Replaces the title taken from the intent with the room title from the response.
                mbind.titleBar.setTitle(noticMsgListBean.getRoom().getTitle());
                // Senders are merged into the messages before setMessages, so the adapter receives
                // them already filled in.
                getCompleteMessageList(noticMsgListBean.getMessages(), noticMsgListBean.getSenderMap());
                roomBean = noticMsgListBean.getRoom();
                isComment = noticMsgListBean.getRoom().isComment();
                customerChat = noticMsgListBean.getRoom().isCustomerChat();
                isAllowPrivateChat = noticMsgListBean.getRoom().isPrivateChat();
                xueGuanCode = noticMsgListBean.getXgCode();
                if (!CollectionUtils.isEmpty(groupChatNoticeAdapter)) {
                    groupChatNoticeAdapter.setCommentVisible(isComment);
                    groupChatNoticeAdapter.setMessages(noticMsgListBean.getMessages());
                }
                // Tracking data comes from the first message. The timer restarts on each load, so
                // a reload after onNewIntent measures the new notice.
                messageId = String.valueOf(noticMsgListBean.getMessages().get(0).getId());
                sendingTime = noticMsgListBean.getMessages().get(0).getPublishTimeDesc();
                startTime = System.currentTimeMillis();
            }
        });
        // Without both a trace id and a room code no request is made, and the observer above never
        // fires.
        if (!CollectionUtils.isEmpty(traceId) && !CollectionUtils.isEmpty(roomCode)) {
            topicCircleModel.loadNoticMsgByTraceId(traceId, roomCode, this);
        }

        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(roomTitle);

        mbind.tvNoticeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both ids to open the full circle. isEnterCircle is set before finish(), so
                // the sendEvent call in onStop reports this exit.
                if (CollectionUtils.isEmpty(traceId) || CollectionUtils.isEmpty(roomCode)) {
                    return;
                }
                isEnterCircle = true;
                TopicCircleActivity.startActivity(GroupChatNoticeDetailsActivity.this, 0, roomCode, appCode, roomTitle, traceId);
                finish();
            }
        });
        if (groupChatNoticeAdapter != null) {
            groupChatNoticeAdapter.sendTopicMessage(roomTitle);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The previous notice is reported before its fields are overwritten by the new intent's
        // extras.
        sendEvent();
        isEnterCircle = false;
        traceId = intent.getStringExtra("ROOM_TRACEID");
        roomCode = intent.getStringExtra("room_id");
        roomTitle = intent.getStringExtra("title_name");
        appCode = intent.getIntExtra("app_code", 30);

        if (!CollectionUtils.isEmpty(traceId) && !CollectionUtils.isEmpty(roomCode)) {
            topicCircleModel.loadNoticMsgByTraceId(traceId, roomCode, this);
        }
    }


    /**
     * Mutates the given messages in place: each one gets the sender stored under its display user
     * id. Messages with no match keep their current sender, and a null or empty list or map leaves
     * everything unchanged.
     */
    private void getCompleteMessageList(List<MessageBean> messageBeans, HashMap<Integer, SenderBean> senderBeanHashMap) {
        if (!CollectionUtils.isEmpty(messageBeans) && !CollectionUtils.isEmpty(senderBeanHashMap)) {
            for (MessageBean messageBean : messageBeans) {
                SenderBean currentSender = senderBeanHashMap.get(messageBean.getDisplayUserId());
                if (currentSender != null) {
                    messageBean.setSender(currentSender);
                }
            }
        }
    }

    private void initObserver() {
        // A card is shown only when the user is present and popUp is set. ROLE_CUSTOMER and
        // ROLE_USER get the user card; every other role gets the teacher dialog.
        topicCircleModel.getPersonCardInfo().observe(this, new Observer() {
            @Override
            public void onChanged(Object newValue) {
                PersonCardInfoHBean personCardInfoHBean = (PersonCardInfoHBean) newValue;
                UserBean userBean = personCardInfoHBean.getUser();
                if (!CollectionUtils.isEmpty(userBean) && personCardInfoHBean.isPopUp()) {
                    if (userBean.getRoleCode().equals("ROLE_CUSTOMER") || userBean.getRoleCode().equals("ROLE_USER")) {
                        showUserCardDialog(personCardInfoHBean);
                    } else {
                        showTeacherDialog(personCardInfoHBean.getUser());
                    }
                }
            }
        });
        replyCommentModel.getVoteLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object newValue) {
                VoteMessageResponse.VoteBean voteBean = (VoteMessageResponse.VoteBean) newValue;
                // Applies the emoji vote result that onLinkClick requested to the adapter.
                groupChatNoticeAdapter.applyVoteUpdate(voteBean);

            }
        });
    }


    private void showUserCardDialog(PersonCardInfoHBean personCardInfoHBean) {
        PersonCardDialog.create(this)
                .showCard(personCardInfoHBean, new KeyValueCallback() {
                    @Override
                    public void onResult(String userId, String qyUserId) {
                        // Selecting the card's chat action opens a private work chat with the
                        // returned ids.
                        PrivateWorkChatActivity.startPrivateWorkChat(GroupChatNoticeDetailsActivity.this, qyUserId, userId, null, 31);
                    }
                });
    }

    private void showTeacherDialog(UserBean userBean) {
        TeacherInfoDialog dialog = TeacherInfoDialog.create(this);
        // The dialog is given the room code, the sender kept by the last onItemClick, the room
        // title and the private-chat flag from the loaded room.
        dialog.setMessageText(roomCode);
        dialog.setSender(senderBean);
        dialog.setSenderTag(roomTitle);
        dialog.setSendMessageVisible(isAllowPrivateChat);
        dialog.showTeacher(userBean, new ShareCallback() {
            @Override
            public void onShareResult(String userId, String qyUserId) {
                // The static tracker source fields are set before the chat opens, so the private
                // chat records this room as its source.
                BaseTracker.sourcePage = roomTitle;
                BaseTracker.sourceEntrance = "";
                PrivateWorkChatActivity.startPrivateWorkChat(GroupChatNoticeDetailsActivity.this, qyUserId, userId, null, 31);
            }

            @Override
            public void onShareWithTitle(Context context, String userId, String qyUserId) {
                // When the notice carries a xueGuanCode that differs from the current user's, the
                // teacher home opens with that code and the teacher's qyUserId. Otherwise it opens
                // with the ids from the dialog.
                if (!CollectionUtils.isEmpty(xueGuanCode) && !xueGuanCode.equals(UserConfig.getInstance().getXueGuanCode())) {
                    TeacherHomeActivity.startActivitys(GroupChatNoticeDetailsActivity.this, userBean.getQyUserId(), xueGuanCode);
                } else {
                    TeacherHomeActivity.startActivitys(context, userId, qyUserId);
                }
            }

            @Override
            public void onShare(Context context, String userId) {
                // Builds a sender from the teacher's name and ids. An empty xueGuanCode is passed
                // as null.
                SenderBean sender = new SenderBean();
                sender.setName(userBean.getRealName());
                sender.setQyUserId(userBean.getQyUserId());
                sender.setUserId(userBean.getUserId());
                if (!CollectionUtils.isEmpty(xueGuanCode)) {
                    TopicCircleTeacherActivity.start(context, sender, userId, xueGuanCode, isComment);
                } else {
                    TopicCircleTeacherActivity.start(context, sender, userId, null, isComment);
                }
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // The detail loaded by onContentClick or onRelationClick is handed to JumpRouter to open
        // the matching page.
        JumpRouter.jumpFromFileDetails(this, generalDetailsBean);
    }

    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> generalDetailsBeans) {
        // Only the first result is opened, and an empty result list does nothing.
        if (StringUtils.isEmpty(generalDetailsBeans)) {
            return;
        }
        GeneralDetailsBean generalDetailsBean = generalDetailsBeans.get(0);
        TopicCircleDetailMessageActivity.start(this, generalDetailsBean);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A report is sent each time the activity stops. startTime is only reset on a data load,
        // so a second stop measures from that load; for example, stops at 30 s and then at 50 s
        // report 30 and 50.
        sendEvent();
    }

    private void sendEvent() {
        if (commonEvent != null && !CollectionUtils.isEmpty(messageId)) {
            // Elapsed time is sent in whole seconds using integer division, so 45,900 ms is
            // reported as 45.
            commonEvent.trackSingleMessage(messageId, sendingTime, roomTitle, isEnterCircle, (System.currentTimeMillis() - startTime) / 1000, "", "");
        }
    }

    private void showCardTipDialog(CardInfo cardInfo, Btn btn, List<String> answers, int msgId) {
        if (!CollectionUtils.isEmpty(btn) && !CollectionUtils.isEmpty(btn.getPopTip())) {
            String title = btn.getPopTip().getTitle();
            String content = btn.getPopTip().getContent();
            PipLeftBtnBean left = btn.getPopTip().getLeft();
            PipRightBtnBean right = btn.getPopTip().getRight();
            // The dialog appears only when the tip has content and both buttons; the title may be
            // empty. Otherwise the click ends here and nothing is submitted.
            if (!CollectionUtils.isEmpty(content) && !CollectionUtils.isEmpty(left) && !CollectionUtils.isEmpty(right)) {
                AccountCancelDialog dialog = new AccountCancelDialog();
                dialog.showTwoButtonDialog(GroupChatNoticeDetailsActivity.this, title, content, left.getBtnTitle(), right.getBtnTitle(), new ShowHideCallback() {
                    @Override
                    public void onOpen() {
                        // Each dialog button runs its own action, value and URL through
                        // dialogBtnAction: the right button through onOpen and the left one
                        // through onDismiss.
                        dialogBtnAction(right.getClickAction(), cardInfo, answers, msgId, right.getBtnValue(), right.getUrl());
                    }

                    @Override
                    public void onDismiss() {
                        dialogBtnAction(left.getClickAction(), cardInfo, answers, msgId, left.getBtnValue(), left.getUrl());
                    }
                });
            }
        }

    }

    private void dialogBtnAction(String action, CardInfo cardInfo, List<String> answers, int msgId, String btnValue, String url) {
        // "api" uses the same access check as a direct submit, "link" opens the URL, and any other
        // action, or none, does nothing.
        if (!CollectionUtils.isEmpty(action) && action.equals("api")) {
            if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                mVoteInfoPresenter.checkAndClickVoteCard(answers, btnValue, cardInfo.getId(), msgId, this);
            } else {
                mVoteInfoPresenter.submitVoteCard(answers, btnValue, cardInfo.getId(), msgId, this);
            }
        } else if (!CollectionUtils.isEmpty(action) && action.equals("link")) {
            if (!CollectionUtils.isEmpty(url)) {
                WebActivity.start(GroupChatNoticeDetailsActivity.this, url, "", "", false, false);
            }
        }
    }

    @Override
    public void getVoteInfo(CardInfo cardInfo, String voteCardId) {
        // Shows the card's toast, then replaces the card in every listed message whose card id
        // matches voteCardId. The old expanded state is kept, and each changed row is refreshed
        // and written to MessageDbManager.
        if (!CollectionUtils.isEmpty(cardInfo) && groupChatNoticeAdapter != null) {
            if (!CollectionUtils.isEmpty(cardInfo.getToast())) {
                ToastUtils.showToast(cardInfo.getToast());
            }
            for (int i = 0; i < groupChatNoticeAdapter.getMessages().size(); i++) {
                MessageBean messageBean = groupChatNoticeAdapter.getMessages().get(i);
                if (!CollectionUtils.isEmpty(messageBean) && !CollectionUtils.isEmpty(messageBean.getCardInfo())) {
                    String voteCardId1 = messageBean.getCardInfo().getId();
                    if (!CollectionUtils.isEmpty(voteCardId1) && voteCardId.equals(voteCardId1)) {
                        cardInfo.setExpanded(messageBean.getCardInfo().isExpanded());
                        groupChatNoticeAdapter.getMessages().get(i).setCardInfo(cardInfo);
                        groupChatNoticeAdapter.notifyItemChanged(i);
                        MessageDbManager.update(groupChatNoticeAdapter.getMessages().get(i));
                    }
                }
            }
        }
    }

    @Override
    public void getVoteInfoList(Map<String, CardInfo> entities, int messageId) {
        // Cleared first, so onResume stops reloading even when this method returns early.
        voteMsgId = 0;
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        if (groupChatNoticeAdapter == null) {
            return;
        }

        if (messageId == 0) {
            return;
        }
        List<MessageBean> messages = groupChatNoticeAdapter.getMessages();
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // The returned map is keyed by the message id as text; for example, messageId 42 reads
        // entities.get("42").
        CardInfo cardInfo = entities.get(String.valueOf(messageId));
        if (CollectionUtils.isEmpty(cardInfo)) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            MessageBean messageBean = messages.get(i);
            CardInfo cardInfo1 = messageBean.getCardInfo();
            // Only kind 6 messages with a card are updated, matched either by message id or by
            // card id. The expanded state carries over as in getVoteInfo.
            if (messageBean.getKindId() == 6 && !CollectionUtils.isEmpty(cardInfo1)) {
                String currentVoteId = cardInfo1.getId();
                if (messageId == messageBean.getId() || currentVoteId.equals(cardInfo.getId())) {
                    cardInfo.setExpanded(cardInfo1.isExpanded());
                    messageBean.setCardInfo(cardInfo);
                    groupChatNoticeAdapter.notifyItemChanged(i);
                    MessageDbManager.update(messageBean);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload runs only after a kind 6 relation opened a web page and before getVoteInfoList
        // has answered.
        if (voteMsgId > 0 && mVoteInfoPresenter != null) {
            mVoteInfoPresenter.loadVoteCardList(voteMsgId, this);
        }
    }
}
