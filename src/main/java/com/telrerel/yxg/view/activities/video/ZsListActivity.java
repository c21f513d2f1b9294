/*
 * Lists today's sessions with pull-to-refresh and opens one on tap. The first load runs with
 * isRefresh false and each pull runs with true, so only pull results stop the refresh spinner.
 * openTalkshow is public and static, so other screens can route a session the same way. Access
 * comes first, then the browser-based vendor, then play status and type, to decide where a tap
 * goes.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.TodayLiveCallback;
import com.telrerel.yxg.databinding.LiveListBaseBinding;
import com.telrerel.yxg.f.live.TodayLiveApi;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.live.LiveListAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;

import java.util.List;

/**
 * 今日直播列表：下拉刷新，点击按直播状态进入直播、伪直播、回放或小鹅通直播
 */
public class ZsListActivity extends BaseActivity<LiveListBaseBinding> implements TodayLiveCallback {

    private LiveListAdapter adapter;
    private TodayLiveApi todayLiveApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zs_list;
    }

    @Override
    protected void initView(LiveListBaseBinding binding) {
        mbind.titleBar.setTitle("今日直播").setOnBackClickListener(v -> finish());
        adapter = new LiveListAdapter(this);
        adapter.setListener(bean -> openTalkshow(ZsListActivity.this, bean));
        mbind.recycler.setLayoutManager(new LinearLayoutManager(this));
        mbind.recycler.setAdapter(adapter);
        todayLiveApi = new TodayLiveApi(this, this);
        // Load-more is off, and the whole list comes in one request.
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshListener(refreshLayout -> todayLiveApi.loadTodayLiveList(true, null, this));
        todayLiveApi.loadTodayLiveList(false, null, this);
    }

    @Override
    public void getTodayAllListResult(List<LiveListEntity.DataBean.TalkshowListBean> tempList, boolean isRefresh) {
        if (isRefresh) {
            mbind.refreshLayout.finishRefresh();
        }
        // Each result replaces the whole list.
        adapter.setItems(tempList);
    }

    /**
     * 按直播状态打开：30/40 直播中（live 直播，play 伪直播），60 回放，50 已结束
     */
    public static void openTalkshow(Activity activity, LiveListEntity.DataBean.TalkshowListBean bean) {
        if (CollectionUtils.isEmpty(bean)) {
            return;
        }
        // Access is checked before vendor and status, so a denied session never opens.
        if (bean.getAccess_deny() == 1) {
            ToastUtils.showToast("暂无权限");
            return;
        }
        // Sessions from this vendor open in the web screen whatever their status.
        if ("video_xiaoetong".equals(bean.getSdk_video_vendor())) {
            XiaoetongLiveLauncher.start(activity, bean.getLive_url(), bean.getTitle(), bean.getLive_room_code());
            return;
        }
        int status = bean.getPlay_status();
        if (status == 30 || status == 40) {
            JumpRouter.finishVideoActivities();
            // Status 30 passes 0 and status 40 passes 1, which the live screen reads as waiting or
            // live until its own live info arrives.
            int flag = status == 30 ? 0 : 1;
            // A type other than live or play opens nothing.
            if ("live".equals(bean.getType())) {
                ZsLivePlayerActivity.startZsPlayer(activity, flag, bean, status);
            } else if ("play".equals(bean.getType())) {
                ZsFadeLiveActivity.startZsFadePlayer(activity, flag, bean, status);
            }
        } else if (status == 60) {
            JumpRouter.finishVideoActivities();
            LivePlayBackActivity.startActivitys(activity, bean.getCategory_code(), bean.getFeed_id(), bean.getTalkshow_code());
        } else if (status == 50) {
            ToastUtils.showToast("本场直播已结束");
        }
    }
}
