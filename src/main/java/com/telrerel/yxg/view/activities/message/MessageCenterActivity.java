/*
 * Shows the message inbox in a pull-to-refresh list, loaded one of two ways depending on the
 * user's role. For roles ROLE_TG, ROLE_TGA and ROLE_KF, getInboxList requests a pinned list and a
 * room list together. A pool thread waits on a two-count CountDownLatch until both InboxCallback
 * results count it down, then merges them on the UI thread. Other users page through InboxApi,
 * with each response's lastRecvTime as the next cursor. Pinned items sit in messageTopList ahead
 * of a type-1 separator. LiveBus events reload the list or update the launcher badge, and taps
 * mark items read and navigate.
 */
package com.telrerel.yxg.view.activities.message;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.InboxCallback;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.databinding.MessageListBindingBase;
import com.telrerel.yxg.inbox.InboxApi;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.inbox.viewmodel.InboxViewModel;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxListPageEntity;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.adapter.message.InboxAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 消息中心
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class MessageCenterActivity extends PermissionCheckerActivity<MessageListBindingBase>
        implements InboxCallback, InboxAdapter.OnItemClickListener2 {
    public static final String MESSAGE_EVENT_YD = "message_event_yd";
    private InboxApi messageCenterPresenter;
    private InboxAdapter messageCenterAdapter;
    private List<InboxBean> messageList = new ArrayList<>();
    /**
     * Pinned items followed by one separator item of type 1, rebuilt in both modes and always
     * placed first in messageList.
     */
    private List<InboxBean> messageTopList = new ArrayList<>();
    boolean is_back = false;

    private UserBean userBean;
    private boolean isTeacher = false;
    /**
     * A value of 1 means the next page response is a fresh first page. getInboxList() resets it
     * and each non-empty page raises it, so the response handler can tell refresh from load-more.
     */
    private int pageNum = 1;
    public static InboxViewModel pushModel;
    /**
     * Paging cursor taken from the last non-teacher response; load-more sends no request while it
     * is empty.
     */
    private String lastRecvTime = "";
    private boolean isPageFlag;
    private StatusViewManager statusViewManager;
    /**
     * Replaced on each teacher refresh. The two teacher callbacks count down whichever latch is
     * current, and the setTeacherData waiter compares against this field to drop superseded
     * merges.
     */
    private CountDownLatch latch;
    private List<InboxBean> messageBontomList = new ArrayList<>();
    private InboxReadViewModel userFlagModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView(MessageListBindingBase messageListBinding) {
        setTitle("消息中心");
        initTitleBar();
        statusViewManager = new StatusViewManager(this, mbind.rlMessageRoot);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);

        pushModel = new ViewModelProvider(this).get(InboxViewModel.class);

        messageCenterPresenter =  new InboxApi(this,this);

        userBean = UserConfig.getInstance().getUser();
        if (!CollectionUtils.isEmpty(userBean)) {
            // Any of these three role codes switches the screen into teacher mode; with no user
            // the flag stays false.
            isTeacher =
                    "ROLE_TG".equals(userBean.getRoleCode()) ||
                            "ROLE_TGA".equals(userBean.getRoleCode()) ||
                            "ROLE_KF".equals(userBean.getRoleCode());
        }
        initRecyclerView();
        // Needs isTeacher set above, because the search bar is shown only in teacher mode.
        showSearch();
        LoadingDialog.show(MessageCenterActivity.this);
        // Any event on this channel reloads from the first page; the payload is cast to
        // InboxMessageBean, but only the log line follows.
        LiveBus.getInstance().getChannel("new_message_event").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onPushReceived((InboxMessageBean) o);
            }

            public void onPushReceived(InboxMessageBean messageBean) {
                LogUtils.infoWithTag("push", "消息中心收到推送刷新一下");
                getInboxList();
            }
        });

        //禁用拖动效果
        mbind.smartRefreshLayout.setEnableOverScrollDrag(false);
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Teachers get no paging, so the load-more spinner is closed at once. Others
                // request the page after lastRecvTime.
                if (isTeacher) {
                    mbind.smartRefreshLayout.finishLoadmore();
                } else {
                    if (messageCenterPresenter != null && !CollectionUtils.isEmpty(lastRecvTime)) {
                        messageCenterPresenter.loadInboxList(MessageCenterActivity.this, lastRecvTime);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInboxList();
            }
        });

        // A badge event asks the view model to refresh badges and re-registers the session
        // observer, so one observer from this screen reacts to each new session value.
        LiveBus.getInstance().getChannel(MESSAGE_EVENT_YD).observe(MessageCenterActivity.this, new Observer() {
            @Override
            public void onChanged(Object o) {
                pushModel.refreshBadges();
                // Each badge event replaces this screen's observer on the session LiveData.
                pushModel.getLoginSessionLiveData().removeObservers(MessageCenterActivity.this);
                pushModel.getLoginSessionLiveData().observe(MessageCenterActivity.this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onBadgeChanged((LoginSessionBean) o);
                    }

                    public void onBadgeChanged(LoginSessionBean sessionBean) {
                        //设置bage数
                        if (!StringUtils.isEmpty(sessionBean)) {
                            // The launcher badge is capped at 999, so 1500 shows as 999; zero or
                            // below clears the badge instead.
                            int badge = sessionBean.getBadge();
                            if (badge > 0) {
                                if (badge > 999) {
                                    badge = 999;
                                }
                                XGPushConfig.setBadgeNum(MessageCenterActivity.this, badge);
                            } else {
                                XGPushConfig.resetBadgeNum(MessageCenterActivity.this);
                            }
                        }
                    }

                });
            }
        });
        getInboxList();
    }

    /**
     * 老师身份：置顶列表和房间列表都返回后再合并刷新
     */
    private void setTeacherData() {
        // Captures the latch that is current at call time, so getInboxList must assign the new
        // latch before calling this.
        final CountDownLatch waitLatch = latch;
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returns once both teacher callbacks have counted down, or when a newer
                    // refresh drains this latch. In the second case latch has been replaced, so
                    // the merge is abandoned and an older refresh cannot overwrite newer data.
                    waitLatch.await();
                    if (waitLatch != latch) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends whichever spinner is active, then rebuilds messageList as
                            // pinned items with their separator followed by rooms. If the room
                            // list is null, the adapter keeps its old items.
                            if (mbind.smartRefreshLayout.isLoading()) {
                                mbind.smartRefreshLayout.finishLoadmore();
                            }
                            if (mbind.smartRefreshLayout.isRefreshing()) {
                                mbind.smartRefreshLayout.finishRefresh();
                            }
                            if (messageCenterAdapter != null && messageBontomList != null) {
                                messageList.clear();
                                messageList.addAll(messageTopList);
                                messageList.addAll(messageBontomList);
                                messageCenterAdapter.setInboxItems(messageList);
                            }
                            LoadingDialog.dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Reloads from page one, and the status view's retry calls back into this method. In teacher
     * mode a new two-count latch is installed and the previous one drained before setTeacherData
     * captures the field, and only then are both requests sent.
     */
    private void getInboxList() {
        pageNum = 1;
        if (isTeacher) {
            statusViewManager.setRefreshListener(
                    new RefreshCallback2() {
                        @Override
                        public void refresh() {
                            getInboxList();
                        }
                    });
            CountDownLatch oldLatch = latch;
            latch = new CountDownLatch(2);
            // Counting the old latch down to zero releases a waiter from an unfinished earlier
            // refresh. For example, with a count of 1 left, one countDown frees it, and it then
            // returns because latch no longer matches.
            while (oldLatch != null && oldLatch.getCount() > 0) {
                oldLatch.countDown();
            }

            setTeacherData();

            //教学置顶数据
            messageCenterPresenter.loadTeacherTopList(this, "");
            //教学中间数据
            messageCenterPresenter.loadTeacherRooms(this);
        } else {
            statusViewManager.setRefreshListener(
                    new RefreshCallback2() {
                        @Override
                        public void refresh() {
                            getInboxList();
                        }
                    });
            messageCenterPresenter.loadInboxList(this, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitleBar() {
        mbind.titleBar.setTitleText(getResources().getString(R.string.str_message_center))
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageCenterActivity.this.finish();
                            }
                        });
    }

    /**
     * 展示消息列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.messageRecycler.setLayoutManager(layoutManager);

        messageCenterAdapter = new InboxAdapter(getApplicationContext());
        messageCenterAdapter.setOnItemClickListener(this);
        mbind.messageRecycler.setAdapter(messageCenterAdapter);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views of view type 0 in a pool owned by this list.
        pool.setMaxRecycledViews(0, 10);
        mbind.messageRecycler.setRecycledViewPool(pool);
    }

    private void showSearch() {
        if (CollectionUtils.isEmpty(userBean)) {
            return;
        }
        if (isTeacher) {
            mbind.searchLayout.setVisibility(View.VISIBLE);
        } else {
            mbind.searchLayout.setVisibility(View.GONE);
        }
        mbind.searchLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MessageCenterActivity.this, MessageCenterSearchActivity.class));
                    }
                });
    }

    @SensorsDataTrackViewOnClick
    @Override
    public void onItemClick(InboxBean item, int position, View view) {
        // Type 1 is the separator row appended after the pinned items, so taps on it are ignored.
        if (item.getItemType() == 1) {
            return;
        }
        //点击后的click标记
        item.setTotalUnread(0);
        //刷新未读数标识
        messageCenterAdapter.notifyItemChanged(position, 1);
        userFlagModel.markInboxBeanRead(item);
        BaseTracker.sourcePage="消息中心";
        BaseTracker.sourceEntrance=item.getTitle();
        // Jump parameters take precedence. When present, they are copied into a CommonJumpBean for
        // JumpRouter and the app-code routing below is skipped.
        if (item.getJumpParams() != null) {
            //方案跳转
            InboxBean.JumpParamBean jumpParams = item.getJumpParams();
            CommonJumpBean jumpBean = new CommonJumpBean();
            jumpBean.setAccess_deny(jumpParams.getAccess_deny());
            jumpBean.setCategory(jumpParams.getCategory());
            jumpBean.setGuide_media(jumpParams.getGuide_media());
            jumpBean.setJump_type(jumpParams.getJump_type());
            jumpBean.setSourseUrl(jumpParams.getSource_url());
            jumpBean.setTitle(item.getTitle());
            JumpRouter.jump(this,jumpBean);
            return;
        }
        // Routes by app code: 30 opens the topic circle, 20 the notice center, 10 and 11 a private
        // chat without a box code, and 31 and 63 one with the box code. 60 and any other code stay
        // on this screen.
        if (item.getAppCode() == 30) {
            TopicCircleActivity.startActivityShowUnreadBtn(
                    this, item.getBoxCode(), 30, item.getTitle(), item.getYxgInfo(), true);
        } else if (item.getAppCode() == 20) {
            NoticeCenterActivity.start(
                    this, item.getTitle(), item.getInboxId(), item.getBoxCode());
        } else if (item.getAppCode() ==60){
            // 60 不做跳转
        }else if (item.getAppCode() == 10 || item.getAppCode() == 11) {
            PrivateWorkChatActivity.startPrivateWorkChatShowUnread(
                    this,
                    item.getInboxId(), null ,
                    item.getAppCode(), true);
        } else if (item.getAppCode() == 31 || item.getAppCode() == 63) {
            PrivateWorkChatActivity.startPrivateWorkChatShowUnread(
                    this,
                    item.getInboxId(), item.getBoxCode(),
                    item.getAppCode(), true);
        }
    }

    @Override
    public void getInboxList(InboxListPageEntity.DataBean data) {
        if (mbind.smartRefreshLayout.isRefreshing()) {
            mbind.smartRefreshLayout.finishRefresh();
        }
        if (mbind.smartRefreshLayout.isLoading()) {
            mbind.smartRefreshLayout.finishLoadmore();
        }
        if (data == null) return;
        lastRecvTime = data.getLastRecvTime();
        isPageFlag = data.isPageFlag();
        mbind.smartRefreshLayout.setEnableLoadmore(isPageFlag);
        List<InboxBean> heads = data.getInboxList();
        // An empty list after page one means the end, so a toast shows and load-more is closed
        // with no more data. pageNum is not advanced.
        if (CollectionUtils.isEmpty(heads)) {
            if (pageNum != 1) {
                ToastUtils.showToast("没有更多数据了");
                mbind.smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
            return;
        }
        // On page one the pinned list is rebuilt from items flagged ifTop, then a new separator of
        // type 1 is appended.
        if (pageNum == 1) {
            messageTopList.clear();
            for (InboxBean bean : heads) {
                if (bean.getIfTop()) {
                    bean.setItemType(0);
                    messageTopList.add(bean);
                }
            }
            InboxBean messageBean = new InboxBean();
            messageBean.setItemType(1);
            messageTopList.add(messageBean);
        }
        if (messageCenterAdapter != null) {
            messageList.clear();
            if (pageNum == 1) {
                // removeAll drops the pinned items from this page by equals, so they appear only
                // in the pinned block. Page one replaces the adapter items with a copy. Later
                // pages append only this page's items, since messageList was just cleared.
                heads.removeAll(messageTopList);
                messageList.addAll(messageTopList);
                messageList.addAll(heads);

                messageCenterAdapter.setInboxItems(new ArrayList<>(messageList));
            } else {
                heads.removeAll(messageTopList);
                messageList.addAll(heads);

                messageCenterAdapter.appendInboxItems(messageList);
            }
        }
        // Advanced only after a non-empty page, so later responses count as load-more until
        // getInboxList() resets it to 1.
        pageNum++;
    }

    @Override
    public void getTeacherRoomList(InboxListPageEntity.DataBean data) {
        if (!CollectionUtils.isEmpty(data)) {
            messageBontomList = data.getInboxList();
            isPageFlag = false;
        }
        latch.countDown();
        mbind.smartRefreshLayout.setEnableLoadmore(isPageFlag);
    }

    @Override
    public void getTeacherTopList(InboxListPageEntity.DataBean data) {
        // Teacher pinned results are rebuilt like a first non-teacher page, pinned items then a
        // type-1 separator; with no data the previous pinned list stays. The countDown runs either
        // way so the merge can proceed.
        if (!CollectionUtils.isEmpty(data) && data.getInboxList() != null) {
            List<InboxBean> heads = data.getInboxList();
            messageTopList.clear();
            for (InboxBean bean : heads) {
                if (bean.getIfTop()) {
                    bean.setItemType(0);
                    messageTopList.add(bean);
                }
            }
            InboxBean messageBean = new InboxBean();
            messageBean.setItemType(1);
            messageTopList.add(messageBean);
        }
        latch.countDown();
    }


}
