/*
 * Routes touches on a TextView to the ClickableSpan under the finger, acting only on ACTION_DOWN
 * and ACTION_UP. DOWN selects the span and records the time, and UP fires the click only if it
 * comes within CLICK_DELAY of that DOWN. A touch that hits no span clears the selection and
 * returns false, so the TextView and its parents still see it. One lazily created instance is
 * shared, so lastClickTime is shared across all widgets that use it.
 */
package com.telrerel.yxg.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只在真正点中链接时处理点击的 LinkMovementMethod：按住超过长按时长不算点击，点在链接外的触摸
 * 交还给 TextView（列表条目的点击、长按仍然有效）。
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Upper bound in milliseconds on the time from press to release for a touch to count as a
     * click.
     */
    private static final long CLICK_DELAY = 500L;

    private static LinkMovementClickMethod instance;

    private long lastClickTime;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view-relative touch coordinates to layout coordinates by removing padding
            // and adding scroll, so the right character offset is found in scrolled or padded
            // text.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // E.g. press at t and release at t+300 ms fires the link; release at t+700 ms
                    // does not, but the event is still consumed below.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(widget);
                    }
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            }
            // Reached only when no span is under the finger; returning false afterwards lets the
            // TextView's own click and long-press handling run.
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
