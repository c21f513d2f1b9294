/*
 * Loads short-video and article feeds and publishes them through LiveData for screens to observe.
 * The two short-video loaders share one result LiveData and one paging pattern: they close the
 * SmartRefreshLayout indicator on both success and failure, mark no more data when a load-more
 * page comes back empty, then post the whole Result. loadArticles instead sends the first
 * collection's articles to one of two lists, chosen by the caller-supplied source string.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoCollectionBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoViewModel extends ViewModel {

    /**
     * Shared by loadShortVideos and loadTeacherShortVideos, so observers cannot tell which request
     * produced the latest value.
     */
    private final MutableLiveData<Result<ArrayList<ShortVideoBean>>> shortVideoResult = new MutableLiveData<>();

    /**
     * Receives articles for every source except "contentdetailsjump", which goes to
     * detailsArticleList instead.
     */
    private final MutableLiveData<ArrayList<ShortVideoBean>> articleList = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ShortVideoBean>> detailsArticleList = new MutableLiveData<>();

    public LiveData<Result<ArrayList<ShortVideoBean>>> getShortVideoResult() {
        return shortVideoResult;
    }

    public MutableLiveData<ArrayList<ShortVideoBean>> getArticleList() {
        return articleList;
    }

    public MutableLiveData<ArrayList<ShortVideoBean>> getDetailsArticleList() {
        return detailsArticleList;
    }

    /**
     * index is the page marker sent to the server. isRefresh tells Tool.finishRefreshOrLoadMore
     * which indicator to close and decides whether an empty page means the end of the data.
     */
    public void loadShortVideos(LifecycleOwner lifecycleOwner, String index, StatusView statusView, SmartRefreshLayout refreshLayout, boolean isRefresh) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/short/video")
                .setLifecycleOwner(lifecycleOwner)
                .setLoadingListener(statusView)
                .addParam("index", index)
                .addParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        Tool.finishRefreshOrLoadMore(refreshLayout, isRefresh);
                    }
                })
                .build().get()
                .execute(new SuccessCallback<Result<ArrayList<ShortVideoBean>>>() {
                    @Override
                    public void success(Result<ArrayList<ShortVideoBean>> shortVideoBeans) {
                        Tool.finishRefreshOrLoadMore(refreshLayout, isRefresh);
                        // An empty page ends paging only on load-more: with isRefresh=false and no
                        // data, further load-more is disabled, while an empty refresh page leaves
                        // load-more enabled.
                        if (StringUtils.isEmpty(shortVideoBeans.getData()) && !isRefresh) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        // Posted even when the data is empty, so observers see the empty result
                        // too.
                        shortVideoResult.setValue(shortVideoBeans);
                    }
                });

    }

    /**
     * Failure is swallowed. Only the first collection's group_articles is published; any later
     * collections are ignored.
     */
    public void loadArticles(String category, int index, int pageSize, String source) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/articles/{category}")
                .addPathParam("category", category)
                .addParam("index", index)
                .addParam("page_size", pageSize)
                .addParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build().get()
                .execute(new SuccessCallback<Result<List<ShortVideoCollectionBean>>>() {
                    @Override
                    public void success(Result<List<ShortVideoCollectionBean>> shortVideoBeans) {
                        // An empty collection list returns without touching either LiveData, so
                        // the previous value stays.
                        if (shortVideoBeans.getData().isEmpty()) {
                            return;
                        }
                        // source is the receiver of equals, so it must not be null.
                        if (source.equals("contentdetailsjump")) {
                            detailsArticleList.setValue(shortVideoBeans.getData().get(0).getGroup_articles());
                        } else {
                            articleList.setValue(shortVideoBeans.getData().get(0).getGroup_articles());
                        }
                    }
                });
    }

    /**
     * Same flow as loadShortVideos, but filtered by teacher_userid with a fixed page size of 20;
     * the result lands in the same shortVideoResult.
     */
    public void loadTeacherShortVideos(LifecycleOwner lifecycleOwner, String index, StatusView statusView, SmartRefreshLayout refreshLayout, boolean isRefresh, String teacherUserId) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/shortvideo/list")
                .setLifecycleOwner(lifecycleOwner)
                .setLoadingListener(statusView)
                .addParam("teacher_userid", teacherUserId)
                .addParam("index", index)
                .addParam("page_size", 20)
                .addParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        Tool.finishRefreshOrLoadMore(refreshLayout, isRefresh);
                    }
                })
                .build().get()
                .execute(new SuccessCallback<Result<ArrayList<ShortVideoBean>>>() {
                    @Override
                    public void success(Result<ArrayList<ShortVideoBean>> shortVideoBeans) {
                        Tool.finishRefreshOrLoadMore(refreshLayout, isRefresh);
                        if (StringUtils.isEmpty(shortVideoBeans.getData()) && !isRefresh) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        shortVideoResult.setValue(shortVideoBeans);
                    }
                });

    }

}
