/*
 * Adds shared touch thresholds and an optional Coordinates object to ViewContainer. Subclasses
 * must expose the index of the first drawn point and the default number of shown points.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;

/**
 * 添加一些通用属性
 */
public abstract class BaseViewContainer extends ViewContainer {

    public static final int MIN_MOVE_DISTANCE = 5;

    public static final int MIN_FINGER_DISTANCE = 10;

    protected Coordinates coordinates = null;

    /**
     * Gives the coordinates the current window of visible points, starting index and count. It
     * does nothing until setCoordinate has been called.
     */
    protected void notifyCoordinateChange(Canvas canvas, int drawPointIndex, int showPointNums) {
        if (coordinates != null) {
            coordinates.setDrawPointIndex(drawPointIndex);
            coordinates.setShowPointNums(showPointNums);
        }
    }

    public void setCoordinate(Coordinates coordinate) {
        this.coordinates = coordinate;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public abstract int getDrawPointIndex();

    public abstract int getDefaultShowPointNumbers();

    public abstract void setDefaultShowPointNumbers(int defaultShowPointNumbers);

    public abstract void setDrawPointIndex(int drawPointIndex);

}
