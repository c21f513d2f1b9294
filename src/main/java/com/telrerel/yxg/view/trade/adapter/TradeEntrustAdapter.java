/*
 * Fills the rows of today's order list on top of CommonAdapter, one TEntrustInfo per row. convert
 * hides the date view and shows a buy or sell badge, the code with its market suffix, the name,
 * the status text and the order price. It also shows the dealt, ordered and remaining quantities
 * and the order time. Each row's move_layout is collected for getMovableViewList, and hideLayout
 * is reassigned on every bind.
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
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeEntrustAdapter extends CommonAdapter<TEntrustInfo> {

    /**
     * Every convert call adds the row's move_layout, including repeat binds of the same row.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;
    /**
     * Overwritten on each convert, so it always refers to the hide_layout of the row bound most
     * recently.
     */
    LinearLayout hideLayout;

    public TradeEntrustAdapter(Context context, List<TEntrustInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TEntrustInfo t) {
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
         hideLayout = (LinearLayout) holder.getView(R.id.hide_layout);

        // Only the time is shown for these orders, so the date view is hidden.
        stock_date.setVisibility(View.GONE);

        // "B" means buy, and any other entrustBS value, null included, is labelled sell.
        if ("B".equals(t.entrustBS)) {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBS));
        } else {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBS));
        }

        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
        stockName.setText(t.stockNamegb);
        stock_state.setText(t.entrustStatusDescription);
        stock_price.setText(Tools.get().getFormatPrice(t.exchangeType,t.entrustPrice));
        stock_amount_deal.setText(NumberUtils.format2(Math.abs(t.businessAmount), 0, false));
        stock_amount.setText(NumberUtils.format2(Math.abs(t.entrustAmount), 0, false));
        // The remaining quantity is the absolute ordered amount minus the absolute dealt amount.
        // For example, 1000 ordered and 300 dealt give 700, which is stringified before formatting
        // with zero decimals.
        stock_amount_not_deal.setText(NumberUtils.format2(String.valueOf(Math.abs(t.entrustAmount) - Math.abs(t.businessAmount)), 0, false));

        // entrustTime is converted to a string before the time formatter sees it.
        stock_time.setText(Tools.get().getTime(String.valueOf(t.entrustTime)));
    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
