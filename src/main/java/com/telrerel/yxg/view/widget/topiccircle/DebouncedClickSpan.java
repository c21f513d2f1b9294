/*
 * Shows an underlined, colored clickable span whose ClickCallback runs at most once within any
 * one-second window, while every tap is still reported to the Sensors Data tracker. onLongClick is
 * a separate public entry point that runs the LongClickCallback when a caller invokes it, since
 * ClickableSpan has no long-click hook of its own.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DebouncedClickSpan extends ClickableSpan {
    private LongClickCallback longClickListener;
    private ClickCallback clickListener;
    private Context context;
    /**
     * Zero means no color was given. The three-argument constructor leaves it at zero, so
     * updateDrawState falls back to the theme color resource.
     */
    private int      color;
    /**
     * Time of the last accepted click. Starting at zero means the first click always passes.
     */
    private long lastClickTime = 0;

    public DebouncedClickSpan(Context context, String content, int color, ClickCallback l, LongClickCallback longClickCallback) {
        this.context = context;
        this.color = color;
        clickListener = l;
        longClickListener = longClickCallback;
    }

    public DebouncedClickSpan(Context context, String content, ClickCallback l) {
        this.context = context;
        clickListener = l;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color == 0?context.getResources().getColor(R.color.color_main_theme):color);
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        //1秒内的重复点击不响应
        if (clickListener != null) {
            long currentClickTime = System.currentTimeMillis();
            // Only accepted clicks update lastClickTime, so the window is measured from the last
            // click that ran. For clicks at 5000, 5800 and 6001 ms: 5000 runs, 5800 is skipped
            // (800 is not over 1000), and 6001 runs. Without a ClickCallback nothing is debounced,
            // but the tap is still tracked.
            if (currentClickTime - lastClickTime > 1000) {
                lastClickTime = currentClickTime;
                clickListener.onClickAction();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public void onLongClick(View widget) {
        if (longClickListener != null) {
            longClickListener.onLongClickAction();
        }
    }

    public interface ClickCallback {
        void onClickAction();
    }

    public interface LongClickCallback {
        void onLongClickAction();
    }
}
