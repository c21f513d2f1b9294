/*
 * Shows trade-by-trade ticks as three-column rows: time and flag, price, and volume. setItems
 * stores the input in reverse order, prependItems inserts new ticks at the top, and appendItems
 * reverses the incoming list and merges it through ListUtils.appendMore. The list is null until
 * the first setItems, so the other two calls do nothing before then. Flag "A" colours price and
 * volume red, "B" green, and anything else gets the title colour. setMarket supplies the market
 * used for decimals, volume unit and time zone, so it must be called before rows are bound.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ListUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
* @Description: 逐笔成交列表适配器
*/
public class TickListAdapter extends RecyclerView.Adapter<TickListAdapter.TickViewHolder> {
    /** 统一的字号大小 */
    private static final int TEXT_SIZE = 14;
    
    /** 数据项列表 */
    private List<Tick> items;
    /** 上下文对象 */
    private Context context;
    /** 市场编号 */
    private int market;

    /**
     * The items list is not created here, so getItemCount returns 0 until setItems is called with
     * a non-null list.
     */
    public TickListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a TickHeaderView that starts with empty text in the title colour, at full
        // width and 25dp high; binding fills in the texts.
        int titleTextColor = ContextCompat.getColor(context, R.color.color_title_text);
        TickHeaderView tickHeaderView = new TickHeaderView(context);
        tickHeaderView.setLeftText("", titleTextColor, TEXT_SIZE);
        tickHeaderView.setMiddleText("", titleTextColor, TEXT_SIZE);
        tickHeaderView.setRightText("", titleTextColor, TEXT_SIZE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, BUtils.dp2px(25));
        tickHeaderView.getView().setLayoutParams(params);
        return new TickViewHolder(tickHeaderView, tickHeaderView.getView());
    }

    @Override
    public void onBindViewHolder(@NonNull TickViewHolder holder, int position) {
        // getItem returns null for an index out of range, and such a row is left as it was.
        Tick item = getItem(position);
        if (item != null) {
            holder.bindTick(context, item, market);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 设置服务数据项数据
     *
     * @param items 服务数据项
     */
    public void setItems(List<Tick> items) {
        // The input is reversed. Example: [t1, t2, t3] is stored as [t3, t2, t1]. A null input
        // keeps the current list but still triggers a full refresh.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            for (int i = items.size() - 1; i >= 0; i--) {
                this.items.add(items.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新到第一位
     *
     * @param items 服务数据项
     */
    public void prependItems(List<Tick> items) {
        // Each tick is inserted at index 0, so the last tick of the argument ends up first.
        // Example: existing [x] plus [a, b] gives [b, a, x]. The argument must be non-null once
        // the list exists, or the loop throws.
        if (this.items != null) {
            for (Tick item : items) {
                this.items.add(0, item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 增量更新
     *
     * @param items 增量更新项
     */
    public void appendItems(List<Tick> items) {
        // Collections.reverse reorders the caller's list in place, and the list returned by
        // ListUtils.appendMore replaces this.items.
        if (this.items != null && items != null) {
            List<Tick> oldItems = new ArrayList<>(this.items);

            // 反转增量数据列表
            Collections.reverse(items);
            this.items = ListUtils.appendMore(this.items, items);
            oldItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取指定索引的数据项
     *
     * @param position 索引
     * @return 数据项
     */
    public Tick getItem(int position) {
        if (this.items != null && this.items.size() > position && position >= 0) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * 获取最后一个数据项
     *
     * @return 数据项
     */
    public Tick getLastItem() {
        // On an empty list this asks for index -1, which getItem turns into null.
        return getItem(getItemCount() - 1);
    }

    static class TickViewHolder extends RecyclerView.ViewHolder {
        TickHeaderView row;

        TickViewHolder(TickHeaderView view, View itemView) {
            super(itemView);
            row = view;
        }

        /**
         * 设置分时盘口数据
         *
         * @param context 上下文
         * @param tick    分时盘口对象
         * @param market  市场 id
         */
        private void bindTick(Context context, Tick tick, int market) {
            String flagString = tick.getFlagString();
            int priceColor;
            if ("A".equals(flagString)) {
                priceColor = BUtils.getColor(R.color.color_red);
            } else if ("B".equals(flagString)) {
                priceColor = BUtils.getColor(R.color.color_green);
            } else {
                priceColor = ContextCompat.getColor(context, R.color.color_title_text);
            }
            int dec = Stocks.getDecByMarket(market);
            long volumeUnit = MarketUtils.getShowVolumeUnit(context, market);
            int timeZone = MarketUtils.getTimeZone(context, market);
            // The market's time zone in hours is turned into a millisecond offset. Example: 8
            // gives 8 × 3600 × 1000 = 28,800,000.
            long time = DateTimeUtils.getTime(tick.time, timeZone * 3600 * 1000);
            double showVolume = QuoteUtils.getVolume(tick.volume, volumeUnit);
            String dateStr = DateTimeUtils.convertToDate(time, "HH:mm:ss");

            int titleTextColor = ContextCompat.getColor(context, R.color.color_title_text);
            row.setLeftText(dateStr + " " + flagString, titleTextColor, TEXT_SIZE);
            row.setMiddleText(QuoteUtils.getPrice(tick.price, dec), priceColor, TEXT_SIZE);
            // Price and volume share the flag colour, while the time and flag column always uses
            // the title colour.
            row.setRightText(QuoteUtils.getVolume(showVolume, dec, true, null), priceColor, TEXT_SIZE);

        }

    }

    /**
     * Until this is called the market is 0, and that value is what bindTick uses.
     */
    public void setMarket(int market) {
        this.market = market;
    }

}
