/*
 * Asks the server which access categories apply to the full set of feature names from
 * FeaturePermissions and exposes the returned strings through getCategories.
 */
package com.telrerel.yxg.viewmodel.permission;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.form.AccessPermissionForm;
import com.telrerel.yxg.user.FeaturePermissions;

import java.util.List;

public class PermissionViewModel extends ViewModel {
    /**
     * Unset until the first response that carries data.
     */
    private MutableLiveData<List<String>> categories = new MutableLiveData<>();

    public LiveData<List<String>> getCategories() {
        return categories;
    }

    public void loadCategories(ViewStateCallback callback){
        AccessPermissionForm form = new AccessPermissionForm();
        // Every known feature name goes into one request body, so a single POST covers all of
        // them.
        form.accessCodes = FeaturePermissions.getAllFeatureNames();
        HttpRequest.builder()
                .url("/api/v2/uc/access/category")
                .body(form)
                .viewState(callback)
                .build()
                .post()
                .execute(new SuccessCallback<Result<List<String>>>() {
                    @Override
                    public void success(Result<List<String>> result) {
                        // A response without data leaves the previous categories untouched, so
                        // observers see no change rather than null.
                        if(result.getData() != null){
                            categories.setValue(result.getData());
                        }
                    }
                });
    }
}
