/*
 * Fetches the selectable course videos for the current user with a GET and puts the response's
 * data in a LiveData.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;

/**
 * 课金室-在课金室添加课程直播页面
 *
 */
public class SelectCourseVideoModel extends ViewModel {
    
    /**
     * The holder is static, so every instance of this model and any other class share it. Its last
     * value stays after a ViewModel is cleared.
     */
    public static MutableLiveData<SelectCourseVideoBean> allTopicCircle = new MutableLiveData<>();
 
    public void getSelectCourseVideoList() {
        // The user code is read from UserManager when the call is made, and each success replaces
        // the shared value.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/select/video/list")
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .build()
                .get()
                .request(new ISuccess<Result<SelectCourseVideoBean>>() {
                    @Override
                    public void success(final Result<SelectCourseVideoBean> response) {
                        allTopicCircle.setValue(response.getData());
                    }
                });
    }
}
