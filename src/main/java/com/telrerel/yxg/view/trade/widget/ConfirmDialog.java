/*
 * Builds a white vertical panel in code and installs it as the dialog's content in the
 * constructor: a centred title, padded content text, and a row holding cancel and confirm buttons.
 * Both buttons start hidden, and each button setter reveals its button, sets the label and routes
 * taps to the caller's listener. A tap only calls the listener and does not close the dialog, so
 * the listener decides whether to dismiss it.
 */
package com.telrerel.yxg.view.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 标题、内容与取消/确认两个按钮的对话框
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView negativeView;
    private final TextView positiveView;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        int padding = UIUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        contentView.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        negativeView = new TextView(context);
        positiveView = new TextView(context);
        negativeView.setGravity(Gravity.CENTER);
        positiveView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the row evenly between the two buttons; when only one is
        // made visible, the GONE one takes no space and the visible one fills the row.
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the panel no longer cancel the dialog, while cancelable itself is left
        // unchanged, so the back key can still close it.
        setCanceledOnTouchOutside(false);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setPositiveButton(String text, final OnConfirmListener listener) {
        positiveView.setText(text);
        positiveView.setVisibility(View.VISIBLE);
        // Each call replaces the earlier handler; the listener is only dereferenced when the
        // button is tapped, so it must be non-null by then.
        positiveView.setOnClickListener(v -> listener.onConfirm());
    }

    public void setNegativeButton(String text, final OnCancelListener listener) {
        negativeView.setText(text);
        negativeView.setVisibility(View.VISIBLE);
        // Same rule as the confirm button: a later call replaces the label and the handler.
        negativeView.setOnClickListener(v -> listener.onCancel());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
