/*
 * Draws the KDJ indicator: three lines for K, D and J over the visible window of bars, plus a text
 * row with the selected bar's values and the range maximum. draw fetches every data point from the
 * indicator and refreshes its Y range. It then maps each visible point's three values to screen y
 * and builds one Path per series. The fetched list is kept in a field that drawMessage reads, so
 * draw must run before drawMessage. Both methods set the shared static paints in DrawUtils.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KDJIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

public class KDJIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Cached by draw and read by drawMessage. It starts empty, so drawMessage draws nothing until
     * draw has run once. Each element is cast to float[] holding K, D and J at positions 0, 1 and
     * 2.
     */
    private List points = new ArrayList<>();
    /**
     * Colours for K, D and J in that order, resolved once per instance from application resources.
     * Each index matches the same position in a point's float[].
     */
    private int[] kdjColor = new int[]{
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_kdj_k),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_kdj_D),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_kdj_J)
    };

    public KDJIndicatorView(KChartCanvasView canvasView, KChartIndicator indicator) {
        super(canvasView, indicator);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean isPortrait = canvasView.isPortrait();
        // Replaces the cached list on every draw. If it is empty, both this method and drawMessage
        // return without drawing.
        points = chartIndicator.getDataPoints(0, -1);
        if (points.size() == 0) return;
        // 求MaxMin
        this.chartIndicator.findMaxMinWithState(state);
        float maxvalue = ((KDJIndicator) this.chartIndicator).getYMax();
        float minvalue = ((KDJIndicator) this.chartIndicator).getYMin();

        int index = state.getIndex();
        int showLen = state.getShowLen();
        int maxlen = points.size();
        // 宽高
        float preLineWidth = canvasView.getLeftWidth(); //左边价格宽度
        float itemw = canvasView.getItemWidth();
        float lineSizeX = canvasView.getLineSizeX();
        float kwidth = canvasView.getPaintWidth(); //K线宽度

        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;
        float linesize = canvasView.getLineSize();
        float orignalx = this.getPaddingLeft() + preLineWidth;
        float wi = itemw / 20;
        int nCompare = (wi < 1) ? -1 : ((wi == 1) ? 0 : 1);
        float lineHalf = itemw / 2;
        // Paired with canvas.restore at the end, so nothing this method changes on the canvas
        // outlasts the call.
        canvas.save();
        Path pathK = new Path();
        Path pathD = new Path();
        Path pathJ = new Path();

        // paintPath is a shared static paint. Its stroke width is set here and the paint is reset
        // after the three paths are drawn, so later users start from defaults.
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);

        // Walks the visible window starting at state.getIndex() and stops early when the window
        // runs past the end of the list.
        for (int i = index; i < index + showLen; i++) {
            if (i >= points.size()) break;
            float[] kdj = (float[]) points.get(i);
            // The window's first bar sits at the right edge and later indices move left. Example:
            // orignalx 50, kwidth 600, itemw 20 (lineHalf 10), index 10 gives x 640 for i 10 and x
            // 620 for i 11.
            float xPos = orignalx + kwidth - (i - index) * itemw - lineHalf;
            float yK = canvasView.getYY2(kdj[0], maxvalue, minvalue, isPortrait);
            float yD = canvasView.getYY2(kdj[1], maxvalue, minvalue, isPortrait);
            float yJ = canvasView.getYY2(kdj[2], maxvalue, minvalue, isPortrait);

            // The first visible point starts each path with moveTo; every later point extends it
            // with lineTo. The three series therefore share x positions and differ only in y.
            if (i != index) {
                pathK.lineTo(xPos, yK);
                pathD.lineTo(xPos, yD);
                pathJ.lineTo(xPos, yJ);
            } else {
                pathK.moveTo(xPos, yK);
                pathD.moveTo(xPos, yD);
                pathJ.moveTo(xPos, yJ);
            }
        }
        // Paths are drawn K, D, then J, so J is painted over the others where they cross.
        DrawUtils.drawPath(pathK, kdjColor[0], canvas);
        DrawUtils.drawPath(pathD, kdjColor[1], canvas);
        DrawUtils.drawPath(pathJ, kdjColor[2], canvas);
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    /**
     * 绘制文字信息
     *
     * @param canvas
     */
    @Override
    public void drawMessage(KChartState state, Canvas canvas) {
        // Uses the list cached by the last draw call, so labels always match the data that was
        // last drawn.
        if (points.size() == 0) return;
        KDJIndicator indicator = (KDJIndicator) this.chartIndicator;
        float preLineWidth = canvasView.getLeftWidth(); //左边价格宽度
        float mah = canvasView.getMaHeight(); //MaVolume高度
        float kh = canvasView.getKHeight(); //K线高度
        float padding = canvasView.getKlinePadding(); //padding
        float textsizeY = canvasView.getXTextSize();  //文字大小
        float orignalx = this.getPaddingLeft() + preLineWidth;
        // Starts below the MA area and the K-line area plus two paddings. Each layout branch then
        // adds further offsets.
        float orignaly = this.getPaddingTop() + mah + kh + 2 * padding;
        // Half the width of a one-character string, used as the gap between consecutive labels.
        float charWidth = DrawUtils.stringWidthWithOneWord(textsizeY) / 2;   //空格符

        float charh = canvasView.getKXHeight();
        boolean isPortrait = canvasView.isPortrait();
        float acheight = canvasView.getAcHeight(); // ac高度
        float acdivheight = canvasView.getAcDivHeight(); // acdiv高度
        int index = state.getIndex();
        float linesizex = canvasView.getLineSizeX(); //linex
        float kwidth = canvasView.getKWidth();
        int bgPopColor = ColorCatalog.bgMsgColor;
        int centerLabelColor = ColorCatalog.blackColor;
        DrawUtils.paintNum.setTextSize(textsizeY);
        // 绘制KDJ文字
        float textOffset = 0;
        textOffset += charh / 2;
        orignaly += textOffset;
        DrawUtils.paintNum.setColor(ColorCatalog.blackColor);
        float cHeight = DrawUtils.stringHeightWithPaint(textsizeY);
        // In portrait, y moves down by the ac height, half the x-axis text height and half the div
        // height. When klineType is not 0 it moves another half div height and uses alignment 8
        // instead of 32. Each label gets a filled background rect.
        if (isPortrait) {
            orignaly += acheight;
            orignaly += charh / 2;
            orignaly += acdivheight / 2;
            int align = 32;
            if (state.getKlineType() != 0) {
                orignaly += acdivheight / 2;
                align = 8;
            }
            // Shows the long-pressed bar while a long press is active, otherwise the first visible
            // bar. That index must exist in points.
            int lp = state.isLongPressed() ? state.getLongPressedIndex() : state.getIndex();
            float[] kdj = (float[]) points.get(lp);
            // k
            int strW = DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum);
            DrawUtils.paintNum.setColor(centerLabelColor);
            // The background rect is sized to the measured text width and cHeight. It is drawn
            // before the text so the text sits on top of it.
            DrawUtils.drawFillRect(orignalx + linesizex, orignaly + linesizex, strW, cHeight, bgPopColor, canvas);
            DrawUtils.drawString("KDJ(9,3,3)", textsizeY, orignalx + linesizex, orignaly + linesizex, 1, align, canvas);

            // Labels are laid out left to right: each starts after the previous label's width plus
            // charWidth. Example: title width 60, charWidth 4, orignalx 50 puts "K:" at x 114,
            // shifted right by linesizex when drawn.
            float xpos = orignalx + DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum) + charWidth;
            String dst = "K:" + ValueUtil.formatPrice(kdj[0]);
            DrawUtils.paintNum.setColor(kdjColor[0]);
            strW = DrawUtils.stringWidthWithPaint(dst, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xpos + linesizex, orignaly + linesizex, strW, cHeight, bgPopColor, canvas);
            DrawUtils.drawString(dst, textsizeY, xpos + linesizex, orignaly + linesizex, 1, align, canvas);
            xpos += strW;
            xpos += charWidth;

            // D
            dst = "D:" + ValueUtil.formatPrice(kdj[1]);
            DrawUtils.paintNum.setColor(kdjColor[1]);
            strW = DrawUtils.stringWidthWithPaint(dst, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xpos + linesizex, orignaly + linesizex, strW, cHeight, bgPopColor, canvas);
            DrawUtils.drawString(dst, textsizeY, xpos + linesizex, orignaly + linesizex, 1, align, canvas);

            xpos += strW;
            xpos += charWidth;

            // J
            dst = "J:" + ValueUtil.formatPrice(kdj[2]);
            DrawUtils.paintNum.setColor(kdjColor[2]);
            strW = DrawUtils.stringWidthWithPaint(dst, DrawUtils.paintNum);
            DrawUtils.drawFillRect(xpos + linesizex, orignaly + linesizex, strW, cHeight, bgPopColor, canvas);
            DrawUtils.drawString(dst, textsizeY, xpos + linesizex, orignaly + linesizex, 1, align, canvas);

            // 坐标轴text
            {
                // maxvalue
                String value = ValueUtil.formatPrice(indicator.getYMax());
                DrawUtils.paintNum.setColor(centerLabelColor);
                strW = DrawUtils.stringWidthWithPaint(value, DrawUtils.paintNum);
                // x1 is the chart's right edge. The rect spans strW and ends at x1 - linesizex,
                // the same x at which the text is drawn with alignment 2.
                float x1 = getPaddingLeft() + preLineWidth + kwidth;
                DrawUtils.drawFillRect(x1 - strW - linesizex, orignaly + acdivheight / 2 + linesizex, strW, cHeight, bgPopColor, canvas);
                DrawUtils.drawString(value, textsizeY, this.getPaddingLeft() + preLineWidth + kwidth - linesizex, orignaly + acdivheight / 2 + linesizex, 2, 8, canvas);
            }
        } else {
            // In landscape, the title comes from indicator.getTitle() rather than a fixed string,
            // and there are no background rects. All values share one row at tempy + cHeight / 2.
            DrawUtils.paintNum.setColor(centerLabelColor);
            // 初始x坐标
            float tempx = orignalx;
            float tempy = orignaly + charh / 2 + linesizex;
            {
                String kdjstr = indicator.getTitle();

                // KDJ
                DrawUtils.drawString(kdjstr, textsizeY, tempx + linesizex, tempy, 1, 8, canvas);
                tempx += DrawUtils.stringWidthWithPaint(kdjstr, DrawUtils.paintNum);
                tempx += charWidth;
            }

            // Uses the same bar selection as the portrait branch.
            int linepos = state.isLongPressed() ? state.getLongPressedIndex() : index;
            {
                String dst = "";
                float[] kdj = (float[]) points.get(linepos);

                // k
                float texty = tempy + cHeight / 2;
                float tempxbuffer = tempx;
                dst = "K:" + ValueUtil.formatPrice(kdj[0]);
                DrawUtils.paintNum.setColor(kdjColor[0]);
                DrawUtils.drawString(dst, textsizeY, tempxbuffer, texty, 1, 32, canvas);
                tempxbuffer += DrawUtils.stringWidthWithPaint(dst, DrawUtils.paintNum);
                tempxbuffer += charWidth;
                dst = "D:" + ValueUtil.formatPrice(kdj[1]);
                DrawUtils.paintNum.setColor(kdjColor[1]);
                DrawUtils.drawString(dst, textsizeY, tempxbuffer, texty, 1, 32, canvas);
                tempxbuffer += DrawUtils.stringWidthWithPaint(dst, DrawUtils.paintNum);
                tempxbuffer += charWidth;
                dst = "J:" + ValueUtil.formatPrice(kdj[2]);
                DrawUtils.paintNum.setColor(kdjColor[2]);
                DrawUtils.drawString(dst, textsizeY, tempxbuffer, texty, 1, 32, canvas);
            }

            {
                // maxvalue
                String value = ValueUtil.formatPrice(indicator.getYMax());
                DrawUtils.paintNum.setColor(centerLabelColor);
                // The range maximum is drawn at the chart's right edge on the title row, using the
                // same x as the portrait variant.
                DrawUtils.drawString(value, textsizeY, this.getPaddingLeft() + preLineWidth + kwidth - linesizex, tempy, 2, 8, canvas);
            }
        }
    }
}
