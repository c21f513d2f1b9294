/*
 * Enables a form's submit button only while every registered text field has non-blank text,
 * re-checking after each edit. A static ToggleCallback, when set, receives the result instead of
 * the button. That callback is shared by every form until it is replaced or set to null.
 */
package com.telrerel.yxg.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.callback.ToggleCallback;

/**
 * 表单的提交按钮：所有输入框都填了才可用。监听者通过 setChangeListener 设置（同一时间只有一个表单）。
 */
public class TextViewCheckUtil {

    /**
     * While non-null, every form reports its state here and leaves its own button unchanged.
     */
    private static ToggleCallback changeListener;

    public static void setChangeListener(ToggleCallback listener) {
        changeListener = listener;
    }

    public static class textChangeListener {
        private final View button;
        private TextView[] textViews = new TextView[0];

        public textChangeListener(View button) {
            this.button = button;
        }

        /**
         * Replaces the watched set rather than adding to it, and one watcher is shared by all
         * fields. No check runs here, so the button keeps its current state until the first edit.
         */
        public void addAllEditText(TextView... views) {
            this.textViews = views;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (TextView view : views) {
                view.addTextChangedListener(watcher);
            }
        }

        private void check() {
            boolean allFilled = true;
            for (TextView view : textViews) {
                // Text is trimmed first, so a field of only spaces counts as empty; with no fields
                // at all the result is true.
                if (TextUtils.isEmpty(view.getText().toString().trim())) {
                    allFilled = false;
                    break;
                }
            }
            if (changeListener != null) {
                changeListener.onToggle(allFilled);
            } else {
                button.setEnabled(allFilled);
            }
        }
    }
}
