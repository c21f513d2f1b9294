/*
 * Paints a white 1 dp ring over the round picture that the CircleImageView base class draws; every
 * constructor sets up the stroke. The ring is drawn after the base onDraw, so it sits on top of
 * the picture.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.DensityUtils;

/**
 * 带白色描边的圆形头像（话题达人头像叠放时区分彼此）
 */
public class BorderCircleImageView extends CircleImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderCircleImageView(Context context) {
        super(context);
        init();
    }

    public BorderCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BorderCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the radius is reduced by half the width to keep the
        // whole ring inside the view: a 40 × 40 view with a 2 px stroke gets radius 19. The circle
        // is sized by the shorter side, so a non-square view gets its largest centred circle.
        float half = borderPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
    }
}
