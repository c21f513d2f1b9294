/*
 * Pages through the articles of a category and sends each page to one of two listeners, chosen by
 * which method made the request. getCourseVideo serves the content list and, on failure, stops any
 * refresh or load-more shown by the given SmartRefreshLayout. getCourseVideoFold serves the folded
 * list, adds the xueguan code and ignores failures. Each listener must be set before its matching
 * response arrives, or that page is dropped.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.CourseVideoContentListener;
import com.telrerel.yxg.listener.CourseVideoFoldListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CourseVideoListModel extends ViewModel {
    /**
     * Receives only the pages requested by getCourseVideoFold.
     */
    private CourseVideoFoldListener courseVideoFoldListener;
    /**
     * Receives only the pages requested by getCourseVideo.
     */
    private CourseVideoContentListener courseVideoContentListener;
    private MutableLiveData<List<CourseVideoListBean>> courseVideoListContentLivedata;

    public void setDataListener(CourseVideoFoldListener listener) {
        courseVideoFoldListener = listener;
    }

    public void setContentListener(CourseVideoContentListener listener) {
        courseVideoContentListener = listener;
    }

    /**
     * Requests one page: for example index 2 with pageSize 10 sends index=2&page_size=10, and the
     * category fills the {category} path segment.
     */
    public void getCourseVideo(String xueguanCode, String category, int index, int pageSize, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/articles/{category}")
                .path("category", category)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Refresh is finished only if it is running, but load-more is finished
                        // whenever it is enabled. This way a failed request clears whichever
                        // indicator was showing, without knowing which one started it.
                        if (smartRefreshLayout.isRefreshing())
                            smartRefreshLayout.finishRefresh();
                        if (smartRefreshLayout.isEnableLoadmore())
                            smartRefreshLayout.finishLoadmore();
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<CourseVideoListBean>>>() {
                    @Override
                    public void success(Result<List<CourseVideoListBean>> result) {
                        // With no content listener set, the page is discarded.
                        if (courseVideoContentListener != null)
                            courseVideoContentListener.getCourseVideoContentResult(result.getData());

                    }
                });
    }

    /**
     * Uses the same endpoint and paging as getCourseVideo, plus xueguan_code. The result goes to
     * the fold listener, and failures produce no callback.
     */
    public void getCourseVideoFold(String xueguanCode, String category, int index, int pageSize) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/articles/{category}")
                .path("category", category)
                .params("xueguan_code", xueguanCode)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<CourseVideoListBean>>>() {
                    @Override
                    public void success(Result<List<CourseVideoListBean>> result) {
                        if (courseVideoFoldListener != null)
                            courseVideoFoldListener.getCourseVideoFoldResult(result.getData());
                    }
                });
    }

}
