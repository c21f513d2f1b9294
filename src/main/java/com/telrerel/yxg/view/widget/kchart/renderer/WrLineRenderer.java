/*
 * Draws the Williams %R line across the visible bars, plus the sub-chart legend holding the title
 * and one value, from the painter's dataSource cast to WilliamsRIndicator. draw loads all values
 * into wrValues and computes the y range before tracing the path. drawLayer reuses the wrValues
 * left by the latest draw, so draw must run first; otherwise drawLayer sees the initial empty list
 * and draws nothing. Layout sizes come from chartView, and drawing uses the shared DrawUtils
 * paints, whose stroke width, color and text size are set before each use.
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
import com.telrerel.yxg.view.widget.kchart.indicator.WilliamsRIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class WrLineRenderer extends BaseIndicatorPainter {

    /**
     * Raw list whose elements are cast to Float when read. It is kept as a field so drawLayer
     * shows values from the same data the line was drawn from.
     */
    private List wrValues = new ArrayList();

    /**
     * Resolved once from resources at construction.
     */
    private int wrLineColor;

    public WrLineRenderer(KChartCanvasView chartCanvasView, ChartDataModel dataModel) {
        super(chartCanvasView, dataModel);
        wrLineColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_wr);
    }

    @Override
    public void draw(KChartState state, Canvas canvas){
        boolean isPortrait = chartView.isPortraitMode();
        wrValues = dataSource.getValues(0, -1);
        // With no values, nothing is drawn and computeRange is never called.
        if (wrValues.size() == 0) {
            return;
        }
        // computeRange takes the current state before max and min are read, so the y mapping uses
        // whatever range this call sets.
        dataSource.computeRange(state);
        WilliamsRIndicator wrs = (WilliamsRIndicator) dataSource;
        float maxValue = wrs.getMaxValue();
        float minValue = wrs.getMinValue();
        int startIndex = state.getStartIndex();
        int visibleCount = state.getVisibleCount();

        float crossOffset = chartView.getLeftWidth();
        float itemSpace = chartView.getItemWidth();
        float lineSizeX = chartView.getLineSizeX();
        float paintWidth = chartView.getPaintWidth();

        float startX = (getLeftPadding() + crossOffset);
        canvas.save();
        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        // Stops at the end of the visible window or the end of the list, whichever comes first.
        for (int i = startIndex; i < startIndex + visibleCount && i < wrValues.size(); i++) {
            // x shrinks as i grows, so startIndex is the rightmost point: with startX 10,
            // paintWidth 300 and itemSpace 6, startIndex lands at 307 and the next index at 301.
            float x = (startX + paintWidth - ((i - startIndex) * itemSpace))  - (itemSpace / 2F);
            float value = (Float) wrValues.get(i);
            float y = chartView.valueToY(value, maxValue, minValue, isPortrait);
            if (i == startIndex) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        DrawUtils.drawPath(path, wrLineColor, canvas);
        canvas.restore();

    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas){
        if(wrValues.size() == 0){
            return;
        }
        WilliamsRIndicator wrs = (WilliamsRIndicator) dataSource;
        float crossOffset = chartView.getLeftWidth();
        float maHeight = chartView.getMaHeight();
        float kLineHeight = chartView.getKHeight();
        float klinePadding = chartView.getKlinePadding();
        float textSize = chartView.getXTextSize();
        float startX = crossOffset + getLeftPadding();
        // Places the legend below the main K area: MA height, top padding, K height and two K
        // paddings, then half a font height more at 429.
        float startY = maHeight +  getTopPadding() + kLineHeight + klinePadding * 2;
        float popTextOffset = DrawUtils.stringWidthWithOneWord(textSize) / 2;
        float fontHeight = chartView.getKXHeight();
        boolean isPortrait = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        float acDivHeight = chartView.getAcDivHeight();
        boolean isDetailShown = state.isDetailShown();
        int startIndex = state.getStartIndex();
        int selectedIndex = state.getSelectedIndex();
        float lineSizeX = chartView.getLineSizeX();
        chartView.getKWidth();
        int colorBlur = KChartColors.colorPlaceholder;
        int colorValue = KChartColors.colorMa10;

        DrawUtils.paintNum.setTextSize(textSize);
        startY += fontHeight/2;
        DrawUtils.paintNum.setColor(colorValue);
        float stringHeight = DrawUtils.stringHeightWithPaint(textSize);
        if (isPortrait) {
            // Portrait mode also drops past half a font height, the acHeight band and half of
            // acDivHeight.
            startY +=  fontHeight/2 + acHeight + acDivHeight/2;
            int pos = startIndex;
            // Shows the selected bar while the detail view is up, otherwise the startIndex bar,
            // which is the rightmost point of the line.
            if (isDetailShown) {
                pos = selectedIndex;
            }
            pos = CollectionUtils.safeIndex(pos, wrValues);
            // In portrait an unusable index returns before anything is drawn. In landscape the
            // title is drawn first, and only the value is skipped.
            if (pos == -1) {
                return;
            }
            float ma10Value = (Float) wrValues.get(pos);
            DrawUtils.paintNum.setColor(colorValue);
            String title = dataSource.getTitle();
            float fontHeightStrWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            // Fills a placeholder-colored box the width of the title text behind it.
            DrawUtils.drawFillRect(startX + lineSizeX , startY + lineSizeX, fontHeightStrWidth, stringHeight, colorBlur, canvas);
            DrawUtils.drawString(title, textSize, startX + lineSizeX , startY + lineSizeX, 1, 32, canvas);

            // The value is prefixed with "10:" and placed after the title, separated by half a
            // one-character width.
            String valueStr = "10:" + ValueUtil.formatPrice(Float.valueOf(ma10Value));
            DrawUtils.paintNum.setColor(wrLineColor);
            DrawUtils.drawString(valueStr, textSize, startX + (fontHeightStrWidth + popTextOffset) + lineSizeX , startY + lineSizeX, 1, 32, canvas);

        } else {
            DrawUtils.paintNum.setColor(colorValue);
            String title = dataSource.getTitle();
            float fontHeightStrWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            DrawUtils.drawFillRect(startX + lineSizeX , startY + fontHeight /2 + lineSizeX,fontHeightStrWidth,stringHeight,colorBlur,canvas);
            DrawUtils.drawString(title, textSize, startX + lineSizeX, startY + fontHeight /2 + lineSizeX, 1, 8, canvas);

            int relaPos = isDetailShown ? selectedIndex : startIndex;
            int pos = CollectionUtils.safeIndex(relaPos, wrValues);
            if (pos == -1) {
                return;
            }
            float ma10Value = (Float) wrValues.get(pos);
            //记录横向长度
            fontHeightStrWidth = DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
            //计算横向偏移量
            float offSetWidth = fontHeightStrWidth + popTextOffset;
            DrawUtils.paintNum.setColor(wrLineColor);
            String newTitle = "10:" + ValueUtil.formatPrice(Float.valueOf(ma10Value));
            // The landscape value sits half a string height lower than the title drawn at 458.
            DrawUtils.drawString(newTitle, textSize, startX + offSetWidth, startY + fontHeight / 2 + lineSizeX + stringHeight / 2, 1, 32, canvas);
        }
    }
}
