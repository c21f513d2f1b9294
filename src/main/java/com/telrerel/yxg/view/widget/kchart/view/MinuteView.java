/*
 * Draws an intraday price chart. It has a price band with a close-price line and an average line,
 * an axis strip, and a volume band of bars, all scaled around the base close and range held by
 * MinuteDataHelper. Measurement divides the width into totalMinutes items and the height into six
 * rows, four for price and two for volume, and stores them in fields. drawChart then paints the
 * grid, lines, buttons, labels and crosshair in order from those fields. A held press becomes a
 * selected index through selectPosition, which notifies LongPressListener and redraws until a
 * later tap, a second finger or a delayed cancel clears it.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.AppResourceIds;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.ValueUtil;

import java.util.List;

/**
 * 分时图
 */
public class MinuteView extends View {
    /**
     * Decoded once at construction. drawToggleButtons draws this one near the lower right of the
     * volume band for displayType values other than 2, and klineBitmap near the lower right of the
     * price band for displayType 2.
     */
    private Bitmap fillScreenBitmap;
    private Bitmap klineBitmap;
    /**
     * Set only in initFromAttributes from the orientation at that moment; when false, no button is
     * drawn and handleButtonTouch ignores lifts.
     */
    private boolean showButtons;

    /**
     * Side length in pixels of both square buttons; the same value sizes the drawn bitmap and the
     * tap rectangle, so the two line up.
     */
    private int buttonSize;
    private float textSizeX;
    private float textSizeY;
    /**
     * 头顶的信息背景颜色
     */
    private int yMsgBgColor;

    /**
     * Used as itemWidth whenever the width spec is not EXACTLY; itemWidth is the spacing actually
     * used to place points and to turn touches into indexes.
     */
    private float defaultItemWidth;
    private int redColor;
    private int greenColor;
    private int blackColor;
    private int blockColor;
    private int whiteColor;
    private int gridColor;
    private int lineColor;
    private int avgColor;
    private int backgroundColor;

    private int grayPointColor;

    /**
     * Horizontal step between consecutive beans: bean i of a single-day chart sits at left padding
     * + lineSizeX + i * itemWidth, and touch x is divided by it to get an index.
     */
    private float itemWidth;
    /**
     * Width between left and right padding, written by measureWidth and read by nearly every draw
     * and hit-test method.
     */
    private float chartWidth;
    private float lineSize;
    private float lineSizeX;

    /**
     * Bands stack downward from the top padding in this order: maHeight, innerPadding,
     * priceHeight, innerPadding, xAxisHeight, volumeHeight; most y values here are sums of a
     * prefix of that stack.
     */
    private float maHeight;
    private float innerPadding;
    private float xAxisHeight;

    /**
     * 默认的单元格高度
     */
    private float defaultRowHeight;
    /**
     * One sixth of the height left after the fixed bands; priceHeight is four rows and
     * volumeHeight two.
     */
    private float rowHeight;
    private float priceHeight;
    private float volumeHeight;

    /**
     * Shared by every drawLineSegment call, which resets both paths before building a segment.
     */
    private Path pricePath;
    private Path avgPath;
    private float lastPointX;

    /**
     * Point of the last ACTION_DOWN; the 100 px move limit and isTouchInRect both measure against
     * it.
     */
    private float downY, downX;
    /**
     * Latest pointer position; drawCrosshair clamps touchY in place before drawing the horizontal
     * line and value label.
     */
    private float touchY, touchX;
    private float lastTouchX, lastTouchY;
    private int touchState;

    /**
     * True while an index is selected; cleared by selectPosition(-1) and by drawChart when the
     * list is empty.
     */
    private boolean longPressed;
    private MinuteDataHelper dataHelper;
    /**
     * Index into dataHelper.minuteList shown while longPressed; drawChart clamps it into the list
     * before drawTopInfo and drawCrosshair use it.
     */
    private int selectedIndex;

    /**
     * Clamp limits written by drawGrid on every frame and read by priceToY and volumeToY, so
     * drawGrid has to run before any value is turned into a y.
     */
    private float priceTopY, priceBottomY;
    private float volumeTopY, volumeBottomY;

    /**
     * 总分钟数
     */
    private int totalMinutes;
    /**
     * Number of lineSizeX widths taken out of chartWidth before it is divided by totalMinutes; 2
     * for one day, 6 for multi-day.
     */
    int lineWidthFactor;

    /**
     * 是否多日分时图 true:多日分时图 false:当日分时图
     */
    private boolean isDaysMinute;

    /**
     * 指示图表的显示类型,默认0
     */
    private int displayType;

    private boolean leaderMode;

    private MinuteBtnClickListener minuteBtnClickListener;
    private ToKlineClickListener toKlineClickListener;

    private LongPressListener longPressListener;
    private int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();

    /**
     * 长按选中的runnable
     */
    private Runnable longPressRunnable = new Runnable() {
        // Runs 200 ms after a qualifying ACTION_DOWN unless it is removed first, and rounds the
        // touch offset to the nearest item. With left padding 0, lineSizeX 2 and itemWidth 4,
        // touchX 100 gives (98 / 4) + 0.5 = 25, so bean 25 is selected.
        @Override
        public void run() {
            //起始位置加上线宽的偏移
            float initLeft = getPaddingLeft() + lineSizeX;
            //选中位置在第几个间隙
            int itemWidthNumber = (int) ((touchX - initLeft) / itemWidth + 0.5f);
            selectPosition(itemWidthNumber);
        }
    };

    /**
     * 取消长按状态的runnable
     */
    private Runnable cancelLongPressRunnable = new Runnable() {
        // Posted 2500 ms after each ACTION_UP. It ends the selection through selectPosition(-1)
        // unless a qualifying ACTION_DOWN removes it first.
        @Override
        public void run() {
            LogUtils.debugWithTag("MinuteView", "postDelayed mCancleLongPressRunnable now");
            selectPosition(-1);
        }
    };

    public MinuteDataHelper getMinuteDataHelper() {
        return dataHelper;
    }

    /**
     * Replaces the helper built in initFromAttributes; draw and touch methods read this field
     * directly each time.
     */
    public void setMinuteDataHelper(MinuteDataHelper minuteDataHelper) {
        this.dataHelper = minuteDataHelper;
    }

    public MinuteView(Context context) {
        this(context, null);
    }

    public MinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    /**
     * Reads displayType (styleable index 0, default 0) and the background colour (index 1) when
     * attributes exist, then loads dimensions and colours. The view starts in single-day mode with
     * 240 total minutes and a line factor of 2, and setIsDaysMinute changes both later.
     */
    private void initFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.ChartStyleable.MinuteView);
            displayType = a.getInt(0, 0);
            backgroundColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.charts_color_bg));
            a.recycle();
        } else {
            displayType = 0;
            backgroundColor = ContextCompat.getColor(getContext(), R.color.charts_color_bg);
        }
        pricePath = new Path();
        avgPath = new Path();
        totalMinutes = 240;
        lineWidthFactor = 2;

        itemWidth = defaultItemWidth = getResources().getDimension(R.dimen.minute_def_item_width);
        maHeight = getResources().getDimension(R.dimen.charts_height_ma);
        innerPadding = 0;
        xAxisHeight = getResources().getDimension(R.dimen.charts_height_x);
        rowHeight = defaultRowHeight = getResources().getDimension(R.dimen.charts_height_item);
        redColor = ContextCompat.getColor(getContext(), R.color.charts_minute_color_red);
        greenColor = ContextCompat.getColor(getContext(), R.color.charts_minute_color_green);
        blackColor = ContextCompat.getColor(getContext(), R.color.charts_color_black);
        blockColor = ContextCompat.getColor(getContext(), R.color.charts_color_block);
        grayPointColor = ContextCompat.getColor(getContext(), R.color.charts_gray_point);
        whiteColor = ContextCompat.getColor(getContext(), R.color.charts_color_white);

        gridColor = ContextCompat.getColor(getContext(), R.color.charts_color_block);
        lineColor = ContextCompat.getColor(getContext(), R.color.minute_line_color);
        avgColor = ContextCompat.getColor(getContext(), R.color.minute_avg_color);

        yMsgBgColor = ContextCompat.getColor(getContext(), R.color.charts_y_msg_bg);

        textSizeX = getResources().getDimension(R.dimen.charts_text_size_x);
        textSizeY = getResources().getDimension(R.dimen.charts_text_size_y);
        lineSize = getResources().getDimension(R.dimen.charts_line_size);
        lineSizeX = getResources().getDimension(R.dimen.charts_line_size_x);
        // In portrait, displayType 1 removes the band above the price area and uses the larger
        // y-axis text size for x labels; displayType 2 adds inner padding above and below the
        // price band.
        showButtons = isPortrait();
        if (showButtons) {
            if (displayType == 1) {
                maHeight = 0;
                textSizeX = getResources().getDimension(R.dimen.charts_text_size_y);
            } else if (displayType == 2) {
                innerPadding = getResources().getDimension(R.dimen.charts_padding);
            }
        }
        // Integer arithmetic scales the size with screen width: 1080 px gives 65 px, and 720 px
        // gives 46800 / 1080 = 43.
        buttonSize = Tool.getScreenWidth(getContext()) * 65 / 1080;
        fillScreenBitmap = decodeBitmap(R.mipmap.charts_to_fill_sceen);
        klineBitmap = decodeBitmap(R.mipmap.charts_to_kline);
        dataHelper = new MinuteDataHelper(this);
    }

    /**
     * Passes the flag to the helper's full-day mode and then asks for a redraw.
     */
    public void setIsIndex(boolean isIndex) {
        dataHelper.setFullDayMode(isIndex);
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // displayType 1 consumes every event and reacts to none of them: no selection and no
        // button taps.
        if (displayType == 1) {
            return true;
        }
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        lastTouchX = x;
        lastTouchY = y;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                downY = event.getY();
                downX = event.getX();
                touchState = 0;
                // A press starts the 200 ms long-press timer only right of the left padding, with
                // no active selection, and in displayType 0. A pending cancel is removed so it
                // cannot clear the coming selection.
                if (x > getPaddingLeft() && !longPressed && displayType == 0) {
                    postDelayed(longPressRunnable, 200);
                    removeCallbacks(cancelLongPressRunnable);
                }
                // A press while a selection is active clears it instead of starting a new one.
                if (longPressed) {
                    removeCallbacks(longPressRunnable);
                    selectPosition(-1);
                }
                LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_DOWN  return true");
                // Stops the parent from intercepting while the press may still become a selection;
                // the move, up and cancel branches release it again.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                touchY = event.getY();
                // distanceX and distanceY are both absolute, so a drag in either direction counts
                // toward the 100 px limit.
                int distanceX = (int) Math.abs(event.getX() - downX);
                int distanceY = (int) Math.abs(event.getY() - downY);
                // touchX is pinned to the chart's horizontal range before it becomes an index, so
                // dragging past an edge keeps the crosshair at that edge. An index past the list
                // end is clamped to the last bean by drawChart.
                if (longPressed) {
                    if (x < getPaddingLeft()) {
                        touchX = getPaddingLeft();
                    } else if (lastTouchX > getPaddingLeft() + chartWidth) {
                        touchX = getPaddingLeft() + chartWidth;
                    }
                    touchState = 3;
                    int index = (int) ((touchX - getPaddingLeft() - lineSizeX) / itemWidth + 0.5f);
                    selectPosition(index);
                    LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_MOVE  long pressed return true");
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    // Without a selection, a drag beyond the limit removes the pending long press,
                    // so the gesture never turns into a selection.
                    if (distanceX > 100 || distanceY > 100) {
                        removeCallbacks(longPressRunnable);
                        selectPosition(-1);
                    }
                }
                // Unselected drags return false and release the parent, so a scrolling container
                // can take the gesture over.
                touchState = 0;
                LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_MOVE return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            case MotionEvent.ACTION_UP:
                // A long press that has not fired yet is dropped on lift. An active selection
                // stays on screen until the cancel runnable posted below runs.
                if (!longPressed) {
                    removeCallbacks(longPressRunnable);
                }
                touchX = event.getX();
                touchY = event.getY();
                // Buttons are hit-tested on lift, using both the down point and the lift point.
                handleButtonTouch();
                touchState = 0;
                LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_UP return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                //手指抬起，就不能拖动了，清空
                postDelayed(cancelLongPressRunnable, 2500);
                return false;

            case MotionEvent.ACTION_CANCEL:
                if (!longPressed) {
                    removeCallbacks(longPressRunnable);
                }
                touchX = event.getX();
                touchY = event.getY();
                touchState = 0;
                LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_CANCEL return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends any selection, drops the pending long press and hands the
                // gesture back to the parent.
                touchState = 1;
                removeCallbacks(longPressRunnable);
                selectPosition(-1);
                LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_POINTER_DOWN  return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }
        LogUtils.debugWithTag("MinuteView", "TestRecyclerView====> MinuteView ===> Other return false");
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

    /**
     * Rebuilds each button's rectangle with the same arithmetic as drawToggleButtons and fires the
     * matching listener when both the down and lift points fall inside it. The displayType 0
     * branch also ends an active selection, or drops a pending long press, before calling its
     * listener. The other branch serves every remaining displayType that reaches this method.
     */
    private void handleButtonTouch() {
        if (!showButtons) {
            return;
        }
        float textwidth = DrawUtils.stringWidthWithOneWord(textSizeY);
        float left;
        float top;
        float right;
        float bottom;
        if (displayType == 0) {
            // The fill-screen button's lower right corner sits half a character width plus
            // lineSizeX inside the lower right corner of the volume band.
            left = getPaddingLeft() + chartWidth - buttonSize - textwidth / 2 - lineSizeX;
            top = getPaddingTop() + maHeight + priceHeight + innerPadding * 2 + xAxisHeight + volumeHeight;
            top = top - buttonSize - textwidth / 2f - lineSizeX;
            right = left + buttonSize;
            bottom = top + buttonSize;
            if (isTouchInRect(left, top, right, bottom)) {
                if (longPressed) {
                    selectPosition(-1);
                } else {
                    removeCallbacks(longPressRunnable);
                }
                notifyMinuteBtnClick();
            }
        } else {
            left = getPaddingLeft() + chartWidth - buttonSize;
            left = left - textwidth / 2 - lineSizeX;
            // The kline button's bottom edge sits one character width above the end of the price
            // band's inner area.
            top = getPaddingTop() + maHeight + priceHeight + innerPadding - textwidth;
            top = top - buttonSize;
            right = left + buttonSize;
            bottom = top + buttonSize;
            if (isTouchInRect(left, top, right, bottom)) {
                notifyToKlineClick();
            }
        }
    }

    /**
     * Single entry point for starting, moving and ending a selection. -1 ends it, reports
     * onLongPressEnd and redraws. An index inside the list reports its bean through
     * onLongPressSelect, sets longPressed and redraws. Any other value only overwrites
     * selectedIndex, which drawChart clamps on the next frame while a selection is active. With an
     * empty list nothing changes.
     */
    private void selectPosition(int index) {
        if (CollectionUtils.isEmpty(dataHelper.minuteList)) {
            return;
        }
        int size = dataHelper.minuteList.size() - 1;
        this.selectedIndex = index;
        if (index == -1) {
            longPressed = false;
            if (longPressListener != null) {
                longPressListener.onLongPressEnd();
            }
            refresh();
        } else if (index >= 0 && index < dataHelper.minuteList.size()) {
            if (dataHelper.minuteList == null || dataHelper.minuteList.size() == 0) {
                selectedIndex = -1;
                longPressed = false;
                if (longPressListener != null) {
                    longPressListener.onLongPressEnd();
                }
                refresh();
                return;
            }
            MinuteBean minuteBean = getMinuteBean(selectedIndex);
            if (minuteBean == null) {
                minuteBean = getMinuteBean(selectedIndex);
                if (minuteBean == null) {
                    return;
                }
            }
            if (longPressListener != null && minuteBean != null) {
                longPressListener.onLongPressSelect(minuteBean);
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
            } else if (selectedIndex >= size) {
                selectedIndex = size;
            }
            longPressed = true;
            refresh();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * With EXACTLY, the spec width is used and the items share what remains after padding and
     * lineWidthFactor * lineSizeX: 960 px of chart, lineSizeX 2 and factor 2 give (960 - 4) / 240
     * ≈ 3.98 px per item. Otherwise the default item width sets a preferred width, which AT_MOST
     * caps; when the result equals the spec size, itemWidth is recomputed from that width.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
            chartWidth = size - getPaddingLeft() - getPaddingRight();
            itemWidth = (chartWidth - lineSizeX * lineWidthFactor) / (totalMinutes);
        } else {
            itemWidth = defaultItemWidth;
            chartWidth = (itemWidth * totalMinutes) + lineSizeX * lineWidthFactor;
            result = (int) chartWidth + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
            if (result == size) {
                chartWidth = result - getPaddingLeft() - getPaddingRight();
                itemWidth = (chartWidth - lineSizeX * lineWidthFactor) / (totalMinutes);
            }
        }
        return result;
    }

    /**
     * Splits the height left after the top band, two inner paddings and the axis strip into six
     * rows. A 600 px EXACTLY height with no padding, a 40 px top band, no inner padding and a 20
     * px axis gives rowHeight (600 - 60) / 6 = 90, so price 360 and volume 180. Otherwise default
     * rows set the height, capped like the width.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
            rowHeight = (size - getPaddingTop() - getPaddingBottom()
                    - (int) (maHeight + innerPadding * 2 + xAxisHeight + 0.5f)) / 6f;
            priceHeight = rowHeight * 4;
            volumeHeight = rowHeight * 2;
        } else {
            rowHeight = defaultRowHeight;
            priceHeight = rowHeight * 4;
            volumeHeight = rowHeight * 2;
            result = (int) (maHeight + innerPadding * 2 + priceHeight + xAxisHeight + volumeHeight + 0.5f)
                    + getPaddingBottom()
                    + getPaddingTop();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }

            if (result == size) {
                rowHeight = (result - getPaddingTop() - getPaddingBottom()
                        - (int) (maHeight + innerPadding * 2 + xAxisHeight + 0.5f)) / 6f;
                priceHeight = rowHeight * 4;
                volumeHeight = rowHeight * 2;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            drawChart(canvas);
        } catch (Exception e) {
        }
    }

    /**
     * Passes the full width and the band stack's height to DrawUtils.setClip, then paints back to
     * front. drawGrid comes before drawPriceLines because it writes the y limits that priceToY and
     * volumeToY clamp to. The selection is clamped after the lines and before drawIndicators and
     * drawCrosshair, which index the list with it.
     */
    private void drawChart(Canvas canvas) {
        final float width = chartWidth + getPaddingLeft() + getPaddingRight();
        final float height = maHeight + priceHeight + innerPadding * 2 + xAxisHeight + volumeHeight;
        DrawUtils.setClip(0, 0, width, height, canvas);

        LogUtils.info("屏幕区域 ---> width : " + width + " height : " + height);
        drawBackground(canvas);
        drawGrid(canvas);
        drawPriceLines(canvas);
        if (longPressed) {
            if (dataHelper.minuteList == null || dataHelper.minuteList.size() == 0) {
                longPressed = false;
                selectedIndex = -1;
            } else {
                int size = dataHelper.minuteList.size() - 1;
                if (selectedIndex > size) {
                    selectedIndex = size;
                }
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            }
        }
        drawToggleButtons(canvas);
        drawIndicators(canvas);
        drawCrosshair(canvas);
    }

    private void drawBackground(Canvas canvas) {
        final float width = chartWidth + getPaddingLeft() + getPaddingRight();
        final float height = maHeight + priceHeight + innerPadding * 2 + xAxisHeight + volumeHeight;
        // The fill covers the top and bottom padding as well as the bands.
        DrawUtils.drawFillRect(0, 0, width, height + getPaddingTop() + getPaddingBottom(), backgroundColor, canvas);

        DrawUtils.paintRect.reset();
    }

    /**
     * Fills and outlines both bands. It then draws five horizontal price lines at rows 0 to 4,
     * solid on even rows and dashed on odd ones, and one solid line across the middle of the
     * volume band. Last come k dashed vertical lines that cut both bands into k + 1 equal
     * sections.
     */
    private void drawGrid(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop() + maHeight;
        float priceBottom = top + priceHeight + innerPadding * 2 + xAxisHeight;
        float volumeTop = priceBottom;
        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSize);
        DrawUtils.paintRect.setStrokeWidth(lineSizeX);
        float[] intervals = new float[]{8, 8, 8, 8};
        DashPathEffect effects = new DashPathEffect(intervals, 1);

        // priceBottomY equals top + priceHeight + innerPadding, the y that priceToY gives to a
        // change of -maxRange.
        priceBottomY = top + rowHeight * 4 + innerPadding;
        priceTopY = top;
        volumeBottomY = volumeTop + volumeHeight;
        volumeTopY = volumeTop;

        // 价格颜色
        DrawUtils.drawFillRect(left, top, chartWidth, priceHeight + innerPadding * 2, whiteColor, canvas);
        DrawUtils.drawRect(left, top, chartWidth, priceHeight + innerPadding * 2, gridColor, canvas);

        // 交易量颜色
        DrawUtils.drawFillRect(left, volumeTop, chartWidth, volumeHeight, whiteColor, canvas);
        DrawUtils.drawRect(left, volumeTop, chartWidth, volumeHeight, gridColor, canvas);

        // Grid lines and data points share this lineSizeX offset from the left padding.
        left += lineSizeX;
        for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
                DrawUtils.paintPath.setPathEffect(null);
            } else {
                DrawUtils.paintPath.setPathEffect(effects);
            }
            path.moveTo(left, top + innerPadding + rowHeight * i);
            path.lineTo(left + chartWidth, top + innerPadding + rowHeight * i);
            DrawUtils.drawPath(path, gridColor, canvas);
            path.reset();
        }

        path.moveTo(left, priceBottom + volumeHeight / 2);
        path.lineTo(left + chartWidth, priceBottom + volumeHeight / 2);
        DrawUtils.drawPath(path, gridColor, canvas);
        path.reset();

        int k;
        if (isDaysMinute) {
            k = 4;
        } else {
            k = 3;
        }
        // With chartWidth 964, lineSizeX 2 and k 3, each section is (964 - 4) / 4 = 240 px wide.
        float sectionWidth = (chartWidth - lineSizeX * 2) / (k + 1);

        DrawUtils.paintPath.setPathEffect(effects);
        for (int i = 0; i < k; i++) {
            float x = left + (i + 1) * sectionWidth;
            path.moveTo(x, top + innerPadding);
            path.lineTo(x, top + priceHeight + innerPadding);
            path.moveTo(x, priceBottom);
            path.lineTo(x, priceBottom + volumeHeight);
            DrawUtils.drawPath(path, gridColor, canvas);
            path.reset();
        }
        DrawUtils.paintPath.reset();
    }

    /**
     * Nothing is drawn for a null or empty list. A single day is one segment starting at index 0
     * against preClose.
     */
    private void drawPriceLines(Canvas canvas) {
        if (dataHelper.minuteList == null || dataHelper.minuteList.size() == 0) {
            return;
        }
        if (isDaysMinute) {
            drawDaysPriceLines(canvas);
        } else {
            drawLineSegment(canvas, 0, dataHelper.minuteList.size(), getPaddingLeft() + lineSizeX, dataHelper.preClose);
        }
    }

    /**
     * Draws one segment per day, splitting the list at dayBoundaryIndexes. The loop runs one step
     * past the last boundary so the tail up to the list end is drawn too. Boundaries [241, 482]
     * with 600 beans give [0, 241), [241, 482) and [482, 600). Each segment starts 241 item widths
     * to the right of the previous one, whatever its bean count.
     */
    private void drawDaysPriceLines(Canvas canvas) {
        float left = getPaddingLeft() + lineSizeX;
        int startIndex = 0;
        for (int i = 0; i <= dataHelper.dayBoundaryIndexes.size(); i++) {
            int endIndex = i == dataHelper.dayBoundaryIndexes.size() ? dataHelper.minuteList.size() : dataHelper.dayBoundaryIndexes.get(i);
            drawLineSegment(canvas, startIndex, endIndex, left, dataHelper.preClose);
            left += itemWidth * 241;
            startIndex = endIndex;
        }
    }

    /**
     * Builds the close and average paths for beans start to end - 1, placing the i-th bean of the
     * segment at startX + i * itemWidth. It draws one volume bar per bean, from the bottom of the
     * volume band up to volumeToY(volRate). Both lines are plotted as differences from baseClose,
     * so a close equal to baseClose lands on the middle grid line.
     */
    private void drawLineSegment(Canvas canvas, int start, int end, float startX, float baseClose) {
        canvas.save();
        float top = getPaddingTop() + maHeight;
        float x;
        float y;
        MinuteBean bean;
        int color;
        float curClose;
        pricePath.reset();
        avgPath.reset();
        DrawUtils.paintPath.setStrokeWidth(getResources().getDimension(R.dimen.charts_line_size_x));
        // The save is restored before this early return so the canvas stack stays balanced.
        if (end == 0) {
            canvas.restore();
            return;
        }
        for (int i = 0, index = start; index < end; i++, index++) {
            bean = dataHelper.minuteList.get(index);
            curClose = bean.closeFloat;
            x = startX + itemWidth * i;
            y = priceToY(curClose - baseClose);
            lastPointX = x;
            // The first bean of a segment is coloured against baseClose only at index 0; later
            // segments compare it with the previous day's last bean.
            if (index == start) {
                float preClose;
                if (index == 0) {
                    preClose = baseClose;
                } else {
                    preClose = dataHelper.minuteList.get(index - 1).closeFloat;
                }
                pricePath.moveTo(x, y);
                avgPath.moveTo(x, priceToY(bean.avgPrice - baseClose));
                if (curClose > preClose) {
                    color = redColor;
                } else if (curClose < preClose) {
                    color = greenColor;
                } else {
                    color = blockColor;
                }
            } else {
                pricePath.lineTo(x, y);
                // Beans with a zero average add no vertex, so the average line joins the
                // neighbouring non-zero points; the first bean starts the path whatever its
                // average.
                if (bean.avgPrice != 0)
                    avgPath.lineTo(x, priceToY(bean.avgPrice - baseClose));
                float preClose = dataHelper.minuteList.get(index - 1).closeFloat;
                if (curClose > preClose) {
                    color = redColor;
                } else if (curClose < preClose) {
                    color = greenColor;
                } else {
                    color = blockColor;
                }
            }
            DrawUtils.paintLine.setStrokeWidth(lineSizeX);
            float volumeStart = top + priceHeight + innerPadding * 2 + xAxisHeight;
            float lineY2 = volumeStart + volumeHeight;

            // Each bar is red, green or the block colour depending on whether the close rose, fell
            // or held against the previous close.
            DrawUtils.drawLine(x, lineY2, x, volumeToY(bean.volRate), color, canvas);
        }
        DrawUtils.drawPath(pricePath, lineColor, canvas);
        DrawUtils.drawPath(avgPath, avgColor, canvas);
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    /**
     * displayType 2 puts a volume title in the axis strip; every other type gets time labels
     * there.
     */
    private void drawIndicators(Canvas canvas) {
        drawPriceLabels(canvas);
        drawTopInfo(canvas);
        if (displayType == 2) {
            drawVolumeTitle(canvas);
        } else {
            drawTimeAxis(canvas);
        }
    }

    /**
     * Labels the top, middle and bottom of the price band with preClose + maxRange, preClose and
     * preClose - maxRange in red, black and green. The right side mirrors the top and bottom as
     * plus and minus maxRangeRatio percent. These match priceToY, which maps plus and minus
     * maxRange to the band's edges.
     */
    private void drawPriceLabels(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop() + maHeight + innerPadding;
        String text;
        // 上方为涨，下方为跌
        float[] prices = new float[]{
                dataHelper.preClose + dataHelper.maxRange,
                dataHelper.preClose,
                dataHelper.preClose - dataHelper.maxRange};
        DrawUtils.paintNum.setColor(redColor);
        text = dataHelper.formatPrice(prices[0]);
        DrawUtils.drawString(text, textSizeY, left + lineSizeX, top + lineSizeX, 1, 8, canvas);
        DrawUtils.paintNum.setColor(blackColor);
        text = dataHelper.formatPrice(prices[1]);
        DrawUtils.drawString(text, textSizeY, left + lineSizeX, top + rowHeight * 2, 1, 32, canvas);
        DrawUtils.paintNum.setColor(greenColor);
        text = dataHelper.formatPrice(prices[2]);
        DrawUtils.drawString(text, textSizeY, left + lineSizeX, top + priceHeight - lineSizeX, 1, 16, canvas);
        DrawUtils.paintNum.setColor(redColor);
        text = "+" + dataHelper.formatPrice(dataHelper.maxRangeRatio) + "%";
        DrawUtils.drawString(text, textSizeY, left + chartWidth - lineSizeX, top + lineSizeX, 2, 8, canvas);
        DrawUtils.paintNum.setColor(greenColor);
        text = "-" + dataHelper.formatPrice(dataHelper.maxRangeRatio) + "%";
        DrawUtils.drawString(text, textSizeY, left + chartWidth - lineSizeX, top + priceHeight - lineSizeX, 2, 16,
                canvas);
    }

    /**
     * Writes the volume and balance line at the top of the volume band, plus the maximum volume
     * and its half on the right. With no selection it shows the last bean, coloured against the
     * bean before it, or against preClose when only one bean exists. With a selection it shows the
     * selected bean against its predecessor, using preClose for index 0. An empty list shows a
     * placeholder bean whose close is preClose.
     */
    private void drawTopInfo(Canvas canvas) {
        canvas.save();
        String text, volume, balance;
        float left = getPaddingLeft();
        float top = getPaddingTop() + maHeight + priceHeight + innerPadding * 2;
        float rideWidth = DrawUtils.stringWidthWithOneWord(textSizeX);
        // After adding the axis strip, top is the top edge of the volume band.
        top = top + xAxisHeight;
        float x = left + lineSizeX;
        int color;
        long maxVolume;
        MinuteBean bean;
        float yClose = dataHelper.preClose;
        if (!longPressed) {
            if (dataHelper.minuteList == null || dataHelper.minuteList.size() == 0) {
                bean = new MinuteBean();
                bean.setClose(dataHelper.preClose + "");
            } else {
                bean = dataHelper.minuteList.get(dataHelper.minuteList.size() - 1);
                if (bean != null && dataHelper.minuteList.size() >= 2) {
                    yClose = dataHelper.minuteList.get(dataHelper.minuteList.size() - 2).closeFloat;
                }
            }
        } else {
            bean = getMinuteBean(selectedIndex);
            if (selectedIndex > 0 && selectedIndex < dataHelper.minuteList.size()) {
                yClose = getMinuteBean(selectedIndex - 1).closeFloat;
            }
            if (bean == null) {
                return;
            }
        }
        volume = ValueUtil.formatVolume(bean.volume);
        balance = ValueUtil.formatPrice(bean.balance);
        if (bean.closeFloat > yClose) {
            color = redColor;
        } else if (bean.closeFloat < yClose) {
            color = greenColor;
        } else {
            color = blockColor;
        }
        maxVolume = dataHelper.maxVolume;
        float x1 = x;
        //绘制x轴左上角文字背景框
        text = "量:" + volume + "额:" + balance;
        DrawUtils.paintNum.setTextSize(textSizeX);
        // The background adds 1.5 one-character widths to the text width, covering the three
        // half-character gaps inserted between the four pieces below.
        float stringWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum) + rideWidth * 3 / 2;
        DrawUtils.drawFillRect(x, top + lineSizeX, stringWidth, rideWidth, yMsgBgColor, canvas);
        DrawUtils.paintNum.setColor(blackColor);
        text = "量:";
        DrawUtils.drawString(text, textSizeX, x1, top + lineSizeX, 1, 8, canvas);
        float xPos = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
        xPos += rideWidth / 2;

        DrawUtils.paintNum.setColor(color);
        DrawUtils.drawString(volume, textSizeX, x + xPos, top + lineSizeX, 1, 8, canvas);
        xPos += DrawUtils.stringWidthWithPaint(volume, DrawUtils.paintNum) + rideWidth / 2;

        DrawUtils.paintNum.setColor(blackColor);
        DrawUtils.drawString("额:", textSizeX, x + xPos, top + lineSizeX, 1, 8, canvas);
        xPos += DrawUtils.stringWidthWithPaint("额:", DrawUtils.paintNum) + rideWidth / 2;

        DrawUtils.paintNum.setColor(color);
        DrawUtils.drawString(balance, textSizeX, x + xPos, top + lineSizeX, 1, 8, canvas);

        DrawUtils.paintNum.setColor(blockColor);

        text = "" + maxVolume;
        float size = textSizeY * 8 / 9;
        DrawUtils.drawString(text, size, left + chartWidth - lineSizeX, top + lineSizeX, 2,
                8, canvas);
        // Integer division halves the maximum, e.g. 12345 gives 6172; the label sits beside the
        // middle grid line of the volume band.
        String bhalf = "" + maxVolume / 2;
        DrawUtils.drawString(bhalf, size, left + chartWidth - lineSizeX, top + volumeHeight / 2f, 2, 32,
                canvas);
        canvas.restore();
    }

    /**
     * Labels the axis strip. Multi-day mode centres each date label in one of five equal sections,
     * so chartWidth 1000 gives centres 100, 300, 500, 700 and 900 past the left padding. Without
     * labels it writes the first and last bean times, and without beans it writes nothing.
     * Single-day mode writes fixed session times at the left, the middle and the right.
     */
    private void drawTimeAxis(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop() + maHeight + priceHeight + innerPadding * 2;
        top += xAxisHeight / 2;
        canvas.save();
        if (isDaysMinute) {
            float sectionWidth = chartWidth / 5f;
            float centerX = sectionWidth / 2 + left;
            List<String> labels = dataHelper.dateLabels;

            if (labels == null || labels.size() == 0) {
                if (ValueUtil.isEmpty(dataHelper.minuteList)) {
                    return;
                }
                DrawUtils.paintNum.setColor(blackColor);
                DrawUtils.drawString(dataHelper.minuteList.get(0).time, textSizeX, left + lineSizeX, top, 1,
                        32, canvas);
                DrawUtils.drawString(dataHelper.minuteList.get(dataHelper.minuteList.size() - 1).time, textSizeX,
                        left + chartWidth, top, 2, 32, canvas);
            } else {
                for (int i = 0, size = labels.size(); i < size; i++) {
                    DrawUtils.paintNum.setColor(blackColor);
                    DrawUtils.drawString(labels.get(i), textSizeX, centerX, top + lineSizeX, 4, 32,
                            canvas);
                    centerX += sectionWidth;
                }
            }
        } else {
            DrawUtils.paintNum.setColor(blackColor);
            DrawUtils.drawString("09:30", textSizeX, left + lineSizeX, top, 1, 32, canvas);
            DrawUtils.drawString("11:30", textSizeX, left + chartWidth / 2, top, 4, 32, canvas);
            DrawUtils.drawString("15:00", textSizeX, left + chartWidth, top, 2, 32, canvas);
        }
        canvas.restore();
    }

    /**
     * Used instead of time labels for displayType 2, left-aligned at the vertical middle of the
     * axis strip.
     */
    private void drawVolumeTitle(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop() + maHeight + priceHeight + innerPadding * 2;
        top += xAxisHeight / 2;
        DrawUtils.paintNum.setColor(blackColor);
        DrawUtils.drawString("成交量", textSizeX, left, top, 1, 32, canvas);
    }

    /**
     * Skipped when buttons are off or for displayType 1. displayType 2 draws the kline bitmap near
     * the lower right of the price band, and other types draw the fill-screen bitmap near the
     * lower right of the volume band. handleButtonTouch repeats this arithmetic for hit-testing,
     * so a change here must be made there too.
     */
    private void drawToggleButtons(Canvas canvas) {
        if (!showButtons || displayType == 1) {
            return;
        }
        float left;
        float top;
        float textwidth;
        if (displayType == 2) {
            textwidth = DrawUtils.stringWidthWithOneWord(textSizeY);

            left = getPaddingLeft() + chartWidth - buttonSize - textwidth / 2 - lineSizeX;
            top = getPaddingTop() + maHeight + priceHeight + innerPadding - textwidth;
            top = top - buttonSize;
            DrawUtils.drawBitmap(klineBitmap, left, top, buttonSize, buttonSize, canvas);
        } else {
            textwidth = DrawUtils.stringWidthWithOneWord(textSizeY);
            left = getPaddingLeft() + chartWidth - buttonSize;
            left = left - textwidth / 2 - lineSizeX;
            top = getPaddingTop() + maHeight + priceHeight + innerPadding * 2 + xAxisHeight + volumeHeight;
            top = top - buttonSize - textwidth / 2f - lineSizeX;
            DrawUtils.drawBitmap(fillScreenBitmap, left, top, buttonSize, buttonSize, canvas);
        }
    }

    /**
     * Draws a vertical line through the selected item in both bands. When touchY is inside the
     * price or volume band it also draws a horizontal line, a dot and a value label. A time label
     * for the selected bean goes in the axis strip. touchY is first clamped into the band stack,
     * so a finger over the axis strip gets only the vertical line and the time label.
     */
    private void drawCrosshair(Canvas canvas) {
        if (!longPressed) {
            return;
        }

        MinuteBean bean = getMinuteBean(selectedIndex);

        float topPrice = getPaddingTop() + maHeight;
        float bottomPrice = getPaddingTop() + maHeight + priceHeight + innerPadding * 2;
        float topVolume = getPaddingTop() + maHeight + priceHeight + innerPadding * 2 + xAxisHeight;
        float rightEdge = getPaddingLeft() + chartWidth;
        float totalBottom = getPaddingTop() + maHeight + priceHeight + innerPadding * 2 + xAxisHeight
                + volumeHeight;

        if (touchY < topPrice) {
            touchY = topPrice;
        } else if (touchY > totalBottom) {
            touchY = totalBottom;
        }

        float lineX = getPaddingLeft() + lineSizeX + selectedIndex * itemWidth;
        Log.e("xzhuobiao", lineX + "****" + selectedIndex);

        float padding = DensityUtils.dip2px(2f);

        // Left edge of the label box
        float labelOffsetX = getPaddingLeft();

        // The price band includes its top and excludes its bottom, and the volume band excludes
        // its top and includes its bottom.
        boolean inPriceArea = touchY >= topPrice && touchY < bottomPrice;
        boolean inVolumeArea = touchY > topVolume && touchY <= totalBottom;

        float labelX;
        float labelY;
        int labelColor;
        String label;

        Path crossPath = new Path();
        DrawUtils.paintLine.setStrokeWidth(lineSizeX);

        // Vertical line across all sections
        DrawUtils.drawLine(lineX, topPrice, lineX, bottomPrice, blackColor, canvas);
        DrawUtils.drawLine(lineX, topVolume, lineX, totalBottom, blackColor, canvas);

        // Horizontal crosshair line and price/volume label
        crossPath.reset();
        if (inPriceArea || inVolumeArea) {
            // Horizontal line across the chart
            DrawUtils.drawLine(getPaddingLeft(), touchY,
                    getPaddingLeft() + chartWidth, touchY, blackColor, canvas);

            // Draw dot at touch point
            if (isPortrait()) {
                DrawUtils.drawPoint(lineX, touchY, 8, grayPointColor, canvas);
            } else {
                DrawUtils.drawPoint(lineX, touchY, 5, grayPointColor, canvas);
            }

            // Measure and draw the label box
            DrawUtils.paintNum.setTextSize(textSizeY);

            float labelWidth;
            float labelHeight;

            if (inPriceArea) {
                // Price label with three-color logic based on mid-price
                label = getPriceTextAtTouch();
                float textW = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
                labelWidth = textW + padding * 2;
                labelHeight = DrawUtils.stringHeightWithPaint(label, DrawUtils.paintNum) + padding * 2;

                float boxBottom = bottomPrice;
                float halfH = labelHeight / 2;
                labelY = boxBottom - halfH;
                // Keeps the label box inside the price band. At or below the lowest allowed centre
                // it stays there, near the top it is held half a box below topPrice, and otherwise
                // it follows the finger.
                if (touchY >= labelY) {
                    // labelY already correct
                } else if (touchY <= topPrice + halfH) {
                    labelY = topPrice + halfH;
                } else {
                    labelY = touchY;
                }

                // Red above the band's middle and green below, matching the colours of the price
                // labels on the left axis.
                float midLine = (topPrice + bottomPrice) / 2;
                if (touchY < midLine) {
                    labelColor = redColor;
                } else if (touchY > midLine) {
                    labelColor = greenColor;
                } else {
                    labelColor = blackColor;
                }
            } else {
                // Volume label
                label = getVolumeTextAtTouch();
                float textW = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
                labelWidth = textW + padding * 2;
                labelHeight = DrawUtils.stringHeightWithPaint(label, DrawUtils.paintNum) + padding * 2;

                float halfH = labelHeight / 2;
                labelY = totalBottom - halfH;
                // Holds the volume label inside the volume band the same way: half a box below
                // topVolume near the top, pinned at the bottom-most centre below it, and otherwise
                // on the finger.
                if (touchY < labelY && touchY <= topVolume + halfH) {
                    labelY = topVolume + halfH;
                } else if (touchY > labelY) {
                    labelY = totalBottom - halfH;
                } else {
                    labelY = touchY;
                }

                labelColor = blackColor;
            }

            // Position label left or right depending on touch side
            labelX = labelOffsetX;
            // The label goes to the right when touchX is left of chartWidth / 2, and to the left
            // otherwise; the comparison leaves out the left padding.
            if (touchX < chartWidth / 2) {
                labelX += chartWidth - labelWidth;
            }

            float labelTop = labelY - labelHeight / 2;
            DrawUtils.drawFillRect(labelX, labelTop, labelWidth, labelHeight, whiteColor, canvas);
            DrawUtils.drawRect(labelX, labelTop, labelWidth, labelHeight, blackColor, canvas);
            DrawUtils.paintNum.setColor(labelColor);
            DrawUtils.drawString(label, textSizeY, labelX + labelWidth / 2, labelY, 4, 32, canvas);
        }

        // Time label on the x-axis
        DrawUtils.paintNum.setColor(whiteColor);
        DrawUtils.paintNum.setTextSize(textSizeX);
        String timeText = "";
        // Single-day mode shows bean.hms and multi-day mode a formatted date; when neither applies
        // the text is empty and the box is still drawn.
        if (bean != null && !CollectionUtils.isEmpty(bean.time)) {
            if (!isDaysMinute) {
                timeText = bean.hms;
            } else if (!CollectionUtils.isEmpty(bean.getDate())) {
                timeText = ValueUtil.formatDate(bean.getDate(), ValueUtil.YY_MD_HM);
            }
        }
        float timeTextWidth = DrawUtils.stringWidthWithPaint(timeText, DrawUtils.paintNum);
        timeTextWidth = timeTextWidth + padding * 2;
        float timeTextHeight = DrawUtils.stringHeightWithPaint(timeText, DrawUtils.paintNum)
                + padding * 2;

        // topVolume - xAxisHeight is the top of the axis strip, so this centres the box vertically
        // inside the strip.
        labelY = topVolume - xAxisHeight + (xAxisHeight - timeTextHeight) / 2;
        labelX = lineX;
        // Centres the box on lineX but keeps it between the left padding and rightEdge: lineX 5,
        // width 40 and padding 0 give a centre of 20, so the box starts at 0.
        if (labelX - timeTextWidth / 2 < getPaddingLeft()) {
            labelX = getPaddingLeft() + timeTextWidth / 2;
        } else if (labelX + timeTextWidth / 2 > rightEdge) {
            labelX = rightEdge - timeTextWidth / 2;
        }

        labelX -= timeTextWidth / 2;

        DrawUtils.drawFillRect(labelX, labelY, timeTextWidth, timeTextHeight, whiteColor, canvas);
        DrawUtils.drawRect(labelX, labelY, timeTextWidth, timeTextHeight, blackColor, canvas);
        DrawUtils.paintNum.setColor(blackColor);
        DrawUtils.drawString(timeText, textSizeX, labelX + timeTextWidth / 2, labelY + timeTextHeight / 2,
                4, 32, canvas);
    }

    /**
     * Inverse of priceToY. The band's bottom maps to preClose - maxRange and each pixel up adds 2
     * * maxRange / priceHeight. With priceHeight 400 and maxRange 0.5 each pixel is worth 0.0025,
     * so a touch 200 px above the bottom gives preClose.
     */
    private String getPriceTextAtTouch() {
        // 计算价格
        float priceDiff = dataHelper.maxRange * 2 / priceHeight;
        float price = priceDiff * (getPaddingTop() + maHeight + priceHeight + innerPadding - touchY)
                + dataHelper.preClose - dataHelper.maxRange;

        return dataHelper.formatPrice(price);
    }

    /**
     * Linear from 0 at the bottom of the volume band to maxVolume at its top: a 180 px band with
     * maxVolume 9000 gives 3000 for a touch 60 px above the bottom.
     */
    private String getVolumeTextAtTouch() {
        // 计算成交量
        float volume = (getPaddingTop() + maHeight + priceHeight + innerPadding * 2 + xAxisHeight + volumeHeight - touchY)
                * (dataHelper.maxVolume - 0.0f) / volumeHeight + 0.0f;
        return dataHelper.formatPrice(volume);
    }

    /**
     * Plain List.get, so callers must pass an index inside the list or it throws.
     */
    private MinuteBean getMinuteBean(int index) {

        return dataHelper.minuteList.get(index);
    }

    /**
     * All three overloads hand the data to the helper, which is where the list, base close and
     * range are held.
     */
    public void setMinuteData(List<MinuteBean> minuteData) {
        dataHelper.refresh(minuteData);
    }

    public void setMinuteData(List<MinuteBean> minuteList, float preClose) {
        dataHelper.setData(minuteList, preClose);
    }

    /**
     * 更新数据
     *
     * @param minuteList 分时数据
     * @param preClose   该使用哪个周期的开盘价(收盘价)作为基准值
     * @param dateLable  需要展示什么日期
     */
    public void setMinuteData(List<MinuteBean> minuteList, float preClose, List<String> dateLable) {
        dataHelper.setDataWithLabels(minuteList, preClose, dateLable);
    }

    /**
     * Reapplies the helper's current list with a new base close.
     */
    public void setPreClose(float preClose, int topChartsWid2hei) {
        dataHelper.setData(dataHelper.minuteList, preClose);
    }

    /**
     * Switches between one day of 240 items and multi-day with 1200 items, reserving six lineSizeX
     * widths instead of two. Only measureWidth turns these into a new itemWidth, so a layout pass
     * is requested, posted to run later from the message queue. The grid and axis follow the flag
     * on the next draw.
     */
    public void setIsDaysMinute(boolean isDaysMinute) {
        this.isDaysMinute = isDaysMinute;

        totalMinutes = isDaysMinute ? 1200 : 240;

        if (isDaysMinute) {
            lineWidthFactor = 6;
        } else {
            lineWidthFactor = 2;
        }
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * This setter and the two below only forward their flags to the helper; none of them requests
     * a redraw.
     */
    public void setToCalculateAvg(boolean isCalculateAvg) {
        dataHelper.setAvgFromBalance(isCalculateAvg);
    }

    public void setToShowAvg(boolean isShowAvg) {
        dataHelper.setAvgEnabled(isShowAvg);
    }

    public void setToCalculateMaxWithAvg(boolean isMaxWithAvg) {
        dataHelper.setUseAvgForRange(isMaxWithAvg);
    }

    /**
     * Uses invalidate, so it must be called on the UI thread.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * Maps a difference from the base close into the price band: +maxRange goes to the top, 0 to
     * the middle and -maxRange to the bottom. With priceHeight 400 and maxRange 0.5, a difference
     * of 0.25 gives top + 200 - 400 * 0.25 / 1 = top + 100. The result is clamped to the limits
     * drawGrid stored.
     */
    private float priceToY(float value) {
        float top = getPaddingTop() + maHeight + innerPadding;
        float y = top + priceHeight / 2 - priceHeight * value / (dataHelper.maxRange * 2);
        if (y < getPaddingTop() + maHeight) {
            y = getPaddingTop() + maHeight;
        }
        if (y < priceTopY) {
            y = priceTopY;
        }
        if (y > priceBottomY) {
            y = priceBottomY;
        }

        return y;
    }

    /**
     * Maps a fraction of the band height to y: 0 is the band's bottom and 1 its top, so 0.25 in a
     * 180 px band lands 45 px above the bottom. The result is clamped to the limits drawGrid
     * stored.
     */
    private float volumeToY(float value) {
        float y = getPaddingTop() + maHeight + priceHeight + innerPadding * 2
                + xAxisHeight + volumeHeight - value * volumeHeight;
        if (y > volumeBottomY) {
            y = volumeBottomY;
        }
        if (y < volumeTopY) {
            y = volumeTopY;
        }
        return y;
    }

    /**
     * Any orientation other than landscape counts as portrait, including an undefined one.
     */
    private boolean isPortrait() {
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return true;
    }

    /**
     * inJustDecodeBounds false means pixels are decoded, not only the dimensions.
     */
    public Bitmap decodeBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Rounds every coordinate to the nearest pixel and requires both the current touch and the
     * down point to be inside. Rect.contains includes the left and top edges and excludes the
     * right and bottom.
     */
    private boolean isTouchInRect(float left, float top, float right, float bottom) {
        Rect rect = new Rect((int) (left + 0.5f), (int) (top + 0.5f), (int) (right + 0.5f),
                (int) (bottom + 0.5f));
        return rect.contains((int) (touchX + 0.5f), (int) (touchY + 0.5f))
                && rect.contains((int) (downX + 0.5f), (int) (downY + 0.5f));
    }

    public void setLeaderPara(boolean isLeaderPara) {
        leaderMode = isLeaderPara;
        refresh();
    }

    public void setOnMinuteBtnClickCallBack(MinuteBtnClickListener callback) {
        this.minuteBtnClickListener = callback;
    }

    /**
     * Does nothing when no callback is set; the same holds for notifyToKlineClick.
     */
    private void notifyMinuteBtnClick() {
        if (minuteBtnClickListener == null) {
            return;
        }
        minuteBtnClickListener.onClick();
    }

    private void notifyToKlineClick() {
        if (toKlineClickListener == null) {
            return;
        }
        toKlineClickListener.onClick();
    }

    public void setOnToKlineBtnClick(ToKlineClickListener callback) {
        this.toKlineClickListener = callback;
    }

    public void setOnLongListener(LongPressListener callback) {
        this.longPressListener = callback;
    }

    /**
     * Fired when a displayType 0 fill-screen button is tapped.
     */
    public interface MinuteBtnClickListener {
        void onClick();
    }

    /**
     * Fired when the kline button, drawn for displayType 2, is tapped.
     */
    public interface ToKlineClickListener {
        void onClick();
    }

    /**
     * onLongPressSelect can fire many times during one drag, once for each accepted index.
     * onLongPressEnd fires for each selectPosition(-1) call with a non-empty list: a tap that
     * clears, the delayed cancel, a second finger, a long drag before the press fires, and a
     * fill-screen tap that ends a selection.
     */
    public interface LongPressListener {
        void onLongPressEnd();

        void onLongPressSelect(MinuteBean minuteBean);
    }
}
