/*
 * Fetches the grant list for one category code and publishes it through the public categoryGrants
 * LiveData, which observers read once loadCategoryGrants completes. Failures are swallowed,
 * leaving the last value in place.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CategoryGrantBean;

import java.util.List;

public class CategoryGrantViewModel extends ViewModel {

    /**
     * Public and mutable, so callers can set it too; holds whatever getData returned, which may be
     * null.
     */
    public MutableLiveData<List<CategoryGrantBean>> categoryGrants = new MutableLiveData<>();

    /**
     * code fills the {category_code} path segment, and the request is scoped to lifecycleOwner.
     */
    public void loadCategoryGrants(String code, LifecycleOwner lifecycleOwner) {
        HttpRequest.builder()
                .setUrl("/api/v2/yxg/client/category/{category_code}")
                .addPathParam("category_code", code)
                .setLifecycleOwner(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build().get()
                .execute(new SuccessCallback<Result<List<CategoryGrantBean>>>() {
                    @Override
                    public void success(Result<List<CategoryGrantBean>> categoryGrantResult) {
                        categoryGrants.setValue(categoryGrantResult.getData());
                    }
                });
    }
}
