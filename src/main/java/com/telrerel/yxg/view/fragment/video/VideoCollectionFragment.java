/*
 * Lists the articles of a video collection inside ProgramVideoActivity and works out which one
 * plays next. initView shares the activity-scoped CourseVideoListViewModel and
 * ArticleDetailViewModel, registers the fragment as content listener and requests the first 20
 * items for the activity's category. Results then arrive in getCourseVideoContentResult, which
 * fills the adapter and rebuilds mCourseVideoList from its accessible articles. getNextVideoData
 * searches that list for the entry after the content now playing. Tapping an article asks the
 * activity to load its details; the ArticleDetailViewModel observer stores the latest details and
 * marks their content id in the adapter.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.CourseVideoContentCallback;
import com.telrerel.yxg.databinding.VideoListBinding2;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.VideoCollectionAdapter;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.course.CourseVideoListViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "视频合集")
public class VideoCollectionFragment extends BaseFragment<VideoListBinding2> implements CourseVideoContentCallback {
    /**
     * Only read in this class and stays 0, so each result replaces the adapter's articles instead
     * of appending.
     */
    private int page_index = 0;
    /**
     * Accessible articles in adapter order, cleared and rebuilt on each content result.
     */
    private List<GroupArticlesBean> mCourseVideoList;
    private VideoCollectionAdapter videoCollectionAdapter;
    private ProgramVideoActivity watchBackActivity;
    private CourseVideoListViewModel courseVideoListModel;
    private ArticleDetailViewModel generalDetailsModel;
    /**
     * Starts as an empty bean so the click check can read getDetail_id before any details arrive;
     * the observer replaces it.
     */
    private GeneralDetailsBean generalDetails = new GeneralDetailsBean();

    @Override
    protected void initView(VideoListBinding2 binding) {
        getActivity().setTitle("视频合集");
        // The host must be a ProgramVideoActivity, or this cast throws ClassCastException.
        watchBackActivity = (ProgramVideoActivity) getContext();
        // Scoped to the activity, so this fragment shares the same ViewModel instances as its
        // host.
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);
        courseVideoListModel = new ViewModelProvider(watchBackActivity).get(CourseVideoListViewModel.class);
        courseVideoListModel.setContentListener(this);
        // The listener is registered on the line above, so this request's result reaches
        // getCourseVideoContentResult.
        courseVideoListModel.loadVideoContent(UserConfig.getInstance().getXueGuanCode(), watchBackActivity.dataBean.getCategory_key(), 0, 20);
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the activity's current content id and title.
        videoCollectionAdapter = new VideoCollectionAdapter(getContext(), watchBackActivity.content_id, watchBackActivity.dataBean.getTitle());
        mbind.recyclerView.setAdapter(videoCollectionAdapter);

        videoCollectionAdapter.setListener(new VideoCollectionAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(GroupArticlesBean item, int position) {
                // ignore clicks on the article that is already showing
                if (!StringUtils2.isEmpty(generalDetails.getDetail_id())
                        && !StringUtils2.isEmpty(item.getDetail_id())
                        && generalDetails.getDetail_id().equals(item.getDetail_id())) {

                    return;
                }

                // The activity loads details by category key, feed id and detail id. The new
                // details then reach this fragment through the articleDetail observer.
                watchBackActivity.getGeneralDetails(item.getCategory_key(), item.getFeed_id(), item.getDetail_id());

                if (watchBackActivity != null) {
                    watchBackActivity.hideInputView(false);
                }
            }
        });

        Observer<GeneralDetailsBean> detailsObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                handleDetails((GeneralDetailsBean) o);
            }

            void handleDetails(GeneralDetailsBean general) {
                generalDetails = general;
                if (!CollectionUtils.isEmpty(videoCollectionAdapter)
                        && !CollectionUtils.isEmpty(generalDetails)) {
                    videoCollectionAdapter.setContentId(generalDetails.getContent_id());
                }
            }
        };
        // Any touch on the list hides the activity's input view. Returning false leaves scrolling
        // and clicks to the RecyclerView.
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (watchBackActivity != null) {
                    watchBackActivity.hideInputView(false);
                }
                return false;
            }
        });

        // Observed with the fragment's lifecycle, so detail updates stop when the fragment is
        // destroyed.
        generalDetailsModel.articleDetail.observe(this, detailsObserver);
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void getCourseVideoContentResult(List<CourseVideoListBean> data) {
        // containerLayout is visible only when the result is null or empty. Otherwise only the
        // first element's group_articles is used.
        if (data == null || data.size() == 0) {
            mbind.containerLayout.setVisibility(View.VISIBLE);
        } else {
            mbind.containerLayout.setVisibility(View.GONE);

            if (page_index == 0) {
                videoCollectionAdapter.setArticles(data.get(0).getGroup_articles());
            } else {
                videoCollectionAdapter.addArticles(data.get(0).getGroup_articles());
            }
        }

        if (mCourseVideoList == null) {
            mCourseVideoList = new ArrayList<>();
        }
        mCourseVideoList.clear();

        // The whole adapter list is scanned on each call and mCourseVideoList is rebuilt from it
        // after clearing it first.
        if (CollectionUtils.isEmpty(videoCollectionAdapter)) {
            return;
        }

        // keep only the articles the user may access
        for (int i = 0; i < videoCollectionAdapter.getArticles().size(); i++) {
            if (videoCollectionAdapter.getArticles().get(i).getAccess_deny() != 1) {
                mCourseVideoList.add(videoCollectionAdapter.getArticles().get(i));
            }
        }
    }

    /**
     * Returns null when the list is empty, holds one entry, or lacks the activity's current
     * content id. Ids are compared ignoring case, and the entry after the match is returned,
     * wrapping to the start. For example, with three entries and the current one at index 2,
     * nextIndex is 3, which is not below 3, so entry 0 is returned.
     */
    public GroupArticlesBean getNextVideoData() {
        if (CollectionUtils.isEmpty(mCourseVideoList)) {
            return null;
        }

        GroupArticlesBean nextVideo = null;

        if (mCourseVideoList.size() == 1) {
            return null;
        } else {
            for (int i = 0; i < mCourseVideoList.size(); i++) {
                if (mCourseVideoList.get(i).getContent_id().equalsIgnoreCase(
                        watchBackActivity.dataBean.getContent_id())) {
                    int nextIndex = i + 1;
                    if (nextIndex < mCourseVideoList.size()) {
                        nextVideo = mCourseVideoList.get(nextIndex);
                        return nextVideo;
                    }
                    if (nextIndex >= mCourseVideoList.size()) {
                        nextVideo = mCourseVideoList.get(0);
                        return nextVideo;
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_collection;
    }
}
