/*
 * A footer for SmartRefreshLayout built from a centered TextView with 15dp top and bottom padding.
 * The layout calls onStateChanged, which swaps the prompt text by RefreshState, and it asks
 * getSpinnerStyle how to move the footer. The style defaults to Translate and can be changed with
 * the chainable setSpinnerStyle. getView returns the footer itself, so this LinearLayout is what
 * the layout places below the content.
 */
package com.telrerel.yxg.view.widget.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * App 统一的上拉加载的底部：一行提示文字，随刷新状态变化。
 */
public class CustomFoot extends LinearLayout implements RefreshFooter {

    private final TextView textView;
    /**
     * Returned to the refresh layout through getSpinnerStyle.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public CustomFoot(Context context) {
        this(context, null);
    }

    public CustomFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 15dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        textView = new TextView(context);
        // Sized in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("上拉加载更多");
        addView(textView);
    }

    /**
     * Returns this so the call can be chained when the footer is built.
     */
    public CustomFoot setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the release and loading states get their own text; every other state, including the
        // idle and finished ones, goes back to the default prompt.
        switch (newState) {
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            case Loading:
                textView.setText("正在加载...");
                break;
            default:
                textView.setText("上拉加载更多");
                break;
        }
    }
}
