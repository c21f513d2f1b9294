/*
 * Sends a POST to the Vhall login endpoint and publishes the returned bean through a lazily
 * created LiveData.
 */
package com.telrerel.yxg.viewmodel.permission;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.VhallLoginBean;

public class VhallLoginViewModel extends ViewModel {

    private MutableLiveData<VhallLoginBean> loginResult;

    public LiveData<VhallLoginBean> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }

    public void login() {
        HttpRequest.builder()
                .url("/api/v2/uc/oauth/vhall/login")
                .build()
                .post()
                .execute(new SuccessCallback<VhallLoginBean>() {
                    @Override
                    public void success(VhallLoginBean vhallloginbean) {
                        // Writes the field directly instead of through getLoginResult, so
                        // getLoginResult must already have been called when the response arrives,
                        // or the field is still null.
                        loginResult.setValue(vhallloginbean);
                    }
                });
    }
}
