/*
 * Drives the order flow against the client orders API: creating an order, confirming it with a
 * coupon, polling until it is paid, submitting a survey for it and opening its service. Each
 * request reports to its own listener, set through one of four setters. The survey instead reports
 * through a lazily created LiveData holding a status string. A listener left null means that reply
 * is dropped. Polling also copies the order's customer code into the stored user before reporting.
 * The requests run independently, so the caller decides their order.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.CreateOrderCallback;
import com.telrerel.yxg.callback.CreateOrderResultCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CreateOrderBean;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.user.UserConfig;

public class CreateOrderViewModel extends ViewModel {

    /**
     * Receives the order details from pollOrderStatus once polling stops.
     */
    private OrderInfoCallback orderInfoCallback;
    /**
     * Receives the result of createOrder, but only when the reply carries an order.
     */
    private CreateOrderResultCallback createOrderCallback;
    /**
     * Receives the order returned by confirmOrder.
     */
    private CreateOrderCallback confirmOrderCallback;
    /**
     * Receives the open-service data from loadOpenService.
     */
    private OpenServiceCallback openServiceCallback;

    public void setOrderInfoCallback(OrderInfoCallback orderInfoCallback) {
        this.orderInfoCallback = orderInfoCallback;
    }

    public void setConfirmOrderCallback(CreateOrderCallback confirmOrderCallback) {
        this.confirmOrderCallback = confirmOrderCallback;
    }

    public void setCreateOrderCallback(CreateOrderResultCallback createOrderCallback) {
        this.createOrderCallback = createOrderCallback;
    }

    public void setOpenServiceCallback(OpenServiceCallback openServiceCallback) {
        this.openServiceCallback = openServiceCallback;
    }

    // 创建订单
    public void createOrder(String productId, String package_code, String deduction_amount, String couponCode) {
        // Unlike the other requests, createOrder sends without checking any of its arguments.
        HttpRequest.builder().url("/api/v1/client/orders")
                .param("product_id", productId)
                .param("package_code", package_code)
                .param("deduction_amount", deduction_amount)
                .param("coupon_code", couponCode)
                .build()
                .post()
                .execute(new SuccessCallback<Result<CreateOrderBean>>() {
                    @Override
                    public void success(Result<CreateOrderBean> result) {
                        // Both data and its order must be present; otherwise the reply is dropped
                        // without notice.
                        if (result.getData() != null) {
                            if (result.getData().getOrder() != null) {
                                if (createOrderCallback != null) {
                                    createOrderCallback.OnSuccess(result.getData());
                                }
                            }
                        }

                    }
                });
    }

    // 支付结果轮询
    public void pollOrderStatus(String orderNo, int pollCount) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}")
                .pathParam("order_no", orderNo)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<OrderInfoBean>>() {
                    @Override
                    public void success(Result<OrderInfoBean> result) {

                        // Null data stops polling without calling the listener.
                        if (result.getData() == null) {
                            return;
                        }

                        // While the order is unpaid and more than one attempt remains, it is
                        // polled again right away with one attempt fewer. Example: pollCount 3
                        // sends at most three requests, and if the third reply is still unpaid it
                        // falls through and reports the unpaid order. A paid reply skips this at
                        // once. With pollCount 1 or less, the first reply is reported whatever its
                        // state.
                        if (!result.getData().isHas_paid()) {
                            if (pollCount > 1) {
                                pollOrderStatus(orderNo, pollCount - 1);
                                return;
                            }
                        }


                        // Only a non-empty customer code is saved, so a blank value in the reply
                        // never replaces a stored code.
                        if (UserConfig.getInstance().getUser() != null && !CollectionUtils.isEmpty(result.getData().getCustomer_code())) {
                            UserBean userBean = UserConfig.getInstance().getUser();
                            userBean.setCustomerCode(result.getData().getCustomer_code());
                            UserConfig.getInstance().saveUser(userBean);
                        }


                        // This is reached whether the order is paid or the attempts ran out, so
                        // the listener must read isHas_paid to tell which.
                        if (orderInfoCallback != null) {
                            orderInfoCallback.onSuccessInfo(result.getData());
                        }

                    }
                });
    }

    // 确认订单
    public void confirmOrder(String orderNo, String couponCode) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/confirm")
                .pathParam("order_no", orderNo)
                .param("coupon_code", couponCode)
                .build()
                .post()
                .execute(new SuccessCallback<Result<CreateOrderBean>>() {
                    @Override
                    public void success(Result<CreateOrderBean> result) {
                        // The reply is reported only when a listener and data both exist; the
                        // order inside data may still be null.
                        if (confirmOrderCallback != null && result.getData() != null) {
                            confirmOrderCallback.CreateOrderSuccess(result.getData().getOrder());
                        }
                    }
                });
    }

    // 提交订单问卷
    public MutableLiveData<String> message;

    /**
     * Both numbers are required, and an empty one sends nothing. A server error is shown as a
     * toast. On success, message is set to the fixed text 成功 whatever the reply body holds.
     */
    public void submitOrderSurvey(String orderNo, String surveyNo) {
        if (CollectionUtils.isEmpty(orderNo) || CollectionUtils.isEmpty(surveyNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}/survey/{survey_no}")
                .pathParam("order_no", orderNo)
                .pathParam("survey_no", surveyNo)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errmsg) {
                        ToastUtils.showToast(errmsg);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback<Result<OrderInfoBean>>() {
                    @Override
                    public void success(Result<OrderInfoBean> result) {
                        getMessage().setValue("成功");

                    }
                });
    }

    /**
     * Lazily creates message on the first call; the public field is null until then.
     */
    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }


    // 立即开通服务
    public void loadOpenService(String orderNo) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/contracts/open/{order_no}")
                .pathParam("order_no", orderNo)
                .build()
                .post()
                .execute(new SuccessCallback<Result<OpenServiceBean>>() {
                    @Override
                    public void success(Result<OpenServiceBean> result) {

                        // Null data or a missing listener means the open-service reply is ignored.
                        if (result.getData() != null) {
                            if (openServiceCallback != null) {
                                openServiceCallback.OnOpenService(result.getData());
                            }
                        }
                    }
                });
    }
}
