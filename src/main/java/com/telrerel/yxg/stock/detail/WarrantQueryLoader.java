/*
 * Loads warrant lists and single symbol quotes through MarketDataRepository2. loadWarrants sends
 * the JSON from WarrantQuery.getData and passes results straight to the listener given to the
 * constructor, which is null after the no-argument constructor. loadSymbolQuote requests a single
 * stock and gives the first Symbol to the updater. Its callback overrides only the data case, so
 * empty and error reports get AbstractListDataCallback's default handling.
 */
package com.telrerel.yxg.stock.detail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

public class WarrantQueryLoader {

    private ListLoadCallback<Warrant> listener;

    public WarrantQueryLoader(ListLoadCallback<Warrant> listener) {
        this.listener = listener;
    }

    public WarrantQueryLoader() {
    }


    public void loadWarrants(LifecycleOwner owner, WarrantQuery query) {
        new MarketDataRepository2(owner).requestWarrant(query.getData(), listener);
    }

    public void loadSymbolQuote(AppCompatActivity activity, SimpleStock stock, ViewUpdater<Symbol> updater) {
        // SubscribeUtils decides this flag from the activity and the stock's market, and the
        // repository receives it with the request.
        boolean checked = SubscribeUtils.needQuote(activity, stock.marketId);
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        new MarketDataRepository2(activity)
                .requestSymbolsOption(stocks, checked, new AbstractListDataCallback<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> data, int tag, String time) {
                        if (updater != null) {
                            // Only the first Symbol is passed on, matching the single stock that
                            // was requested.
                            updater.updateView(data.get(0));
                        }
                    }
                });
    }

}
