/*
 * Loads the discovery columns for the current user's xueguan code and exposes them as read-only
 * LiveData. The screen observes getFindBeanLiveData, then calls requestFindData, which writes each
 * successful response into that same holder.
 */
package com.telrerel.yxg.viewmodel.find;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.ArrayList;

public class FindViewModel extends ViewModel {

    /**
     * 发现页面数据请求
     */
    private MutableLiveData<ArrayList<FindBean>> findBeanLiveData;

    {
        // Created in an instance initializer, so the getter never returns null, even before the
        // first request.
        findBeanLiveData = new MutableLiveData<>();
    }

    public LiveData<ArrayList<FindBean>> getFindBeanLiveData() {
        return findBeanLiveData;
    }

    public void requestFindData(StatusView statusView) {
        String url = "/api/v2/yxg/client/discovery/columns";
        // The StatusView is handed to the request builder, and no failure handler is added here. A
        // failed request therefore leaves the LiveData untouched.
        HttpClient.Builder()
                .url(url)
                .bindStatusView(statusView)
                .params("xueguan_code", UserManager.get().getXueGuanCode())
                .build().get().request(new ISuccess<Result<ArrayList<FindBean>>>() {
            @Override
            public void success(Result<ArrayList<FindBean>> result) {
                // A null payload keeps the previous list and does not notify observers with null.
                if (result.getData() != null) {
                    findBeanLiveData.setValue(result.getData());
                }
            }
        });
    }
}
