/*
 * Draws a candlestick chart with any number of indicator overlays, keyed by skill type. The
 * constructor sets up a CandleLine and the cross line with a 30-point minimum window. setIndexData
 * clears the chart items, caches one IndexChartItem and one IndexResult per skill, and adds the
 * candle line back after the indicators. Candles and indicators share a value provider that takes
 * the visible Y range from the candles' high and low, widens it by each cached indicator's
 * extremes, and then refreshes the Y-axis labels. Draw position, decimals and default point count
 * are pushed to every cached indicator item.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.chart.ChartConfig;
import com.telrerel.yxg.common.ChartScaleUtils;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketScaleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class KlineChartViewItem extends ChartViewItem {
    private CandleLine candleLine;
    /**
     * 摇一摇图标控件
     */
    private ImageView shakeIcon;
    /**
     * 摇一摇文字提示控件
     */
    private TextView hintText;

    /**
     * Indicator chart items kept across setIndexData calls, one per skill type. Because they are
     * reused, settings applied through applyIndexSettings stay with them.
     */
    private HashMap<String, IndexChartItem> indexItemsBySkill;
    /**
     * Latest indicator result per skill type. adjustExtremum and updateIndexText read every entry.
     * setIndexData adds or replaces entries but never clears the map; only removeIndexResult drops
     * one.
     */
    private HashMap<String, IndexResult> indexResultsBySkill;

    /**
     * Kept so that indicator items created later by createIndexItem start at the same draw
     * position.
     */
    private int drawPointIndex;
    /**
     * Default visible point count for new indicator items. A value of 0 means unset, and the item
     * then keeps its own default.
     */
    private int defaultPointNumbers;

    public KlineChartViewItem(Context context) {
        // Uses 10 dp of top and bottom padding.
        this(context, ChartUtils.dp2px(context, 10));
    }

    public KlineChartViewItem(Context context, int paddingTB) {
        super(context, true, paddingTB);
        // Rising candles use the red color and falling ones the green. The line color matches the
        // rising color.
        int colorUp = ChartUtils.getColor(R.color.color_red);
        int colorDown = ChartUtils.getColor(R.color.color_green);
        candleLine = new CandleLine();
        candleLine.setCoordinates(getCoordinates());
        candleLine.setDrawEnabled(true);
        candleLine.setShowHighest(true);
        candleLine.setShowLowest(true);
        candleLine.setLineColor(colorUp);
        candleLine.setUpColor(colorUp);
        candleLine.setDownColor(colorDown);
        candleLine.setDrawPointIndex(0);
        candleLine.setMinPointNumbers(30);
        // 计算Y值轴范围
        candleLine.setValueProvider(new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int visibleCandleNum) {
                // The max is worked out before the min, and each one also stores the raw high or
                // low on candleLine. updateYScale then works out both again for the candle line's
                // own window so the axis labels can be set.
                float maxValue = computeMaxValue(startIndex, visibleCandleNum);
                float minValue = computeMinValue(startIndex, visibleCandleNum);
                updateYScale();
                return new float[]{maxValue, minValue};
            }
        });
        // The cross line's window starts at 30 points, grows in steps of 30 and is limited to
        // between 30 and 60 points.
        CrossLine crossLine = getCrossLine();
        crossLine.setDrawPointIndex(0);
        crossLine.setDefaultShowPointNumbers(30);
        crossLine.setMinPointNumbers(30);
        crossLine.setStepPointNumbers(30);
        crossLine.setMaxPointNumbers(60);
        crossLine.setName("KlineChartView");
    }

    @Override
    protected void initIndexCaches() {
        // The maps start empty. defaultIndexItem is built with whatever drawPointIndex and
        // defaultPointNumbers hold at the moment this runs.
        defaultIndexItem = createIndexItem();
        indexItemsBySkill = new HashMap<>(3);
        indexResultsBySkill = new HashMap<>(3);
    }

    private IndexChartItem createIndexItem() {
        IndexChartItem indexItem = new IndexChartItem() {
            @Override
            protected void configureFill(IndexCellBean line, IndexFillStyle fillStyle, String skill) {
                // Only the JANX skill fills its area. Every other skill has fill switched off
                // explicitly.
                boolean doFill = "JANX".equals(skill);
                fillStyle.setFillEnabled(doFill);
            }

            @Override
            protected void configureMarker(IndexCellBean line, MarkerOverlay marker, String skill) {
                // This is keyed on the line's own skill. For TREND, an EData of "1" highlights in
                // green and any other value in red.
                if ("TREND".equals(line.skill)) {
                    if ("1".equals(line.EData)) {
                        marker.setHighlightColor(Color.GREEN);
                        marker.setHighlightEnabled(true);
                    } else {
                        marker.setHighlightColor(Color.RED);
                        marker.setHighlightEnabled(true);
                    }
                }
            }

            @Override
            protected int getMarkerIcon(MarkerOverlay marker, IndexCellBean line, String skill) {
                // For ICHI, the icon depends on the line's draw direction: sell when it is drawn
                // up, buy otherwise. For TREND, an EData of "1" puts the marker above, and any
                // other value puts it below, each with its own icon. Other skills fall back to the
                // base icon.
                if ("ICHI".equals(skill)) {
                    return line.isDrawUp() ? R.mipmap.icon_index_sell : R.mipmap.icon_index_buy;
                } else if ("TREND".equals(line.skill)) {
                    if ("1".equals(line.EData)) {
                        marker.setMarkerBelow(false);
                        return R.mipmap.index_cyvivio_dtoc;
                    } else {
                        marker.setMarkerBelow(true);
                        return R.mipmap.index_cyvivio_ktoc;
                    }
                } else {
                    return super.getMarkerIcon(marker, line, skill);
                }
            }
        };
        indexItem.setNeedsUpdate(true);
        indexItem.setValueProvider(new ChartSubHelper.ValueProvider() {
            @Override
            public float[] computeMaxMin(int startIndex, int visibleCandleNum) {
                float maxValue = computeMaxValue(startIndex, visibleCandleNum);
                float minValue = computeMinValue(startIndex, visibleCandleNum);
                updateYScale();
                return new float[]{maxValue, minValue};
            }
        });
        // With no default count set, the item keeps its own default count and screen count.
        if (defaultPointNumbers != 0) {
            indexItem.setDefaultShowPointNumbers(defaultPointNumbers);
            indexItem.setScreenCount(defaultPointNumbers);
        }
        indexItem.setMinPointNumbers(30);
        indexItem.setDrawPointIndex(drawPointIndex);
        indexItem.setDrawEnabled(true);
        return indexItem;
    }

    @Override
    protected View[] createHintViews(Context context) {
        //摇一摇图标控件
        shakeIcon = new ImageView(context);
        shakeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        shakeIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ChartUtils.dp2px(15)));
        shakeIcon.setImageResource(R.mipmap.index_cyvivio_shake);
        //摇一摇文字提示控件
        hintText = new TextView(context);
        hintText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        hintText.setTextSize(11);
        hintText.setText(R.string.index_cyvivio_kcgw);

        return new View[]{shakeIcon, hintText};
    }

    /**
     * 获取K线图可视Y轴最大值
     */
    private float computeMaxValue(int startIndex, int visibleCandleNum) {
        try {
            // Takes the window's high and low and turns them into scale labels lined up with the
            // coordinate's row count. The top label becomes the max, and the raw high is stored as
            // the candle line's max price. Indicator maxima may then raise the value.
            List candleItems = candleLine.getCandles();
            // A null candle list, a start index past the end, or any exception falls back to the
            // candle line's current max, which indicators can still widen.
            if (candleItems != null && candleItems.size() > startIndex) {
                int rowCount = candleLine.getCoordinates().getRowCount();
                // 最高价，最低价
                List<String> kLineMaxMinValue = ChartUtils.getKLineMaxMinValue(candleItems,
                        startIndex, visibleCandleNum, klineMode);
                int size = kLineMaxMinValue.size();
                float maxValue = candleLine.getMaxValue();
                // Unless the helper returns exactly a high and a low, the candle line's existing
                // max is used unchanged.
                if (size == 2) {
                    candleLine.setMaxPrice(NumberUtils.toFloat(kLineMaxMinValue.get(0)));
                    List<String> scaleList = ChartScaleUtils.calcScaleList(rowCount,
                            NumberUtils.toFloat(kLineMaxMinValue.get(0)),
                            NumberUtils.toFloat(kLineMaxMinValue.get(size - 1)));
                    maxValue = NumberUtils.toFloat(scaleList.get(0));
                }
                return adjustExtremum(maxValue, true, startIndex, visibleCandleNum);
            }
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable(getClass().getSimpleName(), "", e);
        }
        return adjustExtremum(candleLine.getMaxValue(), true, startIndex, visibleCandleNum);
    }

    /**
     * 获取K线图可视Y轴最小值
     */
    private float computeMinValue(int startIndex, int visibleCandleNum) {
        try {
            // Mirrors computeMaxValue, but uses the bottom scale label and stores the raw low as
            // the candle line's min price. The fallback is getYMin, which is the candle line's
            // current min.
            List candleItems = candleLine.getCandles();
            if (candleItems != null && candleItems.size() > startIndex) {
                int rowCount = candleLine.getCoordinates().getRowCount();
                // 最高价，最低价
                List<String> kLineMaxMinValue = ChartUtils.getKLineMaxMinValue(candleItems,
                        startIndex, visibleCandleNum, klineMode);
                int size = kLineMaxMinValue.size();
                float minValue = candleLine.getMinValue();
                if (size == 2) {
                    candleLine.setMinPrice(NumberUtils.toFloat(kLineMaxMinValue.get(1)));
                    List<String> scaleList = ChartScaleUtils.calcScaleList(rowCount,
                            NumberUtils.toFloat(kLineMaxMinValue.get(0)),
                            NumberUtils.toFloat(kLineMaxMinValue.get(size - 1)));
                    minValue = NumberUtils.toFloat(scaleList.get(scaleList.size() - 1));
                }
                return adjustExtremum(minValue, false, startIndex, visibleCandleNum);
            }
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable(getClass().getSimpleName(), "", e);
        }
        return adjustExtremum(getYMin(), false, startIndex, visibleCandleNum);
    }

    /**
     * Merges the value with each cached indicator's extreme over the same window and writes the
     * running result back into that indicator. Entries visited earlier keep the value reached at
     * their turn, and the order follows HashMap iteration.
     */
    private float adjustExtremum(float extremum, boolean max, int startIndex, int visibleCandleNum) {
        Set<String> set = indexResultsBySkill.keySet();
        for (String key : set) {
            IndexResult indexResult = indexResultsBySkill.get(key);
            if (indexResult != null) {
                if (max) {
                    // Example: a candle max of 12.5 and an indicator max of 13.1 give 13.1.
                    extremum = Math.max(extremum,
                            (float) indexResult.getMaxMin(startIndex, visibleCandleNum, false)[0]);
                    indexResult.setMax(extremum);
                } else {
                    float minValue = (float) indexResult.getMaxMin(startIndex, visibleCandleNum, false)[1];
                    // An indicator minimum of 0 or below is ignored, so it never pulls the floor
                    // down, and that result's min is not updated.
                    if (minValue > 0) {
                        extremum = Math.min(extremum, minValue);
                        indexResult.setMin(extremum);
                    }
                }
            }
        }
        return extremum;
    }

    /**
     * 更新Y轴刻度
     */
    private void updateYScale() {
        try {
            // Labels are set only for a MarketScaleAdapter. The chart's Y max and min come from
            // the first and last label. Any failure, such as a label that cannot be parsed, is
            // printed and skipped.
            Coordinates.CoordinateAdapter adapter = chartView.getCoordinates().getAdapter();
            if (adapter instanceof MarketScaleAdapter) {
                List<String> scaleList = getYScaleList();
                ((MarketScaleAdapter) adapter).setScaleList(scaleList);
                //更新某些标尺使用的Y轴的最大最小值
                chartView.setYMax(Float.parseFloat(scaleList.get(0)));
                chartView.setYMin(Float.parseFloat(scaleList.get(scaleList.size() - 1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Y轴值列表
     */
    public List<String> getYScaleList() {
        // Returns three labels: max, midpoint and min for the candle line's current window.
        // Example: a max of 12.0 and a min of 10.0 give "12.0", "11.0" and "10.0".
        List<String> scaleList = new ArrayList<>(3);
        int[] screenDrawVarsFor = getDrawCandleIndexAndScreenCount();
        float maxValue = computeMaxValue(screenDrawVarsFor[0], screenDrawVarsFor[1]);
        float minValue = computeMinValue(screenDrawVarsFor[0], screenDrawVarsFor[1]);
        scaleList.add(maxValue + "");
        scaleList.add(((maxValue + minValue) / 2) + "");
        scaleList.add(minValue + "");
        return scaleList;
    }

    /**
     * 返回绘制图线的X轴左边第一个K线序号和绘制的K线数量
     */
    public int[] getDrawCandleIndexAndScreenCount() {
        if (candleLine != null) {
            // Returns the first drawn candle index and the number of candles on screen.
            return new int[]{candleLine.getStartIndex(), candleLine.getScreenCount()};
        }
        return null;
    }

    /**
     * 计算可视窗口的起止序号
     */
    public int[] calcVisibleRange(int defaultStartIndex, boolean isRight, int candleSize) {
        // Returns a start index and an end index, with the end one past the last candle. When
        // isRight is set, the window is anchored at the newest candle: 100 candles and a screen
        // count of 30 give 70 to 100. A screen wider than the data starts at 0. Otherwise the
        // start is defaultStartIndex plus the candle line's start index, and the end is clamped.
        // For example, an offset of 10, a start of 80, a count of 30 and a size of 100 give 90 to
        // 100.
        int[] screenDrawVarsFor = getDrawCandleIndexAndScreenCount();
        int startIndex = 0;
        int endIndex = 0;
        int min = screenDrawVarsFor[0];
        int count = screenDrawVarsFor[1];
        if (isRight) {
            if (count <= candleSize) {
                startIndex = candleSize - count;
                if (startIndex < 0) {
                    startIndex = 0;
                }
            } else {
                startIndex = 0;
            }
            endIndex = candleSize;
        } else {
            startIndex = defaultStartIndex + min;
            endIndex = startIndex + count;
            if (endIndex > candleSize) {
                endIndex = candleSize;
            }
        }
        return new int[]{startIndex, endIndex};
    }

    /**
     * 设置指标数据
     *
     * @param orignCandles    源K线序列
     * @param indexResultList 指标结果序列
     * @param dec             最大可现示小数点位数
     */
    public void setIndexData(List<CandleLine.CandleItem> orignCandles, List<IndexResultHolder> indexResultList,
                             boolean smooth, int dec) {
        // Every chart item is removed first, and the indicators are added back in list order.
        // Adding the candle line in finally means it is present even if binding throws; the
        // exception still propagates.
        chartView.clearItems();
        try {
            if (null != indexResultList && indexResultList.size() > 0) {
                int count = 0;
                for (IndexResultHolder resultItem : indexResultList) {
                    // Holders that are null or have no result are skipped and do not count toward
                    // the first skill.
                    if (null != resultItem && null != resultItem.indexResult) {
                        resultItem.indexResult.setDec(dec);
                        String skillType = resultItem.indexResult.getSkillType();
                        // Replaces any earlier result for the same skill. Results for skills
                        // missing from this list stay in the map.
                        indexResultsBySkill.put(skillType, resultItem.indexResult);
                        IndexChartItem indexItem = indexItemsBySkill.get(skillType);
                        // The first valid result becomes the current skill type.
                        if (count == 0) {
                            setCurrentSkillType(skillType);
                        }
                        // An item is created and cached only the first time a skill appears.
                        if (indexItem == null) {
                            indexItem = createIndexItem();
                            indexItemsBySkill.put(skillType, indexItem);
                        }
                        chartView.addItem(indexItem);
                        bindIndexItem(indexItem, orignCandles, resultItem, smooth);
                        count++;
                    }
                }
            }
        } finally {
            chartView.addItem(candleLine);
            // With no indicators, the shake hint views are hidden and the index text is shown but
            // blanked. This is posted to run after the current message.
            if (indexResultList == null || indexResultList.size() == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setIndexViewsVisible(false);
                        indexTextView.setText("");
                    }
                });
            }
        }
    }

    private void bindIndexItem(IndexChartItem indexItem, List<CandleLine.CandleItem> orignCandles, IndexResultHolder resultHolder, boolean smooth) {
        if (resultHolder.indexResult != null) {
            applyIndexItem(indexItem, resultHolder);
        }
    }

    void applyIndexItem(IndexChartItem indexItem, IndexResultHolder resultItem) {
        // Fills in missing ICHI line colors, then aligns the indicator with the candle line's
        // current start index and screen count so both draw the same window, and redraws.
        final String skillType = resultItem.indexResult.getSkillType();
        applyDefaultLineColors(resultItem.indexResult.lines, skillType);
        indexItem.setIndexResult(resultItem.indexResult, skillType);
        final int startIndex = candleLine.getStartIndex();
        indexItem.setDrawPointIndex(startIndex);
        indexItem.setScreenCount(candleLine.getScreenCount());
        indexItem.setNeedsUpdate(true);
        chartView.refresh();
        // Once posted, the index text is updated for the last visible candle, startIndex +
        // screenCount - 1. For example, a start of 70 and a count of 30 give 99. The start is
        // captured now, but the count is read when the task runs. The update is skipped while
        // ChartConfig.crossLineShowing is true.
        post(new Runnable() {
            @Override
            public void run() {
                Boolean aBoolean = ChartConfig.crossLineShowing.get();
                if (aBoolean == null || !aBoolean) {
                    KlineChartViewItem.this.updateIndexText(resultItem.indexResult.getSkillType(),
                            startIndex + candleLine.getScreenCount() - 1);
                }
            }
        });
        postInvalidate();
    }

    protected void applyDefaultLineColors(List<IndexCellBean> lineList, String skillType) {
        String defaultColors[] = null;
        // Only ICHI has a default palette. Lines of other skills keep their colors as they are.
        if ("ICHI".equals(skillType)) {
            defaultColors = new String[]{"", "", "", "",
                    ""};
        }
        if (null != defaultColors) {
            fillEmptyLineColors(lineList, defaultColors);
        }
    }

    /**
     * 依次为未设置颜色的线条填充颜色，颜色用完后从头循环
     */
    private void fillEmptyLineColors(List<IndexCellBean> lineList, String[] colors) {
        // Only line-type entries with an empty LColor use up a color. With a five-color palette,
        // the sixth such line gets the first color again.
        int colorIndex = 0;
        for (IndexCellBean line : lineList) {
            if (line.isLine() && TextUtils.isEmpty(line.LColor)) {
                line.LColor = colors[colorIndex];
                colorIndex++;
                if (colorIndex >= colors.length) {
                    colorIndex = 0;
                }
            }
        }
    }

    @Override
    public void updateIndexText(String skillType, int realIndexOfList) {
        // Joins the HTML text of every cached skill at the given candle index, in map iteration
        // order. The skillType argument is not used.
        Set<String> set = indexResultsBySkill.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : set) {
            sb.append(buildIndexText(indexResultsBySkill.get(key), key, realIndexOfList,
                    getSkillName(key)));
        }
        // This hides the shake hint and makes the text visible first, so the check below can still
        // hide it.
        setIndexViewsVisible(false);
        // If the built text, with spaces removed, is exactly "null", the text view is hidden.
        // Otherwise the text is rendered as HTML.
        if (sb.toString().replace(" ", "").equals("null")) {
            indexTextView.setVisibility(View.GONE);
        } else {
            indexTextView.setText(Html.fromHtml(sb.toString()));
        }
    }

    private void setIndexViewsVisible(boolean visible) {
        // The hint views may be null before createHintViews has run. The index text view is made
        // visible whatever the flag says.
        if(hintText != null){
            hintText.setVisibility(visible ? VISIBLE : View.GONE);
        }
        if(shakeIcon != null){
            shakeIcon.setVisibility(visible ? VISIBLE : View.GONE);
        }

        indexTextView.setVisibility(VISIBLE);
    }


    public final CandleLine getCandleLine() {
        return candleLine;
    }

    public float getYMax() {
        return candleLine.getMaxValue();
    }


    public float getYMin() {
        return candleLine.getMinValue();
    }

    /**
     * 设置初始K线数量
     */
    public void setDefaultShowPointNumbers(int showPointNumbers) {
        // Kept for indicator items created later and pushed to existing items and the cross line.
        // Passing -1 for the other two settings leaves them unchanged.
        this.defaultPointNumbers = showPointNumbers;
        applyIndexSettings(-1, -1, showPointNumbers);
        chartView.getCrossLine().setDefaultShowPointNumbers(showPointNumbers);
    }

    /**
     * 设置从左向右绘制K线位置
     */
    public void setDrawPointIndex(int index) {
        // Kept for indicator items created later and pushed to existing items and the cross line.
        this.drawPointIndex = index;
        applyIndexSettings(index, -1, -1);
        chartView.getCrossLine().setDrawPointIndex(index);
    }

    @Override
    public void setDec(int dec) {
        // Also sets the decimal count on every cached indicator item and on the candle line.
        super.setDec(dec);
        applyIndexSettings(-1, dec, -1);
        candleLine.setDec(dec);
    }

    /**
     * 给指标应用配置
     */
    private void applyIndexSettings(int drawPoint, int dec, int defaultPoint) {
        // A value of -1 means that setting is skipped, so -1 itself can never be applied.
        Set<String> keySet = indexItemsBySkill.keySet();
        for (String skill : keySet) {
            IndexChartItem indexes = indexItemsBySkill.get(skill);
            if (indexes != null) {
                if (drawPoint != -1) {
                    indexes.setDrawPointIndex(drawPoint);
                }
                if (dec != -1) {
                    indexes.setDec(dec);
                }
                if (defaultPoint != -1) {
                    indexes.setDefaultShowPointNumbers(defaultPoint);
                }
            }
        }
    }

    /**
     * 获取显示K线数量
     */
    public final int getShowCandleNums() {
        return candleLine.getScreenCount();
    }

    @Override
    public final int getDrawPointIndex() {
        return candleLine.getDrawPointIndex();
    }

    public void removeIndexResult(String skillType) {
        // Removes only the result, so the Y range and the index text stop using it. The cached
        // chart item for that skill stays. An empty or null skill type is ignored.
        if (!TextUtils.isEmpty(skillType)){
            indexResultsBySkill.remove(skillType);
        }
    }
}
