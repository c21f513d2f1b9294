/*
 * Sets up a popup menu with fixed background, text and divider colors, 11-size text, and a value
 * of 80 passed to setPopupWidth. It shows the items of the minute_titles string array next to an
 * anchor view.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.prod.R;

/**
 * 分时图周期选择
 */

public class MinuteTitleSelector extends BasePopupWindow {

    public MinuteTitleSelector(Context context) {
        super(context);
        this.setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        this.setDefaultTextColor(Color.parseColor("#7B7B7B"));
        // The selected text color is the theme color, read through the application context rather
        // than the popup's own context.
        this.setSelectedTextColor(ContextCompat.getColor(AppContextHolder.getContext(),R.color.color_main_theme));
        this.setDivideColor(Color.parseColor("#AAE4E4E4"));
        this.setPopupWidth(80);
    }


    public void showMinuteMenu(View anchor, String title, OnItemSelectListener listener) {
        // The item list is reloaded from resources on every call, and the title and listener are
        // handed to the base show along with the items.
        String[] minutes = this.getContext().getResources().getStringArray(R.array.minute_titles);
        super.show(anchor, minutes, title, listener);
    }

    @Override
    protected int getTextSizeBy() {
        return 11;
    }
}
