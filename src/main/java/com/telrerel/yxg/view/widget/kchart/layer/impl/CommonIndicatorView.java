/*
 * Draws an indicator whose shapes come from CommonIndicator as bean lists, over or below a
 * candlestick chart. draw skips the "ex" adjustment mode on the main chart and any period the
 * indicator does not list. It then clamps the visible window to the loaded candles and fetches
 * bars, curves, arrows, icons, icon stacks, rectangles, tips and bands for that window, painting
 * each kind in a fixed order. Every element finds its candle by time through a binary search over
 * the visible list, and getKCenterX turns the list position into an x that counts leftward from
 * the plot's right edge. draw caches the list and layout values in fields that the helpers and
 * drawMessage read afterwards. Curves, icons and tips use getYY on the main chart and getYY2
 * against the indicator's own max and min otherwise.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.text.TextUtils;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BandsBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.conf.ColorCatalog;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.CommonIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用指标
 */
public class CommonIndicatorView extends AbstractKChartIndicatorViewBase {

    /**
     * The chart indicator cast once in the constructor; passing any other KChartIndicator type
     * fails there with a ClassCastException.
     */
    private CommonIndicator commonIndicator;
    /**
     * Left edge of the plot area (canvas padding plus left label width), set on each draw and used
     * by getKCenterX and the clip bands.
     */
    private float x0;
    /**
     * Line size from the canvas view, cached in draw; it is the lower bound for xx0 and the text
     * offset in drawMessage.
     */
    private float lineSize_x;
    /**
     * Visible candles for the current frame; getKCenterX puts position 0 in the rightmost slot,
     * and every time lookup in the helpers searches this list.
     */
    protected List<KlineBean> mKLineList;
    /**
     * Width of the plot area; getKCenterX measures leftward from x0 + paintWidth.
     */
    private float paintWidth;
    /**
     * Horizontal space per candle from the canvas view; also the side length of every icon.
     */
    private float itemWidth;
    /**
     * Side gap inside each candle slot for bars and the downward nudge of arrow heads: itemWidth /
     * 12, but never less than lineSize_x.
     */
    private float xx0;


    public CommonIndicatorView(KChartCanvasView canvasView, KChartIndicator chartIndicator) {
        super(canvasView, chartIndicator);

        commonIndicator = (CommonIndicator) this.chartIndicator;


    }

    /**
     * Draws one frame: returns early for unsupported cases, clamps the window to the data, caches
     * layout values in fields, fetches every element kind for the window and paints them in a
     * fixed order.
     */
    @Override
    public void draw(KChartState state, Canvas canvas) {
        // With the "ex" adjustment mode only a main-chart indicator is skipped; sub-chart
        // indicators still draw.
        if (commonIndicator.getFq().equals("ex")) {
            if (commonIndicator.getZyInPermBean().isMainChart()) {
                return;
            }
        }

        //当前周期不在指标支持的周期内则不绘制
        ZyIndicatorListEntity.ParamsBean params = commonIndicator.getZyInPermBean().getParams();
        // If params or its period list is null, the indicator draws in every period; only a
        // non-null list that lacks the current period stops drawing.
        boolean b = false;
        if (params != null) {

            if (commonIndicator.getZyInPermBean().getParams().getPeriods() != null) {
                for (String period : commonIndicator.getZyInPermBean().getParams().getPeriods()) {
                    if (period.equals(commonIndicator.getPeriod())) {
                        b = true;
                        break;
                    }
                }

                if (!b) {
                    return;
                }

            }

        }





        //获取显示list
        int showLen = state.getShowLen();
        int index = state.getIndex();
        // startX is the far end of the window; for example index 20 and showLen 40 give 60.
        int startX = index + showLen;

        mKLineList = commonIndicator.getDataPoints(index, startX);
        if (mKLineList == null || mKLineList.isEmpty()){
            return;
        }
        // When the data ends before startX, the window shifts to end at the last candle: size 50,
        // showLen 40 and index 20 give index 50 - 40 - 1 = 9 and, below, startX 49, so 41 candles.
        if (mKLineList.size() <= startX) {
            index = (mKLineList.size() - showLen) - 1;
        }
        // With fewer candles than showLen the shifted index would be negative, so it is floored at
        // 0.
        if (index < 0) {
            index = 0;
        }
        if (startX >= mKLineList.size()) {
            startX = mKLineList.size() - 1;
        }
        if (startX < 0) {
            startX = 0;
        }

        //N个tick
        List<String> list = new ArrayList<>();
        // Times are collected from startX down to index, so the list runs in descending list
        // position; bars, curves, icons and tips take this list, while arrows, bands and rects
        // take only the two end times.
        for (int i = startX; i >= index; i--) {
            list.add(mKLineList.get(i).time);
        }

        itemWidth = canvasView.getItemWidth();
        lineSize_x = canvasView.getLineSizeX();

        // Example: itemWidth 24 gives xx0 2; itemWidth 6 with a line size of 1 gives 0.5, which is
        // raised to 1.
        xx0 = itemWidth / 12;
        if (xx0 < lineSize_x) {
            xx0 = lineSize_x;
        }
        x0 = canvasView.getPaddingLeft() + canvasView.getLeftWidth();

        paintWidth = canvasView.getPaintWidth();


        List<ArrowBean> arrows = commonIndicator.getArrows(mKLineList.get(index).time, mKLineList.get(startX).time);
        List<BandsBean> bands = commonIndicator.getBands(mKLineList.get(index).time, mKLineList.get(startX).time);
        List<BarBean> bars = commonIndicator.getBars(list);
        List<CurveBean> curves = commonIndicator.getCurves(list);
        List<IconBean> icons = commonIndicator.getIcons(list);
        List<MultiIconsBean> multiIconses = commonIndicator.getMultiIcons(list);
        List<RectBean> rects = commonIndicator.getRects(mKLineList.get(index).time, mKLineList.get(startX).time);
        List<TipsBean> tips = commonIndicator.getTips(list);

        // These paints are static fields in DrawUtils, so the 1dp stroke set here holds until
        // something else changes it.
        DrawUtils.paintPath.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintRect.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintLine.setStrokeWidth(BUtils.dp2px(1));

        // Runs before the helpers, which read getYMax and getYMin for sub-chart scaling.
        commonIndicator.findMaxMinWithState(state);

        //控制顺序，不能乱
        drawBars(bars, index, canvas);
        drawCurves(curves, index, canvas);
        drawArrows(arrows, index, canvas);
        drawIcons(icons, index, canvas);
        drawMultIcons(multiIconses, index, canvas);
        drawRects(rects, index, canvas);
        drawTips(tips, index, canvas);
        drawbands(bands, index, canvas);

    }

    /**
     * Strokes each two-point rectangle between the first point's time and value and the second's;
     * a corner whose time is not visible is pushed to the window edge and that side stays open.
     */
    private void drawRects(List<RectBean> rects, int index, Canvas canvas) {
        if (ObjectUtils.isEmpty(rects)) {
            return;
        }

        int color = ColorCatalog.redColor;

        // Nothing is drawn when the indicator has no entry at the window's start index.
        if (chartIndicator.getAtIndex(index) == null) {
            return;
        }
        //绘制区域需要在当前区域，不超过界限
        float y0 = canvasView.getMaHeight();
        // In screen coordinates yy1 is raised to at least y0, the bottom of the MA strip, and yy2
        // lowered to at most y1, the end of the k-line area plus both paddings.
        float y1 = getPaddingTop() + canvasView.getMaHeight() + canvasView.getKHeight() + 2 * canvasView.getKlinePadding();

        for (RectBean rect : rects) {
            // Rectangles with other than exactly two points are skipped.
            if (rect.getData().size() != 2) {
                continue;
            }
            int colorItem = 0;
            if (rect.getColor() == null) {
                colorItem = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
            } else {
                colorItem = Color.parseColor(rect.getColor());
            }

            Path path = new Path();

            RectBean.ItemBean start = rect.getData().get(0);
            RectBean.ItemBean end = rect.getData().get(1);

            int index1 = SearchUtils.binarySearchIndex(start.getTime(), mKLineList);
            int index2 = SearchUtils.binarySearchIndex(end.getTime(), mKLineList);

            float yy1 = canvasView.getYY((float) start.getValue());
            float yy2 = canvasView.getYY((float) end.getValue());
            if (yy1 < y0) {
                yy1 = y0;
            }

            if (yy2 > y1) {
                yy2 = y1;
            }

            float x1 = 0f;
            float x2 = 0f;

            // A start time that is not found maps to the last list position, the leftmost slot; an
            // end time that is not found maps to position 0, the rightmost slot.
            if (index1 != -1) {
                x1 = getKCenterX(index1);
            } else {
                x1 = getKCenterX(mKLineList.size() - 1);
            }

            if (index2 != -1) {
                x2 = getKCenterX(index2);
            } else {
                x2 = getKCenterX(0);
            }

            // The path runs top edge, right side, bottom edge, left side. A missing end time turns
            // the right side into a moveTo, and a missing start time drops the closing left side,
            // so the rectangle appears to run off the window.
            path.moveTo(x1, yy1);
            path.lineTo(x2, yy1);
            if (index2 == -1) {
                path.moveTo(x2, yy2);
            } else {
                path.lineTo(x2, yy2);
            }

            path.lineTo(x1, yy2);
            if (index1 != -1) {
                path.lineTo(x1, yy1);
            }
            DrawUtils.drawPath(path, colorItem, canvas);


        }

    }

    private void drawbands(List<BandsBean> bands, int index, Canvas canvas) {

    }

    /**
     * Writes each tip's labels as a vertical text stack near its candle, at 75% of the axis text
     * size, coloured per tip with the red resource as default.
     */
    private void drawTips(List<TipsBean> tips, int index, Canvas canvas) {

        float xTextSize = canvasView.getXTextSize();
        xTextSize = xTextSize * 0.75f;

        for (TipsBean tip : tips) {
            //通过时间搜索值
            int index1 = SearchUtils.binarySearchIndex(tip.getTime(), mKLineList);
            // Tips whose time is not in the visible list are skipped.
            if (index1 < 0 || index1 >= mKLineList.size()) {
                continue;
            }

            KlineBean kLineBean = mKLineList.get(index1);

            float y1 = canvasView.getYY(kLineBean.openFloat);
            float y2 = canvasView.getYY(kLineBean.highFloat);
            float y3 = canvasView.getYY(kLineBean.lowFloat);
            float y4 = canvasView.getYY(kLineBean.closeFloat);

            // Screen y of open, high, low and close in that order; the "high" and "low" positions
            // anchor on entries 1 and 2.
            float[] yy = {y1, y2, y3, y4};
            if (tip.getLabels() == null) {
                continue;
            }
            for (int i = 0; i < tip.getLabels().size(); i++) {
                String s = tip.getLabels().get(i);
                //画线之后按照需求绘制文字
                float width = DrawUtils.stringWidthWithPaint(s, DrawUtils.paintNum);
                float height = DrawUtils.stringHeightWithPaint(s, DrawUtils.paintNum);

                int color = 0;
                if (tip.getColor() == null) {
                    color = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
                } else {
                    color = Color.parseColor(tip.getColor());
                }


                DrawUtils.paintNum.setColor(color);

                float x = getKCenterX(index1);
                float y;
                // The base point is the tip value: the price scale on the main chart, otherwise
                // the indicator's own range from getYMax and getYMin.
                if (commonIndicator.getZyInPermBean().isMainChart()) {
                    y = canvasView.getYY(tip.getValue());

                } else {
                    y = canvasView.getYY2(tip.getValue(), commonIndicator.getYMax(), commonIndicator.getYMin());
                }

                //"top","left","bottom" ,"right","high","low"
                if ("high".equals(tip.getPosition())) {
                    x = x - width / 2;
                    // Example with 3 labels, height 10 and padding 4: label 0 lands at high - 10 -
                    // 14 * 2 = high - 38, and label 2 at high - 10.
                    y = yy[1] - height - (height + getResources().getDimension(R.dimen.charts_padding)) * (tip.getLabels().size() - i -1);

                } else if ("low".equals(tip.getPosition())) {
                    y = yy[2] + height + BUtils.dp2px(2);
                    y = y + height * i + i * getResources().getDimension(R.dimen.charts_padding);

                } else if ("left".equals(tip.getPosition())) {
                    x = x - width / 2;
                    y = y - height / 2;
                    y =  y + height * i + i * getResources().getDimension(R.dimen.charts_padding);

                } else if ("top".equals(tip.getPosition())) {
                    x = x - width / 2;
                    y = y - height - (height + getResources().getDimension(R.dimen.charts_padding)) * (tip.getLabels().size() - i -1);

                } else if ("right".equals(tip.getPosition())) {
                    x = x + width / 2;
                    y = y - height / 2;
                    y =  y + height * i + i * getResources().getDimension(R.dimen.charts_padding);

                } else if ("bottom".equals(tip.getPosition())) {
                    x = x - width / 2;
                    y = y + height + BUtils.dp2px(2);
                    y = y + height * i + i * getResources().getDimension(R.dimen.charts_padding);

                }


                int textAlign = 4;
                int textGravity = 32;

                DrawUtils.drawString(s, xTextSize, x, y, textAlign, textGravity, canvas);


            }


        }
    }

    /**
     * Draws each entry's icons as a vertical stack of square bitmaps with itemWidth sides at its
     * candle; the base value always goes through the price scale getYY.
     */
    private void drawMultIcons(List<MultiIconsBean> multiIconses, int index, Canvas canvas) {

        float xTextSize = canvasView.getXTextSize();

        for (MultiIconsBean multiIcons : multiIconses) {
            //通过时间搜索值
            int index1 = SearchUtils.binarySearchIndex(multiIcons.getTime(), mKLineList);
            if (index1 < 0 || index1 >= mKLineList.size()) {
                continue;
            }

            KlineBean kLineBean = mKLineList.get(index1);

            float y1 = canvasView.getYY(kLineBean.openFloat);
            float y2 = canvasView.getYY(kLineBean.highFloat);
            float y3 = canvasView.getYY(kLineBean.lowFloat);
            float y4 = canvasView.getYY(kLineBean.closeFloat);

            float[] yy = {y1, y2, y3, y4};
            // Entries with a null icon list are skipped.
            if (multiIcons.getIcons() == null) {
                continue;
            }
            for (int i = 0; i < multiIcons.getIcons().size(); i++) {

                float width = itemWidth;

                float x = getKCenterX(index1);
                float y = canvasView.getYY((float) multiIcons.getValue());

                //"top","left","bottom" ,"right","high","low"
                if ("high".equals(multiIcons.getOffset())) {
                    x = x - width / 2;
                    // Stacks the same way as drawTips, with the icon side in place of text height:
                    // "high" and "top" grow upward with icon 0 farthest from the anchor, and the
                    // rest grow downward one side plus padding per icon.
                    y = yy[1] - width - (width + getResources().getDimension(R.dimen.charts_padding)) * (multiIcons.getIcons().size() - i -1);

                } else if ("low".equals(multiIcons.getOffset())) {
                    x = x - width / 2;
                    y = yy[2] + width + BUtils.dp2px(2);
                    y = y + width * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("left".equals(multiIcons.getOffset())) {
                    x = x - width / 2;
                    y = y - width / 2;
                    y =  y + width * i + i * getResources().getDimension(R.dimen.charts_padding);

                } else if ("top".equals(multiIcons.getOffset())) {
                    x = x - width / 2;
                    y = y - width - (width + getResources().getDimension(R.dimen.charts_padding)) * (multiIcons.getIcons().size() - i - 1);


                } else if ("right".equals(multiIcons.getOffset())) {
                    x = x + width / 2;
                    y = y - width / 2;
                    y =  y + width * i + i * getResources().getDimension(R.dimen.charts_padding);

                } else if ("bottom".equals(multiIcons.getOffset())) {
                    x = x - width / 2;
                    y = y + width + BUtils.dp2px(2);
                    y = y + width * i + i * getResources().getDimension(R.dimen.charts_padding);

                }


                // A null bitmap leaves its slot empty but keeps the spacing of the other icons.
                Bitmap bitmap = getBitmap(multiIcons.getIcons().get(i));
                if (bitmap != null) {
                    DrawUtils.drawBitmap(bitmap, x, y, width, width, canvas);

                }


            }


        }
    }

    /**
     * Draws one bar per entry at its candle centre, filled when fill is 1 and outlined otherwise,
     * narrower than the slot by xx0 on each side.
     */
    private void drawBars(List<BarBean> bars, int index, Canvas canvas) {

        if (ObjectUtils.isEmpty(bars)) {
            return;
        }

        float x;


        for (BarBean bar : bars) {

            int index1 = SearchUtils.binarySearchIndex(bar.getTime(), mKLineList);
            // Bars whose time is not visible are skipped.
            if (index1 == -1) {
                continue;
            }
            int color = 0;
            if (bar.getColor() == null) {
                color = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
            } else {
                color = Color.parseColor(bar.getColor());
            }


            x = getKCenterX(index1);

            float yy1, yy2;
            // Start and end both 0 means the bar takes the candle's own shape: wick lines plus a
            // body between open and close.
            if (bar.getStart() == 0 && bar.getEnd() == 0) {

                KlineBean kLineBean = mKLineList.get(index1);

                float[] yy = new float[4];
                yy[0] = canvasView.getYY(kLineBean.openFloat);
                yy[1] = canvasView.getYY(kLineBean.highFloat);
                yy[2] = canvasView.getYY(kLineBean.lowFloat);
                yy[3] = canvasView.getYY(kLineBean.closeFloat);

                // The high-to-close line is drawn only when high exceeds close, and the
                // open-to-low line only when open exceeds low.
                if (kLineBean.highFloat > kLineBean.closeFloat) {
                    DrawUtils.drawLine(x, yy[1], x, yy[3], color, canvas);
                }
                if (kLineBean.openFloat > kLineBean.lowFloat) {
                    DrawUtils.drawLine(x, yy[0], x, yy[2], color, canvas);


                }

                // The body top is the smaller screen y of open and close and the bottom is the
                // larger, so the height yy2 - yy1 is never negative.
                yy1 = yy[3] < yy[0] ? yy[3] : yy[0];
                yy2 = yy[3] > yy[0] ? yy[3] : yy[0];

            } else {
                // Otherwise yy1 is the screen y of the larger of start and end and yy2 that of the
                // smaller; when they are equal both use end.
                yy1 = bar.getStart() > bar.getEnd() ? canvasView.getYY((float) bar.getStart()) : canvasView.getYY((float) bar.getEnd());
                yy2 = bar.getStart() < bar.getEnd() ? canvasView.getYY((float) bar.getStart()) : canvasView.getYY((float) bar.getEnd());
            }

            if (bar.getFill() == 1) {

                // Example: itemWidth 24 and xx0 2 give a 20-wide bar from x - 10 to x + 10.
                DrawUtils.drawFillRect(x - (itemWidth - xx0 * 2) / 2, yy1, itemWidth - xx0 * 2, yy2 - yy1, color, canvas);

            } else {
                DrawUtils.drawRect(x - (itemWidth - xx0 * 2) / 2, yy1, itemWidth - xx0 * 2, yy2 - yy1, color, canvas);


            }
        }

    }

    /**
     * A centre-axis flag of 1 draws the curve as two areas split at zero, above colour first and
     * then below colour; any other value draws a plain polyline.
     */
    private void drawCurves(List<CurveBean> curves, int index, Canvas canvas) {

        if (ObjectUtils.isEmpty(curves)) {
            return;
        }

        for (CurveBean curve : curves) {

            if (curve.getCenterAxie() == 1) {

                //绘制正值
                drawDoubleLine(curve, true, canvas);

                //绘制负值
                drawDoubleLine(curve, false, canvas);

            } else {

                //普通单折线
                drawSingleLine(curve, index, canvas);
            }


        }


    }

    /**
     * Strokes one polyline through the curve's visible points in data order, with the red resource
     * as default colour.
     */
    private void drawSingleLine(CurveBean curve, int index, Canvas canvas) {
        int color = 0;
        if (curve.getColor() == null) {
            color = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
        } else {
            color = Color.parseColor(curve.getColor());
        }
        Path path = new Path();


        boolean started = false;
        for (int i = 0; i < curve.getData().size(); i++) {

            int index1 = SearchUtils.binarySearchIndex(curve.getData().get(i).getTime(), mKLineList);
            if (index1 == -1) {
                continue;
            }
            float x = getKCenterX(index1);
            float y = (float) curve.getData().get(i).getValue();

            float yy = 0;
            // Main-chart curves share the candle price scale; sub-chart curves scale between the
            // indicator's getYMax and getYMin.
            if (commonIndicator.getZyInPermBean().isMainChart()) {
                yy = canvasView.getYY(y);

            } else {
                yy = canvasView.getYY2(y, commonIndicator.getYMax(), commonIndicator.getYMin());

            }
            // Only the first entry found in the window starts the path. Later entries whose time isn't in
            // the window are skipped, so the line joins the neighbouring points found on either
            // side of them.
            if (!started) {
                path.moveTo(x, yy);
                started = true;
            } else {
                path.lineTo(x, yy);
            }

        }

        DrawUtils.drawPath(path, color, canvas);

    }


    /**
     * Draws the part of the curve on one side of zero as an area against the zero line, clipped to
     * that side.
     */
    private void drawDoubleLine(CurveBean curve, boolean isTop, Canvas canvas) {


        List<CurveBean.DataBean> data = curve.getData();


        // Screen y of the indicator maximum, minimum and zero, all in the indicator's own scale.
        float yMax = canvasView.getYY2(commonIndicator.getYMax(), commonIndicator.getYMax(), commonIndicator.getYMin());
        float yMin = canvasView.getYY2(commonIndicator.getYMin(), commonIndicator.getYMax(), commonIndicator.getYMin());
        float yZero = canvasView.getYY2(0, commonIndicator.getYMax(), commonIndicator.getYMin());


        // 设置裁剪
        canvas.save();
        // The clip is set between save and restore, so it limits only this pass.
        Path path = new Path();
        int color = 0;
        if (isTop) {
            color = Color.parseColor(curve.getAboveColor());
            // The clip spans the plot width from x0 and, in screen y, runs from the max line down
            // to zero for the top pass or from zero down to the min line for the bottom pass.
            DrawUtils.setClip(x0, yMax, paintWidth, yZero - yMax, canvas);
        } else {
            color = Color.parseColor(curve.getBelowColor());
            DrawUtils.setClip(x0, yZero, paintWidth, yMin - yZero, canvas);

        }

        float x = 0;
        boolean started = false;

        for (int i = 0; i < data.size(); i++) {

            int index1 = SearchUtils.binarySearchIndex(data.get(i).getTime(), mKLineList);
            if (index1 == -1) {
                continue;
            }


            x = getKCenterX(index1);
            float y = (float) data.get(i).getValue();


            float yy = canvasView.getYY2(y, commonIndicator.getYMax(), commonIndicator.getYMin());


            // The path starts on the zero line under the first visible point, follows each point,
            // drops back to zero at the last one and closes, enclosing the region between curve
            // and zero; for values +3 then -2 the top pass keeps only the wedge above zero.
            if (!started) {
                path.moveTo(x, yZero);
                started = true;
            }
            //直线边沿
            path.lineTo(x, yy);
        }

        if (started) {
            path.lineTo(x, yZero);
            path.close();
        }


        // isFill chooses a filled area; otherwise the outline is stroked, including its edges
        // along the zero line.
        if (curve.isFill()){
            DrawUtils.drawFillPath(path, color, canvas);
        }else {

            DrawUtils.drawPath(path, color, canvas);
        }


        // Pops the clip so later layers can draw over the whole canvas.
        canvas.restore();

    }

    /**
     * Draws each arrow as a triangle at its end point plus a line from its start point; both
     * points use the price scale.
     */
    private void drawArrows(List<ArrowBean> arrows, int index, Canvas canvas) {

        if (ObjectUtils.isEmpty(arrows)) {
            return;
        }

        for (ArrowBean arrowsItem : arrows) {

            ArrowBean.EndBean end = arrowsItem.getEnd();
            ArrowBean.StartBean start = arrowsItem.getStart();


            int color = 0;
            if (arrowsItem.getColor() == null) {
                color = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
            } else {
                color = Color.parseColor(arrowsItem.getColor());
            }


            int index1 = SearchUtils.binarySearchIndex(end.getTime(), mKLineList);
            // An end outside the window drops the whole arrow, while a start outside it leaves the
            // triangle alone.
            if (index1 < 0) {
                continue;
            }

            float x = getKCenterX(index1);
            float y = canvasView.getYY((float) end.getValue());

            // The head is nudged down by xx0 and drawn half a slot wide.
            y = y + xx0;
            DrawUtils.drawTriangle(x, y, itemWidth / 2, true, false, color, canvas);
            int index2 = SearchUtils.binarySearchIndex(start.getTime(), mKLineList);
            if (index2 < 0) {
                continue;
            }

            float x2 = getKCenterX(index2);
            float y2 = canvasView.getYY((float) start.getValue());

            // The line ends half a slot below the nudged end point, the same size as the triangle
            // passed above.
            DrawUtils.drawLine(x2, y2, x, y + itemWidth / 2, color, canvas);


        }


    }

    /**
     * Draws one square icon per entry with itemWidth sides, placed by its offset keyword relative
     * to the candle or the value.
     */
    private void drawIcons(List<IconBean> icons, int indexs, Canvas canvas) {

        if (ObjectUtils.isEmpty(icons)) {
            return;
        }
        //宽度
        float width = itemWidth;


        for (IconBean iconsItem : icons) {
            // Entries that are null or have no icon name are skipped before any lookup.
            if (iconsItem == null || TextUtils.isEmpty(iconsItem.getIcon())) {
                continue;
            }
            int index = SearchUtils.binarySearchIndex(iconsItem.getTime(), mKLineList);
            if (index < 0 || index >= mKLineList.size()) {
                continue;
            }
            KlineBean kLineBean = mKLineList.get(index);

            float[] yy = new float[4];
            yy[0] = canvasView.getYY(kLineBean.openFloat);
            yy[1] = canvasView.getYY(kLineBean.highFloat);
            yy[2] = canvasView.getYY(kLineBean.lowFloat);
            yy[3] = canvasView.getYY(kLineBean.closeFloat);


            float x = getKCenterX(index);

            float y;
            if (commonIndicator.getZyInPermBean().isMainChart()) {

                y = canvasView.getYY((float) iconsItem.getValue());

            } else {
                y = canvasView.getYY2((float) iconsItem.getValue(), commonIndicator.getYMax(), commonIndicator.getYMin());

            }

            //"top","left","bottom" ,"right","high","low"
            if ("high".equals(iconsItem.getOffset())) {
                x = x - width / 2;
                y = yy[1];
                y = y - width;
            } else if ("low".equals(iconsItem.getOffset())) {
                x = x - width / 2;
                y = yy[2];

            } else if ("left".equals(iconsItem.getOffset())) {
                x = x - width / 2;
                y = y - width / 2;

            } else if ("top".equals(iconsItem.getOffset())) {
                x = x - width / 2;
                y = y - width;

            } else if ("right".equals(iconsItem.getOffset())) {
                x = x + width / 2;
                y = y - width / 2;

            } else if ("bottom".equals(iconsItem.getOffset())) {
                x = x - width / 2;
            }


            Bitmap bitmap = getBitmap(iconsItem.getIcon());


            // Without a bitmap, only the names "triangle" and "triangle_1" get a drawn fallback,
            // differing in the last flag passed to drawTriangle; any other name draws nothing.
            if (bitmap != null) {

                DrawUtils.drawBitmap(bitmap, x, y, width, width, canvas);

            } else {

                //没有图片资源时按名称绘制三角形
                int color = 0;
                if (iconsItem.getColor() == null) {
                    color = AppGlobals.getApplication().getResources().getColor(R.color.color_red);
                } else {
                    color = Color.parseColor(iconsItem.getColor());
                }
                if ("triangle".equals(iconsItem.getIcon())) {
                    DrawUtils.drawTriangle(x, y, width, true, false, color, canvas);
                } else if ("triangle_1".equals(iconsItem.getIcon())) {
                    DrawUtils.drawTriangle(x, y, width, true, true, color, canvas);
                }
            }

        }


    }

    /**
     * Centre x of list position index1, counted leftward from the plot's right edge: with x0 10,
     * paintWidth 400 and itemWidth 10, position 0 is at 405 and position 3 at 375. Uses fields set
     * in draw.
     */
    private float getKCenterX(int index1) {
        return x0 + paintWidth - index1 * itemWidth - itemWidth / 2;
    }


    /**
     * Writes the indicator name near the left edge of the sub-chart area; main-chart indicators
     * draw nothing here.
     */
    @Override
    public void drawMessage(KChartState state, Canvas canvas) {

        if (commonIndicator.getZyInPermBean().isMainChart()) {
            return;
        }

        //绘制名称
        int color = ColorCatalog.blackColor;
        DrawUtils.paintNum.setColor(color);
        //获取文字的height
        float xTextSize = canvasView.getXTextSize();


        float leftWidth = canvasView.getLeftWidth();
        // This local x0 hides the field and uses this view's left padding rather than the canvas
        // view's.
        float x0 = getPaddingLeft() + leftWidth;

        // y0 is the bottom of the k-line block, and the name sits one x-axis height lower.
        float y0 = getPaddingTop() + canvasView.getMaHeight() + canvasView.getKHeight() + 2 * canvasView.getKlinePadding();
        DrawUtils.stringWidthWithOneWord(xTextSize);
        float y1 = y0 + canvasView.getKXHeight();
        float x1;


        // lineSize_x holds whatever the last draw stored, and is 0 before the first draw.
        x1 = x0 + lineSize_x;
        y1 = y1 + lineSize_x;


        DrawUtils.drawString(commonIndicator.getZyInPermBean().getItem_name(), xTextSize, x1, y1, 1, 8, canvas);
    }
}
