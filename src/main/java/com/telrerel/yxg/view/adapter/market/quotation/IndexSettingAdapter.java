/*
 * Backs a ListView-style BaseAdapter with its own copy of IndexCacheData entries and shows each
 * entry's name in a single text view. The list starts as a copy of the constructor argument;
 * setItems replaces its contents and notifies observers. getItem and itemAt return the entry at a
 * position, and item ids are simply positions.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public class IndexSettingAdapter extends BaseAdapter {
    private final Context context;
    private final List<IndexCacheData> items;

    public IndexSettingAdapter(Context context, List<IndexCacheData> items) {
        this.context = context;
        // A null argument gives an empty list, so getCount returns 0.
        if (items == null) {
            this.items = new ArrayList<>(0);
        } else {
            this.items = new ArrayList<>(items.size());
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return itemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids are not stable when the list changes.
        return i;
    }

    public IndexCacheData itemAt(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ItemHolder h;

        // A new row is inflated only when no view is given for reuse, and its holder is stored as
        // the tag. Because it is inflated with a null parent, the layout params declared on the
        // root of the item layout are not applied.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.activity_index_setting_item, null);
            h = new ItemHolder();
            h.titleText = v.findViewById(R.id.title_id);
            v.setTag(h);
        } else {
            h = (ItemHolder) v.getTag();
        }

        final IndexCacheData bean = items.get(i);
        h.titleText.setText(bean.name);

        return v;
    }

    class ItemHolder {
        TextView titleText;
    }

    /**
     * Returns the live internal list; changes made through it do not call notifyDataSetChanged.
     */
    public final List<IndexCacheData> getItems() {
        return items;
    }

    public void setItems(List<IndexCacheData> items) {
        // A null argument is ignored: the current items stay and no notification is sent.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
