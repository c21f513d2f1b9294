/*
 * Bridges an option screen to the shared quotation layer: each request wraps its input in a call
 * on a new QuotationPresenter and relays the results to the view held from construction, skipping
 * the view when it is null. Quotation results go to both the view and the caller's callback.
 * Option chain results are split into call and put lists sorted by strike before they reach the
 * view. Nothing is cached between calls, so the requests can be made in any order.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HKOptionPresenter implements OptionContract.OptionPresenter {

    /**
     * Set once in the constructor; every callback checks it for null, so a null view only
     * suppresses view updates and the caller's callback still runs.
     */
    private OptionContract.OptionView mListener;

    public HKOptionPresenter(OptionContract.OptionView listener) {
        mListener = listener;
    }

    @Override
    public void requestSymbolDetail(Context context, SimpleStock stock, IUpdatable<Symbol> callback) {
        // The quotation layer takes a list, so the single stock is wrapped in a one-element list.
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestSymbolDetail(stocks, callback);
    }

    @Override
    public void requestSymbolQuotation(Context context, SimpleStock stock, IUpdatable<Symbol> callback) {
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestSymbolQuotation(stocks, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> list, int retCode, String retMsg) {
                if (mListener != null) {
                    // The view is updated with the first converted entry before the caller's
                    // callback runs.
                    List<BaseStock> symbols = TransferUtils.transferSymbol(list, false);
                    mListener.updateView(symbols.get(0));
                }
                if (callback != null) {
                    callback.onUpdateDataList(list, retCode, retMsg);
                }
            }
        });
    }

    @Override
    public void requestOptionSymbolList(Context context, SimpleStock stock, int month) {
        QuotationPresenter presenter = new QuotationPresenter();
        presenter.requestOptionSymbolList(stock, month, new UpdatableAdapter<Option>() {
            @Override
            public void onUpdateDataList(List<Option> list, int retCode, String retMsg) {
                if (mListener != null) {
                    Map<String, List<Option>> map = getOptionList(list);
                    // The month from the request is passed back with the two lists so the view can
                    // tell which month's chain arrived.
                    mListener.onUpdateOptionList(map.get("call"), map.get("put"), month);
                }
            }

            @Override
            public void onUpdateEmptyList(String s) {
                super.onUpdateEmptyList(s);
                if (mListener != null) {
                    mListener.onUpdateOptionEmpty(s);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                super.onUpdateError(code, msg);
                if (mListener != null) {
                    mListener.onUpdateOptionError(code, msg);
                }
            }
        });
    }

    /**
     * 获取期权行情列表
     * @param list 行情
     * @return 列表
     */
    private Map<String, List<Option>> getOptionList(List<Option> list) {
        Map<String, List<Option>> map = new HashMap<>(2);
        List<Option> callList = new ArrayList<>();
        List<Option> putList = new ArrayList<>();
        for (Option option : list) {
            // Instrument codes 6 and 22 go to the call list and 7 and 23 to the put list; an
            // option with any other code is left out of both.
            if (option.instrumentCode == 6 || option.instrumentCode == 22) {
                callList.add(option);
            } else if (option.instrumentCode == 7 || option.instrumentCode == 23) {
                putList.add(option);
            }
        }
        Comparator<Option> optionComparator = new Comparator<Option>() {
            @Override
            public int compare(Option o1, Option o2) {
                // Orders ascending by strike price; for example, strikes 25.0, 22.5 and 27.5
                // become 22.5, 25.0, 27.5.
                return Double.compare(o1.strikePrice, o2.strikePrice);
            }
        };
        Collections.sort(callList, optionComparator);
        Collections.sort(putList, optionComparator);

        // Both keys are always present, even when a list is empty, so the view gets empty lists
        // rather than null.
        map.put("call", callList);
        map.put("put", putList);
        return map;
    }
}
