/*
 * Requests a contract signing URL for an order, sending the customer's name and mobile with a
 * fixed plat value, and hands the URL to the callback set through setCallback. After any reply it
 * also writes the given name and mobile into the stored user. If no user is stored, it instead
 * shows the server's message in a confirm dialog on the passed activity. An empty order number
 * sends no request.
 */
package com.telrerel.yxg.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ContractUrlCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DialogUtils;

public class ContractSignViewModel extends ViewModel {

    private ContractUrlCallback callback;

    public ContractSignViewModel() {
    }

    public void setCallback(ContractUrlCallback callback) {
        this.callback = callback;
    }

    // 签约URL
    public void signContract(Activity activity, String orderNo, String customerName, String customerMobile) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        // The {order_no} segment of the path is filled from orderNo through pathParam.
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/contract/sign_url")
                .pathParam("order_no", orderNo)
                .param("plat", "zytg_app")
                .param("customer_name", customerName)
                .param("customer_mobile", customerMobile)
                .build()
                .get()
                .execute(new SuccessCallback<Result<OrderInfoBean>>() {
                    @Override
                    public void success(Result<OrderInfoBean> result) {

                        // With null data the callback is skipped, but the user update or the
                        // dialog below still runs.
                        if (result.getData() != null) {
                            if (callback != null) {
                                callback.getContractUrl(result.getData().getSign_url());
                            }
                        }

                        // The user gets the name and mobile that were sent with the request, not
                        // values taken from the reply.
                        if (UserConfig.getInstance().getUser() != null) {
                            UserBean userBean;
                            userBean = UserConfig.getInstance().getUser();
                            userBean.setName(customerName);
                            userBean.setMobile(customerMobile);
                            UserConfig.getInstance().saveUser(userBean);
                        }else{
                            DialogUtils.showConfirmDialog(activity, result.getMsg(), "知道了", null);
                        }
                    }

                });
    }


}
