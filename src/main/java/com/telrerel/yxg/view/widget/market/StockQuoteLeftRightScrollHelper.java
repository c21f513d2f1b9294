/*
 * Turns a stream of horizontal scroll changes into start and stop events. The listener from
 * getSimpleOnScrollChangeListener2 reports the first non-zero offset as a start, records the
 * latest offset and re-arms a 250 ms delayed post of this Runnable on each change. When changes
 * pause that long, run reports a stop with the last offset and resets both counters. Every change
 * is also passed on to the listener the callback supplied.
 */
package com.telrerel.yxg.view.widget.market;

import android.os.Handler;
import android.os.Looper;

import com.telrerel.yxg.listener.OnScrollChangeListener2;

public final class StockQuoteLeftRightScrollHelper implements Runnable {
    private Handler mHandler;
    private int startScrollLeft = 0;
    private int lastScrollLeft = 0;

    private final Callback mCallback;
    private OnScrollChangeListener2 mListener;

    public StockQuoteLeftRightScrollHelper(Callback callback, Handler handler) {
        mCallback = callback;
        // A null handler falls back to one on the main looper, so run then executes on the UI
        // thread.
        mHandler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        if (callback != null) {
            // The forwarding listener is read once here; a listener the callback returns later is
            // not picked up.
            mListener = callback.getOnScrollChangeListener2();
        }
    }

    @Override
    public void run() {
        if (mCallback != null) {
            mCallback.stopLeftRightScroll(lastScrollLeft);
        }
        startScrollLeft = 0;
        lastScrollLeft = 0;
    }

    public OnScrollChangeListener2 getSimpleOnScrollChangeListener2() {
        return new OnScrollChangeListener2() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // A startScrollLeft of 0 means no scroll is in progress, and an offset of 0 never
                // starts one.
                if (startScrollLeft == 0) {
                    // 左右滚动结束时置为0
                    if (l != 0) {
                        startScrollLeft = l;
                        if (mCallback != null) {
                            mCallback.startLeftRightScroll(l);
                        }
                    }
                }
                lastScrollLeft = l;
                // 停止滚动250ms后回调结束
                mHandler.removeCallbacks(StockQuoteLeftRightScrollHelper.this);
                mHandler.postDelayed(StockQuoteLeftRightScrollHelper.this, 250);
                if (mListener != null) {
                    mListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        };
    }

    public interface Callback {
        void startLeftRightScroll(int scrollLeft);
        void stopLeftRightScroll(int lastScrollLeft);
        OnScrollChangeListener2 getOnScrollChangeListener2();
    }
}
