/*
 * Fills the rows of a stock transfer history list on top of CommonAdapter, one
 * THistoryStockChangeInfo per row. convert shows a buy or sell badge, the stock code with its
 * market suffix, the name, the absolute amount, the business name and the date. Each call also
 * appends the row's move_layout to a list, which getMovableViewList hands back to the base class.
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
import com.telrerel.yxg.view.trade.presenter.entity.THistoryStockChangeInfo;

import java.util.ArrayList;
import java.util.List;

public class TStkTransferHistoryAdapter extends CommonAdapter<THistoryStockChangeInfo> {

    /**
     * Grows by one view on every convert call, including rebinds of recycled rows. Nothing in this
     * class removes entries.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;

    public TStkTransferHistoryAdapter(Context context, List<THistoryStockChangeInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(CommonAdapter.ViewHolder holder, THistoryStockChangeInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView buy_or_sell = (TextView) holder.getView(R.id.buy_or_sell);
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        TextView stockCode = (TextView) holder.getView(R.id.stock_code);
        TextView deal_amount = (TextView) holder.getView(R.id.deal_amount);
        TextView business_name = (TextView) holder.getView(R.id.business_name);
        TextView stock_date = (TextView) holder.getView(R.id.stock_date);
        TextView stock_time = (TextView) holder.getView(R.id.stock_time);

        buy_or_sell.setVisibility(View.VISIBLE);

        // Only the flag "B" gives the buy label, and any other value, null included, gives sell.
        // In both branches the background comes from the same flag.
        if ("B".equals(t.businessFlag)) {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
           buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.businessFlag));
        } else {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.businessFlag));
        }

        // The market suffix is appended only when exchangeType is non-empty. Otherwise the bare
        // stock code is shown.
        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
        stockName.setText(t.stockNamegb);
        // The absolute value is used, so a negative amount is displayed without its sign, with
        // zero decimals.
        deal_amount.setText(NumberUtils.format2(Math.abs(t.amount), 0, false));
        business_name.setText(t.businessName);
        // businessDate is turned into a string before date formatting.
        stock_date.setText(Tools.get().getDate(String.valueOf(t.businessDate)));
    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
