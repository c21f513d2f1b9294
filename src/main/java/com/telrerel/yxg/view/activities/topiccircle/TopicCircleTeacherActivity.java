/*
 * Shows one teacher's messages in a topic-circle room as a chat list, and routes taps on those
 * messages to detail pages, file and image viewers, web pages, emoji votes and vote cards. start
 * packs the teacher, room and flags into the intent. initView reads them, builds the list and
 * adapter, then calls initData, which wires the view models and requests the first page; the
 * LiveData result fills the adapter or adds to its top. Vote-card results come back through
 * getVoteInfo and getVoteInfoList, which patch matching messages and save them, and voteMsgId
 * links a web page opened from a card to the vote reload in onResume.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.ChatWindowActionCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.KlineAnalysisCallback;
import com.telrerel.yxg.callback.ShowHideCallback;
import com.telrerel.yxg.callback.VoteInfoCallback;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.chat.message.VoteCardApi;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.BaseNoMessageBinding;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleChatAdapter2;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.widget.popup.MessageActionPopup;
import com.telrerel.yxg.view.widget.watermark.Watermark;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.PipLeftBtnBean;
import com.telrerel.yxg.db.chatSocket.PipRightBtnBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.TeacherMessageBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.message.MessageDetailsActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题圈老师主页
 */
@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleTeacherActivity extends PermissionCheckerActivity<BaseNoMessageBinding>
        implements VoteInfoCallback, KlineAnalysisCallback, ChatWindowActionCallback, GeneralDetailsCallback {

    /**
     * Supplies the teacher-message LiveData and the analysis lookup; this activity is passed to
     * that lookup and implements KlineAnalysisCallback, whose getKGSJiepanResult handles the
     * result.
     */
    private ChatMessageViewModel topicCircleModel;

    /**
     * Created in initRecycleView, which initView runs before initData, so the observers set up in
     * initData find it ready.
     */
    private TopicCircleChatAdapter2 teacherAdapter;

    /**
     * Taken from the intent; tells the adapter whether to show comments.
     */
    private boolean isComment;

    /**
     * Must be present in the intent: its name and ids are read without a null check in initView,
     * initData and the listeners.
     */
    private SenderBean teacherInfo;
    /**
     * Kept so the observer can jump to the last item and adjustLayoutManager can switch
     * stackFromEnd.
     */
    private LinearLayoutManager layoutManager;

    private static final String ROOM_CODE = "room_code";

    private static final String ROOM_COMMENT = "room_isComment";

    private static final String TEACHER_INFO = "teacher_info";

    /**
     * Sends emoji votes and publishes vote results that are pushed into the adapter.
     */
    private CommentViewModel replyCommentModel;

    /**
     * Menu opened from onImageClick; it gets this activity, and the onWindow* methods below
     * implement ChatWindowActionCallback.
     */
    private MessageActionPopup operateFloatingWindow;

    /**
     * Refreshed from every teacher-message result. When false, onRelationClick sends relation
     * kinds outside 6, 8, 9, 14 and 16 to the analysis lookup instead of opening them.
     */
    private boolean canUserSpeak;

    /**
     * Taken from the latest result and passed to removeItem before the list is updated.
     */
    private int userId;

    /**
     * Built with this activity, which implements GeneralDetailsCallback, so onGeneralDetailsResut
     * takes the lookup result.
     */
    private GeneralDetailsController generalDetailsModel;

    /**
     * Message id whose vote card is reloaded in onResume. It is set just before a web page opens
     * from a card and cleared in getVoteInfoList; 0 means nothing is pending.
     */
    private int voteMsgId;

    private String roomCode;

    private String xueGuanCode;

    private static final String XUEGUAN_INFO = "";

    /**
     * Built with this activity as both context and callback, so vote results arrive in getVoteInfo
     * and getVoteInfoList.
     */
    private VoteCardApi mVoteInfoPresenter;

    private boolean firstScroll = true;

    /**
     * Returns without doing anything when context is null; otherwise puts the teacher,
     * learning-manager code, room code and comment flag into one bundle under the keys that
     * initView reads back.
     */
    public static void start(Context context, SenderBean teacherInfo,String roomCode, String xueGuanCode, boolean isComment) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleTeacherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEACHER_INFO, teacherInfo);
        bundle.putString(XUEGUAN_INFO, xueGuanCode);
        bundle.putString(ROOM_CODE, roomCode);
        bundle.putBoolean(ROOM_COMMENT, isComment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Layout inflated by the base activity into the binding that initView receives.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_teacher;
    }

    /**
     * Reads the intent extras first, because the later steps use them. The list and adapter must
     * be built before initData, since its LiveData observers write into the adapter.
     */
    @Override
    protected void initView(BaseNoMessageBinding binding) {
        isComment = getIntent().getBooleanExtra(ROOM_COMMENT, false);
        roomCode = getIntent().getStringExtra(ROOM_CODE);
        teacherInfo = (SenderBean) getIntent().getSerializableExtra(TEACHER_INFO);
        xueGuanCode = getIntent().getStringExtra(XUEGUAN_INFO);
        if (!StringUtils2.isEmpty(teacherInfo.getName())) {
            setTitle(teacherInfo.getName());
        }
        initTitleBar();
        initRecycleView();
        initData();
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }
    /**
     * The back icon just finishes the activity.
     */
    private void initTitleBar() {
        mbind.titleBar.setTitle(teacherInfo.getName())
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Creates the presenters and view models, then registers observers before the first load so
     * that its result is not missed.
     */
    private void initData() {
        mVoteInfoPresenter = new VoteCardApi(this, this);
        topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        operateFloatingWindow = new MessageActionPopup(this);

        replyCommentModel.getVoteLiveData().observe(this, voteBean -> teacherAdapter.updateVote(voteBean, false));
        // Handles both the first page and the pages added by pull-to-refresh; the refresh layout's
        // isRefreshing state decides which one a result is.
        topicCircleModel.getTeacherMessage().observe(this, teacherMessageBean -> {
            if (teacherAdapter == null) {
                return;
            }
            List<MessageBean> list = teacherMessageBean.getMsgList();
            userId = teacherMessageBean.getUserId();
            teacherAdapter.removeItem(userId);
            canUserSpeak = teacherMessageBean.isCustomerChat();
            // A refresh result goes above the current items; an empty page only ends the spinner
            // and never shows the empty view.
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
                if (list.size() > 0) {
                    teacherAdapter.prependMessages(list);
                }
            } else {
                // A first-load result replaces the whole list. An empty list shows the empty view
                // and leaves the adapter as it was.
                if (StringUtils.isEmpty(list)) {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                } else {
                    mbind.emptyView.setVisibility(View.GONE);
                    teacherAdapter.replaceMessages(list, teacherInfo.getName());
                    // Jumps to the newest, last item so the chat opens at its end.
                    layoutManager.scrollToPositionWithOffset(teacherAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                    // Waits 50 ms so the RecyclerView has laid out its children before their
                    // heights are measured.
                    AppContextHolder.getMainHandler().postDelayed(TopicCircleTeacherActivity.this::adjustLayoutManager, 50);
                }
            }
        });

        // An anchor of 0 asks for the first page; later loads pass the id of the current top
        // message.
        topicCircleModel.loadTeacherMessage(teacherInfo.getUserId(), roomCode, mbind.statusLayout, 0, mbind.refreshLayout);
        // Only pull-down refresh is used here; loading more at the bottom is turned off.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.info("");
                // Uses the top message's id as the anchor, so the next page is made of messages
                // placed before it.
                MessageBean firstMsg = teacherAdapter.getFirstMessage();
                topicCircleModel.loadTeacherMessage(teacherInfo.getUserId(), roomCode, mbind.statusLayout, firstMsg.getId(), mbind.refreshLayout);
            }
        });
    }

    /**
     * Draws the logged-in user's id across the screen in 12-sp black text at alpha 0x10 of 0xFF,
     * about 6% opacity, and only when a user is logged in.
     */
    private void initRecycleView() {
        if (UserConfig.getInstance().getUser() != null) {
            Watermark.getInstance()
                    .setText(UserConfig.getInstance().getUser().getUserId() + "")
                    .setColor(0x10000000)
                    .setTextSize(12.0F)
                    .attachToActivity(this);
        }

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the user's openId, or an empty string when no user is logged in.
        teacherAdapter = new TopicCircleChatAdapter2(this,
                UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        mbind.recyclerView.setAdapter(teacherAdapter);
        //设置长按 复制 举报
        teacherAdapter.setSelectMode(true);
        // 设置评论是否显示
        teacherAdapter.setCommentVisible(isComment);
        // Passes the teacher's name to the adapter, which also receives it in replaceMessages.
        teacherAdapter.sendTopicMessage(teacherInfo.getName());

        teacherAdapter.setListener(new TopicCircleAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(MessageBean msg) {
                // Passes the code on only when it is set and differs from the logged-in user's own
                // code; otherwise the teacher page opens with null.
                if (!CollectionUtils.isEmpty(xueGuanCode) && !xueGuanCode.equals(UserConfig.getInstance().getXueGuanCode())) {
                    TeacherHomeActivity.startActivitys(TopicCircleTeacherActivity.this, teacherInfo.getQyUserId() , xueGuanCode);
                } else {
                    TeacherHomeActivity.startActivitys(TopicCircleTeacherActivity.this, teacherInfo.getQyUserId() , null);
                }
            }

            @Override
            public void onPreviewImages(List<MediaBean> medias, int position) {
                // Collects every media URL in order, so position picks the tapped image in the
                // viewer.
                String[] imgs = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    imgs[i] = medias.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(TopicCircleTeacherActivity.this, imgs, position);
            }

            @Override
            public void onItemClick(MessageBean msg) {
            }

            @Override
            public void onItemLongClick(MessageBean msg) {
            }

            @Override
            public void onContentClick(MessageBean msg, View view) {
                // With no media, the lookup uses the message's own category key and detail id;
                // otherwise it uses the first media's business category and media id.
                List<MediaBean> medias = msg.getMedias();
                if (StringUtils.isEmpty(medias)) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                            msg.getCategoryKey() + "", null, msg.getDetailId());
                    return;
                }
                MediaBean mediaBean = medias.get(0);
                if (!StringUtils.isEmpty(medias)) {
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                            mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());
                }
            }

            @Override
            public void onItemMenuClick(MessageBean msg, View view) {
                // Looks up the message's trace id; a non-empty result opens its first entry in the
                // detail message screen.
                topicCircleModel.loadKgsTwitter(msg.getTraceId() + "", TopicCircleTeacherActivity.this, TopicCircleTeacherActivity.this);
            }

            @Override
            public void onLinkClick(MessageBean msgb, String emojiType, View view) {
                // Picks the vote type from the first emoji in the list that the user has voted.
                // Example: a voted "like" and a tapped "like" does nothing; a voted "like" and a
                // tapped "heart" sends type 2; no voted emoji sends 1.
                int voteType;
                boolean isVoted = false;
                boolean isCheckVoted = false;
                if (!CollectionUtils.isEmpty(msgb.getEmojiListVOList())) {
                    for (int i = 0; i < msgb.getEmojiListVOList().size(); i++) {
                        MessageBean.EmojiListVO emojiListVO = msgb.getEmojiListVOList().get(i);
                        if (emojiListVO.getVoted() && emojiType.equals(emojiListVO.getEmojiName())) {
                            isVoted = true;
                            break;
                        }
                        if (emojiListVO.getVoted() && !emojiType.equals(emojiListVO.getEmojiName())) {
                            isCheckVoted = true;
                            break;
                        }
                    }
                }

                if (isVoted) {
                    return;
                }

                // An empty emojiType sends -1, whatever was voted before.
                if (CollectionUtils.isEmpty(emojiType)) {
                    voteType = -1;
                } else {
                    voteType = isCheckVoted ? 2 : 1;
                }
                replyCommentModel.voteMessage(msgb.getTraceId(), emojiType, voteType, view);
            }

            @Override
            public void onImageClick(MessageBean msg, View parentView, View view) {
                if (operateFloatingWindow != null) {
                    // The boolean arguments are all false and no extra data is given, so the menu
                    // opens in its base mode for this message.
                    operateFloatingWindow.showMenu(mbind.recyclerView, parentView, view, TopicCircleTeacherActivity.this, msg, false, false, null, false, false);
                }
            }

            @Override
            public void onRelationClick(MessageBean.RelationMsg msg, View voew) {
                int kindId = msg.getKindId();
                List<MediaBean> medias = msg.getMedias();
                // Kinds 14, 16, 9 and 8 open details the same way as onContentClick. Kind 6 opens
                // its link and marks the message for a vote reload on return.
                if (kindId == 14 || kindId == 16 || kindId == 9 || kindId == 8) {
                    if (StringUtils.isEmpty(medias)) {
                        generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                                msg.getCategoryKey() + "", null, msg.getDetailId());
                        return;
                    }
                    MediaBean mediaBean = medias.get(0);
                    if (!StringUtils.isEmpty(medias)) {
                        generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                                mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());
                    }
                } else if (kindId == 6) {
                    if (!CollectionUtils.isEmpty(msg.getLinkUrl())) {
                        voteMsgId = msg.getId();
                        WebActivity.start(TopicCircleTeacherActivity.this, msg.getLinkUrl(), "", "", false, false);
                    }
                } else {
                    // Only users allowed to chat can open the remaining kinds directly; others get
                    // the analysis lookup.
                    if (!canUserSpeak) {
                        topicCircleModel.loadKgsTwitter(msg.getTraceId() + "", TopicCircleTeacherActivity.this, TopicCircleTeacherActivity.this);
                        return;
                    }
                    // Text-like kinds 1, 2, 7 and 15 open the message detail screen; kind 12 opens
                    // its first file when it has a URL; any other kind falls back to the analysis
                    // lookup.
                    if (kindId == 1 || kindId == 2 || kindId == 7 || kindId == 15) {
                        MessageDetailsActivity.startActivity(TopicCircleTeacherActivity.this, msg, msg.getContent(), msg.getSendName());
                    } else if (kindId == 12) {
                        if (StringUtils.isEmpty(medias)) {
                            return;
                        }
                        MediaBean mediaBean = medias.get(0);
                        if (StringUtils.isEmpty(mediaBean)) {
                            return;
                        }
                        if (!StringUtils2.isEmpty(mediaBean.getMediaUrl())) {
                            FileBrowserActivity.start(TopicCircleTeacherActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                        }
                    } else {
                        topicCircleModel.loadKgsTwitter(msg.getTraceId() + "", TopicCircleTeacherActivity.this, TopicCircleTeacherActivity.this);
                    }
                }
            }

            @Override
            public void onAvatarMenuClick(MessageBean msg, View view) {
                // Opens the first attached file in the file browser; it stops when there is no
                // media, no first item or no URL.
                List<MediaBean> medias = msg.getMedias();
                if (StringUtils.isEmpty(medias)) {
                    return;
                }
                MediaBean mediaBean = medias.get(0);
                if (StringUtils.isEmpty(mediaBean)) {
                    return;
                }
                if (!StringUtils2.isEmpty(mediaBean.getMediaUrl())) {
                    FileBrowserActivity.start(TopicCircleTeacherActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                }
            }

            @Override
            public void onButtonClick(MessageBean msg, Btn btn, List<String> values) {
                // Stops early when the message, button, presenter or card is missing, because each
                // is needed below.
                if (CollectionUtils.isEmpty(msg)) {
                    return;
                }
                if (CollectionUtils.isEmpty(btn)) {
                    return;
                }

                if (CollectionUtils.isEmpty(mVoteInfoPresenter)) {
                    return;
                }
                CardInfo cardInfo = msg.getCardInfo();
                if (CollectionUtils.isEmpty(cardInfo)) {
                    return;
                }
                // A button whose status is not "normal" only shows the card's click toast, if it
                // has one.
                if (!btn.getBtnStatus().equals("normal")) {
                    if (!CollectionUtils.isEmpty(cardInfo.getClickToast())) {
                        ToastUtils.showToast(cardInfo.getClickToast());
                    }
                    return;
                }
                // "api" buttons send the chosen values to the server. Any other action opens the
                // button's URL and records the message so onResume reloads its card.
                if (btn.getClickAction().equals("api")) {
                    if (CollectionUtils.isEmpty(values)) {
                        ToastUtils.showToast("");
                        return;
                    }
                    // A button with a pop tip asks for confirmation first; showCardTipDialog then
                    // runs the action picked in the dialog.
                    if (!CollectionUtils.isEmpty(btn.getPopTip())) {
                        showCardTipDialog(cardInfo, btn, values, msg.getId());
                        return;
                    }
                    // Cards whose access is "1" go through checkAndClickVoteCard; all others are
                    // submitted directly.
                    if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                        mVoteInfoPresenter.checkAndClickVoteCard(values, btn.getBtnValue(),
                                cardInfo.getId(), msg.getId(), TopicCircleTeacherActivity.this);
                    } else {
                        mVoteInfoPresenter.submitVoteCard(values, btn.getBtnValue(),
                                cardInfo.getId(), msg.getId(), TopicCircleTeacherActivity.this);
                    }
                } else {
                    if (!CollectionUtils.isEmpty(btn.getUrl())) {
                        voteMsgId = msg.getId();
                        WebActivity.start(TopicCircleTeacherActivity.this, btn.getUrl(), "", "", false, false);
                    }
                }
            }

            @Override
            public void onCardClick(MessageBean msg, CardInfo cardInfo) {
                // Opens the card link only for cards with a link whose type is not "text", and
                // records the message so its votes reload on return.
                if (CollectionUtils.isEmpty(cardInfo)) {
                    return;
                }
                if (CollectionUtils.isEmpty(cardInfo.getLink())) {
                    return;
                }
                if (cardInfo.getType().equals("text")) {
                    return;
                }
                voteMsgId = msg.getId();
                WebActivity.start(TopicCircleTeacherActivity.this, cardInfo.getLink(), "", "", false, false);
            }

            @Override
            public void onMediaClick(MessageBean msg, View msgView, int videoStatus, int pos) {
            }
        });
    }


    /**
     * Shows the confirm dialog only when the tip has content and both button beans; the title may
     * be empty.
     */
    private void showCardTipDialog(CardInfo cardInfo, Btn btn, List<String> values, int id) {
        if (CollectionUtils.isEmpty(btn)) {
            return;
        }
        if (CollectionUtils.isEmpty(btn.getPopTip())) {
            return;
        }
        String title = btn.getPopTip().getTitle();
        String content = btn.getPopTip().getContent();
        PipLeftBtnBean pipLeftBtnBean = btn.getPopTip().getLeft();
        PipRightBtnBean pipRightBtnBean = btn.getPopTip().getRight();
        if (CollectionUtils.isEmpty(content) || CollectionUtils.isEmpty(pipLeftBtnBean) || CollectionUtils.isEmpty(pipRightBtnBean)) {
            return;
        }
        new AccountCancelDialog().showTwoButtonDialog(this, title, content, pipLeftBtnBean.getBtnTitle(), pipRightBtnBean.getBtnTitle(),
                new ShowHideCallback() {
                    // onOpen runs the right button's action and onDismiss runs the left's, each
                    // with that button's own value and URL.
                    @Override
                    public void onOpen() {
                        dialogBtnAction(pipRightBtnBean.getClickAction(), cardInfo, values, id, pipRightBtnBean.getBtnValue(), pipRightBtnBean.getUrl());
                    }

                    @Override
                    public void onDismiss() {
                        dialogBtnAction(pipLeftBtnBean.getClickAction(), cardInfo, values, id, pipLeftBtnBean.getBtnValue(), pipLeftBtnBean.getUrl());
                    }
                }
        );
    }

    /**
     * Runs an "api" action by the same access rule as onButtonClick, or a "link" action by opening
     * the URL and setting voteMsgId. Any other or empty action does nothing.
     */
    private void dialogBtnAction(String clickAction, CardInfo cardInfo, List<String> values, int id, String btnValue, String url) {
        if (!CollectionUtils.isEmpty(clickAction) && clickAction.equals("api")) {
            if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                mVoteInfoPresenter.checkAndClickVoteCard(values,
                        btnValue, cardInfo.getId(), id, TopicCircleTeacherActivity.this);
            } else {
                mVoteInfoPresenter.submitVoteCard(values,
                        btnValue, cardInfo.getId(), id, TopicCircleTeacherActivity.this);
            }
        } else {
            if (!CollectionUtils.isEmpty(clickAction) && clickAction.equals("link")) {
                if (!CollectionUtils.isEmpty(url)) {
                    voteMsgId = id;
                    WebActivity.start(TopicCircleTeacherActivity.this, url, "", "", false, false);
                }
            }
        }
    }

    /**
     * 调整布局管理器，根据内容高度决定是否设置stackFromEnd
     */
    private void adjustLayoutManager() {
        // It is called after a delay, so it checks that the adapter, layout manager and list still
        // exist.
        if (teacherAdapter == null || layoutManager == null || mbind.recyclerView == null) {
            return;
        }

        // 获取RecyclerView的高度
        int recyclerViewHeight = mbind.recyclerView.getHeight();

        // 计算内容总高度
        int itemCount = teacherAdapter.getItemCount();
        // Estimates the content height as the first visible child's height times the item count.
        // Example: 10 items of 150 px give 1500, which is at least a 1200 px list, so stackFromEnd
        // is set; 5 items give 750, so it is cleared and short lists start at the top.
        int contentHeight = 0;
        if (layoutManager != null && itemCount > 0) {
            // 计算第一个item的高度，然后乘以item数量作为估算
            View firstItem = layoutManager.getChildAt(0);
            if (firstItem != null) {
                contentHeight = firstItem.getHeight() * itemCount;
            }
        }

        // 如果内容高度超过RecyclerView高度，设置stackFromEnd=true，否则设置为false
        boolean shouldStackFromEnd = contentHeight >= recyclerViewHeight;
        // With no laid-out child the estimate stays 0, which sets stackFromEnd only when the
        // list's height is also 0.
        if (shouldStackFromEnd) {
            layoutManager.setStackFromEnd(true);
        } else {
            layoutManager.setStackFromEnd(false);
        }
    }
    /**
     * Opens the first returned entry in the detail message screen; an empty result is ignored.
     */
    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        TopicCircleDetailMessageActivity.start(this, data.get(0));
    }

    /**
     * Sends the loaded details to JumpRouter, which picks the screen to open.
     */
    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean details) {
        JumpRouter.jumpFromFileDetails(this, details);
    }

    /**
     * Analytics screen properties: the title is the teacher's name, and the source page and
     * entrance come from the shared BaseTracker values.
     */
    @Override
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$screen_name", "");
        properties.put("$title", teacherInfo.getName());
        properties.put("source_page", BaseTracker.sourcePage);
        properties.put("source_entrance", BaseTracker.sourceEntrance);
        return properties;
    }

    /**
     * Copies the text given by the popup to the clipboard.
     */
    @Override
    public void onWindowCopyClick(String model, View view) {
        Tool.copyToClipboards(this, model);
    }

    @Override
    public void onWindowContextClick(MessageBean msgb, View view) {
    }

    @Override
    public void onWindowStickClick(MessageBean data, boolean isStick, View view) {
    }

    @Override
    public void onWindowWithdrawClick(MessageBean msgb, View view) {
    }

    /**
     * Opens the complaint screen with the reported item's id and text under the keys that screen
     * reads.
     */
    @Override
    public void onWindowReportClick(String contextId, String context, View view) {
        Intent intent = new Intent(this, ComplaintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from_source_id", contextId);
        bundle.putString("from_source_content", context);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Quoting here only shows the message text as a toast.
     */
    @Override
    public void onWindowQuoteClick(MessageBean msgb, View view) {
        ToastUtils.showToast(msgb.getContent());
    }

    /**
     * Shows the card's toast if it has one, then puts the new card into every message whose card
     * id equals id.
     */
    @Override
    public void getVoteInfo(CardInfo cardInfo, String id) {
        if (CollectionUtils.isEmpty(cardInfo)) {
            return;
        }
        if (teacherAdapter == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(cardInfo.getToast())) {
            ToastUtils.showToast(cardInfo.getToast());
        }
        // Every message is checked and every match is updated, so a card that appears twice stays
        // the same in both places.
        for (int i = 0; i < teacherAdapter.getMessages().size(); i++) {
            MessageBean bean = teacherAdapter.getMessages().get(i);
            if (CollectionUtils.isEmpty(bean)) {
                continue;
            }
            if (CollectionUtils.isEmpty(bean.getCardInfo())) {
                continue;
            }
            String cardId = bean.getCardInfo().getId();
            if (CollectionUtils.isEmpty(cardId)) {
                continue;
            }
            // Keeps the old card's expanded state so the item does not collapse, then redraws it
            // and saves the message to the local database.
            if (id.equals(cardId)) {
                cardInfo.setExpanded(bean.getCardInfo().isExpanded());
                teacherAdapter.getMessages().get(i).setCardInfo(cardInfo);
                teacherAdapter.notifyItemChanged(i);
                MessageDbManager.update(teacherAdapter.getMessages().get(i));
            }
        }
    }

    /**
     * Result of the reload started in onResume; the result map is keyed by message id as a string.
     */
    @Override
    public void getVoteInfoList(Map<String, CardInfo> result, int id) {
        // Cleared before any check, so a later onResume does not reload again even if this result
        // cannot be used.
        voteMsgId = 0;
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        if (teacherAdapter == null) {
            return;
        }
        if (id == 0) {
            return;
        }
        List<MessageBean> list = teacherAdapter.getMessages();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Uses only the card stored for this message id; other entries in the map are ignored.
        CardInfo cardInfo = result.get(String.valueOf(id));

        if (CollectionUtils.isEmpty(cardInfo)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MessageBean bean = list.get(i);
            CardInfo ca = bean.getCardInfo();

            // Only kind 6 messages with a card are updated. A match is either the same message id
            // or the same card id, so copies of the card in other messages are refreshed as well.
            if (bean.getKindId() == 6) {
                if (CollectionUtils.isEmpty(ca)) {
                    continue;
                }
                String cardId = ca.getId();
                if (id == bean.getId() || cardId.equals(cardInfo.getId())) {
                    cardInfo.setExpanded(ca.isExpanded());
                    bean.setCardInfo(cardInfo);
                    teacherAdapter.notifyItemChanged(i);
                    MessageDbManager.update(bean);
                }
            }
        }
    }

    /**
     * Back from a web page opened from a card, this reloads that message's vote card so the vote
     * made on the page shows in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (voteMsgId > 0) {
            if (mVoteInfoPresenter != null) {
                mVoteInfoPresenter.loadVoteCardList(voteMsgId, this);
            }
        }
    }
}
