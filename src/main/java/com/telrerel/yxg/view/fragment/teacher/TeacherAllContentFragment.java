/*
 * Shows a teacher's full feed list with pull-to-refresh and load-more, and opens a detail page
 * when a feed or its referenced item is tapped. FeedsViewModel loads pages into a LiveData that
 * the list observer either replaces or appends to, depending on page_index. A refresh resets
 * page_index to 0, while load-more sets it to the last shown feed's id and asks for 20 more. A
 * tapped feed goes through GeneralDetailsController and returns through onGeneralDetailsResut. A
 * tapped reference goes through FeedArticleViewModel and returns through the feedArticleDetail
 * observer. Both paths end in JumpRouter.jumpFromFileDetails.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.FeedArticleViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.AllListBaseBinding;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.FeedsViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherFeedsAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * 全部内容
 */
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
public class TeacherAllContentFragment extends BaseFragment<AllListBaseBinding> implements GeneralDetailsCallback {

    private GeneralDetailsController generalDetailsModel;
    private FeedsViewModel teacherAllContentModel;
    /**
     * After a load-more it holds the last feed's id, which is passed as the paging cursor and
     * makes the observer append instead of replace.
     */
    private int page_index = 0; //分页起点，0表示第一页
    private TeacherHomeActivity teacherHomeActivity;
    private TeacherFeedsAdapter mTeacherAllAdapter;
    private FeedArticleViewModel referInfoDetailsModel;
    /**
     * Identity of the last reference detail opened, used to skip a value LiveData delivers again.
     */
    private GeneralDetailsBean lastOpenedReferDetail;

    @Override
    protected void initView(AllListBaseBinding binding) {
        // The host has to be TeacherHomeActivity; its teacherId is read for every feed request.
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherAllContentModel = new ViewModelProvider(this).get(FeedsViewModel.class);
        // Passing this registers the fragment as the callback, so loaded details arrive in
        // onGeneralDetailsResut.
        generalDetailsModel = new GeneralDetailsController(this);
        referInfoDetailsModel = new ViewModelProvider(this).get(FeedArticleViewModel.class);
        initRecycler();
        initDetailsData();

    }

    private void initRecycler() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        mbind.allRecycler.setLayoutManager(recyclerLayoutManager);
        mTeacherAllAdapter = new TeacherFeedsAdapter(getActivity(), "全部");
        mbind.allRecycler.setAdapter(mTeacherAllAdapter);

        // Loading more happens only on an explicit pull, never when the list merely scrolls to its
        // end.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With nothing shown there is no last id to page from, so the spinner is just
                // stopped.
                List<FeedsBean> feeds = mTeacherAllAdapter.getFeeds();
                if (feeds == null || feeds.size() == 0) {
                    if(mbind.refreshLayout.isLoading()){
                        mbind.refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // A blank id sends no request and stops the spinner. A non-numeric id throws NumberFormatException.
                if (!StringUtils.isEmpty(feeds.get(feeds.size() - 1).getFeed_id())) {
                    // For example, a last feed id of "1234" sets page_index to 1234, which asks
                    // for the next 20 feeds after it and makes the observer append them.
                    page_index = Integer.parseInt(feeds.get(feeds.size() - 1).getFeed_id());
                    teacherAllContentModel.loadOwnerFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
                } else if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the observer replace the adapter's list with the result.
                page_index = 0;
                teacherAllContentModel.loadOwnerFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
            }
        });

        teacherAllContentModel.getFeeds().observe(this, new Observer<List<FeedsBean>>() {
            @Override
            public void onChanged(List<FeedsBean> feedsBeans) {
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                mbind.refreshLayout.setEnableLoadmore(true);
                // Parsed as (non-null and non-empty) or page_index != 0: an empty first page shows
                // the empty view and disables load-more, while an empty later page still takes the
                // success branch and appends nothing.
                if (feedsBeans != null && feedsBeans.size() != 0 || page_index != 0) {
                    mbind.statusView.showSuccess();
                    mbind.refreshLayout.setEnableLoadmore(true);
                    if (page_index == 0) {
                        mTeacherAllAdapter.setFeeds(feedsBeans);
                    } else {
                        mTeacherAllAdapter.addFeeds(feedsBeans);
                    }
                    if(mbind.refreshLayout.isLoading()){
                        mbind.refreshLayout.finishLoadmore();
                    }
                } else {
                    mbind.statusView.showEmpty();
                    mbind.refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        // Issued after the observer is registered so the first page goes through the same replace
        // path with page_index 0.
        teacherAllContentModel.loadOwnerFeeds(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);

        mTeacherAllAdapter.setOnItemClickListener(new TeacherFeedsAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(FeedsBean feedBean, View view) {
                // These static tracking fields are set before the request so the detail page
                // opened from the result sees this page and entrance.
                BaseTracker.sourcePage = "老师主页";
                BaseTracker.sourceEntrance = "全部";
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), feedBean.getCategory_key(), feedBean.getFeed_id(), null);

            }

            @Override
            public void onReferClick(ReferBean feedsEntity) {
                if (feedsEntity != null) {
                    // The result comes back through feedArticleDetail, observed in
                    // initDetailsData.
                    referInfoDetailsModel.loadFeedArticle(UserConfig.getInstance().getXueGuanCode() + "", feedsEntity.getRef_category_code(), null, feedsEntity.getRef_id());
                }
            }
        });
    }

    private void initDetailsData() {
        // Tied to the view lifecycle, so a recreated view gets a fresh observer, which LiveData
        // hands its latest value.
        referInfoDetailsModel.feedArticleDetail.observe(getViewLifecycleOwner(), new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean generalDetailsBean) {
                // A value already opened, such as one delivered again to a new observer, is
                // ignored so the same detail page doesn't open twice.
                if (generalDetailsBean == lastOpenedReferDetail) {
                    return;
                }
                lastOpenedReferDetail = generalDetailsBean;
                JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailsBean) {
        // A null result opens nothing.
        if (detailsBean == null) {
            return;
        }
        JumpRouter.jumpFromFileDetails(getActivity(), detailsBean);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_all_content;
    }

    @Override
    public void lazyload() {
    }
}
