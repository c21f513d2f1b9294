/*
 * Draws a text label with a small dot at each point of a horizontally scrollable, zoomable window
 * over a string-valued series. The window is showPointNums points from drawPointIndex; move and
 * zoom change them from touch events and then call calculateData, which sets YMax and YMin from
 * the external calculator or from the visible values. draw spreads the window over coordinateWidth
 * minus paddingStart and maps each value into the coordinate height with those extremes. Empty or
 * "null" entries are gaps that are neither drawn nor counted in the range.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TextLine extends BaseViewContainer {
    protected int drawPointIndex = 0;                       // 绘制点起始位置
    protected int showPointNums = 2;                        // 显示点的个数
    protected float distance = 0;                           // 双指距离
    protected float strokeWidth = -1;                       //折线粗细(默认是根据显示条数自适应)
    /**
     * Width in pixels of one point slot, recomputed on each draw.
     */
    float pointWidth = 0;                                   // 点间距

    private int minPointNums = 2;                           // 缩小最小显示点数量
    /**
     * Upper limit for zooming out; 0 until setDefaultShowPointNumbers is called.
     */
    private int defaultShowPointNums = 0;                   // 默认显示点数量
    private boolean isZooming = false;                      // 是否在缩放
    /**
     * Absolute data index under the pinch centre, captured on pointer down and used by zoomIn.
     */
    private int zoomPointIndex = 0;                         // 缩放中心点索引

    private String textValue = "";                          //文字描述
    Paint textPaint;                                       //折线画笔
    private List<String> dataList = new ArrayList<>();      //K线数据
    private PointF moveDownPointF = new PointF();

    public TextLine() {
        //初始化折线画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1.5f);
        textPaint.setTextSize(ChartUtils.sp2px(12));
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            // super.draw has already run, so the base class draws even when this line is hidden.
            if (!isShow) {//标识不显示时直接不绘制
                return;
            }
            checkParameter();
            // Each point gets an equal slot; e.g. width 300, padding 20 and 14 points give 20 px
            // per slot.
            pointWidth = (coordinateWidth - paddingStart) / showPointNums;
            final int pointNums = dataList.size();
            //设置画笔画线粗细
            if (strokeWidth != -1) {
                textPaint.setStrokeWidth(strokeWidth);
            } else {
                // A strokeWidth of -1 means the stroke follows the slot width through ChartUtils.
                textPaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointWidth));
            }
            //依次绘制折点，绘制时以起点作为绘制起始点
            for (int i = 0; i < showPointNums && i < pointNums; i++) {
                final int z = drawPointIndex + i;
                if (z < pointNums) {
                    if (!TextUtils.isEmpty(dataList.get(z)) && !TextUtils.equals(dataList.get(z), "null")) {
                        PointF pointF0 = getCoordinatePoint(z, i);//获取点
                        // getCoordinatePoint returns (0, 0) for an index out of range, which is
                        // treated here as no point.
                        if (pointF0.x != 0 || pointF0.y != 0) {      //点坐标不为0才可以画线
                            // Only positive values get a dot and label; zero and negative values
                            // are not drawn.
                            if (NumberUtils.toDouble(dataList.get(z)) > 0) {
                                //画圆点
                                int stopRadius = ChartUtils.dp2px(1);
                                canvas.drawCircle(pointF0.x, pointF0.y, stopRadius, textPaint);

                                //画文字
                                float fontPaintHeight = UIUtils.getPaintHeight(textPaint);
                                // The baseline is shifted down a quarter of the font height from
                                // the dot's centre.
                                canvas.drawText(textValue, pointF0.x, pointF0.y + fontPaintHeight / 4.0f, textPaint);
                            }
                        }
                    }
                }
            }
            // Passes the current window start and size to the base class's coordinate-change
            // notification.
            notifyCoordinateChange(canvas);//通知坐标系变化
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    PointF getCoordinatePoint(int drawPoint, int position) {
        final PointF pointF = new PointF();
        if (dataList.size() - 1 >= drawPoint) {
            final String textStr = dataList.get(drawPoint);
            // x is the centre of the slot; e.g. pointWidth 20 and padding 20 put slot 2 at 70.
            final float x = position * pointWidth + (pointWidth / 2) + paddingStart;
            // The value is scaled so YMax is at the top; e.g. YMin 10, YMax 20, value 15 and
            // height 100 give 50. A non-numeric entry makes parseFloat throw, which draw catches,
            // skipping the rest of that frame.
            float y = ((1 - ((Float.parseFloat(textStr) - YMin) / (YMax - YMin))) * (getRealCoordinateHeight()));
            // Only the bottom is clamped, so values above YMax get a negative y. A flat range
            // (YMax equal to YMin) gives NaN, which is also placed at the bottom.
            y = (y >= getRealCoordinateHeight() || Float.isNaN(y)) ? getRealCoordinateHeight() : y;
            pointF.set(x, y);
        }
        return pointF;
    }

    /**
     * 设置线条颜色
     */
    public void setLineColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public void move(MotionEvent event) {
        if (!isZooming) {
            //拖动
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE://移动
                    // A positive movePixel means the finger moved left, which moves the window
                    // toward later data.
                    float movePixel = moveDownPointF.x - event.getX();
                    // One point per 10 px dragged, at least one; e.g. a 35 px drag moves 3 points.
                    int movePoint = (int) Math.abs(movePixel) / 10;
                    if (movePoint < 1) {
                        movePoint = 1;
                    }
                    // Drags under 5 px are ignored, yet the anchor below is still reset, so steps
                    // under 5 px never add up to a move.
                    if (Math.abs(movePixel) >= 5) {
                        move(movePixel, movePoint);
                        calculateData();
                    }
                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();
                    break;
            }
        }
    }

    /**
     * 移动
     *
     * @param pixel 移动的距离
     * @param point 每次移动的个数
     */
    @Override
    public void move(float pixel, int point) {
        if (pixel > 0) {                                                    //向左移动
            // Moves left only while points remain beyond the window end.
            if (((drawPointIndex + showPointNums) <= dataList.size() - 1)) {   //移动点在总的数量内，数据可以向左移动，否则无法移动
                drawPointIndex += point;
            }
        } else if (pixel < 0) {                                             //向右移动
            if (drawPointIndex > 0) {                                          //向左移动点大于0，数据可以往右移动，否则无法移动
                drawPointIndex -= point;
            }
        }
        //防止数据移动过多，素组越界
        drawPointIndex = drawPointIndex >= dataList.size() - showPointNums ?
                dataList.size() - showPointNums : drawPointIndex;
        // Applied after the upper clamp, so data shorter than the window starts at 0; e.g. 5
        // points and a window of 8 clamp to -3, then to 0.
        drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
    }

    /**
     * 缩放
     *
     * @param event MotionEvent事件
     */
    @Override
    public void zoom(MotionEvent event) {
        // Masking the action lets ACTION_POINTER_DOWN be recognised whatever pointer index it
        // carries.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:           // 多点触摸
                isZooming = true;
                // Centre and starting spacing are taken when the second finger lands.
                zoomPointIndex = getZoomCenterPointIndex(event);
                distance = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) { //判断有两个点触摸
                    float zoomPixel = spacing(event) - distance;
                    // As with dragging, each 10 px change in spacing is one zoom step, at least
                    // one.
                    int zoomPoint = (int) Math.abs(zoomPixel) / 10;
                    if (zoomPoint < 1) {
                        zoomPoint = 1;
                    }
                    if (Math.abs(zoomPixel) >= 10) {
                        // The baseline resets only when a step is applied, so smaller changes
                        // accumulate until they reach 10 px.
                        distance = spacing(event);
                        if (zoomPixel < 0) {                        //缩小
                            zoomOut(zoomPoint);
                        } else {                                    //放大
                            zoomIn(zoomPoint);
                        }
                        calculateData();
                    }
                }
                break;
            // Only ACTION_UP clears the flag; ACTION_POINTER_UP leaves isZooming true, so drags
            // are ignored until every finger is up.
            case MotionEvent.ACTION_UP:                     // 手指抬起
                isZooming = false;
                break;
        }
    }

    void notifyCoordinateChange(Canvas canvas) {
        notifyCoordinateChange(canvas, drawPointIndex, showPointNums);
    }

    /**
     * 计算最大最小值
     */
    @Override
    public void calculateData() {
        // With isCalculateDataExtremum off, YMax and YMin are left unchanged.
        if (isCalculateDataExtremum) {
            if (mZoomAndMoveCalculateInterface != null) {
                float[] data = mZoomAndMoveCalculateInterface.onCalculateMaxMin(drawPointIndex, showPointNums);
                // A result shorter than two values leaves the range unchanged; index 0 is the
                // maximum and index 1 the minimum.
                if (data != null && data.length >= 2) {
                    this.YMax = data[0];
                    this.YMin = data[1];
                }
            } else {
                //当源数据长度大于开始点下标，否则无法计算
                if (dataList.size() > drawPointIndex) {
                    float yMin = Float.NaN;//开始点值
                    float tempYMax = Float.NaN;//暂存最大值
                    //循环截取 开始点+显示点个数-1 个点的数据，并取出来最大最小值
                    for (int i = drawPointIndex; i < drawPointIndex + showPointNums && i < dataList.size(); i++) {
                        // Empty or literal "null" entries are gaps and are skipped.
                        if (TextUtils.isEmpty(dataList.get(i)) || TextUtils.equals(dataList.get(i), "null")) {
                            continue;
                        }
                        // The first non-gap point seeds the minimum unchecked. Later points count
                        // toward it only when positive.
                        float y = Float.parseFloat(dataList.get(i));
                        //记录最小值，不计算非正数
                        if (Float.isNaN(yMin) || (y < yMin && y > 0)) {
                            yMin = y;
                        }
                        // Written as not-greater so the NaN start is replaced by the first real
                        // value.
                        if (!(tempYMax > y)) {//记录最大值
                            tempYMax = y;
                        }
                    }
                    //记录最大最小值
                    if (!Float.isNaN(yMin)) {
                        // A window made only of gaps leaves the previous range in place.
                        this.YMax = tempYMax;
                        this.YMin = yMin;
                    }
                }
            }
        }
    }

    /**
     * 放大
     *
     * @param zoomPointNum 放大的个数
     */
    @Override
    public void zoomIn(int zoomPointNum) {
        // Zooming in needs a window above the minimum; otherwise the window is just pinned to
        // minPointNums.
        if (showPointNums > minPointNums) {
            //修改显示点的个数
            showPointNums = showPointNums - zoomPointNum * 6;
            //修改开始绘点的位置，保持放大后，中心点数据一直显示
            drawPointIndex = drawPointIndex + zoomPointNum * 3;
            // Each step removes 6 points and shifts the start by 3, and if the zoom centre then
            // lies past the window end the start moves 6 more; e.g. start 0, 40 points, one step
            // gives 34 points from index 3.
            if ((drawPointIndex + showPointNums) < zoomPointIndex) {
                drawPointIndex = drawPointIndex + zoomPointNum * 6;
            }
            //防止放大显示数据过少
            showPointNums = showPointNums >= minPointNums ? showPointNums : minPointNums;
            //防止放大时，开始点跑到曲线后去了，导致画面出现空白
            drawPointIndex = drawPointIndex >= zoomPointIndex ? zoomPointIndex - 3 : drawPointIndex;
            // The line above pulls the start to 3 before the centre once it reaches the centre,
            // keeping the centre in view; this line keeps the start non-negative.
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
        } else {
            showPointNums = minPointNums;
        }
    }

    /**
     * 缩小
     *
     * @param zoomPointNum 缩小的个数
     */
    @Override
    public void zoomOut(int zoomPointNum) {
        // Each step adds 6 points and moves the start back 3, with the window capped at
        // defaultShowPointNums.
        if (showPointNums < defaultShowPointNums) {
            //修改显示点的个数
            showPointNums = showPointNums + zoomPointNum * 6;
            drawPointIndex = drawPointIndex - zoomPointNum * 3;
            //防止缩小显示数据过多,不能超过初始默认值
            showPointNums = showPointNums <= defaultShowPointNums ? showPointNums : defaultShowPointNums;
            //防止缩小显示数据过少
            drawPointIndex = drawPointIndex >= dataList.size() - defaultShowPointNums ? dataList.size() - defaultShowPointNums : drawPointIndex;
            // The clamp above keeps the start at most size - default so a full default window
            // fits. This line keeps it from going negative.
            drawPointIndex = drawPointIndex < 0 ? 0 : drawPointIndex;
        } else {
            showPointNums = defaultShowPointNums;
        }
    }

    /**
     * 算两点之间距离
     *
     * @param event 触摸事件
     * @return 两点之间距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Distance between the first two pointers; both callers run only with two or more pointers
        // down.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 放大时中心点
     */
    private int getZoomCenterPointIndex(MotionEvent event) {
        int firstPointIndex;
        int secondPointIndex;
        float firstX = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float secondX = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        // Each finger's x maps to a slot; e.g. width 300, 30 points, fingers at 100 and 200 give
        // slots 10 and 20 and centre 15, then drawPointIndex is added.
        firstPointIndex = (int) (firstX * showPointNums / coordinateWidth);
        secondPointIndex = (int) (secondX * showPointNums / coordinateWidth);
        secondPointIndex = (secondPointIndex - firstPointIndex) / 2 + firstPointIndex;
        return drawPointIndex + secondPointIndex;
    }

    public void setCoordinateHeight(float coordinateHeight) {
        super.setCoordinateHeight(coordinateHeight);
    }

    @Override
    public void setCoordinateWidth(float coordinateWidth) {
        super.setCoordinateWidth(coordinateWidth);
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        // The list is kept by reference; the window and range are not recalculated here.
        this.dataList = dataList;
    }


    @Override
    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        this.drawPointIndex = drawPointIndex;
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowPointNums;
    }

    @Override
    public void setDefaultShowPointNumbers(int defaultShowPointNums) {
        this.defaultShowPointNums = defaultShowPointNums;
        // Also resets the current window size to the new default.
        this.showPointNums = this.defaultShowPointNums;
    }

    public float getPxWidth() {
        return pointWidth;
    }

    public void setShowPointNumber(int showPointNums) {
        // Not bounded by minPointNums or defaultShowPointNums.
        this.showPointNums = showPointNums;
    }

    public void setLineStrokeWidth(float lineStrokeWidth) {
        this.strokeWidth = lineStrokeWidth;
    }

    public int getShowPointNumbers() {
        return showPointNums;
    }

    public void setMinPointNumbers(int minPointNumbers) {
        this.minPointNums = minPointNumbers;
    }

}
