/*
 * Declares the callbacks that connect the 2FA presenters to their screens. QueryListener receives
 * device lists for the device-management screen, and VerifyView is the screen that
 * VerificationPresenter steers through the check. VerifyListener receives the outcome of the
 * pre-bind check from Trade2FAPresenter. Both view-facing interfaces expose getContext so
 * presenters can build dialogs and start activities.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import android.content.Context;

import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;
import com.telrerel.yxg.view.trade.fa2.entity.PreBindDevice;

import java.util.List;

/**
 * 交易2FA-presenter
 */
public interface Trade2FAContract {

      /**
     * 事件回调接口
     */
    interface QueryListener {

        /**
         * 更新列表
         */
        void updateDeviceList(List<DeviceInfo> list);

        /**
         * 解绑结果
         */
        void onUnbindResult(int errorCode, String errorMsg);

        /**
         * 上下文
         */
        Context getContext();
    }


    interface VerifyView {
        void onClean();

        void onUnbind();

        void onError();

        void showTradeMainActivity();

        /**
         * VerificationPresenter calls this first in each of its five outcome branches, before it
         * shows a dialog or moves to another screen.
         */
        void onPreprocessVerification();

        /**
         * 上下文
         */
        Context getContext();


    }

    interface VerifyListener {
        /**
         * 客服处理
         */
        void handleCustomerService(String msg);

        /**
         * 验证成功
         */
        void handleVerificationSuccess();

        /**
         * 绑定验证
         */
        void handleBindVerification(String account, String deviceToken, PreBindDevice pbd, String msg);

        /**
         * 解绑验证
         */
        void handleUnbindVerification(String msg);

        /**
         * 错误信息
         */
        void handleErrorMessage(String msg);
    }


}
