/*
 * Draws moving-average lines over the candle area and a legend row giving each average's value.
 * draw() caches the data source's list in maValues, where each record is a float array read at a
 * period's position in MaDataSource.maPeriods. It then builds one path per non-zero period,
 * running right to left across the visible window. drawLayer() reads that cached list, uses the
 * selected record when detail is shown, and lays out the legend, splitting it over two rows in
 * portrait mode when there are more than four periods. maColors is indexed by the same position as
 * the periods and the array slots.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.MaDataSource;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class MaLineRenderer extends BaseIndicatorPainter {

    /** MA线数据列表 */
    private List maValues = new ArrayList();
    /** MA线颜色数组 */
    private int[] maColors = new int[]{
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma1),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma2),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma3),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma4),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma5),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.kline_ma6)
    };

    public MaLineRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState chartState, Canvas canvas) {
        maValues = dataSource.getDataList(0, -1);
        if (maValues == null || maValues.size() == 0) {
            return;
        }
        dataSource.update(chartState);
        canvas.save();
        float itemWidth = chartView.getItemWidth();
        float leftWidth = chartView.getLeftWidth();
        float lineSize_x = chartView.getLineSizeX();
        // A period of 0 marks a position that gets neither a line nor a legend entry.
        int[] mas = MaDataSource.maPeriods;
        int maCount = mas.length;
        float chartPadding = itemWidth / 2;
        int start_index = 0;
        float bottomStartX = leftWidth + getLeftPadding();
        DrawUtils.paintPath.setStrokeWidth(lineSize_x);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        int length = chartState.getVisibleCount();
        start_index = chartState.getStartIndex();
        for (int n = 0; n < maCount; n ++) {
            if (mas[n] == 0) {
                continue;
            }
            // getValidIndex may replace start_index, and the replacement carries over into the
            // next period's pass.
            start_index = CollectionUtils.getValidIndex(start_index, maValues);
            // Stopping on -1 also skips every remaining period.
            if (start_index == -1) {
                break;
            }
            float[] values = (float[]) maValues.get(start_index);
            Path path = new Path();
            // The first point sits in the rightmost slot, position length - 1: with bottomStartX
            // 40, itemWidth 10 and 50 visible, x = 40 + 490 + 5 = 535, and each later record steps
            // one itemWidth left (525, 515, ...).
            path.moveTo(bottomStartX + (length - 1) * itemWidth + chartPadding, chartView.priceToY(values[n]));
            for (int i = start_index + 1; i < start_index + length; i++) {
                // Records past the end of the list are skipped, so a short list ends the path
                // early instead of throwing.
                if (i >= maValues.size()) {
                    continue;
                }
                values = (float[]) maValues.get(i);
                // A stored value of 0 and a mapped y of 0 both skip the point, so the path joins
                // its neighbours with a straight segment.
                if (values[n] == 0) {
                    continue;
                }
                float x = bottomStartX + (start_index + length - 1 - i) * itemWidth + chartPadding;
                float y = chartView.priceToY(values[n]);
                if (y != 0) {
                    path.lineTo(x, y);
                }
            }
            DrawUtils.drawPath(path, maColors[n], canvas);
        }
        canvas.restore();
        DrawUtils.paintPath.reset();
    }

    @Override
    public void drawLayer(KChartState chartState, Canvas canvas) {
        if (maValues == null || maValues.size() == 0) {
            return;
        }
        float leftWidth = chartView.getLeftWidth();
        float maChartHeight = chartView.getMaHeight();
        float xTextSize = chartView.getXTextSize();
        boolean isPortraitMode = chartView.isPortraitMode();
        DrawUtils.paintNum.setTextSize(xTextSize);
        DrawUtils.paintNum.setColor(KChartColors.colorMa10);
        int start_index = chartState.getStartIndex();
        // While detail is shown, the legend reports the selected record instead of the first
        // visible one.
        if (chartState.getDetailShown()) {
            start_index = chartState.getSelectedIndex();
        }
        float drawStartBottom = getLeftPadding() + leftWidth;
        // The baseline is 17 px above top padding plus the MA height; when a second row is used,
        // it sits half the MA height higher.
        float drawTopStart = getTopPadding() + maChartHeight - 17;
        float f = DrawUtils.stringWidthWithOneWord(xTextSize);
        int length = MaDataSource.maPeriods.length;
        if (isPortraitMode) {
            // With six periods in portrait, for example, positions 4 and 5 go on the lower row and
            // 0 to 3 on the upper one; only the lower call reaches the end of maPeriods, so only
            // that row gets the volume label.
            if (length > 4) {
                drawLegendItems(drawStartBottom, drawTopStart, f, 4, start_index, length, canvas);
                drawLegendItems(getLeftPadding() + leftWidth, drawTopStart - maChartHeight / 2,
                        f, 0, start_index, 4, canvas);
            } else {
                drawLegendItems(drawStartBottom, drawTopStart, f, 0, start_index, length, canvas);
            }
        } else {
            drawLegendItems(drawStartBottom, drawTopStart, f, 0, start_index, length, canvas);
        }
    }

    /**
     * Draws legend entries for period positions i through length - 1 from left to right, each as
     * MA<period>:<value> in its line colour. After each entry x advances by the text width plus
     * the gap f; both f and the text size are reduced by 2 first.
     */
    private void drawLegendItems(float bottomLeftStart, float topStart, float f, int i, int start_index,
                                 int length, Canvas canvas) {
        float xTextSize = chartView.getXTextSize();
        float lineSize_x = chartView.getLineSizeX();
        LogUtils.info("xTextSize : " + xTextSize + " lineSize_x : " + lineSize_x + " margin : " + f);
        f = f - 2;
        xTextSize = xTextSize - 2;
        // If getValidIndex rejects the index, nothing is drawn for this row, not even the volume
        // label.
        start_index = CollectionUtils.getValidIndex(start_index, maValues);
        if (start_index == -1) {
            return;
        }
        for (; i < length; i++) {
            int mas = MaDataSource.maPeriods[i];
            if (mas == 0) {
                continue;
            }
            String s = maValues.size() == 0 ? "" : ValueUtil.formatPrice(((float[]) maValues.get(start_index))[i]);
            s = "MA" + mas + ":" + s;
            DrawUtils.paintNum.setColor(maColors[i]);
            DrawUtils.drawString(s, xTextSize, bottomLeftStart, topStart - lineSize_x, 1,
                    0x10, canvas);
            bottomLeftStart = bottomLeftStart + DrawUtils.stringWidthWithPaint(s, DrawUtils.paintNum) + f;
        }

        // The 量 entry is added only by the call whose range ends at the last period, so a split
        // legend shows it once, and only when the chart state has a last indicator.
        if (length == MaDataSource.maPeriods.length && chartView.getChartState() != null
                && chartView.getChartState().getLastIndicator() != null) {
            DrawUtils.paintNum.setColor(KChartColors.colorSelected);
            DrawUtils.drawString("量 : " + chartView.getChartState().getLastIndicator(),
                    xTextSize, bottomLeftStart, topStart - lineSize_x, 1, 0x10, canvas);
        }
    }
}
