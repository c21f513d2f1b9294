/*
 * Sits between the screens and TradeModel2FA: each method creates a fresh model, sends one request
 * and wraps either the caller's IUpdatable or a local adapter in CallbackAdapter2.
 * check2FAVerification turns the single pre-bind result into one VerifyListener outcome, saving
 * the phone/email data first on the branches whose later prompts need it. requestQueryDevice turns
 * empty and failed replies into an empty list, so the screen has a single update path.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.CallbackAdapter2;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.view.trade.fa2.Trade2FAUtils;
import com.telrerel.yxg.view.trade.fa2.entity.ConfigInfo;
import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;
import com.telrerel.yxg.view.trade.fa2.entity.PreBindDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易2FA-Presenter
 */

public class Trade2FAPresenter {
    /**
     * 预绑定
     */
    public void check2FAVerification(String account, String deviceToken, final String orgCode, final Trade2FAContract.VerifyListener listener) {
        // A new model per call means a new HTTP factory per request; the presenter itself keeps no
        // state between calls.
        TradeModel2FA model = new TradeModel2FA();
        model.requestPreBindDevice(account, deviceToken, orgCode, new CallbackAdapter2<>(new UpdatableAdapter<PreBindDevice>() {
            @Override
            public void onUpdateDataList(List<PreBindDevice> list, int count, String message) {
                if (listener != null) {
                    // The model's pre-bind handler builds a one-element list, so index 0 holds the
                    // parsed server result with its status in result.code.
                    PreBindDevice result = list.get(0);
                    // Already bound (PRE_BOUND) and 2FA not required (PRE_NOT_2FA) both count as
                    // passing; the phone/email is written before the listener runs so later
                    // prompts can read it.
                    if (result.code == TradeModel2FA.PRE_BOUND || result.code == TradeModel2FA.PRE_NOT_2FA) {
                        //已设置预绑定
                        savePhoneOrEmail(result);
                        listener.handleVerificationSuccess();
                    } else if (result.code == TradeModel2FA.PRE_NO_ORGCODE) {
                        listener.handleCustomerService(result.message);
                    } else if (result.code == TradeModel2FA.PRE_ACCOUNT_NOT_BIND) {
                        // Here the server message is replaced by a local string resource, unlike
                        // the PRE_NO_ORGCODE branch, which forwards result.message.
                        listener.handleCustomerService(AppGlobals.getApplication().getResources().getString(R.string.trade_2fa_account_not_bind));
                    } else if (result.code == TradeModel2FA.PRE_NEED_BIND) {
                        savePhoneOrEmail(result);//保存手机号或邮箱
                        // Passes the full pre-bind result on, which carries the maxLimit,
                        // bindCount, mobile, email and type values parsed by the model.
                        listener.handleBindVerification(account, deviceToken, result, result.message);
                    } else if (result.code == TradeModel2FA.PRE_MAX_BIND) {
                        savePhoneOrEmail(result);//保存手机号或邮箱
                        // Device limit reached: the user is steered toward unbinding an existing
                        // device instead of binding this one.
                        listener.handleUnbindVerification(result.message);
                    } else {
                        // Fallback for any status not matched above; model errors reach the
                        // listener the same way through onUpdateError.
                        listener.handleErrorMessage(result.message);
                    }
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                // Only the message reaches the listener; the error code is dropped.
                if (listener != null) {
                    listener.handleErrorMessage(errorMsg);
                }
            }
        }));
    }

    /**
     * 保存手机号和邮箱，只是为了根据类型读取到手机号或邮箱的名称，用于提示
     *
     * @param pbd
     */
    private void savePhoneOrEmail(PreBindDevice pbd) {
        Trade2FAUtils.write(pbd);
    }

    /**
     * 发送验证码
     *
     * @param account     账号
     * @param deviceToken 设备码
     * @param orgCode     市场码
     * @param type        1手机，2邮箱
     */
    public void requestSendingCode(String account, String deviceToken, String orgCode, int type, IUpdatable<String> updatable) {
        TradeModel2FA model = new TradeModel2FA();
        // The model takes orgCode as its first argument, so the arguments are reordered here.
        model.requestSendingCode(orgCode, account, deviceToken, type, new CallbackAdapter2<>(updatable));
    }

    /**
     * 绑定设备
     *
     * @param account
     * @param deviceToken
     * @param name        昵称
     * @param code
     * @param updatable
     */
    public void requestBindDevice(String account, String deviceToken, String name, String code, String orgCode, IUpdatable<String> updatable) {
        TradeModel2FA model = new TradeModel2FA();
        model.requestBindDevice(account, deviceToken, name, code, orgCode, new CallbackAdapter2<>(updatable));
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(DeviceInfo info, String account, String orgcode, String code, IUpdatable<String> updatable) {
        TradeModel2FA model = new TradeModel2FA();
        // The id and token come from the DeviceInfo being removed, not from the current device,
        // while the account, org code and verification code come from the caller.
        model.requestDeleteDevice(info.id, account, info.deviceToken, orgcode, code, new CallbackAdapter2<>(updatable));
    }


    /**
     * query列表
     */
    public void requestQueryDevice(String account, String deviceToken, String orgCode, final Trade2FAContract.QueryListener listener) {
        TradeModel2FA model = new TradeModel2FA();
        model.requestQueryDevice(account, deviceToken, orgCode, new CallbackAdapter2<>(new UpdatableAdapter<DeviceInfo>() {
            @Override
            public void onUpdateDataList(List<DeviceInfo> list, int count, String message) {
                if (listener != null) {
                    listener.updateDeviceList(list);
                }
            }

            @Override
            public void onUpdateEmptyList(String message) {
                if (listener != null) {
                    // An empty result becomes a fresh empty list, so the listener gets the same
                    // call for every outcome.
                    listener.updateDeviceList(new ArrayList<>(0));
                }
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                if (listener != null) {
                    // Errors are not surfaced: the listener sees the same empty list as it does
                    // for no devices.
                    listener.updateDeviceList(new ArrayList<>(0));
                }
            }
        }));
    }

    /**
     * 获取配置
     * @param orgCode
     * @param languageType
     */
    public void requestGettingConfig(String orgCode, String languageType, IUpdatable<ConfigInfo> updatable) {
        TradeModel2FA model = new TradeModel2FA();
        // On success the model also stores the parsed list through Trade2FAUtils.setConfigList
        // before the updatable is called.
        model.requestGettingConfig(orgCode, languageType, new CallbackAdapter2<>(updatable));
    }
}
