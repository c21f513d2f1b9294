/*
 * EditText that reuses its right-side compound drawable as a clear button. init captures that
 * drawable once. updateIcon then shows or hides it after every text change, focus change and
 * setShowIcon call, swapping only the right slot and keeping the other three. onTouchEvent clears
 * the text when a touch ends on the icon area.
 */
package com.telrerel.lib_common.ui.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带删除图标的输入框：删除图标取布局里设置的右侧图标（drawableRight / drawableEnd），
 * 有焦点且有内容时显示，点击图标清空内容
 */
public class DelIconEditText extends AppCompatEditText {

    private Drawable delIcon;
    private boolean showIcon = true;

    public DelIconEditText(Context context) {
        super(context);
        init();
    }

    public DelIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable. If the layout set drawableEnd instead, index 2 of the
        // relative array (end) is tried.
        delIcon = drawables[2];
        if (delIcon == null) {
            delIcon = getCompoundDrawablesRelative()[2];
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction. A new view has no focus yet, so this normally removes the
        // icon until focus arrives.
        updateIcon();
    }

    /**
     * false 时不再显示删除图标（如只读的输入框）
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    private void updateIcon() {
        // With no captured drawable there is nothing to toggle, and the layout's drawables are
        // left as they are.
        if (delIcon == null) return;
        Drawable[] drawables = getCompoundDrawables();
        boolean show = showIcon && hasFocus() && length() > 0;
        // Re-reads the current left, top and bottom drawables, so only the right slot changes
        // between delIcon and null.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], show ? delIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit area is a strip as wide as the icon, just inside the right padding. With width
        // 600, paddingRight 20 and a 48 px icon, an up event at x of 532 or more clears the text.
        // The check reads the drawable currently shown, so a hidden icon never clears.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            // The resulting text change fires onTextChanged, and updateIcon then hides the icon
            // because the length is 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
