/*
 * Horizontal scroll view with its scroll bar hidden that passes every scroll-position change,
 * after the base class has handled it, to a single listener along with the view itself, so a
 * listener shared by several of these views can tell which one moved and scroll the others to the
 * same x.
 */
package com.telrerel.yxg.view.widget.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 报告横向滚动位置的水平滚动视图，用于让表头与内容一起左右滚动
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollListener mListener;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(MyHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }
}
