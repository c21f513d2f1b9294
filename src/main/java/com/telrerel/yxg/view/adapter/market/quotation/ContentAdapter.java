/*
 * Base for ListView adapters that keep their own item list and leave building and binding views to
 * subclasses. getView creates a holder and row view once and keeps the holder as the view's tag.
 * On every call, for a new or a recycled view, it passes the holder and item to handleConvertView.
 * updateList replaces or appends data and redraws everything. notifyPartialDataChanged rebinds
 * only the rows on screen through the same handleConvertView, and only after setListView has been
 * called.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 *
 */

public abstract class ContentAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> list;
    private List<String> titleList;
    private int itemWidth, itemHeight;
    private int color;
    private ListView listView;

    public ContentAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * With isLoadMore false the old items are cleared first, so a null or empty ts leaves an empty
     * list. With true it appends, and an empty ts changes nothing but still triggers a redraw.
     */
    public void updateList(List<T> ts, boolean isLoadMore) {
        if (!isLoadMore) {
            list.clear();
        }
        if (ts != null && ts.size() > 0) {
            list.addAll(ts);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        final T t = list.get(position);
        // A new row view gets its holder stored as the tag only when createConvertView returns a
        // view. A recycled view gets its holder back from that tag.
        if (convertView == null) {
            holder = createViewHold();
            convertView = createConvertView(holder, t);
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        handleConvertView(holder, t);
        return convertView;
    }

    protected abstract View createConvertView(ViewHold holder, T t);

    protected abstract ViewHold createViewHold();

    protected abstract void handleConvertView(ViewHold holder, T t);

    /**
     * Holders are cast to this type from view tags, so each holder returned by createViewHold must
     * be one.
     */
    static class ViewHold {

    }

    public final void setItemSize(int w, int h) {
        this.itemWidth = w;
        this.itemHeight = h;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    public final int getItemHeight() {
        return itemHeight;
    }

    /**
     * A null or empty list is ignored, so the previous titles stay.
     */
    public void setTitleList(List<String> titleList) {
        if (titleList != null && titleList.size() > 0) {
            this.titleList.clear();
            this.titleList.addAll(titleList);
        }
    }

    public List<String> getTitleList() {
        return titleList;
    }

    int getDefaultItemWidth() {
        // A quarter of the screen width, rounded to the nearest pixel: 1082 pixels gives 270.5,
        // plus 0.5 is 271.
        return (int) (UIUtils.getDisplayMetrics(mContext).widthPixels * 0.25f + 0.5f);
    }

    int getDefaultItemHeight() {
        // Converts 45 dp to pixels for the current screen density.
        return UIUtils.dp2px(mContext, 45f);
    }

    public List<T> getList() {
        return list;
    }

    public int getDefaultItemColor() {
        return color;
    }

    public void setDefaultItemColor(int color) {
        this.color = color;
    }

    /**
     * Does nothing until setListView has been called. Otherwise it rebinds every row from the
     * first to the last visible position.
     */
    public void notifyPartialDataChanged() {
        if (listView != null) {
            int firstPos = listView.getFirstVisiblePosition();
            int lastPos = listView.getLastVisiblePosition();
            notifyPartialDataChanged(listView, firstPos, lastPos);
        }
    }

    public void notifyPartialDataChanged(int firstPos, int lastPos) {
        notifyPartialDataChanged(listView, firstPos, lastPos);
    }

    private void notifyPartialDataChanged(ListView listView, int firstPos, int lastPos) {
        if (listView != null) {
            // Each row in the range is rebound in place without notifyDataSetChanged. Rows whose
            // view or holder tag is missing are skipped, and i must be a valid index into list.
            for (int i = firstPos; i <= lastPos; i++) {
                // child views are indexed relative to the first visible position
                View itemView = listView.getChildAt(i - listView.getFirstVisiblePosition());
                if (itemView != null) {
                    Object tag = itemView.getTag();
                    ViewHold viewHold = (ViewHold) tag;
                    if (viewHold != null) {
                        T t = list.get(i);
                        handleConvertView(viewHold, t);
                    }
                }
            }
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

}
