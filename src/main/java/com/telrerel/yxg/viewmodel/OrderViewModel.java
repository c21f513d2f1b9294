/*
 * Loads the client's order list and a single order's details, and reports both to the one
 * MyOrderCallback set through setCallback. The list request asks for one page of up to 500 orders
 * after last_order_no and forwards the packages list it was given alongside the orders. Server
 * errors are shown as toasts, and a network failure also dismisses the loading dialog.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.MyOrderCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;

import java.util.ArrayList;
import java.util.List;

public class OrderViewModel extends ViewModel {

    /**
     * Shared by both requests; while it is null, replies are discarded.
     */
    private MyOrderCallback callback;

    public void setCallback(MyOrderCallback callback) {
        this.callback = callback;
    }

    // 查询订单列表
    public void loadOrders(String last_order_no, String type, List<PackagesBean> packages) {
        // No arguments are checked; page_size is fixed at 500, so a single call asks for up to
        // that many orders after last_order_no.
        HttpRequest.builder().url("/api/v1/client/orders")
                .param("last_order_no", last_order_no)
                .param("page_size", 500)
                .param("type", type)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errmsg) {
                        ToastUtils.showToast(errmsg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("数据获取失败，请返回重试");
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<OrderBean>>() {
                    @Override
                    public void success(Result<OrderBean> result) {
                        if (callback != null) {
                            // packages is passed through untouched so the callback receives the
                            // same list it was given. A reply without data counts as no orders.
                            callback.MyOrderList(result.getData() != null ? result.getData().getOrders() : new ArrayList<>(), packages);
                        }
                    }
                });
    }

    // 查询订单详情
    public void loadOrderDetail(String orderNo) {
        // An empty order number sends nothing.
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder().url("/api/v1/client/orders/{order_no}")
                .pathParam("order_no", orderNo)
                .build()
                .get()
                .execute(new SuccessCallback<Result<OrderInfoBean>>() {
                    @Override
                    public void success(Result<OrderInfoBean> result) {
                        // Null data is dropped here, so OrderDeatail never receives null.
                        if (result.getData() == null) {
                            return;
                        }

                        if (callback != null) {
                            callback.OrderDeatail(result.getData());
                        }
                    }
                });
    }

}
