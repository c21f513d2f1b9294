/*
 * Draws a candlestick chart inside a chart container: each frame renders a window of
 * showCandleNums entries from dataList, starting at drawCandleIndex, then labels the window's
 * highest and lowest prices. Pinch and drag handlers resize and shift that window. After each
 * change, calculateData refreshes YMax and YMin, which every price-to-pixel conversion in draw
 * reads. candleWidth is recomputed while drawing and reused by the label, marker and getPxWidth
 * code, so those see the width from the last drawn frame. The nested bean holds one period's
 * prices, volume and time and can be updated from live Symbol ticks. A listener is told when a
 * backward drag nears the start of the list.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telrerel.yxg.listener.KeyMark;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.viewmodel.market.DelayInterval;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K线
 */
public class CandleLine extends BaseViewContainer {
    /**
     * 数据列表
     */
    protected List<? extends CandleLineBean> dataList = new ArrayList<>();
    /**
     * 画笔
     */
    private Paint candlePaint = null;
    /**
     * 显示多少个点数据
     */
    private int showCandleNums = 0;
    /**
     * 最少显示多少个点数据
     */
    private int minCandleNums = 1;
    /**
     * 默认显示多少个点数据
     */
    private int defaultShowCandleNums = 0;
    /**
     * 绘制的点数据开始索引位置
     */
    private int drawCandleIndex = 0;
    /**
     * 缩放点数据索引位置
     */
    private int zoomCandleIndex = 0;
    /**
     * 上颜色值
     */
    private int upColor = Color.parseColor("#ff322e");
    /**
     * 下颜色值
     */
    private int downColor = Color.parseColor("#2eff2e");
    /**
     * 平颜色值
     */
    private int evenColor = Color.parseColor("#656565");
    /**
     * 两只手指距离
     */
    private float distance = 0;
    /**
     * 是否在缩放中
     */
    private boolean isZooming = false;
    /**
     * 一个k线占多宽
     */
    private float candleWidth = 0;

    /**
     * Paint for the high/low price labels and their leader lines, sized to 10sp.
     */
    private Paint txtPaint;
    /**
     * Per-frame flags so only the first candle whose formatted high or low matches the window
     * extreme gets a label; draw resets both before each pass.
     */
    private boolean alreadyShowMax = false;
    private boolean alreadyShowMin = false;

    /**
     * When set, rising bodies (open <= close) are drawn as outlines even if setFill turned on
     * fill.
     */
    private boolean isRedStroke = false;

    private Paint mRecordPaint = null;
    /**
     * Gates how often the scroll-end callback in move(float, int) may fire; built with the value
     * 1500.
     */
    private DelayInterval mInterval = new DelayInterval(1500);
    /**
     * Once the scroll-end callback fires, this stays true and blocks further calls until
     * setScrollEnd(false) clears it.
     */
    private boolean isScrollEnd;
    private OnCandleLineScrollListener scrollListener;

    public CandleLine() {
        initPaint();
    }

    /**
     * Takes the initial Y range directly and passes true to the base class's extremum flag before
     * the paints are built.
     */
    public CandleLine(float yMin, float yMax) {
        YMin = yMin;
        YMax = yMax;
        setCalculateDataExtremum(true);
        initPaint();
    }

    /**
     * Builds all three paints once; setFill, setDashPathEffect and drawCandle later change
     * candlePaint's style, effect, color and stroke in place.
     */
    private void initPaint() {
        candlePaint = new Paint();
        candlePaint.setAntiAlias(true);
        candlePaint.setStrokeWidth(1.5f);
        candlePaint.setColor(Color.BLACK);
        candlePaint.setStyle(Paint.Style.STROKE);

        txtPaint = new Paint();
        txtPaint.setAntiAlias(true);
        txtPaint.setStrokeWidth(1.5f);
        txtPaint.setColor(Color.parseColor("#4B5569"));
        txtPaint.setTextSize(DisplayUtils.getSP(BUtils.getApp(), 10));

        mRecordPaint = new Paint();
        mRecordPaint.setAntiAlias(true);
        mRecordPaint.setStrokeWidth(1.5f);
        mRecordPaint.setTextSize(DisplayUtils.getSP(BUtils.getApp(), 10));
        mRecordPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            // The early return skips drawing while hidden, but the base draw above has already
            // run.
            if (!isShow) return;
            // Reset here so each frame can label its own max and min again.
            alreadyShowMax = false;
            alreadyShowMin = false;
            checkParameter();
            //画k线
            for (int i = 0; i < this.showCandleNums && drawCandleIndex + i < this.dataList.size(); i++) {
                drawCandle(dataList.get(drawCandleIndex + i), i, canvas);
            }
            //画最高价最低价
            for (int i = 0; i < this.showCandleNums && drawCandleIndex + i < dataList.size(); i++) {
                drawHighLowPrice(dataList.get(drawCandleIndex + i), i, canvas);
            }
            // Any exception thrown while drawing is caught below, and the frame ends at that
            // point.
            notifyCoordinateChange(canvas, drawCandleIndex, showCandleNums);
        } catch (Exception ignore) {

        }
    }

    /**
     * 画一个蜡烛
     *
     * @param cb       一个实体
     * @param position 在第几个蜡烛
     * @param canvas   画布
     */
    private void drawCandle(CandleLineBean cb, int position, Canvas canvas) {
        // An entry whose four prices are all zero is treated as empty and leaves its slot blank.
        if (cb.closePrice == 0 && cb.openPrice == 0 && cb.heightPrice == 0 && cb.lowPrice == 0) return;
        //开盘和收盘中较大的值
        float maxPrice = cb.closePrice >= cb.openPrice ? cb.closePrice : cb.openPrice;
        //开盘和收盘中较小的值
        float minPrice = cb.closePrice <= cb.openPrice ? cb.closePrice : cb.openPrice;
        //标准化最高价
        float normalizeHighPrice = (1 - (cb.heightPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //标准化最大价，开和收中偏大的值
        float normalizeMaxPrice = (1 - (maxPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //标准化最小价，开和收中偏小的值
        float normalizeMinPrice = (1 - (minPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //标准化最低价
        float normalizeLowPrice = (1 - (cb.lowPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //一个k线蜡烛占多宽
        candleWidth = (coordinateWidth - paddingStart) / showCandleNums;

        // Color rule: open below close gives upColor, open above close gives downColor. An equal
        // open and close is compared with yesterdayPrice, and an exact tie also falls back to
        // upColor. For example, open 10, close 10 and yesterday 9.5 gives upColor.
        if (cb.openPrice < cb.closePrice) {
            //涨时用上涨颜色
            candlePaint.setColor(upColor);
        } else if (cb.openPrice > cb.closePrice) {
            //跌时用下跌颜色
            candlePaint.setColor(downColor);
        } else {
            //当开盘价等于收盘价时，和昨收比较，高为涨低为跌
            if (cb.closePrice > cb.yesterdayPrice) {
                candlePaint.setColor(upColor);
            } else if (cb.closePrice < cb.yesterdayPrice) {
                candlePaint.setColor(downColor);
            } else {
                candlePaint.setColor(upColor);
            }
        }

        //根据蜡烛宽度得到线宽
        candlePaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(candleWidth));

        // Price y uses (1 - (p - YMin) / (YMax - YMin)) * height, so higher prices sit nearer the
        // top. With YMin 10, YMax 20 and height 200, price 15 maps to 100, 20 to 0 and 10 to 200.
        // The width is the usable span over the count: 960 over 120 shown gives 8.
        float spaceWhileDrawing = getSpaceWhileDrawing();
        //蜡烛左边
        float itemLeft = candleWidth * position + spaceWhileDrawing + paddingStart;
        //蜡烛右边
        float itemRight = position * candleWidth + candleWidth - spaceWhileDrawing + paddingStart;
        //画蜡烛，float做四舍五入处理
        if (normalizeMaxPrice != normalizeMinPrice && Math.abs(normalizeMaxPrice - normalizeMinPrice) > 1) {
            //画一根方形
            Rect rect = new Rect();
            // Top and bottom are rounded by adding 0.5 before truncation. A body thinner than one
            // pixel goes to the line branch instead, so it never collapses to an empty rect.
            rect.set((int) itemLeft, (int) (normalizeMaxPrice + 0.5f), (int) (itemRight), (int) (normalizeMinPrice + 0.5f));
            boolean isRise = cb.openPrice <= cb.closePrice;
            // The style is swapped only for this one drawRect and then restored, so falling
            // candles keep whatever setFill chose.
            if (isRise && isRedStroke) {
                Paint.Style style = candlePaint.getStyle();
                candlePaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect, candlePaint);
                candlePaint.setStyle(style);
            } else {
                canvas.drawRect(rect, candlePaint);
            }
        } else {
            //开盘价和收盘价一样或相差不超过一个像素时，画线
            canvas.drawLine(itemLeft, normalizeMaxPrice, itemRight, normalizeMaxPrice, candlePaint);
        }

        // The wick x sits at the slot center, shifted left by a quarter of the stroke width.
        // drawHighLowPrice repeats this formula so labels start exactly at the wick.
        float stickPos = position * candleWidth + candleWidth / 2.0f + paddingStart - candlePaint.getStrokeWidth() / 4;
        if (needDrawMaxMinLine()) {
            canvas.drawLine(stickPos, normalizeHighPrice, stickPos, normalizeMaxPrice, candlePaint);//上影线
            canvas.drawLine(stickPos, normalizeMinPrice, stickPos, normalizeLowPrice, candlePaint);//下影线
        }
    }

    /**
     * Gap left on each side of a body inside its slot. With candleWidth 8 it is about 1.14 px, so
     * the body spans about 5.7 px. Subclasses may override this.
     */
    protected float getSpaceWhileDrawing() {
        return candleWidth / 7;
    }

    /**
     * Subclasses may override this to return false and draw bodies without wicks.
     */
    protected boolean needDrawMaxMinLine() {
        return true;
    }

    /**
     * Runs after drawCandle in the same frame, so candleWidth and the candlePaint stroke width are
     * those of the last candle drawn.
     */
    private void drawHighLowPrice(CandleLineBean cb, int position, Canvas canvas) {
        float stickPos = position * candleWidth + candleWidth / 2.0f + paddingStart - candlePaint.getStrokeWidth() / 4;//蜡烛中线横坐标
        //标准化最高价
        float normalizeHighPrice = (1 - (cb.heightPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //标准化最低价
        float normalizeLowPrice = (1 - (cb.lowPrice - YMin) / (YMax - YMin)) * getRealCoordinateHeight();
        //文字放左边还是放右边
        boolean isRight = position > showCandleNums / 2;
        String highPriceString = NumberUtils.format(cb.heightPrice, getDec(), true);
        String lowPriceString = NumberUtils.format(cb.lowPrice, getDec(), true);

        String maxPriceString = NumberUtils.format(getMaxDataValue(), getDec(), true);
        String minPriceString = NumberUtils.format(getMinDataValue(), getDec(), true);

        // The comparison uses strings formatted to getDec() places, so a price that differs from
        // the extreme only beyond the shown decimals still counts as a match.
        if (highPriceString.equals(maxPriceString) && !alreadyShowMax) {
            drawHighLowPrice(canvas, highPriceString, isRight, stickPos, normalizeHighPrice);
            alreadyShowMax = true;
        }
        if (lowPriceString.equals(minPriceString) && !alreadyShowMin) {
            drawHighLowPrice(canvas, lowPriceString, isRight, stickPos, normalizeLowPrice);
            alreadyShowMin = true;
        }
    }

    private void drawHighLowPrice(Canvas canvas, String text, boolean isRight, float stickPos, float oldY) {
        // The leader line is 30 px long. The text baseline is dropped by half the font ascent, so
        // the text looks vertically centered on the price y.
        int space = 30;
        float txtWidth = txtPaint.measureText(text);
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        txtPaint.getFontMetrics(fontMetrics);
        float txtHeight = Math.abs(fontMetrics.ascent);
        if (isRight) {
            float newX = stickPos - space;
            canvas.drawLine(newX, oldY, stickPos, oldY, txtPaint);
            canvas.drawText(text, newX - txtWidth, oldY + txtHeight / 2f, txtPaint);
        } else {
            float newX = stickPos + space;
            canvas.drawLine(newX, oldY, stickPos, oldY, txtPaint);
            canvas.drawText(text, newX, oldY + txtHeight / 2f, txtPaint);
        }
    }

    /**
     * Draws a pin marker: a triangle from 5 px beyond baseY out to a circle whose center lies
     * three candle widths farther away, below when isBelow is true and above otherwise. With
     * candleWidth 8, the center is 24 px past the start, the outer radius is 8.8 and the inner
     * radius is 5.6.
     */
    private void drawRecordDot(Canvas canvas, float centerX, float baseY, int color, boolean isBelow) {
        float startY;
        float centerY;
        int outerColor;
        if (isBelow) {
            startY = baseY + 5;
            centerY = candleWidth * 3 + startY;
            outerColor = 0xFFFECBCD;
        } else {
            startY = baseY - 5;
            centerY = startY - candleWidth * 3;
            outerColor = 0xFFC5ECD0;
        }
        mRecordPaint.setColor(outerColor);
        //外圆
        canvas.drawCircle(centerX, centerY, candleWidth * 1.1f, mRecordPaint);
        Path path = new Path();
        path.moveTo(centerX, startY);
        path.lineTo(centerX - candleWidth / 2, centerY);
        path.lineTo(centerX + candleWidth / 2, centerY);
        path.close();
        mRecordPaint.setColor(color);
        canvas.drawPath(path, mRecordPaint);
        //内圆
        canvas.drawCircle(centerX, centerY, candleWidth * 0.7f, mRecordPaint);
    }

    /**
     * 设置是否实心蜡烛
     */
    public void setFill(boolean isFill) {
        // This changes only the shared candlePaint style. drawCandle still forces an outline for
        // rising bodies when isRedStroke is set.
        if (isFill) {
            candlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            candlePaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void setRedStroke(boolean redStroke) {
        isRedStroke = redStroke;
    }

    /**
     * 设置涨、平、跌颜色
     */
    public void setColor(int upColor, int evenColor, int downColor) {
        this.upColor = upColor;
        this.downColor = downColor;
        this.evenColor = evenColor;
    }

    @Override
    public void zoom(MotionEvent event) {
        // ACTION_MASK strips the pointer index so that a second finger's ACTION_POINTER_DOWN is
        // recognized.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                isZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isZooming = true;
                // With two fingers down, the candle under their midpoint becomes the anchor that
                // zoomIn keeps in view, and the initial finger spacing is stored.
                zoomCandleIndex = getZoomCenterCandleIndex(event);
                distance = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // getX(1) and getY(1) in spacing need a second pointer, so single-finger moves are
                // ignored here.
                if (event.getPointerCount() < 2) break;
                float tempDistance = spacing(event) - distance;
                //取个门限，不然一点点小的移动就导致缩放
                if (Math.abs(tempDistance) >= 10) {
                    // Each 10 px of spacing change is one rate step. Spreading the fingers by 35
                    // px gives rate 3, so zoomIn removes 18 candles. distance is then reset, so
                    // the next step is measured from the current spacing.
                    int rate = (int) Math.abs(tempDistance) / 10;
                    rate = rate >= 1 ? rate : 1;
                    distance = spacing(event);
                    if (tempDistance < 0) {//缩小
                        zoomOut(rate);
                    } else { //放大
                        zoomIn(rate);
                    }
                    calculateData();
                }
                break;
        }
    }

    private int getZoomCenterCandleIndex(MotionEvent event) {
        // Finger x positions map to slots by x * showCandleNums / coordinateWidth, without
        // subtracting paddingStart. With width 1000, 100 shown and fingers at 200 and 600, the
        // slots are 20 and 60. The midpoint is slot 40, giving drawCandleIndex + 40.
        float x1 = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
        float x2 = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
        int startPosition = (int) (x1 * showCandleNums / coordinateWidth);
        int centerPosition = ((int) (x2 * showCandleNums / coordinateWidth) - startPosition) / 2 + startPosition;
        return drawCandleIndex + centerPosition;
    }

    @Override
    public void calculateData() {
        // When an external calculator is set, it supplies [max, min] for the current window and
        // always ends the method. A null or short result leaves the old range unchanged.
        if (mZoomAndMoveCalculateInterface != null) {
            float[] maxMin = mZoomAndMoveCalculateInterface.onCalculateMaxMin(drawCandleIndex, showCandleNums);
            if (maxMin != null && maxMin.length >= 2) {
                YMax = maxMin[0];
                YMin = maxMin[1];
            }
            return;
        }
        //计算最大最小值的数据范围
        if (dataList.size() > drawCandleIndex) {
            // The first axis label is taken as the top of the range and the last as the bottom. If
            // the window start lies past the data, the range keeps its old values.
            List<String> axisValues = ChartUtils.getYLeftValues(dataList, drawCandleIndex, showCandleNums, getCoordinates().getLatitudeNums(), getDec());
            if (!axisValues.isEmpty()) {
                YMax = NumberUtils.toFloat(axisValues.get(0));
                YMin = NumberUtils.toFloat(axisValues.get(axisValues.size() - 1));
            }
        }
    }


    /**
     * Same range calculation as calculateData, but for any start and count. As a side effect it
     * also writes YMax and YMin. It returns {0, 0} without touching the range when there is no
     * data at startIndex or no axis labels.
     */
    public float[] calculateMaxMin(int startIndex, int showNums) {
        //计算最大最小值的数据范围
        if (dataList.size() > startIndex) {
            List<String> axisValues = ChartUtils.getYLeftValues(dataList, startIndex, showNums, getCoordinates().getLatitudeNums(), getDec());
            if (!axisValues.isEmpty()) {
                YMax = NumberUtils.toFloat(axisValues.get(0));
                YMin = NumberUtils.toFloat(axisValues.get(axisValues.size() - 1));
                return new float[]{NumberUtils.toFloat(axisValues.get(0)), NumberUtils.toFloat(axisValues.get(axisValues.size() - 1))};
            }
        }
        return new float[]{0, 0};
    }

    /**
     * 放大
     * <p>
     * rate越大显示数量越少，但不能少于minCandleNums
     */
    @Override
    public void zoomIn(int rate) {
        if (showCandleNums > minCandleNums) {
            // Each rate step removes 6 candles and moves the start forward by 3, trimming 3 from
            // both ends. With 120 shown, start 50 and rate 2, this gives 108 shown and start 56.
            // If the window then ends before the zoom anchor, the start jumps another 12.
            showCandleNums = showCandleNums - rate * 6;
            drawCandleIndex = drawCandleIndex + rate * 3;
            //显示范围未覆盖缩放中心时，往右移动
            if (drawCandleIndex + showCandleNums < zoomCandleIndex) {
                drawCandleIndex = drawCandleIndex + rate * 6;
            }
            showCandleNums = showCandleNums >= minCandleNums ? showCandleNums : minCandleNums;
            //起始位置不超过缩放中心
            drawCandleIndex = drawCandleIndex >= zoomCandleIndex ? zoomCandleIndex - 3 : drawCandleIndex;
            drawCandleIndex = drawCandleIndex >= 0 ? drawCandleIndex : 0;
        } else {
            showCandleNums = minCandleNums;
        }
    }

    /**
     * 缩小
     * <p>
     * rate越大显示数量越多，但不能多于defaultShowCandleNums
     */
    @Override
    public void zoomOut(int rate) {
        if (showCandleNums < defaultShowCandleNums) {
            // Each rate step adds 6 candles and moves the start back by 3, up to the default
            // count. With fewer candles than the default, say 50 against 120, the cap below goes
            // negative and the next line clamps the start to 0.
            showCandleNums = showCandleNums + rate * 6;
            drawCandleIndex = drawCandleIndex - rate * 3;
            showCandleNums = showCandleNums <= defaultShowCandleNums ? showCandleNums : defaultShowCandleNums;
            // The start is capped so a full default window fits. With 200 candles and a default of
            // 120, the start is at most 80.
            drawCandleIndex = drawCandleIndex >= dataList.size() - defaultShowCandleNums ? dataList.size() - defaultShowCandleNums : drawCandleIndex;
            drawCandleIndex = drawCandleIndex >= 0 ? drawCandleIndex : 0;
        } else {
            showCandleNums = defaultShowCandleNums;
        }
    }

    /**
     * 两根手指的距离
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between the first two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 用来记录按下的点
     */
    private PointF moveDownPointF = new PointF();

    @Override
    public void move(MotionEvent event) {
        if (!isZooming) {
            // getAction is not masked here, so multi-pointer actions fall through. While isZooming
            // is set, drags are ignored entirely.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // distanceX is positive when the finger moves left, which scrolls toward later
                    // entries. Moving 23 px left gives rate 2. The reference point advances on
                    // every move, so each comparison covers only the latest step, and steps under
                    // 5 px do not scroll.
                    float distanceX = moveDownPointF.x - event.getX();
                    int rate = (int) Math.abs(distanceX) / 10;
                    rate = rate >= 1 ? rate : 1;
                    if (Math.abs(distanceX) >= 5) {
                        move(distanceX, rate);
                        calculateData();
                    }
                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();
                    break;
                case MotionEvent.ACTION_DOWN:
                    moveDownPointF.x = event.getX();
                    moveDownPointF.y = event.getY();
                    break;
            }
        }
    }

    public void setOnCandleLineScrollListener(OnCandleLineScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollEnd(boolean scrollEnd) {
        isScrollEnd = scrollEnd;
    }

    @Override
    public void move(float distanceX, int rate) {
        // The callback fires only while dragging back toward index 0 with the start within 10 of
        // it. The list must hold at least a full default screen, the flag must be clear, and the
        // interval gate must allow it.
        if (!isScrollEnd && scrollListener != null && distanceX < 0 && drawCandleIndex <= 10 && dataList.size() >= defaultShowCandleNums && mInterval.beyond()) {
            scrollListener.scrollEnd();
            isScrollEnd = true;
        }
        int dataSize = dataList != null ? dataList.size() : 0;
        if (distanceX > 0) {
            //向右滑动，不超过最后一屏
            drawCandleIndex = dataSize - showCandleNums > drawCandleIndex + rate ? drawCandleIndex + rate : dataSize - showCandleNums;
            drawCandleIndex = drawCandleIndex >= 0 ? drawCandleIndex : 0;
        } else if (distanceX < 0) {
            drawCandleIndex = drawCandleIndex - rate >= 0 ? drawCandleIndex - rate : 0;
        }
    }

    public int getShowCandleNums() {
        return showCandleNums;
    }

    @Override
    public void setShowPointNumber(int showCandleNums) {
        this.showCandleNums = showCandleNums;
    }

    /**
     * 设置最多显示多少个数据
     */
    @Override
    public void setDefaultShowPointNumbers(int showCandleNums) {
        // Sets both the zoom-out limit and the current count, so the view returns to full width.
        defaultShowCandleNums = showCandleNums;
        this.showCandleNums = defaultShowCandleNums;
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowCandleNums;
    }

    /**
     * 设置最少显示多少个数据
     */
    @Override
    public void setMinPointNumbers(int minCandleNums) {
        this.minCandleNums = minCandleNums;
    }

    /**
     * 设置上升颜色
     */
    public void setUpColor(int color) {
        upColor = color;
    }

    /**
     * 设置平颜色
     */
    public void setEvenColor(int color) {
        evenColor = color;
    }

    /**
     * 设置下降颜色
     */
    public void setDownColor(int color) {
        downColor = color;
    }

    public List<? extends CandleLineBean> getDataList() {
        return dataList;
    }

    public int getDataSize() {
        return this.dataList.size();
    }

    /**
     * The list reference is stored as given. The window index and Y range are not adjusted here.
     */
    public void setDataList(List<? extends CandleLineBean> dataList) {
        this.dataList = dataList;
    }

    public int getDrawCandleIndex() {
        return drawCandleIndex;
    }

    @Override
    public int getDrawPointIndex() {
        return drawCandleIndex;
    }

    public int getZoomCandleIndex() {
        return zoomCandleIndex;
    }

    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        this.drawCandleIndex = drawPointIndex;
    }

    @Override
    public float getPxWidth() {
        return candleWidth;
    }

    /**
     * 设置虚线
     */
    public void setDashPathEffect(boolean isEffect) {
        if (isEffect) {
            // Dashes of 5 px on and 5 px off, applied to bodies and wicks alike.
            candlePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        } else {
            candlePaint.setPathEffect(null);
        }
    }

    //K线对象
    public static class CandleLineBean implements Serializable, KeyMark {
        //索引index
        private int index = -1;
        //最高价
        private float heightPrice = 0;
        //最低价
        private float lowPrice = 0;
        //开盘
        private float openPrice = 0;
        //收盘
        private float closePrice = 0;
        //周期累计成交量
        private float volume = 0;
        //周期累计成交金额
        private float amount = 0;
        //时间戳,精确到毫秒
        private long timeMills = 0;
        /**
         * Display time text. toString returns it, and getKey joins it with timeMills.
         */
        private String time = null;
        /**
         * Passed to NumberUtils.format in the same position where the chart passes getDec().
         */
        private int type;
        private String colorString;
        /**
         * Previous close, used to color a candle whose open equals its close.
         */
        private float yesterdayPrice = 0;
        // 换手率
        private float tradeRate = Float.NaN;

        public int getIndex() {
            return this.index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public float getHeightPrice() {
            return heightPrice;
        }

        public void setHeightPrice(float heightPrice) {
            this.heightPrice = heightPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public float getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(float openPrice) {
            this.openPrice = openPrice;
        }

        public float getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(float closePrice) {
            this.closePrice = closePrice;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public long getTimeMills() {
            return timeMills;
        }

        public void setTimeMills(long timeMills) {
            this.timeMills = timeMills;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getTradeRate() {
            return tradeRate;
        }

        public void setTradeRate(float tradeRate) {
            this.tradeRate = tradeRate;
        }

        public float getYesterdayPrice() {
            return yesterdayPrice;
        }

        public void setYesterdayPrice(float yesterdayPrice) {
            this.yesterdayPrice = yesterdayPrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getColorString() {
            return colorString;
        }

        public void setColorString(String colorString) {
            this.colorString = colorString;
        }

        @Override
        public String toString() {
            return time;
        }

        public String getTime(String pattern) {
            // An empty or null pattern falls back to a date-only format. Formatting uses the
            // device's default time zone.
            if (TextUtils.isEmpty(pattern)) {
                pattern = "yyyy-MM-dd";
            }
            SimpleDateFormat formatDateTime = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = new Date(timeMills);
            return formatDateTime.format(date);
        }

        /**
         * Follows the same decision order as drawCandle, but returns fixed color strings. Unlike
         * the chart, it gives a separate value when close equals yesterdayPrice.
         */
        public String getColorInString() {
            if (openPrice < closePrice) {
                return "#ffff00";
            }
            if (openPrice > closePrice) {
                return "#0000ff";
            }
            if (closePrice > yesterdayPrice) {
                return "#ffff00";
            }
            if (closePrice < yesterdayPrice) {
                return "#0000ff";
            }
            return "#7A8297";
        }

        @Override
        public String getKey() {
            return time + "=" + timeMills;
        }

        public void update(Symbol symbol) {
            // A tick with a price raises the high, lowers the low and moves the close. The open is
            // never changed here. NaN fields are skipped one by one.
            if (!Double.isNaN(symbol.price)) {
                heightPrice = Math.max(heightPrice, (float) symbol.price);
                lowPrice = Math.min(lowPrice, (float) symbol.price);
                closePrice = (float) symbol.price;
            }
            if (!Double.isNaN(symbol.currVolume)) {
                volume += (float) symbol.currVolume;
                // For non-index markets, turnover accumulates volume times price. For index
                // markets, the reported total amount replaces it.
                if (!Double.isNaN(symbol.price) && !Stocks.isIndex(symbol.market)) {
                    amount += (float) (symbol.currVolume * symbol.price);
                } else if (Stocks.isIndex(symbol.market) && !Double.isNaN(symbol.amount)) {
                    amount = (float) symbol.amount;
                }
            }
        }

        /**
         * Starts a new period from a tick. With a price, the high, low and open all equal that
         * price and the close comes from symbol.close. Without a price, all four prices become the
         * given heightPrice, so the candle is flat.
         */
        public void updateForAddition(Symbol symbol, float yesterdayPrice, float heightPrice, int type) {
            if (!Double.isNaN(symbol.currVolume)) {
                volume += (float) symbol.currVolume;
            }
            if (!Double.isNaN(symbol.price)) {
                this.heightPrice = (float) symbol.price;
                lowPrice = (float) symbol.price;
                openPrice = (float) symbol.price;
                closePrice = (float) symbol.close;
                if (!Double.isNaN(symbol.currVolume) && !Stocks.isIndex(symbol.market)) {
                    amount += (float) (symbol.currVolume * symbol.price);
                } else if (Stocks.isIndex(symbol.market) && !Double.isNaN(symbol.amount)) {
                    amount = (float) symbol.amount;
                }
            } else {
                this.heightPrice = heightPrice;
                lowPrice = heightPrice;
                openPrice = heightPrice;
                closePrice = heightPrice;
            }
            time = symbol.time;
            this.yesterdayPrice = yesterdayPrice;
            this.type = type;
        }

        public void copy(CandleLineBean cb) {
            if (cb == null) {
                return;
            }
            // Makes a flat placeholder at the other candle's close, copying only its type. A null
            // argument is ignored.
            heightPrice = closePrice = lowPrice = openPrice = cb.getClosePrice();
            type = cb.getType();
        }

        public String getShowString() {
            // Prints time, open, close, high, low and previous close, then volume and amount in
            // parentheses. NaN values show as "-", as with tradeRate's default.
            return "[" + time + ", " + getValue(openPrice) + ", " + getValue(closePrice) + ", " + getValue(heightPrice) + ", " + getValue(lowPrice) + ", " + getValue(yesterdayPrice) + " (" + getValue(volume) + ", " + getValue(amount) + ")]";
        }

        private String getValue(double value) {
            if (Double.isNaN(value)) {
                return "-";
            }
            return NumberUtils.format(value, type, true);
        }
    }

    /**
     * 指标图（KlineChartViewItem）使用的一根 K 线名称，即 CandleLineBean
     */
    public static class CandleItem extends CandleLineBean {
    }

    /**
     * Called at most once per setScrollEnd(false) reset, when a backward drag reaches near index
     * 0.
     */
    public interface OnCandleLineScrollListener {
        void scrollEnd();
    }
}
