/*
 * Draws the volume sub-chart: one bar per visible bar, moving-average lines over the volume, and a
 * header with a scale label and per-period figures. draw stores the visible MA data in volumeList
 * and runs the data source's calculation. It then builds a separate provider through
 * IndicatorFactory for the bar data and the max volume. The larger of that max and the data
 * source's max high becomes the vertical top shared by the lines, the bars and the scale label.
 * Lines are drawn before bars, so the bars paint over them. drawLayer relies on the fields draw
 * sets, so draw must run first, and drawLayer returns early while volumeList is empty.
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
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.colors.KChartColors;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.VolumeIndicator;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the volume chart: volume bars and MA lines.
 */
public class VolumeRenderer extends BaseIndicatorPainter {

    /**
     * Holds long[] entries, one per bar, each with one value per MA slot in the order of
     * VolumeIndicator.maPeriods. draw sets the list, and drawMaLines and drawLayer read it.
     */
    private List volumeList = new ArrayList();
    /**
     * Max high from the data source. The larger of this and maxVolume is the top of the vertical
     * scale; the bottom is 0.
     */
    private float scaleValue;
    private float maxVolume;
    /**
     * Source of the KlineBean items behind the bars; draw rebuilds it on each call.
     */
    private KlineIndicator volumeProvider;
    /**
     * Indexed by MA slot, so only the first three slots of maPeriods have a colour.
     */
    private int[] maColors = {
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma1),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma2),
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.k_vol_ac_ma3)
    };

    public VolumeRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        volumeList = dataSource.getVisibleData(0, -1);
        if (volumeList.size() == 0) return;

        dataSource.calculate(state);

        volumeProvider = IndicatorFactory.create(state, state.getAutoRefresh());
        volumeProvider.calculate(state);
        // The data source must be a VolumeIndicator or this cast throws ClassCastException.
        scaleValue = ((VolumeIndicator) dataSource).getMaxHigh();
        maxVolume = volumeProvider.getMaxVolume();

        drawMaLines(state, canvas);
        drawVolumeBars(state, canvas);
    }

    /**
     * Draw volume bars.
     */
    private void drawVolumeBars(KChartState state, Canvas canvas) {
        int startIndex = state.getStartIndex();
        int endIndex = startIndex + state.getVisibleCount();
        // Bars come from the provider, not from volumeList. Item 0 is the start index and is drawn
        // at the right edge, with later items further left. A null list draws nothing.
        List visibleVolume = volumeProvider.getVisibleData(startIndex, endIndex);

        if (visibleVolume == null) {
            return;
        }

        float canvasWidth = chartView.getPaintWidth();
        float maHeight = chartView.getMaHeight();
        float kxHeight = chartView.getKXHeight();
        float itemWidth = chartView.getItemWidth();
        float kw = chartView.getLineSizeX();
        int colorMa5 = KChartColors.colorMa5;
        int colorBorder = KChartColors.colorBorder;
        float realBarWidth = chartView.getAcHeight();

        float kHeight = chartView.getKHeight();
        float padding = chartView.getKlinePadding();
        float kTop = kHeight + padding * 2.0F;

        float startX = getLeftPadding() + chartView.getLeftWidth();
        // Top of the volume area, which lies below the MA header, the main chart with its two
        // paddings, and the kx label strip.
        float realTop = getTopPadding() + maHeight + kTop + kxHeight;

        // Bar inset is at least one line width
        float checkBorderBarWidth = itemWidth / 12f;
        // With itemWidth 24 and line width 1, the inset is 2 per side and the bar is 20 wide. With
        // itemWidth 6, the inset is clamped to 1 and the bar is 4 wide.
        float borderBarWidth = checkBorderBarWidth < kw ? kw : checkBorderBarWidth;

        DrawUtils.paintRect.setStrokeWidth(kw);
        for (int i = 0; i < visibleVolume.size() && i < visibleVolume.size(); i++) {
            KlineBean item = (KlineBean) visibleVolume.get(i);

            float x = startX + canvasWidth - i * itemWidth - itemWidth / 2.0F;
            boolean isK2Greater;
            // A rising bar (open below close) is outlined in colorMa5; any other bar is filled in
            // colorBorder. A flat bar compares its close with the next item's close: it counts as
            // rising unless its close is lower. The last item counts as rising.
            if (item.openFloat == item.closeFloat) {
                if (i + 1 <= visibleVolume.size() - 1) {
                    KlineBean item2 = (KlineBean) visibleVolume.get(i + 1);
                    isK2Greater = !(item.closeFloat < item2.closeFloat);
                } else {
                    isK2Greater = true;
                }
            } else {
                isK2Greater = item.openFloat < item.closeFloat;
            }
            // Volume is scaled between 0 and the larger of scaleValue and maxVolume.
            float y = chartView.valueToY(
                    item.volLong, scaleValue > maxVolume ? scaleValue : maxVolume, 0);
            int color = isK2Greater ? colorMa5 : colorBorder;
            // The bar runs from y down to the bottom of the volume area at realTop + acHeight. For
            // example, realTop 300, acHeight 80 and y 340 give a bar 40 high.
            float rectangleHeight = realBarWidth - (y - realTop);
            if (isK2Greater) {
                DrawUtils.drawRect(x - (itemWidth - borderBarWidth * 2) / 2,
                        y, itemWidth - borderBarWidth * 2,
                        rectangleHeight, color, canvas);
            } else {
                DrawUtils.drawFillRect(x - (itemWidth - borderBarWidth * 2) / 2,
                        y, itemWidth - borderBarWidth * 2,
                        rectangleHeight, color, canvas);
            }
        }
        // Resets the shared rect paint so that the stroke width set above does not carry over.
        DrawUtils.paintRect.reset();
    }

    /**
     * Draw volume MA lines.
     */
    private void drawMaLines(KChartState state, Canvas canvas) {
        int startIndex = state.getStartIndex();
        int count = state.getVisibleCount();
        int endIndex = startIndex + count;
        float canvasWidth = chartView.getPaintWidth();
        float maHeight = chartView.getMaHeight();
        float kxHeight = chartView.getKXHeight();
        float itemWidth = chartView.getItemWidth();
        float kw = chartView.getLineSizeX();
        float left = chartView.getLeftWidth();

        int maLength = VolumeIndicator.maPeriods.length;
        float halfItemWidth = itemWidth / 2.0F;
        float startX = getLeftPadding() + left;

        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(kw);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);

        // Lines start at startIndex in volumeList; when safeIndex returns -1, no lines are drawn.
        int position = CollectionUtils.safeIndex(startIndex, volumeList);
        if (position == -1) {
            return;
        }
        // Draws one path per MA slot and skips any slot whose period is 0.
        for (int j = 0; j < maLength; j++) {
            if (VolumeIndicator.maPeriods[j] == 0) continue;

            float x;
            long[] firstData = (long[]) volumeList.get(position);
            // The first point sits count - 1 items to the right of startX, which is the right
            // edge. With startX 10, count 25 and itemWidth 20 it is at 10 + 480 + 10 = 500, and
            // item position + 1 then lands at 480. The path always moves to this point, even when
            // its value is 0.
            x = startX + (count - 1) * itemWidth + halfItemWidth;
            float y = chartView.valueToY(firstData[j],
                    scaleValue > maxVolume ? scaleValue : maxVolume,
                    0);
            path.moveTo(x, y);

            for (int i = position + 1; i < endIndex && i < volumeList.size(); i++) {
                long[] item = (long[]) volumeList.get(i);
                // Zero values and points mapped to y 0 are left out, so the line joins straight
                // across them to the next point that is drawn.
                if (item[j] == 0) continue;
                x = startX + (position + count - 1 - i) * itemWidth + halfItemWidth;
                y = chartView.valueToY(item[j],
                        scaleValue > maxVolume ? scaleValue : maxVolume,
                        0);
                if (y != 0) {
                    path.lineTo(x, y);
                }
            }
            DrawUtils.drawPath(path, maColors[j], canvas);
            // Resetting the path stops each MA from being redrawn along with the next MA's points.
            path.reset();
        }
        DrawUtils.paintPath.reset();
    }

    @Override
    public void drawLayer(KChartState state, Canvas canvas) {
        // Needs draw to have filled volumeList, scaleValue and maxVolume first.
        if (volumeList.size() == 0) return;
        float left = chartView.getLeftWidth();
        float maHeight = chartView.getMaHeight();
        float kHeight = chartView.getKHeight();
        float padding = chartView.getKlinePadding();
        float xTextSize = chartView.getXTextSize();

        float x = left + getLeftPadding();
        float y = getTopPadding() + maHeight + kHeight + padding * 2.0F;
        float stringWidth = DrawUtils.stringWidthWithOneWord(xTextSize) / 2.0F;
        float kxHeight = chartView.getKXHeight();
        boolean isPortrait = chartView.isPortraitMode();
        float acHeight = chartView.getAcHeight();
        boolean showDetail = state.getDetailShown();
        int detailIndex = state.getSelectedIndex();
        float lineSize = chartView.getLineSizeX();
        int colorPlaceholder = KChartColors.colorPlaceholder;
        int colorHighlight = KChartColors.colorHighlight;
        float yTextSize = chartView.getYTextSize();
        int colorMa10 = KChartColors.colorMa10;
        int colorMa5 = KChartColors.colorMa5;
        int colorBorder = KChartColors.colorBorder;

        DrawUtils.paintNum.setTextSize(xTextSize);
        String title;
        float baseline = y;
        float stringWidth1 = DrawUtils.stringWidthWithOneWord(xTextSize);
        float height;

        // Scale label at half the maximum volume
        baseline += kxHeight;
        DrawUtils.paintNum.setColor(colorHighlight);
        // The label uses the same top as the bars and is drawn halfway down the volume area. With
        // a top of 2,000,000 it shows the formatted value of 1,000,000.
        title = ValueUtil.formatVolume(
                ((scaleValue > maxVolume ? scaleValue : maxVolume) / 2.0F) + "");
        DrawUtils.drawString(
                title, yTextSize,
                x + lineSize,
                baseline + acHeight / 2.0F,
                1, 16, canvas);

        int[] ms = VolumeIndicator.maPeriods;

        // Portrait puts a placeholder-coloured rectangle behind each label; landscape draws plain
        // text.
        if (isPortrait) {
            if (showDetail) {
                DrawUtils.paintNum.setColor(colorMa10);
                // detailIndex indexes both the kline data and volumeList, so it must be valid in
                // both.
                KlineBean entity = dataSource.getKline(detailIndex);
                long[] volumes = (long[]) volumeList.get(detailIndex);
                // Total volume is divided by 1,000,000 with long division, so the fraction is
                // dropped: 2,500,000 shows as 2.
                title = "总手:" + entity.volLong / 1000000 + "万";
                int textWidth1 = measureText(title);
                height = stringWidth1;
                float y1 = baseline + lineSize;
                DrawUtils.drawFillRect(x + lineSize, y1, textWidth1,
                        height, colorPlaceholder, canvas);
                DrawUtils.drawString(title, xTextSize, x + lineSize, baseline + height / 2.0F + lineSize, 1, 32, canvas);

                x += textWidth1 + stringWidth;
                if (ms != null) {
                    for (int i = 0; i < ms.length; i++) {
                        if (ms[i] == 0) continue;
                        // For non-futures markets each MA value is divided by 100 before
                        // formatting, so 12,345 becomes 123; futures values are shown as stored.
                        long realValue = volumes[i];
                        if (!Stocks.isFutures(entity.marketId)) {
                            realValue = realValue / 100;
                        }
                        title = "M" + ms[i] + ":"
                                + ValueUtil.formatVolume(Long.valueOf(realValue));
                        textWidth1 = measureText(title);
                        DrawUtils.paintNum.setColor(maColors[i]);
                        DrawUtils.drawFillRect(x + lineSize,
                                y1, textWidth1,
                                height, colorPlaceholder,
                                canvas);
                        DrawUtils.drawString(title, xTextSize, x + lineSize, baseline + height / 2.0F + lineSize, 1, 32, canvas);

                        x += textWidth1 + stringWidth;
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(colorMa10);
                title = "成交量";
                // Without detail, the title gets a background only when getLeftCount is 0.
                // Otherwise it sits kxHeight higher, at the top of the label strip above the
                // volume area.
                if (state.getLeftCount() == 0) {
                    int textWidth1 = measureText(title);
                    float y1 = baseline + lineSize;
                    DrawUtils.drawFillRect(x + lineSize, y1, textWidth1,
                            stringWidth1, colorPlaceholder, canvas);
                    DrawUtils.drawString(title, xTextSize, x + lineSize, y1, 1, 8, canvas);
                } else {
                    DrawUtils.drawString(title, xTextSize, x + lineSize, baseline - kxHeight + lineSize, 1, 8, canvas);
                }
            }
        } else {
            if (showDetail) {
                long[] volumes = (long[]) volumeList.get(detailIndex);
                KlineBean entity = dataSource.getKline(detailIndex);
                KlineBean entity2 = dataSource.getKline(detailIndex - 1);
                // Landscape detail colours the total-volume label with getCandleColor, using this
                // bar and the one before it. It also adds a label showing the balance formatted as
                // a price.
                int color = getCandleColor(entity, entity2, detailIndex);
                DrawUtils.paintNum.setColor(color);
                title = "总手:" + entity.volLong / 1000000 + "万";
                int textWidth1 = measureText(title);
                baseline += lineSize;
                DrawUtils.drawString(title, xTextSize, x, baseline, 1, 8, canvas);
                x += textWidth1 + stringWidth;
                title = "额:" + ValueUtil.formatPrice(entity.balance);
                textWidth1 = measureText(title);
                DrawUtils.drawString(title, xTextSize, x, baseline, 1, 8, canvas);
                x += textWidth1 + stringWidth;

                if (ms != null) {
                    for (int i = 0; i < ms.length; i++) {
                        if (ms[i] == 0) continue;
                        long realValue = volumes[i];
                        if (!Stocks.isFutures(entity.marketId)) {
                            realValue = realValue / 100;
                        }
                        title = "M" + ms[i] + ":"
                                + ValueUtil.formatVolume(Long.valueOf(realValue));
                        textWidth1 = measureText(title);
                        DrawUtils.paintNum.setColor(maColors[i]);
                        DrawUtils.drawString(title, xTextSize, x, baseline, 1, 8, canvas);
                        x += textWidth1 + stringWidth;
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(colorMa10);
                title = "成交量";
                int textWidth1 = measureText(title);
                baseline += lineSize;
                DrawUtils.drawFillRect(x + lineSize, baseline, textWidth1,
                        stringWidth1, colorPlaceholder, canvas);
                DrawUtils.drawString(title, xTextSize, x + lineSize, baseline, 1, 8, canvas);
            }
        }
    }

    /**
     * Measures text with the shared number paint, which must already hold the text size that
     * drawLayer sets.
     */
    private int measureText(String title) {
        return DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum);
    }
}
