/*
 * Feeds a ListView of news rows showing the title, the part of the creation time before its first
 * space, and the source name. The constructor inflates a fixed pool of row views, at most 20 and
 * no more than a non-empty list's length. getView gives each of the first positions its own pooled
 * view instead of recycling one. Later rows fall back to the usual recycled view found through its
 * tag. replace swaps the contents of the list the adapter was built with.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class HKStockInfoListAdapter extends BaseAdapter {

    private List<HKStockInfoListBean.NewListBean> dataBeanList;
    /**
     * Pool size after the constructor clamps it. For example, a requested 30 with 5 items gives 5,
     * and a requested 30 with 50 items gives 20.
     */
    private int maxSize;
    private List<ViewHolder> holders;
    private static final int MAX_SIZE = 20;

    public HKStockInfoListAdapter(Context context, List<HKStockInfoListBean.NewListBean> dataBeanList, int maxSize) {
        this.dataBeanList = dataBeanList;
        this.maxSize = maxSize;

        // An empty or null list leaves the requested size in place, limited only by the cap below.
        if (dataBeanList != null) {
            int size = dataBeanList.size();
            if (size > 0 && size < this.maxSize) {
                this.maxSize = size;
            }
        }

        if (this.maxSize >= MAX_SIZE) {
            this.maxSize = MAX_SIZE;
        }

        // a fixed pool of item views, reused by position
        holders = new ArrayList<>(this.maxSize);
        for (int i = 0; i < this.maxSize; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hk_stock_news, null);
            holders.add(new ViewHolder(view));
        }
    }

    @Override
    public int getCount() {
        // The count follows the data, not the pool, so there may be more rows than pooled views.
        return dataBeanList.size();
    }

    @Override
    public HKStockInfoListBean.NewListBean getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows beyond the pool use a recycled or newly inflated view of their own.
        ViewHolder holder;
        // Pooled views carry no tag. If one arrives as the recycled view for a row past the pool,
        // the last branch inflates a fresh view rather than reusing it.
        if (position < holders.size()) {
            holder = holders.get(position);
        } else if (view != null && view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hk_stock_news, parent, false));
            holder.mRootView.setTag(holder);
        }
        View mRootView = holder.mRootView;
        HKStockInfoListBean.NewListBean mNewListBean = dataBeanList.get(position);
        holder.title.setText(mNewListBean.getNewTitle());
        String createTime = mNewListBean.getCreateTime();
        // Keeps only the text before the first space, so "A B" is shown as "A".
        if (mNewListBean.getCreateTime().contains(" ")) {
            createTime = createTime.substring(0, createTime.indexOf(" "));
        }
        holder.time.setText(createTime);
        holder.source.setText(mNewListBean.getSourceName());
        return mRootView;
    }

    /**
     * Refills the same list object that was passed to the constructor, so the caller's list
     * changes too. A null argument is ignored, and the pool is not resized.
     */
    public void replace(List<HKStockInfoListBean.NewListBean> list) {
        if (list != null) {
            dataBeanList.clear();
            dataBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        View mRootView;
        TextView title;
        TextView time;
        TextView source;

        /**
         * Fixed text and background colors are applied once, when the view is built, and not on
         * each bind.
         */
        ViewHolder(View view) {
            mRootView = view;
            title = view.findViewById(R.id.title_tv);
            time = view.findViewById(R.id.time_tv);
            source = view.findViewById(R.id.from_tv);
            View rootLayout = view.findViewById(R.id.item_root_layout_id);
            title.setTextColor(Color.parseColor("#000000"));
            time.setTextColor(Color.parseColor("#A3A3A3"));
            source.setTextColor(Color.parseColor("#A3A3A3"));
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
