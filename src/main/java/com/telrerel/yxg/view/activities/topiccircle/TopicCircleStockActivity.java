/*
 * Lists the messages about one stock inside a room and lets the user page through them, view
 * images, open teacher cards, open comments and vote with emojis. initView reads the stock code,
 * stock name and room code from the intent. It then builds the title bar and list before initData
 * attaches LiveData observers and requests the first page, because those observers write into
 * topicStockAdapter. ChatMessageViewModel supplies the message pages and person cards, and
 * CommentViewModel performs emoji votes and publishes the updated vote. The isRefresh flag, set
 * before each load, decides whether a returned page replaces the list or is appended to it.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.KlineAnalysisCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.databinding.BaseTitleSubBinding;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.StockMessageBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.AllTopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleMessageAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleStockActivity extends PermissionCheckerActivity<BaseTitleSubBinding> implements KlineAnalysisCallback {
    private LinearLayoutManager layoutManager;

    private TopicCircleMessageAdapter topicStockAdapter;
    private ChatMessageViewModel topicCircleModel;
    private CommentViewModel replyCommentModel;

    private String stockCode;
    private String stockName;
    private String roomCode;

    private static final String STOCK_CODE = "stock_code";
    private static final String STOCK_NAME = "stock_name";
    private static final String ROOM_CODE = "room_code";

    /**
     * Set true before a refresh or the first load and false before a load-more. The stock message
     * observer reads it to choose between setData and appendMessages.
     */
    private boolean isRefresh = true;
    /**
     * Taken from the first message of the latest non-empty page. It drives the adapter's mark
     * display and is passed on when a teacher page is opened.
     */
    private boolean isComment = false;
    private boolean isAllowPrivateChat = true;

    @Override
    protected void initView(BaseTitleSubBinding binding) {
        stockCode = getIntent().getStringExtra(STOCK_CODE);
        stockName = getIntent().getStringExtra(STOCK_NAME);
        roomCode = getIntent().getStringExtra(ROOM_CODE);
        initTitleBar();
        initRecycleView();
        initData();

        // The class annotation excludes it from automatic view-screen tracking, so the screen view
        // is reported here once the title and list are built.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    private void initTitleBar() {
        mbind.ivTitleBarLeft.setOnClickListener(v -> finish());
        mbind.tvMainTitle.setText(stockName);
        // The subtitle shows the stock code as trimmed by substringBeforeDot.
        mbind.tvSubTitle.setText(AllTopicCircleAdapter.substringBeforeDot(stockCode));
    }

    private void initData() {
        topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);

        topicCircleModel.getPersonCardInfo().observe(this, personCardInfoHBean -> {
            // A card without a user is ignored, so no dialog opens for it.
            if (personCardInfoHBean.getUser() == null) return;
            showTeacherDialog(personCardInfoHBean.getUser());
        });

        topicCircleModel.getStockMessages().observe(this, stockMessageBeans -> {
            // An empty page shows the no-data view only on a refresh. An empty load-more page
            // still shows success and appends nothing new.
            if (StringUtils.isEmpty(stockMessageBeans) && isRefresh) {
                mbind.statusView.showNoData();
            } else {
                mbind.statusView.showSuccess();

                if (!CollectionUtils.isEmpty(stockMessageBeans)) {
                    // Only the first message's room-comment flag is used to decide marks for the
                    // whole list.
                    isComment = stockMessageBeans.get(0).isRoomComment();
                    topicStockAdapter.setShowMark(isComment);
                }

                if (isRefresh) {
                    topicStockAdapter.setData(stockMessageBeans, stockName);
                } else {
                    topicStockAdapter.appendMessages(stockMessageBeans);
                }
            }
        });

        // The first page starts from id 0, the same as pull-to-refresh. Only this first load
        // passes the status view mbind.statusView.
        topicCircleModel.loadStockMessages(0, stockCode, roomCode, mbind.smartRefreshLayout, mbind.statusView);

        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        // Each vote result from replyCommentModel is applied to the matching message through
        // updateVote.
        replyCommentModel.getVoteLiveData().observe(this, voteBean -> topicStockAdapter.updateVote(voteBean));
    }

    private void showTeacherDialog(UserBean user) {
        TeacherInfoDialog teacherDialog = TeacherInfoDialog.create(this);
        teacherDialog.setMessageText(roomCode);

        // The send-message button's visibility comes from the room of the first loaded message.
        // When there are no messages or no room, setSendMessageVisible is not called at all.
        if (!CollectionUtils.isEmpty(topicStockAdapter) && !CollectionUtils.isEmpty(topicStockAdapter.getMessages())) {
            if (!CollectionUtils.isEmpty(topicStockAdapter.getMessages().get(0).getRoom())) {
                teacherDialog.setSendMessageVisible(topicStockAdapter.getMessages().get(0).getRoom().isPrivateChat());
            }
        }
        teacherDialog.showTeacher(user, new ShareCallback() {
            @Override
            public void onShareResult(String qyUserId, String userId) {
                // These static tracker fields are set before the private chat opens. This class
                // also reads them in getPropertiesJsonObject.
                BaseTracker.sourcePage = stockName;
                BaseTracker.sourceEntrance = "发消息";
                PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleStockActivity.this,
                        userId, qyUserId, null, 31);
            }

            @Override
            public void onShareWithTitle(Context context, String teacherId, String teacherName) {
                TeacherHomeActivity.startActivitys(context, teacherId, teacherName);
            }

            @Override
            public void onShare(Context context, String qyUserId) {
                SenderBean senderBean = new SenderBean();
                senderBean.setName(user.getRealName());
                senderBean.setQyUserId(user.getQyUserId());
                senderBean.setUserId(user.getUserId());
                // isComment is whatever the latest non-empty page set, or false if no such page
                // has arrived.
                TopicCircleTeacherActivity.start(context, senderBean, qyUserId, null, isComment);
            }
        });
    }

    public static void start(Context context, String stockCode, String stockName, String roomCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleStockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(STOCK_CODE, stockCode);
        bundle.putString(STOCK_NAME, stockName);
        bundle.putString(ROOM_CODE, roomCode);
        context.startActivity(intent.putExtras(bundle));
    }

    private void initRecycleView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mbind.contentRecycler.setLayoutManager(layoutManager);
        topicStockAdapter = new TopicCircleMessageAdapter(this, stockName);
        mbind.contentRecycler.setAdapter(topicStockAdapter);

        // With auto load-more off, the next page is fetched only when the user pulls up.
        mbind.smartRefreshLayout.setEnableAutoLoadmore(false);
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                mbind.smartRefreshLayout.finishRefresh();
                topicCircleModel.loadStockMessages(0, stockCode, roomCode, mbind.smartRefreshLayout, null);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The last message's id is the cursor for the next page, and isRefresh=false makes
                // the result append.
                StockMessageBean lastMessage = topicStockAdapter.getLastMessage();
                mbind.smartRefreshLayout.finishLoadmore();
                topicCircleModel.loadStockMessages(lastMessage.getId(), stockCode, roomCode, mbind.smartRefreshLayout, null);
            }
        });

        topicStockAdapter.setActionListener(new TopicCircleMessageAdapter.MessageActionListener() {
            @Override
            public void onMediaClick(List<MediaBean> medias, int position) {
                // URLs are copied in media order, so position still points to the tapped image.
                String[] urls = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    urls[i] = medias.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(TopicCircleStockActivity.this, urls, position);
            }

            @Override
            public void onHeaderClick(StockMessageBean chatSingleMessage) {
                String openId = chatSingleMessage.getSender().getOpenId();
                String qyUserId = chatSingleMessage.getSender().getQyUserId();
                // Only the sender's openId is sent. The card arrives through the getPersonCardInfo
                // observer, which opens the teacher dialog.
                topicCircleModel.loadPersonCardByOpenId("", openId, (String) null);
            }

            @Override
            public void onCommentClick(StockMessageBean stockMessage, View v) {
                // The activity is passed as the KlineAnalysisCallback, so the result comes back in
                // getKGSJiepanResult.
                topicCircleModel.loadKgsTwitter("" + stockMessage.getTraceId(), TopicCircleStockActivity.this, TopicCircleStockActivity.this);
            }

            @Override
            public void onLikeClick(StockMessageBean stockMessage, String emojiName, View v) {
                // 当前点击选项是否已经点过 点过就return
                // 否则 说明是新点或者取消
                int voteType = 1;
                if (!CollectionUtils.isEmpty(stockMessage.getEmojiListVOList()) && !CollectionUtils.isEmpty(emojiName)) {
                    boolean hasVoteInThisTime = false;
                    boolean hasOtherVoteInThisTime = false;

                    // The loop stops at the first voted entry. Example: with [smile voted, heart],
                    // tapping smile returns early, while tapping heart sets voteType to 2.
                    for (int i = 0; i < stockMessage.getEmojiListVOList().size(); i++) {
                        StockMessageBean.EmojiListVO emojiListVO = stockMessage.getEmojiListVOList().get(i);
                        if (emojiListVO.getVoted() && emojiName.equals(emojiListVO.getEmojiName())) {
                            hasVoteInThisTime = true;
                            break;
                        }

                        if (emojiListVO.getVoted() && !emojiName.equals(emojiListVO.getEmojiName())) {
                            hasOtherVoteInThisTime = true;
                            break;
                        }
                    }

                    if (hasVoteInThisTime) {
                        return;
                    }

                    if (hasOtherVoteInThisTime) {
                        voteType = 2;
                    }
                }

                // With an empty emojiName the block above is skipped, so the result is -1 whatever
                // was voted before.
                if (CollectionUtils.isEmpty(emojiName)) {
                    voteType = -1;
                }

                replyCommentModel.voteMessage(stockMessage.getTraceId(), emojiName, voteType, v);
            }

            @Override
            public void onContentLongClick(StockMessageBean stockMessage, View v, View clickV) {

            }
        });
    }

    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> kLineMessages) {
        // An empty result opens nothing. Otherwise only the first entry is opened in the detail
        // page.
        if (StringUtils.isEmpty(kLineMessages)) {
            return;
        }

        TopicCircleDetailMessageActivity.start(this, kLineMessages.get(0));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_stock;
    }

    @Override
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        // Screen properties are a fixed screen name, the stock name as title, and the source
        // fields last written to BaseTracker.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("$screen_name", "圈子讨论股票");
        jsonObject.put("$title", stockName);
        jsonObject.put("source_page", BaseTracker.sourcePage);
        jsonObject.put("source_entrance", BaseTracker.sourceEntrance);
        return jsonObject;
    }
}
