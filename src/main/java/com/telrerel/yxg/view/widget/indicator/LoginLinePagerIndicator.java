/*
 * Pager indicator that draws a fixed-width rounded bar in the theme color at the bottom of the
 * view and slides it between tabs. onPositionDataProvide keeps the tab geometry, onPageScrolled
 * moves the bar by interpolating only its left edge between tab centres, and onDraw paints the
 * rect.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.prod.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 登录页标签下的主题色圆角短线：lineWidth 宽、居中于标题，随 ViewPager 滑动
 */
public class LoginLinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private float lineWidth;
    private float lineHeight;
    private List<PositionData> positions;

    public LoginLinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.color_main_theme));
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // The indices are clamped, so the last page uses itself as the next tab and the bar stays
        // still there.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float currentLeft = current.mLeft + (current.width() - lineWidth) / 2;
        float nextLeft = next.mLeft + (next.width() - lineWidth) / 2;
        // Example: lineWidth 30, a current tab at 0..120 and a next tab at 120..240 give lefts of
        // 45 and 165; an offset of 0.25 puts the bar at 75..105.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        // Right is derived from left, so the width stays lineWidth throughout the slide.
        lineRect.right = lineRect.left + lineWidth;
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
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
