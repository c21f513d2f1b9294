/*
 * Drives the device-management screen for the current account and device. query() asks
 * Trade2FAPresenter for the devices bound to the account, using this device's UUID, and the
 * results go straight to the listener. delete() shows a confirm dialog and, once the user
 * confirms, opens VerificationActivity for the chosen device. The constructor also stores the
 * listener in the per-thread CALLBACK slot so that code on the same thread can reach it.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.telrerel.yxg.listener.Callback;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.Trade2FAUtils;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

/**
 * @Description: 通过API接口对设备表进行增删查改操作
 */
public class CRUDVerificationPresenter {
    public static final ThreadLocal<Trade2FAContract.QueryListener> CALLBACK = new ThreadLocal<>();
    private Trade2FAPresenter mPresenter;
    private Trade2FAContract.QueryListener mCallback;

    public CRUDVerificationPresenter(Trade2FAContract.QueryListener callback) {
        mCallback = callback;
        mPresenter = new Trade2FAPresenter();
        CALLBACK.set(mCallback);
    }

    /**
     * 查询列表
     */
    public void query() {
        // Device data, an empty result and a request error all arrive through updateDeviceList, as
        // Trade2FAPresenter.requestQueryDevice maps them.
        mPresenter.requestQueryDevice(Trade2FAUtils.getAccount(), Tools.get().getUUID(), Trade2FAUtils.getOrgCode(), mCallback);
    }

    /**
     * 删除设备
     */
    public void delete(final DeviceInfo info) {
        VerificationDialog.Confirm dialog = new VerificationDialog.Confirm(mCallback.getContext());
        dialog.unbindConfirm(info, new Callback<String>() {
            @Override
            public void nextStep(String tag, int limitBindCount, String tradeAccount) {
                unbind(info);
            }
        });
    }

    /**
     * 解绑
     */
    private void unbind(DeviceInfo info) {
        VerificationActivity.start(mCallback.getContext(),info);
    }

}
