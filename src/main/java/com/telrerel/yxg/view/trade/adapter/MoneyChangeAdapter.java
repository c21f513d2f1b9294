/*
 * Binds fund-flow records into list rows, filling business name, balance, money type and serial
 * number. It also collects each row's move_layout container so getItemViews can hand the whole set
 * back to the base adapter.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.FundFlow;

import java.util.ArrayList;
import java.util.List;

public class MoneyChangeAdapter extends BaseListAdapter<FundFlow> {

    private Context mContext;
    /**
     * Each distinct move_layout bound so far; recycled rows reuse the same view instance, so the
     * contains check keeps one entry per row view.
     */
    private ArrayList<View> layoutViews = new ArrayList<>();

    public MoneyChangeAdapter(Context context, List<FundFlow> list, int itemLayoutRes) {
        super(context, list, itemLayoutRes);
        this.mContext = context;
    }

    @Override
    public void bindItemView(ViewHolder holder, FundFlow t) {
        LinearLayout moveLayout = holder.findView(R.id.move_layout);
        if (!layoutViews.contains(moveLayout)) {
            layoutViews.add(moveLayout);
        }

        TextView tradeName = holder.findView(R.id.trade_name);
        TextView changeMoney = holder.findView(R.id.change_money);
        TextView businessName = holder.findView(R.id.business_name);
        TextView tradeNo = holder.findView(R.id.trade_no);


        tradeName.setText(t.businessName);
        // The balance is first formatted to two decimals, then thousands separators are inserted
        // into that string.
        changeMoney.setText(NumberUtils.addCommas(NumberUtils.format(t.balance, 2, true)));
        businessName.setText(Tools.get().getMoneyType(mContext, t.moneyType));
        tradeNo.setText(t.serialNo);

    }

    @Override
    public ArrayList<View> getItemViews() {
        return layoutViews;
    }

}
