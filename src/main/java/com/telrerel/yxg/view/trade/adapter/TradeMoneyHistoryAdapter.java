/*
 * Binds each fund-flow history record to one list row. The date string is split into a year view
 * and a month-day view. The balance is shown with two decimals and comma grouping, and the money
 * type becomes a label through Tools. Every row's move_layout is collected and handed to the base
 * CommonAdapter through getMovableViewList.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.entity.THistoryChangeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>类型流水变更查询</b></p>
 *<p> 交易>资金流水</p>
 */
public class TradeMoneyHistoryAdapter extends CommonAdapter<THistoryChangeInfo> {
    private Context context;
    public TradeMoneyHistoryAdapter(Context context, List<THistoryChangeInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Each convert call appends to this list and nothing here clears it, so a recycled row view is
     * added again each time it is bound.
     */
    private ArrayList<View> movableViewList= new ArrayList<>();

    @Override
    public void convert(final ViewHolder holder, THistoryChangeInfo entity) {
        final LinearLayout dragLayout = holder.getView(R.id.move_layout);
        movableViewList.add(dragLayout);

        TextView dateTV = holder.getView(R.id.trade_date);
        TextView yearTV = holder.getView(R.id.trade_year);
        TextView nameTV = holder.getView(R.id.trade_name);
        TextView moneyTV = holder.getView(R.id.change_money);
        TextView businessNameView = holder.getView(R.id.business_name);
        TextView tradeNo = holder.getView(R.id.trade_no);

        String time = Tools.get().getDate(entity.businessDate);
        // The date view takes everything after the fifth character and the year view takes the
        // first four, so a date string shorter than five characters throws
        // StringIndexOutOfBoundsException.
        dateTV.setText(time.substring(5));
        yearTV.setText(time.substring(0,4));
        nameTV.setText(entity.businessName);
        // NumberUtils.format first brings the balance to two decimal places, then addCommas groups
        // the integer digits.
        moneyTV.setText(NumberUtils.addCommas(NumberUtils.format(entity.balance,2,true)));
        businessNameView.setText(Tools.get().getMoneyType(context, entity.moneyType));
        tradeNo.setText(entity.serialNo);

    }
    @Override
    public ArrayList<View> getMovableViewList() {
        return movableViewList;
    }

}
