/*
 * Loads one page of a teacher's feed posts with GET and publishes it through a lazily created
 * LiveData. The response's data is the list itself, not a bean wrapping it, so the success
 * callback passes it straight to setValue, replacing the previous page. On failure, the given
 * SmartRefreshLayout's running refresh is finished, and so is its load-more when load-more is
 * enabled.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FeedsViewModel extends ViewModel {
    private MutableLiveData<List<FeedsBean>> feeds;

    public MutableLiveData<List<FeedsBean>> getFeeds() {
        if (feeds == null) {
            feeds = new MutableLiveData<>();
        }
        return feeds;
    }

    /**
     * 老师的摩友圈列表
     */
    public void loadOwnerFeeds(String teacher_userid, String xueguan_code, int index, int pageSize, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder().api("/api/v2/yxg/client/feeds/owner")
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
                .build().get().success(new SuccessCallback<Result<List<FeedsBean>>>() {
                    @Override
                    public void success(Result<List<FeedsBean>> listResult) {
                        // A response whose data is null sets the LiveData to null, and observers
                        // receive that like any other value.
                        getFeeds().setValue(listResult.getData());
                    }
                });
    }
}
