/*
 * Builds in code a white dialog with one message area and a full-width confirm label whose tap
 * only dismisses the dialog; nothing else is notified. setMessage returns the dialog itself, so
 * calls can be chained, for example setMessage(text).show(). Default Dialog cancel behaviour is
 * left unchanged.
 */
package com.telrerel.yxg.view.trade.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 只有一段提示文字和“确定”按钮的提示框，点确定关闭
 */
public class TradeTipDialog extends Dialog {

    private final TextView messageView;

    public TradeTipDialog(Context context) {
        super(context);
        int padding = UIUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Bottom padding only, which spaces the message from the confirm label beneath it.
        messageView.setPadding(0, 0, 0, padding);
        TextView confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setOnClickListener(v -> dismiss());
        root.addView(messageView);
        root.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public TradeTipDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
