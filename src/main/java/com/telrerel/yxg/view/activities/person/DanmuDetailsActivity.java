/*
 * Shows the signed-in user's bullet-chat messages as a list with pull-to-refresh and manual
 * load-more. initView creates MyDanmuViewModel, sets up the title bar and RecyclerView, requests a
 * first batch of 20, and observes getMyDanmuList. The observer and the refresh listener share
 * page_index: 0 means the results replace the adapter items, and any other value is the id of the
 * last shown item, with results appended. An empty first batch hides the refresh layout and shows
 * the empty state.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityDanmuDetailsBinding;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.topiccircle.BulletChatAdapter;
import com.telrerel.yxg.chat.message.MyDanmuViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class DanmuDetailsActivity extends BaseActivity<ActivityDanmuDetailsBinding> {
    public static void startDanmuDetailsActivity(Activity activity){
        Intent intent = new Intent(activity, DanmuDetailsActivity.class);
        activity.startActivity(intent);
    }
    /**
     * This is a cursor rather than a page number: after a load-more it holds the id of the last
     * item shown.
     */
    private int page_index = 0;
    private BulletChatAdapter danmuDetailsAdapter;
    private MyDanmuViewModel danmuDetailsModel;
    private StatusViewManager statusViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danmu_details;
    }

    @Override
    protected void initView(ActivityDanmuDetailsBinding bind) {
        danmuDetailsModel = new ViewModelProvider(this).get(MyDanmuViewModel.class);
        initTitleBar();
        initRecycler();
        // The load is requested before the observer is attached; LiveData still delivers its
        // latest value once the observer becomes active.
        danmuDetailsModel.loadMyDanmus(UserConfig.getInstance().getXueGuanCode(), page_index, 20);
        statusViewManager = new StatusViewManager(this, mbind.danmuRefresh);
        danmuDetailsModel.getMyDanmuList().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                showBulletChats((List<BulletChatListBean>) value);
            }

            public void showBulletChats(List<BulletChatListBean> lists) {
                //首页无数据，显示空数据界面
                if ((lists == null || lists.size() == 0) && page_index == 0) {
                    mbind.danmuRefresh.setVisibility(View.GONE);
                    mbind.danmuRefresh.setEnableLoadmore(false);
                    mbind.danmuRefresh.setEnableRefresh(false);
                    statusViewManager.showDataEmpty();
                } else {
                    mbind.danmuRefresh.setEnableLoadmore(true);
                    mbind.danmuRefresh.setEnableRefresh(true);
                    mbind.danmuRefresh.setVisibility(View.VISIBLE);
                    // A page_index of 0 (first load or refresh) replaces the list, and any cursor
                    // value appends to it.
                    if (page_index == 0) {
                        danmuDetailsAdapter.setItems(lists);
                    } else {
                        danmuDetailsAdapter.appendItems(lists);
                    }
                    statusViewManager.recoverView();
                }
                // Whichever spinner is running is stopped, and load-more is checked first.
                if (mbind.danmuRefresh.isLoading()) {
                    mbind.danmuRefresh.finishLoadmore();
                } else if (mbind.danmuRefresh.isRefreshing()) {
                    mbind.danmuRefresh.finishRefresh();
                }
            }
        });
        // Loading more happens only on an explicit pull, never automatically when the list end is
        // reached.
        mbind.danmuRefresh.setEnableAutoLoadmore(false);
        mbind.danmuRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //以最后一条的id作为下一页的起点
                List<BulletChatListBean> items = danmuDetailsAdapter.getItems();
                // The next request starts from the last item's id, so a last id of 512 leads to
                // loadMyDanmus(code, 512, 20); if the id is empty, no request is sent.
                if (!StringUtils.isEmpty(items.get(items.size() - 1).getId())) {
                    page_index = items.get(items.size() - 1).getId();
                    danmuDetailsModel.loadMyDanmus(UserConfig.getInstance().getXueGuanCode(), page_index, 20);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the observer replace the list instead of appending to it.
                page_index = 0;
                danmuDetailsModel.loadMyDanmus(UserConfig.getInstance().getXueGuanCode(), page_index, 20);
            }
        });
    }

    private void initTitleBar() {
        mbind.myDanmuTitleBar.setLeftIcon(R.mipmap.ic_back).setTitleText(getString(R.string.str_person_center_my_barrage)).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initRecycler() {
        mbind.danmuRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before initView attaches the observer that fills it.
        danmuDetailsAdapter = new BulletChatAdapter(this);
        mbind.danmuRecyclerview.setAdapter(danmuDetailsAdapter);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.myDanmuTitleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
