/*
 * Fetches the recommended course list from one endpoint for two separate consumers.
 * getRecommendVideo feeds one LiveData and ends the refresh on failure. getQubVideo feeds a second
 * LiveData and ignores failures. Both LiveData objects are created lazily by their getters, and
 * the success paths go through those getters so the objects exist before setValue.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * <p>desc：热门推荐 </p>
 */
public class CollectionRecommendModel extends ViewModel {
    /**
     * Filled only by getRecommendVideo.
     */
    private MutableLiveData<List<CourseListBean>> listRecommendBeanLivedata;
    /**
     * Filled only by getQubVideo, kept apart so a screen observing one list never receives the
     * other request's response.
     */
    private MutableLiveData<List<CourseListBean>> listRecommendNewLivedata;

    public MutableLiveData<List<CourseListBean>> getlistRecommendBeanLivedata() {
        if (listRecommendBeanLivedata == null) {
            listRecommendBeanLivedata = new MutableLiveData<>();
        }
        return listRecommendBeanLivedata;
    }

    public MutableLiveData<List<CourseListBean>> getlistRecommendNewLivedata() {
        if (listRecommendNewLivedata == null) {
            listRecommendNewLivedata = new MutableLiveData<>();
        }
        return listRecommendNewLivedata;
    }

    /**
     * Sends the same query as getQubVideo. The layout is used only on failure, where finishRefresh
     * runs if refresh is enabled.
     */
    public void getRecommendVideo(String xueguanCode, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/recommend")
                .params("xueguan_code", xueguanCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (smartRefreshLayout.isEnableRefresh())
                            smartRefreshLayout.finishRefresh();
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<CourseListBean>>>() {
                    @Override
                    public void success(Result<List<CourseListBean>> result) {
                        getlistRecommendBeanLivedata().setValue(result.getData());
                    }
                });
    }

    /**
     * Sends the identical request but publishes to listRecommendNewLivedata, and has no refresh
     * layout to finish on failure.
     */
    public void getQubVideo(String xueguanCode) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/recommend")
                .params("xueguan_code", xueguanCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<CourseListBean>>>() {
                    @Override
                    public void success(Result<List<CourseListBean>> result) {
                        getlistRecommendNewLivedata().setValue(result.getData());
                    }
                });

    }

}
