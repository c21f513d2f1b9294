/*
 * Loads three home feeds, the 7_24 news stream, hot news and elite picks, each into its own lazily
 * created MutableLiveData. Every loader builds a GET through HttpClient, binds the caller's status
 * view, and on success replaces the value in the matching holder. On failure the same handler ends
 * any pull-to-refresh or load-more state on the given SmartRefreshLayout. Paging is chosen by the
 * caller: cursorId for the two news feeds, startTime and limit for elite.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.lib_network.client.IStatusView;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeViewModel extends ViewModel {
    /**
     * 7_24小时
     */
    private MutableLiveData<List<SevenNewsBean>> home7_24Livedata;
    /**
     * 资讯
     */
    private MutableLiveData<List<HotNewsBean>> homeHotNewsLivedata;

    /**
     * 精选
     */
    private MutableLiveData<List<HomeEliteBean>> homeEliteLivedata;


    /**
     * Lazily creates the holder. The success callbacks go through this getter rather than the
     * field, so a response is stored even if no screen has asked for the LiveData yet.
     */
    public MutableLiveData<List<SevenNewsBean>> getHome7_24Livedata() {
        if (home7_24Livedata == null) {
            home7_24Livedata = new MutableLiveData<>();
        }
        return home7_24Livedata;
    }

    public MutableLiveData<List<HotNewsBean>> getHomeHotNewsLivedata() {
        if (homeHotNewsLivedata == null) {
            homeHotNewsLivedata = new MutableLiveData<>();
        }
        return homeHotNewsLivedata;
    }

    public MutableLiveData<List<HomeEliteBean>> getHomeEliteLivedata() {
        if (homeEliteLivedata == null) {
            homeEliteLivedata = new MutableLiveData<>();
        }
        return homeEliteLivedata;
    }

    /**
     * cursorId selects the page, and bizname is fixed to yxg for this feed only; getHomeNews sends
     * no such parameter.
     */
    public void getHome7_24h(String cursorId, IStatusView statusView, SmartRefreshLayout refreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/sc/news/h24s")
                .params("cursorId", cursorId)
                .params("bizname", "yxg")
                .bindStatusView(statusView)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A null layout is allowed for callers without pull-to-refresh, and the
                        // handler then does nothing.
                        if (refreshLayout == null) {
                            return;
                        }
                        //请求失败，上拉加载，下拉刷新变为正常状态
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
                .request(new ISuccess<Result<List<SevenNewsBean>>>() {
                    @Override
                    public void success(Result<List<SevenNewsBean>> entity) {
                        // setValue replaces the whole list, so any merging of pages for load-more
                        // must happen in the observer. Success does not finish the refresh layout
                        // here; only the failure path does.
                        getHome7_24Livedata().setValue(entity.getData());
                    }
                });

    }

    /**
     * 资讯
     */
    public void getHomeNews(String cursorId, IStatusView statusView, SmartRefreshLayout refreshLayout) {
        // Same flow as getHome7_24h against the hot-news endpoint, with cursorId as the only query
        // parameter.
        HttpClient.Builder()
                .url("/api/v2/sc/news/hots")
                .params("cursorId", cursorId)
                .bindStatusView(statusView)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (refreshLayout == null) {
                            return;
                        }
                        //请求失败，上拉加载，下拉刷新变为正常状态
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
                .request(new ISuccess<Result<List<HotNewsBean>>>() {
                    @Override
                    public void success(Result<List<HotNewsBean>> entity) {
                        // As with the other feeds, a null data field is set as is and reaches
                        // observers as null.
                        getHomeHotNewsLivedata().setValue(entity.getData());
                    }
                });
    }

    /**
     * 精选
     *
     * @param startTime 开始时间
     * @param limit     条数
     */
    public void getHomeEliteList(String startTime, int limit, IStatusView statusView, SmartRefreshLayout refreshLayout) {
        // Pages by startTime plus limit rather than by cursor. The current user's xueguan code is
        // read at call time, so a later switch of entry only affects later requests.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/feeds/elite")
                .params("startTime", startTime)
                .params("limit", limit)
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .bindStatusView(statusView)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (refreshLayout == null) {
                            return;
                        }
                        //请求失败，上拉加载，下拉刷新变为正常状态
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
                .request(new ISuccess<Result<List<HomeEliteBean>>>() {
                    @Override
                    public void success(Result<List<HomeEliteBean>> entity) {
                        // Replaces the elite list, and the observer must finish any refresh in
                        // progress.
                        getHomeEliteLivedata().setValue(entity.getData());
                    }
                });
    }

}
