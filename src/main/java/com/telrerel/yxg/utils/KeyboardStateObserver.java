/*
 * Watches the activity's decor view on every global layout pass and decides from the visible
 * window frame whether the soft keyboard is up. It calls the listener only when that state flips,
 * so repeated layouts with the keyboard open produce a single onKeyboardShow.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出 / 收起的监听：根据窗口可见区域的变化判断，可见区域比整屏矮超过屏高的 1/4 即为弹出。
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int height);

        void onKeyboardHide();
    }

    private final View content;
    private OnKeyboardVisibilityListener listener;
    /**
     * Last reported state; starts false, so a keyboard already open at the first layout counts as
     * a change.
     */
    private boolean shown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.getWindow().getDecorView();
        // The layout listener is attached in the constructor, so checks start as soon as the
        // observer is created, even before a listener is set.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void check() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int screenHeight = content.getRootView().getHeight();
        // The keyboard height is the part of the root view below the visible frame; e.g. root 2000
        // px and frame bottom 1200 give 800, and 800 > 2000/4 = 500 counts as shown.
        int keyboardHeight = screenHeight - r.bottom;
        boolean nowShown = keyboardHeight > screenHeight / 4;
        // While no listener is set, shown is not updated, so the first check after one is attached
        // reports the current state.
        if (nowShown == shown || listener == null) {
            return;
        }
        shown = nowShown;
        if (nowShown) {
            listener.onKeyboardShow(keyboardHeight);
        } else {
            listener.onKeyboardHide();
        }
    }
}
