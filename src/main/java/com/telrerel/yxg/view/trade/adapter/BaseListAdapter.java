/*
 * Adapts a list of items for a ListView by leaving view reuse to ViewHolder.obtain and row filling
 * to subclasses. getView gets a holder for the position from the convert view and layout id, binds
 * the item at that position, and returns the holder's view.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Held by reference, and must not be null, because getCount reads its size. setData swaps it
     * without notifying, so callers must call notifyDataSetChanged themselves.
     */
    protected List<T> data;
    protected Context context;
    protected LayoutInflater inflater;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids are not stable across data changes.
        return i;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);
        bindItemView(holder, getItem(position));
        return holder.getItemView();
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public abstract ArrayList<View> getItemViews();

    public abstract void bindItemView(ViewHolder holder, T item);
}
