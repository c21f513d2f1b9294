/*
 * Draws the MACD sub-chart and its legend. draw fetches the MACD rows and runs the data source's
 * calculate so MacdDataProvider can supply a zero value and scale factor. For each visible row it
 * then draws a histogram bar from the MACD value to the zero line and extends the DIFF and DEA
 * polylines. drawLayer writes the indicator name and the MACD, DIFF and DEA values of the
 * crosshair row, or of the first visible row, from the macdData that draw stored, so draw must run
 * first in a frame. Each row is a float array whose slots 2, 3 and 4 hold DIFF, DEA and MACD.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.MacdDataProvider;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD 绘制
 */
public class MacdRenderer extends BaseIndicatorPainter {

    /**
     * Rows from the last draw, each a float[]; drawLayer reads it too, and the initial empty list
     * makes drawLayer return before any draw has run.
     */
    private List macdData = new ArrayList();
    /**
     * Axis parameters read after calculate and passed to every valueToY call, so bars, lines and
     * the zero line share one scale.
     */
    private float zeroValue;
    private float scaleFactor;

    /**
     * Colours for DIFF, DEA and MACD in that order, read from resources when the renderer is
     * built; both draw and drawLayer index into it.
     */
    private int[] lineColors = new int[]{
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_macd_diff),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_macd_dea),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_macd_macd)};

    public MacdRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean isVertical = chartView.isPortraitMode();
        macdData = dataSource.getData(0, -1);
        // Returns before calculate when there are no rows, so zeroValue and scaleFactor keep their
        // previous values.
        if (macdData.size() == 0) {
            return;
        }
        dataSource.calculate(state);
        // The data source must be a MacdDataProvider, or these casts throw ClassCastException.
        zeroValue = ((MacdDataProvider) dataSource).getZeroValue();
        scaleFactor = ((MacdDataProvider) dataSource).getScaleFactor();
        canvas.save();
        int scrollX = state.getVisibleCount();
        int start = state.getStartIndex();
        // scrollX holds the visible count, so end is one past the last visible index.
        int end = (start + scrollX);
        float itemWidth = chartView.getItemWidth();
        float pw = chartView.getPaintWidth();
        float startX = chartView.getPaddingLeft() + chartView.getLeftWidth();
        float zeroY = chartView.valueToY(0, zeroValue, scaleFactor, isVertical); //零刻度值

        Path pathA = new Path();
        Path pathB = new Path();
        // Stroke widths are set on the shared DrawUtils paints before drawing, and paintPath is
        // reset afterwards.
        DrawUtils.paintPath.setStrokeWidth(chartView.getLineSizeX());
        DrawUtils.paintLine.setStrokeWidth(chartView.getLineSizeX());
        // The loop also stops at the list size, so a start beyond the data draws no bars and
        // leaves both paths empty.
        for (int i = start; i < end && i < macdData.size(); i++) {
            float[] macdItem = (float[]) macdData.get(i);
            float index = i - start;
            // x counts leftward from the right edge, with row start half an item in: startX 10, pw
            // 300, itemWidth 20 and i - start = 3 give 10 + 300 - 60 - 10 = 240.
            float x = startX + pw - index * itemWidth - itemWidth / 2;
            float macdY = chartView.valueToY(macdItem[4], zeroValue, scaleFactor, isVertical);
            // A MACD of exactly zero gets the rise color.
            int color = macdItem[4] >= 0 ? KChartColors.riseColor : KChartColors.fallColor;
            //画顶点和零点之间的竖线
            DrawUtils.drawLine(x, macdY, x, zeroY, color, canvas);
            //画 DIFF 和 DEA 曲线
            float diffY = chartView.valueToY(macdItem[2], zeroValue, scaleFactor, isVertical);
            float deaY = chartView.valueToY(macdItem[3], zeroValue, scaleFactor, isVertical);
            // The first visible row opens each path with moveTo, and later rows join it with
            // lineTo.
            if (i != start) {
                pathA.lineTo(x, diffY);
                pathB.lineTo(x, deaY);
            } else {
                pathA.moveTo(x, diffY);
                pathB.moveTo(x, deaY);
            }
        }

        // Paths are stroked once after the loop, so each line is drawn as one continuous polyline.
        DrawUtils.drawPath(pathA, lineColors[0], canvas);
        DrawUtils.drawPath(pathB, lineColors[1], canvas);
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        if (macdData.size() == 0) {
            return;
        }
        float leftW = chartView.getLeftWidth();
        float candleH = chartView.getMaHeight();
        float mainH = chartView.getKHeight();
        float mainM = chartView.getKlinePadding() * 2;
        float textSize = chartView.getXTextSize();

        float x = leftW + getLeftPadding();
        // The legend starts below the candle area: MA height, top padding, K-line height and twice
        // the K-line padding.
        float y = candleH + getTopPadding() + mainH + mainM;
        // ml, the gap between labels, is half the width of one character at the legend text size.
        float xTextPadding = DrawUtils.stringWidthWithOneWord(textSize) / 2.0F;
        float ml = xTextPadding;
        float gpa = chartView.getKXHeight();
        float space = gpa / 2;
        boolean isPortrait = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        float xSPace = chartView.getAcDivHeight();
        boolean isCross = state.isCrossShowing();
        int crossIndex = state.getCrossIndex();
        int xStart = state.getStartIndex();

        int matchType = state.getMatchType();

        float circleR = chartView.getLineSizeX();
        chartView.getKWidth();
        int kConner = KChartColors.legendBgColor;

        String text;
        chartView.getChartPresenter();
        // The text size is set on paintNum before any getWidth call, because getWidth measures
        // with that paint.
        DrawUtils.paintNum.setTextSize(textSize);
        y = y + space;
        DrawUtils.paintNum.setColor(KChartColors.textColor);
        float textHeight = DrawUtils.stringHeightWithPaint(textSize);
        if (isPortrait) {
            // Portrait moves the legend down by another space, the ac height and half the ac
            // divider height.
            y = y + (space + acHeight + xSPace / 2);
            int mRight;
            // A non-zero matchType moves the legend down another half divider and passes 8 instead
            // of 32 to drawString.
            boolean isLeftFit = matchType != 0;
            if (isLeftFit) {
                mRight = 8;
                y += xSPace / 2;
            } else {
                mRight = 32;
            }
            // Shows the crosshair row while the crosshair is visible, otherwise the first visible
            // row; when getValidIndex gives -1, portrait returns before drawing even the name.
            int index = isCross ? crossIndex : xStart;
            index = CollectionUtils.getValidIndex(index, macdData);
            if (index == -1) {
                return;
            }
            DrawUtils.paintNum.setColor(KChartColors.textColor);
            //画名称
            text = dataSource.getName();
            DrawUtils.drawString(text, textSize, x + circleR, y + circleR, 1, mRight, canvas);
            int txtWidth = getWidth(text);
            if (macdData.size() > 0) {
                //画 MACD
                x = x + (txtWidth + ml);
                float[] item = (float[]) macdData.get(index);
                text = "MACD:" + ValueUtil.formatPrice(item[4]);
                DrawUtils.paintNum.setColor(lineColors[2]);
                DrawUtils.drawString(text, textSize, x + circleR, y + circleR, 1, mRight, canvas);
                txtWidth = getWidth(text);

                //画 DIFF
                x = x + (txtWidth + ml);
                text = "DIFF:" + ValueUtil.formatPrice(item[2]);
                DrawUtils.paintNum.setColor(lineColors[0]);
                // DIFF and DEA are drawn at x without the circleR offset that the name and MACD
                // get.
                DrawUtils.drawString(text, textSize, x, y + circleR, 1, mRight, canvas);
                txtWidth = getWidth(text);

                //画 DEA
                x = x + (txtWidth + ml);
                text = "DEA:" + ValueUtil.formatPrice(item[3]);
                DrawUtils.paintNum.setColor(lineColors[1]);
                DrawUtils.drawString(text, textSize, x, y + circleR, 1, mRight, canvas);
            }
        } else {
            DrawUtils.paintNum.setColor(KChartColors.textColor);
            text = dataSource.getName();
            int width = getWidth(text);
            // Landscape paints a legendBgColor rectangle, as wide as the text and one text height
            // tall, behind every label.
            DrawUtils.drawFillRect(x + circleR, y + space + circleR, width, textHeight, kConner, canvas);
            DrawUtils.drawString(text, textSize, x + circleR, y + space + circleR, 1, 8, canvas);

            // Here the name is already drawn when getValidIndex returns -1, so only the values are
            // skipped.
            int index = isCross ? crossIndex : xStart;
            index = CollectionUtils.getValidIndex(index, macdData);
            if (index == -1) {
                return;
            }

            if (macdData.size() > 0) {
                float[] item = (float[]) macdData.get(index);
                //画 MACD
                x = x + (width + ml);
                DrawUtils.paintNum.setColor(lineColors[2]);
                text = "MACD:" + ValueUtil.formatPrice(item[4]);
                width = getWidth(text);
                DrawUtils.drawFillRect(x + circleR, y + space + circleR, width, textHeight, kConner, canvas);
                // Values are drawn half a text height lower than the name and without circleR in
                // x.
                DrawUtils.drawString(text, textSize, x, y + space + circleR + textHeight / 2, 1, 32, canvas);

                //画 DIFF
                x = x + (width + ml);
                DrawUtils.paintNum.setColor(lineColors[0]);
                text = "DIFF:" + ValueUtil.formatPrice(item[2]);
                width = getWidth(text);
                DrawUtils.drawFillRect(x + circleR, y + space + circleR, width, textHeight, kConner, canvas);
                DrawUtils.drawString(text, textSize, x, y + space + circleR + textHeight / 2, 1, 32, canvas);

                //画 DEA
                x = x + (width + ml);
                DrawUtils.paintNum.setColor(lineColors[1]);
                text = "DEA:" + ValueUtil.formatPrice(item[3]);
                width = getWidth(text);
                DrawUtils.drawFillRect(x + circleR, y + space + circleR, width, textHeight, kConner, canvas);
                DrawUtils.drawString(text, textSize, x, y + space + circleR + textHeight / 2, 1, 32, canvas);
            }
        }
    }

    /**
     * Measures with paintNum, so the result depends on the text size set on it at the time.
     */
    private int getWidth(String text) {
        return DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
    }
}
