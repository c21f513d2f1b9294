/*
 * Fills the rows of the holdings list on top of CommonAdapter, one THoldInfo per row. convert
 * always shows the cost price, code, name and absolute quantity. When a latest price is present it
 * also shows market value, floating profit and a percentage return, coloured red above zero and
 * green otherwise. When the price is empty those cells show "--" in a fixed blue. Each row's
 * move_layout is collected for getMovableViewList.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeHoldAdapter extends CommonAdapter<THoldInfo>{

    /**
     * Appended to on every convert, including rebinds.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();

    public TradeHoldAdapter(Context mContext, List<THoldInfo> list, int layoutId) {
        super(mContext, list, layoutId);
        // Assigns the mContext field that convert reads for colours.
        this.mContext = mContext;
    }

    @Override
    public void convert(ViewHolder holder, THoldInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        TextView stockCode = (TextView) holder.getView(R.id.stock_code);
        TextView market_value = (TextView) holder.getView(R.id.market_value);
        TextView total_amount = (TextView) holder.getView(R.id.total_amount);
        TextView profit_loss_rate = (TextView) holder.getView(R.id.profit_loss_rate);
        TextView cost_price = (TextView) holder.getView(R.id.cost_price);
        TextView new_price = (TextView) holder.getView(R.id.new_price);
        TextView profit_loss_value = (TextView) holder.getView(R.id.profit_loss_value);

        cost_price.setText(Tools.get().getFormatPrice(t.exchangeType,t.costPrice));
        // An empty or null newPrice switches every price-dependent cell to the placeholder branch
        // below.
        if(!TextUtils.isEmpty(t.newPrice)){
            new_price.setText(t.newPrice);
            market_value.setText(t.newMarketValue);
            profit_loss_value.setText(NumberUtils.add2Commas(NumberUtils.format2(String.valueOf(t.floatValue), 2,true)));
            int red=mContext.getResources().getColor(R.color.color_red);
            int green=mContext.getResources().getColor(R.color.color_green);
            // Only a strictly positive float value is red, so zero and losses are both green.
            int color=t.floatValue>0?red:green;
            profit_loss_value.setTextColor(color);

            // A zero or negative cost would make the rate undefined, so "--" is shown instead.
            if(t.costPrice<=0){
                profit_loss_rate.setTextColor(Color.parseColor("#3264FF"));
                profit_loss_rate.setText("--");
            }else{
                // Uses the cost as formatted for the exchange, so the rate matches the displayed
                // price. For example, a new price of 11.00 and a cost of 10.00 give
                // (11.00−10.00)/10.00×100 = 10, shown as 10.00%. newPrice must be numeric or
                // parseDouble throws.
                double rate=(Double.parseDouble(t.newPrice)-Double.parseDouble(Tools.get().getFormatPrice(t.exchangeType,t.costPrice)))/Double.parseDouble(Tools.get().getFormatPrice(t.exchangeType,t.costPrice))*100;

                profit_loss_rate.setText(QuoteUtils.getPrice(rate,2)+"%");

                // The same rule as the value applies: a positive rate is red, and zero or negative
                // is green.
                int color2=rate>0?red:green;
                profit_loss_rate.setTextColor(color2);
            }
        }else{
            // Without a latest price, the market value, price, profit and rate all show "--".
            market_value.setText("--");
            new_price.setText("--");
            profit_loss_value.setText("--");
            profit_loss_value.setTextColor(Color.parseColor("#3264FF"));
            profit_loss_rate.setTextColor(Color.parseColor("#3264FF"));
            profit_loss_rate.setText("--");
        }

        stockCode.setText(TextUtils.isEmpty(t.exchangeType) ? t.stockCode : t.stockCode +" "+Tools.get().getMarketType(t.exchangeType));
        stockName.setText(t.stockNamegb);
        // The held quantity is shown unsigned with no decimals.
        total_amount.setText(NumberUtils.format2(Math.abs(t.currentAmount), 0, false));

    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
