/*
 * Lays children out left to right in rows no wider than the available width, measuring each
 * non-GONE child with its margins and starting a new row when the next child would overflow.
 * onMeasure stores the total row count in lineCount and sizes the height to the visible rows only.
 * onLayout repeats the same row breaking, places children on visible rows, parks the rest at zero
 * size, and then posts the row count to the callback. collapse limits the visible rows to
 * showLine, and setChildren clears both the collapse and the last reported count.
 */
package com.telrerel.yxg.view.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排，放不下换行。measure 后通过 OnLineCountCallback 报告总行数；
 * collapse() 之后只显示 setShowLine 设定的行数，setChildren 重新填充时恢复全部显示。
 */
public class ZFlowLayout extends ViewGroup {

    /**
     * With the default of Integer.MAX_VALUE, collapse() hides nothing until setShowLine gives a
     * real limit.
     */
    private int showLine = Integer.MAX_VALUE;
    private boolean collapsed;
    /**
     * Rows found by the last measure, counted over all children even while collapsed, so the
     * callback can tell whether collapsing hides anything.
     */
    private int lineCount;
    /**
     * The last count handed to the callback; -1 forces the next layout to report, even when the
     * new count equals the old one.
     */
    private int reportedLineCount = -1;
    private OnLineCountCallback lineCountCallback;
    private OnTagClickListener tagClickListener;

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
        requestLayout();
    }

    /**
     * 只保留前 showLine 行
     */
    public void collapse() {
        collapsed = true;
        requestLayout();
    }

    public void setChildren(List<View> views) {
        removeAllViews();
        collapsed = false;
        reportedLineCount = -1;
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            final int position = i;
            // Each click reports the view and its index in views; this replaces any click listener
            // already set on the view.
            view.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(v, position);
                }
            });
            addView(view);
        }
    }

    public void setOnLineCountCallBack(OnLineCountCallback callback) {
        this.lineCountCallback = callback;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no limit, so every child fits in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        List<Integer> lineHeights = new ArrayList<>();
        int lineWidth = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens a row, even when it alone is wider than the row.
            // Example: with 100 px available and children 40, 40 and 40 wide, the third gives 80 +
            // 40 > 100 and starts row two.
            if (lineHeights.isEmpty() || lineWidth + w > available) {
                lineHeights.add(h);
                lineWidth = w;
            } else {
                lineWidth += w;
                // A row is as tall as its tallest child, margins included.
                lineHeights.set(lineHeights.size() - 1, Math.max(lineHeights.get(lineHeights.size() - 1), h));
            }
            widest = Math.max(widest, lineWidth);
        }
        lineCount = lineHeights.size();
        int height = 0;
        // Only the first visibleLines() rows add to the height; collapsed with showLine 1 in the
        // example above, only row one is counted.
        for (int i = 0; i < lineHeights.size() && i < visibleLines(); i++) {
            height += lineHeights.get(i);
        }
        // An EXACTLY spec takes the given width; otherwise the width is the widest row plus
        // padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    private int visibleLines() {
        return collapsed ? showLine : Integer.MAX_VALUE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same break rule as onMeasure, with x minus the left padding as the running
            // row width; line counts rows from 1, and y moves down by the previous row's height.
            if (line == 0 || x - getPaddingLeft() + w > available) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
                line++;
            }
            // Children on rows past the visible limit are laid out at zero size at the origin, so
            // they take no space and show nothing while remaining children.
            if (line > visibleLines()) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Reports only when the count has changed since the last report, and posts the call so the
        // listener runs after this layout pass and can call collapse or setShowLine, both of which
        // request another layout.
        if (lineCountCallback != null && lineCount != reportedLineCount) {
            reportedLineCount = lineCount;
            final int count = lineCount;
            post(() -> lineCountCallback.onLineCount(count));
        }
    }

    /**
     * These MarginLayoutParams overrides give every child margins, which the casts in onMeasure
     * and onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnLineCountCallback {
        void onLineCount(int lineCount);
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
