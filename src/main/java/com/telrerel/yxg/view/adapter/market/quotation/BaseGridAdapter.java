/*
 * ListView adapter base holding rows, column titles, cell size and a text colour, with subclasses
 * creating a holder and a row view and binding a row into it. getView creates the holder and view
 * only when no recycled view is given, stores the holder as the view's tag and binds on every
 * call. notifyPartialDataChanged reuses those tags to rebind visible rows without a full refresh,
 * which needs setListView to have been called.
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
 * 行情列表（首列/右侧多列）适配器基类
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Both fields refer to the same context passed in.
     */
    protected Context mContext;
    private final List<T> dataList = new ArrayList<>();
    private final List<String> columnTitles = new ArrayList<>();
    /**
     * Raw sizes set by setItemSize; they stay 0 until it is called, and the getDefault methods are
     * not applied automatically.
     */
    private int itemWidth, itemHeight;
    private int textColor;
    private ListView listView;

    public BaseGridAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        T t = dataList.get(position);
        if (convertView == null) {
            holder = createViewHolder();
            // If createItemView returns null, no tag is stored and getView returns null.
            convertView = createItemView(holder, t);
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            // A recycled view is expected to carry the holder stored when it was created.
            holder = (GridViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so bindItemView has to set every field it
        // uses.
        bindItemView(holder, t);
        return convertView;
    }

    protected abstract GridViewHolder createViewHolder();

    protected abstract View createItemView(GridViewHolder holder, T t);

    protected abstract void bindItemView(GridViewHolder holder, T t);

    /**
     * 加载更多时追加，否则替换
     */
    public void updateList(List<T> list, boolean isLoadMore) {
        // Without load-more the old rows are dropped first; a null list then only clears, so
        // updateList(null, false) empties the adapter.
        if (!isLoadMore) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setColumnTitles(List<String> titles) {
        // A null or empty title list is ignored and the previous titles remain.
        if (titles != null && titles.size() > 0) {
            columnTitles.clear();
            columnTitles.addAll(titles);
        }
    }

    public List<String> getColumnTitles() {
        return columnTitles;
    }

    public final void setItemSize(int w, int h) {
        itemWidth = w;
        itemHeight = h;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    public final int getItemHeight() {
        return itemHeight;
    }

    public final int getCellWidth() {
        return itemWidth;
    }

    public final int getCellHeight() {
        return itemHeight;
    }

    /**
     * 默认宽度：屏幕宽度的四分之一
     */
    protected int getDefaultItemWidth() {
        // Adding 0.5 before the int cast rounds to the nearest pixel; a 1080 px wide screen gives
        // 270.
        return (int) (UIUtils.getDisplayMetrics(mContext).widthPixels * 0.25f + 0.5f);
    }

    protected int getDefaultItemHeight() {
        // 45 dp converted to pixels for the context's display.
        return UIUtils.dp2px(mContext, 45f);
    }

    protected int getDefaultWidth() {
        return getDefaultItemWidth();
    }

    protected int getDefaultHeight() {
        return getDefaultItemHeight();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setBackgroundColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 只刷新可见行
     */
    public void notifyPartialDataChanged() {
        if (listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // Also bounded by the data size, since the list view can report visible positions beyond
        // dataList.
        for (int i = first; i <= last && i < dataList.size(); i++) {
            // Child indexes start at the first visible row, so position i maps to child i - first.
            View itemView = listView.getChildAt(i - first);
            if (itemView != null && itemView.getTag() instanceof GridViewHolder) {
                bindItemView((GridViewHolder) itemView.getTag(), dataList.get(i));
            }
        }
    }

    public static class GridViewHolder {
    }
}
