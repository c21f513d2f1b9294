/*
 * Base node of a chart drawing tree: each container holds a coordinate area with padding, a data
 * range and a list of child containers. The size and padding setters push the same values down to
 * every child, recursively. draw recurses into the children, first giving any child without a
 * positive drawable size the parent's drawable size. The move, zoom and calculateData methods do
 * nothing here; TrumpShotLine, for one, overrides calculateData to fill in the data range.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewContainer {
    /**
     * Data extremes, set from outside or by a subclass's calculateData; within this class they are
     * only read back through the getters.
     */
    private float maxDataValue;
    private float minDataValue;
    int paddingBottom;
    int paddingEnd;
    int paddingTop;
    /**
     * Full size including padding; 0 means unset, and draw fills it in for a child that has none.
     */
    float coordinateHeight = 0;
    float coordinateWidth = 0;
    /**
     * Y range; TrumpShotLine sets it to the same values as the data extremes.
     */
    float YMax = 0;
    float YMin = 0;
    int paddingStart = 0;

    boolean isShow = true;//是否需要画在画布上
    boolean isCalculateDataExtremum = true;//设为false，最大最小值需要手动setMaxDataValue()和setMinDataValue()
    ZoomAndMoveCalculateInterface mZoomAndMoveCalculateInterface = null;//缩放，移动监听，实时计算最大最小
    OnCoordinateChangeListener mOnCoordinateChangeListener = null;//监听坐标发生变化
    /**
     * Copy-on-write, so children can be added or removed while draw iterates a snapshot without a
     * ConcurrentModificationException, at the cost of copying the array on each change.
     */
    private CopyOnWriteArrayList<ViewContainer> childrenList = new CopyOnWriteArrayList<>();
    /**
     * Stays 2 until setDec is called.
     */
    private int dec = 2;

    /**
     * Example: height 30 with paddingTop 20 and paddingBottom 10 leaves a drawable height of 0 and
     * throws.
     */
    protected void checkParameter() {
        if (getRealCoordinateHeight() <= 0) {
            throw new IllegalArgumentException("coordinateHeight can't be zero or smaller than zero");
        }
        if (getRealCoordinateWidth() <= 0) {
            throw new IllegalArgumentException("coordinateWidth can't be zero or smaller than zero");
        }
    }

    public void draw(Canvas canvas) {
        for (ViewContainer view : childrenList) {//子view未设置尺寸时沿用父容器的
            // Example: a parent of height 300 with top and bottom padding 10 and 20 has a drawable
            // height of 270, which is handed to any child whose own drawable height is 0 or less.
            if (view.getRealCoordinateHeight() <= 0 && getRealCoordinateHeight() > 0) {
                view.setCoordinateHeight(getRealCoordinateHeight());
            }
            if (view.getRealCoordinateWidth() <= 0 && getRealCoordinateWidth() > 0) {
                view.setCoordinateWidth(getRealCoordinateWidth());
            }
            // Recursive, so grandchildren get the same fill-in from their own parent.
            view.draw(canvas);
        }
    }

    /**
     * 添加一个子view
     */
    public void addChildren(ViewContainer v) {
        // Duplicates, judged by equals, are skipped, so a child is drawn at most once per parent.
        if (!childrenList.contains(v)) {
            this.childrenList.add(v);
        }
    }

    /**
     * 移除一个子view
     */
    public void removeChildren(ViewContainer v) {
        this.childrenList.remove(v);
    }

    public void removeAll() {
        this.childrenList.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what draw visits.
     */
    public List<ViewContainer> getChildrenList() {
        return childrenList;
    }


    public void setCoordinateHeight(float coordinateHeight) {
        this.coordinateHeight = coordinateHeight;
        // Every child gets the same full height, replacing any size it had.
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setCoordinateHeight(coordinateHeight);
        }
    }

    public void setCoordinateWidth(float coordinateWidth) {
        this.coordinateWidth = coordinateWidth;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setCoordinateWidth(coordinateWidth);
        }
    }

    public float getYMax() {
        return YMax;
    }

    public void setYMax(float YMax) {
        this.YMax = YMax;
    }

    public float getYMin() {
        return YMin;
    }

    public void setYMin(float YMin) {
        this.YMin = YMin;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Does nothing here, like the other move and zoom methods below; only an override gives them
     * an effect.
     */
    public void move(float move, int scrollItemIndex) {

    }

    public void move(MotionEvent event) {

    }

    public void setMinPointNumbers(int minPointNumbers) {

    }

    public void setShowPointNumber(int showPointNumber) {

    }

    public void zoom(MotionEvent event) {

    }

    public void zoomIn(int showPointNumber) {

    }

    public void zoomOut(int showPointNumber) {

    }

    /**
     * 设置缩放和滑动时计算绘制的最大和最小值
     */
    public void setZoomAndMoveCalculateInterface(ZoomAndMoveCalculateInterface zoomAndMoveCalculateInterface) {
        this.mZoomAndMoveCalculateInterface = zoomAndMoveCalculateInterface;
    }

    public void setOnCoordinateChangeListener(OnCoordinateChangeListener listener) {
        mOnCoordinateChangeListener = listener;
    }

    /**
     * 0 unless a subclass overrides it.
     */
    public float getPxWidth() {
        return 0;
    }

    float getMinDataValue() {
        return minDataValue;
    }

    public void setMinDataValue(float minDataValue) {
        this.minDataValue = minDataValue;
    }

    float getMaxDataValue() {
        return maxDataValue;
    }

    public void setMaxDataValue(float maxDataValue) {
        this.maxDataValue = maxDataValue;
    }

    /**
     * Does nothing here; TrumpShotLine overrides it to set both the data extremes and YMax/YMin
     * from the visible candles.
     */
    public void calculateData() {

    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    public int getDec() {
        return dec;
    }

    /**
     * 设置绘制范围是否自动根据数值计算最大最小。
     * true 自动获取数据最大最小值/false 手动
     */
    public void setCalculateDataExtremum(boolean calculateDataExtremum) {
        isCalculateDataExtremum = calculateDataExtremum;
    }

    /**
     * Drawable height is the full height minus top and bottom padding, and goes negative when the
     * padding is larger.
     */
    float getRealCoordinateHeight() {
        return coordinateHeight - paddingBottom - paddingTop;
    }

    float getRealCoordinateWidth() {
        return coordinateWidth - paddingStart - paddingEnd;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setPaddingStart(paddingStart);
        }
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setPaddingEnd(paddingEnd);
        }
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setPaddingTop(paddingTop);
        }
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setPaddingBottom(paddingBottom);
        }
    }

    /**
     * Sets all four values and passes them to each child in a single recursive call rather than
     * four.
     */
    public void setPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        for (ViewContainer viewContainer : getChildrenList()) {
            viewContainer.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Right edge of the drawable area; e.g. width 400 with paddingEnd 16 gives 384.
     */
    public float getEnd() {
        return coordinateWidth - paddingEnd;
    }

    /**
     * Bottom edge of the drawable area, worked out the same way from the height and paddingBottom.
     */
    public float getBottom() {
        return coordinateHeight - paddingBottom;
    }

    public interface ZoomAndMoveCalculateInterface {
        float[] onCalculateMaxMin(int startIndex, int endIndex);
    }

    public interface OnCoordinateChangeListener {
        /**
         * The right value comes first, then the left.
         */
        void onCoordinateChanged(float right, float left);
    }

}
