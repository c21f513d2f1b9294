/*
 * Sets up an ElementPopupWindow with fixed background, text, selected-text and divider colours,
 * popup width 80 and text size 11, and fills it with the R.array.minute_titles strings.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telrerel.yxg.R;

/**
 * @Description: 分时图切换指标选择窗口
 **/

public class IndexMinutePopupWindow extends ElementPopupWindow {

    public IndexMinutePopupWindow(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FAF9F9F9"));
        setDefaultTextColor(Color.parseColor("#7B7B7B"));
        setSelectedTextColor(Color.parseColor("#FA3D41"));
        setDivideColor(Color.parseColor("#AAE4E4E4"));
        setPopupWidth(80);
    }

    /**
     * The titles are read from resources on each call; select and callback are passed on unchanged
     * to ElementPopupWindow.show.
     */
    public void show(View anchor, String select, OnItemSelectedCallback callback) {
        super.show(anchor, getContext().getResources().getStringArray(R.array.minute_titles), select, callback);
    }

    @Override
    protected int getTextSizeBy() {
        return 11;
    }
}
