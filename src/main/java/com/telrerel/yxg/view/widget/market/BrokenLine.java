/*
 * Draws a list of numeric strings as a polyline in a chart coordinate area, optionally with a
 * gradient fill beneath it, and lets touch gestures pan and pinch-zoom the visible window. That
 * window is drawPointIndex (first visible data index) plus showPointNums (number of horizontal
 * slots). move, zoomIn and zoomOut shift or resize the window, then calculateData recomputes
 * YMax/YMin for it. draw maps each visible value to a slot centre through getCoordinatePoint and
 * rebuilds the shared linePath and backgroundPath on every frame. Fill colours reach the shader
 * only in setCoordinateHeight, so setLineFillColor must be called before it.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BrokenLine extends BaseViewContainer {
    Paint linePaint = null;
    private Paint backgroundPaint = null;
    private  boolean isFill = true;
    List<String> dataList = new ArrayList<>();
    /**
     * Data index of the leftmost visible point; move keeps it within 0 to size - showPointNums.
     */
    int drawPointIndex = 0;
    /**
     * Number of horizontal slots shown; pointWidth is recomputed from it on every draw.
     */
    int showPointNums = 2;
    private int minPointNums = 2;
    /**
     * Upper bound for zoomOut; setDefaultShowPointNumbers sets it together with showPointNums.
     */
    private int defaultShowPointNums = 0;
    /**
     * Gradient colours from top to bottom of the fill, read only when setCoordinateHeight builds
     * the shader.
     */
    private int startColor = 0xffffffff;
    private int endColor = 0xff000000;
    /**
     * Set when a second pointer goes down and cleared on ACTION_UP; while true, move ignores
     * events so a pinch does not also pan.
     */
    private boolean isZooming =false;

    //缩放辅助
    private float distance = 0;
    /**
     * Data index under the midpoint of the two fingers, captured at pointer down; zoomIn keeps the
     * window start from passing it.
     */
    private int zoomPointIndex = 0;
    private Path backgroundPath = null;
    private Path linePath = null;
    float pointWidth = 0;
    /**
     * -1 means no explicit width, so draw derives the stroke from pointWidth via ChartUtils.
     */
    float strokeWidth = -1f;

    /**
     * 数据是否往左上角绘制
     */
    boolean startZero = false;

    /**
     * When set, the last slot's x is shifted right by half a slot so the line reaches the right
     * edge.
     */
    boolean endFullView = false;

    //忽略零点绘制
    boolean skipZeroPoint = false;

    //是否显示负数的的最小值
    private boolean enableNegativeMin = false;

    /**
     * Data indices where the line starts a new subpath with moveTo instead of connecting; the fill
     * still connects through them.
     */
    private List<Integer> breakIndex = new ArrayList<>();

    /**
     * Last touch position; updated on every ACTION_MOVE, so pan deltas are per event, not
     * cumulative.
     */
    private PointF moveDownPointF = new PointF();
    public void setStartZero(boolean startZero) {
        this.startZero = startZero;
    }

    public void setEndFullView(boolean endFullView) {
        this.endFullView = endFullView;
    }

    public void setBreakIndex(List<Integer> breakIndex) {
        this.breakIndex = breakIndex;
    }

    public BrokenLine() {
        initPaint();
        initPath();
    }

    private void initPath() {
        backgroundPath = new Path();
        linePath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            if (isShow) {
                checkParameter();
                // Example: coordinateWidth 400, paddingStart 40, showPointNums 60 gives 6 px per
                // slot.
                pointWidth = (coordinateWidth - paddingStart) / (float) (showPointNums);
                backgroundPath.reset();
                linePath.reset();
                int pointCount = 0;
                PointF pointF = null;
                PointF lastPointF = null;
                int dataLength = dataList.size();
                if(strokeWidth != -1) {
                    linePaint.setStrokeWidth(strokeWidth);
                } else {
                    linePaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointWidth));
                }


                boolean isMoveTo = true;
                // Records that the last slot was reached in normal mode; that point went only into
                // linePath, so the fill closing after the loop applies the same half-slot shift.
                boolean endPointDisappear = false;

                // i is the slot position within the window; index is the matching data index.
                for (int i = 0; i < showPointNums && i < dataLength; i++) {
                    int index = drawPointIndex + i;

                    if (index < dataList.size()) {
                        String data = dataList.get(index);
                        // Empty strings and the literal "null" are gaps; in normal mode the
                        // neighbours on each side are joined unless breakIndex splits them.
                        if (!TextUtils.isEmpty(data) && !TextUtils.equals(dataList.get(index), "null")) {
                            float fData = NumberUtils.toFloat(data);
                            pointF = getCoordinatePoint(index, i);
                            // getCoordinatePoint returns (0,0) for an index outside the list, so
                            // such a point is treated as invalid and skipped.
                            if (pointF.x == 0 && pointF.y == 0) {
                                continue;
                            }

                            // In this mode each zero value ends the current segment, and every
                            // segment is stroked and filled on its own.
                            if(skipZeroPoint) {
                                if(fData != 0) {
                                    if(pointCount != 0) {
                                        linePath.lineTo(pointF.x, pointF.y);
                                        setBackgroundPath(pointF, 1);
                                    } else {
                                        linePath.moveTo(pointF.x, pointF.y);
                                        setBackgroundPath(pointF, 0);
                                    }
                                    //最后一个非零点绘制
                                    if(i == showPointNums - 1 || index == dataLength - 1) {
                                        drawSkipZeroPointPath(canvas, pointF);
                                    }
                                    pointCount++;
                                    lastPointF = pointF;
                                } else {
                                    // A segment with only one point is dropped without drawing.
                                    if(pointCount >= 2) {
                                        drawSkipZeroPointPath(canvas, lastPointF);
                                    }
                                    linePath.reset();
                                    backgroundPath.reset();
                                    pointCount = 0;
                                }
                            } else {
                                if (isMoveTo) {
                                    //数据往左上角平移半个点宽
                                    float x = startZero ? pointF.x - pointWidth / 2f : pointF.x;
                                    // With both bounds positive, a zero lies below the chart; the
                                    // start is moved there but isMoveTo stays true, so the next
                                    // valid point replaces it and leading zeros draw nothing.
                                    if(YMax > 0 && YMin > 0 && fData == 0) {
                                        linePath.moveTo(x, pointF.y);
                                        if (isFill) {
                                            backgroundPath.moveTo(x, getRealCoordinateHeight());
                                        }
                                        isMoveTo = true;
                                    } else {
                                        linePath.moveTo(x, pointF.y);
                                        if (isFill) {
                                            backgroundPath.moveTo(x, getRealCoordinateHeight());
                                            backgroundPath.lineTo(x, pointF.y);
                                        }
                                        // Hook is called once per frame, with the first point that
                                        // actually starts the line.
                                        onFirstDraw(canvas, linePaint, x, pointF.y, dataList.get(index));
                                        isMoveTo = false;
                                    }

                                } else {
                                    //最后一个点，fullView时右移半个点宽
                                    if(i == showPointNums-1) {
                                        float x = endFullView ? pointF.x + pointWidth / 2f : pointF.x;
                                        linePath.lineTo(x, pointF.y);
                                        // This point is not added to backgroundPath here; the fill
                                        // edge is added after the loop.
                                        endPointDisappear = true;
                                    } else {
                                        // A listed index lifts the pen, leaving a gap in the
                                        // stroke.
                                        if(breakIndex != null && breakIndex.contains(index)) {
                                            linePath.moveTo(pointF.x, pointF.y);
                                        } else {
                                            linePath.lineTo(pointF.x, pointF.y);
                                        }

                                        if(isFill) {
                                            backgroundPath.lineTo(pointF.x, pointF.y);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                if(!skipZeroPoint) {
                    if (isFill && pointF != null) {
                        // Uses the half-slot shift only if the last slot was reached; otherwise
                        // the fill closes at the last drawn point.
                        float x = endFullView && endPointDisappear ? pointF.x + pointWidth / 2f : pointF.x;
                        backgroundPath.lineTo(x, pointF.y);
                        backgroundPath.lineTo(x, getRealCoordinateHeight());
                        backgroundPath.close();
                        // The fill is painted before the line, so the stroke stays on top.
                        canvas.drawPath(backgroundPath, backgroundPaint);
                    }
                    canvas.drawPath(linePath, linePaint);
                } else if (pointCount > 0 && !linePath.isEmpty()) {
                    drawSkipZeroPointPath(canvas, lastPointF);
                }
                notifyCoordinateChange(canvas);
            }
        } catch (Exception e) {
            // Any exception during drawing is caught and printed, so draw never throws to its
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses to draw something at the line's starting point.
     */
    protected void onFirstDraw(Canvas canvas, Paint paint, float x, float y, String data) {

    }

    /**
     * <p>忽略零点的path
     */
    private void drawSkipZeroPointPath(Canvas canvas, PointF pointF) {
        // Strokes the segment, closes the fill at pointF down to the baseline, then paints the
        // fill after the line.
        canvas.drawPath(linePath, linePaint);
        setBackgroundPath(pointF, 2);
        canvas.drawPath(backgroundPath, backgroundPaint);
        // Reset so the next segment starts fresh; draw's isEmpty check relies on this.
        linePath.reset();
        backgroundPath.reset();

    }

    /**
     * <p>设置填充路径：0为起点，1为连线，2为闭合
     */
    private void setBackgroundPath(PointF pointF, int type) {
        // When fill is off, every call does nothing.
        if(isFill) {
            if(type == 0) {
                backgroundPath.moveTo(pointF.x, getRealCoordinateHeight());
                backgroundPath.lineTo(pointF.x, pointF.y);
            } else if(type == 1) {
                backgroundPath.lineTo(pointF.x, pointF.y);
            } else if(type == 2) {
                backgroundPath.lineTo(pointF.x, pointF.y);
                backgroundPath.lineTo(pointF.x, getRealCoordinateHeight());
                backgroundPath.close();
            }
        }
    }

    /**
     * The second parameter is the slot position and shadows the field. y example: YMin 10, YMax
     * 20, value 15, height 200 gives 100; flat data (YMax == YMin) centres at half height. x
     * example: slot 0, width 6, paddingStart 40 gives 43.
     */
    PointF getCoordinatePoint(int i, int drawPointIndex) {
        PointF p = new PointF();
        if (dataList.size() - 1 >= i) {
            String data = dataList.get(i);
            p.set(drawPointIndex * pointWidth + pointWidth / 2f + paddingStart, (1 - (YMax == YMin ? 0.5f : (NumberUtils.toFloat(data) - YMin) / (YMax - YMin))) * getRealCoordinateHeight());
        }
        return p;
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public int getLineColor() {
        return linePaint.getColor();
    }

    /**
     * Alpha applies to backgroundPaint at once; the colours take effect only on the next
     * setCoordinateHeight.
     */
    public void setLineFillColor(int expectedStartColor, int expectedEndColor, int alpha) {
       isFill = true;
       startColor = expectedStartColor;
       endColor = expectedEndColor;
       backgroundPaint.setAlpha(alpha);
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // This default width is overwritten on every draw.
        linePaint.setStrokeWidth(1.5f);
        linePaint.setColor(Color.BLACK);

        //线填充
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void move(MotionEvent event) {
        if(!isZooming) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = moveDownPointF.x - event.getX();
                    // One data point per 10 px of drag, at least one; a 37 px drag moves 3 points.
                    int dist = (int) Math.abs(moveX) / 10;
                    int area = 1;
                    if (dist >= 1) {
                        area = dist;
                    }

                    // Deltas under 5 px are ignored, and because the reference point still
                    // updates, a very slow drag never pans.
                    if (Math.abs(moveX) >= 5) {
                        move(moveX, area);
                        calculateData();
                    }

                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();
                    break;
            }
        }
    }

    @Override
    public void move(float moveX, int area) {
        //为正左移动画，负为右移
        if (moveX > 0) {
            // A positive moveX means the finger moved left, so later data is shown.
            if (drawPointIndex+showPointNums <= dataList.size() - 1) {
                drawPointIndex += area;
            }
        } else if (moveX < 0) {
            if (drawPointIndex > 0) {
                drawPointIndex -= area;
            }
        }
        // Clamps the start to size - showPointNums; with 100 values and 60 shown, the largest
        // start is 40. A list shorter than the window clamps to 0 on the next line.
        drawPointIndex = drawPointIndex >= (dataList.size() - showPointNums ) ? (dataList.size() - showPointNums ) : drawPointIndex;
        drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
    }

    @Override
    public void zoom(MotionEvent event) {
        // Masking is needed to see ACTION_POINTER_DOWN for the second finger.
        switch (event.getAction()& MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                isZooming = true;
                zoomPointIndex = getZoomCenterPointIndex(event);
                distance = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if(event.getPointerCount()>=2){
                    float scaleDistance=spacing(event)-distance;
                    int area=1;
                    int dist= (int) Math.abs(scaleDistance)/10;
                    if(dist>=1){
                        area=dist;
                    }
                    // Threshold is 10 px, and distance is re-based only when a step is applied, so
                    // small changes add up, unlike panning.
                    if(Math.abs(scaleDistance)>=10) {
                        distance = spacing(event);
                        //缩小
                        if(scaleDistance<0){
                            zoomOut(area);
                        }else{//放大
                            zoomIn(area);
                        }
                        calculateData();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isZooming = false;
                break;
        }
    }

    void notifyCoordinateChange(Canvas canvas) {
        notifyCoordinateChange(canvas, drawPointIndex, showPointNums);
    }

    @Override
    public void calculateData() {
        // With extremum calculation off, YMax/YMin keep their previous values, but the listener is
        // still notified.
        if(isCalculateDataExtremum) {
            // An external calculator takes priority; a result shorter than two values is ignored.
            if(mZoomAndMoveCalculateInterface != null) {
                float[] maxMin = mZoomAndMoveCalculateInterface.onCalculateMaxMin(drawPointIndex, showPointNums);
                if(maxMin != null && maxMin.length >= 2) {
                    YMax = maxMin[0];
                    YMin = maxMin[1];
                }
            } else {
                float min = 0;
                float max = 0;
                int dataLength = dataList.size();
                int endIndex = drawPointIndex + showPointNums;
                // Seeds both bounds with the first visible value; if the window starts past the
                // data, the bounds are left unchanged.
                if (dataLength > drawPointIndex) {
                    min = NumberUtils.toFloat(dataList.get(drawPointIndex));
                    max = NumberUtils.toFloat(dataList.get(drawPointIndex));
                    for (int i = drawPointIndex + 1; i < endIndex; i++) {
                        if (i < dataLength) {
                            float current = NumberUtils.toFloat(dataList.get(i));
                            // By default only positive values can lower the minimum, so [5, 0, 3]
                            // gives min 3; the seed value itself may still be zero or negative.
                            if(enableNegativeMin ? (current < min) : current < min && current > 0) {
                                min = current;
                            }
                            if (!(max > current)) {
                                max = current;
                            }
                        }
                    }

                    YMax = max;
                    YMin = min;
                }
            }
        }

        if(mOnCoordinateChangeListener != null) {
            mOnCoordinateChangeListener.onCoordinateChanged(YMax, YMin);
        }
    }

    @Override
    public void zoomIn(int area) {
        // Each step removes 6 * area slots and moves the start right by 3 * area, trimming both
        // sides; for example 60 slots at start 10 become 54 at start 13.
        if (showPointNums > minPointNums) {
            showPointNums -= 2 * 3 * area;
            drawPointIndex += 3 * area;
            // If the window would end left of the zoom point, shift it right so the pinched area
            // stays visible.
            if (drawPointIndex + showPointNums < zoomPointIndex) {
                drawPointIndex += 2 * 3 * area;
            }
            showPointNums = showPointNums >= minPointNums ? showPointNums : minPointNums;
            // The start may not reach the zoom point; it is pulled back to 3 before it and then
            // clamped at 0.
            drawPointIndex = drawPointIndex >= zoomPointIndex ? zoomPointIndex - 3 : drawPointIndex;
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
        } else {
            showPointNums = minPointNums;
        }
    }

    @Override
    public void zoomOut(int area) {
        // Mirrors zoomIn: each step adds 6 * area slots and moves the start left by 3 * area,
        // capped at defaultShowPointNums.
        if (showPointNums < defaultShowPointNums) {
            showPointNums += 2 * 3 * area;
            drawPointIndex -= 3 * area;
            showPointNums = showPointNums <= defaultShowPointNums ? showPointNums : defaultShowPointNums;
            drawPointIndex = drawPointIndex >= (dataList.size() - defaultShowPointNums) ? (dataList.size() - defaultShowPointNums): drawPointIndex;
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
            ZyLogger.i("BrokenLine1", "showPointNums=" + showPointNums+ ", drawPointIndex=" + drawPointIndex);
        } else {
            showPointNums = defaultShowPointNums;
        }
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; callers ensure two pointers exist.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 缩放中心点的下标
     */
    private int getZoomCenterPointIndex(MotionEvent event) {
        float x0 = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float x1 = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        // Maps a pixel to a slot; x 220, paddingStart 40, width 400, 60 slots gives (180 * 60 /
        // 360) = 30.
        int xIndex0 = (int) ((x0 - paddingStart) * showPointNums / (coordinateWidth - paddingStart));
        int xIndex1 = (int) ((x1 - paddingStart) * showPointNums / (coordinateWidth - paddingStart));
        // The slot midway between the fingers, offset by the window start, gives a data index.
        int zoomPx = (xIndex1 - xIndex0) / 2 + xIndex0;
        return drawPointIndex + zoomPx;
    }

    @Override
    public void setCoordinateHeight(float coordinateHeight) {
        super.setCoordinateHeight(coordinateHeight);
        // The vertical gradient spans the coordinate height, with startColor at the top, and is
        // mirrored beyond it.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, coordinateHeight, startColor, endColor, Shader.TileMode.MIRROR);
        backgroundPaint.setShader(linearGradient);

    }

    @Override
    public void setCoordinateWidth(float coordinateWidth) {
        super.setCoordinateWidth(coordinateWidth);


    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        // The list is kept as given, so later changes by the caller appear on the next draw.
        this.dataList = dataList;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public boolean isFill() {
        return isFill;
    }

    @Override
    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        // No clamping here; the next move or draw uses the value as given.
        this.drawPointIndex = drawPointIndex;
    }

    public int getShowPointNumbers() {
        return showPointNums;
    }

    @Override
    public void setMinPointNumbers(int minPointNums) {
        this.minPointNums = minPointNums;
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowPointNums;
    }

    @Override
    public void setDefaultShowPointNumbers(int showPointNums) {
        // Sets both the zoomOut cap and the current window size.
        this.defaultShowPointNums = showPointNums;
        this.showPointNums = showPointNums;
    }

    @Override
    public float getPxWidth() {
        return pointWidth;
    }

    @Override
    public void setShowPointNumber(int showPointNums) {
        // Not clamped against minPointNums or defaultShowPointNums.
        this.showPointNums = showPointNums;
    }

    public void setLineStrokeWidth(float strokeWidth) {
       this.strokeWidth = strokeWidth;
    }

    public void setSkipZeroPoint(boolean skipZeroPoint) {
        this.skipZeroPoint = skipZeroPoint;
    }

    public void setEnableNegativeMin(boolean enableNegativeMin) {
        this.enableNegativeMin = enableNegativeMin;
    }
}
