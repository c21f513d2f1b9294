/*
 * Horizontal bar split into three parts by counts, with a text view at each end. The constructor
 * builds the left text, a weighted bar and the right text, and colors the two texts with the bar's
 * first and third colors. setProportion stores the counts clamped at 0, writes the raw left and
 * right counts as text, and redraws the bar. Each segment's width is its share of the total count.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;

/**
 * 比例条：左（涨/买）、中（平）、右（跌/卖）三段，两端可显示数值
 */
public class ProportionLayout extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;
    /**
     * Holds the counts and colors; the layout writes into its arrays directly.
     */
    private final BarView barView;

    public ProportionLayout(Context context) {
        this(context, null);
    }

    public ProportionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = createSideView(context);
        rightView = createSideView(context);
        barView = new BarView(context);
        // Default colors are the BUtils colors for 1 and -1 at the ends and the assist color in
        // the middle.
        barView.colors[0] = BUtils.getColor(context, 1);
        barView.colors[1] = ContextCompat.getColor(context, R.color.color_assist);
        barView.colors[2] = BUtils.getColor(context, -1);
        leftView.setTextColor(barView.colors[0]);
        rightView.setTextColor(barView.colors[2]);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the bar take the space the two texts leave; it is 6dp high
        // with a 5dp gap on each side.
        LayoutParams barParams = new LayoutParams(0, BUtils.dp2px(6), 1);
        barParams.leftMargin = BUtils.dp2px(5);
        barParams.rightMargin = BUtils.dp2px(5);
        addView(barView, barParams);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createSideView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(11);
        tv.setSingleLine();
        return tv;
    }

    /**
     * 设置三段的数量，两端默认显示左右数量
     */
    public void setProportion(int left, int middle, int right) {
        // Negative counts are drawn as 0, but the text still shows the value passed in.
        barView.values[0] = Math.max(left, 0);
        barView.values[1] = Math.max(middle, 0);
        barView.values[2] = Math.max(right, 0);
        leftView.setText(String.valueOf(left));
        rightView.setText(String.valueOf(right));
        barView.invalidate();
    }

    public int[] getProportion() {
        // Returns a copy, so callers cannot change the bar's counts through it.
        return barView.values.clone();
    }

    /**
     * Replaces only the end texts; the bar keeps its counts.
     */
    public void setLeftRightValue(String left, String right) {
        leftView.setText(left);
        rightView.setText(right);
    }

    public void setLeftRightViewEnable(boolean enable) {
        leftView.setVisibility(enable ? View.VISIBLE : View.GONE);
        rightView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setTextViewDrawableDisable() {
        leftView.setCompoundDrawables(null, null, null, null);
        rightView.setCompoundDrawables(null, null, null, null);
    }

    public void setRoundRect(boolean round) {
        barView.round = round;
        barView.invalidate();
    }

    public void setColors(int left, int middle, int right) {
        barView.colors[0] = left;
        barView.colors[1] = middle;
        barView.colors[2] = right;
        leftView.setTextColor(left);
        rightView.setTextColor(right);
        barView.invalidate();
    }

    private static class BarView extends View {
        final int[] values = new int[3];
        final int[] colors = new int[3];
        boolean round = true;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        BarView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int total = values[0] + values[1] + values[2];
            float width = getWidth();
            float height = getHeight();
            // Round ends use half the height as the radius, and each segment is rounded on its
            // own.
            float radius = round ? height / 2 : 0;
            // With no counts, the whole bar is filled with the middle color.
            if (total <= 0) {
                paint.setColor(colors[1]);
                rect.set(0, 0, width, height);
                canvas.drawRoundRect(rect, radius, radius, paint);
                return;
            }
            float x = 0;
            for (int i = 0; i < 3; i++) {
                // Example: width 300 and counts 2, 1 and 3 give segments 100, 50 and 150 wide;
                // float math makes them add up to the full width.
                float w = width * values[i] / total;
                // Zero-width segments are skipped, so no empty rectangle is drawn and x does not
                // move.
                if (w <= 0) continue;
                paint.setColor(colors[i]);
                rect.set(x, 0, x + w, height);
                canvas.drawRoundRect(rect, radius, radius, paint);
                x += w;
            }
        }
    }
}
