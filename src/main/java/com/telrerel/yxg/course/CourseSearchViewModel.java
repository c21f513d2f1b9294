/*
 * Searches course videos by keyword one page at a time and hands each page's course list to a
 * registered SearchVideoCallback instead of a LiveData. The caller sets the listener with
 * setSearchListener before calling searchCourses. The view-state callback is passed to the
 * request. On failure, any running load-more or refresh animation on the optional
 * SmartRefreshLayout is stopped; on success the layout is not touched here.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.SearchVideoCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SearchVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ClassName: CourseSearchViewModel
 */

public class CourseSearchViewModel extends ViewModel {

    /**
     * Receives each page of results; while it is null, results are dropped.
     */
    private SearchVideoCallback searchListener;

    public void setSearchListener(SearchVideoCallback searchListener) {
        this.searchListener = searchListener;
    }


    /**
     * page and pageSize are sent as page_no and page_size. refreshLayout may be null, and then the
     * failure-time cleanup is skipped.
     */
    public void searchCourses(String currentCode, String keyword, int page, int pageSize, ViewStateCallback viewStateCallback, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/coursevideo/list")
                .viewState(viewStateCallback)
                .param("xueguan_code", (Object) currentCode)
                .param("name", (Object) keyword)
                .param("page_no", page)
                .param("page_size", pageSize)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        if (refreshLayout == null) {
                            return;
                        }
                        // The two states are checked separately because a failure can come during
                        // a load-more or during a pull-to-refresh, and each finish call releases
                        // only its own indicator.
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
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<SearchVideoListBean> result) {
                        if (searchListener != null) {
                            // Only the course list is forwarded; the other fields of the page bean
                            // stay here.
                            searchListener.onSearchVideo(result.getData().getCourse_list());
                        }
                    }
                });
    }
}
