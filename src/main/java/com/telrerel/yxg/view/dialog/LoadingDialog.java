/*
 * Creates loading dialogs that show a spinner layout with an optional message, built on the
 * AppCompat AlertDialog. The static helpers fetch a login or logout string and go through Builder
 * with cancelling disabled. Builder collects settings through chained setters, and create() reads
 * them only when it inflates dialog_loading. Set everything before create() or show(), because
 * later setter calls do not touch a dialog that already exists.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

public class LoadingDialog {

    public static AlertDialog showLoginDialog(Context context) {
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_login));
    }

    public static AlertDialog showLogoutDialog(Context context) {
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_logout));
    }

    /**
     * Sets cancelable false explicitly, so back-press or an outside tap cannot dismiss it; the
     * caller must dismiss the returned dialog.
     */
    public static AlertDialog showLoadingDialog(Context context, String msg) {
        Builder builder = new Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg);
        return builder.show();
    }

    /**
     * With no setters called, mCancelable is false and mMessage is null, which gives a
     * non-cancelable dialog with the message hidden.
     */
    public static class Builder {
        final Context mContext;
        private boolean mCancelable;
        private String mMessage;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * @param cancelable 弹框是否可取消，默认为false
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * @return 返回加载弹框
         */
        public AlertDialog create() {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            TextView tv_msg = convertView.findViewById(R.id.message_id);
            // Width is chosen by message: null or empty keeps 120 and hides the TextView with
            // GONE, so it takes no space, while any non-empty text switches the width to 60.
            int dialogWidth = 120;
            if (!TextUtils.isEmpty(mMessage)) {
                tv_msg.setText(mMessage);
                tv_msg.setVisibility(View.VISIBLE);
                dialogWidth = 60;
            } else {
                tv_msg.setText("");
                tv_msg.setVisibility(View.GONE);
            }
            AlertDialog dialog = new AlertDialog.Builder(mContext).setView(convertView)
                    .setCancelable(mCancelable)
                    .create();
            // Width and the transparent decor background are applied to the created dialog's
            // window before show() displays it.
            UIUtils.setDialogWidth(mContext, dialog.getWindow(), dialogWidth);
            dialog.getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            return dialog;
        }

        /**
         * Each call builds a new dialog from the current settings, so calling it twice shows two
         * separate dialogs.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
