/*
 * A two-button dialog showing a title, message and phone number. The yes button reports to a
 * ConfirmListener, and the no button reports to a CancelListener and then closes the dialog. Text
 * set through setYesOption and setPhone reaches the views only in onCreate, so it must be set
 * before the first show. Back presses and outside touches do not cancel it.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SendCodeDialog extends Dialog {

    private String title;
    private String message;
    private String phone;
    private String yesText;
    private String noText;

    private TextView titleView;
    private TextView messageView;
    private TextView phoneView;
    private TextView yesButton;
    private TextView noButton;
    private View lineView;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public SendCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null text keeps the previous label, while the listener is always replaced, even with null.
     */
    public void setYesOption(String text, ConfirmListener confirmListener) {
        if (text != null) {
            yesText = text;
        }
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_code);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();
        fillViews();
        bindListeners();
    }

    private void initViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        lineView = findViewById(R.id.view_line);
        titleView = findViewById(com.vhall.lss.R.id.title);
        messageView = findViewById(R.id.message);
        phoneView = findViewById(R.id.phone);
    }

    private void fillViews() {
        // Each field that is null leaves the layout's own text in its view.
        if (title != null) {
            titleView.setText(title);
        }
        if (message != null) {
            messageView.setText(message);
        }
        // An empty phone leaves the layout's default phone text.
        if (!CollectionUtils.isEmpty(phone)) {
            phoneView.setText(phone);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button does not dismiss; the ConfirmListener must close the dialog if
                // needed.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // Dismisses after the cancel callback, whether or not a CancelListener is set.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public void setPhone(String phone) {
        // Null or empty values are ignored, so an earlier phone stays.
        if (!CollectionUtils.isEmpty(phone)) {
            this.phone = phone;
        }
    }
}
