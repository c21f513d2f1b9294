/*
 * Draws a radar chart: LEVELS concentric grid polygons, one spoke and label per entry in mLabels,
 * and a filled polygon whose vertex on each spoke lies at the matching value times the radius.
 * setData copies both lists and invalidates. The label count alone sets the number of axes, so
 * values beyond it are ignored and missing values count as zero. polygon builds both the grid
 * rings and the value area from the same angle function, which keeps the area aligned with the
 * spokes.
 */
package com.telrerel.yxg.view.widget.hot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点雷达图：每个维度一条轴，数值（0~1）连成多边形
 */
public class HotRadarView extends View {

    /**
     * Number of grid rings, drawn at 1/4, 2/4, 3/4 and the full radius.
     */
    private static final int LEVELS = 4;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mLabels = new ArrayList<>();
    private final List<Float> mValues = new ArrayList<>();

    public HotRadarView(Context context) {
        this(context, null);
    }

    public HotRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.parseColor("#DDDDDD"));
        mGridPaint.setStrokeWidth(density);
        mAreaPaint.setColor(Color.parseColor("#80E93030"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param labels 各维度名称
     * @param values 各维度数值，按 0~1 画，超出的按边界画
     */
    public void setData(List<String> labels, List<Float> values) {
        mLabels.clear();
        mValues.clear();
        if (labels != null) mLabels.addAll(labels);
        if (values != null) mValues.addAll(values);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mLabels.size();
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text sizes of margin so that labels placed one text size beyond the rim fit
        // inside the view; a view too small for that draws nothing.
        float radius = Math.min(cx, cy) - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        for (int level = 1; level <= LEVELS; level++) {
            canvas.drawPath(polygon(n, cx, cy, radius * level / LEVELS, null), mGridPaint);
        }
        for (int i = 0; i < n; i++) {
            double angle = angle(i, n);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, mGridPaint);
            float lx = (float) (cx + (radius + mTextPaint.getTextSize()) * Math.cos(angle));
            // The CENTER alignment centres each label horizontally, and the baseline moves down a
            // third of the text size so the label sits roughly level with the spoke end.
            float ly = (float) (cy + (radius + mTextPaint.getTextSize()) * Math.sin(angle)) + mTextPaint.getTextSize() / 3;
            canvas.drawText(mLabels.get(i), lx, ly, mTextPaint);
        }
        // Drawn last so the value area covers the grid lines.
        canvas.drawPath(polygon(n, cx, cy, radius, mValues), mAreaPaint);
    }

    private static double angle(int i, int n) {
        // Starts at -π/2, straight up, and because screen y grows downward the axes run clockwise;
        // with n = 4 they point up, right, down and left.
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }

    /**
     * With null values this draws a regular polygon of the given radius, which is how the grid
     * rings are made.
     */
    private static Path polygon(int n, float cx, float cy, float radius, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float r = radius;
            if (values != null) {
                // An absent or null value counts as 0, and the clamp to 0..1 puts 1.5 at the rim
                // and -0.2 at the centre. Example: 0.5 on axis 0 gives a vertex at cy - radius /
                // 2.
                float v = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                r = radius * Math.max(0f, Math.min(1f, v));
            }
            double angle = angle(i, n);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
