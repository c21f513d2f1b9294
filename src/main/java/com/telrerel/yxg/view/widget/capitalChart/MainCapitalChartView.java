/*
 * Draws one bar per MainCapitalInBean in equal-width slots around a horizontal zero line set
 * midway between a one-text-line top margin and a two-text-line bottom margin. setData copies the
 * entries and the mode into the view and invalidates, and onDraw reads only that copy, so later
 * changes to the caller's list don't show until setData is called again. The scale comes from the
 * largest absolute net value, so the biggest bar reaches the top margin, or the bottom margin when
 * it is negative.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主力净流入柱状图：每个点一根柱，净流入向上（红）、净流出向下（绿），柱高按绝对值最大者等比缩放，
 * 柱下标日期，柱端标金额（万、亿）。mode 0 为当日，1 为近几日。
 */
public class MainCapitalChartView extends View {

    private static final int IN_COLOR = Color.parseColor("#F23030");
    private static final int OUT_COLOR = Color.parseColor("#1AAE52");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<MainCapitalInBean> beans = new ArrayList<>();
    private int mode;

    public MainCapitalChartView(Context context) {
        this(context, null);
    }

    public MainCapitalChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<MainCapitalInBean> data, int mode) {
        this.mode = mode;
        beans.clear();
        if (data != null) {
            beans.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data, and a zero width leaves no slots to place bars in.
        if (beans.isEmpty() || getWidth() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        float textHeight = paint.getFontSpacing();
        float top = textHeight;
        // Keeps two text lines below the bars: one for the label under a negative bar and one for
        // the date.
        float bottom = getHeight() - textHeight * 2;
        float zero = (top + bottom) / 2;
        double max = 0;
        for (MainCapitalInBean bean : beans) {
            max = Math.max(max, Math.abs(bean.getNetIn()));
        }
        // Example: a width of 300 px with 5 beans gives 60 px slots, and each bar takes half a
        // slot, capped at 24dp.
        float slot = getWidth() / (float) beans.size();
        float barWidth = Math.min(slot * 0.5f, 24 * density);
        paint.setColor(Color.parseColor("#E8E8E8"));
        canvas.drawLine(0, zero, getWidth(), zero, paint);
        for (int i = 0; i < beans.size(); i++) {
            MainCapitalInBean bean = beans.get(i);
            double net = bean.getNetIn();
            // When every value is zero, max stays 0 and all bars get height 0 instead of dividing
            // by zero. Example: max 200 and net -50, with 100 px between zero and top, gives a 25
            // px bar below the line.
            float h = max == 0 ? 0 : (float) (Math.abs(net) / max * (zero - top));
            float cx = slot * i + slot / 2;
            paint.setColor(net >= 0 ? IN_COLOR : OUT_COLOR);
            float y1 = net >= 0 ? zero - h : zero;
            float y2 = net >= 0 ? zero : zero + h;
            canvas.drawRect(cx - barWidth / 2, y1, cx + barWidth / 2, y2, paint);
            String value = NumberUtils.formatToChinese(net, 2, true);
            // Positive labels sit 2dp above the bar top; negative labels have their baseline one
            // text line below the bar bottom.
            float valueY = net >= 0 ? y1 - 2 * density : y2 + textHeight;
            canvas.drawText(value, cx - paint.measureText(value) / 2, valueY, paint);
            // The shared paint turns grey here for the date, which is why the bar color is set
            // again at the start of every iteration.
            paint.setColor(Color.parseColor("#8A8A8A"));
            // Mode 0 gives every bar the same today label; any other mode uses the bean's date, or
            // an empty string when it is null.
            String date = mode == 0 ? "今日" : bean.date == null ? "" : bean.date;
            canvas.drawText(date, cx - paint.measureText(date) / 2, getHeight() - textHeight / 2, paint);
        }
    }
}
