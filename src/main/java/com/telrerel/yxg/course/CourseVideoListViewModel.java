/*
 * Fetches pages of articles for a category from one endpoint in two modes and delivers each page
 * to a separate listener instead of a LiveData. loadVideoContent adds is_all=1 and reports to the
 * content listener. loadVideoFolds leaves that flag out and reports to the fold listener, passing
 * back the caller's pageFrom and category. Set the listeners before loading, because results are
 * dropped while none is set. Only the fold path stops the SmartRefreshLayout on failure.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.CourseVideoContentCallback;
import com.telrerel.yxg.callback.CourseVideoFoldCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CourseVideoListViewModel extends ViewModel {

    /**
     * Receives the results of loadVideoFolds; while it is null, those results are dropped.
     */
    private CourseVideoFoldCallback foldListener;
    /**
     * Receives the results of loadVideoContent; while it is null, those results are dropped.
     */
    private CourseVideoContentCallback contentListener;

    public void setFoldListener(CourseVideoFoldCallback foldListener) {
        this.foldListener = foldListener;
    }

    public void setContentListener(CourseVideoContentCallback contentListener) {
        this.contentListener = contentListener;
    }

    // 加载视频内容列表
    public void loadVideoContent(String currentCode, String category, int pageIndex, int pageSize) {
        // pageIndex is sent as index. is_all=1 is the only parameter this request has that the
        // fold request lacks.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/articles/{category}")
                .pathParam("category", category)
                .param("index", pageIndex)
                .param("page_size", pageSize)
                .param("is_all", 1)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<List<CourseVideoListBean>> result) {
                        if (contentListener != null) {
                            contentListener.getCourseVideoContentResult(result.getData());
                        }
                    }
                });
    }

    // 加载折叠视频列表
    public void loadVideoFolds(String category, int pageIndex, int pageSize, int pageFrom, SmartRefreshLayout refreshLayout, String currentCode) {
        // Same endpoint and paging parameters as loadVideoContent, but without is_all.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/articles/{category}")
                .pathParam("category", category)
                .param("index", pageIndex)
                .param("page_size", pageSize)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // With a null refreshLayout the failure is simply ignored.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isEnableLoadmore()) {
                            refreshLayout.finishLoadmore();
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

                    public void handleResult(Result<List<CourseVideoListBean>> result) {
                        if (foldListener != null) {
                            // pageFrom and category are passed back unchanged, so the receiver can
                            // match this page to the call that asked for it, for example page 2 of
                            // a given category.
                            foldListener.getCourseVideoFoldResult(result.getData(), pageFrom, category);
                        }
                    }
                });
    }
}
