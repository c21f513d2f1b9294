/*
 * Builds every two-factor prompt through one private show method, which makes an AlertDialog that
 * cannot be dismissed by back or outside taps. Builder reports to a StepCallback and Confirm to a
 * Callback<String>. Both call nextStep(null, 0, "") only when the positive button is tapped. Only
 * the device-unbind variants add a cancel button, which closes the dialog without calling back.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.listener.Callback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;

/**
 * 双重认证的提示与确认框：Builder 用 StepCallback 回调，Confirm 用 Callback 回调；点击确认按钮后回调
 */
public final class VerificationDialog {

    private VerificationDialog() {
    }

    /**
     * cancelable only adds a negative button, because setCancelable(false) always applies. A
     * dialog without that button can be closed only by confirming. A null title leaves the dialog
     * without a title.
     */
    private static AlertDialog show(Context context, String title, String message, String button, boolean cancelable, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, (dialog, which) -> onConfirm.run());
        if (title != null) {
            builder.setTitle(title);
        }
        if (cancelable) {
            builder.setNegativeButton(R.string.str_cancel, null);
        }
        return builder.show();
    }

    /**
     * The message is the localized delete-device title, a full-width colon and the device name,
     * e.g. "<title>：Pixel".
     */
    private static String deviceMessage(Context context, String name) {
        return context.getString(R.string.trade_2fa_delete_device_title) + "：" + name;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog show(String title, String message, String button, StepCallback callback) {
            // The fixed arguments to nextStep carry no data; callers only learn that the user
            // confirmed.
            return VerificationDialog.show(context, title, message, button, false, () -> callback.nextStep(null, 0, ""));
        }

        public AlertDialog show(int title, String message, int button, StepCallback callback) {
            // Resolves both string resources, then takes the same path as the String overload.
            return show(context.getString(title), message, context.getString(button), callback);
        }

        /**
         * 解绑设备确认，可取消
         */
        public AlertDialog show(BoundDevice device, StepCallback callback) {
            // Only device.name is read from the bound device; it appears in the message and the
            // title is the fixed delete-device string.
            return VerificationDialog.show(context, context.getString(R.string.trade_2fa_delete_device_title),
                    deviceMessage(context, device.name), context.getString(R.string.trade_sure), true,
                    () -> callback.nextStep(null, 0, ""));
        }

        public AlertDialog showError(String message, StepCallback callback) {
            // Shown with the same non-cancelable dialog, so the flow continues only after the user
            // taps confirm.
            return show(context.getString(R.string.error_tips), message, context.getString(R.string.trade_sure), callback);
        }

        public AlertDialog showSuccess(StepCallback callback) {
            // A null title gives a message-only success dialog.
            return show(null, context.getString(R.string.trade_2fa_success), context.getString(R.string.trade_sure), callback);
        }
    }

    public static class Confirm {
        private final Context context;

        public Confirm(Context context) {
            this.context = context;
        }

        public AlertDialog newConfirm(String title, String message, String button, Callback<String> callback) {
            // Same dialog as Builder.show, but the confirmation goes to a Callback<String>.
            return VerificationDialog.show(context, title, message, button, false, () -> callback.nextStep(null, 0, ""));
        }

        public AlertDialog newConfirm(int title, String message, int button, Callback<String> callback) {
            return newConfirm(context.getString(title), message, context.getString(button), callback);
        }

        /**
         * 删除设备确认，可取消
         */
        public AlertDialog unbindConfirm(DeviceInfo info, Callback<String> callback) {
            // Mirrors Builder's device dialog for a DeviceInfo, using only info.name.
            return VerificationDialog.show(context, context.getString(R.string.trade_2fa_delete_device_title),
                    deviceMessage(context, info.name), context.getString(R.string.trade_sure), true,
                    () -> callback.nextStep(null, 0, ""));
        }
    }
}
