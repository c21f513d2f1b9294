/*
 * Lists text items about a stock in one shared row layout, with the item kind fixed by the int
 * passed to the constructor. bindItem uses the kind to pick one of four binders. Each binder fills
 * the title, time and source and wires a row click to the OnNewsClickListener. Items must be
 * NewsBean for kinds 0, 1 and 2 and ReportsBean for any other kind, or the cast in bindItem fails.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.BeanTypeProvider;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * ================================
 * 新闻 公告 研报
 * ================================
 */
public class StockNewsNoticeAdapter<E extends BeanTypeProvider> extends BaseQuickAdapter<Object, MultipleViewHolder> {

    /**
     * Fixed for the adapter's life, so every row takes the same binder.
     */
    private int type;//0新闻1公告2研报3机构动态
    private OnNewsClickListener listener;

    @Override
    protected void convert(MultipleViewHolder helper, Object item) {
        // E is erased, so this cast is unchecked, and the real type check happens at the NewsBean
        // or ReportsBean cast in bindItem.
        bindItem(helper, (E) item);
    }

    public StockNewsNoticeAdapter(int type) {
        super(R.layout.item_stock_details_news);
        this.type = type;
    }

    protected void bindItem(MultipleViewHolder holder, final E item) {
        // Kind 1 hides the source field and shows the item's date as it is. Because the kind never
        // changes, no branch has to make the source field visible again on a recycled holder.
        if (type == 1) {
            holder.getView(R.id.from_tv).setVisibility(View.INVISIBLE);
            bindNewsWithDate(holder, (NewsBean) item);
        } else if (type == 0) {
            bindNews(holder, (NewsBean) item);
        } else if (type == 2) {
            bindNewsWithOrg(holder, (NewsBean) item);
        } else {
            bindReport(holder, (ReportsBean) item);
        }
    }

    /**
     * Report rows hide the source and show the summary only when it is not empty. They report kind
     * 3 to the listener, whatever the adapter's own type is.
     */
    private void bindReport(MultipleViewHolder holder, final ReportsBean item) {
        holder.getView(R.id.from_tv).setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(item.getReport_title())) {
            holder.setText(R.id.title_tv, item.getReport_title());
        }
        if (!StringUtils.isEmpty(item.getReport_summary())) {
            // Visibility is set in both directions because a recycled holder may come from a row
            // whose summary was empty.
            holder.getView(R.id.content_details_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.content_details_tv, item.getReport_summary());
        } else {
            holder.getView(R.id.content_details_tv).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getReport_date())) {
            holder.setText(R.id.time_tv, item.getReport_date());
        }
        holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsClick(item, 3, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    private void bindNews(MultipleViewHolder holder, final NewsBean item) {
        if (!StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.title_tv, item.getTitle());
        }

        if (!StringUtils.isEmpty(item.getPubl_date())) {
            // Only the text before the first space is shown, so a value made of a date part and a
            // time part keeps just the date part. split drops trailing empty strings, so the array
            // is empty only when the value is all spaces, and then the full value is shown.
            String[] data = item.getPubl_date().split(" ");
            if (data.length > 0) {
                holder.setText(R.id.time_tv, data[0]);
            } else {
                holder.setText(R.id.time_tv, item.getPubl_date());
            }
        }

        // An empty media name falls back to a fixed default source label.
        if (!StringUtils.isEmpty(item.getMedia())) {
            holder.setText(R.id.from_tv, "来源：" + item.getMedia());
        } else {
            holder.setText(R.id.from_tv, "来源：网络媒体");
        }
        holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // News rows pass the adapter's own type to the listener.
                    listener.onNewsClick(item, type, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindNewsWithOrg(MultipleViewHolder holder, final NewsBean item) {
        if (!StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.title_tv, item.getTitle());
        }

        if (!StringUtils.isEmpty(item.getPubl_date())) {
            String[] data = item.getPubl_date().split(" ");
            if (data.length > 0) {
                holder.setText(R.id.time_tv, data[0]);
            } else {
                holder.setText(R.id.time_tv, item.getPubl_date());
            }
        }

        // Same as bindNews, except the source comes from the organization name.
        if (!StringUtils.isEmpty(item.getOrg_name())) {
            holder.setText(R.id.from_tv, "来源：" + item.getOrg_name());
        } else {
            holder.setText(R.id.from_tv, "来源：网络媒体");
        }
        holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsClick(item, type, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindNewsWithDate(MultipleViewHolder holder, final NewsBean item) {
        if (!StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.title_tv, item.getTitle());
        }
        // An empty date leaves the time text as it was.
        if (!StringUtils.isEmpty(item.getDate())) {
            holder.setText(R.id.time_tv, item.getDate());
        }
        holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsClick(item, type, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces any earlier listener; with none set, clicks are only tracked.
     */
    public void setListener(OnNewsClickListener l) {
        this.listener = l;
    }

    public interface OnNewsClickListener {
        /**
         * type is the adapter's kind for news rows and 3 for report rows.
         */
        void onNewsClick(Object news, int type, View v);

    }
}
