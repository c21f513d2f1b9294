/*
 * Draws candlesticks for the visible window of bars, optional marker dots above them, the dates at
 * both ends and arrows at the window's highest high and lowest low. draw fetches all KlineBean
 * points, refreshes the indicator's range and draws each candle. During that pass it records in
 * KChartState the first visible bar whose high equals the range max and whose low equals the range
 * min. drawMessage must follow draw: it reads the cached points and the recorded positions, and
 * drawMaxMin clears each position to -1 after use.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Path;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.KLineIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 绘制k线的viewBase
 */
public class KLineIndicatorView extends AbstractKChartIndicatorViewBase{
    /**
     * Cached by draw for drawMessage; each element is cast to KlineBean.
     */
    private List points = new ArrayList<>();

    public KLineIndicatorView(KChartCanvasView canvasView, KChartIndicator indicator) {
        super(canvasView, indicator);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        points = this.chartIndicator.getDataPoints(0, -1);
        if ((points == null) || (points.size() == 0)) return;
        // 求MaxMin
        this.chartIndicator.findMaxMinWithState(state);
        // findMaxMinWithState runs first, so getMaxKLine and getMinKLine reflect this state. Those
        // values are compared exactly with each bar's high and low below.
        KLineIndicator kLineIndicator = (KLineIndicator)this.chartIndicator;
        float maxvalue = kLineIndicator.getMaxKLine();
        float minvalue = kLineIndicator.getMinKLine();

        int index = state.getIndex();
        int showLen = state.getShowLen();
        int maxlen = points.size();
        // 宽高
        int redColor = ColorCatalog.redColor;
        int greenColor = ColorCatalog.greenColor;
        float linesizex = canvasView.getLineSizeX(); //linesize
        float itemw = canvasView.getItemWidth();
        float kwidth = canvasView.getPaintWidth(); //k线宽度
        float lineHalf = itemw / 2;
        // The decoration width is a twelfth of the slot, floored at linesizex, and the candle body
        // is itemw - 2 * miniLine wide. Example: itemw 24, linesizex 1 gives miniLine 2 and body
        // 20; itemw 6 gives miniLine 1 and body 4.
        float miniLine = itemw / 12;  // k线修饰宽度
        miniLine = (miniLine < linesizex) ? linesizex : miniLine; //最小绘制宽度
        float orignalx = canvasView.getPaddingLeft() + canvasView.getLeftWidth();
        canvas.save();
        DrawUtils.paintPath.setStrokeWidth(linesizex); //线宽度
        DrawUtils.paintLine.setStrokeWidth(linesizex);

        int maxvaluepos = 0;
        int minvaluepos = 0;
        int listLen = points.size();
        // Stops at the end of the list when index + showLen exceeds points.size().
        for (int i = index; i < index + showLen && i < listLen; i++) {
            KlineBean kl = (KlineBean)points.get(i);
            // Same x formula as the KDJ view: bar index is at the right edge and higher indices
            // move left.
            float xPos = orignalx + kwidth - (i - index) * itemw - lineHalf; //x
            // A bar rises when close exceeds open. When open equals close, it compares with the
            // next element: it counts as rising unless its close is below the next close. Example:
            // close 10, next close 9 means rising (red); next close 11 means falling (green). The
            // last element counts as rising.
            boolean isIncrease = kl.openFloat < kl.closeFloat;
            if (kl.openFloat == kl.closeFloat) {
                if (i + 1 <= (listLen - 1)) {
                    KlineBean klNext = (KlineBean) points.get(i + 1);
                    isIncrease = !(kl.closeFloat < klNext.closeFloat);
                } else {
                    isIncrease = true;
                }
            }
            // y positions in the order open, high, low, close, each mapped through
            // canvasView.getYY.
            float[] ys = new float[4];
            ys[0] = canvasView.getYY(kl.openFloat); //开盘价的y坐标
            ys[1] = canvasView.getYY(kl.highFloat); //最高价
            ys[2] = canvasView.getYY(kl.lowFloat); //最低价
            ys[3] = canvasView.getYY(kl.closeFloat); //闭盘价
            int color = (isIncrease) ? redColor : greenColor;
            // Rising: wicks run high-to-close and open-to-low, and the body is drawn with drawRect
            // from close y, height open y minus close y. Falling: the body uses drawFillRect from
            // open y.
            if (isIncrease) {
                DrawUtils.drawLine(xPos, ys[1], xPos, ys[3], color, canvas); //center line
                DrawUtils.drawLine(xPos, ys[0], xPos, ys[2], color, canvas); //center line
                DrawUtils.drawRect(xPos - (itemw - 2 * miniLine) / 2, ys[3], (itemw - 2 * miniLine), ys[0] - ys[3], color, canvas);
            } else {
                DrawUtils.drawLine(xPos, ys[3], xPos, ys[2], color, canvas); //center line
                DrawUtils.drawLine(xPos, ys[1], xPos, ys[0], color, canvas); //center line
                DrawUtils.drawFillRect(xPos - (itemw - 2 * miniLine) / 2, ys[0], (itemw - 2 * miniLine), ys[3] - ys[0], color, canvas);
            }

            // 最大最小值
            if ((kl.highFloat == kLineIndicator.getMaxKLine()) && (maxvaluepos == 0)) {
                maxvaluepos = 1;
                state.setMaxKlinePos(i);
            }
            if ((kl.lowFloat == kLineIndicator.getMinKLine()) && (minvaluepos == 0)) {
                minvaluepos = 1;
                state.setMinKlinePos(i);
            }
            paintKlineCampus(state, canvas, xPos, ys[1], kl);
        }
        canvas.restore();
    }

    /**
     * 在K线上方绘制标记圆点
     */
    private void paintKlineCampus(KChartState state, Canvas canvas, float centerX, float labelBottom, KlineBean item) {
        // Draws nothing when klineType is 0 or the bar's campusType is 0. campusType 1 uses one
        // colour pair and any other non-zero value uses the other.
        if (state.getKlineType() == 0 || item.getCampusType() == 0) return;
        float itemWidth = canvasView.getItemWidth();
        float kTextSize = canvasView.getYTextSize();
        int circleColorFill;
        int circleColor;
        float circleWidth = SizeUtils.dp2px(3);
        if (item.getCampusType() == 1) {
            circleColorFill = 0xffE01825;
            circleColor = 0x44E01825;
        }else {
            circleColorFill = 0xff4990E2;
            circleColor = 0x444990E2;
        }
        float rPostion = itemWidth / 2;
        // The outer radius is half the slot and the centre sits above labelBottom by 3dp plus half
        // the text height. Example: itemWidth 20 gives an outer radius of 10 and an inner point of
        // 4.
        float cPostionY = labelBottom - circleWidth - (DrawUtils.stringHeightWithPaint(kTextSize) / 2);
        DrawUtils.drawFillCircle(centerX, cPostionY, rPostion, circleColor, canvas);
        DrawUtils.drawPoint(centerX, cPostionY, rPostion * 2 / 5, circleColorFill, canvas);
    }

    @Override
    public void drawMessage(KChartState state, Canvas canvas) {
        // Depends on the list cached by draw.
        if ((points == null) || (points.size() == 0)) return;
        drawKLineDate(state, canvas);
        // Positions come from the last draw. drawMaxMin resets them to -1, so a second drawMessage
        // without a new draw skips the arrows.
        drawMaxMin(state, state.getMaxKlinePos(), true, canvas);
        drawMaxMin(state, state.getMinKlinePos(), false, canvas);
    }

    private void drawKLineDate(KChartState state, Canvas canvas) {
        float preLineWidth = canvasView.getLeftWidth(); //左边价格宽度
        float mah = canvasView.getMaHeight(); //MaVolume高度
        float kh = canvasView.getKHeight(); //K线高度
        float padding = canvasView.getKlinePadding(); //padding
        float textsizeY = canvasView.getXTextSize(); //文字大小
        float charh = canvasView.getKXHeight(); //x坐标高度
        float orignalx = this.getPaddingLeft() + preLineWidth;
        // Sits below the MA and K-line areas plus two paddings and half the x-axis height.
        float orignaly = this.getPaddingTop() + mah + kh + 2 * padding + charh / 2;
        int index = state.getIndex();
        float linesizex = canvasView.getLineSizeX(); //linex
        float linesize = canvasView.getLineSize(); //linex
        float kwidth = canvasView.getKWidth(); //k线宽度
        float acHeight = canvasView.getAcHeight(); // ac高度
        float acDivHeight = canvasView.getAcDivHeight(); // acdiv高度
        float mhHeight = canvasView.getBottomHeight(); // 底部高度
        int fillColor =   ColorCatalog.grayColor;
        int showLen = state.getShowLen();
        // 坐标高度文字显示
        DrawUtils.paintNum.setTextSize(textsizeY);
        DrawUtils.paintNum.setColor(ColorCatalog.blackColor);
        float textoffset = orignaly + linesizex * 1.0f;
        {
            // 最小下标的时间
            int count = index;
            // The window's first bar is the rightmost, so its time is drawn at the right end with
            // alignment 2.
            KlineBean kl = (KlineBean)points.get(count);
            DrawUtils.paintNum.setColor(fillColor);
            DrawUtils.drawString(kl.time, textsizeY, kwidth + orignalx - linesize, textoffset, 2, 32, canvas);
        }

        {
            // 最大下标的时间
            int count = index + showLen - 1;
            // The last visible bar's time goes at the left end. It is omitted when the window runs
            // past the list.
            if (count < 0) return;
            if (count >= points.size()) return;
            KlineBean kl = (KlineBean)points.get(count);
            DrawUtils.drawString(kl.time, textsizeY, orignalx + linesize, textoffset, 1, 32, canvas);
        }
    }

    protected void drawMaxMin(KChartState state, int pos, boolean isMax, Canvas canvas) {
        // -1 means no bar was recorded, either because draw found no match or the position was
        // already used.
        if (pos == -1) return;
        float linesizex = canvasView.getLineSizeX();
        float textsizeY = canvasView.getYTextSize();
        float preLineWidth = canvasView.getLeftWidth(); //左边价格宽度
        float kwidth = canvasView.getPaintWidth(); //k线宽度
        float itemw = canvasView.getItemWidth();
        float fullWidth = canvasView.getKWidth(); //k线宽度
        float linesize = canvasView.getLineSize();
        int fillColor = ColorCatalog.blackColor;
        int pathFillColor = ColorCatalog.blackColor;
        DrawUtils.paintNum.setColor(fillColor);
        // 画一个箭头指示线
        DrawUtils.paintPath.setColor(pathFillColor);
        DrawUtils.paintPath.setStrokeWidth(linesizex);
        int index = state.getIndex();
        int showLen = state.getShowLen();
        float shinghei = SizeUtils.dp2px(8);
        float shinghed = SizeUtils.dp2px(2);
        float xoffSet = SizeUtils.dp2px(2);
        {
            KlineBean kl = (KlineBean)points.get(pos);
            float value = (isMax) ? kl.highFloat : kl.lowFloat;
            float x = this.getPaddingLeft() + preLineWidth;
            // x relative to the chart origin, using the same slot formula as the candles.
            float sposx = kwidth - (pos - index) * itemw - itemw / 2;
            float sposy = canvasView.getYY(value);
            // Moves 2dp above the high for the max or 2dp below the low for the min.
            sposy = (isMax) ? sposy - shinghed : sposy + shinghed;
            float absShinghei = shinghei;
            float absBiasSize = shinghed;
            float absBiasX = xoffSet;
            int TextAlign = 1;
            // A bar in the right half gets negative lengths, so the arrow and text extend left
            // with alignment 2. Otherwise they extend right with alignment 1. Example: with
            // fullWidth 600, sposx 450 points left and 100 points right.
            if (sposx >= fullWidth / 2) {
                absShinghei = -Math.abs(absShinghei);
                absBiasSize = -Math.abs(absBiasSize);
                absBiasX = -Math.abs(absBiasX);
                sposx = sposx - linesize;
                TextAlign = 2;
            } else {
                absShinghei = Math.abs(absShinghei);
                absBiasSize = Math.abs(absBiasSize);
                absBiasX = Math.abs(absBiasX);
                sposx = sposx + linesize;
                TextAlign = 1;
            }
            // Two 2dp barbs run diagonally from the tip and return to it, then an 8dp shaft
            // extends away from the candle, so the arrowhead points at the bar.
            Path path = new Path();
            path.moveTo(x + sposx, sposy);
            path.lineTo(x + sposx + absBiasSize, sposy + Math.abs(absBiasSize));
            path.lineTo(x + sposx, sposy);
            path.lineTo(x + sposx + absBiasSize, sposy - Math.abs(absBiasSize));
            path.lineTo(x + sposx, sposy);
            path.lineTo(x + sposx + absShinghei, sposy);
            DrawUtils.drawPath(path, pathFillColor, canvas);
            // text
            String valueString = ValueUtil.formatPrice(value);
            // Text starts 2dp past the shaft's end, on the same side as the shaft.
            DrawUtils.drawString(valueString, textsizeY, x + sposx + absShinghei + absBiasX, sposy, TextAlign, 32, canvas);
        }
        // Consumes the recorded position so it is drawn once per draw pass.
        if (isMax) {
            state.setMaxKlinePos(-1);
        } else {
            state.setMinKlinePos(-1);
        }
        // Both shared static paints are reset because this method changed their colour and stroke
        // width.
        DrawUtils.paintPath.reset();
        DrawUtils.paintNum.reset();
    }
}
