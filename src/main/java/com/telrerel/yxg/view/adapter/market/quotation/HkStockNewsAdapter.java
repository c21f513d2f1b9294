/*
 * Shows a paged list of news items, each row giving a title and a date. It relies on
 * LoadMoreAdapter for the load-more footer and for row click handling, with a page size of 10.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.prod.R;

import java.util.List;

/**
 * 港股资讯
 */
public class HkStockNewsAdapter extends LoadMoreAdapter<HKStockInfoListBean.NewListBean, HkStockNewsAdapter.NewsViewHolder> {


    public HkStockNewsAdapter(Context context, List items) {
        super(context, items);
        // With 10 per page, the load-more footer appears once at least 10 items are held and more
        // are still expected.
        setPageSize(10);
    }

    @Override
    protected HkStockNewsAdapter.NewsViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_hk_stock_news, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(HkStockNewsAdapter.NewsViewHolder holder, int position) {
        final HKStockInfoListBean.NewListBean bean = getItem(position);
        holder.titleView.setText(bean.getNewTitle());
        String time = bean.getCreateTime();
        // Keeps only the text before the first space, so a date-and-time value shows just its date
        // part; a value without a space is shown whole.
        if (bean.getCreateTime().contains(" ")) {
            time = time.substring(0, time.indexOf(" "));
        }
        holder.timeView.setText(time);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView, fromView;

        NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            timeView = itemView.findViewById(R.id.time_tv);
            fromView = itemView.findViewById(R.id.from_tv);
        }
    }
}
