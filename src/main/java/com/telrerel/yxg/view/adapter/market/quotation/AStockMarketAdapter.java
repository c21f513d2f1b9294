/*
 * Binds a two-level expandable list in which group rows (view type 0, a StockRankEntity) open to
 * show stock rows (view type 1, a StockRankEntity.SymbolBean). convert casts every item to
 * MultiItemEntity and hands it to bindItem. bindItem switches on the holder's view type and then
 * checks the item's class, so an item whose class does not match its type is left unbound. Opening
 * and closing groups is done by the base adapter's expand and collapse. Clicks on a group's more
 * button or on a stock row go to the single OnStockActionListener set through setListener.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * desc   : A股市场
 */

public class AStockMarketAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used only to resolve color resources for the change text.
     */
    private Context context;

    private OnStockActionListener listener;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Starts with an empty list, and rows are supplied later through the base adapter. Each view
     * type number must match the type the item reports as a MultiItemEntity: 0 for the group
     * layout and 1 for the stock layout.
     */
    public AStockMarketAdapter(Context context) {
            super(new ArrayList());
            this.context = context;
            addItemType(0, R.layout.item_market_father);
            addItemType(1, R.layout.item_market_child);
    }


    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:   //父级item
                if (item instanceof StockRankEntity) {
                    final StockRankEntity rank = (StockRankEntity) item;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than at bind time, because
                            // opening or closing groups above this one shifts the row's index.
                            int pos = holder.getAdapterPosition();
                            // Toggles from the entity's own expanded flag and swaps the arrow icon
                            // right away to match the new state.
                            if (rank.isExpanded()) {
                                collapse(pos);
                                ((ImageView) holder.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_close);
                            } else {
                                expand(pos);
                                ((ImageView) holder.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_open);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    holder.getView(R.id.more_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onMoreClick(rank.getRankId(), rank.getTitle());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The icon is set from the expanded flag on every bind, since a recycled
                    // holder may still show another group's icon.
                    if (rank.isExpanded() ) {
                        ((ImageView) holder.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_open);
                    } else {
                        ((ImageView) holder.getView(R.id.on_off_img)).setImageResource(R.mipmap.choose_icon_dropdown_close);
                    }

                    // An empty title leaves the text view as it was.
                    if (!StringUtils.isEmpty(rank.getTitle()))
                        holder.setText(R.id.name_tv, rank.getTitle());
                }
                break;
            case 1:  //子级item
                if (item instanceof StockRankEntity.SymbolBean) {
                    final StockRankEntity.SymbolBean bean = (StockRankEntity.SymbolBean) item;
                    if (!StringUtils.isEmpty(bean.getName())) { //股票名称
                        holder.setText(R.id.stock_name_tv, bean.getName());
                    }
                    if (!StringUtils.isEmpty(bean.getCode())) { //股票代码
                        holder.setText(R.id.stock_number_tv, bean.getCode());
                    }
                    // A NaN price leaves the price text unchanged, and a price of exactly zero
                    // shows the last close instead.
                    if (!Double.isNaN(bean.getNow())) {     //现价
                        if (bean.getNow() == 0) {
                            holder.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getLastclose(), 2));
                        } else {
                            holder.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getNow(), 2));
                        }
                    }

                    // The bean's rate is shown as a percent without scaling, and NaN is treated as
                    // zero. Positive values get an explicit plus sign and red. Negative values
                    // carry their own minus sign and get green. Zero shows "--" in the assist text
                    // color.
                    double riseRate = bean.getRiserate();
                    if (Double.isNaN(riseRate)) riseRate = 0;
                    if (riseRate > 0) {
                        holder.setText(R.id.range_tv, "+" + QuoteUtils.getPrice(riseRate, 2) + "%");
                        holder.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_red));

                    } else if (riseRate < 0) {
                        holder.setText(R.id.range_tv, QuoteUtils.getPrice(riseRate, 2) + "%");
                        holder.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_green));

                    } else {
                        holder.setText(R.id.range_tv, "--");
                        holder.setTextColor(R.id.range_tv, context.getResources().getColor(R.color.color_assist_text));
                    }
                    holder.getView(R.id.root_rl).setTag(bean);
                    holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the bean captured at bind time, and the click
                            // is tracked whether or not a listener is set.
                            if (null!=listener)listener.onStockClick(bean, v);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; with none set, clicks are only tracked.
     */
    public void setListener(OnStockActionListener l) {
        this.listener = l;
    }

    /**
     * Callbacks for the two clickable parts: a stock row, and a group's more button, which passes
     * the group's rank id and title.
     */
    public interface OnStockActionListener {
        void onStockClick(StockRankEntity.SymbolBean stock, View v);

        void onMoreClick(String blockId, String title);
    }
}
