/*
 * Binds each DealHistory record into one row of a list built by BaseListAdapter, filling the side
 * label, currency type, code with market suffix, name, time, price, amount and money. Each bind
 * also records the row's move_layout in moveViews, so getItemViews can return every distinct
 * layout bound so far. The list only grows and never holds the same layout twice.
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
import com.telrerel.yxg.view.trade.api.bean.DealHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交列表
 */
public class DealHistoryAdapter extends BaseListAdapter<DealHistory> {

    /**
     * Same context as the one passed to the superclass; bindItemView uses it for string,
     * background and currency lookups.
     */
    private Context context3;

    /**
     * Gets one entry per row view, added on its first bind, and is returned by
     * getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    public DealHistoryAdapter(Context context, List<DealHistory> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context3 = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, DealHistory data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        // contains compares views by identity, so a recycled row that brings back the same layout
        // is stored once; nothing here ever removes entries.
        if (!moveViews.contains(move_layout)) {
            moveViews.add(move_layout);
        }
        TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
        TextView stock_name = (TextView) holder.findView(R.id.stock_name);
        TextView stock_code = (TextView) holder.findView(R.id.stock_code);
        TextView deal_price = (TextView) holder.findView(R.id.deal_price);
        TextView deal_amount = (TextView) holder.findView(R.id.deal_amount);
        TextView deal_money = (TextView) holder.findView(R.id.deal_money);
        TextView business_name = (TextView) holder.findView(R.id.business_name);
        TextView stock_time = (TextView) holder.findView(R.id.stock_time);

        buy_or_sell.setVisibility(View.VISIBLE);
        // Only the exact string "B" counts as a buy; any other flag, null included, gets the sell
        // label. Both branches pass the raw flag to getButtonColor for the background.
        if ("B".equals(data.entrustBs)) {
            buy_or_sell.setText(context3.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context3, data.entrustBs));
        } else {
            buy_or_sell.setText(context3.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context3, data.entrustBs));
        }

        business_name.setText(Tools.get().getMoneyType(context3, data.moneyType));

        // Shows the code alone when exchangeType is null or empty; otherwise the code, one space
        // and the market label from Tools.
        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        stock_name.setText(data.stockNamegb);
        stock_time.setText(Tools.get().getTime(data.businessTime));
        deal_price.setText(Tools.get().getFormatPrice(data.exchangeType, data.businessPrice));
        // Uses the absolute value with zero decimals, so a negative amount such as -500 is shown
        // as 500.
        deal_amount.setText(NumberUtils.format2(Math.abs(data.businessAmount), 0, false));
        deal_money.setText(NumberUtils.format(data.businessBalance, 2, true));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
