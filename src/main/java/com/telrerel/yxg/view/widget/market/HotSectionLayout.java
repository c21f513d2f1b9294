/*
 * Builds the hot-sector section on top of the generic SectionLayout for HotStock items.
 * showHotSection hides the header and footer, shows the content, and then sets up the content, the
 * item views and the listeners, in that order. setHotStocks passes a non-empty list, together with
 * the shared item-selected listener, to the first item view when that view is a StockHotLayout.
 * The section always reports itself as scrollable.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.yxg.module.bean.HotStock;

import java.util.List;

/**
 * 热点板块
 */
public class HotSectionLayout extends SectionLayout<HotStock> {
    public HotSectionLayout(Context context) {
        super(context);
    }

    public HotSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showHotSection() {
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        initContentView();
        initItemViews();
        initListeners();
    }

    public void setHotStocks(List<HotStock> list) {
        // A null or empty list leaves the data already shown unchanged rather than clearing it.
        if (list == null || list.size() <= 0) {
            return;
        }
        View view = getItemView(0);
        // Only the item at position 0 gets the data. If that view is missing or of another type,
        // the list is dropped.
        if (view != null && view instanceof StockHotLayout) {
            StockHotLayout holder = (StockHotLayout) view;
            holder.setData(list);
            holder.setOnItemSelectedListener(onItemSelectedListener);
        }
    }

    @Override
    protected boolean isScrollable() {
        return true;
    }
}
