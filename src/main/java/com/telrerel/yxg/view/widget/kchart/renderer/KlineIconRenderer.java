/*
 * Draws marker icons over the visible candles of a K-line chart. draw fetches the candle slice and
 * clamps its start and end indices. It collects the candle times from end down to start and asks
 * the KlineIconModel for single icons and stacked icon groups at those times. It also stores item
 * width, paint width and the left origin in fields that indexToX, drawIcons and drawOffsetIcons
 * read, so those helpers place icons correctly only after draw has set them in the same pass. Each
 * icon finds its candle by time in klineList and is placed relative to that candle's high or low,
 * or to the icon's own value.
 */
package com.telrerel.yxg.view.widget.kchart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIconModel;
import com.telrerel.yxg.view.widget.kchart.painter.BaseIndicatorPainter;

import java.util.ArrayList;
import java.util.List;

public class KlineIconRenderer extends BaseIndicatorPainter {
    /**
     * Same object as the constructor's dataSource, cast once so draw can call the icon lookups
     * getIcons and getMultiIcons.
     */
    private KlineIconModel iconProvider;
    /**
     * Candles fetched by the latest draw; both icon helpers search it by time, and an icon's
     * position in it sets its x.
     */
    protected List<KlineBean> klineList;
    private float itemWidth;
    private float lineSize;
    private float paintWidth;
    private float startX;
    private float iconPadding;

    public KlineIconRenderer(KChartCanvasView chartView, ChartDataModel dataSource) {
        super(chartView, dataSource);
        this.iconProvider = (KlineIconModel) dataSource;
    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        int visibleRange = state.getVisibleCount();
        int scrollX = state.getStartIndex();
        int start = scrollX;
        int end = scrollX + visibleRange;
        klineList = iconProvider.getData(start, end);

        if (klineList == null || klineList.isEmpty()) {
            return;
        }
        // When the slice ends at or before end, start is pulled back to one more than a screen of
        // candles before the last item. Example: 50 items, 40 visible and startIndex 20 give end
        // 60, so start becomes 9, the clamp below sets end to 49, and 41 times are collected.
        if (klineList.size() <= end) {
            start = klineList.size() - visibleRange - 1;
        }

        // Fewer items than visibleRange + 1 make start negative, so it is clamped to 0.
        if (start < 0) {
            start = 0;
        }
        if (end >= klineList.size()) {
            end = klineList.size() - 1;
        }
        if (end < 0) {
            end = 0;
        }
        List<String> timeList = new ArrayList<>();
        // Times are collected from end down to start, highest index first.
        for (int i = end; i >= start; i--) {
            timeList.add(klineList.get(i).time);
        }
        // Stored in fields rather than passed along, because indexToX and both icon helpers read
        // them.
        itemWidth = chartView.getItemWidth();
        lineSize = chartView.getLineSizeX();
        iconPadding = itemWidth / 12;
        if (iconPadding < lineSize) {
            iconPadding = lineSize;
        }
        startX = chartView.getPaddingLeft() + chartView.getLeftWidth();
        paintWidth = chartView.getPaintWidth();

        List<IconBean> iconBeanList = iconProvider.getIcons(timeList);
        List<MultiIconsBean> iconsBeanList = iconProvider.getMultiIcons(timeList);

        // Single icons are drawn before the groups, so a group icon at the same spot paints over a
        // single one.
        drawIcons(iconBeanList, start, canvas);
        drawOffsetIcons(iconsBeanList, start, canvas);
    }


    @Override
    public void drawLayer(KChartState state, Canvas canvas) {

    }

    private void drawOffsetIcons(List<MultiIconsBean> offsetIconsBeanList, int start, Canvas canvas) {
        chartView.getXTextSize();
        for (MultiIconsBean bean : offsetIconsBeanList) {
            // An index outside klineList skips the whole group before its icon list is checked.
            int index = SearchUtils.binarySearchIndex(bean.getTime(), klineList);
            if (index < 0 || index >= klineList.size()) {
                continue;
            }
            KlineBean klineBean = klineList.get(index);
            float[] todayPoints = new float[]{
                    chartView.priceToY(klineBean.openFloat),
                    chartView.priceToY(klineBean.highFloat),
                    chartView.priceToY(klineBean.lowFloat),
                    chartView.priceToY(klineBean.closeFloat)
            };

            if (bean.getIcons() == null) {
                continue;
            }
            // Each icon in a group moves by its position i, one icon size plus the charts_padding
            // dimension per step.
            for (int i = 0; i < bean.getIcons().size(); i++) {
                float size = itemWidth;
                float middle = indexToX(index);
                float x = middle;
                float y = chartView.priceToY((float) bean.getValue());

                if ("high".equals(bean.getOffset())) {
                    //最高价上方
                    x = middle - size / 2;
                    // Icons stack upward above the high, with the last one nearest to it. Example:
                    // 3 icons, size 20, padding 4, high at y 100 give i=0 at 32, i=1 at 56 and i=2
                    // at 80.
                    y = todayPoints[1] - size - (size + getResources2().getDimension(R.dimen.charts_padding)) * (bean.getIcons().size() - i - 1);
                } else if ("low".equals(bean.getOffset())) {
                    //最低价的下方
                    x = middle - size / 2;
                    // Below the low, the first icon starts one size plus 2dp under the low, and
                    // later ones step downward with i.
                    y = todayPoints[2] + size + BUtils.dp2px(2) + i * size + i * getResources2().getDimension(R.dimen.charts_padding);
                } else if ("left".equals(bean.getOffset())) {
                    //值的左边
                    x = middle - size / 2;
                    y = y - size / 2 + i * size + i * getResources2().getDimension(R.dimen.charts_padding);
                } else if ("top".equals(bean.getOffset())) {
                    //值的上面
                    x = middle - size / 2;
                    y = y - size - (size + getResources2().getDimension(R.dimen.charts_padding)) * (bean.getIcons().size() - i - 1);
                } else if ("right".equals(bean.getOffset())) {
                    //值的右面
                    x = middle + size / 2;
                    // Only the right offset uses x = middle + size / 2, one icon width right of
                    // the others; y centres the first icon on the value, and later ones go down.
                    y = y - size / 2 + i * size + i * getResources2().getDimension(R.dimen.charts_padding);
                } else if ("bottom".equals(bean.getOffset())) {
                    //值的下面
                    x = middle - size / 2;
                    y = y + size + BUtils.dp2px(2) + i * size + i * getResources2().getDimension(R.dimen.charts_padding);
                }

                // An offset that matches none of the names leaves x at the candle middle and y at
                // the value's price; icons with no bitmap are not drawn in this method.
                Bitmap bitmap = getIconBitmap(bean.getIcons().get(i));
                if (bitmap != null) {
                    DrawUtils.drawBitmap(bitmap, x, y, size, size, canvas);
                }
            }
        }
    }

    /**
     * Maps a klineList position to its candle's centre x, counting leftward from the right edge of
     * the paint area: startX 10, paintWidth 300, itemWidth 20 and index 2 give 10 + 300 - 40 - 10
     * = 260.
     */
    private float indexToX(int index) {
        return startX + paintWidth - index * itemWidth - itemWidth / 2;
    }

    /**
     * Draws one icon per IconBean, without the stacking used for groups; a bean that is null, has
     * no icon name or has no candle in klineList is skipped.
     */
    void drawIcons(List<IconBean> icons, final int start, Canvas canvas) {
        if (StringUtils.isEmpty(icons)) {
            return;
        }
        float size = itemWidth;
        for (IconBean iconBean : icons) {
            if (iconBean == null || TextUtils.isEmpty(iconBean.getIcon())) {
                continue;
            }
            int index = SearchUtils.binarySearchIndex(iconBean.getTime(), klineList);
            if (index < 0 || index >= klineList.size()) {
                continue;
            }
            KlineBean klineBean = klineList.get(index);
            float[] todayPoints = new float[]{
                    chartView.priceToY(klineBean.openFloat),
                    chartView.priceToY(klineBean.highFloat),
                    chartView.priceToY(klineBean.lowFloat),
                    chartView.priceToY(klineBean.closeFloat)
            };

            float middle = indexToX(index);
            float x = middle;
            float y = chartView.priceToY((float) iconBean.getValue());

            if ("high".equals(iconBean.getOffset())) {
                //最高价上方
                x = middle - size / 2;
                // The high offset puts the icon exactly one size above the high.
                y = todayPoints[1] - size;
            } else if ("low".equals(iconBean.getOffset())) {
                //最低价的下方
                x = middle - size / 2;
                // Unlike the group case, low adds no size or 2dp gap, so the icon starts right at
                // the low.
                y = todayPoints[2];
            } else if ("left".equals(iconBean.getOffset())) {
                //值的左边
                x = middle - size / 2;
                y = y - size / 2;
            } else if ("top".equals(iconBean.getOffset())) {
                //值的上面
                x = middle - size / 2;
                y = y - size;
            } else if ("right".equals(iconBean.getOffset())) {
                //值的右面
                x = middle + size / 2;
                y = y - size / 2;
            } else if ("bottom".equals(iconBean.getOffset())) {
                //值的下面
                x = middle - size / 2;
            }

            // Bottom changes only x, so its y stays at the value's price, as it does for an offset
            // that matches no name.
            Bitmap bitmap = getIconBitmap(iconBean.getIcon());
            if (bitmap != null) {
                DrawUtils.drawBitmap(bitmap, x, y, size, size, canvas);
            } else {
                // With no bitmap, the icon name is read as a shape name and drawn in the bean's
                // color; a bean with no color draws nothing.
                if (TextUtils.isEmpty(iconBean.getColor())) {
                    continue;
                }
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for strings it cannot parse.
                int color = Color.parseColor(iconBean.getColor());
                // Only triangle and triangle_1 have a shape; they differ only in the last
                // drawTriangle flag, and any other name draws nothing.
                if ("triangle".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, size, true, false, color, canvas);
                } else if ("triangle_1".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, size, true, true, color, canvas);
                }
            }
        }
    }
}
