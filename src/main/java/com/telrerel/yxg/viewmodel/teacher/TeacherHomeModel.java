/*
 * Loads one teacher's info for a teacher id and code, and publishes the whole bean through a
 * LiveData that is read through getCourseVideoLivedata.
 */
package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherInfoBean;

public class TeacherHomeModel extends ViewModel {

    /**
     * Created lazily in getCourseVideoLivedata, the only accessor, so fetch and observers share
     * it.
     */
    private MutableLiveData<TeacherInfoBean> teacherInfoLivedata;


    public void getTheacherInfo(String teacherId, String xueGuanCode) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/teacher")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .failure(new IFailure() {
                    // Failure does nothing, so the holder keeps its previous value and observers
                    // get no callback.
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<TeacherInfoBean>>() {
                    @Override
                    public void success(Result<TeacherInfoBean> result) {
                        // The whole data bean is posted, replacing any earlier teacher info.
                        getCourseVideoLivedata().setValue(result.getData());
                    }
                });
    }

    public MutableLiveData<TeacherInfoBean> getCourseVideoLivedata() {
        if (teacherInfoLivedata==null){
            teacherInfoLivedata=new MutableLiveData<>();
        }
        return teacherInfoLivedata;
    }
}
