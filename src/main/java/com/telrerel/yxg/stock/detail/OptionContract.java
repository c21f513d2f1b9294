/*
 * Defines the contract between an option screen and the object that loads its data. OptionActions
 * takes requests to show options or to load option and warrant symbols, with results returned
 * through a ListLoadCallback. OptionView receives the resulting option and warrant lists, an
 * empty-state message or an error code.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.ViewUpdater;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface OptionContract {
    interface OptionActions {
        void showOptions(Context context, SimpleStock stock, int optionType);

        void loadOptionSymbols(Context context, SimpleStock stock, ListLoadCallback<Symbol> callback);

        void loadWarrantSymbols(Context context, SimpleStock stock, ListLoadCallback<Symbol> callback);
    }

    interface OptionView extends ViewUpdater<BaseStock>, BaseView<OptionActions> {
        /**
         * Both lists arrive together in one call, with a separate integer size.
         */
        void onUpdateOptionList(List<Option> optionList, List<Option> warrantList, int listSize);

        void onUpdateOptionEmpty(String message);

        void onUpdateOptionError(int errorCode, String message);
    }
}
