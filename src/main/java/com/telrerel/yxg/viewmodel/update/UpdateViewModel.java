/*
 * Asks the upgrade endpoint about the given Android version code and publishes the response in one
 * LiveData. Callers can observe it through getUpdateLiveData or through the value checkVersion
 * returns; both are the same instance.
 */
package com.telrerel.yxg.viewmodel.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.bean.UpgradeEntity;
import com.telrerel.yxg.utils.manager.StatusViewManager;

public class UpdateViewModel extends ViewModel {

    /**
     * Shared by both accessors, so each checkVersion call feeds this single stream instead of
     * creating a new one.
     */
    private final MutableLiveData<UpgradeEntity> updateLiveData = new MutableLiveData<>();

    /**
     * get the live data.
     */
    public MutableLiveData<UpgradeEntity> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * 版本号检查更新.
     *
     * @param version 当前apk的版本号.
     */
    public LiveData<UpgradeEntity> checkVersion(int version, StatusViewManager manager) {
        // Sends plat=android, the version code and bizName=yxg as query parameters. The method
        // returns the LiveData before the response arrives. Only a successful response changes its
        // value, so a failure leaves the previous value in place.
        HttpClient
                .Builder()
                .url("/api/v2/uc/apps/upgrade")
                .params("plat", "android")
                .params("version", version)
                .params("bizName", "yxg")
                .bindStatusView(manager)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build()
                .get()
                .request(new ISuccess<UpgradeEntity>() {
                    @Override
                    public void success(UpgradeEntity entity) {
                        updateLiveData.setValue(entity);
                    }
                });
        return updateLiveData;
    }
}
