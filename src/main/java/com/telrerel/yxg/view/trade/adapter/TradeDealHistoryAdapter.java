/*
 * Fills the rows of a deal history list on top of CommonAdapter, one TDealHistoryInfo per row.
 * convert hides the time view, shows a buy or sell badge, and shows the code with its market
 * suffix, the name or "--", the price, the absolute quantity, the amount, the trade date and a
 * separate market label. Each row's move_layout is collected for getMovableViewList.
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
import com.telrerel.yxg.view.trade.presenter.entity.TDealHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeDealHistoryAdapter extends CommonAdapter<TDealHistoryInfo> {


    /**
     * Gains one entry per convert call, with no removal in this class.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;

    public TradeDealHistoryAdapter(Context context, List<TDealHistoryInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TDealHistoryInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView buy_or_sell = (TextView) holder.getView(R.id.buy_or_sell);
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        TextView stockCode = (TextView) holder.getView(R.id.stock_code);
        TextView deal_price = (TextView) holder.getView(R.id.deal_price);
        TextView deal_amount = (TextView) holder.getView(R.id.deal_amount);
        TextView deal_money = (TextView) holder.getView(R.id.deal_money);
        TextView stock_date = (TextView) holder.getView(R.id.stock_date);
        TextView stock_time = (TextView) holder.getView(R.id.stock_time);
        TextView market_id = (TextView) holder.getView(R.id.market_id);

        // The time view is hidden for every row because history rows show the date instead.
        stock_time.setVisibility(View.GONE);
        buy_or_sell.setVisibility(View.VISIBLE);

        // Only "B" is treated as a buy, and every other value is labelled as a sell.
        if ("B".equals(t.entrustBs)) {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBs));
        } else {
            buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
            buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, t.entrustBs));
        }

        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode :  t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
       // An empty or null name is shown as "--" so the cell is never blank.
       if(TextUtils.isEmpty(t.stockNamegb)){
           stockName.setText("--");
       }else {
           stockName.setText(t.stockNamegb);
       }
        deal_price.setText(Tools.get().getFormatPrice(t.exchangeType,t.businessPrice));
        // The quantity drops its sign and decimals, and the amount on the next line keeps two
        // decimals.
        deal_amount.setText(NumberUtils.format2(Math.abs(t.businessAmount), 0, false));
        deal_money.setText(NumberUtils.format(t.businessBalance,2,true));

        // initDate is passed to the date formatter as it is, without string conversion.
        stock_date.setText(Tools.get().getDate(t.initDate));
        // The market label here comes from exchangeType, as does the code suffix above.
        market_id.setText(Tools.get().getMarketType(t.exchangeType));
    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
