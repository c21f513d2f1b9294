/*
 * Binds EntrustOrder2 records into order-status rows: side, status text, name, code with market
 * suffix, price, filled, ordered and unfilled amounts, and time, with the date view hidden. Each
 * bind stores that row's move_layout in moveViews once, for getItemViews. It also overwrites
 * hide_layout with the current row's view.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托状态列表适配器
 */
public class EntrustStatusAdapter extends BaseListAdapter<EntrustOrder2> {

    /**
     * Context captured for resource, background and market lookups while binding.
     */
    private Context context5;

    /**
     * Gets one entry per row view, added on its first bind, and is returned by
     * getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    public EntrustStatusAdapter(Context context, List<EntrustOrder2> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context5 = context;
    }

    /**
     * Reassigned on every bind, so it refers only to the hide_layout of the most recently bound
     * row.
     */
    LinearLayout hide_layout;

    @Override
    public void bindItemView(ViewHolder holder, EntrustOrder2 data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        // Stores each distinct layout once, however often its row is rebound.
        if (!moveViews.contains(move_layout)) {
            moveViews.add(move_layout);
        }
        TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
        TextView stock_state = (TextView) holder.findView(R.id.stock_state);

        TextView stock_name = (TextView) holder.findView(R.id.stock_name);
        TextView stock_code = (TextView) holder.findView(R.id.stock_code);

        TextView stock_price = (TextView) holder.findView(R.id.stock_price);
        TextView stock_amount_deal = (TextView) holder.findView(R.id.stock_amount_deal);
        TextView stock_amount = (TextView) holder.findView(R.id.stock_amount);
        TextView stock_amount_not_deal = (TextView) holder.findView(R.id.stock_amount_not_deal);
        TextView stock_time = (TextView) holder.findView(R.id.stock_time);
        TextView stock_date = (TextView) holder.findView(R.id.stock_date);
        hide_layout = (LinearLayout) holder.findView(R.id.hide_layout);

        // The date view is hidden for every row of this list; only the time is filled in below.
        stock_date.setVisibility(View.GONE);
        // Only the exact string "B" shows buy; all other values, null included, show sell.
        if ("B".equals(data.entrustBS)) {
            buy_or_sell.setText(context5.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context5, data.entrustBS));
        } else {
            buy_or_sell.setText(context5.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context5, data.entrustBS));
        }

        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        // Unlike EntrustListAdapter, there is no fallback to another name field when stockNamegb
        // is empty.
        stock_name.setText(data.stockNamegb);
        stock_state.setText(data.entrustStatusDescription);
        stock_price.setText(Tools.get().getFormatPrice(data.exchangeType, data.entrustPrice));
        stock_amount_deal.setText(NumberUtils.format2(Math.abs(data.businessAmount), 0, false));
        stock_amount.setText(NumberUtils.format2(Math.abs(data.entrustAmount), 0, false));
        // Unfilled amount is |entrustAmount| - |businessAmount|; for example, 300 ordered and 100
        // filled gives 200, formatted with zero decimals.
        stock_amount_not_deal.setText(NumberUtils.format2(String.valueOf(Math.abs(data.entrustAmount) - Math.abs(data.businessAmount)), 0, false));
        // entrustTime is turned into a string before Tools formats it as a time.
        stock_time.setText(Tools.get().getTime(String.valueOf(data.entrustTime)));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
