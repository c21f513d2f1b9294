/*
 * Renders a server-defined indicator onto the K-line chart for the candles on screen: bars,
 * curves, filled areas around zero, icons, arrows, rectangles and text tips, plus the indicator's
 * name over a sub-chart. draw is the entry point. It checks that the indicator supports the
 * current period, loads the visible candle window from IndicatorDataSource and caches layout
 * values in fields. It then fetches each shape kind for that window and calls one helper per kind
 * in a fixed order, so later kinds paint over earlier ones. Each helper turns a shape's time into
 * a candle index with SearchUtils.binarySearchIndex over klineList, and turns that index into x
 * with indexToX. Candle index 0 sits at the right edge, so x decreases as the index grows.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.text.TextUtils;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BandsBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorDataSource;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class IndicatorRenderer extends BaseIndicatorPainter {

    /**
     * These layout fields are set by draw once the window is loaded and are read by the helpers
     * and indexToX. Until draw first gets that far they are zero, and after an early return they
     * keep the previous frame's values.
     */
    private float candleGap;
    private float itemWidth;

    private float lineSize;
    /**
     * Holds the candles of the current window. Every helper looks up shape times in it by binary
     * search, and a shape whose time is not found there is skipped or handled as described at each
     * call.
     */
    protected List<KlineBean> klineList;
    private IndicatorDataSource indicatorData;

    private float contentLeft;
    private float contentWidth;

    public IndicatorRenderer(KChartCanvasView view, ChartDataModel dataSouce) {
        super(view, dataSouce);
        // Casts the base class's dataSource to IndicatorDataSource, so building this renderer with
        // any other ChartDataModel type throws ClassCastException.
        indicatorData = (IndicatorDataSource) dataSource;
    }

    /**
     * 画面板主图指标
     *
     * @param canvas
     */
    @Override
    public void draw(KChartState state, Canvas canvas) {
        /**
         * 支持的周期和技术指标
         */
        ZyIndicatorListEntity.ParamsBean params = indicatorData.getIndicatorEntity().getParams();
        // The period filter applies only when a periods list exists. If the current period is
        // absent from it, nothing is drawn this frame. With no params or no periods, every period
        // is drawn.
        if (params != null && indicatorData.getIndicatorEntity().getParams().getPeriods() != null) {
            boolean isPeriodCompatible = false;
            for (String period : indicatorData.getIndicatorEntity().getParams().getPeriods()) {
                if (period.equals(indicatorData.getPeriod())) {
                    isPeriodCompatible = true;
                    break;
                }
            }
            if (!isPeriodCompatible) {
                return;
            }
        }

        // The requested window is [startIndex, startIndex + visibleCount]. getKlineList receives
        // these bounds, and the indices below are then clamped against the list it returns.
        int visibleCount = state.getVisibleCount();
        int from = state.getStartIndex();
        int to = from + visibleCount;
        klineList = indicatorData.getKlineList(from, to);

        if (klineList == null || klineList.isEmpty()) {
            return;
        }

        // For example, visibleCount 50 and startIndex 10 give to = 60. A list of 55 candles resets
        // from to 55 - 50 - 1 = 4 and clamps to at 54. If the result is negative, it becomes 0.
        if (klineList.size() <= to) {
            from = klineList.size() - visibleCount - 1;
        }
        if (from < 0) {
            from = 0;
        }

        if (to >= klineList.size()) {
            to = klineList.size() - 1;
        }
        if (to < 0) {
            to = 0;
        }

        // Times are collected from index to down to from. These are the exact times looked up for
        // bars, curves, icons, multi-icons and tips.
        List<String> timeList = new ArrayList<>();
        for (int i = to; i >= from; i--) {
            timeList.add(klineList.get(i).time);
        }

        itemWidth = chartView.getItemWidth();
        lineSize = chartView.getLineSizeX();
        // The gap between candles is one twelfth of the item width but never thinner than one
        // line. An item width of 24 gives 2, but a line size of 3 raises it to 3.
        candleGap = itemWidth / 12;
        if (candleGap < lineSize) {
            candleGap = lineSize;
        }
        // The content area starts after the left padding and the left label column. indexToX
        // measures from its right end.
        contentLeft = chartView.getPaddingLeft() + chartView.getLeftWidth();
        contentWidth = chartView.getPaintWidth();


        // Arrows, bands and rectangles are queried by the time range from candle from to candle
        // to, since they can span several candles. The other kinds are queried by the exact
        // visible times.
        List<ArrowBean> arrowList = indicatorData.getArrows(klineList.get(from).time, klineList.get(to).time);
        List<BandsBean> bandsList = indicatorData.getBands(klineList.get(from).time, klineList.get(to).time);
        List<BarBean> barList = indicatorData.getBars(timeList);
        List<CurveBean> curveList = indicatorData.getCurves(timeList);
        List<IconBean> iconList = indicatorData.getIcons(timeList);
        List<MultiIconsBean> multIconsList = indicatorData.getMultiIcons(timeList);
        List<RectBean> rectList = indicatorData.getRects(klineList.get(from).time, klineList.get(to).time);
        List<TipsBean> tipsList = indicatorData.getTips(timeList);

        // These paints are static and shared through DrawUtils, so the 1dp stroke width is set
        // again on every frame rather than relying on what another painter left.
        DrawUtils.paintPath.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintRect.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintLine.setStrokeWidth(BUtils.dp2px(1));

        //主图自带的绘制
        indicatorData.prepare(state);
        // The drawing order sets the stacking: bars end up lowest, and curves, icons, arrows,
        // multi-icons, rectangles and tips are each drawn over the ones before.
        drawBars(barList, from, canvas);
        drawCurves(curveList, from, canvas);
        drawIcons(iconList, from, canvas);
        drawArrows(arrowList, from, canvas);
        drawMultiIcons(multIconsList, from, canvas);
        drawRects(rectList, from, canvas);
        drawTips(tipsList, from, canvas);
        drawBands(bandsList, from, canvas);
    }

    //---------------------------------------开始绘制数据--------------------------------------//

    /**
     * 绘制区域背景
     *
     * @param rectList
     * @param from
     * @param canvas
     */
    private void drawRects(List<RectBean> rectList, int from, Canvas canvas) {
        // Does nothing for an empty list, or when the data source has no item at from.
        if (StringUtils.isEmpty(rectList)) {
            return;
        }
        //都没数据全不取
        int color = KChartColors.colorMa5;
        if (dataSource.getItem(from) == null) {
            return;
        }
        // This is the y of the band below the candle area: top padding plus the MA row, the K area
        // and two K-line paddings. Rectangle bottoms are clamped to it, and tops are clamped to
        // not rise above the MA row's height.
        float topPadding = (getTopPadding() + chartView.getMaHeight() + chartView.getKHeight() + chartView.getKlinePadding() * 2);
        float maHeight = chartView.getMaHeight();
        for (RectBean rectBean : rectList) {
            // A rectangle is defined by exactly two points, a top-left start and a bottom-right
            // end. Entries with any other count are skipped.
            if (rectBean.getData().size() != 2) {
                continue;
            }
            RectBean.ItemBean start = rectBean.getData().get(0);
            RectBean.ItemBean end = rectBean.getData().get(1);
            // A null color falls back to the app's red resource. Otherwise the string goes through
            // Color.parseColor, which throws on a value it cannot parse.
            color = (rectBean.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(rectBean.getColor());
            Path path = new Path();
            // A result of -1 means the time lies outside the loaded window. The edge is then
            // pushed to the oldest loaded candle (start) or the newest (end).
            int startIndex = SearchUtils.binarySearchIndex(start.getTime(), klineList);
            int endIndex = SearchUtils.binarySearchIndex(end.getTime(), klineList);

            float startY = chartView.priceToY((float) start.getValue());
            float endY = chartView.priceToY((float) end.getValue());
            if (startY < maHeight) {
                startY = maHeight;
            }
            if (endY > topPadding) {
                endY = topPadding;
            }

            // Left edge at the start candle, or at index size - 1 if it was not found. Right edge
            // at the end candle, or at index 0 if it was not found.
            float maxLeft = startIndex != -1 ? indexToX(startIndex) : indexToX(klineList.size() - 1);
            float maxRight = endIndex != -1 ? indexToX(endIndex) : indexToX(0);
            path.moveTo(maxLeft, startY);
            path.lineTo(maxRight, startY);
            // When the end candle is off-window, the right vertical side is skipped with moveTo.
            // When the start candle is off-window, the closing left side is skipped. In both cases
            // the shape reads as running past the visible range.
            if (endIndex == -1) {
                path.moveTo(maxRight, endY);
            } else {
                path.lineTo(maxRight, endY);
            }
            path.lineTo(maxLeft, endY);
            //从start终点连接到左侧start顶点
            if (startIndex != -1) {
                path.lineTo(maxLeft, startY);
            }
            DrawUtils.drawPath(path, color, canvas);
        }
    }

    /**
     * 绘制气泡提示
     *
     * @param tipsList
     * @param from
     * @param canvas
     */
    private void drawTips(List<TipsBean> tipsList, int from, Canvas canvas) {
        // Tip text is drawn at three quarters of the x-axis label size. The size is set on
        // paintNum before measuring, so the measured width and height match what is drawn.
        float size = chartView.getXTextSize() * 0.75f;

        for (TipsBean tipsBean : tipsList) {
            // Tips whose time is not among the loaded candles are skipped.
            int time = SearchUtils.binarySearchIndex(tipsBean.getTime(), klineList);
            if (time < 0 || time >= klineList.size()) {
                continue;
            }
            KlineBean bean = klineList.get(time);
            float[] hlocValueArr = new float[4];
            hlocValueArr[0] = chartView.priceToY(bean.openFloat);
            hlocValueArr[1] = chartView.priceToY(bean.highFloat);
            hlocValueArr[2] = chartView.priceToY(bean.lowFloat);
            hlocValueArr[3] = chartView.priceToY(bean.closeFloat);
            if (tipsBean.getLabels() == null) {
                continue;
            }
            for (int i = 0; i < tipsBean.getLabels().size(); i++) {
                String label = tipsBean.getLabels().get(i);
                DrawUtils.paintNum.setTextSize(size);
                float width = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
                float height = DrawUtils.stringHeightWithPaint(label, DrawUtils.paintNum);
                int color = (tipsBean.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(tipsBean.getColor());
                DrawUtils.paintNum.setColor(color);
                float x = indexToX(time);
                float y;
                // The anchor y uses the price scale on the main chart and the data source's
                // max/min value scale on a sub-chart. The high and low positions ignore this and
                // use the candle's own high and low.
                if (indicatorData.getIndicatorEntity().isMainChart()) {
                    //主图
                    y = chartView.priceToY(tipsBean.getValue());
                } else {
                    //副图
                    y = chartView.valueToY(tipsBean.getValue(), indicatorData.getMaxValue(), indicatorData.getMinValue());
                }

                /**
                 * 默认绘制在各柱子的中心位置
                 *      多个标签按照文字高度及上下间距排列
                 *      high/low：位于最高价上方/最低价下方
                 *      top/bottom：位于指标值上方/下方
                 *      left/right：位于指标值左侧/右侧
                 */
                if ("high".equals(tipsBean.getPosition())) {
                    //居中
                    x = x - width / 2;
                    // Labels stack upward, with the last label nearest the candle. For 3 labels of
                    // height 10 and padding 4, labels 0, 1 and 2 sit 38, 24 and 10 above the high.
                    y = hlocValueArr[1] - height - (height + getResources2().getDimension(R.dimen.charts_padding)) * (tipsBean.getLabels().size() - i - 1);

                } else if ("low".equals(tipsBean.getPosition())) {
                    //不居中
                    y = hlocValueArr[2] + height + BUtils.dp2px(2) + height * i + (getResources2().getDimension(R.dimen.charts_padding)) * i;

                } else if ("left".equals(tipsBean.getPosition())) {
                    //不居中
                    x = x - width - BUtils.dp2px(2);
                    // Left and right tips are vertically centered on the value for label 0, and
                    // further labels go downward. Left places the text's right edge 2dp before the
                    // candle center, and right starts the text 2dp after it.
                    y = y - height / 2 + height * i + getResources2().getDimension(R.dimen.charts_padding) * i;

                } else if ("top".equals(tipsBean.getPosition())) {
                    //居中
                    x = x - width / 2;
                    // Same upward stacking as high, but measured from the indicator value instead
                    // of the candle high.
                    y = y - height - (height + getResources2().getDimension(R.dimen.charts_padding)) * (tipsBean.getLabels().size() - i - 1);

                } else if ("right".equals(tipsBean.getPosition())) {
                    //不居中
                    x = x + BUtils.dp2px(2);
                    y = y - height / 2 + height * i + getResources2().getDimension(R.dimen.charts_padding) * i;

                } else if ("bottom".equals(tipsBean.getPosition())) {
                    //居中
                    x = x - width / 2;
                    y = y + height + BUtils.dp2px(2) + height * i + getResources2().getDimension(R.dimen.charts_padding) * i;
                }
                // An unknown or null position leaves the text starting at the candle center x and
                // the value's y.
                DrawUtils.drawString(label, size, x, y, canvas);
            }
        }
    }

    /**
     * 绘制icon，上下左右，多个自动排列
     *
     * @param multiIconsList
     * @param from
     * @param canvas
     */
    private void drawMultiIcons(List<MultiIconsBean> multiIconsList, int from, Canvas canvas) {
        chartView.getXTextSize();
        for (MultiIconsBean multiIconsBean : multiIconsList) {
            // Multi-icons whose time is not among the loaded candles, or whose icon list is null,
            // are skipped.
            int time = SearchUtils.binarySearchIndex(multiIconsBean.getTime(), klineList);
            if (time < 0 || time >= klineList.size()) {
                continue;
            }
            KlineBean bean = klineList.get(time);
            float[] hlocValue = new float[4];
            hlocValue[0] = chartView.priceToY(bean.openFloat);
            hlocValue[1] = chartView.priceToY(bean.highFloat);
            hlocValue[2] = chartView.priceToY(bean.lowFloat);
            hlocValue[3] = chartView.priceToY(bean.closeFloat);

            if (multiIconsBean.getIcons() == null) {
                continue;
            }

            for (int i = 0; i < multiIconsBean.getIcons().size(); i++) {
                // Each icon is a square one item wide. Unlike drawIcons, the base y always uses
                // the price scale, even on a sub-chart.
                float h = itemWidth;
                float w = itemWidth;
                float x = indexToX(time);
                float y = chartView.priceToY((float) multiIconsBean.getValue());

                if ("high".equals(multiIconsBean.getOffset())) {
                    //居中
                    x = x - w / 2;
                    // Stacks upward above the high, with the last icon nearest the candle. Each
                    // step is one icon height plus charts_padding.
                    y = hlocValue[1] - h - (h + getResources2().getDimension(R.dimen.charts_padding)) * (multiIconsBean.getIcons().size() - i - 1);

                } else if ("low".equals(multiIconsBean.getOffset())) {
                    //居中
                    x = x - w / 2;
                    y = hlocValue[2] + h + BUtils.dp2px(2) + h * i + (getResources2().getDimension(R.dimen.charts_padding)) * i;

                } else if ("left".equals(multiIconsBean.getOffset())) {
                    //不居中
                    x = x - w / 2;
                    y = y - h / 2 + h * i + getResources2().getDimension(R.dimen.charts_padding) * i;

                } else if ("top".equals(multiIconsBean.getOffset())) {
                    //居中
                    x = x - w / 2;
                    y = y - h - (h + getResources2().getDimension(R.dimen.charts_padding)) * (multiIconsBean.getIcons().size() - i - 1);

                } else if ("right".equals(multiIconsBean.getOffset())) {
                    //不居中
                    x = x + w / 2;
                    y = y - h / 2 + h * i + getResources2().getDimension(R.dimen.charts_padding) * i;

                } else if ("bottom".equals(multiIconsBean.getOffset())) {
                    //居中
                    x = x - w / 2;
                    y = y + h + BUtils.dp2px(2) + h * i + getResources2().getDimension(R.dimen.charts_padding) * i;
                }

                // Icons whose bitmap cannot be obtained are skipped without a fallback shape.
                Bitmap bitmap = getIconBitmap(multiIconsBean.getIcons().get(i));
                if (bitmap != null) {
                    DrawUtils.drawBitmap(bitmap, x, y, w, h, canvas);
                }
            }
        }
    }

    /**
     * 绘制柱形 start->end，fill为1时实心
     *
     * @param barList
     * @param canvas
     */
    private void drawBars(List<BarBean> barList, int from, Canvas canvas) {
        if (StringUtils.isEmpty(barList)) {
            return;
        }
        float x, top, bottom;
        for (BarBean barEntity : barList) {
            int position = SearchUtils.binarySearchIndex(barEntity.getTime(), klineList);
            // Bars for times outside the loaded window are skipped.
            if (position == -1) {
                continue;
            }
            int color;
            // A null color or a color string that fails to parse both fall back to the red
            // resource, so a bad color never stops the other bars from drawing.
            try {
                color = (barEntity.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(barEntity.getColor());
            } catch (Exception e) {
                e.printStackTrace();
                color = AppContextHolder.getContext().getResources().getColor(R.color.color_red);
            }
            x = indexToX(position);
            //若start end 有值则按照start end 取值；没值则按收盘开盘取值
            if ((barEntity.getStart() == 0 && barEntity.getEnd() == 0)) {
                // With start and end both 0, the bar copies the candle: a line from high to close
                // if the high is above the close, a line from open to low if the open is above the
                // low, and a body spanning open and close.
                KlineBean bean = klineList.get(position);
                float[] hlocValue = new float[4];
                hlocValue[0] = chartView.priceToY(bean.openFloat);
                hlocValue[1] = chartView.priceToY(bean.highFloat);
                hlocValue[2] = chartView.priceToY(bean.lowFloat);
                hlocValue[3] = chartView.priceToY(bean.closeFloat);

                if (bean.highFloat > bean.closeFloat) {
                    DrawUtils.drawLine(x, hlocValue[1], x, hlocValue[3], color, canvas);
                }
                if (bean.openFloat > bean.lowFloat) {
                    DrawUtils.drawLine(x, hlocValue[0], x, hlocValue[2], color, canvas);
                }
                //开收
                top = (hlocValue[3] < hlocValue[0]) ? hlocValue[3] : hlocValue[0];
                // Top and bottom take the smaller and larger y of open and close, so the rectangle
                // height is never negative whichever way the candle moved.
                bottom = (hlocValue[3] > hlocValue[0]) ? hlocValue[3] : hlocValue[0];
            } else {
                //开收
                top = chartView.priceToY((float) ((barEntity.getStart() > barEntity.getEnd()) ? barEntity.getStart() : barEntity.getEnd()));
                // Otherwise top is the y of the larger of start and end, and bottom the y of the
                // smaller.
                bottom = chartView.priceToY((float) ((barEntity.getStart() < barEntity.getEnd()) ? barEntity.getStart() : barEntity.getEnd()));
            }
            // The width scales the candle's inner width (item width minus two gaps) by the bar's
            // width factor, capped at the full item width. Item width 24 and gap 2 give 10 for
            // factor 0.5 and 24 for factor 2.
            float width = Math.min(itemWidth, (itemWidth - candleGap * 2) * barEntity.getWidth());
            // Only fill == 1 draws a filled rectangle. Any other value draws the outline with
            // drawRect. The bar is centered on the candle's x.
            if (barEntity.getFill() == 1) {
                DrawUtils.drawFillRect(x - width / 2, top, width, (bottom - top), color, canvas);
            } else {
                DrawUtils.drawRect(x - width / 2, top, width, (bottom - top), color, canvas);
            }
        }
    }

    /**
     * 绘制曲线/上下柱形区域
     *
     * @param curveList
     */
    private void drawCurves(List<CurveBean> curveList, int from, Canvas canvas) {
        if (StringUtils.isEmpty(curveList)) {
            return;
        }

        for (CurveBean curveBean : curveList) {
            // centerAxie == 1 means an area around the zero line, drawn in two clipped passes:
            // above zero, then below. Any other value draws a plain polyline.
            if (curveBean.getCenterAxie() == 1) {
                //区域
                drawCurveArea(curveBean, true, canvas);
                drawCurveArea(curveBean, false, canvas);
            } else {
                drawCurve(curveBean, from, canvas);
            }

        }
    }

    /**
     * 绘制曲线
     *
     * @param curveBean
     * @param canvas
     */
    private void drawCurve(CurveBean curveBean, int from, Canvas canvas) {
        int curIndex = -1;
        int color = (curveBean.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(curveBean.getColor());

        Path path = new Path();
        for (int i = 0; i < curveBean.getData().size(); i++) {
            // Points whose time is not in the window are left out, and the line joins the
            // remaining points directly.
            curIndex = SearchUtils.binarySearchIndex(curveBean.getData().get(i).getTime(), klineList);
            if (curIndex == -1) {
                continue;
            }
            float x = indexToX(curIndex);
            float value = (float) curveBean.getData().get(i).getValue();
            // Main-chart curves use the price scale. Sub-chart curves use the data source's
            // max/min value scale.
            float re = indicatorData.getIndicatorEntity().isMainChart() ? chartView.priceToY(value) : chartView.valueToY(value, indicatorData.getMaxValue(), indicatorData.getMinValue());
            // Only the first data entry starts the path with moveTo, and every later point uses
            // lineTo.
            if (i == 0) {
                path.moveTo(x, re);
            } else {
                path.lineTo(x, re);
            }
        }
        DrawUtils.drawPath(path, color, canvas);
    }

    /**
     * 绘制区域
     *
     * @param curveBean
     * @param isPositive
     * @param canvas
     */
    private void drawCurveArea(CurveBean curveBean, boolean isPositive, Canvas canvas) {
        float x = 0, y;
        int curIndex = -1;
        List<CurveBean.DataBean> visibleDatas = curveBean.getData();
        // These are the y positions of the data source's maximum, minimum and zero values. The
        // clip rectangles below use them to split the content area at zero.
        float max = chartView.valueToY(indicatorData.getMaxValue(), indicatorData.getMaxValue(), indicatorData.getMinValue());
        float min = chartView.valueToY(indicatorData.getMinValue(), indicatorData.getMaxValue(), indicatorData.getMinValue());
        float centerY = chartView.valueToY(0, indicatorData.getMaxValue(), indicatorData.getMinValue());
        //保留画布
        canvas.save();
        Path path = new Path();
        int color;
        //截取范围
        if (isPositive) {
            // Positive pass: clip to the strip from the max value down to zero, in aboveColor.
            // Negative pass: clip from zero down to the min value, in belowColor. canvas.save
            // before this and restore at the end keep the clip from affecting later drawing.
            color = Color.parseColor(curveBean.getAboveColor());
            DrawUtils.setClip(contentLeft, max, contentWidth, centerY - max, canvas);
        } else {
            color = Color.parseColor(curveBean.getBelowColor());
            DrawUtils.setClip(contentLeft, centerY, contentWidth, min - centerY, canvas);
        }

        // The same closed outline is built in both passes, and the clip keeps only the part on the
        // pass's side of zero.
        for (int i = 0; i < visibleDatas.size(); i++) {
            curIndex = SearchUtils.binarySearchIndex(visibleDatas.get(i).getTime(), klineList);
            if (curIndex == -1) {
                continue;
            }
            //柱形
            x = indexToX(curIndex);
            y = chartView.valueToY((float) visibleDatas.get(i).getValue(), indicatorData.getMaxValue(), indicatorData.getMinValue());
            // The outline starts on the zero line under the first data point. It runs through each
            // point's value, and after the loop it drops back to zero under the last found point
            // and closes.
            if (i == 0) {
                path.moveTo(x, centerY);
            }
            path.lineTo(x, y);
        }
        path.lineTo(x, centerY);
        path.close();
        // isFill chooses between a filled area and a stroked outline of the same path.
        if (curveBean.isFill()) {
            DrawUtils.drawFillPath(path, color, canvas);
        } else {
            DrawUtils.drawPath(path, color, canvas);
        }
        //恢复画布
        canvas.restore();
    }

    /**
     * 绘制箭头
     *
     * @param arrowList
     * @param from
     * @param canvas
     */
    private void drawArrows(List<ArrowBean> arrowList, int from, Canvas canvas) {
        if (StringUtils.isEmpty(arrowList)) {
            return;
        }
        int color;
        for (ArrowBean arrowBean : arrowList) {
            ArrowBean.EndBean end = arrowBean.getEnd();
            ArrowBean.StartBean start = arrowBean.getStart();
            color = (arrowBean.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(arrowBean.getColor());

            // An arrow whose end time is not in the window is skipped entirely. A triangle half an
            // item wide is drawn at the end point, pushed down by one candle gap.
            int end_index = SearchUtils.binarySearchIndex(end.getTime(), klineList);
            if (end_index < 0) {
                continue;
            }
            float end_x = indexToX(end_index);
            float end_y = chartView.priceToY((float) end.getValue()) + candleGap;
            DrawUtils.drawTriangle(end_x, end_y, itemWidth / 2, true, false, color, canvas);

            // If the start time is off-window, only the triangle is drawn.
            int start_index = SearchUtils.binarySearchIndex(start.getTime(), klineList);
            if (start_index < 0) {
                continue;
            }
            float start_x = indexToX(start_index);
            float start_y = chartView.priceToY((float) start.getValue());
            // The shaft runs from the start value to half an item width below the triangle's y.
            DrawUtils.drawLine(start_x, start_y, end_x, (end_y + itemWidth / 2), color, canvas);
        }
    }

    /**
     * 绘制icon
     *
     * @param iconList
     * @param from
     * @param canvas
     */
    private void drawIcons(List<IconBean> iconList, int from, Canvas canvas) {
        if (StringUtils.isEmpty(iconList)) {
            return;
        }
        float h = itemWidth;
        float w = itemWidth;
        for (IconBean iconBean : iconList) {
            // Entries that are null or have no icon name are skipped before any lookup.
            if (iconBean == null || TextUtils.isEmpty(iconBean.getIcon())) {
                continue;
            }

            int position = SearchUtils.binarySearchIndex(iconBean.getTime(), klineList);
            if (position < 0 || position >= klineList.size()) {
                continue;
            }

            KlineBean bean = klineList.get(position);
            float[] hlocValue = new float[4];
            hlocValue[0] = chartView.priceToY(bean.openFloat);
            hlocValue[1] = chartView.priceToY(bean.highFloat);
            hlocValue[2] = chartView.priceToY(bean.lowFloat);
            hlocValue[3] = chartView.priceToY(bean.closeFloat);

            float startX = indexToX(position);
            float y;
            if (indicatorData.getIndicatorEntity().isMainChart()) {
                //主图
                y = chartView.priceToY((float) iconBean.getValue());
            } else {
                //副图
                y = chartView.valueToY((float) iconBean.getValue(), indicatorData.getMaxValue(), indicatorData.getMinValue());
            }

            // high puts the icon's top one icon height above the candle high, and low puts its top
            // at the low. Both center it on the candle.
            if ("high".equals(iconBean.getOffset())) {
                //居中
                startX = startX - w / 2;
                y = hlocValue[1] - h;

            } else if ("low".equals(iconBean.getOffset())) {
                //居中
                startX = startX - w / 2;
                y = hlocValue[2];

            } else if ("left".equals(iconBean.getOffset())) {
                //不居中
                startX = startX - w - w / 2;
                // Left shifts the icon one and a half widths left, so its right edge lies half a
                // width before the center. Right starts it half a width after. Both are vertically
                // centered on the value.
                y = y - h / 2;

            } else if ("top".equals(iconBean.getOffset())) {
                //居中
                startX = startX - w / 2;
                y = y - h;

            } else if ("right".equals(iconBean.getOffset())) {
                //不居中
                startX = startX + w / 2;
                y = y - h / 2;

            } else if ("bottom".equals(iconBean.getOffset())) {
                //居中
                startX = startX - w / 2;
            }

            // The bitmap is tried first. Without one, only the names triangle and triangle_1 draw
            // a shape in the icon's color, differing in the drawTriangle flags passed, and any
            // other name draws nothing.
            Bitmap bitmap = getIconBitmap(iconBean.getIcon());
            if (bitmap != null) {
                DrawUtils.drawBitmap(bitmap, startX, y, w, h, canvas);
            } else {
                int color = (iconBean.getColor() == null) ? AppContextHolder.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(iconBean.getColor());
                if ("triangle".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(startX, y, w, true, false, color, canvas);
                } else if ("triangle_1".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(startX, y, w, true, true, color, canvas);
                }
            }
        }
    }

    private void drawBands(List<BandsBean> bandsList, int from, Canvas canvas) {

    }


    /**
     * 根据index获得x坐标
     *
     * @param index
     * @return
     */
    private float indexToX(int index) {
        // The center of candle index counted from the right edge. With contentLeft 40,
        // contentWidth 1000 and itemWidth 20, index 3 maps to 40 + 1000 - 60 - 10 = 970.
        return contentLeft + contentWidth - index * itemWidth - itemWidth / 2;
    }

    /**
     * Draws the indicator's name above a sub-chart. Main-chart formulas draw no name here.
     */
    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        if (indicatorData.getIndicatorEntity().isMainChart()) {
            //主图公式的名称不做绘制
            return;
        }
        int color = KChartColors.colorMa10;

        DrawUtils.paintNum.setColor(color);
        float mTextSizeMa = chartView.getXTextSize();
        float w1 = chartView.getLeftWidth();
        float h1 = chartView.getMaHeight();
        float h2 = chartView.getKHeight();
        float mGapBetweenK = chartView.getKlinePadding();
        float x1 = getLeftPadding() + w1;
        // This is the same band top as in drawRects, moved down by the K-axis label height so the
        // name sits at the top left of the sub-chart.
        float y1 = (getTopPadding() + h1 + h2 + mGapBetweenK * 2);
        DrawUtils.stringWidthWithOneWord(mTextSizeMa);
        y1 = y1 + chartView.getKXHeight();
        // The name is offset by one line size from the content's left edge and from the band top.
        // lineSize is the value cached by the latest draw.
        DrawUtils.drawString(indicatorData.getIndicatorEntity().getItem_name(), mTextSizeMa, x1 + lineSize, (y1 + lineSize), 1, 8, canvas);
    }
}
