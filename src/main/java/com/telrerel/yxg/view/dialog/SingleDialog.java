/*
 * Wraps at most one Android Dialog per instance. It is either a two-button message dialog built
 * through CommonDialog.Builder or a loading dialog from LoadingDialog2, and the kind is fixed at
 * construction. The show methods create the dialog only while mDialog is null. Later calls just
 * reshow the stored one, so new text is ignored until dismiss or dismissSessionTimeoutDialog
 * clears the field. Button clicks are reported through DzCallback, and when
 * isDismissedAfterClicking is set they also close and clear the dialog.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.DzCallback;

public final class SingleDialog {
    // 类型
    public static final int NORMAL_DIALOG = 0;
    public static final int LOADING_DIALOG = 1;

    /**
     * Dialog
     */
    private Dialog mDialog = null;

    /**
     * Decides which show method may be used on this instance; calling the other one throws
     * IllegalStateException.
     */
    private int mDialogType;

    /**
     * 点击按钮后dialog是否dismiss，true:dismiss,false，不dismiss.
     */
    private boolean isDismissedAfterClicking;

    /**
     * Type values other than the two constants fall back to NORMAL_DIALOG, so 5 becomes 0. The
     * public constructors default to NORMAL_DIALOG and to dismissing after a click.
     */
    private SingleDialog(int dialogType, boolean isDismissed){
        this.isDismissedAfterClicking = isDismissed;
        if (dialogType == NORMAL_DIALOG || dialogType == LOADING_DIALOG) {
            this.mDialogType = dialogType;
        }else{
            this.mDialogType = NORMAL_DIALOG;
        }
    }

    public SingleDialog(){
        this(NORMAL_DIALOG, true);
    }

    public SingleDialog(int dialogType){
        this(dialogType, true);
    }

    public SingleDialog(boolean isDismissedAfterClicking){
        this(NORMAL_DIALOG, isDismissedAfterClicking);
    }
    /**
     * 显示dialog
     * @param msg 消息
     * @param callback 回调
     */
    public void showDialog(Context context, String msg, final DzCallback callback) {
        String leftMsg = context.getResources().getString(R.string.btn_ok);
        // The OK text goes in as the right button and the left button is null, so the cancel
        // button is disabled and only one button is offered; the title is the tips string and the
        // content is aligned to the start.
        showDialog(context, context.getResources().getString(R.string.tips), msg, null, leftMsg, Gravity.START, false, callback);
    }
    /**
     * 显示dialog 无标题
     * @param msg 消息
     * @param callback 回调
     */
    public void showDialogWithoutTitle(Context context, String msg, final DzCallback callback) {
        String leftMsg = context.getResources().getString(R.string.btn_ok);
        // Same single-button setup, but with a null title and centered content.
        showDialog(context, null, msg, null, leftMsg, Gravity.CENTER, false, callback);
    }
    /**
     * 显示dialog
     * @param msg 消息
     * @param callback 回调
     */
    public void showDialog(Context context, String messageTitle,String msg, String leftMsg, String rightMsg, int gravity,boolean isCancelable, final DzCallback callback) {
        // Throws for LOADING_DIALOG instances before anything is built or shown.
        if (mDialogType != NORMAL_DIALOG) {
            throw new IllegalStateException("dialog type 类型不匹配，需要[NORMAL_TYPE]");
        }
        // 当前是否有dialog，防止重复弹出
        if (mDialog == null) {
            boolean showCancelBtn;
            // The cancel button is enabled only when the left button text is non-empty; null or
            // empty text disables it.
            if (TextUtils.isEmpty(leftMsg)) {
                showCancelBtn = false;
            } else {
                showCancelBtn = true;
            }
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            mDialog = builder
                    .setTitle(messageTitle)
                    .setMessage(msg)
                    .setLeftButton(leftMsg)
                    .setCancelButtonEnable(showCancelBtn)
                    .setRightButton(rightMsg)
                    .setCancelable(isCancelable)
                    .setContentGravity(gravity)
                    .setListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button reports (0, "Cancel"-free empty text) as (0, "")
                            // and the negative one reports (-1, "Cancel"); any other button code
                            // reports nothing but still reaches the dismiss check below.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (callback != null) {
                                    callback.nextStep(0, "");
                                }
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                if (callback != null) {
                                    callback.nextStep(-1, "Cancel");
                                }
                            }
                            // The flag is read at click time, so setDismissedAfterClicking takes
                            // effect even for a dialog already on screen; when it is false the
                            // dialog stays up and mDialog is kept.
                            if (dismissAfterClicking()) {
                                dismiss();
                            }
                        }
                    }).show();
        } else {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 显示等待的对话框
     * @param content 等待提示
     */
    public void showLoadingDialog(Context context, String content) {
        if (mDialogType != LOADING_DIALOG) {
            throw new IllegalStateException("dialog type 类型不匹配，需要[LOADING_TYPE]");
        }
        // As with the normal dialog, a loading dialog is created once, and the content text of
        // later calls is ignored until dismiss clears it.
        if (mDialog == null) {
            mDialog = LoadingDialog2.showLoadingDialog(context, content);
        } else if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    /**
     * Dialog 手动再次显示
     * For Normal Dialog & Loading Dialog
     */
    public void showAgain() {
        // Does nothing before the first show or after dismiss, since mDialog is then null.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        // The field is cleared whether or not the dialog was showing, so the next show call builds
        // a fresh dialog with its new arguments.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        // 手动dismiss时, 制空, 允许下次继续申请.
        mDialog = null;
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Like showAgain, this only reshows an existing dialog and never builds one.
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 移除 独立sessionDialog
     */
    public void dismissSessionTimeoutDialog() {
        // Runs the same steps as dismiss and leaves mDialog null.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        // 手动dismiss时, 制空, 允许下次继续申请.
        mDialog = null;
    }

    private boolean dismissAfterClicking() {
        return isDismissedAfterClicking;
    }

    public void setDismissedAfterClicking(boolean isDismissedAfterClicking) {
        this.isDismissedAfterClicking = isDismissedAfterClicking;
    }

    public boolean isShowing(){
        // Returns false both when no dialog exists and when one exists but is hidden.
        return mDialog != null && mDialog.isShowing();
    }
}
