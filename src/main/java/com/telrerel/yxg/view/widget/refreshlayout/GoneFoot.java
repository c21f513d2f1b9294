/*
 * Supplies a load-more footer for the SmartRefreshLayout library that never shows: the view hides
 * itself when built, hands itself back as the footer view and reports the Translate spinner style.
 */
package com.telrerel.yxg.view.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 不显示任何内容的上拉加载底部（关闭上拉加载的列表用）。
 */
public class GoneFoot extends View implements RefreshFooter {

    public GoneFoot(Context context) {
        this(context, null);
    }

    public GoneFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set to GONE at construction, so the footer takes no space in the layout.
        setVisibility(GONE);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
