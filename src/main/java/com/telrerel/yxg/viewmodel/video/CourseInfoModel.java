/*
 * Fetches one course's details by putting courseCode into the URL path, and publishes the data in
 * a public LiveData.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseCommentBean;

/**
 * <p>desc：课程详情 </p>
 */
public class CourseInfoModel extends ViewModel {
    /**
     * A public mutable field that observers read directly; each successful response replaces the
     * previous value.
     */
    public MutableLiveData<CourseCommentBean> courseInfoLivedata = new MutableLiveData<>();

    /**
     * Requests /api/v2/yxg/client/course/C1 for courseCode C1. Failures are ignored and leave the
     * last value in place.
     */
    public void getCourseInfo(String courseCode, String xgCode) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/course/{courseCode}")
                .path("courseCode", courseCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<CourseCommentBean>>() {
                    @Override
                    public void success(Result<CourseCommentBean> result) {
                        courseInfoLivedata.setValue(result.getData());
                    }
                });
    }
}
