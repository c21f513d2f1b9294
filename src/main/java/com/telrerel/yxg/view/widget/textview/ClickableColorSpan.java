/*
 * Shows a clickable text span in a given color and passes each tap to an optional
 * View.OnClickListener. Every tap is then reported to the Sensors Data auto-track helper.
 */
package com.telrerel.yxg.view.widget.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ClickableColorSpan extends ClickableSpan {
    private View.OnClickListener clickListener;
    /**
     * A color resource id, not an ARGB value, because updateDrawState resolves it through
     * ContextCompat.getColor.
     */
    private int      color;
    public ClickableColorSpan(int color, View.OnClickListener l){
        this.clickListener = l;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null){
            clickListener.onClick(widget);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Resolves the resource with the application context. Because super is not called,
        // ClickableSpan's default link color and underline are never applied.
        ds.setColor(ContextCompat.getColor(AppContextHolder.getAppContext(), color));
    }
}
