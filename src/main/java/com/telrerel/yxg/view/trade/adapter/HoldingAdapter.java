/*
 * Binds a DealRecord2 holding into a row: name, code, cost price and quantity always, and when a
 * latest price exists, also last price, market value, floating profit and profit rate. Gains are
 * red and everything else green. Without a latest price, the price-dependent fields show "--" in a
 * fixed blue. Each bound move_layout is collected once in moveViews for getItemViews.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.DealRecord2;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓列表适配器
 */
public class HoldingAdapter extends BaseListAdapter<DealRecord2> {

    /**
     * One entry per distinct row layout, added during binding and returned by getItemViews.
     */
    private ArrayList<View> moveViews = new ArrayList<>();

    public HoldingAdapter(Context context, List<DealRecord2> datas, int layoutId) {
        super(context, datas, layoutId);
        // Writes the context field declared in BaseListAdapter, which bindItemView reads for color
        // resources.
        this.context = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, DealRecord2 data) {
        final LinearLayout move_layout = (LinearLayout) holder.findView(R.id.move_layout);
        if (!moveViews.contains(move_layout)) {
            moveViews.add(move_layout);
        }

        TextView stock_name = (TextView) holder.findView(R.id.stock_name);
        TextView stock_code = (TextView) holder.findView(R.id.stock_code);
        TextView market_value = (TextView) holder.findView(R.id.market_value);
        TextView total_amount = (TextView) holder.findView(R.id.total_amount);
        TextView profit_loss_rate = (TextView) holder.findView(R.id.profit_loss_rate);
        TextView cost_price = (TextView) holder.findView(R.id.cost_price);
        TextView new_price = (TextView) holder.findView(R.id.new_price);
        TextView profit_loss_value = (TextView) holder.findView(R.id.profit_loss_value);

        // Cost price is formatted for every row, whether or not a latest price is present.
        cost_price.setText(Tools.get().getFormatPrice(data.exchangeType, data.costPrice));

        // A null or empty newPrice marks a holding without a quote, and every price-based field
        // depends on this branch.
        if (!TextUtils.isEmpty(data.newPrice)) {

            new_price.setText(data.newPrice);
            market_value.setText(data.newMarketValue);

            // floatValue is formatted to two decimals, then commas are inserted.
            profit_loss_value.setText(NumberUtils.add2Commas(NumberUtils.format2(String.valueOf(data.floatValue), 2, true)));
            int upColor = context.getResources().getColor(R.color.color_red);
            int downColor = context.getResources().getColor(R.color.color_green);
            // Only a strictly positive value is red; zero and losses both get green.
            profit_loss_value.setTextColor((data.floatValue > 0) ? upColor : downColor);
            // A cost of zero or below would make the rate divide by zero or flip sign, so the rate
            // shows "--" instead.
            if (data.costPrice <= 0) {
                profit_loss_rate.setTextColor(Color.parseColor("#3264FF"));
                profit_loss_rate.setText("--");
            } else {

                // The percent is computed from the formatted cost string, so it matches the
                // displayed cost. For example, newPrice "11.00" and cost 10.00 gives (11 - 10) /
                // 10 * 100 = 10. parseDouble throws NumberFormatException if either string is not
                // numeric.
                double pamin = (Double.parseDouble(data.newPrice) - Double.parseDouble(Tools.get().getFormatPrice(data.exchangeType, data.costPrice))) / Double.parseDouble(Tools.get().getFormatPrice(data.exchangeType, data.costPrice)) * 100;

                String price = QuoteUtils.getPrice(pamin, 2);

                // When getPrice yields "--", it is shown without a percent sign.
                if (price.equals("--")) {
                    profit_loss_rate.setText(price);
                } else {
                    profit_loss_rate.setText(price + "%");
                }

                // Rate color follows the sign of pamin, with zero counted as down.
                profit_loss_rate.setTextColor((pamin > 0) ? upColor : downColor);
            }


        } else {
            market_value.setText("--");
            new_price.setText("--");
            profit_loss_value.setText("--");
            profit_loss_value.setTextColor(Color.parseColor("#3264FF"));
            profit_loss_rate.setTextColor(Color.parseColor("#3264FF"));
            profit_loss_rate.setText("--");
        }


        stock_code.setText(TextUtils.isEmpty(data.exchangeType) ? data.stockCode : data.stockCode + " " + Tools.get().getMarketType(data.exchangeType));

        stock_name.setText(data.stockNamegb);
        // Quantity is shown as an absolute value with zero decimals.
        total_amount.setText(NumberUtils.format2(Math.abs(data.currentAmount), 0, false));
    }

    @Override
    public ArrayList<View> getItemViews() {
        return moveViews;
    }
}
