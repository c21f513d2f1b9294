/*
 * Draws report markers on the K-line chart. For each flag in the visible window it draws a circle
 * and, unless the flag's box is hidden, a stem line and a filled box with the report's short title
 * centred in it. draw first hands the canvas view and chart state to the indicator, then asks it
 * for the flag beans of bars index to index + showLen. Those beans already carry their positions
 * and sizes, so this view only paints them. drawMessage draws nothing.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.GZBGIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.List;

/**
 * 报告指标的实现类
 */
public class GZBGIndicatorView extends AbstractKChartIndicatorViewBase {

    /**
     * Flags from the last draw, with their screen coordinates already filled in.
     */
    private List<VirtualFlagBean> flagBeans;

    public GZBGIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator) {
        super(canvasView, chartIndicator);
    }

    /**
     * 绘制的点的先关数据
     * <p>
     * len : 屏幕中显示的数据的最大量
     * index : 起始位置
     */
    @Override
    public void draw(KChartState kChartState, Canvas canvas) {
        int len = kChartState.getShowLen();
        int index = kChartState.getIndex();
        // The indicator needs the view and state before getDataPoints so that it can place the
        // flags for the current window.
        if (chartIndicator instanceof GZBGIndicator) {
            ((GZBGIndicator) chartIndicator).setCanvasView(canvasView);
            ((GZBGIndicator) chartIndicator).setKChartState(kChartState);
        }
        flagBeans = chartIndicator.getDataPoints(index, index + len);
        float itemWidth = ((GZBGIndicator) chartIndicator).getKChartItemWidth();
        ZyLogger.i("当前K线的宽度  itemWidth : " + itemWidth);
        float smallSizeX = canvasView.getLineSizeX();
        // The stroke widths are set even when there are no flags to draw.
        DrawUtils.paintPath.setStrokeWidth(smallSizeX);
        DrawUtils.paintRect.setStrokeWidth(smallSizeX);
        DrawUtils.paintCircle.setStrokeWidth(smallSizeX);

        int orange_color = ColorCatalog.orangeColor;
        int orange_dark_color = ColorCatalog.orangeDarkColor;
        int white_color = ColorCatalog.whiteColor;
        if (null == flagBeans || flagBeans.size() == 0) {
            return;
        }
        //设置画笔的字体大小
        float textSize = itemWidth * 1.4944f;
        // The font size follows the bar width: itemWidth 10 gives a text size of about 14.94. The
        // white title color is set once for all flags.
        DrawUtils.paintNum.setTextSize(textSize);
        DrawUtils.paintNum.setColor(white_color);
        for (VirtualFlagBean virtualFlagBean : flagBeans) {
            VirtualFlagBean.RectBean rectBean = virtualFlagBean.getRectBean();
            //先画圆心
            int color = virtualFlagBean.isShowingTitle() ? orange_dark_color : orange_color;
            // A flag whose title is showing uses dark orange for its circle, stem and box, and
            // other flags use plain orange.
            DrawUtils.drawCircle(virtualFlagBean.getCircleBean().getX(), virtualFlagBean.getCircleBean().getY(), virtualFlagBean.getCircleBean().getRadius(), color, canvas);
            ZyLogger.i("画报告的圆圈的 X ： " + virtualFlagBean.getCircleBean().getX() + "画报告的圆圈的 Y ： " + virtualFlagBean.getCircleBean().getY() + "  日期 : " + virtualFlagBean.getDate());
            // When the box is hidden, only the circle is drawn.
            if (rectBean.isHideRect()) {
                continue;
            }
            //绘制路径
            Path path = new Path();
            // When flag direction is false, the stem is drawn upwards from the top of the circle
            // (y_start minus the circle height) to y_start minus the flag height. When it is true,
            // the stem is drawn downwards from y_start by the flag height.
            if (!virtualFlagBean.isFlagDirection()) {
                path.moveTo(virtualFlagBean.getX_start(), virtualFlagBean.getY_start() - virtualFlagBean.getCircleBean().getHeight());
                path.lineTo(virtualFlagBean.getX_start(), virtualFlagBean.getY_start() - virtualFlagBean.getHeight());
            } else {
                path.moveTo(virtualFlagBean.getX_start(), virtualFlagBean.getY_start());
                path.lineTo(virtualFlagBean.getX_start(), virtualFlagBean.getY_start() + virtualFlagBean.getHeight());
            }
            DrawUtils.drawPath(path, color, canvas);
            //清空当前的路径
            path.reset();
            //绘制一个矩形
            float rectContentWidth = rectBean.getWidth() - rectBean.getMarginHorizontal();
            String report_short_title = virtualFlagBean.getTitleBean().getReport_short_title();
            //字符串的宽度
            Rect rect = new Rect();
            // Bounds come from paintNum after its text size was set above, so the measured width
            // and height match the drawn text.
            DrawUtils.paintNum.getTextBounds(report_short_title, 0, report_short_title.length(), rect);
            //获取宽度和高度
            float stringWidth_1 = rect.right - rect.left;
            float stringHeight_1 = rect.bottom - rect.top;
            //矩形的宽度 = 矩形的总宽度 - margin  然后在添加显示的字体  (矩形正中心显示短标题)
            if (!virtualFlagBean.isOrientation()) {
                DrawUtils.drawFillRect(rectBean.getLeft(), rectBean.getTop(), rectBean.getWidth() - rectBean.getMarginHorizontal(), rectBean.getHeight(), color, canvas);
                // The text is placed at the centre of the box, offset by half its measured size in
                // each direction.
                DrawUtils.drawString(report_short_title, textSize, rectBean.getLeft() + rectContentWidth / 2 - stringWidth_1 / 2, rectBean.getTop() + rectBean.getHeight() / 2 - stringHeight_1 / 2, 8, 1, canvas);
            } else {
                DrawUtils.drawFillRect(rectBean.getLeft() + rectBean.getMarginHorizontal(), rectBean.getTop(), rectBean.getWidth() - rectBean.getMarginHorizontal(), rectBean.getHeight(), color, canvas);
                DrawUtils.drawString(report_short_title, textSize, rectBean.getLeft() + rectBean.getMarginHorizontal() + rectContentWidth / 2 - stringWidth_1 / 2, rectBean.getTop() + rectBean.getHeight() / 2 - stringHeight_1 / 2, 8, 1, canvas);
            }
        }
    }


    /**
     * This layer has no message row.
     */
    @Override
    public void drawMessage(KChartState kChartState, Canvas canvas) {

    }
}
