/*
 * Draws a Bollinger band indicator over OHLC bars on a K-line chart canvas, plus a header line
 * showing the band values for one bar. draw() fetches the band series from the data source and has
 * the source recompute its value range for the current state. For each visible index it then
 * paints a bar and extends three paths, for the upper, middle and lower bands. drawLayer() reads
 * the series cached by the last draw() call, so it draws nothing until draw() has loaded a
 * non-empty series. draw() resets the shared static line and path paints in DrawUtils when it
 * finishes.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineChartParams;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * Boll指标图
 *
 */

public class BollIndicatorRenderer extends BaseIndicatorPainter {
    //经度（时间）对应的值
    private List bollData = new ArrayList();
    //Boll 的颜色集合  上 中 下
    private int[] bollColors = {
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_boll_upper),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_boll_mid),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_boll_lower)};

    /**
     * Only hands the view and data source to the base painter; the three band colours are resolved
     * from the application context when the instance is created.
     */
    public BollIndicatorRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    /**
     * Each series entry is a float array ordered middle, upper, lower. Index 0 sits at the right
     * edge of the chart, and each later index steps one item width to the left.
     */
    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean isLandscape = chartView.isPortraitMode();
        //控制绘制内容
        bollData = dataSource.getData(0, -1);
        if (bollData.size() == 0) {
            return;
        }
        //控制绘制参数
        dataSource.calculate(state);
        // The data source must also be a KlineChartParams; the top and bottom values that
        // calculate() just set map prices to y.
        KlineChartParams params = (KlineChartParams) this.dataSource;
        float valueTop = params.getTopValue();
        float valueBottom = params.getBottomValue();

        int mStartIndex = state.getStartIndex();
        final int mTotalSize = state.getDisplayCount();
        final int pointCount = bollData.size();

        float mLeft = chartView.getLeftWidth();
        float mItemCenterWidth = chartView.getItemWidth();
        float lineWidth = chartView.getLineSizeX();
        float chartWidth = chartView.getPaintWidth();
        int MA1Color = KChartColors.colorMa5;
        int MA2Color = KChartColors.colorVolume;
        float lineSize = chartView.getLineSize();

        float x = mLeft + getLeftPadding();
        //相邻K线之间的间隔
        float lineHalfHeight = mItemCenterWidth / 20;
        // Example: an item width of 30 gives a gap of 1.5 and ticks 30/2 - 1.5 = 13.5 long. A
        // width of 10 gives 0.5, which is raised to 1 here, so ticks are 4 long and neighbouring
        // bars keep at least 2 px between them.
        if (lineHalfHeight < 1) {
            lineHalfHeight = 1;
        }
        //蜡烛左右两边线的长度
        float candleHalfWidth = (mItemCenterWidth / 2 - lineHalfHeight);

        // save and restore bracket the drawing so that any canvas state change stays local to this
        // call.
        canvas.save();
        Path bollPathTop = new Path();
        Path bollPathMid = new Path();
        Path bollPathLow = new Path();

        DrawUtils.paintPath.setStrokeWidth(lineWidth);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);

        // Visits indices from start through start + displayCount - 1, and stops early when the
        // series is shorter.
        for (int i = mStartIndex; i < mStartIndex + mTotalSize; i++) {
            if (i >= bollData.size()) {
                break;
            }
            float[] boll = (float[]) bollData.get(i);
            // Example: with start 5, item width 10 and chart width 300, index 5 is centred at x +
            // 295 and index 6 at x + 285.
            float centerX = x + chartWidth - (((i - mStartIndex)) * mItemCenterWidth) - mItemCenterWidth / 2;
            KlineBean bean = dataSource.getKlineBean(i);

            float highF = chartView.valueToY(bean.highFloat, valueTop, valueBottom, isLandscape);
            float lowF = chartView.valueToY(bean.lowFloat, valueTop, valueBottom, isLandscape);
            float openF = chartView.valueToY(bean.openFloat, valueTop, valueBottom, isLandscape);
            float closeF = chartView.valueToY(bean.closeFloat, valueTop, valueBottom, isLandscape);
            //K线颜色
            boolean isGreen = bean.openFloat < bean.closeFloat;
            // An unchanged bar is compared with bar i + 1, drawn one step to its left. A close not
            // below that bar's close counts as rising, and a bar with no such neighbour also
            // counts as rising.
            boolean isEqual = bean.openFloat == bean.closeFloat;
            //当开盘和收盘等于时，用前一个K线比较,没有前一个则按上涨处理。
            if (isEqual && i + 1 <= pointCount - 1) {
                KlineBean beanPre = dataSource.getKlineBean(i + 1);
                isGreen = !(bean.closeFloat < beanPre.closeFloat);
            } else if (isEqual && i + 1 > pointCount - 1) {
                isGreen = true;
            }
            // Rising bars use colorMa5 and all others use colorVolume.
            int candleColor = isGreen ? MA1Color : MA2Color;
            //画线（最高和最低的线）
            DrawUtils.paintLine.setStrokeWidth(lineSize);
            DrawUtils.paintLine.setColor(candleColor);
            DrawUtils.drawLine(centerX, highF, centerX, lowF, canvas);
            //画左侧
            DrawUtils.drawLine(centerX, openF, centerX - candleHalfWidth, openF, canvas);
            //画右侧
            DrawUtils.drawLine(centerX, closeF, centerX + candleHalfWidth, closeF, canvas);

            // Clears the stroke width and colour set above on the shared static paint, so other
            // painters start from defaults.
            DrawUtils.paintLine.reset();

            // A zero in any of the three values skips this index for all three paths, which keeps
            // the paths aligned point by point.
            if (boll[0] != 0f && boll[1] != 0f && boll[2] != 0f) {
                float middle = chartView.valueToY(boll[0], valueTop, valueBottom, isLandscape);
                float upper = chartView.valueToY(boll[1], valueTop, valueBottom, isLandscape);
                float lower = chartView.valueToY(boll[2], valueTop, valueBottom, isLandscape);
                // Each path is started with moveTo only at the first visible index; every later
                // point is joined to the previous one.
                if (i != mStartIndex) {
                    bollPathTop.lineTo(centerX, upper);
                    bollPathMid.lineTo(centerX, middle);
                    bollPathLow.lineTo(centerX, lower);
                } else {
                    bollPathTop.moveTo(centerX, upper);
                    bollPathMid.moveTo(centerX, middle);
                    bollPathLow.moveTo(centerX, lower);
                }
            }
        }
        // The paths are drawn after the loop, so the bands lie on top of the bars.
        DrawUtils.drawPath(bollPathTop, bollColors[0], canvas);
        DrawUtils.drawPath(bollPathMid, bollColors[1], canvas);
        DrawUtils.drawPath(bollPathLow, bollColors[2], canvas);
        // Undoes the stroke width and style set on the shared path paint before the loop.
        DrawUtils.paintPath.reset();
        canvas.restore();

    }

    /**
     * Draws the title, then UPPER, MID and LOWER for one bar. It uses the popup index while a
     * popup is shown, otherwise the start index.
     */
    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        //首先判断数据的正确性
        if (bollData.size() == 0) {
            // bollData is only filled by draw(), so this returns until draw() has run with data.
            return;
        }
        KlineChartParams params = (KlineChartParams) this.dataSource;
        float mLeft = chartView.getLeftWidth();
        float mMaHeight = chartView.getMaHeight();
        float mMainHeight = chartView.getKHeight();
        float mParagraph = chartView.getKlinePadding();
        float XLabelHeight = chartView.getXTextSize();

        float x = mLeft + getLeftPadding();
        // The header starts below the MA strip and the main K area plus two paddings, and is then
        // moved down by half the X label height.
        float y = getTopPadding() + mMaHeight + mMainHeight + mParagraph * 2;

        // The gap between labels is half the width of one character at the label text size.
        float mWordSize = DrawUtils.stringWidthWithOneWord(XLabelHeight) / 2;
        float mDeltaBlank = mWordSize;

        float mXHeight = chartView.getKXHeight();
        boolean isLandscape = chartView.isPortraitMode();
        float mKHeight = chartView.getAcHeight();

        float mMainCrossHeight = chartView.getAcDivHeight();
        boolean mIsShowPopUp = state.isShowPopup();
        //获取当前点击点的位置x
        int mCurrentPopupIndex = state.getPopupIndex();
        int mStartIndex = state.getStartIndex();
        state.getLayoutType();
        //宽度
        final float lineWidth = chartView.getLineSizeX();
        chartView.getKWidth();
        final int worldColor = KChartColors.colorPlaceholder;
        final int splunkColor = KChartColors.colorMa10;

        // The size is set before any measureLabelWidth call, because those measurements read
        // paintNum.
        DrawUtils.paintNum.setTextSize(XLabelHeight);
        //投影绘制字体的位置（预留出画布中间的空间）
        y = y + mXHeight / 2;
        //开始绘制靠左部分
        DrawUtils.paintNum.setColor(KChartColors.colorMa10);
        float textH = DrawUtils.stringHeightWithPaint(XLabelHeight);
        //绘制左侧头部数据
        String title;
        // This branch moves y further by half the X height, the ac area height and half its
        // divider. It uses gravity 32, or gravity 8 with the other half divider added when the
        // layout type is non-zero.
        if (isLandscape) {
            y = y + (mXHeight / 2 + mKHeight + mMainCrossHeight / 2);
            int centerGravity = 32;
            if (state.getLayoutType() != 0) {
                centerGravity = 8;
                y = y + mMainCrossHeight / 2;
            }
            int index = mIsShowPopUp ? mCurrentPopupIndex : state.getStartIndex();
            // When getValidIndex yields -1, this branch draws nothing at all.
            index = CollectionUtils.getValidIndex(index, bollData);
            if (index == -1) {
                return;
            }
            float[] boll = (float[]) bollData.get(index);
            DrawUtils.paintNum.setColor(splunkColor);
            title = params.getTitle();
            float top_text_width = measureLabelWidth(title);
            float text_x = x + lineWidth;
            float text_y = y + lineWidth;
            // The title is drawn on a filled rectangle in colorPlaceholder, sized to the title
            // width and the text height.
            DrawUtils.drawFillRect(text_x, text_y, top_text_width, textH, worldColor, canvas);
            DrawUtils.drawString(title, XLabelHeight, text_x, text_y, 1, centerGravity, canvas);
            // Each label begins after the previous one's width plus the gap; for example, a title
            // 40 wide with a gap of 6 puts UPPER at x + 46.
            x = x + (top_text_width + mDeltaBlank);
            title = "UPPER:" + ValueUtil.formatPrice(boll[1]);
            top_text_width = measureLabelWidth(title);
            DrawUtils.paintNum.setColor(bollColors[0]);
            DrawUtils.drawString(title, XLabelHeight, x, text_y, 1, centerGravity, canvas);

            x = x + (top_text_width + mDeltaBlank);
            title = "MID:" + ValueUtil.formatPrice(boll[0]);
            top_text_width = measureLabelWidth(title);
            DrawUtils.paintNum.setColor(bollColors[1]);
            DrawUtils.drawString(title, XLabelHeight, x + lineWidth, text_y, 1, centerGravity, canvas);

            title = "LOWER:" + ValueUtil.formatPrice(boll[2]);
            DrawUtils.paintNum.setColor(bollColors[2]);
            // LOWER is placed from MID's start plus MID's width and the gap, without the extra
            // lineWidth offset that MID itself received.
            DrawUtils.drawString(title, XLabelHeight, x + (top_text_width + mDeltaBlank), text_y, 1, centerGravity, canvas);
        } else {
            //绘制左侧头部数据
            DrawUtils.paintNum.setColor(splunkColor);
            // Here the title is drawn before the index check, so it still appears when no valid
            // index exists.
            String top_text = params.getTitle();
            float top_text_width = measureLabelWidth(top_text);
            float text_y = y + mXHeight / 2 + lineWidth;
            DrawUtils.drawString(top_text, XLabelHeight, x + lineWidth, text_y, 1, 8, canvas);
            //绘制等分线右边边数据
            int index = mIsShowPopUp ? mCurrentPopupIndex : mStartIndex;
            index = CollectionUtils.getValidIndex(index, bollData);
            if (index == -1) {
                return;
            }
            float[] boll = (float[]) bollData.get(index);
            x = x + (top_text_width + mDeltaBlank);
            top_text = "UPPER:" + ValueUtil.formatPrice(boll[1]);
            top_text_width = measureLabelWidth(top_text);
            DrawUtils.paintNum.setColor(bollColors[0]);
            // The values sit half a text height below the title's y and use gravity 32.
            float value_y = text_y + textH / 2;
            DrawUtils.drawString(top_text, XLabelHeight, x, value_y, 1, 32, canvas);
            x = x + (top_text_width + mDeltaBlank);
            DrawUtils.paintNum.setColor(bollColors[1]);
            top_text = "MID:" + ValueUtil.formatPrice(boll[0]);
            top_text_width = measureLabelWidth(top_text);
            DrawUtils.drawString(top_text, XLabelHeight, x, value_y, 1, 32, canvas);
            top_text = "LOWER:" + ValueUtil.formatPrice(boll[2]);
            DrawUtils.paintNum.setColor(bollColors[2]);
            DrawUtils.drawString(top_text, XLabelHeight, x + (top_text_width + mDeltaBlank), value_y, 1, 32, canvas);

        }
    }

    /**
     * Returns the integer width measured with paintNum, so the result depends on the text size
     * last set in drawLayer.
     */
    private int measureLabelWidth(String text) {
        return DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
    }
}
