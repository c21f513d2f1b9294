/*
 * Builds a pair of simple moving averages of close (7 and 10 bars) and gives each bar a color
 * chosen by where its close sits against the slow line. execute() reloads the K-line list and
 * replaces data with the output of converterData. The constructor does not compute, so getData
 * builds data on first use. getData serves slices of data, while getDataPoints serves slices of
 * the raw K-line list. The y-range methods return fixed values, and findMaxMinWithState does
 * nothing.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.impl;

import android.graphics.Color;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.AbstractKChartIndicatorBase;

import java.util.ArrayList;
import java.util.List;

public class ShortLineMAIndicator extends AbstractKChartIndicatorBase {

    //每个点：0:快线，1:慢线，2:0，3:颜色，4:时间
    private List<Object[]> data = new ArrayList<>();

    /**
     * converterData declares its own local array with the same values, so changing this static
     * field does not change the computed averages.
     */
    public static int[] ac_AVGS = new int[]{7, 10};
    public ShortLineMAIndicator(KChartDataManager adapterDataManager, String stock_code, String period, String beginTime) {
        super(adapterDataManager, "i_dxcp_c", stock_code, period, beginTime);
    }

    @Override
    public void execute() {
        mKLineList = dataManager.getAllList(symbol, period, fq);
        if (mKLineList == null)
            return;
        if (mKLineList.size() == 0)
            return;
        data.clear();
        data.addAll(converterData(mKLineList));
    }


    /**
     * Static and independent of instance state. A null list gives an empty list, and an empty list
     * also gives an empty result because the loops never run.
     */
    public static List converterData (List<KlineBean> klines) {
        if (klines == null)
            return new ArrayList();
        List<Object[]> data = new ArrayList<>();
        int[] ac_AVGS = new int[]{7, 10};
        //均线点
        float[][] ma = new float[klines.size()][ac_AVGS.length];
        //j控制是第几条线
        for (int j = 0; j < ac_AVGS.length; j++) {
            //均线的点
            int n = klines.size();
            float sum = 0;
            // Sliding sum from the end toward 0. At i <= n - N the sum covers closes i..i+N-1, so
            // their mean is stored and close i+N-1 is then dropped. Example: with n = 30 and N =
            // 10, i = 20 is the first full window (20..29), and indexes 21..29 get 0 for that
            // line.
            for (int i = n - 1; i >= 0; i--) {
                sum += klines.get(i).closeFloat;
                if (i <= n - ac_AVGS[j]) {
                    //减去超出范围的值
                    ma[i][j] = sum / ac_AVGS[j];
                    sum -= klines.get(i + ac_AVGS[j] - 1).closeFloat;
                } else {
                    ma[i][j] = 0;
                }
            }
        }
        data.clear();

        // One Object[5] per bar in list order: Float fast, Float slow, Integer 0, Integer color
        // and the bar's time.
        for (int i = 0; i < ma.length; i++) {
            Object[] objects = new Object[5];
            float fast = ma[i][0];
            float slow = ma[i][1];
            float close = klines.get(i).closeFloat;

            objects[0] = fast;
            objects[1] = slow;
            objects[2] = 0;

            //快线>慢线
            if (fast > slow) {
                //快线>慢线且收盘价> 慢线，显示顶部区域，判别为多头强势，另加魔术线
                if (close > slow) {
                    // In both fast/slow branches, a close above slow takes this color and a close
                    // at or below slow takes the other one.
                    objects[3] = Color.parseColor("#A6FF6400");
                }

                //快线>慢线且收盘价<慢线，显示中间区域,判别为回调，观望，另加魔术线
                if (close <= slow) {
                    objects[3] = Color.parseColor("#A60000FF");
                }
            }

            //快线<=慢线
            if (fast <= slow) {
                //快线<=慢线且收盘价 >慢线，显示中间区域,判别为回调，观望，另加魔术线
                if (close > slow) {
                    objects[3] = Color.parseColor("#A6FF6400");
                }
                //快线<=慢线且收盘价 <=慢线，显示底部区域，判别为多头弱势，另加魔术线
                if (close <= slow) {
                    objects[3] = Color.parseColor("#A60000FF");
                }
            }
            objects[4] = klines.get(i).time;
            data.add(objects);
        }
        return data;
    }
    /**
     * Returns -1 before any K-lines are loaded; otherwise the lookup over mKLineList is left to
     * SearchUtils.binarySearchIndex.
     */
    public int calculateKlineIndex(String shSiteTime) {
        if (mKLineList == null || mKLineList.size() == 0)
            return -1;
        return SearchUtils.binarySearchIndex(shSiteTime, mKLineList);
    }
    /**
     * Builds data on first use. num is clamped to data.size() and begin to the clamped num, and num
     * is the exclusive end passed to subList.
     */
    public List getData(int begin, int num) {
        if (ObjectUtils.isEmpty(data))
            execute();

        if (ObjectUtils.isEmpty(data))
            return new ArrayList();

        int end = num;
        int start = begin;
        if (num >= data.size())
            end = data.size();
        if (begin >= end)
            start = end;
        // Example: with 20 entries, begin 25 and num 30 gives end 20 and start 20, an empty list,
        // while begin 5 and num 12 gives subList(5, 12).
        return data.subList(start, end);
    }
    @Override
    public void executeLoadMore() {
        execute();
    }


    @Override
    public List getDataPoints(int begin, int num) {
        // Slices mKLineList, not data, with num as an inclusive index clamped to the last element.
        // A negative begin or num == -1 returns the whole list.
        if (this.mKLineList == null || this.mKLineList.size() == 0)
            execute();
        if (this.mKLineList == null)
            return new ArrayList();
        if (num != -1 && begin >= 0) {
            if (num + 1 >= this.mKLineList.size())
                num = this.mKLineList.size() - 1;
            return this.mKLineList.subList(begin, num + 1);
        }
        return this.mKLineList;
    }

    @Override
    public void destroy() {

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
    public String getIndicatorNum() {
        return null;
    }

    /**
     * Does nothing, since getYMax and getYMin return a fixed 0 for this indicator.
     */
    @Override
    public void findMaxMinWithState(KChartState state) {

    }

    @Override
    public boolean isNotData() {
        //数据比最长的均线周期还少时，不进行绘制
        return ObjectUtils.isEmpty(data)||data.size()<10;
    }
}
