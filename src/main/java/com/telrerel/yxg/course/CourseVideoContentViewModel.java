/*
 * Loads the videos in one course collection by course code and publishes the list through a
 * LiveData created on first use. loadVideoContents sends a GET request. On success it writes
 * through getVideoContents, so the holder exists even if no observer has asked for it yet.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoContentBean;

import java.util.List;

/**
 * ClassName: CourseVideoContentViewModel
 * Function: 视频合集下的视频列表ViewModel
 */

public class CourseVideoContentViewModel extends ViewModel {

    /**
     * Stays null until getVideoContents creates it, so read it only through that getter.
     */
    public MutableLiveData<List<VideoContentBean>> videoContents;

    /**
     * @param currentCode course code
     */
    public void loadVideoContents(String currentCode) {

        HttpRequest.builder()
                .url("/api/v2/yxg/client/course/list/{courseCode}")
                .pathParam("courseCode", currentCode)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<List<VideoContentBean>> result) {
                        // The data is published as returned, including null or an empty list.
                        getVideoContents().setValue(result.getData());
                    }
                });
    }

    public MutableLiveData<List<VideoContentBean>> getVideoContents() {
        // Creation is not synchronized, so the getter and the success callback need to run on the
        // same thread.
        if (videoContents == null) {
            videoContents = new MutableLiveData<List<VideoContentBean>>();
        }
        return videoContents;
    }
}
