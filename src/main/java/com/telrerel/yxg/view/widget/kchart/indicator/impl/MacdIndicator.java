/*
 * Computes MACD for a symbol's full K-line list and serves it to the chart. execute() loads the
 * list and seeds the bar at the end of it. It then walks back to index 0 applying the EMA
 * recursion, and reverses the result so points.get(i) lines up with mKLineList.get(i). Each point
 * holds EMA12, EMA26, DIF, DEM and the bar value (DIF - DEM) * 2. getYMax and getYMin only return
 * what findMaxMinWithState last stored. The constructor computes at once, and executeLoadMore
 * recomputes the whole series.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.List;

public class MacdIndicator extends AbstractKChartIndicatorBase {

    private static final String TAG = "MacdIndicator";
    /**
     * Vertical bounds of the visible window over DIF, DEM and bar, written only by
     * findMaxMinWithState.
     */
    private float maxMACD;

    private float minMACD;

    private String title;
    //短期EMA周期
    private static int macd_SHORT_N = 12;
    //长期EMA周期
    private static int macd_LONG_N = 26;
    //DEM周期
    private static int macd_M_N = 9;

    /**
     * One float[5] per K-line in mKLineList order, replaced as a whole by each execute().
     */
    private List<float[]> points = new ArrayList<>();

    public MacdIndicator(KChartDataManager adapterDataManager, String stock_code, String period, String beginTime) {
        super(adapterDataManager, "MACD", stock_code, period, beginTime);
        execute();
    }

    @Override
    public void execute() {
        mKLineList = dataManager.getAllList(symbol, period, fq);
        // On a null or empty list, points keeps whatever an earlier run left in it.
        if (mKLineList == null)
            return;
        if (mKLineList.size() == 0)
            return;

        final int short_n = macd_SHORT_N;
        final int long_n = macd_LONG_N;
        final int dem_n = macd_M_N;
        //float[]: 0:12 EMA，1:26 EMA，2:MACD， 3:DEM，4:(MACD-DEM)*2

        int lastInd = mKLineList.size() - 1;
        // The seed is the bar at the end of the list: both EMAs start at its close, and DIF, DEM
        // and bar all start at 0.
        KlineBean last = mKLineList.get(lastInd);
        //向后取值
        float[] firstPoint = new float[]{
                last.closeFloat,
                last.closeFloat,
                last.closeFloat - last.closeFloat,
                last.closeFloat - last.closeFloat,
                (last.closeFloat - last.closeFloat) - (last.closeFloat - last.closeFloat),
        };
        List<float[]> pointFloats = new ArrayList<>();
        pointFloats.add(firstPoint);
        int pointsInd = 1;
        // Walking from lastInd - 1 down to 0, pointFloats.get(pointsInd - 1) is always the point
        // built for bar i + 1, so each EMA feeds from the bar after it in list order.
        for (int i = lastInd - 1; i >= 0; i--) {
            KlineBean kline = mKLineList.get(i);
            float[] ol = pointFloats.get(pointsInd - 1);
            //0:12 EMA，1:26 EMA，2:MACD， 3:DEM，4:(MACD-DEM)*2
            //EMA的公式 = 上一日EMA * (N-1)/(N+1) + 今日收盘价 * 2/(N+1)
            float pointEma12 = (kline.closeFloat * 2 + (short_n - 1) * ol[0]) / (short_n + 1);
            // Example: with a previous EMA26 of 10 and a close of 13, the result is (26 + 25 * 10)
            // / 27 = 276 / 27 ≈ 10.22.
            float pointEma26 = (kline.closeFloat * 2 + (long_n - 1) * ol[1]) / (long_n + 1);
            float dif = pointEma12 - pointEma26;
            // DEM smooths DIF with the period-9 weighting, starting from the previous point's DEM,
            // which is 0 at the seed.
            float dem = (dif * 2 + ol[3] * (dem_n - 1)) / (dem_n + 1);
            float[] floats = new float[]{
                    pointEma12,
                    pointEma26,
                    dif,
                    dem,
                    (dif - dem) * 2,
            };
            pointFloats.add(floats);
            pointsInd++;
        }

        //倒序放回，恢复原来的顺序
        points.clear();
        // pointFloats runs from the last bar back to the first, so reading it backward restores
        // list order.
        for (int j = pointFloats.size() - 1; j >= 0; j--) {
            points.add(pointFloats.get(j));
        }
    }

    @Override
    public List getDataPoints(int begin, int num) {
        if (this.points.size() == 0)
            execute();
        // num is an inclusive last index clamped to the last element, and num == -1 or a negative
        // begin returns the whole list. Example: with 100 points, begin 90 and num 120 gives
        // subList(90, 100).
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
        return maxMACD;
    }

    @Override
    public float getYMin() {
        return minMACD;
    }

    @Override
    public String getTitle() {
        // Built once per instance and then cached, so later changes to the static periods do not
        // reach an existing title.
        if (title == null)
            title = "MACD(" + macd_SHORT_N + "," + macd_LONG_N + "," + macd_M_N + ")";
        return title;
    }

    @Override
    public void findMaxMinWithState(KChartState state) {
        // Both bounds are zeroed here but the method carries on; the loop then does nothing
        // because it also stops at points.size().
        if (points.size() == 0) {
            maxMACD = 0;
            minMACD = 0;
        }
        int index = state.getIndex();
        int endIndex = index + state.getShowLen();
        int totalSize = points.size();
        if (totalSize > endIndex)
            totalSize = endIndex;
        // Only existing indexes in [index, index + showLen) are visited, and if index is past the
        // end the bounds keep their previous values. The first visited point resets both bounds
        // instead of merging with stale ones.
        for (int i = index; i < totalSize && i < points.size(); i++) {
            float[] point = points.get(i);
            if (i == index) {
                // 0 is always inside the range so the zero axis stays visible. Both bounds use
                // the bar value as is.
                maxMACD = Math.max(Math.max(Math.max(point[2], point[3]), point[4]), 0);
                minMACD = Math.min(Math.min(Math.min(point[2], point[3]), point[4]), 0);
            } else {
                maxMACD = Math.max(
                        Math.max(Math.max(Math.max(point[2], point[3]), point[4]), 0), maxMACD);
                minMACD = Math.min(
                        Math.min(Math.min(Math.min(point[2], point[3]), point[4]), 0), minMACD);
            }
        }
    }

    @Override
    public boolean isNotData() {
        return ObjectUtils.isEmpty(points);
    }

    @Override
    public void executeLoadMore() {
        execute();
    }
}
