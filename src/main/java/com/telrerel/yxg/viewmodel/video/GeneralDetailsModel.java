/*
 * Fetches an article's detail and passes the first entry of the returned list to a
 * GeneralDetailsListener. The listener can come from the constructor or the setter. Responses are
 * dropped while it is null.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.GeneralDetailsListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public class GeneralDetailsModel extends ViewModel {
    private GeneralDetailsListener generalDetailsListener;

    public GeneralDetailsModel(GeneralDetailsListener listener) {
        generalDetailsListener = listener;
    }

    /**
     * Leaves the listener null, so setGeneralDetailsListener must be called before a response
     * arrives for anything to be delivered.
     */
    public GeneralDetailsModel() {

    }

    public void setGeneralDetailsListener(GeneralDetailsListener generalDetailsListener) {
        this.generalDetailsListener = generalDetailsListener;
    }

    /**
     * article_id fills the {detailId} path segment, detailCode is sent as feed_id and categoryKey
     * as category_key. Failures produce no callback.
     */
    public void getGeneralDetailsResut(String xueguanCode, String categoryKey, String detailCode, String article_id) {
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
                        // The server returns a list, but only its first element is delivered, so a
                        // two-item list yields only item 0. An empty list or a missing listener
                        // means no callback.
                        if (generalDetailsListener != null && !result.getData().isEmpty())
                            generalDetailsListener.onGeneralDetailsResut(result.getData().get(0));
                    }
                });
    }
}
