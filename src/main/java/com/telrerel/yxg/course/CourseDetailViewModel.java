/*
 * Loads a course's details by course code and publishes the response's data through courseDetail
 * for observers. The request is a GET whose failure callback does nothing, so only a successful
 * response changes the LiveData.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseCommentBean;

public class CourseDetailViewModel extends ViewModel {

    /**
     * Holds the latest course detail and has no value until the first successful load.
     */
    public MutableLiveData<CourseCommentBean> courseDetail = new MutableLiveData<>();

    // 加载课程详情
    public void loadCourseDetail(String currentCode, String useCode) {
        // currentCode becomes the {courseCode} path segment.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/course/{courseCode}")
                .pathParam("courseCode", currentCode)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<CourseCommentBean> result) {
                        // getData() is published as it is, null included, and replaces any earlier
                        // value.
                        courseDetail.setValue(result.getData());
                    }
                });
    }
}
