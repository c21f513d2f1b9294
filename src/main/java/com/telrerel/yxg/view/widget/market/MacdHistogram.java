/*
 * Draws a MACD histogram as one vertical bar per visible value, around a zero baseline at half the
 * chart height: positive values rise above it, negative values drop below it, and the sign picks
 * the colour. The bars shown are the window of showHistogramNums values that starts at
 * drawHistogramIndex. One-finger drags shift the window start through move, and pinches resize the
 * window around the pinch centre through zoomIn and zoomOut. After each shift or resize,
 * calculateData recomputes YMax for the window, and the next draw scales the bars by it. isZooming
 * is set when a second finger lands and cleared on ACTION_UP, and while it is set, drag events are
 * ignored.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * macd柱状线
 */
public class MacdHistogram extends BaseViewContainer {

    /**
     * 画笔
     */
    private Paint fillPaint = null;

    /**
     * 是否填充柱状线
     */
    private boolean isFill = true;

    /**
     * MACD波峰数据
     */
    private List<MacdBean> dataList = new ArrayList<>();

    /**
     * 画的第一个点的索引
     */
    private int drawHistogramIndex = 0;

    /**
     * 展示的macd波峰数量
     */
    private int showHistogramNums = 2;

    /**
     * 显示波峰数量最小数量
     */
    private int minHistogramNums = 1;

    /**
     * 默认显示波峰数量
     */
    private int defaultShowHistogramNums = 2;

    /**
     * 正
     */
    private int upColor = Color.parseColor("#ff322e");

    /**
     * 负
     */
    private int downColor = Color.parseColor("#2eff2e");

    /**
     * 零
     */
    private int evenColor = Color.parseColor("#656565");

    /**
     * 柱状图间距
     */
    private float space = 0;

    /**
     * 手指移动的点
     */
    private PointF moveDownHistogramF = new PointF();

    /**
     * 两指距离
     */
    private float distance = 0;

    /**
     * 缩放的中心点索引
     */
    private int zoomHistogramIndex = 0;

    /**
     * 正在缩放
     */
    private boolean isZooming = false;

    /**
     * 点的宽度
     */
    private float pointWidth = 0;

    public MacdHistogram() {
        initPaint();
    }

    /**
     * Presets the vertical range so bars can be scaled before the first calculateData; YMax is the
     * divisor for both halves of every bar.
     */
    public MacdHistogram(float max, float min) {
        YMax = max;
        YMin = min;
        initPaint();
    }

    private void initPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // draw overwrites this width on every frame from pointWidth, so the 1dp value only matters
        // before the first draw.
        fillPaint.setStrokeWidth(UIUtils.dp2px(BUtils.getApp(), 1.0F));
    }

    @Override
    public void draw(Canvas canvas) {
        // The base container draws before the isShow check, so it still draws when the histogram
        // itself is hidden.
        super.draw(canvas);
        try {

            if (!isShow) {
                return;
            }

            checkParameter();

            // Example: coordinateWidth 620, paddingStart 20 and 60 bars give pointWidth 10, so
            // slot i is centred at 20 + 10 * i + 5. The value is cached and also returned by
            // getPxWidth.
            pointWidth = (coordinateWidth - paddingStart) / showHistogramNums;
            // The line thickness follows the slot width, so bars stay in proportion as zooming
            // changes how many share the width.
            fillPaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointWidth));

            int dataSize = dataList.size();
            // Slot i shows data index drawHistogramIndex + i. Slots whose index is past the end of
            // the list are skipped, so a window reaching beyond the data leaves its right side
            // empty.
            for (int i = 0; i < showHistogramNums; i++) {
                if (i < dataSize) {
                    int drawIndex = i + drawHistogramIndex;
                    if (drawIndex < dataSize) {

                        MacdBean drawValue = dataList.get(drawIndex);
                        // Each bar is a line between two points at the slot centre: for a positive
                        // value, p1 is above the baseline and p2 sits on it; for a negative value,
                        // p1 sits on the baseline and p2 is below it; zero gives a zero-length
                        // line.
                        PointF p1 = getLeftTopPoint(i, drawValue);
                        PointF p2 = getRightBottomPoint(i, drawValue);

                        if (drawValue.getMacd() > 0) {
                            fillPaint.setColor(upColor);
                        } else if (drawValue.getMacd() < 0) {
                            fillPaint.setColor(downColor);
                        } else {
                            fillPaint.setColor(evenColor);
                        }

                        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, fillPaint);
                    }
                }
            }

            // Reports the current window start and size through the base class after the bars are
            // drawn.
            notifyCoordinateChange(canvas);

        } catch (Exception e) {
            // An exception anywhere in drawing is logged with its message and ends the frame,
            // which also skips the coordinate notification.
            ZyLogger.d("MACD", "macd异常" + e.getMessage());
        }
    }

    /**
     * 获取正形左上角点
     *
     * @param i     point index
     * @param value chart value
     * @return left top point
     */
    private PointF getLeftTopPoint(int i, MacdBean value) {
        // For positive macd, y is (1 - macd / YMax) * height / 2; otherwise y is the baseline.
        // Example: height 200, YMax 4 and macd 2 give y = 50, halfway between the baseline and the
        // top edge, and macd equal to YMax reaches y = 0. The (0,0) branch is not reached from
        // draw, which only passes slots that have data.
        PointF pointF = new PointF();

        space = pointWidth / 7;
        if (dataList.size() - 1 >= i) {
            float cx = i * pointWidth + paddingStart + pointWidth / 2;
            float cy = coordinateHeight / 2;
            pointF.set(cx,
                    value.getMacd() > 0 ? (1 - value.getMacd() / YMax) * ((coordinateHeight / 2)) : cy);
        } else {
            pointF.set(0, 0);
        }
        return pointF;
    }

    /**
     * 获取负形右下角点
     *
     * @param i     point index
     * @param value chart value
     * @return right bottom point
     */
    private PointF getRightBottomPoint(int i, MacdBean value) {
        // For negative macd, y is (1 - macd / YMax) * height / 2, which lies below the baseline
        // because macd is negative. Example: height 200, YMax 4 and macd -2 give (1 + 0.5) * 100 =
        // 150, and -4 reaches 200, the bottom edge. pointWidth is recomputed with the same formula
        // as draw, so it does not change within a frame.
        PointF pointF = new PointF();
        pointWidth = (coordinateWidth - paddingStart) / showHistogramNums;
        space = pointWidth / 7;

        float cx = i * pointWidth + paddingStart + pointWidth / 2;
        float cy = coordinateHeight / 2;
        pointF.set(cx,
                value.getMacd() < 0 ? (1 - value.getMacd() / YMax) * ((coordinateHeight / 2)) : cy);

        return pointF;
    }

    private void notifyCoordinateChange(Canvas canvas) {
        notifyCoordinateChange(canvas, drawHistogramIndex, showHistogramNums);
    }

    /**
     * Returns early during a pinch, so a pinch never also scrolls.
     */
    @Override
    public void move(MotionEvent event) {
        if (isZooming) {
            return;
        }
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                moveDownHistogramF.x = event.getX();
                moveDownHistogramF.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the previous event and is positive when the finger
                // moves left, which moves the window towards later data. Each 10 px is one step,
                // with a minimum of one. Example: a 35 px move left gives offSet 35 and three
                // steps forward; a 3 px move is under the 5 px threshold and shifts nothing.
                float offSet = moveDownHistogramF.x - event.getX();
                int offSetNums = (int) (Math.abs(offSet) / 10);
                offSetNums = offSetNums < 1 ? 1 : offSetNums;

                if (Math.abs(offSet) >= 5) {
                    move(offSet, offSetNums);
                    calculateData();
                }
                // The reference point resets on every MOVE, including those below the threshold,
                // so each event is measured only against the one before it.
                moveDownHistogramF.x = event.getX();
                moveDownHistogramF.y = event.getY();

                break;
        }
    }

    /**
     * Steps forward only while the window end is within the list and back only while the start is
     * above 0, then clamps the start to [0, size - showHistogramNums]. Example: 100 values, 30
     * shown, start 68 and 5 steps: 98 <= 99 allows 73, and the clamp brings it to 70. When the
     * list is shorter than the window, the final clamp gives 0.
     */
    @Override
    public void move(float offSet, int moveNums) {
        if (offSet > 0.0f) {
            if (drawHistogramIndex + showHistogramNums <= (dataList.size() - 1)) {
                drawHistogramIndex += moveNums * 1;
            }
        } else if (offSet < 0.0f) {

            if (drawHistogramIndex > 0) {
                drawHistogramIndex -= moveNums * 1;
            }
        }

        drawHistogramIndex = drawHistogramIndex >= (dataList.size() - showHistogramNums) ? (dataList.size() - showHistogramNums) : drawHistogramIndex;
        drawHistogramIndex = drawHistogramIndex < 0 ? 0 : drawHistogramIndex;
    }

    @Override
    public void zoom(MotionEvent event) {
        int action = event.getAction();
        // Masking strips the pointer index bits, so ACTION_POINTER_DOWN matches whichever finger
        // lands second.
        switch (action & MotionEvent.ACTION_MASK) {

            // Only the last finger lifting clears isZooming; ACTION_POINTER_UP is not handled, so
            // drags stay blocked until every finger is up.
            case MotionEvent.ACTION_UP:
                isZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isZooming = true;
                // Stores the pinch centre index and the starting finger spacing that later MOVE
                // events compare against.
                zoomHistogramIndex = getZoomCenterHistogramIndex(event);
                distance = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:

                if (event.getPointerCount() >= 2)//避免两只手指在不同时刻分别按到屏幕 导致闪退
                {
                    float nowFingerSpacing = spacing(event);
                    // dist is the spacing change since the last applied step, and each 10 px is
                    // one step. Fingers closing call zoomOut, which shows more bars; fingers
                    // spreading call zoomIn, which shows fewer. Example: spacing growing from 200
                    // to 235 gives three zoomIn steps, 18 fewer bars. distance resets only when a
                    // step is applied, so smaller changes build up across events.
                    float dist = nowFingerSpacing - distance;
                    if (Math.abs(dist) >= 10) {
                        int offSetNums = (int) (Math.abs(dist) / 10);
                        offSetNums = offSetNums < 1 ? 1 : offSetNums;

                        //重新赋值两指距离
                        distance = spacing(event);
                        if (dist < 0) {
                            //缩小
                            zoomOut(offSetNums);
                        } else {
                            //放大
                            zoomIn(offSetNums);
                        }

                        calculateData();

                    }
                }

                break;
        }
    }

    /**
     * With isCalculateDataExtremum set, YMax comes from the first element of the interface result,
     * and a null or empty result keeps the previous YMax. Without the interface, YMax is the
     * largest absolute macd in the window. YMin is set to 0 in both cases, and the listener is
     * told the range even when the extremum calculation is off.
     */
    @Override
    public void calculateData() {
        if (isCalculateDataExtremum) {
            if (mZoomAndMoveCalculateInterface != null) {
                float[] result = mZoomAndMoveCalculateInterface.onCalculateMaxMin(drawHistogramIndex, showHistogramNums);
                if (result != null && result.length >= 1) {
                    YMax = result[0];
                }
                YMin = 0;
            } else {
                // A window start past the end of the data leaves YMax unchanged.
                if (dataList.size() > drawHistogramIndex) {

                    // Example: window values 1.5, -3 and 2 give YMax 3, so the -3 bar reaches the
                    // bottom edge and the 2 bar rises two thirds of the way from the baseline to
                    // the top.
                    float minPositive = dataList.get(drawHistogramIndex).getMacd();
                    float maxValue = Math.abs(dataList.get(drawHistogramIndex).getMacd());
                    for (int j = drawHistogramIndex + 1; j < drawHistogramIndex + showHistogramNums && j < dataList.size(); j++) {
                        float value = dataList.get(j).getMacd();
                        if (value < minPositive && value > 0) {
                            minPositive = value;
                        }
                        // Uses ">=" rather than ">", so an equal later magnitude also replaces the
                        // current maximum.
                        if (!(maxValue > Math.abs(value))) {
                            maxValue = Math.abs(value);
                        }
                    }

                    YMax = maxValue;
                    YMin = 0;
                }
            }
        }

        if (mOnCoordinateChangeListener != null) {
            mOnCoordinateChangeListener.onCoordinateChanged(YMax, YMin);
        }
    }

    @Override
    public void zoomIn(int num) {

        // Each step removes 6 bars and moves the start forward 3, which keeps the view roughly
        // centred. If the window then ends before the zoom centre, the start moves 6 more per
        // step. Afterwards the count is floored at minHistogramNums, and the start is kept 3 below
        // the centre and at least 0. Example: 60 bars, start 10, centre 40 and one step give 54
        // bars from 13, which still covers 40.
        if (showHistogramNums > minHistogramNums) {
            showHistogramNums -= num * 6;

            drawHistogramIndex += num * 3;
            if (drawHistogramIndex + showHistogramNums < zoomHistogramIndex) {
                drawHistogramIndex += num * 6;
            }

            showHistogramNums = showHistogramNums >= minHistogramNums ? showHistogramNums : minHistogramNums;
            drawHistogramIndex = drawHistogramIndex >= zoomHistogramIndex ? zoomHistogramIndex - 3 : drawHistogramIndex;
            drawHistogramIndex = drawHistogramIndex < 0 ? 0 : drawHistogramIndex;
        } else {
            // At or below the minimum, a zoom-in only resets the count to minHistogramNums.
            showHistogramNums = minHistogramNums;
        }
    }

    @Override
    public void zoomOut(int num) {
        if (showHistogramNums < defaultShowHistogramNums) {
            // Each step adds 6 bars and moves the start back 3, and the count is capped at
            // defaultShowHistogramNums. Example: 54 bars, default 60, start 13 and two steps: 66
            // is capped to 60 and the start becomes 7.
            showHistogramNums += num * 6;
            drawHistogramIndex -= num * 3;

            showHistogramNums = showHistogramNums <= defaultShowHistogramNums ? showHistogramNums : defaultShowHistogramNums;
            // Caps the start at size - showHistogramNums, then at 0 for short data.
            drawHistogramIndex = drawHistogramIndex >= (dataList.size() - showHistogramNums) ? (dataList.size() - showHistogramNums) : drawHistogramIndex;
            drawHistogramIndex = drawHistogramIndex < 0 ? 0 : drawHistogramIndex;
        } else {
            // A count at or above the default, for example one set through setShowPointNumber,
            // snaps back to the default.
            showHistogramNums = defaultShowHistogramNums;
        }
    }

    /**
     * 获取两点之间的距离
     *
     * @param event 事件
     * @return 两点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers; it is only called when at least two pointers
        // are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获取缩放点的索引
     *
     * @param event 事件
     * @return 缩放点的索引
     */
    private int getZoomCenterHistogramIndex(MotionEvent event) {
        // Maps each finger's x to a slot with x * showHistogramNums / coordinateWidth, without
        // subtracting paddingStart, then adds the window start to the midpoint slot. Example:
        // width 600, 60 bars and fingers at 100 and 300 give slots 10 and 30, midpoint 20, so with
        // start 15 the centre is 35.
        float zoomLeftX = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float zoomRightX = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        int leftIndex = (int) (zoomLeftX * showHistogramNums / coordinateWidth);

        int zoomCenterIndex = ((int) (zoomRightX * showHistogramNums / coordinateWidth) - leftIndex) / 2 + leftIndex;
        return drawHistogramIndex + zoomCenterIndex;
    }

    /**
     * 根据缩放方向和缩放点相对位置计算drawPointIndex
     *
     * @param event      事件
     * @param nowSpacing 缩放方向，1 或 -1
     */
    private void calculateDrawHistogramIndex(MotionEvent event, int nowSpacing) {
        int zoomIndex = getZoomCenterHistogramIndex(event);
        if (nowSpacing == 1) {
            if (zoomIndex - zoomHistogramIndex <= 0 && (zoomIndex - zoomHistogramIndex) < 0) {
                ++drawHistogramIndex;
            }
        } else if (nowSpacing == -1) {
            if (zoomIndex - zoomHistogramIndex > 0) {
                --drawHistogramIndex;
            }
        }

        drawHistogramIndex = drawHistogramIndex >= dataList.size() ? dataList.size() - 1 : drawHistogramIndex;
        drawHistogramIndex = drawHistogramIndex < 0 ? 0 : drawHistogramIndex;
    }

    @Override
    public void setCoordinateHeight(float coordinateHeight) {
        super.setCoordinateHeight(coordinateHeight);
    }

    @Override
    public void setCoordinateWidth(float coordinateWidth) {
        super.setCoordinateWidth(coordinateWidth);
    }

    /**
     * 设置画笔颜色
     *
     * @param upColor   正值颜色
     * @param evenColor 零值颜色
     * @param downColor 负值颜色
     */
    public void setColor(int upColor, int evenColor, int downColor) {
        this.upColor = upColor;
        this.downColor = downColor;
        this.evenColor = evenColor;
    }

    public void setUpColor(int upColor) {
        this.upColor = upColor;
    }

    public void setEvenColor(int evenColor) {
        this.evenColor = evenColor;
    }

    public void setDownColor(int downColor) {
        this.downColor = downColor;
    }

    public List<MacdBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MacdBean> dataList) {
        // The list is stored as given and drawHistogramIndex is not reset; draw skips slots whose
        // index falls past the end of the new list.
        this.dataList = dataList;
    }

    public boolean isFill() {
        return isFill;
    }

    @Override
    public int getDrawPointIndex() {
        return drawHistogramIndex;
    }

    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        // No clamping here; out-of-range starts are handled by draw's bounds check and by the next
        // move.
        drawHistogramIndex = drawPointIndex;
    }

    public int getShowHistogramNums() {
        return showHistogramNums;
    }

    @Override
    public void setMinPointNumbers(int minPointNumbers) {
        // Only the next zoomIn reads this floor.
        minHistogramNums = minPointNumbers;
    }

    @Override
    public void setDefaultShowPointNumbers(int defaultShowPointNumbers) {
        this.defaultShowHistogramNums = defaultShowPointNumbers;
        // Also sets the current count, which returns the chart to its fully zoomed-out view.
        this.showHistogramNums = defaultShowPointNumbers;
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowHistogramNums;
    }

    /**
     * 设置是否填充柱状图
     *
     * @param fill 是否填充
     */
    public void setFill(boolean fill) {
        isFill = fill;

        if (isFill) {
            // Switches the shared paint between filled and outlined style; the choice is also kept
            // in isFill.
            fillPaint.setStyle(Paint.Style.FILL);
        } else {
            fillPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public float getPxWidth() {
        // Returns the slot width from the latest draw, or 0 before the first draw.
        return pointWidth;
    }

    @Override
    public void setShowPointNumber(int showPointNumber) {
        // Not clamped; the next zoomIn or zoomOut pulls the count back inside the min and default
        // bounds.
        this.showHistogramNums = showPointNumber;
    }

    /**
     * One histogram value: its sign picks the bar's direction from the baseline and its colour.
     */
    public static class MacdBean {
        private float macd = 0;

        public MacdBean(float macd) {
            this.macd = macd;
        }

        public float getMacd() {
            return macd;
        }

        public void setMacd(float macd) {
            this.macd = macd;
        }
    }
}
