/*
 * Builds a loading dialog from the same dialog_loading layout as AlertLoadingDialogs, but on a
 * plain platform Dialog with no width adjustment. The builder stores the message and the
 * cancelable flag, create inflates and configures the dialog, and show creates and displays it.
 * showLoadingDialog forces cancelable to false.
 */
package com.telrerel.yxg.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;

public class LoadingDialogs {

    public static class LoadingDialogBuilder {
        final Context context;
        private String message;
        private boolean cancelable;


        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message AlertDialogBody
         */
        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public Dialog create() {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.message_id);
            // Padding is cleared and the root background is set to 0, a fully transparent color,
            // so only the layout's inner content is drawn.
            view.setPadding(0, 0, 0, 0);
            view.setBackgroundColor(0);
            // A null or empty message collapses the text view to GONE; its text is also reset to
            // empty.
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setText("");
                tvMessage.setVisibility(View.GONE);
            }
            Dialog dialog = new Dialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The window exists once the Dialog is constructed. Making its decor view transparent
            // removes the default window frame behind the content.
            dialog.getWindow().getDecorView()
                    .setBackgroundColor(context.getResources().getColor(
                            android.R.color.transparent));
            return dialog;
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps do nothing and the caller
     * must dismiss the returned dialog itself.
     */
    public static Dialog showLoadingDialog (Context context, String message) {
        LoadingDialogs.LoadingDialogBuilder builder = new LoadingDialogs.LoadingDialogBuilder(context);
        builder.setCancelable(false);
        builder.setMessage(message);
        Dialog dialog = builder.show();
        return dialog;
    }

}
