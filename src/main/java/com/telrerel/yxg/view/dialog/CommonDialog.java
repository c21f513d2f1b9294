/*
 * Builds AlertDialogs from the dialog_common layout, with an optional title, a plain or HTML
 * message, cancel and confirm buttons and an optional close view. The nested Builder collects
 * settings through chained setters. create inflates the layout, applies those settings and wires
 * every click to one DialogInterface.OnClickListener, which tells the sources apart by
 * BUTTON_NEGATIVE, BUTTON_POSITIVE or BUTTON_NEUTRAL. show is create followed by show.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

public class CommonDialog {
    public static final int BTN_TYPE_NORMAL = 0;
    /**
     * Value for setButtonType. create checks for 1 to switch the buttons to layout-background
     * styling.
     */
    public static final int BTN_TYPE_COLORFUL = 1;

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mLeftText;
        private String mRightText;
        private String mMsg;
        private DialogInterface.OnClickListener mListener;
        private DialogInterface.OnDismissListener mDismissListener;
        private boolean mCancelable = true;
        /**
         * Shows or hides the cancel button. It also decides whether tapping confirm dismisses the
         * dialog.
         */
        private boolean cancelVisibility = true;
        private boolean mCloseable = false;
        private int contentGravity = Gravity.START;
        /**
         * Integer.MAX_VALUE means "not set" and keeps the layout's text color, so passing that
         * exact color value also leaves the default.
         */
        private int cancelButtonColor = Integer.MAX_VALUE;
        private int confirmButtonColor = Integer.MAX_VALUE;
        private int buttonType = BTN_TYPE_NORMAL;
        /**
         * Drawable resource ids for the two button containers, used only when buttonType is 1.
         */
        private int cancelLayoutColor = Integer.MAX_VALUE;
        private int confirmLayoutColor = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(int resId) {
            // The resource id is resolved to a string immediately, through the Builder's context.
            return setTitle(mContext.getResources().getString(resId));
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getResources().getString(resId));

        }

        public Builder setMessage(String msg) {
            this.mMsg = msg;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setLeftButton(int resId) {
            return setLeftButton(mContext.getResources().getString(resId));
        }

        public Builder setLeftButton(String leftText) {
            this.mLeftText = leftText;
            return this;
        }

        public Builder setRightButton(int resId) {
            return setRightButton(mContext.getResources().getString(resId));
        }

        public Builder setRightButton(String rightText) {
            this.mRightText = rightText;
            return this;
        }

        public Builder setListener(DialogInterface.OnClickListener onClickListener) {
            this.mListener = onClickListener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mDismissListener = onDismissListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setCancelButtonEnable(boolean cancelVisibility) {
            this.cancelVisibility = cancelVisibility;
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            this.mCloseable = closeable;
            return this;
        }

        public Builder setCancelButtonColor(int color) {
            this.cancelButtonColor = color;
            return this;
        }

        public Builder setConfirmButtonColor(int color) {
            this.confirmButtonColor = color;
            return this;
        }

        public Builder setButtonType(int type) {
            this.buttonType = type;
            return this;
        }

        public Builder setButtonLayoutDrawableRes(int cancelLayoutColor, int confirmLayoutColor) {
            this.cancelLayoutColor = cancelLayoutColor;
            this.confirmLayoutColor = confirmLayoutColor;
            return this;
        }

        public AlertDialog create() {
            View layout = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialog_common, null);
            TextView title = (TextView) layout.findViewById(R.id.title);
            TextView content = (TextView) layout.findViewById(R.id.content);
            TextView cancel = (TextView) layout.findViewById(R.id.cancel);
            TextView confirm = (TextView) layout.findViewById(R.id.confirm);
            View closeView = layout.findViewById(R.id.close_id);
            View cancelLayout = layout.findViewById(R.id.cancel_layout_id);
            View confirmLayout = layout.findViewById(R.id.confirm_layout_id);
            View divide = layout.findViewById(R.id.divide_id);
            View divide2 = layout.findViewById(R.id.divide2_id);

            if (!TextUtils.isEmpty(mTitle)) {
                title.setText(mTitle);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            // A null message leaves the layout's text in place. A message counts as HTML only if
            // it contains both "<" and "</". So "a <b>x</b>" goes through UIUtils.fromHtml, while
            // "1 < 2" is shown literally.
            if (this.mMsg != null) {
                if (this.mMsg.contains("<") && this.mMsg.contains("</")) {
                    content.setText(UIUtils.fromHtml(this.mMsg));
                } else {
                    content.setText(this.mMsg);
                }
            }

            // Gravity is applied even when there is no message, and it defaults to Gravity.START.
            content.setGravity(this.contentGravity);
            // Empty button texts keep the labels defined in the layout.
            if (!TextUtils.isEmpty(mLeftText)) {
                cancel.setText(mLeftText);
            }

            if (!TextUtils.isEmpty(mRightText)) {
                confirm.setText(mRightText);
            }

            if (this.cancelVisibility) {
                cancelLayout.setVisibility(View.VISIBLE);
                divide2.setVisibility(View.VISIBLE);
            } else {
                cancelLayout.setVisibility(View.GONE);
                divide2.setVisibility(View.GONE);
            }

            // In colorful mode, the button texts get transparent backgrounds so the container
            // drawables show through. The first divider turns INVISIBLE and keeps its space, while
            // the second is removed even if cancelVisibility made it visible above.
            if (this.buttonType == 1) {
                cancel.setBackgroundColor(UIUtils.getColor(mContext, android.R.color.transparent));
                confirm.setBackgroundColor(UIUtils.getColor(mContext, android.R.color.transparent));
                cancelLayout.setBackgroundResource(cancelLayoutColor);
                confirmLayout.setBackgroundResource(confirmLayoutColor);
                divide.setVisibility(View.INVISIBLE);
                divide2.setVisibility(View.GONE);
            }

            // The dismiss listener runs whenever the dialog is dismissed, including by the button
            // handlers below.
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setView(layout)
                    .setOnDismissListener(mDismissListener)
                    .setCancelable(mCancelable)
                    .create();
            Window window = alertDialog.getWindow();
            // The window already exists on the constructed dialog, so its width is set here before
            // the dialog is shown.
            UIUtils.setDialogWidth(mContext, window, 60);
            if (this.cancelButtonColor != Integer.MAX_VALUE) {
                cancel.setTextColor(this.cancelButtonColor);
            }
            // Cancel always dismisses the dialog after notifying the listener.
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    alertDialog.dismiss();
                }

            });
            if (this.confirmButtonColor != Integer.MAX_VALUE) {
                confirm.setTextColor(this.confirmButtonColor);
            }
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // With the cancel button hidden, confirm leaves the dialog open, so the
                    // listener, which receives the dialog, must dismiss it itself.
                    if (cancelVisibility) {
                        alertDialog.dismiss();
                    }
                }

            });

            if (mCloseable) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The close view reports BUTTON_NEUTRAL but never dismisses the dialog,
                        // and with no listener a tap does nothing.
                        if (mListener != null && mCloseable) {
                            mListener.onClick(alertDialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    }

                });
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
            // A transparent decor background means the inflated layout's own background is what
            // the user sees.
            window.getDecorView().setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            return alertDialog;
        }

        public AlertDialog show() {
            AlertDialog alertDialog = this.create();
            alertDialog.show();
            return alertDialog;
        }
    }
}
