/*
 * Sends certification details as an upload request and publishes the server's string reply through
 * a lazily created LiveData.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

import java.io.File;
import java.util.HashMap;

public class CaAuthViewModel extends ViewModel {

    /**
     * Stays null until getAuthResult is first called, so observe it through that getter rather
     * than reading the field.
     */
    public MutableLiveData<String> authResult;

    // 认证上传信息
    public void submitAuth(HashMap<String, Object> hashMap) {
        // A null map sends nothing and leaves authResult untouched.
        if (hashMap == null) {
            return;
        }
        HttpRequest.builder().url("/apiv2/ca/auth")
                .params(hashMap)
                .file((File) null, (String) null)
                .build()
                .upload()
                .execute(new SuccessCallback<Result<String>>() {
                    @Override
                    public void success(Result<String> data) {
                        getAuthResult().setValue(data.getData());
                    }
                });
    }

    public MutableLiveData<String> getAuthResult() {
        if (authResult == null) {
            authResult = new MutableLiveData<>();
        }
        return authResult;
    }

}
