/*
 * Lists the notices of one inbox box, with pull-to-refresh and manual load-more paged by message
 * id, and marks the box read when it opens. `initView` sets up the title bar, requests the first
 * page, and wires the list and refresh layout. Pages arrive through `getNoticeList`, which swaps
 * or appends adapter content and keeps the latest page for the next cursor. A push on the shared
 * "new_message_event" channel reloads the first page for two app codes. Tapping a notice goes
 * through `NoticeMsgDispatchUtils`, and the details and live-info callbacks implemented here route
 * to the resulting screen.
 */
package com.telrerel.yxg.view.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.LiveInfoCallback;
import com.telrerel.yxg.callback.NoticeListCallback;
import com.telrerel.yxg.databinding.ActivityNoticeCenterBinding;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.inbox.NoticeViewModel;
import com.telrerel.yxg.f.live.LiveInfoApi;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.form.InboxReadForm;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.topic.NoticeMsgDispatchUtils;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.video.LivePlayBackActivity;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.view.adapter.message.NoticeAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心
 */
public class NoticeCenterActivity extends PermissionCheckerActivity<ActivityNoticeCenterBinding> implements LiveInfoCallback, NoticeListCallback, GeneralDetailsCallback {

    private NoticeAdapter noticeCenterAdapter;
    private GeneralDetailsController generalDetailsModel;
    private NoticeViewModel noticeCenterModel;
    private InboxReadViewModel userFlagModel;
    /**
     * Holds only the most recent page received, not the whole list. Its last item's `msgId` is the
     * cursor for load-more.
     */
    private List<InboxMessageBean> noticeList = new ArrayList<>();
    private InboxMessageBean inboxMessageBean;
    private StatusViewManager statusViewManager;
    private LiveInfoApi mLiveInfoPresenter;
    public static final String KEY_TITLE = "title";
    public static final String BOX_ID = "boxId";
    public static final String BOX_CODE = "boxCode";
    private View noDataView;
    public static final String EXIT_NOTICE = "exit_";

    @Override
    protected void initView(ActivityNoticeCenterBinding binding) {
        setTitle("通知中心");
        initTitleBar();
        initData();//获取数据
        initRecyclerView();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void initData() {
        statusViewManager = new StatusViewManager(this, mbind.refreshLayout);
        // Falls back to 0 when the extra is absent.
        int boxId = getIntent().getIntExtra(BOX_ID, 0);
        String boxCode = getIntent().getStringExtra(BOX_CODE);
        String title = getIntent().getStringExtra(KEY_TITLE);
        noticeCenterModel = new ViewModelProvider(this).get(NoticeViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsController.class);
        mLiveInfoPresenter = new LiveInfoApi(this);
        generalDetailsModel.setListener(this);
        mbind.titleBar.setTitle(title);
        // Requests the first page with id 0 and the initial flag true, passing this activity as
        // both callbacks plus the status manager. The refresh and load-more calls later pass null
        // for the manager instead.
        noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, this, this, statusViewManager);
        InboxReadForm inboxReadForm = new InboxReadForm();
        inboxReadForm.setInboxId(boxId);
        // Concatenation turns a missing box code into the string "null" rather than a null field.
        inboxReadForm.setBoxCode(boxCode + "");
        // Reports the box as read as soon as the screen opens.
        userFlagModel.sendReadForm(inboxReadForm);
        noDataView = findViewById(R.id.no_data);

        // The observer is bound to this activity's lifecycle, and each payload is cast to
        // `InboxMessageBean`. Only app codes 40 and 50 trigger a reload of the first page, with
        // `getNoticeList` passed as the list callback.
        LiveBus.getInstance().getChannel("new_message_event").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleNewMessage((InboxMessageBean) o);
            }

            public void handleNewMessage(InboxMessageBean message) {
                LogUtils.infoWithTag("push","通知中心收到推送刷新一下");
                if (message.getAppCode() == 40||message.getAppCode() == 50) {
                    noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, NoticeCenterActivity.this, NoticeCenterActivity.this::getNoticeList, statusViewManager);
                }
            }
        });
    }

    /**
     * `boxId` is unboxed by `putInt`, so a null value throws `NullPointerException` before the
     * activity starts.
     */
    public static void start(Context context, String title, Integer boxId, String boxCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(BOX_ID, boxId);
        bundle.putString(BOX_CODE, boxCode);
        context.startActivity(new Intent(context, NoticeCenterActivity.class).putExtras(bundle));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        noticeCenterAdapter = new NoticeAdapter(getApplicationContext());
        mbind.recyclerView.setAdapter(noticeCenterAdapter);
        // With auto load-more off, the next page loads only through the pull-up gesture.
        mbind.refreshLayout.setEnableAutoLoadmore(false);

        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Without a held page there is no cursor, so the spinner stops at once and nothing
                // is requested.
                if (noticeList.isEmpty()) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The cursor is the id of the last notice received. A page ending at `msgId` 880
                // requests the next page from 880 with the initial flag false.
                noticeCenterModel.loadNotices(noticeList.get(noticeList.size() - 1).getMsgId(), false, mbind.refreshLayout, NoticeCenterActivity.this, NoticeCenterActivity.this, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, NoticeCenterActivity.this, NoticeCenterActivity.this, null);
            }
        });

        noticeCenterAdapter.setOnItemClickListener(new NoticeAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(InboxMessageBean bean) {
                // A null item is ignored, so no dispatch happens.
                if (bean == null) {
                    return;
                }
                inboxMessageBean = bean;
                // The dispatcher receives the details controller and live-info helper, both
                // constructed with this activity as their listener, so their results come back to
                // `onGeneralDetailsResut` and `getLiveInfo`.
                NoticeMsgDispatchUtils.dispatchMessage(NoticeCenterActivity.this, bean, generalDetailsModel, userFlagModel, mLiveInfoPresenter);
            }
        });
    }

    @Override
    public void getNoticeList(List<InboxMessageBean> list, boolean initialPage) {
        // Only an empty first page shows the empty state. An empty later page still restores the
        // content view and then returns below without touching the adapter.
        if (initialPage && StringUtils.isEmpty(list)) {
            statusViewManager.showDataEmpty();
        } else {
            statusViewManager.recoverView();
        }

        if (StringUtils.isEmpty(list)) {
            return;
        }
        // Replacing rather than merging keeps the load-more cursor on the newest page's last item.
        noticeList = list;
        if (initialPage) {
            // A first page replaces the adapter's messages, and later pages are appended after the
            // existing ones.
            noticeCenterAdapter.setMessages(list);
        } else {
            noticeCenterAdapter.appendMessages(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // `access_deny` of 1 opens the no-permission screen with the item's title. Any other value
        // is routed by `JumpRouter`.
        if (generalDetailsBean.getAccess_deny() == 1) {
            NoPermissionActivity.start(this, generalDetailsBean.getTitle(), null);
        } else {
            JumpRouter.jumpFromDetails(this, generalDetailsBean);
        }
    }

    @Override
    public void getLiveInfo(LiveListEntity.DataBean.TalkshowListBean talkshowListBean) {
        // An empty live-info result closes this notice screen rather than staying on it.
        if (CollectionUtils.isEmpty(talkshowListBean)) {
            finish();
            return;
        }
        // A denied result shows a toast and also closes this screen.
        if (talkshowListBean.getAccess_deny() == 1) {
            ToastUtils.showToast("暂无权限");
            finish();
            return;
        }

        // Statuses 30 and 40 both open a player, with flag 0 for 30 and 1 for 40. The type then
        // picks the player, and any type other than "live" or "play" opens nothing.
        if (talkshowListBean.getPlay_status() == 30 || talkshowListBean.getPlay_status() == 40) {
            // Open video screens are closed before a new player starts. The status-60 branch does
            // the same before opening playback.
            JumpRouter.finishVideoActivities();
            int flag = 0;
            if (talkshowListBean.getPlay_status() == 30) {
                flag = 0;
            } else {
                flag = 1;
            }

            if (talkshowListBean.getType().equals("live")) {//直播中
                ZsLivePlayerActivity.startZsPlayer(this, flag, talkshowListBean, talkshowListBean.getPlay_status());
            } else if (talkshowListBean.getType().equals("play")) {//播放
                ZsFadeLiveActivity.startZsFadePlayer(this, flag, talkshowListBean, talkshowListBean.getPlay_status());
            }
        } else if (talkshowListBean.getPlay_status() == 60) {//回放
            JumpRouter.finishVideoActivities();
            LivePlayBackActivity.startActivitys(this, talkshowListBean.getCategory_code(), talkshowListBean.getFeed_id(), talkshowListBean.getTalkshow_code());

        } else if (talkshowListBean.getPlay_status() == 50) {
            ToastUtils.showToast("本场直播已结束");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_center;
    }
}
