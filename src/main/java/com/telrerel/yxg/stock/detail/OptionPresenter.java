/*
 * Loads option and warrant data for one underlying stock and feeds it to an OptionContract view or
 * a caller's callback. Each method creates its own MarketDataRepository2 bound to the owner given
 * at construction. loadOptionSymbols and loadWarrantSymbols wrap the single stock in a one-element
 * list. The first passes the caller's callback straight through, while the second first shows the
 * converted first symbol on the view and then forwards the raw data. showOptions fetches the
 * option list for windDay and hands the view separate call and put lists, each sorted by strike
 * price.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionPresenter implements OptionContract.OptionActions {
    private LifecycleOwner owner;
    private OptionContract.OptionView view;

    /**
     * The owner is reused for every repository created here. The view may be null, in which case
     * only results that go to a caller's callback are delivered.
     */
    public OptionPresenter(LifecycleOwner owner, OptionContract.OptionView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void loadOptionSymbols(Context context, SimpleStock stock,
                                  ListLoadCallback<Symbol> callback) {
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        MarketDataRepository2 marketDataRepository2 = new MarketDataRepository2(owner);
        marketDataRepository2.requestSymbols(stocks, callback);
    }

    @Override
    public void loadWarrantSymbols(Context context, SimpleStock stock,
                                   ListLoadCallback<Symbol> callback) {
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        MarketDataRepository2 marketDataRepository2 = new MarketDataRepository2(owner);
        marketDataRepository2.requestSymbolsWithInfo(stocks, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int count, String operate) {
                // The view gets only the first converted BaseStock, while the callback gets the
                // full list with the original count and operate; the view is updated first.
                if (view != null) {
                    List<BaseStock> list = TransferUtils.transferSymbol(dataList, false);
                    view.updateView(list.get(0));
                }
                if (callback != null) {
                    callback.onUpdateDataList(dataList, count, operate);
                }
            }
        });
    }

    @Override
    public void showOptions(Context context, SimpleStock stock, final int windDay) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        // windDay is captured and handed back to the view unchanged together with the lists.
        repository2.requestOption(stock, windDay, new AbstractListDataCallback<Option>() {
            @Override
            public void onUpdateDataList(List<Option> options, int count, String operate) {
                if (view != null) {
                    // The view always receives both lists, which may be empty when no option has a
                    // matching instrument code.
                    Map<String, List<Option>> map = splitCallPut(options);
                    view.onUpdateOptionList(map.get("call"), map.get("put"), windDay);
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                // super runs before the view is told, so any base handling in
                // AbstractListDataCallback comes first; errors follow the same order.
                super.onUpdateEmptyList(desc);
                if (view != null) {
                    view.onUpdateOptionEmpty(desc);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                super.onUpdateError(code, msg);
                if (view != null) {
                    view.onUpdateOptionError(code, msg);
                }
            }
        });
    }

    /**
     * 区分好call和put按行权价排序的数据
     *
     * @return key为"call"和"put"， 分别对应着已排序的call和put数据。
     */
    private Map<String, List<Option>> splitCallPut(List<Option> optionsList) {
        // Capacity 2 for the two fixed keys "call" and "put", both of which are always put into
        // the map.
        Map<String, List<Option>> map = new HashMap<>(2);
        List<Option> callList = new ArrayList<>();
        List<Option> putList = new ArrayList<>();
        for (Option option : optionsList) {
            // Instrument codes 6 and 22 go to the call list and 7 and 23 to the put list; an
            // option with any other code is left out of both.
            if (option.instrumentCode == 6 ||
                    option.instrumentCode == 22) {
                callList.add(option);
            } else if (option.instrumentCode == 7 ||
                    option.instrumentCode == 23) {
                putList.add(option);
            }
        }

        // Equal strikes keep their input order because Collections.sort is stable. For example,
        // strikes 12.5, 10, 11 come out as 10, 11, 12.5.
        Comparator<Option> comparator = new Comparator<Option>() {
            /**
             * 期权按行权价升序排序
             * Options are sorted in ascending order by strike price
             */
            public int compareByStrike(Option o1, Option o2) {
                return Double.compare(o1.strikePrice, o2.strikePrice);
            }

            @Override
            public int compare(Option o1, Option o2) {
                return compareByStrike(o1, o2);
            }
        };
        Collections.sort(callList, comparator);
        Collections.sort(putList, comparator);

        map.put("call", callList);
        map.put("put", putList);

        return map;
    }
}
