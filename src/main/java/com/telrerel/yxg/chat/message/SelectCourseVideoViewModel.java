/*
 * Fetches the selectable course videos for the current user, using the xueguan code from
 * UserConfig, and publishes the response data through selectVideos. There is no failure callback,
 * so an error leaves the previous value.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;

public class SelectCourseVideoViewModel extends ViewModel {

    /**
     * Public LiveData whose value is whatever getData returned, possibly null.
     */
    public MutableLiveData<SelectCourseVideoBean> selectVideos = new MutableLiveData<>();

    public void loadSelectVideos() {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/select/video/list")
                .addParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build().get()
                .execute(new SuccessCallback<Result<SelectCourseVideoBean>>() {
                    @Override
                    public void success(Result<SelectCourseVideoBean> selectCourseVideoBeanResult) {
                        selectVideos.setValue(selectCourseVideoBeanResult.getData());
                    }
                });
    }


}
