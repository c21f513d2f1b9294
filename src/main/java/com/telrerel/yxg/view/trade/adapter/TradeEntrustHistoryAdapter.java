/*
 * Fills the rows of an order history list on top of CommonAdapter, one TEntrustHistoryInfo per
 * row. convert shows the buy or sell badge, the code with its market suffix, the display name with
 * a fallback, the status, the price, and the dealt, ordered and remaining quantities. Unlike the
 * current-day order adapter it keeps both date and time visible. Each row's move_layout is
 * collected for getMovableViewList.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeEntrustHistoryAdapter extends CommonAdapter<TEntrustHistoryInfo> {

    /**
     * Collects one move_layout per convert call, and this class never clears it.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;

    public TradeEntrustHistoryAdapter(Context context, List<TEntrustHistoryInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TEntrustHistoryInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView buy_or_sell = (TextView) holder.getView(R.id.buy_or_sell);
        TextView stock_state = (TextView) holder.getView(R.id.stock_state);
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        TextView stockCode = (TextView) holder.getView(R.id.stock_code);
        TextView stock_price = (TextView) holder.getView(R.id.stock_price);
        TextView stock_amount_deal = (TextView) holder.getView(R.id.stock_amount_deal);
        TextView stock_amount = (TextView) holder.getView(R.id.stock_amount);
        TextView stock_amount_not_deal = (TextView) holder.getView(R.id.stock_amount_not_deal);
        TextView stock_time = (TextView) holder.getView(R.id.stock_time);
        TextView stock_date = (TextView) holder.getView(R.id.stock_date);

        // Only "B" gives the buy label and background; every other value gets the sell text.
        if ("B".equals(t.entrustBS)) {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
           buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBS));
        } else {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBS));
        }

        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
        // Falls back to stockName when stockNamegb is empty or null.
        stockName.setText(TextUtils.isEmpty(t.stockNamegb) ? t.stockName : t.stockNamegb);
        stock_state.setText(t.entrustStatusDescription);
        stock_price.setText(Tools.get().getFormatPrice(t.exchangeType,t.entrustPrice));
        stock_amount_deal.setText(NumberUtils.format2(Math.abs(t.businessAmount), 0, false));
        stock_amount.setText(NumberUtils.format2(Math.abs(t.entrustAmount), 0, false));
        // Remaining = |entrustAmount| − |businessAmount|. For example, 500 ordered with 500 dealt
        // shows 0.
        stock_amount_not_deal.setText(NumberUtils.format2(String.valueOf(Math.abs(t.entrustAmount) - Math.abs(t.businessAmount)), 0, false));

        // Both the order date and the time are displayed here, each converted to a string first.
        stock_date.setText(Tools.get().getDate(String.valueOf(t.entrustDate)));
        stock_time.setText(Tools.get().getTime(String.valueOf(t.entrustTime)));
    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
