/*
 * Asks the server for online payment parameters for an order through a chosen channel. It hands
 * them, with the channel name, to the callback passed at construction. All five string arguments
 * must be non-empty or nothing is sent; split is sent as an int without checks.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.PayParameterCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PayParameterBean;

public class PayViewModel extends ViewModel {
    private PayParameterCallback callback;

    public PayViewModel(PayParameterCallback callback) {
        this.callback = callback;
    }

    // 支付
    public void payOnline(String orderNo, String routeCode, String channelName, String amount, String vendorTitle, int split) {
        // Any single empty string, for example an empty amount, cancels the whole payment request
        // without notice.
        if (CollectionUtils.isEmpty(orderNo) || CollectionUtils.isEmpty(routeCode) || CollectionUtils.isEmpty(channelName) || CollectionUtils.isEmpty(amount) || CollectionUtils.isEmpty(vendorTitle)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/payments/online")
                .pathParam("order_no", orderNo)
                .param("route_code", routeCode)// 渠道路由码
                .param("route_name", channelName)// 渠道名称
                .param("amount", amount)// 支付金额
                .param("vendor_title", vendorTitle)// 商品名称
                .param("split", split) // 分账
                .build()
                .post()
                .execute(new SuccessCallback<Result<PayParameterBean>>() {
                    @Override
                    public void success(Result<PayParameterBean> result) {
                        if (callback != null && result.getData() != null) {
                            // channelName comes from this call's own arguments, not from the
                            // reply.
                            callback.getPayParameter(result.getData(), channelName);
                        }
                    }
                });
    }
}
