/*
 * Wraps InputMethodManager to show, hide and toggle the soft keyboard. Each hide path ends in
 * hideSoftInput2, which hides by a view's window token; hideSoftInput chooses that view from the
 * Activity. The show paths request focus first, because the keyboard attaches to the focused view.
 * The methods that take a view or an Activity return early on null, and every method skips
 * silently when the service is absent.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏 activity 当前焦点（没有焦点时为窗口根视图）上的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view still carries the window token, so hiding works even when nothing is
            // focused.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput2(view);
    }

    public static void hideSoftInput2(View view) {
        if (view == null) return;
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * context 不是 Activity 时不做处理
     */
    public static void hideSoftInput3(Context context) {
        if (context instanceof Activity) {
            hideSoftInput((Activity) context);
        }
    }

    /**
     * Alias of hideSoftInput.
     */
    public static void hideSoftInput5(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline it; forceShowSoftInput uses SHOW_FORCED instead.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 让 view 获得焦点并强制弹出软键盘
     */
    public static void forceShowSoftInput(View view) {
        if (view == null) return;
        // Lets views that are not normally focusable take focus before it is requested.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // Shows the keyboard if it is hidden and hides it if it is shown; the context is only
            // used to look up the service.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
