/*
 * Lists a course's videos and shows a heading made of the course name plus the selected video's
 * title. Video contents are loaded once through a fragment-scoped CourseVideoContentViewModel. The
 * entry matching the activity's detailsBean is marked selected in the adapter, and entries whose
 * access_deny is not 1 are kept in mCourseVideoList for getNextVideoData. Tapping a different
 * video stores its id, writes its title to the static TeacherVideoActivity.course_title and asks
 * the activity to load its details. Updates on the LiveBus channel UPDATEITEM move the selection
 * and reload the heading through the activity-scoped CourseDetailViewModel shared with
 * CourseInfoFragment.
 */
package com.telrerel.yxg.view.fragment.video;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.course.CourseDetailViewModel;
import com.telrerel.yxg.course.CourseVideoContentViewModel;
import com.telrerel.yxg.databinding.CourseVideoBindingBase;
import com.telrerel.yxg.module.bean.CourseCommentBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.VideoContentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.adapter.collection.CourseVideoListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录
 */
@SensorsDataFragmentTitle(title = "课程目录")
@SensorsDataIgnoreTrackAppViewScreen
public class CourseVideoListFragment extends BaseFragment<CourseVideoBindingBase> {
    private CourseDetailViewModel courseInfoModel;
    private CourseVideoListAdapter videoCollectionAdapter;

    /**
     * Host activity, cast from getActivity() in initView; unlike the other fields it is
     * package-private.
     */
    TeacherVideoActivity activity;
    private CourseVideoContentViewModel courseVideoModel;
    private ArticleDetailViewModel generalDetailsModel;
    /**
     * Filtered playback order used by getNextVideoData; it stays null until the first video list
     * arrives.
     */
    private List<VideoContentBean> mCourseVideoList;
    /**
     * Kept so that getCourseInfo can detach the previous observer before attaching a new one.
     * Otherwise every call would add another observer, and each emission would redraw the heading
     * once per older title.
     */
    private Observer<CourseCommentBean> courseDetailObserver;
    /**
     * Detail id of the currently selected video; used to ignore taps on the item that is already
     * selected.
     */
    private String detail_id;
    @Override
    protected void initView(CourseVideoBindingBase bind) {
        getActivity().setTitle("课程目录");
        activity = (TeacherVideoActivity) getActivity();
        generalDetailsModel = new ViewModelProvider(activity).get(ArticleDetailViewModel.class);

        mbind.courseVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the activity's detailId and its detailsBean title.
        videoCollectionAdapter = new CourseVideoListAdapter(getContext(),activity.detailId,activity.detailsBean.getTitle());
        mbind.courseVideoRecycler.setAdapter(videoCollectionAdapter);
        videoCollectionAdapter.setOnVideoClickListener(new CourseVideoListAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoContentBean detailBean, int position) {
                // Returns only when both ids are non-empty and equal; for example, a current id
                // "a1" and a tapped "a1" return here, while a tapped item with an empty id always
                // proceeds.
                if ((!StringUtils2.isEmpty(detail_id) && !StringUtils2.isEmpty(detailBean.getDetail_id())&& detail_id.equals(detailBean.getDetail_id()))){
                    return;
                }
                detail_id = detailBean.getDetail_id();
                // Static value that CourseInfoFragment's observer prefers over the activity's
                // detailsBean title.
                TeacherVideoActivity.course_title = detailBean.getTitle();
                activity.getGeneralDetails(detailBean.getCategory_key(), null, detailBean.getDetail_id());
            }
        });
        mbind.courseVideoRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activity != null) {
                    activity.hideInputView(false);
                }
                return false;
            }
        });
        // Must run after the adapter is created, because the list and bus observers write to
        // videoCollectionAdapter.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_video_list;
    }

    @Override
    public void lazyload() {

    }

    private void initData() {
        // Must come before getCourseVideoList, because getCourseInfo is what assigns
        // courseVideoModel.
        getCourseInfo(activity.detailsBean.getCourseCode(),activity.detailsBean.getTitle());
        getCourseVideoList();

        // Observed with the activity as owner, so this observer stays registered for the
        // activity's lifetime rather than this fragment view's.
        LiveBus.getInstance().getChannel(TeacherVideoActivity.UPDATEITEM).observe(activity, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean detailsBean) {
                handleDetailsChanged(detailsBean);
            }

            // Moves the selection to the received detail and redraws the heading with its course
            // code and title.
            public void handleDetailsChanged(GeneralDetailsBean dataBean) {
                detail_id = dataBean.getDetail_id();
                videoCollectionAdapter.setSelectedId(detail_id);
                getCourseInfo(dataBean.getCourseCode(),dataBean.getTitle());
            }
        });
    }

    /**
     * 获取课程详情
     */
    public void getCourseInfo(String courseCode,String title) {
        // ViewModelProvider returns the same instance for the same owner, so repeated calls reuse
        // both models instead of creating new ones.
        courseInfoModel = new ViewModelProvider(activity).get(CourseDetailViewModel.class);
        courseVideoModel = new ViewModelProvider(this).get(CourseVideoContentViewModel.class);

        // The observer captures this call's title, so the heading pairs each course detail with
        // the title requested here.
        Observer<CourseCommentBean> observer = new Observer<CourseCommentBean>() {
            @Override
            public void onChanged(CourseCommentBean courseCommentBean) {
                handleCourseComment(courseCommentBean);
            }

            public void handleCourseComment(CourseCommentBean comment) {
                showTitle(comment,title);
            }
        };
        if (courseDetailObserver != null) {
            courseInfoModel.courseDetail.removeObserver(courseDetailObserver);
        }
        courseDetailObserver = observer;
        // The owner is the activity; a newly registered LiveData observer receives the current
        // value as soon as its owner is active, so the heading may show the previous course detail
        // with the new title until the load below completes.
        courseInfoModel.courseDetail.observe(getActivity(), observer);
        courseInfoModel.loadCourseDetail(courseCode, UserConfig.getInstance().getXueGuanCode());
    }

    private void getCourseVideoList() {
          // Loading before observing loses nothing, because LiveData hands its latest value to the
          // observer as soon as it is registered.
          courseVideoModel.loadVideoContents(activity.detailsBean.getCourseCode());
        courseVideoModel.getVideoContents().observe(this, new Observer<List<VideoContentBean>>() {
            @Override
            public void onChanged(List<VideoContentBean> videoContentBeans) {
                handleVideoList(videoContentBeans);
            }

            public void handleVideoList(List<VideoContentBean> videoContentBeans) {
                // The same list is cleared and refilled on each emission, so it reflects only the
                // latest contents.
                if (mCourseVideoList == null) {
                    mCourseVideoList = new ArrayList<>();
                }
                mCourseVideoList.clear();
                for (int i=0;i<videoContentBeans.size();i++){
                    // Ids are compared case-insensitively. The matching index goes to the adapter
                    // along with the full list, access-denied entries included.
                    if (videoContentBeans.get(i).getDetail_id().equalsIgnoreCase(activity.detailsBean.getDetail_id())){
                        detail_id = videoContentBeans.get(i).getDetail_id();
                        videoCollectionAdapter.updateVideos(videoContentBeans, i);
                    }
                    // Entries with access_deny equal to 1 stay visible in the adapter but are left
                    // out of the next-video order.
                    if (videoContentBeans.get(i).getAccess_deny()!=1){
                        mCourseVideoList.add(videoContentBeans.get(i));
                    }
                }
            }
        });
    }

    /**
     * Uses the same layout as CourseInfoFragment.showTitle: "Math" and "Lesson 1" give "Math
     * Lesson 1", styled as 0 to 4 and 6 to 14. Here there are no null checks on the bean or the
     * name.
     */
    private void showTitle(CourseCommentBean comment,String title) {
        String course = comment.getCourse().getName();
        String courseName = course + "  " + title;
        SpannableString titleName = new SpannableString(courseName);
        int font_20s = getResources().getDimensionPixelSize(R.dimen.font_20s);
        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_text));
        int length = comment.getCourse().getName().length();
        titleName.setSpan(color, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleName.setSpan(new AbsoluteSizeSpan(font_20s), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字大小

        int font_13s = getResources().getDimensionPixelSize(R.dimen.font_13s);
        ForegroundColorSpan color1 = new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_assist));
        int length1 = titleName.length();
        titleName.setSpan(color1, length + 2, length1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleName.setSpan(new AbsoluteSizeSpan(font_13s), length + 2, length1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字大小
        mbind.courseVideoName.setText(titleName);
        // The click listener is replaced on every redraw; each click hides the input view and is
        // reported to the analytics helper.
        mbind.courseVideoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.hideInputView(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    //计算下一个视频
    public VideoContentBean getNextVideoData(){
        // Returns null for a missing, empty or one-element list. Otherwise it finds the entry
        // matching the activity's current detail id and returns the next one, wrapping at the end.
        // With [A, B, C] and current C, newPosition 3 is at least 3, so A is returned. A current
        // id not in the filtered list, such as an access-denied video, also yields null.
        if (CollectionUtils.isEmpty(mCourseVideoList))
            return null;
        if (mCourseVideoList.size()==1){
            return null;
        }

        for (int i=0;i<mCourseVideoList.size();i++){
            if (mCourseVideoList.get(i).getDetail_id().equalsIgnoreCase(activity.detailsBean.getDetail_id())){
                int newPosition = i + 1;
                if (newPosition < mCourseVideoList.size()) {
                    return mCourseVideoList.get(newPosition);
                }
                if (newPosition >= mCourseVideoList.size()) {
                    return mCourseVideoList.get(0);
                }
            }
        }
        return null;
    }
}
