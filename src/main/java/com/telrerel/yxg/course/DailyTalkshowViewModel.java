/*
 * Fetches the daily broadcast video for a code and publishes the whole Result, not only its data,
 * through a LiveData created on first use. Observers can then check the response code along with
 * the content. A failed request only ends the refresh animation of the supplied SmartRefreshLayout
 * and leaves the LiveData unchanged.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ClassName: DailyTalkshowViewModel
 * Function: 每日一播ViewModel
 */

public class DailyTalkshowViewModel extends ViewModel {

    /**
     * Stays null until getDailyResult creates it, so always reach it through that getter.
     */
    private MutableLiveData<Result<DayWatchVideoBean>> dailyResult;

    public void loadDailyTalkshow(String currentCode, SmartRefreshLayout refreshLayout) {

        HttpRequest.builder()
                .url("/api/v2/yxg/client/talkshow/daily")
                .param("xueguan_code", (Object) currentCode)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // refreshLayout must not be null here. finishRefresh runs only while
                        // refresh is enabled on the layout.
                        if (refreshLayout.isEnableRefresh()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<DayWatchVideoBean> result) {
                        // Because the full Result is published, checking for success is left to
                        // the observers.
                        getDailyResult().setValue(result);
                    }
                });
    }

    public MutableLiveData<Result<DayWatchVideoBean>> getDailyResult() {
        if (dailyResult == null) {
            dailyResult = new MutableLiveData<Result<DayWatchVideoBean>>();
        }
        return dailyResult;
    }
}
