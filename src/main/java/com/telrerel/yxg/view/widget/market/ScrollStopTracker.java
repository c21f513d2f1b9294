/*
 * Turns a stream of scroll-change events into start and stop calls for horizontal scrolling. The
 * listener from createScrollListener records the first non-zero x as the start and reposts this
 * Runnable on every event, so run, which reports the stop, fires only after 250 ms pass with no
 * new event. It also passes each event on to the callback's own listener.
 */
package com.telrerel.yxg.view.widget.market;

import android.os.Handler;
import android.os.Looper;

import com.telrerel.yxg.callback.ScrollChangedCallback;

/**
 * 滚动停止跟踪器
 */
public final class ScrollStopTracker implements Runnable {
    private final ScrollCallback scrollCallback;
    /**
     * Zero means no scroll is in progress; run resets it so the next movement counts as a new
     * start.
     */
    private int leftRightScrollStarted = 0;
    private int lastScrollX = 0;
    private Handler handler;
    private ScrollChangedCallback scrollListener;

    public ScrollStopTracker(ScrollCallback callback, Handler handler) {
        this.scrollCallback = callback;
        // With no handler given, stop checks run on the main thread.
        this.handler = (handler == null ? new Handler(Looper.getMainLooper()) : handler);
        if (callback != null) {
            // Read once here; a listener the callback returns later is not picked up.
            this.scrollListener = callback.getOnScrollChangeListener2();
        }
    }

    @Override
    public void run() {
        if (scrollCallback != null) {
            scrollCallback.stopLeftRightScroll(lastScrollX);
        }
        leftRightScrollStarted = 0;
        lastScrollX = 0;
    }

    public ScrollChangedCallback createScrollListener() {
        return new ScrollChangedCallback() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // An event at x = 0 can't start a scroll, since 0 is also the idle marker.
                if (leftRightScrollStarted == 0 && l != 0) {
                    leftRightScrollStarted = l;
                    if (scrollCallback != null) {
                        scrollCallback.startLeftRightScroll(l);
                    }
                }
                lastScrollX = l;
                // 250ms内无新的滚动即视为滚动停止
                handler.removeCallbacks(ScrollStopTracker.this);
                handler.postDelayed(ScrollStopTracker.this, 250L);

                if (scrollListener != null) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        };
    }

    public interface ScrollCallback {
        void startLeftRightScroll(int dx);
        void stopLeftRightScroll(int dx);

        ScrollChangedCallback getOnScrollChangeListener2();
    }
}
