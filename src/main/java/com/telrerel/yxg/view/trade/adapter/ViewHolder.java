/*
 * Caches one inflated row view and its child views for list adapters. obtain either inflates a new
 * row and tags it with its holder, or recovers the holder from a recycled row's tag, and findView
 * memoizes findViewById lookups per id.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    // 存放控件的
    private final SparseArray<View> views;
    // item的View
    private View itemView;
    // 实现对多条目的布局
    private int viewType;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        this.viewType = viewType;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so the parent's layout params apply while the list itself adds
        // the view.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 设置标记
        itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {
        // 如果是空，那就new
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, viewType);
        } else {
            // 取出缓存
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 获取item的View
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so a mismatched target type fails with ClassCastException at the
     * caller's assignment. An id that is not found is stored as null and searched again on the
     * next call.
     */
    public <T extends View> T findView(int resId) {
        // 如果发现已经缓存过了这个view
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }

}
