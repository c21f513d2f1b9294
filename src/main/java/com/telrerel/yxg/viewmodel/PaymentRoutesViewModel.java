/*
 * Fetches the payment routes offered for an order and publishes them through a LiveData that
 * getPaymentRoutes creates on first use.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PayWayBean;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;

import java.util.List;

/**
 * 查询支付渠道
 */
public class PaymentRoutesViewModel extends ViewModel {

    public MutableLiveData<List<PaymentRoutesBean>> paymentRoutes;

    public void loadPaymentRoutes(String orderNo) {
        // orderNo is not checked here and goes straight into the {order_no} path segment.
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/payments/routes")
                .pathParam("order_no", orderNo)
                .build()
                .get()
                .execute(new SuccessCallback<Result<PayWayBean>>() {
                    @Override
                    public void success(Result<PayWayBean> result) {
                        // Only the payment_routes list is kept from the reply.
                        getPaymentRoutes().setValue(result.getData().getPayment_routes());
                    }
                });
    }

    /**
     * Returns the same LiveData on every call, so observers and the success handler share one
     * instance.
     */
    public MutableLiveData<List<PaymentRoutesBean>> getPaymentRoutes() {
        if (paymentRoutes == null) {
            paymentRoutes = new MutableLiveData<>();
        }
        return paymentRoutes;
    }
}
