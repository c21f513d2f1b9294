/*
 * Fetches a teacher's home page data with a single GET and stores the unwrapped TeachHomeBean in a
 * lazily created LiveData, replacing any earlier value. No failure callback is attached, so a
 * failed request leaves the LiveData as it was.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeachHomeBean;

public class TeacherHomeViewModel extends ViewModel {
    private MutableLiveData<TeachHomeBean> teacherHome;

    public MutableLiveData<TeachHomeBean> getTeacherHome() {
        if (teacherHome == null) {
            teacherHome = new MutableLiveData<>();
        }
        return teacherHome;
    }

    /**
     * 获取老师主页数据
     */
    public void loadTeacherHome(String teacher_userid, String xueguan_code, String target_xueguan_code) {
        // xueguan_code and target_xueguan_code are both sent, each under its own name, so callers
        // must not swap them.
        HttpRequest.builder().api("/api/v2/yxg/client/teacher")
                .param("target_xueguan_code", target_xueguan_code)
                .param("teacher_userid", teacher_userid)
                .param("xueguan_code", xueguan_code)
                .build().get().success(new SuccessCallback<Result<TeachHomeBean>>() {
                    @Override
                    public void success(Result<TeachHomeBean> teachHomeBeanResult) {
                        getTeacherHome().setValue(teachHomeBeanResult.getData());
                    }
                });
    }
}
