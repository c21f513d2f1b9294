/*
 * Loads three home feeds, hot news, elite items and recommended reads, each into its own LiveData
 * that its getter creates lazily. Each load method sends one GET and passes the view-state
 * callback to the request. On failure it only stops the SmartRefreshLayout's pending load-more or
 * refresh. On success it publishes the whole Result wrapper and does not touch the layout.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.RecommendReadBean;
import com.telrerel.yxg.user.UserConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeFeedViewModel extends ViewModel {

    /**
     * Each of these fields is null until its getter first runs, and the success callbacks also go
     * through the getters, so the fields are always read that way.
     */
    private MutableLiveData<Result<List<HotNewsBean>>> hotNews;
    private MutableLiveData<Result<List<HomeEliteBean>>> elite;
    private MutableLiveData<Result<RecommendReadBean>> recommend;

    /**
     * Creates the LiveData on first use, so observers and the success callback share the same
     * instance whichever comes first.
     */
    public MutableLiveData<Result<List<HotNewsBean>>> getHotNews() {
        if (hotNews == null) {
            hotNews = new MutableLiveData<>();
        }
        return hotNews;
    }


    public MutableLiveData<Result<List<HomeEliteBean>>> getElite() {
        if (elite == null) {
            elite = new MutableLiveData<>();
        }
        return elite;
    }

    public MutableLiveData<Result<RecommendReadBean>> getRecommend() {
        if(recommend == null){
            recommend = new MutableLiveData<>();
        }
        return recommend;
    }

    /**
     * cursorId is sent unchanged as the cursorId query parameter, and unlike the other loads no
     * xueguan code is added.
     */
    public void loadHotNews(String cursorId, ViewStateCallback statusView, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder()
                .url("/api/v2/sc/news/hots")
                .param("cursorId", cursorId)
                .viewState(statusView)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // A null layout lets callers without a pull-to-refresh view reuse the
                        // method, and a failure then only affects the view state.
                        if (refreshLayout == null) {
                            return;
                        }
                        // The two checks are independent, so a failure during either a load-more
                        // or a refresh closes the matching animation.
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<HotNewsBean>>>() {
                    @Override
                    public void success(Result<List<HotNewsBean>> result) {
                        getHotNews().setValue(result);
                    }
                });
    }


    /**
     * Pages by time: the cursor goes out as startTime and pageSize as limit, along with the user's
     * xueguan code.
     */
    public void loadElite(String cursorId, int pageSize, ViewStateCallback stateView, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/feeds/elite")
                .param("startTime", cursorId)
                .param("limit", pageSize)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .viewState(stateView)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable th) {
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<HomeEliteBean>>>() {
                    @Override
                    public void success(Result<List<HomeEliteBean>> result) {
                        getElite().setValue(result);
                    }
                });
    }

    /**
     * Unlike the other two loads, this one pages by an integer index with a fixed page_size of 20,
     * both sent with the user's xueguan code.
     */
    public void loadRecommend(int index, ViewStateCallback statusView, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/index/recommend")
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .param("index", index)
                .param("page_size", 20)
                .viewState(statusView)
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<RecommendReadBean>>() {
                    @Override
                    public void success(Result<RecommendReadBean> result) {
                        // Replaces the previous Result, and nothing here appends pages.
                        getRecommend().setValue(result);
                    }
                });
    }
}
