/*
 * Fetches the grants of one category with a GET, putting the category code into the URL path. The
 * returned list is published in categoryGrantLivedata.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CategoryGrantBean;

import java.util.List;

/**
 * 课程权限
 *
 */
public class CategoryGrantModel extends ViewModel {

    /**
     * The field is public and mutable, so callers can observe it and can also set it directly.
     */
    public MutableLiveData<List<CategoryGrantBean>> categoryGrantLivedata;

    {
        categoryGrantLivedata = new MutableLiveData<>();
    }

    public void getCategoryGrant(String categoryCode) {

        HttpClient.Builder()
                .url("/api/v2/yxg/client/category/{category_code}")
                .path("category_code", categoryCode)
                .failure(new IFailure() {
                    // The failure callback is empty, so a failed request leaves the LiveData
                    // unchanged and observers get no call.
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<CategoryGrantBean>>>() {
                    @Override
                    public void success(final Result<List<CategoryGrantBean>> response) {
                        // Each success replaces the previous list.
                        categoryGrantLivedata.setValue(response.getData());
                    }
                });
    }
}
