/*
 * Loads one page of a teacher's topic-circle posts and publishes the twitter_list field through a
 * LiveData created lazily. The caller's SmartRefreshLayout is passed in so the model can end
 * refresh or load-more itself when the request fails.
 */
package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherTopicBean;
import com.telrerel.yxg.module.bean.TwitterListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TeacherTopicCircleModel extends ViewModel {

    /**
     * Holds the post list, although its name differs; it is reached only through
     * getTeacherTopicCirclLivedata, which creates it on first call.
     */
    private MutableLiveData<List<TwitterListBean>> dayCourseVideoLivedata;


    /**
     * index and pageSize are passed through as query parameters; paging state lives with the
     * caller, not in this model.
     */
    public void getTeacherTopicCircl(String teacherId, String xueGuanCode, int index, int pageSize, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/twitter/list")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Each state is closed independently, because on failure no list is posted
                        // whose observer could end the spinner.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout.isEnableLoadmore()) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<TeacherTopicBean>>() {
                    @Override
                    public void success(Result<TeacherTopicBean> result) {
                        // Only twitter_list from the response bean is published, and each page
                        // replaces the previous value, so observers append pages themselves if
                        // they need to.
                        getTeacherTopicCirclLivedata().setValue(result.getData().getTwitter_list());
                    }
                });
    }

    public MutableLiveData<List<TwitterListBean>> getTeacherTopicCirclLivedata() {
        if (dayCourseVideoLivedata==null){
            dayCourseVideoLivedata =new MutableLiveData<>();
        }
        return dayCourseVideoLivedata;
    }
}
