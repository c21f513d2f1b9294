/*
 * Pager indicator that draws a rounded bar along the bottom of the view, with its horizontal span
 * interpolated between two tab positions during scrolling. onPositionDataProvide supplies the tab
 * geometry, onPageScrolled turns the current and next tabs into spans according to mode and mixes
 * them by the scroll offset, and onDraw fills the resulting rect with a left-to-right gradient.
 * Only scroll callbacks move the bar.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 标题下的渐变色圆角短线，随 ViewPager 滑动。mode 同 LinePagerIndicator：0 与标题同宽，1 与文字同宽，
 * 2 为 lineWidth 宽、居中于标题
 */
public class GradientLinePagerIndicator extends View implements IPagerIndicator {

    private static final int START_COLOR = 0xFFFF7A45;
    private static final int END_COLOR = 0xFFFA3D41;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Defaults to 0, the full tab width; mode 2 relies on setLineWidth.
     */
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private List<PositionData> positions;

    public GradientLinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first scroll callback, or with a zero lineHeight, the rect is empty and
        // nothing is drawn.
        if (lineRect.width() <= 0 || lineRect.height() <= 0) {
            return;
        }
        // The gradient spans the bar's current left and right edges, so it is rebuilt on each draw
        // as the bar moves.
        paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // The indices are clamped; on the last page the next tab is the current one, so the bar
        // stays still.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float[] c = span(current);
        float[] n = span(next);
        // Example: a current span of 0..100, a next span of 100..180 and an offset of 0.5 give
        // left 50 and right 140, so in modes 0 and 1 the width changes during the slide.
        lineRect.left = c[0] + (n[0] - c[0]) * positionOffset;
        lineRect.right = c[1] + (n[1] - c[1]) * positionOffset;
        // Top and bottom use the view height at the time of the scroll callback.
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    private float[] span(PositionData p) {
        if (mode == 2) {
            // Centres lineWidth in the tab; a 100 px tab with lineWidth 20 starts 40 px in.
            float left = p.mLeft + (p.width() - lineWidth) / 2;
            return new float[]{left, left + lineWidth};
        }
        if (mode == 1) {
            return new float[]{p.mContentLeft, p.mContentRight};
        }
        return new float[]{p.mLeft, p.mRight};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
