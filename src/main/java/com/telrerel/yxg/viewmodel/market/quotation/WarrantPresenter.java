/*
 * Requests the warrant list and single-stock quotes, each through a new QuotationPresenter. The
 * list request sends the JSON that WarrantParameter.getData builds and reports to the listener
 * given at construction, which stays null with the no-argument constructor. Quotes go to a
 * listener passed with each call.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.IUpdateView;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class WarrantPresenter implements BasePresenter {

    private IUpdatable<Warrant> mListener;


    public WarrantPresenter() {
    }

    public WarrantPresenter(IUpdatable<Warrant> listener) {
        mListener = listener;
    }

    /**
     * 请求窝轮列表
     */
    public void requestWarrantSymbolList(WarrantParameter parameter) {
        // The body is built at call time, so changes to parameter made afterwards affect only
        // later requests.
        new QuotationPresenter().requestWarrantSymbolList(parameter.getData(), mListener);
    }

    public void requestSymbolQuotation(final Context context, SimpleStock stock, final IUpdateView<Symbol> listener) {
        // Whether the level-2 quote is requested depends on the stock's market id and the given
        // context.
        boolean bLevel2 = SubscribeUtils.needQuote(context, stock.marketId);
        List<SimpleStock> bond = new ArrayList<>(1);
        bond.add(stock);
        new QuotationPresenter().requestSymbolDetail(bond, bLevel2, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int totalCount, String msg) {
                if (listener != null) {
                    // Only the first symbol is passed on, since one stock was requested; empty and
                    // error results are left to UpdatableAdapter's own handling.
                    listener.updateView(dataList.get(0));
                }
            }
        });
    }
}
