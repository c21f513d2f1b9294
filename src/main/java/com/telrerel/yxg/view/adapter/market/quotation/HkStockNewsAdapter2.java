/*
 * Binds news items into list rows showing the title, the date part of the creation time and the
 * source. The constructor inflates a fixed number of holders: the smaller of the list size and
 * max, capped at 20. getView returns these by position for the leading rows, while later rows go
 * through the usual convertView and tag pattern. setNews refills the backing list in place.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public class HkStockNewsAdapter2 extends BaseAdapter {
    private List<HKStockInfoListBean.NewListBean> newsList;
    private int maxCount;
    private List<NewsViewHolder> viewHolders;

    public HkStockNewsAdapter2(Context context, List<HKStockInfoListBean.NewListBean> list, int max) {
        // The caller's list is kept as is, not copied, so setNews clears and refills that same
        // list.
        this.newsList = list != null ? list : new ArrayList<HKStockInfoListBean.NewListBean>();

        this.maxCount = max;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                // Examples: max 30 with 12 items gives 12 holders; max 30 with 25 items gives 25,
                // then capped to 20. A null or empty list leaves max, capped at 20, so holders can
                // be inflated before any rows exist.
                if (size < this.maxCount) {
                    this.maxCount = size;
                }
            }
        }

        if (this.maxCount >= 20) {
            this.maxCount = 20;
        }

        // The first maxCount holders are inflated up front; rows beyond them use convertView.
        viewHolders = new ArrayList<>(maxCount);
        for (int i = 0; i < maxCount; i++) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_hk_stock_news, null);
            NewsViewHolder viewHolder = new NewsViewHolder(rootView);
            viewHolders.add(viewHolder);
        }

    }

    @Override
    public int getCount() {
        // The row count follows the list, not the number of pre-inflated holders, which setNews
        // never changes.
        return newsList.size();
    }

    public HKStockInfoListBean.NewListBean getNewsItem(int position) {
        return newsList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNewsItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows beyond the pre-inflated holders use a recycled or newly inflated view of their own.
        NewsViewHolder viewHolder;
        // A pre-inflated holder always returns the same view for its position, whatever
        // convertView is passed.
        if (position < viewHolders.size()) {
            viewHolder = viewHolders.get(position);
        } else if (convertView != null && convertView.getTag() instanceof NewsViewHolder) {
            viewHolder = (NewsViewHolder) convertView.getTag();
        } else {
            // Only holders made here are tagged; the pre-inflated ones are not. If one of those
            // arrives as convertView for a later row, a fresh view is inflated instead.
            viewHolder = new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hk_stock_news, parent, false));
            viewHolder.rootView.setTag(viewHolder);
        }
        View rootView = viewHolder.rootView;
        HKStockInfoListBean.NewListBean newsItem = newsList.get(position);

        viewHolder.titleView.setText(newsItem.getNewTitle());

        //只保留日期部分
        String time = newsItem.getCreateTime();
        // Everything from the first space on is dropped; a value without a space is shown whole.
        if (newsItem.getCreateTime().contains(" ")) {
            time = time.substring(0, time.indexOf(" "));
        }

        viewHolder.timeView.setText(time);
        viewHolder.sourceView.setText(newsItem.getSourceName());
        return rootView;
    }

    /**
     * A null list is ignored, while an empty list clears the rows.
     */
    public void setNews(List<HKStockInfoListBean.NewListBean> list) {
        if (list != null) {
            newsList.clear();
            newsList.addAll(list);
            notifyDataSetChanged();
        }
    }

    static class NewsViewHolder {
        View rootView;
        TextView titleView, timeView, sourceView;

        NewsViewHolder(View rootView) {
            this.rootView = rootView;
            titleView = rootView.findViewById(R.id.title_tv);
            timeView = rootView.findViewById(R.id.time_tv);
            sourceView = rootView.findViewById(R.id.from_tv);

            View itemRootLayout = rootView.findViewById(R.id.item_root_layout_id);
            Context context = rootView.getContext();


            // Colours are fixed here at creation and are not changed on binding.
            titleView.setTextColor(Color.parseColor("#000000"));
            timeView.setTextColor(Color.parseColor("#A3A3A3"));
            sourceView.setTextColor(Color.parseColor("#A3A3A3"));
            itemRootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
