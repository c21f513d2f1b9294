/*
 * Shows DealRecord rows with side taken from businessFlag, plus name, code with market suffix,
 * absolute amount, business name and date. Each bound move_layout is stored once in moveViews,
 * which getItemViews returns to the caller.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.DealRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托订单列表
 */
public class EntrustOrderAdapter extends BaseListAdapter<DealRecord> {

    /**
     * Context passed to the superclass, also kept here for resource and color lookups.
     */
    private Context context2;

    /**
     * Gets one entry per row view, added on its first bind, and is returned by
     * getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    public EntrustOrderAdapter(Context context, List<DealRecord> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context2 = context;
    }

    /**
     * Silences the lint warning about building displayed text by concatenation, which the
     * code-plus-market string below triggers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindItemView(ViewHolder holder, DealRecord data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        // Identity check keeps one entry per layout even when rows are recycled and rebound.
        if (!moveViews.contains(move_layout)) {
            moveViews.add(move_layout);
        }
        TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
        TextView stock_name = (TextView) holder.findView(R.id.stock_name);
        TextView stock_code = (TextView) holder.findView(R.id.stock_code);
        TextView deal_amount = (TextView) holder.findView(R.id.deal_amount);
        TextView business_name = (TextView) holder.findView(R.id.business_name);
        TextView stock_date = (TextView) holder.findView(R.id.stock_date);
        TextView stock_time = (TextView) holder.findView(R.id.stock_time);

        buy_or_sell.setVisibility(View.VISIBLE);
        // Only "B" is a buy; anything else, null included, is labelled sell.
        if ("B".equals(data.businessFlag)) {
            buy_or_sell.setText(context2.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context2, data.businessFlag));
        } else {
            buy_or_sell.setText(context2.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context2, data.businessFlag));
        }

        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        stock_name.setText(data.stockNamegb);
        // The absolute value is formatted with zero decimals, so the sign of amount never shows.
        deal_amount.setText(NumberUtils.format2(Math.abs(data.amount), 0, false));
        business_name.setText(data.businessName);
        // businessDate is converted to a string before Tools formats it as a date.
        stock_date.setText(Tools.get().getDate(String.valueOf(data.businessDate)));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
