/*
 * Loads one page of a teacher's topic posts and publishes it through a lazily created LiveData of
 * FeedsBean, the same element type FeedsViewModel uses. The response is a TeacherTopicBean, and
 * its twitter_list becomes the new value, replacing the previous page. On failure, the given
 * SmartRefreshLayout's running refresh is finished, and so is its load-more when load-more is
 * enabled; the success path does not touch the layout.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.TeacherTopicBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TwitterViewModel extends ViewModel {
    private MutableLiveData<List<FeedsBean>> twitters;

    public MutableLiveData<List<FeedsBean>> getTwitters() {
        if (twitters == null) {
            twitters = new MutableLiveData<>();
        }
        return twitters;
    }

    /**
     * 老师的互动话题
     */
    public void loadTwitters(String teacher_userid, String xueguan_code, int index, int pageSize, SmartRefreshLayout refreshLayout) {
        // Paging values are sent as given and nothing here tracks them, so the caller advances
        // index between calls.
        HttpRequest.builder().api("/api/v2/yxg/client/twitter/newlist")
                .param("teacher_userid", teacher_userid)
                .param("xueguan_code", xueguan_code)
                .param("index", index)
                .param("page_size", pageSize)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isEnableLoadmore()) {
                            refreshLayout.finishLoadmore();
                        }

                    }
                })
                .build().get().success(new SuccessCallback<Result<TeacherTopicBean>>() {
                    @Override
                    public void success(Result<TeacherTopicBean> teacherTopicBeanResult) {
                        // setValue has to run on the main thread, as LiveData requires.
                        getTwitters().setValue(teacherTopicBeanResult.getData().getTwitter_list());
                    }
                });
    }
}
