/*
 * Computes a Williams %R style series for one symbol, period and adjustment from the data
 * manager's full K-line list and serves it to the chart. The constructor runs execute once, and
 * getDataPoints runs it again whenever the cached list is empty. findMaxMinWithState must be
 * called with the current view state before getYMax and getYMin report the visible range. points
 * is the one list instance handed out, so callers holding it see each recomputation.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.List;

public class WRIndicator extends AbstractKChartIndicatorBase {

    /**
     * Window length used by execute; the title string also shows 10.
     */
    public static final int WR_N = 10;
    public WRIndicator(KChartDataManager dataManager, String symbol, String period, String fq) {
        super(dataManager, "W&R", symbol, period, fq);
        this.execute();
    }
    /**
     * One value per K-line at the same index as mKLineList; it is cleared and refilled in place,
     * never replaced.
     */
    private List<Float> points = new ArrayList<>();
    /**
     * Visible range set by findMaxMinWithState; both stay 0 until it runs.
     */
    private float maxWR, minWR;
    @Override
    public void execute() {
        this.mKLineList = dataManager.getAllList(symbol, period, fq);
        // On a null or empty list the method returns before touching points, so the previous
        // series stays in place.
        if (mKLineList == null) {
            return;
        }
        int size = mKLineList.size();
        if (size == 0) {
            return;
        }
        int DEFAULT_N = WR_N;
        float[] rsis = new float[size];

        for (int i = 0; i < size; i++) {
            KlineBean mm = mKLineList.get(i);
            float close = mm.closeFloat;
            float max = mm.highFloat;
            float min = mm.lowFloat;
            int n = DEFAULT_N;
            // The window starts at i and spans the next n entries; near the end it shrinks to what
            // is left, e.g. size 12 and i 5 give n 7, covering 5 to 11.
            if (i + n >= size) {
                n = size - i;
            }
            for (int j = i; j < i + n; j++) {
                max = Math.max(max, mKLineList.get(j).highFloat);
                min = Math.min(min, mKLineList.get(j).lowFloat);
            }
            float wr;
            // A flat window would divide by zero, so it yields 0. Example: high 12, low 8, close 9
            // gives (12-9)*100/4 = 75; results stay between 0 and 100 while each close lies within
            // its own high and low.
            if ((max - min) == 0) {
                wr = 0;
            } else {
                wr = ((max - close) * 100) / (max - min);
            }
            rsis[i] = wr;
        }

        this.points.clear();
        for (float rsi : rsis) {
            this.points.add(rsi);
        }


    }

    @Override
    public void executeLoadMore() {
        this.execute();
    }

    @Override
    public List getDataPoints(int start, int end) {
        if (points == null || !(points.size() != 0)) {
            execute();
        }
        // end -1 or a negative start returns the live list itself, not a copy.
        if (end == -1 || start < 0) {
            return points;
        }
        // Clamps end to the last index, e.g. size 5, start 2, end 10 returns values 2 to 4 as a
        // subList view.
        if (end + 1 >= points.size()) {
            end = points.size() - 1;
        }
        return points.subList(start, end + 1);
    }

    @Override
    public float getYMax() {
        return maxWR;
    }

    @Override
    public float getYMin() {
        return minWR;
    }

    @Override
    public void findMaxMinWithState(KChartState state) {
        int currentIndex = state.getIndex();
        int showLen = state.getShowLen();
        int index = currentIndex;
        // The first visible value seeds both bounds; if index is at or past the list size the loop
        // runs zero times and the bounds keep their previous values.
        if (points != null && points.size() != 0) {
            for (int i = index; i < index + showLen && i < points.size(); i++) {
                if (i == index) {
                    maxWR = points.get(i);
                    minWR = points.get(i);
                } else {
                    maxWR = Math.max(maxWR, points.get(i));
                    minWR = Math.min(minWR, points.get(i));
                }
            }
        } else {
            maxWR = 0;
            minWR = 0;
        }
    }

    @Override
    public boolean isNotData() {
        return ObjectUtils.isEmpty(points);
    }

    @Override
    public void destroy() {

    }




    @Override
    public String getIndicatorNum() {
        return null;
    }

    @Override
    public String getTitle() {
        return "W&R(10)";
    }


}
