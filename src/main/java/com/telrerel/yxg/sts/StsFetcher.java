/*
 * Fetches STS data with one GET request and reports the outcome through a StsCallback: onSuccess
 * with the StsBean, or onFailure with a text message. Failure can come three ways: the failure
 * callback, the error callback, or a success result whose code is not 0 or whose data is null.
 * Every use of the callback is null-checked, so passing null sends the request and ignores its
 * outcome.
 */
package com.telrerel.yxg.sts;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.StsCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.StsBean;

public class StsFetcher {
    /**
     * The callback is used once per path, so a single fetch leads to at most one onSuccess or
     * onFailure.
     */
    public void fetchSts(StsCallback callback){
        HttpRequest.builder()
                .url("/api/v2/uc/appLog/sts")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Hands the throwable's toString text to onFailure rather than the
                        // throwable itself, so stack details don't reach the callback.
                        if (callback != null) callback.onFailure(throwable.toString());
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int i, String msg) {
                        // The numeric error code i is dropped; only msg goes to onFailure.
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                }).build().get().execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<StsBean>)t) ;
                    }

                    public void handleResult(Result<StsBean> object) {
                        // Only code 0 with non-null data calls onSuccess. Any other code, or null
                        // data, calls onFailure.
                        if (object.getCode() == 0) {
                            StsBean data = object.getData() ;
                            // With code 0 and data present but callback null, nothing is reported.
                            if(data != null && callback != null) {
                                callback.onSuccess(data) ;
                            } else if (callback != null) {
                                callback.onFailure("No STS data in result");
                            }
                        } else if (callback != null) {
                            // The code is added to the message; for example, code 401 gives
                            // "Unexpected result code: 401".
                            callback.onFailure("Unexpected result code: " + object.getCode());
                        }
                    }
                }) ;
    }
}
