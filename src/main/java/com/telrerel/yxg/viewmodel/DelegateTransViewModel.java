/*
 * Posts a delegate transfer request for an order and publishes the whole Result, not just its
 * data, through a lazily created LiveData.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

public class DelegateTransViewModel extends ViewModel {
    public MutableLiveData<Result> result;

    // 委托划款
    public void delegateTrans(String orderNo) {
        // orderNo is not checked here and goes straight into the {order_no} path segment.
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/delegate/trans")
                .pathParam("order_no", orderNo)
                .build()
                .post()
                .execute(new SuccessCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        getResult().setValue(result);
                    }
                });
    }

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards.
     */
    public MutableLiveData<Result> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

}
