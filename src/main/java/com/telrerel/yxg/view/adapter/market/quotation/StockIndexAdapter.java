/*
 * Binds a flat list of index rows from StockRankEntity.SymbolBean items, showing name, code, price
 * and change percent. Row clicks are reported together with the row's position in the data.
 * Holders are MultipleViewHolder, created by createBaseViewHolder and relied on by the cast in
 * convert.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 指数榜单
 */

public class StockIndexAdapter extends BaseQuickAdapter {

    private OnStockClickListener listener;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((MultipleViewHolder) helper, (StockRankEntity.SymbolBean) item);
    }

    public StockIndexAdapter() {
        super(R.layout.item_market_child);

    }

    protected void bindItem(MultipleViewHolder holder, final StockRankEntity.SymbolBean bean) {
        if (!StringUtils.isEmpty(bean.getName())) { //股票名称
            holder.setText(R.id.stock_name_tv, bean.getName());
        }
        if (!StringUtils.isEmpty(bean.getCode())) { //股票代码
            holder.setText(R.id.stock_number_tv, bean.getCode());
        }
        // A NaN price leaves the text unchanged, and a price of exactly zero falls back to the
        // last close.
        if (!Double.isNaN(bean.getNow())) {     //现价
            if (bean.getNow() == 0) {
                holder.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getLastclose(), 2));
            } else {
                holder.setText(R.id.current_price_tv, QuoteUtils.getPrice(bean.getNow(), 2));
            }
        }

        // The change is computed from the current price and the last close rather than read from
        // the bean, then multiplied by 100 to give a percent; NaN becomes zero and shows "--".
        // Positive values get a plus sign and red, negative values get green.
        double riseRate = QuoteUtils.getChangPercent(bean.getNow(), bean.getLastclose());
        if (!Double.isNaN(riseRate)){
            riseRate = riseRate * 100;
        }else {
            riseRate = 0;
        }
        if (Double.isNaN(riseRate)) riseRate = 0;

        if (riseRate > 0) {
            holder.setText(R.id.range_tv, "+" + QuoteUtils.getPrice(riseRate, 2) + "%");
            holder.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContextHolder.getContext(),R.color.color_red));
        } else if (riseRate < 0) {
            holder.setText(R.id.range_tv, QuoteUtils.getPrice(riseRate, 2) + "%");
            holder.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContextHolder.getContext(),R.color.color_green));

        } else {
            holder.setText(R.id.range_tv, "--");
            holder.setTextColor(R.id.range_tv, ContextCompat.getColor(AppContextHolder.getContext(),R.color.black6));
        }
        // The bean is stored as the row's tag so the click handler can read it back at click time.
        holder.getView(R.id.root_rl).setTag(bean);
        holder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from scanning the data for the first item equal to the tagged
                // bean, so the listener gets the bean's current index. With duplicates the first
                // equal item wins, and if no item is equal the listener is not called. The scan
                // runs only when a listener is set.
                StockRankEntity.SymbolBean data = (StockRankEntity.SymbolBean) v.getTag();
                if (listener != null) {
                    for (int i = 0; i < getData().size(); i++) {
                        if (data.equals(getData().get(i))) {
                            listener.onStockClick(data, i, v);
                            break;
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnStockClickListener l) {
        this.listener = l;
    }

    /**
     * position is the index in getData() found at click time.
     */
    public interface OnStockClickListener {
        void onStockClick(StockRankEntity.SymbolBean stock, int position, View v);

    }
}
