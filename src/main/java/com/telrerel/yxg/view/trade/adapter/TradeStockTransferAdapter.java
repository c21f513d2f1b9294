/*
 * Binds each stock-transfer record to a list row. Each row shows a buy or sell badge, the stock
 * code with an optional market suffix, the stock name and the absolute share amount. It also shows
 * the business name and the full formatted date. As in the other trade adapters, each row's
 * move_layout is collected for the base CommonAdapter through getMovableViewList.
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
import com.telrerel.yxg.view.trade.presenter.entity.TStockChangeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票过户查询
 */
public class TradeStockTransferAdapter extends CommonAdapter<TStockChangeInfo> {

    private Context context;
    public TradeStockTransferAdapter(Context context, List<TStockChangeInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * This list is only appended to, once per bind, so recycled row views show up here more than
     * once.
     */
    private ArrayList<View> movableViewList= new ArrayList<>();

    @Override
    public void convert(final ViewHolder holder, TStockChangeInfo entity) {
        final LinearLayout dragLayout = holder.getView(R.id.move_layout);
        movableViewList.add(dragLayout);

        TextView buyOrSell = holder.getView(R.id.buy_or_sell);
        TextView stockNameTV = holder.getView(R.id.stock_name);
        TextView stockCodeTV = holder.getView(R.id.stock_code);
        TextView stockNumTV = holder.getView(R.id.deal_amount);

        TextView businessName = holder.getView(R.id.business_name);
        TextView stockDate = holder.getView(R.id.stock_date);
        TextView stockTime = holder.getView(R.id.stock_time);

            // The badge is visible for every row. Only a businessFlag of exactly "B" gets the buy
            // text, and any other value, including null, gets the sell text. In both branches the
            // raw flag is passed to getButtonColor for the background.
            buyOrSell.setVisibility(View.VISIBLE);
            if ("B".equals(entity.businessFlag)){
                buyOrSell.setText(context.getResources().getString(R.string.trade_buy));
                buyOrSell.setBackgroundResource(Tools.get().getButtonColor(context,entity.businessFlag));
            } else {
                buyOrSell.setText(context.getResources().getString(R.string.trade_sell));
                buyOrSell.setBackgroundResource(Tools.get().getButtonColor(context,entity.businessFlag));
            }

        // When exchangeType is empty, only the code is shown. Otherwise a space and the market
        // label from getMarketType are appended after the code.
        stockCodeTV.setText(TextUtils.isEmpty(entity.exchangeType) ? entity.stockCode : entity.stockCode + " " + Tools.get().getMarketType(entity.exchangeType));
        stockNameTV.setText(entity.stockNamegb);
        // Math.abs drops the sign, so amounts of -300 and 300 both show as 300 (formatted with
        // zero decimals).
        stockNumTV.setText(NumberUtils.format2(Math.abs(entity.amount), 0, false));
        businessName.setText(entity.businessName);
        // Unlike the fund-flow adapter, the date is shown whole rather than split into year and
        // month-day.
        stockDate.setText(Tools.get().getDate(entity.businessDate));


    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
