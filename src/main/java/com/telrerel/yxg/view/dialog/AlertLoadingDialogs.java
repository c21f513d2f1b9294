/*
 * Builds and shows a loading dialog on an AppCompat AlertDialog. Its content is the dialog_loading
 * layout with an optional message line. The builder collects the message and the cancelable flag,
 * create3 inflates and configures the dialog, and show calls create3 and displays the result. The
 * static helpers pass a fixed string resource and always make the dialog non-cancelable.
 */
package com.telrerel.yxg.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;

public class AlertLoadingDialogs {

    /**
     * Fluent builder whose setters return this so calls can be chained; cancelable starts false
     * when no setter is called.
     */
    public static class AlertLoadingBuilder {
        final Context context;
        private String message;
        private boolean cancelable;


        public AlertLoadingBuilder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message AlertDialogBody
         */
        public AlertLoadingBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertLoadingBuilder setCancelable3(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public AlertDialog create3() {
            // Inflated with a null parent because AlertDialog.Builder.setView attaches the view
            // itself.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.message_id);
            int w;
            // A null or empty message collapses the text view to GONE so it takes no space. w is
            // the width argument for setDialogWidth: 60 with a message and 120 without.
            if (!TextUtils.isEmpty(message)) {
                w = 60;
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                w = 120;
                tvMessage.setText("");
                tvMessage.setVisibility(View.GONE);
            }
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(cancelable)
                    .create();
            // Runs after create() so that getWindow() returns the dialog's window. The transparent
            // decor background lets the layout's own background show instead of the default dialog
            // frame.
            UIUtils.setDialogWidth(context, dialog.getWindow(), w);
            dialog.getWindow().getDecorView()
                            .setBackgroundColor(context.getResources().getColor(
                                    android.R.color.transparent));
            return dialog;
        }

        /**
         * Returns the shown dialog so the caller can keep it and dismiss it later.
         */
        public AlertDialog show (){
            AlertDialog alertDialog = create3();
            alertDialog.show();
            return alertDialog;
        }

    }

    public static AlertDialog showLoginDialog (Context context){
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_login));
    }

    public static AlertDialog showLogoutDialog (Context context){
        return showLoadingDialog(context, context.getResources().getString(R.string.loading_logout));
    }

    /**
     * Example: showLoginDialog passes the loading_login string, so the message line is visible and
     * back presses or outside taps do not cancel the dialog.
     */
    public static AlertDialog showLoadingDialog (Context context, String message){
        AlertLoadingDialogs.AlertLoadingBuilder builder = new AlertLoadingDialogs.AlertLoadingBuilder(context);
        builder.setCancelable3(false);
        builder.setMessage(message);
        AlertDialog alertDialog = builder.show();
        return alertDialog;
    }


}
