/*
 * Fluent builder that assembles an AppCompat AlertDialog around a custom layout with an optional
 * title, HTML-aware content, two buttons and a close view. The setters only store values. create
 * reads them once to configure the views, builds the dialog, sizes its window through UIUtils and
 * wires the click listeners, and show simply creates and then shows. All three buttons report to
 * one DialogInterface.OnClickListener, passing BUTTON_NEGATIVE, BUTTON_POSITIVE or BUTTON_NEUTRAL
 * as the which value.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CommonAlertDialog {

    public static class Builder {

        private Context                  context;
        private String                   title;
        private String                   content;
        private String                   cancelText;
        private String                   confirmText;
        private DialogInterface.OnClickListener clickListener;
        private boolean                  cancelable          = true;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean                  dismissOnConfirm    = true;
        private boolean                  showCloseButton     = false;
        private int                      gravity             = Gravity.START;
        /**
         * Integer.MAX_VALUE means no override, so the layout's color stays. Any other int,
         * including 0 for fully transparent, is applied as the text color.
         */
        private int                      cancelTextColor     = Integer.MAX_VALUE;
        private int                      confirmTextColor    = Integer.MAX_VALUE;
        /**
         * Style 1 switches to background-resource buttons using cancelBgRes and confirmBgRes.
         * Every other value keeps the layout's styling.
         */
        private int                      buttonStyle         = 0;
        private int                      cancelBgRes         = Integer.MAX_VALUE;
        private int                      confirmBgRes        = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource setters resolve the string at once through context, not in create.
         */
        public Builder setTitleRes(int titleRes) {
            this.title = context.getResources().getString(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentRes(int contentRes) {
            this.content = context.getResources().getString(contentRes);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelTextRes(int cancelTextRes) {
            this.cancelText = context.getResources().getString(cancelTextRes);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmTextRes(int confirmTextRes) {
            this.confirmText = context.getResources().getString(confirmTextRes);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Builder setButtonBackgrounds(int cancelBgRes, int confirmBgRes) {
            this.cancelBgRes = cancelBgRes;
            this.confirmBgRes = confirmBgRes;
            return this;
        }

        public AlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View          view      = inflater.inflate(R.layout.dialog_common, null);

            TextView    titleView   = view.findViewById(R.id.title);
            TextView    contentView = view.findViewById(R.id.content);
            TextView    cancelView  = view.findViewById(R.id.cancel);
            TextView    confirmView = view.findViewById(R.id.confirm);
            View        closeView   = view.findViewById(R.id.close_id);
            View        cancelLayout     = view.findViewById(R.id.cancel_layout_id);
            View        confirmLayout     = view.findViewById(R.id.confirm_layout_id);
            View        divideView  = view.findViewById(R.id.divide_id);
            View        divide2View  = view.findViewById(R.id.divide2_id);

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Content is parsed as HTML only when it contains both "<" and "</". For example, "a
            // <b>b</b>" is parsed while "x < y" is shown as typed, and null content leaves the
            // layout text.
            if (content != null) {
                if (content.contains("<") && content.contains("</")) {
                    contentView.setText(UIUtils.fromHtml(content));
                } else {
                    contentView.setText(content);
                }
            }
            // gravity applies to the content text only and defaults to START.
            contentView.setGravity(gravity);

            // Empty button labels keep the layout's default text.
            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }

            // dismissOnConfirm also decides whether the cancel button exists. False leaves only
            // the confirm button, with no second divider.
            if (dismissOnConfirm) {
                cancelLayout.setVisibility(View.VISIBLE);
                divide2View.setVisibility(View.VISIBLE);
            } else {
                cancelLayout.setVisibility(View.GONE);
                divide2View.setVisibility(View.GONE);
            }

            // Style 1 makes both text views transparent and paints their wrapping layouts instead.
            // Because this runs after the dismissOnConfirm block, divide2View ends up GONE either
            // way, and INVISIBLE keeps the first divider's space.
            if (buttonStyle == 1) {
                cancelView.setBackgroundColor(UIUtils.getColor(context, android.R.color.transparent));
                confirmView.setBackgroundColor(UIUtils.getColor(context, android.R.color.transparent));
                cancelLayout.setBackgroundResource(cancelBgRes);
                confirmLayout.setBackgroundResource(confirmBgRes);
                divideView.setVisibility(View.INVISIBLE);
                divide2View.setVisibility(View.GONE);
            }

            // cancelable controls whether the back key and outside touches can close the dialog.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setOnDismissListener(dismissListener)
                    .setCancelable(cancelable)
                    .create();


            UIUtils.setDialogWidth(context, dialog.getWindow(), 60);

            if (cancelTextColor != Integer.MAX_VALUE) {
                cancelView.setTextColor(cancelTextColor);
            }
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener runs before dismissal, so it still sees the dialog showing.
                        // Cancel always closes, whatever dismissOnConfirm says.
                        clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (confirmTextColor != Integer.MAX_VALUE) {
                confirmView.setTextColor(confirmTextColor);
            }
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // With dismissOnConfirm false the dialog stays open after confirm, and closing
                    // it is left to the listener.
                    if (dismissOnConfirm) {
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (showCloseButton) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close view reports BUTTON_NEUTRAL but does not dismiss the dialog.
                        if (clickListener != null && showCloseButton) {
                            clickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }

            // A transparent decor background lets the custom layout's own background show in place
            // of the default dialog frame.
            dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            return dialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
