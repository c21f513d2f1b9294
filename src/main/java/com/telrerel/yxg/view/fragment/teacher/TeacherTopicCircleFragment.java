/*
 * Shows a teacher's topic feed with pull-to-refresh and cursor-based load-more. TwitterViewModel
 * loads pages of 20, and the LiveData observer set up in lazyload replaces the adapter's feeds
 * when page_index is 0 and appends them otherwise. Load-more turns the last feed's id into an
 * integer and uses it as the cursor. Tapping a feed requests details through
 * GeneralDetailsController, which arrive in onGeneralDetailsResut. Tapping a reference asks
 * FeedArticleViewModel, whose feedArticleDetail LiveData is observed in initDetailsData. Both
 * paths end in JumpRouter.jumpFromFileDetails.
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
import com.telrerel.yxg.databinding.TopListBaseBinding;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.TwitterViewModel;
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

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherTopicCircleFragment extends BaseFragment<TopListBaseBinding> implements
        GeneralDetailsCallback {

    private TeacherHomeActivity teacherHomeActivity;
    private TwitterViewModel teacherTopicCircleModel;
    private FeedArticleViewModel referInfoDetailsModel;
    private GeneralDetailsController generalDetailsModel;

    private TeacherFeedsAdapter teacherTopicCircleAdapter;
    /**
     * A value of 0 means the first page; any other value is the last feed id used as the cursor,
     * and showFeeds uses it to choose between replacing and appending.
     */
    private int page_index = 0;


    @Override
    protected void initView(TopListBaseBinding binding) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherTopicCircleModel = new ViewModelProvider(this).get(TwitterViewModel.class);
        // Both view models are scoped to this fragment; this one handles only reference taps.
        referInfoDetailsModel = new ViewModelProvider(this).get(FeedArticleViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);

        initRecycler();
        // The observer is registered at setup, so a reference tapped at any later time is routed
        // once its article detail arrives.
        initDetailsData();

    }

    @Override
    public void lazyload() {

        // The observer follows the fragment lifecycle, and the LiveData value is cast from Object
        // to a feed list without a check.
        teacherTopicCircleModel.getTwitters().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showFeeds((List<FeedsBean>) o);
            }

            public void showFeeds(List<FeedsBean> feedsBeans) {


                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                // Load-more is switched on for every result; only an empty first page turns it off
                // again.
                mbind.refreshLayout.setEnableLoadmore(true);


                // An empty result is final only on the first page; on a later page, for example
                // with page_index 5821, control falls through to addFeeds with that empty or null
                // list, and load-more is then finished.
                if (feedsBeans == null || feedsBeans.size() == 0) {
                    if (page_index == 0) {
                        mbind.statusView.showEmpty();
                        mbind.refreshLayout.setEnableLoadmore(false);
                        return;
                    }
                }

                mbind.statusView.showSuccess();
                mbind.refreshLayout.setEnableLoadmore(true);
                // After a refresh or the first load, page_index is 0, so the new page replaces the
                // old feeds instead of being added to them.
                if (page_index == 0) {
                    teacherTopicCircleAdapter.setFeeds(feedsBeans);
                } else {
                    teacherTopicCircleAdapter.addFeeds(feedsBeans);
                }
                // The load-more indicator is finished only when one is running, because refresh
                // results also pass through here.
                if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }
        });
        // The first request always uses cursor 0 and a page size of 20.
        teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(),
                0, 20, mbind.refreshLayout);

    }

    private void initRecycler() {

        mbind.topList.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherTopicCircleAdapter = new TeacherFeedsAdapter(getActivity(), "话题");
        mbind.topList.setAdapter(teacherTopicCircleAdapter);

        // Auto load-more is off, so a further page is requested only when the user pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<FeedsBean> feedsBeanList = teacherTopicCircleAdapter.getFeeds();
                // With no feeds loaded there is no cursor to page from, so the indicator is simply
                // finished.
                if (feedsBeanList == null || feedsBeanList.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                } else {
                    // the last feed id is the paging cursor
                    if (!StringUtils.isEmpty(feedsBeanList.get(feedsBeanList.size() - 1).getFeed_id())) {
                        // The id must be a decimal integer within int range, or parseInt throws
                        // NumberFormatException. For example, a last id of "5821" sets page_index
                        // to 5821 and requests 20 feeds from that cursor.
                        page_index = Integer.parseInt(feedsBeanList.get(feedsBeanList.size() - 1).getFeed_id());
                        teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(),
                                page_index, 20, mbind.refreshLayout);
                    } else if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the coming result replace the list instead of being
                // appended.
                page_index = 0;
                teacherTopicCircleModel.loadTwitters(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(),
                        page_index, 20, mbind.refreshLayout);
            }
        });


        teacherTopicCircleAdapter.setOnItemClickListener(new TeacherFeedsAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(FeedsBean bean, View textView) {
                // These labels are static and shared app-wide; they are overwritten on each tap
                // before the request starts.
                BaseTracker.sourcePage = "老师主页";
                BaseTracker.sourceEntrance = "话题";
                // Unlike report taps in the kits list, this request sends the feed id and a null
                // report id.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), bean.getFeed_id(),
                        null);
            }

            @Override
            public void onReferClick(ReferBean refer) {
                BaseTracker.sourcePage = "老师主页";
                // The entrance label for a reference tap differs from the one for a feed tap.
                BaseTracker.sourceEntrance = "全部";
                if (refer != null) {
                    // The result arrives through feedArticleDetail, observed in initDetailsData,
                    // not through onGeneralDetailsResut; prefixing "" turns the code into a
                    // String.
                    referInfoDetailsModel.loadFeedArticle("" + UserConfig.getInstance().getXueGuanCode(), refer.getRef_category_code(), null, refer.getRef_id());
                    return;
                }
            }

        });
    }

    private void initDetailsData() {
        referInfoDetailsModel.feedArticleDetail.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showArticle((GeneralDetailsBean) o);
            }

            public void showArticle(GeneralDetailsBean generalDetailsBean) {
                JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_topic_corcle;
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean mGeneralDetailsRsponse) {
        // A null response is ignored, so no screen opens.
        if (mGeneralDetailsRsponse == null) {
            return;
        }
        JumpRouter.jumpFromFileDetails(getActivity(), mGeneralDetailsRsponse);
    }

}
