/*
 * Binds delivery records into list rows: a buy or sell badge chosen from the business flag, stock
 * name, code with market suffix, unsigned deal amount, business name and date. Each row's
 * move_layout is recorded once in layoutViews, and getItemViews returns that list.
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
import com.telrerel.yxg.view.trade.api.bean.DeliveryRecord;

import java.util.ArrayList;
import java.util.List;

public class StockOrderAdapter extends BaseListAdapter<DeliveryRecord> {
    private Context mContext;
    private ArrayList<View> layoutViews = new ArrayList<>();

    public StockOrderAdapter(Context context, List<DeliveryRecord> list, int itemLayoutRes) {
        super(context, list, itemLayoutRes);
        this.mContext = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, DeliveryRecord t) {
        LinearLayout moveLayout = holder.findView(R.id.move_layout);
        if (!layoutViews.contains(moveLayout)) {
            layoutViews.add(moveLayout);
        }

        TextView buyOrSell = holder.findView(R.id.buy_or_sell);
        TextView stockName = holder.findView(R.id.stock_name);
        TextView stockCode = holder.findView(R.id.stock_code);
        TextView dealAmount = holder.findView(R.id.deal_amount);
        TextView businessName = holder.findView(R.id.business_name);
        TextView stockDate = holder.findView(R.id.stock_date);
        TextView stockTime = holder.findView(R.id.stock_time);

        // Reset to visible on every bind so a recycled row always shows the badge.
        buyOrSell.setVisibility(View.VISIBLE);

        // Only the flag "B" counts as a buy; any other value, null included, gets the sell label,
        // and both branches take the badge background from the same flag.
        if ("B".equals(t.businessFlag)) {
            buyOrSell.setText(mContext.getResources().getString(R.string.trade_buy));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(mContext, t.businessFlag));
        } else {
            buyOrSell.setText(mContext.getResources().getString(R.string.trade_sell));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(mContext, t.businessFlag));
        }
        // An empty or null exchange type leaves the bare code; otherwise the market name is
        // appended after a space.
        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode + " " + Tools.get().getMarketType(t.exchangeType));
        stockName.setText(t.stockNamegb);

        // The amount is shown unsigned with no decimals, so a delivery of -300 and one of 300 look
        // the same.
        dealAmount.setText(NumberUtils.format2(Math.abs(t.amount), 0, false));
        businessName.setText(t.businessName);
        stockDate.setText(Tools.get().getDate(t.businessDate));

    }

    @Override
    public ArrayList<View> getItemViews() {
        return layoutViews;
    }
}
