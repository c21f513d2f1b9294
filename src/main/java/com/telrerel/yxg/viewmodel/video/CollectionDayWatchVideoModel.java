/*
 * Loads the daily talk-show list for a xueguan code and publishes it through a LiveData that is
 * created lazily. A failed request ends the pull-to-refresh on the passed SmartRefreshLayout. A
 * successful one only publishes the list and does not touch the layout.
 */
package com.telrerel.yxg.viewmodel.video;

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

/**
 * <p>desc：每日看市 </p>
 */
public class CollectionDayWatchVideoModel extends ViewModel {
    private MutableLiveData<List<TalkshowListBean>> dayWatchVideoLivedata;

    /**
     * Creates the LiveData on first use, so an observer and the success path share one instance
     * whichever of them runs first.
     */
    public MutableLiveData<List<TalkshowListBean>> getDayWatchVideoLivedata() {
        if (dayWatchVideoLivedata == null) {
            dayWatchVideoLivedata = new MutableLiveData<>();
        }
        return dayWatchVideoLivedata;
    }

    public void getDayWatchVideo(String xueguanCode, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/talkshow/daily")
                .params("xueguan_code", xueguanCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // finishRefresh is called only while refresh is enabled on the layout.
                        if (smartRefreshLayout.isEnableRefresh())
                            smartRefreshLayout.finishRefresh();
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<DayWatchVideoBean>>() {
                    @Override
                    public void success(Result<DayWatchVideoBean> result) {
                        // Unwraps twice, first the Result's data and then its talk-show list, and
                        // the list is what observers receive.
                        getDayWatchVideoLivedata().setValue(result.getData().getTalkshow_list());
                    }
                });
    }


}
