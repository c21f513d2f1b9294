/*
 * Records a watch-history entry for an article by sending a PUT with a form. The form combines the
 * caller's article, category and type with the device id and xueguan code from UserManager. Both
 * the response and any failure are ignored.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.form.HistoryForm;

public class HistoryVideoModel extends ViewModel {

    public void getHistoryVideo(String articleId, String category_code, String type) {

        // The device id and xueguan code are read from UserManager at call time, so each entry
        // carries the user state current when it is sent.
        HistoryForm historyForm = new HistoryForm();
        historyForm.setArticle_id(articleId);
        historyForm.setUdid(UserManager.get().getDeviceId());
        historyForm.setType(type);
        historyForm.setXueguan_code(UserManager.get().getXueGuanCode());
        historyForm.setCategory_code(category_code);
        HttpClient.Builder()
                .url("/api/v2/yxg/client/article/history")
                .requestBody(historyForm)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .put()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {

                    }
                });
    }


}
