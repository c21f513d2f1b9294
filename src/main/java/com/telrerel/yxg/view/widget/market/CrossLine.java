/*
 * Draws a crosshair over a time-share chart. It has a horizontal line at the touch height with a
 * price box, a vertical line snapped to a data column with a time box below the chart, and a dot
 * where the two lines cross. move() turns touches into pointF and a window-relative index, shows
 * or hides the crosshair, and reports the index with drawPointIndex to an OnCrossLineMoveListener.
 * draw() then lays out every element from that same pointF, showPointNums and drawPointIndex.
 * zoom() turns pinch distance into zoomIn/zoomOut steps, which resize the visible window and move
 * its start.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.List;

/**
 * 分时视图实时轨迹线
 */
public class CrossLine extends BaseViewContainer {
    
    private Paint linePaint = null;//画线画笔
    private Paint pointPaint = null;//画点画笔
    private Paint latitudePaint = null;//画纬线画笔
    /**
     * Only checked for being non-negative in checkParameter and written to the log; nothing in
     * this class sizes the chart from it.
     */
    private int maxPointNums = 0;//分时图像最多能容纳的点数目
    //目前正在绘制的点，从第几个数据点开始
    //showPointNum 正好显示这个值的点集合，拖动时会缩减这个值
    private int drawPointIndex = 0;
                                         

    /**
     * Width of the visible window in data points. The column width is (coordinateWidth -
     * paddingStart) / showPointNums, so this must never be zero. zoomIn keeps it at or above
     * minPointNums, and zoomOut keeps it at or below defaultShowPointNums.
     */
    private int showPointNums = 2;//目前展示的点数目
    private int minPointNums = 2;

    /**
     * Upper bound used by zoomOut, and the value the window is reset to by
     * setDefaultShowPointNumbers.
     */
    private int defaultShowPointNums = 0;

    //是否正在缩放
    private boolean isZooming = false;
    //记录两个手指间的距离
    private float distance = 0f;
    //记录两个手指间的中心点
    private int zoomPointIndex = 0;

    private int  lineColor     = Color.BLACK;//时间轴，价格轴的颜色
    private int  pointColor    = Color.BLACK;//圆点颜色
    private PointF pointF = new PointF();//轨迹中心点坐标

    private int  dataSize       = 0;//数据点的个数
    /**
     * Pixel offset added to the snapped x of the vertical line and the dot, so it also moves the
     * time box; the horizontal line and price box ignore it.
     */
    private float pxWidth        = 0;
    private int  radius         = 10;//点的半径
    private boolean isShowPoint     = true;
    private boolean isShowLatitude  = true;//是否需要展示纬线
    private boolean isShowLongitude = true;//是否需要展示经线
    /**
     * Pixel width of one data column, recomputed in draw and on ACTION_DOWN; calculateIndex and
     * getX use whatever value was stored last.
     */
    private float pointWidth     = 0;//点的横坐标宽度

    private List<Long> timeList;
    /**
     * Box widths only grow, so a narrower label keeps the wider box; setDataList resets the time
     * width, and nothing here resets the price width.
     */
    private int    maxLatitudePriceWidth = 0;//最大的价格宽度
    private int    maxLatitudeTimeWidth = 0;//最大的时间宽度
    private String pattern              = "MM/dd HH:mm";//时间格式

    /**
     * Used only in log messages.
     */
    private String crossLineName = "CrossLine";

    private OnCrossLineMoveListener mOnCrossLineMoveListener = null;

    public CrossLine() {
        super();
        // Stays hidden until ACTION_DOWN in move calls setShow(true).
        isShow = false;
        initPaint();
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowPointNums;
    }

    @Override
    public void setDefaultShowPointNumbers(final int defaultShowPointNums) {
        this.defaultShowPointNums = defaultShowPointNums;
        // Also resets the current window, so calling this after a pinch discards the zoom level.
        this.showPointNums = defaultShowPointNums;
    }

    public void setCrossLineName(String crossLineName) {
        this.crossLineName = crossLineName;
    }

    //初始画笔
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);

        latitudePaint = new Paint();
        latitudePaint.setAntiAlias(true);
        latitudePaint.setStyle(Paint.Style.STROKE);
        latitudePaint.setColor(lineColor);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        // Any exception, including those thrown by checkParameter, is printed and the crosshair is
        // skipped for this frame.
        try {
            if (isShow) {
                //验证必要参数是否被设置
                checkParameter();

                // Example: coordinateWidth 1000, paddingStart 40 and 240 points give 4 px per
                // column, and pointF.x 100 then maps to index (100 - 40) / 4 = 15.
                pointWidth = (coordinateWidth - paddingStart) / showPointNums;
                ZyLogger.d("CrossLine", crossLineName + " draw pointWidth="+pointWidth);

                int index = (int) ((pointF.x - paddingStart) / pointWidth);
                // A touch right of the last visible column gives index >= showPointNums, and then
                // none of the crosshair parts are drawn.
                boolean isOutOfRange = index >= showPointNums;

                if (isShowLatitude && !isOutOfRange) {
                    drawLatitude(canvas, index);
                }
                if (isShowLongitude && !isOutOfRange) {
                    drawLongitude(canvas, index);
                }
                if (isShowPoint && !isOutOfRange) {
                    drawCircle(canvas, index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void checkParameter() {
        super.checkParameter();
        if (maxPointNums < 0) {
            throw new IllegalArgumentException("maxPointNum must be larger than 0");
        }
        // Rejects only when both coordinates are negative; a point with just one negative
        // coordinate passes and is clamped while drawing.
        if (pointF.x < 0 && pointF.y < 0) {
            throw new IllegalArgumentException("pointF.x pointF.y,must bigger than -1");
        }
    }

    //画纬线
    private void drawLatitude(Canvas canvas, int index) {
        float space = pointF.y;
        float y;
        // Clamp the line to the drawable height, from 0 at the top to getRealCoordinateHeight at
        // the bottom.
        if (space <= 0) {
            y = 0;
        } else if (space >= getRealCoordinateHeight()) {
            y = getRealCoordinateHeight();
        } else {
            y = space;
        }

        boolean left = false;
        // When the snapped column lies in the left quarter, the price box goes to the right edge,
        // and the horizontal line stops where that box begins instead of running under it.
        if (getX(index) <= coordinateWidth / 4) {
            left = true;
        }
        Rect rect = drawLatitudePrice(canvas, y, left);


        if (left) {
            canvas.drawLine(paddingStart, y, (coordinateWidth - rect.width()), y, linePaint);
        } else {
            canvas.drawLine(paddingStart + rect.width(), y, coordinateWidth, y, linePaint);
        }
    }

    //画横坐标（底部坐标）
    private void drawLatitudeTime(Canvas canvas, int index, float x) {
        // index is relative to the visible window, so the timestamp is read at index +
        // drawPointIndex; a negative or out-of-range position draws no time box.
        if (null == timeList || timeList.size() <= index + drawPointIndex || index < 0) {
            return;
        }
        String text = DateTimeUtils.convertToDate(timeList.get(index + drawPointIndex), pattern);

        latitudePaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
        Rect rect  = UIUtils.getPaintRect(latitudePaint, text);

        //定义横坐标矩形的宽高
        int padWidth  = (int) (rect.width() * 0.15);
        int padHeight = (int) (rect.height() * 0.5);

        int rectWidth  = rect.width() + padWidth;

        // The box hangs below the chart area, from its bottom edge down 10 dp.
        float top    = getRealCoordinateHeight();
        float bottom = getRealCoordinateHeight() + ChartUtils.dp2px(10);

        float left1, right1;

        if (rectWidth > maxLatitudeTimeWidth) {
            maxLatitudeTimeWidth = rectWidth;
        } else {
            rectWidth = maxLatitudeTimeWidth;
        }

        // Centre the box on the vertical line, then push it inside paddingStart..coordinateWidth;
        // the right clamp runs last, so it wins when the box is wider than that span.
        left1 = (x - rectWidth / 2);
        right1 = x + rectWidth / 2;

        if (left1 <= paddingStart) { // 超出左侧
            left1 = paddingStart;
            right1 = paddingStart + rectWidth;
        }
        //超出右侧
        if (right1 >= coordinateWidth) {
            right1 = coordinateWidth;
            left1 = coordinateWidth - rectWidth;
        }

        latitudePaint.setStyle(Paint.Style.FILL);
        //外矩形
        latitudePaint.setColor(Color.parseColor("#AACCCCCC"));
        canvas.drawRect(left1, top, right1, bottom, latitudePaint);

        //边框矩形
        latitudePaint.setColor(Color.DKGRAY);
        latitudePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left1, top, right1, bottom, latitudePaint);

        //画文本///
        latitudePaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
        latitudePaint.setColor(Color.DKGRAY);
        latitudePaint.setStyle(Paint.Style.FILL);
        // Text starts half the horizontal padding in from the left edge, with its baseline half
        // the vertical padding above the bottom.
        canvas.drawText(text, left1 + padWidth / 2, bottom - padHeight / 2, latitudePaint);
    }

    //画纵坐标（两侧，价格，百分比）
    private Rect drawLatitudePrice(Canvas canvas, float y, boolean left) {
        // The value comes from pointF.y through getValueByY and is formatted with the decimal
        // count from getDec().
        String text = NumberUtils.format(getValueByY(), getDec(), true);

        latitudePaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
        Rect rect  = UIUtils.getPaintRect(latitudePaint, text);

        //定义纵坐标矩形的宽高
        int padWidth  = (int) (rect.width() * 0.25);
        int padHeight = (int) (rect.height() * 0.5);

        int rectWidth  = rect.width() + padWidth;
        int rectHeight = rect.height() + padHeight;

        float top    = y - rectHeight / 2;
        float bottom = y + rectHeight / 2;

        float left1, right1;

        if (rectWidth > maxLatitudePriceWidth) {
            maxLatitudePriceWidth = rectWidth;
        } else {
            rectWidth = maxLatitudePriceWidth;
        }

        //超出顶部
        if (top <= 0) {
            //TODO 可能不完美，没严格计算
            top = 0;
            bottom = 0 + rectHeight;
        }
        //超出底部
        if (bottom >= getRealCoordinateHeight()) {
            //TODO 可能不完美，没严格计算
            top = getRealCoordinateHeight() - rectHeight;
            bottom = getRealCoordinateHeight();
        }

        if (left) { // 十字线靠左时画在右侧
            left1 = ((int) coordinateWidth - rectWidth);
            right1 = (int) coordinateWidth;
        } else { // 画左侧
            left1 = paddingStart;
            right1 = paddingStart + rectWidth;
        }

        latitudePaint.setStyle(Paint.Style.FILL);
        //外矩形
        latitudePaint.setColor(Color.parseColor("#AACCCCCC"));
        canvas.drawRect(left1, top, right1, bottom, latitudePaint);

        //边框矩形
        latitudePaint.setColor(Color.DKGRAY);
        latitudePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left1, top, right1, bottom, latitudePaint);

        //画文本///
        latitudePaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
        latitudePaint.setColor(Color.DKGRAY);
        latitudePaint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, left1 + padWidth / 2, bottom - padHeight / 2, latitudePaint);

        // drawLatitude only uses the width, to shorten the horizontal line by rectWidth.
        return new Rect(0, 0, rectWidth, rectHeight);
    }

    //通过y获取y坐标在最高价和最低价之间的实际位置的值
    private float getValueByY() {
        // Linear map with y = 0 at YMax and y = height at YMin. For example, height 400, y 100,
        // YMin 10 and YMax 20 give delta 0.25 and 10 + 0.75 * 10 = 17.5. Any result outside
        // YMin..YMax is clamped.
        float delta = pointF.y / getRealCoordinateHeight();
        float value = YMin + (1 - delta) * (YMax - YMin);
        value = value >= YMax ? YMax : value;
        value = value <= YMin ? YMin : value;
        return value;
    }

    //画竖坐标
    private float drawLongitude(Canvas canvas, int index) {
        // The line spans the full chart height, and the same x centres the time box.
        float x;
        x = getX(index);

        canvas.drawLine(x, 0, x, getRealCoordinateHeight(), linePaint);

        //画横坐标
        drawLatitudeTime(canvas, index, x);

        return x;
    }

    /**
     * Snaps to the column's left edge, paddingStart + index * pointWidth. An index past the data
     * uses the last column, and with no data the raw touch x is kept. pxWidth is then added; e.g.
     * paddingStart 40, pointWidth 4 and index 15 give 100 + pxWidth.
     */
    private float getX(int index) {
        float x = pointF.x;
        if (dataSize <= 0) {
            //数据集没有数据，直接使用用户设置的点坐标
        } else if (index > (dataSize - 1)) {
            x = paddingStart + (dataSize - 1) * pointWidth;
        } else {
            x = paddingStart + index * pointWidth;
        }
        return x + pxWidth;
    }

    //画圆圈
    private void drawCircle(Canvas canvas, int index) {
        // Repeats getX's column snapping so the dot sits on the vertical line; y is clamped the
        // same way as the horizontal line.
        float x, y;
        x = pointF.x;
        y = pointF.y;

        if (dataSize <= 0) {
            //数据集没有数据，直接使用用户设置的点坐标
        } else if (index > (dataSize - 1)) {
            try {
                x = paddingStart + (dataSize - 1) * pointWidth;
            } catch (NumberFormatException e) {
                x = pointF.x;
            }
        } else {
            try {
                x = paddingStart + index * pointWidth;
            } catch (NumberFormatException e) {
                x = pointF.x;
            }
        }

        if (y <= 0) {
            y = 0;
        } else if (y >= getRealCoordinateHeight()) {
            y = getRealCoordinateHeight();
        }

        // pxWidth is added here because x was snapped without calling getX.
        canvas.drawCircle(x + pxWidth, y, radius, pointPaint);
    }

    @Override
    public void move(final MotionEvent event) {
        int index;

        // getAction is not masked, so pointer-down and pointer-up events from a second finger
        // match no case and are ignored; pinch gestures are handled by zoom.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                pointWidth = (coordinateWidth - paddingStart) / showPointNums;
                index = calculateIndex(event);
                setShow(true);
                if (null != mOnCrossLineMoveListener) {
                    mOnCrossLineMoveListener.onCrossLineMove(index, drawPointIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                index = calculateIndex(event);
                // Positions at or past showPointNums are not reported, and draw shows nothing for
                // them.
                if (null != mOnCrossLineMoveListener && index < showPointNums) {
                    mOnCrossLineMoveListener.onCrossLineMove(index, drawPointIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起
                //点击消失
                setShow(false);
                if (null != mOnCrossLineMoveListener) {
                    mOnCrossLineMoveListener.onCrossLineDismiss();
                }
                break;
        }
    }

    //移动时处理数据
    private int calculateIndex(final MotionEvent event) {
        int index;
        pointF.x = event.getX();

        // Touches left of paddingStart are pulled onto the first column.
        pointF.x = pointF.x < paddingStart ? paddingStart : pointF.x;
        index = (int) ((pointF.x - paddingStart) / pointWidth);

        // Past the last data point the touch snaps to it; e.g. dataSize 10, paddingStart 40,
        // pointWidth 4 and x 200 give index 40, which becomes 9 with x 76.
        if (dataSize > 0 && index > (dataSize - 1)) {
            pointF.x = paddingStart + (dataSize - 1) * pointWidth;
            index = dataSize - 1;
        }
        ZyLogger.d("CrossLine", crossLineName +" index="+index + ", drawIndex=" + drawPointIndex
                +", maxPoint="+maxPointNums +"，pointWidth=" + pointWidth);
        // y is stored unclamped; each drawing step clamps it on its own.
        pointF.y = event.getY();
        return index;
    }

    public void setOnCrossLineMoveListener(final OnCrossLineMoveListener mOnCrossLineMoveListener) {
        this.mOnCrossLineMoveListener = mOnCrossLineMoveListener;
    }

    public OnCrossLineMoveListener getOnCrossLineMoveListener() {
        return mOnCrossLineMoveListener;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    public void setPointF(final float x, final float y) {
        pointF.set(x, y);
    }

    public int getMaxPointNums() {
        return maxPointNums;
    }

    public void setMaxPointNums(final int maxPointNums) {
        this.maxPointNums = maxPointNums;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(final int lineColor) {
        this.lineColor = lineColor;
        // linePaint draws both crosshair lines, so the new colour applies to them on the next
        // draw.
        linePaint.setColor(lineColor);
    }

    public void setDataList(List<String> list) {
        // Only the size is kept; it bounds index snapping in getX, drawCircle and calculateIndex
        // and caps the window start in zoomOut. The time box width restarts from zero for the new
        // data.
        dataSize = list == null ? 0 : list.size();
        maxLatitudeTimeWidth = 0;
    }

    public void setTimeList(List<Long> timeList) {
        // Kept as given and read at window index + drawPointIndex in drawLatitudeTime.
        this.timeList = timeList;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(final int pointColor) {
        this.pointColor = pointColor;
        pointPaint.setColor(pointColor);
    }

    public boolean isShowPoint() {
        return isShowPoint;
    }

    public void setShowPoint(final boolean showPoint) {
        isShowPoint = showPoint;
    }

    public boolean isShowLatitude() {
        return isShowLatitude;
    }

    public void setShowLatitude(final boolean showLatitude) {
        isShowLatitude = showLatitude;
    }

    public boolean isShowLongitude() {
        return isShowLongitude;
    }

    public void setShowLongitude(final boolean showLongitude) {
        isShowLongitude = showLongitude;
    }

    @Override
    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    @Override
    public void setDrawPointIndex(final int drawPointIndex) {
        // Start of the visible window in the data; also passed to the listener with every reported
        // move.
        this.drawPointIndex = drawPointIndex;
    }

    @Override
    public float getPxWidth() {
        return pxWidth;
    }

    public void setPxWidth(final float pxWidth) {
        this.pxWidth = pxWidth;
    }

    @Override
    public void setMinPointNumbers(final int minPointNumbers) {
        this.minPointNums = minPointNumbers;
    }

    @Override
    public void zoom(final MotionEvent mv) {

        // Masked, so ACTION_POINTER_DOWN matches whichever pointer went down.
        switch (mv.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                isZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isZooming = true;
                // Remember the data index between the two fingers and their starting distance;
                // zoomIn keeps the window start below that index.
                zoomPointIndex = getZoomCenterPointIndex(mv);
                distance = spacing(mv);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mv.getPointerCount() >= 2) {
                    // Change since the last applied step. distance is only reset when a step is
                    // applied, so moves under 10 px add up until they cross the threshold. E.g.
                    // 200 to 235 px gives space 35, step 3 and zoomIn(3).
                    float space = spacing(mv) - distance;
                    if (Math.abs(space) >= 10) {
                        int step = (int) (Math.abs(space)) / 10;
                        step = (step >= 1 ? step : 1);

                        distance = spacing(mv);
                        if (space < 0) {//手指距离变小，缩小
                            zoomOut(step);
                        } else {
                            zoomIn(step);
                        }

                        // Inherited; called once after each applied step, with the updated window
                        // values.
                        calculateData();
                    }
                }
                break;
        }
    }

    @Override
    public void zoomIn(final int step) {
        // Shrinks the window by 6 * step and moves its start right by 3 * step, trimming both
        // ends. If the end then falls before the zoom centre, the start moves another 6 * step.
        // For example, show 240, start 0, step 3 and centre 100 give show 222 and start 9.
        if (showPointNums > minPointNums) {
            showPointNums -= 6 * step;
            drawPointIndex += 3 * step;
            if (drawPointIndex + showPointNums < zoomPointIndex) {
                drawPointIndex += 6 * step;
            }
            showPointNums = showPointNums >= minPointNums ? showPointNums : minPointNums;
            // Keep the start below zoomPointIndex and not below 0.
            drawPointIndex = drawPointIndex >= zoomPointIndex ? zoomPointIndex - 3 : drawPointIndex;
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
        } else {
            // At or below the minimum the window is pinned to minPointNums.
            showPointNums = minPointNums;
        }
        ZyLogger.d("CrossLine", crossLineName + " zoomIn " + showPointNums);
    }

    @Override
    public void zoomOut(final int step) {
        if (showPointNums < defaultShowPointNums) {
            // Grows the window by 6 * step, capped at defaultShowPointNums, and moves its start
            // left by 3 * step. For example, show 60, start 50, step 2, default 240 and dataSize
            // 300 give show 72 and start 44, under the cap of 60.
            showPointNums += 6 * step;
            drawPointIndex -= 3 * step;
            showPointNums = showPointNums > defaultShowPointNums ? defaultShowPointNums : showPointNums;
            int endValue = dataSize - defaultShowPointNums;
            // The start is capped at dataSize - defaultShowPointNums before the zero clamp.
            // With fewer data points than the default, that cap is negative and the start ends up
            // at 0.
            drawPointIndex = drawPointIndex >= endValue ? endValue : drawPointIndex;
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
        } else  {
            showPointNums = defaultShowPointNums;
        }
        ZyLogger.d("CrossLine", crossLineName + " zoomOut " + showPointNums);
    }

    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers; it is only called while at least
        // two are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private int getZoomCenterPointIndex(MotionEvent event) {
        float minX = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float maxX = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        // Maps each finger's x to a window index by its share of coordinateWidth, without removing
        // paddingStart. It returns the midpoint as an absolute data index; e.g. width 1000, 200
        // points and fingers at 300 and 700 give 60 and 140, so drawPointIndex + 100.
        int minIndex = (int) (minX * showPointNums / coordinateWidth);
        int maxIndex = (int) (maxX * showPointNums / coordinateWidth);

        return drawPointIndex + minIndex + (maxIndex - minIndex) / 2;
    }

    @Override
    public void setShowPointNumber(final int showPointNumber) {
        // Sets the window directly, skipping the min and default clamps used by zooming; zero
        // would make draw divide by zero.
        this.showPointNums = showPointNumber;
    }

    /**
     * Called from move: onCrossLineMove gets the window-relative index and the window start, and
     * onCrossLineDismiss fires on lift or cancel.
     */
    public interface OnCrossLineMoveListener {

        void onCrossLineMove(int position, int drawPointIndex);

        void onCrossLineDismiss();
    }

}
