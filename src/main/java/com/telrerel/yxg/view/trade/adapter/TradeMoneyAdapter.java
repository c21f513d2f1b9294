/*
 * Fills the rows of a fund movement list on top of CommonAdapter, one TMoneyChangeInfo per row,
 * showing the business name, the amount, the currency label and the serial number. Each row's
 * move_layout is collected for getMovableViewList.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyChangeInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeMoneyAdapter extends CommonAdapter<TMoneyChangeInfo>{

    /**
     * Grows with every convert call, and no code here removes entries.
     */
    private ArrayList<View> movableViewList = new ArrayList<>();
    private Context context;

    public TradeMoneyAdapter(Context context, List<TMoneyChangeInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TMoneyChangeInfo t) {
        LinearLayout moveLayout = (LinearLayout) holder.getView(R.id.move_layout);
        movableViewList.add(moveLayout);
        TextView trade_name = (TextView) holder.getView(R.id.trade_name);
        TextView change_money = (TextView) holder.getView(R.id.change_money);
        TextView business_name = (TextView) holder.getView(R.id.business_name);
        TextView trade_no = (TextView) holder.getView(R.id.trade_no);

        trade_name.setText(t.businessName);
        // The amount is formatted to two decimals before thousands separators are inserted.
        change_money.setText(NumberUtils.addCommas(NumberUtils.format(t.balance,2,true)));
        // The business_name view holds the currency label from moneyType, not the business name.
        business_name.setText(Tools.get().getMoneyType(context,t.moneyType));
        trade_no.setText(t.serialNo);

    }

    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
