/*
 * Turns a horizontally scrolling row into a swipe-to-reveal menu: the last child of the single
 * content ViewGroup is the menu to the right of the content. Every down and move event is reported
 * to the listener. On release or cancel the row snaps open when scrolled at least half the menu
 * width, otherwise it snaps shut. openMenu also tells the listener, and isOpen keeps the state of
 * the last snap.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示菜单的行：内容之后的菜单（第二个子View）在左滑超过一半时展开，否则收起
 */
public class LeftSlideView extends HorizontalScrollView {

    private OnSlidingButtonListener listener;
    /**
     * Records the requested state as soon as the snap starts, while the smooth scroll is still
     * animating.
     */
    private boolean isOpen = false;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnSlidingButtonListener(OnSlidingButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The menu width is the width of the content's last child, and only when the content has two
     * or more children; otherwise it is 0. Before layout getWidth is 0, so the row cannot open
     * until it has been measured.
     */
    private int menuWidth() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 1) {
                return content.getChildAt(content.getChildCount() - 1).getWidth();
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: menu 160 px wide, scrollX 80 gives 80 >= 80 and opens; scrollX 79
                // closes. The menuWidth() > 0 test stops a row with no menu from opening at
                // scrollX 0. Returning true skips super, so the scroll view starts no fling that
                // would fight smoothScrollTo.
                if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        isOpen = true;
        if (listener != null) {
            listener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * onDownOrMove fires for every down and move event, before the scroll view handles it.
     * onMenuIsOpen fires only from openMenu.
     */
    public interface OnSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView slideView);
    }
}
