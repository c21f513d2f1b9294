/*
 * Draws a bar chart over a sliding window of a data list, where drawHistogramIndex is the first
 * bar shown and showHistogramNums is how many bars fit across the coordinate width. Drag and pinch
 * events are turned into move(float, int), zoomIn or zoomOut, which shift and resize that window.
 * calculateData then recomputes YMax and YMin, either from an external calculator or from the bars
 * in the window. draw maps each bar's turnover (top) and downTurnover (bottom) through that Y
 * range into pixels and colours the bar by its direction flag or its own colour. pointWidth and
 * space are recomputed while drawing and shared with the corner helpers.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.market.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class Histogram extends BaseViewContainer {
    /**
     * Ceiling for showHistogramNums when zooming out; setDefaultShowPointNumbers also resets the
     * current count to it.
     */
    private int defaultShowHistogramNums;
    private int downColor;
    /**
     * Finger spacing in pixels at the last applied zoom step.
     */
    private float distance;
    private int evenColor;
    private int minHistogramNums;
    private float pointWidth;
    /**
     * pointWidth divided by this gives the gap left on each side of a bar.
     */
    private int spaceMultiple;
    /**
     * The constructor sets -1, which makes draw derive the stroke from the bar width.
     */
    private float strokeWidth;
    /**
     * Data index under the middle of the pinch, captured at POINTER_DOWN and used by zoomIn.
     */
    private int zoomHistogramIndex;
    private Paint fillPaint = null;
    private boolean isFill = true;
    /**
     * When set, rising bars (isUp >= 0) are drawn as outlines, whatever style was chosen.
     */
    private boolean isRedStroke = false;
    /**
     * Turnover mode: bars rise from a zero baseline, YMin is forced to 0, and a bean without its
     * own colour is coloured by its direction.
     */
    private boolean isTurnover = false;
    private List<HistogramBean> dataList = new ArrayList<>();
    private int drawHistogramIndex = 0;
    private int showHistogramNums = 2;
    private int upColor = Color.parseColor("#ff322e");
    private float space = 0.0f;
    /**
     * True from the second finger down until the final ACTION_UP; panning is blocked while it is
     * set.
     */
    private boolean isZooming = false;
    private boolean skipZeroPoint = false;
    /**
     * Last touch position, rewritten on every MOVE so each drag step is measured from the previous
     * event.
     */
    private PointF moveDownHistogramF = new PointF();

    public Histogram() {
        this.minHistogramNums = 1;
        this.defaultShowHistogramNums = 2;
        this.spaceMultiple = 7;
        this.distance = 0.0f;
        this.strokeWidth = -1.0f;
        this.zoomHistogramIndex = 0;
        this.pointWidth = 0.0f;
        this.downColor = Color.parseColor("#2eff2e");
        this.evenColor = Color.parseColor("#656565");
        initPaint();
    }

    /**
     * One bar: turnover is its top value, downTurnover its bottom, and the sign of isUp picks up,
     * down or even colouring.
     */
    public static class HistogramBean {
        public static final double EVEN = 0.0d;
        public static final double GREEN = -1.0d;
        public static final double RED = 1.0d;
        private int color;
        private boolean isColorSetup = false;
        private double isUp;
        private float turnover;
        private float downTurnover;

        /**
         * Direction-only bar with a bottom of 0 and no own colour, so in turnover mode its colour
         * follows isUp.
         */
        public HistogramBean(double isUp, float turnover) {
            this.isUp = isUp;
            this.turnover = turnover;
            this.downTurnover = 0.0f;
        }

        /**
         * Bar with its own colour; isUp is fixed at -1, so it counts as falling and in turnover
         * mode is drawn as an outline.
         */
        public HistogramBean(int color, float turnover, float downTurnover) {
            this.isUp = -1.0d;
            this.turnover = turnover;
            this.downTurnover = downTurnover;
            setColor(color);
        }

        public float getTurnover() {
            return this.turnover;
        }

        public int getColor() {
            return this.color;
        }

        public void setColor(int color) {
            this.color = color;
            this.isColorSetup = true;
        }

        public boolean isColorSetup() {
            return this.isColorSetup;
        }
    }

    private void initPaint() {
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        float strokeWidthValue;
        boolean isRise;
        super.draw(canvas);
        try {
            if (this.isShow) {
                checkParameter();
                // Example: width 700, paddingStart 0 and 70 bars give 10 px slots; with
                // spaceMultiple 7, bar i spans about i*10+1.43 to (i+1)*10-1.43.
                this.pointWidth = (this.coordinateWidth - this.paddingStart) / this.showHistogramNums;
                if (this.strokeWidth == -1.0f) {
                    strokeWidthValue = ChartUtils.getStrokeWidthScale(this.pointWidth);
                } else {
                    strokeWidthValue = this.strokeWidth;
                }
                this.fillPaint.setStrokeWidth(strokeWidthValue);
                // Reads dataList at drawHistogramIndex + i, stopping at the end of the list.
                for (int i = 0; i < this.showHistogramNums && this.drawHistogramIndex + i < this.dataList.size(); i++) {
                    HistogramBean histogramBean = this.dataList.get(this.drawHistogramIndex + i);
                    // A bar is skipped only when skipZeroPoint is on and both of its values are
                    // zero.
                    if (!this.skipZeroPoint || histogramBean.downTurnover != 0.0f || histogramBean.turnover != 0.0f) {
                        PointF leftTopPointF = getLeftTopPoint(i, histogramBean);
                        PointF rightBottomPointF = getRightBottomPoint(i, histogramBean);
                        // An even bar (isUp 0) counts as rising for the outline choices below.
                        if (histogramBean.isUp >= 0.0d) {
                            isRise = true;
                        } else {
                            isRise = false;
                        }
                        if (this.isTurnover) {
                            // Without its own colour, the bar is coloured by the sign of isUp, and
                            // the paint keeps whatever style it last had.
                            if (!histogramBean.isColorSetup()) {
                                if (histogramBean.isUp > 0.0d) {
                                    this.fillPaint.setColor(this.upColor);
                                } else if (histogramBean.isUp < 0.0d) {
                                    this.fillPaint.setColor(this.downColor);
                                } else {
                                    this.fillPaint.setColor(this.evenColor);
                                }
                            } else {
                                this.fillPaint.setColor(histogramBean.getColor());
                                this.fillPaint.setStyle(isRise ? Paint.Style.FILL : Paint.Style.STROKE);
                            }
                        } else {
                            this.fillPaint.setColor(histogramBean.getColor());
                            this.fillPaint.setStyle(this.isFill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                        }
                        // Saved and restored after drawing, so the red-stroke outline affects only
                        // this bar and not the style used for the next one.
                        Paint.Style lastStyle = this.fillPaint.getStyle();
                        if (isRise && this.isRedStroke) {
                            this.fillPaint.setStyle(Paint.Style.STROKE);
                        }
                        canvas.drawRect(leftTopPointF.x, leftTopPointF.y, rightBottomPointF.x, rightBottomPointF.y, this.fillPaint);
                        this.fillPaint.setStyle(lastStyle);
                    }
                }
                notifyCoordinateChange(canvas);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Top-left corner: x is the slot start plus the side gap, and y maps turnover into the Y
     * range. Example: YMax 100, YMin 0, height 200 and turnover 25 give y = (1 - 0.25) * 200 =
     * 150.
     */
    private PointF getLeftTopPoint(int drawIndex, HistogramBean histogramIndicatorBean) {
        PointF leftTopPoint = new PointF();
        try {
            this.space = this.pointWidth / this.spaceMultiple;
            if (this.dataList.size() - 1 >= drawIndex) {
                float x = (drawIndex * this.pointWidth) + this.space + this.paddingStart;
                leftTopPoint.set(x, (1.0f - ((histogramIndicatorBean.turnover - this.YMin) / (this.YMax - this.YMin))) * getRealCoordinateHeight());
            } else {
                leftTopPoint.set(0.0f, 0.0f);
            }
        } catch (Exception e) {
            leftTopPoint.set(0.0f, 0.0f);
            ZyLogger.i("Histogram", "getLeftTopPoint() " + e.getMessage());
        }
        return leftTopPoint;
    }

    /**
     * Bottom-right corner: x is the slot end minus the gap, and y maps downTurnover, or 0 in
     * turnover mode, which with YMin 0 lands on the bottom edge. It recomputes pointWidth from the
     * current count itself.
     */
    private PointF getRightBottomPoint(int percentNum, HistogramBean histogramIndicatorBean) {
        PointF rightBottomPoint = new PointF();
        try {
            this.pointWidth = (this.coordinateWidth - this.paddingStart) / this.showHistogramNums;
            this.space = this.pointWidth / this.spaceMultiple;
            float x = (this.pointWidth * (percentNum + 1)) - this.space;
            rightBottomPoint.set(x + this.paddingStart, (1.0f - (((this.isTurnover ? 0.0f : histogramIndicatorBean.downTurnover) - this.YMin) / (this.YMax - this.YMin))) * getRealCoordinateHeight());
        } catch (Exception e) {
            rightBottomPoint.set(0.0f, 0.0f);
            ZyLogger.i("Histogram", "getRightBottomPoint() " + e.getMessage());
        }
        return rightBottomPoint;
    }

    /**
     * Hands the current window's start and size to the base class.
     */
    private void notifyCoordinateChange(Canvas canvas) {
        notifyCoordinateChange(canvas, this.drawHistogramIndex, this.showHistogramNums);
    }

    @Override
    public void move(MotionEvent motionEvent) {
        // Panning is ignored while a pinch is in progress.
        if (!this.isZooming) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.moveDownHistogramF.x = motionEvent.getX();
                    this.moveDownHistogramF.y = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    return;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves left, which moves the window toward later
                    // data.
                    float moveDistance = this.moveDownHistogramF.x - motionEvent.getX();
                    // One step per 10 px, at least 1: a 37 px drag moves 3 bars, and drags under 5
                    // px are ignored.
                    int moveStep = (int) Math.abs(moveDistance) / 10;
                    if (moveStep < 1) {
                        moveStep = 1;
                    }
                    if (Math.abs(moveDistance) >= 5.0f) {
                        move(moveDistance, moveStep);
                        calculateData();
                    }
                    // Rewritten even when the move was ignored, so jitter under 5 px never adds up
                    // into a step.
                    this.moveDownHistogramF.x = motionEvent.getX();
                    this.moveDownHistogramF.y = motionEvent.getY();
                    return;
            }
        }
    }

    /**
     * Moves forward only while data lies past the window's end, then clamps the start to size -
     * count and to 0. Example: 100 items, 60 shown, start 38 and step 5 give 43, which is clamped
     * to 40; a list shorter than the count forces a start of 0.
     */
    @Override
    public void move(float moveDistance, int moveStep) {
        int nowMinDrawPointIndex;
        if (moveDistance > 0.0f) {
            if (this.drawHistogramIndex + this.showHistogramNums <= this.dataList.size() - 1) {
                this.drawHistogramIndex += moveStep;
            }
        } else if (moveDistance < 0.0f && this.drawHistogramIndex > 0) {
            this.drawHistogramIndex -= moveStep;
        }
        if (this.drawHistogramIndex >= this.dataList.size() - this.showHistogramNums) {
            nowMinDrawPointIndex = this.dataList.size() - this.showHistogramNums;
        } else {
            nowMinDrawPointIndex = this.drawHistogramIndex;
        }
        this.drawHistogramIndex = nowMinDrawPointIndex < 0 ? 0 : nowMinDrawPointIndex;
    }

    @Override
    public void zoom(MotionEvent event) {
        int zoomStep;
        // Masked action: POINTER_DOWN starts a pinch, and UP ends it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            default:
                return;
            // Only the last finger lifting ends the pinch; POINTER_UP falls through to default and
            // keeps isZooming set.
            case MotionEvent.ACTION_UP:
                this.isZooming = false;
                return;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float newDistance = spacing(event);
                    // A step is taken only once the spacing has changed by 10 px; distance is
                    // re-read only then, so smaller changes build up until they cross the
                    // threshold.
                    float lenght = newDistance - this.distance;
                    if (Math.abs(lenght) >= 10.0f) {
                        int zoomStep2 = (int) Math.abs(lenght) / 10;
                        if (zoomStep2 < 1) {
                            zoomStep = 1;
                        } else {
                            zoomStep = zoomStep2;
                        }
                        this.distance = spacing(event);
                        // Fingers closing shows more bars (zoomOut), and fingers spreading shows
                        // fewer (zoomIn).
                        if (lenght < 0.0f) {
                            zoomOut(zoomStep);
                        } else {
                            zoomIn(zoomStep);
                        }
                        calculateData();
                        return;
                    }
                    return;
                }
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.isZooming = true;
                // The pinch centre and the starting spacing are captured once, when the second
                // finger lands.
                this.zoomHistogramIndex = getZoomCenterHistogramIndex(event);
                this.distance = spacing(event);
                return;
        }
    }

    /**
     * Rescales Y for the current window and tells the listener; it runs after every applied move
     * or zoom. An external calculator takes over when set, and a result shorter than two values
     * leaves the range unchanged.
     */
    @Override
    public void calculateData() {
        if (this.mZoomAndMoveCalculateInterface != null) {
            float[] yMaxMin = this.mZoomAndMoveCalculateInterface.onCalculateMaxMin(this.drawHistogramIndex, this.showHistogramNums);
            if (yMaxMin != null && yMaxMin.length >= 2) {
                this.YMax = yMaxMin[0];
                this.YMin = this.isTurnover ? 0.0f : yMaxMin[1];
                if (this.mOnCoordinateChangeListener != null) {
                    this.mOnCoordinateChangeListener.onCoordinateChanged(this.YMax, this.YMin);
                    return;
                }
                return;
            }
            return;
        }
        // Local scan: YMax is the highest turnover and YMin the lowest of turnover and
        // downTurnover among the shown bars; nothing changes if the start lies past the end of the
        // list.
        int nowMinDrawPointIndex = this.drawHistogramIndex;
        int drawDatasSize = this.dataList.size();
        int nowMaxDrawPointIndex = this.drawHistogramIndex + this.showHistogramNums;
        if (drawDatasSize > nowMinDrawPointIndex) {
            float yMin = Math.min(this.dataList.get(nowMinDrawPointIndex).turnover, this.dataList.get(nowMinDrawPointIndex).downTurnover);
            float yMax = this.dataList.get(nowMinDrawPointIndex).turnover;
            for (int i = nowMinDrawPointIndex + 1; i < nowMaxDrawPointIndex && i < drawDatasSize; i++) {
                float value = this.dataList.get(i).turnover;
                float bottom = Math.min(value, this.dataList.get(i).downTurnover);
                if (bottom < yMin) {
                    yMin = bottom;
                }
                if (!(yMax > value)) {
                    yMax = value;
                }
            }
            this.YMax = yMax;
            // Turnover mode pins the bottom at 0, so bars grow from the baseline.
            this.YMin = this.isTurnover ? 0.0f : yMin;
            if (this.mOnCoordinateChangeListener != null) {
                this.mOnCoordinateChangeListener.onCoordinateChanged(this.YMax, this.YMin);
            }
        }
    }

    public int getShowHistogramNums() {
        return this.showHistogramNums;
    }

    /**
     * Each step drops 6 bars and moves the start 3 forward, which keeps the middle roughly still;
     * if the window then ends before the pinch centre, the start jumps 6 more. Example: 60 bars
     * from 100, centre 130, one step gives 54 bars from 103. A start at or past the centre is
     * pulled back to centre - 3, then floored at 0.
     */
    @Override
    public void zoomIn(int zoomNumns) {
        if (this.showHistogramNums > this.minHistogramNums) {
            this.showHistogramNums -= zoomNumns * 6;
            this.drawHistogramIndex += zoomNumns * 3;
            if (this.drawHistogramIndex + this.showHistogramNums < this.zoomHistogramIndex) {
                this.drawHistogramIndex += zoomNumns * 6;
            }
            this.showHistogramNums = this.showHistogramNums >= this.minHistogramNums ? this.showHistogramNums : this.minHistogramNums;
            this.drawHistogramIndex = this.drawHistogramIndex >= this.zoomHistogramIndex ? this.zoomHistogramIndex - 3 : this.drawHistogramIndex;
            this.drawHistogramIndex = this.drawHistogramIndex < 0 ? 0 : this.drawHistogramIndex;
            return;
        }
        this.showHistogramNums = this.minHistogramNums;
    }

    /**
     * Each step adds 6 bars, capped at the default count, and moves the start 3 back; at or above
     * the default it only resets the count. Example: 54 bars from 103, one step gives 60 bars from
     * 100.
     */
    @Override
    public void zoomOut(int zoomNumns) {
        if (this.showHistogramNums < this.defaultShowHistogramNums) {
            this.showHistogramNums += zoomNumns * 6;
            this.drawHistogramIndex -= zoomNumns * 3;
            if (this.showHistogramNums > this.defaultShowHistogramNums) {
                this.showHistogramNums = this.defaultShowHistogramNums;
            }
            // Caps the start at size - default, e.g. 200 items and default 60 give at most 140.
            this.drawHistogramIndex = this.drawHistogramIndex >= this.dataList.size() - this.defaultShowHistogramNums ? this.dataList.size() - this.defaultShowHistogramNums : this.drawHistogramIndex;
            this.drawHistogramIndex = this.drawHistogramIndex < 0 ? 0 : this.drawHistogramIndex;
            return;
        }
        this.showHistogramNums = this.defaultShowHistogramNums;
    }

    /**
     * Straight-line distance between the first two pointers; it is called only on POINTER_DOWN or
     * on MOVE with at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Maps each finger's x to a slot with x * count / width and returns the data index midway
     * between them. Example: width 600, 60 bars and fingers at 120 and 360 give slots 12 and 36,
     * offset 24, so drawHistogramIndex + 24.
     */
    private int getZoomCenterHistogramIndex(MotionEvent event) {
        float minX = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float maxX = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        int minIndex = (int) ((minX * this.showHistogramNums) / this.coordinateWidth);
        int centerOffset = ((((int) ((maxX * this.showHistogramNums) / this.coordinateWidth)) - minIndex) / 2) + minIndex;
        return this.drawHistogramIndex + centerOffset;
    }

    @Override
    public void setCoordinateHeight(float height) {
        super.setCoordinateHeight(height);
    }

    @Override
    public void setCoordinateWidth(float width) {
        super.setCoordinateWidth(width);
    }

    public void setColor(int upColor, int evenColor, int downColor) {
        this.upColor = upColor;
        this.downColor = downColor;
        this.evenColor = evenColor;
    }

    public List<HistogramBean> getDataList() {
        return this.dataList;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next draw; the Y range is
     * not recalculated here.
     */
    public void setDataList(List<HistogramBean> data) {
        this.dataList = data;
    }

    public boolean isFill() {
        return this.isFill;
    }

    @Override
    public int getDrawPointIndex() {
        return this.drawHistogramIndex;
    }

    /**
     * Not clamped here; move and zoom clamp it on their next call.
     */
    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        this.drawHistogramIndex = drawPointIndex;
    }

    @Override
    public void setMinPointNumbers(int minPointNumbers) {
        this.minHistogramNums = minPointNumbers;
    }

    /**
     * Sets both the zoom-out ceiling and the current count.
     */
    @Override
    public void setDefaultShowPointNumbers(int defaultShowPointNumbers) {
        this.defaultShowHistogramNums = defaultShowPointNumbers;
        this.showHistogramNums = defaultShowPointNumbers;
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return this.defaultShowHistogramNums;
    }

    public void setFill(boolean fill) {
        this.isFill = fill;
    }

    public void setRedStroke(boolean redStroke) {
        this.isRedStroke = redStroke;
    }

    /**
     * Non-positive values fall back to 7, so the gap divisor stays positive.
     */
    public void setSpaceMultiple(int spaceMultiple) {
        this.spaceMultiple = spaceMultiple <= 0 ? 7 : spaceMultiple;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Width of one bar slot as of the last draw.
     */
    @Override
    public float getPxWidth() {
        return this.pointWidth;
    }

    /**
     * Changes the current count without touching the default or minimum bounds.
     */
    @Override
    public void setShowPointNumber(int showPointNumber) {
        this.showHistogramNums = showPointNumber;
    }

    public void setTurnover(boolean turnover) {
        this.isTurnover = turnover;
    }

    public void setDashPathEffect(boolean dashPath) {
        if (dashPath) {
            // 5 px dashes with 5 px gaps on stroked bar edges.
            this.fillPaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        } else {
            this.fillPaint.setPathEffect(null);
        }
    }

    public void setSkipZeroPoint(boolean skipZeroPoint) {
        this.skipZeroPoint = skipZeroPoint;
    }
}
