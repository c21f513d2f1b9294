/*
 * Shows message search results for one chat room: it reads the room, keyword and flags from the
 * launching intent, runs a paged keyword search through ChatRoomDataLoader and fills a
 * ChatMessageAdapter from the results that come back in onSuccess. The search button, keyword
 * field and optional teacher picker restart the search at page 1, and the refresh layout's
 * load-more fetches the following pages. Tapping a sender loads a person card through
 * ChatMessageViewModel, and its observer picks a customer, user or teacher dialog by role. Vote
 * and link cards in the results go through VoteCardApi, and voteMsgId links a web page opened from
 * a card to a vote card reload in onResume. Quoting hands the chosen message back to the caller as
 * the activity result.
 */
package com.telrerel.yxg.view.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.ChatSearchCallback;
import com.telrerel.yxg.callback.ChatWindowActionCallback;
import com.telrerel.yxg.callback.KeyValueCallback;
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
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TeacherInfoDialog;
import com.telrerel.yxg.view.activities.topiccircle.TeacherSelectDialog;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleTeacherActivity;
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

/**
 * 消息界面的查询界面
 */
public class MessageTwoSearchActivity extends PermissionCheckerActivity<ActivityTopicCircleSearchBinding> implements ChatSearchCallback, VoteInfoCallback, ChatWindowActionCallback {

    private String roomCode;            //房间code
    /**
     * Teacher filter passed to every search. It stays 0 until a teacher is picked and the search
     * button is pressed, because only the search click copies teacherInfoBean's id into it.
     */
    private int userId;                 //老师id
    /**
     * Next page to request. A new search or refresh resets it to 1, and onSuccess raises it by one
     * only when a page returned messages.
     */
    private int page = 1;               //当前的页码
    /**
     * Value 1 hides the teacher picker, makes adapter items wrap their content and sends person
     * cards to showDialog. The intent default is 2.
     */
    private int roomType;               //房间类型
    /**
     * Messages of the most recent result page. Load-more stops when this list holds fewer than 10.
     */
    private List<MessageBean> newMessageList;
    private ChatMessageAdapter teacherAdapter;
    private LinearLayoutManager layoutManager;
    private ChatRoomDataLoader chatSearchPresenter;
    private boolean isCanTalk;
    private ChatMessageViewModel topicCircleModel;
    private String kw;                  //搜索关键字
    private TeacherSelectDialog teacherSelectDialog;
    private MessageActionPopup operateFloatingWindow;
    private String roomTitle;
    private VoteCardApi mVoteInfoPresenter;
    /**
     * initView overwrites this with the intent extra, whose default is false.
     */
    private boolean isComment = true;
    /**
     * Sender of the last tapped message, kept so showTeacherDialog can hand it to the teacher
     * dialog after the card loads.
     */
    private SenderBean senderBean;
    private boolean isAllowPrivateChat = true;
    private YxgInfo xgBean;
    /**
     * Id of the message whose card opened a web page. onResume reloads its vote cards while this
     * is above 0, and getVoteInfoList sets it back to 0.
     */
    private int voteMsgId;

    /**
     * Teacher choices for the picker. addTeacherList puts an entry with userId 0 at the front.
     */
    private List<ChatRoomUserResponse.TeacherBean> memberBeanList;

    /**
     * Teacher chosen in the picker. It affects the search only on the next press of the search
     * button.
     */
    private ChatRoomUserResponse.TeacherBean teacherInfoBean;
    /**
     * Chooses whether opening a message's context goes to the private chat or to the topic circle
     * screen.
     */
    private boolean isPrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_search;
    }

    @Override
    protected void initView(ActivityTopicCircleSearchBinding binding) {
        // All extras are read before any setup, because roomType, kw and the flags steer the
        // views, the adapter and the first search built below.
        roomCode = getIntent().getStringExtra("room_code");
        isCanTalk = getIntent().getBooleanExtra("room_talk", false);
        roomTitle = getIntent().getStringExtra("title");
        isComment = getIntent().getBooleanExtra("room_comment", false);
        isAllowPrivateChat = getIntent().getBooleanExtra("room_private_chat", false);
        kw = getIntent().getStringExtra("search_value");
        xgBean = (YxgInfo) getIntent().getSerializableExtra("xg_bean");
        roomType = getIntent().getIntExtra("room_type", 2);
        isPrivate = getIntent().getBooleanExtra("search_peer", false);

        // Rooms of type 1 have no teacher filter, so the picker row is hidden and the search field
        // gets 12dp left padding instead.
        if (roomType == 1) {
            mbind.llTeacher.setVisibility(View.GONE);
            mbind.etSearch.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f));
        }

        // The intent's teacher list is used only when both the response and its list are
        // non-empty. Otherwise memberBeanList stays null and the picker does nothing until
        // onRoomUserSuccess fills it.
        ChatRoomUserResponse beanList = (ChatRoomUserResponse) getIntent().getSerializableExtra("teacher_info");

        if (!CollectionUtils.isEmpty(beanList)) {
            if (!CollectionUtils.isEmpty(beanList.getTeacherList())) {
                memberBeanList = beanList.getTeacherList();
            }
        }

        // Order matters here. initRecycleView creates teacherAdapter and initData creates the
        // loaders, and initEvent runs the first search only when both exist, so calling initEvent
        // earlier would skip that search.
        initTitleBar();

        //配置RecycleView
        initRecycleView();

        //初始化数据
        initData();

        //初始化事件
        initEvent();
        // Runs last, so the userId 0 entry is placed in front of whatever teacher list the intent
        // gave.
        addTeacherList();

    }

    /**
     * 添加老师列表的数据
     */
    private void addTeacherList() {
        // Builds the entry for index 0 with userId 0, the same value userId holds before any pick,
        // so choosing it searches without a teacher filter.
        ChatRoomUserResponse.TeacherBean bean = new ChatRoomUserResponse.TeacherBean();
        ChatRoomUserResponse.TeacherBean.MemberInfoBean b = new ChatRoomUserResponse.TeacherBean.MemberInfoBean();
        b.setName("");
        bean.setMember(b);
        bean.setUserId(0);
        // With no list nothing is inserted. Each call adds one more such entry to the front of the
        // list it finds.
        if (memberBeanList != null) {
            memberBeanList.add(0, bean);
        }
    }

    private void initTitleBar() {
        mbind.ivBack.setOnClickListener(v -> {
            // The back tap is marked as ignored in the click tracker before the activity closes.
            ViewClickTracker.getInstance().setIgnoreViewClick(v);
            finish();
        });
    }

    private void initData() {
        // Both loaders report back to this activity through the ChatSearchCallback and
        // VoteInfoCallback it implements.
        chatSearchPresenter = new ChatRoomDataLoader(this);
        mVoteInfoPresenter = new VoteCardApi(this, this);
        topicCircleModel = new ViewModelProvider(this).get(ChatMessageViewModel.class);
        operateFloatingWindow = new MessageActionPopup(this);
        // Pull-to-refresh and load-more stay off until onSuccess receives a non-empty first page.
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setEnableLoadmore(false);
        //监听名片信息，按角色弹出对应的弹窗
        topicCircleModel.getPersonCardInfo().observe(this, new androidx.lifecycle.Observer<PersonCardInfoHBean>() {
            @Override
            public void onChanged(PersonCardInfoHBean chatRoomAllBeans) {
                UserBean userBean = chatRoomAllBeans.getUser();
                // A card is shown only when its user is present and isPopUp is set. Type 1 rooms
                // use showDialog, which also checks the viewer's own role. Other rooms choose by
                // the card user's role alone: ROLE_CUSTOMER or ROLE_USER opens the user card, and
                // any other role opens the teacher dialog.
                if (!CollectionUtils.isEmpty(userBean) && chatRoomAllBeans.isPopUp()) {
                    if (roomType == 1) {
                        showDialog(chatRoomAllBeans);
                    } else {
                        if (userBean.getRoleCode().equals("ROLE_CUSTOMER") ||
                                userBean.getRoleCode().equals("ROLE_USER")) {
                            showUserCardDialog(chatRoomAllBeans);
                        } else {
                            showTeacherDialog(userBean);
                        }
                    }
                }
            }
        });
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more needs an adapter that already holds messages. A last page of fewer
                // than 10 messages, for example 4, is taken as the end, so the footer switches to
                // no more data instead of sending a request.
                if (CollectionUtils.isEmpty(teacherAdapter)) return;
                if (CollectionUtils.isEmpty(teacherAdapter.getMessages())) return;
                if (CollectionUtils.isEmpty(newMessageList) || newMessageList.size() < 10) {
                    mbind.refreshLayout.finishLoadmoreWithNoMoreData();
                    return;
                }
                if (CollectionUtils.isEmpty(chatSearchPresenter)) return;
                // page already points at the next page here, because onSuccess raised it after the
                // previous non-empty page.
                chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (CollectionUtils.isEmpty(teacherAdapter)) return;
                if (CollectionUtils.isEmpty(teacherAdapter.getMessages())) return;
                if (CollectionUtils.isEmpty(chatSearchPresenter)) return;

                // Refresh repeats the current keyword, room and teacher from page 1, so onSuccess
                // replaces the list instead of appending to it.
                page = 1;
                chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            }
        });


    }

    private void initRecycleView() {
        // The watermark carries the signed-in user's id and is skipped when no user is logged in.
        if (UserConfig.getInstance().getUser() != null) {
            Watermark.getInstance()
                    .setText(UserConfig.getInstance().getUser().getUserId() + "")
                    .setColor(0x10000000)
                    .setTextSize(12)
                    .attachToActivity(this);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        teacherAdapter = new ChatMessageAdapter(this, UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        mbind.recyclerView.setAdapter(teacherAdapter);
        teacherAdapter.setUseTimestamp(true);
        // Type 1 rooms get wrap-content items, while timestamps are shown in every room.
        teacherAdapter.setWrapContent(roomType == 1);
        // Only the callbacks with bodies act here: image preview, the image menu, sender lookup,
        // file opening, card buttons and card links. The others are left empty.
        teacherAdapter.setListener(new TopicCircleAdapter.MessageActionListener() {
            @Override
            public void onAvatarClick(MessageBean message) {

            }

            @Override
            public void onRelationClick(MessageBean.RelationMsg relationMsg, View startView) {

            }

            @Override
            public void onContentClick(MessageBean message, View startView) {

            }

            @Override
            public void onItemMenuClick(MessageBean message, View startView) {

            }

            @Override
            public void onLinkClick(MessageBean messageBean, String link, View startView) {

            }

            @Override
            public void onPreviewImages(List<MediaBean> imageList, int start) {
                // Turns the media list into an array of URLs in the same order, so start still
                // points at the tapped image.
                String[] imageUrlArr = new String[imageList.size()];
                for (int i = 0; i < imageList.size(); i++) {
                    imageUrlArr[i] = imageList.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(MessageTwoSearchActivity.this, imageUrlArr, start);
            }

            @Override
            public void onMediaClick(MessageBean message, View startView, int width, int height) {

            }

            @Override
            public void onImageClick(MessageBean messageBean, View showView, View startView) {
                if (operateFloatingWindow != null) {
                    // The popup is given this activity as ChatWindowActionCallback, so its copy,
                    // report, quote and context actions come back to the onWindow methods below.
                    operateFloatingWindow.showMenu(mbind.recyclerView, showView, startView, MessageTwoSearchActivity.this, messageBean, isCanTalk, false, null, false, true);
                }
            }

            @Override
            public void onItemClick(MessageBean messageBean) {
                //查看用户信息
                senderBean = messageBean.getSender();
                if (CollectionUtils.isEmpty(senderBean)) return;
                String openid1 = senderBean.getOpenId();
                String qyUserId1 = senderBean.getQyUserId();
                boolean self = UserConfig.getInstance().isMatchingUser(messageBean.getPosition(), openid1, qyUserId1);
                // In type 1 rooms a tap on one's own message does nothing. In other rooms it still
                // loads the card.
                if (roomType == 1 && self) {
                    return;
                }
                //查看老师信息
                String openId = senderBean.getOpenId();
                // The result arrives through the person card observer set up in initData, not as a
                // return value.
                topicCircleModel.loadPersonCard("", openId, null);
            }

            @Override
            public void onItemLongClick(MessageBean message) {

            }

            @Override
            public void onAvatarMenuClick(MessageBean messageBean, View startView) {

                // Opens only the first attached media in the file browser, and only when that
                // media has a URL.
                List<MediaBean> fileObject = messageBean.getMedias();
                if (StringUtils.isEmpty(fileObject)) return;
                MediaBean mediaBeans = fileObject.get(0);
                if (StringUtils.isEmpty(mediaBeans)) return;
                String mediaUrl = mediaBeans.getMediaUrl();
                if (!StringUtils2.isEmpty(mediaUrl))
                    FileBrowserActivity.start(MessageTwoSearchActivity.this, mediaUrl, mediaBeans.getMediaName());
            }

            @Override
            public void onButtonClick(MessageBean messageBean, Btn btnBean, List<String> item) {
                if (CollectionUtils.isEmpty(messageBean) || CollectionUtils.isEmpty(btnBean)
                        || CollectionUtils.isEmpty(mVoteInfoPresenter)) return;
                CardInfo cardInfo = messageBean.getCardInfo();
                if (CollectionUtils.isEmpty(cardInfo)) return;
                // Any button status other than normal only shows the card's click toast, if the
                // card has one, and sends nothing.
                if (!btnBean.getBtnStatus().equals("normal")) {
                    //按钮点击事件
                    if (!CollectionUtils.isEmpty(cardInfo.getClickToast()))
                        ToastUtils.showToast(cardInfo.getClickToast());
                    return;
                }
                // An api click needs at least one selected item. With no selection a toast is
                // shown and nothing is sent.
                if (btnBean.getClickAction().equals("api")) {
                    if (CollectionUtils.isEmpty(item)) {
                        ToastUtils.showToast("");
                        return;
                    }
                    //判断是否有二次弹窗
                    if (!CollectionUtils.isEmpty(btnBean.getPopTip())) {
                        // When the button has a pop tip, the request waits for the confirmation
                        // dialog, and the pressed dialog button decides what happens.
                        showCardTipDialog(cardInfo, btnBean, item, messageBean.getId());
                        return;
                    }
                    //判断卡片是否需要权限认证
                    if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                        //投票卡片权限认证-权限校验-点击
                        mVoteInfoPresenter.checkAndClickVoteCard(item, btnBean.getBtnValue(), cardInfo.getId(), messageBean.getId(), MessageTwoSearchActivity.this);
                    } else {
                        // Cards whose access is not 1 skip the permission check and submit the
                        // vote directly.
                        mVoteInfoPresenter.submitVoteCard(item, btnBean.getBtnValue(), cardInfo.getId(), messageBean.getId(), MessageTwoSearchActivity.this);
                    }
                } else {
                    //跳转到h5页面
                    if (!CollectionUtils.isEmpty(btnBean.getUrl())) {
                        // Remembering the message id lets onResume reload its vote cards when the
                        // user comes back from the web page.
                        voteMsgId = messageBean.getId();
                        WebActivity.start(MessageTwoSearchActivity.this, btnBean.getUrl(), "", "", false, false);
                    }
                }
            }

            @Override
            public void onCardClick(MessageBean messageBean, CardInfo cardInfo) {
                if (CollectionUtils.isEmpty(cardInfo)) return;
                if (CollectionUtils.isEmpty(cardInfo.getLink())) return;
                // Text cards and cards without a link are not opened. Other cards open their link
                // and mark the message for the reload in onResume.
                if (cardInfo.getType().equals("text")) return;
                voteMsgId = messageBean.getId();
                WebActivity.start(MessageTwoSearchActivity.this, cardInfo.getLink(), "", "", false, false);
            }
        });


    }

    /**
     * 展示老师弹框信息
     *
     * @param chatRoomAllBeans 老师信息bean
     */
    void showDialog(PersonCardInfoHBean chatRoomAllBeans) {
        UserBean userBean = chatRoomAllBeans.getUser();
        String roleCode = UserConfig.getInstance().getUser().getRoleCode();
        if (userBean == null) {
            return;
        }
        // roleCode is the signed-in user's role. A ROLE_TG card seen by a ROLE_TG viewer shows
        // nothing.
        if (userBean.getRoleCode().equals("ROLE_TG") && roleCode.equals("ROLE_TG")) {
            return;
        }
        // Customer and user cards open the info dialog for any viewer. A ROLE_TG card opens the
        // teacher dialog, without send message, only for viewers who are neither customer nor
        // user. Every other combination shows nothing.
        if (userBean.getRoleCode().equals("ROLE_CUSTOMER") || userBean.getRoleCode().equals("ROLE_USER")) {
            showCustomerInfoDialog(chatRoomAllBeans);
        } else if (userBean.getRoleCode().equals("ROLE_TG") && !roleCode.equals("ROLE_CUSTOMER") && !roleCode.equals("ROLE_USER")) {
            TeacherInfoDialog.create(MessageTwoSearchActivity.this).setShowSendMessage(false).showTeacher(userBean, new ShareCallback() {
                @Override
                public void onShare(Context context, String s) {

                }

                @Override
                public void onShareWithTitle(Context context, String s, String s1) {
                    // Only the titled share callback acts here, opening the teacher home page with
                    // its two values.
                    TeacherHomeActivity.startActivitys(context, s, s1);
                }

                @Override
                public void onShareResult(String openId, String qyUserId) {

                }
            });
        }
    }

    /**
     * 展示用户的信息
     */
    void showCustomerInfoDialog(PersonCardInfoHBean chatRoomAllBeans) {
        // Both user callbacks are empty, so the dialog only displays the card.
        PersonInfoDialog.create(MessageTwoSearchActivity.this).showInfo(chatRoomAllBeans, new UserCallback() {
            @Override
            public void onUserLoaded(UserBean user) {

            }

            @Override
            public void onUserUpdated(UserBean user) {

            }
        });
    }

    /**
     * 展示卡片点击的二次弹窗信息
     *
     * @param cardInfo 卡片的信息
     * @param btnBean  按钮对象
     * @param item     选中的投票的idList
     * @param msgId    消息ID
     */
    private void showCardTipDialog(CardInfo cardInfo, Btn btnBean, List<String> item, int msgId) {
        // The dialog needs content and both buttons. If any of them is missing the click is
        // dropped silently, while a missing title is allowed.
        if (CollectionUtils.isEmpty(btnBean) || CollectionUtils.isEmpty(btnBean.getPopTip())) return;
        String title = btnBean.getPopTip().getTitle();
        String content = btnBean.getPopTip().getContent();
        PipLeftBtnBean pipLeftBtnBean = btnBean.getPopTip().getLeft();
        PipRightBtnBean pipRightBtnBean = btnBean.getPopTip().getRight();
        if (CollectionUtils.isEmpty(content) || CollectionUtils.isEmpty(pipLeftBtnBean) || CollectionUtils.isEmpty(pipRightBtnBean))
            return;
        AccountCancelDialog dialog = new AccountCancelDialog();
        dialog.showTwoButtonDialog(MessageTwoSearchActivity.this, title, content,
                pipLeftBtnBean.getBtnTitle(),
                pipRightBtnBean.getBtnTitle(),
                new ShowHideCallback() {
                    @Override
                    public void onOpen() {
                        // The right button arrives as onOpen and the left as onDismiss. Each
                        // passes its own action, value and URL to dialogBtnAction, so either side
                        // may submit a vote or open a link.
                        dialogBtnAction(pipRightBtnBean.getClickAction(), cardInfo, item, msgId, pipRightBtnBean.getBtnValue(), pipRightBtnBean.getUrl());
                    }

                    @Override
                    public void onDismiss() {
                        dialogBtnAction(pipLeftBtnBean.getClickAction(), cardInfo, item, msgId, pipLeftBtnBean.getBtnValue(), pipLeftBtnBean.getUrl());
                    }
                });

    }

    /**
     * 展示弹窗按钮点击事件
     *
     * @param clickAction 点击的事件类型
     * @param cardInfo    卡片信息
     * @param item        选中的投票的idList
     * @param msgId       消息ID
     */
    private void dialogBtnAction(String clickAction, CardInfo cardInfo, List<String> item, int msgId, String btnValue, String url) {
        // Only api and link actions do anything here; an absent or other action does nothing. The
        // api path repeats the access check from onButtonClick, using the value of the pressed
        // dialog button.
        if (!CollectionUtils.isEmpty(clickAction) && clickAction.equals("api")) {
            if (!CollectionUtils.isEmpty(cardInfo.getAccess()) && cardInfo.getAccess().equals("1")) {
                //投票卡片权限认证-权限校验-点击
                mVoteInfoPresenter.checkAndClickVoteCard(item, btnValue, cardInfo.getId(), msgId, MessageTwoSearchActivity.this);
            } else {
                mVoteInfoPresenter.submitVoteCard(item, btnValue, cardInfo.getId(), msgId, MessageTwoSearchActivity.this);
            }
        } else if (!CollectionUtils.isEmpty(clickAction) && clickAction.equals("link")) {
            if (!CollectionUtils.isEmpty(url)) {
                // Same web page path as a card link: the message id is kept for the vote reload in
                // onResume.
                voteMsgId = msgId;
                WebActivity.start(MessageTwoSearchActivity.this, url, "", "", false, false);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // A keyword passed in runs the first search right away and loads the room's members.
        // Without a keyword the search button starts disabled.
        if (!CollectionUtils.isEmpty(kw)) {
            mbind.etSearch.setText(kw);
            mbind.tvSearch.setTextColor(getResources().getColor(R.color.white));
            if (chatSearchPresenter != null) {
                LoadingDialog.show(this);
                // page is 1 here, so onSuccess replaces the list. The loading dialog is dismissed
                // in onSuccess or onError.
                chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);//进行查询更新数据
                // Members are fetched only on this path, and onRoomUserSuccess swaps them into the
                // teacher picker.
                chatSearchPresenter.loadRoomUsers(roomCode, this);
            }
            if (teacherAdapter != null) {
                teacherAdapter.setSearchKeyword(kw);
            }
        } else {
            mbind.tvSearch.setEnabled(false);
        }


        mbind.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    updateSearchButtonVisibility(); // 当EditText获取焦点时更新按钮状态
                }
            }
        });

        mbind.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSearchButtonVisibility(); // 文本改变时更新按钮状态
            }
        });
        mbind.tvSearch.setOnClickListener(v -> {
            // A search click starts again at page 1 with the trimmed field text. Only here does a
            // picked teacher become the userId filter.
            if (CollectionUtils.isEmpty(chatSearchPresenter)) return;
            LoadingDialog.show(this);
            ViewClickTracker.getInstance().trackViewClick(v, roomTitle, "");
            page = 1;
            kw = mbind.etSearch.getText().toString().trim();
            // Once a teacher is picked, userId keeps that id for refresh and load-more as well.
            // Choosing the userId 0 entry sets it back to 0.
            if (!CollectionUtils.isEmpty(teacherInfoBean)) {
                userId = teacherInfoBean.getUserId();
            }
            if (teacherAdapter != null) {
                teacherAdapter.setSearchKeyword(kw);
            }
            //点击搜索按钮之后再查询
            chatSearchPresenter.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            // 隐藏键盘并清除焦点
            Tool.hideKeyboard(this);
            mbind.etSearch.clearFocus();
        });

        // Clearing the text triggers afterTextChanged, which hides this button and disables
        // search.
        mbind.ivClear.setOnClickListener(v -> mbind.etSearch.setText(""));

        // Both the arrow and the teacher label open the same picker.
        mbind.ivArrow.setOnClickListener(view -> showSelectDialog());

        mbind.tvTeacher.setOnClickListener(view -> {
            showSelectDialog();
        });

    }

    private void updateSearchButtonVisibility() {
        // Search is enabled only when the field has text. Spaces count here, although the search
        // itself trims them.
        if (TextUtils.isEmpty(mbind.etSearch.getText().toString())) {
            mbind.ivClear.setVisibility(View.GONE); // 隐藏清除按钮
            mbind.tvSearch.setEnabled(false);
            mbind.tvSearch.setTextColor(getResources().getColor(R.color.alp_60_white));
        } else {
            mbind.tvSearch.setEnabled(true);
            mbind.tvSearch.setTextColor(getResources().getColor(R.color.white));
            mbind.ivClear.setVisibility(View.VISIBLE); // 显示清除按钮
        }
    }

    private void showSelectDialog() {
        // No picker is shown until a teacher list exists, either from the intent or from
        // onRoomUserSuccess.
        if (CollectionUtils.isEmpty(memberBeanList)) {
            return;
        }
        // The dialog is created once and reused. The teachers and the listener are set again on
        // every open.
        if (teacherSelectDialog == null) {
            teacherSelectDialog = new TeacherSelectDialog(this);
        }

        teacherSelectDialog.setTeachers(memberBeanList);

        if (!CollectionUtils.isEmpty(teacherInfoBean)) {
            teacherSelectDialog.setSelectedIndex(teacherInfoBean.getUserId());
        } else {
            teacherSelectDialog.setSelectedIndex(0);
        }
        // Picking a teacher only updates teacherInfoBean and the label; the search runs on the
        // next search button press. The arrow icon follows the dialog's shown and dismissed state.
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
    public void onWindowCopyClick(String content, View v) {
        // Copy and report record the click with the room title before they act.
        ViewClickTracker.getInstance().trackViewClick(v, roomTitle, getResources().getString(R.string.str_copy_text));
        Tool.copyToClipboards(this, content);
    }

    @Override
    public void onWindowStickClick(MessageBean messageBean, boolean newState, View v) {

    }

    @Override
    public void onWindowWithdrawClick(MessageBean messageBean, View v) {

    }

    @Override
    public void onWindowReportClick(String id, String content, View v) {
        ViewClickTracker.getInstance().trackViewClick(v, roomTitle, getResources().getString(R.string.str_chat_report));
        // The complaint screen receives the source id and content as extras.
        Intent intent = new Intent(this, ComplaintActivity.class);
        Bundle data = new Bundle();
        data.putString("from_source_id", id);
        data.putString("from_source_content", content);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onWindowQuoteClick(MessageBean messageBean, View v) {
        ViewClickTracker.getInstance().trackViewClick(v, roomTitle, getResources().getString(R.string.str_chat_quote));
        // Quoting returns the message to the caller as a serializable extra with RESULT_OK and
        // closes the search.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_info", messageBean);
        setResult(RESULT_OK, data.putExtras(bundle));
        finish();
    }

    @Override
    public void onWindowContextClick(MessageBean messageBean, View v) {
        // Opens the conversation around the message: private chats go through
        // PrivateWorkChatActivity, and others go through TopicCircleActivity together with xgBean.
        if (isPrivate) {
            PrivateWorkChatActivity.startPrivateWorkChat(this, messageBean.getRoomId(), 31, messageBean.getId());
        } else {
            TopicCircleActivity.startSearchContentActivity(this, messageBean.getRoomId(), 30, "", xgBean, messageBean.getId());
        }
    }

    /**
     * 获取messageBean列表
     */
    private List<MessageBean> getMessageList(TopicCircleSearchBean topicCircleSearchBean) {
        // Returns null when the response or its data is missing. onSuccess then leaves the
        // adapter's items unchanged.
        if (CollectionUtils.isEmpty(topicCircleSearchBean) || CollectionUtils.isEmpty(topicCircleSearchBean.getData()))
            return null;
        List<MessageBean> allBeanList = topicCircleSearchBean.getData().getMessages();
        HashMap<Integer, SenderBean> senderMap = topicCircleSearchBean.getData().getSenderMap();
        // The messages are filled in place, and the same list is returned.
        getCompleteMessageList(allBeanList, senderMap);
        return allBeanList;
    }

    /**
     * 获取完整的消息列表，在列表中添加发送人
     */
    private void getCompleteMessageList(List<MessageBean> chatAllBeans, HashMap<Integer, SenderBean> senderMap) {
        // With no messages or an empty sender map nothing is changed, so ids, media and senders
        // all stay as received.
        if (CollectionUtils.isEmpty(chatAllBeans) || CollectionUtils.isEmpty(senderMap))
            return;
        for (MessageBean chatAllBean : chatAllBeans) {
            //赋值媒体对象
            if (!CollectionUtils.isEmpty(chatAllBean.getMessageMediaVOS()))
                chatAllBean.setMedias(chatAllBean.getMessageMediaVOS());

            // Kind 2 messages take their text from tips.
            int kindId = chatAllBean.getKindId();
            if (kindId == 2) {
                chatAllBean.setContent(chatAllBean.getTips());
            }
            // Copies msgId into id, which vote card matching and the context and quote actions
            // read.
            chatAllBean.setId(chatAllBean.getMsgId());
            // Senders are looked up by the message's user id. A message with no entry keeps its
            // existing sender.
            SenderBean senderBean = senderMap.get(chatAllBean.getUserId());
            if (senderBean != null) {
                chatAllBean.setSender(senderBean);
            }
        }
    }

    /**
     * 展示用户信息的弹窗
     */
    private void showUserCardDialog(PersonCardInfoHBean chatRoomAllBeans) {
        PersonCardDialog.create(this).showCard(chatRoomAllBeans, new KeyValueCallback() {
            @Override
            public void onResult(String parameter, String value) {
                // Sets the tracker source fields before opening a private chat with the card's two
                // values.
                BaseTracker.sourcePage = "";
                BaseTracker.sourceEntrance = roomTitle + "";
                PrivateWorkChatActivity.startPrivateWorkChat(MessageTwoSearchActivity.this, value, parameter, null, 31);
            }
        });
    }

    private void showTeacherDialog(UserBean userBean) {
        TeacherInfoDialog teacherDialog = TeacherInfoDialog.create(MessageTwoSearchActivity.this);
        // The teacher dialog receives the room code, the last tapped sender, the room title and
        // whether private chat is allowed.
        teacherDialog.setMessageText(roomCode);
        teacherDialog.setSender(senderBean);
        teacherDialog.setSenderTag(roomTitle);
        teacherDialog.setSendMessageVisible(isAllowPrivateChat);
        teacherDialog.showTeacher(userBean, new ShareCallback() {
            @Override
            public void onShareWithTitle(Context context, String openId, String qyUserId) {
                // When the xueguan code equals the current user's, or there is no code, the home
                // page opens from openId and qyUserId. A different code opens it with the card
                // user's qyUserId and that code.
                if (xgBean != null && !CollectionUtils.isEmpty(xgBean.getXueguanCode())) {
                    if (xgBean.getXueguanCode().equals(UserConfig.getInstance().getXueGuanCode())) {
                        TeacherHomeActivity.startActivitys(context, openId, qyUserId);
                    } else {
                        TeacherHomeActivity.startActivitys(MessageTwoSearchActivity.this, userBean.getQyUserId(), xgBean.getXueguanCode());
                    }
                } else {
                    TeacherHomeActivity.startActivitys(context, openId, qyUserId);
                }
            }

            @Override
            public void onShare(Context context, String openId) {
                // Builds a sender from the card user so the teacher's topic circle can open. The
                // xueguan code is passed only when one is present.
                SenderBean senderBean = new SenderBean();
                senderBean.setName(userBean.getRealName());
                senderBean.setQyUserId(userBean.getQyUserId());
                senderBean.setUserId(userBean.getUserId());
                if (!CollectionUtils.isEmpty(xgBean) && !CollectionUtils.isEmpty(xgBean.getXueguanCode())) {
                    TopicCircleTeacherActivity.start(context, senderBean, openId, xgBean.getXueguanCode(), isComment);
                } else {
                    TopicCircleTeacherActivity.start(context, senderBean, openId, null, isComment);
                }
            }

            @Override
            public void onShareResult(String openId, String qyUserId) {
                // Private chat opens with the tracker source page set to the room title.
                BaseTracker.sourcePage = roomTitle;
                BaseTracker.sourceEntrance = "";
                PrivateWorkChatActivity.startPrivateWorkChat(MessageTwoSearchActivity.this, qyUserId, openId, null, 31);
            }
        });
    }

    @Override
    public void onSuccess(TopicCircleSearchBean topicCircleSearchBean) {
        // Every response closes the loading dialog and both refresh indicators, whether a search,
        // a refresh or a load-more started it.
        LoadingDialog.dismiss();
        mbind.refreshLayout.finishRefresh();
        mbind.refreshLayout.finishLoadmore();
        List<MessageBean> newBean = getMessageList(topicCircleSearchBean);
        // Page 1 replaces the list, even with an empty result. Later pages are appended only when
        // non-empty.
        if (newBean != null && page == 1) {
            teacherAdapter.setMessages(newBean);
        }
        if (!StringUtils.isEmpty(newBean) && (newBean.size() > 0) && page != 1) {
            teacherAdapter.appendNewMessages(newBean);
        }
        // Example: a first page of 10 hides the empty view, enables refresh and load-more, and
        // moves page to 2. A second page of 4 is appended and page becomes 3, and the next
        // load-more stops because 4 is below 10. An empty later page keeps page unchanged and
        // stores the empty list, so load-more stops too.
        if (!StringUtils.isEmpty(newBean) || page != 1) {
            mbind.llEmpty.setVisibility(View.GONE);
            mbind.refreshLayout.setEnableRefresh(true);
            mbind.refreshLayout.setEnableLoadmore(true);
            //更新数据对象
            newMessageList = newBean;
            if (!StringUtils.isEmpty(newBean) && (newBean.size() > 0)) {
                page = page + 1;
            }
            // resetNoMoreData clears an earlier no-more state, so a new search can load further
            // pages again.
            mbind.refreshLayout.resetNoMoreData();
        } else {
            // Only an empty or missing first page shows the empty view and turns paging off.
            mbind.llEmpty.setVisibility(View.VISIBLE);
            mbind.refreshLayout.setEnableRefresh(false);
            mbind.refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onError(String message, int type) {
        // Errors only close the loading dialog. The refresh indicators and the list are left as
        // they are.
        LoadingDialog.dismiss();
    }

    @Override
    public void getVoteInfo(CardInfo cardInfo, String msgCardId) {
        // Replaces the card of every adapter message whose card id equals msgCardId, keeping the
        // old card's expanded state. It then redraws that row and writes the message to
        // MessageDbManager.
        if (CollectionUtils.isEmpty(cardInfo) || teacherAdapter == null) return;
        if (!CollectionUtils.isEmpty(cardInfo.getToast())) {
            ToastUtils.showToast(cardInfo.getToast());
        }
        for (int i = 0; i < teacherAdapter.getMessages().size(); i++) {
            MessageBean bean = teacherAdapter.getMessages().get(i);
            if (!CollectionUtils.isEmpty(bean) && !CollectionUtils.isEmpty(bean.getCardInfo())) {
                String cardID = bean.getCardInfo().getId();
                if (CollectionUtils.isEmpty(cardID)) continue;
                if (msgCardId.equals(cardID)) {
                    //对应的投票卡片
                    cardInfo.setExpanded(bean.getCardInfo().isExpanded());
                    teacherAdapter.getMessages().get(i).setCardInfo(cardInfo);
                    teacherAdapter.notifyItemChanged(i);
                    MessageDbManager.update(teacherAdapter.getMessages().get(i));
                }
            }
        }
    }

    @Override
    public void getVoteInfoList(Map<String, CardInfo> map, int msgId) {
        // voteMsgId is cleared first, so onResume does not reload the same card again, even when
        // this update finds nothing.
        voteMsgId = 0;
        if (CollectionUtils.isEmpty(map) || teacherAdapter == null || msgId == 0)
            return;
        List<MessageBean> list = teacherAdapter.getMessages();
        if (CollectionUtils.isEmpty(list)) return;
        // The map is keyed by the message id as a string.
        CardInfo cardInfo = map.get(String.valueOf(msgId));
        if (CollectionUtils.isEmpty(cardInfo)) return;
        for (int i = 0; i < list.size(); i++) {
            MessageBean messageBean = list.get(i);
            CardInfo oldCardInfo = messageBean.getCardInfo();
            // Only kind 6 messages with a card are updated. A row matches by message id or by card
            // id, so other messages holding the same card change too.
            if (messageBean.getKindId() == 6 && !CollectionUtils.isEmpty(oldCardInfo)) {
                String cardId = oldCardInfo.getId();
                if (msgId == messageBean.getId() || cardId.equals(cardInfo.getId())) {
                    cardInfo.setExpanded(oldCardInfo.isExpanded());
                    messageBean.setCardInfo(cardInfo);
                    teacherAdapter.notifyItemChanged(i);
                    MessageDbManager.update(messageBean);
                }
            }
        }
    }

    @Override
    public void onRoomUserSuccess(ChatRoomUserResponse roomUserMessage) {
        // Replaces the picker list with the room's teacher list and adds the userId 0 entry to it.
        memberBeanList = roomUserMessage.getTeacherList();
        addTeacherList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a web page opened from a card reloads that message's vote cards, and
        // getVoteInfoList then clears voteMsgId.
        if (voteMsgId > 0 && mVoteInfoPresenter != null) {
            mVoteInfoPresenter.loadVoteCardList(voteMsgId, this);
        }
    }
}
