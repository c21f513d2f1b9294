/*
 * Delivers article details through a GeneralDetailsCallback listener instead of a LiveData,
 * although it extends ViewModel. It requests an article by ID with three extra query values and
 * passes only the first element of the returned list to the listener. The listener can be given to
 * the constructor or set later with setListener; the last one set is used. While no listener is
 * set, results are dropped. The failure callback does nothing.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

/**
 * ClassName: GeneralDetailsController
 */
public class GeneralDetailsController extends ViewModel {

    /**
     * Null until one is supplied, and checked before each delivery.
     */
    private GeneralDetailsCallback listener;

    public void setListener(GeneralDetailsCallback listener) {
        this.listener = listener;
    }

    /**
     * The default ViewModelProvider factory can only use a no-argument constructor, so set the
     * listener afterwards with setListener.
     */
    public GeneralDetailsController() {
    }

    public GeneralDetailsController(GeneralDetailsCallback listener) {
        this.listener = listener;
    }

    public void loadGeneralDetails(String currentCode, String useCode, String feedId, String detailId) {

        HttpRequest.builder()
                .url("/api/v2/yxg/client/articles/article/{detailId}")
                .pathParam("detailId", detailId)
                .param("xueguan_code", (Object) currentCode)
                .param("category_key", (Object) useCode)
                .param("feed_id", (Object) feedId)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<List<GeneralDetailsBean>> result) {
                        if (listener != null && !result.getData().isEmpty()){
                            // The server returns a list, but only its first element is delivered.
                            // An empty list delivers nothing.
                            listener.onGeneralDetailsResut(result.getData().get(0));
                        }
                    }
                });
    }
}
