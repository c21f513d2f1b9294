/*
 * Keeps a quote screen's stock list subscribed to live pushes while the fragment is resumed, and
 * fetches symbol details on demand. The subclass supplies the list through getSubscribeStockList
 * and may change the push type through subScribeType. onResume subscribes that list with this
 * fragment as the listener, and onPause drops every subscription for the listener. getData sends
 * the same list to the repository created in onActivityCreated. The results come back through the
 * ListLoadCallback methods, which do nothing here unless a subclass overrides them.
 */
package com.telrerel.yxg.view.fragment.common;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;

import java.util.List;

public abstract class BaseQuoteBindFragment<T extends ViewDataBinding> extends BaseFragment<T>
        implements ListLoadCallback<Symbol>, PushListeners.Listener {
    
    private MarketDataRepository2 mPresenter;
    /**
     * Mirrors the last onHiddenChanged value; false until the fragment is first hidden.
     */
    public boolean isHidden = false ;
    
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPresenter stays null until this runs, so getData must not be called before
        // onActivityCreated.
        mPresenter = new MarketDataRepository2(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // getSubscribeStockList is called twice, so it should return the same list both times; an
        // empty list means no subscription is made.
        if (!CollectionUtils.isEmpty(getSubscribeStockList())) {
            PushSocketManager.getInstance().subscribe(getSubscribeStockList(), subScribeType(), this);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Runs even when onResume subscribed nothing, removing whatever this listener holds.
        PushSocketManager.getInstance().unsubscribe(this);
    }
    
    public void getData() {
        if (CollectionUtils.isEmpty(getSubscribeStockList())) {
            return;
        }
        // Results arrive asynchronously through onUpdateDataList, onUpdateEmptyList or
        // onUpdateError on this fragment.
        mPresenter.requestSymbolsWithInfo(getSubscribeStockList(), this);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden ;
    }
    
    /**
     * 获取要订阅的列表
     */
    protected abstract List<SimpleStock> getSubscribeStockList() ;
    
    /**
     * Default push type passed to subscribe; subclasses override it to request a different type.
     */
    protected int subScribeType() {
        return 1 ;
    }
    
    @Override
    public void onUpdateEmptyList(String message) {
    
    }
    
    @Override
    public void onUpdateError(int errorCode, String message) {
    
    }
    
    @Override
    public void onUpdateDataList(List<Symbol> widgets, int errorCode, String message) {
    
    }
}
