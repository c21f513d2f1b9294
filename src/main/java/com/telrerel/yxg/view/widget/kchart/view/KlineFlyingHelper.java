/*
 * Drives inertial horizontal scrolling of a K-line chart after a swipe ends. fly starts a
 * ScrollerCompat fling along the x axis and posts a FlyingRunnable on the view's animation timing.
 * On each frame the runnable turns the scroller's travel since mStartX into whole bars and passes
 * that count to the view. It reposts itself while the view asks to continue. fly, the runnable and
 * stopFly share mScroller, mStartX and mFlingRunnable.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

/**
 * description: 此类用于处理K线图 滑动之后，持续滚动的“惯性滚动”效果
 */
public class KlineFlyingHelper {
    private final static String TAG = "KlineFlyingHelper";
    private KChartCanvasView mKlineView;
    private ScrollerCompat mScroller;
    /**
     * X position already turned into whole-bar scrolls; each frame measures the new travel from
     * here.
     */
    private float mStartX;

    private Runnable mFlingRunnable;

    public KlineFlyingHelper(KChartCanvasView mKlineBreakView) {
        this.mKlineView = mKlineBreakView;
    }


    /**
     * @param xStart               滚动的起点坐标
     * @param velocityX            快速滑动时，水平方向的速度
     * @param minX，maxX            滚动的最小和最大偏移
     * @return 是否开始滚动
     */
    public boolean fly(float xStart, float velocityX, int minX, int maxX) {
        this.mStartX = xStart;
        // Cancel a pending frame from an earlier fling so two loops never scroll the view
        // together.
        if (mFlingRunnable != null) {
            mKlineView.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }

        if (mScroller == null) {
            mScroller = ScrollerCompat.create(mKlineView.getContext());
        }
        ZyLogger.i(" 准备开始滚动  xStart = " + xStart + " velocityX = " + velocityX + " minOffset= " + minX + " maxoffset= " + maxX);
        mScroller.fling(Math.round(xStart), 0, Math.round(velocityX), 0, minX, maxX, 0, 0);
        // The first computeScrollOffset returns false when the fling has nothing to animate, so no
        // frame is posted and the method returns false.
        if (mScroller.computeScrollOffset()) {
            mFlingRunnable = new FlyingRunnable(mKlineView);
            ViewCompat.postOnAnimation(mKlineView, mFlingRunnable);
            return true;
        }
        return false;

    }

    /**
     * Only removes the posted frame; the scroller keeps its state.
     */
    public void stopFly() {
        if (mFlingRunnable != null && mKlineView != null) {
            mKlineView.removeCallbacks(mFlingRunnable);

        }
    }

    private class FlyingRunnable implements Runnable {
        private KChartCanvasView mKlineView;


        public FlyingRunnable(KChartCanvasView mKlineBreakView) {
            this.mKlineView = mKlineBreakView;

        }

        @Override
        public void run() {
            if (mKlineView == null || mScroller == null) {
                return;
            }
            // Advances the scroller to the current time; false once the fling has finished, which
            // ends the loop.
            boolean computeScrollOffset = mScroller.computeScrollOffset();
            if (!computeScrollOffset) {
                ZyLogger.d(TAG, " fly ==> mScroller.computeScrollOffset() = " + computeScrollOffset);
                return;
            }

            float currX = mScroller.getCurrX();
            //滚过的K线数量
            int moveD = Math.round((currX - mStartX) / mKlineView.getItemWidth());
            boolean needContinue = mKlineView.scrollKLines(moveD);
            // The next frame measures from the position of the bars scrolled so far.
            mStartX += moveD * mKlineView.getItemWidth();
            ZyLogger.i(" 当前正在滚动过程中  ---->  currX : " + currX + " 单次滚过的K线数量 moveD : " + moveD);
            //只要还需要绘图，就回调本方法
            if (needContinue) {
                ViewCompat.postOnAnimation(mKlineView, this);
            }
        }
    }
}
