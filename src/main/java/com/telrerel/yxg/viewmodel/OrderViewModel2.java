/*
 * Handles the transactions of a client order: adding one, deleting one, listing them and
 * requesting a boss order number. Each call builds an HttpRequest against a path templated on
 * order_no. On success it either writes into a lazily created LiveData or, for deletes, calls the
 * DeleteTranCallback set through setTranListener. The two create methods differ only in the extra
 * order_no check and in which holder they fill, orderResult or payOrderResult. No request here
 * sets a lifecycle owner or a failure callback.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CreateOrderBean;
import com.telrerel.yxg.module.bean.CreateOrderNewBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.OrderNewInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderViewModel2 extends ViewModel {

    /**
     * These fields are public, but only the getters create them, so reading a field directly
     * before its getter has run gives null.
     */
    public MutableLiveData<OrderNewInfoBean> orderResult;
    public MutableLiveData<List<TransactionBean>> transactions;
    public MutableLiveData<String> bossOrderNo;
    public MutableLiveData<OrderNewInfoBean> payOrderResult;
    private DeleteTranCallback tranListener;

    public void setTranListener(DeleteTranCallback tranListener) {
        this.tranListener = tranListener;
    }

    /**
     * Does nothing for a null bean; the order_no path parameter is taken from the bean without any
     * further check.
     */
    public void createTrans(CreateTransBean transBean) {
        if (transBean == null) {
            return;
        }
        // The bean is round-tripped through JSON to send its fields as a map body
        String json = GsonUtil.getInstance().toJson(transBean);
        Map<String, Object> map = GsonUtil.getInstance().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The serialized field names of CreateTransBean become the parameter keys, so renaming a
        // serialized field changes the key that is sent.
        HashMap<String, Object> jsonMap = new HashMap<>(map);
        HttpRequest.builder()
                .url("/api/v1/client/orders/{order_no}/trans")
                .pathParam("order_no", transBean.getOrder_no())
                .addParams(jsonMap)
                .setGson(GsonUtil.getInstance().newBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create())
                .build()
                .put()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<CreateOrderNewBean>) result);
                    }

                    public void handleResult(Result<CreateOrderNewBean> result) {
                        // Only the nested order from the response is kept, and it replaces any
                        // earlier value in orderResult.
                        getOrderResult().setValue(result.getData().getOrder());
                    }
                });
    }

    /**
     * Lazy creation keeps one holder for the life of the ViewModel, so observers attached once
     * keep getting later results.
     */
    public MutableLiveData<OrderNewInfoBean> getOrderResult() {
        if (orderResult == null) {
            orderResult = new MutableLiveData<>();
        }
        return orderResult;
    }

    /**
     * Sends the same PUT as createTrans, but also drops a bean whose order_no is empty, and
     * publishes into payOrderResult instead of orderResult.
     */
    public void createTransChecked(CreateTransBean transBean) {
        if (transBean == null || CollectionUtils.isEmpty(transBean.getOrder_no())) {
            return;
        }
        String json = GsonUtil.getInstance().toJson(transBean);
        Map<String, Object> map = GsonUtil.getInstance().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        HashMap<String, Object> jsonMap = new HashMap<>(map);
        HttpRequest.builder()
                .url("/api/v1/client/orders/{order_no}/trans")
                .pathParam("order_no", transBean.getOrder_no())
                .setGson(GsonUtil.getInstance().newBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create())
                .addParams(jsonMap)
                .build()
                .put()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<CreateOrderNewBean>) result);
                    }

                    public void handleResult(Result<CreateOrderNewBean> result) {
                        getPayOrderResult().setValue(result.getData().getOrder());
                    }
                });
    }

    public MutableLiveData<OrderNewInfoBean> getPayOrderResult() {
        if (payOrderResult == null) {
            payOrderResult = new MutableLiveData<>();
        }
        return payOrderResult;
    }

    /**
     * amount is not sent. It is parsed with Double.parseDouble only after the server succeeds, so
     * "12.50" reaches deleteTran as 12.5, while a non-numeric string throws NumberFormatException
     * inside the success callback.
     */
    public void deleteTrans(String orderNo, String amount, int paymentId) {
        if (CollectionUtils.isEmpty(orderNo) || CollectionUtils.isEmpty(paymentId)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v1/client/orders/{order_no}/trans/{paymentId}")
                .pathParam("order_no", orderNo)
                .pathParam("paymentId", paymentId)
                .build()
                .delete()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<CreateOrderBean>) result);
                    }

                    public void handleResult(Result<CreateOrderBean> result) {
                        // Without a listener the delete still happens on the server, but nothing
                        // local is told.
                        if (tranListener != null) {
                            tranListener.deleteTran(paymentId, Double.parseDouble(amount));
                        }
                    }
                });
    }

    /**
     * Each response replaces the whole list in transactions.
     */
    public void loadTransactions(String orderNo) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v1/client/orders/{order_no}/trans")
                .pathParam("order_no", orderNo)
                .setGson(GsonUtil.getInstance().newBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create())
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<TransactionBean>>) result);
                    }

                    public void handleResult(Result<List<TransactionBean>> result) {
                        getTransactions().setValue(result.getData());
                    }
                });
    }

    public MutableLiveData<List<TransactionBean>> getTransactions() {
        if (transactions == null) {
            transactions = new MutableLiveData<>();
        }
        return transactions;
    }

    /**
     * A POST with no body; the boss order number is read from the order_no of the returned
     * OrderInfoBean.
     */
    public void loadBossOrderNo(String orderNo) {
        if (CollectionUtils.isEmpty(orderNo)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v1/client/orders/{order_no}/boss")
                .pathParam("order_no", orderNo)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<OrderInfoBean>) result);
                    }

                    public void handleResult(Result<OrderInfoBean> result) {
                        getBossOrderNo().setValue(result.getData().getOrder_no());
                    }
                });
    }

    public MutableLiveData<String> getBossOrderNo() {
        if (bossOrderNo == null) {
            bossOrderNo = new MutableLiveData<>();
        }
        return bossOrderNo;
    }
}
