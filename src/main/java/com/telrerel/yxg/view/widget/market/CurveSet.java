/*
 * Draws the lines of a chart indicator by keeping pools of child drawables (point lines, broken
 * lines, text lines, histograms, trader lines and icon lines), each keyed by slot index and
 * registered as a child. setIndexData hides and clears every pooled child, then walks the result
 * rows beside their IndexCellBean configs and hands each row to the next slot of its kind,
 * creating a child when a pool runs short. Most setters pass the value to super and to every
 * child. Some also keep a copy in a field so that setup can give later-created children the same
 * zoom interface, decimals, range, point counts and padding. Values at or above INVALID_VALUE are
 * drawn as 0.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CurveSet extends BaseViewContainer {

    private static final float LINE_WIDTH = 1.5F;
    /**
     * Copies of values pushed to the children, kept so setup can hand them to children created
     * after the setter was called.
     */
    private int drawPointIndex;
    private int showPointNumber;
    private int defaultShowPointNumbers;
    private int minPointNumbers = 30;
    /**
     * -1 means no decimal count has been set yet, in which case setup leaves a new child's own
     * default alone.
     */
    private int dec = -1;
    /**
     * Stored because the base class copy is not read by setup; each new child receives this
     * interface if one has been set.
     */
    private ViewContainer.ZoomAndMoveCalculateInterface calculateInterface;
    /**
     * 点线集合
     */
    private SparseArray<PointLine> pointLineMap = new SparseArray<>(5);

    /**
     * 折线集合
     */
    private SparseArray<BrokenLine> brokenLineMap = new SparseArray<>(MAX_CACHE_COUNT);

    /**
     * 画字线集合
     */
    private SparseArray<TextLine> textLineMap = new SparseArray<>(MAX_CACHE_COUNT);

    /**
     * 画柱状线集合
     */
    private SparseArray<Histogram> stickLineMap = new SparseArray<>(MAX_CACHE_COUNT);


    /**
     * 画三排线集合
     */
    private SparseArray<TraderLine> stickLineMap2 = new SparseArray<>(MAX_CACHE_COUNT);
    private SparseArray<IconLine> iconMap = new SparseArray<>(MAX_CACHE_COUNT);
    /**
     * The two MAX constants only size the SparseArrays initially; CACHE_COUNT is how many children
     * of each kind the constructor creates up front.
     */
    private static final int MAX_CACHE_COUNT = 8;
    private static final int CACHE_COUNT = 5;
    private static final int MAX_STICK_LINE_COUNT = 8;
    /**
     * One shared empty list handed to every cleared broken, point, text and icon line in
     * resetLines.
     */
    private static final List<String> EMPTY_LIST = new ArrayList<>(0);
    // 大于等于该值的数据视为无效, 按 0 处理
    private static final double INVALID_VALUE = 1.40737488355327E14;

    /**
     * Builds five hidden children of each of the six kinds, so the first five rows of any kind
     * reuse existing slots and later rows create new ones on demand.
     */
    public CurveSet() {
        for (int i = 0; i < CACHE_COUNT; i++) {
            //点线
            PointLine pointLine = createPointLine();

            //折线
            BrokenLine brokenLine = createBrokenLine();

            //默认画字线
            TextLine textLine = createTextLine();

            //默认iconLine 最多5个
            IconLine iconline = createIconLine();

            pointLineMap.put(i, pointLine);
            brokenLineMap.put(i, brokenLine);
            textLineMap.put(i, textLine);
            iconMap.put(i, iconline);
        }
        for (int i = 0; i < CACHE_COUNT; i++) {
            //默认柱状线 最多5 个单柱线
            Histogram stickLine1 = createStickLine();
            //默认画三排线的柱状线
            TraderLine stickLine2 = createStickLine2();
            stickLineMap.put(i, stickLine1);
            stickLineMap2.put(i, stickLine2);
        }

    }

    /**
     * Each create method styles a new child, copies the container state into it with setup and
     * then adds it as a child. Because setup runs before addChildren, the new child takes the
     * container's current range without being counted in it.
     */
    private PointLine createPointLine() {
        PointLine pl = new PointLine();
        pl.setLineColor(Color.RED);
        pl.setLineStrokeWidth(LINE_WIDTH);
        setup(pl);
        addChildren(pl);
        return pl;
    }

    private BrokenLine createBrokenLine() {
        BrokenLine bl = new BrokenLine();
        bl.setFill(false);
        bl.setLineColor(parseColor("#d79e15"));
        setup(bl);
        addChildren(bl);
        return bl;
    }

    private TextLine createTextLine() {
        TextLine tl = new TextLine();
        tl.setTextValue("");
        tl.setLineStrokeWidth(LINE_WIDTH);
        setup(tl);
        addChildren(tl);
        return tl;
    }

    private Histogram createStickLine() {
        Histogram sl = new Histogram();
        sl.setFill(true);
        sl.setColor(Color.RED, Color.RED, Color.RED);
        setup(sl);
        addChildren(sl);
        return sl;
    }

    private TraderLine createStickLine2() {
        TraderLine sl = new TraderLine();
        sl.setFill(true);
        sl.setUpColor(Color.parseColor("#ffff00"));
        sl.setEvenColor(Color.parseColor("#ffff00"));
        sl.setDownColor(Color.parseColor("#0000ff"));
        setup(sl);
        addChildren(sl);
        return sl;
    }

    private IconLine createIconLine() {
        IconLine icon = new IconLine();
        icon.setTextValue("");
        icon.setLineStrokeWidth(LINE_WIDTH);
        setup(icon);
        addChildren(icon);
        return icon;
    }

    /**
     * A new child gets the container's range, data extremes, point counts, draw index, padding and
     * extremum flag, and always starts hidden until setIndexData assigns it data. Decimals and
     * zoom interface are only copied once they have been set.
     */
    private void setup(BaseViewContainer vc) {
        if (vc == null) {
            return;
        }
        if (calculateInterface != null) {
            vc.setZoomAndMoveCalculateInterface(calculateInterface);
        }

        if (dec != -1) {
            vc.setDec(dec);
        }
        vc.setYMax(getYMax());
        vc.setYMin(getYMin());
        vc.setMaxDataValue(getMaxDataValue());
        vc.setMinDataValue(getMinDataValue());
        vc.setDefaultShowPointNumbers(defaultShowPointNumbers);
        vc.setDrawPointIndex(drawPointIndex);
        vc.setShow(false);
        vc.setMinPointNumbers(minPointNumbers);
        vc.setShowPointNumber(showPointNumber);
        vc.setCalculateDataExtremum(isCalculateDataExtremum);
        vc.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Accepts "0x" or "0X" prefixes by rewriting them to "#", so "0xFF0000" becomes "#FF0000".
     * Null, empty or bare strings such as "FF0000" fall back to the grey "#4B5569". A malformed
     * "#" string makes Color.parseColor throw IllegalArgumentException, which inside setIndexData
     * ends the pass early.
     */
    private int parseColor(String colorStr) {
        //格式化颜色格式
        if (!TextUtils.isEmpty(colorStr)) {
            if (colorStr.startsWith("0x")) {
                colorStr = colorStr.replace("0x", "#");
            } else if (colorStr.startsWith("0X")) {
                colorStr = colorStr.replace("0X", "#");
            }
            if (colorStr.startsWith("#")) {
                return Color.parseColor(colorStr);
            }
        }
        return Color.parseColor("#4B5569");
    }


    @Override
    public void setShow(boolean isShow) {
        super.setShow(isShow);
    }

    /**
     * Gesture, move and zoom calls reach every child, hidden ones included, so a child that is
     * shown later already has the same visible window.
     */
    @Override
    public void move(MotionEvent e) {
        super.move(e);
        for (ViewContainer vc : getChildrenList()) {
            vc.move(e);
        }
    }

    @Override
    public void move(float distanceX, int TimeShare) {
        super.move(distanceX, TimeShare);
        for (ViewContainer vc : getChildrenList()) {
            vc.move(distanceX, TimeShare);
        }
    }


    @Override
    public void zoom(MotionEvent event) {
        super.zoom(event);
        for (ViewContainer vc : getChildrenList()) {
            vc.zoom(event);
        }
    }

    @Override
    public void zoomIn(int result) {
        super.zoomIn(result);
        for (ViewContainer vc : getChildrenList()) {
            vc.zoomIn(result);
        }
    }

    @Override
    public void zoomOut(int result) {
        super.zoomOut(result);
        for (ViewContainer vc : getChildrenList()) {
            vc.zoomOut(result);
        }
    }


    @Override
    public void setYMax(float yMax) {
        super.setYMax(yMax);
        for (ViewContainer vc : getChildrenList()) {
            vc.setYMax(yMax);
        }
    }

    @Override
    public void setYMin(float yMin) {
        super.setYMin(yMin);
        for (ViewContainer vc : getChildrenList()) {
            vc.setYMin(yMin);
        }
    }

    /**
     * The range is widened only by children that are shown. With an own maximum of 10, a shown
     * child at 12 and a hidden one at 50, the result is 12.
     */
    @Override
    public float getYMax() {
        float yMax = super.getYMax();
        for (ViewContainer vc : getChildrenList()) {
            if (vc.isShow()) {
                yMax = Math.max(yMax, vc.getYMax());
            }
        }
        return yMax;
    }

    @Override
    public float getYMin() {
        float yMin = super.getYMin();
        for (ViewContainer vc : getChildrenList()) {
            if (vc.isShow()) {
                yMin = Math.min(yMin, vc.getYMin());
            }
        }
        return yMin;
    }


    /**
     * Kept in a field as well so children created later by setup get the same interface.
     */
    @Override
    public void setZoomAndMoveCalculateInterface(ViewContainer.ZoomAndMoveCalculateInterface calculateInterface) {
        super.setZoomAndMoveCalculateInterface(calculateInterface);
        this.calculateInterface = calculateInterface;
        for (ViewContainer vc : getChildrenList()) {
            vc.setZoomAndMoveCalculateInterface(calculateInterface);
        }
    }

    @Override
    public void setMinDataValue(float minDataValue) {
        super.setMinDataValue(minDataValue);
        for (ViewContainer vc : getChildrenList()) {
            vc.setMinDataValue(minDataValue);
        }
    }

    @Override
    public void setMaxDataValue(float maxDataValue) {
        super.setMaxDataValue(maxDataValue);
        for (ViewContainer vc : getChildrenList()) {
            vc.setMaxDataValue(maxDataValue);
        }
    }

    /**
     * The stored count is also read by the icon and point line setters, which fall back to
     * defaultShowPointNumbers while it is 0.
     */
    @Override
    public void setShowPointNumber(int showPointNumber) {
        super.setShowPointNumber(showPointNumber);
        this.showPointNumber = showPointNumber;

        for (ViewContainer vc : getChildrenList()) {
            vc.setShowPointNumber(showPointNumber);
        }
    }

    public int getShowPointNumber() {
        return showPointNumber;
    }

    @Override
    public void setDec(int dec) {
        super.setDec(dec);
        this.dec = dec;
        for (ViewContainer vc : getChildrenList()) {
            vc.setDec(dec);
        }
    }

    /**
     * Walks the six pools instead of the children list and does not call super; the container's
     * own value is the field returned by getDefaultShowPointNumbers.
     */
    @Override
    public void setDefaultShowPointNumbers(int defaultShowPointNumbers) {
        this.defaultShowPointNumbers = defaultShowPointNumbers;
        setDefaultShowPointNumbers(pointLineMap, defaultShowPointNumbers);
        setDefaultShowPointNumbers(brokenLineMap, defaultShowPointNumbers);
        setDefaultShowPointNumbers(textLineMap, defaultShowPointNumbers);
        setDefaultShowPointNumbers(stickLineMap, defaultShowPointNumbers);
        setDefaultShowPointNumbers(stickLineMap2, defaultShowPointNumbers);
        setDefaultShowPointNumbers(iconMap, defaultShowPointNumbers);
    }

    /**
     * Slots whose value is null are skipped, so gaps in a pool's keys are harmless.
     */
    private void setDefaultShowPointNumbers(SparseArray<? extends BaseViewContainer> precastLineMap, int defaultShowPointNumbers) {
        int[] keys = BUtils.keys(precastLineMap);
        for (int key : keys) {
            BaseViewContainer baseViewContainer = precastLineMap.get(key);
            if (baseViewContainer == null) {
                continue;
            }
            baseViewContainer.setDefaultShowPointNumbers(defaultShowPointNumbers);
        }
    }

    /**
     * Hidden children are not recalculated, so their stale values stay out of the work done for a
     * redraw.
     */
    @Override
    public void calculateData() {
        super.calculateData();
        for (ViewContainer vc : getChildrenList()) {
            if (vc.isShow()) {
                vc.calculateData();
            }
        }
    }


    /**
     * Like setDefaultShowPointNumbers, it reaches the children only through the pools, and the
     * container keeps the index in its own field.
     */
    @Override
    public void setDrawPointIndex(int drawPointIndex) {
        this.drawPointIndex = drawPointIndex;
        setDrawPointIndex(pointLineMap, drawPointIndex);
        setDrawPointIndex(brokenLineMap, drawPointIndex);
        setDrawPointIndex(textLineMap, drawPointIndex);
        setDrawPointIndex(iconMap, drawPointIndex);
        setDrawPointIndex(stickLineMap, drawPointIndex);
        setDrawPointIndex(stickLineMap2, drawPointIndex);
    }

    @Override
    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    private void setDrawPointIndex(SparseArray<? extends BaseViewContainer> precastLineMap, int drawPointIndex) {
        int[] keys = BUtils.keys(precastLineMap);
        for (int key : keys) {
            BaseViewContainer baseViewContainer = precastLineMap.get(key);
            if (baseViewContainer == null) {
                continue;
            }
            baseViewContainer.setDrawPointIndex(drawPointIndex);
        }
    }

    /**
     * A null results array or line list returns before resetLines, so the previously drawn lines
     * stay visible. Otherwise every pool is cleared first and only lines matched by this result
     * reappear. Any exception is printed and swallowed, leaving the lines handled before it shown.
     */
    public void setIndexData(IndexResult indexResult, String templetName) {
        try {
            double[][] results = indexResult.results;
            List<IndexCellBean> lines = indexResult.lines;
            if (results == null || lines == null) {
                return;
            }

            //取结果与配置中较短的长度
            int length = Math.min(results.length, lines.size());

            resetLines();
            int brokenIndex = 0;
            int textIndex = 0;
            int stickIndex1 = 0;
            int stickIndex2 = 0;
            int iconIndex = 0;
            int drawIndex = 0;
            // Each kind has its own slot counter: for configs [line, text, line] the rows go to
            // broken slots 0 and 1 and text slot 0. With 6 result rows and 4 configs only 4 rows
            // are used, and a config matching no kind consumes no slot.
            for (int i = 0; i < length; i++) {
                IndexCellBean indexCellBean = lines.get(i);
                if (indexCellBean.isLine()) {
                    setBrokenLineData(indexCellBean, brokenIndex, transferDouble(results[i]), templetName);
                    brokenIndex++;
                } else if (indexCellBean.isText()) {
                    // Text lines are configured inline, with a stroke of LINE_WIDTH times the
                    // config's thickness, e.g. thick 2 gives 3.0, and the config's EData as the
                    // label.
                    TextLine textLine = textLineMap.get(textIndex);
                    if (textLine == null) {
                        textLine = createTextLine();
                        textLineMap.put(textIndex, textLine);
                    }
                    textIndex++;
                    textLine.setShow(true);
                    textLine.setDataList(transferDouble(results[i]));
                    textLine.setLineStrokeWidth(LINE_WIDTH * indexCellBean.getThick());
                    textLine.setLineColor(parseColor(indexCellBean.LColor));
                    textLine.setTextValue(indexCellBean.EData);
                } else if (indexCellBean.isStickLine()) {
                    // Stick lines draw from the config's own values1 and values2 rather than from
                    // results[i]. Configs with space go to histograms, the rest to trader lines.
                    if (indexCellBean.isStickLineHasSpace()) {
                        setStickLineData(indexCellBean, stickIndex1, templetName);
                        stickIndex1++;
                    } else {
                        setStickLineData2(indexCellBean, stickIndex2);
                        stickIndex2++;
                    }
                } else if (indexCellBean.isIcon()) {
                    setDrawIconData(indexCellBean, iconIndex, results[i], templetName);
                    iconIndex++;
                } else if (indexCellBean.isDrawPoint()) {
                    setDrawPointData(indexCellBean, drawIndex, results[i]);
                    drawIndex++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subclass hook runs first, so the width, data, visibility and color set after it replace
     * whatever the hook set. Thickness 2 gives a stroke of 3.0; any thickness of 1 or less falls
     * to the -1 width.
     */
    private void setBrokenLineData(IndexCellBean indexCellBean, int brokenIndex, List<String> transferDouble, String templetName) {
        BrokenLine brokenLine = brokenLineMap.get(brokenIndex);
        if (brokenLine == null) {
            brokenLine = createBrokenLine();
            brokenLineMap.put(brokenIndex, brokenLine);
        }
        handleBrokenLineMessage(indexCellBean, brokenLine, templetName);
        if (indexCellBean.getThick() > 1) {
            brokenLine.setLineStrokeWidth(LINE_WIDTH * indexCellBean.getThick());
        } else {
            // -1 is the width a new line starts with: the stroke follows the slot width.
            brokenLine.setLineStrokeWidth(-1f);
        }
        brokenLine.setDataList(transferDouble);
        brokenLine.setShow(true);
        brokenLine.setLineColor(parseColor(indexCellBean.LColor));
    }

    /**
     * The hook runs before the standard styling, and a bitmap is decoded from resources on every
     * call. A showPointNumber of 0 makes the icon line use the default count instead.
     */
    private void setDrawIconData(IndexCellBean indexCellBean, int iconIndex, double[] results, String templetName) {
        IconLine iconLine = iconMap.get(iconIndex);
        if (iconLine == null) {
            iconLine = createIconLine();
            iconMap.put(iconIndex, iconLine);
        }
        handleIconLineMessage(indexCellBean, iconLine, templetName);
        List<String> data = transferDouble(results);
        iconLine.setShow(true);
        iconLine.setShowPointNumber(showPointNumber == 0 ? defaultShowPointNumbers : showPointNumber);

        Bitmap bitmap = BitmapFactory.decodeResource(BUtils.getApp().getResources(), getBitmapResource(iconLine, indexCellBean, templetName));
        iconLine.setBitmap(bitmap);
        iconLine.setDataList(data);
        iconLine.setLineStrokeWidth(LINE_WIDTH * indexCellBean.getThick());
        iconLine.setCalculateDataExtremum(isCalculateDataExtremum);

        iconLine.setLineColor(parseColor(indexCellBean.LColor));
    }

    /**
     * Same pattern as the icon line but without a subclass hook or bitmap.
     */
    private void setDrawPointData(IndexCellBean indexCellBean, int drawIndex, double[] results) {
        PointLine pointLine = pointLineMap.get(drawIndex);
        if (pointLine == null) {
            pointLine = createPointLine();
            pointLineMap.put(drawIndex, pointLine);
        }
        List<String> data = transferDouble(results);
        pointLine.setShow(true);
        pointLine.setShowPointNumber(showPointNumber == 0 ? defaultShowPointNumbers : showPointNumber);

        pointLine.setDataList(data);
        pointLine.setLineStrokeWidth(LINE_WIDTH * indexCellBean.getThick());
        pointLine.setCalculateDataExtremum(isCalculateDataExtremum);

        pointLine.setLineColor(parseColor(indexCellBean.LColor));
    }

    /**
     * Besides choosing the icon, this sets the line's draw-up flag: up gets icon_index_sell2,
     * otherwise icon_index_buy2. templetName is not used here, and a subclass may override the
     * choice.
     */
    protected int getBitmapResource(IconLine icon, IndexCellBean cellBean, String templetName) {
        boolean b = cellBean.isDrawUp();
        icon.setDrawUp(b);
        return b ? R.mipmap.icon_index_sell2 : R.mipmap.icon_index_buy2;
    }

    /**
     * All three histogram colors get the config color, and turnover mode is switched off. The bars
     * come from createHistogramData, not from a results row.
     */
    private void setStickLineData(IndexCellBean indexCellBean, int index, String templetName) {
        Histogram stickLine = stickLineMap.get(index);
        if (stickLine == null) {
            stickLine = createStickLine();
            stickLineMap.put(index, stickLine);
        }
        handleHistogramMessage(indexCellBean, stickLine, templetName);
        int color = parseColor(indexCellBean.LColor);

        stickLine.setShow(true);
        stickLine.setColor(color, color, color);
        stickLine.setFill(indexCellBean.isStickLineFill());
        stickLine.setDashPathEffect(indexCellBean.isStickLineDash());

        stickLine.setTurnover(false);
        stickLine.setDataList(createHistogramData(indexCellBean, color));
    }

    /**
     * Unlike setStickLineData, no subclass hook is called here, and the bars come from
     * createTraderLineCandleData.
     */
    private void setStickLineData2(IndexCellBean indexCellBean, int index) {
        TraderLine stickLine = stickLineMap2.get(index);
        if (stickLine == null) {
            stickLine = createStickLine2();
            stickLineMap2.put(index, stickLine);
        }
        int color = parseColor(indexCellBean.LColor);

        stickLine.setShow(true);
        stickLine.setColor(color, color, color);
        stickLine.setDashPathEffect(indexCellBean.isStickLineDash());
        stickLine.setFill(indexCellBean.isStickLineFill());

        stickLine.setDataList(createTraderLineCandleData(indexCellBean));
    }

    /**
     * A ValueNum of 2 or more makes values2 the second bound, and then values2 must be at least as
     * long as values1; otherwise the second bound is 0. For 5 and 3 a bar spans low 3 to height 5;
     * with ValueNum 1 a value of 5 spans 0 to 5. A null values1 gives an empty list.
     */
    private List<Histogram.HistogramBean> createHistogramData(IndexCellBean c, int color) {
        if (c.values1 != null) {
            double[] values1 = c.values1;
            int length = values1.length;
            List<Histogram.HistogramBean> result = new ArrayList<>(length);
            double[] values2 = c.values2;
            boolean hasOpenPrice = NumberUtils.toInt(c.ValueNum) >= 2;
            for (int i = 0; i < length; i++) {
                double price1 = values1[i];
                double price2 = hasOpenPrice ? (values2[i] < INVALID_VALUE ? values2[i] : 0) : 0;
                float openPrice = (float) (price1 < INVALID_VALUE ? price1 : 0);
                float closePrice = price2 < INVALID_VALUE ? (float) price2 : 0;
                float height = Math.max(openPrice, closePrice);
                float low = Math.min(openPrice, closePrice);
                result.add(new Histogram.HistogramBean(color, height, low));
            }
            return result;
        }
        return new ArrayList<>(0);
    }

    /**
     * Needs a ValueNum of at least 2 and both arrays, and pairs entries only up to the shorter
     * array. A pair with either value at or above INVALID_VALUE becomes an all-zero bar.
     */
    private List<TraderLine.CandleLineBean> createTraderLineCandleData(IndexCellBean c) {
        if (NumberUtils.toInt(c.ValueNum) < 2 || c.values1 == null || c.values2 == null) {
            return new ArrayList<>(0);
        }
        double[] max = c.values1;
        double[] min = c.values2;
        int length = Math.min(max.length, min.length);

        List<TraderLine.CandleLineBean> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            double close = max[i];
            double open = min[i];
            TraderLine.CandleLineBean bean = new TraderLine.CandleLineBean();
            if (open >= INVALID_VALUE || close >= INVALID_VALUE) {
                bean.setClosePrice(0);
                bean.setOpenPrice(0);
                bean.setHeightPrice(0);
                bean.setLowPrice(0);
            } else {
                // Equal values are pulled apart by one five-hundredth so the bar keeps some
                // height: 10 and 10 become 10.02 and 10, while 0 and 0 stay 0.
                if (close == open) {
                    close += (close / 500);
                }

                // The larger value fills close and high and the smaller fills open and low, so
                // close 8 and open 12 give 12 and 8.
                float rawMax = (float) (close > open ? close : open);
                float rawMin = (float) (close > open ? open : close);
                bean.setClosePrice(rawMax);
                bean.setHeightPrice(rawMax);
                bean.setOpenPrice(rawMin);
                bean.setLowPrice(rawMin);
            }
            result.add(bean);
        }
        return result;
    }

    /**
     * 重置所有线条数据并隐藏
     */
    private void resetLines() {
        for (int key : BUtils.keys(brokenLineMap)) {
            BrokenLine brokenLine = brokenLineMap.get(key);
            if (brokenLine == null) {
                continue;
            }
            brokenLine.setDataList(EMPTY_LIST);
            brokenLine.setShow(false);
        }
        for (int key : BUtils.keys(pointLineMap)) {
            PointLine pl = pointLineMap.get(key);
            if (pl == null) {
                continue;
            }
            pl.setDataList(EMPTY_LIST);
            pl.setShow(false);
        }
        for (int key : BUtils.keys(textLineMap)) {
            TextLine textLine = textLineMap.get(key);
            if (textLine == null) {
                continue;
            }
            textLine.setDataList(EMPTY_LIST);
            // Text lines also lose their label, and histogram and trader lines get fresh empty
            // lists rather than the shared EMPTY_LIST.
            textLine.setTextValue("");
            textLine.setShow(false);
        }
        for (int key : BUtils.keys(stickLineMap)) {
            Histogram stickLine = stickLineMap.get(key);
            if (stickLine == null) {
                continue;
            }
            stickLine.setDataList(new ArrayList<>(0));
            stickLine.setShow(false);
        }
        for (int key : BUtils.keys(stickLineMap2)) {
            TraderLine stickLine = stickLineMap2.get(key);
            if (stickLine == null) {
                continue;
            }
            stickLine.setDataList(new ArrayList<>(0));
            stickLine.setShow(false);
        }

        for (int key : BUtils.keys(iconMap)) {
            IconLine iconLine = iconMap.get(key);
            if (iconLine == null) {
                continue;
            }
            iconLine.setDataList(EMPTY_LIST);
            iconLine.setShow(false);
        }
    }

    @Override
    public int getDefaultShowPointNumbers() {
        return defaultShowPointNumbers;
    }

    /**
     * Each value becomes its String.valueOf text, with values at or above INVALID_VALUE written as
     * 0: 1.5 gives "1.5" and an invalid value gives "0.0". A null array throws
     * NullPointerException.
     */
    public List<String> transferDouble(double[] in) {
        List<String> result = new ArrayList<>(in.length);
        for (double in1 : in) {
            in1 = in1 >= INVALID_VALUE ? 0 : in1;
            result.add(String.valueOf(in1));
        }
        return result;
    }

    /**
     * Does not call super. The value is stored for setup and pushed to every current child.
     */
    @Override
    public void setMinPointNumbers(int minPointNumbers) {
        this.minPointNumbers = minPointNumbers;
        for (ViewContainer vc : getChildrenList()) {
            vc.setMinPointNumbers(minPointNumbers);
        }
    }


    @Override
    public void setCalculateDataExtremum(boolean isCalculateDataExtremum) {
        super.setCalculateDataExtremum(isCalculateDataExtremum);
        for (ViewContainer vc : getChildrenList()) {
            vc.setCalculateDataExtremum(isCalculateDataExtremum);
        }
    }


    /**
     * The three hooks are empty here and run after the slot is fetched but before the standard
     * styling. Properties the caller sets afterwards, such as color, data and visibility, replace
     * anything a subclass sets in them.
     */
    protected void handleHistogramMessage(IndexCellBean indexCellBean, Histogram hg, String templetName) {
    }

    protected void handleBrokenLineMessage(IndexCellBean index, BrokenLine brokenLine, String templetName) {
    }

    protected void handleIconLineMessage(IndexCellBean index, IconLine icon, String templetName) {
    }
}
