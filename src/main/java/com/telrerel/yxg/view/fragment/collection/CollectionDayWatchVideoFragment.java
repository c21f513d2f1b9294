/*
 * Shows a single pull-to-refresh list of daily videos. initView builds the list, the refresh
 * listener and the click handler first, then observes DailyTalkshowViewModel's result and requests
 * the data, so the adapter exists before any result arrives. Each result either shows the empty
 * state or fills the adapter, then stops the refresh spinner. Tapping an item that has a category
 * key and a feed id requests details, and the reply opens the detail page through JumpRouter.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.databinding.CollectionDayWatchBindingBase;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.collection.DayWatchVideoAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.course.DailyTalkshowViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * 日更视频
 */
@SensorsDataFragmentTitle(title = "日更视频")
@SensorsDataIgnoreTrackAppViewScreen
public class CollectionDayWatchVideoFragment extends BaseFragment<CollectionDayWatchBindingBase> implements GeneralDetailsCallback {
    /**
     * Wraps recyclerView so that an empty state can be shown in its place and removed again.
     */
    private StatusViewManager viewManager;
    private GeneralDetailsController generalDetailsModel;
    private DailyTalkshowViewModel collectionDayWatchVideoModel;
    private DayWatchVideoAdapter collectionDayWatchVideoAdapter;
    /**
     * Set when a result's code equals 1999999; onNetConnected uses it to reload once and then
     * clears it.
     */
    private boolean isCache = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_day_watch_video;
    }

    @Override
    protected void initView(CollectionDayWatchBindingBase binding) {
        getActivity().setTitle("日更视频");
        // Must run before the observer is added, because onChanged writes into the adapter created
        // here.
        initRecycler();
        generalDetailsModel = new GeneralDetailsController(this);
        viewManager = new StatusViewManager(getContext(), mbind.recyclerView);
        collectionDayWatchVideoModel = new ViewModelProvider(this).get(DailyTalkshowViewModel.class);
        // Observed with this fragment as lifecycle owner, so results are delivered only while it
        // is active and the observer is removed when it is destroyed.
        collectionDayWatchVideoModel.getDailyResult().observe(this, new Observer<Result<DayWatchVideoBean>>() {
            @Override
            public void onChanged(Result<DayWatchVideoBean> result) {
                isCache = result.getCode() == 1999999;

                List<TalkshowListBean> talkshowListBeans = result.getData().getTalkshow_list();
                // A null or empty list shows the empty state and leaves the adapter's previous
                // items unchanged.
                if (talkshowListBeans == null || talkshowListBeans.size() == 0) {
                    viewManager.showDataEmpty();
                } else {
                    viewManager.recoverView();
                    collectionDayWatchVideoAdapter.setTalkshows(talkshowListBeans);
                }
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
            }
        });
        collectionDayWatchVideoModel.loadDailyTalkshow(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionDayWatchVideoAdapter = new DayWatchVideoAdapter(getContext());
        mbind.recyclerView.setAdapter(collectionDayWatchVideoAdapter);
        // Pull-to-refresh reloads the whole list; load more is disabled below.
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                collectionDayWatchVideoModel.loadDailyTalkshow(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
            }
        });
        mbind.refreshLayout.setEnableLoadmore(false);

        collectionDayWatchVideoAdapter.setOnItemClickListener(new DayWatchVideoAdapter.OnTalkshowClickListener() {
            @Override
            public void onItemClick(TalkshowListBean item) {
                // Items with no category key or feed id are ignored, and the tracking fields are
                // set only when a request is actually made.
                if (item == null || StringUtils2.isEmpty(item.getCategory_key()) || StringUtils2.isEmpty(item.getFeed_id()))
                    return;
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "日更视频";
                // Details are looked up by feed id with a null detail id, unlike the course video
                // list, which passes a detail id.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), item.getCategory_key(), item.getFeed_id(), null);
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean data) {
        JumpRouter.jumpFromFileDetails(getActivity(), data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads once after reconnecting, only when the last result carried the 1999999 code.
        if (isCache && !CollectionUtils.isNull(collectionDayWatchVideoModel)) {
            isCache = false;
            collectionDayWatchVideoModel.loadDailyTalkshow(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
        }
    }
}
