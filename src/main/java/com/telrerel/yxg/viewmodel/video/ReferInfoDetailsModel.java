/*
 * Loads one article's details over HTTP and publishes them through LiveData: getReferInfoDetails
 * sends a GET request, and its success callback pushes the first returned item into
 * referInfoDetailsLiveData for observers.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

/**
 * 内参 详情
 */
public class ReferInfoDetailsModel extends ViewModel {
    /**
     * Keeps its previous value when a request fails or returns no items.
     */
    public MutableLiveData<GeneralDetailsBean> referInfoDetailsLiveData = new MutableLiveData<>();

    public void getReferInfoDetails(String xueguanCode, String categoryKey, String feedId, String detailId){
        // {detailId} in the URL is replaced by the detailId argument, and the other three
        // arguments travel as query parameters.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/articles/article/{detailId}")
                .path("detailId", detailId)
                .params("xueguan_code", xueguanCode)
                .params("category_key", categoryKey)
                .params("feed_id", feedId)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build().get().request(new ISuccess<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> result) {
                        // The server answers with a list and only index 0 is used, so an empty
                        // list leaves observers untouched.
                        if (!result.getData().isEmpty()) {
                            referInfoDetailsLiveData.setValue(result.getData().get(0));
                        }
                    }
                });
    }
}
