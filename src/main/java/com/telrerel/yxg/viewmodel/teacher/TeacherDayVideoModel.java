/*
 * Loads one page of a teacher's talk-show videos and publishes the talkshow_list field through a
 * LiveData created lazily. The caller hands over its SmartRefreshLayout, which the model closes
 * only when the request fails.
 */
package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TeacherDayVideoModel extends ViewModel {

    /**
     * Created on first call to getTheacherDayVideoLivedata and shared between the success callback
     * and observers.
     */
    private MutableLiveData<List<TalkshowListBean>> theacherDayVideoLivedata;


    /**
     * index and pageSize are sent as given; the model does not track pages, so the caller advances
     * index for load-more.
     */
    public void getTheacherDayVideo(String teacherId, String xueGuanCode, int index, int pageSize, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/talkshow/list")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // finishRefresh runs only while a refresh is in progress, and
                        // finishLoadmore runs whenever load-more is enabled, so a single failure
                        // can close both.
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
                .request(new ISuccess<Result<DayWatchVideoBean>>() {
                    @Override
                    public void success(Result<DayWatchVideoBean> result) {
                        // Only talkshow_list from the response bean is posted, replacing the held
                        // value rather than appending to it.
                        getTheacherDayVideoLivedata().setValue(result.getData().getTalkshow_list());
                    }
                });
    }

    public MutableLiveData<List<TalkshowListBean>> getTheacherDayVideoLivedata() {
        if (theacherDayVideoLivedata == null) {
            theacherDayVideoLivedata = new MutableLiveData<>();
        }
        return theacherDayVideoLivedata;
    }
}
