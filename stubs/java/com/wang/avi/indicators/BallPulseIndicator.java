// Stand-in for AVLoadingIndicatorView's BallPulseIndicator (com.wang.avi.indicators): three balls in a
// row that shrink and grow one after another.
package com.wang.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;
import java.util.List;

public class BallPulseIndicator extends Indicator {

    private static final float SPACE = 4f;
    private final float[] scales = {1f, 1f, 1f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = (Math.min(getWidth(), getHeight()) - SPACE * 2) / 6;
        float x = getWidth() / 2f - (radius * 2 + SPACE);
        float y = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(x + (radius * 2) * i + SPACE * i, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<ValueAnimator> onCreateAnimators() {
        List<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(a -> {
                scales[index] = (float) a.getAnimatedValue();
                invalidateSelf();
            });
            animators.add(animator);
        }
        return animators;
    }
}
