/*
 * Draws mCount dots in a centered row, with the selected dot in its own color. update sets the
 * count, selection and radius, then requests layout and a redraw; fill makes the same call.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.yxg.utils.market.BUtils;

/**
 * 分页圆点指示器
 */
public class PagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedColor = Color.DKGRAY;
    private int mDefaultColor = Color.LTGRAY;
    private int mCount;
    private int mSelected;
    /**
     * Dot radius in pixels; update converts its dp argument.
     */
    private int mRadius = BUtils.dp2px(2);

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setDefaultColor(int color) {
        mDefaultColor = color;
        invalidate();
    }

    /**
     * @param count    页数
     * @param selected 当前页
     * @param radiusDp 圆点半径（dp）
     */
    public void update(int count, int selected, int radiusDp) {
        mCount = count;
        mSelected = selected;
        mRadius = BUtils.dp2px(radiusDp);
        requestLayout();
        invalidate();
    }

    public void fill(int count, int selected, int radiusDp) {
        update(count, selected, radiusDp);
    }

    public int getSelected() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the dot diameter plus vertical padding plus 8dp; width follows the parent's
        // measure spec.
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom() + BUtils.dp2px(8);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A count of zero or less draws no dots.
        if (mCount <= 0) {
            return;
        }
        // The gap between dots is one and a half diameters. Example: radius 4 and 3 dots give
        // total = 24 + 24 = 48, so in a 100px view the dot centers fall at 30, 50 and 70.
        int gap = mRadius * 3;
        int total = mCount * mRadius * 2 + (mCount - 1) * gap;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // A selection outside 0 to mCount - 1 leaves every dot in the default color.
            mPaint.setColor(i == mSelected ? mSelectedColor : mDefaultColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + gap;
        }
    }
}
