/*
 * Fills the rows of the current deal list on top of CommonAdapter, one TDealInfo per row. convert
 * shows the buy or sell badge, the code with its market suffix, the name, the time, the price
 * formatted for the exchange, the absolute quantity and the money amount. Each row's move_layout
 * is collected for getMovableViewList.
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
import com.telrerel.yxg.view.trade.presenter.entity.TDealInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeDealAdapter extends CommonAdapter<TDealInfo>{

    /**
     * Appended to on every convert, so re-bound rows are added again.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;

    public TradeDealAdapter(Context context, List<TDealInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TDealInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView buy_or_sell = (TextView) holder.getView(R.id.buy_or_sell);
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        TextView stockCode = (TextView) holder.getView(R.id.stock_code);
        TextView deal_price = (TextView) holder.getView(R.id.deal_price);
        TextView deal_amount = (TextView) holder.getView(R.id.deal_amount);
        TextView deal_money = (TextView) holder.getView(R.id.deal_money);
        TextView business_name = (TextView) holder.getView(R.id.business_name);
        TextView stock_time = (TextView) holder.getView(R.id.stock_time);

        buy_or_sell.setVisibility(View.VISIBLE);

        // "B" selects the buy text, and every other entrustBs value, null included, selects sell.
        if ("B".equals(t.entrustBs)) {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBs));
        } else {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBs));
        }
        // The business_name view shows the currency label derived from moneyType.
        business_name.setText(Tools.get().getMoneyType(context,t.moneyType));
        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
        stockName.setText(t.stockNamegb);
        stock_time.setText(Tools.get().getTime(t.businessTime));
        // The price precision depends on the exchange type passed with it.
        deal_price.setText(Tools.get().getFormatPrice(t.exchangeType,t.businessPrice));
        // The deal quantity is shown as an absolute value with no decimals.
        deal_amount.setText(NumberUtils.format2(Math.abs(t.businessAmount), 0, false));
        // The amount gets two decimals and, unlike the quantity, no absolute value.
        deal_money.setText(NumberUtils.format(t.businessBalance,2,true));

    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
