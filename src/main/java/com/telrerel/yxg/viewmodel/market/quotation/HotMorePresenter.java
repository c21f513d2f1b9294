/*
 * Forwards a hot-list request, with its parameters and listener, to a new CompositePresenter,
 * which does all the work.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.util.SparseArray;

import com.telrerel.yxg.listener.BasePresenter;
import com.telrerel.yxg.module.bean.Parameter;

public class HotMorePresenter implements BasePresenter{
    public void requestHotSymbolList(SparseArray<Parameter> parameters, CompositePresenter.IHotComposite hotListener) {
        CompositePresenter presenter = new CompositePresenter();
        presenter.requestHotMoreSymbolList(parameters, hotListener);
    }
}
