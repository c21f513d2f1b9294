/*
 * Computes three RSI lines (periods 6, 12 and 24) over a symbol's full K-line list and serves them
 * to the chart. execute() seeds the bar at the end of the list. It then walks back to index 0,
 * smoothing up-moves and absolute moves, and stores one float[3] per bar in mKLineList order.
 * findMaxMinWithState sets the bounds for the visible window that getYMax and getYMin read. The
 * constructor computes at once, and executeLoadMore recomputes everything.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RSIIndicator extends AbstractKChartIndicatorBase {

    public static final int RSI_N1 = 6;

    public static final int RSI_N2 = 12;

    public static final int RSI_N3 = 24;

    /**
     * Bounds over all three lines in the visible window, written only by findMaxMinWithState.
     */
    private float maxRSI;
    private float minRSI;

    //0:RSI6，1：RSI12，2:RSI24
    private List<float[]> points = new ArrayList<>();

    public RSIIndicator(KChartDataManager adapterDataManager, String stock_code, String period, String beginTime) {
        super(adapterDataManager, "RSI", stock_code, period, beginTime);
        execute();
    }

    @Override
    public void execute() {
        mKLineList = dataManager.getAllList(symbol, period, fq);
        if (mKLineList == null)
            return;
        int amountPointNum = mKLineList.size();
        if (amountPointNum == 0)
            return;
        //0:S1；1：S2；2:S3
        float[][] rsi = new float[amountPointNum][3];
        // Rows follow the bar index and columns follow the three periods: SMA6 holds smoothed
        // up-moves and SMA6ABS holds smoothed absolute moves.
        float[][] SMA6 = new float[amountPointNum][3];
        float[][] SMA6ABS = new float[amountPointNum][3];

        //开始向后取值
        float close = mKLineList.get(amountPointNum - 1).closeFloat;
        // The last bar has no following bar to compare with, so both averages start at 0 and every
        // RSI starts at 100.
        SMA6[amountPointNum - 1][0] = 0;
        SMA6[amountPointNum - 1][1] = 0;
        SMA6[amountPointNum - 1][2] = 0;
        SMA6ABS[amountPointNum - 1][0] = 0;
        SMA6ABS[amountPointNum - 1][1] = 0;
        SMA6ABS[amountPointNum - 1][2] = 0;
        rsi[amountPointNum - 1][0] = 100;
        rsi[amountPointNum - 1][1] = 100;
        rsi[amountPointNum - 1][2] = 100;

        // The move at bar i is its close minus the close at i + 1, so smoothing runs from the end
        // of the list toward index 0.
        for (int i = amountPointNum - 2; i >= 0; i--) {
            float curPrice = mKLineList.get(i).closeFloat;
            float prePrice = mKLineList.get(i + 1).closeFloat;
            // The periods 6, 12 and 24 are literals here, separate from RSI_N1..RSI_N3, which feed
            // only the title.
            SMA6[i][0] = (float)dealSMA(Math.max(curPrice - prePrice, 0), 6, 1, SMA6[i + 1][0]);
            SMA6[i][1] = (float) dealSMA(Math.max(curPrice - prePrice, 0), 12, 1, SMA6[i + 1][1]);
            SMA6[i][2] = (float)dealSMA(Math.max(curPrice - prePrice, 0), 24, 1, SMA6[i + 1][2]);
            SMA6ABS[i][0] = (float)dealSMA(Math.abs(curPrice - prePrice), 6, 1, SMA6ABS[i + 1][0]);
            SMA6ABS[i][1] = (float) dealSMA(Math.abs(curPrice - prePrice), 12, 1, SMA6ABS[i + 1][1]);
            SMA6ABS[i][2] = (float) dealSMA(Math.abs(curPrice - prePrice), 24, 1, SMA6ABS[i + 1][2]);
            // A zero absolute average means no movement so far, so the previous RSI is carried
            // over instead of dividing by zero. Otherwise RSI = up * 100 / abs; for example, up
            // 0.5 and abs 2 gives 25.
            float p1 = SMA6ABS[i][0] == 0 ? rsi[i + 1][0] : SMA6[i][0] * 100 / SMA6ABS[i][0];
            float p2 = SMA6ABS[i][1] == 0 ? rsi[i + 1][1] : SMA6[i][1] * 100 / SMA6ABS[i][1];
            float p3 = SMA6ABS[i][2] == 0 ? rsi[i + 1][2] : SMA6[i][2] * 100 / SMA6ABS[i][2];
            // Negative results are floored at 0.
            rsi[i][0] = p1 < 0 ? 0 : p1;
            rsi[i][1] = p2 < 0 ? 0 : p2;
            rsi[i][2] = p1 < 0 ? 0 : p3;
        }

        points.clear();
        // rsi is already indexed like mKLineList, so no reversal is needed, unlike in
        // MacdIndicator.
        points.addAll(Arrays.asList(rsi));
    }

    @Override
    public void executeLoadMore() {
        execute();
    }

    @Override
    public List getDataPoints(int begin, int num) {
        if (this.points == null || this.points.size() == 0)
            execute();
        // num is an inclusive index clamped to the last element, and num == -1 or a negative begin
        // returns the whole list.
        if (num != -1 && begin >= 0) {
            if (num + 1 >= this.points.size())
                num = this.points.size() - 1;
            return this.points.subList(begin, num + 1);
        }
        return this.points;
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getIndicatorNum() {
        return null;
    }

    @Override
    public float getYMax() {
        return maxRSI;
    }

    @Override
    public float getYMin() {
        return minRSI;
    }

    @Override
    public String getTitle() {
        return "RSI(" + RSI_N1 + "," + RSI_N2 + "," + RSI_N3 + ")";
    }

    @Override
    public void findMaxMinWithState(KChartState state) {
        int index = state.getIndex();
        int showLen = state.getShowLen();
        final List<float[]> data = points;

        // No zero is forced into the range here, and an empty list zeroes both bounds and returns.
        if (data.size() == 0) {
            maxRSI = 0;
            minRSI = 0;
            return;
        }
        // The first visited point resets the bounds. If index is past the end, the loop is skipped
        // and the old bounds remain.
        for (int i = index; i < index + showLen && i < data.size(); i++) {
            float[] point = data.get(i);
            if (i == index) {
                maxRSI = Math.max(Math.max(point[0], point[1]), point[2]);
                minRSI = Math.min(Math.min(point[0], point[1]), point[2]);
            } else {
                maxRSI = Math.max(
                        Math.max(Math.max(point[0], point[1]), point[2]), maxRSI);
                minRSI = Math.min(
                        Math.min(Math.min(point[0], point[1]), point[2]), minRSI);
            }
        }
    }

    @Override
    public boolean isNotData() {
        return ObjectUtils.isEmpty(points);
    }

    /**
     * Weighted average giving the new value weight m out of n. Example: pow 2, n 6, m 1 and sma 1
     * gives (2 + 5) / 6 ≈ 1.17.
     */
    private float dealSMA(float pow, float n, float m, float sma) {
        return (pow * m + (n - m) * sma) / n;
    }
}
