/*
 * Fetches the discovery groups for the current user's xueguan code and publishes them through a
 * LiveData that observers read via getGroups. loadGroups fills that LiveData, and the StatusView
 * handed to the request builder shows the request's state.
 */
package com.telrerel.yxg.viewmodel.discovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.FindGroupBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryViewModel extends ViewModel {

    private MutableLiveData<ArrayList<FindBean>> findList = new MutableLiveData<>();
    /**
     * Holds the list from the last response to loadGroups and stays unset until the first one
     * arrives.
     */
    private MutableLiveData<List<FindGroupBean>> groups = new MutableLiveData<>();

    public LiveData<List<FindGroupBean>> getGroups() {
        return groups;
    }

    public void loadGroups(StatusView statusView) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/discovery/group")
                .statusView(statusView)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<FindGroupBean>>>() {
                    @Override
                    public void success(Result<List<FindGroupBean>> result) {
                        // A null result leaves the previous groups in place, while a result whose
                        // data is null still replaces them with null.
                        if(result != null){
                            groups.setValue(result.getData());
                        }
                    }
                });
    }
}
