/*
 * Builds one horizontal row of three equal-width, single-line TextViews entirely in code. The row
 * serves as a tick-by-tick line or as its header: the left text sits at the start, the middle text
 * is centered and the right text sits at the end. The constructor creates the whole tree; callers
 * add getView() to their layout and fill each column with its own text, color and size.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 逐笔的一行（或表头）：时间居左、价格居中、成交量居右
 */
public class TickHeaderView {

    private final LinearLayout rootView;
    private final TextView leftView;
    private final TextView middleView;
    private final TextView rightView;

    public TickHeaderView(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp is converted to pixels with the screen density, for example 36px at density 3.0,
        // and used as left and right padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        rootView.setPadding(padding, 0, padding, 0);
        // column() adds each TextView to rootView as soon as it is created, so this call order
        // fixes the left-to-right order.
        leftView = column(context, Gravity.START | Gravity.CENTER_VERTICAL);
        middleView = column(context, Gravity.CENTER);
        rightView = column(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView column(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setSingleLine(true);
        // A width of 0 with weight 1 splits the row width evenly among the three columns, whatever
        // their text length.
        rootView.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    public View getView() {
        return rootView;
    }

    public void setLeftText(String text, int color, int sizeSp) {
        set(leftView, text, color, sizeSp);
    }

    public void setMiddleText(String text, int color, int sizeSp) {
        set(middleView, text, color, sizeSp);
    }

    public void setRightText(String text, int color, int sizeSp) {
        set(rightView, text, color, sizeSp);
    }

    private static void set(TextView view, String text, int color, int sizeSp) {
        view.setText(text);
        view.setTextColor(color);
        // setTextSize(float) treats the value as sp, so sizeSp is a scaled-pixel size.
        view.setTextSize(sizeSp);
    }
}
