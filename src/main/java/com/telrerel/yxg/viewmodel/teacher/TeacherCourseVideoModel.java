/*
 * Loads a teacher's whole course list for a code, with no paging, and publishes the list field
 * through a LiveData created lazily on first access.
 */
package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.module.bean.TeacherCourseVideoBean;

import java.util.List;

public class TeacherCourseVideoModel extends ViewModel {

    private MutableLiveData<List<TeacherCourseListBean>> teacherCourseVideoLivedata;


    /**
     * Takes no paging or refresh-layout arguments, so one request returns whatever the server
     * sends for this teacher and code, and there is no UI for the model to close.
     */
    public void getTeacherCourseVideo(String teacherId, String xueGuanCode  ) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/course/list")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .failure(new IFailure() {
                    // Failure does nothing, so the LiveData keeps its previous value and observers
                    // are not notified.
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<TeacherCourseVideoBean>>() {
                    @Override
                    public void success(Result<TeacherCourseVideoBean> result) {
                        // A null result or null data returns without an update, so an observer
                        // waiting for its first value sees nothing in that case.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        // Only the course_list field of the response is published, replacing any
                        // earlier list.
                        getTeacherCourseVideoLivedata().setValue(result.getData().getCourse_list());
                    }
                });
    }

    public MutableLiveData<List<TeacherCourseListBean>> getTeacherCourseVideoLivedata() {
        if (teacherCourseVideoLivedata==null){
            teacherCourseVideoLivedata =new MutableLiveData<>();
        }
        return teacherCourseVideoLivedata;
    }
}
