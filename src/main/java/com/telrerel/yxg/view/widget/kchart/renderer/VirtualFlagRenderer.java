/*
 * Draws report flags on the chart: a circle for each visible flag and, unless its rectangle is
 * hidden, a vertical stem and a filled tag holding the report's short title. draw first passes the
 * chart view and current state to the ReportFlagIndicator data source, then asks it for the flags
 * in the visible window. Positions and sizes are read from each VirtualFlagBean, so the only
 * layout work done here is centring the text. drawLayer draws nothing.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.ReportFlagIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.List;

/**
 * 虚拟标记渲染器（报告标记）
 */
public class VirtualFlagRenderer extends BaseIndicatorPainter {

    private List<VirtualFlagBean> flags;

    public VirtualFlagRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {


        int visibleCount = state.getVisibleCount();
        int startIndex = state.getStartIndex();

        // The view and state are passed on before getVisibleData, so the window request runs with
        // both already set.
        if (dataSource instanceof ReportFlagIndicator) {
            ((ReportFlagIndicator) dataSource).setCanvasView(chartView);

            ((ReportFlagIndicator) dataSource).bindState(state);
        }
        // 获取可见范围的数据
        flags = dataSource.getVisibleData(startIndex, startIndex + visibleCount);

        // Bar width as clamped by the indicator; it sets the text size below.
        float itemWidth = ((ReportFlagIndicator) dataSource).getClampedItemWidth();
        LogUtils.info("当前K线的宽度  itemWidth : "+itemWidth);
        float lineSizeX = chartView.getLineSizeX();
        // The stroke widths on the three shared paints are set before the empty check, so they
        // change even when no flag is drawn.
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        DrawUtils.paintRect.setStrokeWidth(lineSizeX);
        DrawUtils.paintCircle.setStrokeWidth(lineSizeX);

        int circleColor = KChartColors.flagColor;
        int circleColorHover = KChartColors.flagHighlightColor;
        int defaultColor = KChartColors.flagTextColor;

        if (flags == null || flags.size() == 0) return;

        // The text scales with bar width, so an item width of 10 gives a size of 14.944.
        float textSize = 1.4944f * itemWidth;
        DrawUtils.paintNum.setTextSize(textSize);
        DrawUtils.paintNum.setColor(defaultColor);

        for (VirtualFlagBean flag : flags) {
            VirtualFlagBean.RectBean rectBean = flag.getRectBean();

            // A flag whose title is showing uses the highlight color for its circle, stem and tag
            // alike.
            int color = flag.isShowingTitle() ? circleColorHover : circleColor;

            DrawUtils.drawCircle(
                    flag.getCircleBean().getX(),
                    flag.getCircleBean().getY(),
                    flag.getCircleBean().getRadius(),
                    color,
                    canvas);
            LogUtils.info("画报告的圆圈的 X ： "+flag.getCircleBean().getX()+  "画报告的圆圈的 Y ： "+flag.getCircleBean().getY()+
                    "  日期 : "+flag.getDate());

            // A hidden rectangle leaves the flag as just its circle.
            if (rectBean.isHideRect()) continue;

            Path path = new Path();
            // When flagDirection is false, the stem runs up from y_start minus the circle height
            // to y_start minus the flag height. When it is true, the stem runs down from y_start
            // by the flag height.
            if (!flag.isFlagDirection()) {
                path.moveTo(flag.getX_start(), flag.getY_start() - flag.getCircleBean().getHeight());
                path.lineTo(flag.getX_start(), flag.getY_start() - flag.getHeight());
            } else {
                path.moveTo(flag.getX_start(), flag.getY_start());
                path.lineTo(flag.getX_start(), flag.getY_start() + flag.getHeight());
            }
            DrawUtils.drawPath(path, color, canvas);
            path.reset();

            // 绘制矩形上面的文字
            float tip_textWidth = rectBean.getWidth() - rectBean.getMarginHorizontal();
            String textTip = flag.getTitleBean().getReport_short_title();
            Rect bounds = new Rect();
            DrawUtils.paintNum.getTextBounds(textTip, 0, textTip.length(), bounds);
            float textWidth = bounds.right - bounds.left;
            float textHeight = bounds.bottom - bounds.top;

            // The two branches differ only in horizontal placement. With orientation true the tag
            // and its text shift right by marginHorizontal, and with it false they start at the
            // rectangle's left.
            if (!flag.isOrientation()) {

                DrawUtils.drawFillRect(
                        rectBean.getLeft(),
                        rectBean.getTop(),
                        rectBean.getWidth() - rectBean.getMarginHorizontal(),
                        rectBean.getHeight(),
                        color,
                        canvas
                );

                // The text is centred in the tag. Width 80, margin 10 and text width 40 give x =
                // left + 35 - 20 = left + 15, and vertically the text is offset by half its height
                // from the tag's middle.
                DrawUtils.drawString(textTip,
                        textSize,
                        rectBean.getLeft() + tip_textWidth / 2 - textWidth / 2,
                        rectBean.getTop() + rectBean.getHeight() / 2 - textHeight / 2,
                        8,
                        1,
                        canvas);

            } else {
                DrawUtils.drawFillRect(
                        rectBean.getLeft() + rectBean.getMarginHorizontal(),
                        rectBean.getTop(),
                        rectBean.getWidth() - rectBean.getMarginHorizontal(),
                        rectBean.getHeight(),
                        color,
                        canvas
                );

                DrawUtils.drawString(textTip,
                        textSize,
                        rectBean.getLeft() + rectBean.getMarginHorizontal() + tip_textWidth / 2 - textWidth / 2,
                        rectBean.getTop() + rectBean.getHeight() / 2 - textHeight / 2,
                        8,
                        1,
                        canvas);
            }
        }
    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas) {

    }
}
