/*
 * Holds the drawing elements of one sub-chart and keeps all of them on one shared y range.
 * setItems installs the elements, a ValueProvider and an ExtremumListener, and forgets the
 * remembered window. setWindow pushes the visible range to every element. When the window changes
 * after the first call, setWindow asks the provider for a new max and min, applies them through
 * setExtremum and notifies the listener. draw sizes each element to the given width and height and
 * then draws it.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个附图指标（VOL、MACD、KDJ、RSI 或其他指标）：它的图元、纵轴最大最小值和刻度适配器。
 * 可见区变化时由 ValueProvider 重算可见数据的最大最小值，有变化就通知 ExtremumListener。
 */
public class ChartSubHelper {

    /**
     * 附图可见区的最大最小值变化
     */
    public interface ExtremumListener {
        void onExtremumChanged(float max, float min);
    }

    /**
     * 计算从 startIndex 起 visibleCandleNum 个点的最大最小值，返回 {max, min}
     */
    public interface ValueProvider {
        float[] computeMaxMin(int startIndex, int visibleCandleNum);
    }

    /**
     * Elements drawn by this helper; setItems replaces the whole list, and every element gets the
     * same y max and min.
     */
    private final List<BaseViewContainer> items = new ArrayList<>();
    private Coordinates.CoordinateScaleAdapter adapter;
    private ValueProvider valueProvider;
    private ExtremumListener extremumListener;
    /**
     * Shared y range that applyExtremum pushes into all items; it stays 0/0 until setExtremum or a
     * provider result changes it.
     */
    private float max = 0;
    private float min = 0;
    /**
     * Last window passed to setWindow; -1 means none has been recorded since setItems, so the next
     * setWindow only records its window and does not recompute.
     */
    private int startIndex = -1;
    private int visibleCount = -1;

    public void setItems(List<? extends BaseViewContainer> list, ValueProvider provider, ExtremumListener listener) {
        items.clear();
        items.addAll(list);
        valueProvider = provider;
        extremumListener = listener;
        startIndex = -1;
        visibleCount = -1;
        // New items take the current max and min at once, with their own extremum calculation
        // switched off.
        applyExtremum();
    }

    public void setExtremum(float max, float min) {
        this.max = max;
        this.min = min;
        applyExtremum();
    }

    private void applyExtremum() {
        for (BaseViewContainer item : items) {
            // Per-item calculation is switched off so that every element uses the range held here,
            // and the elements of one sub-chart share one scale.
            item.setCalculateDataExtremum(false);
            item.setYMax(max);
            item.setYMin(min);
        }
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public Coordinates.CoordinateScaleAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Coordinates.CoordinateScaleAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 让图元显示从 start 起的 count 个点；可见区变了就重算最大最小值。
     */
    public void setWindow(int start, int count) {
        // Items receive the window even when it has not changed, so elements just added by
        // setItems pick it up.
        for (BaseViewContainer item : items) {
            item.setShowPointNumber(count);
            item.setDrawPointIndex(start);
        }
        if (start == startIndex && count == visibleCount) {
            return;
        }
        // Example: after setItems, setWindow(0, 60) only records 0/60. A later setWindow(10, 60)
        // calls computeMaxMin(10, 60), and a result of {120, 5} that differs from the held range
        // is applied and reported.
        boolean first = startIndex == -1;
        startIndex = start;
        visibleCount = count;
        if (valueProvider == null || first) {
            return;
        }
        float[] maxMin = valueProvider.computeMaxMin(start, count);
        // A null result, one shorter than two, or one equal to the current range is ignored, so
        // the listener hears only of real changes.
        if (maxMin != null && maxMin.length >= 2 && (maxMin[0] != max || maxMin[1] != min)) {
            setExtremum(maxMin[0], maxMin[1]);
            if (extremumListener != null) {
                extremumListener.onExtremumChanged(maxMin[0], maxMin[1]);
            }
        }
    }

    /**
     * Width and height are pushed into each item before it draws, so callers pass the current
     * sub-chart size on each call.
     */
    public void draw(Canvas canvas, float width, float height) {
        for (BaseViewContainer item : items) {
            item.setCoordinateWidth(width);
            item.setCoordinateHeight(height);
            item.draw(canvas);
        }
    }
}
