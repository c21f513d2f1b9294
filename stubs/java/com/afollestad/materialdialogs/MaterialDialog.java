// Stand-in for material-dialogs 0.9.x' MaterialDialog (com.afollestad.materialdialogs): the served build
// needs the old support library, so this is a plain Dialog laid out in code: a content text or a custom
// view, and positive/negative buttons that call their callbacks and then dismiss the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog implements View.OnClickListener {

    private final Builder builder;
    private View customView;
    private TextView positiveButton;
    private TextView negativeButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setContentView(buildLayout());
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    private View buildLayout() {
        Context context = builder.context;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.customViewRes != 0) {
            ViewGroup parent = root;
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                parent = scroll;
            }
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, parent, false);
            parent.addView(customView);
        } else if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextColor(Color.DKGRAY);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(pad, pad, pad, pad / 2);
            root.addView(content);
        }
        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
            if (builder.negativeText != null) {
                negativeButton = button(context, builder.negativeText);
                buttons.addView(negativeButton);
            }
            if (builder.positiveText != null) {
                positiveButton = button(context, builder.positiveText);
                buttons.addView(positiveButton);
            }
            root.addView(buttons);
        }
        return root;
    }

    private TextView button(Context context, CharSequence text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.rgb(0x19, 0x76, 0xD2));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        button.setMinWidth(dp(64));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        DialogAction which = v == positiveButton ? DialogAction.POSITIVE : DialogAction.NEGATIVE;
        SingleButtonCallback callback = which == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (callback != null) {
            callback.onClick(this, which);
        }
        dismiss();
    }

    /** The view given to Builder.customView, or null. */
    public View getCustomView() {
        return customView;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int customViewRes;
        protected boolean wrapInScrollView;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * This stub accepts a custom view alongside content and then shows only the custom view;
         * in material-dialogs, setting both makes the Builder throw an IllegalStateException.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
