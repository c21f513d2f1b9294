/*
 * Drives the unbind flow for the device list screen. The constructor stores the view in a
 * per-thread holder and removes it when the owner is destroyed. loadDevices asks DeviceService for
 * this account's bound devices, and the result arrives at the view's updateDeviceList.
 * confirmUnbind shows a confirmation dialog for one device, then opens the verification screen for
 * that device.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationPrefs;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.widget.VerificationDialog;

/**
 * 解绑流程编排
 */
public class UnbindPresenter {
    /**
     * This holder is static and per thread. The constructor stores the view for the constructing
     * thread, and it is cleared when the owner is destroyed if it still holds that view.
     */
    public static final ThreadLocal<BindContracts.DeviceListView> viewHolder = new ThreadLocal<>();
    private BindContracts.DeviceListView view;
    private DeviceService service;
    private LifecycleOwner owner;

    public UnbindPresenter(LifecycleOwner owner, BindContracts.DeviceListView view) {
        this.view = view;
        this.service = new DeviceService();
        // The holder is set before the null check on owner, so without an owner it is never
        // cleared by this presenter.
        viewHolder.set(view);
        this.owner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // The identity check keeps a view stored later on the same thread, by another
                    // presenter, from being removed.
                    if (event == Lifecycle.Event.ON_DESTROY && viewHolder.get() == UnbindPresenter.this.view) {
                        viewHolder.remove();
                    }
                }
            });
        }
    }

    /**
     * Uses the stored account name, this device's UUID and the app code, like BindPresenter's
     * pre-bind request.
     */
    public void loadDevices() {
        service.queryDevice(owner, VerificationPrefs.getAccountName(), Tools.get().getUUID(),
                VerificationPrefs.getAppCode(), view);
    }

    /**
     * Whatever the dialog reports, the next step is verification; the device itself is only
     * removed after that screen.
     */
    public void confirmUnbind(final BoundDevice device) {
        new VerificationDialog.Builder(view.getContext())
                .show(device, new StepCallback() {
                    @Override
                    public void nextStep(Object o, int which, String message) {
                        onStepResult((String) o, which, message);
                    }

                    public void onStepResult(String flag, int which, String message) {
                        openVerification(device);
                    }
                });
    }

    /**
     * Passes the chosen device to VerificationActivity through the view's context.
     */
    private void openVerification(BoundDevice device) {
        VerificationActivity.start(view.getContext(), device);
    }
}
