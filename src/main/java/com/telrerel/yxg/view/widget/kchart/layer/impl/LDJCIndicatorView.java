/*
 * Draws marker icons over the visible candles of the K-line chart. draw() clamps the visible
 * window to the loaded KlineBean list and collects its times from newest index down. It then asks
 * LDJCIndicator for single and multi-icon entries on those times. The layout values it caches
 * (mKLineList, itemWidth, originX, paintWidth) are shared fields that drawIcons and drawMultiIcons
 * read, so those helpers are valid only after draw() has set them. Each icon is placed by a binary
 * search of its time, then moved by its offset keyword relative to the candle or to its own value.
 * drawMessage draws nothing.
 */
package com.telrerel.yxg.view.widget.kchart.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.LDJCIndicator;
import com.telrerel.yxg.view.widget.kchart.layer.AbstractKChartIndicatorViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 利多即出指标层，对应的K线图层显示
 *
 */

public class LDJCIndicatorView extends AbstractKChartIndicatorViewBase {
    /**
     * Filled in draw() and shared with both icon helpers, which look up candle positions and
     * prices in it.
     */
    protected List<KlineBean> mKLineList;
    private float itemWidth;//蜡烛图宽度+间隙宽度
    private float lineSize_x;//线的线宽
    private LDJCIndicator ldjcIndicator;
    private float paintWidth;
    private float originX;

    public LDJCIndicatorView(KChartCanvasView canvasView,
                             KChartIndicator chartIndicator) {
        super(canvasView, chartIndicator);
        ldjcIndicator = (LDJCIndicator) chartIndicator;
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        int showLen = state.getShowLen();
        int index = state.getIndex();
        int end = index + showLen;
        mKLineList = ldjcIndicator.getDataPoints(index, end);

        if (mKLineList == null || mKLineList.isEmpty()) {
            return;
        }
        // When the window runs past the data, it shifts back to end one bar earlier; for example,
        // with size=100, showLen=40 and index=70 (end=110), index becomes 59 and end becomes 99,
        // so 41 dates are collected.
        if (mKLineList.size() <= end) {//右侧空白的时候，向前移动一位，显示完整蜡烛
            index = mKLineList.size() - showLen - 1;
        }
        if (index < 0) {
            index = 0;
        }
        if (end >= mKLineList.size()) {
            end = mKLineList.size() - 1;
        }
        if (end < 0) {
            end = 0;
        }
        List<String> curStageDateList = new ArrayList<>();
        // Dates are added from end down to index, so the list runs from the highest index to the
        // lowest.
        for (int i = end; i >= index; i--) {
            curStageDateList.add(mKLineList.get(i).time);
        }
        itemWidth = canvasView.getItemWidth();
        lineSize_x = canvasView.getLineSizeX();
        // A tick width of one twelfth of the item width, but never thinner than the line width.
        minTickWidth = (itemWidth / 12);
        if (minTickWidth < lineSize_x) {
            minTickWidth = lineSize_x;
        }
        originX = canvasView.getPaddingLeft() + canvasView.getLeftWidth();
        paintWidth = canvasView.getPaintWidth();

        List<IconBean> iconDataPoints = ldjcIndicator.getIconDataPoints(curStageDateList);
        List<MultiIconsBean> multiIconDataPoints = ldjcIndicator.getMultiIconDataPoints(curStageDateList);

        // Single icons are drawn first, so multi-icons paint over any that overlap.
        drawIcons(iconDataPoints, index, canvas);
        drawMultiIcons(multiIconDataPoints, index, canvas);
    }

    @Override
    public void drawMessage(KChartState kChartState, Canvas canvas) {
        //该层不绘制指标信息
    }


    private float minTickWidth;

    private void drawMultiIcons(List<MultiIconsBean> multiIconDataPoints, int index, Canvas canvas) {

        canvasView.getXTextSize();
        for (MultiIconsBean multiIconsBean : multiIconDataPoints) {

            // Finds the candle with this time; a negative or past-end result means the time is not
            // in the list, and the entry is skipped.
            int pos = SearchUtils.binarySearchIndex(multiIconsBean.getTime(), mKLineList);
            if (pos < 0 || pos >= mKLineList.size()) {
                continue;
            }
            KlineBean kLine = mKLineList.get(pos);
            // Screen y for open, high, low and close, in that order; the offset branches use index
            // 1 (high) and index 2 (low).
            float[] yy = new float[]{canvasView.getYY(kLine.openFloat),//开盘
                    canvasView.getYY(kLine.highFloat),//最高
                    canvasView.getYY(kLine.lowFloat),//最低
                    canvasView.getYY(kLine.closeFloat)};//收盘

            if (multiIconsBean.getIcons() == null) {
                continue;
            }
            for (int i = 0; i < multiIconsBean.getIcons().size(); i++) {
                String icon = (String) multiIconsBean.getIcons().get(i);
                // Each icon is a square whose side equals one item width.
                float drawHeight = itemWidth;
                float x = getKCenterX(pos - index);
                float y = canvasView.getYY(multiIconsBean.getValue());
                // The "high" icons stack upward above the high with the last icon nearest the
                // candle; for example, with 3 icons, height h and padding p, i=0 sits at
                // high-h-2(p+h) and i=2 at high-h.
                if ("high".equals(multiIconsBean.getOffset())) {
                    x -= (float) (drawHeight / 2.0);
                    y = yy[1] - drawHeight;
                    y -= (getResources().getDimension(R.dimen.charts_padding) + drawHeight)
                            * (multiIconsBean.getIcons().size() - i - 1);

                } else if ("low".equals(multiIconsBean.getOffset())) {
                    x -= (float) (drawHeight / 2.0);
                    // The "low" icons start h plus 2dp below the low and stack downward in list
                    // order, each one h plus the padding below the one before.
                    y = yy[2] + drawHeight + BUtils.dp2px(2) + drawHeight * i + getResources().getDimension(R.dimen.charts_padding) * i;

                } else if ("left".equals(multiIconsBean.getOffset())) {
                    x -= (float) (drawHeight / 2.0);
                    // "left" and "right" centre the first icon vertically on the entry's value,
                    // stack the rest downward, and shift x half a width left or right of the
                    // centre.
                    y = y - drawHeight / 2 + drawHeight * i + getResources().getDimension(R.dimen.charts_padding) * i;

                } else if ("top".equals(multiIconsBean.getOffset())) {
                    x -= (float) (drawHeight / 2.0);
                    // "top" stacks upward above the entry's value, like "high" but anchored on the
                    // value instead of the candle high.
                    y = y - drawHeight;
                    y -= (getResources().getDimension(R.dimen.charts_padding) + drawHeight)
                            * (multiIconsBean.getIcons().size() - i - 1);

                } else if ("right".equals(multiIconsBean.getOffset())) {
                    x += (float) (drawHeight / 2.0);
                    y = y - drawHeight / 2 + drawHeight * i + getResources().getDimension(R.dimen.charts_padding) * i;

                } else if ("bottom".equals(multiIconsBean.getOffset())) {
                    x -= (float) (drawHeight / 2.0);
                    y = y + drawHeight + BUtils.dp2px(2) + drawHeight * i + getResources().getDimension(R.dimen.charts_padding) * i;

                }

                // An icon whose bitmap cannot be loaded is skipped, and the others in the stack
                // keep their slots.
                Bitmap bitmap = getBitmap((String) multiIconsBean.getIcons().get(i));
                if (bitmap != null) {
                    DrawUtils.drawBitmap(bitmap, x, y, drawHeight, drawHeight, canvas);
                }
            }
        }
    }

    /**
     * The pos argument counts slots from the right edge, so pos 0 is the centre of the rightmost
     * slot: originX+paintWidth-itemWidth/2.
     */
    private float getKCenterX(int pos) {
        float x = originX + paintWidth - pos * itemWidth - (float) (itemWidth / 2.0);
        return x;
    }

    /**
     * Places each icon like drawMultiIcons but with no stacking, and can draw a triangle when no
     * bitmap exists.
     */
    void drawIcons(List<IconBean> iconDataPoints, int index, Canvas canvas) {
        if (ObjectUtils.isEmpty(iconDataPoints)) {
            return;
        }
        float drawHeight = itemWidth;

        for (IconBean iconBean : iconDataPoints) {
            if (iconBean == null) {
                continue;
            }
            if (TextUtils.isEmpty(iconBean.getIcon())) {
                continue;
            }
            int pos = SearchUtils.binarySearchIndex(iconBean.getTime(), mKLineList);
            if (pos < 0 || pos >= mKLineList.size()) {
                continue;
            }

            KlineBean kLine = mKLineList.get(pos);
            float[] yy = new float[]{canvasView.getYY(kLine.openFloat),//开盘
                    canvasView.getYY(kLine.highFloat),//最高
                    canvasView.getYY(kLine.lowFloat),//最低
                    canvasView.getYY(kLine.closeFloat)};//收盘

            float x = getKCenterX(pos - index);
            float y = canvasView.getYY((float) iconBean.getValue());
            if ("high".equals(iconBean.getOffset())) {
                x -= (float) (drawHeight / 2.0);
                y = yy[1];//high
                y -= drawHeight;
            } else if ("low".equals(iconBean.getOffset())) {
                x -= (float) (drawHeight / 2.0);
                // For "low", the icon's top edge sits on the candle low, whereas the multi-icon
                // version adds a gap below it.
                y = yy[2];//low
            } else if ("left".equals(iconBean.getOffset())) {
                x -= (float) (drawHeight / 2.0);
                y -= (float) (drawHeight / 2.0);
            } else if ("top".equals(iconBean.getOffset())) {
                x -= (float) (drawHeight / 2.0);
                y -= drawHeight;
            } else if ("right".equals(iconBean.getOffset())) {
                x += (float) (drawHeight / 2.0);
                y -= (float) (drawHeight / 2.0);
            } else if ("bottom".equals(iconBean.getOffset())) {
                // For "bottom", y stays at the entry's value, so the icon hangs below it; an
                // unrecognised offset leaves both x and y at the value point.
                x -= (float) (drawHeight / 2.0);
            }

            Bitmap bitmap = getBitmap(iconBean.getIcon());
            if (bitmap != null) {
                DrawUtils.drawBitmap(bitmap, x, y, drawHeight, drawHeight, canvas);
            } else {
                // The triangle fallback needs a colour, so an entry with no bitmap and no colour
                // draws nothing.
                if (TextUtils.isEmpty(iconBean.getColor())) {
                    continue;
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and nothing here catches it.
                int colorInt = Color.parseColor(iconBean.getColor());
                // Only the names "triangle" and "triangle_1" have a fallback, and they differ only
                // in drawTriangle's last flag; any other name with no bitmap draws nothing.
                if ("triangle".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, drawHeight, true, false, colorInt, canvas);
                } else if ("triangle_1".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, drawHeight, true, true, colorInt, canvas);
                }
            }


        }

    }
}
