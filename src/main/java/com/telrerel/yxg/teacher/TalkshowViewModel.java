/*
 * Loads one page of a teacher's talkshow list and publishes it through a lazily created LiveData.
 * The response bean is DayWatchVideoBean, and the success callback sets its talkshow_list,
 * replacing the previous page rather than adding to it. On failure, the passed
 * SmartRefreshLayout's active refresh is finished, and so is its load-more when load-more is
 * enabled; success leaves the layout untouched.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TalkshowViewModel extends ViewModel {
    private MutableLiveData<List<TalkshowListBean>> talkshows;

    public MutableLiveData<List<TalkshowListBean>> getTalkshows() {
        if (talkshows == null) {
            talkshows = new MutableLiveData<>();
        }
        return talkshows;
    }

    /**
     * 直播回放
     */
    public void loadTalkshows(String teacher_userid, String xueguan_code, int index, int pageSize, SmartRefreshLayout refreshLayout) {
        // index and pageSize go out unchanged, and no paging position is kept here, so the caller
        // must advance index between calls.
        HttpRequest.builder().api("/api/v2/yxg/client/talkshow/list")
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
                .build().get().success(new SuccessCallback<Result<DayWatchVideoBean>>() {
                    @Override
                    public void success(Result<DayWatchVideoBean> dayWatchVideoBeanResult) {
                        // Unwraps two levels: Result.getData() gives the DayWatchVideoBean and
                        // getTalkshow_list() gives the page.
                        getTalkshows().setValue(dayWatchVideoBeanResult.getData().getTalkshow_list());
                    }
                });
    }

}
