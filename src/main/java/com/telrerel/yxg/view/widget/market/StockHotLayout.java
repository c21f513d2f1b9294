/*
 * Lays out a list of HotStock items as a vertical stack of horizontal rows, with COLUMNS items per
 * row, each shown by a MarketHotItem bound to its stock. setData rebuilds every child on each
 * call, and each item's click passes the view, the stock and its list index to the callback. The
 * last row is filled with blank weighted views, so every cell has the same width.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.module.bean.HotStock;

import java.util.List;

/**
 * 热门板块：每行三个 {@link MarketHotItem}
 */
public class StockHotLayout extends LinearLayout {

    private static final int COLUMNS = 3;
    /**
     * Read at click time, so a listener set after setData still receives clicks.
     */
    private ItemSelectCallback mListener;

    public StockHotLayout(Context context) {
        this(context, null);
    }

    public StockHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(final List<HotStock> list) {
        removeAllViews();
        // A null list leaves the layout empty; an empty list does too, and since row stays null,
        // no padding is added.
        if (list == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at each multiple of COLUMNS; with 7 items, rows begin at indexes 0,
            // 3 and 6.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final HotStock stock = list.get(i);
            final int position = i;
            MarketHotItem item = new MarketHotItem(getContext());
            item.bindStock(stock);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemSelected(v, stock, position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among its children.
            row.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // 补齐最后一行的空位，保持列宽一致
        while (row != null && row.getChildCount() < COLUMNS) {
            // With 7 items, the last row holds one item and gets two blank views, so that item
            // takes a third of the width rather than all of it.
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        }
    }

    public void setOnItemSelectedListener(ItemSelectCallback listener) {
        mListener = listener;
    }
}
