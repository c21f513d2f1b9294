/*
 * Loads recommended courses for a code and publishes the full Result holding the course list
 * through a LiveData created on first use. On failure, the supplied SmartRefreshLayout is only
 * told to finish refreshing, and the LiveData keeps its previous value.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Description: 推荐课程ViewModel
 */
public class RecommendCourseViewModel extends ViewModel {

    /**
     * Created on first use by getRecommendResult, so read it through that getter.
     */
    private MutableLiveData<Result<List<CourseListBean>>> recommendResult;

    public void loadRecommendCourses(String currentCode, SmartRefreshLayout refreshLayout) {

        HttpRequest.builder()
                .url("/api/v2/yxg/client/recommend")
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

                    public void handleResult(Result<List<CourseListBean>> result) {
                        // The whole Result is published so observers can check its code along with
                        // the list.
                        getRecommendResult().setValue(result);
                    }
                });
    }

    public MutableLiveData<Result<List<CourseListBean>>> getRecommendResult() {
        if (recommendResult == null) {
            recommendResult = new MutableLiveData<Result<List<CourseListBean>>>();
        }
        return recommendResult;
    }
}
