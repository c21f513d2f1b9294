/*
 * Binds HistoryDeal records into deal rows: side, code with market suffix, name with a "--"
 * fallback, price, amount, money, date and a separate market label. The time view is hidden. Each
 * bound move_layout is stored once in moveViews, which getItemViews returns.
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
import com.telrerel.yxg.view.trade.api.bean.HistoryDeal;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交列表
 */
public class TodayDealAdapter extends BaseListAdapter<HistoryDeal> {

    /**
     * Gets one entry per row view, added on its first bind, and is returned by
     * getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    /**
     * Context from construction, used for the side label and its background.
     */
    private Context context4;

    public TodayDealAdapter(Context context, List<HistoryDeal> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context4 = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, HistoryDeal data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        // Identity check keeps one entry per layout across rebinding of recycled rows.
        if (!moveViews.contains(move_layout)) {
            moveViews.add(move_layout);
        }
        TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
        TextView stock_name = (TextView) holder.findView(R.id.stock_name);
        TextView stock_code = (TextView) holder.findView(R.id.stock_code);
        TextView deal_price = (TextView) holder.findView(R.id.deal_price);
        TextView deal_amount = (TextView) holder.findView(R.id.deal_amount);
        TextView deal_money = (TextView) holder.findView(R.id.deal_money);
        TextView stock_date = (TextView) holder.findView(R.id.stock_date);
        TextView stock_time = (TextView) holder.findView(R.id.stock_time);
        TextView market_id = (TextView) holder.findView(R.id.market_id);


        // This list shows the date only, so the time view is hidden on every bind.
        stock_time.setVisibility(View.GONE);
        buy_or_sell.setVisibility(View.VISIBLE);
        // "B" alone means buy; any other flag, including null, shows sell.
        if ("B".equals(data.entrustBs)) {
            buy_or_sell.setText(context4.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context4, data.entrustBs));
        } else {
            buy_or_sell.setText(context4.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context4, data.entrustBs));
        }

        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        // A null or empty name shows "--" rather than blank text.
        if (TextUtils.isEmpty(data.stockNamegb)) {
            stock_name.setText("--");
        } else {
            stock_name.setText(data.stockNamegb);
        }
        deal_price.setText(Tools.get().getFormatPrice(data.exchangeType, data.businessPrice));
        // Absolute amount with zero decimals, so a sell quantity recorded as negative displays
        // without its sign.
        deal_amount.setText(NumberUtils.format2(Math.abs(data.businessAmount), 0, false));
        // Money is formatted to two decimals with no absolute value taken, so its sign is kept.
        deal_money.setText(NumberUtils.format(data.businessBalance, 2, true));
        // initDate is passed to Tools as it is, with no string conversion, unlike the numeric
        // dates in the order adapters.
        stock_date.setText(Tools.get().getDate(data.initDate));
        // The market label comes from exchangeType, as does the code suffix above.
        market_id.setText(Tools.get().getMarketType(data.exchangeType));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
