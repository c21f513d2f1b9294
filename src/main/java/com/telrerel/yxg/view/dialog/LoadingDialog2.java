/*
 * Creates the same loading dialogs as the AppCompat version, using the same layout and the same
 * login and logout strings, but on a plain platform Dialog. Builder stores a message and a cancel
 * flag, and create() reads them once when it inflates the view. Instead of setting a dialog width,
 * create() clears the root view's padding and makes both the root and the window decor
 * transparent. Size therefore comes from the layout and the window defaults.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

public class LoadingDialog2 {

    public static Dialog showLoginDialog(Context context) {
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_login));
    }

    public static Dialog showLogoutDialog(Context context) {
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_logout));
    }

    /**
     * Forces cancelable false, so only an explicit dismiss on the returned dialog closes it.
     */
    public static Dialog showLoadingDialog(Context context, String msg) {
        Builder builder = new Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg);
        return builder.show();
    }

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
        public Dialog create() {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            TextView tv_msg = convertView.findViewById(R.id.message_id);
            // Zero padding and a transparent root leave only the layout's inner content visible
            // over the transparent decor set below.
            convertView.setPadding(0, 0, 0, 0);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            // Null or empty message hides the text with GONE, so it leaves no gap under the
            // spinner; otherwise the text is shown.
            if (!TextUtils.isEmpty(mMessage)) {
                tv_msg.setText(mMessage);
                tv_msg.setVisibility(View.VISIBLE);
            } else {
                tv_msg.setText("");
                tv_msg.setVisibility(View.GONE);
            }
            // Content view and cancel flag are applied before show(), so the first display already
            // uses them.
            Dialog dialog = new Dialog(mContext);
            dialog.setContentView(convertView);
            dialog.setCancelable(mCancelable);
            dialog.getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));


            return dialog;
        }

        /**
         * Builds a fresh dialog on each call and returns it already showing, so the caller keeps
         * it to dismiss later.
         */
        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
