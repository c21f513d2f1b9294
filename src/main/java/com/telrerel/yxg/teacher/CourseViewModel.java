/*
 * Loads a teacher's course list in a single GET request without paging parameters and publishes it
 * through one lazily created LiveData. A successful answer replaces the whole list, while a failed
 * one only ends a running pull-to-refresh on the given SmartRefreshLayout.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.module.bean.TeacherCourseVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseViewModel extends ViewModel {
    /**
     * Lazily created by getCourses(); read it through that getter, as the success callback does.
     */
    private MutableLiveData<List<TeacherCourseListBean>> courses;

    public MutableLiveData<List<TeacherCourseListBean>> getCourses() {
        if (courses == null) {
            courses = new MutableLiveData<>();
        }
        return courses;
    }

    /**
     * 老师的课程
     */
    public void loadCourses(String teacher_userid, String xueguan_code, SmartRefreshLayout refreshLayout) {
        // No index or page_size is sent, so each call asks for the list as one unit.
        HttpRequest.builder().api("/api/v2/yxg/client/course/list")
                .param("teacher_userid", teacher_userid)
                .param("xueguan_code", xueguan_code)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Only refresh is finished here, not load-more, because this request sends
                        // no paging values.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                })
                .build().get().success(new SuccessCallback<Result<TeacherCourseVideoBean>>() {
                    @Override
                    public void success(Result<TeacherCourseVideoBean> teacherCourseVideoBeanResult) {
                        // The response bean wraps course_list. The new list replaces the old one
                        // whole. An answer without data counts as an empty list.
                        if (teacherCourseVideoBeanResult == null || teacherCourseVideoBeanResult.getData() == null) {
                            getCourses().setValue(new ArrayList<>());
                            return;
                        }
                        getCourses().setValue(teacherCourseVideoBeanResult.getData().getCourse_list());
                    }
                });
    }
}
