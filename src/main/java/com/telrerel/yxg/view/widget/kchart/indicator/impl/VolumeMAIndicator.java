/*
 * Computes simple moving averages of bar volume for the periods in volAvgs (5, 10 and 20) and
 * serves them to the chart. execute() reloads the K-line list and rebuilds maPoints as one long[]
 * per bar in mKLineList order, with 0 where a window is not yet full. findMaxMinWithState scans
 * the visible window and stores the bounds read through getMaxVolMA and getMinVolMA, while getYMax
 * and getYMin return 0.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标准VOL指标设计：成交量的5、10、20日均线
 */
public class VolumeMAIndicator extends AbstractKChartIndicatorBase {

    //每个点：各条成交量均线的值
    private List<long[]> maPoints = new ArrayList<>();

    /**
     * Written by findMaxMinWithState and read through getMaxVolMA and getMinVolMA rather than
     * getYMax and getYMin.
     */
    private long maxVolMA;

    private long minVolMA;

    /**
     * Public and mutable; execute and findMaxMinWithState read it on every call. A period of 0 is
     * skipped, which leaves its column all 0.
     */
    public static int[] volAvgs = new int[]{5, 10, 20};

    public VolumeMAIndicator(KChartDataManager adapterDataManager, String stock_code, String period, String beginTime) {
        super(adapterDataManager, "VOL", stock_code, period, beginTime);
        execute();
    }

    @Override
    public void execute() {
        mKLineList = dataManager.getAllList(symbol, period, fq);
        if (mKLineList == null)
            return;
        if (mKLineList.size() == 0)
            return;
        int amountPointNum = mKLineList.size();

        //均线点
        long[][] ma = new long[amountPointNum][volAvgs.length];
        int n = mKLineList.size();
        //j控制是第几条线
        for (int j = 0; j < volAvgs.length; j++) {
            //均线的点
            if (volAvgs[j] == 0)
                continue;
            // The sum is a float and each average is truncated to long. At i <= n - N the sum
            // covers volumes i..i+N-1; for example, with n = 50 and N = 20 the first full window
            // is at i = 30.
            float sum = 0;
            for (int i = n - 1; i >= 0; i--) {
                //长整型
                sum += mKLineList.get(i).volLong;
                if (i <= n - volAvgs[j]) {
                    //减去超出范围的值
                    ma[i][j] = (long) (sum / volAvgs[j]);
                    sum -= mKLineList.get(i + volAvgs[j] - 1).volLong;
                } else {
                    ma[i][j] = 0;
                }
            }
        }

        maPoints.clear();
        // Rows are already indexed like mKLineList, so no reversal is needed.
        maPoints.addAll(Arrays.asList(ma));
    }

    @Override
    public void executeLoadMore() {
        execute();
    }

    @Override
    public List getDataPoints(int begin, int num) {
        if (this.maPoints.size() == 0)
            execute();
        // num is an inclusive index clamped to the last element, and num == -1 or a negative begin
        // returns the whole list.
        if (num != -1 && begin >= 0) {
            if (num + 1 >= this.maPoints.size())
                num = this.maPoints.size() - 1;
            return this.maPoints.subList(begin, num + 1);
        }
        return this.maPoints;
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
        return 0;
    }

    @Override
    public float getYMin() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void findMaxMinWithState(KChartState state) {
        final List<long[]> data = this.maPoints;

        // The starting values are the int limits. Zero entries, the unfilled windows, are skipped,
        // so a window holding only zeros leaves max at -2^31 and min at 2^31 - 1.
        maxVolMA = (long) -Math.pow(2, 31);
        minVolMA = (long) (Math.pow(2, 31) - 1);

        final int index = state.getIndex();

        int showLen = state.getShowLen();

        // All periods are scanned over the same window [index, index + showLen), so the bounds
        // cover every line together.
        for (int ma_i = 0; ma_i < volAvgs.length; ma_i++) {
            if (volAvgs[ma_i] == 0)
                continue;
            for (int i = index; i < index + showLen && i < data.size(); i++) {
                final long[] point = data.get(i);
                if (point[ma_i] != 0) {
                    maxVolMA = maxVolMA < point[ma_i] ? point[ma_i] : maxVolMA;
                    minVolMA = minVolMA > point[ma_i] ? point[ma_i] : minVolMA;
                }
            }
        }
    }

    public long getMaxVolMA() {
        return maxVolMA;
    }

    public long getMinVolMA() {
        return minVolMA;
    }

    @Override
    public boolean isNotData() {
        return ObjectUtils.isEmpty(maPoints);
    }
}
