/*
 * Fetches the same article detail request as GeneralDetailsModel, but publishes the first list
 * element through a public LiveData instead of calling a listener.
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

public class GeneralDetailsObserModel extends ViewModel {
    /**
     * Written only when the response list has at least one element, so an empty response leaves
     * the previously shown article in place.
     */
    public MutableLiveData<GeneralDetailsBean> generalDetailsLiveData = new MutableLiveData<>();

    /**
     * Puts article_id into the path and sends detailCode as feed_id and categoryKey as
     * category_key. Failures are ignored and leave the LiveData unchanged.
     */
    public void getGeneralDetails(String xueguanCode, String categoryKey, String detailCode, String article_id) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/articles/article/{detailId}")
                .path("detailId", article_id)
                .params("xueguan_code", xueguanCode)
                .params("category_key", categoryKey)
                .params("feed_id", detailCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> result) {
                        List<GeneralDetailsBean> data = result.getData();
                        if (!data.isEmpty()) {
                            generalDetailsLiveData.setValue(data.get(0));
                        }
                    }
                });
    }
}
