/*
 * Draws the BOLL chart area: a candlestick for each visible bar, the upper, middle and lower band
 * lines, and a text row with the three band values and the current maximum price. draw fetches
 * every indicator point into the points field and asks the indicator to compute its y range for
 * the current state. It then walks the visible window and maps prices to y through
 * canvasView.getYY2 with that range. drawMessage reads the points cached by the last draw, so it
 * shows nothing until draw has filled them. Both methods share the static paints in DrawUtils,
 * setting and resetting their stroke, style and color as they go.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.BollIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 布林
 */
public class BollIndicatorView extends AbstractKChartIndicatorViewBase
{
    /**
     * Cached result of the last draw. Each element is a float[] read as [0] middle, [1] upper and
     * [2] lower band, indexed the same way as chartIndicator.getAtIndex.
     */
    private List points = new ArrayList();
    /**
     * Band colors in upper, middle, lower order, resolved from application resources when the view
     * is built. The lines and the labels both rely on indexes 0 to 2 keeping this order.
     */
    private int[]    bollColor = {ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_boll_upper),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_boll_mid),
            ContextCompat.getColor(AppGlobals.getApplication(), R.color.kline_boll_lower)};;

    public BollIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator)
    {
        super(canvasView, chartIndicator);
    }

    @Override
    public void draw(KChartState kChartState, Canvas canvas)
    {
        boolean isPortrait = canvasView.isPortrait();
        int start = 0;
        int end = -1;
        // Start 0 and end -1 are passed so the list can be indexed by absolute bar position,
        // because the loop below starts at kChartState.getIndex() rather than at 0.
        points = chartIndicator.getDataPoints(start, end);
        if (points.size() == 0)
        {
            return;
        }
        // Must run before getYMax/getYMin so that the range used by every price-to-y mapping below
        // matches the current window.
        chartIndicator.findMaxMinWithState(kChartState);
        BollIndicator boll = (BollIndicator) chartIndicator;
        float      yMax         = boll.getYMax();
        float      yMin         = boll.getYMin();
        int        index        = kChartState.getIndex();
        int        showLen      = kChartState.getShowLen();
        int        len          = points.size();
        float      leftWidth    = canvasView.getLeftWidth();
        float      itemWidth    = canvasView.getItemWidth();
        float      smallSizeX   = canvasView.getLineSizeX();
        float      paintWidth   = canvasView.getPaintWidth();
        int        red          = ColorCatalog.redColor;
        int        green        = ColorCatalog.greenColor;
        float      lineSize     = canvasView.getLineSize();
        float      start_x      = getPaddingLeft() + leftWidth;
        // The gap between neighbouring candles is a twentieth of the bar width, with a minimum of
        // one pixel. For example, itemWidth 10 gives 0.5, which is raised to 1, so each open and
        // close tick is 10/2 - 1 = 4 long.
        float      margin       = itemWidth/20;
        margin = margin<1.0f?1.0f:margin;
        float      width        = itemWidth / 2 - margin;
        float      half         = itemWidth / 2;
        canvas.save();
        Path upperPath = new Path();
        Path midPath = new Path();
        Path lowerPath = new Path();
        DrawUtils.paintPath.setStrokeWidth(smallSizeX);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        // Stops at the end of the list as well as at the end of the window, so a window longer
        // than the data draws only the bars that exist.
        for (int i = index; i < index + showLen && i < points.size(); i++)
        {
            float[] points   = (float[]) this.points.get(i);
            // Bars are laid out right to left: the bar at index sits at the right edge, and each
            // later i moves one itemWidth further left. For example, with start_x 50, paintWidth
            // 300 and itemWidth 10, i = index gives x = 345 and i = index + 1 gives 335.
            float   x        = start_x + paintWidth - (i - index) * itemWidth - half;
            KlineBean klineBean = (KlineBean) chartIndicator.getAtIndex(i);
            float   y_upper  = canvasView.getYY2(klineBean.highFloat, yMax, yMin, isPortrait);
            float   y_lower  = canvasView.getYY2(klineBean.lowFloat, yMax, yMin, isPortrait);
            float   y_open   = canvasView.getYY2(klineBean.openFloat, yMax, yMin, isPortrait);
            float   y_close  = canvasView.getYY2(klineBean.closeFloat, yMax, yMin, isPortrait);
            boolean up       = (klineBean.openFloat < klineBean.closeFloat);
            // A flat bar, where open equals close, is red by default. When a following bar exists
            // in the list, it turns green only if that bar closed higher.
            if (klineBean.openFloat == klineBean.closeFloat)
            {
                up = true;
                if (i + 1 <= len - 1)
                {
                    KlineBean next_klinedetail = (KlineBean) chartIndicator.getAtIndex(i + 1);
                    up = !(klineBean.closeFloat < next_klinedetail.closeFloat);
                }
            }
            int color = up ? red : green;
            DrawUtils.paintLine.setStrokeWidth(lineSize);
            DrawUtils.paintLine.setColor(color);
            // Draws the high-low wick at the bar centre, then the open tick to the left and the
            // close tick to the right.
            DrawUtils.drawLine(x, y_upper, x, y_lower, canvas);
            DrawUtils.drawLine(x, y_open, x - width, y_open, canvas);
            DrawUtils.drawLine(x, y_close, x + width, y_close, canvas);
            // Reset so the next bar starts from the default paint; the stroke width and color are
            // set again at the top of every iteration.
            DrawUtils.paintLine.reset();
            // A bar where any of the three band values is zero adds no point to the band lines.
            if (points[0] != 0 && points[1] != 0 && points[2] != 0) {
                float y_boll_mid = canvasView.getYY2(points[0], yMax, yMin, isPortrait);
                float y_boll_upper = canvasView.getYY2(points[1], yMax, yMin, isPortrait);
                float y_boll_lower = canvasView.getYY2(points[2], yMax, yMin, isPortrait);
                // The bar at index starts each path with moveTo, and later bars extend it with
                // lineTo.
                if (i != index) {
                    upperPath.lineTo(x, y_boll_upper);
                    midPath.lineTo(x, y_boll_mid);
                    lowerPath.lineTo(x, y_boll_lower);
                } else {
                    upperPath.moveTo(x, y_boll_upper);
                    midPath.moveTo(x, y_boll_mid);
                    lowerPath.moveTo(x, y_boll_lower);
                }
            }
        }
        //画线
        DrawUtils.drawPath(upperPath, bollColor[0], canvas);
        // All three paths use the stroke width and STROKE style set on paintPath before the loop,
        // and that paint is reset once they are drawn.
        DrawUtils.drawPath(midPath, bollColor[1], canvas);
        DrawUtils.drawPath(lowerPath, bollColor[2], canvas);
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override
    public void drawMessage(KChartState kChartState, Canvas canvas)
    {
        // points is filled only by draw, so before the first draw, or when there is no data,
        // nothing is shown.
        if(points.size() == 0)
        {
            return;
        }
        BollIndicator boll = (BollIndicator) chartIndicator;
        float leftWidth = canvasView.getLeftWidth();
        float macHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float klinePadding = canvasView.getKlinePadding();
        float textSize =  canvasView.getXTextSize();
        float start_x = getPaddingLeft() + leftWidth;
        // The base y of the indicator area lies below the MA strip, the K-line area and two K-line
        // paddings.
        float mac_y = getPaddingTop() + macHeight + kHeight + klinePadding * 2;
        // Half the width of one character is used as the gap between labels.
        float space = DrawUtils.stringWidthWithOneWord(textSize) / 2;
        float kxheight = canvasView.getKXHeight();
        boolean isPortrait = canvasView.isPortrait();
        float acHeight = canvasView.getAcHeight();
        float acDivHeight = canvasView.getAcDivHeight();
        boolean isLongPressed = kChartState.isLongPressed();
        int longPressIndex = kChartState.getLongPressedIndex();
        int index = kChartState.getIndex();
        int kLineTYpe = kChartState.getKlineType();
        float small = canvasView.getLineSizeX();
        float kWidth = canvasView.getKWidth();
        int bg_color = ColorCatalog.bgMsgColor;
        int black = ColorCatalog.blackColor;

        DrawUtils.paintNum.setTextSize(textSize);
        // In portrait, non-zero K-line types use a horizontal padding of 8 and move the row down
        // by half the divider. Type 0 uses a padding of 32.
        if(isPortrait) {
            int horPadding = 0;
            if(kLineTYpe != 0) {
                horPadding = 8;
                mac_y += acDivHeight / 2;
            }else {
                horPadding = 32;
            }
            float[] points = null;
            int addHeight = 0;
            // While a long press is active, the values of the pressed bar are shown. Otherwise the
            // values shown are those of the bar at index, which draw places at the right edge.
            if(isLongPressed) {
                addHeight =longPressIndex;
            }else {
                addHeight =  kChartState.getIndex();
            }
            points = (float[]) this.points.get(addHeight);
            // Moves the label row down past the acHeight area, half the divider and one whole
            // kxheight.
            mac_y = mac_y + acHeight + kxheight / 2+ acDivHeight / 2 + kxheight / 2;
            String title = boll.getTitle();
            int title_width = getWidthNum(title);
            DrawUtils.paintNum.setColor(black);
            // Background box behind the title, as wide as the measured title and one text line
            // high.
            DrawUtils.drawFillRect(start_x + small, mac_y + small, title_width, DrawUtils.stringHeightWithPaint(textSize), bg_color, canvas);
            DrawUtils.drawString(title, textSize, start_x + small, mac_y + small, 1, horPadding, canvas);

            // Each label starts after the previous label's measured width plus the gap. These
            // widths are measured with paintNum after its text size was set above.
            float x = start_x +  title_width + space;
            String upperMid = "UPPER:" + ValueUtil.formatPrice(points[1]);
            float width = getWidthNum(upperMid);

            DrawUtils.paintNum.setColor(bollColor[0]);
            DrawUtils.drawString(upperMid, textSize, x , mac_y + small, 1, horPadding, canvas);

            x += width + space;

            String mid = "MID:" + ValueUtil.formatPrice(points[0]);
            width = getWidthNum(mid);
            DrawUtils.paintNum.setColor(bollColor[1]);
            DrawUtils.drawString(mid, textSize, x + small, mac_y + small, 1, horPadding, canvas);

            String bollMid = "LOWER:" + ValueUtil.formatPrice(points[2]);
            DrawUtils.paintNum.setColor(bollColor[2]);
            DrawUtils.drawString(bollMid, textSize, x + width + space, mac_y + small, 1, horPadding, canvas);

            /**
             *计算布林数值的最大值
             */
            DrawUtils.paintNum.setColor(black);
            // The top of the y range computed in draw is printed at the right edge of the chart, x
            // = left padding + leftWidth + kWidth - small. It sits on its own background box, half
            // a divider lower than the labels.
            String maxPrice =  ValueUtil.formatPrice(boll.getYMax());
            int width_maxPrice = getWidthNum(maxPrice);
            DrawUtils.drawFillRect(getPaddingLeft() + leftWidth + kWidth - small- width_maxPrice, mac_y + acDivHeight / 2 + small, width_maxPrice, DrawUtils.stringHeightWithPaint(textSize), bg_color, canvas);
            DrawUtils.drawString(maxPrice, textSize, getPaddingLeft() + leftWidth + kWidth - small, mac_y + acDivHeight / 2 + small, 2, 8, canvas);

        }else {
            // In landscape the same sequence of labels is drawn without background boxes. The
            // title uses a padding of 8 and the values use 32, shifted down by half a text line.
            DrawUtils.paintNum.setColor(black);
            String title = boll.getTitle();
            int title_width = getWidthNum(title);
            DrawUtils.drawString(title, textSize, start_x + small, mac_y + kxheight / 2 + kxheight / 2 + small, 1, 8, canvas);
            float points[] ;
            int addHeight = 0;
            if(isLongPressed) {
                addHeight =longPressIndex;
            }else {
                addHeight =  index;
            }
            points = (float[]) this.points.get(addHeight);
            float x = start_x +  title_width + space;
            DrawUtils.paintNum.setColor(bollColor[0]);
            String upperMid = "UPPER:" + ValueUtil.formatPrice(points[1]);
            float width = getWidthNum(upperMid);
            DrawUtils.drawString(upperMid, textSize, x , mac_y + kxheight / 2 + kxheight / 2+ small+ DrawUtils.stringHeightWithPaint(textSize)/2, 1, 32, canvas);
            x += width + space;

            DrawUtils.paintNum.setColor(bollColor[1]);
            String mid = "MID:" + ValueUtil.formatPrice(points[0]);
            width = getWidthNum(mid);
            DrawUtils.drawString(mid, textSize, x, mac_y + kxheight / 2 + kxheight / 2+ small+ DrawUtils.stringHeightWithPaint(textSize)/2, 1, 32, canvas);
            DrawUtils.paintNum.setColor(bollColor[2]);
            String bollMid = "LOWER:" + ValueUtil.formatPrice(points[2]);
            DrawUtils.drawString(bollMid, textSize, x + width + space , mac_y + kxheight / 2 + kxheight / 2+ small+ DrawUtils.stringHeightWithPaint(textSize)/2, 1, 32, canvas);

            /**
             * 计算最大值
             */
            String maxPrice =  ValueUtil.formatPrice(boll.getYMax());
            DrawUtils.paintNum.setColor(black);
            DrawUtils.drawString(maxPrice, textSize, getPaddingLeft() + leftWidth + kWidth - small, mac_y + kxheight / 2 + kxheight / 2+ small, 2, 8, canvas);

        }
    }

    /**
     * 获取字符串的宽度
     */
    private int getWidthNum(String num)
    {
        // The width is measured with paintNum, so that paint's current text size decides the
        // result. The float width is truncated, so 42.7 becomes 42.
        float textWidth = DrawUtils.stringWidthWithPaint(num, DrawUtils.paintNum);
        return (int) textWidth;
    }

}
