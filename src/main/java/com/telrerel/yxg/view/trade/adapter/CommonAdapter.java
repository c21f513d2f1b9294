/*
 * Base for ListView adapters in which every row inflates the same layout and subclasses only fill
 * it in convert. When no recycled view is given, getView inflates a row and attaches a ViewHolder
 * to it as the view tag. When the row comes back as convertView, that holder is reused, so each
 * row view is inflated only once.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行使用 layoutId，由 convert 填充；getMovableViewList 返回可横向滑动的行视图
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * May be null, and getCount then reports zero rows. setData only swaps the reference and does
     * not notify the list.
     */
    protected List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with its item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else {
            // Every view this adapter creates carries its holder as the tag, set in the ViewHolder
            // constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return holder.itemView;
    }

    public abstract void convert(ViewHolder holder, T t);

    public abstract ArrayList<View> getMovableViewList();

    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Caches each findViewById result by id, so repeated binds of a recycled row skip the
            // view-tree search.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
