/*
 * Shows one teacher's courses as expandable groups whose children are the group's articles, with
 * pull-to-refresh but no paging. initView creates the view model, the details controller and the
 * list. lazyload starts observing the course LiveData and sends the request, so it relies on the
 * fields initView has set. Each reply is copied into new group beans collected in res and handed
 * to the adapter. Tapping a child article fetches its details through GeneralDetailsController,
 * and the result reaches onGeneralDetailsResut, which opens it via JumpRouter.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.TeacherCourseBaseBinding;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.CourseViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherCourseVideAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 老师主页课程
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherCourseVideoFragment extends BaseFragment<TeacherCourseBaseBinding> implements GeneralDetailsCallback {

    private CourseViewModel teacherCourseVideoModel;
    private TeacherCourseVideAdapter teacherCourseVideAdapter;
    private TeacherHomeActivity teacherHomeActivity;
    private GeneralDetailsController generalDetailsModel;//跳转控制

    /**
     * Reused list of top-level rows given to the adapter; it is cleared and refilled on every
     * reply.
     */
    ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Holds the latest reply from the view model and is replaced on each emission.
     */
    private List<TeacherCourseListBean> teacherCourseLists = new ArrayList<>();


    @Override
    protected void initView(TeacherCourseBaseBinding dataBinding) {
        // The cast requires hosting by TeacherHomeActivity, which provides teacherId and
        // teacherInfoBean.
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherCourseVideoModel = new ViewModelProvider(this).get(CourseViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        initReclerview();
    }

    @Override
    public void lazyload() {
        // Observing starts only here, so no course data is requested until lazyload runs.
        teacherCourseVideoModel.getCourses().observe(this, new Observer<List<TeacherCourseListBean>>() {
            @Override
            public void onChanged(List<TeacherCourseListBean> teacherCourseListBeans) {
                loadCourseVideos(teacherCourseListBeans);
            }

            public void loadCourseVideos(List<TeacherCourseListBean> teacherCourseListBeans) {
                // Each reply is a full list, so only a running refresh needs closing; there is no
                // load-more state.
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                res.clear();
                if (teacherCourseLists != null) {
                    teacherCourseLists.clear();
                }
                teacherCourseLists = teacherCourseListBeans;
                // res has just been cleared, and the adapter is notified before the empty state is
                // shown.
                if (teacherCourseLists == null || teacherCourseLists.size() == 0) {
                    teacherCourseVideAdapter.notifyDataSetChanged();
                    mbind.statusView.showEmpty();
                    return;
                }
                mbind.statusView.showSuccess();
                // 复制分组信息，并把分组文章作为可展开的子项
                for (int i = 0; i < teacherCourseLists.size(); i++) {
                    // Example: a reply with two groups, the first holding three articles, yields
                    // two rows in res, and expanding the first row shows those three articles as
                    // its children.
                    TeacherCourseListBean teacherCourseListBean = new TeacherCourseListBean();
                    teacherCourseListBean.setIs_grouping(teacherCourseLists.get(i).getIs_grouping());
                    teacherCourseListBean.setCategory_key(teacherCourseLists.get(i).getCategory_key());
                    teacherCourseListBean.setGroup_id(teacherCourseLists.get(i).getGroup_id());
                    teacherCourseListBean.setGroup_name(teacherCourseLists.get(i).getGroup_name());
                    teacherCourseListBean.setSummary(teacherCourseLists.get(i).getSummary());
                    teacherCourseListBean.setPoster(teacherCourseLists.get(i).getPoster());
                    // Copying into a fresh list keeps the row from sharing its article list with
                    // the bean from the reply.
                    List<TeacherCourseListBean.GroupArticlesBean> groupArticlesBeans = new ArrayList<>();
                    for (int j = 0; j < teacherCourseLists.get(i).getGroup_articles().size(); j++) {
                        groupArticlesBeans.add(teacherCourseLists.get(i).getGroup_articles().get(j));
                    }
                    teacherCourseListBean.setGroup_articles(groupArticlesBeans);
                    teacherCourseListBean.setSubItems(groupArticlesBeans);
                    res.add(teacherCourseListBean);
                }
                // Hands the rebuilt rows to the adapter in place of the old ones.
                teacherCourseVideAdapter.setNewData(res);
            }
        });
        // Requests all of the teacher's courses at once, with no cursor or page size.
        teacherCourseVideoModel.loadCourses(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
    }

    private void initReclerview() {
        mbind.teacherCourseVideoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive through setNewData once the view model replies.
        teacherCourseVideAdapter = new TeacherCourseVideAdapter(null, getContext());
        mbind.teacherCourseVideoList.setAdapter(teacherCourseVideAdapter);
        // The teacher's name is passed to the adapter only when it is non-empty, and
        // teacherInfoBean must already be set on the host activity when initView runs.
        if (!(StringUtils2.isEmpty(teacherHomeActivity.teacherInfoBean.getName()))) {
            teacherCourseVideAdapter.setKeyword(teacherHomeActivity.teacherInfoBean.getName());
        }
        teacherCourseVideAdapter.setGroupArticleClickListener(new TeacherCourseVideAdapter.GroupArticleClickListener() {
            @Override
            public void onGroupArticleClick(TeacherCourseListBean.GroupArticlesBean groupArticlesBean, View view) {
                // A child without a category key or detail id cannot be looked up, so the tap is
                // ignored.
                if (groupArticlesBean == null || StringUtils2.isEmpty(groupArticlesBean.getCategory_key()) || StringUtils2.isEmpty(groupArticlesBean.getDetail_id())) {
                    return;
                }
                BaseTracker.sourcePage = "老师主页";
                BaseTracker.sourceEntrance = "课程视频";
                // Course children are looked up by detail id with a null feed id, after the static
                // tracking source has been set to this page and entry.
                generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), groupArticlesBean.getCategory_key(), null, groupArticlesBean.getDetail_id());
            }
        });
        // Only refresh is offered, because the whole list comes in one request.
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resends the same request, and the observer then rebuilds every row.
                teacherCourseVideoModel.loadCourses(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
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
        return R.layout.fragment_teacher_course_video;
    }
}
