/*
 * Holds at most one Dialog and shows it either as a CommonAlertDialog alert (type 0) or as a
 * LoadingDialogs loader (type 1). Calling the show method for the other type throws
 * IllegalStateException. While a dialog is held, later show calls only re-show it and ignore any
 * new text, so a different message needs dismissDialog first, which also drops the reference.
 * Alert button clicks report to a StepResultCallback and, when the manager was built cancelable,
 * dismiss and release the dialog.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogManager {

    /**
     * Null means nothing is held, and the next show call builds a fresh dialog.
     */
    private Dialog dialog = null;
    /**
     * Decides whether a button click also calls dismissDialog. It is separate from the cancelable
     * argument of showNormalDialog, which goes to the dialog builder.
     */
    private boolean cancelable;
    private int type;//对话框类型 0:一般对话框  1:进度条对话框

    private DialogManager(int type, boolean cancelable) {
        this.cancelable = cancelable;
        // Any type other than 0 or 1, such as 5, falls back to 0, the alert type.
        if (type == 0 || type == 1) {
            this.type = type;
        } else {
            this.type = 0;
        }
    }

    /**
     * 构造方法
     */
    public DialogManager() {
        this(0, true);
    }

    /**
     * 构造方法
     *
     * @param type 对话框类型 0:一般对话框  1:进度条对话框
     */
    public DialogManager(int type) {
        this(type, true);
    }

    /**
     * 构造方法
     *
     * @param cancelable 点击按钮后是否关闭对话框
     */
    public DialogManager(boolean cancelable) {
        this(0, cancelable);
    }

    /**
     * 显示确认提示框
     *
     * @param context  上下文
     * @param message  提示内容
     * @param callback 确认返回接口回调
     */
    public void showConfirm(Context context, String message, StepResultCallback callback) {
        String title = context.getResources().getString(R.string.tips);
        String yesBtnTxt = context.getResources().getString(R.string.btn_ok);
        // Passes no cancel text, so only a confirm label is set, and the builder's cancelable flag
        // is false.
        showNormalDialog(context, title, message, null, yesBtnTxt, Gravity.START, false, callback);
    }

    /**
     * 显示确认提示框在中央
     *
     * @param context 上下文
     * @param message 提示内容
     */
    public void showCenterConfirm(Context context, String message, StepResultCallback callback) {
        String yesBtnTxt = context.getResources().getString(R.string.btn_ok);
        showNormalDialog(context, null, message, null, yesBtnTxt, Gravity.CENTER, false, callback);
    }

    /**
     * 显示一般对话框
     *
     * @param context     上下文
     * @param title       标题
     * @param content     提示内容
     * @param cancelTxt   取消按钮文本,为空则不显示
     * @param confirmTxt  确定按钮文本
     * @param gravity     对齐方式
     * @param cancelable  是否可取消
     * @param callback    确认返回接口回调
     */
    public void showNormalDialog(final Context context, String title, String content, String cancelTxt, String confirmTxt, int gravity, boolean cancelable, final StepResultCallback callback) {
        if (type != 0) {
            throw new IllegalStateException("dialog type 类型不匹配，需要[NORMAL_TYPE]");
        }
        if (dialog == null) {
            // True only when a cancel label is given; it is passed to setDismissOnConfirm.
            boolean b = !TextUtils.isEmpty(cancelTxt);
            dialog = new CommonAlertDialog.Builder(context)
                            .setTitle(title)
                            .setContent(content)
                            .setCancelText(cancelTxt)
                            .setDismissOnConfirm(b)
                            .setConfirmText(confirmTxt)
                            .setCancelable(cancelable)
                            .setGravity(gravity)
                            .setClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirm reports code 0 with an empty message, and cancel
                                    // reports -1 with "Cancel"; other button values reach no
                                    // callback.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {//确定
                                        if (callback != null) {
                                            callback.nextStep(0, "");
                                        }
                                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {//取消
                                        if (callback != null) {
                                            callback.nextStep(-1, "Cancel");
                                        }
                                    }
                                    // Uses the manager's field, not the method argument.
                                    // dismissDialog also nulls the held dialog, so the next show
                                    // builds a new one.
                                    if (isCancelable()) {
                                        dismissDialog();
                                    }
                                    // The parameter named dialog shadows the field, so tracking
                                    // still gets the clicked dialog after dismissDialog has
                                    // cleared the field.
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).show();
        } else {
            // A held dialog that is already visible is left as is; a hidden one is shown again
            // with its old title and content.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 显示Loading对话框
     *
     * @param context 上下文
     * @param msg     提示内容
     */
    public void showLoading(Context context, String msg) {
        if (type != 1) {
            throw new IllegalStateException("dialog type 类型不匹配，需要[LOADING_TYPE]");
        }
        if (dialog == null) {
            // LoadingDialogs returns the dialog already built from msg; later calls reuse it
            // without the new msg.
            dialog = LoadingDialogs.showLoadingDialog(context, msg);
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a hidden dialog is released too.
        dialog = null;
    }

    public void showDialog() {
        // Only re-shows an existing hidden dialog; it never builds one.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
