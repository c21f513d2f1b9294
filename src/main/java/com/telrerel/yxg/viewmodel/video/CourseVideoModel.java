/*
 * Loads the video list of one course, with the course code placed in the URL path, and publishes
 * it through a LiveData that is created lazily.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoContentBean;

import java.util.List;

public class CourseVideoModel extends ViewModel {
    private MutableLiveData<List<VideoContentBean>> courseVideoListLivedata;

    /**
     * Creating the LiveData on demand means an observer registered before or after the request
     * sees the same instance.
     */
    public MutableLiveData<List<VideoContentBean>> getCourseVideoListLivedata() {
        if (courseVideoListLivedata == null) {
            courseVideoListLivedata = new MutableLiveData<>();
        }
        return courseVideoListLivedata;
    }

    /**
     * For courseCode C1, requests /api/v2/yxg/client/course/list/C1. Failures are ignored, so the
     * LiveData keeps its previous value. On success the list from result.getData() replaces it.
     */
    public void getCourseVideoList(String courseCode) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/course/list/{courseCode}")
                .path("courseCode", courseCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<VideoContentBean>>>() {
                    @Override
                    public void success(Result<List<VideoContentBean>> result) {
                        getCourseVideoListLivedata().setValue(result.getData());
                    }
                });
    }
}
