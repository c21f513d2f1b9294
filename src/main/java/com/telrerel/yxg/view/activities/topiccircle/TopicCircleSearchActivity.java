/*
 * Searches one chat room's messages by keyword, optionally narrowed to one teacher, and shows the
 * hits in a paged list. initView reads the room settings from intent extras, then wires the list,
 * the data loaders and the input events. Tapping search requests page 1 through
 * ChatRoomDataLoader, and onSuccess fills the adapter and advances the shared page counter that
 * load-more reuses. Taps on rows open person cards through the view model, vote-card buttons go
 * through VoteCardApi, and the returned cards are written back into the adapter rows and the
 * message database. The quote and context actions hand the chosen message back to the calling
 * screen as the activity result and close this one.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.ChatSearchCallback;
import com.telrerel.yxg.callback.ChatWindowActionCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.callback.ShowHideCallback;
import com.telrerel.yxg.callback.UserCallback;
import com.telrerel.yxg.callback.VoteInfoCallback;
import com.telrerel.yxg.chat.message.ChatMessageViewModel;
import com.telrerel.yxg.chat.message.VoteCardApi;
import com.telrerel.yxg.databinding.ActivityTopicCircleSearchBinding;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.db.chatSocket.PipLeftBtnBean;
import com.telrerel.yxg.db.chatSocket.PipRightBtnBean;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.message.ChatRoomDataLoader;
import com.telrerel.yxg.view.adapter.topiccircle.ChatMessageAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleAdapter;
import com.telrerel.yxg.view.dialog.AccountCancelDialog;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.dialog.PersonInfoDialog;
import com.telrerel.yxg.view.widget.popup.MessageActionPopup;
import com.telrerel.yxg.view.widget.watermark.Watermark;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCircleSearchActivity extends PermissionCheckerActivity<ActivityTopicCircleSearchBinding> implements ChatSearchCallback, VoteInfoCallback, ChatWindowActionCallback {

    private String roomCode;
    /**
     * Keyword from the last search tap; refresh and load-more reuse it, so paging stays on the
     * same query.
     */
    private String kw;
    /**
     * Next page to request: set to 1 for a new search or refresh, and incremented in onSuccess
     * after each page that has messages.
     */
    private int page = 1;
    /**
     * Teacher filter sent with every search; it is 0 until a teacher is picked, and picking the
     * placeholder row sets it back to 0.
     */
    private int userId;
    private ChatRoomDataLoader chatSearchPresenter;
    private boolean isCanTalk;
    private String roomTitle;
    private MessageActionPopup operateFloatingWindow;
    private boolean isAllowPrivateChat = true;
    private boolean isComment = true;
    private YxgInfo xgBean;
    private VoteCardApi mVoteInfoPresenter;
    private ChatMessageViewModel topicCircleModel;
    private SenderBean senderBean;
    /**
     * Id of the message whose card opened a web page; onResume reloads that card's votes while
     * this is above zero, and getVoteInfoList clears it.
     */
    private int voteMsgId;
    /**
     * Teachers from the intent's teacher_info extra, with a placeholder prepended by
     * addTeacherList; null when the extra had no teachers.
     */
    private List<ChatRoomUserResponse.TeacherBean> memberBeanList;
    private TeacherSelectDialog teacherSelectDialog;
    /**
     * Last teacher chosen in the picker; it is read only when search is tapped.
     */
    private ChatRoomUserResponse.TeacherBean teacherInfoBean;
    /**
     * Defaults to 2; the value 1 hides the teacher picker, wraps message rows to their content and
     * changes which person dialog opens.
     */
    private int roomType;
    /**
     * Page last stored by onSuccess, including empty pages after the first; load-more stops when
     * it holds fewer than 10 messages.
     */
    private List<MessageBean> newMessageList;
    private LinearLayoutManager layoutManager;
    private ChatMessageAdapter teacherAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_search;
    }

    /**
     * Reads the room settings before building anything, because initRecycleView and initData read
     * roomType and the flags. The boolean extras default to false, so a caller that omits them
     * gets talking, comments and private chat turned off.
     */
    @Override
    protected void initView(ActivityTopicCircleSearchBinding binding) {
        roomCode = getIntent().getStringExtra("room_code");
        isCanTalk = getIntent().getBooleanExtra("room_talk", false);
        roomTitle = getIntent().getStringExtra("title");
        isComment = getIntent().getBooleanExtra("room_comment", false);
        isAllowPrivateChat = getIntent().getBooleanExtra("room_private_chat", false);
        xgBean = (YxgInfo) getIntent().getSerializableExtra("xg_bean");
        roomType = getIntent().getIntExtra("room_type", 2);
        // Room type 1 has no teacher filter, so the picker is hidden and the search box gets 12dp
        // of padding on the left and 5dp on the other sides.
        if (roomType == 1) {
            mbind.llTeacher.setVisibility(View.GONE);
            mbind.etSearch.setPadding(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        }
        ChatRoomUserResponse teacher = (ChatRoomUserResponse) getIntent().getSerializableExtra("teacher_info");
        if (!CollectionUtils.isEmpty(teacher) && !CollectionUtils.isEmpty(teacher.getTeacherList())) {
            memberBeanList = teacher.getTeacherList();
        }

        // Order matters: initRecycleView creates teacherAdapter before the load-more listener from
        // initData and the search click from initEvent use it, and addTeacherList runs last, on
        // the list read above.
        initTitleBar();
        initRecycleView();
        initData();
        initEvent();
        addTeacherList();
    }

    /**
     * Prepends a placeholder teacher with user id 0 and an empty name, so the picker offers a row
     * that clears the teacher filter. Nothing is added when the intent carried no teacher list.
     */
    private void addTeacherList() {
        ChatRoomUserResponse.TeacherBean teacherBean = new ChatRoomUserResponse.TeacherBean();
        ChatRoomUserResponse.TeacherBean.MemberInfoBean memberInfoBean = new ChatRoomUserResponse.TeacherBean.MemberInfoBean();
        memberInfoBean.setName("");
        teacherBean.setMember(memberInfoBean);
        teacherBean.setUserId(0);
        if (memberBeanList != null) {
            memberBeanList.add(0, teacherBean);
        }
    }

    private void initTitleBar() {
        mbind.ivBack.setOnClickListener(v -> {
            // The back tap is marked as ignored for click tracking before the screen closes.
            ViewClickTracker.getInstance().setIgnoreViewClick(v);
            finish();
        });
    }

    /**
     * Creates the loader, the vote API and the view model that the listeners use. Refresh and
     * load-more both start disabled; onSuccess turns them on unless the first page comes back
     * empty.
     */
    private void initData() {
        chatSearchPresenter = new ChatRoomDataLoader(this);
        mVoteInfoPresenter = new VoteCardApi(this, this);
        topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        // 初始化弹窗
        operateFloatingWindow = new MessageActionPopup(this);
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setEnableLoadmore(false);
        // Each person card the view model publishes goes to handlePersonCard, which picks the
        // dialog.
        topicCircleModel.getPersonCardInfo().observe(this, json -> handlePersonCard(json));
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is nothing to page through until a search has filled the adapter.
                if (CollectionUtils.isEmpty(teacherAdapter) || CollectionUtils.isEmpty(teacherAdapter.getMessages())) {
                    return;
                }
                // A last page with fewer than 10 messages marks the end. For example, a page of 7
                // stops further loading, while a full page of 10 lets the next page request go
                // out.
                if (CollectionUtils.isEmpty(newMessageList) || newMessageList.size() < 10) {
                    mbind.refreshLayout.finishLoadmoreWithNoMoreData();
                    return;
                }
                if (CollectionUtils.isEmpty(chatSearchPresenter)) {
                    return;
                }
                // onSuccess has already advanced page, so this requests the page after the last
                // one shown, with the same keyword and teacher.
                chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (CollectionUtils.isEmpty(teacherAdapter) || CollectionUtils.isEmpty(teacherAdapter.getMessages())) {
                    return;
                }
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                if (CollectionUtils.isEmpty(chatSearchPresenter)) {
                    return;
                }
                chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            }
        });
    }

    private void initRecycleView() {
        // Overlays the current user's id as a translucent watermark on the screen; this is skipped
        // when no user is logged in.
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

        // The adapter gets the user's open id, or an empty string when no user is logged in.
        teacherAdapter = new ChatMessageAdapter(this, UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        mbind.recyclerView.setAdapter(teacherAdapter);

        teacherAdapter.setUseTimestamp(true);
        // Rows wrap their content only in room type 1.
        teacherAdapter.setWrapContent(roomType == 1);

        teacherAdapter.setListener(new TopicCircleAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(MessageBean message) {
            }

            @Override
            public void onContentClick(MessageBean message, View view) {
            }

            @Override
            public void onRelationClick(MessageBean.RelationMsg relation, View view) {
            }

            @Override
            public void onImageClick(MessageBean message, View view, View anchorView) {
                // Opens the action popup on the tapped image, passing the room's talk permission
                // along with fixed flags.
                if (operateFloatingWindow != null) {
                    operateFloatingWindow.showMenu(mbind.recyclerView, view, anchorView, TopicCircleSearchActivity.this, message, isCanTalk, false, null, false, true);
                }
            }

            @Override
            public void onPreviewImages(List<MediaBean> medias, int position) {
                // Collects each media URL in order, so the viewer opens at the tapped position
                // among all images of the message.
                String[] urls = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    urls[i] = medias.get(i).getMediaUrl();
                }

                ImageViewActivity.startImageActivity(TopicCircleSearchActivity.this, urls, position);
            }

            @Override
            public void onItemClick(MessageBean message) {
                // Stores the sender in senderBean for showTeacherDialog, then asks the view model
                // for the person card; the reply reaches handlePersonCard through the observer set
                // in initData. In room type 1, taps on the user's own messages are ignored.
                senderBean = message.getSender();
                if (CollectionUtils.isEmpty(senderBean)) {
                    return;
                }

                String openId = senderBean.getOpenId();
                String qyUserId = senderBean.getQyUserId();
                boolean isSelf = UserConfig.getInstance().isMatchingUser(message.getPosition(), openId, qyUserId);

                if (roomType == 1 && isSelf) {
                    return;
                }

                String sender = senderBean.getOpenId();
                topicCircleModel.loadPersonCard("", sender, null);
            }

            @Override
            public void onLinkClick(MessageBean message, String url, View view) {
            }

            @Override
            public void onCardClick(MessageBean message, CardInfo cardInfo) {
                // Cards without a link, and text cards, do nothing. Any other card opens its link
                // in a web page and records the message id, so onResume refreshes that card's
                // votes on return.
                if (CollectionUtils.isEmpty(cardInfo) || CollectionUtils.isEmpty(cardInfo.getLink())) {
                    return;
                } else if (cardInfo.getType().equals("text")) {
                    return;
                }

                voteMsgId = message.getId();
                WebActivity.start(TopicCircleSearchActivity.this, cardInfo.getLink(), "", "", false, false);
            }

            @Override
            public void onButtonClick(MessageBean message, Btn cardInfo, List<String> urls) {
                // A button whose status is not normal only shows the card's click toast. An api
                // button needs option URLs, then either asks for confirmation through its pop tip
                // or submits at once. Any other action opens the button's URL.
                if (CollectionUtils.isEmpty(message) || CollectionUtils.isEmpty(cardInfo) || CollectionUtils.isEmpty(mVoteInfoPresenter)) {
                    return;
                }
                CardInfo card = message.getCardInfo();
                if (CollectionUtils.isEmpty(card)) {
                    return;
                }
                if (!cardInfo.getBtnStatus().equals("normal")) {
                    if (!CollectionUtils.isEmpty(card.getClickToast())) {
                        ToastUtils.showToast(card.getClickToast());
                    }
                    return;
                }
                if (cardInfo.getClickAction().equals("api")) {
                    if (CollectionUtils.isEmpty(urls)) {
                        ToastUtils.showToast("");
                        return;
                    } else {
                        // popUp
                        if (!CollectionUtils.isEmpty(cardInfo.getPopTip())) {
                            // With a pop tip, the submit waits for the user's choice in
                            // showCardTipDialog.
                            showCardTipDialog(card, cardInfo, urls, message.getId());
                        } else {
                            // 尝试submit一次
                            // 验证答题权限
                            if (!CollectionUtils.isEmpty(card.getAccess()) && card.getAccess().equals("1")) {
                                mVoteInfoPresenter.checkAndClickVoteCard(urls, cardInfo.getBtnValue(), card.getId(), message.getId(), TopicCircleSearchActivity.this);
                            } else {
                                mVoteInfoPresenter.submitVoteCard(urls, cardInfo.getBtnValue(), card.getId(), message.getId(), TopicCircleSearchActivity.this);
                            }
                        }
                    }
                } else {
                    if (!CollectionUtils.isEmpty(cardInfo.getUrl())) {
                        // Recording the id lets onResume reload this card after the web page
                        // closes.
                        voteMsgId = message.getId();
                        WebActivity.start(TopicCircleSearchActivity.this, cardInfo.getUrl(), "", "", false, false);
                    }
                }

            }

            @Override
            public void onMediaClick(MessageBean message, View view, int i, int i1) {

            }

            @Override
            public void onItemMenuClick(MessageBean message, View view) {

            }

            @Override
            public void onItemLongClick(MessageBean message) {

            }

            @Override
            public void onAvatarMenuClick(MessageBean message, View view) {
                // Only the first media item is used; it opens in the file browser when its URL is
                // not an http URL, and nothing happens otherwise.
                List<MediaBean> medias = message.getMedias();
                if (ObjectUtils.isEmpty(medias)) {
                    return;
                }
                MediaBean mediaInfo = medias.get(0);
                if (ObjectUtils.isEmpty(mediaInfo)) {
                    return;
                }
                if (!StringUtils2.isHttpUrl(mediaInfo.getMediaUrl())) {
                    FileBrowserActivity.start(TopicCircleSearchActivity.this, mediaInfo.getMediaUrl(), mediaInfo.getMediaName());
                }
            }
        });
    }

    /**
     * Room type 1 person dialog, chosen by both roles. A ROLE_TG viewer tapping another ROLE_TG
     * gets nothing, and customers and users as targets get the info dialog. A ROLE_TG target seen
     * by a viewer who is neither customer nor user opens the teacher dialog without a send-message
     * button. Every other role combination shows nothing.
     */
    void showDialog(PersonCardInfoHBean personCard) {
        UserBean bean = personCard.getUser();
        String role = UserConfig.getInstance().getUser().getRoleCode();
        if (bean == null) {
            return;
        }
        if (bean.getRoleCode().equals("ROLE_TG") && role.equals("ROLE_TG")) {
            return;
        }
        if (bean.getRoleCode().equals("ROLE_CUSTOMER") || bean.getRoleCode().equals("ROLE_USER")) {
            showCustomerInfoDialog(personCard);
        } else if (bean.getRoleCode().equals("ROLE_TG") && !role.equals("ROLE_CUSTOMER") && !role.equals("ROLE_USER")) {
            TeacherInfoDialog.create(this)
                    .setShowSendMessage(false)
                    .showTeacher(bean, new ShareCallback() {
                        @Override
                        public void onShareResult(String code, String title) {

                        }

                        @Override
                        public void onShare(Context context, String code) {

                        }

                        // Only the titled share path acts here: it opens the teacher's home page.
                        @Override
                        public void onShareWithTitle(Context context, String code, String title) {
                            TeacherHomeActivity.startActivitys(context, code, title);
                        }
                    });
        }
    }

    void showCustomerInfoDialog(PersonCardInfoHBean bean) {
        // The user callbacks do nothing here, so the dialog only displays the card.
        PersonInfoDialog.create(this).showInfo(bean, new UserCallback() {
            @Override
            public void onUserLoaded(UserBean userBean) {

            }

            @Override
            public void onUserUpdated(UserBean user) {

            }
        });
    }

    private void handlePersonCard(PersonCardInfoHBean personCard) {
        // Ignores cards that have no user or are not flagged for pop-up. Room type 1 defers to
        // showDialog; other rooms show the user card for customers and users and the teacher
        // dialog for every other role.
        UserBean bean = personCard.getUser();
        if (CollectionUtils.isEmpty(bean) || !personCard.isPopUp()) {
            return;
        }
        if (roomType == 1) {
            showDialog(personCard);
        } else {
            if (bean.getRoleCode().equals("ROLE_CUSTOMER") || bean.getRoleCode().equals("ROLE_USER")) {
                showUserCardDialog(personCard);
            } else {
                showTeacherDialog(bean);
            }
        }
    }

    private void showCardTipDialog(CardInfo cardInfo, Btn btn, List<String> urls, int msgId) {
        // Shows the button's confirmation with its title and content; no dialog appears when the
        // content or either button is missing. The right button's action runs through onOpen and
        // the left one's through onDismiss, each with its own option value and URL.
        if (CollectionUtils.isEmpty(btn) || CollectionUtils.isEmpty(btn.getPopTip())) {
            return;
        }
        String title = btn.getPopTip().getTitle();
        String content = btn.getPopTip().getContent();
        PipLeftBtnBean left = btn.getPopTip().getLeft();
        PipRightBtnBean right = btn.getPopTip().getRight();
        if (CollectionUtils.isEmpty(content) || CollectionUtils.isEmpty(left) || CollectionUtils.isEmpty(right)) {
            return;
        }
        new AccountCancelDialog().showTwoButtonDialog(this, title, content, left.getBtnTitle(), right.getBtnTitle(), new ShowHideCallback() {
            @Override
            public void onOpen() {
                dialogBtnAction(right.getClickAction(), cardInfo, urls, msgId, right.getBtnValue(), right.getUrl());
            }

            @Override
            public void onDismiss() {
                dialogBtnAction(left.getClickAction(), cardInfo, urls, msgId, left.getBtnValue(), left.getUrl());
            }
        });
    }

    /**
     * Same routing as a direct button tap. An api action submits the chosen option, with an access
     * check when the card's access is 1. A link action opens the URL and records the message for
     * reload in onResume. An empty or any other action does nothing.
     */
    private void dialogBtnAction(String action, CardInfo cardInfo, List<String> urls, int msgId, String optionNo, String url) {
        if (!CollectionUtils.isEmpty(action) && action.equals("api")) {
            if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                //验证答题权限
                mVoteInfoPresenter.checkAndClickVoteCard(urls, optionNo, cardInfo.getId(), msgId, TopicCircleSearchActivity.this);
            } else {
                mVoteInfoPresenter.submitVoteCard(urls, optionNo, cardInfo.getId(), msgId, TopicCircleSearchActivity.this);
            }
        } else {
            if (!CollectionUtils.isEmpty(action) && action.equals("link")) {
                if (!CollectionUtils.isEmpty(url)) {
                    voteMsgId = msgId;
                    WebActivity.start(TopicCircleSearchActivity.this, url, "", "", false, false);
                }
            }
        }
    }

    private void initEvent() {
        // 延迟显示键盘
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹键盘
                Tool.showKeyboard(mbind.etSearch);
            }
        }, 200L);

        // Search starts disabled and is enabled, with white text, only while the box holds text;
        // the clear icon is shown and hidden by the same rule.
        mbind.tvSearch.setEnabled(false);
        mbind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mbind.ivClear.setVisibility(View.GONE);
                    mbind.tvSearch.setEnabled(false);
                    mbind.tvSearch.setTextColor(getResources().getColor(R.color.alp_60_white));
                } else {
                    mbind.tvSearch.setEnabled(true);
                    mbind.tvSearch.setTextColor(getResources().getColor(R.color.white));
                    mbind.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts a new search: page goes back to 1, the keyword is trimmed, and the teacher id
        // comes from the last picker choice. The loading dialog opened here is closed in
        // onSuccess, and the adapter receives the keyword as well.
        mbind.tvSearch.setOnClickListener(v -> {
            ViewClickTracker.getInstance().trackViewClick(v, roomTitle, "");
            page = 1;
            //搜索
            kw = mbind.etSearch.getText().toString().trim();
            // With no teacher picked, userId keeps its previous value, which is 0 at first.
            if (!CollectionUtils.isEmpty(teacherInfoBean)) {
                userId = teacherInfoBean.getUserId();
            }

            if (CollectionUtils.isEmpty(chatSearchPresenter)) {
                return;
            }
            LoadingDialog.show(this);
            if (teacherAdapter != null) {
                teacherAdapter.setSearchKeyword(kw);
            }
            chatSearchPresenter.searchMessages(kw, roomCode, userId, 1, mbind.refreshLayout);
            Tool.hideKeyboard(this);
            mbind.etSearch.clearFocus();
        });

        mbind.ivClear.setOnClickListener(v -> {
            //清空搜索框
            mbind.etSearch.setText("");
        });

        // The arrow and the teacher label open the same picker.
        mbind.ivArrow.setOnClickListener(v -> {
            //成员展开
            showSelectDialog();
        });

        mbind.tvTeacher.setOnClickListener(v -> {
            //成员展开
            showSelectDialog();
        });
    }

    /**
     * Reuses a single picker, refreshing its list and selection each time it opens;
     * setSelectedIndex receives the chosen teacher's user id, or 0 when none was chosen. Picking a
     * teacher only updates the label and teacherInfoBean, so the filter takes effect on the next
     * search tap. The arrow icon flips while the picker is shown.
     */
    private void showSelectDialog() {
        Tool.hideKeyboard(this);
        if (CollectionUtils.isEmpty(memberBeanList)) {
            return;
        }

        if (teacherSelectDialog == null) {
            teacherSelectDialog = new TeacherSelectDialog(TopicCircleSearchActivity.this);
        }

        teacherSelectDialog.setTeachers(memberBeanList);
        if (!CollectionUtils.isEmpty(teacherInfoBean)) {
            teacherSelectDialog.setSelectedIndex(teacherInfoBean.getUserId());
        } else {
            teacherSelectDialog.setSelectedIndex(0);
        }
        teacherSelectDialog.setTeacherInfoDialog(new TeacherSelectDialog.OnTeacherActionListener() {
            @Override
            public void onTeacherSelected(View view, ChatRoomUserResponse.TeacherBean teacher) {
                teacherInfoBean = teacher;
                mbind.tvTeacher.setText(teacher.getMember().getName());
            }

            @Override
            public void onTeacherInfoShown() {
                mbind.ivArrow.setImageResource(R.mipmap.icon_top_grey_up);
            }

            @Override
            public void onTeacherInfoDismissed() {
                mbind.ivArrow.setImageResource(R.mipmap.icon_bottom_grey_down);
            }
        });
        teacherSelectDialog.show();
    }

    @Override
    public void onWindowCopyClick(String txt, View view) {
        ViewClickTracker.getInstance().trackViewClick(view, roomTitle, getResources().getString(R.string.str_copy_text));
        Tool.copyToClipboards(this, txt);
    }

    @Override
    public void onWindowReportClick(String msgId, String content, View view) {
        ViewClickTracker.getInstance().trackViewClick(view, roomTitle, getResources().getString(R.string.str_chat_report));
        // Opens the complaint screen with the message id and text as its source.
        Intent intent = new Intent(this, ComplaintActivity.class);
        Bundle extras = new Bundle();
        extras.putString("from_source_id", msgId);
        extras.putString("from_source_content", content);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onWindowQuoteClick(MessageBean message, View view) {
        ViewClickTracker.getInstance().trackViewClick(view, roomTitle, getResources().getString(R.string.str_chat_quote));
        // Returns the whole message under message_info with RESULT_OK and closes this screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_info", message);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWindowContextClick(MessageBean message, View view) {
        // Returns only the message id under message_info_id and closes; that id is the msgId
        // copied in getCompleteMessageList.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("message_info_id", message.getId());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWindowStickClick(MessageBean message, boolean isSticky, View view) {

    }

    @Override
    public void onWindowWithdrawClick(MessageBean message, View view) {

    }

    @Override
    public void onSuccess(TopicCircleSearchBean data) {
        // Handles one search page: page 1 replaces the adapter list and later pages are appended.
        // Example: a first search returning 10 messages sets them, shows the list, enables paging
        // and moves page to 2; load-more then requests page 2, which is appended and moves page to
        // 3. A null or empty page-1 result shows the empty view and disables refresh and
        // load-more.
        LoadingDialog.dismiss();
        mbind.refreshLayout.finishRefresh();
        mbind.refreshLayout.finishLoadmore();
        List<MessageBean> messages = getMessageList(data);
        if (messages != null && page == 1) {
            teacherAdapter.setMessages(messages);
        }

        if (!ObjectUtils.isEmpty(messages) && messages.size() > 0 && page != 1) {
            teacherAdapter.appendNewMessages(messages);
        }

        if (ObjectUtils.isEmpty(messages) && page == 1) {
            mbind.llEmpty.setVisibility(View.VISIBLE);
            mbind.refreshLayout.setEnableRefresh(false);
            mbind.refreshLayout.setEnableLoadmore(false);
        } else {
            mbind.llEmpty.setVisibility(View.GONE);
            mbind.refreshLayout.setEnableRefresh(true);
            mbind.refreshLayout.setEnableLoadmore(true);
            newMessageList = messages;
            // An empty later page leaves page unchanged and is stored as newMessageList, so the
            // next load-more reports no more data.
            if (!ObjectUtils.isEmpty(messages) && messages.size() > 0) {
                page++;
            }
            // Clears any earlier no-more-data state, so load-more works again after a new search.
            mbind.refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void onError(String content, int errorCode) {

    }

    private List<MessageBean> getMessageList(TopicCircleSearchBean data) {
        // Returns null when the response or its data part is missing; otherwise returns the
        // message list, completed in place from the sender map.
        if (CollectionUtils.isEmpty(data) || CollectionUtils.isEmpty(data.getData())) {
            return null;
        }
        List<MessageBean> messages = data.getData().getMessages();
        getCompleteMessageList(messages, data.getData().getSenderMap());
        return messages;
    }

    private void getCompleteMessageList(List<MessageBean> messages, HashMap<Integer, SenderBean> senderBean) {
        // Prepares raw search messages for the adapter. Media is copied, kind 2 uses tips as
        // content, msgId is copied into id (the field the vote and context handlers read), and the
        // sender is attached by user id. When the list or the sender map is empty, no message is
        // changed.
        if (CollectionUtils.isEmpty(messages) || CollectionUtils.isEmpty(senderBean)) {
            return;
        }

        for (MessageBean message : messages) {
            if (!CollectionUtils.isEmpty(message.getMessageMediaVOS())) {
                message.setMedias(message.getMessageMediaVOS());
            }
            if (message.getKindId() == 2) {
                //系统提示
                message.setContent(message.getTips());
            }
            message.setId(message.getMsgId());

            //发送者
            SenderBean sender = senderBean.get(message.getUserId());
            if (sender != null) {
                message.setSender(sender);
            }
        }
    }

    @Override
    public void onRoomUserSuccess(ChatRoomUserResponse data) {

    }

    private void showUserCardDialog(PersonCardInfoHBean info) {
        PersonCardDialog.create(this).showCard(info, (code, name) -> {
            BaseTracker.sourcePage = "";
            BaseTracker.sourceEntrance = roomTitle + "";
            PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleSearchActivity.this, name, code, null, 31);
        });
    }

    private void showTeacherDialog(UserBean user) {
        TeacherInfoDialog dialog = TeacherInfoDialog.create(this);
        dialog.setMessageText(roomCode);
        dialog.setSender(senderBean);
        dialog.setSenderTag(roomTitle);
        dialog.setSendMessageVisible(isAllowPrivateChat);
        dialog.showTeacher(user, new ShareCallback() {
            @Override
            public void onShare(Context context, String qid) {
                SenderBean sender = new SenderBean();
                sender.setName(user.getRealName());
                sender.setQyUserId(user.getQyUserId());
                sender.setUserId(user.getUserId());
                if (!CollectionUtils.isEmpty(xgBean) && !CollectionUtils.isEmpty(xgBean.getXueguanCode())) {
                    TopicCircleTeacherActivity.start(context, sender, qid, xgBean.getXueguanCode(), isComment);
                } else {
                    TopicCircleTeacherActivity.start(context, sender, qid, null, isComment);
                }
            }

            @Override
            public void onShareWithTitle(Context context, String code, String title) {
                if (xgBean != null && !CollectionUtils.isEmpty(xgBean.getXueguanCode()) && !xgBean.getXueguanCode().equals(UserConfig.getInstance().getXueGuanCode())) {
                    TeacherHomeActivity.startActivitys(TopicCircleSearchActivity.this, user.getQyUserId(), xgBean.getXueguanCode());
                } else {
                    TeacherHomeActivity.startActivitys(context, code, title);
                }
            }

            @Override
            public void onShareResult(String qid, String name) {
                BaseTracker.sourcePage = roomTitle;
                BaseTracker.sourceEntrance = "";
                PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleSearchActivity.this, name, qid, null, 31);
            }
        });
    }

    @Override
    public void getVoteInfo(CardInfo cardInfo, String cardId) {
        // Applies one card update to every loaded message whose card id equals cardId. Each match
        // keeps its row's expanded state, is redrawn, and is saved through MessageDbManager. The
        // card's toast, if any, is shown first.
        if (CollectionUtils.isEmpty(cardInfo) || teacherAdapter == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(cardInfo.getToast())) {
            ToastUtils.showToast(cardInfo.getToast());
        }

        for (int i = 0; i < teacherAdapter.getMessages().size(); i++) {
            MessageBean bean = teacherAdapter.getMessages().get(i);
            if (CollectionUtils.isEmpty(bean) || CollectionUtils.isEmpty(bean.getCardInfo())) {
                continue;
            }
            String id = bean.getCardInfo().getId();
            if (CollectionUtils.isEmpty(id)) {
                continue;
            }
            if (cardId.equals(id)) {
                cardInfo.setExpanded(bean.getCardInfo().isExpanded());
                teacherAdapter.getMessages().get(i).setCardInfo(cardInfo);
                teacherAdapter.notifyItemChanged(i);
                MessageDbManager.update(teacherAdapter.getMessages().get(i));
            }
        }
    }

    @Override
    public void getVoteInfoList(Map<String, CardInfo> cardMap, int msgId) {
        // Cleared before anything else, so the reload started in onResume runs once per web visit.
        voteMsgId = 0;
        if (CollectionUtils.isEmpty(cardMap) || teacherAdapter == null || msgId == 0) {
            return;
        }
        List<MessageBean> chatList = teacherAdapter.getMessages();
        if (CollectionUtils.isEmpty(chatList)) return;
        // The map is keyed by message id as text; for example, msgId 42 reads the key "42".
        CardInfo msgCardInfo = cardMap.get(String.valueOf(msgId));
        if (CollectionUtils.isEmpty(msgCardInfo)) return;
        for (int i = 0; i < chatList.size(); i++) {
            MessageBean bean = chatList.get(i);
            CardInfo cardInfo = bean.getCardInfo();
            // Only kind 6 messages with a card are updated, matched either by message id or by the
            // card id found above.
            if (bean.getKindId() == 6 && !CollectionUtils.isEmpty(cardInfo)) {
                String id = cardInfo.getId();
                if (msgId == bean.getId() || id.equals(msgCardInfo.getId())) {
                    msgCardInfo.setExpanded(cardInfo.isExpanded());
                    bean.setCardInfo(msgCardInfo);
                    teacherAdapter.notifyItemChanged(i);
                    MessageDbManager.update(bean);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a card's web page closes, reloads that message's vote cards, passing this
        // activity, whose getVoteInfoList applies the returned cards.
        if (voteMsgId > 0) {
            if (mVoteInfoPresenter != null)
                mVoteInfoPresenter.loadVoteCardList(voteMsgId, this);
        }
    }
}
