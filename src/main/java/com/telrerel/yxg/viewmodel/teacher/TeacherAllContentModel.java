/*
 * Loads one page of a teacher's feed items for a given code and publishes the list through a
 * LiveData created lazily. The caller passes in its SmartRefreshLayout so that on failure the
 * model can end the spinner itself; on success, finishing the layout is left to whoever observes
 * the list.
 */
package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TeacherAllContentModel extends ViewModel {

    /**
     * Created on first access through getTheacherAllLivedata, so success callbacks and observers
     * share the same instance.
     */
    private MutableLiveData<List<FeedsBean>> teacherInfoLivedata;


    /**
     * index and pageSize are passed through unchanged as query parameters; the model keeps no
     * paging state, so the caller must track which page it asked for.
     */
    public void getTheacherAllContent(String teacherId, String xueGuanCode, int index, int pageSize, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/feeds/owner")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                        // The two checks are independent: finishRefresh runs only while a
                        // pull-to-refresh is in progress, and finishLoadmore runs whenever
                        // load-more is enabled on the layout.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout.isEnableLoadmore()) {
                            smartRefreshLayout.finishLoadmore();
                        }

                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<FeedsBean>>>() {
                    @Override
                    public void success(Result<List<FeedsBean>> result) {
                        // Each page replaces the held value instead of being appended to it, so
                        // any merging across pages is left to observers.
                        getTheacherAllLivedata().setValue(result.getData());
                    }
                });
    }

    public MutableLiveData<List<FeedsBean>> getTheacherAllLivedata() {
        if (teacherInfoLivedata == null) {
            teacherInfoLivedata = new MutableLiveData<>();
        }
        return teacherInfoLivedata;
    }
}
