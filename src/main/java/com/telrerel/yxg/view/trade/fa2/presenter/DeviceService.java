/*
 * Wraps DeviceApi and turns its list callbacks into calls on the binding callbacks and views. Each
 * request method creates a new DeviceApi and wraps the caller's callback in a
 * DelegatingCallbackAdapter. preBind reads the single PreBindResult, saves it to VerificationPrefs
 * for the codes that continue the flow, and calls one PreBindCallback method per reply.
 * queryDevice collapses empty and failed replies into an empty list for the list view. The other
 * methods pass the caller's ListLoadCallback through unchanged.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.DelegatingCallbackAdapter;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.fa2.VerificationPrefs;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.bean.ConfigItem;
import com.telrerel.yxg.view.trade.fa2.bean.PreBindResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 2FA 设备绑定服务
 */
public class DeviceService {

    /**
     * 预绑定
     */
    public void preBind(LifecycleOwner owner, String account, String uuid, String appId,
                        final BindContracts.PreBindCallback callback) {
        // appId is sent as the org code parameter of the pre-bind request.
        new DeviceApi().preBindDevice(owner, account, uuid, appId,
                new DelegatingCallbackAdapter(new AbstractListDataCallback<PreBindResult>() {
                    @Override
                    public void onUpdateDataList(List<PreBindResult> list, int resultCode, String message) {
                        if (callback != null) {
                            // DeviceApi's pre-bind parser puts exactly one result into the list,
                            // so index 0 is the whole reply.
                            PreBindResult bindResult = list.get(0);
                            // 200 and 100 both mean the device is bound; the result is saved
                            // before onBindSuccess opens the main screen.
                            if (bindResult.code == 200 || bindResult.code == 100) {
                                saveResult(bindResult);
                                callback.onBindSuccess();
                            } else if (bindResult.code == 101) {
                                callback.showMessageDialog(bindResult.message);
                            } else if (bindResult.code == 102) {
                                callback.showMessageDialog(AppContextHolder.get().getResources().getString(R.string.trade_2fa_account_not_bind));
                            } else if (bindResult.code == 0) {
                                saveResult(bindResult);
                                callback.onVerifyRequired(account, uuid, bindResult, bindResult.message);
                            } else if (bindResult.code == 103) {
                                saveResult(bindResult);
                                callback.onMaxBindReached(bindResult.message);
                            } else {
                                callback.onBindFailed(bindResult.message);
                            }
                        }
                    }

                    // Request failures reach the same onBindFailed path as unknown codes.
                    @Override
                    public void onUpdateError(int code, String message) {
                        if (callback != null) callback.onBindFailed(message);
                    }
                }));
    }

    private void saveResult(PreBindResult result) {
        VerificationPrefs.savePreBindResult(result);
    }

    /**
     * Arguments are reordered for DeviceApi: appId goes first as the org code, then account and
     * uuid as the device token.
     */
    public void sendCode(LifecycleOwner owner, String account, String uuid, String appId, int codeType, ListLoadCallback<String> callback) {
        new DeviceApi().sendCode(owner, appId, account, uuid, codeType, new DelegatingCallbackAdapter(callback));
    }

    public void bindDevice(LifecycleOwner owner, String account, String uuid, String deviceName,
                           String smsCode, String orgCode, ListLoadCallback<String> callback) {
        new DeviceApi().bindDevice(owner, account, uuid, deviceName, smsCode, orgCode, new DelegatingCallbackAdapter(callback));
    }

    /**
     * The id and device token come from the device record being removed, not from this device's
     * UUID.
     */
    public void delDevice(LifecycleOwner owner, BoundDevice device, String account, String orgCode, String smsCode,
                          ListLoadCallback<String> callback) {
        new DeviceApi().delDevice(owner, device.id, account, device.deviceToken, orgCode, smsCode,
                new DelegatingCallbackAdapter(callback));
    }

    /**
     * Data goes straight to updateDeviceList. Empty and failed replies both produce an empty list,
     * so the view cannot tell them apart.
     */
    public void queryDevice(LifecycleOwner owner, String account, String uuid, String orgCode,
                            final BindContracts.DeviceListView listView) {
        new DeviceApi().queryDevice(owner, account, uuid, orgCode,
                new DelegatingCallbackAdapter<>(new AbstractListDataCallback<BoundDevice>() {
                    @Override
                    public void onUpdateDataList(List<BoundDevice> list, int resultCode, String message) {
                        if (listView != null) listView.updateDeviceList(list);
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                        if (listView != null) listView.updateDeviceList(new ArrayList<>(0));
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        if (listView != null) listView.updateDeviceList(new ArrayList<>(0));
                    }
                }));
    }

    /**
     * DeviceApi saves the config to VerificationPrefs before this callback runs.
     */
    public void getConfig(LifecycleOwner owner, String orgCode, String fontType,
                          ListLoadCallback<ConfigItem> callback) {
        new DeviceApi().getConfig(owner, orgCode, fontType, new DelegatingCallbackAdapter(callback));
    }
}
