/*
 * Shows a list of news items for a stock on top of AbsRecyclerViewAdapter, with each row showing a
 * headline and the date part of its creation time. Items come from the base class through getItem.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

import java.util.List;

public class RVHKStockInfoListAdapter extends AbsRecyclerViewAdapter<HKStockInfoListBean.NewListBean, RVHKStockInfoListAdapter.RVHKStockInfoHolder> {

    public RVHKStockInfoListAdapter(Context context, List<HKStockInfoListBean.NewListBean> beanList) {
        super(context, beanList);
        // Passes 10 to the base class's load-more threshold, whose meaning is defined there.
        setCanLoadMoreMinCount(10);
    }

    @Override
    protected RVHKStockInfoHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        return new RVHKStockInfoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_hk_stock_news, parent, false));
    }

    @Override
    protected void onBindViewHolderImpl(RVHKStockInfoHolder holder, int position) {
        HKStockInfoListBean.NewListBean listBean = getItem(position);
        holder.title.setText(listBean.getNewTitle());
        // Keeps only the text before the first space, so "A B" becomes "A". Text with no space is
        // shown whole, and a null time throws at the contains check.
        String allTime = listBean.getCreateTime();
        if (listBean.getCreateTime().contains(" ")) {
            allTime = allTime.substring(0, allTime.indexOf(" "));
        }
        holder.time.setText(allTime);
    }

    static class RVHKStockInfoHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView source;

        RVHKStockInfoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            time = itemView.findViewById(R.id.time_tv);
            source = itemView.findViewById(R.id.from_tv);
        }
    }
}
