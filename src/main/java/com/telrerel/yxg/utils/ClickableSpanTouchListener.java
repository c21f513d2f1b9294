/*
 * A single stateless instance serves every TextView, since everything it needs comes from the view
 * and the event.
 */
package com.telrerel.yxg.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 让 TextView 里的 ClickableSpan 可点，又不设置 LinkMovementMethod（那样会吃掉条目本身的点击和
 * 长按）：只有抬起的位置落在链接上时才处理，其余触摸照常交给 TextView。
 */
public class ClickableSpanTouchListener implements View.OnTouchListener {

    private static final ClickableSpanTouchListener INSTANCE = new ClickableSpanTouchListener();

    public static ClickableSpanTouchListener getInstance() {
        return INSTANCE;
    }

    private ClickableSpanTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned) || widget.getLayout() == null) {
            return false;
        }
        int action = event.getAction();
        // DOWN over a link is claimed too, which keeps the TextView from starting its own click or
        // long press; UP over the link then runs it. Any other action goes to the TextView.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates to text-layout coordinates by removing padding and adding the
        // scroll offset. For example, a touch at x 50 with 16 px of left padding and no scroll
        // lands at layout x 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-width range returns the spans that cover the touched character.
        ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When links overlap, only the first span returned is clicked.
            links[0].onClick(widget);
        }
        return true;
    }
}
