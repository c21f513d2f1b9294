/*
 * Loads a teacher's kit report with one GET request and hands the kits to a TeacherKitsCallback
 * instead of a LiveData. The success callback reads the listener field when the answer arrives, so
 * a listener set after the call but before the answer still receives the kits, and a null one
 * drops the result. Failure only finishes the indicators of the given SmartRefreshLayout.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.TeacherKitsCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherKIitsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KitReportViewModel extends ViewModel {

    /**
     * Held as a single plain reference that each setListener call replaces, so only one listener
     * gets the kits.
     */
    private TeacherKitsCallback listener;

    public void setListener(TeacherKitsCallback listener) {
        this.listener = listener;
    }

    /**
     * 测评
     */
    public void loadKitReport(String teacher_userid, String xueguan_code, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder().api("/api/v2/yxg/client/kit/report")
                .param("teacher_userid", teacher_userid)
                .param("xueguan_code", xueguan_code)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        // Load-more is finished whenever it is enabled, even though this request
                        // sends no paging parameters.
                        if (refreshLayout.isEnableLoadmore()) {
                            refreshLayout.finishLoadmore();
                        }
                    }
                })
                .build().get().success(new SuccessCallback<Result<TeacherKIitsBean>>() {
                    @Override
                    public void success(Result<TeacherKIitsBean> teacherKIitsBeanResult) {
                        if (listener != null) {
                            listener.onTeacherKits(teacherKIitsBeanResult.getData().getKits());
                        }
                    }
                });
    }
}
