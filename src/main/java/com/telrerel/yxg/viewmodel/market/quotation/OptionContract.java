/*
 * Declares the option screen's presenter and view pair. The presenter pulls the underlying stock's
 * real-time quote and detail and the option contract list for one option class. The view receives
 * the contract list split into call and put lists, or an error or an empty notice.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.IUpdateView;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

/**
 * 期权
 */

public interface OptionContract {

    /**
     * The two Symbol requests report through the IUpdatable they receive; the contract list
     * request has no callback parameter and returns results through the view.
     */
    interface OptionPresenter extends BasePresenter {
        /**
         * 拉取正股实时行情数据
         * @param context
         * @param stock
         * @param updatable
         */
        void requestSymbolQuotation(Context context, SimpleStock stock, IUpdatable<Symbol> updatable);

        /**
         * 拉取正股详情数据
         * @param context
         * @param stock
         * @param updatable
         */
        void requestSymbolDetail(Context context, SimpleStock stock, IUpdatable<Symbol> updatable);

        /**
         * 拉取期权合约列表(分门别类显示)
         * @param context
         * @param stock
         * @param typeClass
         *      int Call or Put
         */
        void requestOptionSymbolList(Context context, SimpleStock stock, int typeClass);
    }

    /**
     * Also an IUpdateView of BaseStock, so the same view accepts stock updates.
     */
    interface OptionView extends BaseView<OptionPresenter>, IUpdateView<BaseStock> {
        /**
         * 期权合约列表数据
         */
        void onUpdateOptionList(List<Option> dataListCall, List<Option> dataListPut, int callOrPut);
        /**
         * Error and empty outcomes of the contract list request.
         */
        void onUpdateOptionError(int errorCode, String errorInfo);
        void onUpdateOptionEmpty(String info);
    }

}
