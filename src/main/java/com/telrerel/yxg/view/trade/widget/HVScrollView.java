/*
 * Places a header slot above a ListView inside one vertical LinearLayout that is the only child of
 * this HorizontalScrollView, so a horizontal swipe moves the header and the rows together. The
 * list starts at height 0 and shows no rows until setTotalItemHeight gives it an explicit pixel
 * height; vertical scrolling is left to an enclosing parent. setHeadView swaps the header, and
 * getListView exposes the list for listeners and the adapter.
 */
package com.telrerel.yxg.view.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可横向滑动的表格：表头与列表一起横向滚动，列表高度由 setTotalItemHeight 指定（纵向由外层滚动）
 */
public class HVScrollView extends HorizontalScrollView {

    private final FrameLayout headLayout;
    private final ListView listView;

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the content to at least the viewport width when the table is
        // narrower than the screen.
        setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headLayout = new FrameLayout(context);
        listView = new ListView(context);
        content.addView(headLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 is only the starting value; setTotalItemHeight overwrites it.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHeadView(View head) {
        // Any earlier header is removed first, so passing null leaves the slot empty.
        headLayout.removeAllViews();
        if (head != null) {
            headLayout.addView(head);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    public void setTotalItemHeight(int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The value is in pixels: for example, 10 rows of 120px need 1200 to show every row
        // without the list scrolling on its own.
        params.height = height;
        listView.setLayoutParams(params);
    }

    public void setHeadLayoutVisibility(int visibility) {
        headLayout.setVisibility(visibility);
    }
}
