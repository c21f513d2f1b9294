/*
 * Draws slices clockwise from the top, each sweep proportional to its non-negative value over the
 * sum of non-negative values. A two-segment leader runs from the slice's mid-angle on the rim to
 * 1.2 radii and then sideways, and the label's lines stack beside it. The arrays are matched by
 * index: colours wrap by modulo, a missing or null label draws no text, and negative values get no
 * slice. Nothing is drawn when the total is zero or the view has no size.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼图：各扇区按 values 的占比画，颜色依次取 colors；每个扇区外侧用 lineColor 画引线并写出
 * 对应的 labels（可含换行），文字颜色为 textColor
 */
public class CapitalPieChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float[] values = new float[0];
    private String[] labels = new String[0];
    private int[] colors = new int[0];
    private int lineColor;
    private int textColor;

    public CapitalPieChartView(Context context) {
        this(context, null);
    }

    public CapitalPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(float[] values, String[] labels, int[] colors, int lineColor, int textColor) {
        // Null arrays become empty so onDraw can iterate without checks; non-null arrays are
        // stored as given.
        this.values = values == null ? new float[0] : values;
        this.labels = labels == null ? new String[0] : labels;
        this.colors = colors == null ? new int[0] : colors;
        this.lineColor = lineColor;
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        // Negatives count as 0, so values {3, -1, 1} sum to 4.
        for (float v : values) total += Math.max(v, 0);
        int w = getWidth(), h = getHeight();
        if (total <= 0 || w <= 0 || h <= 0) return;
        float cx = w / 2f, cy = h / 2f;
        // The radius leaves room for leaders and labels: a 400x260 view gives min(100, 100) = 100.
        float r = Math.min(w / 4f, h / 2.6f);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float textSize = r / 4.5f;
        paint.setTextSize(textSize);
        // Canvas angles grow clockwise, and -90 points straight up.
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // With {3, -1, 1} the sweeps are 270, 0 and 90 degrees.
            float sweep = Math.max(values[i], 0) / total * 360f;
            paint.setStyle(Paint.Style.FILL);
            // With no colours given, slices are filled with lineColor.
            paint.setColor(colors.length == 0 ? lineColor : colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float ex = cx + (float) Math.cos(mid) * r, ey = cy + (float) Math.sin(mid) * r;
            float lx = cx + (float) Math.cos(mid) * r * 1.2f, ly = cy + (float) Math.sin(mid) * r * 1.2f;
            // Labels on the right half start at the leader's end and read rightward; on the left
            // half they are right-aligned toward it.
            boolean right = lx >= cx;
            float tx = lx + (right ? r * 0.3f : -r * 0.3f);
            paint.setColor(lineColor);
            // Stroke width only affects the leader lines; slices and text stay filled.
            paint.setStrokeWidth(2);
            canvas.drawLine(ex, ey, lx, ly, paint);
            canvas.drawLine(lx, ly, tx, ly, paint);
            if (i < labels.length && labels[i] != null) {
                paint.setColor(textColor);
                paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                String[] lines = labels[i].split("\n");
                // Centres multi-line labels on the leader; three lines at 20px text start 20px
                // above ly.
                float y = ly - (lines.length - 1) * textSize / 2;
                for (String line : lines) {
                    canvas.drawText(line, tx + (right ? 4 : -4), y + textSize / 3, paint);
                    y += textSize * 1.2f;
                }
            }
            // The next slice starts where this one ended.
            start += sweep;
        }
    }
}
