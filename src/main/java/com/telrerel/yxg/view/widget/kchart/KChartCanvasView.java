/*
 * Draws an interactive candlestick chart: a price panel with moving-average legend, one or two
 * secondary indicator panels, a date strip and, in portrait, a row of bitmap buttons. Touches
 * become drags that scroll, two-finger pinches that zoom, an 800 ms long press that shows a
 * crosshair with value and date boxes, and taps on buttons, panels or report flags. onMeasure
 * sizes the panels from the measure spec and the visible candle count, updateLayoutBounds turns
 * those sizes into panel origins, and onDraw redraws every layer in a fixed order. Position,
 * selection and indicator codes live in a KChartState shared with KChartController, which receives
 * every zoom, scroll, selection and indicator change. Renderers come from PainterFactory and are
 * kept in a static map shared by all instances, keyed by state titles, indicator and orientation.
 */
package com.telrerel.yxg.view.widget.kchart;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.AppResourceIds;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.data.IndicatorCodes;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.MaDataSource;
import com.telrerel.yxg.view.widget.kchart.indicator.ReportFlagIndicator;
import com.telrerel.yxg.view.widget.kchart.indicatorlist.IndicatorList;
import com.telrerel.yxg.view.widget.kchart.painter.ChartRenderer;
import com.telrerel.yxg.view.widget.kchart.painter.PainterFactory;
import com.telrerel.yxg.view.widget.kchart.view.KlineFlingHelper;

import java.util.Iterator;
import java.util.List;

/**
 * K线图画布视图 - 自定义
 */
public class KChartCanvasView extends View {

    /**
     * Static, so painters built by one chart view are reused by every other instance. Keys are
     * built in drawIndicator and drawIndicatorData, and entries are removed only by clearCache.
     */
    private static ArrayMap<String, ChartRenderer> chartCache = new ArrayMap<>();
    private String                    title;
    /**
     * Height of the legend strip above the price panel; measureHeight doubles it from maHeightBase
     * in portrait when there are more than four MA items.
     */
    private float                     maHeight;
    private float                     maHeightBase;
    /**
     * Inner price height spanned by candles, four units of acBaseHeight; the drawn price box adds
     * klinePadding above and below.
     */
    private float                     kHeight;
    /**
     * Height of the strip between the price box and the first secondary panel, where the
     * long-press date label is drawn.
     */
    private float                     kXHeight;
    /**
     * Height of each secondary panel, two units of acBaseHeight.
     */
    private float                     acHeight;
    /**
     * Gap between the first and second secondary panel; in the alternative view style it holds the
     * MACD/BOLL/KDJ tab row.
     */
    private float                     acDivHeight;
    /**
     * Added only to canvasHeight, giving empty space at the bottom of the clip and background.
     */
    private float                     bottomHeight;
    /**
     * Number of secondary panels stacked under the price box: two in portrait or the alternative
     * style, one in the normal landscape style.
     */
    private int                       indicatorCount;
    /**
     * Height unit set by measureHeight; the drawable height is split into 4 + 2 * indicatorCount
     * of these units.
     */
    private float                     acBaseHeight;
    /**
     * Plot width without padding and the Y-axis column; candle width and toolbar slot width are
     * derived from it.
     */
    private float                     kWidth;
    private float                     leftWidth;       // Y轴宽度
    private float                     itemHeight;      // 基准高度
    private float                     itemWidth;       // K线item宽度
    private float                     paintWidth;      // K线图总宽度
    private float                     lineSize;        // 线宽
    private float                     lineSizeX;       // 网格、文字等所有线宽
    private int                       bgColor;
    private int                       borderColor;
    private int                       textColor;
    private int                       fillColor;
    private int                       pointColor;
    private int                       acLineColor;
    private float                     xTextSize;
    private float                     yTextSize;
    private float                     klinePadding;
    /**
     * Horizontal drag in pixels not yet turned into whole candles, carried from move to move so
     * slow drags still scroll.
     */
    private float                     scrollOffset;
    /**
     * Pixels per candle when converting drag distance or touch x into candle counts and indices.
     */
    private float                     kItemStep;
    /**
     * Width of one tab in the parameter row: width of "MACD" at the tab text size plus 15 dp.
     */
    private float                     acLabelWidth;
    /**
     * True for portrait layout: two secondary panels, no Y-axis column and toolbar buttons.
     */
    private boolean                   portraitMode;
    // 画布左上角起始位置
    private float                     subPanelLeft, subPanelTop, kLeft, kTop, acLeft, acTop;
    /**
     * Top of the toolbar row, refreshed on each portrait draw.
     */
    private float                     iconTop;
    private float                     volumeLeft, volumeBottom;
    private float                     canvasWidth, canvasHeight;
    /**
     * Side of every decoded icon, 65/1080 of the screen width: a 1080 px wide screen gives 65 px.
     */
    private int                       iconSize;
    private Bitmap toBiggerBitmap, toSmallerBitmap, toLeftBitmap, toRightBitmap;
    private Bitmap                    openBitmap, closeBitmap, fillScreenBitmap, minuteBitmap, eyeBitmap;
    private Bitmap                    sunBitmap, lightingBitmap;
    private Bitmap                    mineBitmap, moneyBitmap, ldjcBuyBitmap, ldjcSellBitmap, redArrowBitmap;
    private Bitmap                    ldjcRotate90StartBitmap, ldjcRotate91StartBitmap,ldjcRotate92StartBitmap, moonBitmap;
    /**
     * toolbarOpen switches the portrait toolbar between the two-button and six-button rows;
     * loading makes onTouchEvent swallow touches and draws the loading box.
     */
    private boolean                   toolbarOpen, loading;
    private KlineFlingHelper          flingHelper;

    // gesture state
    private int                       touchMode;
    /**
     * downX/downY hold where the gesture started and lastX/lastY the latest point; hit tests and
     * the crosshair read both pairs. lastSpacing is the previous distance between the first two
     * pointers.
     */
    private float                     downX,        downY, lastX, lastY, lastSpacing;
    private long                      lastEventTime = 0L;
    /**
     * Upper limit passed to computeCurrentVelocity, so the fling speed is capped.
     */
    private int                       maxFlingVelocity  = ViewConfiguration.getMaximumFlingVelocity();
    private VelocityTracker           velocityTracker;
    /**
     * COMMON after a first finger lands, MUTI during a two-finger pinch, SCROLL once a horizontal
     * drag has scrolled, MOVE while the crosshair is dragged or a drag has not yet passed the
     * scroll threshold.
     */
    private static final int          TOUCH_COMMON_STATUS = 0, TOUCH_MUTI_STATUS = 1, TOUCH_SCROLL_STATUS = 2, TOUCH_MOVE_STATUS = 3;
    /**
     * Horizontal lift speed in pixels per second that a drag must exceed to start a fling.
     */
    private static final float MIN_FLING_SPEED = 100.0f;

    /**
     * Set when a drag scrolls or a pinch zooms, and cleared on lift or cancel.
     */
    private boolean                   hasTouchMoved;
    /**
     * Posted 800 ms after a finger lands in the price box; removed again by lift, cancel, a second
     * finger or a scrolling drag.
     */
    private Runnable                  longPressRunnable = new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dealOnLongPressed();
                                                            }
                                                        };

    /**
     * Posted with no delay to clear the crosshair at once, or 2500 ms after a lift so the detail
     * stays visible briefly.
     */
    private Runnable                  cancelLongPressRunnable = new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      dealOnCancelLongPressed();
                                                                  }
                                                              };

    /**
     * Rebuilt from IndicatorFactory on every draw; price labels, priceToY and the crosshair date
     * read it.
     */
    private KlineIndicator               kLineIndicator;
    private MaDataSource maIndicator;
    /**
     * Set only in landscape drawing when the report-flag indicator is selected; flag taps and
     * hideGzbgDialog read its visible flags.
     */
    private ReportFlagIndicator gzldIndicator;

    /**
     * Receives the flag whose rectangle or circle was tapped.
     */
    private Consumer<VirtualFlagBean> gzbgClickListener;
    private KChartState               chartState;
    private KChartController          chartPresenter;
    private IndicatorList             indicatorControl;
    /**
     * Popup that hideGzbgDialog hides in landscape.
     */
    private RelativeLayout            gzbgTitleLayout;

    /**
     * Landscape callbacks: the next indicator code after a panel tap, and the concatenated
     * indicator titles after each draw.
     */
    private ChartClickListener clickMapListener;

    /**
     * Without a listener, landscape taps and draws still work but nothing is reported.
     */
    public void setClickMapListener(ChartClickListener listener) {
        clickMapListener = listener;
    }

    /**
     * The other two constructors delegate here, so initView runs once for every instance.
     */
    public KChartCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setGzbgClickListener(Consumer<VirtualFlagBean> callback) {
        this.gzbgClickListener = callback;
    }

    /**
     * Landscape panel taps read the first secondary indicator from this list without a null check,
     * so it must be set before a landscape chart receives taps.
     */
    public void setIndicatorControl(IndicatorList indicatorControl) {
        this.indicatorControl = indicatorControl;
    }

    public KChartCanvasView(Context context) {
        this(context, null);
    }

    public KChartCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * viewStyle is the integer at index 0 of the chart styleable. Style 0 picks layout from screen
     * orientation; any other value forces the portrait stacking with a tab row in the divider. It
     * is also stored as the state's left count, which selects the toolbar buttons.
     */
    private void initView(Context context, AttributeSet attrs) {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        int viewStyle = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResourceIds.ChartStyleable.kChartStyleable);
            viewStyle = ta.getInt(0, 0);
            // Both branches load the same background color resource; the typed array only supplies
            // the style value.
            bgColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.charts_color_bg);
            ta.recycle();
        } else {
            bgColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.charts_color_bg);
        }

        // Orientation is read once here; only the non-zero style branch changes portraitMode
        // afterwards.
        portraitMode = isPortraitScreen();
        bottomHeight = getResources().getDimension(R.dimen.charts_kchart_canvas_bottom_height);
        if (portraitMode) {
            maHeightBase = getResources().getDimension(R.dimen.charts_height_ma);
        } else {
            // Landscape uses a fixed 22 dp legend strip instead of the dimension resource.
            maHeightBase = DensityUtils.dpToPx(22.0f);
        }
        maHeight = maHeightBase;
        itemHeight = getResources().getDimension(R.dimen.charts_height_item);
        kXHeight = getResources().getDimension(R.dimen.charts_height_x);
        klinePadding = getResources().getDimension(R.dimen.charts_padding);
        itemWidth = getResources().getDimension(R.dimen.kline_width_item);
        // Starts equal to the resource item width; measureWidth and setItemWidth replace it once
        // the real width is known.
        kItemStep = itemWidth;
        lineSize = getResources().getDimension(R.dimen.charts_line_size);
        lineSizeX = getResources().getDimension(R.dimen.charts_line_size_x);
        scrollOffset = 0f;
        borderColor = KChartColors.colorAccent;
        textColor = KChartColors.colorMa10;
        fillColor = KChartColors.colorMa30;
        acLineColor = KChartColors.colorMa5;
        pointColor = KChartColors.colorSelected;
        yTextSize = getResources().getDimension(R.dimen.charts_text_size_y);
        xTextSize = getResources().getDimension(R.dimen.charts_text_size_z);

        if (viewStyle == 0) {
            acDivHeight = getResources().getDimension(R.dimen.charts_height_ac_divider_normal);
            acLabelWidth = 0;
            // Portrait draws two secondary panels and no Y-axis column; landscape reserves the
            // Y-axis column and draws one panel.
            if (portraitMode) {
                leftWidth = 0;
                indicatorCount = 2;
            } else {
                leftWidth = getResources().getDimension(R.dimen.charts_width_y);
                indicatorCount = 1;
            }
        } else {
            portraitMode = true;
            leftWidth = 0;
            indicatorCount = 2;
            // Same 8/7 scale drawAcParamButtons uses for the tab labels, so the measured width
            // matches the drawn text; 14 px becomes 16 px.
            float x = xTextSize * 8.0f / 7.0f;
            DrawUtils.paintNum.setTextSize(x);
            // Sets the shared number paint's text size as a side effect before measuring.
            acLabelWidth = DrawUtils.stringWidthWithPaint("MACD", DrawUtils.paintNum) + DensityUtils.dpToPx(3.0f) * 5;

            acDivHeight = getResources().getDimension(R.dimen.charts_height_ac_divider_bigger);
        }

        initBitmaps();

        // Auto refresh follows portrait mode, and the controller and fling helper keep references
        // to this view for callbacks.
        chartState = new KChartState();
        chartState.setAutoRefresh(portraitMode);
        chartState.setLeftCount(viewStyle);
        chartPresenter = new KChartController(this, chartState);
        flingHelper = new KlineFlingHelper(this);
    }

    /**
     * Top to bottom: top padding, legend strip, price box (kHeight plus two klinePadding), date
     * strip, first panel, divider, second panel, bottomHeight, bottom padding. With zero padding,
     * maHeight 30, kHeight 400, klinePadding 10, kXHeight 20, acHeight 200 and acDivHeight 0: kTop
     * is 30, acTop 470, subPanelTop 670 and volumeBottom 870.
     */
    void updateLayoutBounds() {
        canvasWidth = kWidth + leftWidth + getPaddingLeft() + getPaddingRight();
        // Counts acHeight once per panel, so a one-panel landscape chart is shorter than portrait
        // by one acHeight.
        canvasHeight = maHeight + kHeight + klinePadding * 2 + kXHeight + acHeight * indicatorCount + acDivHeight + getPaddingBottom()
                + getPaddingTop() + bottomHeight;

        // 计算K线图画布和十字线Y轴 左上角位置
        kLeft = getPaddingLeft() + leftWidth;
        // Top of the price box, whose padding band lies above the first candle pixel.
        kTop = getPaddingTop() + maHeight;

        // 计算附图画布左上角位置
        acLeft = getPaddingLeft() + leftWidth;
        subPanelLeft = getPaddingLeft() + leftWidth;
        acTop = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight;
        // Second panel starts after the first panel and the divider; only portrait drawing uses
        // it.
        subPanelTop = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight + acHeight + acDivHeight;

        // 计算成交量画布左上角位置
        volumeLeft = getPaddingLeft() + leftWidth;
        // Bottom edge of the second panel, counted as if two panels exist whatever indicatorCount
        // is.
        volumeBottom = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight + acHeight + acDivHeight + acHeight;
    }

    public KChartState getChartState() {
        return chartState;
    }

    public KlineIndicator getkLineIndicator() {
        return kLineIndicator;
    }

    /**
     * Each icon is decoded to a square of iconSize so every toolbar and marker bitmap shares one
     * size.
     */
    private void initBitmaps() {
        int screenWidth = Tool.getScreenWidth(AppContextHolder.getContext());
        iconSize = screenWidth * 65 / 1080;
        toBiggerBitmap = decodeScaledBitmap(R.mipmap.charts_to_bigger, iconSize, iconSize);
        toSmallerBitmap = decodeScaledBitmap(R.mipmap.charts_to_smaller, iconSize, iconSize);
        toLeftBitmap = decodeScaledBitmap(R.mipmap.charts_to_left, iconSize, iconSize);
        toRightBitmap = decodeScaledBitmap(R.mipmap.charts_to_right, iconSize, iconSize);

        openBitmap = decodeScaledBitmap(R.mipmap.charts_to_open, iconSize, iconSize);
        closeBitmap = decodeScaledBitmap(R.mipmap.charts_to_close, iconSize, iconSize);

        fillScreenBitmap = decodeScaledBitmap(R.mipmap.charts_to_fill_sceen, iconSize, iconSize);
        minuteBitmap = decodeScaledBitmap(R.mipmap.charts_to_minute, iconSize, iconSize);

        eyeBitmap = decodeScaledBitmap(R.mipmap.eye, iconSize, iconSize);

        sunBitmap = decodeScaledBitmap(R.mipmap.sun, iconSize, iconSize);
        moonBitmap = decodeScaledBitmap(R.mipmap.circle, iconSize, iconSize);
        lightingBitmap = decodeScaledBitmap(R.mipmap.light, iconSize, iconSize);

        mineBitmap = decodeScaledBitmap(R.mipmap.mine, iconSize, iconSize);
        moneyBitmap = decodeScaledBitmap(R.mipmap.money, iconSize, iconSize);
        redArrowBitmap = decodeScaledBitmap(R.mipmap.ic_red_arrow, iconSize, iconSize);

        ldjcBuyBitmap = decodeScaledBitmap(R.mipmap.icon_ldjc_buy, iconSize, iconSize);
        ldjcSellBitmap = decodeScaledBitmap(R.mipmap.icon_ldjc_sell, iconSize, iconSize);
        ldjcRotate90StartBitmap = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, iconSize, iconSize);
        ldjcRotate91StartBitmap = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, iconSize, iconSize);
        ldjcRotate92StartBitmap = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, iconSize, iconSize);
    }

    /**
     * While loading, every event is consumed and the parent may intercept, so no chart gesture
     * starts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (loading) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return handleTouchEvent(event);
    }

    public KChartController getChartPresenter() {
        return chartPresenter;
    }

    /**
     * Each event is added to the velocity tracker before dispatch, and true is returned for every
     * action so the view keeps getting the rest of the gesture.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        final float actualLeft = getPaddingLeft() + leftWidth;
        final float actualTop = getPaddingTop() + maHeight;
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Read before the switch because a lift uses them to bound the fling.
        int startIndex = chartState.getStartIndex();
        int totalLen = chartState.getTotalSize();
        trackVelocity(event);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch closes the flag popup and stops any running fling before anything
                // else.
                hideGzbgDialog();
                // 停止滚动
                flingHelper.cancelFling();
                LogUtils.info("触摸事件  ---->  ACTION_DOWN");
                touchMode = TOUCH_COMMON_STATUS;
                // 记录起点
                lastX = event.getX();
                lastY = event.getY();
                downY = event.getY();
                downX = event.getX();

                // Long press is armed only inside the price box with no detail shown; the
                // zero-delay cancel clears a stale selection first. When detail is already shown,
                // a touch anywhere clears it without arming a new long press.
                if (x > actualLeft && x < actualLeft + kWidth && y > actualTop && y < actualTop + kHeight + klinePadding * 2
                        && !chartState.getDetailShown()) {
                    // K线区域且非详情状态
                    removeCallbacks(longPressRunnable);
                    postDelayed(cancelLongPressRunnable, 0);
                    postDelayed(longPressRunnable, 800);
                } else if (chartState.getDetailShown()) {
                    removeCallbacks(longPressRunnable);
                    postDelayed(cancelLongPressRunnable, 0);
                }
                // Claims the gesture from scrolling parents until a move shows its direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:// 单指离开
                removeCallbacks(longPressRunnable);
                LogUtils.info("触摸事件  ---->  ACTION_UP");
                lastX = event.getX();
                lastY = event.getY();
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float fX = velocityTracker.getXVelocity();
                // 如果处于浮层显示中，不允许滑动
                if (!chartState.getDetailShown() && Math.abs(fX) > MIN_FLING_SPEED) {
                    LogUtils.info("ACTION_UP ==> 起飞时的速度 " + Math.abs(fX));
                    float currentX = startIndex * kItemStep;
                    int minFlingDis = -(int) currentX;
                    int maxFlingDis = (int) (totalLen * kItemStep);
                    flingHelper.fling(currentX, fX, minFlingDis, maxFlingDis);
                }
                // Released here before falling through; the release after the cancel branch then
                // finds null and does nothing.
                recycleVelocityTracker();
                // falls through
            case MotionEvent.ACTION_CANCEL:
                LogUtils.info("触摸事件  ---->  ACTION_CANCEL");
                hasTouchMoved = false;
                touchMode = TOUCH_COMMON_STATUS;
                LogUtils.info("onTouchEvent mTouchMode= TOUCH_COMMON_STATUS");
                lastX = event.getX();
                lastY = event.getY();
                removeCallbacks(longPressRunnable);
                // Only a real lift runs tap handling: a flag hit wins, otherwise toolbar and panel
                // taps are checked. A cancel never counts as a tap.
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    if (!handleFlagTouch()) {
                        handleToolbarTouch();
                    }
                } else if (chartState.getDetailShown()) {
                    // A cancelled gesture still hides the detail overlay 2.5 s later, as a lift does.
                    postDelayed(cancelLongPressRunnable, 2500);
                }
                recycleVelocityTracker();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // A second finger further than 10 px from the first starts pinch mode and keeps the
            // parent from intercepting; a closer one lets the parent take over.
            case MotionEvent.ACTION_POINTER_DOWN: {
                LogUtils.info("触摸事件  ---->  ACTION_POINTER_DOWN");
                lastX = event.getX();
                lastY = event.getY();
                LogUtils.debugWithTag("KChartCanvasView", "============onTouchEvent ACTION_POINTER_DOWN================");
                lastSpacing = getPointerSpacing(event);
                if (lastSpacing > 10) {
                    touchMode = TOUCH_MUTI_STATUS;
                    LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent mTouchMode= TOUCH_MUTI_STATUS");
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Any second finger clears the long press and the crosshair at once.
                removeCallbacks(longPressRunnable);
                postDelayed(cancelLongPressRunnable, 0);
                LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent postDelayed mCancleLongPressRunnable 0");
                break;
            }
            case MotionEvent.ACTION_MOVE:
                LogUtils.info("触摸事件  ---->  ACTION_MOVE");
                handleTouchMove(x, actualLeft, actualTop, event);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * With detail shown, a drag moves the crosshair; otherwise it scrolls horizontally or hands
     * vertical movement back to the parent. Pinch mode turns spacing changes into zoom steps.
     */
    private void handleTouchMove(int x, float actualLeft, float actualTop, MotionEvent event) {
        LogUtils.debugWithTag("KChartCanvasView", "============onTouchEvent ACTION_MOVE================");
        // The state's detail flag counts as an active long press.
        boolean isLongPressed = chartState.getDetailShown();
        int selectIndex = chartState.getSelectedIndex();
        int startIndex = chartState.getStartIndex();
        int showLen = chartState.getVisibleCount();
        switch (touchMode) {
            case TOUCH_COMMON_STATUS:
            case TOUCH_SCROLL_STATUS:
            case TOUCH_MOVE_STATUS: {
                float currentX = event.getX();
                float currentY = event.getY();
                int xMove = (int) (currentX - lastX);
                int yMove = (int) Math.abs(currentY - lastY);
                // 记录旧的点
                lastX = event.getX();
                lastY = event.getY();

                LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent start isLongPressed= " + isLongPressed);
                if (isLongPressed) {
                    // 移动浮层
                    if (x > actualLeft) {
                        // Dragging above the price box or below the last secondary panel hides the
                        // crosshair instead of moving it.
                        if (lastY < actualTop || lastY > actualTop + kHeight + klinePadding * 2 + kXHeight + acHeight * indicatorCount + acDivHeight) {
                            // 浮层区域
                            LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent onKLineLongPressedMoving -1");
                            selectLongPressIndex(-1);
                        } else {
                            LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent onKLineLongPressedMoving " + selectIndex);
                            // 其他区域
                            int floatIndex = showLen + startIndex - 1 - (int) ((lastX - actualLeft) / kItemStep);
                            selectLongPressIndex(floatIndex);
                        }
                        touchMode = TOUCH_MOVE_STATUS;
                        LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent mTouchMode= TOUCH_MOVE_STATUS");
                    }
                } else {
                    // 左右移动
                    scrollOffset += xMove;
                    int scroll = (int) (xMove / kItemStep);
                    // 滚动offset为一个k线的间距,重置
                    if (Math.abs(scrollOffset) >= kItemStep) {
                        scroll = (int) (scrollOffset / kItemStep);
                        scrollOffset -= (scroll * kItemStep);
                    }
                    // 水平方向移动阈值为一个k线的间距
                    if (Math.abs(xMove) > yMove && Math.abs(lastX - downX) >= kItemStep) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        removeCallbacks(longPressRunnable);
                        postDelayed(cancelLongPressRunnable, 0);
                        hasTouchMoved = true;
                        scrollKLines(scroll);
                        touchMode = TOUCH_SCROLL_STATUS;
                    } else {
                        touchMode = TOUCH_MOVE_STATUS;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // Overrides the parent decision made above: a mostly vertical move lets the
                    // parent scroll and a mostly horizontal one keeps it.
                    if (Math.abs(xMove) < yMove) {
                        // 处理向上滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 处理向左滑动
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            // Only spacing changes between 20 and 200 px per event zoom; lastSpacing is updated
            // either way, so smaller changes are dropped, not accumulated.
            case TOUCH_MUTI_STATUS: {
                lastX = event.getX();
                lastY = event.getY();
                float spacing = getPointerSpacing(event);
                float space = spacing - lastSpacing;
                if (space > 20.0f && space < 200.0f) {
                    LogUtils.info("放大了n根K线  n ---->  " + (int) (space / kItemStep));
                    hasTouchMoved = true;
                    // Spreading zooms by whole candles: 45 px with kItemStep 10 gives 4, and a
                    // spread under one step passes 0.
                    scaleKLines((int) (space / kItemStep));
                } else if (space < -20.0f && space > -200f) {
                    LogUtils.info("缩小了n根K线  n ---->  " + (int) (space / kItemStep));
                    hasTouchMoved = true;
                    // A pinch smaller than one candle would give 0, so it is turned into -1; -25
                    // px with kItemStep 30 gives 0, then abs(space)/space = -1.
                    int number = (int) (space / kItemStep);
                    if (number == 0) {
                        scaleKLines((int) (Math.abs(space) / space));
                    } else {
                        scaleKLines(number);
                    }
                }
                lastSpacing = spacing;
                break;
            }
            default:
                break;
        }
        // Stored in every mode so the next move measures from this event.
        lastX = event.getX();
        lastY = event.getY();
    }

    /**
     * Checked on lift before toolbar taps. Each visible flag's rectangle and circle box are
     * hit-tested with the landing and lift points, limited to lifts no lower than the first
     * panel's bottom (summed heights without top padding). The first hit shows its title, redraws,
     * notifies the listener and returns true.
     */
    boolean handleFlagTouch() {
        if (gzldIndicator == null || !indicatorControl.isGzldSelected()) {
            return false;
        }

        List<VirtualFlagBean> flags = gzldIndicator.getFlagsInView();
        if (flags == null || flags.size() == 0) {
            return false;
        }

        for (VirtualFlagBean virtualFlagBean : flags) {
            float rectBean1;
            float rectBean2;
            float rectBean3;
            float rectBean4;
            rectBean1 = virtualFlagBean.getRectBean().getLeft();
            rectBean2 = virtualFlagBean.getRectBean().getRight();
            rectBean3 = virtualFlagBean.getRectBean().getTop();
            rectBean4 = virtualFlagBean.getRectBean().getBottom();
            float circleBean1;
            float circleBean2;
            float circleBean3;
            float circleBean4;
            circleBean1 = virtualFlagBean.getCircleBean().getLeft();
            circleBean2 = virtualFlagBean.getCircleBean().getRight();
            circleBean3 = virtualFlagBean.getCircleBean().getTop();
            circleBean4 = virtualFlagBean.getCircleBean().getBottom();
            if (lastY <= (maHeight + kHeight + klinePadding * 2 + kXHeight + acHeight)) {
                if (isTouchInRect(rectBean1, rectBean3, rectBean2, rectBean4) ||
                        isTouchInRect(circleBean1, circleBean3, circleBean2, circleBean4)) {
                    virtualFlagBean.setShowingTitle(true);
                    invalidateView();
                    if (gzbgClickListener != null) {
                        gzbgClickListener.accept(virtualFlagBean);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does anything only in landscape with a popup layout set: it hides the layout and clears the
     * title flag on each visible report flag. Runs on every touch down and on detach.
     */
    public void hideGzbgDialog() {
        if (!isPortraitMode()) {
            if (gzbgTitleLayout != null) {
                gzbgTitleLayout.setVisibility(View.GONE);
                if (gzldIndicator == null) {
                    return;
                }
                List<VirtualFlagBean> flags = gzldIndicator.getFlagsInView();
                if (flags == null || flags.size() == 0) return;
                for (VirtualFlagBean virtualFlagBean : flags) {
                    if (virtualFlagBean.isShowingTitle()) {
                        virtualFlagBean.setShowingTitle(false);
                    }
                }
            }
        }
    }

    /**
     * The toolbar row ends at the bottom of the candle area (b) and is iconSize tall. Button hit
     * boxes start at the plot's left edge in slots of kWidth / 7; with kWidth 700, slot i covers x
     * from l + 100 * i to l + 100 * i + iconSize.
     */
    private void handleToolbarTouch() {
        LogUtils.debugWithTag("KChartCanvasView", "onTouchEvent mTouchMode= onTouchBtn");
        float b = getPaddingTop() + maHeight + kHeight + klinePadding;
        float t = b - iconSize;
        float l = getPaddingLeft() + leftWidth;
        float step = kWidth / 7;
        removeCallbacks(longPressRunnable);
        // With detail shown, the crosshair is kept for 2.5 s after the lift.
        if (chartState.getDetailShown()) {
            postDelayed(cancelLongPressRunnable, 2500);
            LogUtils.debugWithTag("KChartCanvasView", "postDelayed mCancleLongPressRunnable 0");
        }
        //浮层详情
        if (portraitMode) {

            removeCallbacks(longPressRunnable);
            if (chartState.getDetailShown()) {
                postDelayed(cancelLongPressRunnable, 2500);
                LogUtils.debugWithTag("KChartCanvasView", "postDelayed mCancleLongPressRunnable 0");
            }

            float l1 = step * 1 + l;
            float l2 = step * 2 + l;
            float l3 = step * 3 + l;
            float l4 = step * 4 + l;
            float l5 = step * 5 + l;

            //点击全屏的位置
            if (isTouchInRect(l, t, l + iconSize, b)) {
                LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Fill Sreen btn");
                getChartPresenter().onFillScreen(this, chartState);
            } else if (isTouchInRect(l1, t, iconSize + l1, b)) {
                //点击放大的位置
                if (toolbarOpen) {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode bigger btn");
                    scaleKLines(5);
                } else {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode open btn");
                    toolbarOpen = true;
                    invalidateView();
                }
            } else if (isTouchInRect(l2, t, iconSize + l2, b)) {
                if (toolbarOpen) {
                    scaleKLines(-5);
                } else {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Not Touch Button 4 area");
                }
            } else if (isTouchInRect(l3, t, iconSize + l3, b)) {
                if (toolbarOpen) {
                    scrollKLines(5);
                } else {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Not Touch Button 5 area");
                }
            } else if (isTouchInRect(l4, t, iconSize + l4, b)) {
                if (toolbarOpen) {
                    scrollKLines(-5);
                } else {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Not Touch Button 6 area");
                }
            } else if (isTouchInRect(l5, t, iconSize + l5, b)) {
                if (toolbarOpen) {
                    toolbarOpen = false;
                    invalidateView();
                } else {
                    LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Not Touch Button 7 area");
                }
            } else if (isTouchInRect(l, b, kWidth + l, acHeight * indicatorCount + b + acDivHeight)) {
                //处理竖屏中的副图指标切换按钮点击事件
                String targetCode;
                if (lastY > b + acHeight) {
                    int index = 0;
                    // Finds the current second indicator in the portrait list and moves to the
                    // next, wrapping: found at the last of three entries, index 3 wraps to 0. If
                    // it is not found, index stays 0 and the entry at 1 is chosen.
                    for (int i = 0; i < IndicatorCodes.portraitCodes.length; i++) {
                        if (IndicatorCodes.portraitCodes[i].equals(chartState.getSecondSubIndicator())) {
                            index = i;
                            break;
                        }
                    }
                    index++;
                    if (index == IndicatorCodes.portraitCodes.length) {
                        index = 0;
                    }
                    targetCode = IndicatorCodes.portraitCodes[index];
                } else {
                    // The upper panel toggles between VOL and AC; any code other than VOL switches
                    // to VOL.
                    if ("VOL".equals(chartState.getSubIndicator())) {
                        targetCode = "AC";
                    } else {
                        targetCode = "VOL";
                    }
                }
                getChartPresenter().changeIndicator(targetCode);
            } else {
                LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Not Touch Button");
            }
        }
        //处理横屏切换指标事件
        else {
            // Landscape checks the first secondary panel only, from acTop to its bottom, and needs
            // the lift at exactly the landing coordinates, so any movement cancels the switch.
            float b2 = b + klinePadding + kXHeight + acHeight;
            float t2 = b2 - acHeight;
            if (lastX == downX && downY == lastY
                    && isTouchInRect(l, t2, l + kWidth, b2)) {
                int index = -1;
                // An unknown current code leaves index at -1, which the increment turns into 0,
                // the first landscape code; the last code wraps back to 0.
                for (int i = 0; i < IndicatorCodes.landscapeCodes.length; i++) {
                    if (IndicatorCodes.landscapeCodes[i].equals(indicatorControl.getFirstSubIndicator())) {
                        index = i;
                        break;
                    }
                }
                index++;
                if (index == IndicatorCodes.landscapeCodes.length || index == -1) {
                    index = 0;
                }
                String targetCode = IndicatorCodes.landscapeCodes[index];
                // 通知点击指标结果，更新K线底部指标按钮
                if (clickMapListener != null) {
                    clickMapListener.clickBottomCanvas(targetCode);
                }
                getChartPresenter().changeIndicator(targetCode);
            }
        }
    }

    /**
     * A tap counts only if both the landing point and the latest point fall in the rectangle.
     * Coordinates are rounded by adding 0.5 and truncating, and Rect.contains includes the left
     * and top edges and excludes the right and bottom ones.
     */
    public boolean isTouchInRect(float startX, float startY, float endX, float endY) {

        LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Last top" + startY + " " + downY + " " + lastY + " " + endY);
        LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Last left" + startX + " " + downX + " " + lastX + " " + endX);

        Rect rect = new Rect((int) (startX + 0.5f), (int) (startY + 0.5f), (int) (endX + 0.5f), (int) (endY + 0.5f));
        if (rect.contains((int) (lastX + 0.5f), (int) (lastY + 0.5f))) {
            LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Last in area");
            if (rect.contains((int) (downX + 0.5f), (int) (downY + 0.5f))) {
                LogUtils.debugWithTag("KChartCanvasView", "mTouchMode Last in area");
                return true;
            }
        }
        LogUtils.debugWithTag("KChartCanvasView", "mTouchMode not in area");

        return false;
    }

    /**
     * Positive counts come from spreading fingers and the enlarge button, negative ones from
     * pinching and the shrink button.
     */
    private void scaleKLines(int number) {
        chartPresenter.onKLineZoom(this, chartState, number);
    }

    /**
     * Positive values come from dragging right and the scroll +5 button; the controller's boolean
     * result is returned unchanged.
     */
    public boolean scrollKLines(int value) {
        return chartPresenter.onScroll(this, chartState, value);
    }

    /**
     * Runs when the 800 ms timer fires and uses lastX as it is then, mapped to a candle index the
     * same way as crosshair drags.
     */
    private void dealOnLongPressed() {
        LogUtils.debugWithTag("KChartCanvasView", "postDelayed LongPressRunnable now");
        chartState.setDetailShown(true);
        float actualLeft = getPaddingLeft() + leftWidth;
        int startIndex = chartState.getStartIndex();
        int visibleCount = chartState.getVisibleCount();
        int floatIndex = visibleCount + startIndex - 1 - (int) ((lastX - actualLeft) / kItemStep);
        selectLongPressIndex(floatIndex);
    }

    /**
     * Hides the crosshair; selectLongPressIndex also clears the selection and tells the
     * controller.
     */
    private void dealOnCancelLongPressed() {
        LogUtils.debugWithTag("KChartCanvasView", "postDelayed mCancleLongPressRunnable now");
        chartState.setDetailShown(false);
        selectLongPressIndex(-1);
    }

    // 选中长按位置的K线
    private void selectLongPressIndex(int index) {
        // -1 hides the detail and clears the selection; other indices are clamped to the visible
        // window from startIndex to startIndex + visibleCount - 1. With startIndex 10 and 60
        // visible, 75 becomes 69 and 5 becomes 10. Both paths redraw.
        int startIndex = chartState.getStartIndex();
        int visibleCount = chartState.getVisibleCount();
        // 不显示
        if (index == -1) {
            chartState.setDetailShown(false);
            chartState.setSelectedIndex(-1);
            chartPresenter.onLongPressMove(this, chartState, -1);
        } else {
            int select = 0;
            if (index < startIndex) {
                select = startIndex;
            } else if (index > startIndex + visibleCount - 1) {
                select = startIndex + visibleCount - 1;
            } else {
                select = index;
            }
            chartState.setDetailShown(true);
            chartState.setSelectedIndex(select);
            chartPresenter.onLongPressMove(this, chartState, select);
        }
        invalidateView();
    }

    /**
     * Width is measured first, so the candle width is known; updateLayoutBounds then uses the new
     * sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        updateLayoutBounds();
    }

    /**
     * EXACTLY takes the given width and derives the candle width from it: 1080 px, no padding and
     * 60 candles give kWidth 1080 and 18 px candles. Otherwise width comes from candle width times
     * count, capped by AT_MOST, and the candle width is recomputed when the cap applies.
     * refreshPaintWidth2 then resets the visible count and candle width.
     */
    private int measureWidth(int widthMeasureSpec) {
        chartState.getStartIndex();
        int showLen = chartState.getVisibleCount();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int calculateWidth;
        if (modeWidth == MeasureSpec.EXACTLY) {
            // match_parent、固定值
            calculateWidth = sizeWidth;
            kWidth = calculateWidth - getPaddingLeft() - getPaddingRight() - (int) (leftWidth + 0.5f);
            itemWidth = kWidth / showLen;
            kItemStep = itemWidth;
        } else {
            // at_most或unspecified，一般是wrap_content
            kWidth = itemWidth * showLen;
            calculateWidth = (int) (kWidth + leftWidth + 0.5f) + getPaddingLeft() + getPaddingRight();
            if (modeWidth == MeasureSpec.AT_MOST) {
                calculateWidth = Math.min(calculateWidth, sizeWidth);
            }
            if (calculateWidth == sizeWidth) {
                kWidth = calculateWidth - getPaddingLeft() - getPaddingRight() - (int) (leftWidth + 0.5f);
                itemWidth = kWidth / showLen;
                kItemStep = itemWidth;
            }
        }
        //正常显示长度的paint宽度
        refreshPaintWidth2();
        LogUtils.debugWithTag("KChartCanvasView", "measureWidth: " + calculateWidth);
        return calculateWidth;
    }

    /**
     * Candle width is kWidth divided by the state's offset end. With fewer candles than that, all
     * are shown and the painted width shrinks: kWidth 1200, offset end 60 and 40 candles give 20
     * px candles, 40 visible and paintWidth 800. Otherwise paintWidth is kWidth.
     */
    public void refreshPaintWidth2() {
        int valueCount = chartState.getTotalSize();
        int defaultCount = chartState.getOffsetEnd();
        if (valueCount <= defaultCount) {
            chartState.setVisibleCount(valueCount);
            setItemWidth(getKWidth() / defaultCount);
            setPaintWidth(getItemWidth() * chartState.getVisibleCount());
        } else {
            chartState.setVisibleCount(defaultCount);
            setItemWidth(getKWidth() / defaultCount);
            setPaintWidth(getKWidth());
        }

        LogUtils.info("refreshPaintWidth() --->  kWidth : " + getKWidth() + " showLen : " + chartState.getVisibleCount()
                + " itenWidth : " + itemWidth);
    }

    /**
     * 测量视图高度
     */
    private int measureHeight(int heightMeasureSpec) {
        // Doubling starts from the base value, so repeated measures do not grow it further.
        if (MaDataSource.MA_ITEMS.length > 4 && portraitMode) {
            maHeight = maHeightBase * 2;
        }
        // 测量视图高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int calculateHeight;
        // Height left after padding, legend, candle padding and date strip (and the divider in
        // portrait) is split into 4 + 2 * indicatorCount units. Portrait with 1000 px, legend 60,
        // klinePadding 10, kXHeight 20 and divider 30: (1000 - 130) / 8 = 108.75, so kHeight is
        // 435 and acHeight 217.5.
        if (modeHeight == MeasureSpec.EXACTLY) {
            calculateHeight = sizeHeight;
            // match_parent、固定值
            if (isPortraitMode()) {
                acBaseHeight = calculateHeight - getPaddingTop() - getPaddingBottom() - (int) ((maHeight + klinePadding * 2 + kXHeight + 0.5f + acDivHeight));
            } else {
                acBaseHeight = calculateHeight - getPaddingTop() - getPaddingBottom() - (int) ((maHeight + klinePadding * 2 + kXHeight + 0.5f));
            }
            acBaseHeight = acBaseHeight / (4 + indicatorCount * 2);
            kHeight = 4 * acBaseHeight;
            acHeight = acBaseHeight * 2;
        } else {
            // at_most或unspecified 一般是wrap_content
            acBaseHeight = itemHeight;
            kHeight = 4 * acBaseHeight;
            acHeight = acBaseHeight * 2;
            calculateHeight = getPaddingBottom() + getPaddingTop()
                    + (int) ((maHeight + klinePadding * 2 + kHeight + kXHeight + acHeight * indicatorCount + acDivHeight + 0.5f));
            if (modeHeight == MeasureSpec.AT_MOST) {
                calculateHeight = Math.min(calculateHeight, sizeHeight);
            }
            if (calculateHeight == sizeHeight) {
                float temp = calculateHeight - getPaddingTop() - getPaddingBottom() - (int) (maHeight + klinePadding * 2 + kXHeight + acDivHeight + 0.5f);
                acBaseHeight = temp / (4 + indicatorCount * 2);
                kHeight = 4 * acBaseHeight;
                acHeight = acBaseHeight * 2;
            }
        }
        return calculateHeight;
    }


    /**
     * Panel origins are recomputed before every draw so they match the latest measured sizes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateLayoutBounds();
        drawContent(canvas);
    }

    /**
     * 绘制画布
     *
     * @param c 画布
     */
    protected void drawContent(Canvas c) {
        // The clip stops layers from drawing outside the computed chart height. The K-line and MA
        // models are rebuilt and bound to the state first, because grid, labels, priceToY and the
        // crosshair read them.
        DrawUtils.setClip(0, 0, canvasWidth, canvasHeight, c);
        kLineIndicator = (KlineIndicator) getIndicatorData(c, "KLINE");
        kLineIndicator.bindState(getChartState());
        maIndicator = (MaDataSource) getIndicatorData(c, "KLINE_MA");
        maIndicator.bindState(getChartState());
        // 绘制背景色
        drawBackground(c);
        // 绘制网格
        drawGrid(c);
        // K线层
        drawIndicator(c, "KLINE");
        // K线数据层
        drawKLine(c);
        // 指标层
        drawIndicators(c);
        // 价格刻度和指标标题
        drawPriceLabels(c);
        // 绘制切换上下K线按钮
        if (portraitMode) {
            drawToolbarButtons(c);
        }
        // 长按浮层开始,浮层的绘制最重要,需要放到后面,保证浮层不被覆盖
        drawLongPressCrosshair(c);
        drawLoadingOverlay(c);
    }

    /**
     * Fills the whole canvas, then resets the shared rectangle paint so later layers start from
     * default settings.
     */
    private void drawBackground(Canvas c) {
        DrawUtils.drawFillRect(0, 0, canvasWidth, canvasHeight, bgColor, c);

        DrawUtils.paintRect.reset();
    }

    private void drawGrid(Canvas c) {
        float kHeight = this.kHeight + klinePadding * 2;

        //画分割线
        DrawUtils.paintRect.setStrokeWidth(lineSizeX);
        DrawUtils.drawFillRect(kLeft, kTop, kWidth, kHeight, fillColor, c);
        DrawUtils.drawRect(kLeft, kTop, kWidth, kHeight, borderColor, c);
        DrawUtils.drawFillRect(acLeft, acTop, kWidth, acHeight, fillColor, c);
        DrawUtils.drawRect(acLeft, acTop, kWidth, acHeight, borderColor, c);

        // 画布线
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        DrawUtils.paintPath.setColor(borderColor);
        Path path = new Path();
        float x = kLeft + kWidth;
        // 8 px dashes and 8 px gaps with a phase of 1.
        DashPathEffect effects = new DashPathEffect(new float[] {
                8, 8, 8, 8
        }, 1);

        // 绘制K线中间横线
        float itemHeight = (this.kHeight + klinePadding * 2) / 4;
        for (int i = 1; i < 4; i++) {
            if (i % 2 != 0) {
                DrawUtils.paintPath.setPathEffect(effects);
            } else {
                DrawUtils.paintPath.setPathEffect(null);
                if (portraitMode && i == 2) {
                    DrawUtils.paintPath.setPathEffect(effects);
                }

            }
            float y = kTop + itemHeight * i;

            path.moveTo(kLeft, y);
            path.lineTo(x, y);
            DrawUtils.drawPath(path, borderColor, c);
            path.reset();
        }

        // 附图中间横线
        DrawUtils.paintPath.setPathEffect(effects);
        float y = acTop + acHeight / 2;
        path.moveTo(acLeft, y);
        path.lineTo(x, y);
        DrawUtils.drawPath(path, borderColor, c);
        path.reset();

        // 绘制第二副图中间横线
        if (portraitMode) {
            // Second panel gets its box and a dashed line acBaseHeight below its top, which is its
            // midline since acHeight is two units.
            DrawUtils.drawFillRect(subPanelLeft, subPanelTop, kWidth, acHeight, fillColor, c);
            DrawUtils.drawRect(subPanelLeft, subPanelTop, kWidth, acHeight, borderColor, c);
            path.moveTo(subPanelLeft, subPanelTop + acBaseHeight);
            path.lineTo(subPanelLeft + kWidth, subPanelTop + acBaseHeight);
            DrawUtils.drawPath(path, borderColor, c);
            path.reset();

            // 绘制表格线
            DrawUtils.paintPath.setStrokeWidth(lineSizeX);
            DrawUtils.paintPath.setPathEffect(null);
            float dashHeight;
            for (float dash : new float[] {
                    kTop + kHeight, subPanelTop
            }) {
                dashHeight = dash;
                path.moveTo(subPanelLeft, dashHeight);
                path.lineTo(subPanelLeft + kWidth, dashHeight);
                DrawUtils.drawPath(path, borderColor, c);
                path.reset();
            }
        }

        // Shared paint is reset so the dash effect does not leak into other layers.
        DrawUtils.paintPath.reset();
    }

    /**
     * Price per pixel is (max - min) / kHeight, and the labels extend the range through the
     * padding. With max 110, min 100, kHeight 400 and padding 10: 0.025 per px, top label 110.25,
     * bottom label 110.25 - 0.025 * 420 = 99.75.
     */
    private void drawPriceLabels(Canvas c) {
        float x0 = getPaddingLeft() + leftWidth;
        float y0 = getPaddingTop() + maHeight;
        //画K线的纵向坐标,以目前显示出来的k线中的最大值为基准
        DrawUtils.paintNum.setColor(textColor);
        float maxPrice = kLineIndicator.getMaxHigh();
        float minPrice = kLineIndicator.getMinLow();
        float per = (maxPrice - minPrice) / kHeight;
        float yNewTemp = maxPrice + per * klinePadding;//K线框上面空出部分
        float yLeft = (kHeight + klinePadding * 2) / 4;//4根横线
        float aLong = per * yLeft;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                // 顶部价格
                float gap = -lineSizeX;
                DrawUtils.drawString(ValueUtil.formatPrice(yNewTemp - aLong * i), yTextSize, lineSizeX + x0, i * yLeft + y0 - gap, 1, 8, c);
            } else {
                // 底部价格
                DrawUtils.drawString(ValueUtil.formatPrice(yNewTemp - aLong * 4), yTextSize, lineSizeX + x0, yLeft * 4 + y0 - 0, 1, 16, c);
            }
        }

        // 绘制附图第二图
        if (portraitMode) {
            drawIndicator(c, "KLINE_MA");
            drawIndicatorTitle(c, chartState.getSubIndicator());
            drawIndicatorTitle(c, chartState.getSecondSubIndicator());

        } else if (indicatorControl != null) {
            //绘制第一副图
            drawIndicatorTitle(c, indicatorControl.getFirstSubIndicator());
            boolean haveMA = false;
            for (String indicator : indicatorControl.getIndicators()) {
                if ("KLINE_MA".equals(indicator)) {
                    drawIndicator(c, "KLINE_MA");
                    haveMA = true;
                    break;
                }
            }
            if (!haveMA) {
                drawVolumeLabel(c);
            }
        }
    }

    /**
     * 未绘制均线指标时显示量
     */
    private void drawVolumeLabel(Canvas c) {
        // No label when there is no state or last indicator value.
        if (getChartState() == null || getChartState().getLastIndicator() == null) {
            return;
        }
        DrawUtils.paintNum.setColor(KChartColors.colorSelected);
        String fstTitle = "量 : " + getChartState().getLastIndicator();
        float startX = getPaddingLeft() + leftWidth;
        // Placed 17 px above the top of the price box, then raised by two more line widths.
        float startY = getPaddingTop() + maHeight - 17;
        DrawUtils.drawString(fstTitle, xTextSize, startX, startY - lineSizeX - lineSizeX, 1, 16, c);
    }

    /**
     * Sets the shared number paint's text size, then draws the indicator's title layer through
     * drawIndicator.
     */
    private void drawIndicatorTitle(final Canvas c, String subIndicator) {
        float startX = getPaddingLeft();
        float startY = getPaddingTop();
        float width = DrawUtils.stringWidthWithOneWord(xTextSize);
        DrawUtils.paintNum.setTextSize(xTextSize);
        drawIndicator(c, subIndicator);
    }

    /**
     * Builds a fresh data model each call and reuses a cached painter when the key matches,
     * calling drawLayer for title or legend output. Unknown codes and a null painter draw nothing,
     * and a null painter is not cached, so creation is retried next frame.
     */
    private void drawIndicator(final Canvas c, final String indicator) {
        ChartDataModel klineIndicator = IndicatorFactory.create(indicator, getChartState(), portraitMode);
        // 找不到支持的指标类型
        if (klineIndicator == null) {
            return;
        }
        // The key holds the state titles, model id, indicator code and orientation, so a change in
        // any of them creates and caches a new painter.
        String cacheKey = chartState.getFirstTitle() + ":" + klineIndicator.getId() + ":" + indicator + ":" + chartState.getSecondTitle()
                + ":" + chartState.getThirdTitle() + ":" + portraitMode;
        ChartRenderer painter = chartCache.get(cacheKey);
        if (painter != null) {
            painter.drawLayer(getChartState(), c);
        } else {
            painter = PainterFactory.createPainter(indicator, klineIndicator, this);
            if (painter == null) {
                return;
            }
            chartCache.put(cacheKey, painter);
            painter.drawLayer(getChartState(), c);
        }
    }

    /**
     * Same cache as drawIndicator but keyed by the model name and drawn with draw for data. When a
     * model's name equals the code given to drawIndicator, both paths share one painter.
     */
    private void drawIndicatorData(final Canvas canvas, ChartDataModel klineIndicator) {
        String cacheKey = chartState.getFirstTitle() + ":" + klineIndicator.getId() + ":" + klineIndicator.getName() + ":" + chartState.getSecondTitle()
                + ":" + chartState.getThirdTitle() + ":" + portraitMode;
        ChartRenderer painter = chartCache.get(cacheKey);
        if (painter != null) {
            painter.draw(getChartState(), canvas);
        } else {
            painter = PainterFactory.createPainter(klineIndicator.getId(), klineIndicator, this);
            chartCache.put(cacheKey, painter);
            painter.draw(getChartState(), canvas);
        }
    }

    /**
     * Candles are drawn from the model rebuilt at the start of drawContent.
     */
    private void drawKLine(final Canvas c) {
        drawIndicatorData(c, kLineIndicator);
    }

    /**
     * Portrait draws MA data and both secondary indicators, then asks the controller to load data
     * for the two codes on every frame. Landscape draws each main indicator, joining non-empty
     * titles with a trailing space each (titles A and B give "A B "), adds report flags when
     * selected, reports the text and draws the first secondary panel.
     */
    private void drawIndicators(final Canvas c) {
        if (portraitMode) {
            drawIndicatorData(c, maIndicator);
            drawIndicatorData(c, getIndicatorData(c, chartState.getSubIndicator()));
            drawIndicatorData(c, getIndicatorData(c, chartState.getSecondSubIndicator()));
            getChartPresenter().loadIndicator(chartState.getSubIndicator());
            getChartPresenter().loadIndicator(chartState.getSecondSubIndicator());
        } else if (indicatorControl != null) {
            List<String> indicators = indicatorControl.getMainIndicators();
            StringBuilder numText = new StringBuilder();
            for (String indicator : indicators) {
                ChartDataModel indicatorData = getIndicatorData(c, indicator);
                drawIndicatorData(c, indicatorData);
                String title = indicatorData.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    numText.append(title).append(" ");
                }
            }

            if (indicatorControl.isGzldSelected()) {
                ChartDataModel indicatorData = getIndicatorData(c, "i_gzld");
                // Kept so flag taps and hideGzbgDialog can reach the flags drawn in this frame.
                gzldIndicator = (ReportFlagIndicator) indicatorData;
                drawIndicatorData(c, indicatorData);
                String title = indicatorData.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    numText.append(title).append(" ");
                }
            }

            // 通知指标显示结果
            if (clickMapListener != null) {
                clickMapListener.showIndicatorNum(numText.toString());
            }

            drawIndicatorData(c, getIndicatorData(c, indicatorControl.getFirstSubIndicator()));
            getChartPresenter().loadIndicator(indicatorControl.getFirstSubIndicator());
        }
    }

    /**
     * Creates a new model every call; reuse happens only at the painter level.
     */
    private ChartDataModel getIndicatorData(final Canvas c, final String indicator) {
        return IndicatorFactory.create(indicator, getChartState(), portraitMode);
    }

    /**
     * The local xTextSize is half of one character width at the Y text size, used as a left inset.
     * Left count 0 draws full screen and open when collapsed, or six icons in slots of kWidth / 7
     * when open. Other styles draw a minute icon at the plot's right edge and the tab row.
     */
    private void drawToolbarButtons(final Canvas canvas) {
        float xTextSize = DrawUtils.stringWidthWithOneWord(yTextSize) / 2;
        iconTop = getPaddingTop() + maHeight + kHeight + klinePadding - iconSize;
        float y = iconTop;
        float x = getPaddingLeft() + leftWidth + xTextSize + lineSizeX;

        float width = kWidth / 7;
        int leftCount = chartState.getLeftCount();

        if (leftCount == 0) {
            if (!toolbarOpen) {
                // 打开
                DrawUtils.drawBitmap(fillScreenBitmap, x, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(openBitmap, x + 1 * width, y, iconSize, iconSize, canvas);
            } else {
                // 隐藏
                DrawUtils.drawBitmap(fillScreenBitmap, x, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(toBiggerBitmap, x + 1 * width, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(toSmallerBitmap, x + 2 * width, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(toLeftBitmap, x + 3 * width, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(toRightBitmap, x + 4 * width, y, iconSize, iconSize, canvas);
                DrawUtils.drawBitmap(closeBitmap, x + 5 * width, y, iconSize, iconSize, canvas);
            }
        } else {
            x = getPaddingLeft() + leftWidth + kWidth - iconSize - lineSizeX;
            DrawUtils.drawBitmap(minuteBitmap, x, y, iconSize, iconSize, canvas);
            drawAcParamButtons(canvas);
        }
    }

    /**
     * No divider means no room for tabs, so nothing is drawn. Otherwise MACD, BOLL and KDJ are
     * centered in tabs acLabelWidth wide inside the divider, and the tab matching the second
     * indicator is underlined along the divider's bottom; any other code is logged and left
     * without underline.
     */
    private void drawAcParamButtons(Canvas canvas) {
        if (acDivHeight == 0) {
            return;
        }
        float startX = getPaddingLeft() + leftWidth;
        float startY = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight + acHeight;
        float textY = acDivHeight / 2 + startY;

        DrawUtils.paintNum.setColor(textColor);
        float textSize = xTextSize * 8 / 7;
        float x0 = startX + acLabelWidth / 2;
        DrawUtils.drawString("MACD", textSize, x0, textY, 4, 32, canvas);
        float x1 = x0 + acLabelWidth;
        DrawUtils.drawString("BOLL", textSize, x1, textY, 4, 32, canvas);
        DrawUtils.drawString("KDJ", textSize, x1 + acLabelWidth, textY, 4, 32, canvas);
        String secondSubIndicator = chartState.getSecondSubIndicator();
        // 绘制下划线
        DrawUtils.paintLine.setStrokeWidth(lineSizeX * 3 / 2);
        if ("MACD".equals(secondSubIndicator)) {
            DrawUtils.drawLine(startX, startY + acDivHeight, acLabelWidth + startX, startY + acDivHeight, acLineColor, canvas);
        } else if ("BOLL".equals(secondSubIndicator)) {
            DrawUtils.drawLine(startX + acLabelWidth, startY + acDivHeight, acLabelWidth * 2 + startX, startY + acDivHeight, acLineColor, canvas);
        } else if ("KDJ".equals(secondSubIndicator)) {
            DrawUtils.drawLine(startX + 2 * acLabelWidth, startY + acDivHeight, startX + acLabelWidth * 3, startY + acDivHeight, acLineColor, canvas);
        } else {
            LogUtils.errorWithTag("KChartCanvasView", "paintParaBtn====>kline type error !");
        }
    }

    /**
     * Box centered on the candle area, 1.5 times the text width and twice the text height; both
     * shared paints are reset afterwards.
     */
    private void drawLoadingOverlay(final Canvas canvas) {
        canvas.save();

        // 加载图
        if (loading) {
            // 绘制带背景进度条
            float textSize = xTextSize;
            float centerX = getPaddingLeft() + kWidth / 2;
            float centerY = getPaddingTop() + maHeight + klinePadding + kHeight / 2;
            DrawUtils.paintNum.setTextSize(textSize);
            float rectHeight = DrawUtils.stringHeightWithPaint(textSize) * 2;
            String text = "加载中...";
            float rectWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum) * 3 / 2.0f;
            float rectX = centerX - rectWidth / 2;
            float rectY = centerY - rectHeight / 2;
            DrawUtils.drawFillRect(rectX, rectY, rectWidth, rectHeight, borderColor, canvas);

            DrawUtils.paintRect.setStrokeWidth(lineSize);
            DrawUtils.drawRect(rectX, rectY, rectWidth, rectHeight, textColor, canvas);

            DrawUtils.paintNum.setColor(textColor);
            DrawUtils.drawString(text, textSize, centerX, centerY, 4, 32, canvas);
            DrawUtils.paintNum.reset();
            DrawUtils.paintRect.reset();
        }

        canvas.restore();
    }

    /**
     * Nothing is drawn with no data or without detail shown. lastY is clamped in place between
     * kTop and the last panel's bottom, so later hit tests see the clamped value.
     */
    private void drawLongPressCrosshair(final Canvas c) {
        if (chartState.getTotalSize() == 0) {
            return;
        }
        boolean isDetailShown = chartState.getDetailShown();
        int selectIndex = chartState.getSelectedIndex();
        if (!isDetailShown) {
            return;
        }
        c.save();

        int startIndex = chartState.getStartIndex();
        chartState.getVisibleCount();
        float actualLeft = getPaddingLeft() + leftWidth;
        float actualTop = kTop;
        float kBottom = kHeight + actualTop + klinePadding * 2;
        float acActualTop = acTop;
        float actualLeftLong = getPaddingLeft() + leftWidth + kWidth;
        float acBottom = acTop + acHeight * indicatorCount + acDivHeight;
        // 过滤y轴
        if (lastY < actualTop) {
            lastY = actualTop;
        } else if (lastY > acBottom) {
            lastY = acBottom;
        }

        // Selected candle center measured back from the right end of the painted width: left 0,
        // paintWidth 1200, 20 px candles, startIndex 10 and selection 12 give 1200 - 40 - 10 =
        // 1150.
        float itemCenterX = paintWidth + actualLeft - (chartState.getSelectedIndex() - startIndex) * itemWidth - itemWidth / 2;
        float detailValueY = lastY;

        float padding = DensityUtils.dpToPx(2.0f);
        // The price box is taken as half-open at its bottom and the panels as half-open at acTop;
        // a finger in the date strip matches neither, so no horizontal line or value box is drawn.
        boolean isKTouched = lastY >= actualTop && lastY < kBottom;
        boolean isAcTouched = lastY > acActualTop && lastY <= acBottom;

        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        // Vertical line runs through the price box and the panels, leaving the date strip clear
        // for the date box.
        path.moveTo(itemCenterX, actualTop);
        path.lineTo(itemCenterX, kBottom);

        path.moveTo(itemCenterX, acActualTop);
        path.lineTo(itemCenterX, acBottom);
        DrawUtils.drawPath(path, textColor, c);
        path.reset();

        if (isKTouched || isAcTouched) {
            // 绘制十字线Y轴
            path.moveTo(actualLeft, lastY);
            path.lineTo(actualLeftLong, lastY);
            DrawUtils.drawPath(path, textColor, c);
            path.reset();
            if (portraitMode) {
                DrawUtils.drawPoint(itemCenterX, lastY, 8, pointColor, c);
            } else {
                DrawUtils.drawPoint(itemCenterX, lastY, 6, pointColor, c);
            }
            // 绘制浮层
            DrawUtils.paintNum.setColor(textColor);
            DrawUtils.paintNum.setTextSize(yTextSize);

            String yStr;
            float yTextWidth, yTextHeight, yTextY;
            if (isKTouched) {
                // K线区域
                yStr = formatLongPressPrice();
                yTextWidth = DrawUtils.stringWidthWithPaint(yStr, DrawUtils.paintNum) + padding * 2;
                yTextHeight = DrawUtils.stringHeightWithPaint(yStr, DrawUtils.paintNum) + padding * 2;
                // Value box is clamped vertically so it stays inside the panel being touched.
                if (detailValueY >= kBottom - yTextHeight / 2) {
                    yTextY = kBottom - yTextHeight / 2;
                } else if (detailValueY <= actualTop + yTextHeight / 2) {
                    yTextY = actualTop + yTextHeight / 2;
                } else {
                    yTextY = detailValueY;
                }
            } else {
                yStr = formatLongPressAcValue();
                LogUtils.info("这里是绘制长按时的Y轴提示信息 yStr ---> " + yStr);
                yTextWidth = DrawUtils.stringWidthWithPaint(yStr, DrawUtils.paintNum) + padding * 2;
                yTextHeight = DrawUtils.stringHeightWithPaint(yStr, DrawUtils.paintNum) + padding * 2;
                if (detailValueY >= acBottom - yTextHeight / 2) {
                    yTextY = acBottom - yTextHeight / 2;
                } else if (detailValueY <= yTextHeight / 2 + acActualTop) {
                    yTextY = yTextHeight / 2 + acActualTop;
                } else {
                    yTextY = detailValueY;
                }
            }

            float yTextX;
            // Box goes to the right edge when the candle is in the left half and to the left edge
            // otherwise, so it does not cover the selection.
            if (itemCenterX < kWidth / 2 + actualLeft) {
                yTextX = actualLeftLong - yTextWidth;
            } else {
                yTextX = actualLeft;
            }
            DrawUtils.drawFillRect(yTextX, yTextY - yTextHeight / 2, yTextWidth, yTextHeight, fillColor, c);
            DrawUtils.drawRect(yTextX, yTextY - yTextHeight / 2, yTextWidth, yTextHeight, textColor, c);
            DrawUtils.drawString(yStr, yTextSize, yTextX + yTextWidth / 2, yTextY, 4, 32, c);
        }
        // Date box sits at the top of the date strip and is shifted sideways to stay within the
        // plot.
        float xTextY = acTop - kXHeight;
        DrawUtils.paintNum.setTextSize(xTextSize);
        DrawUtils.paintNum.setColor(textColor);
        String dateStr = kLineIndicator.getKlineAt(selectIndex).time;
        float xTextWidth = DrawUtils.stringWidthWithPaint(dateStr, DrawUtils.paintNum) + padding * 2;
        float xTextHeight = DrawUtils.stringHeightWithPaint(dateStr, DrawUtils.paintNum) + padding * 2;
        if (itemCenterX - xTextWidth / 2 < actualLeft) {
            itemCenterX = actualLeft + xTextWidth / 2;
        } else if (itemCenterX + xTextWidth / 2 > actualLeftLong) {
            itemCenterX = actualLeftLong - xTextWidth / 2;
        }
        float xTextX = itemCenterX - xTextWidth / 2;
        DrawUtils.drawFillRect(xTextX, xTextY, xTextWidth, xTextHeight, fillColor, c);
        DrawUtils.drawRect(xTextX, xTextY, xTextWidth, xTextHeight, textColor, c);

        DrawUtils.drawString(dateStr, xTextSize, itemCenterX, xTextY + xTextHeight / 2, 4, 32, c);
        c.restore();
    }

    /**
     * Format long-press price text.
     */
    private String formatLongPressPrice() {
        // Inverse of the price scale, measured up from the bottom of the candle area: max 110, min
        // 100, kHeight 400 and a finger 100 px above that bottom give 0.025 * 100 + 100 = 102.5.
        float maxPrice = kLineIndicator.getMaxHigh();
        float minPrice = kLineIndicator.getMinLow();
        return ValueUtil.formatPrice((maxPrice - minPrice) / kHeight * ((getPaddingTop() + maHeight + kHeight + klinePadding) - lastY) + minPrice);
    }

    /**
     * Format long-press text for the volume/secondary indicator area.
     */
    private String formatLongPressAcValue() {
        // Portrait's upper panel uses the state price range and shows an integer cut by the long
        // cast; the lower panel uses the volume range, measured from its own bottom. Landscape's
        // single panel uses the price range. Range 0 to 1000 with acHeight 200 and a finger 50 px
        // above the bottom gives 250.
        float startY = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + kXHeight;
        String yStr;
        if (portraitMode) {
            float max;
            float min;
            float height;
            if (lastY < startY + acHeight) {
                LogUtils.debugWithTag("KChartCanvasView", "dealLongPressedYStrInParaminter mLastY < y0 + acHeigh");
                max = chartState.getMaxPrice();
                min = chartState.getMinPrice();
                height = startY + acHeight - lastY;
                yStr = "" + (long) (min + (max - min) * height / acHeight);
                LogUtils.info("竖直方向上第一个指标图内  yStr : " + yStr + " max : " + max + " min : " + min);
            } else {
                LogUtils.debugWithTag("KChartCanvasView", "dealLongPressedYStrInParaminter mLastY > y0 + acHeigh");
                max = chartState.getMaxVolume();
                min = chartState.getMinVolume();
                height = startY + 2 * acHeight + acDivHeight - lastY;
                yStr = ValueUtil.formatPrice(min + (max - min) * height / acHeight);
            }
            LogUtils.debugWithTag("KChartCanvasView", "dealLongPressedYStrInParaminter max= " + max + " min= " + min + " h0= " + height);
        } else {
            float max = chartState.getMaxPrice();
            float min = chartState.getMinPrice();
            LogUtils.info("kChartState.getMaxLongPressed() ----> " + max + "kChartState.getMinLongPressed() ----> " + min);
            float height = startY + acHeight - lastY;
            yStr = ValueUtil.formatPrice(min + (max - min) * height / acHeight);
        }
        return yStr;
    }

    public void invalidateView() {

        // postInvalidate can be called from any thread; the redraw happens on the UI thread.
        postInvalidate();
    }

    /**
     * 是否为竖屏
     *
     * @return true: 竖屏；false : 横屏
     */
    private boolean isPortraitScreen() {

        // Any orientation other than landscape, including undefined, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 是否 竖屏模式
     *
     * @return true: 竖屏；false : 横屏
     */
    public boolean isPortraitMode() {
        return portraitMode;
    }

    /**
     * Top of the candle area is kTop plus padding. The range is the candle high and low, widened
     * by the MA range when the MA minimum is positive. With range 100 to 110, kHeight 400 and y0
     * 40, price 105 maps to 40 + 400 - 200 = 240.
     */
    public float priceToY(float price) {
        float y0 = kTop + klinePadding;
        float maxHigh = 0;
        float minLow = 0;
        if (kLineIndicator != null) {
            maxHigh = kLineIndicator.getMaxHigh();
            minLow = kLineIndicator.getMinLow();
        }
        if (maIndicator != null && maIndicator.getMinValue() > 0) {

            if (maIndicator.getMaxValue() > maxHigh) {
                maxHigh = maIndicator.getMaxValue();
            }
            if (maIndicator.getMinValue() < minLow) {
                minLow = maIndicator.getMinValue();
            }
        }
        return y0 + kHeight - (price - minLow) / (maxHigh - minLow) * kHeight;
    }

    /**
     * The second panel is offset by one panel plus the divider, and equal max and min map to the
     * panel bottom instead of dividing by zero. acTop 500, acHeight 200 and value 25 in 0 to 100
     * give 500 + 200 - 50 = 650.
     */
    public float valueToY(float value, float max, float min, boolean isSecondGraph) {
        float sY = this.acTop;
        if (isSecondGraph) {
            sY += this.acHeight + this.acDivHeight;
        }
        if (max == min) {
            return sY + this.acHeight;
        }
        return sY + this.acHeight - ((value - min) / (max - min)) * this.acHeight;
    }

    /**
     * Maps into the first secondary panel.
     */
    public float valueToY(float value, float max, float min) {
        return valueToY(value, max, min, false);
    }

    /**
     * Euclidean distance between pointers 0 and 1, or 0 with one pointer, which keeps a pinch from
     * starting.
     */
    private float getPointerSpacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0f;
    }

    /**
     * Obtained on the first event and reused until recycleVelocityTracker returns it to the pool.
     */
    private void trackVelocity(MotionEvent motionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
    }

    /**
     * Nulling the field makes the next gesture obtain a fresh tracker.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 解码bitmap 并缩放
     */
    public Bitmap decodeScaledBitmap(int resource, int width, int heght) {
        // The first decode only fills outWidth and outHeight, with no pixel data. The second
        // decodes with RGB_565, two bytes per pixel and no alpha channel.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap oldBit = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), resource, options);
        options.inJustDecodeBounds = false;
        calculateInSampleSize(options, width, heght);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        if (oldBit != null && !oldBit.isRecycled()) {
            oldBit.recycle();
        }
        return BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), resource, options);
    }

    /**
     * 计算压缩比例
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Ratio of the image's shorter side to the requested size, rounded, and 1 when the image
        // already fits: 200 by 130 with 65 requested gives round(130 / 65) = 2.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * 清除画布缓存
     */
    public void clearCache() {
        // The cache is static, so this drops the painters of every chart view.
        if (chartCache != null) {
            chartCache.clear();
        }
    }

    /**
     * A detached view closes the flag popup and clears flag title flags.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideGzbgDialog();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateView();
    }

    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    /**
     * Besides storing the width, resets kItemStep to kWidth / (state scroll offset + 60) and posts
     * a redraw; with kWidth 1200 and offset 0 the step is 20.
     */
    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
        kItemStep = (kWidth / (chartState.getScrollOffset() + 60));
        postInvalidate();
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getKHeight() {
        return kHeight;
    }

    public float getKWidth() {
        return kWidth;
    }

    /**
     * No redraw is posted here, so the loading box changes on the next draw.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public float getLeftWidth() {
        return leftWidth;
    }

    public float getLineSizeX() {
        return lineSizeX;
    }

    /**
     * Reads the dimension resource again, unaffected by any later change to lineSizeX.
     */
    public float getDefaultLineSizeX() {
        return getResources().getDimension(R.dimen.charts_line_size_x);
    }

    public float getLineSize() {
        return lineSize;
    }

    public float getMaHeight() {
        return maHeight;
    }

    public float getKlinePadding() {
        return klinePadding;
    }

    public float getXTextSize() {
        return xTextSize;
    }

    public float getYTextSize() {
        return yTextSize;
    }

    public float getKXHeight() {
        return kXHeight;
    }

    public float getAcHeight() {
        return acHeight;
    }

    public float getAcDivHeight() {
        return acDivHeight;
    }

    public float getBottomHeight() {
        return bottomHeight;
    }

    public Bitmap getEyeBitmap() {
        return eyeBitmap;
    }

    public Bitmap getMoonBitmap() {
        return moonBitmap;
    }

    public Bitmap getRedArrowBitmap() {
        return redArrowBitmap;
    }

    public Bitmap getSunBitmap() {
        return sunBitmap;
    }

    public Bitmap getMineBitmap() {
        return mineBitmap;
    }

    public Bitmap getMoneyBitmap() {
        return moneyBitmap;
    }

    public Bitmap getLdjcBuyBitmap() {
        return ldjcBuyBitmap;
    }

    public Bitmap getLdjcSellBitmap() {
        return ldjcSellBitmap;
    }

    public Bitmap getLdjcRotate90StartBitmap() {
        return ldjcRotate90StartBitmap;
    }

    public Bitmap getLdjcRotate91StartBitmap() {
        return ldjcRotate91StartBitmap;
    }

    public Bitmap getLdjcRotate92StartBitmap() {
        return ldjcRotate92StartBitmap;
    }


    public Bitmap getLightingBitmap() {
        return lightingBitmap;
    }

    public void setEyeBitmap(Bitmap eyeBitmap) {
        this.eyeBitmap = eyeBitmap;
    }

    /**
     * 设置图例标题弹层
     */
    public void setDialog_gzbg_title(RelativeLayout rl) {
        // Only hideGzbgDialog touches this layout, and only in landscape.
        this.gzbgTitleLayout = rl;
    }

    /**
     * Receives the next indicator code after a landscape panel tap, and the concatenated indicator
     * titles on each landscape draw.
     */
    public interface ChartClickListener {

        /**
         * Called before the controller switches to the code.
         */
        void clickBottomCanvas(String code);

        /**
         * 显示指标线条颜色和数字
         *
         * @param numText
         */
        void showIndicatorNum(String numText);
    }
}
