package com.telrerel.yxg.view.widget.kchart.view;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;

/**
 * k线图惯性滑动
 */
public class KlineFlingHelper {
    //上次的 X坐标
    private float lastX;
    private Runnable pendingFling;
    //滚动器
    private ScrollerCompat scroller;
    private KChartCanvasView chartView;


    public KlineFlingHelper(KChartCanvasView view) {
        chartView = view;
    }

    /**
     * Starts an inertial scroll from xStart. Any frame still posted by an earlier fling is removed
     * first, so only one runnable drives the chart. Returns false when the scroller has nothing to
     * animate.
     */
    public boolean fling(float xStart, float velocityX, int minOffset, int maxOffset) {
        lastX = xStart;
        if (pendingFling != null) {
            chartView.removeCallbacks(pendingFling);
            pendingFling = null;
        }
        if (scroller == null) {
            scroller = ScrollerCompat.create(chartView.getContext());
        }
        // 根据开始滑动的速度 和 能移动 到的最大位置 设置各参数
        LogUtils.info(" 准备开始滚动  xStart = " + xStart + " velocityX = " + velocityX + " minOffset= " + minOffset + " maxoffset= " + maxOffset);
        // velocityX —— 滑动时指定的开始的速度（X轴方向）。
        // minOffset & maxOffset —— 表示x轴位移的最小及最大值。这是滑动的界线，不能超过这个位置。
        scroller.fling(Math.round(xStart), 0, Math.round(velocityX), 0, minOffset, maxOffset, 0, 0);
        if (scroller.computeScrollOffset()) {
            pendingFling = new FlingRunnable(chartView);
            ViewCompat.postOnAnimation(chartView, pendingFling);
            return true;
        }
        return false;
    }

    /**
     * Only the posted frame is removed. The scroller itself is not stopped.
     */
    public void cancelFling() {
        if (pendingFling != null && chartView != null) {
            chartView.removeCallbacks(pendingFling);
        }
    }


    private class FlingRunnable implements Runnable {
        private KChartCanvasView chartView;

        public FlingRunnable(KChartCanvasView view) {
            chartView = view;
        }

        @Override
        public void run() {
            //不存在则结束
            if (chartView == null || scroller == null) {
                return;
            }
            //计算当前的滚动位置
            if (!scroller.computeScrollOffset()) {
                LogUtils.debugWithTag("KlineFlyingHelper"," fly ==> mScroller.computeScrollOffset() = false");
                return;
            }
            float currX = scroller.getCurrX();
            // Turns the pixels moved since the last scrolled K-line into whole K-lines. The cast
            // truncates toward zero in both directions; the remaining pixels carry to the next frame.
            int moveD = (int) ((currX - lastX) / chartView.getItemWidth());
            boolean fly = moveD == 0 || chartView.scrollKLines(moveD);
            lastX += moveD * chartView.getItemWidth();
            LogUtils.info(" 当前正在滚动过程中  ----> "+" currX : "+currX+" 单次滚过的K线数量 moveD : "+moveD);
            // Frames keep being posted while no whole K-line is due yet or scrollKLines reports
            // that the chart moved.
            if (fly) {
                ViewCompat.postOnAnimation(chartView,this);
            }
        }
    }

}
