/*
 * Shows one teacher's daily videos as a pull-to-refresh list paged by feed id and opens a video's
 * details on tap. initView creates the view model, the details controller, a StatusViewManager
 * over the recycler, and the list with its listeners. lazyload starts observing the talkshow
 * LiveData and requests the first page, so it needs initView to have run. page_index decides
 * whether a reply replaces or extends the adapter's list, and load-more takes the feed id of the
 * last shown video as its next cursor. Tap results return in onGeneralDetailsResut and are opened
 * through JumpRouter.
 */
package com.telrerel.yxg.view.fragment.teacher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.CollectionDayWatchBindingBase;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.TalkshowViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.collection.DayWatchVideoAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * description: 老师主页日更视频
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherDayVideoFragment extends BaseFragment<CollectionDayWatchBindingBase> implements GeneralDetailsCallback {


    private TalkshowViewModel teacherDayVideoModel;//日更视频model
    private DayWatchVideoAdapter collectionDayWatchVideoAdapter;//日更视频适配器
    private TeacherHomeActivity teacherHomeActivity;//老师主页activity
    /**
     * 0 means the first page; any other value is the feed id of the last video shown, used both as
     * the cursor and as the signal to append.
     */
    private int page_index = 0;//分页起始feed id，0为首页
    private GeneralDetailsController generalDetailsModel;//跳转控制
    /**
     * Shows the empty state over dayVideoRecycler and goes back to the list through recoverView
     * when data arrives.
     */
    private StatusViewManager viewManager;

    @Override
    protected void initView(CollectionDayWatchBindingBase dataBinding) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherDayVideoModel = new ViewModelProvider(this).get(TalkshowViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        // Needs the binding already inflated, because it wraps dayVideoRecycler.
        viewManager = new StatusViewManager(getContext(), mbind.dayVideoRecycler);
        initRecycler();
    }

    @Override
    public void lazyload() {
        // Observing starts only in lazyload, so nothing is requested before then.
        teacherDayVideoModel.getTalkshows().observe(this, new Observer<List<TalkshowListBean>>() {
            @Override
            public void onChanged(List<TalkshowListBean> talkshowListBeans) {
                loadDayVideos(talkshowListBeans);
            }

            public void loadDayVideos(List<TalkshowListBean> talkshowListBeans) {
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                // Load-more is turned on again with every reply and turned off only when the first
                // page is empty.
                mbind.refreshLayout.setEnableLoadmore(true);
                // Empty replies show the empty state only for the first page; a later empty page
                // goes on to appendTalkshows.
                if ((talkshowListBeans == null || talkshowListBeans.size() == 0) && page_index == 0) {
                    viewManager.showDataEmpty();
                    mbind.refreshLayout.setEnableLoadmore(false);
                    return;
                }
                viewManager.recoverView();
                // Example: after a refresh page_index is 0 and the reply replaces the list; after
                // a load-more from feed id 880 it is 880 and the reply is appended.
                if (page_index == 0) {
                    collectionDayWatchVideoAdapter.setTalkshows(talkshowListBeans);
                } else {
                    collectionDayWatchVideoAdapter.appendTalkshows(talkshowListBeans);
                }
                // The load-more indicator is closed only after the new rows have been handed to
                // the adapter.
                if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }
        });
        // The first page uses cursor 0 and 20 items.
        teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), 0, 20, mbind.refreshLayout);
    }

    private void initRecycler() {
        mbind.dayVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionDayWatchVideoAdapter = new DayWatchVideoAdapter(getContext());
        mbind.dayVideoRecycler.setAdapter(collectionDayWatchVideoAdapter);
        // Load-more runs only when the user pulls up at the end of the list.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<TalkshowListBean> talkshowListBeans = collectionDayWatchVideoAdapter.getTalkshows();
                // With no videos there is no cursor, so the pull is closed without a request.
                if (talkshowListBeans == null || talkshowListBeans.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // Example: a last video with feed id "880" sets page_index to 880 and requests the
                // next 20; an empty feed id closes the pull without a request.
                if (!(StringUtils.isEmpty(talkshowListBeans.get(talkshowListBeans.size() - 1).getFeed_id()))) {
                    page_index = Integer.parseInt(talkshowListBeans.get(talkshowListBeans.size() - 1).getFeed_id());
                    teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
                } else if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to cursor 0 makes the reply replace the list.
                page_index = 0;
                teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
            }
        });
        collectionDayWatchVideoAdapter.setOnItemClickListener(new DayWatchVideoAdapter.OnTalkshowClickListener() {
            @Override
            public void onItemClick(TalkshowListBean talkshowListBean) {
                // Videos without a category key or feed id cannot be looked up, so the tap is
                // ignored.
                if (talkshowListBean == null || StringUtils2.isEmpty(talkshowListBean.getCategory_key()) || StringUtils2.isEmpty(talkshowListBean.getFeed_id())) {
                    return;
                }
                BaseTracker.sourcePage = "老师主页";
                BaseTracker.sourceEntrance = "日更视频";
                // Videos are looked up by feed id with a null detail id, after the static tracking
                // source has been set to this page and entry.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), talkshowListBean.getCategory_key(), talkshowListBean.getFeed_id(), null);
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Opens the detail screen for the fetched details.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_day_watch_video;
    }
}
