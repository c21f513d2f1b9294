/*
 * Groups the interfaces that link the binding presenters to screens. BindPresenter drives a
 * BindView through the bind entry flow, and DeviceListView receives the device list that
 * DeviceService queries for UnbindPresenter. PreBindCallback receives the pre-bind outcome that
 * DeviceService picks from the server code in the reply.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;

import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.bean.PreBindResult;

import java.util.List;

/**
 * MVP 接口定义
 */
public interface BindContracts {

    /**
     * 绑定流程入口的视图接口
     */
    interface BindView {
        Context getContext();
        void onPreprocessVerification();
        void onClean();
        void onError();
        void onUnbind();
        void showTradeMainActivity();
    }

    /**
     * 设备列表视图接口
     */
    interface DeviceListView {
        Context getContext();
        void updateDeviceList(List<BoundDevice> data);
        void onUnbindResult(int code, String message);
    }

    /**
     * 预绑定回调
     */
    interface PreBindCallback {
        void onBindSuccess();
        void showMessageDialog(String message);
        void onVerifyRequired(String account, String deviceToken, PreBindResult result, String message);
        void onMaxBindReached(String message);
        void onBindFailed(String message);
    }
}
