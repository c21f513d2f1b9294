/*
 * Fills each row of an order list from an EntrustOrder: side, status text, name, code, order
 * price, filled, ordered and unfilled amounts, date and time. As in the other row adapters here,
 * each bound move_layout is kept once in moveViews and handed back by getItemViews.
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
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托列表适配器
 */
public class EntrustListAdapter extends BaseListAdapter<EntrustOrder> {

    /**
     * Context captured at construction for string, background and market lookups during binding.
     */
    private Context context6;

    /**
     * Gets one entry per row view, added on its first bind, and is returned by
     * getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    public EntrustListAdapter(Context context, List<EntrustOrder> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context6 = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, EntrustOrder data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        // A layout already held is skipped, so rebinding a recycled row does not add a duplicate.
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

        // "B" alone selects the buy label; every other value, including null, shows sell.
        if ("B".equals(data.entrustBS)) {
            buy_or_sell.setText(context6.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context6, data.entrustBS));
        } else {
            buy_or_sell.setText(context6.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context6, data.entrustBS));
        }

        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        // Prefers stockNamegb and falls back to stockName when that is null or empty.
        stock_name.setText(TextUtils.isEmpty(data.stockNamegb) ? data.stockName : data.stockNamegb);
        stock_state.setText(data.entrustStatusDescription);
        stock_price.setText(Tools.get().getFormatPrice(data.exchangeType, data.entrustPrice));
        stock_amount_deal.setText(NumberUtils.format2(Math.abs(data.businessAmount), 0, false));
        stock_amount.setText(NumberUtils.format2(Math.abs(data.entrustAmount), 0, false));
        // Unfilled amount is |entrustAmount| minus |businessAmount|. For example, 1000 ordered and
        // 400 filled gives 600. The difference is passed to format2 as a string with zero
        // decimals.
        stock_amount_not_deal.setText(NumberUtils.format2(String.valueOf(Math.abs(data.entrustAmount) - Math.abs(data.businessAmount)), 0, false));
        // Date and time arrive as numbers and are turned into strings before Tools formats them.
        stock_date.setText(Tools.get().getDate(String.valueOf(data.entrustDate)));
        stock_time.setText(Tools.get().getTime(String.valueOf(data.entrustTime)));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
