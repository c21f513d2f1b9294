/*
 * Sends tick requests to a new MarketDataRepository2 on each call, and TickView receives the
 * results directly as the list callback. The constructor registers this presenter with its view.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.finance.MarketDataRepository2;

/**
 * 功能: 请求网络, 返回结果.
 */
public class TickPresenter {

    private TickView view;
    private LifecycleOwner owner;

    public interface TickView extends ListLoadCallback<TickSet>, BaseView<TickPresenter> {
    }

    /**
     * setPresenter runs before owner is assigned, so a load started from inside setPresenter would
     * build its repository with a null owner.
     */
    public TickPresenter(TickView view, LifecycleOwner owner) {
        this.view = view;
        view.setPresenter(this);
        this.owner = owner;
    }

    /**
     * Loads ticks by position only.
     */
    public void loadTicks(SimpleStock stock, int pos, int type) {
        new MarketDataRepository2(owner).requestTicksAtTime(stock, pos, type, view);
    }

    /**
     * Loads ticks for a given date, starting from pos.
     */
    public void loadTicksOnDate(SimpleStock stock, String date, int pos, int type) {
        new MarketDataRepository2(owner).requestTicks(stock, date, pos, type, view);
    }
}
